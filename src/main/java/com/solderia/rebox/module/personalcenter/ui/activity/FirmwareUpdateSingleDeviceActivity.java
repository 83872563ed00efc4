/*
 * Runs an over-the-air firmware upgrade for one Bluetooth thermometer, whose address comes from
 * the "deviceMac" intent extra. On resume, or when the check-update button is pressed, it reads
 * DeviceTemperatureManager's need-upgrade flag for that address and asks the user to confirm.
 * After confirmation it checks that the device was seen in a BLE scan within the last 20 seconds,
 * asks the server for the latest package URL, downloads the package to a zip file and hands it to
 * Nordic's DFU service. Progress from the download listener and from InnerDfuProgressListener is
 * written to tvProcess on the UI thread. The static upgrading flag guards every entry point, and
 * each success or failure path must clear it, otherwise later clicks are refused with a toast.
 */
package com.solderia.rebox.module.personalcenter.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.ble.RFInstance;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.ui.dialog.MessageDialog;
import com.solderia.rebox.common.ui.dialog.TipDialog;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.devicebind.ui.activity.DeviceBindTipActivity;
import com.solderia.rebox.module.preview.otaupdate.http.api.GetLastVersionApi;
import com.solderia.rebox.module.preview.otaupdate.service.DfuService;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.hjq.toast.ToastUtils;
import com.brinerex.ap.refresh_ble_sdk.BaseDevice;
import com.brinerex.ap.refresh_ble_sdk.DeviceManager;
import com.brinerex.ap.refresh_ble_sdk.OnSingleDeviceStatusAndOperationCallback;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.json.JSONObject;

/**
 * The activity is also the click listener for its own back button, update button and device-name
 * title, and onClick dispatches on the view id.
 */
public class FirmwareUpdateSingleDeviceActivity extends AppActivity implements View.OnClickListener {


    public static final int CODE_MESSAGE = 0x1001;
    public static final int CODE_PERCENT = 0x1002;
    public static final int CODE_LATEST_VERSION = 0x1003;
    public static final int CODE_DOWNLOAD_PERCENT = 0x1004;
    private static Handler sHandler;

    /**
     * Created and registered in onCreate and unregistered in onDestroy; it is the only receiver of
     * DFU progress events for this screen.
     */
    private DfuProgressListener mDfuProgressListener;
    private ImageView ivBack;
    private Button btHardwareUpdate;
    private TextView tvProcess;
    private TextView tvDeviceName, tvDeviceType;
    private TextView tvFirmwareCode, tvDeviceNameTitle;
    /**
     * Its visibility doubles as the busy signal for downloadFile: it is visible from a download's
     * onStart until its onEnd.
     */
    private ProgressBar mProgressBar;
    private static final boolean forceCoverage = false;
    /**
     * The address of the device to upgrade, reloaded from the intent on every onResume.
     * onDfuCompleted records this value, not the address reported by the DFU service.
     */
    String macValue = "";
    /**
     * Path of the last downloaded package, set when a download completes.
     */
    String filePath = "";
    /**
     * Together with lastClickViewId, this is onClick's debounce state: the time and view id of the
     * last accepted click.
     */
    private long lastClickTime;
    private int lastClickViewId;
    private ScrollView svVersionInfoArea;
    private LinearLayout llUpdatingArea;
    /**
     * Static, so it outlives this activity instance; onDfuCompleted sets it to macValue when a DFU
     * run finishes.
     */
    private static String updateCompletedMac = "";
    public static String getUpdateCompletedMac() {
        return updateCompletedMac;
    }

    public static void setUpdateCompletedMac(String updateCompletedMac) {
        FirmwareUpdateSingleDeviceActivity.updateCompletedMac = updateCompletedMac;
    }
    /**
     * Shared by every instance of the class. It is true from the moment an upgrade is confirmed
     * until the server request, the download or the DFU run ends in success or failure.
     */
    private static boolean upgrading = false;
    /**
     * The version string from the server reply, shown in tvFirmwareCode by updateComplete once DFU
     * finishes.
     */
    String swVersion = "";

    public static boolean isUpgrading() {
        return upgrading;
    }

    public static void setUpgrading(boolean upgrading) {
        FirmwareUpdateSingleDeviceActivity.upgrading = upgrading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDfuProgressListener = new FirmwareUpdateSingleDeviceActivity.InnerDfuProgressListener();
        // Pairs with the unregister call in onDestroy; both use the same listener instance.
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.personalcenter_hardware_update_activity;
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.ib_activity_common_back);
        btHardwareUpdate = (Button) findViewById(R.id.bt_activity_hardware_update_check_update);
        tvProcess = (TextView) findViewById(R.id.tv_activity_hardware_update_progress);
        tvDeviceName = (TextView) findViewById(R.id.tv_activity_firmware_update_device_name);
        tvDeviceType = (TextView) findViewById(R.id.tv_activity_firmware_update_software_type);
        tvFirmwareCode = (TextView) findViewById(R.id.tv_activity_firmware_update_firmware_version);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_activity_hardware_update_progress);
        tvDeviceNameTitle = (TextView) findViewById(R.id.tv_device_name_title);
        svVersionInfoArea = (ScrollView) findViewById(R.id.sv_activity_firmware_update_version_info_area);
        llUpdatingArea = (LinearLayout) findViewById(R.id.ll_activity_firmware_update_updating_area);
        tvUpdateVersionInfo = (TextView) findViewById(R.id.tv_activity_firmware_update_fw_version_info);
        ivBack.setOnClickListener(this);
        btHardwareUpdate.setOnClickListener(this);
        // The base class helper routes title clicks to onClick as well, and lists ivBack a second
        // time.
        setOnClickListener(ivBack, tvDeviceNameTitle);
    }

    private TextView tvUpdateVersionInfo;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same instance that onCreate registered is handed back here; the null check matches
        // its creation in onCreate.
        if (null != mDfuProgressListener)
            DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The extra is read on every resume rather than once, so the flag lookup below always uses
        // the intent's current address.
        macValue = getIntent().getStringExtra("deviceMac");
        //需要升级的设备
        Boolean needTip = DeviceTemperatureManager.getDeviceFirmwareVersionNeedTip(macValue);
        // needTip is a nullable Boolean, and null is handled like false, so both fall through to
        // the up-to-date tip.
        if (null != needTip && needTip) {
            String stringBuilder = getViewDeviceName(macValue) + ",\n" +"需要升级！";
            tvProcess.setText(stringBuilder);
        }
        if (null != needTip && needTip) {
            String stringBuilder = getViewDeviceName(macValue) + ",\n" +"需要升级！";
            tvProcess.setText(stringBuilder);
            //弹出确定对话框，开始升级
            new MessageDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("开始升级")
                    .setConfirm("确定")
                    .setCancel("取消")
                    // 设置点击按钮后不关闭对话框
                    .setAutoDismiss(false)
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Rechecked when the user confirms, because the static flag may have
                            // been set after the dialog opened.
                            if (isUpgrading()) {
                                ToastUtils.show("体温计正在升级，请稍后再操作！");
                                dialog.dismiss();
                                return;
                            }
                            // executedDevices is created lazily; prepareUpdate creates it the same
                            // way.
                            if (null == executedDevices) {
                                executedDevices = new LinkedList<String>();
                            }
                            // Set before prepareUpdateSingleDevice so any click during the server
                            // round-trip is rejected. Each failure path in that chain resets it.
                            setUpgrading(true);
                            prepareUpdateSingleDevice(macValue);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            TipDialog.showTipDialog(this,"已是最新版本");
        }
    }

    @Override
    protected void initData() {
        // Fixed labels. The firmware version shows "--" until updateComplete writes the version
        // from the server.
        tvDeviceName.setText("刷芯测温");
        tvDeviceType.setText("RE-TMP22_P22W");
        tvFirmwareCode.setText("--");
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Only a repeat on the same view within 1000 ms is rejected. For example, a click at 5000
        // ms followed by one at 5800 ms on the same button shows the toast, while a click on a
        // different view at 5800 ms goes through. A rejected click does not update lastClickTime,
        // so the window always counts from the last accepted click.
        if (lastClickViewId == id && System.currentTimeMillis() - lastClickTime <= 1000) {
            ToastUtils.show("请勿连续重复点击...");
            return;
        }
        lastClickViewId = id;
        lastClickTime = System.currentTimeMillis();
        // Checked before dispatching on the id, so during an upgrade the back button and the title
        // are refused too.
        if (isUpgrading()) {
            ToastUtils.show("体温计正在升级，请稍后再操作！");
            return;
        }
        if (R.id.bt_activity_hardware_update_check_update == id) {
            // The same flow as onResume, with a fresh read of the flag for the current macValue.
            Boolean needTip = DeviceTemperatureManager.getDeviceFirmwareVersionNeedTip(macValue);

            if (null != needTip && needTip) {
                String stringBuilder = getViewDeviceName(macValue) + ",\n" +"需要升级！";
                tvProcess.setText(stringBuilder);
                //弹出确定对话框，开始升级
                new MessageDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("开始升级")
                        .setConfirm("确定")
                        .setCancel("取消")
                        // 设置点击按钮后不关闭对话框
                        .setAutoDismiss(false)
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                if (null == executedDevices) {
                                    executedDevices = new LinkedList<String>();
                                }
                                setUpgrading(true);
                                prepareUpdateSingleDevice(macValue);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                TipDialog.showTipDialog(this,"已是最新版本");
            }
        } else if (R.id.ib_activity_common_back == id) {
            finish();
        } else if (R.id.tv_device_name_title == id) {
            // Works only with the first bound device. The stored address gets delimiters added,
            // and DeviceManager is asked whether it already holds a device object for it.
            if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
                String singleMac = MacAddrUtils.macAddrAddDelimiter(AppApplication.getAppApplication().getBindingDevices().get(0));
                mDevice = DeviceManager.getInstance().getDeviceInAllWithBLE_Pattern(singleMac);
                if (mDevice == null) {
                    deviceBleCallback = new InnerBleCallback(singleMac);
                    // A status of 0 is taken as success, after which the device object is looked
                    // up again. On any other status, mDevice stays null and no toast is shown.
                    int status = RFInstance.getPlatform().connDevice(singleMac, deviceBleCallback);
                    if (status == 0) {
                        mDevice = DeviceManager.getInstance().getDeviceInAllWithBLE_Pattern(singleMac);
                        ToastUtils.show("成功连接！");
                    }
                } else {
                    ToastUtils.show("已连接！" + mDevice.getFirmwareCode());
                    // The callback is registered only once per activity; later clicks on the title
                    // reuse it.
                    if (null == deviceBleCallback) {
                        deviceBleCallback = new InnerBleCallback(singleMac);
                        mDevice.registerCurrentDeviceStateCallback(deviceBleCallback);
                    }
                }
            } else {
                ToastUtils.show("没有被绑定的设备！");
            }
        }
    }

    private BaseDevice mDevice;

    /**
     * 开始升级
     */
    private void prepareUpdateSingleDevice(String requestMac) {
        //检查设备是否在线
        long lastDeviceBleScanTime = DeviceTemperatureManager.getLastDeviceBleScanTimeMap(requestMac);
        // The device is treated as offline when its last BLE scan hit is more than 20,000 ms old.
        // If it was last seen at 100,000 ms and the time is now 125,000 ms, the gap is 25,000 and
        // the upgrade stops; if it was seen at 115,000 ms, the gap is 10,000 and it continues.
        if (System.currentTimeMillis() - lastDeviceBleScanTime > 20 * 1000) {
            ToastUtils.show("未找到" + requestMac + ",无法执行升级！");
            // The flag is cleared here because this path never reaches the download or DFU
            // callbacks that would otherwise clear it.
            setUpgrading(false);
            //弹出确定对话框，添加体温计页面
            new MessageDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("未找到" + requestMac + ",无法执行升级，请重新执行添加体温计流程！")
                    .setConfirm("确定")
                    // 设置 null 表示不显示取消按钮
                    .setCancel(null)
                    // 设置点击按钮后不关闭对话框
                    .setAutoDismiss(false)
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            startActivity(DeviceBindTipActivity.class);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
            return;
        }

        String stringBuilder = requestMac + ",开始升级！";
        tvProcess.setText(stringBuilder);

        // Asks the server for the latest package of type "OTA_P22" for the stored user id, with
        // the current time in milliseconds as the timestamp.
        EasyHttp.post(this)
                .api(new GetLastVersionApi()
                        .setUserId("" + MMKVManager.getInstance().getUserId())
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis())
                        .setData("OTA_P22")
                )
                .request(new HttpCallback<GetLastVersionApi.ResponseDataBean>(this) {

                    @Override
                    public void onSucceed(GetLastVersionApi.ResponseDataBean responseDataBean) {
                        super.onSucceed(responseDataBean);
                        // The HTTP call can succeed while the reply's code reports failure, so
                        // only a code accepted by BaseApi.isRequestSuccess goes on to the
                        // download. swVersion is saved now so that updateComplete can show it
                        // after DFU.
                        if (BaseApi.isRequestSuccess(responseDataBean.getCode())) {
                            String swUrl = responseDataBean.getData().getSwUrl();
                            swVersion = responseDataBean.getData().getSwVersion();
                            downloadFile(swUrl, requestMac);
                        } else {
                            setUpgrading(false);
                            TipDialog.showTipDialog(FirmwareUpdateSingleDeviceActivity.this,"服务器错误，请联系工作人员！");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A network failure ends the chain after the base callback has handled it
                        // through super.
                        setUpgrading(false);
                    }
                });
    }

    /**
     * Runs on the UI thread from onDfuCompleted. It shows swVersion from the last server reply and
     * releases the upgrading flag.
     */
    private void updateComplete() {
        tvProcess.setText("");
        tvFirmwareCode.setText("" + swVersion);
        setUpgrading(false);
        ToastUtils.show("升级完成！");
    }

    /**
     * Called from the DFU abort and error callbacks. It only releases the flag and leaves the
     * failure text visible in tvProcess.
     */
    private void updateFail() {
        setUpgrading(false);
    }


    /**
     * Addresses prepareUpdate has already handled, including those skipped as offline. Its size,
     * compared with needUpdateDevices, tells prepareUpdate whether any addresses remain.
     */
    private List<String> executedDevices;

    /**
     * Walks needUpdateDevices to the first address not yet in executedDevices. Offline addresses
     * are added to executedDevices and skipped. For the first online address it requests the
     * package and returns, so each call starts at most one request.
     */
    private void prepareUpdate() {
        if (null == executedDevices) {
            executedDevices = new LinkedList<String>();
        }
        // For example, three needed addresses with one handled gives 3 > 1, so the loop runs. With
        // three handled, 3 <= 3 and the delayed completion branch runs instead.
        if (null != needUpdateDevices && needUpdateDevices.size() > 0 && needUpdateDevices.size() > executedDevices.size()) {
            for (String mac : needUpdateDevices) {
                //over all devices
                if (null != executedDevices && executedDevices.size() >= 1 && executedDevices.contains(mac)) continue;
                //检查设备是否在线
                long lastDeviceBleScanTime = DeviceTemperatureManager.getLastDeviceBleScanTimeMap(mac);
                // The same 20-second offline rule as prepareUpdateSingleDevice, except that here
                // the address is recorded as handled and the loop moves on.
                if (System.currentTimeMillis() - lastDeviceBleScanTime > 20 * 1000) {
                    ToastUtils.show("未找到" + mac + ",无法执行升级！");
                    executedDevices.add(mac);
                    continue;
                }

                String stringBuilder = mac + ",开始升级！";
                tvProcess.setText(stringBuilder);

                EasyHttp.post(this)
                        .api(new GetLastVersionApi()
                                .setUserId("" + MMKVManager.getInstance().getUserId())
                                .setUserType(1)
                                .setTimestamp(System.currentTimeMillis())
                                .setData("OTA_P22")
                        )
                        .request(new HttpCallback<GetLastVersionApi.ResponseDataBean>(this) {

                            @Override
                            public void onSucceed(GetLastVersionApi.ResponseDataBean responseDataBean) {
                                super.onSucceed(responseDataBean);
                                if (BaseApi.isRequestSuccess(responseDataBean.getCode())) {
                                    String swUrl = responseDataBean.getData().getSwUrl();
                                    downloadFile(swUrl, mac);
                                } else {
                                    TipDialog.showTipDialog(FirmwareUpdateSingleDeviceActivity.this,"服务器错误，请联系工作人员！");
                                }
                            }
                        });
                // Returning after one request keeps each call to a single device.
                return;
            }
        } else if (null != needUpdateDevices && needUpdateDevices.size() > 0 && needUpdateDevices.size() <= executedDevices.size()) {
            // When every listed address has been handled, the completion text is shown after 5000
            // ms through a Handler bound to the calling thread's Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //延时5s
                    tvProcess.setText("");
                    tvFirmwareCode.setText("1.6.1");
                    setUpgrading(false);
                    ToastUtils.show("升级完成！");
                }
            }, 5000);

        } else {
            // When there is no list, or it is empty, the text views are updated on the UI thread
            // and the flag is released at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText("");
                    tvFirmwareCode.setText("1.6.1");
                }
            });
            setUpgrading(false);
            ToastUtils.show("已是最新版本");
        }
    }


    public void downloadFile(String remoteUrl, String requestMac) {
        // The progress bar becomes visible in onStart and goes back to gone in onEnd, so a second
        // call while a download runs is refused.
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            ToastUtils.show("当前正在上传或者下载，请等待完成之后再进行操作");
            return;
        }
        //设置文件保存的路径

        File file = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "device.zip");
        //开始下载
        EasyHttp.download(this)
                .method(HttpMethod.GET)
                .file(file)
                .url(remoteUrl)
                .listener(new OnDownloadListener() {
                    @Override
                    public void onStart(File file) {
                        // View updates are posted with runOnUiThread, which runs them at once when
                        // the listener is already on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String stringBuilder = getViewDeviceName(requestMac) + ",\n" +"正在下载升级文件...";
                                tvProcess.setText(stringBuilder);
                                mProgressBar.setProgress(0);
                                mProgressBar.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onProgress(File file, int progress) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProgressBar.setProgress(progress);
                            }
                        });
                    }

                    @Override
                    public void onComplete(File file) {
                        // The path is kept in filePath as well as passed to startUpdate.
                        filePath = file.getPath();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String stringBuilder = getViewDeviceName(requestMac) + ",\n" +"升级文件下载完成,准备进行升级！";
                                tvProcess.setText(stringBuilder);
                            }
                        });
                        // The address is formatted with MacAddrUtils.macAddrAddDelimiter, the same
                        // form that onClick uses for DeviceManager lookups, before it is handed to
                        // the DFU initiator.
                        String formatMac = MacAddrUtils.macAddrAddDelimiter(requestMac);
                        startUpdate(formatMac, file.getPath());
                    }

                    @Override
                    public void onError(File file, Exception e) {
                        ToastUtils.show(e.getMessage());
                        // A failed download releases the flag and shows a failure line; the
                        // progress bar is hidden separately in onEnd.
                        setUpgrading(false);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String stringBuilder = getViewDeviceName(requestMac) + ",\n" +"升级文件下载失败！";
                                tvProcess.setText(stringBuilder);
                            }
                        });
                    }

                    @Override
                    public void onEnd(File file) {
                        mProgressBar.setVisibility(View.GONE);

                    }
                })
                .start();
    }

    private void startUpdate(String macAddress, String filePath) {
        // The file size is read only for the log line.
        long fileSize = FileUtils.getLength(filePath);
        LogUtils.i("V1GetNordicOTA:OTA", "startUpdate:" + macAddress + ";file:" + filePath + ";size:" + fileSize);
        // The DFU service's notification is turned off and the existing bond is kept. Progress
        // reaches this screen only through the listener registered in onCreate.
        final DfuServiceInitiator dfuServiceInitiator = new DfuServiceInitiator(macAddress)
                .setDisableNotification(true)
                .setKeepBond(true)
                .setZip(filePath);
        // Starts the DFU service and returns; the outcome arrives later in
        // InnerDfuProgressListener.
        dfuServiceInitiator.start(this, DfuService.class);
    }


    /**
     * nordic OTA接口
     */
    private final class InnerDfuProgressListener implements DfuProgressListener {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            String stringBuilder = getViewDeviceName(deviceAddress) + ",\n" +"设备连接中...";
                            tvProcess.setText(stringBuilder);
                        }
                    }
            );
            LogUtils.i("V1GetNordicOTA:OTA", getViewDeviceName(deviceAddress) + "。设备连接中");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            LogUtils.i("V1GetNordicOTA:OTA", getViewDeviceName(deviceAddress) + "。设备已连接");
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            String stringBuilder = getViewDeviceName(deviceAddress) + ",\n" +"设备已连接...";
                            tvProcess.setText(stringBuilder);
                        }
                    }
            );
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            LogUtils.i("V1GetNordicOTA:OTA", getViewDeviceName(deviceAddress) + "。固件升级启动中");
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            String stringBuilder = getViewDeviceName(deviceAddress) + ",\n" +"固件升级启动中...";
                            tvProcess.setText(stringBuilder);
                        }
                    }
            );
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            LogUtils.i("V1GetNordicOTA:OTA", getViewDeviceName(deviceAddress) + "。启动升级程序");
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            String stringBuilder = getViewDeviceName(deviceAddress) + ",\n" +"启动升级程序...";
                            tvProcess.setText(stringBuilder);
                        }
                    }
            );
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            LogUtils.i("V1GetNordicOTA:OTA", getViewDeviceName(deviceAddress) + "。开启升级模式");
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            String stringBuilder = getViewDeviceName(deviceAddress) + ",\n" +"开启升级模式...";
                            tvProcess.setText(stringBuilder);
                        }
                    }
            );
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            // Only percent is shown; speed, average speed and part counts are received but not
            // displayed.
            LogUtils.i("V1GetNordicOTA:OTA", getViewDeviceName(deviceAddress) + "。onProgressChanged：" + percent);
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            String stringBuilder = getViewDeviceName(deviceAddress) + ",\n" +"升级进度：" + percent + "%";
                            tvProcess.setText(stringBuilder);
                        }
                    }
            );
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            // Firmware validation reuses the "starting" text and log message.
            LogUtils.i("V1GetNordicOTA:OTA", getViewDeviceName(deviceAddress) + "。固件升级启动中");
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            String stringBuilder = getViewDeviceName(deviceAddress) + ",\n" +"固件升级启动中...";
                            tvProcess.setText(stringBuilder);
                        }
                    }
            );
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            LogUtils.i("V1GetNordicOTA:OTA", getViewDeviceName(deviceAddress) + "。设备重启中");
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            String stringBuilder = getViewDeviceName(deviceAddress) + ",\n" +"设备重启中...";
                            tvProcess.setText(stringBuilder);
                        }
                    }
            );
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            // Disconnecting and disconnected both show the same restart text.
            LogUtils.i("V1GetNordicOTA:OTA", getViewDeviceName(deviceAddress) + "。设备重启中");
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            String stringBuilder = getViewDeviceName(deviceAddress) + ",\n" +"设备重启中...";
                            tvProcess.setText(stringBuilder);
                        }
                    }
            );
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            LogUtils.i("V1GetNordicOTA:OTA", getViewDeviceName(deviceAddress) + "。固件升级完成");
            //update success
            setUpdateCompletedMac(macValue);
            DeviceTemperatureManager.putDeviceFirmwareVersionNeedTip(macValue, false);
            LogUtils.i("20220830", "onDfuCompleted()：macValue" + macValue + ";deviceAddress：" + deviceAddress);
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            String stringBuilder = getViewDeviceName(deviceAddress) + ",\n" +"固件升级完成...";
                            tvProcess.setText(stringBuilder);
                            updateComplete();
                            ToastUtils.show("固件升级完成,请添加体温计！");
                            // After a completed upgrade the user is sent to DeviceBindTipActivity,
                            // and the toast asks them to add the thermometer.
                            startActivity(DeviceBindTipActivity.class);
                        }
                    }
            );
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            LogUtils.i("V1GetNordicOTA:OTA", getViewDeviceName(deviceAddress) + "。升级被中止");
            //update fail
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            String stringBuilder = getViewDeviceName(deviceAddress) + ",\n" +"升级被中止...";
                            tvProcess.setText(stringBuilder);
                            // Abort and error both leave the failure text visible and only release
                            // the flag; nothing is retried.
                            updateFail();
                        }
                    }
            );

        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            LogUtils.i("V1GetNordicOTA:OTA", getViewDeviceName(deviceAddress) + "。升级失败" + "error:" + error + ";errorType:" + errorType + ";message:" + message);
            //update fail
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            String stringBuilder = getViewDeviceName(deviceAddress) + ",\n" +"升级失败...";
                            tvProcess.setText(stringBuilder);
                            updateFail();
                        }
                    }
            );
        }
    }

    /**
     * Created lazily in onClick for the title's connection. A non-null value means a callback has
     * already been passed to connDevice or registered on mDevice.
     */
    private OnSingleDeviceStatusAndOperationCallback deviceBleCallback = null;

    /**
     * A connection callback that only logs. It records connecting, connected and state-change
     * events under one tag and ignores data, history, time, RSSI and sampling events.
     */
    private class InnerBleCallback implements OnSingleDeviceStatusAndOperationCallback {

        private int valueCount;
        private String mMAC;

        public InnerBleCallback(String mac) {
            // Stores the address given at construction and starts the counter at zero.
            valueCount = 0;
            mMAC = mac;
        }

        @Override
        public void onConnectionStateChange(int status, int newState) {
        }

        @Override
        public void onSetTime(BaseDevice device, byte[] bytes) {

        }

        @Override
        public void onOTAOrder(BaseDevice device, byte[] bytes) {
        }

        @Override
        public <T extends Number> void onChannelDataRefreshed(int channel, long timeStamp, T data) {

        }

        @Override
        public void onRecvData(byte[] bytes) {

        }

        @Override
        public void onRecvHisDataSumNum(int sumNum) {

        }

        @Override
        public void onRecvHisData(String macStr, byte[] data) {

        }

        @Override
        public void onRecvHisData(JSONObject jsonObject) {

        }

        @Override
        public void onCommandSend(byte[] bytes) {

        }

        @Override
        public void onDeviceConnecting() {
            LogUtils.i("V1GetNordicOTA", "onDeviceConnecting()");
        }

        @Override
        public void onDeviceReconnected() {

        }

        @Override
        public void onDeviceConnected() {
            LogUtils.i("V1GetNordicOTA", "onDeviceConnected()");
        }

        @Override
        public void onDeviceReconnecting() {


        }

        @Override
        public void onDeviceConnFailed() {

        }

        @Override
        public void onDeviceDisconnected() {

        }

        @Override
        public void onRemoteRssi(int rssi) {

        }

        @Override
        public void onTimeAndId(byte[] bytes) {


        }

        @Override
        public void onBatteryRemaining(int battery) {
            // Defers to the interface's default behaviour, as onDeviceRemoved does below.
            OnSingleDeviceStatusAndOperationCallback.super.onBatteryRemaining(battery);
        }

        @Override
        public void onDeviceRemoved() {
            OnSingleDeviceStatusAndOperationCallback.super.onDeviceRemoved();
        }

        @Override
        public void onConnectStateChanged(String value) {
            LogUtils.i("V1GetNordicOTA", "onConnectStateChanged:" + value);
        }

        @Override
        public void onSamplingStarted() {

        }

        @Override
        public void onSamplingStopped() {

        }
    }

    /**
     * The addresses prepareUpdate works through. When it is null or empty, prepareUpdate takes its
     * final branch.
     */
    private List<String> needUpdateDevices;

    /**
     * Returns the address unchanged, so every status line and log entry starts with the raw
     * address.
     */
    private static String getViewDeviceName(String macValue) {
        return macValue;
    }
}
