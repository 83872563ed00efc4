/*
 * Shows a full-width, non-cancelable tip with a title and body supplied by the caller, and reports
 * which of its two controls closed it. The init block builds the Dialog from its layout once and
 * passes it to setDialog; every later step gets it back through getDialog. Each call to
 * showPermissionSettingTipDialog rewrites both texts before showing, so one instance can be reused
 * for different messages. Clicking ivDialogCancle reports 0 and btnDialogCustomOk reports 1, each
 * after the dialog has been dismissed.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.solderia.rebox.R
import com.solderia.rebox.databinding.GuidancemanualAppPermissionTosettingDialogBinding

class PermissionSettingTipDialog(context: Context) : BaseDialog() {
    companion object {
        private const val TAG = "PermissionSettingTipDialog"
    }

    interface CloseCallBack {
        fun onClose(action: Int)
    }
    private var closeCallBackListener: CloseCallBack? = null

    init {
        val binding: GuidancemanualAppPermissionTosettingDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.guidancemanual_app_permission_tosetting_dialog, null, false)
        val dialog = Dialog(context, R.style.BaseDialogTheme)
        dialog.setContentView(binding.root)
        // The window matches the parent's width and wraps its content's height; if the window is
        // null, both the layout and the gravity calls are skipped.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        setDialog(dialog)
        binding.ivDialogCancle.setOnClickListener {
            closeDialog(0)
        }
        binding.btnDialogCustomOk.setOnClickListener {
            closeDialog(1)
        }
    }
    fun showPermissionSettingTipDialog(title: String, content: String) {
        val openDialog = getDialog()
        if (openDialog != null) {
            if (openDialog.isShowing) {
                getDialog()?.dismiss()
            }
        }
        // The views are looked up by id in the dialog's content; if an id is absent, the lookup
        // yields null and that text stays unchanged.
        val tvTitle = getDialog()?.findViewById<TextView>(R.id.tv_title) //标题
        tvTitle?.text = title
        val tvContent = getDialog()?.findViewById<TextView>(R.id.tv_content) //内容
        tvContent?.text = content
        getDialog()?.show()
    }

    private fun closeDialog(action: Int) {
        getDialog()?.dismiss()
        // This runs after dismiss, so the callback finds the dialog already closed; with no
        // listener set, nothing is reported.
        closeCallBackListener?.onClose(action)
    }

    fun setCloseCallBack(closeCallBack: CloseCallBack) {
        this.closeCallBackListener = closeCallBack
    }
}
