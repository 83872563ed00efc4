/*
 * Shows a non-cancelable notice with a title and body supplied by the caller, and signals once it
 * is closed. Creating the object inflates the layout into a full-width Dialog and passes it to
 * setDialog; the show and close paths get it back through getDialog. Unlike the other dialogs
 * here, both the ivDialogCancle icon and btnDialogCustomOk lead to the same closeDialog. So
 * onClose takes no argument and cannot tell which one was pressed.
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
import com.solderia.rebox.databinding.GuidancemanualAppPermissionNeedpermissionDialogBinding

class PermissionTipDialog(context: Context) : BaseDialog() {

    interface CloseCallBack {
        fun onClose()
    }
    /**
     * This is optional and set through setCloseCallBack; if it is left null, closing only
     * dismisses the dialog.
     */
    private var closeCallBackListener: CloseCallBack? = null

    init {
        val binding: GuidancemanualAppPermissionNeedpermissionDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.guidancemanual_app_permission_needpermission_dialog, null, false)
        val dialog = Dialog(context, R.style.BaseDialogTheme)
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        // Neither the back key nor outside taps close the dialog, which leaves the two clickable
        // views as the user's way out.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        setDialog(dialog)
        binding.ivDialogCancle.setOnClickListener {
            closeDialog()
        }
        binding.btnDialogCustomOk.setOnClickListener {
            closeDialog()
        }
    }
    fun showTipNeedPermissionDialog(title: String, content: String) {
        val openDialog = getDialog()
        if (openDialog != null) {
            // A visible dialog is dismissed first; its texts are then replaced and it is shown
            // again.
            if (openDialog.isShowing) {
                getDialog()?.dismiss()
            }
        }
        val tvTitle = getDialog()?.findViewById<TextView>(R.id.tv_title) //标题
        tvTitle?.text = title
        val tvContent = getDialog()?.findViewById<TextView>(R.id.tv_content) //内容
        tvContent?.text = content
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
