/*
 * Binds a device to the logged-in account from a serial code the user types. A commit click checks
 * the code's format and finds the MAC last matched to it in a BLE scan, which must be recent. It
 * then asks the server for the user's device list; the list size decides between a limit dialog
 * and the add request. A successful add shows a success dialog that a Handler closes after three
 * seconds, records the MAC in the application's binding set and flags both home device lists to
 * rebuild. A failed add shows the server's message, and the back button and back key both return
 * to the main temperature screen.
 */
package com.solderia.rebox.module.preview.devicebind.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.util.PhoneFormatCheckUtils;
import com.solderia.rebox.managers.DeviceStateMananer;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.managers.alarm.DBAlarmUtils;
import com.solderia.rebox.module.mainpage.ui.activity.TemperatureMainActivity;
import com.solderia.rebox.module.personalcenter.ui.activity.FirmwareUpdateSingleDeviceActivity;
import com.solderia.rebox.module.preview.devicebind.http.api.CollectorUserDeviceListApi;
import com.solderia.rebox.module.preview.devicebind.http.api.DeviceTempUserDeviceAddApi;
import com.solderia.rebox.module.preview.devicebind.ui.activity.DeviceBindMangerActivity;
import com.solderia.rebox.module.temperaturemeasure.ui.fragment.HomeTemperatureContinuedDevicesFragment;
import com.solderia.rebox.module.temperaturemeasure.ui.fragment.HomeTemperatureContinuedFragment;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Iterator;

public class DeviceBindAddSnFragment extends AppFragment {
    private ImageView iv_devicebind_back;
    private Button btn_commit;
    private EditText tv_device_sn;
    private ImageView iv_del_input;
    /**
     * The dialog builders are kept as fields so onStop, the close handlers and the delayed task
     * can dismiss whichever dialog is open.
     */
    private BaseDialog.Builder bindOverDialog;
    private BaseDialog.Builder bindSuccessDialog;
    private BaseDialog.Builder bindFailDialog;
    /**
     * Bound to the looper of the thread that creates the fragment; it runs the delayed close of
     * the success dialog.
     */
    Handler handler = new Handler();
    @Override
    protected int getLayoutId() {
        return R.layout.devicebind_add_sn_fragment;
    }

    @Override
    protected void initView() {
        iv_devicebind_back = findViewById(R.id.iv_devicebind_back);
        btn_commit = findViewById(R.id.btn_commit);
        tv_device_sn = findViewById(R.id.tv_device_sn);
        iv_del_input = findViewById(R.id.iv_del_input);


        // All three views share the one onClick below, which dispatches on the view id.
        setOnClickListener(iv_devicebind_back,btn_commit,iv_del_input);

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.iv_devicebind_back){

            startActivity(TemperatureMainActivity.class);

            finish();
        }else if(v.getId() == R.id.btn_commit){
            // The field text is passed on unchanged as the serial code for the format check, the
            // MAC lookup and the add request.
            String trim = tv_device_sn.getText().toString();

            if(PhoneFormatCheckUtils.isDeviceSN(trim)) {

                // A null result means no scanned device has been matched to this code, so nothing
                // is requested.
                String nowConnectedDeviceMac = DeviceTemperatureManager.getLastDeviceBleScanTimeDeviceMac(trim);

                if(nowConnectedDeviceMac == null){
                    ToastUtils.show("请检查当前设备是否关机！");
                    return;
                }else{
                    long lastScanTime = DeviceTemperatureManager.getLastDeviceBleScanTimeMap(nowConnectedDeviceMac);
                    // Device not seen by a BLE scan within the last minute
                    if(System.currentTimeMillis()-lastScanTime > 60000){
                        ToastUtils.show("请检查当前设备是否关机！");
                        return;
                    }
                }
                Boolean needTip = DeviceTemperatureManager.getDeviceFirmwareVersionNeedTip(nowConnectedDeviceMac);
                if(nowConnectedDeviceMac != null && nowConnectedDeviceMac.equals(FirmwareUpdateSingleDeviceActivity.getUpdateCompletedMac())){
                }
                if(needTip!= null && needTip == true){

                    // The user id is read from the login MMKV store as a long and sent as a
                    // string; the bound-count request always runs before any add request.
                    processGetBoundDeviceAmount(MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId")+"",trim,nowConnectedDeviceMac);
                }else{
                    processGetBoundDeviceAmount(MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId")+"",trim,nowConnectedDeviceMac);
                }

            }else{
                // A code that fails the format check only shows an error toast.
                ToastUtils.show("MAC码格式错误！");

            }

        }else if(v.getId() == R.id.iv_del_input){
            // The clear icon empties the input field.
            tv_device_sn.setText("");
        }


    }
    /**
     * Closes the limit dialog before the management screen starts so it does not stay over the old
     * screen.
     */
    private void toDeviceBindMangerActivity(){
        if(bindOverDialog!= null)bindOverDialog.dismiss();
        Intent intent1 = new Intent(getContext(), DeviceBindMangerActivity.class);
        getContext().startActivity(intent1);
    }
    /**
     * Size is the number of devices the server already lists for the user, so size 3 shows the
     * limit dialog while size 2 sends the add request.
     */
    public void processBindDeviceRequest(String userId,String snCode,int size,String scanMac){
        // At most 3 devices may be bound
        if(size >= 3 ){

            // In the limit dialog, cancel only closes it, while OK closes it and opens the device
            // management screen.
            bindOverDialog =    new BaseDialog.Builder(getContext())
                    // 设置 dialog 布局
                    .setContentView(R.layout.devicebind_device_add_fail_overmuch_dialog)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    // 设置 dialog 中的控件事件
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> dialog.dismiss())
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                        toDeviceBindMangerActivity();
                    })
            ;

            bindOverDialog.show();

        }else{


            // The body carries only the serial code; the user id, timestamp and user type 1 go on
            // the request itself, matching the list request.
            DeviceTempUserDeviceAddApi.DataBean dataBean = new DeviceTempUserDeviceAddApi.DataBean();
            dataBean.setDeviceSn(snCode);


            EasyHttp.post(this)
                    .api(new DeviceTempUserDeviceAddApi()
                            .setData(dataBean)
                            .setTimestamp(System.currentTimeMillis())
                            .setUserId(""+userId)
                            .setUserType(1))
                    .request(new HttpCallback<DeviceTempUserDeviceAddApi.ResponseDataBean>((AppActivity) getContext()) {
                        @Override
                        public void onSucceed(DeviceTempUserDeviceAddApi.ResponseDataBean result) {
                            super.onSucceed(result);
                            // These run only when the server reports a successful bind.
                            // Local alarm records and cached state for this MAC are then cleared.
                            if(result.getCode() == RequestServer.REQUEST_SUCCESS) {
                                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_SUCCESS_BOUND_TEMP.getKey(),"1"));
                                DBAlarmUtils.deleteDevice(scanMac);
                                DeviceStateMananer.getInstance().removeKey(scanMac);
                            }
                            // The response is passed on whatever its code, since
                            // processDeviceAddResponse picks the success or fail dialog from it.
                            processDeviceAddResponse(result,scanMac);

                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);

                            // A transport failure only shows a toast; no dialog opens and no local
                            // state changes.
                            ToastUtils.show(getString(R.string.http_network_error));

                        }
                    });




        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen resets the input and closes any open success or fail dialog so none
        // remains when the fragment returns.
        tv_device_sn.setText("");
        if(bindSuccessDialog!= null)bindSuccessDialog.dismiss();
        if(bindFailDialog!=null  ) bindFailDialog.dismiss();
        handler.removeCallbacks(null);
    }
    /**
     * Close handler of the success dialog; after it runs, the delayed task sees the dialog is not
     * showing and does not navigate.
     */
    private void cancleSuccessDialog(){
        if(bindSuccessDialog!= null) {
            bindSuccessDialog.dismiss();
            handler.removeCallbacks(null);
        }
    }
    private void processDeviceAddResponse(DeviceTempUserDeviceAddApi.ResponseDataBean result,String scanMac){

        if(result.getCode() == RequestServer.REQUEST_SUCCESS){

            bindSuccessDialog =    new BaseDialog.Builder(getAttachActivity())
                    // 设置 dialog 布局
                    .setContentView(R.layout.devicebind_device_add_success_dialog)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    // 设置 dialog 中的控件事件
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                        cancleSuccessDialog();

                    })
            ;

            bindSuccessDialog.show();

            // After 3000 ms the input is cleared. Only if the success dialog is still showing is
            // it dismissed and the main screen started, so a user who closed it earlier stays on
            // this screen.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_device_sn.setText("");

                    if(bindSuccessDialog!= null && bindSuccessDialog.isShowing()) {
                        bindSuccessDialog.dismiss();
                        startActivity(TemperatureMainActivity.class);
                    }
                }
            },3000);
            try {
                // The scan checks whether the MAC is already in the application's binding set.
                // Adding it only when absent keeps one entry per MAC, so the tracked count
                // reflects distinct devices; for example, one stored MAC plus a new one reports 2.
                boolean found = false;
                Iterator<String> iterator = AppApplication.getAppApplication().getBindingDevices().iterator();
                while (iterator.hasNext()){
                    String next = iterator.next();
                    if(next != null && next.equals(scanMac)) found = true;


                }
                if(!found){
                    AppApplication.getAppApplication().getBindingDevices().add(scanMac);

                    String deviceMacs = AppApplication.getAppApplication().getBindingDevices().size()+"";
                    TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MULTIPLE_TEMP_DEVICE_USE.getKey(),deviceMacs));
                    DeviceTemperatureManager.putOriginalIsLockDeviceMacValue(scanMac);
                }
            } catch (Exception e) {
                // Any exception here is reported to the crash service and not rethrown, so the
                // refresh steps below still run.
                CrashReport.postCatchedException(e);
            }

            // Refreshes the bound-device model and marks both home temperature fragments to
            // rebuild their member adapters on their next update.
            DeviceBindMangerActivity.refreshBindingDeviceModel((AppActivity) getContext(),(AppActivity) getContext());
            HomeTemperatureContinuedDevicesFragment.setNeedUpdateTestMenberAdpter(true);
            HomeTemperatureContinuedFragment.setNeedUpdateTestMenberAdpter(true);
        }else{
            bindFailDialog =    new BaseDialog.Builder(getAttachActivity())
                    // 设置 dialog 布局
                    .setContentView(R.layout.devicebind_device_add_fail_dialog)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    // 设置 dialog 中的控件事件
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> dialog.dismiss())
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> dialog.dismiss())
            ;

            // The server message replaces the layout's default text only when it is non-null and
            // non-empty.
            if(result != null && result.getMsg() != null && !"".equals(result.getMsg())){
                TextView tv_content = (TextView) bindFailDialog.findViewById(R.id.tv_content);
                tv_content.setText(result.getMsg());
            }
            bindFailDialog.show();
        }
    }
    /**
     * Fetches the user's device list; the size of its data list is the bound count that
     * processBindDeviceRequest checks against the limit.
     */
    private void processGetBoundDeviceAmount(String userId, String diveceSn, String deviceMac){


        EasyHttp.post(this)
                .api(new CollectorUserDeviceListApi()
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(""+userId)
                        .setUserType(1))
                .request(new HttpCallback<CollectorUserDeviceListApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(CollectorUserDeviceListApi.ResponseDataBean result) {
                        super.onSucceed(result);



                        if(result.getCode() == RequestServer.REQUEST_SUCCESS) {


                            int size = result.getData().size();
                            // The original serial code and scanned MAC are carried through so the
                            // add request and local cleanup act on the same device.
                            processBindDeviceRequest(userId,diveceSn,size,deviceMac);

                        }else{
                            // A non-success code shows the server message, and no add request is
                            // sent.
                            ToastUtils.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                        // A network failure here stops the flow with a toast, before any add
                        // request.
                        ToastUtils.show(R.string.http_network_error);

                    }
                });



    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {


        // The back key is handled like the back button, and returning true consumes the event so
        // the default back handling does not also run.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){

            startActivity(TemperatureMainActivity.class);

            finish();
            return true;
        }


        return super.dispatchKeyEvent(event);
    }
}
