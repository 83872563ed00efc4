package com.solderia.rebox.widget

import android.app.Dialog

/**
 * False until a subclass creates the dialog.
 */
open class BaseDialog {
    var dialog: Dialog? = null

    open val isDialogShowing: Boolean
        get() = dialog != null && dialog?.isShowing ?: false

    fun dismissDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

}
