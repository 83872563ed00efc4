/*
 * Shows a centered, non-cancelable dialog from the bind_device_fail_dialog layout whose only exit
 * is the close icon. The binding is kept only inside init, since nothing touches its views after
 * the click listener is set. Closing, from the icon or from a direct closeDialog call, dismisses
 * first and then calls the listener's onClose.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solderia.rebox.R
import com.solderia.rebox.databinding.BindDeviceFailDialogBinding

class DeviceBindFailDialog(context: Context) : BaseDialog() {

    companion object {
        private const val TAG = "DeviceBindFailDialog"
    }

    private var closeCallBackListener: CloseCallBack? = null

    /**
     * 初始化dialog
     */
    init {
        val mBinding: BindDeviceFailDialogBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.bind_device_fail_dialog, null, false)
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
            closeDialog()
        }
    }

    /**
     * 展示dialog
     */
    fun showDeviceBindFailDialog(){
        // Dismisses first when already showing, then shows it again.
        if (null!=getDialog()&&getDialog()!!.isShowing){
            getDialog()?.dismiss()
        }
        getDialog()?.show()
    }

    /**
     * 关闭dialog
     */
    fun closeDialog(){
        getDialog()?.dismiss()
        closeCallBackListener?.onClose()
    }

    /**
     * 定义回调：关闭dialog的回调
     */
    interface CloseCallBack{
        //关闭dialog的回调
        fun onClose()
    }

    /**
     * Holds one listener, and a later call replaces it; without one, closing still dismisses.
     */
    fun setCloseCallBack(closeCallBack: CloseCallBack){
        closeCallBackListener = closeCallBack
    }

}
