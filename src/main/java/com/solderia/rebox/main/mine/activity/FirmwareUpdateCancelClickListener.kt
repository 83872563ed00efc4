/*
 * Handles the cancel button of a firmware update dialog. It dismisses the dialog if showing,
 * re-enables the update controls, hides the progress popup and resumes the waiting coroutine with
 * false.
 */
package com.solderia.rebox.main.mine.activity

import android.app.Dialog
import android.view.View

import kotlinx.coroutines.CancellableContinuation

private class FirmwareUpdateCancelClickListener(
    private val dialog: Dialog,
    private val activity: FirmwareUpdateActivity,
    private val cont: CancellableContinuation<Boolean>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (dialog.isShowing) dialog.dismiss()
        activity.setUpdateInteractionState(true)
        activity.hideProgress()
        if (cont.isActive) cont.resumeWith(Result.success(false))
    }
}
