/*
 * Home screen that scans for Bluetooth LE devices for ten seconds, connects to the strongest one
 * found and switches its main button between rescanning and opening the measuring screen.
 * startScan checks the adapter, Bluetooth being on, location permission and GPS in that order, and
 * stops at the first failure with a toast or dialog. If all checks pass, scanCallback fills
 * scannedDevices during a background scan, and a delayed runnable picks the device with the
 * highest RSSI and hands it to BleManager and CommandDispatcher. connectState becomes CONNECTED
 * only in onResume, when BleManager reports a connected device, and updateActionIcon mirrors it. A
 * broadcast receiver and a CommandDispatcher callback react to connection events by showing the
 * failure page or closing the screen.
 */
package com.solderia.rebox.Activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Bean.CommonResponse;
import com.solderia.rebox.Model.BleCore;
import com.solderia.rebox.Model.DeviceType;
import com.solderia.rebox.NewWidget.CommandDispatcher;
import com.solderia.rebox.R;
import com.solderia.rebox.SearchBleActivity;
import com.solderia.rebox.Utils.AppInitUtils;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.LanguageUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.Utils.OverlayPermissionUtils;
import com.solderia.rebox.Utils.ShareUtils;
import com.solderia.rebox.Utils.TaskExecutor;
import com.solderia.rebox.Utils.ToastUtils;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.devices.BleManager;
import com.solderia.rebox.dialog.ConfirmDialog;
import com.solderia.rebox.dialog.MessageDialog;
import com.solderia.rebox.widget.RippleDiffusionView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * NORMAL means the action button rescans; CONNECTED means it opens MeasuringActivity.
     */
    enum ConnectState {NORMAL, CONNECTED}

    private ConnectState connectState = ConnectState.NORMAL;
    private ImageView accountButton, searchButton, dateButton, actionButton;
    private RippleDiffusionView rippleView;
    private TextView statusText;

    private BluetoothAdapter bluetoothAdapter = null;
    /**
     * MAC of the device picked by the last scan. startScan clears it, and the authorize dialog's
     * neutral button needs it to open the unauthorized measuring screen.
     */
    private String connectedMac;
    /**
     * Filled by scanCallback during a scan, cleared on the executor thread just before each scan
     * starts, and read by the timeout runnable.
     */
    private List<BleCore> scannedDevices = new ArrayList<>();
    /**
     * Zero means there is no recent back press, so dispatchKeyEvent lets the back key through.
     */
    private long lastBackPressTime = 0L;

    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
            LogUtils.debug("SEARCH_BLE", "device -> " + device.getName() + ", mac -> " + device.getAddress() + ", rssi -> " + rssi + " TargetDevice ->" + LanguageUtils.isTargetDevice(device.getName()));
            LogUtils.debug("SEARCH_BLE", "device -> NAME size() " + ApiConfig.deviceTypes.size());

            // Keeps only devices that LanguageUtils accepts as targets, and drops repeat
            // advertisements of a MAC already in the list, because the callback fires many times
            // per device.
            if (LanguageUtils.isTargetDevice(device.getName()) && !isDeviceScanned(device)) {
                BleCore ble = new BleCore();
                ble.setDeviceEn(device.getName());
                ble.setMac(device.getAddress());
                ble.setDevice(device);
                // Each new entry starts with the disconnected state text; the connection is made
                // only after the scan ends.
                ble.setDevicState("断开");
                DeviceType deviceType = matchDeviceType(device);
                ble.setDeviceType(deviceType);
                ble.setRssi(rssi);
                // The display name prefers the matched type's non-empty English name and falls
                // back to the advertised device name when no type matches.
                if (deviceType != null && deviceType.getDeviceNameEn() != null && deviceType.getDeviceNameEn().length() > 0) {
                    ble.setDevicName(deviceType.getDeviceNameEn());
                } else {
                    ble.setDevicName(device.getName());
                }
                scannedDevices.add(ble);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427397);

        // Views must be bound before startScan, which disables actionButton and drives rippleView
        // and statusText.
        bindViews();
        // 注册广播
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("HISTORY_DATA_DOWNLOAD_PERCENT");
        actionFilter.addAction("DEVICE_CONNECT_FAILED");
        actionFilter.addAction("CLOSE_SEARCH_ACTIVITY");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(actionReceiver, actionFilter);

        // DeviceCallback receives authorization, error and removal events from CommandDispatcher
        // until release is called in onDestroy.
        CommandDispatcher.getInstance().setCallback(new DeviceCallback());
        // initBluetooth must run first so that startScan sees the adapter, or null when the device
        // has no Bluetooth support.
        initBluetooth();
        startScan();
    }

    /**
     * 绑定UI
     */
    private void bindViews() {
        accountButton = (ImageView) findViewById(R.id.btn_account);
        searchButton = (ImageView) findViewById(R.id.btn_search);
        dateButton = (ImageView) findViewById(R.id.btn_date);
        actionButton = (ImageView) findViewById(R.id.btn_connect);
        rippleView = (RippleDiffusionView) findViewById(R.id.ripple_view);
        statusText = (TextView) findViewById(R.id.tv_connection_status);
        dateButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        accountButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    private void initBluetooth() {
        final BluetoothManager bleManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bleManager.getAdapter();

        // Only warns: the null adapter is stored, and startScan checks it again and stops.
        if (bluetoothAdapter == null) {
            Toast.makeText(this, 2131689524, Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting lets the first back press after returning to this screen go through.
        lastBackPressTime = 0;
        BleManager bleManager = BleManager.getInstance();

        // Only promotes the state to CONNECTED; an empty connected list leaves the current state
        // unchanged.
        if (bleManager.getConnectedDevices().size() > 0) {
            connectState = ConnectState.CONNECTED;
        }
        // 更新按钮图标
        updateActionIcon();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // Stays null for the connect button, whose handler starts any activity itself.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_account:
                intent = new Intent(this, AccountSettingActivity.class);
                break;
            case R.id.btn_search:
                intent = new Intent(this, SearchBleActivity.class);
                break;
            case R.id.btn_date:
                intent = new Intent(this, DatePickActivity.class);
                break;
            case R.id.btn_connect:
                onActionButtonClick();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void onActionButtonClick() {
        switch (connectState) {
            case NORMAL:
                startScan();
                break;
            case CONNECTED:
                Intent intent = new Intent(this, MeasuringActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void updateActionIcon() {
        switch (connectState) {
            case NORMAL:
                actionButton.setImageResource(2131558433);
                break;
            case CONNECTED:
                actionButton.setImageResource(2131558432);
                break;
        }
    }


    private void startScan() {
        // Forgets the previous selection and resets BleManager before any check, so even an
        // aborted scan leaves no device selected.
        connectedMac = null;
        CommandDispatcher.currentDevice = null;
        BleManager.getInstance().reset();
        // Only the timeout runnable below makes the button clickable again, after a scan that
        // actually started.
        actionButton.setClickable(false);

        if (bluetoothAdapter == null) {
            ToastUtils.showMessage(getString(2131689524));
            return;
        }

        // With Bluetooth off, confirming asks the system to enable it using request code 4099,
        // which onActivityResult handles; cancelling closes the screen.
        if (bluetoothAdapter.isEnabled() == false) {

            final ConfirmDialog openBLEDialog = new ConfirmDialog(this);
            openBLEDialog.setMessage(LanguageUtils.getString(2131689733));
            openBLEDialog.setConfirmButton(LanguageUtils.getString(2131689603), new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 4099);
                }
            });
            openBLEDialog.setCancelButton(LanguageUtils.getString(2131689531), new ConfirmDialog.NegativeListener() {
                @Override
                public void onNegative() {
                    finish();
                }
            });
            openBLEDialog.show();
            return;
        }

        // Android requires location permission for LE scan results, so scanning is not attempted
        // without it.
        boolean hasLocation = OverlayPermissionUtils.checkLocationPermission(this);
        if (!hasLocation) {
            ToastUtils.show(LanguageUtils.byLanguage("需要授予位置权限", "The location permission is needed in Android device."));
            return;
        }

        /*Android系统要求：APP搜索蓝牙设备的时候，必须要手机打开GPS，不然就不能搜索到！*/
        if (!AppInitUtils.isGpsEnabled()) {
            ToastUtils.show("GPS is closed, pls open");
            final ConfirmDialog openBLEDialog = new ConfirmDialog(this);
            openBLEDialog.setMessage(LanguageUtils.getString(2131689732));
            // Confirming opens the system location settings through AppInitUtils; cancelling
            // closes the screen.
            openBLEDialog.setConfirmButton(LanguageUtils.getString(2131689603), new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    AppInitUtils.openGpsSettings(NewMainActivity.this);
                }
            });
            openBLEDialog.setCancelButton(LanguageUtils.getString(2131689531), new ConfirmDialog.NegativeListener() {
                @Override
                public void onNegative() {
                    finish();
                }
            });
            openBLEDialog.show();
            return;
        }

        rippleView.setRippleColor(Color.rgb(92, 181, 217));
        rippleView.setStyle(RippleDiffusionView.Style.FILL);
        rippleView.start();

        //清空状态提示
        statusText.setText("");

        // The list is cleared on the executor thread right before startLeScan, so each scan starts
        // from an empty list.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                scannedDevices.clear();
                bluetoothAdapter.startLeScan(scanCallback);
            }
        });

        // The Handler binds to the calling thread, and every caller in this class runs on the UI
        // thread, so the runnable may touch views. It fires 10000 ms later and ends the scan
        // whatever was found.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetoothAdapter.stopLeScan(scanCallback);
                rippleView.stop();

                // With no device found, the failure text and BLEConnFailedActivity are shown, and
                // that page's result may trigger a rescan.
                if (scannedDevices.size() == 0) {
                    ToastUtils.showMessage(LanguageUtils.getString(2131689688));
                    statusText.setText(LanguageUtils.getString(2131689688));
                    showConnectFailed();
                    actionButton.setClickable(true);
                    connectState = ConnectState.NORMAL;
                } else if (scannedDevices.size() > 0) {
                    actionButton.setClickable(true);
                    connectState = ConnectState.NORMAL;
                    statusText.setText("1" + LanguageUtils.getString(2131689576));
                    statusText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    // Picks the strongest signal. Starting from Integer.MIN_VALUE ensures the
                    // first device is taken, and the strict > keeps the earliest of equal
                    // readings. For example, readings -70, -55 and -80 select the -55 device.
                    int rssi = Integer.MIN_VALUE;
                    BleCore coreTarget = null;
                    for (BleCore core : scannedDevices) {
                        if (core.getRssi() > rssi) {
                            coreTarget = core;
                            rssi = core.getRssi();
                        }
                    }
                    // The chosen device becomes the dispatcher's current device before connect is
                    // called. connectState stays NORMAL here, and only onResume switches it to
                    // CONNECTED.
                    connectedMac = coreTarget.getMac();
                    CommandDispatcher.currentDevice = coreTarget;
                    BleManager.getInstance().connect(coreTarget.getMac(), coreTarget, true);
                }
                updateActionIcon();
            }
        }, 10000);
    }

    /**
     * 判断扫描的设备是否已经在集合中
     */
    private boolean isDeviceScanned(BluetoothDevice device) {
        // MACs are compared case-insensitively, so the same address in different letter case
        // counts once.
        for (BleCore bleCore : scannedDevices) {
            if (bleCore.getMac().toLowerCase().equals(device.getAddress().toLowerCase())) {
                return true;
            }
        }

        return false;
    }

    private DeviceType matchDeviceType(BluetoothDevice device) {
        boolean isValued = false;
        DeviceType deviceType = null;
        // Returns the first configured type whose device code occurs anywhere in the advertised
        // name; for example, code 12 matches any name containing "12". List order decides between
        // overlapping codes.
        for(DeviceType _deviceType : ApiConfig.deviceTypes){
            LogUtils.info(TAG, "getDeviceType: --> " + device.getName() + "<>" + _deviceType.getDeviceCode() + "<>" + device.getName().indexOf("" + _deviceType.getDeviceCode()));

            if ((device.getName().indexOf("" + _deviceType.getDeviceCode())) > -1) {
                isValued = true;
                deviceType = _deviceType;
                break;
            }
        }
        // When no type matches, a short toast is shown and null is returned, and the caller falls
        // back to the advertised name.
        if(!isValued) {
            ToastUtils.show(".");
        }
        return deviceType;
    }

    /**
     * 拦截与上次间隔过短的返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.debug(TAG, "keyCode -> " + event.getKeyCode());

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (lastBackPressTime == 0) {
                // this is the first back press, fall to default behavior
            } else {
                long delay = System.currentTimeMillis() - lastBackPressTime;
                // Only presses within 2500 ms of the recorded time are swallowed; while
                // lastBackPressTime is 0 this check is skipped.
                if (delay < 2500L) {
                    // interrupt this back event
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }


    private void showConnectFailed() {
        Intent jpIntent = new Intent(this, BLEConnFailedActivity.class);
        // Request code 4100 lets onActivityResult restart the scan when this page returns 4104.
        startActivityForResult(jpIntent, 4100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommandDispatcher.getInstance().release();
        unregisterReceiver(actionReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result except a cancelled Bluetooth-enable request rescans. For example, the
        // enable request returning RESULT_OK or the failure page returning any code both reach
        // startScan, through the first branch or the fallback.
        if (requestCode == 4100 && resultCode == 4104) {
            startScan();
        } else if (requestCode == 4099 && resultCode == RESULT_CANCELED) {
            // The user declined to turn Bluetooth on, so only the reminder is shown and no scan is
            // attempted.
            ToastUtils.show(LanguageUtils.getString(2131689733));
        } else {
            startScan();
        }
    }

    /**
     * Receives connection events from CommandDispatcher; the dialog and finish paths are posted to
     * the UI thread with runOnUiThread.
     */
    class DeviceCallback implements CommandDispatcher.ConnectionCallback {
        @Override
        public void showError(String s) {
            ToastUtils.show(s);
        }

        @Override
        public void showAuthorizeDialog(final int testDeviceUserID) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final MessageDialog dialog = new MessageDialog(NewMainActivity.this);
                    dialog.setPositiveButton(LanguageUtils.getString(2131689541), new MessageDialog.OnPositiveListener() {
                        @Override
                        public void onPositive() {
                            // The HTTP request runs on the executor, off the UI thread; dismissing
                            // the dialog and finishing the screen are posted back to the UI
                            // thread.
                            TaskExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    String appUserID = ApiConfig.currentUser.getId();
                                    Map<String, Object> params = new HashMap<>();
                                    // The request names the device's user as userId and the
                                    // logged-in app user as sendby, with an empty remark.
                                    params.put("userId", "" + testDeviceUserID);

                                    params.put("sendby", appUserID);
                                    params.put("remark", "");

                                    String ret = HttpUtils.post(ApiConfig.baseUrl + "api/message/sendMessageToAuthority", params, "utf-8");
                                    LogUtils.debug("MESSAGE", "-> " + ret);
                                    // An empty response ends silently and leaves the dialog open;
                                    // a non-zero code shows the server's message instead.
                                    if (TextUtils.isEmpty(ret))
                                        return;

                                    CommonResponse commonResponse = new Gson().fromJson(ret, CommonResponse.class);
                                    if (commonResponse.getCode() != 0) {
                                        ToastUtils.show(commonResponse.getMsg());
                                        return;
                                    }
                                    ToastUtils.show(LanguageUtils.getString(2131689521));
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                                }
                            });
                        }
                    });
                    dialog.setNeutralButton("仍要查看", new MessageDialog.OnNeutralListener() {
                        @Override
                        public void onNeutral() {
                            dialog.dismiss();
                            // Without a MAC from the last scan there is no device to
                            // force-connect, so the dialog just closes.
                            if (TextUtils.isEmpty(connectedMac))
                                return;
                            Intent intent = new Intent(NewMainActivity.this, UnauthorizedMeasuringActivity.class);
                            intent.putExtra("FORCE_CONN", connectedMac);
                            startActivity(intent);
                            finish();
                        }
                    });
                    dialog.setNegativeButton(LanguageUtils.getString(2131689531), new MessageDialog.OnNegativeListener() {
                        @Override
                        public void onNegative() {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog.setTitle(null);
                    dialog.show();
                }
            });
        }

        @Override
        public void onDeviceRemoved() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(LanguageUtils.getString(2131689548));
                    finish();
                }
            });
        }
    }

    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Action names are matched case-insensitively: a connect failure shows the failure
            // page, and a close request finishes this screen.
            String action = intent.getAction();
            if (action.equalsIgnoreCase("DEVICE_CONNECT_FAILED")) {
                showConnectFailed();
            } else if (action.equalsIgnoreCase("CLOSE_SEARCH_ACTIVITY")) {
                finish();
            }
        }
    };

    /**
     * Public with a View parameter so a layout can bind it as a click handler; it only writes
     * through ShareUtils.
     */
    public void onAddNotification(View view) {
        ShareUtils.addItem(this, "AASSDD");
        ShareUtils.setItem(this, "");
    }
}
