package com.brinerex.ap.refresh_ble_sdk;

import com.brinerex.ap.refresh_ble_sdk.utils.LogUtil;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 设备类型管理
 *
 */
public class DeviceTypeManager {

    /** The Constant TAG. */
    private static final String TAG = "DeviceTypeManager";

    /** The Constant TAG_ACCESS_POINT. */
    public static final String TAG_ACCESS_POINT = "ET11";

    /** The Constant TAG_PM_2_5. */
    public static final String TAG_PM_2_5 = "RE-PM2P5";

    /** The Constant TAG_HEART_SIGN. */
    public static final String TAG_HEART_SIGN = "R-HEART";

    /** The Constant TAG_AROFENE_DETECTOR. */
    public static final String TAG_AROFENE_DETECTOR = "RE-FMADY";

    /** The Constant TAG_VEGETABLE_DETECTOR. */
    public static final String TAG_VEGETABLE_DETECTOR = "R-VEGETABLE";

    /** The Constant TAG_OIL_DETECTOR. */
    public static final String TAG_OIL_DETECTOR = "R-OIL";

    /** The Constant TAG_SWEAT_DETECTOR. */
    public static final String TAG_SWEAT_DETECTOR = "R-SWT01";

    /** The Constant TAG_FRUIT_DETECTOR. */
    public static final String TAG_FRUIT_DETECTOR = "R-FRUIT";

    /** The Constant TAG_WATER_DETECTOR. */
    public static final String TAG_WATER_DETECTOR = "R-WATER";

    /** The Constant TAG_THERMOMETER. */
    public static final String TAG_THERMOMETER = "R-TMP04";

    /** The Constant TAG_URINARY. */
    public static final String TAG_URINARY = "R-URINARY";

    /** The Constant TAG_BREATH_DETECTOR. */
    public static final String TAG_BREATH_DETECTOR = "R-BREATH";

    /** The Constant TAG_CAPSULE. */
    public static final String TAG_CAPSULE = "R-CAPSULE";
    
    public static final String TAG_CARBONDIOXIDE = "R-CARBONDIOXIDE";

    /** The Constant TAG_MYOELECTRICITY. */
    public static final String TAG_MYOELECTRICITY = "R-MYOELECTRICITY";

    /**
     * 皮肤水份仪
     */
    public static final String TAG_SKIN_HUMIDITY = "R-SKIN_HUMIDITY";

    /** The Constant TAG_TOC_DETECTOR. */
    public static final String TAG_TOC_DETECTOR = "R-TOC";


    /**
     * Created lazily; the supported type names and MAC prefixes are fixed at first creation from
     * BaseManager's SDK type.
     */
    private static DeviceTypeManager sInstance;

    /**
     * Gets the device type set.
     *
     * @return the device type set
     */
    public Set<String> getDeviceTypeNameSet() {
        return deviceTypeNameSet;
    }

    /**
     * Sets the device type set.
     *
     * @param deviceTypeNameSet the deviceTypes to set
     */
    public synchronized void setDeviceTypeSet(Set<String> deviceTypeNameSet) {
        this.deviceTypeNameSet = deviceTypeNameSet;
    }

    /** The device configs list. */
    private List<DeviceConfigs> deviceConfigsList;

    /**
     * 目前支持的设备值
     */
    private Set<String> deviceTypeNameSet = new TreeSet<>();

    /**
     * 支持的MAC地址前缀
     */
    private Set<String> deviceMacSet = new TreeSet<>();

    /**
     * Instantiates a new device type manager.
     * <br>四种SDK类型的设备名称，和MAC地址前缀Mac集合。
     */
    private DeviceTypeManager() {
        // Unknown SDK types leave both sets empty, so isAffiliatedDevice and isAffiliatedMac
        // always return false.
        int sdkType = BaseManager.getSdkType();
        if (sdkType == 1) {
           deviceTypeNameSet.add("R-BIOSYS");
           deviceTypeNameSet.add("RE-BIOSYS");

        }
        else if (sdkType == 2) {
            deviceTypeNameSet.add("R-TMP04");
            deviceTypeNameSet.add("R-TMP02");
            deviceTypeNameSet.add("RE-TMP22");

        }
        else if (sdkType == 3) {
            deviceTypeNameSet.add("R-TMP04");
            deviceTypeNameSet.add("R-TMP02");
            deviceTypeNameSet.add("RE-TMP22");
        }
        else if (sdkType == 4) {
            deviceTypeNameSet.add("R-TMP04");
            deviceTypeNameSet.add("RE-TMP25");
            deviceTypeNameSet.add("RE-TMP22");
            deviceTypeNameSet.add("RE-TMP20");
            deviceTypeNameSet.add("XTC-TMP");
            // Only SDK type 4 registers MAC prefixes.
            deviceMacSet.add("00:1B:10");
            deviceMacSet.add("A4:C1:38");
            deviceMacSet.add("EA:CB");
        }

    }

    /**
     * Gets the single instance of DeviceTypeManager.
     *
     * @return single instance of DeviceTypeManager
     */
    public static DeviceTypeManager getInstance() {
        // Double-checked creation, but sInstance is not volatile.
        if (sInstance == null) {
            synchronized (DeviceTypeManager.class) {
                if (sInstance == null)
                    sInstance = new DeviceTypeManager();
            }
        }
        return sInstance;
    }

    /**
     * Gets the device configs list.
     *
     * @return the device configs list
     */
    public List<DeviceConfigs> getDeviceConfigsList() {
        return deviceConfigsList;
    }

    /**
     * Sets the device configs list.
     *
     * @param deviceConfigsList the new device configs list
     * @return the device type manager
     */
    public DeviceTypeManager setDeviceConfigsList(List<DeviceConfigs> deviceConfigsList) {
        this.deviceConfigsList = deviceConfigsList;

        return this;
    }

    /**
     * 获取设备配置 <br>
     * 根据名称或者ID 返回对应的 gatt配置以及 设备配置，用于Client相关操作.
     *
     * @param deviceNameOrId 设备名称或者ID
     * @return 配置相关
     */
    public synchronized DeviceConfigs getDeviceConfigByName(String deviceNameOrId) {
        // Throws NullPointerException if setDeviceConfigsList has not been called first.
        LogUtil.debug(TAG, " device config list -> " + (deviceConfigsList == null) + ", size -> " + deviceConfigsList.size());

        for (DeviceConfigs configs : deviceConfigsList) {
            String alias = configs.getDeviceDescriptoinVo().getDeviceNameAlias();

            // Case-insensitive prefix match of the name against each alias, in list order; the
            // first match wins, so a shorter alias listed earlier shadows longer ones.
            if (deviceNameOrId.toLowerCase().startsWith(alias.toLowerCase())) {
                LogUtil.debug(TAG, " device config list -> found yes " + deviceNameOrId);
                return configs;
            }
        }
        LogUtil.d(TAG, " device config list -> found no " + deviceNameOrId);

        return null;
    }

    /**
     * Checks if is affiliated device.
     *
     * @param deviceNameOrId the device name or id
     * @return true, if is affiliated device
     */
    public boolean isAffiliatedDevice(String deviceNameOrId) {
        LogUtil.d(TAG, " deviceName -> " + deviceNameOrId);
        for (String name : deviceTypeNameSet) {
            LogUtil.d(TAG, " deviceName List -> " + name);

            // Case-sensitive prefix match, e.g. "R-TMP04_P04W" matches "R-TMP04"; a null name
            // throws.
            if (deviceNameOrId.startsWith(name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks if is affiliated mac.
     *
     * @param macPrefix the mac
     * @return true, if the mac starts with a supported prefix
     */
    public boolean isAffiliatedMac(String macPrefix) {
        for (String name : deviceMacSet) {
            LogUtil.d(TAG, " deviceName List -> " + name);

            // Plain case-sensitive prefix match, so lower-case MAC strings never match the
            // upper-case prefixes.
            if (macPrefix.startsWith(name)) {
                return true;
            }
        }

        return false;
    }

}
