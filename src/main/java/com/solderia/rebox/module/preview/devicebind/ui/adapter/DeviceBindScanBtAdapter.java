/*
 * Lists Bluetooth devices found by a scan and binds the one the user taps to the logged-in
 * account. A tap on an unbound row or its connect button passes three guards (not already bound,
 * no tap within 1 s, device seen by a scan within 5 min). It then asks the server for the user's
 * device list and only after that reply decides the next step. With three or more devices it shows
 * an over-limit dialog that leads to the manage screen; otherwise it posts an add-device request.
 * Success marks the row bound, adds the mac to the application-wide binding collection, updates
 * caches and tracking, posts EventBus events and flags both home temperature fragments to refresh.
 * Reply codes 1005 and 1006 clear the login and relaunch the app.
 */
package com.solderia.rebox.module.preview.devicebind.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppAdapter;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.base.BaseAdapter;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.eventbusmessageevents.DeviceBindMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.DeviceCountMessageEvent;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.utils.EventAllUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.DeviceStateMananer;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.managers.alarm.DBAlarmUtils;
import com.solderia.rebox.module.personalcenter.ui.activity.FirmwareUpdateSingleDeviceActivity;
import com.solderia.rebox.module.preview.devicebind.http.api.CollectorUserDeviceListApi;
import com.solderia.rebox.module.preview.devicebind.http.api.DeviceTempUserDeviceAddApi;
import com.solderia.rebox.module.preview.devicebind.ui.activity.DeviceBindMangerActivity;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventAddApi;
import com.solderia.rebox.module.temperaturemeasure.ui.fragment.HomeTemperatureContinuedDevicesFragment;
import com.solderia.rebox.module.temperaturemeasure.ui.fragment.HomeTemperatureContinuedFragment;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

public class DeviceBindScanBtAdapter extends AppAdapter<DeviceBindScanBtAdapter.Bean> {

    /**
     * Kept so toDeviceBindMangerActivity can dismiss the over-limit dialog it was opened from.
     */
    private BaseDialog.Builder bindOverDialog;

    public DeviceBindScanBtAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Scan result row: the mac as displayed and whether it is already bound to this user.
     */
    public final static class Bean {

        private String mac;
        /**
         * Decides the bound or unbound layout and blocks bind attempts; set to true after a
         * successful add.
         */
        private boolean isBound;
        private boolean isOldFirmwareFormat;

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public boolean isBound() {
            return isBound;
        }

        public void setBound(boolean bound) {
            isBound = bound;
        }

        public boolean isOldFirmwareFormat() {
            return isOldFirmwareFormat;
        }

        public void setOldFirmwareFormat(boolean oldFirmwareFormat) {
            isOldFirmwareFormat = oldFirmwareFormat;
        }
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        /**
         * Time of the last accepted tap in this holder, shared by the row click and the connect
         * button so the two cannot start two binds within 1 s.
         */
        private long lastClick;
        private TextView tv_devicebind_btscan_mac;
        private TextView tv_devicebind_btscan_name;
        private ImageView iv_select;
        private LinearLayout ll_item;
        private AppCompatButton btnConnected, btnConnect;

        ViewHolder() {
            super(R.layout.devicebind_bt_scan_item);
            tv_devicebind_btscan_mac = findViewById(R.id.tv_devicebind_btscan_mac);
            tv_devicebind_btscan_name = findViewById(R.id.tv_devicebind_btscan_name);
            iv_select = findViewById(R.id.iv_select);
            ll_item = findViewById(R.id.ll_item);
            btnConnected = findViewById(R.id.btn_connected);
            btnConnect = findViewById(R.id.btn_connect);
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onBindView(int position) {
            // Returns without binding when the position is at or past the current item count,
            // since getItem would fail on such a position.
            int maxPosition = getItemCount();
            if(position >= maxPosition) return;
            Bean bean = getItem(position);

            tv_devicebind_btscan_mac.setText(bean.getMac());

            // Set for bound rows as well; those only show a toast and return.
            ll_item.setOnClickListener(view -> {
                if (bean.isBound()) {
                    ToastUtils.show("已绑定！");
                    return;
                }
                // Debounce: taps at 10,000 ms and 10,800 ms differ by 800 ms, which is within 1000
                // ms, so the second is rejected without updating lastClick.
                if (System.currentTimeMillis() - lastClick <= 1000L) {
                    ToastUtils.show("请勿连续点击！");
                    return;
                }
                lastClick = System.currentTimeMillis();
                // The mac without delimiters is the key for the scan-time map, the firmware flag
                // and the server requests.
                String macNoDelimiter = MacAddrUtils.macAddrRemoveDelimiter(bean.getMac());
                long timeMap = DeviceTemperatureManager.getLastDeviceBleScanTimeMap(macNoDelimiter);
                //超过5分钟未扫描到该设备
                if(System.currentTimeMillis() - timeMap > 5 * 60 * 1000){
                    ToastUtils.show("请检查当前设备是否关机！");
                    return;
                }
                Boolean need = DeviceTemperatureManager.getDeviceFirmwareVersionNeedTip(macNoDelimiter);
                if(macNoDelimiter != null && !macNoDelimiter.equals(FirmwareUpdateSingleDeviceActivity.getUpdateCompletedMac())){}
                // Both branches request the bound-device count the same way, with the user id from
                // getUserId2.
                if(need != null && need){
                    String userId = MMKVManager.getInstance().getUserId2();
                    processGetBoundDeviceAmount(userId, MacAddrUtils.macAddrRemoveDelimiter(bean.getMac()), ViewHolder.this, position);
                    return;
                }else{
                    String userId = MMKVManager.getInstance().getUserId2();
                    processGetBoundDeviceAmount(userId, MacAddrUtils.macAddrRemoveDelimiter(bean.getMac()), ViewHolder.this, position);
                    return;
                }
            });
            // Bound rows show the check icon, the nickname and the connected button; unbound rows
            // hide these and show the connect button.
            if(bean.isBound){
                //加载已绑定
                iv_select.setVisibility(View.VISIBLE);
                tv_devicebind_btscan_name.setVisibility(View.VISIBLE);
                // The nickname comes from the local binding store, keyed by the mac without
                // delimiters.
                String deviceName = BindingDeviceModelImpl.getInstance().getNickname(MacAddrUtils.macAddrRemoveDelimiter(bean.getMac()));
                tv_devicebind_btscan_name.setText(" (" + deviceName + ")");
                btnConnect.setVisibility(View.GONE);
                btnConnected.setVisibility(View.VISIBLE);

                btnConnected.setOnClickListener(view -> ToastUtils.show("已绑定！"));
            }else{
                iv_select.setVisibility(View.INVISIBLE);
                tv_devicebind_btscan_name.setVisibility(View.GONE);
                btnConnect.setVisibility(View.VISIBLE);
                btnConnected.setVisibility(View.GONE);

                // Same guards as the row click, but the user id is the long stored under
                // MMKV_LoginData_UserId, turned into a string.
                btnConnect.setOnClickListener(view -> {
                    if (System.currentTimeMillis() - lastClick <= 1000L) {
                        ToastUtils.show("请勿连续点击！");
                        return;
                    }
                    lastClick = System.currentTimeMillis();
                    String macNoDelimiter = MacAddrUtils.macAddrRemoveDelimiter(bean.getMac());
                    long timeMap = DeviceTemperatureManager.getLastDeviceBleScanTimeMap(macNoDelimiter);
                    //超过5分钟未扫描到该设备
                    if(System.currentTimeMillis() - timeMap > 5 * 60 * 1000){
                        ToastUtils.show("请检查当前设备是否关机！");
                        return;
                    }
                    Boolean need = DeviceTemperatureManager.getDeviceFirmwareVersionNeedTip(macNoDelimiter);
                    if(macNoDelimiter != null && !macNoDelimiter.equals(FirmwareUpdateSingleDeviceActivity.getUpdateCompletedMac())){}
                    if(need != null && need){
                        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
                        processGetBoundDeviceAmount(userId + "", MacAddrUtils.macAddrRemoveDelimiter(bean.getMac()), ViewHolder.this, position);
                        return;
                    }else{
                        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
                        processGetBoundDeviceAmount(userId + "", MacAddrUtils.macAddrRemoveDelimiter(bean.getMac()), ViewHolder.this, position);
                        return;
                    }
                });
            }
        }

    }

    /**
     * 查询用户已绑定设备数量后再发起绑定
     *
     * @param userId   用户ID
     * @param diveceMac    设备mac
     */
    private void processGetBoundDeviceAmount(String userId, String diveceMac, ViewHolder viewHolder, int position) {
        new DeviceTempUserDeviceAddApi.DataBean().setDeviceMac(diveceMac);

        // Step one of binding: fetch the user's device list. The post is tied to the application
        // lifecycle rather than to an activity.
        EasyHttp.post(AppApplication.getApplicationLifecycle())
                .api(new CollectorUserDeviceListApi()
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId("" + userId)
                        .setUserType(1))
                .request(new OnHttpListener<CollectorUserDeviceListApi.ResponseDataBean>() {
                    @Override
                    public void onSucceed(CollectorUserDeviceListApi.ResponseDataBean responseDataBean) {
                        // A null response ends the flow with no toast and no event.
                        if (null != responseDataBean) {
                            if (responseDataBean.getCode() == RequestServer.REQUEST_SUCCESS) {
                                // The bound-device count is the size of the returned data list;
                                // for example three entries leads to the over-limit dialog.
                                int boundDeviceCount = responseDataBean.getData().size();
                                // Clears the stored state for this mac before the add request is
                                // made.
                                DeviceStateMananer.getInstance().removeKey(diveceMac);
                                processBindDeviceRequest(userId, diveceMac, boundDeviceCount, viewHolder, position);
                            } else if (responseDataBean.getCode() == 1006) {
                                processLogout();
                            } else if (responseDataBean.getCode() == 1005) {
                                processLogout();
                            } else {
                                ToastUtils.show(responseDataBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A network failure only shows a toast; no bind event is posted in this
                        // case.
                        ToastUtils.show(R.string.http_network_error);
                    }
                });
    }

    /**
     * Turns off auto-login, marks the next login as a re-login, blanks both tokens and removes
     * them as request headers, then relaunches. Any exception is caught and ignored, so the
     * process may stay alive if a step throws.
     */
    private void processLogout(){
        try{
            MMKVManager.getInstance().getmLoginDataMMKV().encode("MMKV_LoginData_IsAutoLogin", false);
            ArgsManager.getInstance().setReLoginFisrtUse(true);
            MMKVManager.getInstance().setAccessToken("");
            MMKVManager.getInstance().setRefreshToken("");
            EasyConfig.getInstance().removeHeader("accessToken");
            EasyConfig.getInstance().removeHeader("refreshToken");

            // The launch intent is started before System.exit, so a fresh process starts on the
            // launch screen.
            restartApplication();
            System.exit(0);
        }catch (Exception e){

        }
    }
    /**
     * Builds the launch intent for the app package with CLEAR_TOP and starts it from the adapter's
     * context; a null launch intent throws, which processLogout catches.
     */
    private void restartApplication() {
        PackageManager packageManagerLocal = AppApplication.getApplication().getPackageManager();
        Intent intentLocal = packageManagerLocal.getLaunchIntentForPackage("com.solderia.rebox");
        intentLocal.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intentLocal);
    }


    private void processBindDeviceRequest(String userId,
                                          String diveceMac,
                                          int boundDeviceCount,
                                          ViewHolder viewHolder,
                                          int position){
        // Three or more bound devices (for example 3) opens the limit dialog and sends no add
        // request; 2 or fewer proceed to the add call.
        if(boundDeviceCount >= 3){
            (bindOverDialog = new BaseDialog.Builder<>(getContext())
                    .setContentView(R.layout.devicebind_device_add_fail_overmuch_dialog)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> dialog.dismiss())
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> toDeviceBindMangerActivity()))
                    .show();
        }else{
            // The add request carries the mac without delimiters, the user id string and user type
            // 1, as the list query does.
            DeviceTempUserDeviceAddApi.DataBean data =
                    new DeviceTempUserDeviceAddApi.DataBean();
            data.setDeviceMac(diveceMac);
            DeviceTempUserDeviceAddApi api = new DeviceTempUserDeviceAddApi()
                    .setData(data)
                    .setTimestamp(System.currentTimeMillis())
                    .setUserId("" + userId)
                    .setUserType(1);

            // Casts the context to AppActivity for the request lifecycle and the callback, so the
            // adapter must be created with an AppActivity.
            EasyHttp.post((AppActivity) getContext())
                    .api(api)
                    .request(new HttpCallback<CollectorEventAddApi.ResponseDataBean>((AppActivity) getContext()) {
                        @Override
                        public void onSucceed(CollectorEventAddApi.ResponseDataBean data) {
                            super.onSucceed(data);
                            // Only a success code updates local state; any other code still posts
                            // a DeviceBindMessageEvent with the response.
                            if( RequestServer.REQUEST_SUCCESS == data.getCode()){
                                //上报埋点
                                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_SUCCESS_BOUND_TEMP.getKey(), "1"));
                                // Deletes any alarm records for this mac and stores now as the
                                // device's test start time, so measurement starts fresh from the
                                // bind.
                                DBAlarmUtils.deleteDevice(diveceMac);

                                DeviceTemperatureManager.putDeviceTestStartTime(diveceMac, System.currentTimeMillis());

                                // The row and holder are captured from the tap; if the list
                                // changed meanwhile, getItem or the view updates can throw, and
                                // the exception goes to the crash reporter without stopping the
                                // events below.
                                try{
                                    getItem(position).setBound(true);
                                    viewHolder.iv_select.setVisibility(View.VISIBLE);
                                    viewHolder.btnConnected.setVisibility(View.VISIBLE);
                                    viewHolder.btnConnect.setVisibility(View.GONE);

                                    //判断已经添加进去，再添加无用
                                    boolean has = false;
                                    for(String addDeviceMac : AppApplication.getAppApplication().getBindingDevices()){
                                        if(addDeviceMac != null && addDeviceMac.equals(diveceMac)){
                                            has = true;
                                        }
                                    }
                                    if(!has){
                                        AppApplication.getAppApplication().getBindingDevices().add(diveceMac);
                                        //上报埋点
                                        String used = "" + AppApplication.getAppApplication().getBindingDevices().size();
                                        TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MULTIPLE_TEMP_DEVICE_USE.getKey(), used));
                                        //缓存到临时变量
                                        DeviceTemperatureManager.putOriginalIsLockDeviceMacValue(diveceMac);

                                        //事件单初始化缓存
                                        EventAllUtils.checkBindDeviceWithOutEvent(diveceMac);
                                    }
                                }catch (Exception e){
                                    CrashReport.postCatchedException(e);
                                }
                                // Posted after the local state is updated, carrying the tapped
                                // position, the mac and the server response.
                                DeviceBindMessageEvent messageEvent = new DeviceBindMessageEvent(position, true, diveceMac, data);
                                EventBus.getDefault().post(messageEvent);

                                // Reloads the bound-device model, passing the activity context for
                                // both arguments.
                                DeviceBindMangerActivity.refreshBindingDeviceModel(
                                        (AppActivity) getContext(),
                                        (AppActivity) getContext());

                                // Static flags that tell both home temperature fragments to
                                // rebuild their member adapters when they next refresh.
                                HomeTemperatureContinuedDevicesFragment.setNeedUpdateTestMenberAdpter(true);
                                HomeTemperatureContinuedFragment.setNeedUpdateTestMenberAdpter(true);

                                //通知设备数量变化
                                EventBus.getDefault().post(new DeviceCountMessageEvent());
                            }else {
                                DeviceBindMessageEvent messageEvent = new DeviceBindMessageEvent(position, true, diveceMac, data);
                                EventBus.getDefault().post(messageEvent);
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // A failed add request posts the event with false and no response
                            // data.
                            DeviceBindMessageEvent messageEvent = new DeviceBindMessageEvent(position, false, diveceMac, null);
                            EventBus.getDefault().post(messageEvent);
                        }
                    });
        }
    }


    /**
     * Dismisses the over-limit dialog, if one was opened, before starting DeviceBindMangerActivity
     * so the user can free a slot.
     */
    private void toDeviceBindMangerActivity() {
        if(null != bindOverDialog)
            bindOverDialog.dismiss();

        Intent intent = new Intent(getContext(), DeviceBindMangerActivity.class);
        getContext().startActivity(intent);
    }
}
