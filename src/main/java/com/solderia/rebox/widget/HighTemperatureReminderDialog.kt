/*
 * Shows a non-cancelable high-temperature alert whose message is built in show from a name, a time
 * text and a temperature. The message is written into the same binding before each display, so
 * every call replaces the previous text. Only the OK button closes the dialog, and it then calls
 * onClose.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.solderia.rebox.R
import com.solderia.rebox.databinding.HighTempReminderTipDialogBinding
import com.solderia.rebox.util.DecimalUtil

class HighTemperatureReminderDialog(context: Context) : BaseDialog() {

    private var closeCallBackListener: CloseCallBack? = null
    /**
     * lateinit but always assigned in init, so show can use it without a check.
     */
    private lateinit var binding: HighTempReminderTipDialogBinding

    companion object {
        private val TAG = "HighTemperatureReminderDialog"

    }
    init {

        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.high_temp_reminder_tip_dialog,
                null,
                false
            ) as HighTempReminderTipDialogBinding
        val mDialog = Dialog(context, R.style.BaseDialogTheme)

        mDialog.setContentView(binding.root)
        mDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mDialog.window?.setGravity(Gravity.CENTER)
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(false)
        setDialog(mDialog)

        binding.btnDialogCustomOk.setOnClickListener {
            closeDialog()
        }
    }

    fun show(testUserName: String, time: String, temperature: Float) {
        if (getDialog()?.isShowing == true) {
            // Dismissing first makes a second alert re-show with fresh text instead of stacking.
            getDialog()?.dismiss()
        }
        // The temperature goes through DecimalUtil.formatDecimal before it is joined into the
        // message. The name and time are inserted as given.
        binding.tvTipcontent.text = "${testUserName}的体温在${time}超过了设定${DecimalUtil.formatDecimal(temperature)}℃,请及时处理。"
        getDialog()?.show()
    }

    private fun closeDialog() {
        getDialog()?.dismiss()
        // Called after dismiss. This is the only close path, since back and outside taps are
        // disabled.
        closeCallBackListener?.onClose()
    }

    interface CloseCallBack {
        fun onClose()
    }

    fun setCloseCallBack(closeCallBack: CloseCallBack) {
        this.closeCallBackListener = closeCallBack
    }

}
