/*
 * Feeds a RecyclerView of DeviceUiModel rows with two row kinds: a circular temperature dial for
 * viewType 0 and a compact device card for any other viewType. Both holders follow the same path
 * when bound. A missing device or a temperature that truncates to 0 gives an empty state, and no
 * data for 160 seconds gives an offline state that keeps the last readings; otherwise the live
 * reading, highest temperature and elapsed measuring time are drawn. Refreshes arrive as the
 * PAYLOAD_UPDATE_TIME payload, which updates two adapter-wide maps (per-device one-hour/history
 * choice and last data time) before rebinding, and user actions leave through
 * OnChartActionListener and the showPower callback.
 */
package com.solderia.rebox.main.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.constant.BuriedPointType
import com.solderia.rebox.databinding.ItemChartRealtimeBinding
import com.solderia.rebox.databinding.LayoutCircleChartBinding
import com.solderia.rebox.extensions.hide
import com.solderia.rebox.extensions.invisible
import com.solderia.rebox.extensions.setBg
import com.solderia.rebox.extensions.setTextColorRes
import com.solderia.rebox.extensions.show
import com.solderia.rebox.main.home.bean.DeviceUiModel
import com.solderia.rebox.main.home.help.UserPopupHelper
import com.solderia.rebox.main.home.listener.OnChartActionListener
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.util.BuriedPointManager
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.MacFormatUtil
import com.solderia.rebox.util.TempValueUtil
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.widget.MoreListPopup
import com.solderia.rebox.work.BusinessManager
import com.solderia.rebox.work.ControlCenterClient
import com.solderia.rebox.work.TemperatureManager

/**
 * dataList is read directly by the payload bind path, while full binds and view types use
 * ListAdapter's getItem; showPower receives the battery text to display when a card's power icon
 * is tapped.
 */
@SuppressLint("SetTextI18n")
class RealTimeChartAdapter(
    private val listener: OnChartActionListener,
    private val dataList: List<DeviceUiModel>,
    private val showPower: (String) -> Unit
) :
    ListAdapter<DeviceUiModel, RecyclerView.ViewHolder>(DiffCallback()) {

    companion object {
        /**
         * The only payload the partial bind handles; showDelete also sends it, so toggling delete
         * mode goes through the same refresh path as a periodic time update.
         */
        const val PAYLOAD_UPDATE_TIME = "UPDATE_TIME"
        private const val TYPE_CHART = 0
        private const val TYPE_ITEM = 1
    }

    /**
     * The view type comes straight from each model's viewType field, so the caller decides which
     * row is the dial and which are cards.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * Only 0 maps to the dial; every other viewType value, not just TYPE_ITEM, inflates a device
     * card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_CHART) {
            val binding = LayoutCircleChartBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ChartViewHolder(binding)
        } else {
            val binding =
                ItemChartRealtimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding)
        }
    }

    //QueryOneHour筛选状态<deviceId,queryOneHour>
    private val myHashMap = HashMap<String, Boolean>()
    /**
     * Filled in two places: the payload bind stores the device's latestChanceTime, and bind's
     * getOrPut stores the current time the first time a MAC is seen, so a new device starts as
     * online. Entries are never removed, and a device-less model is keyed by the string "null".
     */
    private val myDeviceOnline =
        HashMap<String, Long>()// <设备mac, 最近数据时间戳>

    /**
     * Full bind without payloads; it does not touch the two maps beyond the getOrPut in each
     * holder's timeout check.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is ChartViewHolder) {
            holder.bind(item)
        } else if (holder is ItemViewHolder) {
            holder.bind(item)
        }
    }

    /**
     * Partial bind: refreshes the shared maps for the row and then runs the same full holder bind,
     * so a payload refresh redraws the whole row rather than only the time.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind was requested, so it falls back to the
        // two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        // Any exception here, such as an index outside dataList, is printed and the row is left as
        // it was.
        try {
            if (payloads.contains(PAYLOAD_UPDATE_TIME)) {
                // Indexes dataList, not getItem, so this path relies on dataList holding the same
                // order as the list submitted to the adapter.
                val data = dataList[position]

                // With no device the default is one-hour mode (true).
                val queryOneHour = data.device?.isQueryOneHour ?: true
                // The first payload for a device id records the model's current choice; after that
                // the stored value wins. Example: the user picks history (false) from the popup,
                // the map holds false, and a fresh model arriving with true is overwritten back to
                // false below.
                val hasOneHour = myHashMap.getOrPut(data.deviceId.toString()) { queryOneHour }

                // Writes the remembered choice back into the model so updateTemperature and
                // updateOneHourTime read the same mode.
                data.device?.isQueryOneHour = hasOneHour

                // A null device or null time falls back to now, which keeps the row from timing
                // out.
                val time = data.device?.latestChanceTime ?: System.currentTimeMillis()
                // A stored 0 also becomes now. Example: latestChanceTime = 0 at 12:00:00 records
                // 12:00:00, so the 160 s check in bind still passes.
                if (time == 0L)
                    myDeviceOnline[data.device?.deviceMac.toString()] = System.currentTimeMillis()
                else myDeviceOnline[data.device?.deviceMac.toString()] = time

                // Binding after the map updates is required: the holder's timeout check reads
                // myDeviceOnline and would otherwise see the previous timestamp.
                if (holder is ItemViewHolder) {
                    holder.bind(data)
                } else if (holder is ChartViewHolder) {
                    holder.bind(data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 最高体温展示方式选择弹窗
    private fun createPopupBuilder(
        context: Context,
        isQueryOneHour: Boolean,
        onSelected: (Boolean) -> Unit
    ): MoreListPopup.Builder {
        // Two fixed entries; the tick resource goes on the entry matching the current mode and 0
        // is passed for the other. Position 0 is one-hour, position 1 is history.
        val list = listOf(
            MoreListPopup.ItemBean(if (isQueryOneHour) R.mipmap.ic_tick else 0, "近1H最高体温"),
            MoreListPopup.ItemBean(if (!isQueryOneHour) R.mipmap.ic_tick else 0, "历史最高体温")
        )
        // Returns the builder unshown; callers chain showAsDropDown to display it.
        return MoreListPopup.Builder(context).setList(list)
            .setListener(object : MoreListPopup.OnListener<MoreListPopup.ItemBean> {
                override fun onSelected(
                    popup: PopupWindow, pos: Int, t: MoreListPopup.ItemBean
                ) {
                    popup.dismiss()
                    // Maps the tapped position to the mode flag: position 0 gives true (one-hour),
                    // position 1 gives false (history).
                    onSelected.invoke(pos == 0)
                }
            })
    }

    // item删除视图逻辑
    private var isDelete = false
    /**
     * Rebinds every row through the payload path so ItemViewHolder.updateDelete can read the new
     * flag.
     */
    fun showDelete(delete: Boolean) {
        isDelete = delete
        notifyItemRangeChanged(0, itemCount, PAYLOAD_UPDATE_TIME)
    }

    // 上方圆表视图的ViewHolder
    inner class ChartViewHolder(private val binding: LayoutCircleChartBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set at the start of each bind; the click listeners created once in init read it, so they
         * always act on the most recently bound model and do nothing before the first bind.
         */
        private var currentDevice: DeviceUiModel? = null

        init {

            binding.btnInfo.setOnClickListener { listener.onInfoClick() }

            // 科普点击事件
            binding.popularScience.setOnClickListener {
                BuriedPointManager.record(BuriedPointType.ONLINE_AND_FEVER_ICON) // 在线退热器界面-科普图标 点击
                listener.onScienceClick()
            }

            // Passes the displayed user name, which may be empty even though the label shows a
            // fallback.
            binding.tvCurrentUser.setOnClickListener {
                val device = currentDevice ?: return@setOnClickListener
                listener.onEditUserClick(device.selectedUserName)
            }

            // The arrow turns to 180 while the user popup is open and is reset to 0 only by the
            // popup's dismiss callback.
            binding.layoutUserSelector.setOnClickListener {
                val device = currentDevice ?: return@setOnClickListener

                // 箭头旋转动画
                binding.ivArrow.rotation = 180f

                // 调用公共函数
                UserPopupHelper.show(
                    anchor = binding.layoutUserSelector,
                    users = device.allUsers,
                    currentUser = device.selectedUserName,
                    onSelect = { selectedUser ->
                        listener.onUserSelected(
                            device,
                            selectedUser
                        )
                    },
                    onAdd = { listener.onAddUserClick() },
                    onDismiss = {
                        binding.ivArrow.rotation = 0f
                    }
                )
            }

        }

        /**
         * Order of checks: debug info and name are always drawn, then no device, then a
         * temperature in (-1, 1) truncated to 0, then the 160 s timeout, each returning early into
         * showEmptyState. Example: last data at 10:00:00 and a bind at 10:02:40 gives 160000 ms,
         * which meets the 2*60*1000 + 40000 limit and shows the offline state.
         */
        @SuppressLint("SetTextI18n")
        fun bind(deviceUiModel: DeviceUiModel) {
            currentDevice = deviceUiModel

            // Runs before the empty-state checks so the debug lines stay current even when the
            // dial shows placeholders.
            updateBroadcastDebugInfo(deviceUiModel)

            // 1. 更新头部
            updateName(deviceUiModel)

            // 2. 状态判断
            if (deviceUiModel.device == null) {
                // 初始化状态 -> 全部显示为空
                showEmptyState(false)
                return
            }

            if (currentDevice?.device?.latestTemperature?.toLong() == 0L) {
                // 疑似异常 -> 全部显示为空
                showEmptyState(false)
                return
            }

            // 160秒超时检测
            val onLineTime = System.currentTimeMillis()
            // getOrPut stores now for an unseen MAC, so the first bind of a device always counts
            // as online until a payload refresh records a real data time.
            val latestDataTime = myDeviceOnline.getOrPut(currentDevice?.device?.deviceMac.toString()) {
                System.currentTimeMillis()
            }

            // 2.667min is 160s
            if (onLineTime - latestDataTime >= (2 * 1000 * 60 + 40000)) {
                // 超过160秒无数据 -> 离线状态（但保留时间，和Card一样）
                showEmptyState(true)
                return
            }

            // 3. 在线状态
            // 修改卡片显示状态 -> 修改文字颜色和背景
            changeCardViewStatus(true)

            // 更新基础数据 -> 更新温度圆环和当前温度
            updateBaseData(deviceUiModel)

            // 更新最高温度 -> 更新底部最高温文字
            updateTemperature(deviceUiModel)

            // 更新最高温度的模式 -> 更新最高温标题（如"近1H"）
            updateOneHourTime(deviceUiModel)

            // 仅更新时间
            updateTimeOnly(currentDevice?.device?.eventCreateTime)
        }

        /**
         * Shows seven debug lines only when SpMMKV.viewRSSI is set; when it is off they are hidden
         * (GONE) and nothing else is computed.
         */
        private fun updateBroadcastDebugInfo(deviceUiModel: DeviceUiModel) {
            val views = listOf(
                binding.tvBroadcastMac,
                binding.tvBroadcastTime,
                binding.tvBroadcastBattry,
                binding.tvBroadcastR,
                binding.tvBroadcastT,
                binding.tvBroadcastD,
                binding.tvBroadcastH,
            )

            // Visibility is set for all seven views before the early return, so turning the
            // setting off hides lines left over from an earlier bind.
            val showViewRssi = SpMMKV.viewRSSI
            views.forEach { it.visibility = if (showViewRssi) View.VISIBLE else View.GONE }
            if (!showViewRssi) return

            val device = deviceUiModel.device
            if (device == null) {
                binding.tvBroadcastMac.text = "SN: --"
                binding.tvBroadcastTime.text = "DT: --"
                binding.tvBroadcastBattry.text = "电: --"
                binding.tvBroadcastR.text = "R: --"
                binding.tvBroadcastT.text = "T: --"
                binding.tvBroadcastD.text = "D: --"
                binding.tvBroadcastH.text = "H: --"
                return
            }

            // Both the lookups and the SN line use the MAC without delimiters as the key.
            val macKey = MacFormatUtil.macRemoveDelimiter(device.deviceMac)
            val lastSyncTime = BusinessManager.devicedSettingTimeMap[macKey]
            val lastBroadcastTime = TemperatureManager.getLastBroadcastReceivedTime(macKey)
            // Prefers the RSSI from the latest broadcast and falls back to the device's stored
            // RSSI.
            val liveRssi = TemperatureManager.getLastBroadcastRssi(macKey) ?: device.latestDeviceRssi
            // A negative value from ControlCenterClient falls back to the device's stored battery.
            val liveBattry = ControlCenterClient.getBattery(macKey).takeIf { it >= 0 }
                ?: device.latestBattery
            TemperatureManager.getLastRealityTemperature(macKey)
            val highestTemperature = deviceUiModel.highestTemp

            binding.tvBroadcastMac.text = "SN: ${macKey.ifEmpty { "--" }}"
            binding.tvBroadcastTime.text = "DT: ${lastSyncTime?.let { DateUtil.convertLongToYMDHMS(it) } ?: "--"}"
            // Example: 80 shows "电: 80%"; a negative fallback battery shows "--".
            binding.tvBroadcastBattry.text = "电: ${liveBattry.takeIf { it >= 0 }?.let { "$it%" } ?: "--"}"
            // -1 is treated as having no reading and shows "--".
            binding.tvBroadcastR.text = "R: ${if (liveRssi != -1) liveRssi else "--"}"
            // Shows how long ago the last broadcast was received, formatted by
            // DateUtil.convertTimeHHMMSS.
            binding.tvBroadcastT.text = "T: ${
                lastBroadcastTime?.let {
                    DateUtil.convertTimeHHMMSS((System.currentTimeMillis() - it))
                } ?: "--"
            }"
            // The interval is divided by 1000 with integer truncation, e.g. 2500 becomes "2s".
            binding.tvBroadcastD.text = "D: ${
                TemperatureManager.getLastBroadcastInterval(macKey)?.let { "${it / 1000}s" } ?: "--"
            }"
            // The history highest temperature is shown only when above 0.
            binding.tvBroadcastH.text = "H: ${
                if (highestTemperature > 0) TempValueUtil.getTempValue(highestTemperature) else "--"
            }"
        }

        // 仅刷新时间 (Helper)
        private fun updateTimeOnly(createTime: Long?) {
            // A missing or zero start time shows a zero duration instead of the time since the
            // epoch.
            if (createTime == null || createTime == 0L) {
                binding.tvDuration.text = "00:00:00"
                return
            }
            // Elapsed time since measuring started, recomputed on each bind, so the display only
            // advances when the row is rebound.
            val time = System.currentTimeMillis() - createTime
            binding.tvDuration.text = DateUtil.convertTimeHHMMSS(time)
        }

        // 更新右下角最高温度 (Helper)
        private fun updateTemperature(deviceUiModel: DeviceUiModel) {
            // Only an explicit true selects the one-hour value; a null device falls to the history
            // value.
            if (deviceUiModel.device?.isQueryOneHour == true) {
                binding.tvMaxTemperature.text = "${deviceUiModel.oneHoursHighestTemp}°C"
            } else {
                binding.tvMaxTemperature.text = "${deviceUiModel.highestTemp}°C"
            }
        }

        // 更新右下角标题（近1H/历史）
        @SuppressLint("SetTextI18n")
        private fun updateOneHourTime(deviceUiModel: DeviceUiModel) {
            // Sets the title on every bind and replaces the click listener, so the listener always
            // closes over the latest model.
            val queryOneHour = deviceUiModel.device?.isQueryOneHour ?: true
            binding.tvMaxTemperatureTitle.text = if (queryOneHour) "近1H最高体温" else "历史最高体温"

            // 绑定右下角区域的点击事件
            binding.llMaxTemp.setOnClickListener {
                // Skips the popup while the row is detached from a window, because the dropdown is
                // anchored to the title view in this row.
                if (!binding.root.isAttachedToWindow) return@setOnClickListener

                // 每次点击时重新获取最新状态
                val currentQueryOneHour = deviceUiModel.device?.isQueryOneHour ?: true

                // The mode is re-read from the model at tap time, since it may have changed after
                // this listener was set.
                createPopupBuilder(binding.root.context, currentQueryOneHour) { isSwitchToOneHour ->
                    binding.tvMaxTemperatureTitle.text =
                        if (isSwitchToOneHour) "近1H最高体温" else "历史最高体温"
                    // The title changes before this null check, so without a device only the label
                    // switches and no state, map or callback is updated.
                    val device = deviceUiModel.device ?: return@createPopupBuilder

                    // 更新本地 Model 状态
                    deviceUiModel.device?.isQueryOneHour = isSwitchToOneHour

                    // 数据刷新
                    updateTemperature(deviceUiModel)

                    // 更新 Map 记录 (使用 ID)
                    myHashMap[deviceUiModel.deviceId.toString()] = isSwitchToOneHour

                    // 通知回调
                    listener.onHistoryTypeClick(
                        device, isSwitchToOneHour
                    )

                    // 埋点
                    BuriedPointManager.record(
                        BuriedPointType.MAX_TEMP_PRESENT_METHOD, // 埋点:在线退热器：最高体温展示方式 1：近1小时测量最高值;2:历史测量最高值
                        if (isSwitchToOneHour) "2" else "1",
                        device.testUserId
                    )
                }.showAsDropDown(
                    binding.tvMaxTemperatureTitle, -SizeUtils.dp2px(80f)
                )
            }
        }

        // 更新圆环基础数据和当前温度 (Helper)
        private fun updateBaseData(deviceUiModel: DeviceUiModel) {
            // 计算当前体温角度
            val temperatureValues = deviceUiModel.device?.latestTemperature ?: 0f
            // Temperatures at or below 25 are pinned to 25 for the needle angle only; the
            // background choice below still uses the raw value.
            val angleValues = TempValueUtil.temperatureToAngle(

                if (temperatureValues <= 25) 25f else temperatureValues

            )
            // Moves the needle before the text and background are set; the move is animated
            // through resetAnglePosition's transition.
            resetAnglePosition(angleValues)

            // The background is picked from half-open ranges. Example: 37.8 falls in 37.5..<38 and
            // gets ic_temp_pan_2; values below 0.1, including negatives, get the gray dial.
            // Because bind is called after changeCardViewStatus(true), this choice replaces the
            // default dial image it sets.
            binding.tvHomeTemperature.text = TempValueUtil.getTempValue(temperatureValues)

            // 更新温度圆环背景
            when (temperatureValues) {
                in 25f..<36f -> binding.ivHomeThermometerBg.setImageResource(R.mipmap.ic_temp_pan_0)
                in 36f..<37.5f -> binding.ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_bg_ic)
                in 37.5f..<38f -> binding.ivHomeThermometerBg.setImageResource(R.mipmap.ic_temp_pan_2)
                in 38f..<39f -> binding.ivHomeThermometerBg.setImageResource(R.mipmap.ic_temp_pan_3)
                in 39f..<41f -> binding.ivHomeThermometerBg.setImageResource(R.mipmap.ic_temp_pan_4)
                in 41f..<45f -> binding.ivHomeThermometerBg.setImageResource(R.mipmap.ic_temp_pan_5)
                in 0.1f..<25f -> binding.ivHomeThermometerBg.setImageResource(R.mipmap.ic_temp_pan_0)
                in 45f..Float.MAX_VALUE -> binding.ivHomeThermometerBg.setImageResource(R.mipmap.ic_temp_pan_5)
                else -> binding.ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_gray_bg_ic)
            }
        }

        // 更新用户名字 (Helper)
        private fun updateName(deviceUiModel: DeviceUiModel) {
            // An empty selected name shows the fallback label.
            binding.tvCurrentUser.text = deviceUiModel.selectedUserName.ifEmpty { "本人" }
        }

        // 显示离线/空状态文本
        private fun showEmptyState(isTimeOut: Boolean) {
            // Compares the device's userId with one fixed id; a match appends the MAC to the
            // status text in both branches.
            val isLock = currentDevice?.device?.userId == 2032380891555274753L

            // The timed-out branch keeps the last reading, and both branches gray the dial, reset
            // the needle to the 25 angle and end in changeCardViewStatus(false).
            if (isTimeOut) {
                //超过160秒未收到广播 (保留时间和温度数值)

                // 获取时间数据 (最大持续时间)
                val latestDataTime =
                    myDeviceOnline[currentDevice?.device?.deviceMac.toString()] ?: 0L
                // The frozen duration runs from measurement start to the last data time, not to
                // now. Example: started at 10:00:00 and last data at 10:05:00 gives 300000 ms
                // however long the device stays offline.
                val time =
                    (latestDataTime - (currentDevice?.device?.eventCreateTime ?: 0L))

                // 更新“测量时长”数值
                binding.tvDuration.text = DateUtil.convertTimeHHMMSS(time)

                // 更新表盘中心温度（显示最近一次的数值）
                binding.tvHomeTemperature.text =
                    TempValueUtil.getTempValue(currentDevice?.device?.latestTemperature ?: 0f)
                // The center reading is grayed here because changeCardViewStatus(false) leaves
                // that view's color unchanged.
                binding.tvHomeTemperature.setTextColorRes(R.color.color_measure_duration_content)

                // 更新表盘底部最高体温
                currentDevice?.let { updateTemperature(it) }

                // 更新圆表/背景为灰色 (表示离线)
                binding.ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_gray_bg_ic)
                binding.tvHomeNavigationState.text = "设备未连接"
                binding.tvHomeNavigationState.setTextColorRes(R.color.color_measure_duration_content)

                // 重置圆环位置到25度
                resetAnglePosition(TempValueUtil.temperatureToAngle(25f))

                // 锁定用户显示设备mac
                if (isLock) binding.tvHomeNavigationState.text =
                    "设备未连接" + currentDevice?.device?.deviceMac
            } else {
                // 初始状态或 id 错误 (清空所有数值)

                // 重置显示为默认占位符
                binding.tvDuration.text = "00:00:00"
                // The placeholder branch covers both a missing device and a reading that truncates
                // to 0.
                binding.tvHomeTemperature.text = "--.--"
                binding.tvHomeTemperature.setTextColorRes(R.color.color_measure_duration_content)

                // 右下角最高温固定显示
                binding.tvMaxTemperature.text = "00.00℃"

                // 更新圆表/背景为灰色
                binding.ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_gray_bg_ic)
                binding.tvHomeNavigationState.text = "设备未连接"
                binding.tvHomeNavigationState.setTextColorRes(R.color.color_measure_duration_content)

                // 重置圆环位置到25度
                resetAnglePosition(TempValueUtil.temperatureToAngle(25f))

                // 锁定用户显示设备mac
                if (isLock) binding.tvHomeNavigationState.text =
                    "设备未连接" + currentDevice?.device?.deviceMac
            }

            // 调用 changeCardViewStatus 确保背景变灰
            changeCardViewStatus(false)
        }

        // 修改文字颜色和背景
        fun changeCardViewStatus(isOnline: Boolean) {
            // Online sets the normal dial image and colors, and the offline branch sets the gray
            // image. It does not set the offline color for tvHomeTemperature, which showEmptyState
            // sets itself.
            if (isOnline) {
                binding.tvMaxTemperature.setTextColorRes(R.color.temp_measure_device_state)
                binding.tvDuration.setTextColorRes(R.color.temp_measure_device_state)
                binding.ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_bg_ic)
                binding.tvHomeNavigationState.text = "设备已连接"
                binding.tvHomeNavigationState.setTextColorRes(R.color.temp_measure_device_state)
                binding.tvHomeTemperature.setTextColorRes(R.color.temp_measure_device_state)
            } else {
                binding.tvMaxTemperature.setTextColorRes(R.color.color_measure_duration_content)
                binding.tvDuration.setTextColorRes(R.color.color_measure_duration_content)
                binding.ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_gray_bg_ic)
                binding.tvHomeNavigationState.text = "设备未连接"
                binding.tvHomeNavigationState.setTextColorRes(R.color.color_measure_duration_content)
            }
        }

        // 重置圆环角度
        private fun resetAnglePosition(rotationAngle: Float) {
            // Rotates the needle image and moves it along a circle around ll_home_termometer to
            // the same angle, so it points outward from the center.
            binding.ivHomeThermometerTri.rotation = rotationAngle
            val radius = TypedValue()
            // Reads the raw dimension value of dp_119; complexToFloat yields its number without
            // unit conversion, which is then passed to AppUtil.dip2px for the constraint radius.
            App.instance.resources.getValue(R.dimen.dp_119, radius, true)
            val set = ConstraintSet()
            set.clone(binding.clHomeThermometer)
            // Constraints are cloned from the current layout so only the needle's circle
            // constraint changes.
            set.constrainCircle(
                R.id.iv_home_thermometer_tri,
                R.id.ll_home_termometer,
                AppUtil.dip2px(App.instance, TypedValue.complexToFloat(radius.data)),
                rotationAngle
            )
            // Must run before applyTo so the position change is animated instead of jumping.
            TransitionManager.beginDelayedTransition(binding.clHomeThermometer)
            set.applyTo(binding.clHomeThermometer)
        }
    }

    // Sub-ViewHolder for Device Info List
    inner class ItemViewHolder(private val binding: ItemChartRealtimeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set at the start of each bind; the init listeners read it and do nothing until the first
         * bind.
         */
        private var currentDevice: DeviceUiModel? = null

        init {

            binding.ivPower.setOnClickListener {
                val device = currentDevice ?: return@setOnClickListener
                // Battery values at or below 0, or a missing device, are passed as "--".
                showPower(device.device?.latestBattery?.takeIf { it > 0 }?.toString() ?: "--")
            }

            // Acts only for a row with a device; the delete target passed out is the device model,
            // not the UI model.
            binding.layoutDelete.setOnClickListener {
                val device = currentDevice?.device ?: return@setOnClickListener
                listener.onDeleteClick(device)
            }

            binding.tvCurrentUser.setOnClickListener {
                val device = currentDevice ?: return@setOnClickListener
                listener.onEditUserClick(device.selectedUserName)
            }

            binding.layoutUserSelector.setOnClickListener {
                val device = currentDevice ?: return@setOnClickListener

                // 箭头旋转动画
                binding.ivArrow.rotation = 180f

                // 调用公共函数
                UserPopupHelper.show(
                    anchor = binding.layoutUserSelector,
                    users = device.allUsers,
                    currentUser = device.selectedUserName,
                    onSelect = { selectedUser ->
                        listener.onUserSelected(
                            device,
                            selectedUser
                        )
                    },
                    onAdd = { listener.onAddUserClick() },
                    onDismiss = {
                        binding.ivArrow.rotation = 0f
                    }
                )
            }

        }

        /**
         * Same check order as the dial holder, but the delete button and user name are updated
         * only after the missing-device check, so a device-less card keeps whatever they showed
         * before.
         */
        @SuppressLint("SetTextI18n")
        fun bind(deviceUiModel: DeviceUiModel) {
            currentDevice = deviceUiModel

            if (deviceUiModel.device == null) {
                // 初始状态
                notConnect(false)
                return
            }

            // Reads the adapter's isDelete flag, which showDelete sets before triggering this
            // rebind.
            updateDelete()
            updateName(deviceUiModel)

            // A reading in (-1, 1) truncates to 0 and is shown as the initial placeholder state.
            if (currentDevice?.device?.latestTemperature?.toLong() == 0L) {
                // 疑似异常状态
                notConnect(false)
                return
            }

            // 超时检测(160秒未收到设备数据视为离线)
            val onLineTime = System.currentTimeMillis()
            // First sight of a MAC records now, so a new device is online until 160000 ms pass
            // without a payload refresh recording a newer time.
            val latestDataTime =
                myDeviceOnline.getOrPut(currentDevice?.device?.deviceMac.toString()) {
                    System.currentTimeMillis()
                }

            // 2.667min is 160s
            if (onLineTime - latestDataTime >= (2 * 1000 * 60 + 40000)) {
                // 离线状态
                notConnect(true)
                return
            }

            // Must come before updateBaseData: this call hides the power icon, and updateBaseData
            // shows it again when the device has not timed out.
            changeCardViewStatus(true)

            // 更新基础数据
            updateBaseData(deviceUiModel)

            // 更新电池状态
            updatePower(deviceUiModel.device.latestBattery)

            // 更新最高温度
            updateTemperature(deviceUiModel)

            // 更新最高温度的展示方式
            updateOneHourTime(deviceUiModel)

            // 更新测量时长
            updateTimeOnly(deviceUiModel.device.eventCreateTime)

            }

        /**
         * Same elapsed-time rule as the dial: a null or zero start time shows a zero duration.
         */
        private fun updateTimeOnly(createTime: Long?) {
            if (createTime == null || createTime == 0L) {
                binding.tvDurationValue.text = "00:00:00"
                return
            }
            val time = System.currentTimeMillis() - createTime
            binding.tvDurationValue.text = DateUtil.convertTimeHHMMSS(time)
        }

        /**
         * Maps the percentage to five icons. Example: 60 falls in 51..<76 and shows the 75 icon,
         * 100 and above show the full icon, and 0 or negative shows the empty icon.
         */
        private fun updatePower(
            latestBattery: Int
        ) {
            when (latestBattery) {
                in 100..Int.MAX_VALUE -> {
                    binding.ivPower.setImageResource(R.mipmap.home_power_100_ic)
                }

                in 76..<101 -> {
                    binding.ivPower.setImageResource(R.mipmap.home_power_100_ic)
                }

                in 51..<76 -> {
                    binding.ivPower.setImageResource(R.mipmap.home_power_75_ic)
                }

                in 21..<51 -> {
                    binding.ivPower.setImageResource(R.mipmap.home_power_50_ic)
                }

                in 1..<21 -> {
                    binding.ivPower.setImageResource(R.mipmap.home_power_25_ic)
                }

                else -> {
                    binding.ivPower.setImageResource(R.mipmap.home_power_0_ic)
                }
            }
        }

        // 更新最高温度
        private fun updateTemperature(deviceUiModel: DeviceUiModel) {
            // Only an explicit true selects the one-hour value; otherwise the history value is
            // shown.
            if (deviceUiModel.device?.isQueryOneHour == true) {
                binding.tvMaxTemperatureValue.text = "${deviceUiModel.oneHoursHighestTemp}°C"
            } else {
                binding.tvMaxTemperatureValue.text = "${deviceUiModel.highestTemp}°C"
            }
        }

        /**
         * Uses the project's show and hide extensions on the delete layout according to the
         * adapter-wide flag.
         */
        private fun updateDelete() {
            if (isDelete) {
                binding.layoutDelete.show()
            } else {
                binding.layoutDelete.hide()
            }
        }

        //更新最高温度的展示方式
        @SuppressLint("SetTextI18n")
        private fun updateOneHourTime(deviceUiModel: DeviceUiModel) {
            // The title is reset and the click listener replaced on every bind, so the listener
            // holds the model from the latest bind.
            val queryOneHour = deviceUiModel.device?.isQueryOneHour ?: true
            binding.tvMaxTemperatureTitle.text = if (queryOneHour) "近1H最高体温" else "历史最高体温"

            binding.layoutMaxTemperature.setOnClickListener {

                // Skips the popup while the card is detached, because the dropdown anchors to this
                // card's title.
                if (!binding.root.isAttachedToWindow) return@setOnClickListener

                val queryOneHour = deviceUiModel.device?.isQueryOneHour ?: true

                // The title changes before the device null check; without a device nothing else is
                // updated. With a device, the model, value text, adapter map, listener and
                // tracking event are updated in that order, the same sequence as the dial holder.
                createPopupBuilder(binding.root.context, queryOneHour) { isSwitchToOneHour ->
                    binding.tvMaxTemperatureTitle.text =
                        if (isSwitchToOneHour) "近1H最高体温" else "历史最高体温"
                    val device = deviceUiModel.device ?: return@createPopupBuilder
                    // 更新本地模型状态
                    deviceUiModel.device?.isQueryOneHour = isSwitchToOneHour
                    // 同步最高温度显示
                    updateTemperature(deviceUiModel)
                    myHashMap[deviceUiModel.deviceId.toString()] = isSwitchToOneHour
                    // 通知回调
                    listener.onHistoryTypeClick(
                        device,
                        isSwitchToOneHour
                    )
                    // 埋点:在线退热器：最高体温展示方式 1：近1小时测量最高值;2:历史测量最高值
                    BuriedPointManager.record(
                        BuriedPointType.MAX_TEMP_PRESENT_METHOD,
                        if (isSwitchToOneHour) "2" else "1",
                        device.testUserId
                    )
                }.showAsDropDown(
                    binding.tvMaxTemperatureTitle, -SizeUtils.dp2px(80f)
                )
            }

        }

        @SuppressLint("SetTextI18n")
        private fun updateBaseData(deviceUiModel: DeviceUiModel) {
            // The name is set first so the userId check at the end can replace it with name plus
            // MAC.
            binding.tvDeviceName.text = deviceUiModel.device?.nickname

            // A null device counts as timed out. Timed out shows placeholders and hides the power
            // icon; otherwise the temperature, its type text and the power icon are shown.
            val isTimeOut = deviceUiModel.device?.isTimeOut ?: true
            if (isTimeOut) {
                binding.tvTemperatureValue.text = "--.--"
                binding.tvMaxTemperatureValue.text = "--.--"
                binding.ivPower.invisible()
            } else {
                binding.tvTemperatureValue.text =
                    TempValueUtil.getTempValues(deviceUiModel.device?.latestTemperature ?: 0f)
                binding.tvTemperatureStatus.text =
                    TempValueUtil.getTemperatureType(deviceUiModel.device?.latestTemperature ?: 0f)
                binding.ivPower.show()
            }

            // For the one fixed userId the card name gets two spaces and the MAC appended.
            if (currentDevice?.device?.userId == 2032380891555274753L) binding.tvDeviceName.text =
                deviceUiModel.device?.nickname + "  " + deviceUiModel.device?.deviceMac

        }

        //更新头部
        private fun updateName(deviceUiModel: DeviceUiModel) {
            binding.tvCurrentUser.text = deviceUiModel.selectedUserName.ifEmpty { "本人" }
        }

        //没有连接,离线(未连接，检测设备超过160秒没有收到设备广播)
        fun notConnect(isTimeOut: Boolean) {
            // The timed-out branch keeps the last temperature and type and freezes the duration at
            // last data time minus start time; the other branch shows fixed placeholders. Both set
            // the empty battery icon and then gray the card.
            if (isTimeOut) {
                //超过160秒未收到广播
                binding.tvTemperatureValue.text =
                    TempValueUtil.getTempValues(currentDevice?.device?.latestTemperature ?: 0f)
                binding.tvTemperatureStatus.text =
                    TempValueUtil.getTemperatureType(currentDevice?.device?.latestTemperature ?: 0f)
                // Falls back to 0 when no data time was recorded for the MAC, which gives a
                // negative span when a start time exists.
                val latestDataTime =
                    myDeviceOnline[currentDevice?.device?.deviceMac.toString()] ?: 0L
                val time =
                    (latestDataTime - (currentDevice?.device?.eventCreateTime
                        ?: 0L))

                binding.tvDurationValue.text = DateUtil.convertTimeHHMMSS(time)
                binding.tvDeviceName.text = currentDevice?.device?.nickname
                binding.ivPower.setImageResource(R.mipmap.home_power_0_ic)
            } else {
                // 初始状态或id错误
                binding.tvTemperatureValue.text = "00.00℃"
                binding.tvTemperatureStatus.text = "--"
                binding.tvDurationValue.text = "00:00:00"
                binding.tvMaxTemperatureValue.text = "--.--℃"
                binding.tvDeviceName.text = currentDevice?.device?.nickname
                binding.ivPower.setImageResource(R.mipmap.home_power_0_ic)
            }
            // 在线状态 -> 离线状态
            changeCardViewStatus(false)
        }

        /**
         * Both branches hide the power icon and battery percent; they differ only in card and name
         * backgrounds and in the text colors.
         */
        @SuppressLint("ResourceType")
        private fun changeCardViewStatus(flag: Boolean) {
            if (flag) {
                binding.ivPower.invisible()
                binding.tvBatteryPercent.invisible()
                binding.layoutCard.setBg(R.drawable.bg_common_display_box_rect_light_blue)
                binding.tvDeviceName.setBg(R.drawable.bg_common_display_box_rect_devicename_online)

                binding.tvTemperatureValue.setTextColorRes(R.color.temp_measure_devices_temperature_text_color)
                binding.tvTemperatureStatus.setTextColorRes(R.color.temp_measure_devices_state)
                binding.tvDurationTitle.setTextColorRes(R.color.temp_measure_devices_state)
                binding.tvDurationValue.setTextColorRes(R.color.temp_measure_devices_state)
                binding.tvMaxTemperatureTitle.setTextColorRes(R.color.temp_measure_devices_state)
                binding.tvMaxTemperatureValue.setTextColorRes(R.color.temp_measure_devices_state)
            } else {
                binding.ivPower.invisible()
                binding.tvBatteryPercent.invisible()
                binding.layoutCard.setBg(R.drawable.bg_common_display_box_rect_gray)
                binding.tvDeviceName.setBg(R.drawable.bg_common_display_box_rect_devicename_outline)

                binding.tvTemperatureValue.setTextColorRes(R.color.temp_measure_devices_temperature_text_color_timeout)
                binding.tvTemperatureStatus.setTextColorRes(R.color.temp_measure_devices_state_timeout)
                binding.tvDurationTitle.setTextColorRes(R.color.temp_measure_devices_state_timeout)
                binding.tvDurationValue.setTextColorRes(R.color.temp_measure_devices_state_timeout)
                binding.tvMaxTemperatureTitle.setTextColorRes(R.color.temp_measure_devices_state_timeout)
                binding.tvMaxTemperatureValue.setTextColorRes(R.color.temp_measure_devices_state_timeout)
            }
        }
    }
}
