/*
 * Handles the skip button like cancel and resumes the waiting coroutine with false. The isActive
 * check stops a cancelled or already-resumed continuation from being resumed again.
 */
package com.solderia.rebox.main.mine.activity

import android.app.Dialog
import android.view.View

import kotlinx.coroutines.CancellableContinuation

private class FirmwareUpdateSkipClickListener(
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
