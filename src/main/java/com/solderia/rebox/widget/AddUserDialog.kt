/*
 * Builds a centered dialog with a text input and two buttons that back press and outside taps
 * cannot dismiss, and reports the choice through a CloseCallBack set by the caller. The dialog is
 * created once in init and stored with setDialog, so showAddUserDialog and closeDialog reuse the
 * same instance. Pressing a button only notifies the callback and leaves the dialog open until
 * closeDialog is called.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solderia.rebox.R
import com.solderia.rebox.databinding.AddTestUserDialogBinding

class AddUserDialog(context: Context) : BaseDialog() {

    companion object {
        private const val TAG = "AddUserDialog"
    }

    private val mBinding: AddTestUserDialogBinding

    init {
        //加载视图，并设置视图绑定到dialog中
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.add_test_user_dialog,
            null,
            false
        )
        val dialog = Dialog(context, R.style.BaseDialogTheme)
        dialog.setContentView(mBinding.root)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        // Back press and outside taps are ignored, so within this class the dialog is closed
        // through closeDialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)//设置是否可以点击空白区消失
        setDialog(dialog)

        // No reports action 0 with an empty name; Yes reports action 1 with the current input
        // text, which may itself be empty.
        mBinding.btNo.setOnClickListener {
            clickDialog(0, "")
        }
        mBinding.btYes.setOnClickListener {
            clickDialog(1, mBinding.etInput.text.toString())
        }

    }

    fun showAddUserDialog(hintText: String = "") {
        // A dialog that is already showing is dismissed and shown again. A non-empty hint replaces
        // the old one, while an empty hint leaves the previous hint in place.
        if (getDialog() != null && getDialog()!!.isShowing) {
            getDialog()?.dismiss()
        }
        if (hintText.isNotEmpty()) {
            mBinding.etInput.hint = hintText
        }
        getDialog()?.show()
    }

    private fun clickDialog(action: Int, testUserName: String) {
        // With no callback set, button clicks do nothing.
        closeCallBackListener?.onClose(action, testUserName)
    }

    private var closeCallBackListener: CloseCallBack? = null

    fun setCloseCallBack(closeCallBack: CloseCallBack) {
        this.closeCallBackListener = closeCallBack
    }

    fun closeDialog() {
        getDialog()?.dismiss()
    }

    interface CloseCallBack {
        fun onClose(action: Int, testUserName: String)
    }
}
