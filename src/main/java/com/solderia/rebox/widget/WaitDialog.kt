/*
 * Inflates the wait layout into a themed dialog once, at construction, and leaves show() only to
 * display it and the base class to close it.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.solderia.rebox.R
import com.solderia.rebox.databinding.CommonWaitDialogBinding

/**
 * Plain wait dialog ("请稍候…"); closed through dismissDialog.
 */
class WaitDialog(context: Context) : BaseDialog() {

    init {
        val binding: CommonWaitDialogBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.common_wait_dialog, null, false
        )
        dialog = Dialog(context, R.style.BaseDialogTheme).apply {
            setContentView(binding.root)
            // Outside taps do not close it, but the back key still can, since the dialog stays
            // cancelable.
            setCanceledOnTouchOutside(false)
        }
    }

    fun show() {
        dialog?.show()
    }
}
