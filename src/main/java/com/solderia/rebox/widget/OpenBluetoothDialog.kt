/*
 * Shows a centred, full-width, non-cancelable prompt about Bluetooth and reports which of its two
 * controls closed it. The Dialog is built in init and handed to BaseDialog through setDialog, and
 * the other methods reach it through getDialog. Tapping the cancel icon reports 0 and tapping the
 * OK button reports 1 to the CloseCallBack, each after the dialog is dismissed.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solderia.rebox.R
import com.solderia.rebox.databinding.CommonNoOpenBuletoothTipDialogBinding

class OpenBluetoothDialog(context: Context) : BaseDialog() {

    companion object {
        private const val TAG = "OpenBluetoothDialog"
    }

    private var closeCallBackListener: CloseCallBack? = null

    init {
        val binding = DataBindingUtil.inflate<CommonNoOpenBuletoothTipDialogBinding>(
            LayoutInflater.from(context),
            R.layout.common_no_open_buletooth_tip_dialog, null, false
        )

        val dialog = Dialog(context, R.style.BaseDialogTheme)
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        // Back presses and outside taps are ignored, so only the two controls can close the
        // dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        setDialog(dialog)

        binding.ivDialogCancle.setOnClickListener{
            closeDialog(0)
        }
        binding.btnDialogCustomOk.setOnClickListener{
            closeDialog(1)
        }

    }


    /**
     * If the dialog is already showing, it is dismissed and shown again rather than opened twice.
     */
    fun showOpenBluetoothDialog() {
        if (getDialog() != null && getDialog()!!.isShowing) {
            getDialog()!!.dismiss()
        }
        getDialog()?.show()
    }


    /**
     * The dialog is dismissed before the callback runs, so the listener sees it already closed.
     */
    private fun closeDialog(action: Int) {
        getDialog()?.dismiss()
        closeCallBackListener?.onClose(action)
    }


    fun setCloseCallBack(closeCallBack: CloseCallBack) {
        closeCallBackListener = closeCallBack
    }

    interface CloseCallBack {
        fun onClose(action: Int)
    }

}
