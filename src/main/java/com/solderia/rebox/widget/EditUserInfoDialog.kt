/*
 * Shows a confirm dialog with two buttons that both close it and report which one was used. The
 * cancel icon sends action 0 and the OK button sends action 1, both through CloseCallBack.onClose.
 * The back key and outside taps are disabled, so those two buttons are the only ways out.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.solderia.rebox.R
import com.solderia.rebox.databinding.EditUserInfoDialogBinding

class EditUserInfoDialog(context: Context) : BaseDialog() {

    private var closeCallBackListener: CloseCallBack? = null

    companion object {
        private val TAG = "EditUserInfoDialog"

    }
    init {

        val mBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.edit_user_info_dialog,
                null,
                false
            ) as EditUserInfoDialogBinding
        val mDialog = Dialog(context, R.style.BaseDialogTheme)

        mDialog.setContentView(mBinding.root)
        mDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mDialog.window?.setGravity(Gravity.CENTER)
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(false)
        setDialog(mDialog)

        mBinding.ivDialogCancle.setOnClickListener {
            // 0 is the cancel code that onClose receives.
            closeDialog(0)
        }
        mBinding.btnDialogCustomOk.setOnClickListener {
            // 1 is the confirm code. Listeners must tell 0 and 1 apart themselves.
            closeDialog(1)
        }
    }

    fun showEditUserInfoDialog() {
        if(getDialog()?.isShowing == true) {
            getDialog()?.dismiss()
        }
        getDialog()?.show()
    }

    private fun closeDialog(action: Int) {
        // Dismisses first, then notifies, whether or not a listener is set.
        getDialog()?.dismiss()
        closeCallBackListener?.onClose(action)
    }

    interface CloseCallBack {
        fun onClose(action: Int)
    }

    fun setCloseCallBack(closeCallBack: CloseCallBack) {
        this.closeCallBackListener = closeCallBack
    }

}
