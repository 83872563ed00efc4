/*
 * Process-wide singleton that holds a pretty-printing Gson and shows a temperature reminder dialog
 * over the top activity. The dialog is kept in a field, so a call made while it is still showing
 * is ignored.
 */
package com.solderia.rebox.base

import android.app.Dialog
import com.blankj.utilcode.util.ActivityUtils
import com.solderia.rebox.R
import com.solderia.rebox.widget.dialog.DialogUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class Global {
    private var lastShowTime: Long = 0
    val gson: Gson = GsonBuilder().setPrettyPrinting().create()

    private var temperatureReminderDialog: Dialog? = null

    fun showTemperatureReminderDialog(body: String) {
        // Without a top activity there is nothing to attach the dialog to, so the call returns
        // silently.
        val currentActivity =
            ActivityUtils.getTopActivity() ?: return
        if (temperatureReminderDialog != null && temperatureReminderDialog?.isShowing == true) {
            return
        }

        temperatureReminderDialog = DialogUtils.showDialogTitleAndOneButton(
            currentActivity,
            currentActivity.getString(R.string.common_tip),
            body,
            currentActivity.getString(R.string.known),
            object : DialogUtils.DialogClickListener {
                override fun onYes() {
                }

                override fun onNo() {
                }
            }
        ).apply {
            setCanceledOnTouchOutside(false)
            setCanceledOnTouchOutside(true)
            show()
        }
    }

    companion object {
        /**
         * 单例模式
         */
        val instance: Global by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            Global()
        }
    }
}
