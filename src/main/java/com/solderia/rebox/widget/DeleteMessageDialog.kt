/*
 * Shows a centered, non-cancelable confirmation dialog for deleting a record, with caller-supplied
 * content and an optional title, and reports the buttons through CloseCallBack. The binding is
 * inflated when the object is built and reused on every show, so texts set by one call stay until
 * a later call replaces them. The confirm button calls onConfigSure, while cancel dismisses and
 * calls onClose with action 0.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solderia.rebox.R
import com.solderia.rebox.databinding.CommonDeleteMessageDialogBinding

class DeleteMessageDialog(val context: Context) : BaseDialog() {

    private val mBinding: CommonDeleteMessageDialogBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.common_delete_message_dialog, null, false
    )

    companion object {
        private const val TAG = "DeleteMessageDialog"
    }

    private var closeCallBackListener: CloseCallBack? = null

    /**
     * 初始化dialog
     */
    init {
        val mDialog = Dialog(context, R.style.BaseDialogTheme)
        mDialog.setContentView(mBinding.root)
        mDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mDialog.window?.setGravity(Gravity.CENTER)
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(false)
        setDialog(mDialog)
        // Only notifies the listener; this handler does not dismiss the dialog.
        mBinding.btnDialogCustomOk.setOnClickListener {
            closeCallBackListener?.onConfigSure()
        }
        mBinding.btnDialogCancle.setOnClickListener {
            closeDialog(0)
        }
    }

    /**
     * 展示dialog
     */
    fun showDeleteMessageDialog(contentText: String, titleText: String = "") {
        // A second show while visible dismisses first, then shows again with the new texts.
        if (null != getDialog() && getDialog()!!.isShowing) {
            getDialog()?.dismiss()
        }
        // 添加标题
        if (titleText.isNotEmpty())
            // An empty title keeps whatever title the dialog last showed, or the layout's own text
            // on first use.
            mBinding.tvTitle.text = titleText
        // 设置内容
        mBinding.tvContent.text = contentText
        getDialog()?.show()
    }

    /**
     * 关闭dialog
     */
    private fun closeDialog(action: Int) {
        getDialog()?.dismiss()
        closeCallBackListener?.onClose(action)
    }

    /**
     * 定义回调：点击事件的回调
     */
    interface CloseCallBack {
        //关闭dialog的回调
        fun onClose(action: Int)

        //删除该条记录
        fun onConfigSure()
    }

    fun setCloseCallBack(closeCallBack: CloseCallBack) {
        closeCallBackListener = closeCallBack
    }
}
