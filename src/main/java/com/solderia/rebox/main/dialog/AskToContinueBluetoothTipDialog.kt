/*
 * Wraps a full-width, centred Dialog that cannot be cancelled. It holds a data-bound layout with a
 * content text, an OK button, a cancel button with a divider view, and a close icon. The
 * constructor builds the dialog and wires each control to dismiss it and then report through
 * CloseCallBack: OK calls onSure, the cancel button calls onCancel and the close icon calls
 * onClose. Callers set the callback and then call showButton, which sets up the views and shows
 * the dialog.
 */
package com.solderia.rebox.main.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solderia.rebox.R
import com.solderia.rebox.databinding.AskToContinueBleTipDialogBinding
import com.solderia.rebox.widget.BaseDialog

/**
 * 是否继续使用设备提示弹窗
 */
open class AskToContinueBluetoothTipDialog(context: Context) : BaseDialog() {

    /**
     * Inflated without a parent; the dialog window's setLayout call below decides the width and
     * height.
     */
    private val mBinding: AskToContinueBleTipDialogBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ask_to_continue_ble_tip_dialog, null, false)
    /**
     * Stays null until setCloseCallBack is called; the click handlers use ?. so the buttons still
     * dismiss the dialog when no listener is set.
     */
    private var closeCallBackListener: CloseCallBack? = null

    init {
        val dialog =
            Dialog(context, R.style.BaseDialogTheme)
        dialog.setContentView(mBinding.root)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        // Back presses and outside touches cannot close the dialog, so every close goes through
        // one of the three controls and fires a callback.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        setDialog(dialog)
        // The dialog is dismissed before the callback runs, so a callback that opens the next
        // dialog does so after this one is gone.
        mBinding.btnDialogCustomCancle.setOnClickListener {
            getDialog()?.dismiss()
            closeCallBackListener?.onCancel()
        }
        mBinding.btnDialogCustomOk.setOnClickListener {
            getDialog()?.dismiss()
            closeCallBackListener?.onSure()
        }
        mBinding.ivDialogCancle.setOnClickListener {
            closeDialog()
        }
    }

    /**
     * @param contentText    内容文本
     * @param cancelText     取消按钮文本
     * @param sureText       确定按钮文本
     * @param isShowCancelButton 是否显示取消按钮
     */
    fun showButton(
        contentText: String? = null,
        cancelText: String = "",
        sureText: String = "",
        isShowCancelButton: Boolean = false
    ) {
        // Dismissing first lets showButton be called on a dialog that is already showing, to
        // change its texts before it is shown again.
        if (getDialog() != null && getDialog()!!.isShowing) {
            getDialog()!!.dismiss()
        }

        // An empty sureText hides the OK button; for example, showButton(text, "", "确定", true)
        // shows only the OK button and the close icon.
        if (sureText.isEmpty()) {
            mBinding.btnDialogCustomOk.visibility = View.GONE
        } else {
            mBinding.btnDialogCustomOk.text = sureText
            mBinding.btnDialogCustomOk.visibility = View.VISIBLE
        }

        // The divider dtView is shown and hidden with the cancel button, so a layout with one
        // button has no stray separator.
        if (cancelText.isEmpty()) {
            mBinding.btnDialogCustomCancle.visibility = View.GONE
            mBinding.dtView.visibility = View.GONE
        } else {
            mBinding.btnDialogCustomCancle.text = cancelText
            mBinding.btnDialogCustomCancle.visibility = View.VISIBLE
            mBinding.dtView.visibility = View.VISIBLE
        }

        mBinding.ivDialogCancle.visibility = if (isShowCancelButton) View.VISIBLE else View.GONE

        // Null or empty content keeps whatever text the view already holds, from the layout or
        // from an earlier call.
        if (!contentText.isNullOrEmpty()) {
            mBinding.tvContent.text = contentText
        }


        getDialog()?.show()
    }

    private fun closeDialog() {
        getDialog()?.dismiss()
        closeCallBackListener?.onClose()
    }

    interface CloseCallBack {
        fun onCancel()
        fun onSure()
        fun onClose()
    }

    /**
     * 设置回调
     */
    fun setCloseCallBack(closeCallBack: CloseCallBack) {
        // Replaces any earlier listener; only one is kept at a time.
        closeCallBackListener = closeCallBack
    }

    companion object {
        private const val TAG = "BtScanErrorTipDialog"
    }

}
