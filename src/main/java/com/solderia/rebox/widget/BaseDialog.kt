package com.solderia.rebox.widget

import android.app.Dialog

/**
 * False until a subclass creates the dialog.
 */
open class BaseDialog {
    @get:JvmName("dialogField")
    @set:JvmName("dialogField")
    var dialog: Dialog? = null

    @get:JvmName("dialogShowing")
    val isDialogShowing: Boolean
        get() = dialog != null && dialog?.isShowing ?: false

    // Subclasses and callers also use the accessor form of the two properties.
    fun getDialog(): Dialog? = dialog

    fun setDialog(dialog: Dialog?) {
        this.dialog = dialog
    }

    fun isDialogShowing(): Boolean = isDialogShowing

    fun dismissDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

}
