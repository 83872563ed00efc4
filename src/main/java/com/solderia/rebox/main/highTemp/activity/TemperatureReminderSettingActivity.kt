/*
 * Loads the alarm row for position from alarmRepository on the IO dispatcher and fills the picker
 * and both spinners from it. On confirm, it writes an updated copy of the row back and closes the
 * screen. The spinner selections map to ringTones and vibrateTypes by index, so stored values
 * depend on the order of those lists. initData queries by position, which initView reads from the
 * intent.
 */
package com.solderia.rebox.main.highTemp.activity

import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.ble.data.model.AlarmBean
import com.solderia.rebox.databinding.TemperatureReminderSettingActivityBinding
import com.solderia.rebox.main.highTemp.viewmodel.HighTempViewModel
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.util.TempValueUtil
import com.solderia.rebox.widget.TempPickerView
import com.solderia.rebox.widget.dialog.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Settings of one temperature reminder row, chosen by the "alarm-default" extra (0 low, 1 center,
 * 2 high, 3 custom): temperature, ringtone and vibration. Only the custom row's temperature can be
 * changed; the preset rows keep theirs. The row is saved to the alarm table on confirm.
 */
class TemperatureReminderSettingActivity :
    BaseVmActivity<TemperatureReminderSettingActivityBinding, HighTempViewModel>(
        TemperatureReminderSettingActivityBinding::inflate,
        HighTempViewModel::class.java
    ), View.OnClickListener {

    /**
     * The row index comes from the intent and defaults to 0 when the extra is absent.
     */
    private var position = 0
    /**
     * This stays null until initData finds a row. While it is null, commit does nothing, including
     * when no row exists for position.
     */
    private var alarmBean: AlarmBean? = null

    // "close" means the bell is off; it stays the last entry.
    private val ringTones = listOf(
        "铃声1" to "ringstone01",
        "铃声2" to "ringstone02",
        "铃声3" to "ringstone03",
        "关闭" to "close"
    )

    // Index 0 is on, index 1 is off.
    private val vibrateTypes = listOf("开启", "关闭")

    override fun initView() {
        position = intent.getIntExtra("alarm-default", 0)
        setViewsClickListener(this, binding.ivBack, binding.btCommit)
        binding.spRingtoneType.adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_dropdown_item, ringTones.map { it.first })
        binding.spVibrateType.adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_dropdown_item, vibrateTypes)
        // Only the custom row (position 3) lets the user change the picker. Preset rows just show
        // their stored value, and that value is what gets committed.
        binding.tempPickerView.isEnabled = position == 3
        binding.tempPickerView.setPickerValueCallBack(object : TempPickerView.NumberPickerValueCallBack {
            override fun callBack(type: Int, value: Float) {
                binding.tvTemperatureType.text = TempValueUtil.getTemperatureType(value)
            }
        })
    }

    override fun initData() {
        lifecycleScope.launch {
            val bean = withContext(Dispatchers.IO) {
                DataBaseImpl.appDB.alarmRepository.getAlarmByPosition(position)
            } ?: return@launch
            alarmBean = bean
            // A custom row never saved starts at 37.5, the lowest value commit accepts.
            val value = if (position == 3 && !bean.isSet) 37.5f else bean.value
            // Working in tenths avoids float error. Example: 37.5 becomes 375, so the picker
            // receives 375 / 10 - 30 = 7 as its integer part and 375 % 10 = 5 as its decimal part.
            val tenths = Math.round(value * 10)
            binding.tempPickerView.refreshNumberPicker(tenths / 10 - 30, tenths % 10)
            binding.tvTemperatureType.text = TempValueUtil.getTemperatureType(value)
            binding.spRingtoneType.setSelection(
                if (bean.isRinging) ringTones.indexOfFirst { it.second == bean.ringTone }.coerceAtLeast(0)
                else ringTones.size - 1
            )
            binding.spVibrateType.setSelection(if (bean.isVibrate) 0 else 1)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivBack.id -> finish()
            binding.btCommit.id -> {
                val bean = alarmBean ?: return
                val value = binding.tempPickerView.getSelectedTemperature()
                // Values below 37.5 are rejected before the confirmation dialog appears.
                if (value < 37.5f) {
                    ToastUtils.showLong("温度小于37.5℃，不可设置")
                    return
                }
                DialogUtils.showDialogTwoBtn(
                    this, getString(R.string.common_tip), "您设置的提醒温度为${value}℃", "取消", "确定",
                    object : DialogUtils.DialogClickListener {
                        override fun onYes() {
                            // The row is saved only after the user picks the confirm button in the
                            // dialog.
                            save(bean, value)
                        }

                        override fun onNo() {}
                    }).show()
            }
        }
    }

    private fun save(bean: AlarmBean, value: Float) {
        val ringTone = ringTones[binding.spRingtoneType.selectedItemPosition].second
        val data = bean.copy(
            value = value,
            isSet = true,
            isRinging = ringTone != "close",
            ringTone = if (ringTone == "close") bean.ringTone else ringTone,
            isVibrate = binding.spVibrateType.selectedItemPosition == 0
        )
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { DataBaseImpl.appDB.alarmRepository.update(data) }
            // lifecycleScope resumes on the main thread, so finish runs only after the database
            // update has completed.
            finish()
        }
    }
}
