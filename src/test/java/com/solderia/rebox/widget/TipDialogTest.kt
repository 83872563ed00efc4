/*
 * Shows a CommonTipDialog over a bare AppCompatActivity and checks that it shows its message and
 * button text. It also checks that a tap on the confirm button reports action 1 through the close
 * callback and closes the dialog.
 */
package com.solderia.rebox.widget

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.solderia.rebox.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/**
 * A tip dialog whose binding had no Impl, inflated through DataBindingUtil and the app's mapper.
 */
@RunWith(AndroidJUnit4::class)
class TipDialogTest {
    @Test
    fun tipDialogShowsItsTextAndReportsTheConfirm() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Starts at -1, so the later check for 1 proves that the callback really ran.
        var action = -1
        CommonTipDialog(activity).apply {
            setCloseCallBack(object : CommonTipDialog.CloseCallBack {
                override fun onClose(action_: Int) {
                    action = action_
                }
            })
            showCommonTipDialog("体温计已断开连接", "重新连接")
        }

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("体温计已断开连接", dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        val ok = dialog.findViewById<TextView>(R.id.btn_dialog_custom_ok)
        assertEquals("重新连接", ok.text.toString())
        // performClick runs the button's click handling as a tap would, which should call onClose
        // and dismiss the dialog.
        ok.performClick()
        assertEquals(1, action)
        assertFalse(dialog.isShowing)
    }
}
