/*
 * Keeps one shared connection to a BLE device through FastBle's BleManager and reports what
 * happens to it as app-local broadcasts sent through RefreshBroadcastUtil. connectBle schedules
 * refreshConnectionBle on the main looper, which tries to connect only if 3 s have passed since
 * the last attempt, nothing is connected, automatic reconnect is on and fewer than 10 attempts are
 * counted. A successful connect stores the device, reads RSSI, requests low-power priority and
 * enables notifications, which in turn request an MTU. Each status change, received packet and
 * written packet becomes a broadcast. init() must run first, since it initialises BleManager and
 * resets the isConnect and isAuto flags.
 */
package com.brinerex.ble.manager;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.brinerex.ble.BaseApplication;
import com.brinerex.ble.utils.Constant;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

public class RefreshBleManager {
    private static final String TAG = "RefreshBleManager";
    /**
     * Created on the first getInstance call; every caller then shares this one instance and its
     * connection state.
     */
    private static RefreshBleManager sInstance;
    /**
     * Set true only in onConnectSuccess; cleared by init, by onDisConnected and by a failed
     * connect while retries remain and auto mode is on. refreshConnectionBle does nothing while it
     * is true.
     */
    private boolean isConnect = false;
    private HisDataManager hisDataManager = new HisDataManager();

    public HisDataManager getHisDataManager() {
        return hisDataManager;
    }

    public void setHisDataManager(HisDataManager hisDataManager) {
        this.hisDataManager = hisDataManager;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    /**
     * Device from the last successful connect, unless replaced with setBleDevice; write,
     * readRssi(), sendBleStatusMsg and disconnnect all act on it, and it is null before the first
     * connect.
     */
    private BleDevice bleDevice;

    public boolean isHisData() {
        return isHisData;
    }

    /**
     * Also rebuilds send at once: {1, 1} when true, and a time frame from the current clock when
     * false.
     */
    public void setHisData(boolean hisData) {
        isHisData = hisData;
        if (hisData){
            send = new byte[]{1, 1};
        }else {
            send = WriteStartTimeByte();
        }
    }

    //同步实时数据 和 历史数据之用
    private boolean isHisData = false;
    /**
     * Written by the success callback of readRssi(), so it stays 0 until a reading arrives.
     */
    private int lastRssi = 0;
    /**
     * These codes travel as the int BLE_DATA extra of the status broadcast built by
     * sendBleStatusMsg.
     */
    public static final int BLE_STATUS_CONNECT_FAIL = -1;
    public static final int BLE_STATUS_CONNECT_SUCCESS = 1;
    public static final int BLE_STATUS_CONNECT_DISCONNECTED = 2;
    public static final int BLE_STATUS_RE_CONNECT_FAIL = 3;
    public static final int BLE_STATUS_NOTIFY_SUCCESS = 4;

    public byte[] getSend() {
        // send is rebuilt on every call, so a value given to setSend is replaced here, and the
        // time frame always carries the clock at the moment of the call.
        if (isHisData){
            send = new byte[]{1, 1};
        }else {
            send = WriteStartTimeByte();
        }
        return send;
    }

    public byte[] getSendHis() {
        send = new byte[]{1, 1};
        return send;
    }


    public void setSend(byte[] send) {
        this.send = send;
    }

    //连接BLE后，需要发个时间
    public byte[] send = new byte[]{};

    /**
     * 写入rtc时间的byte数据。
     *
     * @return byte[]
     */
    public byte[] WriteStartTimeByte() {
        Calendar calendar = Calendar.getInstance();
        // Only the last two digits of the year are kept, so the value is 0–99 and fits in one
        // byte.
        int year = calendar.get(Calendar.YEAR) % 100;
        // Calendar.MONTH counts from 0, so January (0) becomes 1 and December (11) becomes 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // Frame layout: six fixed header bytes (indexes 0–5), then year, month, day, hour, minute
        // and second, then a closing 0, 13 bytes in all.
        byte[] valueBytes = new byte[13];
        valueBytes[0] = (byte) 85;
        valueBytes[1] = (byte) 0;
        valueBytes[2] = (byte) 2;
        //1.手机日期时间 id
        valueBytes[3] = (byte) 1;
        //6-12
        valueBytes[4] = (byte) 6;
        valueBytes[5] = (byte) 0;
        // The 0xff mask keeps the low 8 bits; every field here is under 100, so it changes
        // nothing, e.g. hour 23 is stored as byte 23.
        valueBytes[6] = (byte) ((year) & 0xff);
        valueBytes[7] = (byte) ((month) & 0xff);
        valueBytes[8] = (byte) ((day) & 0xff);
        valueBytes[9] = (byte) ((hour) & 0xff);
        valueBytes[10] = (byte) ((minute) & 0xff);
        valueBytes[11] = (byte) ((second) & 0xff);
        valueBytes[12] = (byte) (0 & 0xff);
        return valueBytes;
    }

    public static RefreshBleManager getInstance() {
        if (sInstance == null) {
            sInstance = new RefreshBleManager();
        }
        return sInstance;
    }

    public int getAssi() {
        return lastRssi;
    }

    public void setAssi(int lastRssi) {
        this.lastRssi = lastRssi;
    }


    public void init() {
        // BleManager must be initialised with the application before any connect, scan or write
        // goes through it.
        BleManager.getInstance().init(BaseApplication.getBaseApplication());
        isConnect = false;
        // Turning isAuto back on is the only shown way to resume connecting after the retry limit
        // switched it off.
        isAuto = true;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    /**
     * Starts at 3, rises by one for each failed connect and returns to 0 on success or on reaching
     * the limit; connecting stops at 10, so a fresh instance gets 7 attempts before giving up.
     */
    private AtomicInteger infoRetryCount = new AtomicInteger(3);

    public void connectBle(final String mac) {
        long connectBleDelay = 0;
        //同步 发现成功后重连
        if (infoRetryCount.get() == 0) {
            connectBleDelay = 500;
        } else
            //蓝牙连接的时候 需要延迟一点
            connectBleDelay = 1500;

        // The handler runs on the main looper, so the connect attempt always starts on the main
        // thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshConnectionBle(mac);
            }
        }, connectBleDelay);
    }

    public void refreshConnectionBle(final String mac) {
        Log.e(TAG, "BluetoothconnectBle:蓝牙连接 " + mac);
        Log.e(TAG, "refreshConnectionBle: " + (System.currentTimeMillis() - connectTimeMillis > 3000) + !isConnect + isAuto);
        //上次连接后要3s后才重连
        if (System.currentTimeMillis() - connectTimeMillis > 3000 && !isConnect && isAuto) {
            Log.e(TAG, "refreshConnectionBle: " + infoRetryCount.get());
            if (infoRetryCount.get() < 10) {
                // The timestamp is taken before connect starts, so the 3 s window counts from the
                // start of the attempt, not from its result.
                connectTimeMillis = System.currentTimeMillis();
                BleManager.getInstance().connect(mac, new BleGattCallback() {
                    @Override
                    public void onStartConnect() {
                        Log.e(TAG, "onConnectFail 蓝牙连接准备");
                    }

                    @Override
                    public void onConnectFail(BleDevice bleDevice, BleException exception) {
                        Log.e(TAG, "onConnectFail 蓝牙连接失败");
                        //失败时 发送广播-1
                        infoRetryCount.incrementAndGet();
                        sendBleStatusMsg(BLE_STATUS_CONNECT_FAIL);
                        if (infoRetryCount.get() < 10 && isAuto) {
                            isConnect = false;
                        }
                    }


                    @Override
                    public void onConnectSuccess(final BleDevice bleDevice, final BluetoothGatt gatt, int status) {
                        Log.e(TAG, "onConnectSuccess 蓝牙连接成功");
                        isConnect = true;
                        // A count of 0 also shortens the next connectBle delay to 500 ms.
                        infoRetryCount.set(0);
                        // Stored before readRssi and sendBleStatusMsg run, because both read this
                        // field.
                        RefreshBleManager.this.bleDevice = bleDevice;

                        //连接成功 先读取信号强度
                        readRssi();
                        sendBleStatusMsg(BLE_STATUS_CONNECT_SUCCESS);
                        // Two seconds later, low-power priority is requested only if the link
                        // still exists; any exception is logged and ignored.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (gatt != null)
                                        if (isConnect)
                                            gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
                                } catch (Exception e) {
                                    Log.e(TAG, "run: " + e.getMessage());
                                }
                            }
                        }, 2000);
                        //开启通知
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String name = bleDevice.getName();
                                if (name == null)
                                    return;
                                if (!name.isEmpty()) {
                                    if (name.startsWith("XTC")) {
                                        startNotifyhis(bleDevice);
                                    }
                                    startNotify(bleDevice);
                                }
                            }
                        }, 1000);


                    }

                    @Override
                    public void onDisConnected(boolean isActiveDisConnected,
                                               BleDevice device, BluetoothGatt gatt, int status) {
                        //连接被断开 要reset 才继续
                        isConnect = false;
                        // Only reports status 2; no new connect is scheduled from here.
                        sendBleStatusMsg(BLE_STATUS_CONNECT_DISCONNECTED);
                        Log.e(TAG, "onDisConnected 蓝牙已断开");
                    }
                });
            } else {
                // Limit reached: the count is reset, isAuto is turned off so later calls return at
                // once until init runs, and status 3 is broadcast.
                infoRetryCount.set(0);
                isAuto = false;
                sendBleStatusMsg(BLE_STATUS_RE_CONNECT_FAIL);
            }
        }
    }

    //发送蓝牙连接失败或者成功的状态
    public void sendBleStatusMsg(int status) {
        // Name and MAC fall back to empty strings when no device is stored or a value is empty, so
        // the broadcast never carries null for them.
        String name = "";
        String mac = "";
        if (bleDevice != null) {
            name = TextUtils.isEmpty(bleDevice.getName()) ? "" : bleDevice.getName();
            mac = TextUtils.isEmpty(bleDevice.getMac()) ? "" : bleDevice.getMac();
        }
        RefreshBroadcastUtil.sendBleStatusMsg(name, mac, status);
    }

    /**
     * Every delayed task in this class is posted here and runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Start time of the last connect attempt in epoch milliseconds; 0 lets the first attempt pass
     * the 3 s check.
     */
    long connectTimeMillis = 0;

    private void connectBleWithRetry(final String mac) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                connectBle(mac);
            }
        }, 1500);
    }

    /**
     * 断开连接后自动重连
     */
    private boolean isAuto = true;

    /**
     * 开启通知
     */
    public void startNotifyhis(final BleDevice bleDevice) {
        // Subscribes to notifications on the first fixed service and characteristic pair; on
        // success it asks for MTU 512 and broadcasts status 4, and each incoming packet is logged
        // as hex and broadcast with the device name and MAC.
        if (bleDevice == null || bleDevice.getName() == null)
            return;
        String name = bleDevice.getName();
        Log.e(TAG, "startNotify: " + name + "===XTC===" + "XTC".startsWith(name));

        if (TextUtils.isEmpty("58544301-A000-1000-A000-585443494F54") ||
                TextUtils.isEmpty("58544301-A000-1000-A002-585443494F54"))
            return;
        // 开启通知
        BleManager.getInstance().notify(
                bleDevice,
                "58544301-A000-1000-A000-585443494F54",
                "58544301-A000-1000-A002-585443494F54",
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        // 打开通知操作成功
                        Log.e(TAG, "onCharacteristicChanged onNotifySuccess");
                        // The MTU is requested only after the subscription succeeds; onMtuChanged
                        // then sets the split size for later writes.
                        setMtu(bleDevice, 512);
                        sendBleStatusMsg(BLE_STATUS_NOTIFY_SUCCESS);

                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        // 打开通知操作失败
                        Log.e(TAG, "onCharacteristicChanged onNotifyFailure" + exception.getDescription());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // 收到数据
                        Log.e(TAG, "收到一条消息" + bleDevice.getMac() + " UUID  " + RefreshBleManager.byte2hex(data));

                        RefreshBroadcastUtil.sendBleReceiveMsg(bleDevice.getName(), bleDevice.getMac(), data);
                    }
                });
    }

    /**
     * 开启通知
     */
    public void startNotify(final BleDevice bleDevice) {
        // Same flow as startNotifyhis on the second pair of UUIDs; onConnectSuccess calls it for
        // every device with a non-empty name.
        if (bleDevice == null || bleDevice.getName() == null)
            return;
        String name = bleDevice.getName();
        Log.e(TAG, "startNotify: " + name + "===XTC===" + "XTC".startsWith(name));

        if (TextUtils.isEmpty("6e400001-b5a3-f393-e0a9-e50e24dcca00") ||
                TextUtils.isEmpty("6e400003-b5a3-f393-e0a9-e50e24dcca00"))
            return;
        // 开启通知
        BleManager.getInstance().notify(
                bleDevice,
                "6e400001-b5a3-f393-e0a9-e50e24dcca00",
                "6e400003-b5a3-f393-e0a9-e50e24dcca00",
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        // 打开通知操作成功
                        Log.e(TAG, "蓝牙onCharacteristicChanged onNotifySuccess");
                        setMtu(bleDevice, 512);
                        sendBleStatusMsg(BLE_STATUS_NOTIFY_SUCCESS);

                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        // 打开通知操作失败
                        Log.e(TAG, "蓝牙onCharacteristicChanged onNotifyFailure" + exception.getDescription());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // 收到数据
                        Log.e(TAG, "收到一条消息" + bleDevice.getMac() + " UUID  " + RefreshBleManager.byte2hex(data));

                        RefreshBroadcastUtil.sendBleReceiveMsg(bleDevice.getName(), bleDevice.getMac(), data);
                    }
                });
    }

    // byte数组转十六进制字符串
    public static final String byte2hex(byte[] b) {
        String hex = "";
        String byteHex;
        if (b == null) {
            throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
        } else {
            for (int n = 0; n < b.length; ++n) {
                // Masking with 255 maps signed bytes to 0–255, so -1 becomes 255 ("ff") and not a
                // negative hex string.
                byteHex = Integer.toHexString(b[n] & 255);
                // Values below 16 give one digit, e.g. 10 gives "a", so a leading "0" keeps every
                // byte two characters wide.
                if (byteHex.length() == 1) {
                    hex = hex + "0" + byteHex;
                } else {
                    hex = hex + byteHex;
                }
            }

            return hex.toUpperCase();
        }
    }

    public void indicate(BleDevice bleDevice, String serviceUUID, String indicateUUID) {
        BleManager.getInstance().indicate(
                bleDevice,
                serviceUUID,
                indicateUUID,
                new BleIndicateCallback() {
                    @Override
                    public void onIndicateSuccess() {
                    }

                    @Override
                    public void onIndicateFailure(BleException exception) {
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                    }
                });
    }


    /**
     * 往特性里写数据
     */
    public void write(byte[] data, BleWriteCallback callback) {
        // Nothing is written until a device with a non-empty name is stored, which normally means
        // after onConnectSuccess.
        if (bleDevice == null || bleDevice.getName() == null)
            return;
        if (TextUtils.isEmpty(bleDevice.getName()))
            return;
        // The service and characteristic always come from the P30 entry in Constant, whichever
        // device is connected.
        String serviceUUID = Constant.DeviceType.P30.serviceUuid;
        String characteristicUUID = Constant.DeviceType.P30.characteristicWriteUuid;

        Log.e(TAG, "发送一条消息" + bleDevice.getMac() + "== " + RefreshBleManager.byte2hex(data) + "== UUID  " + serviceUUID + characteristicUUID);
        if (TextUtils.isEmpty(serviceUUID) || TextUtils.isEmpty(characteristicUUID))
            return;
        BleManager.getInstance().write(
                bleDevice,
                serviceUUID,
                characteristicUUID,
                data,
                false,
                callback);
        // The send broadcast goes out right after the write is handed to BleManager, before the
        // callback reports whether it succeeded.
        RefreshBroadcastUtil.sendBleSendMsg(bleDevice.getName(), bleDevice.getMac(), data);
    }


    /**
     * 读取数据
     */
    public void read(BleDevice bleDevice, String serviceUUID, String characteristicUUID
            , BleReadCallback callback) {

        // Passes straight to BleManager; the result reaches only the caller's callback.
        BleManager.getInstance().read(
                bleDevice,
                serviceUUID,
                characteristicUUID,
                callback);
    }



    public void readRssi(BleDevice bleDevice) {
        BleManager.getInstance().readRssi(bleDevice, new BleRssiCallback() {
            @Override
            public void onRssiFailure(BleException exception) {
                // 读Rssi失败
            }

            @Override
            public void onRssiSuccess(int rssi) {
                // 读Rssi成功
            }
        });
    }

    /**
     * Returns lastRssi as it stands when the call returns; the new reading is stored only when the
     * success callback runs. Returns 0 when no device is stored.
     */
    public int readRssi() {
        if (bleDevice == null)
            return 0;
        BleManager.getInstance().readRssi(bleDevice, new BleRssiCallback() {
            @Override
            public void onRssiFailure(BleException exception) {
                // 读Rssi失败
            }

            @Override
            public void onRssiSuccess(int rssi) {
                // 读Rssi成功
                lastRssi = rssi;
            }
        });
        return lastRssi;
    }

    public void setMtu(BleDevice bleDevice, int mtu) {
        // The MTU result is not broadcast; it is only logged and used for the split size.
        BleManager.getInstance().setMtu(bleDevice, mtu, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                //设置MTU失败
            }

            @Override
            public void onMtuChanged(int mtu) {
                //设置MTU成功，并获得当前设备传输支持的MTU值
                BleManager.getInstance().setSplitWriteNum(mtu);

                Log.e(TAG, "onMtuChanged" + mtu);
            }
        });
    }


    public boolean isConnect() {
        return isConnect;
    }

    public void destroy() {
        // init runs first, so BleManager is re-initialised and isConnect and isAuto are reset
        // before teardown.
        init();
        // Each teardown step has its own try, so a failure in disconnectAllDevice does not stop
        // destroy from running.
        try {

            BleManager.getInstance().disconnectAllDevice();
        } catch (Exception e) {
            Log.e(TAG, "run: " + e.getMessage());
        }

        try {

            BleManager.getInstance().destroy();
        } catch (Exception e) {
            Log.e(TAG, "run: " + e.getMessage());
        }
    }

    /**
     * 断开蓝牙
     */
    public void disconnnect() {
        Log.e(TAG, "BluetoothconnectBle:蓝牙断开");
        // Acts on the stored bleDevice, so it targets the device from the last successful connect
        // or setBleDevice.
        BleManager.getInstance().disconnect(bleDevice);
    }
}
