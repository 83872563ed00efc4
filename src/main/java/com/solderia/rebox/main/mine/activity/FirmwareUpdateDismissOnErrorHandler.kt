/*
 * Error callback that only dismisses the given dialog if it is still showing.
 */
package com.solderia.rebox.main.mine.activity

import android.app.Dialog

private class FirmwareUpdateDismissOnErrorHandler(
    private val dialog: Dialog
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (dialog.isShowing) dialog.dismiss()
    }
}
