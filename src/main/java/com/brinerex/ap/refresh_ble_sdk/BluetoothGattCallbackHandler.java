/*
 * Receives Android GATT callbacks for the SDK's BLE instruments and turns them into calls on
 * BLEInstrument, BluetoothDeviceManager, DeviceManager and EventBus. getInstance hands out one
 * handler, and its single inner callback serves every connection. A connection goes from connected
 * to service discovery, then sets up notifications in stages. onServicesDiscovered runs stage 0 on
 * the main notify characteristic. Each successful descriptor write then reruns the scan with a
 * per-MAC count, so count 1 enables the history and XTC characteristics and schedules a delayed
 * post-connect step. Failed or dropped connections are closed and handed back to the manager to
 * reconnect, and incoming notification bytes are copied and queued to
 * SingleThreadForHandleRecvBytes.
 */
package com.brinerex.ap.refresh_ble_sdk;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brinerex.ap.refresh_ble_sdk.eventbus.ConnectionStateChangeMessageEvent;
import com.brinerex.ble.utils.BytesUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.LogUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class BluetoothGattCallbackHandler {

    private static final String TAG = BluetoothGattCallbackHandler.class.getSimpleName();
    /**
     * Set only inside getInstance, when it is still null; after that the same handler is returned
     * on every call.
     */
    private static BluetoothGattCallbackHandler sInstance = null;
    private BluetoothGattCallback mBLE_Callback;
    public ArrayList<BluetoothGatt> connectionQueue = new ArrayList<>();

    /**
     * Created together with the singleton; handleHistoryData hands history bytes to it.
     */
    private HistoryDataHandler mHistoryHandler = new HistoryDataHandler();

    private BluetoothGattCallbackHandler() {
    }

    /**
     * The second null check inside the class lock covers two threads that both saw null outside
     * it, so that only one of them creates the instance.
     */
    public static BluetoothGattCallbackHandler getInstance() {
        if (sInstance == null) {
            synchronized (BluetoothGattCallbackHandler.class) {
                if (sInstance == null) {
                    sInstance = new BluetoothGattCallbackHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * One callback object serves every connection, so any per-device state inside it has to be
     * keyed by MAC, as descriptorCounts is.
     */
    private LocalBluetoothGattCallback mBT_GATT_Callback = new LocalBluetoothGattCallback();

    /**
     * Returns the same LocalBluetoothGattCallback on every call, so all GATT connections opened
     * with it share its counters.
     */
    public BluetoothGattCallback getPublicCallback() {
        return mBT_GATT_Callback;
    }


    /**
     * The device state request is sent whenever an instrument is registered for mac. The connected
     * notification and the optional battery and state requests also need a non-null gatt.
     */
    public void connectAndto(String mac, BluetoothGatt gatt) {
        BLEInstrument ble = BluetoothDeviceManager.getInstance().getBLEInstrumentByMac(mac);
        if (ble != null) {
            ble.mBaseDevice.getDeviceState();
        }

        if (gatt != null && ble != null) {
            ble.onDeviceConnected(ble.getBaseDevice());

            if (BaseManager.isIsAutoSendGetElectricityOrder()) {
                ble.mBaseDevice.getBattery();
                ble.mBaseDevice.getDeviceState();
            }
        }

        // Only the entry whose key matches mac, ignoring case, is pushed to DeviceManager. mac
        // must not be null, since equalsIgnoreCase is called on it.
        for (Map.Entry<String, BLEInstrument> entry : BluetoothDeviceManager.getInstance().getConnectedDeviceList().entrySet()) {
            if (mac.equalsIgnoreCase(entry.getKey())) {
                DeviceManager.getInstance().addOrUpdateDevice(entry.getValue().getBaseDevice());
            }
        }
    }


    /**
     * Reached from onDescriptorWrite with the running count of successful writes as notifyType,
     * and always with a success status from there. The characteristic branches below are shared
     * with findServicesNOtifiy; only the notifyType gates differ by stage.
     */
    private void findServices(BluetoothGatt gatt, int status, int notifyType) {

        if (status != BluetoothGatt.GATT_SUCCESS) {
            return;
        }


        String mac = gatt.getDevice().getAddress();
        DeviceManager.getInstance().getDeviceInAllWithBLE_Pattern(mac, true).getDeviceType().getTypeName();


        for (BluetoothGattService service : gatt.getServices()) {


            // UUIDs are compared as strings, ignoring case. Services other than the main and XTC
            // services are skipped with all their characteristics.
            if (!service.getUuid().toString().equalsIgnoreCase(UUID_Config.UUID_SERVICE.toString()) &&
                    !service.getUuid().toString().equalsIgnoreCase(UUID_Config.UUID_SERVICE_XTC.toString())) {
                continue;
            }


            // Fires for every matching service on every pass, so listeners hear about the same
            // service once at stage 0 and again after each successful descriptor write.
            BluetoothDeviceManager.getInstance().getDevicesConnectStateChangedCallback().onDeviceServiceFound(gatt.getDevice().getAddress(), service);

            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {

                if (characteristic.getUuid().toString().equalsIgnoreCase(UUID_Config.UUID_NOTIFY.toString())
                        && notifyType == 0) {

                    LogUtil.debug(TAG, "BLEInstrument NOTIFICATION Charst found " + UUID_Config.UUID_NOTIFY.toString());

                    // Descriptors are written only if local registration succeeded. Every
                    // descriptor of the characteristic gets ENABLE_NOTIFICATION_VALUE, and each
                    // successful write comes back through onDescriptorWrite and raises the count.
                    boolean registered = gatt.setCharacteristicNotification(characteristic, true);

                    if (registered) {
                        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            boolean written = gatt.writeDescriptor(descriptor);
                            LogUtil.debug(TAG, "BLEInstrument NOTIFICATION Charst notified 1 " + written + " " + descriptor.getUuid());
                        }

                        LogUtil.d(TAG, "BLEInstrument NOTIFICATION Charst notified 2");
                    }

                } else if (characteristic.getUuid().toString().equalsIgnoreCase(UUID_Config.UUID_NOTIFY_HIS.toString())
                        && notifyType == 1) {

                    // Stage 1 only: the history characteristic is enabled once the first
                    // descriptor write from stage 0 has succeeded.
                    LogUtil.d(TAG, "BLE NOTIFICATION His Charst found");
                    boolean registered = gatt.setCharacteristicNotification(characteristic, true);
                    if (registered) {
                        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            boolean written = gatt.writeDescriptor(descriptor);
                            LogUtil.d(TAG, "BLE NOTIFICATION His Charst notified 1 " + written);
                        }

                        LogUtil.d(TAG, "BLE NOTIFICATION His Charst notified 2");
                    }


                } else if (characteristic.getUuid().toString().equalsIgnoreCase(UUID_Config.UUID_NOTIFY_WRITE.toString())) {
                    // The write characteristic is only logged, at every stage; it gets no
                    // notification setup.
                    LogUtil.i(TAG, "BLEInstrument NOTIFICATION_WRITE Charst found" + characteristic.getUuid());

                } else if (characteristic.getUuid().toString().equalsIgnoreCase(UUID_Config.UUID_NOTIFY_XTC.toString())
                        && notifyType == 1) {

                    // Also stage 1, handled like the history characteristic.
                    boolean rgeistered = gatt.setCharacteristicNotification(characteristic, true);
                    if (rgeistered) {
                        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {


                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            boolean written = gatt.writeDescriptor(descriptor);
                            LogUtil.i(TAG, "Target BLE NOTIFICATION His Charst notified 1 " + written);
                        }

                        LogUtil.d(TAG, "BLE NOTIFICATION His Charst notified 2");
                    }
                }

            }
        }

        LogUtil.d(TAG, "UUID -> found, end for notification:" + notifyType);

        // The instrument is looked up now and captured by the runnable. If no instrument is
        // registered for this MAC, the delayed step only logs.
        if (notifyType == 1) {

            final BLEInstrument ble = BluetoothDeviceManager.getInstance().getBLEInstrumentByMac(gatt.getDevice().getAddress());

            // Posted to the main looper, so the step runs on the main thread about 500 ms later,
            // whichever thread delivered the callback.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {

                    LogUtil.d(TAG, " -->>  " + (ble == null));
                    if (ble != null) {
                        BluetoothDeviceManager.getInstance().onBLEProtocolJustConnected(ble);
                        // Records the connect time and clears the reconnect counter and
                        // first-connection flag once the second notification stage has run.
                        ble.setCurrentConnectedTime(System.currentTimeMillis());
                        ble.setReconnectTimes(0);
                        ble.setIsFirstConn(false);
                    }

                }
            }, 500);
        }


    }


    /**
     * The stage-0 entry point, called from service discovery. As in findServices, the XTC branch
     * here requires notifyType 1, and the method ends with successConnect.
     */
    private void findServicesNOtifiy(BluetoothGatt gatt, int status, int notifyType) {
        Log.e(TAG, "findServices: 55555555555" );

        // A failed discovery returns here, so no notifications are enabled and successConnect is
        // not reached.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            return;
        }


        String mac = gatt.getDevice().getAddress();
        DeviceManager.getInstance().getDeviceInAllWithBLE_Pattern(mac, true).getDeviceType().getTypeName();


        for (BluetoothGattService service : gatt.getServices()) {


            if (!service.getUuid().toString().equalsIgnoreCase(UUID_Config.UUID_SERVICE.toString()) &&
                    !service.getUuid().toString().equalsIgnoreCase(UUID_Config.UUID_SERVICE_XTC.toString())) {
                continue;
            }


            BluetoothDeviceManager.getInstance().getDevicesConnectStateChangedCallback().onDeviceServiceFound(gatt.getDevice().getAddress(), service);

            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {

                // At stage 0 only this branch and the write-characteristic log can match; the
                // history and XTC checks wait for the first successful descriptor write.
                if (characteristic.getUuid().toString().equalsIgnoreCase(UUID_Config.UUID_NOTIFY.toString())
                        && notifyType == 0) {

                    LogUtil.debug(TAG, "BLEInstrument NOTIFICATION Charst found " + UUID_Config.UUID_NOTIFY.toString());

                    boolean registered = gatt.setCharacteristicNotification(characteristic, true);

                    if (registered) {
                        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            boolean written = gatt.writeDescriptor(descriptor);
                            LogUtil.debug(TAG, "BLEInstrument NOTIFICATION Charst notified 1 " + written + " " + descriptor.getUuid());
                        }

                        LogUtil.d(TAG, "BLEInstrument NOTIFICATION Charst notified 2");
                    }

                } else if (characteristic.getUuid().toString().equalsIgnoreCase(UUID_Config.UUID_NOTIFY_HIS.toString())
                        && notifyType == 1) {

                    LogUtil.d(TAG, "BLE NOTIFICATION His Charst found");
                    boolean registered = gatt.setCharacteristicNotification(characteristic, true);
                    if (registered) {
                        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            boolean written = gatt.writeDescriptor(descriptor);
                            LogUtil.d(TAG, "BLE NOTIFICATION His Charst notified 1 " + written);
                        }

                        LogUtil.d(TAG, "BLE NOTIFICATION His Charst notified 2");
                    }


                } else if (characteristic.getUuid().toString().equalsIgnoreCase(UUID_Config.UUID_NOTIFY_WRITE.toString())) {
                    LogUtil.i(TAG, "BLEInstrument NOTIFICATION_WRITE Charst found" + characteristic.getUuid());

                } else if (characteristic.getUuid().toString().equalsIgnoreCase(UUID_Config.UUID_NOTIFY_XTC.toString())
                        && notifyType == 1) {

                    boolean rgeistered = gatt.setCharacteristicNotification(characteristic, true);
                    if (rgeistered) {
                        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {


                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            boolean written = gatt.writeDescriptor(descriptor);
                            LogUtil.i(TAG, "Target BLE NOTIFICATION His Charst notified 1 " + written);
                        }

                        LogUtil.d(TAG, "BLE NOTIFICATION His Charst notified 2");
                    }
                }

            }
        }

        LogUtil.d(TAG, "UUID -> found, end for notification:" + notifyType);

        // onServicesDiscovered passes descriptorCount, which is 0 at this point, so no delayed
        // step is posted from this method.
        if (notifyType == 1) {

            final BLEInstrument ble = BluetoothDeviceManager.getInstance().getBLEInstrumentByMac(gatt.getDevice().getAddress());

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {

                    LogUtil.d(TAG, " -->>  " + (ble == null));
                    if (ble != null) {
                        BluetoothDeviceManager.getInstance().onBLEProtocolJustConnected(ble);
                        ble.setCurrentConnectedTime(System.currentTimeMillis());
                        ble.setReconnectTimes(0);
                        ble.setIsFirstConn(false);
                    }

                }
            }, 500);
        }

        // Runs right after the descriptor writes are issued, not after their callbacks arrive.
        successConnect(gatt);

    }

    /**
     * Same connect handling as the start of connectAndto, without the DeviceManager update.
     */
    public void successConnect(BluetoothGatt gatt) {

        // gatt must not be null, because its address is read before the null check below.
        String mac = gatt.getDevice().getAddress();
        BLEInstrument ble = BluetoothDeviceManager.getInstance().getBLEInstrumentByMac(mac);
        Log.i(TAG, mac + "disconnect: 蓝牙连接数据设置通知");


        if (ble != null) {
            ble.mBaseDevice.getDeviceState();
        }

        if (gatt != null && ble != null) {
            ble.onDeviceConnected(ble.getBaseDevice());

            // The battery and state requests are sent only when the auto-send flag in BaseManager
            // is set.
            if (BaseManager.isIsAutoSendGetElectricityOrder()) {
                ble.mBaseDevice.getBattery();
                ble.mBaseDevice.getDeviceState();
            }
        }
    }

    /**
     * Shared by every connection made with getPublicCallback. It drives the staged notification
     * setup and the reconnect decisions.
     */
    private class LocalBluetoothGattCallback extends BluetoothGattCallback {

        // reset at each service discovery; the per-device counts are kept in descriptorCounts
        private int descriptorCount = 0;

        // successful descriptor writes since the last service discovery, keyed by device MAC
        private final Map<String, Integer> descriptorCounts = new ConcurrentHashMap<>();


        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            // Failed writes are not counted, so stage 1 begins only after a successful write.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                String mac = gatt.getDevice().getAddress();
                Integer previous = descriptorCounts.get(mac);
                // Example: discovery stores 0 for the MAC, the first success makes it 1, the next
                // 2. With no entry stored, counting starts from 1.
                int count = (previous == null ? 0 : previous) + 1;
                descriptorCounts.put(mac, count);
                Log.e(TAG, descriptor.getCharacteristic().getUuid() + "\t:Enable notification listening succeeded." + status + count);
                // The count is passed as notifyType. At 1, the history characteristic is enabled
                // and the delayed post-connect step is scheduled. At 2 or more, none of the main,
                // history or XTC branches matches.
                findServices(gatt, status, count);
            }
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {

            // gatt is dereferenced here, so the later gatt null checks in this method always pass.
            String mac = gatt.getDevice().getAddress();

            BLEInstrument ble = BluetoothDeviceManager.getInstance().getBLEInstrumentByMac(mac);
            Log.i("20220518", mac + ": oldStatus=" + status + " NewStates=" + newState);
            // Intermediate states such as connecting or disconnecting are not posted to EventBus.
            if (newState == BluetoothProfile.STATE_DISCONNECTED || newState == BluetoothProfile.STATE_CONNECTED) {
                EventBus.getDefault().post(new ConnectionStateChangeMessageEvent(mac, status, newState));
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {

                if (ble != null) {
                    ble.mBaseDevice.getDeviceState();
                }
                Log.i(TAG, mac + "disconnect: 蓝牙连接数据");
            }
            if (gatt != null && ble != null) {
                // Forwarded for every state change, including intermediate ones, as long as an
                // instrument is registered for the MAC.
                ble.onConnectionStateChange(status, newState);
            }


            LogUtil.debug(TAG, mac + ": oldStatus=" + status + " NewStates=" + newState);
            Log.i("20220518", mac + ": oldStatus=" + status + " NewStates=" + newState + "gatt:" + gatt + ":ble:" + ble);


            if (newState == BluetoothGatt.STATE_DISCONNECTED && gatt != null && ble != null) {
                Log.i(TAG, mac + "disconnect: 蓝牙断开数据");
                ble.onDeviceDisconnected(ble.getBaseDevice());
            }

            // On success, a new connection moves on to service discovery and a disconnect releases
            // the handle. Any other status closes the handle and asks the manager to connect again
            // to the same MAC, upper-cased; a disconnect with a status other than 133 while a device
            // is listed connected is left to the second pass below, which reconnects it through
            // connectBy_MAC1.
            if (status == BluetoothGatt.GATT_SUCCESS) {

                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    gatt.discoverServices();
                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    close(gatt);
                }

            } else {

                close(gatt);

                // Example: status 8, DISCONNECTED, two devices listed. None of the three tests
                // holds, so no connectBy_MAC call is made here. Status 133 always qualifies when
                // an instrument exists.
                if (ble != null && (status == 133 || newState != BluetoothGatt.STATE_DISCONNECTED
                        || BluetoothDeviceManager.getInstance().getConnectedDeviceList().isEmpty())) {
                    BluetoothDeviceManager.getInstance().connectBy_MAC(ble.getMac().toUpperCase(), ble, true);
                }

            }


            // Second pass over the same status and state. It updates DeviceManager on success and
            // handles dropped connections with a non-success status.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    LogUtil.debug(TAG, "Connect oldStatus=" + status + " NewStates=" + newState);
                    // Only the connected-list entry whose key matches the MAC, ignoring case, is
                    // pushed to DeviceManager.
                    for (Map.Entry<String, BLEInstrument> entry : BluetoothDeviceManager.getInstance().getConnectedDeviceList().entrySet()) {
                        if (mac.equalsIgnoreCase(entry.getKey())) {
                            DeviceManager.getInstance().addOrUpdateDevice(entry.getValue().getBaseDevice());
                        }
                    }

                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    LogUtil.debug(TAG, "disconnect oldStatus=" + status + " NewStates=" + newState);
                    close(gatt);
                    if (ble != null) {
                        ble.onDeviceDisconnected(ble.getBaseDevice());
                        // Pushes the disconnected instrument's base device to DeviceManager so its
                        // stored entry is updated.
                        DeviceManager.getInstance().addOrUpdateDevice(ble.getBaseDevice());
                    }

                }
            } else {
                close(gatt);

                // Runs only for a non-success disconnect while at least one device is still listed
                // as connected.
                if (newState == BluetoothGatt.STATE_DISCONNECTED && BluetoothDeviceManager.getInstance().getConnectedDeviceList().size() > 0) {
                    //short-term disconnection
                    LogUtil.i(TAG, "Accidental disconnection  oldStatus=" + status + " NewStates=" + newState + " " + mac);

                    // Status 133 reports a connect failure to the base device instead of
                    // reconnecting through connectBy_MAC1.
                    if (status == 133 && newState == BluetoothGatt.STATE_DISCONNECTED) {

                        if (ble != null && ble.getBaseDevice() != null)
                            ble.getBaseDevice().onBLE_ConnectFailed();

                    } else {

                        if (ble != null) {
                            ble.onDeviceDisconnected(ble.getBaseDevice());
                            BluetoothDeviceManager.getInstance().connectBy_MAC1(ble.getMac().toUpperCase(), ble, true);
                        }
                    }

                }
            }
        }

        /**
         * Does nothing on null. Otherwise it disconnects, pauses with ThreadUtil.sleep(100) on the
         * calling thread, then closes the handle.
         */
        private void close(BluetoothGatt gatt) {
            if (gatt == null) {
                return;
            }
            gatt.disconnect();
            ThreadUtil.sleep(100);
            gatt.close();
        }

        @Override
        public void onReadRemoteRssi(final BluetoothGatt gatt, final int rssi, final int status) {
            super.onReadRemoteRssi(gatt, rssi, status);

            LogUtil.d("onReadRemoteRssi", "0 --> RSSI: " + rssi + ", status:" + status);
            String mac = gatt.getDevice().getAddress();
            BLEInstrument ble = BluetoothDeviceManager.getInstance().getBLEInstrumentByMac(mac);
            // Requires an instrument registered for this MAC, because ble is used without a null
            // check.
            ble.setRssi(rssi);

            ble.onRemoteRssi(rssi);

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            LogUtil.d("BLE_PY_pRO_TEST", "onServicesDiscovered(");

            // Puts the shared counter back to 0, so stage 0 setup always starts from zero.
            if (descriptorCount > 0) {
                descriptorCount = 0;
            }
            // Restarts this device's write count at 0, so the first successful descriptor write
            // after discovery triggers stage 1.
            descriptorCounts.put(gatt.getDevice().getAddress(), 0);

            // The discovery status is passed through, so a failed discovery stops inside
            // findServicesNOtifiy.
            findServicesNOtifiy(gatt, status, descriptorCount);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            LogUtil.d("BLE_PY_pRO_TEST", "onCharacteristicRead(");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtil.d(TAG, "Read successful -> " + characteristic.getValue());
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);

            LogUtil.debug("BLE_PY_pRO_TEST", "mtu  -> " + mtu + " - " + status);

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            LogUtil.d("BLE_PY_pRO_TEST", "onCharacteristicWrite(");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] txValue = characteristic.getValue();
                String transmitValue = "";
                // Each byte becomes two lowercase hex digits and a space. Example: {0x0A, (byte)
                // 0xFF} gives "0a ff ", because the formatter adds 256 to a negative Byte.
                for (int i = 0; i < txValue.length; i++) {
                    transmitValue += String.format("%02x", txValue[i]) + " ";
                }
                LogUtil.debug(TAG, "Write instruction -> " + transmitValue + ", -> " + gatt.getDevice().getAddress() + " - " + characteristic.getUuid());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            LogUtil.d("BLE_PY_pRO_TEST", "onCharacteristicChanged(");
            LogUtil.i(TAG, "Return instruction MAC：" + gatt.getDevice().getAddress());
            LogUtil.i(TAG, "Return instruction 1：" + gatt.getDevice().getAddress() + "--" + BytesUtil.toHexString(characteristic.getValue()) + " - " + characteristic.getUuid());
            String mac = gatt.getDevice().getAddress();

            // The clone gives the queue its own array, separate from the characteristic's value
            // buffer.
            final byte[] values = characteristic.getValue().clone();


            LogUtil.i("LBle_BP_Receive", "mac:" + mac + ";value:" + BytesUtil.arrayToString(values));

            // Parsing happens on the single-thread queue, so the callback only copies and enqueues
            // the bytes along with the MAC and characteristic UUID.
            SingleThreadForHandleRecvBytes.getInstance().addTask(mac, values, false, characteristic.getUuid().toString());
        }

    }

    /**
     * Hands the bytes to mHistoryHandler and always returns false, whatever the handler did.
     */
    private boolean handleHistoryData(String mac, byte[] values) {
        mHistoryHandler.handleHistoryData(mac, values);
        return false;
    }


    /**
     * Returns false for a null gatt or characteristic, for a characteristic without the notify
     * property, or when the configuration descriptor is missing. Otherwise it returns whether the
     * descriptor write was started.
     */
    protected final boolean enableNotifications(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        if (gatt == null || characteristic == null) {
            return false;
        }
        // Check characteristic property
        final int properties = characteristic.getProperties();
        // Registration is attempted only when the notify bit is set in the characteristic
        // properties.
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            return false;
        }
        LogUtil.debug("BLE", "gatt.setCharacteristicNotification(" + characteristic.getUuid() + ", true)");
        gatt.setCharacteristicNotification(characteristic, true);

        // 0x2902 is the standard Bluetooth Client Characteristic Configuration descriptor, which
        // turns on notifications when the enable value is written to it.
        final UUID clientCharacteristicConfiguration = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(clientCharacteristicConfiguration);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            LogUtil.debug("BLE", "Enabling notifications for " + characteristic.getUuid());
            LogUtil.debug("BLE", "gatt.writeDescriptor(" + UUID_Config.UUID_NOTIFY + ", value=0x01-00)");

            // Unlike the scans above, only this one descriptor is written, and the result of
            // setCharacteristicNotification is not checked first.
            return gatt.writeDescriptor(descriptor);
        } else
            LogUtil.d("BLE", "Enabling notifications NULL");


        return false;
    }
}
