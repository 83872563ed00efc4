/*
 * Shows a screen with one button that opens the system permission page for fine and coarse
 * location through XXPermissions and then finishes the activity. Back key events are consumed with
 * a long toast, so the back key cannot close the screen.
 */
package com.solderia.rebox.main.mine.activity.permission

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatButton
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class AppGetPermissionFailActivity: Activity() {

    private var btnPermissionApply: AppCompatButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.guidancemanual_app_get_permission_fail_activity)
        btnPermissionApply = findViewById(R.id.btn_permission_apply)
        initClickListener()
    }

    private fun initClickListener() {
        btnPermissionApply?.setOnClickListener {
            toSettingPage(
                this,
                arrayOf(
                    Permission.ACCESS_FINE_LOCATION,
                    Permission.ACCESS_COARSE_LOCATION))
            // Finishing right after the launch means that returning from the settings page lands
            // on the previous screen, not on this one.
            this.finish()
        }
    }

    private fun toSettingPage(activity: Activity, permissions: Array<String>) {
        XXPermissions.startPermissionActivity(activity, permissions)
    }

    /**
     * Returns true for every KEYCODE_BACK event, both press and release, so super never handles
     * back and a toast is requested for each event.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK){
            ToastUtils.showLong("请按照本页提示信息，设置权限！")
            return true
        }
        return super.dispatchKeyEvent(event)
    }


}
