package com.solderia.rebox.module.temperaturemeasure.ui.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.eventbusmessageevents.DeviceBindMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.DeviceCountMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.MemberCountMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.RemoteMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.ResetTemperaturePageViewMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.SubmitTemperatureValueMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.UpdateTestMenberAdpterMessageEvent;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.utils.EventAllUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.common.utils.VersionUitls;
import com.solderia.rebox.database.bean.BindingDevice;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.bean.UnBindDevice;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.database.model.IBindingDeviceModel;
import com.solderia.rebox.database.model.IUnBindDeviceModel;
import com.solderia.rebox.database.model.OnDaoSessionResultListener;
import com.solderia.rebox.database.model.UnBindDeviceModelImpl;
import com.solderia.rebox.managers.DeviceConnManager;
import com.solderia.rebox.managers.DeviceInfoManage;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.MemberManager;
import com.solderia.rebox.managers.TempValueConManager;
import com.solderia.rebox.managers.alarm.DBAlarmUtils;
import com.solderia.rebox.module.personalcenter.http.api.DeviceTempUserDeviceEnableApi;
import com.solderia.rebox.module.personalcenter.ui.activity.FirmwareUpdateTActivity;
import com.solderia.rebox.module.preview.devicebind.http.api.CollectorUserDeviceListApi;
import com.solderia.rebox.module.preview.devicebind.ui.adapter.DeviceBindManageAdapter;
import com.solderia.rebox.module.preview.otaupdate.http.api.GetLastVersionApi;
import com.github.mikephil.charting.charts.ScatterChart;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.brinerex.ap.refresh_ble_sdk.BaseDevice;
import com.brinerex.ap.refresh_ble_sdk.DeviceManager;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;
import com.brinerex.ble.manager.RefreshBleManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTemperatureContinuedDevicesFragment extends AppFragment {

    private ScatterChart homeTermometerChart1;
    private ScatterChart homeTermometerChart2;
    private ScatterChart homeTermometerChart3;

    private LinearLayout llDevice1;
    private LinearLayout llDevice2;
    private LinearLayout llDevice3;



    private BaseDialog.Builder unBindDialog;
    private List<DeviceBindManageAdapter.Bean> beans;

    /**
     * 解绑设备请求发送
     */
    private void processUnbindRequest(int position){
        // Bounds check only on the upper side: a position below zero would still reach beans.get
        // and throw, so callers must pass an index from 0 up to beans.size() - 1.
        if (beans != null && beans.size() > position){
            DeviceBindManageAdapter.Bean unbindDevice = beans.get(position);
            long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");//用户ID查询列表请求
            DeviceTempUserDeviceEnableApi.DataBean deviceTempUserDeviceEnableData = new DeviceTempUserDeviceEnableApi.DataBean();
            deviceTempUserDeviceEnableData.setEnable(false);
            deviceTempUserDeviceEnableData.setId(unbindDevice.getId());
            deviceTempUserDeviceEnableData.setDeviceMac(unbindDevice.getDeviceMac());
            deviceTempUserDeviceEnableData.setDeviceId(unbindDevice.getDeviceId());
            PostRequest postRequest = EasyHttp.post(HomeTemperatureContinuedDevicesFragment.this);
            // The enable flag set to false is what asks the server to unbind; user type 1 matches
            // the value sent by the device-list request.
            PostRequest api = postRequest.api(new DeviceTempUserDeviceEnableApi().setData(deviceTempUserDeviceEnableData).setTimestamp(System.currentTimeMillis()).setUserId(userId + "").setUserType(1));

            // The callback is built with a null listener, so no loading dialog is tied to this
            // request, unlike refreshDeviceList which passes the fragment.
            api.request(new HttpCallback<DeviceTempUserDeviceEnableApi.ResponseDataBean>(null) {
                @Override
                public void onSucceed(DeviceTempUserDeviceEnableApi.ResponseDataBean data) {
                    super.onSucceed(data);

                    // The device rows are hidden before the response code is checked, so a row
                    // disappears even when the server rejects the unbind; any position of 2 or
                    // more hides the third row.
                    if (position == 0){
                        llDevice1.setVisibility(View.GONE);
                    } else if (position == 1){
                        llDevice2.setVisibility(View.GONE);
                    } else {
                        llDevice3.setVisibility(View.GONE);
                    }
                    // This branch runs only when exactly two beans were held, i.e. one device
                    // stays bound; with three or more beans nothing is removed here and no count
                    // event is posted.
                    if ((beans.size() - 1) == 1){
                        AppApplication.getAppApplication().getBindingDevices().remove(unbindDevice.getDeviceMac());
                        EventBus.getDefault().post(new DeviceCountMessageEvent());
                    }

                    if (unBindDialog != null){
                        unBindDialog.dismiss();
                    }
                    // Code 1000 is the only value treated as a successful unbind; any other code
                    // keeps the local state and reloads the list from the server.
                    if (1000 == data.getCode()) {
                        //说明解绑成功了
                        TempValueConManager.getInstance().removerDeviceTime(unbindDevice.getDeviceMac().replace(":",""));
                        ToastUtil.makeShortToast(unbindDevice.getDeviceName() + "\u5df2\u89e3\u9664");
                        //更新被监测成员数据库
                        MemberManager.getInstance().updateMemberbyMac(unbindDevice.getDeviceMac(), false);

                        //删除掉device数据
                        DBAlarmUtils.deleteDevice(unbindDevice.getDeviceMac());


                        //设备解绑时间要忽略
                        DeviceTemperatureManager.putDeviceTestStartTime(unbindDevice.getDeviceMac(),System.currentTimeMillis());
                        UnBindDevice unBindDevice = new UnBindDevice();
                        unBindDevice.setId(unbindDevice.getId());
                        unBindDevice.setDeviceId(unbindDevice.getDeviceId());
                        unBindDevice.setDeviceMac(unbindDevice.getDeviceMac());
                        unBindDevice.setNickname(unbindDevice.getDeviceName());

                        long userId = MMKVManager.getInstance().getUserId();
                        unBindDevice.setUserId(userId);
                        IUnBindDeviceModel unBindDeviceModel = UnBindDeviceModelImpl.getInstance();
                        //更新事件完成时间
                        EventId eventId = EventManager.getInstance().getEventIDByMacinDB(unbindDevice.getDeviceMac());
                        if (eventId != null){
                            EventAllUtils.finishCollectEvent(eventId.getEventId(),eventId.getDeviceMac());
                        }else {
                            MemberManager.getInstance().updateMemberbyMac(unbindDevice.getDeviceMac(),false);
                        }
                        // This reads beans.get(position) again instead of using unbindDevice, so
                        // beans must not have been replaced between the request and this callback.
                        unBindDeviceModel.delUnBindDevice(userId, beans.get(position) .getId());
                        //解绑设备是正在锁定的设备则解锁将当前锁定设备的所有数据传递给数据监媒介UI
                        if (AppApplication.isIsLockDeviceMac() && AppApplication.getLockDeviceMac().equals(beans.get(position).getDeviceMac())){
                            // The loop walks the bound-device set to find the locked MAC; break
                            // leaves it straight after the removal, so the iterator is never
                            // advanced past a changed set.
                            Iterator<String> iterator = AppApplication.getAppApplication().getBindingDevices().iterator();
                            while (iterator.hasNext()){//查找当前锁定设备mac地址
                                String mac = iterator.next();
                                if (mac.equals(AppApplication.getLockDeviceMac())){
                                    // The BLE SDK looks devices up by the colon-separated form, so
                                    // the delimiter is added back before the lookup.
                                    String macLockdevice = MacAddrUtils.macAddrAddDelimiter(mac);//Mac地址加上分隔符好进行蓝牙断开连接
                                    BaseDevice device = DeviceManager.getInstance().getDeviceByMac(macLockdevice);//通过mac地址获取BaseDevice的实例
                                    if (device != null){//不为空则进行蓝牙断开连接操作
                                        device.disconnect();
                                    }
                                    //在蓝牙sdk对象容器中查找当前的蓝牙对象
                                    RefreshBleManager refreshBleManager = (RefreshBleManager) DeviceInfoManage.getInstance().getRefreshBleManagerStringHashMap().get(mac);
                                    // This cast result is not null-checked, so the manager map
                                    // must hold an entry for every bound MAC, or this line throws.
                                    refreshBleManager.disconnnect();
                                    AppApplication.getAppApplication().getBindingDevices().remove(mac);//将当前锁定进行移除
                                    AppApplication.setIsLockDeviceMac(false);//锁定设备设置为false
                                    AppApplication.setLockDeviceMac("");//锁定设备地址设置为空
                                    // A reading of 0.0 with the true flag is posted so the UI
                                    // drops the last shown value of the unlocked device.
                                    SubmitTemperatureValueMessageEvent submitTemperatureValueMessageEvent = new SubmitTemperatureValueMessageEvent(mac, 0.0f,true);
                                    //数据发播给UI
                                    AppApplication.getAppApplication().setMaximumTemperature(0.0f);//将全局最高温度重置
                                    EventBus.getDefault().post(submitTemperatureValueMessageEvent);
                                    EventBus.getDefault().post(new ResetTemperaturePageViewMessageEvent());
                                    break;
                                }
                            }
                        }
                        // Removal runs for every successful unbind, whether or not the device was
                        // locked; removing a MAC that is already gone leaves the set unchanged.
                        AppApplication.getAppApplication().getBindingDevices().remove(beans.get(position).getDeviceMac());
                        String macDevice = MacAddrUtils.macAddrRemoveDelimiter(beans.get(position).getDeviceMac());
                        // The local test-user table stores MACs without delimiters, so the
                        // stripped form is passed here.
                        DeviceTestUserModelImpl.getInstance().delDevice(userId,macDevice);
                        // initBean rebuilds beans from the local table before the refresh request
                        // reloads it from the server; the refresh calls initBean again when it
                        // ends.
                        initBean();
                        refreshDeviceList();
                    } else {
                        ToastUtil.makeShortToast(unbindDevice.getDeviceName() + "\u89e3\u9664\u5931\u8d25");
                        refreshDeviceList();
                    }
                    //初始化tag
                    initTag();
                    updateTestMenberAdpter();
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    if (unBindDialog != null){
                        unBindDialog.dismiss();
                    }
                    initTag();
                    ToastUtil.makeShortToast(unbindDevice.getDeviceName() + "\u89e3\u9664\u5931\u8d25");
                }
            });

        }
    }

    /**
     * Fetches the user's bound devices and replaces the local binding table with them; the table
     * is cleared before the save, so a save error leaves it empty.
     */
    private void refreshDeviceList() {
        long userId =  MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");//用户ID查询列表请求
        PostRequest postRequest = EasyHttp.post(this);
        PostRequest api = postRequest.api(new CollectorUserDeviceListApi().setTimestamp(System.currentTimeMillis()).setUserId(userId+"").setUserType(1));
        api.request(new HttpCallback<CollectorUserDeviceListApi.ResponseDataBean>(this){
            @Override
            public void onSucceed(CollectorUserDeviceListApi.ResponseDataBean data) {
                super.onSucceed(data);

                if (BaseApi.isRequestSuccess(data.getCode())){
                    IBindingDeviceModel bindingDeviceModel = BindingDeviceModelImpl.getInstance();
                    List<BindingDevice> bindingDevices = new ArrayList<>();
                    List<CollectorUserDeviceListApi.ResponseDataBean.DataBean> dataBeans = data.getData();
                    if (dataBeans != null){
                        // An empty list from the server switches the tip view on for a user with
                        // no bound devices.
                        if (dataBeans.size() == 0){
                            MMKVManager.getInstance().setViewTipInfo(true);
                        }
                        for (CollectorUserDeviceListApi.ResponseDataBean.DataBean dataBean : dataBeans) {
                            BindingDevice bindingDevice = bindingDeviceModel.httpBeanToModel(dataBean);
                            bindingDevices.add(bindingDevice);
                            // A failure while caching one device id is reported and skipped, so
                            // the remaining devices are still processed.
                            try {
                                String deviceMac = dataBean.getDeviceMac();
                                long deviceId = dataBean.getDeviceId();
                                // A device id of 0 is not cached, so an entry with no id never
                                // overwrites an earlier stored one.
                                if (deviceMac != null && deviceId != 0){
                                    DeviceTemperatureManager.putDeviceId(deviceMac,deviceId);
                                }
                            } catch (Exception e){
                                CrashReport.postCatchedException(e);
                            }

                        }
                        // The bind event is posted before the table is rewritten, so subscribers
                        // that read the table right away may still see the old rows.
                        DeviceBindMessageEvent messageEvent = new DeviceBindMessageEvent(0, true, "", null);
                        EventBus.getDefault().post(messageEvent);
                        bindingDeviceModel.delAll();
                        bindingDeviceModel.saveBindingDevices(bindingDevices, new OnDaoSessionResultListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(String error) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);

            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                 initTag();
                initBean();
            }
        });
    }


    /**
     * Rebuilds beans from the local binding table; every entry gets bind type 1, and an empty
     * table gives an empty list, never null.
     */
    public void initBean() {
        IBindingDeviceModel imp = BindingDeviceModelImpl.getInstance();
        List<BindingDevice> all = imp.getAll();
        beans = new ArrayList<>();
        for (BindingDevice bindingDevice :
                all) {
            DeviceBindManageAdapter.Bean bean = new DeviceBindManageAdapter.Bean();
            bean.setBindType(1);
            bean.setId(bindingDevice.getId());
            bean.setDeviceName(bindingDevice.getNickname());
            bean.setDeviceId(bindingDevice.getDeviceId());
            bean.setDeviceMac(bindingDevice.getDeviceMac());
            beans.add(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBindEvent(DeviceCountMessageEvent messageEvent) {
        initTag();
        initBean();
        refreshDeviceList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBindEvent(MemberCountMessageEvent messageEvent) {
        updateTestMenberAdpter();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBindEvent(RemoteMessageEvent messageEvent) {

        // Chart markers are cleared on a remote message so no marker stays pinned to a stale
        // point.
        if (homeTermometerChart1 != null){
            homeTermometerChart1.setMarker(null);
        }
        if (homeTermometerChart2!= null){
            homeTermometerChart2.setMarker(null);
        }
        if (homeTermometerChart3 != null){
            homeTermometerChart3.setMarker(null);
        }
    }

    BaseDialog updiaolog;
    /**
     * Shows the firmware upgrade prompt at most once per MAC; the shown flag is set before the
     * checks below, so a device that fails them is not checked again.
     */
    public void showUpdialog(String mac){

        boolean haveShow = DeviceTemperatureManager.isHaveShow(mac);
        if (haveShow){
            return;
        }
        DeviceTemperatureManager.putShowUpdateFirmwaraVersion(mac,true);
        //显示更新提示
        boolean needTip = DeviceTemperatureManager.getDeviceFirmwareVersionNeedTip(mac);
        if (!needTip){
            return;
        }
        String deviceName = DeviceTemperatureManager.getName(mac);
        GetLastVersionApi.ResponseDataBean.DataBean responseBean = VersionUitls.getInstance().getDataBean();
        // Device names containing "XTC", in any case, are compared against a separate
        // latest-version record.
        if (deviceName.toUpperCase().contains("XTC")){
            responseBean = VersionUitls.getInstance().getDataBeanXTC();
        }
        if (responseBean == null){
            return;
        }
        String swVersion = responseBean.getSwVersion();//最新版本号
        if (swVersion != null){
            if (!swVersion.isEmpty()){
                // Integer.valueOf throws on a non-numeric version string, so the version from the
                // server must hold digits only.
                int version = Integer.valueOf(swVersion);//意想版本号

                int currentSwVersion = DeviceConnManager.getDeviceFirmwareCode(mac);//当前版本
                // A latest version of 0 never prompts; otherwise the prompt appears only when the
                // device firmware is strictly older, e.g. 12 against 13.
                boolean b = version != 0 && currentSwVersion < version;
                if (!b){
                    return;
                }
                String refuesMessage = mac + "\n" + responseBean.getSwDeliveryDescription();
                // Level 3 hides the cancel button and blocks outside taps so the user can only go
                // to the update page; levels other than 2 and 3 show nothing.
                if (responseBean.getUpdateLevel() == 3){ //强制更新
                    updiaolog = new BaseDialog.Builder<>(getContext())
                            // 设置布局
                            .setContentView(R.layout.dialog_upgrades)
                            // 设置动画
                            .setAnimStyle(R.style.ScaleAnimStyle)
                            // 设置重力
                            .setGravity(Gravity.CENTER)
                            .setText(R.id.message, refuesMessage)
                            .setCanceledOnTouchOutside(false)
                            .setVisibility(R.id.iv_cancle_upgrades, View.GONE)
                            .setOnClickListener(R.id.done, new BaseDialog.OnClickListener<View>() {
                                @Override
                                public void onClick(BaseDialog dialog, View view) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(HomeTemperatureContinuedDevicesFragment.this.getContext(), FirmwareUpdateTActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .create();

                    if (updiaolog != null && !updiaolog.isShowing()) {
                        updiaolog.show();
                    }


                } else if (responseBean.getUpdateLevel() == 2){ //可更新
                    updiaolog = new BaseDialog.Builder<>(getContext())
                            // 设置布局
                            .setContentView(R.layout.dialog_upgrades)
                            // 设置动画
                            .setAnimStyle(R.style.ScaleAnimStyle)
                            // 设置重力
                            .setGravity(Gravity.CENTER)
                            .setText(R.id.message, refuesMessage)
                            .setOnClickListener(R.id.iv_cancle_upgrades, new BaseDialog.OnClickListener() {
                                @Override
                                public void onClick(BaseDialog dialog, View view) {

                                    dialog.dismiss();
                                }
                            })
                            .setOnClickListener(R.id.done, new BaseDialog.OnClickListener<View>() {
                                @Override
                                public void onClick(BaseDialog dialog, View view) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(HomeTemperatureContinuedDevicesFragment.this.getContext(), FirmwareUpdateTActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .create();

                    if (updiaolog != null && !updiaolog.isShowing()) {
                        updiaolog.show();
                    }


                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTestMenberAdpterMessageEvent(UpdateTestMenberAdpterMessageEvent messageEvent) {
        updateTestMenberAdpter();
    }

    /**
     * Returns endTimeMintues divided by startTimeHour as a float; a startTimeHour of 0 gives
     * Infinity or NaN rather than an exception.
     */
    private float getReportEventPercentagePosition(int startTimeHour , int endTimeMintues ){



        return (float) endTimeMintues/startTimeHour;
    }


    /**
     * Gives where startTime falls between lastValueTime and timeToUpdete as a fraction, e.g. 0,
     * 100 and 25 give 0.25; equal end points divide by zero.
     */
    private float getReportEventPercentagePosition(long lastValueTime , long timeToUpdete , long startTime){

        return (float) (startTime - lastValueTime) / (timeToUpdete - lastValueTime);


    }


    @Override
    protected int getLayoutId() {
        return R.layout.temperaturemeasure_continued_devices_fragment;
    }
}
