/*
 * Models one Bluetooth measurement device and relays its events to the application. Outgoing
 * commands go to the Instrument through sendCommand. Incoming bytes arrive in onRecvData and are
 * parsed by the CMDConverter. Each device event is forwarded to the
 * OnSingleDeviceStatusAndOperationCallback registered under the device's mac: some events call the
 * callback directly, and others go through informConvenientLocalCallback, which finds the callback
 * method by the caller's name through reflection. Start, stop, battery and status requests are
 * throttled by the shared safety_interval. After a BLE link is built, a per-device watchdog thread
 * reconnects WORKING devices that are offline or have sent no data for too long.
 */
package com.brinerex.ap.refresh_ble_sdk;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brinerex.ap.refresh_ble_sdk.manager.DeviceHistoricalDataManager;
import com.brinerex.ble.utils.BytesUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.HttpUtils;
import com.brinerex.ap.refresh_ble_sdk.utils.LogUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.StringUtils;
import com.brinerex.ap.refresh_ble_sdk.utils.ThreadPool;
import com.brinerex.ap.refresh_ble_sdk.utils.ThreadUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;
import com.solderia.rebox.Model.Params.DeviceChannelConfigVo;
import com.solderia.rebox.network.ServerHost;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * the Basic Device class which with common functions.
 */
public class BaseDevice implements OnDeviceStatusAndOperationCallback {
    public final String Tag = "BaseDevice";
    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Call back logic for different event trigger
     */
    private ConcurrentHashMap<String, OnSingleDeviceStatusAndOperationCallback> mConvenientInfoMap = new ConcurrentHashMap<>();
    /**
     * Must be set through setCMDConverter before parseData, genCommand or genStartConnectCommand
     * run, since each of them dereferences it.
     */
    protected CMDConverter mCMDConverter;
    //================================================ 权限================================================
    public boolean isForceConn = true;
    public boolean isAppAuthorMode = true;
    //================================================ 权限================================================
    private DeviceConfigs deviceConfigs;
    public CurrentDeviceSampleParams curSampleParams;
    protected Instrument instrument;
    /**
     * the mac address of current device
     */
    protected String mac;
    /**
     * device serial number
     */
    protected String sn = "";
    /**
     * sample interval of data, 8 channels
     */
    protected int[] dataInterval = new int[8];
    /**
     * firmware version of bluetooth device
     */
    protected int firmwareCode = 0;

    public long testID;
    /**
     * connect state of SDK and device, see {@link ConnectState}
     */
    public ConnectState connectState = ConnectState.OTHER;
    // 当前正在进行的测试的贴片
    protected DeviceUser deviceUser;

    /**
     * current device type
     */
    protected DeviceType deviceType;

    /**
     * current status of this device
     */
    public WorkingState workingState;
    protected int batteryRemaining; //电量
    /**
     * Holds the last sample given to setValue, stored as a boxed Float.
     */
    protected Object value;
    /**
     * Stamped in onRecvData and read by the watchdog's timeout check. While it is still 0, any
     * WORKING device that counts as connected is judged timed out on the watchdog's next pass.
     */
    private long lastReceTime = 0;
    /**
     * The constructor assigns a new DeviceSampleData again, after the instrument has been linked.
     */
    protected DeviceSampleData sampleData = new DeviceSampleData(this);
    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs the
     * device, so that thread needs a Looper. getDeviceState and getBattery post their retries
     * here.
     */
    Handler handler = new Handler();

    public long getLastReceTime() {
        return lastReceTime;
    }

    public void setLastReceTime(long lastReceTime) {
        this.lastReceTime = lastReceTime;
    }

    /**
     * Links both ways: the device keeps the instrument, and the instrument is given this device
     * through setBaseDevice.
     */
    public BaseDevice(Instrument instrument) {
        this.instrument = instrument;
        instrument.setBaseDevice(this);
        sampleData = new DeviceSampleData(this);
    }

    /**
     * Local device status. The watchdog only reconnects devices in WORKING, and
     * getWorkingStateByCode maps device status codes onto these values.
     */
    public enum WorkingState {
        IDLE, WORKING, PAUSED, OTHER
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setCMDConverter(CMDConverter mCMDConverter) {
        this.mCMDConverter = mCMDConverter;
    }

    /**
     * Marks the link down, then notifies the callback directly. A callback must already be
     * registered for this mac.
     */
    public void onBLE_ConnectFailed() {
        connectState = ConnectState.DISCONNECTED;
        onDeviceConnFailed();
    }

    /**
     * This private overload bypasses reflection and calls the callback registered for getMac()
     * directly. It is also used by the watchdog when the Bluetooth adapter is off.
     */
    private void onDeviceConnFailed() {
        mConvenientInfoMap.get(getMac()).onDeviceConnFailed();
    }

    /**
     * Notifies twice: once through onBatteryRemaining on this object, and once directly on the
     * callback registered for mac, which must exist.
     */
    public void setBatteryRemaining(int remaining) {
        LogUtil.debug(TAG, "Battery：" + remaining);
        onBatteryRemaining(remaining);
        mConvenientInfoMap.get(mac).onBatteryRemaining(remaining);
    }

    public DeviceConfigs getDeviceConfigs() {
        return deviceConfigs;
    }

    /**
     * Each outgoing command is logged in hex together with the mac, then handed to the instrument
     * unchanged.
     */
    public void sendCommand(byte[] parseEntity) {
        Log.i(TAG, "sendCommand: byte20220927数据" + BytesUtil.toHexString(parseEntity) + mac);
        instrument.sendCMD(parseEntity);
    }

    @Override
    public <T extends Number> void onChannelDataRefreshed(BaseDevice deviceThe, int channelNumbe, long time, T value) {
        LogUtil.i(LogUtil.DEVICE_STATE, "BaseDevice:onChannelDataRefreshed():channelNumber:" + channelNumbe + ";time:" + time + "" + value);
        informConvenientLocalCallback(channelNumbe, time, value);
    }

    /**
     * The float is boxed to Float when stored and when passed on. A toast with mac, channel and
     * value is shown only in LogUtil debug mode.
     */
    public <T extends Number> void setValue(int channelNumbe, long time, float value) {
        if (LogUtil.isDebugModel) {
            ToastUtil.makeShortToast(getMac() + "*" + channelNumbe + ":" + value);
        }
        this.value = value;
        onChannelDataRefreshed(this, channelNumbe, time, value);
    }

    public void parseData(byte[] data) {
        mCMDConverter.parseCommand(data);
    }


    public void setDeviceUser(DeviceUser deviceUser) {
        this.deviceUser = deviceUser;
    }

    public CommandBean genCommand(int convert, int orderCode, Object... params) {
        return mCMDConverter.genCommand(convert, orderCode, params);
    }

    /**
     * Maps a numeric status code to a WorkingState. For example, 2 gives PAUSED; any code outside
     * 0 to 2, such as 7, gives OTHER.
     */
    public WorkingState getWorkingStateByCode(int code) {
        switch (code) {
            case 0:
                return WorkingState.IDLE;
            case 1:
                return WorkingState.WORKING;
            case 2:
                return WorkingState.PAUSED;
            default:
                return WorkingState.OTHER;
        }
    }

    public void setWorkingState(WorkingState state) {
        LogUtil.debug(TAG, "setTheFuckingWorkingState() " + state + ", mac -> " + this.mac + "" + this.hashCode());
        this.workingState = state;
    }


    public void setDeviceConfigs(DeviceConfigs configs) {
        this.deviceConfigs = configs;
    }

    @Override
    public void onDeviceConnecting(BaseDevice deviceThe) {
        Log.i(TAG, "onDeviceConnected: 202209271连接中" + deviceThe.mac);
        informConvenientLocalCallback();
    }

    @Override
    public void onDeviceConnRejected(BaseDevice deviceThe, int reason, String msg) {
        informConvenientLocalCallback(reason, msg);
    }

    @Override
    public void onDeviceDisconnected(BaseDevice deviceThe) {

        LogUtil.i(BaseDevice.class.getSimpleName(), "设备状态+断开202209271" + deviceThe.mac);
        // Setting DISCONNECTED here makes doStart, getDeviceState, getBattery and isConnected
        // treat the device as offline until a connect event sets CONNECTED again.
        connectState = ConnectState.DISCONNECTED;
        informConvenientLocalCallback();
    }

    @Override
    public void onDeviceReconnecting(BaseDevice deviceThe) {
        informConvenientLocalCallback();
    }

    @Override
    public void onDeviceReconnected(BaseDevice deviceThe) {
        LogUtil.i(BaseDevice.class.getSimpleName(), deviceThe.mac + "");
        connectState = ConnectState.CONNECTED;
        if (BaseManager.isIsAutoSendGetElectricityOrder()) {
            sendCommand(genCommand(3, 1).getCommand());
            sendCommand(genCommand(3, 3).getCommand());
            doStart();
        }
        informConvenientLocalCallback();
    }

    @Override
    public void onDeviceConnFailed(BaseDevice deviceThe) {

        informConvenientLocalCallback();
    }

    @Override
    public void onConnectStateChanged(BaseDevice device, String connState) {
        informConvenientLocalCallback(connState);
    }


    @Override
    public void onSamplingStarted(BaseDevice deviceThe) {
        // Notifies the callback before updating the local state, so the callback still sees the
        // previous WorkingState when it reads the device.
        informConvenientLocalCallback();
        setWorkingState(WorkingState.WORKING);
    }

    @Override
    public void onSamplingStopped(BaseDevice deviceThe) {
        informConvenientLocalCallback();
        setWorkingState(WorkingState.IDLE);
    }

    @Override
    public void onRemoteRssi(int rssi) {
        LogUtil.debug(TAG, "onRemoteRssi() ");
        informConvenientLocalCallback(rssi);
    }

    @Override
    public void onRecvHisData(BaseDevice deviceThe, JSONObject data) {
        LogUtil.i("Log_UUID_NOTIFY_HIS", "BaseDevice:onRecvHisData:" + data.toString());
        LogUtil.debug(TAG, "onRecvHisData() ");
        informConvenientLocalCallback(data);
    }

    @Override
    public void onRecvHisDataSumNum(BaseDevice deviceThe, int sumNum) {
        LogUtil.i(LogUtil.DEVICE_STATE, "BaseDevice:onRecvHisDataSumNum():sumNum:" + sumNum);
        LogUtil.debug(TAG, "onRecvHisDataSumNum() ");
        // Calls the registered callback directly instead of through reflection, so a callback must
        // exist for mac.
        mConvenientInfoMap.get(mac).onRecvHisDataSumNum(sumNum);
    }

    @Override
    public void onTimeAndId(BaseDevice deviceThe, byte[] data) {
        mConvenientInfoMap.get(mac).onTimeAndId(data);

    }

    @Override
    public void onSetTime(BaseDevice deviceThe, byte[] data) {
        mConvenientInfoMap.get(mac).onSetTime(deviceThe, data);

    }

    @Override
    public void onOTAOrder(BaseDevice deviceThe, byte[] data) {
        mConvenientInfoMap.get(mac).onOTAOrder(deviceThe, data);

    }

    @Override
    public void onRecvHisData(String mac, byte[] data) {
        mConvenientInfoMap.get(this.mac).onRecvHisData(mac, data);

    }

    @Override
    public void onRecvData(BaseDevice deviceThe, byte[] data) {
        LogUtil.debug("TAGEE", "onRecv Data()");
        setLastReceTime(System.currentTimeMillis());

        parseData(data);
        informConvenientLocalCallback(data);
        mConvenientInfoMap.get(mac).onRecvHisData(deviceThe.getMac(), data);

    }

    @Override
    public void onCommandSend(BaseDevice deviceThe, byte[] command) {

    }

    @Override
    public void onConnectionStateChange(int staus, int state) {
        LogUtil.i(LogUtil.DEVICE_STATE, "BaseDevice:onConnectionStateChange():status:" + staus + ";newState:" + state);
        // Forwards the raw status and new-state integers, in that order, to the reflected
        // onConnectionStateChange callback.
        informConvenientLocalCallback(staus, state);

    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;

    }

    public void setInstrument(Instrument instrument) {
        this.instrument = instrument;
    }

    public Instrument getInstrument() {
        return instrument;
    }

    @Override
    public void onDeviceConnected(BaseDevice deviceThe) {
        Log.i(TAG, "onDeviceConnected: 202209271连接" + deviceThe.mac);
        connectState = ConnectState.CONNECTED;
        LogUtil.d(TAG, mac + " -> onDeviceConnected() 自动开启测试 connectState:" + connectState + "\tworkingState :" + workingState);
        ThreadUtil.sleep(2000);
        getTimeAndId();
        ThreadUtil.sleep(100);
        if (workingState == WorkingState.WORKING && BaseManager.isAutoDoStart()) {
            doStart();
        }
        //添加数据管理器
        DeviceHistoricalDataManager manager = new DeviceHistoricalDataManager(BaseDevice.this.mac);
        DeviceManager.getInstance().putDeviceHisDataManager(BaseDevice.this.mac, manager);
        // For SDK type 2 the device info query depends on the serial number. For other SDK types
        // it runs only while no firmware code has been received.
        if (BaseManager.getSdkType() == 2) {
            if (getSn() == null) {
                queryDeviceInfo();
            }

            ThreadPool.getInstance().addTask(() -> {
                //添加数据管理器
                DeviceHistoricalDataManager hisDataManager = new DeviceHistoricalDataManager(BaseDevice.this.mac);
                DeviceManager.getInstance().putDeviceHisDataManager(BaseDevice.this.mac, hisDataManager);
            });

        } else
            if (getFirmwareCode() == 0) {
                queryDeviceInfo();
            }

        // For SDK type 2, additional history data managers for this mac are put from pool tasks,
        // on top of the one put synchronously above.
        if (BaseManager.getSdkType() == 2) {

            ThreadPool.getInstance().addTask(() -> {
                //添加数据管理器
                DeviceHistoricalDataManager hisDataManager = new DeviceHistoricalDataManager(BaseDevice.this.mac);
                DeviceManager.getInstance().putDeviceHisDataManager(BaseDevice.this.mac, hisDataManager);
            });
        }

        //回调
        mConvenientInfoMap.get(getMac()).onDeviceConnected();
        informConvenientLocalCallback();
    }

    /**
     * Sends the start-connection command only if the state is not already CONNECTED, so repeated
     * link events send it once. A null state also skips the command.
     */
    public void onBLE_Connected() {
        LogUtil.i(BaseDevice.class.getSimpleName(), "");

        LogUtil.d(TAG, mac + " -> onBLE_Connected() connectState:" + connectState + "\tworkingState :" + workingState);
        if (connectState != null && connectState != ConnectState.CONNECTED) {
            LogUtil.d(TAG, mac + " -> BLE connect build.");
            sendCommandByInstrument(genStartConnectCommand());
            setConnectState(ConnectState.CONNECTED);
        }
        // Waits 600 ms on the calling thread before the optional auto start and the device info
        // query.
        ThreadUtil.sleep(600);

        if (workingState == WorkingState.WORKING && BaseManager.isAutoDoStart()) {
            doStart();
        }

        if (getFirmwareCode() == 0) {
            queryDeviceInfo();
        }

        if (BaseManager.getSdkType() == 2) {
            ThreadPool.getInstance().addTask(() -> {
                //添加数据管理器
                DeviceHistoricalDataManager hisDataManager = new DeviceHistoricalDataManager(BaseDevice.this.mac);
                DeviceManager.getInstance().putDeviceHisDataManager(BaseDevice.this.mac, hisDataManager);
            });
        }

        // A Thread can be started only once. If the watchdog has already run and exited, start
        // throws and the exception is swallowed, so the watchdog does not run again for this
        // instance.
        if (!myThread.isAlive()) {
            try {
                myThread.start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uses the same converter codes (3, 1) that onDeviceReconnected and doStart send as the
     * battery request.
     */
    public byte[] genStartConnectCommand() {
        return mCMDConverter.genCommand(3, 1).getCommand();
    }

    public void sendCommandByInstrument(byte[] command) {
        instrument.sendCMD(command);
    }

    public void setConnectState(ConnectState connectState) {
        this.connectState = connectState;
    }

    /**
     * Callbacks are keyed by getMac(), so the mac must be set before registering. Registering
     * again for the same mac replaces the earlier callback.
     */
    public synchronized boolean registerCurrentDeviceStateCallback(OnSingleDeviceStatusAndOperationCallback callback) {
        if (callback == null) {
            return false;
        }
        mConvenientInfoMap.put(getMac(), callback);
        return true;
    }

    /**
     * Removes whatever callback is stored under this mac. The argument is only checked for null
     * and is not compared with the stored callback.
     */
    public synchronized boolean unregisterCurrentDeviceStateCallback(OnSingleDeviceStatusAndOperationCallback callback) {
        if (callback == null) {
            return false;
        }
        mConvenientInfoMap.remove(getMac());
        return true;
    }

    /**
     * 为了方便上层应用获取当前连接设备的计数值下标，会在 mConvenientInfoMap 中查找哪个回调实例得到这个回调数据，
     * 然后把相关的方法，通过反射得到该实例的方法，最后执行
     *
     * @param objs 回调数据
     */
    private void informConvenientLocalCallback(Object... objs) {
        // The callback method to call is named after the method that called this one. Calling this
        // from another helper, or from a method whose name has no counterpart in the callback,
        // means nothing is invoked.
        String preMethodName = getPreviousMethodName();
        callInCallCommon(mConvenientInfoMap, preMethodName, objs);
    }

    private void callInCallCommon(ConcurrentHashMap<String, OnSingleDeviceStatusAndOperationCallback> mapInfo, String methodName, Object... objects) {
        LogUtil.d(TAG, "callInCallCommon -> " + methodName + " \t mConvenientInfoMap:" + mConvenientInfoMap);
        // The lookup uses mConvenientInfoMap and getMac() rather than the mapInfo argument. If no
        // callback is registered, the event is dropped silently.
        OnSingleDeviceStatusAndOperationCallback callback = mConvenientInfoMap.get(getMac());
        if (callback == null) {
            return;
        }
        Method[] methods = callback.getClass().getMethods();
        for (Method method : methods) {
            // Names are matched ignoring case. Only the first matching public method, in
            // getMethods order, is tried, and the loop then stops whether or not the invoke
            // succeeded.
            if (method.getName().equalsIgnoreCase(methodName)) {
                try {
                    method.invoke(callback, objects);
                } catch (IllegalAccessException e) {
                    LogUtil.d(TAG, methodName + ", reflect invoke error, caused by " + e.getMessage());
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    LogUtil.d(TAG, methodName + ", reflect invoke error, caused by " + e.getMessage());
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Looks up the configured test name for a channel number. With no configs or no match it falls
     * back to the number as text; for example, channel 3 gives "3".
     */
    public String getChannelNameById(int channelId) {
        DeviceConfigs configs = this.deviceConfigs;
        if (configs != null) {
            for (DeviceChannelConfigVo channelConfigVo : configs.getDeviceChannelConfigVo()) {
                if (channelConfigVo.getChannelNum() == channelId) {
                    return channelConfigVo.getChannelTestName();
                }
            }
        }
        return "" + channelId;
    }

    /**
     * Same lookup as getChannelNameById, but it returns the unit, and an empty string when nothing
     * matches.
     */
    public String getChannelSampleUnitById(int channelId) {
        DeviceConfigs configs = this.deviceConfigs;
        if (configs != null) {
            for (DeviceChannelConfigVo channelConfigVo : configs.getDeviceChannelConfigVo()) {
                if (channelConfigVo.getChannelNum() == channelId) {
                    return channelConfigVo.getChannelTestUnit();
                }
            }
        }
        return "";
    }

    private String getPreviousMethodName() {
        // In Android's stack layout the first two frames belong to the stack-trace call itself.
        // Index 2 is this method, index 3 is informConvenientLocalCallback, and index 4 is the
        // event method that called it, such as onDeviceConnecting.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        return elements[4].getMethodName();
    }

    /**
     * Uses channel 2, whose stored interval code, dataInterval[1], is also the one
     * isDeviceConnectionTimeout reads.
     */
    public void changeDeviceDataInterval(int interval) {
        changeDeviceDataInterval(2, interval);
    }

    /**
     * @param channel  [1,8]
     * @param interval [1,6]
     */
    public void changeDeviceDataInterval(int channel, int interval) {
        byte[] sendCommands = new byte[]{};
        // Out-of-range channel or interval values are only logged, and nothing is stored or sent.
        // A valid interval is stored at index channel - 1 before the command is sent.
        if (channel >= 1 && channel <= 8) {
            if (interval >= 1 && interval <= 6) {
                dataInterval[channel - 1] = interval;
                sendCommands[channel + 5] = Byte.valueOf(String.valueOf(interval), 16);
                sendCommand(sendCommands);
            } else {
                LogUtil.i("changeDeviceDataInterval ", "dataInterval value error,  only in [1,6].");
            }
        } else {
            LogUtil.i("changeDeviceDataInterval ", "channel value error,  only in [1,8].");
        }
    }

    public void queryDeviceInfo() {
        // Runs on the thread pool, so the caller is not blocked. It sends the serial number query,
        // then the firmware query, each after an 80 ms pause.
        ThreadPool.getInstance().addTask(() -> {
            ThreadUtil.sleep(80);
            sendDeviceSN();
            ThreadUtil.sleep(80);
            sendDeviceFirmwareVersion();
        });
    }

    /**
     * 查询当前电量
     **/
    public void getDeviceBatteryRemaining() {
        sendCommand(new byte[]{});
    }

    public void calibration() {
        sendCommand(new byte[]{});
    }



    /**
     * 发送设备固件版本
     */
    private void sendDeviceFirmwareVersion() {
        sendCommand(new byte[]{});
    }


    /**
     * 发送设备序列号
     */
    private void sendDeviceSN() {
        sendCommand(new byte[]{});
    }

    public void receiveHisData() {
        byte[] command = {};
        LogUtil.i("LBle_CP_HisDataValue", TAG + ":data:" + BytesUtil.arrayToString(command));
        LogUtil.i("", TAG + ":data:" + BytesUtil.arrayToString(command));
        sendCommand(command);
    }

    public void receiveHisDataSumNum() {
        byte[] command = {};
        if (deviceType != null && deviceType.typeName.contains("")) {
            command = new byte[]{0x01, 0x01};
        }
        LogUtil.i("LBle_CP_HisDataSumNum", TAG + "" + BytesUtil.arrayToString(command));
        sendCommand(command);
    }

    /**
     * 统一命令执行出
     *
     * @param bytes 要发送的命令
     */
    public void receiveBytesRind(byte[] bytes) {

        sendCommand(bytes);
    }

    ;

    public void receiveHisDataAgain() {
        byte[] command = {0x01, 0x06};
        LogUtil.i("LBle_CP_HisDataSumNum", TAG + ":data:" + BytesUtil.arrayToString(command));
        sendCommand(command);
    }

    public void receiveHisDataSuccess() {
        byte[] command = {};
        LogUtil.i("LBle_CP_HisDataSuccess", TAG + ":data:" + BytesUtil.arrayToString(command));
        sendCommand(command);
        // Recording the start time here makes doStart, getDeviceState and getBattery wait
        // safety_interval after a history transfer is acknowledged.
        setLastStartTime(System.currentTimeMillis());
    }

    public void zeroSettingDevice() {
        sendCommand(new byte[]{});
        LogUtil.i("zeroSettingDevice",
                "this.sendCommand(new byte[]{0x55, 0x00, 0x08, 0x0f, 0x00, 0x00, 0x00});"
                        + getMac() + connectState.name());
    }

    public void getTimeAndId() {
        byte[] command = {};
        LogUtil.i("", "BaseDevice:getTimeAndId()202209271:" + BytesUtil.arrayToString(command));
        sendCommand(command);
    }

    public void sendOTAOrder() {
        byte[] command = {};
        LogUtil.i("", "BaseDevice:getTimeAndId():" + BytesUtil.arrayToString(command));
        sendCommand(command);
    }

    public boolean isConnected() {

        // Both conditions are needed: the firmware code stays 0 until setFirmwareCode is called,
        // so a linked device that has not yet reported firmware counts as not connected.
        if (getFirmwareCode() > 0 && connectState == ConnectState.CONNECTED) {
            return true;
        } else {
            return false;
        }

    }

    public boolean doStart() {
        boolean ret = false;
        try {
            // When the device is not ready, this branch waits safety_interval and reports sampling
            // stopped, which also sets the state to IDLE. ret stays false in that case.
            if (getFirmwareCode() <= 0 || connectState != ConnectState.CONNECTED) {
                ToastUtil.makeLongToast(getMac() + "正在连接中，请稍后再重新开始测试！");
                TimeUnit.MILLISECONDS.sleep(safety_interval);
                onSamplingStopped(BaseDevice.this);

            } else if (System.currentTimeMillis() - getLastStartTime() > safety_interval) {
                // The clock is written first, then the start command (2, 2) is sent after 200 ms.
                // The optional battery (3, 1) and status (3, 3) requests follow, each after
                // another 200 ms.
                WriteStartTimeByte(); // 设置下时间
                TimeUnit.MILLISECONDS.sleep(200);
                sendCommand(genCommand(2, 2).getCommand());
                if (BaseManager.isIsAutoSendGetElectricityOrder()) {
                    TimeUnit.MILLISECONDS.sleep(200);
                    //获取电量
                    sendCommand(genCommand(3, 1).getCommand());
                    //获取当前状态
                    TimeUnit.MILLISECONDS.sleep(200);
                    sendCommand(genCommand(3, 3).getCommand());
                }

                setLastStartTime(System.currentTimeMillis());
                setWorkingState(WorkingState.WORKING);
                ret = true;
            } else {
                TimeUnit.MILLISECONDS.sleep(safety_interval);
                ToastUtil.makeLongToast("Do not operate frequently. Please try again later.");
                // The throttled path also returns true, so callers cannot tell it apart from a
                // real start by the return value.
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }


    public void getDeviceState() {
        try {

            // While the device is not ready, the request retries itself every 2000 ms through
            // handler. If a start happened within safety_interval, nothing is sent and no retry is
            // scheduled.
            if (getFirmwareCode() <= 0 || connectState != ConnectState.CONNECTED) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDeviceState();
                    }
                }, 2000);

            } else if (System.currentTimeMillis() - getLastStartTime() > safety_interval) {

                //获取当前状态
                sendCommand(genCommand(3, 3).getCommand());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void getBattery() {
        try {

            // Same retry and throttle rules as getDeviceState, but it sends the battery request
            // (3, 1).
            if (getFirmwareCode() <= 0 || connectState != ConnectState.CONNECTED) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBattery();
                    }
                }, 2000);

            } else if (System.currentTimeMillis() - getLastStartTime() > safety_interval) {
                //获取电量
                sendCommand(genCommand(3, 1).getCommand());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void doStop() {
        try {
            // Stops are throttled by their own timestamp, so a stop right after a start is not
            // held back by lastStartTime.
            if (System.currentTimeMillis() - getLastStopTime() > safety_interval) {
                sendCommand(new byte[]{});
                setLastStopTime(System.currentTimeMillis());
                setWorkingState(WorkingState.IDLE);
                TimeUnit.MILLISECONDS.sleep(safety_interval);
                // Waits safety_interval and then reports the stop. onSamplingStopped notifies the
                // callback and sets IDLE again.
                onSamplingStopped(BaseDevice.this);
            } else {
                TimeUnit.MILLISECONDS.sleep(safety_interval);
                ToastUtil.makeLongToast("Do not operate frequently. Please try again later.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void WriteStartTimeByte() {

        LogUtil.i("", this.TAG + ":" + getMac() + "WriteStartTimeByte()");

        Calendar calendar = Calendar.getInstance();

        // Keeping only two year digits lets the value fit in one byte. Every field is written as
        // its plain binary value; for example, 14:05:09 puts 14, 5 and 9 into bytes 9, 10 and 11.
        int year = calendar.get(Calendar.YEAR) % 100;
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int mintue = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        byte[] writeByte = new byte[]{0x55, 0x00, 0x02, 0x01, 0x06, 0x00, 0x11, 0x08, 0x08, 0x08, 0x08, 0x08, 0x00};
        // Only bytes 6 to 11 are overwritten with year, month, day, hour, minute and second. The
        // other bytes of the template are sent as they are.
        writeByte[6] = (byte) (year & 0xff);
        writeByte[7] = (byte) (month & 0xff);
        writeByte[8] = (byte) (date & 0xff);
        writeByte[9] = (byte) (hour & 0xff);
        writeByte[10] = (byte) (mintue & 0xff);
        writeByte[11] = (byte) (second & 0xff);

        LogUtil.i("", this.TAG + ":" + getMac() + "writeStartTimeByte"
                + "bytes:" + BytesUtil.arrayToString(writeByte) + mintue);

        sendCommand(writeByte);
    }


    /**
     * convenient method, you can send custom command bytes.
     *
     * @param orderCodes the command bytes to send.
     * @return send result of write action
     */
    public boolean writeCustomByte(byte[] orderCodes) {
        // Always returns true, because sendCommand reports no result.
        sendCommand(orderCodes);
        return true;
    }

    public long getLastStopTime() {
        return lastStopTime;
    }

    public void setLastStopTime(long lastStopTime) {
        this.lastStopTime = lastStopTime;
    }

    public long getLastStartTime() {
        return lastStartTime;
    }

    public void setLastStartTime(long lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    private long lastStopTime = 0;
    private long lastStartTime = 0;
    /**
     * Static, so the 1000 ms throttle window and the sleeps based on it are the same for all
     * devices.
     */
    private static long safety_interval = 1000;

    /**
     * @return device serial number, or "0" if it is not made of letters and digits
     */
    public String getSn() {
        return StringUtils.isLetterDigit(sn) ? sn : "0";
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * @return firmware code
     */
    public int getFirmwareCode() {
        return firmwareCode;
    }

    public void setFirmwareCode(int firmwareCode) {
        this.firmwareCode = firmwareCode;
    }

    public int[] getDataInterval() {
        // Returns the live array, not a copy, so changes by the caller are seen by
        // isDeviceConnectionTimeout and sendTestDataPost.
        return dataInterval;
    }

    public void setDataInterval(int[] dataInterval) {
        this.dataInterval = dataInterval;
    }

    @Override
    public String toString() {
        return "{" +
                "\"mac\":" + mac +
                ",\"deviceType\":" + (deviceType == null ? "" : deviceType.getTypeName()) +
                ",\" state\":" + workingState +
                '}';
    }

    public JSONObject toJSON() {
        // A JSONException is only logged, so the keys put before the failure are still returned.
        JSONObject deviceJson = new JSONObject();
        try {
            deviceJson.put("mac", mac);
            deviceJson.put("firmwareCode", getFirmwareCode());
            deviceJson.put("", getSn());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, deviceJson.toString());
        return deviceJson;
    }

    /**
     * app主动断开pad与设备的蓝牙连接,
     */
    public boolean disconnect() {
        Log.i(TAG, "disconnect: 主动蓝牙断开数据");
        // IDLE is set first because the watchdog only reconnects WORKING devices. A device being
        // disconnected on purpose is therefore not reconnected.
        setWorkingState(WorkingState.IDLE);
        DeviceManager.getInstance().disconnectRemove(getMac());

        LogUtil.i(TAG, " Device is disconnect for remove from Scan queue. ");

        boolean isRemoved = BluetoothDeviceManager.getInstance().removeDevice(getMac());
        LogUtil.i(TAG, " Device is disconnect.");

        // Four seconds later, on the main looper, the callback for this mac is removed and the
        // watchdog is told to exit. Events arriving within those 4 s still reach the callback.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mConvenientInfoMap.remove(mac);
                myThread.exit = true;
            }
        }, 4000);
        return isRemoved;
    }

    public MyThread myThread = new MyThread();

    /**
     * The watchdog loop polls every 10 s over the callbacks of this device's map. It refreshes
     * RSSI for every known device, and acts only on WORKING devices, which it reconnects when they
     * are unlinked or silent too long.
     */
    public class MyThread extends Thread {

        /**
         * volatile so the exit flag set from the main looper is seen by the loop. The flag is
         * checked once per pass, so exit can take up to about 10 s, or longer after a 30 s
         * reconnect wait.
         */
        public volatile boolean exit = false;

        public void run() {

            while (!exit) {
                try {

                    Thread.sleep(10000);

                    LogUtil.debug(TAG, " reconnect  -> size:" + mConvenientInfoMap.size());
                    for (Map.Entry<String, OnSingleDeviceStatusAndOperationCallback> next : mConvenientInfoMap.entrySet()) {
                        String mac = next.getKey();
                        // Only devices that DeviceManager still knows are checked; macs it cannot
                        // resolve are skipped.
                        BaseDevice device = DeviceManager.getInstance().getDeviceInAllWithBLE_Pattern(mac);
                        if (device == null) {
                            continue;
                        }
                        device.changeDeviceRSSI();
                        boolean isConn = device.connectState == ConnectState.CONNECTED;
                        LogUtil.debug(TAG, device.connectState + "*" + device.workingState + " reconnect  -> isConn:" + isConn);
                        if (WorkingState.WORKING == device.workingState) {
                            // 判断设备是否有连接，且正常工作； 若没有则调用 connDevice 发起连接
                            if (!isConn) {
                                // 判断蓝牙是否开启
                                if (BluetoothDeviceManager.getInstance().getBluetoothAdapter().isEnabled()) {
                                    // A result of 0 pauses this watchdog for 30 s, giving the
                                    // reconnect time to finish before the next check. Other
                                    // results move on immediately.
                                    int connState = RefreshBLEPlatform.getInstance().connDevice(mac, next.getValue());
                                    if (connState == 0) {
                                        // 发起重连后等待一段时间
                                        Thread.sleep(30000);
                                    }
                                } else {
                                    // With Bluetooth off, no reconnect is attempted; the failure
                                    // is reported to that device's callback instead.
                                    device.onDeviceConnFailed();
                                }
                            } else {
                                // 连接状态正常
                                if (isDeviceConnectionTimeout(device)) {
                                    Log.i(TAG, "disconnect: 自动断开设备重连蓝牙断开数据111");
                                    int connState = RefreshBLEPlatform.getInstance().connDevice(mac, next.getValue());
                                    LogUtil.debug(TAG, device.connectState + " Device connection timeout, no data returned from three sampling intervals :   reconnect  ->" + connState);
                                    if (connState == 0) {
                                        // 发起重连后等待一段时间
                                        Thread.sleep(30000);
                                    }
                                }
                            }
                        }

                    }
                } catch (InterruptedException e) {
                    // Interruption only ends the current pass; the loop continues until exit is
                    // set.
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Checks whether no data has arrived for longer than the expected sampling window.
     *
     * @param device device to check
     * @return result
     */
    private boolean isDeviceConnectionTimeout(BaseDevice device) {
        if (device == null) {
            return false;
        }
        // The 30 s offset is subtracted from the silence before comparing, so the total allowed
        // silence is the interval-based window plus 30 s.
        long offset = 30 * 1000;
        // Only channel 2's interval code is used, which is the channel
        // changeDeviceDataInterval(int) writes. Code 0, the unset default, falls to the 5-minute
        // window.
        int dataInterval = device.getDataInterval()[1];
        long intervalInMils;
        switch (dataInterval) {
            case 1:
                intervalInMils = 5 * 3 * 1000;
                break;
            case 2:
                intervalInMils = 5 * 3 * 5 * 1000;
                break;
            case 3:
                intervalInMils = 10 * 3 * 5 * 1000;
                break;
            case 4:
                intervalInMils = 30 * 3 * 5 * 1000;
                break;
            case 5:
                intervalInMils = 60 * 3 * 5 * 1000;
                break;
            case 6:
                intervalInMils = 120 * 3 * 5 * 1000;
                break;
            default:
                // Worked values: code 1 gives 15 000 ms, so a timeout after more than 45 s of
                // silence. Code 2 gives 75 000 ms, so more than 105 s. The default gives 300 000
                // ms, so more than 330 s.
                intervalInMils = 5 * 60 * 1000;
                break;
        }
        boolean isTimeout = System.currentTimeMillis() - device.getLastReceTime() - offset > intervalInMils;
        if (isTimeout) {
            LogUtil.debug(TAG, " Device connection timeout, no data returned from three sampling intervals :   reconnect  -> " + (System.currentTimeMillis() - device.getLastReceTime()) / 1000);
        }
        return isTimeout;
    }

    private void changeDeviceRSSI() {
        // Asks for a fresh RSSI only when a GATT exists for this mac. The reading comes back
        // through onRemoteRssi.
        BluetoothGatt gatt = BluetoothDeviceManager.getInstance().checkDuplicatedGATT(getMac());
        if (gatt != null) {
            gatt.readRemoteRssi();
        }
    }

    public String formatSN() {
        String newSn = getSn();
        return getSn() == null ? "0" : newSn.replaceAll("", "");
    }

    public BaseDevice getFatherDevice() {
        return null;
    }

    /**
     * 上传测试时每个点的数据
     */
    public String sendTestDataPost(int testListId, long dataTime, float dataValue) {
        String strurl = "https://data.example/api/testDetailsSweat/addTestDetailsSweat/";
        String charset = "utf-8";

        Map param = new HashMap();
        param.put("testListId", formatSN());
        param.put("dataName", this.getSn());
        param.put("dataChannel", testListId + "");
        // testListId is used as a channel number, so it must be between 1 and 8 to index
        // dataInterval.
        param.put("dataInterval", this.dataInterval[testListId - 1] + "");
        param.put("dataTime", dataTime + "");
        param.put("data1", dataValue + "");
        Log.i("strResult", param.toString());
        String result = HttpUtils.PostData(ServerHost.of(strurl), param, charset);
        Log.i("strResult", result);
        try {
            JSONObject json = new JSONObject(result);
            String message = json.getString("code");
            if (message.equals("0")) {
                result = "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }


    public void setAppUserId(int appUserId) {
    }

    public void setDeviceUserId(int deviceUserId) {

    }

    public void setSampleDummyId(int deviceUserId) {

    }

    /**
     * Link state values. Code shown here only sets CONNECTED and DISCONNECTED, and checks for
     * CONNECTED.
     */
    public enum ConnectState {
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
        DISCONNECTED,
        OFFLINE,
        BLE_FOUND,
        HIS_CONN,
        OTHER, BLE_CONNECTED, BLE_CONN_FAILED, NO_AUTHOR

    }
}
