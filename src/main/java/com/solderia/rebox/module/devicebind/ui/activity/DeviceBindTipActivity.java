/*
 * Intro screen for probes that leads into binding. On each resume it checks location permissions,
 * plus the scan, advertise and connect Bluetooth permissions on Android 12 and above, and only
 * shows a toast if any is missing. The add button opens DeviceBindAddTabActivity when
 * PermissionsUtil reports the permission step as done or all notifications as enabled; otherwise
 * it records the step as done and opens PermissionTipActivity. The back icon and the back key both
 * lead to TemperatureMainActivity.
 */
package com.solderia.rebox.module.devicebind.ui.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.common.utils.PermissionsUtil;
import com.solderia.rebox.main.mine.activity.permission.PermissionTipActivity;
import com.solderia.rebox.module.mainpage.ui.activity.TemperatureMainActivity;
import com.hjq.toast.ToastUtils;
import com.brinerex.ap.refresh_ble_sdk.utils.PermissionCheckUtil;

/**
 * 描述: 探头介绍
 **/

public class DeviceBindTipActivity extends AppActivity {
    private Button btn_devicebind_add;
    private ImageView ivDevicebindBack;

    @Override
    protected int getLayoutId() {
        return R.layout.devicebind_tip_activity;
    }

    @Override
    protected void initView() {
        btn_devicebind_add = findViewById(R.id.btn_devicebind_add);
        ivDevicebindBack = findViewById(R.id.iv_devicebind_back);
        setOnClickListener(btn_devicebind_add, ivDevicebindBack);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // fine ends true only when fine and coarse location, and on API 31 and above all three
        // Bluetooth permissions, are granted.
        boolean fine = PermissionCheckUtil.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean ACCESS_COARSE_LOCATION = PermissionCheckUtil.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        fine = fine && ACCESS_COARSE_LOCATION;
        // 蓝牙权限 适配 Android 12
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean BLUETOOTH_SCAN = PermissionCheckUtil.checkPermission(this, Manifest.permission.BLUETOOTH_SCAN);
            boolean BLUETOOTH_ADVERTISE = PermissionCheckUtil.checkPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE);
            boolean BLUETOOTH_CONNECT = PermissionCheckUtil.checkPermission(this, Manifest.permission.BLUETOOTH_CONNECT);

            fine = fine && BLUETOOTH_SCAN;
            fine = fine && BLUETOOTH_ADVERTISE;
            fine = fine && BLUETOOTH_CONNECT;
            // Both branches only warn with a toast; nothing is requested here, so the toast
            // repeats on every resume until the permissions are granted elsewhere.
            if (!fine) {
                ToastUtils.show("请授予蓝牙权限！");
            }
        } else {
            if (!fine) {
                ToastUtils.show("请授予蓝牙权限！");
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_devicebind_add) {
            // Either condition lets the user go straight to binding, and this screen is finished.
            if (PermissionsUtil.getInstance().isCheckedPermissions2() || PermissionsUtil.checkHaveAllNotifications()) {
                startActivity(DeviceBindAddTabActivity.class);
                finish();
            } else {
                // The flag is set before the tip screen opens, so later taps read it through
                // isCheckedPermissions2.
                PermissionsUtil.getInstance().setCheckedPermissions2(true);
                startActivity(PermissionTipActivity.class);
            }
        } else if (id == R.id.iv_devicebind_back) {
            // The back icon opens the main screen and finishes this one.
            startActivity(TemperatureMainActivity.class);
            finish();
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key also opens the main screen and consumes the event, so the default back
        // handling never runs; unlike the back icon, it does not call finish here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            startActivity(TemperatureMainActivity.class);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
