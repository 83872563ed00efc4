package com.brinerex.ap.refresh_ble_sdk;

import android.text.TextUtils;
import android.util.Log;

import com.brinerex.ap.refresh_ble_sdk.manager.DeviceHistoricalDataManager;
import com.brinerex.ap.refresh_ble_sdk.utils.LogUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.MacUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Singleton registry of BLE devices, keyed by MAC: bleDevices holds devices added via
 * addOrUpdateDevice, bleFoundDevices holds devices from addBleFoundDevice. Both queues are bounded
 * at MAX_QUEUE.
 */
public class DeviceManager {

    private static final String TAG = "DeviceManager";
    /**
     * Capacity of each queue; add methods stop inserting once size + 1 reaches this, so at most
     * 149 entries are kept.
     */
    private static final int MAX_QUEUE = 150;

    /** The ble devices. */
    private BlockingQueue<BaseDevice> bleDevices = new ArrayBlockingQueue<>(MAX_QUEUE);

    /** The ble found devices. */
    private BlockingQueue<BaseDevice> bleFoundDevices = new ArrayBlockingQueue<>(MAX_QUEUE);

    /**
     * One historical-data manager per MAC, looked up by exact string key, unlike the device queues
     * which compare MACs case-insensitively or via MacUtil.
     */
    private HashMap<String,DeviceHistoricalDataManager> deviceHisDataManagerMap= new HashMap<>();

    /**
     * Gets the ble found devices.
     *
     * @return the ble found devices
     */
    public BlockingQueue<BaseDevice> getBleFoundDevices() {
        return bleFoundDevices;
    }

    /**
     * Gets the ble devices.
     *
     * @return the ble devices
     */
    public BlockingQueue<BaseDevice> getBleDevices() {
        return bleDevices;
    }

    public void putDeviceHisDataManager(String mac,DeviceHistoricalDataManager deviceHisDataManager){
        if(deviceHisDataManagerMap==null){
            deviceHisDataManagerMap= new HashMap<>();
        }
        deviceHisDataManagerMap.put(mac,deviceHisDataManager);
    }

    /**
     * 根据devicemac获取devicemanager 同一处理历史数据
     * @param mac
     * @return
     */
    public DeviceHistoricalDataManager getDeviceHisDataManager(String mac){
        if(deviceHisDataManagerMap==null){
            deviceHisDataManagerMap= new HashMap<>();
        }

        // Returns null when no manager is registered for this MAC; callers create and put one
        // themselves.
        return deviceHisDataManagerMap.containsKey(mac)?deviceHisDataManagerMap.get(mac): null;
    }

    public DeviceHistoricalDataManager removeDeviceHisDataManager(String mac){
        if(deviceHisDataManagerMap==null){
            deviceHisDataManagerMap= new HashMap<>();
        }

        return deviceHisDataManagerMap.containsKey(mac)?deviceHisDataManagerMap.remove(mac): null;
    }


    /** The instance. */
    private static DeviceManager sInstance = new DeviceManager();


    /**
     * Instantiates a new device manager.
     */
    private DeviceManager() {
    }


    /**
     * Gets the single instance of DeviceManager.
     *
     * @return single instance of DeviceManager
     */
    public static DeviceManager getInstance() {
        return sInstance;
    }


    /**
     * Gets the by mac.
     *
     * @param uniqueId the unique id
     * @return the by mac
     */
    public BaseDevice getDeviceByMac(String uniqueId) {
        return getDeviceInAllWithBLE_Pattern(uniqueId, false);
    }

    /**
     * Gets the device in all with ble pattern.
     *
     * @param uniqueId the unique id
     * @return the device in all with ble pattern
     */
    public BaseDevice getDeviceInAllWithBLE_Pattern(String uniqueId) {
        return getDeviceInAllWithBLE_Pattern(uniqueId, false);
    }

    /**
     * Gets the device in all with ble pattern.
     *
     * @param uniqueId the unique id
     * @param includeFoundOne the include found one
     * @return the device in all with ble pattern
     */
    public BaseDevice getDeviceInAllWithBLE_Pattern(String uniqueId, boolean includeFoundOne) {
        // Connected devices are searched first, so a MAC present in both queues returns the
        // bleDevices entry.
        LogUtil.debug(TAG, " --- -- -> size " + this.bleDevices.size());
        for (BaseDevice bleDevice : this.bleDevices) {
            LogUtil.debug(TAG, "conn --- -- -> " + bleDevice.getMac());
            if (MacUtil.matchMACs(uniqueId, bleDevice.getMac())) {
                return bleDevice;
            }
        }
        if (includeFoundOne) {
            for (BaseDevice o : this.bleFoundDevices) {
                LogUtil.debug(TAG, "found --- -- -> " + o.getMac());
                if (MacUtil.matchMACs(uniqueId, o.getMac())) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * Disconnect remove.
     *
     * @param uniqueId the unique id
     * @return always false
     */
    public boolean disconnectRemove(String uniqueId) {
        // Removes every entry matching the MAC from both queues, not just the first; iterating a
        // BlockingQueue while removing from it is allowed because its iterator is weakly
        // consistent.
        for (BaseDevice bleDevice : this.bleDevices) {
            if (MacUtil.matchMACs(uniqueId, bleDevice.getMac())) {
                LogUtil.debug(TAG, "disconnect found --- -- -> " + bleDevice.getMac());
                this.bleDevices.remove(bleDevice);
            }
        }
        for (BaseDevice o : this.bleFoundDevices) {
            if (MacUtil.matchMACs(uniqueId, o.getMac())) {
                LogUtil.debug(TAG, "disconnect found --- -- -> " + o.getMac());
                this.bleFoundDevices.remove(o);
            }
        }
        return false;
    }

    /**
     * Checks if is device in ble found queue.
     *
     * @param uniqueId the unique id
     * @return true, if is device in ble found queue
     */
    public boolean isDeviceInBleFoundQueue(String uniqueId) {
        for (BaseDevice o : this.bleFoundDevices) {
            LogUtil.debug(TAG, "bleInFoundQueue -> " + o.getMac());
            // Exact case-insensitive comparison, unlike the MacUtil matching used in the lookup
            // methods.
            if (o.getMac().equalsIgnoreCase(uniqueId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the all devices.
     *
     * @return the all devices
     */
    public List<BaseDevice> getAllDevices() {
        // Snapshot copy so callers can iterate without seeing later queue changes.
        List<BaseDevice> rs = new ArrayList<BaseDevice>();
        for (BaseDevice baseDevice : bleDevices) {
            rs.add(baseDevice);
        }

        return rs;
    }

    private static final Object GEN_OBJ_LOCK = new Object();

    /**
     * Generate device by name.
     *
     * @param deviceName the device name
     * @param mac the mac
     * @param isConnected only logged
     * @return the base device
     */
    public BaseDevice genRawDeviceByName(String deviceName, String mac, boolean isConnected) {
        LogUtil.d(TAG, deviceName + " genRawDeviceByName \t " + mac+" \t "+ isConnected);
        // Device assembly runs under a class-wide lock so concurrent scans build devices one at a
        // time.
        synchronized (GEN_OBJ_LOCK) {
            // An empty or null name falls back to a fixed thermometer name, so the emptiness test
            // in the next condition never fires.
            if(TextUtils.isEmpty(deviceName)){
                deviceName = "R-TMP04_P04W";
            }
            // Name must start with one of the type names enabled for the current SDK type,
            // otherwise no device is built.
            if (TextUtils.isEmpty(deviceName) || (!DeviceTypeManager.getInstance().isAffiliatedDevice(deviceName))) { // 不在支持的设备列表中
                Log.e(DeviceManager.TAG, "De device name matched. " + deviceName);
                return null;
            }

            Instrument instrument = new BLEInstrument();
            BaseDevice d = new BaseDevice(instrument);

            // 增加设备配置信息
            DeviceConfigs deviceConfigs = DeviceTypeManager.getInstance().getDeviceConfigByName(deviceName);

            DeviceType deviceTypeVo = new DeviceType();
            deviceTypeVo.setTypeName(deviceName);

            // The converter is created with the new device before its MAC and configs are set.
            CMDConverter cmdConverter = CMDConverterFactory.getCMDConverter(deviceName, d, false);
            d.setCMDConverter(cmdConverter);

            instrument.setBaseDevice(d);
            d.setMac(mac);
            d.setDeviceType(deviceTypeVo);
            d.setInstrument(instrument);
            d.setDeviceConfigs(deviceConfigs);
            d.setCMDConverter(cmdConverter);

            return d;
        }
    }

    /**
     * Adds the or update device.
     *
     * @param baseDevice the base device
     * @return always false
     */
    public synchronized boolean addOrUpdateDevice(BaseDevice baseDevice) {
        if (baseDevice == null) {
            return false;
        }

        // 去掉所有该MAC的设备
        for (BaseDevice device : bleDevices) {
            if (device.getMac().equalsIgnoreCase(baseDevice.getMac())) {
                bleDevices.remove(device);
            }
        }

        // The capacity check reads bleFoundDevices' size, not bleDevices'.
        if (bleFoundDevices.size() + 1 < MAX_QUEUE) {
            bleDevices.add(baseDevice);
        }
        return false;
    }

    /**
     * Adds the ble found device.
     *
     * @param bleDeviceItem the ble device item
     */
    public void addBleFoundDevice(BaseDevice bleDeviceItem) {
        if (bleDeviceItem == null) {
            return;
        }

        boolean isSubMac = false;

        // Skips devices already present by case-insensitive MAC, so a repeated scan result is not
        // added twice.
        for (BaseDevice bleDevice : this.bleFoundDevices) {
            if (bleDevice.getMac().equalsIgnoreCase(bleDeviceItem.getMac())) {
                LogUtil.debug(TAG, "Sub ble fount -> " + bleDevice.getMac());
                isSubMac = true;
                break;
            }
        }

        if (!isSubMac && bleFoundDevices.size() + 1 < MAX_QUEUE) {
            LogUtil.debug(TAG, bleFoundDevices.size() + 1 + " add Sub ble  -> " + bleDeviceItem.getMac());
            this.bleFoundDevices.add(bleDeviceItem);
        }
    }

}
