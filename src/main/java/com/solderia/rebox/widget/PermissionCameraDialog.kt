/*
 * Builds one non-cancelable permission dialog when the object is created, then lets the caller
 * show it and learn which of its two buttons closed it. The init block inflates the layout, sizes
 * the window and passes the Dialog to setDialog. Later, showOpenCameraDialog and closeDialog get
 * it back through getDialog. A click first dismisses the dialog and only then reports 0 or 1 to
 * the registered CloseCallBack, so setCloseCallBack should be called before the user can tap.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.solderia.rebox.R
import com.solderia.rebox.databinding.DialogPermissionBinding

class PermissionCameraDialog(context: Context) : BaseDialog() {

    interface CloseCallBack {
        fun onClose(action: Int)
    }
    /**
     * Stays null until setCloseCallBack runs; while it is null, clicks still dismiss the dialog
     * but report nothing.
     */
    private var closeCallBackListener: CloseCallBack? = null

    init {
        val binding: DialogPermissionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_permission, null, false)
        val dialog = Dialog(context, R.style.BaseDialogTheme)
        dialog.setContentView(binding.root)
        val screenWidth = context.resources.displayMetrics.widthPixels
        val windowManager = dialog.window
        if (windowManager != null) {
            val layoutParams = windowManager.attributes
            // The width is 85% of the screen width in pixels, truncated to an Int: a 1000 px
            // screen gives 850.
            layoutParams.width = (screenWidth * 0.85).toInt()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            windowManager.attributes = layoutParams
            windowManager.setGravity(Gravity.CENTER)
        }
        // The back key and outside taps are both blocked, so a user-driven close goes through the
        // two buttons and therefore reaches the callback.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        setDialog(dialog)
        binding.tvUiCancel.setOnClickListener {
            closeDialog(0)
        }
        binding.tvUiConfirm.setOnClickListener {
            closeDialog(1)
        }
    }
    fun showOpenCameraDialog() {
        val openDialog = getDialog()
        if (openDialog != null) {
            // A dialog that is already visible is dismissed and then shown again rather than left
            // as it is.
            if (openDialog.isShowing) {
                getDialog()?.dismiss()
            }
        }
        getDialog()?.show()
    }

    private fun closeDialog(action: Int) {
        getDialog()?.dismiss()
        closeCallBackListener?.onClose(action)
    }

    fun setCloseCallBack(closeCallBack: CloseCallBack) {
        this.closeCallBackListener = closeCallBack
    }
}
