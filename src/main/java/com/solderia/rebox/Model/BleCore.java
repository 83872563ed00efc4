/*
 * Holds the state of one BLE device and decodes the packets it sends. handleCmd queues each packet
 * on a per-instance single-thread executor and drops it if the MAC has changed since the call.
 * Otherwise it dispatches on the header bytes. A reading packet is filtered for outliers, added to
 * a per-channel rolling history and a per-channel batch, and once a batch reaches ten values it is
 * uploaded or saved offline under a test id or dummy id. Other packet kinds update battery or
 * history-block counters, send broadcasts, or go to CommandDispatcher. Outlier state is shared by
 * all instances through a static map keyed by MAC.
 */
package com.solderia.rebox.Model;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;

import com.solderia.rebox.Bean.DeviceInfo;
import com.solderia.rebox.Bean.MeasuringRecord;
import com.solderia.rebox.Utils.AppConfig;
import com.solderia.rebox.Utils.AppContext;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.Utils.TimeUtils;
import com.solderia.rebox.Utils.network.NetworkUtil;
import com.solderia.rebox.NewWidget.CommandDispatcher;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.data.OfflineDataHelper;
import com.solderia.rebox.devices.BleManager;
import com.solderia.rebox.firmware.AlarmConfig;
import com.solderia.rebox.firmware.TestIdRepository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class BleCore implements Serializable {
    private static final String TAG = BleCore.class.getSimpleName();
    /**
     * Static, so it is shared by every BleCore and keyed by MAC. For each device it keeps the last
     * value let through the outlier filter in handleCmd and the count of consecutive out-of-range
     * readings.
     */
    private static HashMap<String, DeviceInfo> deviceInfoHashMap = new HashMap<>();
    /**
     * Static and read inside handleCmd to choose which broadcast action a T1 reading is sent
     * under, so setting it affects all instances at once.
     */
    public static boolean isForceToConn = false;
    /**
     * A single thread, so the packets given to handleCmd are decoded one at a time, in the order
     * they arrived, off the caller's thread.
     */
    private transient ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private String deviceEn = "";
    private String mac = "";
    /**
     * One flag per instance, not per channel: the first reading on whichever channel arrives first
     * gets the nine-zero padding in handleCmd, and later readings on other channels do not.
     */
    private boolean isFirstTestData = true;
    private String devicName = "";
    private String devicState = "";
    private int deviceTesting = 0;
    private String devicBody = "";
    private String battery = "";
    private DeviceUser deviceUser = null;
    private int rssi = 0;
    private BluetoothDevice device = null;
    //是否已经连接过
    private boolean isHaveBeenConnected = false;
    private float mMaxTmp = 0;
    //开始测试时间戳
    private long startTime = 0;
    //结束测试时间戳
    private long stopTime = 0;
    /**
     * An empty string and "0" are both treated as having no test id. In either case handleCmd
     * looks one up from the dummy id or saves the batch offline.
     */
    private String testid = "";
    //硬件版本号
    private int hardwareCode = 0;
    //固件版本号
    private int firmwareCode = -1;
    //当前手环历史数据block的总数量
    private int mHistoryDataBlockNum = 0;
    //当前手环历史数据block已经返回的block
    private int mCurrentHistoryBlockNum = 0;
    private String dummyId = "";
    private int guid = 0;
    private int connectionState = 0;
    private int workState = 0;
    private DeviceType deviceType = new DeviceType();
    /**
     * Indexed by the channel byte of a reading packet, 0 to 7. Each list is a rolling history of
     * timestamped readings that handleCmd trims back once it goes past 200 entries.
     */
    public ArrayList<MeasuringRecord>[] paramChannel = new ArrayList[8];
    /**
     * Per-channel upload batch, filled by handleCmd with String readings and Float zero padding.
     * It is sent or saved offline and cleared once it holds ten or more entries.
     */
    public ArrayList[] paramList = new ArrayList[8];
    private List<Event> mEventList = new ArrayList<>();


    /**
     * Empties every channel's history and batch. It needs all eight slots of both arrays to hold
     * lists, which the constructor sets up. A setter that puts in an array with null slots would
     * make this throw.
     */
    public void ClearParamList() {
        for (int i = 0; i < 8; i++) {
            if (paramChannel[i].size() > 0) {
                paramChannel[i].clear();
            }
            if (paramList[i].size() > 0) {
                paramList[i].clear();
            }
        }
    }


    /**
     * Fills all eight slots of both arrays, because handleCmd and ClearParamList index them
     * without null checks.
     */
    public BleCore() {
        for (int i = 0; i < 8; i++) {
            paramChannel[i] = new ArrayList<>();
            paramList[i] = new ArrayList();
        }
    }

    @Override
    public String toString() {
        // Prints every channel's full history and batch, so the string can be long while a test is
        // running.
        return "BleCore{" +
                "deviceEn='" + deviceEn + '\'' +
                ", mac='" + mac + '\'' +
                ", devicName='" + devicName + '\'' +
                ", devicState='" + devicState + '\'' +
                ", deviceTesting=" + deviceTesting +
                ", devicBody='" + devicBody + '\'' +
                ", battery='" + battery + '\'' +
                ", deviceUser=" + deviceUser +
                ", device=" + device +
                ", startTime=" + startTime +
                ", stopTime=" + stopTime +
                ", testid='" + testid + '\'' +
                ", dummyId='" + dummyId + '\'' +
                ", guid=" + guid +
                ", workState=" + workState +
                ", deviceType=" + deviceType +
                ", paramChannel=" + Arrays.toString(paramChannel) +
                ", paramList=" + Arrays.toString(paramList) +
                '}';
    }

    public String getDummyId() {
        return dummyId;
    }

    public void setDummyId(String dummyId) {
        this.dummyId = dummyId;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

    public int getWorkState() {
        return workState;
    }

    public void setWorkState(int workState) {
        this.workState = workState;
    }

    public int getGuid() {
        return guid;
    }

    public void setGuid(int guid) {
        this.guid = guid;
    }

    public float getMaxTmp() {
        return mMaxTmp;
    }

    public void setMaxTmp(float mMaxTmp) {
        this.mMaxTmp = mMaxTmp;
    }

    public String getTestid() {
        return testid;
    }

    public void setTestid(String testid) {
        this.testid = testid;
    }

    public int getDeviceTesting() {
        return deviceTesting;
    }

    public void setDeviceTesting(int deviceTesting) {
        this.deviceTesting = deviceTesting;
    }

    public DeviceUser getDeviceUser() {
        return deviceUser;
    }

    public void setDeviceUser(DeviceUser deviceUser) {
        this.deviceUser = deviceUser;
    }

    /**
     * Returns the live array itself, so callers that change these lists change this object's
     * state.
     */
    public ArrayList[] getParamChannel() {
        return paramChannel;
    }

    public void clearEventList() {
        mEventList.clear();
    }

    public void addEvent(Event event) {
        mEventList.add(event);
    }

    public List<Event> getEvents() {
        return mEventList;
    }

    /**
     * The length of the array set here bounds which channel bytes handleCmd accepts. A shorter
     * array makes readings on higher channels be dropped.
     */
    public void setParamChannel(ArrayList[] paramChannel) {
        this.paramChannel = paramChannel;
    }

    public ArrayList[] getParamList() {
        return paramList;
    }

    public void setParamList(ArrayList[] paramList) {
        this.paramList = paramList;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceEn() {
        return deviceEn;
    }

    public void setDeviceEn(String deviceEn) {
        this.deviceEn = deviceEn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean isFirstTestData() {
        return isFirstTestData;
    }

    public void setFirstTestData(boolean firstTestData) {
        isFirstTestData = firstTestData;
    }

    public String getDevicName() {
        return devicName;
    }

    public void setDevicName(String devicName) {
        this.devicName = devicName;
    }

    public String getDevicState() {
        return devicState;
    }

    public void setDevicState(String devicState) {
        this.devicState = devicState;
    }

    public String getDevicBody() {
        return devicBody;
    }

    public void setDevicBody(String devicBody) {
        this.devicBody = devicBody;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isHaveBeenConnected() {
        return isHaveBeenConnected;
    }

    public void setHaveBeenConnected(boolean haveBeenConnected) {
        isHaveBeenConnected = haveBeenConnected;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * 硬件版本
     */
    public int getHardwareCode() {
        return hardwareCode;
    }

    public void setHardwareCode(int hardwareCode) {
        this.hardwareCode = hardwareCode;
    }

    public int getFirmwareCode() {
        return firmwareCode;
    }

    public void setFirmwareCode(int firmwareCode) {
        this.firmwareCode = firmwareCode;
    }

    /**
     * Set from byte 6 of a history-length packet in handleCmd. The byte is sign-extended when it
     * is widened to int.
     */
    public int getHistoryDataBlockNum() {
        return mHistoryDataBlockNum;
    }

    public void setHistoryDataBlockNum(int historyDataBlockNum) {
        mHistoryDataBlockNum = historyDataBlockNum;
    }

    public int getCurrentHistoryBlockNum() {
        return mCurrentHistoryBlockNum;
    }

    public void setCurrentHistoryBlockNum(int currentHistoryBlockNum) {
        mCurrentHistoryBlockNum = currentHistoryBlockNum;
    }


    /**
     * Only the byte array and the instance's MAC are used. The decoding is deferred to mExecutor,
     * so state changes happen later on that thread, not before this returns.
     */
    public void handleCmd(byte[] bytes, final Object params, boolean isToDevice) {
        String send = "";
        final byte[] tem = bytes;
        for (byte aTem : tem) {
            send += String.format("%02x", aTem) + " ";
        }
        // The MAC is captured at call time. The queued task compares it with the MAC current when
        // it runs and discards the packet if setMac has changed it in between.
        final String gattAddress = mac;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String send = "";
                for (byte aTem : tem) {
                    send += String.format("%02x", aTem) + " ";
                }
                LogUtils.debug(TAG, "返回指令 -> " + send);
                final BleCore ble = BleCore.this;
                LogUtils.debug(TAG, "返回指令 copy：" + ble.getMac().toLowerCase() + " -> " + gattAddress.toLowerCase() + " -> " + ble.getMac().toLowerCase().equalsIgnoreCase(gattAddress.toLowerCase()) + " " + BleManager.getInstance().getConnectedDevices().size());
                // Case-insensitive, so a change only in letter case does not drop the packet.
                if (!ble.getMac().toLowerCase().equalsIgnoreCase(gattAddress.toLowerCase())) {
                    return;
                }
                LogUtils.debug(TAG, "返回指令 copy： -> true");
                Float value;
                // Only packets that start with 0x55 followed by 0x00 are decoded. Any other packet
                // is ignored without a log.
                if (tem[0] == 0x55) {
                    if (tem[1] == 0x00) {
                        if (tem[2] == 0x0a && tem[3] == 0x01) {
                            //返回温度  电量 系统时间
                            ble.getDeviceTesting();
                            // This branch reads up to index 17. The check makes shorter packets
                            // return before any state is touched.
                            if (tem.length < 18) return;
                            // Builds an int from bytes 14 to 17 with byte 17 as the high byte.
                            // Example: bytes 00 00 10 42 give 0x42100000, which
                            // Float.intBitsToFloat turns into 36.0.
                            int temp = 0;
                            temp |= tem[17] << 24 & 0xff000000;
                            temp += tem[16] << 16 & 0xffffff;
                            temp += tem[15] << 8 & 0xffff;
                            temp += tem[14] & 0xff;
                            value = (Float.intBitsToFloat(temp));
                            // Rounds to two decimals. For example, 36.456 becomes round(3645.6) =
                            // 3646, which gives 36.46.
                            value = (float) (Math.round(value * 100.0f) / 100.0);
                            LogUtils.debug(TAG, "电量：chnl: " + tem[12] + ", value -> " + value);
                            // The packet timestamp starts at byte 6 and is used for both the
                            // history record and the offline batch's time.
                            long timestamp = TimeUtils.parseTimestamp(tem, 6);
                            LogUtils.debug(TAG, "电量：chnl: " + ", time -> " + timestamp);
                            // A negative reading is dropped before the outlier map is touched, so
                            // it neither counts as an exception nor replaces the last value.
                            if (value < 0) return;

                            //剔除异常温度逻辑
                            DeviceInfo deviceInfo = deviceInfoHashMap.get(BleCore.this.mac);
                            // Readings outside 24.5 to 45.5 are outliers. With no earlier entry,
                            // the first one passes through unchanged and starts the count at 1.
                            // After that, the outlier count for this MAC goes up and values 1 to 4
                            // are replaced by the last stored value. From the fifth consecutive
                            // outlier on, the raw value is kept and stored. An in-range reading
                            // resets the count to 0.
                            if (value < 24.5f || value.floatValue() > 45.5) {
                                if (deviceInfo == null) {
                                    deviceInfoHashMap.put(BleCore.this.mac, new DeviceInfo(BleCore.this.mac, value, 1));
                                } else {
                                    int exceptionCount = deviceInfo.getNumberOfExceptions() + 1;
                                    deviceInfo.setNumberOfExceptions(exceptionCount);

                                    if (exceptionCount < 5) {
                                        value = deviceInfo.getLastValue();
                                    }
                                    // On counts 1 to 4 the stored value is still the earlier good
                                    // value, because value was just replaced by it. So a run of
                                    // outliers keeps repeating the same good reading until the
                                    // count reaches 5.
                                    deviceInfoHashMap.put(BleCore.this.mac, new DeviceInfo(BleCore.this.mac, value, exceptionCount));
                                }
                                LogUtils.debug(TAG, "异常过滤信息：" + deviceInfoHashMap.get(BleCore.this.mac).toJSON());
                            } else {
                                deviceInfoHashMap.put(BleCore.this.mac, new DeviceInfo(BleCore.this.mac, value, 0));
                            }

                            // Runs after the outlier map update, so a packet with an out-of-range
                            // channel byte still affects the filter state for this MAC even though
                            // it is then dropped.
                            if (tem[12] < 0 || tem[12] >= ble.getParamChannel().length || tem[12] >= ble.getParamList().length) return;

                            // A history record is added once for each channel config whose number
                            // matches, whatever its limits are. A channel with no matching config
                            // gets no history record but still gets a batch entry below.
                            for (int k = 0; k < ble.getDeviceType().getDeviceChannelConfigVo().size(); k++) {
                                DeviceChannelConfig deviceChannelConfig = ble.getDeviceType().getDeviceChannelConfigVo().get(k);
                                if (deviceChannelConfig.getChannelNum() == tem[12]) {
                                    if (deviceChannelConfig.getChannelTestLowerLimit() <= deviceChannelConfig.getChannelTestUpperLimit()) {
                                        float mLower = deviceChannelConfig.getChannelTestLowerLimit();
                                        float mUpper = deviceChannelConfig.getChannelTestUpperLimit();
                                        ble.getParamChannel()[tem[12]].add(new MeasuringRecord(timestamp, value));

                                        //超高最低温报警
                                        if (deviceChannelConfig.getChannelTestNameAlias().equalsIgnoreCase("T1")) {
                                            Intent intent = new Intent();
                                            intent.putExtra("DEVICE_ADDRESS", gattAddress);
                                            // The same extra key is used under both actions, so
                                            // receivers tell the two cases apart only by the
                                            // action.
                                            if (BleCore.isForceToConn) {
                                                intent.setAction("TEMP_T5_VALUE_UNAUTHORIZED");
                                                intent.putExtra("TEMP_T5_VALUE", value);
                                            } else {
                                                intent.setAction("TEMP_T5_VALUE");
                                                intent.putExtra("TEMP_T5_VALUE", value);
                                            }
                                            AppContext.getContext().sendBroadcast(intent);
                                            int s = ble.getParamChannel()[(int) tem[12]].size();
                                            // Gets the same filtered, rounded value that was
                                            // broadcast and stored.
                                            AlarmConfig.getInstance().checkTemperature(value);
                                        }
                                    } else {
                                        ble.getParamChannel()[tem[12]].add(new MeasuringRecord(timestamp, value));
                                    }
                                }
                            }

                            // Removes a single oldest entry, which keeps the list at 200 as long
                            // as at most one record is added per packet.
                            if (ble.getParamChannel()[tem[12]].size() > 200) {
                                ble.getParamChannel()[tem[12]].remove(0);
                            }
                            // Batch entries are stored as Strings, while the padding below is
                            // stored as Floats. Both give a plain number through toString when the
                            // batch is saved.
                            ble.getParamList()[tem[12]].add(value.toString());

                            //首条数据后补 9 个 0
                            if (isFirstTestData()) {
                                // With the flag still set, the first reading plus nine zeros makes
                                // ten entries, so that batch is sent or saved at once.
                                for (int i = 0; i < 9; i++) {
                                    ble.getParamList()[tem[12]].add(0.0f);
                                }
                                LogUtils.debug(TAG, "TestData：" + new JSONArray(ble.getParamList()[tem[12]]).toString());
                                setFirstTestData(false);
                            }

                            LogUtils.debug(TAG, "TestData：" + ble.getParamList()[tem[12]].size());
                            // Ten entries means a full batch. Only the first ten are copied into
                            // an offline record, while the upload call gets the whole list.
                            if (ble.getParamList()[tem[12]].size() >= 10) {
                                // Falls back to an empty config when no config matches this
                                // channel, so the name, channel and interval fields then come from
                                // a default-built object.
                                DeviceChannelConfig deviceChannelConfig = new DeviceChannelConfig();
                                for (DeviceChannelConfig channelConfig : ble.getDeviceType().getDeviceChannelConfigVo()) {
                                    if (channelConfig.getChannelNum() == tem[12]) {
                                        deviceChannelConfig = channelConfig;
                                        break;
                                    }
                                }
                                // Stays 0 when the dummy id is empty or not a number, because the
                                // parse failure is swallowed.
                                int mDummyId = 0;
                                try {
                                    mDummyId = Integer.parseInt(ble.getDummyId());
                                } catch (Exception e) {
                                }
                                // Without a numeric dummy id no test id can be looked up. A
                                // non-numeric dummy id makes the method return before the clear;
                                // with none set yet the lookup is skipped and one is created below.
                                if (mDummyId == 0 && !ble.getDummyId().isEmpty()) return;
                                String mTestId = ble.getTestid();
                                // With a numeric dummy id and no test id, the test id is looked
                                // up. If the repository has none (0 or less), the method returns
                                // before the clear, so the batch keeps growing and the lookup is
                                // tried again on the next reading of the channel.
                                if (mDummyId != 0 && (TextUtils.isEmpty(mTestId) || mTestId.equalsIgnoreCase("0"))) {
                                    long testId = TestIdRepository.getInstance().getTestId(mDummyId);
                                    if (testId <= 0) return;
                                    ble.setTestid(testId + "");
                                }
                                // Uploads only when the network is available and a real test id
                                // exists. Otherwise, even when online, the batch goes to offline
                                // storage.
                                if (NetworkUtil.isNetworkAvailable(AppContext.getContext()) && !ble.getTestid().equalsIgnoreCase("0") && !ble.getTestid().equalsIgnoreCase("")) {
                                    AppConfig.uploadTestData(deviceChannelConfig, ble.getParamList()[tem[12]], ble.getTestid());
                                } else {
                                    // Builds an offline record from the user, device, channel and
                                    // the first ten batch entries. It assumes currentUser and the
                                    // device user are set.
                                    TestDetails testDetails = new TestDetails();
                                    testDetails.setAppuser(ApiConfig.currentUser.getId());
                                    //testid 和 dummyId 都为空时生成 dummyId
                                    if (ble.getTestid().isEmpty() && ble.getDummyId().isEmpty()) {
                                        // Created only when both ids are empty, so later batches
                                        // of the same test reuse this dummy id. The dummy id lets
                                        // the test id be looked up later through TestIdRepository.
                                        ble.setDummyId(AppConfig.createDummyId());
                                        LogUtils.debug("DUMMMY_ID", "bluetooth device query" + ble.getDummyId());
                                    }

                                    testDetails.setDevicelist(ble.getDeviceType().getId() + "");
                                    testDetails.setDeviceuser(ble.getDeviceUser().getaId());
                                    testDetails.setDevicename(ble.getDeviceEn());
                                    testDetails.setDevicewearPart(ble.getDevicBody());
                                    LogUtils.debug("TEST_DEF", " -> " + ble.getDeviceType().getDeviceChannelConfigVo().size());
                                    testDetails.setTestlistid(ble.getTestid());
                                    testDetails.setDummyid(ble.getDummyId());
                                    testDetails.setDataname(deviceChannelConfig.getChannelTestNameAlias());
                                    testDetails.setDatachannel(deviceChannelConfig.getChannelNum() + "");
                                    // The record is dated 10 × 1000 before the timestamp of the
                                    // packet that completed the batch.
                                    testDetails.setDatatime((timestamp - 10 * 1000) + "");
                                    testDetails.setDatainterval(deviceChannelConfig.getChannelSampleLevel() + "");
                                    testDetails.setData1(ble.getParamList()[tem[12]].get(0).toString());
                                    testDetails.setData2(ble.getParamList()[tem[12]].get(1).toString());
                                    testDetails.setData3(ble.getParamList()[tem[12]].get(2).toString());
                                    testDetails.setData4(ble.getParamList()[tem[12]].get(3).toString());
                                    testDetails.setData5(ble.getParamList()[tem[12]].get(4).toString());
                                    testDetails.setData6(ble.getParamList()[tem[12]].get(5).toString());
                                    testDetails.setData7(ble.getParamList()[tem[12]].get(6).toString());
                                    testDetails.setData8(ble.getParamList()[tem[12]].get(7).toString());
                                    testDetails.setData9(ble.getParamList()[tem[12]].get(8).toString());
                                    testDetails.setData10(ble.getParamList()[tem[12]].get(9).toString());
                                    OfflineDataHelper.save(testDetails);
                                }
                                // Clears the batch after either an upload or an offline save, so
                                // the next reading starts a new batch of ten.
                                ble.getParamList()[tem[12]].clear();
                            }
                        } else if (tem[2] == 0x0a && (tem[3] == 0x06 || tem[3] == 0x02)) {
                            // 不处理
                        } else if (tem[2] == 0x0a && tem[3] == 0x08) {
                            //历史数据 log dump  图标数据
                            mHistoryDataBlockNum = tem[6];
                            // Resets the received-block counter on the BleCore that BleManager
                            // reports as current, which may be a different instance from this one.
                            BleManager.getInstance().getCurrentBleCore().setCurrentHistoryBlockNum(0);
                            LogUtils.debug(TAG, "历史数据BLOCK 长度： " + mHistoryDataBlockNum);
                        } else if (tem[2] == 0x03 && tem[3] == 0x03) {
                            CommandDispatcher.getInstance().handleCmd0303(tem);
                        } else if (tem[2] == 0x03 && tem[3] == 0x07) {
                            CommandDispatcher.getInstance().handleCmd0307(tem);
                        } else if (tem[2] == 0x03 && tem[3] == 0x01) {
                            //返回电量
                            if (tem[6] == 0x78) {
                                // A battery byte equal to 0x78 is dropped with no broadcast and no
                                // change to the stored battery.
                                return;
                            }
                            // Sends the battery byte as a decimal string in the broadcast and also
                            // stores it in this object for getBattery.
                            Intent batteryIntent = new Intent("zg.bluetooth.Battery");
                            batteryIntent.putExtra("DEVICE_ADDRESS", gattAddress);
                            batteryIntent.putExtra("BATTERY", (int) tem[6] + "");
                            AppContext.getContext().sendBroadcast(batteryIntent);
                            LogUtils.debug("BATTERY", "service -> " + (int) tem[6]);
                            ble.setBattery((int) tem[6] + "");
                        } else if (tem[2] == 0x03 && tem[3] == 0x03) {
                            Intent intent = new Intent("DEVICE_INIT_STATE");
                            LogUtils.debug(TAG, "状态：" + send);
                            int temp = 0;
                            temp |= tem[17] << 24 & 0xff000000;
                            temp += tem[16] << 16 & 0xffffff;
                            temp += tem[15] << 8 & 0xffff;
                            temp += tem[14] & 0xff;

                            int state = tem[18] & 0xff;
                            state = state & 0xF;
                            intent.putExtra("DEVICE_ADDRESS", gattAddress);
                            intent.putExtra("DEVICE_INIT_STATE", state);
                            AppContext.getContext().sendBroadcast(intent);
                            LogUtils.debug(TAG, "状态：" + send + "userId -> " + temp);
                            ble.setWorkState(tem[4]);
                        } else if (tem[2] == 0x09) {
                            // Sign-extends the sub-command byte to int before it is handed to the
                            // dispatcher.
                            int cmd = tem[3];
                            CommandDispatcher.getInstance().handleCmd09(null, cmd, tem);
                        } else if (tem[2] == 0x01 && tem[3] == 0x03) {
                            CommandDispatcher.getInstance().handleFirmwareVersion(tem[3], tem);
                            LogUtils.debug(TAG, "固件 版本：" + tem);
                        } else if (tem[2] == 0x04) {
                            // Every packet with byte 2 equal to 0x04 goes to the dispatcher,
                            // whatever byte 3 is, and byte 3 is passed along separately.
                            CommandDispatcher.getInstance().handleCmd04(tem[3], tem);
                        } else {
                            // Any 0x55 0x00 packet with an unmatched command pair is only logged.
                            LogUtils.debug(TAG, "状态 userId -> nothing -> " + Arrays.toString(tem));
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the bytes to the device through BleManager, addressed by this object's current MAC.
     * Replies reach handleCmd by a separate path.
     */
    public void writeByteToDevice(byte[] bytes) {
        BleManager.getInstance().writeBytes(mac, bytes);
    }
}
