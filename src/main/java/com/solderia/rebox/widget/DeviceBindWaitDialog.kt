/*
 * Shows a small centered wait dialog that wraps its content in both directions. Unlike the other
 * dialogs here, the back key or a tap outside dismisses it, and nothing is reported when that
 * happens. Callers pair showWaitDialog with closeDialog.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.solderia.rebox.R
import com.solderia.rebox.databinding.DevicebindWaitDialogBinding

class DeviceBindWaitDialog(context: Context) : BaseDialog() {


    companion object {
        private val TAG = "DeviceBindWaitDialog"

    }
    init {

        val mBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.devicebind_wait_dialog,
                null,
                false
            ) as DevicebindWaitDialogBinding
        val mDialog = Dialog(context, R.style.BaseDialogTheme)

        mDialog.setContentView(mBinding.root)
        mDialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mDialog.window?.setGravity(Gravity.CENTER)
        // Cancelable on purpose, so the user can leave the wait without any callback firing.
        mDialog.setCancelable(true)
        mDialog.setCanceledOnTouchOutside(true)
        setDialog(mDialog)
    }

    fun showWaitDialog() {
        // Dismissing first makes a repeated call re-show the dialog instead of stacking a second
        // show.
        if (getDialog()?.isShowing == true) {
            getDialog()?.dismiss()
        }
        getDialog()?.show()
    }

    fun closeDialog() {
        getDialog()?.dismiss()
    }
}
