/*
 * Builds a centered, full-width modal dialog from the inflated layout and shows a tip message with
 * a confirm button and a cancel icon. The constructor creates the Dialog and wires both controls.
 * showBtScanErrorTipDialog can replace the message and button label before showing. Confirm
 * dismisses and then calls the registered CloseCallBack, while the cancel icon just dismisses
 * without a callback.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solderia.rebox.R
import com.solderia.rebox.databinding.BtScanErrorTipDialogBinding

class BtScanErrorTipDialog(context: Context) : BaseDialog() {
    private val mBinding: BtScanErrorTipDialogBinding =
        DataBindingUtil.inflate<BtScanErrorTipDialogBinding>(
            LayoutInflater.from(context), R.layout.bt_scan_error_tip_dialog, null, false
        )

    private var closeCallBackListener: CloseCallBack? = null


    init {
        dialog = Dialog(context, R.style.BaseDialogTheme).apply {
            setContentView(mBinding.getRoot())
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setGravity(Gravity.CENTER)
            // Back presses and outside touches do not close it, so it closes through its two
            // controls or dismissDialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        mBinding.btnDialogCustomOk.setOnClickListener { view: View? -> closeDialog() }
        mBinding.ivDialogCancle.setOnClickListener { v ->
            dialog?.dismiss()
        }
    }

    fun showBtScanErrorTipDialog(
        contentText: String? = null,
        sureText: String = "",
    ) {
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
        // An empty label keeps the previous one: a call with "Retry" then one with the default
        // leaves "Retry".
        if (sureText.isNotEmpty()) {
            mBinding.btnDialogCustomOk.text = sureText
        }

        // A null or empty message leaves the earlier text in place.
        contentText?.let {
            if (it.isNotEmpty()) {
                mBinding.tvContent.text = it
            }
        }
        dialog?.show()
    }


    /**
     * Dismisses before notifying, so the callback sees the dialog already closed; with no callback
     * set, it only dismisses.
     */
    private fun closeDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
        if (closeCallBackListener != null) {
            closeCallBackListener!!.onClose()
        }
    }

    fun setCloseCallBack(closeCallBack: CloseCallBack) {
        this.closeCallBackListener = closeCallBack
    }

    interface CloseCallBack {
        fun onClose()
    }

    companion object {
        private val TAG: String = BtScanErrorTipDialog::class.java.simpleName
    }
}
