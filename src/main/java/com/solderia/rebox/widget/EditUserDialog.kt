/*
 * Shows a dialog with a single name input. The OK button passes the typed text to
 * CloseCallBack.onClose, and the cancel icon only dismisses. The binding is kept as a field so
 * that setHintText can change the input's hint after construction.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.solderia.rebox.R
import com.solderia.rebox.databinding.EditUserDialogBinding

class EditUserDialog(context: Context) : BaseDialog() {

    private var closeCallBackListener: CloseCallBack? = null
    /**
     * Kept beyond init because setHintText and the OK listener both read the input view.
     */
    private val mBinding: EditUserDialogBinding

    companion object {
        private val TAG = "EditUserDialog"
    }
    init {

        mBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.edit_user_dialog,
                null,
                false
            ) as EditUserDialogBinding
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
            // Dismisses only, so the callback never hears about a cancel.
            getDialog()?.dismiss()
        }
        mBinding.btnDialogCustomOk.setOnClickListener {
            // Reads the text at tap time. It can be an empty string, and it is passed on as-is
            // without trimming or checks.
            closeDialog(mBinding.etTestuserInputname.text.toString())
        }
    }

    fun setHintText(hintText: String) {
        // Changes only the hint. Typed text stays in the same binding between shows.
        mBinding.etTestuserInputname.hint = hintText
    }

    fun showEditUserDialog() {
        if(getDialog()?.isShowing == true) {
            getDialog()?.dismiss()
        }
        getDialog()?.show()
    }

    private fun closeDialog(text: String) {
        // Dismisses before notifying, so the listener sees the dialog already closed.
        getDialog()?.dismiss()
        closeCallBackListener?.onClose(text)
    }

    interface CloseCallBack {
        fun onClose(text: String)
    }

    fun setCloseCallBack(closeCallBack: CloseCallBack) {
        this.closeCallBackListener = closeCallBack
    }

}
