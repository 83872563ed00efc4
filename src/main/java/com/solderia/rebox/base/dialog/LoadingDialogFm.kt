/*
 * Shows a loading dialog fragment with an image that spins without end and a text line holding the
 * current message. The message is kept in a field, so text set before the view exists is applied
 * in onCreateView; once the view is gone, updateMsg only stores it. The animator and binding live
 * from onCreateView to onDestroyView, which stops the spin and drops both. A callback set by the
 * caller runs from onDismiss, after the fragment's own dismiss handling.
 */
package com.solderia.rebox.base.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.DialogFragment
import com.solderia.rebox.R
import com.solderia.rebox.databinding.DialogLoadingLayoutBinding

/**
 * Loading dialog: a turning ring with a message. The message can change while it shows; the
 * dismiss callback runs however the dialog goes away (dismiss or the user cancelling it).
 */
class LoadingDialogFm(private var message: String = "") : DialogFragment() {
    private var binding: DialogLoadingLayoutBinding? = null
    private var animator: ObjectAnimator? = null
    private var onDismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar, in the shared dialog theme; set in onCreate so it is in place before the
        // dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogLoadingLayoutBinding.inflate(inflater, container, false)
        binding = b
        // Applies a message that was set before the view existed.
        updateMsg(message)
        // One full turn every 1000 ms at a steady rate, repeated forever and started together with
        // the view.
        animator = ObjectAnimator.ofFloat(b.animIv, View.ROTATION, 0f, 360f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
        return b.root
    }

    fun updateMsg(msg: String) {
        message = msg
        // An empty message never replaces the shown text, so the layout's own text or the last
        // message stays.
        if (msg.isNotEmpty()) {
            binding?.msgtext?.text = msg
        }
    }

    fun setOnDismissCallback(callback: () -> Unit) {
        onDismissCallback = callback
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onDestroyView() {
        // Cancelled here so the endless animator stops along with the view it turns.
        animator?.cancel()
        animator = null
        binding = null
        super.onDestroyView()
    }
}
