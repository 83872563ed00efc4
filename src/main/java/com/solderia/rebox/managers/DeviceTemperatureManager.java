/*
 * Holds per-device temperature-sensor state in static maps, each keyed by a normalized MAC
 * address: latest readings and times, battery, RSSI, maximum temperature, test start and time-out
 * bookkeeping, lock flags and firmware-prompt flags. putTemperatureValue is the main entry point.
 * It validates a reading's timestamp, converts the value with the accelerate algorithm, and then
 * posts the UI event, records the newest raw value, appends a record to the per-device list and
 * the database, feeds the rolling buffers, and runs the alarm and kick checks. A record is stored
 * only when the database already holds an event id and a test user for the device.
 * putPendingUploadTemperature later turns those accumulated records into upload beans. Most
 * accessors normalize keys with MacAddrUtils.handleMacAddr, but some store the string as passed or
 * use macAddrRemoveDelimiter, so a caller must reuse the same form for those maps.
 */
package com.solderia.rebox.managers;

import android.util.Log;

import cn.hutool.core.date.DateUtil;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.eventbusmessageevents.BLEDeviceFoundMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.MaxTempMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.SubmitTemperatureValueMessageEvent;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.DecimalUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.common.utils.TempAccelerateUtil;
import com.solderia.rebox.common.utils.TempValueUtils;
import com.solderia.rebox.database.bean.DeviceTestRecover;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.bean.TemperatureValueBean;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.database.model.DeviceTestRecoverModelImpl;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.database.model.EventIdImpl;
import com.solderia.rebox.database.model.IDeviceTestRecoverModel;
import com.solderia.rebox.database.model.IEventIdModel;
import com.solderia.rebox.managers.Kickban.KickBlanManager;
import com.solderia.rebox.managers.alarm.AlarmManager;
import com.solderia.rebox.model.DeviceTempModel;
import com.solderia.rebox.model.MaxTempBean;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorDataApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class DeviceTemperatureManager {

    /**
     * Created lazily by getInstance; all state lives in static maps, so the instance itself
     * carries no data.
     */
    private static DeviceTemperatureManager mInstance;

    /**
     * Last accelerated temperature per device. putTemperatureValue writes it for every reading
     * whatever its dataSource, and getlastTemperature and getLastHttpTemperatureValue read it
     * back, with 0 when absent.
     */
    private static Map<String, Float> lastHttpTemperatureMap = new HashMap<>();

    /**
     * Last scan temperature per device; within this class, entries are written only by
     * resetLastBluetoothScanTemperature, which sets them to 0.
     */
    private static Map<String, Float> lastBluetoothScanTemperatureMap = new ConcurrentHashMap<>();

    /**
     * Newest raw (checked but not accelerated) reading per device, as a DeviceTempModel carrying
     * only originTemp and recordTime; putLastRealityTemperature never lets an older reading
     * replace a newer one.
     */
    private static Map<String, DeviceTempModel> lastRealityTemperatureMap = new ConcurrentHashMap<>();

    /**
     * Battery level shown to the user. putBatteryValue delays drops to low values, and
     * putTemperatureValue reads this map to tag each stored record.
     */
    private static Map<String, Integer> lastBatteryRemainingMap = new HashMap<>();

    /**
     * Count of low (at most 20) battery readings since the shown level last changed;
     * putBatteryValue resets it to 0 when it updates the shown level or when a reading above 20
     * arrives.
     */
    private static Map<String, Integer> lastLowBatteryRemainingMap = new HashMap<>();

    /**
     * Battery level as reported, stored immediately without the low-level delay applied to
     * lastBatteryRemainingMap.
     */
    private static Map<String, Integer> lastBatteryRemainingRealityMap = new HashMap<>();

    /**
     * Time of the last scan reading per device; its setter also copies the time into
     * lastTemperatureTimeMap.
     */
    private static Map<String, Long> lastBluetoothScanTemperatureTimeMap = new HashMap<>();

    /**
     * Time of the last HTTP reading per device; its setter also copies the time into
     * lastTemperatureTimeMap.
     */
    private static Map<String, Long> lastHttpTemperatureTimeMap = new HashMap<>();

    /**
     * Keys are stored exactly as passed, without MAC normalization, so getUpdateScatter must be
     * called with the same string; null when absent.
     */
    private static Map<String, Long> updateScatter = new ConcurrentHashMap<>();

    /**
     * 最新温度数据集
     */
    private static Map<String, List<DeviceTempModel>> newDeviceTempMap = new ConcurrentHashMap<>();

    /**
     * 待上传的温度数据集合
     */
    private static Map<String, List<CollectorDataApi.DataBean.ReceiveDataBean>> pendingUploadTemperatureMap = new ConcurrentHashMap<>();

    /**
     * Test start time per device; on a cache miss, getDeviceTestStartTime fills it from the stored
     * event's create time.
     */
    private static Map<String, Long> deviceTestStartTimeMap = new HashMap<>();

    /**
     * 蓝牙扫描值
     */
    public static final int SOURCETYPE_BLUETOOTH_SCAN = 1;
    /**
     * http
     */
    public static final int SOURCETYPE_HTTP = 2;

    /**
     * 最大温度
     */
    private static Map<String, MaxTempBean> maxTemperatureMap = new HashMap<>();

    /**
     * 设备超时时间
     */
    private static final long timeOutTime = 1000 * 30 * 3;

    /**
     * Per-device value list that this class only ever resets to an empty list, in
     * emptyTemperatureValuelist.
     */
    private static Map<String, List<Float>> temperatureValuelistMap = new HashMap<>();

    /**
     * Per-device list of time strings, set as a whole by putTemperatureValueTimeList; the getter
     * returns null until it is set or emptied.
     */
    private static Map<String, List<String>> temperatureValueTimeListMap = new HashMap<>();

    /**
     * Accumulated time-out duration per device; putDeviceTestStartTime resets it to 0 and
     * addDeviceTimeOutTime adds to it.
     */
    private static Map<String, Long> temperatureTimeOutTimeMap = new HashMap<>();

    /**
     * Newest reading time per device from either source; deviceTimeOut measures elapsed time
     * against it, and a device with no entry counts as 0.
     */
    private static Map<String, Long> lastTemperatureTimeMap = new HashMap<>();

    /**
     * Connect time per device; getConnectTimeValue returns 0 when none is stored.
     */
    private static Map<String, Long> connectTimeMap = new HashMap<>();

    /**
     * Last RSSI per device; putTemperatureValue attaches it to each UI event and stored record.
     */
    private static Map<String, Integer> lastRssiMap = new HashMap<>();

    /**
     * Device id per device; unlike most getters here, getDeviceId returns null rather than 0 when
     * nothing is stored.
     */
    private static Map<String, Long> deviceIdMap = new HashMap<>();

    /**
     * Rolling buffer of accelerated values fed by set10sData, capped at 121 entries per device.
     */
    private static Map<String, List<Float>> temperatureValuelistMap_10s = new HashMap<>();

    /**
     * Rolling buffer of reading times fed by set10sData alongside the value buffer, with the same
     * 121-entry cap, so entries pair up by position while both are appended and emptied together.
     */
    private static Map<String, List<Long>> temperatureTimelistMap_10s = new HashMap<>();

    private static Map<String, List<DeviceTempModel>> temperatureDataListMap_10s = new HashMap<>();

    private static Map<String, Integer> errorTemperatureValueTimes = new HashMap<>();

    private static Map<String, Float> errorTemperatureLastValue = new HashMap<>();

    /**
     * 设备固件版本
     */
    private static Map<String, Integer> deviceFirmwareVersionMap = new HashMap<>();

    /**
     * Firmware-update tip flag keyed by the device string as passed; the getter returns null, not
     * false, when no entry exists.
     */
    private static Map<String, Boolean> deviceNeedUpdateFirmwareVersionMap = new HashMap<>();

    /**
     * Firmware-update cancel flag keyed by the device string as passed; the getter returns false
     * when no entry exists.
     */
    private static Map<String, Boolean> deviceCancelUpdateFirmwareVersionMap = new HashMap<>();

    /**
     * Keyed by device name, not MAC; isHaveShow returns false until putShowUpdateFirmwaraVersion
     * sets a value.
     */
    private static Map<String, Boolean> showUpdateFirmwareVersionMap = new HashMap<>();

    /**
     * MAC 地址与设备名称的对应关系
     */
    private static Map<String, String> MACANDNAMEMap = new HashMap<>();

    public static final long TIME_SECOND_5 = 5000;
    /**
     * putTemperatureValue drops any reading whose original timestamp is not strictly later than
     * this value.
     */
    public static final long TIME_2024 = 1704038400000L;  //2024年之后

    /**
     * These three counters are keyed by the macAddrRemoveDelimiter form rather than handleMacAddr,
     * and their getters return 0 when no entry exists.
     */
    private static Map<String, Integer> timeErrornum = new HashMap<>();
    private static Map<String, Integer> eventIdErrorNum = new HashMap<>();
    private static Map<String, Long> eventIdCreatTime = new HashMap<>();

    public static int getTimeErrornumByMAC(String device) {
        device = MacAddrUtils.macAddrRemoveDelimiter(device);
        return timeErrornum.get(device) != null ? timeErrornum.get(device) : 0;
    }

    public static void putTimeErrornumBymac(String device,int timeerr) {
        device = MacAddrUtils.macAddrRemoveDelimiter(device);
        timeErrornum.put(device,timeerr);
    }

    public static int getEventIdErrornumByMAC(String device) {
        device = MacAddrUtils.macAddrRemoveDelimiter(device);
        return eventIdErrorNum.get(device) != null ? eventIdErrorNum.get(device) : 0;
    }

    public static void putEventIdErrornumBymac(String device,int timeerr) {
        device = MacAddrUtils.macAddrRemoveDelimiter(device);
        eventIdErrorNum.put(device,timeerr);
    }

    public static long getEventIdCreateTime(String device) {
        device = MacAddrUtils.macAddrRemoveDelimiter(device);
        return eventIdCreatTime.get(device) != null ? eventIdCreatTime.get(device) : 0;
    }

    public static void putEventIdCreatBymac(String device,long timeerr) {
        device = MacAddrUtils.macAddrRemoveDelimiter(device);
        eventIdCreatTime.put(device,timeerr);
    }
    /**
     * Replaces six maps with new empty HashMaps, so any entries stored through the static methods
     * before the first getInstance call are dropped.
     */
    private DeviceTemperatureManager() {
        lastHttpTemperatureMap = new HashMap<>();
        lastBluetoothScanTemperatureMap = new HashMap<>();
        lastBatteryRemainingMap = new HashMap<>();
        lastBluetoothScanTemperatureTimeMap = new HashMap<>();
        lastHttpTemperatureTimeMap = new HashMap<>();
        pendingUploadTemperatureMap = new HashMap<>();
    }

    /**
     * Stores the key as given; putTemperatureValue passes an already normalized MAC.
     */
    public static void putLastHttpTemperatureMap(String mac, Float temperature) {
        if (lastHttpTemperatureMap == null) {
            lastHttpTemperatureMap = new HashMap<>();
        }
        lastHttpTemperatureMap.put(mac, temperature);
    }

    /**
     * Builds the instance on first call only; later calls return the same object and leave the
     * maps untouched.
     */
    public static DeviceTemperatureManager getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceTemperatureManager();
        }
        return mInstance;
    }

    private static void putErrorTemperatureValueTimes(String device, int temperatureValueTimes) {
        device = MacAddrUtils.handleMacAddr(device);
        if (errorTemperatureValueTimes == null) {
            errorTemperatureValueTimes = new HashMap<>();
        }
        errorTemperatureValueTimes.put(device, temperatureValueTimes);
    }

    private static int getErrorTemperatureValueTimes(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        if (errorTemperatureValueTimes == null) {
            errorTemperatureValueTimes = new HashMap<>();
        }
        Integer temperatureValueTimes = errorTemperatureValueTimes.get(device);
        return temperatureValueTimes != null ? temperatureValueTimes : 0;
    }

    private static void putErrorTemperatureLastValue(String device, float temp) {
        device = MacAddrUtils.handleMacAddr(device);
        if (errorTemperatureLastValue == null) {
            errorTemperatureLastValue = new HashMap<>();
        }
        errorTemperatureLastValue.put(device, temp);
    }

    private static float getErrorTemperatureLastValue(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        if (errorTemperatureLastValue == null) {
            errorTemperatureLastValue = new HashMap<>();
        }
        Float temperatureValue = errorTemperatureLastValue.get(device);
        return temperatureValue != null ? temperatureValue : 0f;
    }

    /**
     * Computes the emergency flag before appending, from the last stored reading time, so it
     * reflects whether the device had timed out (more than 90 s by default) before this value
     * arrived. The value and time buffers are then appended and a
     * SubmitTemperatureValueMessageEvent carrying the device string as passed is posted.
     */
    public static void set10sData(String device, long time, float temperature) {
        boolean emergencyState = deviceTimeOut(device);
        // The getter creates and stores an empty list on first use, so the returned list is
        // already held in the map.
        List<Float> temperatureValueList = getTemperatureValuelist_10s(device);
        if (temperatureValueList == null) {

            temperatureValueList = new LinkedList<>();
            temperatureValuelistMap_10s.put(device, temperatureValueList);
            temperatureValueList = getTemperatureValuelist_10s(device);
        }
        // Removes one element only when the size exceeds 120 before adding. A list at 120 grows to
        // 121; at 121, one element is dropped and one added, so the length stays at 121.
        if (120 < temperatureValueList.size()) {
            temperatureValueList.remove(0);
        }
        temperatureValueList.add(temperature);

        List<Long> temperatureTimeList = getTemperatureTimelistMap_10s(device);
        if (temperatureTimeList == null) {
            temperatureTimeList = new LinkedList<>();
            temperatureValuelistMap_10s.put(device, temperatureValueList);
            temperatureTimeList = getTemperatureTimelistMap_10s(device);
        }

        // Same cap as the value buffer: at most 121 times are kept, the oldest dropped first.
        if (120 < temperatureTimeList.size()) {
            temperatureTimeList.remove(0);
        }


        temperatureTimeList.add(time);

        SubmitTemperatureValueMessageEvent submitTemperatureValueMessageEvent = new SubmitTemperatureValueMessageEvent(device, temperature, emergencyState);
        EventBus.getDefault().post(submitTemperatureValueMessageEvent);
    }


    /**
     * Entry point for one reading. lightTime must be non-null because it is unboxed into time on
     * the first step. The value passes through checkTempValue and the accelerate algorithm, and
     * the accelerated value is what the UI, alarms, buffers and stored records use. The checked
     * raw value goes only to lastRealityTemperatureMap and to the record's originTemp.
     */
    public static void putTemperatureValue(String device, float temperature, String dataSource, Long lightTime) {

        //对设备的macAddess进行处理
        String macAddress = MacAddrUtils.handleMacAddr(device);
        // Captures the timestamp before any correction, and the gate below tests this copy. A
        // reading stamped before 2024 is therefore dropped. One stamped 20 minutes ahead passes
        // the gate and is processed with the current time.
        long time = lightTime;

        //时间戳早于2024年或晚于当前时间10分钟时，改用当前时间
        if (lightTime != null && ( lightTime < TIME_2024 || lightTime > System.currentTimeMillis() + 600000)){
            // Only the corrected lightTime flows into storage and buffers; for the gate, the
            // original value in time still decides.
            lightTime = System.currentTimeMillis();
        }
        temperature = TempValueUtils.checkTempValue(temperature);

        // This accelerated value, not the checked raw value, feeds sendIndexPage, the stored
        // record's temperatureVal, the rolling buffers, the alarm and kick checks and
        // lastHttpTemperatureMap.
        float code_temperatureValue = TempAccelerateUtil.tempAccelerateAlgorithmFormal(temperature);
        // Battery and RSSI come from the last values stored by their own setters, so these must be
        // updated before the reading arrives to be tagged onto it.
        int battery_remaining = getLastBatteryRemainingValue(macAddress);
        int lastRssi = getLastRssiValue(macAddress);

        //大于2024时间
        if ( time > TIME_2024){
            // Posts the UI event first, so the display updates even when putNewDeviceTempMap later
            // skips storage for lack of an event id or test user.
            sendIndexPage(macAddress, code_temperatureValue, battery_remaining,lastRssi);
            putLastRealityTemperature(macAddress, temperature, lightTime);
            // May return without storing anything; the steps after it run regardless.
            putNewDeviceTempMap(macAddress, code_temperatureValue, temperature, lightTime, battery_remaining, lastRssi,dataSource);
            // Receives the device string as passed; the buffer getters normalize it themselves.
            set10sData(device, lightTime, code_temperatureValue);
            // The alarm check sees the accelerated value, after the reading has already been
            // recorded and buffered.
            AlarmManager.getInstance().checkToAlert(macAddress, code_temperatureValue);
            putLastHttpTemperatureMap(macAddress, code_temperatureValue);
            KickBlanManager.getInstance().checkToKick(device, code_temperatureValue);
        }
    }

    /**
     * Records the device time in TempValueConManager, then posts a BLEDeviceFoundMessageEvent. The
     * event always carries SOURCETYPE_BLUETOOTH_SCAN, whatever the reading's dataSource.
     */
    public static void sendIndexPage(String device, float code_temperatureValue, int battery_remaining, int lastRssi) {
        TempValueConManager.getInstance().putDeviceTime(device);
        BLEDeviceFoundMessageEvent bleDeviceFoundMessageEvent = new BLEDeviceFoundMessageEvent(device, code_temperatureValue, battery_remaining, lastRssi, SOURCETYPE_BLUETOOTH_SCAN);
        EventBus.getDefault().post(bleDeviceFoundMessageEvent);

    }

    /**
     * Applies the same check and accelerate steps as putTemperatureValue but only posts an event
     * with an extra true flag; nothing is stored, buffered or alarmed, and no device time is
     * recorded.
     */
    public static void sendIndexPageTimeerror(String device, float temperature, int battery_remaining, int lastRssi) {
        temperature = TempValueUtils.checkTempValue(temperature);
        float code_temperatureValue = TempAccelerateUtil.tempAccelerateAlgorithmFormal(temperature);
        BLEDeviceFoundMessageEvent bleDeviceFoundMessageEvent = new BLEDeviceFoundMessageEvent(device, code_temperatureValue, battery_remaining, lastRssi, SOURCETYPE_BLUETOOTH_SCAN, true);
        EventBus.getDefault().post(bleDeviceFoundMessageEvent);
    }


    public static void putBatteryValue(String macAddress, int value) {
        // Values above 20 are shown at once and reset the low counter. When the key passed in is
        // not yet in lastBatteryRemainingMap, a low value is also shown at once and counting
        // starts at 1. Otherwise each low value only increments the counter, and the shown level
        // changes on the tenth one.
        String mac = MacAddrUtils.handleMacAddr(macAddress);
        //小于20则计数
        if (value <= 20) {
            //初始化
            if (!lastBatteryRemainingMap.containsKey(macAddress)) {
                //直接赋值
                lastBatteryRemainingMap.put(mac, value);
                //修正为第一次
                lastLowBatteryRemainingMap.put(mac, 1);
            } else {
                //判断  计数
                if (lastLowBatteryRemainingMap.containsKey(mac)) {
                    //第2次不赋值，
                    int lastLowBatteryRemaining_times = lastLowBatteryRemainingMap.get(mac);
                    lastLowBatteryRemaining_times++;
                    // Example: a reading of 50 is shown and the counter set to 0. Nine readings of
                    // 15 bring the counter to 9 with 50 still shown; the tenth makes it 10, so 15
                    // is shown and the counter returns to 0.
                    if (lastLowBatteryRemaining_times == 10) {
                        lastLowBatteryRemainingMap.put(mac, 0);
                        //修改界面值
                        lastBatteryRemainingMap.put(mac, value);
                    } else {
                        //修正次数
                        lastLowBatteryRemainingMap.put(mac, lastLowBatteryRemaining_times);
                    }
                } else {
                    //修正为第一次
                    lastLowBatteryRemainingMap.put(mac, 1);
                }
            }
        } else {
            // A reading above 20 shows immediately and restarts low counting from 0.
            lastLowBatteryRemainingMap.put(mac, 0);
            //直接赋值
            lastBatteryRemainingMap.put(mac, value);
        }
    }

    /**
     * Never returns null: a missing entry is created as an empty LinkedList and stored, so callers
     * may append to the returned list directly.
     */
    public static List<Float> getTemperatureValuelist_10s(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        List<Float> temperatureValueList = temperatureValuelistMap_10s.get(device);
        if (temperatureValueList == null) {
            temperatureValueList = new LinkedList<>();
            temperatureValuelistMap_10s.put(device, temperatureValueList);
            temperatureValueList = temperatureValuelistMap_10s.get(device);
        }
        return temperatureValueList;
    }

    /**
     * Never returns null: a missing time list is created empty and stored before being returned.
     */
    public static List<Long> getTemperatureTimelistMap_10s(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        List<Long> temperatureTimeList = temperatureTimelistMap_10s.get(device);
        if (temperatureTimeList == null) {
            temperatureTimeList = new LinkedList<>();
            temperatureTimelistMap_10s.put(device, temperatureTimeList);
            temperatureTimeList = temperatureTimelistMap_10s.get(device);
        }
        return temperatureTimeList;
    }

    public static void putTemperatureValuelist_10s(String device, List<Float> temp_10s) {


    }

    public static void putTemperatureTimelistMap_10s(String device, List<Long> time_10s) {


    }

    public static void putTemperatureData_10s(String device, List<DeviceTempModel> data_10s) {


    }

    /**
     * Stores a fresh list rather than clearing the old one, so a list a caller obtained earlier
     * keeps its old contents and is no longer the buffer that set10sData appends to.
     */
    public static void emptyTemperatureValuelist_10s(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        temperatureValuelistMap_10s.remove(device);
        temperatureValuelistMap_10s.put(device, new LinkedList<Float>());
    }

    public static void emptyTemperatureTimelist_10s(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        temperatureTimelistMap_10s.remove(device);
        temperatureTimelistMap_10s.put(device, new LinkedList<Long>());
    }

    /**
     * Replaces rather than clears, so earlier references to the old list are detached from the
     * map.
     */
    public static void emptyTemperatureValuelist(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        temperatureValuelistMap.remove(device);
        temperatureValuelistMap.put(device, new LinkedList<Float>());
    }

    public static void emptyTemperatureValueTimeList(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        temperatureValueTimeListMap.remove(device);
        temperatureValueTimeListMap.put(device, new LinkedList<String>());
    }

    /**
     * Returns null when no list was ever set or emptied for the device.
     */
    public static List<String> getTemperatureValueTimeList(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        return temperatureValueTimeListMap.get(device);
    }

    /**
     * Stores the caller's list object itself, so later changes the caller makes to it show up
     * here.
     */
    public static void putTemperatureValueTimeList(String device, List<String> valueTimeList) {
        device = MacAddrUtils.handleMacAddr(device);
        temperatureValueTimeListMap.put(device, valueTimeList);
    }

    /**
     * Starting a test also resets the accumulated time-out to 0. When the app's recover list
     * contains the device, a DeviceTestRecover is persisted for the current user with this start
     * time, a 0 time-out and a 0 maximum.
     */
    public static void putDeviceTestStartTime(String device, long time) {
        device = MacAddrUtils.handleMacAddr(device);
        deviceTestStartTimeMap.put(device, time);
        temperatureTimeOutTimeMap.put(device, 0L);
        if (AppApplication.getAppApplication().getRecoverTestStartTime().contains(device)) {
            IDeviceTestRecoverModel deviceTestRecoverModel = DeviceTestRecoverModelImpl.getInstance();
            DeviceTestRecover deviceTestRecover = new DeviceTestRecover();
            deviceTestRecover.setUserId(MMKVManager.getInstance().getUserId());
            deviceTestRecover.setMacValue(device);
            deviceTestRecover.setDevcieTestStartTime(time);
            deviceTestRecover.setDeviceTimeOutTime(0L);
            deviceTestRecover.setMaxValue(0f);
            deviceTestRecoverModel.saveDeviceTestRecover(deviceTestRecover);
        }
    }

    /**
     * Serves the cached start time. On a miss, it falls back to the create time of the event
     * stored for the device, or 0 when none exists, and caches the result.
     */
    public static long getDeviceTestStartTime(String device) {
        if (device == null) {
            return 0L;
        }
        long time = 0L;
        String macAddress = MacAddrUtils.handleMacAddr(device);
        Long deviceTestStartTime = deviceTestStartTimeMap.get(macAddress);
        if (deviceTestStartTime != null) {
            time = deviceTestStartTime;
        } else {
            DbManager dbManager = DbManager.getInstance();
            // The database lookup uses the device string as passed, while the cache uses the
            // normalized form.
            EventId eventId = dbManager.getEventId(device);
            if (null != eventId) {
                time = eventId.getCreateTime();
            }
            // Caches even a 0 result, and putDeviceTestStartTime also resets the time-out and may
            // write a recover record. A later-created event is not picked up until
            // removeDeviceTestStartTime clears the cache.
            putDeviceTestStartTime(device, time);
        }
        return time;
    }

    /**
     * After removal, the next getDeviceTestStartTime reloads from the database.
     */
    public static void removeDeviceTestStartTime(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        deviceTestStartTimeMap.remove(device);
    }

    /**
     * Converts every record currently held in newDeviceTempMap for the device into upload beans
     * and appends them to the pending list. The source records are not cleared, so calling twice
     * without clearing queues them twice. A list must already exist for the device, because
     * getNewDeviceTemps returns null otherwise.
     */
    public static void putPendingUploadTemperature(String device) {
        String macAddress = MacAddrUtils.handleMacAddr(device);
        List<CollectorDataApi.DataBean.ReceiveDataBean> receiveDataBeans = pendingUploadTemperatureMap.get(macAddress);
        if (receiveDataBeans == null) {
            receiveDataBeans = new LinkedList<>();
        }
        List<DeviceTempModel> deviceTempModels = DeviceTemperatureManager.getNewDeviceTemps(macAddress);

        for (DeviceTempModel deviceTempModel : deviceTempModels) {
            CollectorDataApi.DataBean.ReceiveDataBean receiveDataBean = DeviceTempModel.createReceiveDataBean(deviceTempModel);
            receiveDataBeans.add(receiveDataBean);
        }
        // A newly created list is stored here; an existing one was already changed in place.
        pendingUploadTemperatureMap.put(macAddress, receiveDataBeans);

    }

    /**
     * Both branches leave a new empty pending list for the device; a list read earlier keeps
     * whatever it held.
     */
    public static void reSetPendingUploadTemperature(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        List<CollectorDataApi.DataBean.ReceiveDataBean> receiveDataBeans = pendingUploadTemperatureMap.get(device);
        if (receiveDataBeans == null) {
            receiveDataBeans = new LinkedList<>();
            pendingUploadTemperatureMap.put(device, receiveDataBeans);
        } else {
            pendingUploadTemperatureMap.put(device, new LinkedList<>());
        }

    }

    /**
     * Zeroes the stored scan temperature only when it equals the given value exactly and was
     * recorded within the last 300,000 ms (5 minutes).
     */
    public static void resetLastBluetoothScanTemperature(String device, float lastBluetoothScanTemperatureTmp) {
        if (lastBluetoothScanTemperatureMap != null) {
            device = MacAddrUtils.handleMacAddr(device);
            Float lastBluetoothScanTemperature = lastBluetoothScanTemperatureMap.get(device);
            Long lastBluetoothScanTemperatureTime = 0L;
            if (lastBluetoothScanTemperatureTimeMap != null) {
                lastBluetoothScanTemperatureTime = lastBluetoothScanTemperatureTimeMap.get(device);
                if (null == lastBluetoothScanTemperatureTime) {
                    lastBluetoothScanTemperatureTime = 0L;
                }
            }

            // Example: stored 36.5 recorded 2 minutes ago and a given value of 36.5 sets it to 0.
            // If it was recorded 6 minutes ago, or the stored value is 36.4, the map is left
            // unchanged.
            if ((lastBluetoothScanTemperature != null) && lastBluetoothScanTemperature == lastBluetoothScanTemperatureTmp && lastBluetoothScanTemperatureTime > System.currentTimeMillis() - (5 * 60 * 1000)) {
                lastBluetoothScanTemperatureMap.put(device, 0f);
            }

        }
    }

    /**
     * Lock flag per normalized MAC; setIsLockDeviceMacMap replaces the whole map with the caller's
     * object.
     */
    private static Map<String, Boolean> isLockDeviceMacMap = new HashMap<>();

    public static Map<String, Boolean> getIsLockDeviceMacMap() {
        return isLockDeviceMacMap;
    }

    public static void setIsLockDeviceMacMap(Map<String, Boolean> isLockDeviceMacMap) {
        DeviceTemperatureManager.isLockDeviceMacMap = isLockDeviceMacMap;
    }

    /**
     * Adds false only when the device has no entry, so an existing lock set by lockDeviceMacValue
     * survives.
     */
    public static void putOriginalIsLockDeviceMacValue(String macAddress) {
        if (isLockDeviceMacMap == null) {
            isLockDeviceMacMap = new HashMap<>();
        }
        macAddress = MacAddrUtils.handleMacAddr(macAddress);
        if (macAddress != null && !"".equals(macAddress)) {
            if (!isLockDeviceMacMap.containsKey(macAddress)) {
                DeviceTemperatureManager.getIsLockDeviceMacMap().put(macAddress, false);
            }
        }
    }

    /**
     * Unlike putOriginalIsLockDeviceMacValue, this overwrites any existing value with false.
     */
    public static void cancleIsLockDeviceMacValue(String macAddress) {
        if (isLockDeviceMacMap == null) {
            isLockDeviceMacMap = new HashMap<>();
        }
        macAddress = MacAddrUtils.handleMacAddr(macAddress);
        if (macAddress != null && !"".equals(macAddress)) {
            DeviceTemperatureManager.getIsLockDeviceMacMap().put(macAddress, false);
        }
    }

    public static void delIsLockDeviceMacKV(String macAddress) {
        if (isLockDeviceMacMap != null) {
            macAddress = MacAddrUtils.handleMacAddr(macAddress);
            if (macAddress != null && !"".equals(macAddress)) {
                if (isLockDeviceMacMap.containsKey(macAddress)) {
                    DeviceTemperatureManager.getIsLockDeviceMacMap().remove(macAddress);
                }
            }
        }
    }

    /**
     * Returns false whenever the map is null, the normalized address is null or empty, or the
     * device has no entry.
     */
    public static boolean getIsLockDeviceMacValue(String macAddress) {
        if (isLockDeviceMacMap != null) {
            macAddress = MacAddrUtils.handleMacAddr(macAddress);
            if (macAddress != null && !"".equals(macAddress)) {
                if (isLockDeviceMacMap.containsKey(macAddress)) {
                    return DeviceTemperatureManager.getIsLockDeviceMacMap().get(macAddress);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static void lockDeviceMacValue(String macAddress) {
        if (isLockDeviceMacMap == null) {
            isLockDeviceMacMap = new HashMap<>();
        }
        macAddress = MacAddrUtils.handleMacAddr(macAddress);
        if (macAddress != null && !"".equals(macAddress)) {
            DeviceTemperatureManager.getIsLockDeviceMacMap().put(macAddress, true);
        }
    }

    /**
     * Returns 0 when nothing is stored, which callers cannot tell apart from a stored 0.
     */
    public static Float getLastHttpTemperatureValue(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        Float lastHttpTemperature = 0f;
        if (lastHttpTemperatureMap != null) {
            Float lastHttpTemperatureValue = lastHttpTemperatureMap.get(device);
            if (lastHttpTemperatureValue != null) {
                lastHttpTemperature = lastHttpTemperatureValue;
            }
        }
        return lastHttpTemperature;
    }

    public static Float getLastBluetoothScanTemperatureValue(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        Float lastBluetoothScanTemperature = 0f;
        if (lastBluetoothScanTemperatureMap != null) {
            Float lastBluetoothScanTemperatureValue = lastBluetoothScanTemperatureMap.get(device);
            if (lastBluetoothScanTemperatureValue != null) {
                lastBluetoothScanTemperature = lastBluetoothScanTemperatureValue;
            }
        }
        return lastBluetoothScanTemperature;
    }

    public static Long getLastBluetoothScanTemperatureTimeValue(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        Long lastBluetoothScanTemperatureTime = 0L;
        if (lastBluetoothScanTemperatureTimeMap != null) {
            Long lastBluetoothScanTemperatureTimeValue = lastBluetoothScanTemperatureTimeMap.get(device);
            if (lastBluetoothScanTemperatureTimeValue != null) {
                lastBluetoothScanTemperatureTime = lastBluetoothScanTemperatureTimeValue;
            }
        }
        return lastBluetoothScanTemperatureTime;
    }
    /**
     * Reads lastBluetoothScanTemperatureTimeMap, so it returns a time, the same value as
     * getLastBluetoothScanTemperatureTimeValue.
     */
    public static Long getLastBluetoothScanTempData(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        Long lastBluetoothScanTemperatureTime = 0L;
        if (lastBluetoothScanTemperatureTimeMap != null) {
            Long lastBluetoothScanTemperatureTimeValue = lastBluetoothScanTemperatureTimeMap.get(device);
            if (lastBluetoothScanTemperatureTimeValue != null) {
                lastBluetoothScanTemperatureTime = lastBluetoothScanTemperatureTimeValue;
            }
        }
        return lastBluetoothScanTemperatureTime;
    }

    /**
     * Also writes the combined last-reading time, so deviceTimeOut sees scan readings.
     */
    public static void putLastBluetoothScanTemperatureTimeValue(String device, long time) {
        device = MacAddrUtils.handleMacAddr(device);
        if (lastBluetoothScanTemperatureTimeMap == null) {
            lastBluetoothScanTemperatureTimeMap = new HashMap<>();
        }
        lastBluetoothScanTemperatureTimeMap.put(device, time);
        // The combined map takes whichever source called last, even if that time is earlier than
        // the one already stored.
        DeviceTemperatureManager.putLastTemperatureTimeValue(device, time);
    }

    public static void putLastHttpTemperatureTimeValue(String device, long time) {
        device = MacAddrUtils.handleMacAddr(device);
        if (lastHttpTemperatureTimeMap == null) {
            lastHttpTemperatureTimeMap = new HashMap<>();
        }
        lastHttpTemperatureTimeMap.put(device, time);
        // Keeps the combined last-reading time in step with HTTP readings as well.
        DeviceTemperatureManager.putLastTemperatureTimeValue(device, time);
    }

    public static void putLastTemperatureTimeValue(String device, long time) {
        device = MacAddrUtils.handleMacAddr(device);
        if (lastTemperatureTimeMap == null) {
            lastTemperatureTimeMap = new HashMap<>();
        }
        lastTemperatureTimeMap.put(device, time);
    }

    /**
     * Returns 0 for a device never seen, which makes deviceTimeOut report it as timed out.
     */
    public static Long getLastTemperatureTimeValue(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        Long lastTemperatureTime = 0L;
        if (null != lastTemperatureTimeMap) {
            Long lastTemperatureTimeValue = lastTemperatureTimeMap.get(device);
            if (lastTemperatureTimeValue != null) {
                lastTemperatureTime = lastTemperatureTimeValue;
            }
        }
        return lastTemperatureTime;
    }

    public static void putConnectTimeValue(String device, long time) {
        device = MacAddrUtils.handleMacAddr(device);
        if (connectTimeMap == null) {
            connectTimeMap = new HashMap<>();
        }
        connectTimeMap.put(device, time);
    }

    public static Long getConnectTimeValue(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        Long connectTime = 0L;
        if (null != connectTimeMap) {
            Long lastTemperatureTimeValue = connectTimeMap.get(device);
            if (lastTemperatureTimeValue != null) {
                connectTime = lastTemperatureTimeValue;
            }
        }
        return connectTime;
    }

    public static void putLastRssiValue(String device, int value) {
        device = MacAddrUtils.handleMacAddr(device);
        if (lastRssiMap == null) {
            lastRssiMap = new HashMap<>();
        }
        lastRssiMap.put(device, value);
    }

    public static Integer getLastRssiValue(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        Integer lastRssi = 0;
        if (null != lastRssiMap) {
            Integer lastRssiValue = lastRssiMap.get(device);
            if (lastRssiValue != null) {
                lastRssi = lastRssiValue;
            }
        }
        return lastRssi;
    }

    public static void putLastBatteryRemainingReality(String device, int value) {
        device = MacAddrUtils.handleMacAddr(device);
        if (lastBatteryRemainingRealityMap == null) {
            lastBatteryRemainingRealityMap = new HashMap<>();
        }
        lastBatteryRemainingRealityMap.put(device, value);
    }

    public static Integer getLastBatteryRemainingReality(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        Integer lastBatteryRemainingReality = 0;
        if (null != lastBatteryRemainingRealityMap) {
            Integer lastBatteryRemainingRealityValue = lastBatteryRemainingRealityMap.get(device);
            if (lastBatteryRemainingRealityValue != null) {
                lastBatteryRemainingReality = lastBatteryRemainingRealityValue;
            }
        }
        return lastBatteryRemainingReality;
    }

    public static Long getLastHttpTemperatureTimeValue(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        Long lastHttpTemperatureTime = 0L;
        if (lastHttpTemperatureTimeMap != null) {
            Long lastHttpTemperatureTimeValue = lastHttpTemperatureTimeMap.get(device);
            if (lastHttpTemperatureTimeValue != null) {
                lastHttpTemperatureTime = lastHttpTemperatureTimeValue;
            }
        }
        return lastHttpTemperatureTime;
    }

    /**
     * Returns the delayed, shown battery level maintained by putBatteryValue, or 0 when none is
     * stored.
     */
    public static Integer getLastBatteryRemainingValue(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        Integer lastBatteryRemaining = 0;
        if (lastBatteryRemainingMap != null) {
            Integer lastBatteryRemainingValue = lastBatteryRemainingMap.get(device);
            if (lastBatteryRemainingValue != null) {
                lastBatteryRemaining = lastBatteryRemainingValue;
            }
        }

        return lastBatteryRemaining;
    }

    /**
     * Returns null when no maximum has been stored, whereas getMaxTemperature returns 0 for that
     * case.
     */
    public static MaxTempBean getMaxTempBeanTemperature(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        return maxTemperatureMap.get(device);
    }

    /**
     * Returns 0 when the device has no MaxTempBean.
     */
    public static Float getMaxTemperature(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        //获取该设备最大温度(原始值）
        Float maxTemperature = 0f;
        if (maxTemperatureMap != null) {
            MaxTempBean maxTempBean = maxTemperatureMap.get(device);
            if (maxTempBean != null) {
                maxTemperature = maxTempBean.getMaxTemp();
            }
        }
        return maxTemperature;
    }


    public static MaxTempBean getMaxTemperatureBean(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        if (maxTemperatureMap == null) {
            maxTemperatureMap = new HashMap<>();
        }
        return maxTemperatureMap.get(device);
    }

    /**
     * A null bean is ignored entirely. Otherwise a MaxTempMessageEvent with the normalized MAC and
     * the new maximum is posted before the bean is stored.
     */
    public static void putMaxTemperature(String device, MaxTempBean maxTempBean) {
        if (maxTempBean == null) {
            return;
        }
        if (device != null) {
            EventBus.getDefault().post(new MaxTempMessageEvent(MacAddrUtils.handleMacAddr(device), maxTempBean.getMaxTemp()));
        }
        device = MacAddrUtils.handleMacAddr(device);
        if (maxTemperatureMap == null) {
            maxTemperatureMap = new HashMap<>();
        }
        maxTemperatureMap.put(device, maxTempBean);
    }

    public static Long getDeviceId(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        Long deviceId = null;
        //获取该设备对应的设备ID(ID）
        if (deviceIdMap != null) {
            deviceId = deviceIdMap.get(device);
        }
        return deviceId;
    }

    public static void putDeviceId(String device, Long deviceId) {
        device = MacAddrUtils.handleMacAddr(device);
        if (deviceIdMap == null) {
            deviceIdMap = new HashMap<>();
        }
        deviceIdMap.put(device, deviceId);
    }

    /**
     * Reads the logged-in user id from the login store on each call and queries the database by
     * MAC and user; no cache is used, and null is returned when no event exists.
     */
    public static Long getDeviceTestEventId(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        Long eventId = null;
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        EventId eventIdBean = EventIdImpl.getInstance().getEventIdByMac(device, userId);
        if (eventIdBean != null) {
            eventId = eventIdBean.getEventId();
        }
        return eventId;
    }

    /**
     * Uses the same database query as getDeviceTestEventId but returns the stored test user id, or
     * null.
     */
    public static Long getDeviceTestUserId(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        Long testUserId = null;
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        EventId eventIdBean = EventIdImpl.getInstance().getEventIdByMac(device, userId);
        if (eventIdBean != null) {
            testUserId = eventIdBean.getTestUserId();
        }
        return testUserId;
    }

    /**
     * Passes the device string to the database without normalizing it.
     */
    public static void deleteTestEventId(String device, Long eventId) {
        EventIdImpl.getInstance().delEventId(device, eventId);
    }

    /**
     * Upserts the event for the device. eventId must be non-null because it is unboxed for the
     * lookup. The test user id is looked up with the normalized MAC, while the saved deviceMac is
     * the string as passed.
     */
    public static void putDeviceTestEventId(String device, Long eventId) {
        String macAddress = MacAddrUtils.handleMacAddr(device);
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        DeviceTestUserModelImpl mDeviceTestUserModel = new DeviceTestUserModelImpl();
        Long testUserId = mDeviceTestUserModel.getTestUserId(userId, macAddress);
        IEventIdModel eventIdModel = EventIdImpl.getInstance();
        EventId dbEventId = eventIdModel.getEventId(eventId.longValue());
        EventId eventIdbean = new EventId();
        // Reusing the existing database id makes the save replace the stored row instead of
        // inserting a second row for the same event id.
        if (dbEventId != null) {
            eventIdbean.setDbId(dbEventId.getDbId());
        }
        eventIdbean.setDeviceMac(device);
        eventIdbean.setEventId(eventId);
        eventIdbean.setTestUserId(testUserId);
        eventIdbean.setUserId(userId);
        eventIdbean.setEventState(1);
        // This create time is what getDeviceTestStartTime falls back to when its cache is empty.
        eventIdbean.setCreateTime(System.currentTimeMillis());
        eventIdModel.saveEventId(eventIdbean);
    }

    public static void putDeviceTimeOutTime(String device, long time) {
        device = MacAddrUtils.handleMacAddr(device);
        temperatureTimeOutTimeMap.put(device, time);
    }

    /**
     * Returns 0 when no time-out has been recorded.
     */
    public static long getDeviceTimeOutTime(String device) {
        device = MacAddrUtils.handleMacAddr(device);
        Long time = temperatureTimeOutTimeMap.get(device);
        if (null != time) {
            return time;
        } else {
            return 0L;
        }
    }

    /**
     * The device must already have an entry, set by putDeviceTestStartTime or
     * putDeviceTimeOutTime, because the stored Long is unboxed. Example: a stored 30000 plus 90000
     * stores 120000.
     */
    public static void addDeviceTimeOutTime(String device, long time) {

        device = MacAddrUtils.handleMacAddr(device);
        long recoverTime = temperatureTimeOutTimeMap.get(device);
        temperatureTimeOutTimeMap.put(device, recoverTime + time);
    }

    /**
     * Returns 0 for a null device or an unknown one.
     */
    public static int getDeviceFirmwareVersion(String device) {
        int firmwareVersion = 0;
        if (device == null) {
            return firmwareVersion;
        }
        MacAddrUtils.handleMacAddr(device);
        if (deviceFirmwareVersionMap == null) {
            deviceFirmwareVersionMap = new HashMap<>();
        }
        // The lookup uses the device string as passed, matching how putDeviceFirmwareVersion
        // stores it.
        return deviceFirmwareVersionMap.get(device) != null ? deviceFirmwareVersionMap.get(device) : firmwareVersion;
    }

    public static void putDeviceFirmwareVersion(String device, int firmwareVersion) {
        if (device == null) {
            return;
        }
        if (deviceFirmwareVersionMap == null) {
            deviceFirmwareVersionMap = new HashMap<>();
        }
        deviceFirmwareVersionMap.put(device, firmwareVersion);
    }

    /**
     * Returns false for a null device but null, not false, when there is no entry, so callers
     * unboxing the result must handle null.
     */
    public static Boolean getDeviceFirmwareVersionNeedTip(String device) {
        boolean needTip = false;
        if (device == null) {
            return needTip;
        }
        if (deviceNeedUpdateFirmwareVersionMap == null) {
            deviceNeedUpdateFirmwareVersionMap = new HashMap<>();
        }
        return deviceNeedUpdateFirmwareVersionMap.get(device) != null ? deviceNeedUpdateFirmwareVersionMap.get(device) : null;
    }

    public static void putDeviceFirmwareVersionNeedTip(String device, boolean needTip) {
        if (device == null) {
            return;
        }
        if (deviceNeedUpdateFirmwareVersionMap == null) {
            deviceNeedUpdateFirmwareVersionMap = new HashMap<>();
        }
        deviceNeedUpdateFirmwareVersionMap.put(device, needTip);
    }

    public static boolean getDeviceCancelUpdateFirmwareVersionMap(String device) {
        boolean needTip = false;
        if (device == null) {
            return needTip;
        }
        if (deviceCancelUpdateFirmwareVersionMap == null) {
            deviceCancelUpdateFirmwareVersionMap = new HashMap<>();
        }
        return deviceCancelUpdateFirmwareVersionMap.get(device) != null ? deviceCancelUpdateFirmwareVersionMap.get(device) : needTip;
    }

    public static void putDeviceCancelUpdateFirmwareVersionMap(String device, boolean needTip) {
        if (device == null) {
            return;
        }
        if (deviceCancelUpdateFirmwareVersionMap == null) {
            deviceCancelUpdateFirmwareVersionMap = new HashMap<>();
        }
        deviceCancelUpdateFirmwareVersionMap.put(device, needTip);
    }

    private static Map<String, Long> lastDeviceBleScanTimeMap = new HashMap<>();

    private static Map<String, Integer> lastDeviceBleScanFirmwareVersionMap = new HashMap<>();

    /**
     * Matches keys whose last 6 characters equal the upper-cased suffix; keys are compared as
     * stored, so only upper-case tails can match. Example: suffix "a1b2c3" matches a key ending
     * "A1B2C3". If several keys match, the one seen last in HashMap iteration order wins.
     */
    public static String getLastDeviceBleScanTimeDeviceMac(String macSuffix) {
        String matchedMac = null;
        if (lastDeviceBleScanTimeMap == null) {
            return matchedMac;
        }
        for (String mac : lastDeviceBleScanTimeMap.keySet()) {
            if (mac != null && mac.length() >= 6 && mac.substring(mac.length() - 6).equals(macSuffix.toUpperCase())) {
                matchedMac = mac;
            }
        }
        return matchedMac;
    }

    /**
     * Returns 0 for a null device or one never scanned.
     */
    public static long getLastDeviceBleScanTimeMap(String device) {
        if (device == null) {
            return 0L;
        }
        if (lastDeviceBleScanTimeMap == null) {
            lastDeviceBleScanTimeMap = new HashMap<>();
        }
        long time = 0L;
        return lastDeviceBleScanTimeMap.get(device) != null ? (time = lastDeviceBleScanTimeMap.get(device)) : time;
    }

    public static void putLastDeviceBleScanTimeMap(String device, long longTime) {
        if (device == null) {
            return;
        }
        if (lastDeviceBleScanTimeMap == null) {
            lastDeviceBleScanTimeMap = new HashMap<>();
        }
        lastDeviceBleScanTimeMap.put(device, longTime);
    }

    /**
     * Returns null for a null device or one with no scanned version.
     */
    public static Integer getLastDeviceBleScanFirmwareVersion(String device) {
        if (device == null) {
            return null;
        }
        if (lastDeviceBleScanFirmwareVersionMap == null) {
            lastDeviceBleScanFirmwareVersionMap = new HashMap<>();
        }
        return lastDeviceBleScanFirmwareVersionMap.get(device);
    }

    public static void putLastDeviceBleScanFirmwareVersion(String device, int firmwareVersion) {
        if (device == null) {
            return;
        }
        if (lastDeviceBleScanFirmwareVersionMap == null) {
            lastDeviceBleScanFirmwareVersionMap = new HashMap<>();
        }
        lastDeviceBleScanFirmwareVersionMap.put(device, firmwareVersion);
    }


    public static boolean isHaveShow(String deviceName) {
        if (showUpdateFirmwareVersionMap.get(deviceName) == null) {
            return false;
        }
        return showUpdateFirmwareVersionMap.get(deviceName);
    }

    public static void putShowUpdateFirmwaraVersion(String deviceName, boolean isShow) {
        showUpdateFirmwareVersionMap.put(deviceName, isShow);
    }

    public static void putMACANDNAME(String mac, String device) {
        MACANDNAMEMap.put(mac, device);
    }

    /**
     * Keyed by the MAC string as stored by putMACANDNAME; an unknown MAC yields the fixed default
     * "P20".
     */
    public static String getName(String macAddress) {
        return MACANDNAMEMap.get(macAddress) != null ? MACANDNAMEMap.get(macAddress) : "P20";
    }


    /**
     * Returns -1 when no devices are bound. Otherwise it returns the smallest last-reading time
     * over the bound devices, where a running result of 0 is replaced by the next time.
     */
    public static long getAllDeviceLastTemperatureTime() {
        long result = -1;
        if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
            result = 0;
            for (String macAddress : AppApplication.getAppApplication().getBindingDevices()) {
                long time = getLastTemperatureTimeValue(macAddress);
                // Example: times 0, 500, 300 give 0, then 500, then 300, so the leading 0 is
                // skipped. Times 500, 0 give 0, since 0 is smaller than 500.
                if (result == 0) {
                    result = time;
                }
                if (time < result) {
                    result = time;
                }

            }
        }
        return result;
    }

    /**
     * Returns -1 whenever no devices are bound, even if this MAC has a stored time; otherwise the
     * stored time, or 0.
     */
    public static long getDeviceLastTemperatureTimeByMac(String macAddress) {
        if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
            return getLastTemperatureTimeValue(macAddress);
        }

        return -1;
    }

    /**
     * Uses the default limit of 1000 * 30 * 3 = 90,000 ms.
     */
    public static boolean deviceTimeOut(String macAddress) {
        return deviceTimeOut(macAddress, timeOutTime);
    }

    public static boolean deviceTimeOut(String macAddress, long timeOutTime) {
        boolean timeOut = false;
        macAddress = MacAddrUtils.macAddrRemoveDelimiter(macAddress);
        long lastTemperatureTime = getLastTemperatureTimeValue(macAddress);
        // Times out when strictly more than the limit has elapsed. Example: a last reading 100 s
        // ago against 90 s gives true, and exactly 90 s gives false. A device with no stored time
        // always times out.
        if (System.currentTimeMillis() - lastTemperatureTime > timeOutTime) {
            timeOut = true;
        }
        return timeOut;
    }


    /**
     * Returns the accelerated value from lastHttpTemperatureMap, which putTemperatureValue fills
     * for readings from every source; 0 when absent.
     */
    public static float getlastTemperature(String deviceMacAddress) {
        float temperatureResult = 0;
        long lastHttpTemperatureTimeValue = getLastHttpTemperatureTimeValue(deviceMacAddress);
        long lastBluetoothScanTemperatureTimeValue = getLastBluetoothScanTemperatureTimeValue(deviceMacAddress);
        temperatureResult = getLastHttpTemperatureValue(deviceMacAddress);
        return temperatureResult;
    }

    /**
     * Returns the raw (checked, not accelerated) newest reading, or 0 when none is stored.
     */
    public static float getLastRealityTemperature(String deviceMacAddress) {
        float temperatureResult = 0;
        deviceMacAddress = MacAddrUtils.handleMacAddr(deviceMacAddress);
        if (lastRealityTemperatureMap != null) {
            DeviceTempModel deviceTempModel = lastRealityTemperatureMap.get(deviceMacAddress);
            if (deviceTempModel != null) {
                temperatureResult = deviceTempModel.getOriginTemp();
            }
        }
        return temperatureResult;
    }

    /**
     * The key is used as given; putTemperatureValue passes a normalized MAC. time must be non-null
     * when a model already exists, since it is unboxed for the comparison.
     */
    public static void putLastRealityTemperature(String deviceMacAddress, float temperature, Long time) {
        DeviceTempModel deviceTempModel = lastRealityTemperatureMap.get(deviceMacAddress);
        if (deviceTempModel != null) {
            // Only a strictly newer time updates the stored model in place. Example: stored at
            // 1000, a reading at 900 or 1000 is ignored and one at 1100 replaces it.
            if (deviceTempModel.getRecordTime() < time) {
                deviceTempModel.setOriginTemp(temperature);
                deviceTempModel.setRecordTime(time);
            }
        } else {
            deviceTempModel = new DeviceTempModel();
            deviceTempModel.setOriginTemp(temperature);
            deviceTempModel.setRecordTime(time);
        }
        lastRealityTemperatureMap.put(deviceMacAddress, deviceTempModel);
    }

    public static Long getUpdateScatter(String mac) {
        return updateScatter.get(mac);
    }

    public static void putUpdateScatter(String mac, Long time) {
        updateScatter.put(mac, time);
    }

    /**
     * Returns the live list held in the map, or null, using the key as given; changes made to it
     * affect what putPendingUploadTemperature later queues.
     */
    public static List<DeviceTempModel> getNewDeviceTemps(String mac) {
        return newDeviceTempMap.get(mac);
    }

    /**
     * Replaces the device's record list with the caller's list object.
     */
    public static void setNewDeviceTempMap(String mac, List<DeviceTempModel> data) {
        if (newDeviceTempMap == null) {
            newDeviceTempMap = new ConcurrentHashMap<>();
        }
        newDeviceTempMap.put(mac, data);
    }

    /**
     * Builds one record for the reading and both appends it to the device's in-memory list and
     * persists it. Nothing happens unless the database holds an event for the MAC and the current
     * user and a test user id for them.
     */
    public static void putNewDeviceTempMap(String mac, float data, float originTemp, long time, int lastBatteryRemaining, int lastRssi,String dataSource) {
        if (newDeviceTempMap == null) {
            newDeviceTempMap = new ConcurrentHashMap<>();
        }
        Long useId = MMKVManager.getInstance().getUserId();
        Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(useId, mac);
        EventId eventId = EventIdImpl.getInstance().getEventIdByMac(mac, useId);
        // Both lookups use the current user id from MMKVManager; a missing event or test user
        // drops the reading without caching or saving.
        if (eventId == null) return;
        if (testUserId == null) return;
        List<DeviceTempModel> deviceTempModelList = getNewDeviceTemps(mac);
        DeviceTempModel deviceTempModel = new DeviceTempModel();
        deviceTempModel.setDeviceMac(mac);
        // The stored temperatureVal is the accelerated value passed through getTempValueUpload and
        // converted to double, while originTemp keeps the checked raw value.
        deviceTempModel.setTemperatureVal(DecimalUtils.float2double(TempValueUtils.getTempValueUpload(data)));
        deviceTempModel.setOriginTemp(originTemp);
        deviceTempModel.setRecordTime(time);
        deviceTempModel.setRecordDate(DateUtils.formatDate2(time));
        deviceTempModel.setDataSource(dataSource);
        deviceTempModel.setCreateTime(DateUtil.date());
        deviceTempModel.setRssi(lastRssi);
        deviceTempModel.setUserId(useId);
        deviceTempModel.setTestUserId(testUserId);
        deviceTempModel.setBatteryLevel(lastBatteryRemaining);
        deviceTempModel.setEventId(eventId.getEventId());
        if (deviceTempModelList == null) {
            deviceTempModelList = new ArrayList<>();
        }
        // The list only grows here; it is trimmed or replaced only through setNewDeviceTempMap.
        deviceTempModelList.add(deviceTempModel);
        newDeviceTempMap.put(mac, deviceTempModelList);
        saveTemperatureValueBean(deviceTempModel);
    }


    /**
     * Copies the record's fields into a TemperatureValueBean and hands it to
     * saveDBTemperatureValueBean, which may still reject or adjust it.
     */
    private static void saveTemperatureValueBean(DeviceTempModel deviceTempModel) {

        TemperatureValueBean temperatureValueBean = new TemperatureValueBean();
        temperatureValueBean.setRecordDate(deviceTempModel.getRecordDate());
        temperatureValueBean.setMac(deviceTempModel.getDeviceMac());
        temperatureValueBean.setTemperatureVal(deviceTempModel.getTemperatureVal());
        temperatureValueBean.setRecordTime(deviceTempModel.getRecordTime());
        temperatureValueBean.setDataSource(deviceTempModel.getDataSource());
        temperatureValueBean.setTestUserId(deviceTempModel.getTestUserId());
        // String concatenation turns a null user id into the text "null" instead of failing.
        temperatureValueBean.setUserId(deviceTempModel.getUserId() + "");
        temperatureValueBean.setEventID(deviceTempModel.getEventId());
        // The create time is the save moment; saveDBTemperatureValueBean replaces it with the
        // record time for "HIS" sources.
        temperatureValueBean.setCreateTime(System.currentTimeMillis());
        saveDBTemperatureValueBean(temperatureValueBean);
    }

    // 封装统一温度数据保存方法
    public static void saveDBTemperatureValueBean(TemperatureValueBean bean) {
        // 处理 HIS 数据源
        if (bean.getDataSource().indexOf("HIS") > -1) {
            // dataSource must be non-null, since indexOf is called on it.
            Log.e("saveTemperatureValueBean:", bean.getTemperatureVal() + "");
            // For sources containing "HIS", only values strictly between 25 and 45 are saved, with
            // createTime set to the record time. Example: 37.2 is saved, while 25.0 and 45.0 are
            // logged and dropped. Other sources are saved unchanged.
            if (bean.getTemperatureVal() > 25 && bean.getTemperatureVal() < 45) {
                bean.setCreateTime(bean.getRecordTime());
            } else {
                Log.e("saveTemperatureValueBean2:", bean.getTemperatureVal() + "");
                return;
            }
        }
        // 执行数据库保存
        DbManager.getInstance().getTemperatureValueBeanDao().saveInTx(bean);
    }

    // 封装批量数据保存方法
    public static void saveDBTemperatureValueBeanList(List<TemperatureValueBean> beans) {
        // Applies the same "HIS" filter as saveDBTemperatureValueBean to each bean and collects
        // the ones that pass, so one database call saves them all.
        List<TemperatureValueBean> temp = new ArrayList<>();
        for (TemperatureValueBean bean : beans) {
            if (bean.getDataSource().indexOf("HIS") > -1) {
                // The lower bound here is inclusive: a value of exactly 25 is kept in this batch
                // path but rejected by saveDBTemperatureValueBean.
                if (bean.getTemperatureVal() >= 25 && bean.getTemperatureVal() < 45) {
                    bean.setCreateTime(bean.getRecordTime());
                } else {
                    Log.e("saveTemperatureValueBean2:", bean.getTemperatureVal() + "");
                    continue;
                }
            }
            temp.add(bean);
        }

        // 使用事务封装批量保存
        AppApplication.getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // Runs inside runInTx on the DAO session, so the filtered beans are written in one
                // transaction; an empty list still runs the transaction.
                DbManager.getInstance().getTemperatureValueBeanDao().saveInTx(temp);
            }
        });
    }
}
