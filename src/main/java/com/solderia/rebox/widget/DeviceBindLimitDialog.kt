/*
 * Shows a centered, non-cancelable dialog from the bind_device_limit_dialog layout with two exits
 * reported through CloseCallBack. The close icon goes through closeDialog and calls onClose, while
 * the OK button dismisses and calls onDeleteOtherDevices instead, so each button reaches only one
 * of the two callbacks. In both paths the dialog is dismissed before the listener runs.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solderia.rebox.R
import com.solderia.rebox.databinding.BindDeviceLimitDialogBinding

class DeviceBindLimitDialog (context: Context) : BaseDialog() {

    companion object {
        private const val TAG = "DeviceBindLimitDialog"
    }

    private var closeCallBackListener: CloseCallBack? = null

    /**
     * 初始化dialog
     */
    init {

        // The cast supplies the binding type that DataBindingUtil.inflate needs to infer its
        // generic result.
        val mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bind_device_limit_dialog, null, false) as BindDeviceLimitDialogBinding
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
        mBinding.btnDialogCustomOk.setOnClickListener {
            getDialog()?.dismiss()
            closeCallBackListener?.onDeleteOtherDevices()
        }
    }

    /**
     * 展示dialog
     */
    fun showDeviceBindLimitDialog(){
        // A second show while visible dismisses first, then shows again.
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
     * 定义回调：关闭dialog及删除其他设备的回调
     */
    interface CloseCallBack{
        //关闭dialog的回调
        fun onClose()

        //删除其他绑定设备
        fun onDeleteOtherDevices()
    }

    fun setCloseCallBack(closeCallBack: CloseCallBack){
        closeCallBackListener = closeCallBack
    }

}
