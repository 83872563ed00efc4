/*
 * Keeps bound temperature devices in sync with local storage and the server. A singleton's
 * constructor starts a repeating tick that, once a refresh token exists, schedules uploads of
 * buffered readings and offline event records, alarm checks, rescans and stale-connection checks
 * by tick count. Scan results reach InnerOnLocalBLEScanCallback, which stores temperature,
 * battery, firmware and clock state in DeviceTemperatureManager and DeviceConnManager. A bound
 * device with a skewed clock or due history is connected through a RefreshBleManager for names
 * containing XTC, and otherwise through InnerBleCallback or HistoryBleCallback. History pages flow
 * into sendHisDataToHttp, and server events are created or ended by blocking Retrofit calls inside
 * RxJava chains.
 */
package com.solderia.rebox.managers;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.bean.BaseResponseBean;
import com.solderia.rebox.bean.DeviceState;
import com.solderia.rebox.bean.LastUserEvent;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.ble.DeviceHisDatasBean;
import com.solderia.rebox.common.ble.RFInstance;
import com.solderia.rebox.common.eventbusmessageevents.ConnectErrorTipMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.DeviceBTScanMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.EventIdEorroMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.SecondEventMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.SubmitTemperatureValueMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.UpdataBindDeviceListMessageEvent;
import com.solderia.rebox.common.http.model.HttpData;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.retrofit.RetrofitParamsHelper;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.common.utils.ApplicationUtil;
import com.solderia.rebox.common.utils.BatteryUtils;
import com.solderia.rebox.common.utils.CustomBtyeUtils;
import com.solderia.rebox.common.utils.DecimalUtils;
import com.solderia.rebox.common.utils.DeviceInfoUtils;
import com.solderia.rebox.common.utils.EventAllUtils;
import com.solderia.rebox.common.utils.ExponentialSmoothingUtil;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.common.utils.TempAccelerateUtil;
import com.solderia.rebox.common.utils.TempValueUtils;
import com.solderia.rebox.util.timer.TimerTaskTools;
import com.solderia.rebox.common.utils.VersionUitls;
import com.solderia.rebox.common.utils.dataload.LoadHisRecordUtils;
import com.solderia.rebox.common.utils.loge.LogeUtils;
import com.solderia.rebox.database.bean.AlarmBean;
import com.solderia.rebox.database.bean.BindingDevice;
import com.solderia.rebox.database.bean.DeviceTestRecover;
import com.solderia.rebox.database.bean.DeviceTestState;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.bean.EventIdDao;
import com.solderia.rebox.database.bean.EventRecordBean;
import com.solderia.rebox.database.bean.HisTemperatureValue;
import com.solderia.rebox.database.bean.TemperatValueOffline;
import com.solderia.rebox.database.bean.TemperatureValueBean;
import com.solderia.rebox.database.bean.TemperatureValueBeanDao;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.database.model.DeviceTestRecoverModelImpl;
import com.solderia.rebox.database.model.DeviceTestStateImpl;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.database.model.EventIdImpl;
import com.solderia.rebox.database.model.IBindingDeviceModel;
import com.solderia.rebox.database.model.IDeviceTestStateModel;
import com.solderia.rebox.database.model.OnDaoSessionResultListener;
import com.solderia.rebox.managers.alarm.AlarmManager;
import com.solderia.rebox.managers.alarm.DBAlarmUtils;
import com.solderia.rebox.model.DeviceTempModel;
import com.solderia.rebox.model.MaxTempBean;
import com.solderia.rebox.module.mainpage.ui.UpdownRealDataUtil;
import com.solderia.rebox.module.personalcenter.config.Config;
import com.solderia.rebox.module.personalcenter.http.api.UpdateImageApi;
import com.solderia.rebox.module.personalcenter.ui.activity.FirmwareUpdateSingleDeviceActivity;
import com.solderia.rebox.module.preview.devicebind.http.api.CollectorUserDeviceListApi;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorDataApi;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventAddApi;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventUpdataStatusApi;
import com.solderia.rebox.module.temperaturemeasure.post.CollectorDeviceStatusPost;
import com.solderia.rebox.module.temperaturereminder.bean.HighTeminder;
import com.solderia.rebox.module.temperaturereminder.bean.HighTeminderModel;
import com.google.gson.JsonObject;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.brinerex.ap.refresh_ble_sdk.BLEScanResultBean;
import com.brinerex.ap.refresh_ble_sdk.BaseDevice;
import com.brinerex.ap.refresh_ble_sdk.DeviceManager;
import com.brinerex.ap.refresh_ble_sdk.OnLocalBLEScanCallback;
import com.brinerex.ap.refresh_ble_sdk.OnSingleDeviceStatusAndOperationCallback;
import com.brinerex.ap.refresh_ble_sdk.RefreshBLEPlatform;
import com.brinerex.ap.refresh_ble_sdk.utils.DateUtils;
import com.brinerex.ap.refresh_ble_sdk.utils.LogUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;
import com.brinerex.ble.manager.RefreshBleManager;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理所有设备温度及连接状态，处理温度上传折线图展示 工具类
 */
public class DeviceInfoManage implements OnHttpListener<Object>{


    /**
     * Read by checkDeviceConnectStatus: while this is true, RefreshBleManager connections that
     * have been open longer than a minute are left connected instead of being dropped. Outside
     * code sets it through setUpdateOTA; nothing in this class changes it.
     */
    private boolean isUpdateOTA = false;


    public boolean isUpdateOTA() {
        return isUpdateOTA;
    }

    public void setUpdateOTA(boolean updateOTA) {
        isUpdateOTA = updateOTA;
    }

    /**
     * The only message code InnerHandler reacts to; a Message with any other what value passes
     * through handleMessage without effect.
     */
    private static final int TIMER = 999;

    /**
     * One RefreshBleManager per device, keyed by the MAC with delimiters added (the bluemac form).
     * getDeviceHistory and setDeviceTime create an entry on first use and reuse it afterwards, and
     * checkDeviceConnectStatus and disConnect look entries up by the same key form. The getter
     * hands out the live map, so anything a caller puts or removes there changes these lookups.
     */
    private Map<String, RefreshBleManager> refreshBleManagerStringHashMap=new HashMap<>();

    public Map<String, RefreshBleManager> getRefreshBleManagerStringHashMap() {
        return refreshBleManagerStringHashMap;
    }

    /**
     * Set once by getInstance; creating it also starts the tick timer, so the first getInstance
     * call is what starts all periodic work.
     */
    private static DeviceInfoManage mInstance;
    /**
     * Holds the repeating task created in startTimer; it is started in the constructor and not
     * stopped anywhere in this class.
     */
    private TimerTaskTools task;
    /**
     * Cleared when a buffered-temperature upload fails; elsewhere here it is only written into a
     * history log line.
     */
    private boolean httpSuccess=false;

    protected final String TAG = getClass().getSimpleName();

    HashMap<String, ExponentialSmoothingUtil> EUtilHasp = new HashMap<>();

    public HashMap<String, ExponentialSmoothingUtil> getEUtilHasp() {
        return EUtilHasp;
    }

    /**
     * A single callback instance is passed to every scanBleDevices call, so all scan results,
     * starts, ends and failures arrive in the same InnerOnLocalBLEScanCallback and share its Timer
     * field.
     */
    private InnerOnLocalBLEScanCallback mBleCallback = new InnerOnLocalBLEScanCallback();
    //上线时间(上线后加1)
    private long runtime = 0;
    //重新开始扫码时间
    private long lastReStartScan = 0;


    /**
     * Marks an event-upload chain as running. uploadOffLineEventId returns early while it holds an
     * undisposed value; sysTimeAddEvent and both 24-hour methods also store their subscriptions
     * here.
     */
    private Disposable uploadOffLineEventDisposable;
    /**
     * Marks an offline-record upload as running; uploadOffLineEventRecord returns early while it
     * is set and not disposed, and its onError and onComplete set it back to null so the next
     * tenth tick can run.
     */
    private Disposable uploadOffLineEventRecordDisposable;
    /**
     * Created with the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that first calls getInstance; every delayed connect, set-time and history step posted
     * through it runs on that thread.
     */
    Handler handler=new Handler();
    /**
     * While this holds an undisposed value, checkBindDeviceWithOutEvent returns at once, so two
     * event-creation passes never overlap; the terminal callbacks clear it.
     */
    private Disposable checkBindDeviceWithOutEventDisposable;
    /**
     * Looks up the stored DeviceTestState per user and MAC; getDeviceHistory and sendHisDataToHttp
     * create a new DeviceTestStateImpl if this field is found null.
     */
    IDeviceTestStateModel deviceTestStateModel = new DeviceTestStateImpl();
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Taken from RFInstance once in the constructor; both scan methods use it, while connection
     * code calls RFInstance.getPlatform() again directly.
     */
    private RefreshBLEPlatform platform;

    /**
     * Order matters: the broadcast manager and platform are resolved before startTimer, because
     * the first tick may call startScan through toscan and needs platform set.
     */
    private DeviceInfoManage() {
        localBroadcastManager = LocalBroadcastManager.getInstance(AppApplication.getApplication());
        platform = RFInstance.getPlatform();
        startTimer();
    }

    /**
     * Builds the instance on the first call, which also starts the tick loop; every later call
     * returns that same object.
     */
    public static DeviceInfoManage getInstance() {
        if (mInstance == null) {
            synchronized (DeviceInfoManage.class) {
                mInstance = new DeviceInfoManage();
            }
        }
        return mInstance;
    }


    /**
     * Returns the platform's raw result code. A result of 0 means the scan started and stamps
     * lastReStartScan, which toscan uses to wait at least 60 seconds before the next restart.
     * Codes 83 and 84 show a toast asking the user to switch Bluetooth on, and any other nonzero
     * code is shown in a toast with the code appended.
     */
    public int startScan() {
        int result = platform.scanBleDevices(mBleCallback, true);
        if (result == 0) {
            lastReStartScan = System.currentTimeMillis();
        } else {
            if (result == 83 || result == 84) {
                ToastUtil.makeLongToast("请打开手机蓝牙功能！");
            } else {
                ToastUtil.makeLongToast("蓝牙设备操作错误，错误码:" + result);
            }
        }
        LogUtil.e(TAG, "Device scan -> " + result);
        return result;
    }

    /**
     * Performs the same steps and returns the same result code as startScan, including the
     * lastReStartScan stamp on success and the two kinds of toast on failure.
     */
    public int startScan1() {
        int result = platform.scanBleDevices(mBleCallback, true);
        if (result == 0) {
            lastReStartScan = System.currentTimeMillis();
        } else {
            if (result == 83 || result == 84) {
                ToastUtil.makeLongToast("请打开手机蓝牙功能！");
            } else {
                ToastUtil.makeLongToast("蓝牙设备操作错误，错误码:" + result);
            }
        }
        LogUtil.e(TAG, "Device scan -> " + result);
        return result;
    }

    /**
     * Upper bound used by updateIndexScatterChart. The trim happens before the append and removes
     * one element only when size is above 120, so a list at 120 grows to 121 and from then on each
     * call removes one and adds one, holding 121 entries.
     */
    public static final int  recordSize=120;


    /***********************************************************************
     * timer处理 *
     **********************************************************************/
    private void startTimer() {
        // Every tick of Config.TEST_DATA_INTERVAL runs the body below; all periodic work is chosen
        // by the tick counter runtime, not by wall-clock time, so each schedule below is a count
        // of ticks.
        task = new TimerTaskTools(Config.TEST_DATA_INTERVAL, new TimerTask() {
            @Override
        public void run() {
                // Incremented before the login check, so the modulo schedules keep counting while
                // no user is logged in and resume mid-cycle after login.
                runtime++;
                //空表示未登录，不执行逻辑
                if (TextUtils.isEmpty(MMKVManager.getInstance().getRefreshToken())) {
                    return;
                }
            // Posts the tick count on EventBus on every tick that passes the login check, before
            // any of the periodic work below.
            EventBus.getDefault().post(new SecondEventMessageEvent(runtime));

            // For each bound device that has timed out and already has a test start time, the
            // timeout time is pushed forward by 1000 ms per tick; devices whose start time is zero
            // or less are skipped.
            for (String mac : AppApplication.getAppApplication().getBindingDevices()) {
                String macValue = MacAddrUtils.macAddrRemoveDelimiter(mac);
                boolean TimeOut = DeviceTemperatureManager.deviceTimeOut(macValue);
                if (TimeOut) {
                    if ((DeviceTemperatureManager.getDeviceTestStartTime(macValue) <= 0)) {
                        continue;
                    }
                    // A failure adding time for one device is swallowed, so the loop moves on to
                    // the next device and the rest of the tick still runs.
                    try {
                        DeviceTemperatureManager.addDeviceTimeOutTime(macValue, 1000L);
                    } catch (Exception ignored) {
                    }
                }
            }

            //每隔10秒上传离线事件记录
            if (runtime >=10 && runtime % 10 == 0) {
                // The pair of conditions equals runtime being a positive multiple of 10, so this
                // runs at ticks 10, 20, 30 and so on, the same ticks as uploadScanTempData.
                uploadOffLineEventRecord();
            }

            //每分钟检查没有事件的绑定设备
            if (runtime >=60 && runtime % 60 == 0 && NetworkUtils.isConnected()) {
                // Runs at ticks 60, 120, 180 and so on, and only when NetworkUtils reports a
                // connection; a tick missed for lack of network waits for the next multiple of 60.
                checkBindDeviceWithOutEvent();
            }

            //每隔7秒监测一次 用户设置的温度提醒
            if (runtime >= 7 && runtime % 7 == 0){
                // Runs at ticks 7, 14, 21 and so on.
                checkTempAlarm();
            }
            int i = (int)(runtime % TimeUnit.SECONDS.toSeconds(123));
            if(runtime >=10 && runtime%10 ==0) {
                // Shares its ticks with uploadOffLineEventRecord, so both start on the same tick,
                // record upload first.
                uploadScanTempData();
            }

            if(runtime >=5 && runtime % 5 == 0){
                // Runs at ticks 5, 10, 15 and so on; on multiples of 10 it runs after
                // uploadScanTempData in the same tick.
                checkDeviceInfo();
            }

            //运行120秒后每隔17秒检查是否需要重新扫描
            if (runtime > 120 && runtime % 17 == 0) {
                // runtime must be above 120 and a multiple of 17, so the first call is at tick 136
                // (17 × 8), then 153, 170 and onward.
                toscan();
            }

            //每隔50秒检查一次
            if(runtime >50 && runtime%50==0) {
                // runtime must be above 50 and a multiple of 50, so the first call is at tick 100,
                // then 150, 200 and so on.
                checkDeviceConnectStatus();
            }

        }
    });
        // Starts the repeating task; nothing here stops it, so it runs for the life of the
        // singleton.
        task.start();
}

    /**
     * Collects the thresholds of reminders that are both switched on and exist. If none qualify,
     * no device is checked at all. The sorted list only gates whether checks run:
     * AlarmManager.checkToAlert receives just the MAC and that device's last temperature.
     */
    private void checkTempAlarm() {
        LinkedList<Float> lentemperature = new LinkedList<>();
        for (String tempetureName : HighTeminderModel.getInstance().getTeminderNames()) {
            HighTeminder tempderBean = HighTeminderModel.getInstance().getHighTeminder(tempetureName);
            Boolean teminderON = tempderBean.getTeminderON();
            Boolean exist = tempderBean.getExist();
            if (teminderON && exist) {
                float tempderTemp = tempderBean.getTemperature();
                lentemperature.add(tempderTemp);
            }
        }
        try {
                 //排序,从小到大
            if (lentemperature.size() > 0) {
                Collections.sort(lentemperature);
                for (String mac : AppApplication.getAppApplication().getBindingDevices()) {
                    String macValue=MacAddrUtils.macAddrRemoveDelimiter(mac);
                    // Timed-out devices are skipped so stale readings are not checked against
                    // alert thresholds.
                    boolean TimeOut = DeviceTemperatureManager.deviceTimeOut(macValue);
                     //跳过超时的设备
                    if (TimeOut) {
                        continue;
                    }
                        // 判断温度
                    Float aFloat = DeviceTemperatureManager.getlastTemperature(mac);

                     //判断设备是否符合预警
                    AlarmManager.getInstance().checkToAlert(macValue,aFloat);
                }
            }
        } catch (Exception ignored) {

        }
    }



    //逐个轮询上传数据
    private  void uploadScanTempData() {
        // Sends each bound device's newly buffered readings to CollectorDataApi in pairs. Each
        // POST is asynchronous; its callback captures that device's key and its offline copy list.
        // A response with code 1000 empties the device's buffer; any other code or a failure saves
        // the copies through TemperatureOfflineManage.
        long userId = MMKVManager.getInstance().getUserId();
        for (String mac : AppApplication.getAppApplication().getBindingDevices()) {
            // handleMacAddr gives the key used both for reading the buffer and for emptying it in
            // onSucceed, so the two must stay in the same form.
            String macValue = MacAddrUtils.handleMacAddr(mac);
            List<CollectorDataApi.DataBean.ReceiveDataBean> ReceiveDataBeanList = new ArrayList<>();
            List<DeviceTempModel> list = DeviceTemperatureManager.getNewDeviceTemps(macValue);
            // Devices with nothing buffered send no request this round.
            if (CollUtil.isEmpty(list)) {
                continue;
            }
            //用于记录离线数据
            List<TemperatValueOffline> temperatValueOfflines = new ArrayList<>();
            list.stream().sorted(Comparator.comparing(DeviceTempModel::getRecordTime));
            //将设备温度进行两两循环遍历
            for (int i = 0; i < list.size() - 1; i += 2) {
                List<String> temperatValueList = new ArrayList<>();
                DeviceTempModel deviceTempModel1 = list.get(i);
                DeviceTempModel deviceTempModel2 = list.get(i + 1);

                // Each pair becomes one bean built from the first reading of the pair, carrying
                // both values in its data list.
                CollectorDataApi.DataBean.ReceiveDataBean receiveDataBean1 = DeviceTempModel.createReceiveDataBean(deviceTempModel1);

                // Gap in whole seconds between the pair's record times; readings 12 000 ms apart
                // give 12.
                int dataInterval = (int) ((deviceTempModel2.getRecordTime() - deviceTempModel1.getRecordTime()) / 1000);
                // A positive gap is sent as is; a gap of 0 stays 0 and a negative gap is sent as
                // 10.
                if (dataInterval > 0) {
                    receiveDataBean1.setDataInterval(dataInterval);
                } else if (dataInterval > 30) {
                    receiveDataBean1.setDataInterval(30);
                } else {
                    receiveDataBean1.setDataInterval(dataInterval < 0 ? 10 : dataInterval);
                }
                // Values go out as strings formed by string concatenation of the float, e.g. 36.5f
                // becomes "36.5".
                temperatValueList.add(deviceTempModel1.getTemperatureVal() + "");
                temperatValueList.add(deviceTempModel2.getTemperatureVal() + "");

                receiveDataBean1.setDataList(temperatValueList);

                ReceiveDataBeanList.add(receiveDataBean1);
                // One offline row per value in the pair. Each row is a JSON round-trip copy of the
                // pair's bean, so both rows share interval, time and device fields and differ only
                // in the temperature set on them.
                for (String temp : temperatValueList) {
                    TemperatValueOffline temperatValueOffline = GsonUtils.fromJson(GsonUtils.toJson(receiveDataBean1), TemperatValueOffline.class);
                    temperatValueOffline.setTemp(temp);
                    temperatValueOfflines.add(temperatValueOffline);
                }
            }
            //数量为奇数时，最后一条数据单独组装，dataInterval为0
            if (list.size() % 2 != 0) {
                DeviceTempModel deviceTempModel1 = list.get(list.size() - 1);
                CollectorDataApi.DataBean.ReceiveDataBean receiveDataBean1 = DeviceTempModel.createReceiveDataBean(deviceTempModel1);

                receiveDataBean1.setDataInterval(0);
                List<String> temperatValueList = new ArrayList<>();
                temperatValueList.add(deviceTempModel1.getTemperatureVal() + "");
                receiveDataBean1.setDataList(temperatValueList);
                ReceiveDataBeanList.add(receiveDataBean1);
                TemperatValueOffline temperatValueOffline = GsonUtils.fromJson(GsonUtils.toJson(receiveDataBean1), TemperatValueOffline.class);
                temperatValueOffline.setTemp(deviceTempModel1.getTemperatureVal() + "");
                temperatValueOfflines.add(temperatValueOffline);
            }

            // All beans for this device go out in one request tagged with the temperature data
            // type.
            CollectorDataApi.DataBean dataBean = new CollectorDataApi.DataBean();
            dataBean.setDataType("COLLECTOR-DATA-TYPE-TEMPERATURE");
            dataBean.setReceiveData(ReceiveDataBeanList);

            // Nothing is posted when no bean was built.
            if (dataBean.getReceiveData() == null || dataBean.getReceiveData().size() <= 0) {
                continue;
            }

            // The request is tied to the application lifecycle. The loop goes on to the next
            // device without waiting, so several devices' requests can be in flight together.
            EasyHttp.post(AppApplication.getApplicationLifecycle())
                    .api(new CollectorDataApi()
                            .setData(dataBean)
                            .setTimestamp(System.currentTimeMillis())
                            .setUserId(userId + "")
                            .setUserType(1))
                    .request(new OnHttpListener<CollectorDataApi.ResponseDataBean>() {

                        @Override
                        public void onSucceed(CollectorDataApi.ResponseDataBean result) {
                            // Code 1000 replaces the device's buffer with an empty list. For any
                            // other code the buffer is left as it is, so the same readings are
                            // read again on the next tenth tick as well as being saved offline
                            // here.
                            if (result.getCode() == 1000) {
                                DeviceTemperatureManager.setNewDeviceTempMap(macValue, new ArrayList<>());
                            } else {
                                TemperatureOfflineManage.getInstance().saveOfflineData(temperatValueOfflines);
                            }

                        }

                        @Override
                        public void onFail(Exception e) {
                            // Network or parse failures save the offline copies; the buffer is not
                            // emptied here either.
                            httpSuccess=false;
                            //记录因上传服务器失败引起的数据丢包
                            TemperatureOfflineManage.getInstance().saveOfflineData(temperatValueOfflines);
                        }
                    });
        }
    }

    /**
     * Restarts scanning only when at least one device is bound and more than 60 000 ms have passed
     * since the last successful start or onScanStart; e.g. last start 45 s ago means no restart.
     */
    private void toscan() {
        if (AppApplication.getAppApplication().getBindingDevices().size()>0
                && lastReStartScan + 60000 < System.currentTimeMillis()) {
            startScan();
        }
    }

    /**
     * For each bound device it may post a connection tip and may drop a RefreshBleManager
     * connection. Both decisions are made independently, so one device can get both in the same
     * pass.
     */
    private void checkDeviceConnectStatus() {
        if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
            for (String bindingDeviceMac : AppApplication.getAppApplication().getBindingDevices()){
                long lastValueTime = DeviceTemperatureManager.getDeviceLastTemperatureTimeByMac(bindingDeviceMac);
                long devicedConnDeviceTime = DeviceTemperatureManager.getConnectTimeValue(bindingDeviceMac);
                // A device whose last value is more than 200 000 ms old gets a tip event. Example:
                // last value 250 s ago posts a tip, 150 s ago does not.
                if(lastValueTime <= System.currentTimeMillis() - 200000){
                    // The tip type is 1 when the last value is older than the last BLE scan time
                    // reported by the scan callback, and 2 otherwise.
                    if(lastValueTime < AppApplication.getAppApplication().getBlescanLastTime()){
                        ConnectErrorTipMessageEvent event = new ConnectErrorTipMessageEvent(true,1,bindingDeviceMac);
                        EventBus.getDefault().post(event);
                    }else{
                        ConnectErrorTipMessageEvent event = new ConnectErrorTipMessageEvent(true,2,bindingDeviceMac);
                        EventBus.getDefault().post(event);
                    }
                }
                if(DeviceInfoManage.getInstance().getRefreshBleManagerStringHashMap()!=null) {
                    // Looks up the manager by the MAC with delimiters added, the same key form
                    // getDeviceHistory and setDeviceTime store under.
                    RefreshBleManager refreshBleManager = DeviceInfoManage.getInstance().getRefreshBleManagerStringHashMap().get(MacAddrUtils.macAddrAddDelimiter(bindingDeviceMac));
                    if(refreshBleManager!=null){
                        Log.e(TAG, "消息BluetoothconnectBle:Deviceinfo"+"蓝牙断开"+lastValueTime );
                        Log.e(TAG, "消息BluetoothconnectBle:isUpdateOTA" +isUpdateOTA );
                    if(!isUpdateOTA) {
                        // The recorded connect time must be set (above 0) and at least 60 000 ms
                        // old. Example: connected 90 s ago and no OTA running leads to
                        // disconnnect; connected 30 s ago does not.
                        if (devicedConnDeviceTime > 0 && devicedConnDeviceTime <= System.currentTimeMillis() - 60000) {
                            Log.e(TAG, "消息BluetoothconnectBle:Deviceinfo"+"蓝牙断开" );
                            refreshBleManager.disconnnect();
                        }
                    }
            }
                }
            }
        }
    }
    /**
     * Three independent steps per bound device: saving a recover snapshot for running tests,
     * disconnecting devices that stopped sending, and queuing a fresh scan reading for upload.
     */
    private void checkDeviceInfo(){
        //获取所有的绑定设备mac地址
        for (String  mac: AppApplication.getAppApplication().getBindingDevices()){
            String macValue = MacAddrUtils.macAddrRemoveDelimiter(mac);
            boolean TimeOut = DeviceTemperatureManager.deviceTimeOut(macValue);

            long startTime = DeviceTemperatureManager.getDeviceTestStartTime(macValue);
            // A snapshot is saved only for a device that is not timed out, has a test start time,
            // and whose MAC is in the recover set that recoveryTime fills when the device clock is
            // within 180 s of the phone. The snapshot holds user, MAC, test start, timeout time
            // and maximum temperature, which recoveryTime reads back to restore state.
            if(!TimeOut&&startTime>0) {
                long userId = MMKVManager.getInstance().getUserId();
                DeviceTestRecover deviceTestRecover = new DeviceTestRecover();
                deviceTestRecover.setUserId(userId);
                deviceTestRecover.setMacValue(macValue);
                deviceTestRecover.setDevcieTestStartTime(DeviceTemperatureManager.getDeviceTestStartTime(macValue));
                deviceTestRecover.setDeviceTimeOutTime(DeviceTemperatureManager.getDeviceTimeOutTime(macValue));
                float maxTemperature = DeviceTemperatureManager.getMaxTemperature(macValue);
                deviceTestRecover.setMaxValue(maxTemperature);
                if (AppApplication.getAppApplication().getRecoverTestStartTime().contains(macValue)) {
                DeviceTestRecoverModelImpl.getInstance().saveDeviceTestRecover(deviceTestRecover);
                }
            }

            //记录过去一段时间没有接受到数据的设备断开设备连接
            if (DeviceConnManager.getLastReceiveDataTime_timeout(macValue)) {
                String macAddrAddDelimiterString = MacAddrUtils.macAddrAddDelimiter(mac);
                // DeviceManager is queried with the delimited MAC; when it has no device object
                // nothing is disconnected.
                BaseDevice lastReceiveDataDisc = DeviceManager.getInstance().getDeviceByMac(macAddrAddDelimiterString);
                if (lastReceiveDataDisc != null) {
                    lastReceiveDataDisc.disconnect();
                }
                // The stored receive time is reset to now whether or not a device object was
                // found.
                DeviceConnManager.putLastReceiveDataTime(macValue, System.currentTimeMillis());
            }

            long value = DeviceTemperatureManager.getLastBluetoothScanTemperatureTimeValue(macValue);

            // Scan readings older than 10 000 ms are ignored for queuing; e.g. a reading from 12 s
            // ago is skipped, one from 4 s ago is handled.
            boolean isTimeOut = System.currentTimeMillis() - value >10000;
             //超时
            if(isTimeOut){
                continue;
            }
            float temperatureValue = DeviceTemperatureManager.getLastBluetoothScanTemperatureValue(macValue);
            // A value of exactly 0 is treated as no reading. A nonzero value is queued for upload
            // and then the last scan value is reset with the same number.
            if (temperatureValue != 0){
                DeviceTemperatureManager.putPendingUploadTemperature(macValue);
                DeviceTemperatureManager.resetLastBluetoothScanTemperature(macValue,temperatureValue);
            }
        }

    }

    /**
     * 记录各设备最近的温度及时间（最多保留120个），并发送温度事件
     */
    private void updateIndexScatterChart() {
        // For each bound device it appends the last temperature and its time to two rolling lists,
        // creating the lists on first use, then posts a SubmitTemperatureValueMessageEvent with
        // the timed-out flag. All lookups use the MAC exactly as it appears in the binding list.
        LogUtils.e(TAG,"处理定时上传数据及广播设备状态");
        for (String mac : AppApplication.getAppApplication().getBindingDevices()) {
            float temperatureValue = DeviceTemperatureManager.getlastTemperature(mac);

            long temperatureTime = DeviceTemperatureManager.getLastTemperatureTimeValue(mac);

            //设备是否超时
            boolean isTimeOut = DeviceTemperatureManager.deviceTimeOut(mac);
            // Values and times are trimmed and appended in the same pass, so once both lists start
            // out empty together, position i in one matches position i in the other.
            List<Float> temperatureValuelist_10s = DeviceTemperatureManager.getTemperatureValuelist_10s(mac);
                //初始化10秒温度集合
            if (temperatureValuelist_10s == null) {
                DeviceTemperatureManager.putTemperatureValuelist_10s(mac, new LinkedList<>());
                // The list is read back after the put, so later appends go to the list held by
                // DeviceTemperatureManager.
                temperatureValuelist_10s = DeviceTemperatureManager.getTemperatureValuelist_10s(mac);
            }
                //保证10秒温度集合保持在120个
            if (recordSize < temperatureValuelist_10s.size()) {
                temperatureValuelist_10s.remove(0);
            }
            //添加当前实时温度
            temperatureValuelist_10s.add(temperatureValue);

                //初始化10秒温度记录时间集合
            List<Long> temperatureTimelistMap_10s = DeviceTemperatureManager.getTemperatureTimelistMap_10s(mac);
            if (temperatureTimelistMap_10s == null) {
                DeviceTemperatureManager.putTemperatureTimelistMap_10s(mac, new LinkedList<>());
                temperatureTimelistMap_10s = DeviceTemperatureManager.getTemperatureTimelistMap_10s(mac);
            }
                //保持在120个状态
            if (recordSize < temperatureTimelistMap_10s.size()) {
                temperatureTimelistMap_10s.remove(0);
            }
            //存入 温度记录时间集合中
            temperatureTimelistMap_10s.add(temperatureTime);
            SubmitTemperatureValueMessageEvent submitTemperatureValueMessageEvent = new SubmitTemperatureValueMessageEvent(mac, temperatureValue, isTimeOut);
            EventBus.getDefault().post(submitTemperatureValueMessageEvent);
        }

    }

    /**
     * 查询用户绑定的设备列表
     */
    private void checkBindDevice() {
        // Runs only when the local binding list is non-empty. It fetches the server's device list
        // and, if any local MAC is missing there, replaces the local binding table and the
        // in-memory list with the server's list. Exceptions while building or sending the request
        // go to CrashReport.
        try {

        // Reads the user id straight from the login MMKV key rather than through getUserId.
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");

        if (AppApplication.getAppApplication().getBindingDevices() != null && AppApplication.getAppApplication().getBindingDevices().size() > 0) {
            EasyHttp.post(AppApplication.getApplicationLifecycle())
                    .api(new CollectorUserDeviceListApi()
                            .setTimestamp(System.currentTimeMillis())
                            .setUserId(userId + "")
                            .setUserType(1))
                    .request(new HttpCallback<CollectorUserDeviceListApi.ResponseDataBean>(new OnHttpListener() {
                        @Override
                        public void onSucceed(Object result) {
                        }

                        @Override
                        public void onFail(Exception e) {
                        }
                    }) {
                        @Override
                        public void onSucceed(CollectorUserDeviceListApi.ResponseDataBean result) {
                            super.onSucceed(result);
                            if (1000 == result.getCode()) {
                                //保存已经绑定设备
                                List<CollectorUserDeviceListApi.ResponseDataBean.DataBean> data = result.getData();
                                if (data != null) {
                                    List<String> bindingDevices = AppApplication.getAppApplication().getBindingDevices();
                                    if (bindingDevices != null && bindingDevices.size() > 0) {
                                        boolean isChange = false;
                                        // MACs are matched by exact string equality, so server and
                                        // local lists must use the same format. Devices present on
                                        // the server but not locally cause no change. Example:
                                        // local [A, B] with server [A, C] rebuilds, because B is
                                        // missing; local [A] with server [A, C] does not.
                                        for (String mac : bindingDevices) {
                                            Boolean isExist = false;
                                            for (CollectorUserDeviceListApi.ResponseDataBean.DataBean dataBean : data) {
                                                if (dataBean == null) {
                                                    continue;
                                                }
                                                String deviceMac = dataBean.getDeviceMac();
                                                if (deviceMac == null || "".equals(deviceMac)) {
                                                    continue;
                                                }
                                                if (deviceMac.equals(mac)) {
                                                    isExist = true;
                                                    break;
                                                }
                                            }
                                            //本地绑定的设备在服务端列表中不存在
                                            if (!isExist) {
                                                isChange = true;
                                                break;
                                            }
                                        }

                                        //用服务端列表重建本地绑定设备
                                        if (isChange) {
                                            IBindingDeviceModel impl = BindingDeviceModelImpl.getInstance();
                                            List<BindingDevice> serverDevices = new ArrayList<>();
                                            if (data != null) {
                                                for (CollectorUserDeviceListApi.ResponseDataBean.DataBean dataBean : data) {
                                                    BindingDevice bindingDevice = impl.httpBeanToModel(dataBean);
                                                    serverDevices.add(bindingDevice);
                                                }

                                                // Every local row is deleted before the server rows
                                                // are saved, so the table ends up holding exactly
                                                // the server list.
                                                impl.delAll();
                                                impl.saveBindingDevices(serverDevices, new OnDaoSessionResultListener() {
                                                    @Override
                                                    public void onSuccess() {
                                                    }

                                                    @Override
                                                    public void onError(String msg) {
                                                    }
                                                });
                                            }
                                            // Reads the table back to rebuild the in-memory list
                                            // and registers each device id with
                                            // DeviceTemperatureManager.
                                            List<BindingDevice> all = impl.getAll();
                                            List<String> macs = new ArrayList<>();
                                            for (BindingDevice bindingDevice : all) {
                                                macs.add(bindingDevice.getDeviceMac());
                                                DeviceTemperatureManager.putDeviceId(bindingDevice.getDeviceMac(), bindingDevice.getDeviceId());
                                            }
                                            AppApplication.getAppApplication().setBindingDevices(macs);
                                            // Subscribers are told the binding list changed only
                                            // when a rebuild happened.
                                            EventBus.getDefault().post(new UpdataBindDeviceListMessageEvent());
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                        }
                    });
        }
    } catch (Exception e) {
        CrashReport.postCatchedException(e);
    }
    }

    //为没有进行中事件的绑定设备创建测温事件
    private void checkBindDeviceWithOutEvent() {
        // Creates a server-side temperature event for each bound device that has no active local
        // event with a server id. Work happens inside map with blocking calls. Devices without a
        // test user are passed over and reported as "success". A thrown error ends the whole
        // stream, so later devices wait for the next minute's run.
        List<String> bindingDevices = AppApplication.getAppApplication().getBindingDevices();
        if (bindingDevices != null && (bindingDevices.size() != 0)) {
            if (checkBindDeviceWithOutEventDisposable != null && !checkBindDeviceWithOutEventDisposable.isDisposed()) {
                return;
            }
            Observable.fromIterable(bindingDevices).map(new Function<String, String>() {
                @Override
                public String apply(String s) throws Exception {
                    long userId = MMKVManager.getInstance().getUserId();
                    // Takes the newest row by DbId among this user's rows for this MAC with state
                    // 1.
                    EventId eventId = DbManager.getInstance().getEventIdDao().queryBuilder().where(EventIdDao.Properties.UserId.eq(userId), EventIdDao.Properties.DeviceMac.eq(s), EventIdDao.Properties.EventState.eq(1)).orderDesc(EventIdDao.Properties.DbId).limit(1).unique();
                    //如果数据库没有该数据，则进行保存
                    if (eventId == null || eventId.getEventId() == null) {
                        // Without a test user assigned to the device no event is created, and the
                        // device is reported as "success".
                        Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, s);
                        if (testUserId != null) {
                            CollectorEventAddApi.DataBean dataBean = new CollectorEventAddApi.DataBean();
                            dataBean.setStatus(0);
                            dataBean.setTestMemberId(testUserId);
                            dataBean.setCollectDeviceName(DeviceInfoUtils.getDeviceName());
                            dataBean.setCollectOsVersion(DeviceInfoUtils.getDeviceOSVERSION());
                            dataBean.setDeviceMac(s);
                            dataBean.setEventType(1);
                            // The event's start time is the moment of this check, formatted by the
                            // BLE SDK's DateUtils.
                            dataBean.setStartTime(DateUtils.formatDateByLongTime(System.currentTimeMillis()));
                            BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> btyeResponse = RetrofitHelper.getInstance().getService().addCollectEvent(RetrofitParamsHelper.createRequestBody(dataBean)).blockingSingle();
                            // On success addEventSuccess stores the new id; a non-success reply
                            // returns "fail", which onNext ignores, so the stream continues with
                            // the next device.
                            if (btyeResponse.isSuccess()) {
                                addEventSuccess(btyeResponse, s);
                                return "success";
                            } else {
                                return "fail";
                            }
                        }
                    }
                    return "success";
                }
            }).compose(RxHelper.observableIO2Main()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Storing the disposable marks the pass as running; the guard at the top of
                    // the method checks it.
                    checkBindDeviceWithOutEventDisposable = d;
                }

                @Override
                public void onNext(String s) {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.d("uploadEvent", "success");
                    // Clearing the field on error as well as on completion lets the next sixtieth
                    // tick start a new pass.
                    if (checkBindDeviceWithOutEventDisposable != null) {
                        checkBindDeviceWithOutEventDisposable.dispose();
                        checkBindDeviceWithOutEventDisposable = null;
                    }
                }

                @Override
                public void onComplete() {
                    LogUtils.d("uploadEvent", "success");
                    if (checkBindDeviceWithOutEventDisposable != null) {
                        checkBindDeviceWithOutEventDisposable.dispose();
                        checkBindDeviceWithOutEventDisposable = null;
                    }
                }
            });
        }
    }

    /**
     * Finds every active (state 1) event row for any user and, for those still lacking a server
     * id, creates the event on the server with the row's own creation time as start time. It
     * returns early while a previous pass holds an undisposed subscription.
     */
    private void uploadOffLineEventId() {
        if (uploadOffLineEventDisposable != null && !uploadOffLineEventDisposable.isDisposed()) {
            return;
        }
        //获取所有数据库未上传的eventId
        List<EventId> list = DbManager.getInstance().getEventIdDao().queryBuilder().where(EventIdDao.Properties.EventState.eq(1)).list();
        // With no active rows nothing is subscribed.
        if (list.size() > 0) {
            Observable.fromIterable(list).map(new Function<EventId, String>() {
                @Override
                public String apply(EventId o) throws Exception {

                    if (o.getEventId() == null) {
                        CollectorEventAddApi.DataBean dataBean = new CollectorEventAddApi.DataBean();
                        dataBean.setStatus(0);
                        dataBean.setTestMemberId(o.getTestUserId());
                        dataBean.setCollectDeviceName(DeviceInfoUtils.getDeviceName());
                        dataBean.setCollectOsVersion(DeviceInfoUtils.getDeviceOSVERSION());
                        dataBean.setDeviceMac(o.getDeviceMac());
                        dataBean.setEventType(1);
                        // Uses the row's createTime, so the server event starts when the row was
                        // first made locally, not when it is uploaded.
                        dataBean.setStartTime(DateUtils.formatDateByLongTime(o.getCreateTime()));
                        BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> btyeResponse = RetrofitHelper.getInstance().getService().addCollectEvent(RetrofitParamsHelper.createRequestBody(dataBean))
                                .blockingSingle();
                        if (btyeResponse.isSuccess()) {
                            addEventSuccess(btyeResponse, o.getDeviceMac());
                            return "success";
                        } else {
                            return "fail";
                        }

                    }
                    return "success";
                }
            }).compose(RxHelper.observableIO2Main()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    uploadOffLineEventDisposable = d;
                }

                @Override
                public void onNext(String s) {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.d("uploadEvent", "" + e);
                    if (uploadOffLineEventRecordDisposable != null) {
                        uploadOffLineEventRecordDisposable.dispose();
                        uploadOffLineEventRecordDisposable = null;
                    }
                }

                @Override
                public void onComplete() {
                    LogUtils.d("uploadEvent", "success");
                    if (uploadOffLineEventRecordDisposable != null) {
                        uploadOffLineEventRecordDisposable.dispose();
                        uploadOffLineEventRecordDisposable = null;
                    }
                }
            });
        }
    }

    /**
     * 结束该设备所有进行中的测温事件
     *
     * @param macValue
     */
    public void sysTimeAddEvent(String macValue) {
        // Normalises the MAC to the delimiter-free form used by event rows, then finishes every
        // active event with a server id through EventAllUtils. The chain has no scheduler, so it
        // runs synchronously on the calling thread; from onRecvData that is the main looper.
        String mac = MacAddrUtils.macAddrRemoveDelimiter(macValue);
        //获取该设备所有进行中的eventId
        List<EventId> list = DbManager.getInstance().getEventIdDao().queryBuilder().where(EventIdDao.Properties.EventState.eq(1), EventIdDao.Properties.DeviceMac.eq(mac)).list();
        if (list.size() > 0) {
            Observable.fromIterable(list).map(new Function<EventId, String>() {
                @Override
                public String apply(EventId o) throws Exception {
                    // Rows still lacking a server id are passed over and left active.
                    if (o.getEventId() != null) {
                        EventAllUtils.finishCollectEvent(o.getEventId(), o.getDeviceMac());
                    }
                    return "success";
                }
            }).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    uploadOffLineEventDisposable = d;
                }

                @Override
                public void onNext(String s) {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.d("uploadEvent", "" + e);
                    if (uploadOffLineEventRecordDisposable != null) {
                        uploadOffLineEventRecordDisposable.dispose();
                        uploadOffLineEventRecordDisposable = null;
                    }
                }

                @Override
                public void onComplete() {
                    LogUtils.d("uploadEvent", "success");
                    if (uploadOffLineEventRecordDisposable != null) {
                        uploadOffLineEventRecordDisposable.dispose();
                        uploadOffLineEventRecordDisposable = null;
                    }
                }
            });
        }
    }

    /**
     * 最新温度数据已超过24小时的设备，结束其进行中的事件
     * @param allOffLineId
     */
    public void uploadOffLineEventIdMore24hour(String allOffLineId) {
        //获取该设备所有进行中的eventId
        List<EventId> list = DbManager.getInstance().getEventIdDao().queryBuilder()
                .where(EventIdDao.Properties.EventState.eq(1)
                        ,EventIdDao.Properties.DeviceMac.eq(allOffLineId)).list();

        // Picks the newest temperature row for this MAC by record time, but judges its age by
        // creation time.
        TemperatureValueBean latestValue = AppApplication.getDaoSession().getTemperatureValueBeanDao().queryBuilder().orderDesc(TemperatureValueBeanDao.Properties.RecordTime).where(TemperatureValueBeanDao.Properties.Mac.eq(allOffLineId)).limit(1).unique();
        //最新温度数据存入的时间超过24小时才处理
        if (latestValue !=null && (System.currentTimeMillis() - latestValue.getCreateTime())>(24 * 3600000L)) {
            if (list.size() > 0) {
                Observable.fromIterable(list).map(new Function<EventId, String>() {
                    @Override
                    public String apply(EventId o) throws Exception {
                            if (o.getEventId() != null) {
                                // The local row is set to state 2 before the server call, so if
                                // the call fails or throws the local row stays at 2.
                                EventManager.getInstance().updateEventByEventID(o.getEventId(), 2);
                                //上传到服务端更新状态
                                CollectorEventUpdataStatusApi.DataBean dataBean = new CollectorEventUpdataStatusApi.DataBean();
                                // Status 2 with an end time of now is sent for each event id.
                                dataBean.setStatus(2);
                                dataBean.setId(o.getEventId());
                                dataBean.setEndTime(DateUtils.formatDateNow());
                                BaseResponseBean<String> btyeResponse = RetrofitHelper.getInstance().
                                        getService().updateCollectEventStatus(RetrofitParamsHelper.createRequestBody(dataBean))
                                        .blockingSingle();
                                // A successful reply counts only when its data is non-empty;
                                // otherwise the item returns "fail".
                                if (btyeResponse.isSuccess() && !TextUtils.isEmpty(btyeResponse.getData())) {
                                    CollectorEventAddApi.DataBean addBean = new CollectorEventAddApi.DataBean();
                                    addBean.setCollectDeviceName(DeviceInfoUtils.getDeviceName());
                                    addBean.setCollectOsVersion(DeviceInfoUtils.getDeviceOSVERSION());
                                    addBean.setDeviceMac(o.getDeviceMac());
                                    addBean.setEventType(1);
                                    addBean.setStartTime(DateUtils.formatDateNow());
                                    addBean.setTestMemberId(o.getTestUserId());
                                    addBean.setStatus(0);
                                } else {
                                    CollectorEventAddApi.ResponseDataBean.DataBean data = new CollectorEventAddApi.ResponseDataBean.DataBean();
                                    BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> fallbackResponse = new BaseResponseBean<>();
                                    fallbackResponse.setCode(-1);
                                    fallbackResponse.setData(data);
                                    return "fail";
                                }
                            }
                        return "success";
                    }

                }).compose(RxHelper.observableIO2Main()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        uploadOffLineEventDisposable = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("uploadEvent", "" + e);
                        if (uploadOffLineEventRecordDisposable != null) {
                            uploadOffLineEventRecordDisposable.dispose();
                            uploadOffLineEventRecordDisposable = null;
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.d("uploadEvent", "success");
                        if (uploadOffLineEventRecordDisposable != null) {
                            uploadOffLineEventRecordDisposable.dispose();
                            uploadOffLineEventRecordDisposable = null;
                        }
                    }
                });
            }
        }
    }

    /**
     * 根据服务端最近事件决定保存到本地或结束该事件
     */
    public void uploadOffLineEventIdMore24hourIng(String btAddress, LastUserEvent.Data.DataBean bean) {
        // A one-element placeholder list makes the Rx chain call apply exactly once; the work
        // inside uses the server bean, not the placeholder.
        List<EventId> list = new ArrayList<>();
        EventId o = new EventId();
        list.add(o);
        // Same newest-row lookup as in uploadOffLineEventIdMore24hour, ordered by record time and
        // aged by creation time.
        TemperatureValueBean latestValue = AppApplication.getDaoSession().getTemperatureValueBeanDao().queryBuilder().orderDesc(TemperatureValueBeanDao.Properties.RecordTime).where(TemperatureValueBeanDao.Properties.Mac.eq(btAddress)).limit(1).unique();
        //最新温度数据存入的时间未超过24小时，保存事件
        if (latestValue != null && (System.currentTimeMillis() - latestValue.getCreateTime()) <= (24 * 3600000L)) {
            if (EventManager.getInstance().getEventIDByEventID(bean.getId())==null ){
                EventId eventId =  new EventId(null ,bean.getDeviceMac(),bean.getId(),bean.getTestMemberId(),
                        MMKVManager.getInstance().getUserId(), 1,
                        bean.getCreateTime());
                // Saved as an active (state 1) row carrying the server id, test member, current
                // user and the server's creation time.
                DbManager.getInstance().saveEventId(eventId);
            }
        }else if((System.currentTimeMillis() - bean.getCreateTime()) > (24 * 3600000L)){
        if(list.size()>0){
            Observable.fromIterable(list).map(new Function<EventId, String>() {
                @Override
                public String apply(EventId o) throws Exception {
                    // Only positive server ids are ended; any other id returns "success" without a
                    // call.
                    if (bean.getId() > 0) {
                            // As in the other 24-hour method, the local row is set to state 2
                            // before the server is asked.
                            EventManager.getInstance().updateEventByEventID(bean.getId(), 2);
                        //上传到服务端更新状态
                        CollectorEventUpdataStatusApi.DataBean dataBean = new CollectorEventUpdataStatusApi.DataBean();
                        dataBean.setStatus(2);
                        dataBean.setId(bean.getId());
                        dataBean.setEndTime(DateUtils.formatDateNow());
                        BaseResponseBean<String> btyeResponse = RetrofitHelper.getInstance().
                                getService().updateCollectEventStatus(RetrofitParamsHelper.createRequestBody(dataBean))
                                .blockingSingle();
                        if (btyeResponse.isSuccess() && !TextUtils.isEmpty(btyeResponse.getData())) {
                            CollectorEventAddApi.DataBean addBean = new CollectorEventAddApi.DataBean();
                            addBean.setCollectDeviceName(DeviceInfoUtils.getDeviceName());
                            addBean.setCollectOsVersion(DeviceInfoUtils.getDeviceOSVERSION());
                            addBean.setDeviceMac(bean.getDeviceMac());
                            addBean.setEventType(1);
                            addBean.setStartTime(DateUtils.formatDateNow());
                            addBean.setTestMemberId(bean.getTestMemberId());
                            addBean.setStatus(0);
                        } else {
                            CollectorEventAddApi.ResponseDataBean.DataBean data = new CollectorEventAddApi.ResponseDataBean.DataBean();
                            BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> fallbackResponse = new BaseResponseBean<>();
                            fallbackResponse.setCode(-1);
                            fallbackResponse.setData(data);
                            return "fail";
                        }
                    }
                    return "success";
                }
            }).compose(RxHelper.observableIO2Main()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    uploadOffLineEventDisposable = d;
                }

                @Override
                public void onNext(String s) {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.d("uploadEvent", "" + e);
                    if (uploadOffLineEventRecordDisposable != null) {
                        uploadOffLineEventRecordDisposable.dispose();
                        uploadOffLineEventRecordDisposable = null;
                    }
                }

                @Override
                public void onComplete() {
                    LogUtils.d("uploadEvent", "success");
                    if (uploadOffLineEventRecordDisposable != null) {
                        uploadOffLineEventRecordDisposable.dispose();
                        uploadOffLineEventRecordDisposable = null;
                    }
                }
            });
        }
        } else if (EventManager.getInstance().getEventIDByEventID(bean.getId())==null ){
            // The third case repeats the first case's save, so an unknown recent server event is
            // stored even without local temperature rows.
            EventId eventId =  new EventId(null ,bean.getDeviceMac(), bean.getId(),bean.getTestMemberId(),
                    MMKVManager.getInstance().getUserId(), 1,
                    bean.getCreateTime());
            DbManager.getInstance().saveEventId(eventId);
        }

    }





    /**
     * 测温事件创建结果处理
     *
     * @param baseResponseBean
     */
    private void addEventSuccess(BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> baseResponseBean, String mac) {
        // An id of 0 counts as failure for this MAC. Counts go 0→1→2→3→4, and from then on each
        // further failure posts EventIdEorroMessageEvent without raising the count. A non-zero id
        // resets the count, saves the event row through EventIdImpl and DbManager, starts the test
        // clock, resets the maximum temperature to 0 stamped now, and flags a battery check.
        CollectorEventAddApi.ResponseDataBean.DataBean data = baseResponseBean.getData();
        if (baseResponseBean.getData().getId() == 0) {
            //失败超过3次发送事件异常通知
            int eventNum = DeviceTemperatureManager.getEventIdErrornumByMAC(mac);
            if (eventNum > 3) {
                EventIdEorroMessageEvent eventIdEorroMessageEvent = new EventIdEorroMessageEvent(mac);
                EventBus.getDefault().post(eventIdEorroMessageEvent);
            } else {
                DeviceTemperatureManager.putEventIdErrornumBymac(mac, eventNum + 1);
            }
            return;
        }
        // The failure counter returns to 0 on any success, so the next failure run starts counting
        // again from 1.
        DeviceTemperatureManager.putEventIdErrornumBymac(mac, 0);
        EventId eventId = new EventId(null, data.getDeviceMac(), data.getId(), data.getTestMemberId(), MMKVManager.getInstance().getUserId(), 1, System.currentTimeMillis());
        EventIdImpl.getInstance().saveEventId(eventId);
        DbManager.getInstance().saveEventId(eventId);
        //保存设备开始测试时间
        DeviceTemperatureManager.putDeviceTestStartTime(data.getDeviceMac(), System.currentTimeMillis());
        //保存设备最大温度记录时间
        MaxTempBean maxTempBean = new MaxTempBean(System.currentTimeMillis(), 0);
        // The maximum starts at 0 with the current time, so the first reading above 0 becomes the
        // new maximum.
        DeviceTemperatureManager.putMaxTemperature(data.getDeviceMac(), maxTempBean);
        //需要检测一次电量
        EventManager.getInstance().putLowBatteryEventMap(data.getDeviceMac(), true);
    }

    /**
     * Sends pending event records to the server. A record may first get its image uploaded and
     * checked; records whose ex3 ends up non-empty are dropped; the rest are added, edited or
     * deleted by state. The empty-list check comes before the running check, so an empty table
     * returns without touching the disposable.
     */
    private void uploadOffLineEventRecord() {
        List<EventRecordBean> list = DbManager.getInstance().findUploadEventRecord();
        if (list.size() == 0) {
            return;
        }
        if (uploadOffLineEventRecordDisposable != null && !uploadOffLineEventRecordDisposable.isDisposed()) {
            return;
        }

        Observable.fromIterable(list)
                .map(new Function<EventRecordBean, EventRecordBean>() {
                    @Override
                    public EventRecordBean apply(EventRecordBean eventRecordBean) throws Exception {
                        try {
                            String fileUrl = eventRecordBean.getEx1();
                            if (!"http".startsWith(fileUrl)) {
                                    //如果图片文件存在
                                File file = new File(fileUrl);
                                if (file.exists()) {
                                    UpdateImageApi.ResponseDataBean updateImage = RetrofitHelper.getInstance().
                                            getService()
                                            .uploadImage(RetrofitParamsHelper.createFilePart("file", file))
                                            .blockingSingle();

                                    // On code 1000 ex1 takes the uploaded file URL, and the image
                                    // is then sent for a content check. The record is saved after
                                    // the check whatever its result.
                                    if (updateImage.getCode() == 1000) {
                                        eventRecordBean.setEx1(updateImage.getData().getFileUrl());
                                        JsonObject jsonObject = new JsonObject();
                                        jsonObject.addProperty("imgUrl", updateImage.getData().getFileUrl());
                                        jsonObject.addProperty("imageName", updateImage.getData().getFileName());

                                        BaseResponseBean<String> dataBeanBaseResponseBean = RetrofitHelper.getInstance().getService()
                                                .imageCensor(RetrofitParamsHelper.createRequestBody(jsonObject))
                                                .blockingSingle();
                                        // Only the reply "合规" keeps the record eligible; any other
                                        // reply goes into ex3, and the filter below then drops the
                                        // record.
                                        if ("合规".equals(dataBeanBaseResponseBean.getData())) {
                                            eventRecordBean.setEx1(updateImage.getData().getFileUrl());
                                        } else {
                                            eventRecordBean.setEx3(dataBeanBaseResponseBean.getData());
                                        }
                                        DbManager.getInstance().getEventRecordBeanDao().save(eventRecordBean);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // The in-memory record gets an ex3 marker, so the filter drops it from
                            // this pass.
                            CrashReport.postCatchedException(e);
                            eventRecordBean.setEx3("未知错误");
                        }
                        return eventRecordBean;
                    }
                })
                .filter(new Predicate<EventRecordBean>() {
                    @Override
                    public boolean test(EventRecordBean eventRecordBean) throws Exception {
                        // Only records with an empty ex3 reach the server calls.
                        return TextUtils.isEmpty(eventRecordBean.getEx3());
                    }
                })
                .map(new Function<EventRecordBean, String>() {
                    @Override
                    public String apply(EventRecordBean o) throws Exception {

                        // State 1 adds, 2 edits, 3 deletes. A successful add or edit sets state 0
                        // and saves the row; a successful delete removes the row. Other states, or
                        // failed replies, return "fail" and leave the row for the next pass.
                        if (1 == o.getState()) {
                                //新增
                            BaseResponseBean<EventRecordBean> btyeResponse = RetrofitHelper.getInstance().getService().addEventRecord(RetrofitParamsHelper.createRequestBody
                                    (o)).blockingSingle();
                            if (btyeResponse.isSuccess()) {
                                o.setState(0);
                                DbManager.getInstance().getEventRecordBeanDao().save(o);
                                return "success";
                            }

                        } else if (2 == o.getState()) {
                                //修改
                            BaseResponseBean<String> btyeResponse = RetrofitHelper.getInstance().getService().editEventRecord(RetrofitParamsHelper.createRequestBody
                                    (o)).blockingSingle();
                            if (btyeResponse.isSuccess()) {
                                o.setState(0);
                                DbManager.getInstance().getEventRecordBeanDao().save(o);
                                return "success";
                            }

                        } else if (3 == o.getState()) { //删除
                            BaseResponseBean<String> btyeResponse = RetrofitHelper.getInstance().getService().deleteEventRecord(RetrofitParamsHelper.createRequestDeleteBody
                                    (Long.parseLong(o.getId()))).blockingSingle();
                            if (btyeResponse.isSuccess()) {
                                DbManager.getInstance().getEventRecordBeanDao().delete(o);
                                return "success";
                            }
                        }

                        return "fail";
                    }
                })
                .compose(RxHelper.observableIO2Main())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        uploadOffLineEventRecordDisposable = d;
                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the field on error as well as on completion lets the next tenth
                        // tick start a new pass.
                        uploadOffLineEventRecordDisposable.dispose();
                        uploadOffLineEventRecordDisposable = null;
                        LogUtils.d("uploadOffLineEventRecord", e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        uploadOffLineEventRecordDisposable.dispose();
                        uploadOffLineEventRecordDisposable = null;
                        LogUtils.d("uploadOffLineEventRecord", "uploadOffLineEventRecord complete");
                    }
                });
    }

    /**
     * 根据电量统计低电量次数并提示
     * @param
     * @param temperature
     */
    private void broadcastCurrentTemperature(String mac, String temperature, int batteryRemaining) {
        // Counts low-battery readings per MAC and may show a warning. Empty temperature text
        // returns at once. The count only changes while the device's low-battery flag is true; a
        // missing flag is created as true. A reading in 1..20 raises the count and asks for the
        // dialog; any other reading, including 0, resets it. Example: 15 then 12 give counts 1
        // then 2, and the dialog shows on the second.
        if (TextUtils.isEmpty(temperature)) {
            return;
        }
        //EACB 设备的电量需要映射
        if(mac.startsWith("EACB")){
            // Devices whose MAC starts with EACB report battery on a scale that
            // BatteryUtils.mapValue converts before the 1..20 check.
            batteryRemaining = BatteryUtils.mapValue(batteryRemaining);
        }

        Boolean isLowBattery = EventManager.getInstance().getLowBatteryEventMap(mac);
        if (isLowBattery == null) {
            isLowBattery = true;
            EventManager.getInstance().putLowBatteryEventMap(mac, isLowBattery);
        }
        if(isLowBattery == true){
            if ((batteryRemaining <= 20) && (batteryRemaining > 0)) {
                if (AppApplication.getAppApplication().getBindingDeviceMap().containsKey(mac)) {
                    int count = AppApplication.getAppApplication().getBindingDeviceMap().get(mac) + 1;
                    AppApplication.getAppApplication().getBindingDeviceMap().put(mac, count);
                } else {
                    AppApplication.getAppApplication().getBindingDeviceMap().put(mac, 1);
                }
                showTipElectricityDialog(mac, batteryRemaining);
            } else {
                AppApplication.getAppApplication().getBindingDeviceMap().put(mac, 0);
            }
        }
    }

    /**
     * Runs on the top activity's UI thread and reads the count again there, so the dialog shows
     * only once at least two low readings in a row have been counted and the battery is still in
     * 1..20.
     */
    private void showTipElectricityDialog(String mac, int batteryRemaining) {
        final Activity mCurrentActivity = ActivityManager.getInstance().getTopActivity();
        mCurrentActivity.runOnUiThread(() -> {
            int count = 1;
            if (AppApplication.getAppApplication().getBindingDeviceMap().containsKey(mac)) {
                count = AppApplication.getAppApplication().getBindingDeviceMap().get(mac);
            }
            if ((batteryRemaining <= 20) && (batteryRemaining > 0) && (count >= 2)) {
                AppApplication.showTipElectricityDialog(batteryRemaining + "", "0", mac);
            }
        });
    }

    /**
     * Sends a global "deviceStatus" broadcast with the MAC and true for each bound device whose
     * last scan reading is older than Config.DEVICE_TIMEOUT_STATUS_ABNORMAL; devices within that
     * window get no broadcast. The broadcast goes through the application's sendBroadcast rather
     * than the local broadcast manager.
     */
    private void broadcastDeviceStatus() {
        if (AppApplication.getAppApplication().getBindingDevices().size() < 1) {
            return;
        }
        for (String mac : AppApplication.getAppApplication().getBindingDevices()) {
            String macValue = MacAddrUtils.macAddrRemoveDelimiter(mac);
            //获取最后设备数据时间
            long lastDeviceTime = DeviceTemperatureManager.getLastBluetoothScanTemperatureTimeValue(macValue);
            //设备超时则发送状态异常广播
            boolean isAbnormal = (System.currentTimeMillis() - lastDeviceTime <= Config.DEVICE_TIMEOUT_STATUS_ABNORMAL) ? false : true;
            if (isAbnormal) {
                Intent intent = new Intent();
                intent.setAction("deviceStatus");
                intent.putExtra("deviceMAC", macValue);
                intent.putExtra("deviceStatus", true);
                ApplicationUtil.getGlobeApplication().sendBroadcast(intent);
                LogUtils.i(TAG, "设备超时状态异常广播true");
            }
        }
    }

    @Override
    public void onSucceed(Object result) {
        // The result is cast to HttpData and its message is shown as a toast.
        HttpData reslut = (HttpData) result;
        ToastUtils.show(reslut.getMessage());
    }

    @Override
    public void onFail(Exception e) {
        ToastUtils.show(e.getMessage());
    }

    /**
     * Receives every scan event from the platform. Found devices feed temperature, battery,
     * firmware and clock state; scan end schedules a new scan one second later.
     */
    private class InnerOnLocalBLEScanCallback implements OnLocalBLEScanCallback {

        @Override
        public void onScanStart() {
            // Updating the restart time here means toscan counts its 60 seconds from the latest
            // real start, not only from calls that returned 0.
            lastReStartScan = System.currentTimeMillis();
        }

        @Override
        public void onBLEDeviceFound(BLEScanResultBean bleScanResultBean) {
            // Four stages in order: firmware-tip bookkeeping by device name, preload data for any
            // found device, a DeviceBTScanMessageEvent, and full reading handling for bound
            // devices. Each stage catches its own exceptions, so a bad advertisement field stops
            // only that stage.
            Log.e(TAG, "onBLEDeviceFound:设备数据"+ GsonUtils.toJson(bleScanResultBean));
            JSONObject jsonObject = bleScanResultBean.getJsonObject();
            // handleMacAddr gives the key used for binding-list membership; full handling later
            // needs this form to equal its delimiter-free version.
            String macAddrString = MacAddrUtils.handleMacAddr(bleScanResultBean.getMac());

            String bleName = bleScanResultBean.getName();
            // JSONObject.isNull is true when the advertisement has no firmwareCode or it is JSON
            // null.
            boolean b = jsonObject.isNull("firmwareCode");
            // Stays false; it is passed as is in the scan event below.
            boolean goon = false;
            // Names containing P22, P20, XTC-TMP or Bootloader_OTA record the scan time and keep
            // the BluetoothDevice for later connections.
            if (bleName.indexOf("P22") > -1 || bleName.indexOf("P20") > -1||bleName.indexOf("XTC-TMP")>-1||bleName.indexOf("Bootloader_OTA")>-1) {
                DeviceTemperatureManager.putLastDeviceBleScanTimeMap(macAddrString, System.currentTimeMillis());
                DeviceConnManager.putBluetoothDevice(macAddrString, bleScanResultBean.getDevice());
                // A MAC starting with 001B that sends no firmwareCode is flagged for a firmware
                // tip, unless it is the MAC whose update just completed.
                if (macAddrString.startsWith("001B") && b && !macAddrString.equals(FirmwareUpdateSingleDeviceActivity.getUpdateCompletedMac())) {
                    DeviceTemperatureManager.putDeviceFirmwareVersionNeedTip(macAddrString, true);
                } else {
                    DeviceTemperatureManager.putDeviceFirmwareVersionNeedTip(macAddrString, false);
                    try {
                        // getInt throws JSONException when firmwareCode is absent; the empty catch
                        // leaves the tip flag false.
                        int firmwareCode = jsonObject.getInt("firmwareCode");
                        if (firmwareCode > 0) {
                            DeviceConnManager.putDeviceFirmwareCode(macAddrString,firmwareCode);
                        }
                        if (bleName.indexOf("P22") > -1) {
                            if (VersionUitls.getInstance().getDataBean() != null) {
                                // For P22 names, a code above 10000 and below the server's P22
                                // software version flags a tip, and only for MACs starting with
                                // 001B. Example: code 10500 with server version 10600 flags it.
                                if (firmwareCode > 10000 && firmwareCode < Integer.valueOf(VersionUitls.getInstance().getDataBean().getSwVersion())) {
                                    if (macAddrString.startsWith("001B")) {
                                        DeviceTemperatureManager.putMACANDNAME(macAddrString, bleName);
                                        DeviceTemperatureManager.putDeviceFirmwareVersionNeedTip(macAddrString, true);
                                    }
                                }
                            }
                        }else if(bleName.indexOf("XTC")>-1||bleName.indexOf("Bootloader_OTA")>-1){
                            if (VersionUitls.getInstance().getDataBeanXTC() != null) {
                                if (firmwareCode > 10000 && firmwareCode < Integer.valueOf(VersionUitls.getInstance().getDataBeanXTC().getSwVersion())) {
                                    Log.e(TAG, "showUpdialog: 设备升级加入");
                                    DeviceTemperatureManager.putMACANDNAME(macAddrString, bleName);
                                    DeviceTemperatureManager.putDeviceFirmwareVersionNeedTip(macAddrString, true);
                                }
                            }
                        }

                    } catch (JSONException ex) {}
                }
            } else if (bleName.indexOf("P04") > -1) {
                DeviceTemperatureManager.putLastDeviceBleScanTimeMap(macAddrString, System.currentTimeMillis());
                // P04 names: a missing firmwareCode flags a tip unless the update just completed;
                // otherwise the tip is flagged when the code is below 10603.
                if (b && !macAddrString.equals(FirmwareUpdateSingleDeviceActivity.getUpdateCompletedMac())) {
                    DeviceTemperatureManager.putDeviceFirmwareVersionNeedTip(macAddrString, true);
                } else {
                    DeviceTemperatureManager.putDeviceFirmwareVersionNeedTip(macAddrString, false);
                    try {
                        int firmwareCode = jsonObject.getInt("firmwareCode");
                        if (firmwareCode > 0) {
                            DeviceConnManager.putDeviceFirmwareCode(macAddrString,firmwareCode);
                        }
                            DeviceConnManager.putDeviceFirmwareCode(macAddrString, firmwareCode);
                            if (firmwareCode < 10603) {
                                DeviceTemperatureManager.putDeviceFirmwareVersionNeedTip(macAddrString, true);
                            }
                    } catch (JSONException ex) {

                    }
                }
            }
            // Runs for any found device, bound or not, whatever its name. The value, time and
            // batteryRemaining fields must all be present and the value must parse as a float, or
            // nothing is stored and the error goes to CrashReport.
            try {
                String macValue = MacAddrUtils.macAddrRemoveDelimiter(bleScanResultBean.getMac());
                String temp = jsonObject.getString("value");
                long time = jsonObject.getLong("time");

                float val = Float.parseFloat(temp);
                int batteryRemaining = jsonObject.getInt("batteryRemaining");
                DevicePreloadManager.DevicePreloadData devicePreloadData = new DevicePreloadManager.DevicePreloadData();
                devicePreloadData.setMac(bleScanResultBean.getMac());
                devicePreloadData.setTemperature(val);
                devicePreloadData.setTime(time);
                devicePreloadData.setBatteryRemaining(batteryRemaining);
                devicePreloadData.setRssi(bleScanResultBean.getRssi());

                DevicePreloadManager.putDevicePreloadMap(macValue, devicePreloadData);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }

            String filterStr ;
            //按设备名区分机型
            if (bleName.indexOf("P22") > -1) {
                filterStr = "P22";
            } else if (bleName.indexOf("P20") > -1) {
                filterStr = "P20";
            }else if(bleName.indexOf("XTC-TMP")>-1||bleName.indexOf("Bootloader_OTA")>-1){
                filterStr = "XTC";
            }else {
                filterStr = "P04";
            }
            DeviceBTScanMessageEvent deviceBTScanMessageEvent = new DeviceBTScanMessageEvent(bleScanResultBean.getMac(), filterStr, goon);
            EventBus.getDefault().post(deviceBTScanMessageEvent);
            try {
                // Full handling runs only for bound devices.
                if (AppApplication.getAppApplication().getBindingDevices().contains(macAddrString)) {
                    String macValue = MacAddrUtils.macAddrRemoveDelimiter(macAddrString);
                    String bluemac = MacAddrUtils.macAddrAddDelimiter(macValue);
                    Log.e(TAG, "recoveryTime: timeleScanResultMac发现设备"+macAddrString );
                    // Continues only when the handled MAC already has no delimiters, since
                    // macValue is its delimiter-free form.
                    if (macValue.equals(macAddrString)) {
                        long time = jsonObject.getLong("time");
                        String temp = jsonObject.getString("value");
                        int batteryRemaining = jsonObject.getInt("batteryRemaining");
                        // Recovery bookkeeping runs on every bound scan, before the clock check
                        // below.
                        recoveryTime(macValue, time);
                        Log.e(TAG, "BluetoothconnectBle:蓝牙设备时间 " + time + "macValue" + macValue);
                        // A skew above 300 000 ms in either direction counts one error. Counts
                        // 0..6 just increase; the scan that finds 7 resets to 0 and asks
                        // setDeviceTime to fix the clock, i.e. the eighth skewed scan since the
                        // last reset. Scans with a good clock do not reset the count.
                        if (System.currentTimeMillis() - time > 300000 || time - System.currentTimeMillis() > 300000) {
                            int errornum = DeviceTemperatureManager.getTimeErrornumByMAC(macValue);
                            LogeUtils.writefile("设备：" + macValue + "设备时间" + time + "错误次数" + errornum);
                            if (errornum > 6) {
                                Log.e(TAG, "BluetoothconnectBle:蓝牙设备时间 " + time + "macValue" + macValue + "=在去设置时间");
                                DeviceTemperatureManager.putTimeErrornumBymac(macValue, 0);
                                setDeviceTime(bleScanResultBean, macValue, macValue, bluemac, time);
                            } else {
                                DeviceTemperatureManager.putTimeErrornumBymac(macValue, errornum + 1);
                            }
                        }

                        try {
                            float val = Float.parseFloat(temp);
                            long lastDeviceTime = DeviceTemperatureManager.getLastBluetoothScanTemperatureTimeValue(macValue);
                            // The unmodified battery figure is kept before any clamping.
                            DeviceTemperatureManager.putLastBatteryRemainingReality(macValue, batteryRemaining);

                            //EACB 设备直接保存原始电量
                            if(macValue.startsWith("EACB")){
                                DeviceTemperatureManager.putBatteryValue(macValue, batteryRemaining);
                            } else {
                                // Non-EACB readings above 100 are capped at 100; readings of 0 or
                                // less are not stored and are replaced by the last stored value
                                // for the low-battery check. EACB readings are stored raw.
                                if (batteryRemaining > 100) {
                                    batteryRemaining = 100;
                                }
                                if ((batteryRemaining > 0) && (batteryRemaining <= 100)) {
                                    DeviceTemperatureManager.putBatteryValue(macValue, batteryRemaining);
                                } else {
                                    batteryRemaining = DeviceTemperatureManager.getLastBatteryRemainingValue(macValue);
                                }
                            }

                            //5秒内已处理过扫码数据则跳过
                            if ((lastDeviceTime != 0) && (lastDeviceTime > System.currentTimeMillis() - 5000)) {
                                return;
                            }
                            // A device time more than 10 minutes behind the phone with a value
                            // above 20.0 is reported to sendIndexPageTimeerror.
                            if (time < System.currentTimeMillis() - 10 * 60 * 1000 && val > 20.0) {
                                DeviceTemperatureManager.sendIndexPageTimeerror(macValue, val, 100, -60);
                            }

                            // Stores the reading with its device time and the "REALTIME_SCAN_DATA"
                            // source tag.
                            DeviceTemperatureManager.putTemperatureValue(macValue, val, "REALTIME_SCAN_DATA", time);
                            broadcastCurrentTemperature(macValue, temp, batteryRemaining);
                            //保存最后一次扫码的rssi
                            DeviceTemperatureManager.putLastRssiValue(macValue, bleScanResultBean.getRssi());

                            DeviceConnManager.putDevicedSettingTime(macValue, time);
                            // History is attempted only when the device time is above
                            // 1704038400000L.
                            if (time > 1704038400000L) {
                                getDeviceHistory(bleScanResultBean, macValue, macValue, bluemac, time);
                            }

                            // Stamped after handling; this is the time the 5000 ms check above and
                            // checkDeviceInfo's 10 s check read.
                            DeviceTemperatureManager.putLastBluetoothScanTemperatureTimeValue(macValue, System.currentTimeMillis());
                            //设备处于异常标记状态且未弹框时，重置标记状态
                            DeviceState deviceState = DeviceStateMananer.getInstance().getDeviceStateByMAC(macValue);
                            if (deviceState != null) {
                                // A marked device whose dialog is not showing is unmarked once a
                                // fresh reading arrives.
                                if (deviceState.isMarking() && !deviceState.isShowDialog()) {
                                    deviceState.setMarking(false);
                                    DeviceStateMananer.getInstance().setDeviceState(macValue, deviceState);
                                }
                            }
                        } catch (Exception e) {
                            CrashReport.postCatchedException(e);
                        }

                    }
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        }

        @Override
        public void onBLEScanFailed(int scanErrCode, String scanErrMsg) {
            LogUtils.i(TAG, "onBLEScanFailed  errCode:" + scanErrCode + ";reason:" + scanErrMsg);
        }

        @Override
        public void oncBLEScanLastTime(long blescanLastTime) {
            // Stored for checkDeviceConnectStatus, which compares each device's last value with it
            // to pick the tip type.
            AppApplication.getAppApplication().setBlescanLastTime(blescanLastTime);
        }

        @Override
        public void onScanEnd() {
            LogUtils.i(TAG, "onScanEnd");
            // Each scan end creates a new Timer and schedules startScan 1000 ms later, so scanning
            // keeps restarting as long as scans end.
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    startScan();
                }
            }, 1000);
        }

        private Timer mTimer;
    }


    /**
     * A device clock more than 180 000 ms off the phone in either direction removes the MAC from
     * the recover set, which stops checkDeviceInfo saving snapshots for it. Within range, the
     * first sighting adds it, records the phone time and restores timeout time and maximum from
     * the saved snapshot. Example: 2 min behind restores once; a later 4 min skew removes it, and
     * the next in-range scan restores again.
     */
    private void recoveryTime(String bleScanResultMac, Long time) {
        Log.e(TAG, "recoveryTime: 发现设备设备时间"+bleScanResultMac+"===="+"time"+time );
        if(System.currentTimeMillis() - time > 180000||time-System.currentTimeMillis()>180000){
            AppApplication.getAppApplication().getRecoverTestStartTime().remove(bleScanResultMac);
            return;
        }
        try {
            if(!AppApplication.getAppApplication().getRecoverTestStartTime().contains(bleScanResultMac)){
                AppApplication.getAppApplication().getRecoverTestStartTime().add(bleScanResultMac);
                AppApplication.getAppApplication().getDeviceTimeMap().put(bleScanResultMac, System.currentTimeMillis());
                if(System.currentTimeMillis() - time <= 180000&&time-System.currentTimeMillis()<=180000) {
             DeviceTestRecover deviceTestRecover = new DeviceTestRecoverModelImpl().getDeviceTestRecover(MMKVManager.getInstance().getUserId(), bleScanResultMac);
            if (deviceTestRecover != null) {
                long deviceTimeOutTime = deviceTestRecover.getDeviceTimeOutTime();
                long devcieTestStartTime = deviceTestRecover.getDevcieTestStartTime();
                float maxValue = deviceTestRecover.getMaxValue();
                DeviceTemperatureManager.putDeviceTimeOutTime(bleScanResultMac, deviceTimeOutTime);
                // The restored maximum is stamped with the current time, not the time it was
                // reached.
                DeviceTemperatureManager.putMaxTemperature(bleScanResultMac, new MaxTempBean(System.currentTimeMillis(), maxValue));
                    }
                }
            }
        }catch (Exception  e){
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * Skipped while the firmware update screen is showing. Needs the device clock within ±5
     * minutes and at least 5000 ms since the last connection attempt. If the device is due for
     * history it connects; otherwise it decides whether to mark it due.
     */
    private void getDeviceHistory(BLEScanResultBean bleScanResultBean, String bleScanResultMac, String macValue, String bluemac, Long time) {
        DeviceTemperatureManager.putLastBluetoothScanTemperatureTimeValue(bleScanResultMac, System.currentTimeMillis());

        Log.e(TAG, "getDeviceHistory: 消息是否需要获取历史数据"+ DeviceConnManager.needGetHistoryDevice(bleScanResultMac)+bleScanResultMac);
        try {
            if (!ArgsManager.getInstance().isShowingFirmwareUpdateTActivity()) {
                if ((System.currentTimeMillis() - 5 * 60 * 1000 < time && System.currentTimeMillis() + 5 * 60 * 1000 > time) && DeviceConnManager.getDevicedConnDeviceTime(bleScanResultMac) + 5000L < System.currentTimeMillis()) {
                    LogUtils.i("20220916", "enterHisDecide" + "数据:" + bleScanResultMac + "httpSuccess" + httpSuccess + "是否需要获取历史数据" + DeviceConnManager.needGetHistoryDevice(bleScanResultMac));
                    if (DeviceConnManager.needGetHistoryDevice(bleScanResultMac)) {
                        LogUtils.i("20220916", "needGetHistoryDevice:" + bleScanResultMac);
                        String macAddrAddDelimiterHis = MacAddrUtils.macAddrAddDelimiter(macValue);

                        // Connection is attempted only while the SDK still has the device in its
                        // found queue.
                        boolean inBleFoundQueue = DeviceManager.getInstance().isDeviceInBleFoundQueue(macAddrAddDelimiterHis);
                        LogUtils.i("20220915", "needGetHistoryDevice:" + bleScanResultMac + ";inBleFoundQueue:" + inBleFoundQueue
                                + "getHisStartTime:" + DeviceConnManager.getDeviceValueHisValueStartTime(bleScanResultMac));
                        if (inBleFoundQueue) {
                            // Stamps the attempt time first, so scans within the next 5000 ms do
                            // not start another attempt.
                            DeviceConnManager.putDevicedConnDeviceTime(bleScanResultMac, System.currentTimeMillis());
                            DeviceConnManager.addNeedSendReceiveHisDataSumNum(bleScanResultMac, System.currentTimeMillis());
                            BaseDevice baseDevice = DeviceManager.getInstance().getDeviceInAllWithBLE_Pattern(macAddrAddDelimiterHis);

                            if (baseDevice == null) {
                                //连接设备，获取值
                                if (bleScanResultBean.getName().contains("XTC")) {
                                    RefreshBleManager hisrefreshBleManager;
                                    if(refreshBleManagerStringHashMap.get(bluemac)!=null){
                                        hisrefreshBleManager =refreshBleManagerStringHashMap.get(bluemac);
                                    }else {
                                        hisrefreshBleManager = new RefreshBleManager();
                                        refreshBleManagerStringHashMap.put(bluemac, hisrefreshBleManager);
                                    }
                                    hisrefreshBleManager.setHisData(true);
                                    Log.e(TAG, "getDeviceHistory:connectBle1 " );
                                    hisrefreshBleManager.connectBle(bluemac);
                                }else {
                                    HistoryBleCallback historyBleCallback = new HistoryBleCallback(macAddrAddDelimiterHis);
                                    int result = RFInstance.getPlatform().connDevice(macAddrAddDelimiterHis, historyBleCallback);
                                    DeviceConnManager.putLastReceiveDataTime(macAddrAddDelimiterHis, System.currentTimeMillis());
                                    LogUtils.i("20220915", "needGetHistoryDevice2:" + bleScanResultMac + "--" + result);
                                    // Only a result of 0 stores the callback and the syncing
                                    // timestamp.
                                    if (result == 0) {
                                        BaseDevice baseDeviceTmp = DeviceManager.getInstance().getDeviceInAllWithBLE_Pattern(macAddrAddDelimiterHis);
                                        DeviceConnManager.putOnCallback(macValue, historyBleCallback);
                                        DeviceConnManager.putDevicedSyncingHisdata(macAddrAddDelimiterHis, System.currentTimeMillis());
                                    }
                                }
                            } else {
                                if(bleScanResultBean.getName().contains("XTC")) {
                                    RefreshBleManager hisrefreshBleManager;
                                    if(refreshBleManagerStringHashMap.get(bluemac)!=null){
                                        hisrefreshBleManager =refreshBleManagerStringHashMap.get(bluemac);
                                    }else {
                                        hisrefreshBleManager = new RefreshBleManager();
                                        refreshBleManagerStringHashMap.put(bluemac, hisrefreshBleManager);
                                    }
                                    hisrefreshBleManager.setHisData(true);
                                    hisrefreshBleManager.connectBle(bluemac);
                                }else {
                                LogUtils.i("20220915", "needGetHistoryDevice3:" + bleScanResultMac + "--");
                                // An existing device object gets a new HistoryBleCallback
                                // registered only when none is stored for this MAC.
                                if (DeviceConnManager.getOnCallback(macValue) == null) {
                                    HistoryBleCallback historyBleCallback = new HistoryBleCallback(macAddrAddDelimiterHis);
                                    DeviceConnManager.putOnCallback(macAddrAddDelimiterHis, historyBleCallback);
                                    baseDevice.registerCurrentDeviceStateCallback(historyBleCallback);

                                }
                            }
                            }

                        }
                    } else {//app重启获取历史数据
                        long devicePreginHisValueTimes = DeviceConnManager.getDeviceValueHisValueStartTime(bleScanResultMac);
                        // A start time of 0 means history has not been considered for this MAC
                        // since the process started, so the stored test state is loaded and the
                        // device is marked due at once.
                        if (devicePreginHisValueTimes == 0) {
                            //从数据库获取数据
                            long userId = MMKVManager.getInstance().getUserId();
                            if (deviceTestStateModel == null) {
                                deviceTestStateModel = new DeviceTestStateImpl();
                            }

                            DeviceTestState localDeviceTestState = deviceTestStateModel.getDeviceTestState(userId, bleScanResultMac);
                            LogUtils.i("20220916", "数据是否需要上传历史数据" + "needGetHistoryDevice:" + bleScanResultMac + ":appRestart" + (localDeviceTestState != null ? localDeviceTestState.getTimestamp() : 0));
                            LogUtils.i("20220916", "needGetHistoryDevice:" + bleScanResultMac + ":appRestart");
                            DeviceConnManager.putDeviceValueHisValueStartTime(bleScanResultMac, System.currentTimeMillis());

                            DeviceConnManager.putDeviceValueHisValueStartTimeDeviceTestState(bleScanResultMac, localDeviceTestState);
                            DeviceConnManager.addNeedGetHistoryDevice(bleScanResultMac, System.currentTimeMillis());
                        } else {
                            //从数据库获取数据
                            long userId = MMKVManager.getInstance().getUserId();
                            // Later sightings re-mark the device only when
                            // AppApplication.needGetHistoryValue agrees for the stored timestamp
                            // and the last connection attempt is over 3 600 000 ms old; e.g. an
                            // attempt 30 minutes ago leaves it unmarked.
                            DeviceTestState localDeviceTestState = deviceTestStateModel.getDeviceTestState(userId, bleScanResultMac);
                            if (localDeviceTestState != null) {
                                long timestamp = localDeviceTestState.getTimestamp();
                                boolean needGetHistoryValue = AppApplication.needGetHistoryValue(timestamp);
                                LogUtils.i("20220916", "数据是或否需要上传needGetHistoryDevice:" + bleScanResultMac + ":lastTime:" + timestamp + ";time:"
                                        + (System.currentTimeMillis() - timestamp) +
                                        ";" + com.solderia.rebox.common.utils.DateUtils.formatDate2(timestamp) + needGetHistoryValue);
                                if (needGetHistoryValue) {
                                    LogUtils.i("20220916", "needGetHistoryDevice:" + bleScanResultMac + ":deviceRefind");
                                    DeviceConnManager.putDeviceValueHisValueStartTime(bleScanResultMac, System.currentTimeMillis());

                                    DeviceConnManager.putDeviceValueHisValueStartTimeDeviceTestState(bleScanResultMac, localDeviceTestState);

                                    if (DeviceConnManager.getDevicedConnDeviceTime(bleScanResultMac) + 3600000L < System.currentTimeMillis()) {
                                        DeviceConnManager.addNeedGetHistoryDevice(bleScanResultMac, System.currentTimeMillis());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Skipped while the firmware update screen is showing. Proceeds only when the device clock is
     * more than 180 000 ms off and at least 5000 ms have passed since the last attempt. It marks
     * the device as connecting for 60 seconds, flags it as needing a time set, and connects when
     * the device time is below 2577808000000L.
     */
    private void setDeviceTime(BLEScanResultBean bleScanResultBean, String bleScanResultMac, String macValue, String bluemac, Long time) {
        LogeUtils.writefile("设备："+bleScanResultMac + "设备时间" + time);
        try {
            if (!ArgsManager.getInstance().isShowingFirmwareUpdateTActivity()) {

                LogUtil.i("LBle_CP_SetTime", TAG + "onBLEDeviceFound:mac:" + macValue + ":" + time + "是否需要设置时间" + DeviceConnManager.needSetTimeDevice(bleScanResultMac));
                String macAddrAddDelimiterHis = MacAddrUtils.macAddrAddDelimiter(macValue);
                if (System.currentTimeMillis() - time > 180000 || time - System.currentTimeMillis() > 180000) {
                    if (DeviceConnManager.getDevicedConnDeviceTime(bleScanResultMac) + 5000L < System.currentTimeMillis()) {
                        DeviceConnManager.addConnectingDevice(macValue);
                        // The connecting mark is removed after 60 000 ms whatever happens with the
                        // connection.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DeviceConnManager.removeConnectingDevice(macValue);
                            }
                        }, 60000);
                        DeviceConnManager.addNeedSetTimeMapDevice(bleScanResultMac, System.currentTimeMillis());
                        DeviceConnManager.putDevicedConnDeviceTime(bleScanResultMac, System.currentTimeMillis());

                        if (time < 2577808000000L) {
                            BaseDevice baseDevice = DeviceManager.getInstance().getDeviceInAllWithBLE_Pattern(macAddrAddDelimiterHis);
                            if (baseDevice == null) {
                                //连接设备，同步时间
                                if(bleScanResultBean.getName().contains("XTC")){
                                    RefreshBleManager hisrefreshBleManager;
                                    if(refreshBleManagerStringHashMap.get(bluemac)!=null){
                                        hisrefreshBleManager =refreshBleManagerStringHashMap.get(bluemac);
                                    }else {
                                        hisrefreshBleManager = new RefreshBleManager();
                                        refreshBleManagerStringHashMap.put(bluemac, hisrefreshBleManager);
                                    }
                                    LogeUtils.writefile("设备："+bleScanResultMac + "TO蓝牙连接");
                                    Log.e(TAG, "BluetoothconnectBle:蓝牙设置时间连接1 " + macValue + "时间" + time);

                                    DeviceConnManager.addOnlySetTimeDevice(macValue);
                                    hisrefreshBleManager.connectBle(bluemac);
                                } else {
                                    // Other names connect through the platform; only a result of 0
                                    // stores the callback and the time-only flag.
                                    InnerBleCallback innerBleCallback = new InnerBleCallback(macAddrAddDelimiterHis);
                                    int result = RFInstance.getPlatform().connDevice(macAddrAddDelimiterHis, innerBleCallback);
                                    DeviceConnManager.putLastReceiveDataTime(macAddrAddDelimiterHis, System.currentTimeMillis());
                                    if (result == 0) {
                                        DeviceConnManager.putOnCallback(macValue, innerBleCallback);
                                        //记录仅需设置时间的设备
                                        DeviceConnManager.addOnlySetTimeDevice(macValue);
                                    }
                                }
                            } else {
                                // With an existing device object, XTC names reuse the manager with
                                // history mode off; other names get an InnerBleCallback registered
                                // only when none is stored for this MAC.
                                if(bleScanResultBean.getName().contains("XTC")){
                                    RefreshBleManager hisrefreshBleManager;
                                    if(refreshBleManagerStringHashMap.get(bluemac)!=null){
                                        hisrefreshBleManager =refreshBleManagerStringHashMap.get(bluemac);
                                        hisrefreshBleManager.setHisData(false);
                                    }else {
                                        hisrefreshBleManager = new RefreshBleManager();
                                        refreshBleManagerStringHashMap.put(bluemac, hisrefreshBleManager);
                                        hisrefreshBleManager.setHisData(false);
                                    }
                                    Log.e(TAG, "BluetoothconnectBle:蓝牙设置时间连接2 " + macValue);
                                    LogeUtils.writefile("设备："+bleScanResultMac + "TO蓝牙连接");
                                    hisrefreshBleManager.connectBle(bluemac);
                                    //记录仅需设置时间的设备
                                    DeviceConnManager.addOnlySetTimeDevice(macValue);
                                }
                                //连接设备，同步时间
                                else if (DeviceConnManager.getOnCallback(macValue) == null) {
                                    InnerBleCallback innerBleCallback = new InnerBleCallback(macAddrAddDelimiterHis);
                                    DeviceConnManager.putOnCallback(macAddrAddDelimiterHis, innerBleCallback);
                                    baseDevice.registerCurrentDeviceStateCallback(innerBleCallback);
                                }
                            }

                        }

                    }
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Drives one history session: request time and id, then the page count, then pages,
     * acknowledging each, and disconnect on the last page or when there is nothing to read.
     * Throttle times and flags live on the instance, so each connection attempt with a new
     * callback starts fresh.
     */
    private class HistoryBleCallback implements OnSingleDeviceStatusAndOperationCallback {

        private int rssi;
        private boolean receivedTimeAndId=false;
        private int batteryRemaining = 0;
        private String mMAC;
        private boolean firstPage=true;

        public boolean isFirstPage() {
            return firstPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public HistoryBleCallback(String mac) {
            mMAC = mac;
        }

        /**
         * Asks for time and id 2 s after connecting if none has arrived, and 2 s after that asks
         * directly for the page count if still nothing. Separately, when alarm position 3 exists
         * with notify on, the ring interval and threshold bytes are written 3 s after connecting.
         */
        @Override
        public void onDeviceConnected() {
            //连接成功后获取时间和ID
            receivedTimeAndId=false;
            handler.postDelayed(()->{
                if(!receivedTimeAndId) {
                    BaseDevice baseDevice = DeviceManager.getInstance().getDeviceByMac(mMAC);
                    if (baseDevice != null) {
                        baseDevice.getTimeAndId();
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!receivedTimeAndId){
                                BaseDevice baseDeviceTmp = DeviceManager.getInstance().getDeviceByMac(mMAC);
                                if(baseDeviceTmp!=null) {
                                    baseDeviceTmp.receiveHisDataSumNum();
                                }
                            }
                        }
                    },2*1000);
                }
            },2*1000);

            AlarmBean temperatureBean = DBAlarmUtils.getAlarmBeanByPosition(3);
            if (temperatureBean == null) {
                return;
            }
            if (temperatureBean.getIsNotify()) {
                long ringInterval = MMKVManager.getInstance().getTeminderIntervalTime();
                float tempValue = temperatureBean.getTempValue();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseDevice baseDevice = DeviceManager.getInstance().getDeviceByMac(mMAC);
                        if (baseDevice != null) {
                            TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.SYNCHRONOUS_TEMP_SETTING.getKey(), "1"));
                            baseDevice.receiveBytesRind(CustomBtyeUtils.getBytesRind(ringInterval, tempValue));
                        }
                    }
                }, 3000);
            }

        }

        @Override
        public void onDeviceDisconnected() {
            LogUtil.i("20220916", "mac:" + mMAC + ";his:onDeviceDisconnected()");
        }

        @Override
        public void onDeviceReconnected() {
        }

        @Override
        public void onDeviceReconnecting() {
        }

        @Override
        public void onDeviceConnFailed() {
        }

        @Override
        public void onDeviceConnecting() {

        }

        @Override
        public void onDeviceRemoved() {
            OnSingleDeviceStatusAndOperationCallback.super.onDeviceRemoved();
        }

        @Override
        public void onConnectionStateChange(int oldState, int newState) {
        }

        @Override
        public void onConnectStateChanged(String connectStateStr) {
            LogUtil.i("20220916", "mac:" + mMAC + "onConnectStateChanged:" + connectStateStr);
        }

        @Override
        public void onSetTime(BaseDevice baseDevice, byte[] mTimeBytes) {
        }

        /**
         * Asks for the page count at most once per 20 s per callback, and only when
         * DeviceConnManager says a count is needed. The throttle time is updated whether or not a
         * request went out. Example: two calls 5 s apart send at most one request. The firmware
         * code is stored on every call.
         */
        @Override
        public void onTimeAndId(byte[] mAddrBytes) {
            receivedTimeAndId=true;
            LogUtils.i("LBle_CP_TimeAndId", TAG + ":数据onTimeAndId" + mMAC + (lastSendReceiveHisDataSumNumTime + 20000L < System.currentTimeMillis()));
            LogUtils.i("20220922", TAG + ":onTimeAndId"+mMAC);
                if (lastSendReceiveHisDataSumNumTime + 20000L < System.currentTimeMillis()) {//要求在20秒内只能给一次反馈
                    if (DeviceConnManager.needSendReceiveHisDataSumNum(mMAC)) {
                        BaseDevice baseDevice = DeviceManager.getInstance().getDeviceByMac(mMAC);
                        //有需要获取数量的标记
                        if (baseDevice != null) {
                            baseDevice.receiveHisDataSumNum();
                            try {
                                String macValue = MacAddrUtils.macAddrRemoveDelimiter(mMAC);
                                DeviceTestState deviceTestState = DeviceConnManager.getDeviceValueHisValueStartTimeDeviceTestState(macValue);
                                CollectorDeviceStatusPost.handlePost(macValue, deviceTestState != null ? deviceTestState.getDeviceEventId() : 0, CollectorDeviceStatusPost.CollectorStatus.HisDataConnected, DeviceConnManager.getDeviceFirmwareCode(macValue) + "", DeviceTemperatureManager.getLastRssiValue(macValue));
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }

                            // The next count reply is treated as the first page, which starts
                            // progress tracking and the page request.
                            setFirstPage(true);
                        }
                    }
                    lastSendReceiveHisDataSumNumTime = System.currentTimeMillis();
                }

            //读取固件版本号
            BaseDevice baseDevice = DeviceManager.getInstance().getDeviceByMac(mMAC);
            if(baseDevice!=null){
               int firmwareCode= baseDevice.getFirmwareCode();
               DeviceConnManager.putDeviceFirmwareCode(mMAC,firmwareCode);
            }

        }

        @Override
        public void onCommandSend(byte[] commandData) {
        }

        private boolean onRecvHisData=false;

        /**
         * Marks that data arrived, which stands down the 60 s retry, then passes the parsed page
         * and this MAC's stored test state to sendHisDataToHttp.
         */
        @Override
        public void onRecvHisData(JSONObject jsonObject) {
            onRecvHisData=true;
            if (jsonObject != null) {
                DeviceHisDatasBean deviceHisDatas = GsonFactory.getSingletonGson().fromJson(jsonObject.toString(), DeviceHisDatasBean.class);
                DeviceTestState localDeviceTestState = DeviceConnManager.getDeviceValueHisValueStartTimeDeviceTestState(mMAC);
                sendHisDataToHttp(mMAC, deviceHisDatas, localDeviceTestState);
            }
        }

        /**
         * Four cases by count and page flag. First page with count above 0: start progress and
         * request pages, at most once per 20 s, with one retry after 60 s if no data arrives.
         * Later count of 1: clean up and disconnect after 2 s. Later count above 1: update
         * progress and acknowledge at most once per 3 s. Count of 0 or less: clean up and
         * disconnect after 2 s. Example: 3, then 2, then 1.
         */
        @Override
        public void onRecvHisDataSumNum(int sumNum) {
            LogUtil.i("20220916", "onRecvHisDataSumNum:" + mMAC + ":" + sumNum);
            if (sumNum > 0) {
                if(isFirstPage()){
                            DeviceConnManager.DeviceSyncingHisdataProgress item = new DeviceConnManager.DeviceSyncingHisdataProgress(sumNum,sumNum);
                            DeviceConnManager.putDeviaceSyncingHisdataProgress(mMAC,item);

                        if (lastSendReceiveHisDataTime + 20 * 1000 < System.currentTimeMillis()) {
                                    BaseDevice baseDevice = DeviceManager.getInstance().getDeviceByMac(mMAC);
                                    if (baseDevice != null) {
                                        baseDevice.receiveHisData();
                                        onRecvHisData=false;
                                        //60秒内未收到历史数据则重新请求
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(!onRecvHisData){
                                                    BaseDevice baseDeviceTmp = DeviceManager.getInstance().getDeviceByMac(mMAC);
                                                    if(baseDeviceTmp!=null) {
                                                        baseDeviceTmp.receiveHisData();
                                                    }
                                                }
                                            }
                                        },60*1000);
                                        DeviceConnManager.putDevicedSyncingHisdata(mMAC,System.currentTimeMillis());
                                    }
                            setFirstPage(false);
                            lastSendReceiveHisDataTime=System.currentTimeMillis();
                        }
                 } else if(sumNum == 1){//还剩一页的时候断开连接
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DeviceConnManager.removeDeviaceSyncingHisdataProgress(mMAC);
                            BaseDevice baseDevice = DeviceManager.getInstance().getDeviceByMac(mMAC);
                            DeviceConnManager.removeDevicedSyncingHisdata(mMAC);
                            DeviceConnManager.removeConnectingDevice(mMAC);
                            OnSingleDeviceStatusAndOperationCallback onCallback = DeviceConnManager.getOnCallback(mMAC);
                            if(baseDevice!=null&&onCallback!=null){
                                baseDevice.unregisterCurrentDeviceStateCallback(onCallback);
                            }
                            // Disconnects and posts the disconnected status at most once per 6000
                            // ms per callback.
                            if (baseDevice != null && lastSendDisConnDeviceTime + 6000 < System.currentTimeMillis()) {
                                try {
                                    String macValue = MacAddrUtils.macAddrRemoveDelimiter(mMAC);
                                    DeviceTestState deviceTestState = DeviceConnManager.getDeviceValueHisValueStartTimeDeviceTestState(macValue);
                                    CollectorDeviceStatusPost.handlePost(macValue, deviceTestState != null ? deviceTestState.getDeviceEventId() : 0, CollectorDeviceStatusPost.CollectorStatus.HisDataDisconnected, DeviceConnManager.getDeviceFirmwareCode(macValue) + "", DeviceTemperatureManager.getLastRssiValue(macValue));
                                } catch (Exception e) {
                                    CrashReport.postCatchedException(e);
                                }

                                baseDevice.disconnect();
                                lastSendDisConnDeviceTime = System.currentTimeMillis();
                                }
                        }
                        },2 * 1000);

                    } else{

                    DeviceConnManager.DeviceSyncingHisdataProgress item = DeviceConnManager.getDeviaceSyncingHisdataProgress(mMAC);
                    if(item==null){
                        item= new DeviceConnManager.DeviceSyncingHisdataProgress(sumNum,sumNum);
                    }else{
                        item.setRemainingPage(sumNum);
                    }
                    DeviceConnManager.putDeviaceSyncingHisdataProgress(mMAC,item);

                    if(lastSendReceiveHisDataSuccessTime + 3*1000 < System.currentTimeMillis()) {
                        BaseDevice baseDevice = DeviceManager.getInstance().getDeviceByMac(mMAC);
                        if (baseDevice != null) {
                            baseDevice.receiveHisDataSuccess();
                            DeviceConnManager.putDevicedSyncingHisdata(mMAC,System.currentTimeMillis());
                        }
                        lastSendReceiveHisDataSuccessTime=System.currentTimeMillis();
                    }
                }
            }else{//没有历史数据，延时后断开连接

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DeviceConnManager.removeDeviaceSyncingHisdataProgress(mMAC);
                        BaseDevice baseDevice =  DeviceManager.getInstance().getDeviceByMac(mMAC);
                        LogUtil.i("20220916", "onRecvHisDataSumNum:" + mMAC + ":" + sumNum + ":baseDevice:" + baseDevice + "@@@2");
                        DeviceConnManager.removeDevicedSyncingHisdata(mMAC);
                        OnSingleDeviceStatusAndOperationCallback onCallback = DeviceConnManager.getOnCallback(mMAC);
                        if(baseDevice!=null&&onCallback!=null){
                            baseDevice.unregisterCurrentDeviceStateCallback(onCallback);
                        }
                        if (baseDevice != null &&lastSendDisConnDeviceTime + 6000 < System.currentTimeMillis()) {
                            try {
                                String macValue = MacAddrUtils.macAddrRemoveDelimiter(mMAC);
                                    DeviceTestState deviceTestState = DeviceConnManager.getDeviceValueHisValueStartTimeDeviceTestState(macValue);
                                    CollectorDeviceStatusPost.handlePost(macValue, deviceTestState != null ? deviceTestState.getDeviceEventId() : 0, CollectorDeviceStatusPost.CollectorStatus.HisDataDisconnected, DeviceConnManager.getDeviceFirmwareCode(macValue) + "", DeviceTemperatureManager.getLastRssiValue(macValue));
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                            baseDevice.disconnect();
                            lastSendDisConnDeviceTime = System.currentTimeMillis();
                        }
                    }
                }, 2 * 1000);
            }
        }
        private long lastSendDisConnDeviceTime = 0;

        private long lastSendReceiveHisDataSumNumTime = 0;
        private long lastSendReceiveHisDataTime = 0;
        private long lastSendReceiveHisDataSuccessTime = 0;

        /**
         * Bytes at positions 2 and 3 matching fixed values go to UpdownRealDataUtil as real-time
         * data; anything else only refreshes the last receive time keyed by the colon-free MAC.
         */
        @Override
        public void onRecvHisData(String mac, byte[] data) {
            if((data[2]==0x0A) &(data[3]==0x01)){
                UpdownRealDataUtil.uploadRealTime(data,mac);
            }else {
                DeviceConnManager.putLastReceiveDataTime(mac.replace(":", ""), System.currentTimeMillis());
            }

        }

        @Override
        public void onOTAOrder(BaseDevice baseDevice, byte[] mOTAOrderBytes) {
        }

        @Override
        public void onRecvData(byte[] mResponseBytes) {
        }

        @Override
        public void onSamplingStarted() {
        }

        @Override
        public void onSamplingStopped() {
        }

        @Override
        public void onRemoteRssi(int rssi) {
            this.rssi = rssi;
            DeviceTemperatureManager.putLastRssiValue(MacAddrUtils.macAddrRemoveDelimiter(mMAC), rssi);
        }

        @Override
        public void onBatteryRemaining(int batteryRemaining) {
            // Clamped to 0..100 for the stored value, e.g. 120 becomes 100 and -5 becomes 0; the
            // unclamped figure is stored separately first.
            this.batteryRemaining = batteryRemaining < 0 ? 0 : batteryRemaining > 100 ? 100 : batteryRemaining;
            String macValue = MacAddrUtils.macAddrRemoveDelimiter(mMAC);
            DeviceTemperatureManager.putLastBatteryRemainingReality(macValue, batteryRemaining);
            DeviceTemperatureManager.putBatteryValue(macValue, this.batteryRemaining);
        }

        /**
         * The value is parsed through its string form, so any Number type works; the receive time
         * is refreshed and the reading stored with the "REALTIME_SCAN_DATA-2" tag.
         */
        @Override
        public <T extends Number> void onChannelDataRefreshed(int samplingTimes, long timestamp, T value) {
            Log.i("onChannelDataRefreshed", "channelNumber:" + samplingTimes + " value : " + value.toString());
            BaseDevice baseDevice = DeviceManager.getInstance().getDeviceByMac(mMAC);

            float val = Float.parseFloat(value.toString());
            String macValue = MacAddrUtils.macAddrRemoveDelimiter(mMAC);


            DeviceConnManager.putLastReceiveDataTime(macValue, System.currentTimeMillis());
            DeviceTemperatureManager.putTemperatureValue(macValue, val, "REALTIME_SCAN_DATA-2", timestamp);
        }
    }

    /**
     * Drives a clock-set connection: time and id are read, time-only devices get a start time
     * written, and the device disconnects after the set-time reply.
     */
    private class InnerBleCallback implements OnSingleDeviceStatusAndOperationCallback {

        private int rssi;
        private int valueCount = 0;
        private int batteryRemaining = 0;
        private String mMAC;
        private long lastSendDisConnDeviceTime = 0;

        public InnerBleCallback(String mac) {
            mMAC = mac;
        }

        @Override
        public void onDeviceConnecting() {
            LogUtil.i("LBle_BP_State", "202209271mac:" + mMAC + ";onDeviceConnecting()");
        }

        /**
         * Asks for time and id after 6 s; for devices flagged as time-only, writes the start time
         * after 7 s.
         */
        @Override
        public void onDeviceConnected() {
            LogUtil.i("LBle_BP_State", "202209271mac:" + mMAC + ";onDeviceConnected()");
            LogUtil.i("20220916", "mac:" + mMAC + ";onDeviceConnected():" + InnerBleCallback.this);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseDevice baseDevice = DeviceManager.getInstance().getDeviceByMac(mMAC);
                    if (baseDevice != null) {
                        baseDevice.getTimeAndId();
                    }
                }
            }, 6*1000);
            //仅需设置时间的设备写入开始时间
            if (DeviceConnManager.containsOnlySetTimeDevice(mMAC)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseDevice baseDevice = DeviceManager.getInstance().getDeviceByMac(mMAC);
                        if (baseDevice != null) {
                            baseDevice.WriteStartTimeByte();
                        }
                    }
                }, 7000);
            }
        }

        @Override
        public void onDeviceDisconnected() {
            LogUtil.i("LBle_BP_State", "202209271mac:" + mMAC + ";onDeviceDisconnected()");
            LogUtil.i("setTimeEvent", "onDeviceConnected()");
        }

        @Override
        public void onDeviceReconnected() {
            LogUtil.i("LBle_BP_State", "mac:" + mMAC + ";onDeviceReconnected()");
        }

        @Override
        public void onDeviceReconnecting() {
            LogUtil.i("LBle_BP_State", "mac:" + mMAC + ";onDeviceReconnecting()");
        }

        @Override
        public void onDeviceConnFailed() {
            LogUtil.i("LBle_BP_State", "mac:" + mMAC + ";onDeviceConnFailed()");
        }

        @Override
        public void onDeviceRemoved() {
            LogUtil.i("LBle_BP_State", "mac:" + mMAC + ";onDeviceRemoved()");
            OnSingleDeviceStatusAndOperationCallback.super.onDeviceRemoved();
        }

        @Override
        public void onConnectionStateChange(int oldState, int newState) {
        }

        @Override
        public void onConnectStateChanged(String connectStateStr) {
            LogUtil.i("LBle_BP_State", "mac:" + mMAC + ";onConnectStateChanged():" + connectStateStr);
        }

        /**
         * Stores the firmware code, posts the set-time connected status, then after 2 s clears the
         * connecting and need-set-time marks, records success time, unregisters the callback and
         * disconnects, with the disconnect limited to once per 6000 ms.
         */
        @Override
        public void onSetTime(BaseDevice baseDevice, byte[] mTimeBytes) {
            BaseDevice baseDeviceTmp = DeviceManager.getInstance().getDeviceByMac(mMAC);
            if (baseDeviceTmp != null) {
                int firmwareCode = baseDeviceTmp.getFirmwareCode();
                DeviceConnManager.putDeviceFirmwareCode(mMAC,firmwareCode);
            }
            try {
                String macValue = MacAddrUtils.macAddrRemoveDelimiter(mMAC);
                DeviceTestState deviceTestState = DeviceConnManager.getDeviceValueHisValueStartTimeDeviceTestState(macValue);
                CollectorDeviceStatusPost.handlePost(macValue, deviceTestState != null ? deviceTestState.getDeviceEventId() : 0, CollectorDeviceStatusPost.CollectorStatus.SetTimeConnected, DeviceConnManager.getDeviceFirmwareCode(macValue) + "", DeviceTemperatureManager.getLastRssiValue(macValue));
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DeviceConnManager.removeConnectingDevice(mMAC);
                    DeviceConnManager.removeNeedSetTimeDevice(mMAC);
                    DeviceConnManager.addSetTimeSuccessMapDevice(mMAC, System.currentTimeMillis());
                    BaseDevice baseDevice = DeviceManager.getInstance().getDeviceByMac(mMAC);
                    OnSingleDeviceStatusAndOperationCallback onCallback = DeviceConnManager.getOnCallback(mMAC);
                    if(baseDevice!=null&&onCallback!=null){
                        baseDevice.unregisterCurrentDeviceStateCallback(onCallback);
                    }
                    if(baseDevice!=null&&lastSendDisConnDeviceTime + 6000 < System.currentTimeMillis()) {
                        try {
                            String macValue = MacAddrUtils.macAddrRemoveDelimiter(mMAC);
                            DeviceTestState deviceTestState = DeviceConnManager.getDeviceValueHisValueStartTimeDeviceTestState(macValue);
                            CollectorDeviceStatusPost.handlePost(macValue, deviceTestState != null ? deviceTestState.getDeviceEventId() : 0, CollectorDeviceStatusPost.CollectorStatus.SetTimeDisConnected, DeviceConnManager.getDeviceFirmwareCode(macValue) + "", DeviceTemperatureManager.getLastRssiValue(macValue));
                        } catch (Exception e) {
                            CrashReport.postCatchedException(e);
                        }
                        baseDevice.disconnect();
                        lastSendDisConnDeviceTime = System.currentTimeMillis();
                    }
                    LogUtil.i("20220916", "mac:" + mMAC + ";onSetTime():mDevice.disconnect()");
                }
            }, 2*1000);
        }


        @Override
        public void onCommandSend(byte[] commandData) {

        }

        @Override
        public void onRecvHisData(JSONObject jsonObject) {

        }

        @Override
        public void onRecvHisDataSumNum(int sumNum) {

        }

        @Override
        public void onRecvHisData(String mac, byte[] data) {
            DeviceConnManager.putLastReceiveDataTime(mac.replace(":", ""), System.currentTimeMillis());
        }

        @Override
        public void onTimeAndId(byte[] mAddrBytes) {
        }

        @Override
        public void onOTAOrder(BaseDevice baseDevice, byte[] mOTAOrderBytes) {

        }

        @Override
        public void onSamplingStarted() {
            LogUtil.i("LBle_BP_State", "mac:" + mMAC + ";onSamplingStarted()");
        }

        @Override
        public void onSamplingStopped() {
            LogUtil.i("LBle_BP_State", "mac:" + mMAC + ";onSamplingStopped()");
        }

        @Override
        public void onRemoteRssi(int rssi) {
            this.rssi = rssi;
            DeviceTemperatureManager.putLastRssiValue(MacAddrUtils.macAddrRemoveDelimiter(mMAC), rssi);
        }

        @Override
        public void onBatteryRemaining(int batteryRemaining) {
            Log.i("BatteryRemaining", "mac:" + mMAC + ";" + batteryRemaining);
            // Same clamping as in HistoryBleCallback: the stored value stays in 0..100 while the
            // raw figure is kept separately.
            this.batteryRemaining = batteryRemaining < 0 ? 0 : batteryRemaining > 100 ? 100 : batteryRemaining;
            String macValue = MacAddrUtils.macAddrRemoveDelimiter(mMAC);
            DeviceTemperatureManager.putLastBatteryRemainingReality(macValue, batteryRemaining);
            DeviceTemperatureManager.putBatteryValue(macValue, this.batteryRemaining);
        }

        @Override
        public <T extends Number> void onChannelDataRefreshed(int samplingTimes, long timestamp, T value) {
            Log.i("onChannelDataRefreshed", "channelNumber:" + samplingTimes + " value : " + value.toString());
            BaseDevice baseDevice = DeviceManager.getInstance().getDeviceByMac(mMAC);

            float val = Float.parseFloat(value.toString());
            String macValue = MacAddrUtils.macAddrRemoveDelimiter(mMAC);
            DeviceConnManager.putLastReceiveDataTime(macValue, System.currentTimeMillis());
            // Same handling as the history callback, tagged "REALTIME_SCAN_DATA-1".
            DeviceTemperatureManager.putTemperatureValue(macValue, val, "REALTIME_SCAN_DATA-1", timestamp);
        }

        @Override
        public void onRecvData(byte[] mResponseBytes) {
            LogUtils.i("20220902", "mMAC:" + mMAC+":"+mResponseBytes);
            //设置时间成功的回复
            if(mResponseBytes.length>8) {
                if ((mResponseBytes[3] == 0x01) & (mResponseBytes[2] == 0x02) & (mResponseBytes[4] == 0x06) & (mResponseBytes[0] == 0x55)) {
                    DeviceConnManager.removeConnectingDevice(MacAddrUtils.macAddrRemoveDelimiter(mMAC));
                    DeviceConnManager.removeNeedSetTimeDevice(MacAddrUtils.macAddrRemoveDelimiter(mMAC));
                    DeviceConnManager.removeOnlySetTimeDevice(mMAC);
                    new Handler(Looper.getMainLooper()).post(() ->sysTimeAddEvent(mMAC));
                }
            }

        }
    }

    /**
     * On a TIMER message, each bound device counts as timed out only when its scan reading is
     * older than Config.DEVICE_TIMEOUT_STATUS_ABNORMAL and its HTTP reading is older than 40 s.
     * Each timed-out device pushes the app start time forward by 10 000 ms, so two such devices
     * add 20 000 ms per message. The newer source's temperature is posted. Example: scan 2 min
     * old, HTTP 10 s old gives not timed out and the HTTP value.
     */
    private class InnerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIMER) {
                LogUtils.d(TAG, "处理定时上传数据及广播设备状态");
                for (String mac : AppApplication.getAppApplication().getBindingDevices()) {
                    String macValue = MacAddrUtils.macAddrRemoveDelimiter(mac);
                    long lastScanTime = DeviceTemperatureManager.getLastBluetoothScanTemperatureTimeValue(macValue);
                    boolean scanTimeOut = System.currentTimeMillis() - lastScanTime > Config.DEVICE_TIMEOUT_STATUS_ABNORMAL;
                    long lastHttpTime = DeviceTemperatureManager.getLastHttpTemperatureTimeValue(macValue);
                    boolean httpTimeOut = System.currentTimeMillis() - lastHttpTime > TimeUnit.SECONDS.toMillis(40L);
                    boolean isTimeOut = true;
                    if (scanTimeOut && httpTimeOut) {
                        AppApplication.getAppApplication().setStartTime(AppApplication.getAppApplication().getStartTime() + 10000L);
                    } else {
                        isTimeOut = false;
                    }
                    //取最新来源的温度
                    float temperatureValue = lastHttpTime > lastScanTime
                            ? DeviceTemperatureManager.getLastHttpTemperatureValue(macValue).floatValue()
                            : DeviceTemperatureManager.getLastBluetoothScanTemperatureValue(macValue).floatValue();
                    SubmitTemperatureValueMessageEvent submitTemperatureValueMessageEvent = new SubmitTemperatureValueMessageEvent(macValue, temperatureValue, isTimeOut);
                    EventBus.getDefault().post(submitTemperatureValueMessageEvent);
                }
            }
        }
    }


    /**
     * 保存历史温度数据到本地数据库
     *
     * @param mac
     * @param hisDataBean
     */
    public void sendHisDataToHttp(String mac, DeviceHisDatasBean hisDataBean, DeviceTestState deviceTestState) {
        // Despite the name, it stores rather than sends: readings inside the window are paired,
        // written as history rows and temperature rows, the record view is reloaded, and the next
        // page is requested. Null history or null test state returns before anything is stored.
        String macValue = MacAddrUtils.macAddrRemoveDelimiter(mac);
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        if (hisDataBean == null || deviceTestState == null) {
            return;
        }

        List<DeviceHisDatasBean.DeviceHisData> hisDatas = hisDataBean.getDeviceHisDatas();
        List<DeviceHisDatasBean.DeviceHisData> recentHisDatas = new ArrayList<>();
        long lastTime = System.currentTimeMillis();
        //开始时间：当前时间前30天
        long startTime = lastTime - 2592000000L;
        //结束时间：当前系统时间+1小时
        long endTime = lastTime + 3600000L;
        // Keeps readings strictly between 30 days before now and 1 hour after now; one stamped 2
        // hours ahead is dropped.
        for (DeviceHisDatasBean.DeviceHisData hisData : hisDatas) {

            long dataTime = hisData.getDataTime();
            if ((dataTime > startTime) && (dataTime < endTime)) {
                recentHisDatas.add(hisData);
            }
        }
        List<CollectorDataApi.DataBean.ReceiveDataBean> ReceiveDataBeanList = new ArrayList<>();
        if(deviceTestStateModel==null){
            deviceTestStateModel=new DeviceTestStateImpl();
        }

        // Readings after the stored test start may raise the maximum temperature; earlier ones
        // never do.
        long startMeasurementTime = deviceTestStateModel.getDeviceTestState(userId, macValue).getDevcieTestStartTime();
        List<TemperatureValueBean> temperatureValueBeans = new ArrayList<>();
        List<HisTemperatureValue> hisTemperatureValues=new ArrayList<>();
        List<String> temperatValueList = new LinkedList<>();
        long lastTimeStemp = 0;
        // Counts every entry, including null and dropped ones, so it can match the list size on
        // the last entry.
        int count = 0;

        for (DeviceHisDatasBean.DeviceHisData hisData : recentHisDatas) {
            count++;
            if (hisData == null) {
                continue;
            } else {
                float dealValue = TempValueUtils.dealTempData(hisData);
                // A processed value of -1 drops the reading without ending a pending pair.
                if(dealValue==-1){
                    continue;
                }
            //温度加速算法
                float accelerateDecelerateValue = TempAccelerateUtil.tempAccelerateAlgorithm(dealValue, macValue);

                // The new maximum is stamped with the current time, not the reading's time.
                if (startMeasurementTime < hisData.getDataTime()) {//只需要保存最大值
                    float deviceTemperatureMax = DeviceTemperatureManager.getMaxTemperature(macValue);
                    if (deviceTemperatureMax < accelerateDecelerateValue) {
                        DeviceTemperatureManager.putMaxTemperature(macValue, new MaxTempBean(System.currentTimeMillis(), accelerateDecelerateValue));
                    }
                }

                // An empty list starts a new pair. If the last entry is null or drops to -1, a
                // value pending from the entry before it is not written.
                if (temperatValueList.size() == 0) {
                    temperatValueList.add(accelerateDecelerateValue + "");
                    lastTimeStemp = hisData.getDataTime();
                    // count starts at 1 for the first item, so this matches the last
                    // item. A pending single value is saved only there.
                    if (count == recentHisDatas.size()) {
                        //如果只有一个点则直接保存起来
                        CollectorDataApi.DataBean.ReceiveDataBean receiveDataBean1 = new CollectorDataApi.DataBean.ReceiveDataBean();
                        int batteryRemainingValue = DeviceTemperatureManager.getLastBatteryRemainingValue(macValue);
                        receiveDataBean1.setBatteryLevel(batteryRemainingValue + "");
                        receiveDataBean1.setDataInterval(0);
                        receiveDataBean1.setDataList(temperatValueList);
                        receiveDataBean1.setDataTime(DateUtil.formatTime(new Date(lastTimeStemp)));
                        receiveDataBean1.setDeviceMac(macValue);
                        receiveDataBean1.setRssi(1);
                        Long deviceEventId = deviceTestState.getDeviceEventId();
                        if (deviceEventId != null) {
                            receiveDataBean1.setEventId(deviceEventId);
                        }
                        Long testUserId = deviceTestState.getTestUserId();
                        if (testUserId != null) {
                            receiveDataBean1.setTestMemberId(testUserId);
                        }
                        ReceiveDataBeanList.add(receiveDataBean1);

                        HisTemperatureValue hisTemperatureValue=new HisTemperatureValue();
                        hisTemperatureValue.setBatteryLevel(batteryRemainingValue+"");
                        hisTemperatureValue.setDataInterval(0);
                        hisTemperatureValue.setTemperatureVal(DecimalUtils.formatDecimal(accelerateDecelerateValue)+"");
                        hisTemperatureValue.setDataTime(DateUtil.formatTime(new Date(lastTimeStemp)));
                        hisTemperatureValue.setDeviceMac(macValue);
                        hisTemperatureValue.setRssi(1);
                        hisTemperatureValue.setDataTimeUtc(lastTimeStemp);
                        if (deviceEventId != null) {
                            hisTemperatureValue.setEventId(deviceEventId);
                        }
                        if (testUserId != null) {
                            hisTemperatureValue.setTestMemberId(testUserId);
                        }
                        hisTemperatureValues.add(hisTemperatureValue);

                        TemperatureValueBean temperatureValue = new TemperatureValueBean();
                        temperatureValue.setTemperatureVal(DecimalUtils.float2double(accelerateDecelerateValue));
                        temperatureValue.setMac(macValue);
                        temperatureValue.setRecordTime(lastTimeStemp);
                        temperatureValue.setCreateTime(System.currentTimeMillis());
                        temperatureValue.setRecordDate(com.solderia.rebox.common.utils.DateUtils.formatDate2(lastTimeStemp));
                        temperatureValue.setUserId(MMKVManager.getInstance().getUserId()+"");
                        temperatureValue.setEventID(deviceEventId);
                        temperatureValue.setDataSource("HIS_DATA_sendHisDataToHttp1");
                        if (testUserId != null) {
                            temperatureValue.setTestUserId(testUserId);
                        }

                        temperatureValueBeans.add(temperatureValue);

                    }

                } else if (temperatValueList.size() == 1) {
                    // A pair is complete. Its interval is the gap in seconds from the first
                    // sample, for example 20 000 ms gives 20. The upload bean carries the first
                    // sample's time, and each local row carries its own sample's time.
                    temperatValueList.add(accelerateDecelerateValue + "");

                    int dataInterval = (int) ((hisData.getDataTime() - lastTimeStemp) / 1000);

                    CollectorDataApi.DataBean.ReceiveDataBean receiveDataBean1 = new CollectorDataApi.DataBean.ReceiveDataBean();
                    int batteryRemainingValue = DeviceTemperatureManager.getLastBatteryRemainingValue(macValue);
                    receiveDataBean1.setBatteryLevel(batteryRemainingValue + "");
                    receiveDataBean1.setDataInterval(dataInterval);
                    receiveDataBean1.setDataList(temperatValueList);
                    receiveDataBean1.setDataTime(DateUtil.formatTime(new Date(lastTimeStemp)));
                    receiveDataBean1.setDeviceMac(macValue);
                    receiveDataBean1.setRssi(1);
                    Long deviceEventId = deviceTestState.getDeviceEventId();
                    if (deviceEventId != null) {
                        receiveDataBean1.setEventId(deviceEventId);
                    }
                    Long testUserId = deviceTestState.getTestUserId();
                    if (testUserId != null) {
                        receiveDataBean1.setTestMemberId(testUserId);
                    }

                    ReceiveDataBeanList.add(receiveDataBean1);

                    HisTemperatureValue hisTemperatureValue=new HisTemperatureValue();
                    hisTemperatureValue.setBatteryLevel(batteryRemainingValue+"");
                    // Local history rows carry interval 0 for both values; the second row is a
                    // JSON copy of the first with its own value and time.
                    hisTemperatureValue.setDataInterval(0);
                    hisTemperatureValue.setTemperatureVal(DecimalUtils.formatDecimal(Float.parseFloat(temperatValueList.get(0)))+"");
                    hisTemperatureValue.setDataTime(DateUtil.formatTime(new Date(lastTimeStemp)));
                    hisTemperatureValue.setDeviceMac(macValue);
                    hisTemperatureValue.setRssi(1);
                    hisTemperatureValue.setDataTimeUtc(lastTimeStemp);
                    if (deviceEventId != null) {
                        hisTemperatureValue.setEventId(deviceEventId);
                    }
                    if (testUserId != null) {
                        hisTemperatureValue.setTestMemberId(testUserId);
                    }
                    hisTemperatureValues.add(hisTemperatureValue);
                    HisTemperatureValue secondHisValue = GsonUtils.fromJson(GsonUtils.toJson(hisTemperatureValue), HisTemperatureValue.class);
                    secondHisValue.setTemperatureVal(DecimalUtils.formatDecimal(accelerateDecelerateValue)+"");
                    secondHisValue.setDataTime(DateUtil.formatTime(new Date(hisData.getDataTime())));
                    secondHisValue.setDataTimeUtc(hisData.getDataTime());
                    hisTemperatureValues.add(secondHisValue);

                    TemperatureValueBean temperatureValue = new TemperatureValueBean();
                    temperatureValue.setMac(macValue);
                    temperatureValue.setTemperatureVal(DecimalUtils.float2double(Float.parseFloat(temperatValueList.get(0))));
                    temperatureValue.setRecordTime(lastTimeStemp);
                    temperatureValue.setCreateTime(System.currentTimeMillis());
                    temperatureValue.setRecordDate(com.solderia.rebox.common.utils.DateUtils.formatDate2(lastTimeStemp));
                    temperatureValue.setUserId(MMKVManager.getInstance().getUserId() + "");
                    temperatureValue.setEventID(deviceEventId);
                    temperatureValue.setDataSource("HIS_DATA_sendHisDataToHttp2");
                    if (testUserId != null) {
                        temperatureValue.setTestUserId(testUserId);
                    }

                    temperatureValueBeans.add(temperatureValue);
                    // The second temperature row is copied the same way and gets its own value,
                    // record time and date.
                    TemperatureValueBean secondTemperatureValue = GsonUtils.fromJson(GsonUtils.toJson(temperatureValue), TemperatureValueBean.class);
                    secondTemperatureValue.setTemperatureVal(DecimalUtils.float2double(accelerateDecelerateValue));
                    secondTemperatureValue.setRecordTime(hisData.getDataTime());
                    secondTemperatureValue.setRecordDate(com.solderia.rebox.common.utils.DateUtils.formatDate2(hisData.getDataTime()));
                    temperatureValueBeans.add(secondTemperatureValue);


                    // A fresh list is started for the next pair instead of clearing the one
                    // already attached to the bean.
                    temperatValueList = new LinkedList<>();
                }
            }
        }
        // History rows are written first, then all temperature rows in a single transaction.
        DbManager.getInstance().insertEventRecord(hisTemperatureValues);
        DbManager.getInstance().getTemperatureValueBeanDao().saveInTx(temperatureValueBeans);
        CollectorDataApi.DataBean dataBean = new CollectorDataApi.DataBean();
        dataBean.setDataType("COLLECTOR-DATA-TYPE-TEMPERATURE");
        dataBean.setReceiveData(ReceiveDataBeanList);
        // Reloads history records using the MAC as passed in, not the delimiter-free form.
        LoadHisRecordUtils.loadHisRecord(mac);
        //继续请求下一页历史数据
        // The lookup uses the delimiter-free MAC.
        if (DeviceConnManager.needSendReceiveHisDataSumNum(macValue)) {
            BaseDevice baseDevice = DeviceManager.getInstance().getDeviceByMac(macValue);
            if (baseDevice != null) {
                baseDevice.receiveHisDataSumNum();
            }
        }

    }
    /**
     * Disconnects both connection paths for every bound MAC. Managers are looked up by the MAC
     * with delimiters added.
     */
    public void disConnect() {
        for (String mac : AppApplication.getAppApplication().getBindingDevices()) {
            RefreshBleManager refreshBleManager = refreshBleManagerStringHashMap.get(MacAddrUtils.macAddrAddDelimiter(mac));
            if(refreshBleManager!=null) {
                refreshBleManager.disconnnect();
            }
            // DeviceManager is queried with the MAC exactly as it appears in the binding list,
            // while the manager map uses the delimited form.
            BaseDevice baseDevice = DeviceManager.getInstance().getDeviceByMac(mac);
            if (baseDevice != null) {
                baseDevice.disconnect();
            }
        }

    }


}
