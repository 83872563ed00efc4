/*
 * Lets a signed-in user bind a thermometer by scanning its code, either with an embedded camera
 * preview or with a separate ML Kit scan page; both feed the scanned text into
 * successGetScanResult. That method drops repeats and scans made while a result dialog is open,
 * then checks the code's prefix. For one prefix it also checks recent Bluetooth sightings and
 * firmware state before asking the server how many devices the user already has.
 * processGetBoundDeviceAmount passes that count to processBindDeviceRequest, which shows a limit
 * dialog or posts the bind request. The bind reply goes to processDeviceAddRespone, which seeds
 * local caches, shows a result dialog and navigates away. The isHaveCode flag, the last scan time
 * and the three dialog builders are shared state that gate new scans while one is being handled.
 */
package com.solderia.rebox.module.preview.devicebind.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.dialog.PermissionDialog;
import com.solderia.rebox.common.eventbusmessageevents.DeviceCountMessageEvent;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.ui.dialog.MessageDialog;
import com.solderia.rebox.common.utils.EventAllUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.common.utils.TempAccelerateUtil;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.DevicePreloadManager;
import com.solderia.rebox.managers.DeviceStateMananer;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.model.MaxTempBean;
import com.solderia.rebox.module.mainpage.ui.activity.TemperatureMainActivity;
import com.solderia.rebox.module.personalcenter.ui.activity.FirmwareUpdateSingleDeviceActivity;
import com.solderia.rebox.module.preview.devicebind.http.api.CollectorUserDeviceListApi;
import com.solderia.rebox.module.preview.devicebind.http.api.DeviceTempUserDeviceAddApi;
import com.solderia.rebox.module.preview.devicebind.ui.activity.DeviceBindMangerActivity;
import com.solderia.rebox.module.temperaturemeasure.ui.fragment.HomeTemperatureContinuedDevicesFragment;
import com.solderia.rebox.module.temperaturemeasure.ui.fragment.HomeTemperatureContinuedFragment;
import com.google.zxing.Result;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.king.zxing.CameraScan;
import com.king.zxing.DefaultCameraScan;
import com.king.zxing.ViewfinderView;
import com.king.zxing.util.LogUtils;
import com.maning.mlkitscanner.scan.MNScanManager;
import com.maning.mlkitscanner.scan.callback.MNCustomViewBindCallback;
import com.maning.mlkitscanner.scan.callback.act.MNScanCallback;
import com.maning.mlkitscanner.scan.model.MNScanConfig;
import com.brinerex.ap.refresh_ble_sdk.utils.PermissionCheckUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 设备绑定 - 扫码添加
 */
public class DeviceBindAddScanFragment extends AppFragment<AppActivity> implements CameraScan.OnScanResultCallback {

    /**
     * Embedded scanner drawn on previewView. initCameraScan builds a new one on every onResume,
     * and onPause and onDestroyView release it, so it only runs while the fragment is resumed.
     */
    private CameraScan mCameraScan;

    /**
     * Builders for the fail, limit and success dialogs. While any of them is showing,
     * successGetScanResult ignores new codes. Each one is replaced by a new builder every time its
     * dialog is shown.
     */
    private BaseDialog.Builder bindFailDialog;
    private BaseDialog.Builder bindOverDialog;
    private BaseDialog.Builder bindSuccessDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.devicebind_add_scan_fragment;
    }

    protected View ivFlashlight;
    protected View ivTosacn;
    protected PreviewView previewView;
    protected ViewfinderView viewfinderView;

    private ImageView iv_devicebind_back;
    boolean isRequesting = false;
    /**
     * True from the moment a code is accepted until its handling ends in a toast, a dialog or a
     * network reply; while it is true, further scan results are dropped. onResume clears it, which
     * also covers the firmware-upgrade redirect, a path that leaves it set.
     */
    boolean isHaveCode = false;
    /**
     * Wall-clock milliseconds of the last code that passed the one-second debounce in
     * successGetScanResult. It starts at zero, so the first scan always passes.
     */
    long lastSuccessScanTime = 0;
    /**
     * Bound to the looper of the thread that constructs the fragment. Used to close the success
     * dialog after a delay.
     */
    Handler handler = new Handler();

    @Override
    protected void initView() {
        iv_devicebind_back = findViewById(R.id.iv_devicebind_back);
        previewView = findViewById(R.id.previewView);
        viewfinderView = findViewById(R.id.viewfinderView);
        ivFlashlight = findViewById(R.id.ivFlashlight);
        ivTosacn = findViewById(R.id.iv_tosacn);
        // Only the back icon and the scan-page icon get click handling, and both are routed
        // through onClick below.
        setOnClickListener(iv_devicebind_back, ivTosacn);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Back closes the host. The scan icon opens the full-screen ML Kit scanner instead of the
        // embedded preview.
        if (v.equals(iv_devicebind_back)) {
            finish();
        } else if (v == ivTosacn) {
            toMNMLKitScanner();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(null);

    }

    /**
     * 初始化CameraScan
     */
    public void initCameraScan() {
        // The fragment serves as lifecycle owner and previewView as the surface. Each decode beeps
        // and is delivered to this fragment's onScanResultCallback.
        mCameraScan = new DefaultCameraScan(this, previewView);
        mCameraScan.setOnScanResultCallback(this);
        mCameraScan.setPlayBeep(true);
    }

    /**
     * 启动相机预览
     */
    public void startCamera() {
        // Starting the camera goes through showPermissionDialog, which explains the permission
        // first when it is missing.
        showPermissionDialog();
    }

    private void openCamera() {
        if (mCameraScan != null) {
            // When the permission is already held the preview starts at once. Otherwise the system
            // request is made, and its grant callback only shows a toast; it does not start the
            // preview itself.
            boolean cameraGranted = XXPermissions.isGranted(getActivity(), Permission.CAMERA);
            if (cameraGranted) {
                mCameraScan.startCamera();
            } else {
                LogUtils.d("checkPermissionResult != PERMISSION_GRANTED");
                XXPermissions.with(getActivity())
                        // 申请单个权限
                        .permission(Permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    toast("成功授权摄像头扫码权限");
                                } else {
                                    toast("获取部分权限成功，但部分权限未正常授予");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // A permanent denial opens the app's system permission settings
                                // for the denied permissions, so the user can grant the camera
                                // there.
                                if (never) {
                                    toast("被永久拒绝摄像头扫码权限，请手动授予摄像头扫码权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面

                                    XXPermissions.startPermissionActivity(getActivity(), permissions);
                                } else {
                                    toast("获取摄像头扫码权限失败");
                                }
                            }
                        });
            }
        }
    }

    private void showPermissionDialog() {
        // Without the camera permission, an explanation dialog comes first and openCamera runs
        // only on confirm; cancel just closes the dialog and leaves the preview off. With the
        // permission held, openCamera runs directly.
        boolean checkPermission = PermissionCheckUtil.checkPermission(getActivity(), Manifest.permission.CAMERA);
        if (!checkPermission) {
            PermissionDialog.showPhotographPermissionContentDialog(getActivity(), new MessageDialog.OnListener() {
                @Override
                public void onConfirm(BaseDialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    openCamera();
                }

                @Override
                public void onCancel(BaseDialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            openCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restarts the embedded preview when this result code arrives and the camera permission is
        // now held.
        if (resultCode == 1025) {
            boolean cameraGranted = XXPermissions.isGranted(getActivity(), Permission.CAMERA);
            if (cameraGranted) {
                mCameraScan.startCamera();
            } else {
                LogUtils.d("checkPermissionResult != PERMISSION_GRANTED");
                XXPermissions.with(getActivity())
                        // 申请单个权限
                        .permission(Permission.CAMERA);
            }
        }
    }

    /**
     * 释放相机
     */
    private void releaseCamera() {
        // The null check lets onPause or onDestroyView run before initCameraScan has built a
        // scanner.
        if (mCameraScan != null) {
            mCameraScan.release();
        }
    }

    /**
     * 处理扫描结果
     */
    private void processScanResultCallback(String result) {
        if (bindFailDialog != null) {
            boolean showing = bindFailDialog.isShowing();
        }
        if (bindSuccessDialog != null) {
            boolean showing = bindSuccessDialog.isShowing();
        }
        if (bindOverDialog != null) {
            boolean showing = bindOverDialog.isShowing();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing isHaveCode here reopens scanning each time the page comes back to the front,
        // including after the firmware upgrade page. The scanner is then rebuilt and started,
        // subject to the camera permission.
        isHaveCode = false;
        initCameraScan();
        startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause frees the camera while another page, such as the ML Kit scanner or
        // the firmware upgrade page, is in front.
        releaseCamera();
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // Decoded text goes through the same filter as results from the ML Kit page.
        // successGetScanResult returns true on every path, and that value is handed back to
        // CameraScan.
        return successGetScanResult(result.getText());
    }

    private boolean successGetScanResult(String result) {
        // Drops the scan while a previous code is still being handled or any result dialog is
        // open, so one code leads to at most one bind attempt at a time.
        if (isHaveCode) {
            return true;
        }
        if (bindOverDialog != null && bindOverDialog.isShowing()) {
            return true;
        }
        if (bindFailDialog != null && bindFailDialog.isShowing()) {
            return true;
        }
        if (bindSuccessDialog != null && bindSuccessDialog.isShowing()) {
            return true;
        }
        long curr = System.currentTimeMillis();
        long elapsed = curr - lastSuccessScanTime;
        // Debounce example: with the last accepted scan at 5000 ms, a scan at 5600 ms has elapsed
        // 600 and is dropped. A scan at 6200 ms has elapsed 1200, passes and becomes the new last
        // time.
        if (elapsed < 1000) {
            return true;
        } else {
            lastSuccessScanTime = System.currentTimeMillis();
        }


        // Set before the checks so that further decodes are ignored. Each branch that ends without
        // a network call or a page change clears it again.
        isHaveCode = true;
        //绑定前需要判断固件版本

        //设备超过100秒未被蓝牙扫描到则判定为关机，不允许绑定
        long lastDeviceBleScanTimeMap = DeviceTemperatureManager.getLastDeviceBleScanTimeMap(result);
        // A code starting with "001B10" must have been seen over Bluetooth within the last 100000
        // ms (1000 * 100). For example, last seen 120 s ago gives 120000 > 100000, so the user is
        // asked to check whether the device is off and scanning reopens. A 12-character code
        // starting with "A4C138" skips these checks, and any other code is rejected with a toast.
        if (result != null && result.startsWith("001B10")) {
            if (System.currentTimeMillis() - lastDeviceBleScanTimeMap > 1000 * 100) {
                ToastUtils.show("请检查当前设备是否关机！");
                isHaveCode = false;
            } else {
                //需要固件升级时，刚升级完成的设备允许直接绑定
                Boolean needTip = DeviceTemperatureManager.getDeviceFirmwareVersionNeedTip(result);
                // True when this code equals the MAC that the single-device upgrade page reports
                // as just completed. That lets a device still flagged for a firmware tip be bound
                // right after its upgrade.
                boolean isUpgradeRelevance = false;
                if (result != null && result.equals(FirmwareUpdateSingleDeviceActivity.getUpdateCompletedMac())) {
                    isUpgradeRelevance = true;
                }
                // A null tip flag counts as no upgrade needed. A flagged device that was not just
                // upgraded is sent to the upgrade page with the code as "deviceMac", and
                // isHaveCode stays set until onResume.
                if (needTip != null && needTip) {
                    if (isUpgradeRelevance) {
                        // The user id is read as a long from the login MMKV store and passed on as
                        // text.
                        processGetBoundDeviceAmount("" + MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId"), result);
                    } else {
                        //跳转到固件升级页面
                        ToastUtils.show("体温计需要固件升级！");
                        Intent intent = new Intent();
                        intent.setClass(getAttachActivity().getContext(), FirmwareUpdateSingleDeviceActivity.class);
                        intent.putExtra("deviceMac", result);
                        getAttachActivity().startActivity(intent);
                    }
                } else {
                    //不需要升级时，先获取已绑定设备数量，再决定继续绑定还是弹窗
                    processGetBoundDeviceAmount("" + MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId"), result);
                }
            }

        } else if (result != null && result.startsWith("A4C138")&&result.length() ==12) {
            //A4C138开头的12位设备码直接进入绑定流程
            processGetBoundDeviceAmount("" + MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId"), result);
        } else {
            //除以上结果，其余均不符合
            ToastUtils.show("设备码不符合，请扫体温计机身背后二维码！");
            isHaveCode = false;
        }
        // Returns true whether the code was accepted, dropped or rejected.
        return true;
    }


    /**
     * 处理设备绑定响应结果
     */

    private void processDeviceAddRespone(DeviceTempUserDeviceAddApi.ResponseDataBean data, String deviceMac) {
        // Clears isHaveCode before branching, so scanning can continue once the result dialog
        // closes.
        int code = data.getCode();
        isHaveCode = false;
        switch (code) {
            case RequestServer.REQUEST_SUCCESS:
                if (deviceMac != null) {
                    try {
                        float temperature = 0;
                        // Local caches are keyed by the MAC with delimiters added by MacAddrUtils,
                        // while the bind request and the tracking list use the raw scanned code.
                        String delimitedMac = MacAddrUtils.macAddrAddDelimiter(deviceMac);
                        // Copies the preload snapshot for this device into
                        // DeviceTemperatureManager: the temperature with its preload time, the raw
                        // and clamped battery, the RSSI, and a maximum temperature.
                        DevicePreloadManager.DevicePreloadData preload = DevicePreloadManager.getDevicePreloadMap(delimitedMac);
                        temperature = preload.getTemperature();
                        float acceleraete = TempAccelerateUtil.tempAccelerateAlgorithm(temperature, delimitedMac);
                        DeviceTemperatureManager.putTemperatureValue(delimitedMac, temperature, "REALTIME_SCAN_DATA-4", preload.getTime());

                        int batteryRemaining = preload.getBatteryRemaining();
                        DeviceTemperatureManager.putLastBatteryRemainingReality(delimitedMac, batteryRemaining);
                        com.solderia.rebox.common.utils.LogUtils.i("BatteryRemaining", "onBLEDeviceFound：" + batteryRemaining);
                        //电量记录，避免异常电量
                        if (batteryRemaining > 100) {
                            batteryRemaining = 100;
                        }
                        if (batteryRemaining <= 100 && batteryRemaining > 0) {
                            DeviceTemperatureManager.putBatteryValue(delimitedMac, batteryRemaining);
                        } else {
                            int lastBatteryRemaining = DeviceTemperatureManager.getLastBatteryRemainingValue(delimitedMac);
                        }

                        int rssi = preload.getRssi();
                        DeviceTemperatureManager.putLastRssiValue(delimitedMac, rssi);


                        //记录最高体温和对应时间戳
                        Float maxTemperatureValue = DeviceTemperatureManager.getMaxTemperature(delimitedMac);
                        // The accelerated temperature, not the raw one, is compared with the
                        // stored maximum; when it is higher it is saved with the current time.
                        if (acceleraete > maxTemperatureValue) {
                            MaxTempBean mtbean = new MaxTempBean(System.currentTimeMillis(), acceleraete);
                            DeviceTemperatureManager.putMaxTemperature(delimitedMac, mtbean);
                        }

                    } catch (Exception e) {
                        // Any exception while seeding the caches is reported through CrashReport,
                        // and the success dialog is still shown afterwards.
                        CrashReport.postCatchedException(e);
                    }
                }
                //绑定成功弹窗模式
                long dispatchTime = 2800;
                // The success dialog stays 2800 ms normally and 1000 ms in the guided manual flow
                // before the delayed task closes it.
                if (ArgsManager.getInstance().isToGuidanceManual()) {
                    dispatchTime = 1000;//精简为1秒自己自动消失
                }
                bindSuccessDialog = new BaseDialog.Builder<>(getAttachActivity())
                        .setContentView(R.layout.devicebind_device_add_success_dialog)
                        // 设置动画样式
                        .setAnimStyle(R.style.ScaleAnimStyle)
                        .setOnClickListener(R.id.iv_dialog_cancle, ((dialog, view) -> {
                            dialog.dismiss();
                        }));
                bindSuccessDialog.show();
                setFalseToIsRequesting();
                // The delayed task only acts if the dialog is still showing. If the user closed it
                // first with the cancel icon, nothing navigates and the scanner page stays open.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //关闭绑定成功弹窗
                        if (bindSuccessDialog != null && bindSuccessDialog.isShowing()) {
                            bindSuccessDialog.dismiss();

                            //引导流程中直接关闭，否则跳转到测量页面
                            if (ArgsManager.getInstance().isToGuidanceManual()) {
                                // The guided flow clears its flag and just closes; otherwise the
                                // measuring page opens before this page closes.
                                ArgsManager.getInstance().setToGuidanceManual(false);
                                finish();
                            } else {
                                //跳转到测量页面
                                startActivity(TemperatureMainActivity.class);
                                finish();
                            }
                        }
                    }
                }, dispatchTime);

                // The MAC is added to AppApplication's binding list only if it is absent. With two
                // MACs listed, a new third one is added and "3" is tracked. Only then are the lock
                // value, the bind check and a DeviceCountMessageEvent sent, so binding an already
                // listed MAC again sends none of them.
                try {
                    //埋点，判断当前绑定的设备是第几个
                    boolean isContains = false;
                    List<String> bindingDevices = AppApplication.getAppApplication().getBindingDevices();
                    for (String item : bindingDevices) {
                        if (item != null && item.equals(deviceMac)) {
                            isContains = true;
                        }
                    }
                    if (!isContains) {
                        AppApplication.getAppApplication().getBindingDevices().add(deviceMac);
                        TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MULTIPLE_TEMP_DEVICE_USE.getKey(),
                                AppApplication.getAppApplication().getBindingDevices().size() + ""));

                        DeviceTemperatureManager.putOriginalIsLockDeviceMacValue(deviceMac);
                        EventAllUtils.checkBindDeviceWithOutEvent(deviceMac);
                        EventBus.getDefault().post(new DeviceCountMessageEvent());
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
                // Flags both measuring fragments to rebuild their member adapters the next time
                // they check.
                HomeTemperatureContinuedDevicesFragment.setNeedUpdateTestMenberAdpter(true);
                HomeTemperatureContinuedFragment.setNeedUpdateTestMenberAdpter(true);

                //刷新设备绑定管理界面
                DeviceBindMangerActivity.refreshBindingDeviceModel(this, this);

                break;
            default:
                // Any code other than success shows the fail dialog, and both of its buttons just
                // dismiss it. The server message replaces the dialog's default text only when it
                // is non-empty.
                bindFailDialog = new BaseDialog.Builder<>(getAttachActivity())
                        .setContentView(R.layout.devicebind_device_add_fail_dialog)
                        // 设置动画样式
                        .setAnimStyle(R.style.ScaleAnimStyle)
                        .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                            dialog.dismiss();
                        })
                        .setOnClickListener(R.id.btn_dialog_custom_ok, ((dialog, view) -> {
                            dialog.dismiss();
                        }));
                if (data != null && data.getMsg() != null && !"".equals(data.getMsg())) {
                    ((TextView) bindFailDialog.findViewById(R.id.tv_content)).setText(data.getMsg());
                }
                bindFailDialog.show();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released again when the view is destroyed; releaseCamera tolerates a scanner that was
        // never built.
        releaseCamera();
    }

    /**
     * 获取绑定设备数量
     */
    private void processGetBoundDeviceAmount(String uid, String diveceMac) {
        // Lists the user's devices with user type 1 and takes the list size as the bound count. A
        // non-success code shows the server message and a network failure shows a generic error;
        // both reopen scanning.
        EasyHttp.post(DeviceBindAddScanFragment.this)
                .api(new CollectorUserDeviceListApi()
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId("" + uid).setUserType(1))
                .request(new HttpCallback<CollectorUserDeviceListApi.ResponseDataBean>(DeviceBindAddScanFragment.this) {

                    @Override
                    public void onSucceed(CollectorUserDeviceListApi.ResponseDataBean data) {
                        super.onSucceed(data);
                        if (data.getCode() == RequestServer.REQUEST_SUCCESS) {
                            int deviceAmount = data.getData().size();

                            isHaveCode = false;
                            DeviceBindAddScanFragment.this.processBindDeviceRequest(uid, diveceMac, deviceAmount);
                        } else {
                            ToastUtils.show(data.getMsg());
                            setFalseToIsRequesting();
                            isHaveCode = false;
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtils.show(R.string.http_network_error);
                        setFalseToIsRequesting();
                        isHaveCode = false;
                    }
                });
    }

    /**
     * 发送设备绑定请求
     */
    private void processBindDeviceRequest(String uid, String result, int boundDeviceAmount) {
        //执行绑定请求
        if (boundDeviceAmount >= 3) {
            // At three or more bound devices the limit dialog is shown and no request is sent,
            // while with two the bind goes ahead. The dialog's confirm button opens the device
            // management page.
            bindOverDialog = new BaseDialog.Builder<>(getAttachActivity())
                    .setContentView(R.layout.devicebind_device_add_fail_overmuch_dialog)
                    // 设置动画样式
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                        dialog.dismiss();
                    })
                    .setOnClickListener(R.id.btn_dialog_custom_ok, ((dialog, view) -> {
                        startActivity(DeviceBindMangerActivity.class);//此处需要跳转
                    }));
            bindOverDialog.show();
            setFalseToIsRequesting();
            isHaveCode = false;
            return;
        } else {
            //请求绑定
            DeviceTempUserDeviceAddApi.DataBean dataBean = new DeviceTempUserDeviceAddApi.DataBean();
            // The raw scanned code is sent as the device MAC, without the delimiters used for the
            // local caches.
            dataBean.setDeviceMac(result);

            // This request uses the host activity as lifecycle owner, unlike the device-list call,
            // which uses the fragment. Casting getContext() to AppActivity requires the fragment
            // to be hosted by an AppActivity.
            EasyHttp.post((AppActivity) getContext())
                    .api(new DeviceTempUserDeviceAddApi()
                            .setData(dataBean)
                            .setTimestamp(System.currentTimeMillis())
                            .setUserId("" + uid).setUserType(1))
                    .request(new HttpCallback<DeviceTempUserDeviceAddApi.ResponseDataBean>((AppActivity) getContext()) {
                        @Override
                        public void onSucceed(DeviceTempUserDeviceAddApi.ResponseDataBean data) {
                            super.onSucceed(data);
                            isHaveCode = false;
                            // Only a successful bind (code 1000) is tracked, drops the previous
                            // per-device state and resets the measurement start time to now, so a
                            // re-bound device starts a fresh session.
                            if (data.getCode() == RequestServer.REQUEST_SUCCESS) {
                                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(
                                        SystemBuriedPointEnum
                                                .TempTypeEnum
                                                .VIEW_SUCCESS_BOUND_TEMP
                                                .getKey(), 1 + ""
                                ));
                                DeviceStateMananer.getInstance().removeKey(result);
                                DeviceTemperatureManager.putDeviceTestStartTime(result, System.currentTimeMillis());
                            }
                            // Every reply, success or not, goes to processDeviceAddRespone, which
                            // shows the dialog and seeds the caches.
                            processDeviceAddRespone(data, result);
                            setFalseToIsRequesting();
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            isHaveCode = false;

                            ToastUtils.show(getString(R.string.http_network_error));
                            setFalseToIsRequesting();
                        }
                    });
        }
    }

    private void setFalseToIsRequesting() {
        isRequesting = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back-key event. In the guided manual flow it clears the flag and just
        // closes; otherwise it opens the measuring page first, the same exits as the success
        // dialog timer.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            //引导流程中直接关闭，否则跳转到测量页面
            if (ArgsManager.getInstance().isToGuidanceManual()) {
                ArgsManager.getInstance().setToGuidanceManual(false);
                finish();
            } else {
                //跳转到测量页面
                startActivity(TemperatureMainActivity.class);
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void toMNMLKitScanner() {
        // Opens the ML Kit scan page. Its result comes back through handlerResult rather than
        // through the embedded camera callback.
        MNScanManager.startScan(getAttachActivity(), getSXBDMNScanConfig(), new MNScanCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                handlerResult(resultCode, data);
            }
        });
    }

    private MNScanConfig getSXBDMNScanConfig() {
        // Vibration, beep and photo album are on, and scanning is limited to the frame. The
        // built-in light control is off, and the custom overlay below provides its own flashlight
        // toggle.
        return new MNScanConfig.Builder()
                //震动
                .isShowVibrate(true)
                //声音
                .isShowBeep(true)
                //相册
                .isShowPhotoAlbum(true)
                //手电筒
                .isShowLightController(false)
                //扫描提示窗
                .setScanHintText("将二维码/条码放入框中，即可自动扫描")
                //扫描颜色
                .setScanColor("#1E90FF")
                //支持缩放
                .setSupportZoom(true)
                //扫描框效果
                .setLaserStyle(MNScanConfig.LaserStyle.Line)
                //全屏扫描
                .setFullScreenScan(false)
                //自定义遮罩布局
                .setCustomShadeViewLayoutID(R.layout.layout_custom_view, new MNCustomViewBindCallback() {
                    @Override
                    public void onBindView(View customView) {
                        // The overlay controls are wired only when the scanner supplies an
                        // inflated view.
                        if (customView == null) {
                            return;
                        }

                        ImageView ivBack = customView.findViewById(R.id.iv_back);
                        ImageView ivPhoto = customView.findViewById(R.id.iv_photo);
                        LinearLayout btnScanLight = customView.findViewById(R.id.btn_scan_light);
                        ImageView ivScanLight = customView.findViewById(R.id.iv_scan_light);
                        TextView tvScanLight = customView.findViewById(R.id.tv_scan_light);
                        LinearLayout btnMyCard = customView.findViewById(R.id.btn_my_card);
                        LinearLayout btnScanRecord = customView.findViewById(R.id.btn_scan_record);

                        //返回
                        ivBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MNScanManager.closeScanPage();
                            }
                        });
                        //手电筒
                        btnScanLight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the scanner's current light state on each tap and flips
                                // it, then updates the icon and label to offer the opposite
                                // action.
                                if (MNScanManager.isLightOn()) {
                                    MNScanManager.closeScanLight();
                                    ivScanLight.setImageResource(R.drawable.icon_custom_light_close);
                                    tvScanLight.setText("开启手电筒");
                                } else {
                                    MNScanManager.openScanLight();
                                    ivScanLight.setImageResource(R.drawable.icon_custom_light_open);
                                    tvScanLight.setText("关闭手电筒");
                                }
                            }
                        });
                        //相册
                        ivPhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MNScanManager.openAlbumPage();
                            }
                        });
                        //我的名片
                        btnMyCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        //扫码记录
                        btnScanRecord.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                })
                .builder();
    }

    //处理扫码页面返回的结果
    private void handlerResult(int resultCode, Intent data) {
        // A result without an intent is ignored whatever its code.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 0:
                //处理返回数据
                ArrayList<String> successList = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS");
                if (successList != null && successList.size() > 0) {
                    // Only the first decoded string is used. It goes through the same debounce and
                    // checks as a code from the embedded camera; result codes other than 0, 1 and
                    // 2 do nothing.
                    successGetScanResult(successList.get(0)+"");
                }
                break;
            case 1:
                //处理请求错误
                String failMessage = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                if (failMessage != null) {
                    ToastUtils.show(failMessage);
                }
                break;
            case 2:
                //处理取消事件
                ToastUtils.show("取消");
                break;
        }
    }
}
