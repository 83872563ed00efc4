/*
 * Shows a full-width success dialog that the user cannot dismiss with back or an outside tap, and
 * that closes after 3000 ms or when its cancel icon is tapped. A main-looper Handler holds the
 * delayed close task: showDeviceBindSuccessDialog posts it, the icon removes it before closing,
 * and destroy removes it and dismisses. The icon reports through onClose and the timer through
 * onAutoClose.
 */
package com.solderia.rebox.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.solderia.rebox.R
import com.solderia.rebox.databinding.BindDeviceSuccessDialogBinding

class DeviceBindSuccessDialog(context: Context) : BaseDialog() {


    /**
     * Optional. With none set, both close paths still dismiss but report nothing.
     */
    private var closeCallBackListener: CloseCallBack? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main thread because the handler uses the main looper. It dismisses only when the
     * context is an Activity that is neither finishing nor destroyed, but it calls onAutoClose in
     * every case. Exceptions from dismiss are printed and swallowed, so the callback still runs.
     */
    private val autoCloseRunnable = Runnable {
        // 自动关闭弹窗（不触发onClose回调）
        if ((context as? Activity)?.let { !it.isFinishing && !it.isDestroyed } == true) {
            try {
                dialog?.takeIf { it.isShowing }?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        closeCallBackListener?.onAutoClose()
    }

    companion object {
        private val TAG = "DeviceBindSuccessDialog"

    }
    init {

        val mBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.bind_device_success_dialog,
                null,
                false
            ) as BindDeviceSuccessDialogBinding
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
            // Removes the pending timer first, so onAutoClose cannot follow this manual close.
            handler.removeCallbacks(autoCloseRunnable)
            closeDialog()
        }
    }

    fun showDeviceBindSuccessDialog() {
        if (getDialog()?.isShowing == true) {
            getDialog()?.dismiss()
        }
        getDialog()?.show()
        // Each call posts another 3000 ms task and does not remove a pending one from an earlier
        // call.
        handler.postDelayed(autoCloseRunnable, 3000)
    }

    private fun closeDialog() {
        getDialog()?.dismiss()
        closeCallBackListener?.onClose()
    }

    interface CloseCallBack {
        fun onClose()
        fun onAutoClose()
    }

    fun setCloseCallBack(closeCallBack: CloseCallBack) {
        this.closeCallBackListener = closeCallBack
    }


    fun destroy() {
        // Removes the timer before dropping the dialog, so the task cannot run against a torn-down
        // screen.
        handler.removeCallbacks(autoCloseRunnable)
        if (getDialog()?.isShowing == true) {
            getDialog()?.dismiss()
        }
        setDialog(null)
    }
}
