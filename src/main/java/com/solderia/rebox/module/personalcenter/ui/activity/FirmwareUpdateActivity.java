/*
 * Shows the thermometer's firmware details and runs a Nordic DFU firmware upgrade over Bluetooth
 * for a queue of bound devices, one device at a time. prepareUpdate picks the next queued MAC not
 * yet in executedDevices and skips it if it was not scanned recently. Otherwise it asks the server
 * for the latest version, downloadFile fetches the zip, and startUpdate hands it to DfuService.
 * InnerDfuProgressListener mirrors each DFU stage in tvProcess; on completion, abort or error it
 * records the MAC and calls prepareUpdate again, which chains to the next device. The static
 * upgrading flag blocks clicks while a run is in progress, and onResume lists the devices whose
 * stored flag says they need an upgrade.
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
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.ui.dialog.TipDialog;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.database.model.IBindingDeviceModel;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.preview.otaupdate.http.api.GetLastVersionApi;
import com.solderia.rebox.module.preview.otaupdate.service.DfuService;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import com.brinerex.ap.refresh_ble_sdk.BaseDevice;
import com.brinerex.ap.refresh_ble_sdk.OnSingleDeviceStatusAndOperationCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.json.JSONObject;

/**
 * 固件更新
 */
public class FirmwareUpdateActivity extends AppActivity implements View.OnClickListener {
    public static final int CODE_MESSAGE=0x1001;
    public static final int CODE_PERCENT=0x1002;
    public static final int CODE_LATEST_VERSION=0x1003;
    public static final int CODE_DOWNLOAD_PERCENT=0x1004;

    private ImageView ivBack;
    private Button btHardwareUpdate;
    private TextView tvProcess;
    private TextView tvDeviceName;
    private TextView tvDeviceType;
    private TextView tvFirmwareCode;
    private TextView tvDeviceNameTitle;
    private ScrollView svVersionInfoArea;
    private LinearLayout llUpdatingArea;
    /** 进度条控件 */
    private ProgressBar mProgressBar;

    private static Handler sHandler;
    private BaseDevice mDevice;
    /**
     * Holds the path of the last downloaded firmware zip; the download's onComplete sets it.
     */
    String filePath="";

    private OnSingleDeviceStatusAndOperationCallback deviceBleCallback = null;
    private TextView tvUpdateVersionInfo;

    /**
     * Id of the last accepted click; onClick compares it with lastClickTime to reject repeated
     * taps within one second.
     */
    private int lastClickViewId;
    /**
     * Time of the last accepted click in milliseconds; rejected clicks do not update it.
     */
    private long lastClickTime;

    //避免重复升级。
    private List<String> executedDevices;
    /**
     * Queue of MACs without delimiters that prepareUpdate works through; its size is compared with
     * executedDevices to decide whether the queue is finished.
     */
    private List<String> needUpdateDevices;

    /**
     * Static, so it is shared by all instances and readable through isUpgrading without an
     * activity reference. onClick refuses every action while it is true, and prepareUpdate clears
     * it once the queue is exhausted.
     */
    private static boolean upgrading = false;

    private final static boolean forceCoverage = false;
    private final static boolean noUpdate = true;

    /**
     * Reports the shared upgrade-in-progress flag that onClick checks before handling any view.
     */
    public static boolean isUpgrading() {
        return upgrading;
    }

    /**
     * Sets the shared flag; prepareUpdate sets it to false when no device is left to upgrade.
     */
    public static void setUpgrading(boolean upgrading) {
        FirmwareUpdateActivity.upgrading = upgrading;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personalcenter_hardware_update_activity;
    }


    /**
     * Registers the DFU progress listener right after the base setup, so events from DfuService
     * reach this screen; onDestroy undoes the registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDfuProgressListener();
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.ib_activity_common_back);
        btHardwareUpdate = findViewById(R.id.bt_activity_hardware_update_check_update);
        tvProcess = findViewById(R.id.tv_activity_hardware_update_progress);
        tvDeviceName = findViewById(R.id.tv_activity_firmware_update_device_name);
        tvDeviceType = findViewById(R.id.tv_activity_firmware_update_software_type);
        tvFirmwareCode = findViewById(R.id.tv_activity_firmware_update_firmware_version);
        mProgressBar = this.findViewById(R.id.pb_activity_hardware_update_progress);
        tvDeviceNameTitle = findViewById(R.id.tv_device_name_title);

        svVersionInfoArea = findViewById(R.id.sv_activity_firmware_update_version_info_area);
        llUpdatingArea = findViewById(R.id.ll_activity_firmware_update_updating_area);
        tvUpdateVersionInfo = findViewById(R.id.tv_activity_firmware_update_fw_version_info);

        ivBack.setOnClickListener(this);
        btHardwareUpdate.setOnClickListener(this);
        setOnClickListener(ivBack, tvDeviceNameTitle);

    }

    @Override
    protected void onDestroy() {
        // Unregisters the DFU listener so later service broadcasts no longer reach this destroyed
        // activity.
        super.onDestroy();
        if(mDfuProgressListener!=null){
            DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
        }
    }

    /**
     * Builds a list of the bound devices whose stored need-upgrade flag is true and names them in
     * tvProcess. For example, two flagged devices give
     * "<mac1>(<nick1>),\n<mac2>(<nick2>),\n需要升级！".
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This local list shadows the field of the same name, so the queue that prepareUpdate
        // reads is not changed here.
        List<String> needUpdateDevices=new ArrayList<>();
        List<String> allDevices = AppApplication.getAppApplication().getBindingDevices();
        for (String allDevice : allDevices) {
            // Bound addresses are normalised to the delimiter-free form, which is the key used for
            // the stored flags.
            String valueMac = MacAddrUtils.macAddrRemoveDelimiter(allDevice);
            Boolean deviceFirmwareVersionNeedTip = DeviceTemperatureManager.getDeviceFirmwareVersionNeedTip(valueMac);
            // The flag is a boxed Boolean; the null check treats a missing entry as "no upgrade
            // needed" and avoids an unboxing NullPointerException.
            if(deviceFirmwareVersionNeedTip!=null&&deviceFirmwareVersionNeedTip){
                needUpdateDevices.add(valueMac);
            }
        }
        // With no flagged device, the progress text is left as it was.
        if(needUpdateDevices.size()>0){
            String devices="";
            for (String device:needUpdateDevices){
                devices+=getViewDeviceName(device)+",\n";
            }
            String text=devices+"需要升级！";
            tvProcess.setText(text);
        }
    }

    /**
     * Turns an address in either form into a display label: the MAC without delimiters followed by
     * the nickname in parentheses, e.g. a MAC with nickname "lab" becomes "<mac>(lab)". A null
     * nickname prints as "(null)". If any step throws, the input is returned unchanged.
     */
    private static String getViewDeviceName(String deviceName) {
        try{
            IBindingDeviceModel bindingDeviceModel = BindingDeviceModelImpl.getInstance();
            String macNoDelimiter = MacAddrUtils.macAddrRemoveDelimiter(deviceName);
            String deviceNickname = bindingDeviceModel.getNickname(macNoDelimiter);
            deviceNickname = "("+deviceNickname+")";
            deviceName = macNoDelimiter + deviceNickname;
        }catch (Exception e){
        }
        return deviceName;
    }

    @Override
    protected void initData() {
        // Fixed labels; the firmware version shows "---" until prepareUpdate writes the version
        // after the queue ends.
        tvDeviceName.setText("刷芯测温");
        tvDeviceType.setText("RE-TMP22_P22W");
        tvFirmwareCode.setText("---");
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Debounce check: a second tap on the same view within 1000 ms is rejected. For example,
        // taps at t=0 and t=800 reject the second tap, while a tap at t=1200 goes through. A tap
        // on a different view is never debounced.
        if(lastClickViewId==viewId){
            if((System.currentTimeMillis() - lastClickTime)<=1000){
                ToastUtils.show("请勿连续重复点击...");
                return;
            }
        }

        lastClickViewId=viewId;
        lastClickTime=System.currentTimeMillis();
        // While an upgrade is running, every click is refused, including back, so the activity
        // cannot be closed mid-transfer from here.
        if(isUpgrading()){
            ToastUtils.show("体温计正在升级，请稍后再操作！");
            return;
        }
        // The check-update button only reports that the version is current.
        if (R.id.bt_activity_hardware_update_check_update == viewId) {
            ToastUtils.show("已是最新版本");
        } else if (R.id.ib_activity_common_back == viewId) {
            finish();
        }
    }

    /**
     * Starts at most one device per call. The DFU listener calls it again when that device
     * finishes, so the queue is processed one device after another instead of in parallel.
     */
    private void prepareUpdate() {
        if(executedDevices==null){
            executedDevices=new LinkedList<>();
        }
        // Continues only while the queue holds more entries than have been tried. For example, 3
        // queued and 1 tried enters the loop, while 3 and 3 falls through to the completion
        // branch.
        if(needUpdateDevices!=null&&needUpdateDevices.size()>0&&needUpdateDevices.size()>executedDevices.size()){
            for (String mac:needUpdateDevices){
                // Skips devices already tried so that the same device is never upgraded twice in
                // one run.
                if(executedDevices!=null&&executedDevices.size()>=1&&executedDevices.contains(mac)){
                    continue;
                }
                // A device not seen in a Bluetooth scan for more than 20000 ms is marked as tried
                // and skipped. For example, a scan 25 s ago is skipped and one 5 s ago proceeds.
                // This keeps an absent device from stalling the chain.
                long lastBleScanTime = DeviceTemperatureManager.getLastDeviceBleScanTimeMap(mac);
                long interval = System.currentTimeMillis() - lastBleScanTime;
                if(interval>20000){
                    // 近期未扫描到该设备，跳过并检查下一台。
                    ToastUtils.show("未找到"+mac+",无法执行升级！");
                    executedDevices.add(mac);
                    continue;
                }
                tvProcess.setText(mac+",开始升级！");
                // Asks the server for the latest firmware, sending the stored user id, user type
                // 1, the current timestamp and the firmware tag.
                PostRequest postRequest = EasyHttp.post(this).api(new GetLastVersionApi()
                        .setUserId("" + MMKVManager.getInstance().getUserId())
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis())
                        .setData("OTA_P22"));
                // On a success code the returned software URL is downloaded for this MAC.
                // Otherwise a dialog is shown and nothing calls prepareUpdate again from this
                // path.
                postRequest.request(new HttpCallback<GetLastVersionApi.ResponseDataBean>(this){
                    @Override
                    public void onSucceed(GetLastVersionApi.ResponseDataBean result) {
                        super.onSucceed(result);
                        if (BaseApi.isRequestSuccess(result.getCode())) {
                            String swUrl = result.getData().getSwUrl();
                            downloadFile(swUrl,mac);
                        } else {
                            TipDialog.showTipDialog(FirmwareUpdateActivity.this,"服务器错误，请联系工作人员！");
                        }
                    }
                });
                // Stops after the first device that gets a request, so only one download and DFU
                // run is in flight; the listener triggers the next one.
                break;
            }

        }else{
            // Every queued device has been tried. After a 5 s delay the screen is reset, the
            // version label is updated, the upgrading flag is cleared and completion is reported.
            if(needUpdateDevices!=null&&needUpdateDevices.size()>0&&needUpdateDevices.size()<=executedDevices.size()){
                // Handler() binds to the looper of the thread that calls prepareUpdate.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvProcess.setText("");
                        tvFirmwareCode.setText("1.6.1");
                        setUpgrading(false);
                        ToastUtils.show("升级完成！");
                    }
                }, 5000);
            }else{
                // No queue at all: the labels are reset on the UI thread, and the flag is cleared
                // at once rather than after a delay.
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
    }

    /**
     * Downloads the firmware zip from url and, when it finishes, starts DFU for mac, which is the
     * delimiter-free MAC from the queue.
     */
    public void downloadFile(String url,String mac) {
        // A visible progress bar means a transfer is already running; onStart shows it and onEnd
        // hides it, so this check allows only one download at a time.
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            ToastUtils.show("当前正在上传或者下载，请等待完成之后再进行操作");
            return;
        }

        // Uses the app's own external Downloads folder with a fixed file name, so every device's
        // download goes to the same path.
        File sdCardPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(sdCardPath, "device.zip");

        EasyHttp.download(this)
                .method(HttpMethod.GET)
                .file(file)
                .url(url)
                .listener(new OnDownloadListener() {

                    @Override
                    public void onStart(File file) {
                        // Download callbacks may arrive off the main thread, so view updates are
                        // posted with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvProcess.setText(getViewDeviceName(mac)+",\n正在下载升级文件...");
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
                                // Moves the bar to the progress value the download library
                                // reports.
                                mProgressBar.setProgress(progress);
                            }
                        });
                    }

                    @Override
                    public void onComplete(File file) {
                        filePath=file.getPath();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvProcess.setText(getViewDeviceName(mac)+",\n升级文件下载完成,准备进行升级！");
                            }
                        });
                        // Adds the delimiters back to the MAC before passing it to DFU, since the
                        // queue stores MACs without them.
                        startUpdate(MacAddrUtils.macAddrAddDelimiter(mac), file.getPath());
                    }

                    // After a download error the device is not added to executedDevices and
                    // prepareUpdate is not called from here, so the chain does not move on.
                    @Override
                    public void onError(File file, Exception e) {
                        ToastUtils.show(e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvProcess.setText(getViewDeviceName(mac)+",\n升级文件下载失败！");
                            }
                        });

                    }

                    @Override
                    public void onEnd(File file) {
                        // Hides the bar, which lets downloadFile accept the next download.
                        mProgressBar.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    /**
     * Logs the target and the zip size, then starts DfuService for the device. Notifications are
     * disabled and the bond is kept; progress comes back through mDfuProgressListener.
     */
    private void startUpdate(String mac, String zipPath) {
        LogUtils.i("V1GetNordicOTA:OTA", "startUpdate:" + mac + ";file:" + zipPath + ";size:" + FileUtils.getLength(zipPath));
        new DfuServiceInitiator(mac)
                .setDisableNotification(true)
                .setKeepBond(true)
                .setZip(zipPath)
                .start(this, DfuService.class);
    }

    /**
     * Listener created and registered in onCreate and unregistered in onDestroy.
     */
    private DfuProgressListener mDfuProgressListener;

    private void initDfuProgressListener() {
        mDfuProgressListener = new InnerDfuProgressListener();
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
    }

    /**
     * Receives DfuService progress for any device and shows each stage in tvProcess on the UI
     * thread. onDfuCompleted, onDfuAborted and onError each record the device as tried and call
     * prepareUpdate, which drives the queue forward.
     */
    private final class InnerDfuProgressListener implements DfuProgressListener {

        @Override
        public void onDeviceConnecting(String deviceAddress) {
            //设备连接中
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText(getViewDeviceName(deviceAddress)+",\n设备连接中...");
                }
            });
            LogUtils.i("V1GetNordicOTA:OTA",getViewDeviceName(deviceAddress)+"。设备连接中");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            //设备已连接
            LogUtils.i("V1GetNordicOTA:OTA",getViewDeviceName(deviceAddress)+"。设备已连接");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText(getViewDeviceName(deviceAddress)+",\n设备已连接...");
                }
            });
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            //固件升级启动中
            LogUtils.i("V1GetNordicOTA:OTA",getViewDeviceName(deviceAddress)+"。固件升级启动中");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText(getViewDeviceName(deviceAddress)+",\n固件升级启动中...");
                }
            });
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            //启动升级程序
            LogUtils.i("V1GetNordicOTA:OTA",getViewDeviceName(deviceAddress)+"。启动升级程序");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText(getViewDeviceName(deviceAddress)+",\n启动升级程序...");
                }
            });
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            //开启升级模式
            LogUtils.i("V1GetNordicOTA:OTA",getViewDeviceName(deviceAddress)+"。开启升级模式");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText(getViewDeviceName(deviceAddress)+",\n开启升级模式...");
                }
            });
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            //升级传输中
            LogUtils.i("V1GetNordicOTA:OTA",getViewDeviceName(deviceAddress)+"。onProgressChanged："+percent);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the transfer percentage from the DFU service, e.g.
                    // "<label>,\n升级进度：42%".
                    tvProcess.setText(getViewDeviceName(deviceAddress)+",\n升级进度："+percent+"%");
                }
            });
        }


        @Override
        public void onFirmwareValidating(String deviceAddress) {
            LogUtils.i("V1GetNordicOTA:OTA",getViewDeviceName(deviceAddress)+"。固件升级启动中");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText(getViewDeviceName(deviceAddress)+",\n固件升级启动中...");
                }
            });
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            LogUtils.i("V1GetNordicOTA:OTA",getViewDeviceName(deviceAddress)+"。设备重启中");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText(getViewDeviceName(deviceAddress)+",\n设备重启中...");
                }
            });
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            LogUtils.i("V1GetNordicOTA:OTA",getViewDeviceName(deviceAddress)+"。设备重启中");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText(getViewDeviceName(deviceAddress)+",\n设备重启中...");
                }
            });
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            LogUtils.i("V1GetNordicOTA:OTA",getViewDeviceName(deviceAddress)+"。固件升级完成");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText(getViewDeviceName(deviceAddress)+",\n固件升级完成...");
                }
            });

            // Strips the delimiters so the entry matches the form stored in needUpdateDevices,
            // which the contains check in prepareUpdate compares against.
            String macNoDelimiter = MacAddrUtils.macAddrRemoveDelimiter(deviceAddress);
            if(executedDevices==null){
                executedDevices=new LinkedList<>();
            }
            executedDevices.add(macNoDelimiter);
            // Only a successful upgrade clears the stored need-upgrade flag, so onResume stops
            // listing this device. Aborted and failed devices keep the flag.
            DeviceTemperatureManager.putDeviceFirmwareVersionNeedTip(macNoDelimiter,false);
            //调用下一个设备进行升级。
            prepareUpdate();
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            LogUtils.i("V1GetNordicOTA:OTA",getViewDeviceName(deviceAddress)+"。升级被中止");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText(getViewDeviceName(deviceAddress)+",\n升级被中止...");
                }
            });
            // An aborted device still counts as tried, so prepareUpdate moves on to the next
            // device instead of retrying this one.
            String macNoDelimiter = MacAddrUtils.macAddrRemoveDelimiter(deviceAddress);
            if(executedDevices==null){
                executedDevices=new LinkedList<>();
            }
            executedDevices.add(macNoDelimiter);
            prepareUpdate();
        }


        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            LogUtils.i("V1GetNordicOTA:OTA",getViewDeviceName(deviceAddress)+"。升级失败");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText(getViewDeviceName(deviceAddress)+",\n升级失败...");
                }
            });
            // A failed device is also marked as tried and the chain continues; its need-upgrade
            // flag stays set for a later run.
            String macNoDelimiter = MacAddrUtils.macAddrRemoveDelimiter(deviceAddress);
            if(executedDevices==null){
                executedDevices=new LinkedList<>();
            }
            executedDevices.add(macNoDelimiter);
            prepareUpdate();
        }
    }


    /**
     * Bluetooth status callback for a single device, tagged with its MAC. It only logs connection
     * events and received data, and the remaining events are ignored or passed to the interface
     * defaults.
     */
    private class InnerBleCallback implements OnSingleDeviceStatusAndOperationCallback {
        private String mMAC;
        private int valueCount = 0;
        @Override
        public void onDeviceConnecting() {
            LogUtils.i("V1GetNordicOTA", "onDeviceConnecting()");
        }

        @Override
        public void onDeviceConnected() {
            LogUtils.i("V1GetNordicOTA", "onDeviceConnected()");
        }

        @Override
        public void onDeviceRemoved() {
            OnSingleDeviceStatusAndOperationCallback.super.onDeviceRemoved();
        }

        @Override
        public void onConnectStateChanged(String state) {
            LogUtils.i("V1GetNordicOTA", "onConnectStateChanged:"+state);
        }

        @Override
        public void onBatteryRemaining(int battery) {
            OnSingleDeviceStatusAndOperationCallback.super.onBatteryRemaining(battery);
        }

        @Override
        public void onConnectionStateChange(int status, int newState) {

        }

        @Override
        public void onDeviceConnFailed() {

        }

        @Override
        public void onDeviceDisconnected() {

        }

        @Override
        public void onSetTime(BaseDevice iDevice, byte[] bytes) {

        }

        @Override
        public void onTimeAndId(byte[] bytes) {

        }

        @Override
        public void onDeviceReconnecting() {

        }

        @Override
        public void onDeviceReconnected() {

        }

        @Override
        public <T extends Number> void onChannelDataRefreshed(int channel, long timeStamp, T data) {

        }

        @Override
        public void onSamplingStarted() {

        }

        @Override
        public void onSamplingStopped() {

        }

        @Override
        public void onCommandSend(byte[] bytes) {

        }

        @Override
        public void onOTAOrder(BaseDevice iDevice, byte[] bytes) {

        }

        @Override
        public void onRecvData(byte[] bytes) {
            LogUtils.i("20220902", "mMAC:" + mMAC + ":" + bytes);
        }

        @Override
        public void onRecvHisData(String imei, byte[] data) {

        }

        @Override
        public void onRecvHisData(JSONObject data) {

        }

        @Override
        public void onRecvHisDataSumNum(int sumNum) {

        }

        @Override
        public void onRemoteRssi(int rssi) {

        }

        /**
         * Stores the MAC that is written into the received-data log lines.
         */
        public InnerBleCallback(String mac) {
            mMAC = mac;
        }
    }


}
