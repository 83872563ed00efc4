/*
 * Shows one Bluetooth device's name and connection state and offers connect/disconnect, device
 * settings and delete actions. The device arrives as a BleCore in the intent and is read again on
 * every resume. A receiver registered in onCreate and removed in onDestroy refreshes the state
 * display when a GATT connect or disconnect broadcast names this device's MAC. Connecting and
 * disconnecting go through ApiConfig.bleService, and the displayed state comes from the BleCore's
 * connection state, where 1 means connected.
 */
package com.solderia.rebox.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.DeviceSetttingActivity;
import com.solderia.rebox.Model.BleCore;
import com.solderia.rebox.Model.DeviceType;
import com.solderia.rebox.R;
import com.solderia.rebox.Utils.ToastUtils;
import com.solderia.rebox.config.ApiConfig;

public class PreDeviceSettingActivity extends BaseActivity {

    private BleCore bleCore;
    private DeviceType deviceType;

    private ImageView statusIcon;
    private TextView nameText;
    private TextView statusText;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives broadcasts for the
     * activity's whole life, not only while it is resumed.
     */
    private BroadcastReceiver stateReceiver = new DeviceStateReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427399);

        nameText = (TextView) findViewById(R.id.tv_name);
        statusText = (TextView) findViewById(R.id.tv_status);
        statusIcon = (ImageView) findViewById(R.id.iv_status);

        registerStateReceiver();
    }

    private void registerStateReceiver() {
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("zg.bluetooth.ACTION_GATT_CONNECTED");
        actionFilter.addAction("zg.bluetooth.ACTION_GATT_DISCONNECTED");

        registerReceiver(stateReceiver, actionFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device is read again on every resume. If it is missing, the toast is shown and the
        // screen closes.
        bleCore = (BleCore) getIntent().getSerializableExtra("DEVICE_TYPE");

        if (bleCore == null) {
            ToastUtils.show("没有要显示的设备！");
            finish();
            return;
        } else {
            deviceType = bleCore.getDeviceType();
        }
        // Shows the type's Chinese name, so bleCore must carry a device type at this point.
        nameText.setText(deviceType.getDeviceNameZh());
        refreshConnectionState();
    }

    private void refreshConnectionState() {
        // Any state other than 1 is shown as not connected, with the matching icon.
        if (bleCore.getConnectionState() == 1) {
            statusText.setText("已连接");
            statusIcon.setImageResource(2131558485);
        } else {
            statusText.setText("未连接");
            statusIcon.setImageResource(2131558484);
        }
    }

    /**
     * Toggles by the current state: a connected device is disconnected, and any other state gets a
     * connect request. The display is refreshed by the receiver when the broadcast arrives, not
     * here.
     */
    public void onConnectStateChange(View view) {
        if (bleCore.getConnectionState() == 1) {
            ApiConfig.bleService.disconnect(bleCore.getMac());
        } else {
            ApiConfig.bleService.connect(bleCore.getMac());
        }
    }

    public void toDeviceSetting(View view) {
        Intent intent = new Intent(this, DeviceSetttingActivity.class);
        // Forwards the same BleCore under the BLE_DEVICE key.
        intent.putExtra("BLE_DEVICE", bleCore);
        startActivity(intent);
    }

    public void toSupportCenter(View view) {
        ToastUtils.show("还没有支持中心页面");
    }

    public void onHareWareUpdate(View view) {
        ToastUtils.show("还没有升级中心页面");
    }

    public void onDeleteDevice(View view) {
        // Delete disconnects by MAC and closes the screen.
        ApiConfig.bleService.disconnect(bleCore.getMac());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(stateReceiver);
    }

    private class DeviceStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Broadcasts for other devices are ignored. The DEVICE_ADDRESS extra must be present,
            // and it is compared case-insensitively with the trimmed stored MAC.
            final String deviceMac = intent.getStringExtra("DEVICE_ADDRESS");
            if(!deviceMac.equalsIgnoreCase(bleCore.getMac().trim()))
                return;
            switch (action) {
                case "zg.bluetooth.ACTION_GATT_CONNECTED":
                case "zg.bluetooth.ACTION_GATT_DISCONNECTED":
                    refreshConnectionState();
                    break;
                default:
                     /* 不管 */
            }
        }
    }
}
