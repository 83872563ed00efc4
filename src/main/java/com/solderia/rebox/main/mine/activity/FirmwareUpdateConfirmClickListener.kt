/*
 * Handles the confirm button: it dismisses the dialog, disables the update controls for the coming
 * update, hides the progress popup and resumes the waiting coroutine with true.
 */
package com.solderia.rebox.main.mine.activity

import android.app.Dialog
import android.view.View

import kotlinx.coroutines.CancellableContinuation

private class FirmwareUpdateConfirmClickListener(
    private val dialog: Dialog,
    private val activity: FirmwareUpdateActivity,
    private val cont: CancellableContinuation<Boolean>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (dialog.isShowing) dialog.dismiss()
        activity.setUpdateInteractionState(false)
        activity.hideProgress()
        if (cont.isActive) cont.resumeWith(Result.success(true))
    }
}
