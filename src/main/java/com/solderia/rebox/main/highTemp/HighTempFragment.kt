/*
 * Shows and edits four temperature reminder rows, positions 0 to 3, that are stored through
 * DataBaseImpl.appDB.alarmRepository; position 3 is the user-defined custom row. initData collects
 * the allAlarms flow, caches each emission in alarmBeanList and redraws every row's switch,
 * temperature text, bell icon and vibrate icon. Click and switch handlers write changed copies of
 * rows back to the repository, and the next emission of that flow redraws the screen. Turning a
 * switch off waits for showReminderCancelDialog, which either saves the row or turns the switch
 * back on. The reminder interval goes from a popup to a confirm dialog, then into SpMMKV,
 * TemperatureReminderManager and a buried-point record.
 */
package com.solderia.rebox.main.highTemp

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.BaseVmFragment
import com.solderia.rebox.ble.data.model.AlarmBean
import com.solderia.rebox.constant.BuriedPointType
import com.solderia.rebox.databinding.FragmentHighTempBinding
import com.solderia.rebox.eventbus.BackToFragmentEvent
import com.solderia.rebox.extensions.putExtraSmart
import com.solderia.rebox.extensions.shrinkFadeIn
import com.solderia.rebox.extensions.shrinkFadeOut
import com.solderia.rebox.main.highTemp.activity.TemperatureReminderSettingActivity
import com.solderia.rebox.main.highTemp.help.IntervalTimePopupHelper
import com.solderia.rebox.main.highTemp.manager.TemperatureReminderManager
import com.solderia.rebox.main.highTemp.viewmodel.HighTempViewModel
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.util.BuriedPointManager
import com.solderia.rebox.util.DecimalUtil
import com.solderia.rebox.util.TempValueUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.widget.ChangeIntervalTimeDialog
import com.solderia.rebox.widget.DeleteMessageDialog
import com.solderia.rebox.widget.dialog.DialogUtils
import com.solderia.rebox.widget.switchs.SwitchButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * One instance is the click listener for every view registered in initView, and onClick tells them
 * apart by view id.
 */
class HighTempFragment : BaseVmFragment<FragmentHighTempBinding, HighTempViewModel>(
    FragmentHighTempBinding::inflate,
    HighTempViewModel::class.java
), View.OnClickListener {
    /**
     * Log tag passed to AppLog when the custom switch is turned on.
     */
    private val tag = "HighTempFragment"
    /**
     * Latest snapshot from allAlarms, set only inside initData's collector. The switch handlers
     * and the delete click read it by list index 0 to 3, while rendering goes by bean.position.
     * The two agree only when the repository emits rows ordered by position.
     */
    lateinit var alarmBeanList: MutableList<AlarmBean>

    /**
     * Maps each label to milliseconds, for example 15 * 60 * 1000 = 900000. A list index found
     * here is also used to read intervalTimeDes, so both lists must keep the same order.
     */
    private val intervalTimeLists = listOf(
        "5分钟" to 5 * 60 * 1000L,
        "15分钟" to 15 * 60 * 1000L,
        "30分钟" to 30 * 60 * 1000L,
        "60分钟" to 60 * 60 * 1000L,
        "90分钟" to 90 * 60 * 1000L
    )
    /**
     * Label-only copy of intervalTimeLists, in the same order. It is passed to the popup and read
     * by position.
     */
    private val intervalTimeDes = listOf("5分钟", "15分钟", "30分钟", "60分钟", "90分钟")

    /**
     * Returns early when the fragment has no activity, because several branches call
     * requireActivity.
     */
    override fun onClick(v: View?) {
        if (activity == null) return
        when (v?.id) {
            // The two tip layouts swap with each other: the expand icon brings in the collapsed
            // layout, and tapping the collapsed layout brings back the expanded one.
            binding.ivHighTipsExpand.id -> {
                binding.layoutHighTipsCollapse.shrinkFadeIn()
                binding.layoutHighTipsExpand.shrinkFadeOut()
            }

            binding.layoutHighTipsCollapse.id -> {
                binding.layoutHighTipsExpand.shrinkFadeIn()
                binding.layoutHighTipsCollapse.shrinkFadeOut()
            }

            // The four row layouts differ only in the "alarm-default" extra, 0 to 3, which gives
            // the settings activity the row index. overridePendingTransition(0, 0) turns off the
            // transition animation.
            binding.layoutTemperatureLow.id -> {
                requireActivity().apply {
                    Intent(this, TemperatureReminderSettingActivity::class.java).apply {
                        putExtraSmart("alarm-default", 0)
                        startActivity(this)
                        overridePendingTransition(0, 0)
                    }
                }
            }

            binding.layoutTemperatureCenter.id -> {
                requireActivity().apply {
                    Intent(this, TemperatureReminderSettingActivity::class.java).apply {
                        putExtraSmart("alarm-default", 1)
                        startActivity(this)
                        overridePendingTransition(0, 0)
                    }
                }
            }

            binding.layoutTemperatureHigh.id -> {
                requireActivity().apply {
                    Intent(this, TemperatureReminderSettingActivity::class.java).apply {
                        putExtraSmart("alarm-default", 2)
                        startActivity(this)
                        overridePendingTransition(0, 0)
                    }
                }
            }

            binding.layoutTemperatureCustom.id -> {
                requireActivity().apply {
                    Intent(this, TemperatureReminderSettingActivity::class.java).apply {
                        putExtraSmart("alarm-default", 3)
                        startActivity(this)
                        overridePendingTransition(0, 0)
                    }
                }
            }

            // Hands a fixed web address to any app that handles ACTION_VIEW.
            binding.layoutTemperatureWeb.id -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://shop.example/item")
                )

                startActivity(intent)
            }

            binding.ivReminderDel4.id -> {
                // "--.--" is the placeholder that initData writes when the custom row has isSet =
                // false, so this text test is how the code checks that a custom temperature
                // exists.
                if (binding.tvTeminderTemp4.text == "--.--") {
                    ToastUtils.showLong("还未设置自定义温度提醒")
                    return
                }
                // Index 3 is the custom row. It needs alarmBeanList to be loaded already.
                val itemData = alarmBeanList[3]
                showCustomDeleteDialog(itemData, binding.tvTeminderTemp4.text.toString())
            }

            binding.ivBack.id -> {
                // Does not close itself. It posts BackToFragmentEvent(0) and leaves navigation to
                // whoever subscribes to that event.
                EventBus.getDefault().post(BackToFragmentEvent(0))
            }

            // Bell and vibrate clicks pass only the row position. The icon changes once the
            // database write makes allAlarms emit again.
            binding.ivReminderBell1.id -> {
                updateIsRinging(0)
            }

            binding.ivReminderBell2.id -> {
                updateIsRinging(1)
            }

            binding.ivReminderBell3.id -> {
                updateIsRinging(2)
            }

            binding.ivReminderBell4.id -> {
                updateIsRinging(3)
            }

            binding.ivReminderVibrate1.id -> {
                updateIsVibrate(0)
            }

            binding.ivReminderVibrate2.id -> {
                updateIsVibrate(1)
            }

            binding.ivReminderVibrate3.id -> {
                updateIsVibrate(2)
            }

            binding.ivReminderVibrate4.id -> {
                updateIsVibrate(3)
            }

            // The popup is anchored to the clicked duration icon.
            binding.ivRemindIntervalDuration.id -> {
                v?.let { remindPop(it) }
            }
        }
    }

    /**
     * Holds the popup most recently shown by remindPop. Each call builds a new one.
     */
    private var remindPopupWindow: PopupWindow? = null

    fun remindPop(anchor: View) {
        val contentView = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_popup_remind, null)

        // Popup width is the screen width minus a dp_60 margin on each side. For example, with
        // 1080 px and dp_60 = 180 px, it is 1080 - 360 = 720 px.
        val screenWidth = resources.displayMetrics.widthPixels
        val margin = resources.getDimensionPixelSize(R.dimen.dp_60)
        val popupWidth = screenWidth - margin * 2

        val popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT

        // The final true makes the popup focusable, so it takes touch and key input.
        // isOutsideTouchable lets a tap outside close it.
        val popupWindow = PopupWindow(contentView, popupWidth, popupHeight, true)
        popupWindow.apply {
            isOutsideTouchable = true
            isFocusable = true
        }

        // 计算 anchor 在屏幕上的坐标
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // x stays 0 because CENTER_HORIZONTAL centres the popup. y puts its top dp_4 below the
        // anchor's bottom edge on screen. For example, top 600 + height 120 + 12 = 732.
        val x = 0
        val y = location[1] + anchor.height + resources.getDimensionPixelSize(R.dimen.dp_4)

        popupWindow.showAtLocation(anchor.rootView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, x, y)

        remindPopupWindow = popupWindow
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        // Every view listed here goes through onClick. layoutIntervalTime is left out because
        // initIntervalTimePop gives it its own listener.
        val listener = this@HighTempFragment
        setViewsClickListener(
            listener,
            binding.layoutTemperatureWeb,
            binding.ivReminderDel4,
            binding.ivBack,
            binding.ivHighTipsExpand,
            binding.layoutHighTipsCollapse,
            binding.layoutTemperatureLow,
            binding.layoutTemperatureCenter,
            binding.layoutTemperatureHigh,
            binding.layoutTemperatureCustom,
            binding.ivReminderBell1,
            binding.ivReminderBell2,
            binding.ivReminderBell3,
            binding.ivReminderBell4,
            binding.ivReminderVibrate1,
            binding.ivReminderVibrate2,
            binding.ivReminderVibrate3,
            binding.ivReminderVibrate4,
            binding.ivRemindIntervalDuration
        )
        initIntervalTimePop()

        // 开关1改变
        binding.switchLow.setOnCheckedChangeListener(object :
            SwitchButton.OnCheckedChangeListener {
            // Builds a copy of cached row 0 with the new state. Turning on saves at once on IO;
            // turning off waits for the confirm dialog, which saves or turns the switch back on.
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                LogUtils.w("switchLow check = $isChecked")
                val itemData = alarmBeanList[0].copy(switch = isChecked)
                if (isChecked) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        DataBaseImpl.appDB.alarmRepository.update(itemData)
                    }
                } else {
                    showReminderCancelDialog(0, itemData)
                }
            }
        }

        )

        // 开关2改变
        binding.switchCenter.setOnCheckedChangeListener(object :
            SwitchButton.OnCheckedChangeListener {
            // Same pattern as switchLow, for row 1.
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                val itemData = alarmBeanList[1].copy(switch = isChecked)
                if (isChecked) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        DataBaseImpl.appDB.alarmRepository.update(itemData)
                    }
                } else {
                    showReminderCancelDialog(1, itemData)
                }
            }

        })

        // 开关3改变
        binding.switchHigh.setOnCheckedChangeListener(object :
            SwitchButton.OnCheckedChangeListener {
            // Same pattern as switchLow, for row 2.
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                val itemData = alarmBeanList[2].copy(switch = isChecked)
                if (isChecked) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        DataBaseImpl.appDB.alarmRepository.update(itemData)
                    }
                } else {
                    showReminderCancelDialog(2, itemData)
                }
            }

        })

        // 开关4改变
        binding.switchCustom.setOnCheckedChangeListener(object :
            SwitchButton.OnCheckedChangeListener {
            // The custom row adds extra checks: a temperature must be set first, the list must be
            // loaded, and a repeated state is ignored.
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                val temperature = binding.tvTeminderTemp4.text.toString()
                // With no custom temperature, the switch is turned back off on the next UI pass.
                // The listener is removed during setChecked(false) so that step does not call this
                // handler again, and then it is put back.
                if (isChecked && temperature == "--.--") {
                    view?.post {
                        binding.switchCustom.setOnCheckedChangeListener(null)
                        view.setChecked(false)
                        ToastUtils.showLong("还未设置自定义温度提醒")
                        binding.switchCustom.setOnCheckedChangeListener(this)
                    }
                } else {
                    // Guards the read of index 3 before the first emission, or when fewer than
                    // four rows exist.
                    if (this@HighTempFragment::alarmBeanList.isInitialized && alarmBeanList.size > 3) {
                        val itemData = alarmBeanList[3]
                        // Ends here when the new state already matches the stored row, so a
                        // setChecked that only reflects stored data writes nothing.
                        if (itemData.switch == isChecked) return

                        val data = itemData.copy(switch = isChecked)
                        // The preference is updated before any confirmation. If the user declines
                        // turning the switch off, onNo sets it back to true.
                        SpMMKV.isHighTempWarningEnabled = isChecked
                        // Turning on saves the row and records CUSTOM_OVER_TEMP "1". Turning off
                        // goes through the cancel dialog with the switched-off copy.
                        if (isChecked) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                DataBaseImpl.appDB.alarmRepository.update(data)
                                AppLog.i(tag, "打开自定义温度开关")
                                BuriedPointManager.record(BuriedPointType.CUSTOM_OVER_TEMP, "1")
                            }
                        } else {
                            showReminderCancelDialog(3, data)
                        }
                    } else {
                        // Before the rows have loaded, an attempt to turn the switch on is undone
                        // on the next UI pass.
                        if (isChecked) {
                            view?.post { view.setChecked(false) }
                        }
                    }
                }
            }

        })
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        val currentInterval = SpMMKV.reminderIntervalTime
        // An interval stored outside the five choices gives -1, which falls back to index 0. For
        // example, 900000 gives index 1 and "15分钟", while 120000 gives "5分钟".
        val currentPosition = getPositionByTime(currentInterval).takeIf { it != -1 } ?: 0
        binding.tvIntervalTime.text = intervalTimeDes[currentPosition]

        // Collects in lifecycleScope for the fragment's lifetime. Every emission replaces the
        // cached list with a mutable copy and redraws all rows.
        lifecycleScope.launch {
            DataBaseImpl.appDB.alarmRepository.allAlarms.collect { alarmBeanList ->
                this@HighTempFragment.alarmBeanList = alarmBeanList.toMutableList()

                // Each row is matched by bean.position, and rows with any other position are
                // ignored.
                alarmBeanList.forEach { bean ->
                    when (bean.position) {
                        0 -> {  // 1: 0
                            binding.switchLow.setChecked(bean.switch)
                            // The text is the prefix from TempValueUtil.getTemperatureType, then
                            // the formatted value, then ℃.
                            binding.tvTeminderTemp1.text =
                                "${TempValueUtil.getTemperatureType(bean.value)}${
                                    DecimalUtil.formatDecimal(bean.value)
                                }℃"
                            binding.ivReminderBell1.setImageResource(
                                if (bean.isRinging) R.mipmap.high_temperature_teminder_manger_bell_on_ic
                                else R.mipmap.high_temperature_teminder_manger_bell_off_ic
                            )
                            binding.ivReminderVibrate1.setImageResource(
                                if (bean.isVibrate) R.mipmap.high_temperature_teminder_manger_vibrate_on_ic
                                else R.mipmap.high_temperature_teminder_manger_vibrate_off_ic
                            )
                        }

                        1 -> {  // 2: 1
                            binding.switchCenter.setChecked(bean.switch)
                            binding.tvTeminderTemp2.text =
                                "${TempValueUtil.getTemperatureType(bean.value)}${
                                    DecimalUtil.formatDecimal(bean.value)
                                }℃"
                            binding.ivReminderBell2.setImageResource(
                                if (bean.isRinging) R.mipmap.high_temperature_teminder_manger_bell_on_ic
                                else R.mipmap.high_temperature_teminder_manger_bell_off_ic
                            )
                            binding.ivReminderVibrate2.setImageResource(
                                if (bean.isVibrate) R.mipmap.high_temperature_teminder_manger_vibrate_on_ic
                                else R.mipmap.high_temperature_teminder_manger_vibrate_off_ic
                            )
                        }

                        2 -> {  // 3: 2
                            binding.switchHigh.setChecked(bean.switch)
                            binding.tvTeminderTemp3.text =
                                "${TempValueUtil.getTemperatureType(bean.value)}${
                                    DecimalUtil.formatDecimal(bean.value)
                                }℃"
                            binding.ivReminderBell3.setImageResource(
                                if (bean.isRinging) R.mipmap.high_temperature_teminder_manger_bell_on_ic
                                else R.mipmap.high_temperature_teminder_manger_bell_off_ic
                            )
                            binding.ivReminderVibrate3.setImageResource(
                                if (bean.isVibrate) R.mipmap.high_temperature_teminder_manger_vibrate_on_ic
                                else R.mipmap.high_temperature_teminder_manger_vibrate_off_ic
                            )
                        }

                        3 -> {  // 4: 3
                            binding.switchCustom.setChecked(bean.switch)
                            // Only the custom row copies its switch into
                            // SpMMKV.isHighTempWarningEnabled, and its value into
                            // SpMMKV.customHighTemp when isSet is true.
                            SpMMKV.isHighTempWarningEnabled = bean.switch
                            // An unset custom row shows the "--.--" placeholder that onClick and
                            // switchCustom test for.
                            if (!bean.isSet) {
                                binding.tvTeminderTemp4.text = "--.--"
                            } else {
                                binding.tvTeminderTemp4.text =
                                    "${TempValueUtil.getTemperatureType(bean.value)}${
                                        DecimalUtil.formatDecimal(bean.value)
                                    }℃"
                                if (bean.isSet)
                                    SpMMKV.customHighTemp = bean.value
                            }

                            binding.ivReminderBell4.setImageResource(
                                if (bean.isRinging) R.mipmap.high_temperature_teminder_manger_bell_on_ic
                                else R.mipmap.high_temperature_teminder_manger_bell_off_ic
                            )
                            binding.ivReminderVibrate4.setImageResource(
                                if (bean.isVibrate) R.mipmap.high_temperature_teminder_manger_vibrate_on_ic
                                else R.mipmap.high_temperature_teminder_manger_vibrate_off_ic
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Each tap reads the stored interval again, so the popup marks the current choice. The arrow
     * turns 180 degrees while the popup is open and goes back on dismiss.
     */
    fun initIntervalTimePop() {
        binding.layoutIntervalTime.setOnClickListener {
            val currentInterval = SpMMKV.reminderIntervalTime
            val currentPosition = getPositionByTime(currentInterval).takeIf { it != -1 } ?: 0
            binding.tvIntervalTime.text = intervalTimeDes[currentPosition]

            binding.ivHigtArrow.setRotation(180f)
            // Picking an item saves nothing yet. The choice goes through the confirm dialog in
            // onIntervalItemClick.
            IntervalTimePopupHelper.show(
                anchor = binding.layoutIntervalTime,
                intervalTimes = intervalTimeDes,
                currentTime = intervalTimeDes[currentPosition],
                onSelect = { pos, _ ->
                    onIntervalItemClick(pos)
                },
                onDismiss = {
                    binding.ivHigtArrow.setRotation(0f)
                }
            )
        }
    }

    /**
     * 根据时间获取对应的Position
     */
    private fun getPositionByTime(timeMillis: Long): Int {
        // Needs an exact millisecond match and returns -1 when there is none.
        return intervalTimeLists.indexOfFirst { it.second == timeMillis }
    }

    /**
     * 处理间隔时间选择事件
     */
    private fun onIntervalItemClick(position: Int) {
        // Nothing is saved unless onConfirm runs. It then updates storage, the reminder manager,
        // the label and the buried-point record, in that order.
        ChangeIntervalTimeDialog(requireActivity()).apply {
            setCloseCallBack(object : ChangeIntervalTimeDialog.CloseCallBack {
                override fun onConfirm() {
                    // position comes from the popup's list, intervalTimeDes, and here reads
                    // intervalTimeLists, which relies on both lists having the same order.
                    val newTimeMillis = intervalTimeLists[position].second
                    // 更新本地存储
                    SpMMKV.reminderIntervalTime = newTimeMillis
                    // 更新管理器
                    TemperatureReminderManager.instance.setIntervalTime(newTimeMillis)
                    // 更新UI
                    binding.tvIntervalTime.text = intervalTimeDes[position]

                    onIntervalTimeSelected(newTimeMillis)  // 埋点上报
                }

                override fun onCancel() {}
            })
            showChangeIntervalTimeDialog()
        }
    }

    /**
     * 温度报警间隔时间选择完成
     * @param millis 选中的间隔毫秒值（300000/900000/1800000/3600000/5400000）
     */
    private fun onIntervalTimeSelected(millis: Long) {
        // Turns the interval into a code from "1" to "5". For example, 3600000 gives "4", and any
        // other value gives "1".
        val value = when (millis) {
            5 * 60 * 1000L -> "1"   // 5分钟
            15 * 60 * 1000L -> "2"   // 15分钟
            30 * 60 * 1000L -> "3"   // 30分钟
            60 * 60 * 1000L -> "4"   // 60分钟
            90 * 60 * 1000L -> "5"   // 90分钟
            else -> "1" // 默认5分钟
        }
        BuriedPointManager.record(BuriedPointType.TEMP_WARNING_INTERVAL, value)
    }

    //设置是否振铃
    private fun updateIsRinging(position: Int) {
        // Reads the row from the database again instead of from alarmBeanList, flips isRinging and
        // writes it back. A missing row changes nothing. This standalone scope is not cancelled
        // along with the fragment.
        CoroutineScope(Dispatchers.IO).launch {
            var itemData = DataBaseImpl.appDB.alarmRepository.getAlarmByPosition(position)
            itemData = itemData?.copy(isRinging = !itemData.isRinging)
            if (itemData != null) {
                DataBaseImpl.appDB.alarmRepository.update(itemData)
            }
            itemData?.run {
                // Sends the row's new isRinging value to SpMMKV.putAlarmWithRingVibrate, whichever
                // row was tapped.
                SpMMKV.putAlarmWithRingVibrate(isRinging)
            }
        }
    }

    //设置是否振动
    private fun updateIsVibrate(position: Int) {
        // Same read, flip and write as updateIsRinging, for isVibrate. It sends the new value to
        // SpMMKV.putAlarmWithVibrate.
        CoroutineScope(Dispatchers.IO).launch {
            var itemData = DataBaseImpl.appDB.alarmRepository.getAlarmByPosition(position)
            itemData = itemData?.copy(isVibrate = !itemData.isVibrate)
            if (itemData != null) {
                DataBaseImpl.appDB.alarmRepository.update(itemData)
            }
            itemData?.run {
                SpMMKV.putAlarmWithVibrate(isVibrate)
            }
        }
    }

    /**
     * 显示删除自定义温度提醒项的确认Dialog，确认后将该项恢复为默认值
     * @param alarmBean 要删除的提醒项
     * @param temperatureInfo 提醒项显示的温度文字
     */
    private fun showCustomDeleteDialog(alarmBean: AlarmBean, temperatureInfo: String) {
        // The prompt includes the temperature text currently shown for the row.
        val dialogTip = "是否确定删除\n${temperatureInfo}提醒项?"
        val deleteMessageDialog = DeleteMessageDialog(requireActivity())
        deleteMessageDialog.setCloseCallBack(object : DeleteMessageDialog.CloseCallBack {
            // Closing the dialog without confirming leaves the row unchanged.
            override fun onClose(position: Int) {}

            override fun onConfigSure() {
                // Records CUSTOM_OVER_TEMP "0" and resets the row: value 37.5f, all flags off,
                // ringtone "ringstone02", and isSet = false, so initData shows "--.--" again. The
                // dialog is dismissed on Main after the write.
                CoroutineScope(Dispatchers.IO).launch {
                    BuriedPointManager.record(BuriedPointType.CUSTOM_OVER_TEMP, "0")
                    var itemData =
                        DataBaseImpl.appDB.alarmRepository.getAlarmByPosition(alarmBean.position)
                    itemData = itemData?.copy(
                        value = 37.5f,
                        switch = false,
                        isRinging = false,
                        ringTone = "ringstone02",
                        isVibrate = false,
                        isSet = false
                    )
                    if (itemData != null) {
                        DataBaseImpl.appDB.alarmRepository.update(itemData)
                    }
                    withContext(Dispatchers.Main) {
                        deleteMessageDialog.dismissDialog()
                    }
                }
            }

        })
        // The second argument is left empty. Only dialogTip carries the text.
        deleteMessageDialog.showDeleteMessageDialog(dialogTip, "")
    }

    /**
     * 显示关闭温度提醒确认Dialog
     */
    private fun showReminderCancelDialog(position: Int, alarmBean: AlarmBean) {
        // The alarmBean passed in already has switch = false. onYes saves it, and onNo undoes the
        // toggle on screen.
        val title = getString(R.string.common_tip)
        val content = "关闭温度提醒将收不到提醒"
        val leftText = "仍然关闭"

        DialogUtils.showTipDialog(
            title = title,
            body = content,
            confirmString = leftText,
            listener = object : DialogUtils.DialogClickListener {
                override fun onNo() {
                    // Re-checking the switch triggers its listener with isChecked = true. For rows
                    // 0..2 that writes switch = true again. For the custom row, the unchanged
                    // stored state makes the handler return early, so the preference is set here.
                    when (position) {
                        0 -> binding.switchLow.setChecked(true)
                        1 -> binding.switchCenter.setChecked(true)
                        2 -> binding.switchHigh.setChecked(true)
                        3 -> {
                            SpMMKV.isHighTempWarningEnabled = true
                            binding.switchCustom.setChecked(true)
                        }
                    }
                }

                // Saves the switched-off copy that the switch handler prepared.
                override fun onYes() {
                    lifecycleScope.launch {
                        DataBaseImpl.appDB.alarmRepository.update(alarmBean)
                    }
                }
            }).show()
    }
}
