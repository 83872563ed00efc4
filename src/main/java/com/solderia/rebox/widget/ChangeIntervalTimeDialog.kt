/*
 * Shows a fixed-text modal dialog that reports the choice through CloseCallBack. The cancel icon
 * dismisses and calls onCancel, and confirm dismisses and calls onConfirm. Back presses and
 * outside touches are disabled, so callers hear only through these two paths.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solderia.rebox.R
import com.solderia.rebox.databinding.ChangeIntervalTimeTipDialogBinding

class ChangeIntervalTimeDialog(context: Context) : BaseDialog() {
    private val mBinding: ChangeIntervalTimeTipDialogBinding
    init {
        mBinding = DataBindingUtil.inflate<ChangeIntervalTimeTipDialogBinding>(
            LayoutInflater.from(context), R.layout.change_interval_time_tip_dialog, null, false
        )

        dialog = Dialog(context, R.style.BaseDialogTheme).apply {
            setContentView(mBinding.getRoot())
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setGravity(Gravity.CENTER)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        mBinding.ivDialogCancle.setOnClickListener { v ->
            dialog?.dismiss()
            closeCallBackListener?.onCancel()

        }
        mBinding.btnDialogCustomOk.setOnClickListener { v ->
            dialog?.dismiss()
            closeCallBackListener?.onConfirm()
        }
    }

    /**
     * An already visible dialog is dismissed first, then shown again.
     */
    fun showChangeIntervalTimeDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
        dialog?.show()
    }

    /**
     * This initializer runs after the init block and sets the field to null, which is harmless
     * because the click lambdas read the field only when clicked.
     */
    private var closeCallBackListener: CloseCallBack? = null
    fun setCloseCallBack(closeCallBack: CloseCallBack) {
        this.closeCallBackListener = closeCallBack
    }

    interface CloseCallBack {
        fun onCancel()
        fun onConfirm()
    }

    companion object {
        private const val TAG = "ChangeIntervalTimeDialog"
    }
}
