/*
 * Presents a non-cancelable, full-width notice that displays a battery text from the caller and
 * signals when the user acknowledges it. The binding is kept in mBinding so that
 * showPowerLevelTipDialog can write tvPower directly before each show. The Dialog itself is passed
 * to setDialog and read back with getDialog. The only control wired to close it is btYes, which
 * dismisses the dialog and then calls onClose without an action code.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import com.solderia.rebox.R
import com.solderia.rebox.databinding.TipPowerLevelDialogBinding

class PowerLevelTipDialog(context: Context) : BaseDialog() {
    companion object {
        private const val TAG = "PowerLevelTipDialog"
    }

    interface CloseCallBack {
        fun onClose()
    }
    private var closeCallBackListener: CloseCallBack? = null
    /**
     * Assigned once in init and reused by every show call to update the power text.
     */
    private val mBinding: TipPowerLevelDialogBinding

    init {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.tip_power_level_dialog, null, false)
        val dialog = Dialog(context, R.style.BaseDialogTheme)
        dialog.setContentView(mBinding.root)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        setDialog(dialog)
        mBinding.btYes.setOnClickListener {
            closeDialog()
        }
    }
    fun showPowerLevelTipDialog(batteryRemainingText: String) {
        val openDialog = getDialog()
        if (openDialog != null) {
            if (openDialog.isShowing) {
                getDialog()?.dismiss()
            }
        }
        // The text is replaced on every show, so the same instance can display a new battery level
        // each time.
        mBinding.tvPower.text = batteryRemainingText
        getDialog()?.show()
    }

    private fun closeDialog() {
        getDialog()?.dismiss()
        closeCallBackListener?.onClose()
    }

    fun setCloseCallBack(closeCallBack: CloseCallBack) {
        this.closeCallBackListener = closeCallBack
    }
}
