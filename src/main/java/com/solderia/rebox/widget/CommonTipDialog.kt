/*
 * Wraps a non-cancelable, full-width, centered Dialog showing a tip text with a confirm button and
 * a close icon. The constructor builds the Dialog, hands it to the inherited setDialog and wires
 * both controls to closeDialog, so callers register a CloseCallBack and then call
 * showCommonTipDialog. Both controls dismiss the window before reporting, confirm as onClose(1)
 * and the close icon as onClose(0).
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solderia.rebox.R
import com.solderia.rebox.databinding.CommonTipDialogBinding

class CommonTipDialog(val context: Context) : BaseDialog() {

    private var closeCallBackListener: CloseCallBack? = null
    private val mBinding: CommonTipDialogBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.common_tip_dialog,
        null, false)

    companion object {
        private const val TAG = "CommonTipDialog"
    }

    init {
        val dialog = Dialog(context, R.style.BaseDialogTheme)
        dialog.setContentView(mBinding.root)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        setDialog(dialog)
        mBinding.btnDialogCustomOk.setOnClickListener {
            closeDialog(1)
        }
        mBinding.ivDialogCancle.setOnClickListener {
            closeDialog(0)
        }
    }

    /**
     * An open dialog is dismissed and shown again with the new content; an empty sureText keeps
     * the button's current label, which may come from an earlier call.
     */
    fun showCommonTipDialog(contentText: String, sureText: String = "") {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        if (sureText.isNotEmpty())
        mBinding.btnDialogCustomOk.text = sureText
        mBinding.tvContent.text = contentText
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
    }
}
