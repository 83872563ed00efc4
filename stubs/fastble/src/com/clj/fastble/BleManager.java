// Stand-in for FastBle's com.clj.fastble.BleManager (library not served by any registry here), written from
// the app's callers over Android's BluetoothAdapter / BluetoothLeScanner / BluetoothGatt: Bluetooth on/off,
// scanning with a rule and a time limit, connecting (several devices at once), MTU, notify, indicate, read, split writes,
// RSSI and disconnecting.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.clj.fastble.bluetooth.BleBluetooth;
import com.clj.fastble.bluetooth.MultipleBluetoothController;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import java.util.ArrayList;
import java.util.List;

public class BleManager {
    private static final String TAG = "FastBle";
    private static final BleManager INSTANCE = new BleManager();

    private Application context;
    private BluetoothAdapter bluetoothAdapter;
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();
    private MultipleBluetoothController multipleBluetoothController = new MultipleBluetoothController();
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean log = true;
    private int reConnectCount = 0;
    private long reConnectInterval = 5000;
    private int splitWriteNum = 20;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;

    private BleScanState scanState = BleScanState.STATE_IDLE;
    private ScanCallback activeScan;
    private Runnable stopScan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** Binds to the application's Bluetooth; a new application (a new process, or a new test) starts afresh. */
    public void init(Application app) {
        // FastBle's init takes effect only on the first call with a non-null application and
        // ignores later calls. This stub binds again whenever a different application is passed,
        // and resets the adapter, the controller and the scan state.
        if (app == null || app == context) return;
        context = app;
        BluetoothManager bm = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bm == null ? null : bm.getAdapter();
        handler = new Handler(Looper.getMainLooper());
        multipleBluetoothController = new MultipleBluetoothController();
        scanState = BleScanState.STATE_IDLE;
        activeScan = null;
        stopScan = null;
    }

    public Context getContext() {
        return context;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public MultipleBluetoothController getMultipleBluetoothController() {
        return multipleBluetoothController;
    }

    public BleScanRuleConfig getScanRuleConfig() {
        return scanRuleConfig;
    }

    public boolean isSupportBle() {
        return context != null && bluetoothAdapter != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    public void enableBluetooth() {
        if (bluetoothAdapter != null) bluetoothAdapter.enable();
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    public void disableBluetooth() {
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) bluetoothAdapter.disable();
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    /**
     * FastBle caps the retry count at 10. This stub keeps any positive count, however large.
     */
    public BleManager setReConnectCount(int count, long intervalMillis) {
        reConnectCount = Math.max(0, count);
        reConnectInterval = Math.max(0, intervalMillis);
        return this;
    }

    public int getReConnectCount() {
        return reConnectCount;
    }

    public long getReConnectInterval() {
        return reConnectInterval;
    }

    /** Largest packet a write sends at once; longer data goes in several packets. */
    public BleManager setSplitWriteNum(int num) {
        if (num > 0) splitWriteNum = num;
        return this;
    }

    public int getSplitWriteNum() {
        return splitWriteNum;
    }

    public BleManager setConnectOverTime(long millis) {
        if (millis > 0) connectOverTime = millis;
        return this;
    }

    public long getConnectOverTime() {
        return connectOverTime;
    }

    public BleManager setOperateTimeout(int millis) {
        if (millis > 0) operateTimeout = millis;
        return this;
    }

    public int getOperateTimeout() {
        return operateTimeout;
    }

    private void log(String msg) {
        if (log) Log.d(TAG, msg);
    }

    // ---- scan ----

    public void initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config;
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    /**
     * Scans under the current rule until its time-out or cancelScan: onLeScan for every advertisement
     * that passes the rule, onScanning for each new device, onScanFinished with the devices found.
     */
    @SuppressWarnings("MissingPermission")
    public void scan(final BleScanCallback callback) {
        final BluetoothLeScanner scanner = isBlueEnable() ? bluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanState != BleScanState.STATE_IDLE || scanner == null) {
            callback.onScanStarted(false);
            return;
        }
        final BleScanRuleConfig rule = scanRuleConfig;
        final List<BleDevice> found = new ArrayList<>();
        scanState = BleScanState.STATE_SCANNING;
        activeScan = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                handler.post(() -> {
                    if (activeScan != this || !rule.matches(result)) return;
                    byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                    BleDevice device = new BleDevice(result.getDevice(), result.getRssi(), record, result.getTimestampNanos());
                    callback.onLeScan(device);
                    for (int i = 0; i < found.size(); i++) {
                        if (found.get(i).getKey().equals(device.getKey())) {
                            found.set(i, device);
                            return;
                        }
                    }
                    found.add(device);
                    callback.onScanning(device);
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                handler.post(() -> {
                    if (activeScan == this) finishScan(scanner, callback, found);
                });
            }
        };
        stopScan = () -> finishScan(scanner, callback, found);
        if (rule.getScanTimeOut() > 0) handler.postDelayed(stopScan, rule.getScanTimeOut());
        callback.onScanStarted(true);
        log("scan started");
        // The rule is applied to each result above, so every advertisement is asked for.
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), activeScan);
    }

    @SuppressWarnings("MissingPermission")
    private void finishScan(BluetoothLeScanner scanner, BleScanCallback callback, List<BleDevice> found) {
        if (activeScan == null) return;
        handler.removeCallbacks(stopScan);
        try {
            if (isBlueEnable()) scanner.stopScan(activeScan);
        } catch (IllegalStateException ignored) {
            // Bluetooth went off meanwhile; the scan has stopped with it
        }
        activeScan = null;
        stopScan = null;
        scanState = BleScanState.STATE_IDLE;
        log("scan finished, " + found.size() + " device(s)");
        callback.onScanFinished(found);
    }

    public void cancelScan() {
        if (stopScan != null) stopScan.run();
    }

    // ---- connections ----

    public void connect(String mac, BleGattCallback callback) {
        if (bluetoothAdapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            callback.onStartConnect();
            callback.onConnectFail(null, new BleException(BleException.ERROR_CODE_OTHER, "illegal mac " + mac));
            return;
        }
        connect(new BleDevice(bluetoothAdapter.getRemoteDevice(mac), 0, null, 0), callback);
    }

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        if (!isBlueEnable()) {
            callback.onStartConnect();
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enable!"));
            return;
        }
        log("connect " + bleDevice.getMac());
        multipleBluetoothController.buildConnectingBle(bleDevice, this).connect(callback);
    }

    public boolean isConnected(BleDevice bleDevice) {
        return multipleBluetoothController.getBleBluetooth(bleDevice) != null;
    }

    public void disconnect(BleDevice bleDevice) {
        multipleBluetoothController.disconnect(bleDevice);
    }

    public void disconnectAllDevice() {
        multipleBluetoothController.disconnectAllDevice();
    }

    /** Stops the scan and closes every connection without further callbacks. */
    public void destroy() {
        cancelScan();
        multipleBluetoothController.destroy();
    }

    private BleBluetooth connected(BleDevice bleDevice, Object callback) {
        BleBluetooth b = multipleBluetoothController.getBleBluetooth(bleDevice);
        if (b == null) BleBluetooth.fail(callback, BleException.ERROR_CODE_OTHER, "This device not connect!");
        return b;
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        BleBluetooth b = connected(bleDevice, callback);
        if (b != null) b.setMtu(mtu, callback);
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        BleBluetooth b = connected(bleDevice, callback);
        if (b != null) b.enableNotify(serviceUuid, notifyUuid, callback);
    }

    public void stopNotify(BleDevice bleDevice, String serviceUuid, String notifyUuid) {
        BleBluetooth b = multipleBluetoothController.getBleBluetooth(bleDevice);
        if (b != null) b.disableNotify(serviceUuid, notifyUuid);
    }

    /** Writes data, split into packets of the split size, reporting each packet written. */
    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        BleBluetooth b = connected(bleDevice, callback);
        if (b != null) b.write(serviceUuid, writeUuid, data, callback);
    }

    /** split false: the data goes in one packet. */
    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, boolean split, BleWriteCallback callback) {
        BleBluetooth b = connected(bleDevice, callback);
        if (b != null) b.write(serviceUuid, writeUuid, data, split, callback);
    }

    public void indicate(BleDevice bleDevice, String serviceUuid, String indicateUuid, BleIndicateCallback callback) {
        BleBluetooth b = connected(bleDevice, callback);
        if (b != null) b.enableIndicate(serviceUuid, indicateUuid, callback);
    }

    public void read(BleDevice bleDevice, String serviceUuid, String readUuid, BleReadCallback callback) {
        BleBluetooth b = connected(bleDevice, callback);
        if (b != null) b.read(serviceUuid, readUuid, callback);
    }

    public void readRssi(BleDevice bleDevice, BleRssiCallback callback) {
        BleBluetooth b = connected(bleDevice, callback);
        if (b != null) b.readRssi(callback);
    }
}
