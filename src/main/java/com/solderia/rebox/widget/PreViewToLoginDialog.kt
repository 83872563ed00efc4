/*
 * Shows a non-cancelable dialog sized to its content and tells the caller which of three controls
 * closed it. The init block inflates the layout, builds the Dialog, passes it to setDialog and
 * wires each control to closeDialog with its own code. Later, showPreViewToLoginDialog and
 * closeDialog get the Dialog back through getDialog. The codes are 0 for btnDialogCancel, 1 for
 * btnDialogCustomOk and 2 for ivDialogCancel, so a listener that switches on action has to handle
 * all three.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import com.solderia.rebox.R
import com.solderia.rebox.databinding.PreviewTipLoginDialogBinding

class PreViewToLoginDialog(context: Context) : BaseDialog() {
    companion object {
        private const val TAG = "PreViewToLoginDialog"
    }

    interface CloseCallBack {
        fun onClose(action: Int)
    }
    private var closeCallBackListener: CloseCallBack? = null

    init {
        val binding: PreviewTipLoginDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.preview_tip_login_dialog, null, false)
        val dialog = Dialog(context, R.style.BaseDialogTheme)
        dialog.setContentView(binding.root)
        // Both dimensions wrap the content, so the dialog is only as wide as its layout needs,
        // unlike the full-width dialogs elsewhere in this package.
        dialog.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        setDialog(dialog)
        binding.btnDialogCancel.setOnClickListener {
            closeDialog(0)
        }
        binding.btnDialogCustomOk.setOnClickListener {
            closeDialog(1)
        }
        binding.ivDialogCancel.setOnClickListener {
            closeDialog(2)
        }
    }
    fun showPreViewToLoginDialog() {
        val openDialog = getDialog()
        if (openDialog != null) {
            // If the dialog is already visible, it is dismissed first and then shown again.
            if (openDialog.isShowing) {
                getDialog()?.dismiss()
            }
        }
        getDialog()?.show()
    }

    private fun closeDialog(action: Int) {
        getDialog()?.dismiss()
        // The dialog is dismissed first; the action is reported only if a listener has been set.
        closeCallBackListener?.onClose(action)
    }

    fun setCloseCallBack(closeCallBack: CloseCallBack) {
        this.closeCallBackListener = closeCallBack
    }
}
