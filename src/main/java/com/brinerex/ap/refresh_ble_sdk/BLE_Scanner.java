/*
 * Runs Bluetooth LE discovery as a process-wide singleton. startBLEScan first checks that the
 * adapter exists, is enabled and has fine-location permission, then queues scanBLE on ThreadPool;
 * newBLEScan starts the platform scanner and arms a 10-second timer that stops it and reports
 * onScanEnd. Each accepted result may get its name re-read from the raw advertising bytes by
 * parseDeviceName, is filtered by DeviceTypeManager, goes to the single weakly held listener, and
 * is registered with DeviceManager. Scanning reads the shared target MAC and name, isScanRFOnly,
 * the isScanning flag and the start/stop timestamps, so targets and the listener should be set
 * before startBLEScan.
 */
package com.brinerex.ap.refresh_ble_sdk;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brinerex.ap.refresh_ble_sdk.service.IBeaconThermometer;
import com.brinerex.ble.utils.BytesUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.ContextUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.LogUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.PermissionCheckUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.ThreadPool;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * BLE扫描
 */
public class BLE_Scanner {

    /**
     * Created lazily by getInstance under a class-level lock.
     */
    private static BLE_Scanner sInstance;
    private static final String TAG = BLE_Scanner.class.getSimpleName();
    /**
     * Three minutes, used only by the oldLeScan stop timer; newBLEScan stops after a fixed 10000
     * ms instead.
     */
    private static final long sScanDuration = TimeUnit.MINUTES.toMillis(3);
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner mBluetoothScanner;
    /**
     * mTimer holds the pending stop task; mStartScanTimer holds the delayed restart scheduled 1500
     * ms after a periodic stop in the unfiltered path.
     */
    private Timer mTimer, mStartScanTimer;
    private boolean isScanning = false;
    /**
     * Only one listener is kept, and weakly, so every dispatch first checks both the reference and
     * its referent for null.
     */
    private WeakReference<OnLocalBLEScanCallback> mBleScanResultCallbackRef;
    /**
     * Built once on first use and then reused, so the isNeedRealization given on the first call
     * stays in effect for later calls.
     */
    private InnerLeScanCallback mLowVersionLeScanCallback; // 低版本蓝牙扫描callback
    /**
     * Built once and reused like the legacy callback; the same instance must be passed to stopScan
     * for the platform to stop that scan.
     */
    private InnerLeScannerCallback mLeScanCallback; // 高版本蓝牙扫描callback

    /**
     * Overwritten by every startBLEScan call, even one that then returns an error code; read by
     * onScanResult for each result.
     */
    private boolean isScanRFOnly = true;//是否只扫描RF设备,默认true

    private static long samplingInterval = 0;

    /**
     * Maps advertised name to MAC; a later sighting with the same name overwrites the earlier MAC.
     */
    private Hashtable<String, String> mScanResult = new Hashtable<>();
    /**
     * Both timestamps are wall-clock milliseconds; together they throttle restarts and decide the
     * 60-second stop-and-restart cycle in newBLEScan.
     */
    private long lastStartScan = 0;//最后一次执行startscan时间
    private long lastStopScan = 0;//最后一次执行stopscan时间
    //目标设备的MAC and Name
    private String targetDevicesMAC, targetDeviceName;

    /**
     * Private so that instances come only from getInstance.
     */
    private BLE_Scanner() {

    }

    /**
     * 获取蓝牙管理类实例
     */
    public static BLE_Scanner getInstance() {
        // Double-checked: the unlocked test skips locking once the instance exists, and the inner
        // test stops two threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (BLE_Scanner.class) {
                if (sInstance == null) {
                    sInstance = new BLE_Scanner();
                }
            }
        }
        return sInstance;
    }

    //设置藍芽回調
    public void setOnBleScanCallback(OnLocalBLEScanCallback callback) {
        // Either branch leaves exactly one listener; clearing the old reference detaches the
        // previous listener without affecting it.
        if (mBleScanResultCallbackRef == null) {
            mBleScanResultCallbackRef = new WeakReference<>(callback);
        } else {
            mBleScanResultCallbackRef.clear();
            mBleScanResultCallbackRef = new WeakReference<>(callback);
        }
    }

    /**
     * 移除指定的BLE扫描监听
     *
     * @param callback callback
     * @return 成功返回true
     */
    public boolean removeCallback(OnLocalBLEScanCallback callback) {
        // Removes only when the stored listener is the very same object (identity, not equals); a
        // different or already collected listener returns false.
        if (mBleScanResultCallbackRef != null && mBleScanResultCallbackRef.get() != null) {
            if (mBleScanResultCallbackRef.get() == callback) {
                mBleScanResultCallbackRef.clear();
                mBleScanResultCallbackRef = null;
                return true;
            }
        }

        return false;
    }

    /**
     * 检测当前蓝牙运行环境是否可用
     *
     * @return 返回结果状态码
     */
    private int checkBLEEnvironmental() {
        // Re-reads the adapter on every call, which also refreshes mBluetoothAdapter for the
        // scanning code that calls this first.
        BluetoothManager bluetoothManager = (BluetoothManager) ContextUtil.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // Checks run in order and the first failure wins: 81 when there is no adapter, 83 when it
        // is disabled, 84 without fine-location permission, otherwise 0.
        if (mBluetoothAdapter == null) {
            return 81;
        } else if (!mBluetoothAdapter.isEnabled()) {
            return 83;
        } else if (!PermissionCheckUtil.checkPermission(ContextUtil.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            return 84;
        }

        return 0;
    }

    /**
     * 开启扫描BLE设备
     *
     * @param isScanRFOnly 是否只扫描RF设备
     * @return 返回结果状态码
     */
    public int startBLEScan(boolean isNeedRealization, boolean isScanRFOnly) {
        this.isScanRFOnly = isScanRFOnly;

        // The environment code is returned before the busy check, so a disabled adapter reports 83
        // even while isScanning is set.
        int code = checkBLEEnvironmental();
        if (code != 0) {
            return code;
        }

        if (isScanning) {
            return 86;
        }
        // The scan runs later on a pool thread, so 0 only means the task was queued; a failed
        // start is reported through the listener's onScanEnd instead.
        ThreadPool.getInstance().addTask(() -> {
            //判断当前是否为ibeacon模式
            if (RefreshBLEPlatform.getInstance().getBLEIBeaconMode()) {
                try {
                    scanBLE(isNeedRealization);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    scanBLE(isNeedRealization);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        return 0;
    }

    /**
     * Stored in a static field, so the value is shared by everything using the singleton.
     */
    public void setIBeaconSamplingInterval(long intervaltime) {
        samplingInterval = intervaltime;
    }

    /**
     * 获取目标设备的MAC
     */
    public String getTargetDevicesMAC() {
        return this.targetDevicesMAC;
    }

    /**
     * 设置目标设备的MAC
     */
    public void setTargetDevicesMAC(String targetDevicesMAC) {
        this.targetDevicesMAC = targetDevicesMAC;
    }

    /**
     * 获取目标设备的名称
     */
    public String getTargetDeviceName() {
        return this.targetDeviceName;
    }

    /**
     * 设置目标设备的名称
     */
    public void setTargetDeviceName(String targetDeviceName) {
        this.targetDeviceName = targetDeviceName;
    }

    /**
     * 扫描BLE设备
     */
    private void scanBLE(boolean isNeedRealization) {
        // Checked again because the queued task runs after startBLEScan has already returned.
        if (isScanning) {
            return;
        }

        // onScanStart fires before newBLEScan, so the listener sees a start even when newBLEScan
        // returns early because of its 1-second throttle.
        if (mBleScanResultCallbackRef != null && mBleScanResultCallbackRef.get() != null) {
            mBleScanResultCallbackRef.get().onScanStart();
        }

        // On an exception isScanning is reset and onScanEnd is sent so that the earlier
        // onScanStart is still paired with an end.
        try {
            newBLEScan(isNeedRealization);
        } catch (Exception ex) {
            Log.e(TAG, "BLE scan start failed", ex);
            isScanning = false;
            if (mBleScanResultCallbackRef != null && mBleScanResultCallbackRef.get() != null) {
                mBleScanResultCallbackRef.get().onScanEnd();
            }
        }
    }

    /**
     * 低版本蓝牙扫描执行函数
     */
    @SuppressWarnings("deprecation")
    private void oldLeScan(boolean isNeedRealization) {
        // Legacy scan path: starts the adapter-level scan and schedules a stop after sScanDuration
        // rather than the 10 seconds used by newBLEScan.
        if (mLowVersionLeScanCallback == null) {
            mLowVersionLeScanCallback = new InnerLeScanCallback(isNeedRealization);
        }
        mBluetoothAdapter.startLeScan(mLowVersionLeScanCallback);
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtil.d(TAG, "BLE scan end");
                // The platform stop is skipped when the environment check fails, but isScanning is
                // reset and onScanEnd is sent either way.
                if (checkBLEEnvironmental() == 0) {
                    mBluetoothAdapter.stopLeScan(mLowVersionLeScanCallback);
                }
                isScanning = false;
                if (mBleScanResultCallbackRef != null && mBleScanResultCallbackRef.get() != null) {
                    mBleScanResultCallbackRef.get().onScanEnd();
                }
            }
        }, sScanDuration);
    }

    private ScanSettings buildScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        // Low-latency mode with zero report delay makes each advertisement arrive through
        // onScanResult rather than in batches.
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0)// 0 为不延迟 （每扫描到一个设备立即返回结果）
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES); // 回调所有匹配的结果
        return builder.build();
    }

    /**
     * 高版本蓝牙扫描执行函数
     */
    private void newBLEScan(boolean isNeedRealization) {
        if (mLeScanCallback == null) {
            mLeScanCallback = new InnerLeScannerCallback(isNeedRealization);
        }
        // Fetched from the adapter that checkBLEEnvironmental just refreshed, so a re-created
        // adapter is picked up.
        mBluetoothScanner = mBluetoothAdapter.getBluetoothLeScanner();
        // With neither a target MAC nor a target name set, the scan runs without filters and is
        // subject to the throttle and periodic restart logic.
        if (TextUtils.isEmpty(targetDevicesMAC) && TextUtils.isEmpty(targetDeviceName)) {
            //未指定目标设备

            //距离上次启动扫描不足1秒则不重复启动
            if (this.lastStartScan + 1000 > System.currentTimeMillis()) {
                //最后一次启动小于规定时间
                return;
            }

            // Zero means no unfiltered scan has started yet; lastStopScan is set to now so the
            // 60-second restart window counts from this first start.
            if (lastStartScan == 0) {
                mBluetoothScanner.startScan(null, buildScanSettings(), mLeScanCallback);
                LogUtil.i("20230111", "扫描1");
                lastStopScan = System.currentTimeMillis();
            } else {
                // Example: lastStopScan = 10000 and now = 75000 gives 70000 < 75000, so the scan
                // is stopped and restarted 1500 ms later; at now = 50000 it just calls startScan
                // again.
                if (lastStartScan > 0 && this.lastStopScan + 60000 < System.currentTimeMillis()) {
                    //当上个周期大于1分钟时,就重新扫描
                    try {
                        lastStopScan = System.currentTimeMillis();
                        //stopscan
                        mBluetoothScanner.stopScan(mLeScanCallback);
                        LogUtil.i("20230111", "扫描停止3");
                        //定时器
                        if (mStartScanTimer != null) {
                            mStartScanTimer.cancel();
                            mStartScanTimer = null;
                        }
                        mStartScanTimer = new Timer();
                        mStartScanTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mBluetoothScanner.startScan(null, buildScanSettings(), mLeScanCallback);
                                LogUtil.i("20230111", "扫描2");
                            }
                        }, 1500);
                    } catch (Exception ex) {
                        // If stopping or scheduling throws, the scan is started immediately
                        // instead of after the delay.
                        mBluetoothScanner.startScan(null, buildScanSettings(), mLeScanCallback);
                    }
                } else {
                    mBluetoothScanner.startScan(null, buildScanSettings(), mLeScanCallback);
                    LogUtil.i("20230111", "扫描3");
                }
            }
            // Recorded on every unfiltered path that got past the throttle, so the next call
            // within 1000 ms returns early.
            this.lastStartScan = System.currentTimeMillis();
        } else {
            //按目标设备构建过滤条件
            List<ScanFilter> filters = new ArrayList<ScanFilter>();
            // A single filter carries both criteria, so when MAC and name are both set a device
            // must match both; this path skips the throttle and leaves lastStartScan unchanged.
            ScanFilter.Builder builder = new ScanFilter.Builder();
            if (!TextUtils.isEmpty(targetDevicesMAC)) {
                builder.setDeviceAddress(targetDevicesMAC);
            }
            if (!TextUtils.isEmpty(targetDeviceName)) {
                builder.setDeviceName(targetDeviceName);
            }
            filters.add(builder.build());
            mBluetoothScanner.startScan(filters, buildScanSettings(), mLeScanCallback);

        }
        // Replaces any pending stop, so the stop comes 10 seconds after the most recent start.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //判断当前是否为ibeacon模式
                if (RefreshBLEPlatform.getInstance().getBLEIBeaconMode()) {
                    LogUtil.i("20230111", "扫描停止");
                    LogUtil.d(TAG, "BLE scan end");
                    if (checkBLEEnvironmental() == 0) {

                        lastStopScan = System.currentTimeMillis();
                        mBluetoothScanner.stopScan(mLeScanCallback);
                    }
                    isScanning = false;
                    if (mBleScanResultCallbackRef != null && mBleScanResultCallbackRef.get() != null) {
                        try {
                            mBleScanResultCallbackRef.get().onScanEnd();
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    LogUtil.i("20230111", "扫描停止2");
                    if (checkBLEEnvironmental() == 0) {
                        mBluetoothScanner.stopScan(mLeScanCallback);
                        lastStopScan = System.currentTimeMillis();
                    }

                    isScanning = false;
                    if (mBleScanResultCallbackRef != null && mBleScanResultCallbackRef.get() != null) {
                        mBleScanResultCallbackRef.get().onScanEnd();
                    }
                }
            }
        }, 10000);
    }

    /**
     * 解析蓝牙广播包数据，返回其中的设备名称，未找到时返回null
     *
     * @param data 蓝牙广播数据
     */
    public static String parseDeviceName(byte[] data, String name, String deviceMac) {
        // Walks the advertising structures, each a length byte, a type byte and length-1 bytes of
        // payload, and returns the first shortened or complete local name found.
        if (data == null) {
            return null;
        }
        // Byte order affects only the multi-byte reads below, and their values are discarded.
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);

        byte dataBlockLength;//规定：长度1byte + type 1byte + 附加数据；故下面的长度处理，都需要减去1byte的type长度
        byte dataBlockType;
        // The loop needs at least three bytes left; a trailing structure of two bytes or fewer is
        // ignored.
        while (buffer.remaining() > 2) {
            dataBlockLength = buffer.get();
            // A zero length byte ends the meaningful data, since what follows is padding.
            if (dataBlockLength == 0x00)
                break;

            dataBlockType = buffer.get();
            // From here dataBlockLength counts only the payload bytes not yet consumed.
            dataBlockLength--;

            // Each case reads part of the payload and reduces the count by what it read, and the
            // leftover is skipped after the switch; for example type 0x03 with length 5 leaves 4,
            // two shorts are read and 0 remain.
            switch (dataBlockType) {
                case 0x01: // Flags
                    // Example: bytes 02 01 06 leave a payload of 1, the flags byte is read and
                    // nothing remains to skip.
                    buffer.get(); // Skip this data block
                    dataBlockLength--;
                    break;

                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                case 0x14: // List of 16-bit Service Solicitation UUIDs
                    while (dataBlockLength >= 2) {
                        buffer.getShort(); // Skip this data block
                        dataBlockLength -= 2;
                    }
                    break;

                case 0x04: // Partial list of 32 bit service UUIDs
                case 0x05: // Complete list of 32 bit service UUIDs
                    while (dataBlockLength >= 4) {
                        buffer.getInt(); // Skip this data block
                        dataBlockLength -= 4;
                    }
                    break;

                case 0x06: // Partial list of 128 bit UUIDs
                case 0x07: // Complete list of 128 bit UUIDs
                case 0x15: // List of 128-bit Service Solicitation UUIDs
                    while (dataBlockLength >= 16) {
                        buffer.getLong(); // Skip lower data
                        buffer.getLong(); // Skip higher data
                        dataBlockLength -= 16;
                    }
                    break;

                case (byte) 0xFF: // Manufacturer Specific data (RespondData)
                    // Only the first two payload bytes are read here; the rest of the manufacturer
                    // data is skipped after the switch.
                    buffer.getShort(); // Skip this data block
                    dataBlockLength -= 2;
                    break;

                case 0x08: // 设备名称（简称）
                case 0x09: // 設備名稱
                     {
                        // Example: bytes 05 09 41 42 43 20 leave a payload of 4, which decodes to
                        // "ABC " and is returned trimmed as "ABC"; decoding uses the platform
                        // default charset.
                        byte[] nameBytes = new byte[dataBlockLength];
                        buffer.get(nameBytes, 0, dataBlockLength);
                        String mName = new String(nameBytes);
                        return mName.trim();
                    }
                // Unknown types consume nothing here, so their whole payload is skipped after the
                // switch.
                default: // Skip everything else
                    break;
            }

            // Moves the buffer to the next length byte.
            if (dataBlockLength > 0) {
                buffer.position(buffer.position() + dataBlockLength);
            }
        }
        return null;
    }

    /**
     * 较高版本Android蓝牙扫描回调
     */
    private class InnerLeScannerCallback extends ScanCallback {
        boolean isNeedRealization;

        public InnerLeScannerCallback(boolean isNeedRealization) {
            this.isNeedRealization = isNeedRealization;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            try {
                // The last-scan time is sent for every callback, before any result is checked or
                // filtered out.
                if (mBleScanResultCallbackRef != null && mBleScanResultCallbackRef.get() != null) {
                    mBleScanResultCallbackRef.get().oncBLEScanLastTime(System.currentTimeMillis());
                }
            } catch (Exception ex) {
            }

            // Results with no device name or no MAC are dropped before any parsing.
            if (result == null) {
                return;
            }

            String name = result.getDevice().getName();
            String macAddress = result.getDevice().getAddress();
            if (TextUtils.isEmpty(name)) {
                return;
            }
            if (TextUtils.isEmpty(macAddress)) {
                return;
            }

            //特定设备从广播数据中解析设备名称
            if (macAddress.startsWith("A4:C1:38") || name.startsWith("RE-TMP")
                    || macAddress.startsWith("EA:CB") || name.startsWith("XTC-TMP")) {
                // For devices matched by the MAC or name prefix test, the name from the
                // advertising bytes replaces the one from getName, but only when parsing gives a
                // non-empty string.
                ScanRecord scanRecord = result.getScanRecord();
                if (scanRecord != null) {
                    byte[] datas = scanRecord.getBytes();
                    if (datas != null) {
                        try {
                            String parsedName = parseDeviceName(datas, name, macAddress);
                            if (!TextUtils.isEmpty(parsedName)) {
                                name = parsedName;
                            }
                            LogUtil.i("20221025-2", "parseDeviceName:" + name + ":deviceMac:" + macAddress + "Byte[]" + BytesUtil.toHexString(datas));
                        } catch (Exception ex) {
                        }
                    }
                }
            }
            //正常情况解析
            if (TextUtils.isEmpty(name)) {
                return;
            }
            //isScanRFOnly为true时只处理RF设备
            if (isScanRFOnly) {
                // In RF-only mode a device must be accepted by DeviceTypeManager for both its name
                // and its MAC.
                if (!DeviceTypeManager.getInstance().isAffiliatedDevice(name)) {
                    return;
                }
                if (!DeviceTypeManager.getInstance().isAffiliatedMac(macAddress)) {
                    return;
                }
            }
            //即時发送藍芽数据
            BLEScanResultBean scanResultBean = BLEScanResultBean.transferScanResult(result, name);
            // The bean carries the possibly re-parsed name, and the device object is attached so
            // later code can reach it.
            scanResultBean.setDevice(result.getDevice());
            // Any exception from the listener or DeviceManager is caught here, so this callback
            // always returns normally.
            try {
                // In iBeacon mode only results for which IBeaconThermometer returns non-null JSON
                // reach the listener, with that JSON attached; otherwise every result that passed
                // the filters is delivered.
                if (mBleScanResultCallbackRef != null && mBleScanResultCallbackRef.get() != null) {
                    //判断是否为iBeacon的模式
                    if (RefreshBLEPlatform.getInstance().getBLEIBeaconMode()) {
                        //iBeacon模式下只回调解析出数据的设备
                        JSONObject jsonObject = IBeaconThermometer.getInstance().getThermometerValue(scanResultBean);
                        LogUtil.i("20221025-3", "parseDeviceName:" + name + ":deviceMac:" + macAddress + jsonObject);
                        if (jsonObject != null) {
                            scanResultBean.setJsonObject(jsonObject);

                            mBleScanResultCallbackRef.get().onBLEDeviceFound(scanResultBean);
                        }
                    } else {
                        //其他获取的方式则直接获取数据
                        mBleScanResultCallbackRef.get().onBLEDeviceFound(scanResultBean);
                    }
                }

                // Recorded whether or not a listener is set or the iBeacon parse succeeds.
                mScanResult.put(name, macAddress);

                //不在内存中找到设备, 则添加到内存这种
                BaseDevice bleDevice = DeviceManager.getInstance().getDeviceInAllWithBLE_Pattern(macAddress);
                // An existing device with this MAC is reused; otherwise a raw one is generated
                // from the name, and if that also gives null the result is not registered.
                if (bleDevice == null) {
                    bleDevice = DeviceManager.getInstance().genRawDeviceByName(name, macAddress, false);
                }
                if (bleDevice == null) {
                    return;
                }
                // Each accepted sighting marks the device as BLE_FOUND and adds it to
                // DeviceManager's found set.
                bleDevice.setConnectState(BaseDevice.ConnectState.BLE_FOUND);
                DeviceManager.getInstance().addBleFoundDevice(bleDevice);
            } catch (Exception ex) {
            }
        }

        /**
         * Left empty because the zero report delay set in buildScanSettings delivers results one
         * by one.
         */
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
        }

        @Override
        public void onScanFailed(int errorCode) {
            // The platform error code is passed to the listener unchanged, with null as the second
            // argument.
            LogUtil.d(TAG, "onScanFailed() -> " + errorCode);
            if (mBleScanResultCallbackRef != null && mBleScanResultCallbackRef.get() != null) {
                mBleScanResultCallbackRef.get().onBLEScanFailed(errorCode, null);
            }
        }

    }


    /**
     * 低版本Android蓝牙扫描回调
     */
    private class InnerLeScanCallback implements BluetoothAdapter.LeScanCallback {
        boolean isNeedRealization;

        public InnerLeScanCallback(boolean isNeedRealization) {
            this.isNeedRealization = isNeedRealization;
        }

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.i("20220620", BytesUtil.toHexString(scanRecord));
            // Legacy results skip the name, MAC and RF filtering, the name re-parsing and
            // DeviceManager registration; the bean is built directly from the raw device, RSSI and
            // record.
            BLEScanResultBean scanResultBean = new BLEScanResultBean().setMac(device.getAddress()).setName(device.getName()).setRssi(rssi).setScanRecord(scanRecord)
                    .setDevice(device);
            Log.i("20220927", "mac:" + device.getAddress() + ";" + device);
            // The same mode rule as the newer callback applies: iBeacon mode delivers only results
            // with parsed JSON attached.
            if (mBleScanResultCallbackRef != null && mBleScanResultCallbackRef.get() != null) {
                //判断是否为iBeacon的模式
                if (RefreshBLEPlatform.getInstance().getBLEIBeaconMode()) {
                    //iBeacon模式下只回调解析出数据的设备
                    JSONObject jsonObject = IBeaconThermometer.getInstance().getThermometerValue(scanResultBean);
                    if (jsonObject != null) {
                        scanResultBean.setJsonObject(jsonObject);
                        mBleScanResultCallbackRef.get().onBLEDeviceFound(scanResultBean);
                    }
                } else {
                    //其他获取的方式则直接获取数据
                    mBleScanResultCallbackRef.get().onBLEDeviceFound(scanResultBean);
                }
            }
        }
    }
}
