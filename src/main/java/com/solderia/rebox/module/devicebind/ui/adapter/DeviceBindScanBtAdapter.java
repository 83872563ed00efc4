/*
 * Lists scanned Bluetooth devices and runs the binding flow when the user taps an unbound row or
 * its connect button. Each tap must pass a one-second debounce, a five-minute freshness check on
 * the device's last BLE scan, and a firmware check. processGetBoundDeviceAmount then asks the
 * server for the account's device list. processBindDeviceRequest either shows an over-limit dialog
 * at three or more devices or sends the add request. Results go out as DeviceBindMessageEvent; a
 * successful bind also updates the row's Bean, the application's binding list and two home
 * fragments' refresh flags. Server codes 1001 and 1005 lead to processLogout, which clears
 * credentials and restarts the process.
 */
package com.solderia.rebox.module.devicebind.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.solderia.rebox.common.eventbusmessageevents.DeviceBindMessageEvent;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.devicebind.http.api.CollectorUserDeviceListApi;
import com.solderia.rebox.module.devicebind.http.api.DeviceTempUserDeviceAddApi;
import com.solderia.rebox.module.devicebind.ui.activity.DeviceBindMangerActivity;
import com.solderia.rebox.module.personalcenter.ui.activity.FirmwareUpdateSingleDeviceActivity;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventAddApi;
import com.solderia.rebox.module.temperaturemeasure.ui.fragment.HomeTemperatureContinuedDevicesFragment;
import com.solderia.rebox.module.temperaturemeasure.ui.fragment.HomeTemperatureContinuedFragment;
import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DeviceBindScanBtAdapter extends AppAdapter<DeviceBindScanBtAdapter.Bean> {

    /**
     * Kept as a field so toDeviceBindMangerActivity can dismiss the over-limit dialog from its OK
     * button. It holds only the most recently built dialog.
     */
    private BaseDialog.Builder bindOverDialog;

    public DeviceBindScanBtAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {


        private TextView tv_devicebind_btscan_mac;
        private TextView tv_devicebind_btscan_name;
        private ImageView iv_select;
        /**
         * Time in epoch milliseconds of the last accepted tap, shared by the row and
         * connect-button listeners of this holder, so a tap on either blocks both for one second.
         * It starts at 0, so the first tap always passes.
         */
        private long lastClick;
        private LinearLayout ll_item;
        private AppCompatButton btnConnected;
        private AppCompatButton btnConnect;


        public ViewHolder() {
            super(R.layout.devicebind_bt_scan_item);
            tv_devicebind_btscan_mac = findViewById(R.id.tv_devicebind_btscan_mac);
            tv_devicebind_btscan_name = findViewById(R.id.tv_devicebind_btscan_name);
            iv_select = findViewById(R.id.iv_select);
            ll_item = findViewById(R.id.ll_item);
            btnConnected = findViewById(R.id.btn_connected);
            btnConnect = findViewById(R.id.btn_connect);

        }

        @Override
        public void onBindView(final int position) {
            // Skips binding when the position is no longer within the item count, leaving the
            // holder's previous content in place.
            if(position >= getItemCount()){
                return;
            }
            final Bean bean = getItem(position);
            tv_devicebind_btscan_mac.setText(bean.getMac());
            // The row tap toasts for a bound device and otherwise runs the same checks as the
            // connect button below, so any change to the flow must be made in both listeners.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.isBound()) {
                        ToastUtils.show("已绑定！");
                        return;
                    }
                    // Debounce example: a tap accepted at 10000 ms sets lastClick. A tap at 10800
                    // gives 800, which is not above 1000, so it only shows the warning. A tap at
                    // 11200 gives 1200 and is accepted. lastClick changes only on accepted taps.
                    if (System.currentTimeMillis() - lastClick > 1000) {
                        lastClick = System.currentTimeMillis();
                        // The delimiter-free MAC is the key for the scan-time, firmware and
                        // nickname lookups, and it is the form sent to the server.
                        String deviceMac = MacAddrUtils.macAddrRemoveDelimiter(bean.getMac()) ;
                        LogUtils.i("20220830","ViewHolder()：onClick："+deviceMac + ";position："+position);
                        long lastScanTimeMap = DeviceTemperatureManager.getLastDeviceBleScanTimeMap(deviceMac);
                        // A device whose last scan is more than 300000 ms (five minutes) old is
                        // not bound. For example, a scan six minutes ago gives 360000 and stops
                        // here with the power-off toast.
                        if (System.currentTimeMillis() - lastScanTimeMap > 300000L) {
                            ToastUtils.show("请检查当前设备是否关机！");
                        }else {
                            // The result is boxed. A null counts as no tip needed and goes
                            // straight to binding; only true leads to the in-app update check.
                            Boolean isNeedTip = DeviceTemperatureManager.getDeviceFirmwareVersionNeedTip(deviceMac);
                            // True when this MAC matches the device last updated through
                            // FirmwareUpdateSingleDeviceActivity, which lets a device flagged for
                            // a firmware tip bind anyway.
                            boolean hasUpdateInApp = (deviceMac != null && deviceMac.equals(FirmwareUpdateSingleDeviceActivity.getUpdateCompletedMac()));
                            LogUtils.i("20220830","ViewHolder()：onClick："+deviceMac + ";position："+position+";isNeedTip:"+isNeedTip);
                            if(isNeedTip != null && isNeedTip){
                                //检查是不在当前app中升级过
                                //如果是在当前app中升级过立即绑定设备
                                if(hasUpdateInApp){
                                    // The stored user id is sent as text, so 42 becomes "42".
                                    long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
                                    processGetBoundDeviceAmount(userId + "",deviceMac,iv_select,position);
                                }else {
                                    AppApplication.showSingleDeviceFirmwareUpdateTipDialog(deviceMac);
                                }
                            }else {
                                long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
                                processGetBoundDeviceAmount(userId + "",deviceMac,iv_select,position);
                            }

                        }
                    } else {
                        ToastUtils.show("请勿连续点击！");
                    }
                }
            });
            // Every view's visibility and listener is set in both branches because holders are
            // recycled. Bound rows show the selection icon, the nickname and a connected button
            // that only repeats the toast. Unbound rows hide those and show the connect button.
            if (bean.isBound()) {
                iv_select.setVisibility(View.VISIBLE);
                tv_devicebind_btscan_name.setVisibility(View.VISIBLE);
                // The nickname is looked up by the delimiter-free MAC and shown with a leading
                // space inside parentheses, e.g. " (Lab)".
                String name = BindingDeviceModelImpl.getInstance().getNickname(MacAddrUtils.macAddrRemoveDelimiter(bean.getMac()));
                tv_devicebind_btscan_name.setText(" (" + name + ")");
                btnConnect.setVisibility(View.GONE);
                btnConnected.setVisibility(View.VISIBLE);
                btnConnected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show("已绑定！");
                    }
                });
            } else {
                iv_select.setVisibility(View.INVISIBLE);
                tv_devicebind_btscan_name.setVisibility(View.GONE);
                btnConnect.setVisibility(View.VISIBLE);
                btnConnected.setVisibility(View.GONE);
                btnConnect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same debounce, freshness and firmware sequence as the row
                        // listener, and shares lastClick with it.
                        if (System.currentTimeMillis() - lastClick > 1000) {
                            lastClick = System.currentTimeMillis();
                            String deviceMac = MacAddrUtils.macAddrRemoveDelimiter(bean.getMac()) ;
                            LogUtils.i("20220830","ViewHolder()：onClick："+deviceMac + ";position："+position);
                            long lastScanTimeMap = DeviceTemperatureManager.getLastDeviceBleScanTimeMap(deviceMac);
                            if (System.currentTimeMillis() - lastScanTimeMap > 300000L) {
                                ToastUtils.show("请检查当前设备是否关机！");
                            }else {
                                Boolean isNeedTip = DeviceTemperatureManager.getDeviceFirmwareVersionNeedTip(deviceMac);
                                boolean hasUpdateInApp = (deviceMac != null && deviceMac.equals(FirmwareUpdateSingleDeviceActivity.getUpdateCompletedMac()));
                                LogUtils.i("20220830","ViewHolder()：onClick："+deviceMac + ";position："+position+";isNeedTip:"+isNeedTip);
                                if(isNeedTip != null && isNeedTip){
                                    //检查是不在当前app中升级过
                                    //如果是在当前app中升级过立即绑定设备
                                    if(hasUpdateInApp){
                                        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
                                        processGetBoundDeviceAmount(userId + "",deviceMac,iv_select,position);
                                    }else {
                                        AppApplication.showSingleDeviceFirmwareUpdateTipDialog(deviceMac);
                                    }
                                }else {
                                    long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
                                    processGetBoundDeviceAmount(userId + "",deviceMac,iv_select,position);
                                }

                            }
                        } else {
                            ToastUtils.show("请勿连续点击！");
                        }
                    }
                });
            }


        }
    }

    /**
     * 查询当前账号下可用已经绑定的设备数量，3个以内有效
     *
     */
    private void processGetBoundDeviceAmount(String userId, String deviceMac,ImageView imageView,int position) {
        //查询当前账号下可用已经绑定的设备数量，3个以内有效
        DeviceTempUserDeviceAddApi.DataBean dataBean = new DeviceTempUserDeviceAddApi.DataBean();
        dataBean.setDeviceMac(deviceMac);
        // The list query carries only a timestamp, the user id and user type 1. The size of the
        // returned data list is taken as the number of devices already bound to the account.
        CollectorUserDeviceListApi api = new CollectorUserDeviceListApi()
                .setTimestamp(System.currentTimeMillis())
                .setUserId(userId + "")
                .setUserType(1);


        // This request is tied to the application-wide lifecycle from AppApplication rather than
        // to the current activity.
        PostRequest eventConfigRequest = EasyHttp.post(AppApplication.getApplicationLifecycle());
        eventConfigRequest.api(api)
                .request(new HttpCallback<CollectorUserDeviceListApi.ResponseDataBean>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                }) {
                    @Override
                    public void onSucceed(CollectorUserDeviceListApi.ResponseDataBean bean) {
                        super.onSucceed(bean);
                        // REQUEST_SUCCESS passes the count on to processBindDeviceRequest. Codes
                        // 1001 and 1005 both log out, and any other code shows the server's
                        // message.
                        if (bean.getCode() == RequestServer.REQUEST_SUCCESS) {
                            //查询成功
                            int amount = bean.getData().size();
                            //最多用户绑定3个设备
                            processBindDeviceRequest(userId, deviceMac, amount,imageView,position);
                        } else if (bean.getCode() == 1001) {
                            //Token失效，重新登陆
                            processLogout();

                        }else if (bean.getCode() == 1005) {
                            //无法查询用户信息或用户尚未登陆成功
                            processLogout();
                        } else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed query shows a generic network error and makes no bind attempt.
                        // Unlike the bind request, no DeviceBindMessageEvent is posted on this
                        // path.
                        ToastUtils.show(R.string.http_network_error);
                    }
                });
    }

    /**
     * Clears the auto-login flag, the stored tokens and the two default request headers, so the
     * relaunched process holds no saved credentials. Any exception is swallowed, and System.exit
     * is then skipped.
     */
    private void processLogout() {
        try {
            MMKVManager.getInstance().getmLoginDataMMKV().encode("MMKV_LoginData_IsAutoLogin", false);
            ArgsManager.getInstance().setReLoginFisrtUse(true);
            MMKVManager.getInstance().setAccessToken("");
            MMKVManager.getInstance().setRefreshToken("");
            EasyConfig.getInstance().removeHeader("accessToken");
            EasyConfig.getInstance().removeHeader("refreshToken");
            // The launch activity is started before System.exit ends the current process, so the
            // app comes back up fresh.
            restartApplication();
            System.exit(0);//在Java中用来完全退出一个应用程序的，它的作用是终止当前正在运行的Java虚拟机
        } catch (Exception e) {}
    }

    /**
     * 重启应用
     */
    private void restartApplication() {
        // getLaunchIntentForPackage returns null when the package has no launch activity. In that
        // case addFlags throws, processLogout's catch absorbs it, and the exit never happens.
        final Intent intent = AppApplication.getApplication().getPackageManager().getLaunchIntentForPackage("com.solderia.rebox");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }

    /**
     * 绑定设备
     */
    private void processBindDeviceRequest(String userId, String deviceMac, int amount,ImageView imageView,int position) {
        //超过绑定数量
        if (amount >= 3) {
            // At three or more bound devices no request is sent. For example, 2 proceeds to the
            // add request while 3 opens this dialog. The cancel icon only dismisses it, and OK
            // opens the manager activity.
            bindOverDialog = new BaseDialog.Builder<>(getContext())
                    .setContentView(R.layout.devicebind_device_add_fail_overmuch_dialog)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, v) -> {
                        dialog.dismiss();
                    })
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, v) -> {
                        toDeviceBindMangerActivity();
                    });
            bindOverDialog.show();
        } else {
            //提交绑定请求
            DeviceTempUserDeviceAddApi.DataBean dataBean = new DeviceTempUserDeviceAddApi.DataBean();
            dataBean.setDeviceMac(deviceMac);
            // The add request sends the delimiter-free MAC inside its data bean, along with a new
            // timestamp, the user id and user type 1.
            DeviceTempUserDeviceAddApi api = new DeviceTempUserDeviceAddApi()
                    .setData(dataBean)
                    .setTimestamp(System.currentTimeMillis())
                    .setUserId(userId + "")
                    .setUserType(1);
            Log.e("bindingDeviceModel12", "onSucceed" + new Gson().toJson(api));
            // getContext is cast to AppActivity for both the request lifecycle and the callback,
            // so this adapter must be created with an AppActivity context or the cast throws
            // ClassCastException.
            PostRequest eventConfigRequest = EasyHttp.post(((AppActivity) getContext()));
            eventConfigRequest.api(api)
                    .request(new HttpCallback<CollectorEventAddApi.ResponseDataBean>(((AppActivity) getContext())) {
                        @Override
                        public void onSucceed(CollectorEventAddApi.ResponseDataBean result) {
                            super.onSucceed(result);
                            Log.e("bindingDeviceModel12", "bindingDeviceModel " + new Gson().toJson(result));
                            int bindErrCode = result.getCode();
                            if (bindErrCode == RequestServer.REQUEST_SUCCESS) {
                                // The event's boolean is true whenever the server answered, for
                                // success and error codes alike, and false only in onFail.
                                // Subscribers tell success apart by the result's code.
                                DeviceBindMessageEvent deviceBindMessageEvent = new DeviceBindMessageEvent(position,true,deviceMac,result);
                                EventBus.getDefault().post(deviceBindMessageEvent);

                                // The local updates are wrapped so that any exception is reported
                                // through CrashReport and does not stop the refresh calls that
                                // follow.
                                try{
                                    // Marks the bean at the tapped position as bound and shows the
                                    // selection icon captured at tap time directly, without
                                    // waiting for a rebind.
                                    getItem(position).setBound(true);
                                    imageView.setVisibility(View.VISIBLE);
                                    // Scans the application's binding list for this MAC. The MAC
                                    // is appended and registered with
                                    // putOriginalIsLockDeviceMacValue only if it is absent, so
                                    // binding one device twice leaves a single entry.
                                    boolean isContains = false;
                                    List<String>  bindindDevices = AppApplication.getAppApplication().getBindingDevices();
                                    for(String bdMac : bindindDevices){
                                        if(bdMac != null && bdMac.equals(deviceMac)){
                                            isContains = true;
                                        }
                                    }
                                    if(!isContains){
                                        AppApplication.getAppApplication().getBindingDevices().add(deviceMac);
                                        DeviceTemperatureManager.putOriginalIsLockDeviceMacValue(deviceMac);
                                    }

                                }catch (Exception e){
                                    CrashReport.postCatchedException(e);
                                }
                                //刷新设备绑定列表数据
                                DeviceBindMangerActivity.refreshBindingDeviceModel(((AppActivity) getContext()),((AppActivity) getContext()));
                                // Sets static flags that mark the member adapters of the two home
                                // temperature fragments for update.
                                HomeTemperatureContinuedDevicesFragment.setNeedUpdateTestMenberAdpter(true);
                                HomeTemperatureContinuedFragment.setNeedUpdateTestMenberAdpter(true);
                            } else {
                                DeviceBindMessageEvent deviceBindMessageEvent = new DeviceBindMessageEvent(position,true,deviceMac,result);
                                EventBus.getDefault().post(deviceBindMessageEvent);
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // A transport failure sends false with a null result, so subscribers
                            // must not read the result when the flag is false.
                            DeviceBindMessageEvent deviceBindMessageEvent = new DeviceBindMessageEvent(position,false,deviceMac,null);
                            EventBus.getDefault().post(deviceBindMessageEvent);
                        }
                    });
        }
    }

    /**
     * Dismisses the stored over-limit dialog if one was built, then opens DeviceBindMangerActivity
     * from the adapter's context.
     */
    private void toDeviceBindMangerActivity() {
        if (bindOverDialog != null) {
            bindOverDialog.dismiss();
        }
        Intent intent = new Intent(getContext(), DeviceBindMangerActivity.class);
        getContext().startActivity(intent);
    }


    /**
     * Row model for the scan list. mac is kept as scanned and stripped of delimiters only where it
     * is used as a key. isBound drives how the row looks and is set to true locally after a
     * successful bind.
     */
    public static final class Bean {
        private String mac;
        private boolean isBound;
        private boolean oldFirmwareFormat;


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
            return oldFirmwareFormat;
        }

        public void setOldFirmwareFormat(boolean oldFirmwareFormat) {
            this.oldFirmwareFormat = oldFirmwareFormat;
        }
    }

}
