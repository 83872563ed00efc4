/*
 * Helpers that show or dismiss a dialog.
 */
package com.solderia.rebox.extensions

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window

fun Dialog.showNow() {
    if (!this.isShowing) {
        this.show()
    }
    // The window is sized after show(): full width, height fitted to the content, transparent
    // background.
    val window: Window? = this.window
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}

fun Dialog.safeShow() {
    // Does nothing when no owner activity is set. Otherwise it shows the dialog on the UI thread,
    // only if it is not already showing.
    ownerActivity?.runOnUiThread {
        if (!isShowing) {
            show()
        }
    }
}

fun Dialog.safeDismiss() {
    ownerActivity?.runOnUiThread {
        if (isShowing) {
            dismiss()
        }
    }
}
