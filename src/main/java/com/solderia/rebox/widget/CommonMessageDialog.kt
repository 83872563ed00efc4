/*
 * Wraps a non-cancelable, full-width, centered Dialog around an inflated data-binding layout that
 * shows a message with an optional title. The constructor builds the Dialog, hands it to the
 * inherited setDialog and wires both buttons, so callers register a CloseCallBack and then call
 * showCommonMessageDialog. Confirm only reports onConfigSure and leaves the dialog open, while
 * cancel dismisses it and reports onClose(0).
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solderia.rebox.R
import com.solderia.rebox.databinding.CommonUiDialogBinding

class CommonMessageDialog(val context: Context) : BaseDialog() {

    private var closeCallBackListener: CloseCallBack? = null
    private val mBinding: CommonUiDialogBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.common_ui_dialog, null, false)

    companion object {
        private const val TAG = "CommonMessageDialog"
    }

    init {
        val dialog = Dialog(context, R.style.BaseDialogTheme)
        dialog.setContentView(mBinding.root)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)

        // Back presses and outside touches are ignored, so within this class only the cancel
        // button closes the window.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        setDialog(dialog)
        mBinding.tvUiConfirm.setOnClickListener {
            closeCallBackListener?.onConfigSure()
        }
        mBinding.tvUiCancel.setOnClickListener {
            closeDialog(0)
        }
    }

    /**
     * A dialog already on screen is dismissed first, then the same window is shown again with the
     * new text.
     */
    fun showCommonMessageDialog(contentText: String, titleText: String = ""){
        if (dialog?.isShowing == true){
            dialog?.dismiss()
        }

        // An empty title leaves whatever title text the view already holds, including one set by
        // an earlier call.
        if (titleText.isNotEmpty())
        mBinding.tvUiTitle.text = titleText
        mBinding.tvMessageMessage.text = contentText
        dialog?.show()
    }

    private fun closeDialog(action: Int) {
        dialog?.dismiss()
        closeCallBackListener?.onClose(action)
    }

    /**
     * 设置点击事件回调
     */
    fun setCloseCallBack(closeCallBack: CloseCallBack) {
        this.closeCallBackListener = closeCallBack
    }

    /**
     * 回调接口
     */
    interface CloseCallBack {
        fun onClose(action: Int)
        fun onConfigSure()
    }
}
