/*
 * Shows a fixed notice dialog with one OK button that cannot be cancelled. The constructor
 * inflates and configures it, showRegisterSuccessDialog displays it, and the button dismisses it
 * before calling the optional CloseCallBack.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solderia.rebox.R
import com.solderia.rebox.databinding.LoginRegisterSuccessDialogBinding

class RegisterSuccessDialog(context: Context) : BaseDialog() {
	private var closeCallBackListener: CloseCallBack? = null

	init {
		val binding: LoginRegisterSuccessDialogBinding = DataBindingUtil.inflate(
			LayoutInflater.from(context),
			R.layout.login_register_success_dialog, null, false
		)
		dialog = Dialog(context, R.style.BaseDialogTheme)
		dialog!!.setContentView(binding.root)
		dialog!!.window?.setLayout(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
		)
		dialog!!.window?.setGravity(Gravity.CENTER)
		// Back presses and outside taps are ignored, so only the OK button closes the dialog.
		dialog!!.setCancelable(false)
		dialog!!.setCanceledOnTouchOutside(false)
		binding.btnDialogCustomOk.setOnClickListener { closeDialog() }
	}

	/**
	 * Dismisses a visible instance first, so repeated calls show a single dialog.
	 */
	fun showRegisterSuccessDialog() {
		if (null != dialog && dialog!!.isShowing) {
			dialog?.dismiss()
		}
		dialog?.show()
	}

	/**
	 * The callback fires only after the OK button is tapped, and only if one was registered.
	 */
	private fun closeDialog() {
		dialog?.dismiss()
		closeCallBackListener?.onClose()
	}


	fun setCloseCallBack(closeCallBack: CloseCallBack) {
		closeCallBackListener = closeCallBack
	}

	interface CloseCallBack {
		fun onClose()
	}

	companion object {
		private const val TAG = "AddUserDialog"
	}
}
