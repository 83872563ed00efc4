/*
 * Runs a firmware update for the single bound thermometer, choosing one of three update paths from
 * the device's MAC prefix. Tapping the check button writes a detection frame over
 * RefreshBleManager. ReceiveBroadCast passes each reply to analyaData, which calls beginUpdate
 * when one exact reply arrives. beginUpdate runs its guards, asks GetLastVersionApi for the newest
 * image, downloads it and hands the file to the Nordic DFU service, to
 * GattConnection/OtaController, or to TestCase.testDfu. Progress flows back through
 * InnerDfuProgressListener, listenerhuiding or mInfoHandler, which update tvProcess and post
 * CollectorDeviceStatusPost states. All paths share the static upgrading flag, errorSum,
 * OTASUCCESS/ReallyComplete and executedDevices, and onResume must fill deviceTypeMap before any
 * update starts.
 */
package com.solderia.rebox.module.personalcenter.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.eventbusmessageevents.DeviceBTScanMessageEvent;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.ui.dialog.TipDialog;
import com.solderia.rebox.common.utils.BatteryUtils;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.database.bean.DeviceTestState;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.database.model.IBindingDeviceModel;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.DeviceConnManager;
import com.solderia.rebox.managers.DeviceInfoManage;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.firmwareota.huiding.TestCase;
import com.solderia.rebox.module.personalcenter.service.OtaSettingService;
import com.solderia.rebox.module.preview.otaupdate.http.api.GetLastVersionApi;
import com.solderia.rebox.module.preview.otaupdate.service.DfuService;
import com.solderia.rebox.module.temperaturemeasure.post.CollectorDeviceStatusPost;
import com.solderia.lib.dfu.ralmetro.DfuProgressListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.hjq.http.request.DownloadRequest;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import com.brinerex.ap.refresh_ble_sdk.BLEInstrument;
import com.brinerex.ap.refresh_ble_sdk.BaseDevice;
import com.brinerex.ap.refresh_ble_sdk.BluetoothDeviceManager;
import com.brinerex.ap.refresh_ble_sdk.DeviceManager;
import com.brinerex.ap.refresh_ble_sdk.OnSingleDeviceStatusAndOperationCallback;
import com.brinerex.ble.manager.RefreshBleManager;
import com.solderia.lib.dfu.telink.ble.GattConnection;
import com.solderia.lib.dfu.telink.ble.OtaController;
import com.solderia.lib.dfu.telink.foundation.OtaSetting;
import com.solderia.lib.dfu.telink.foundation.OtaStatusCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URI;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 *  固件升级
 */
public class FirmwareUpdateTActivity extends AppActivity implements View.OnClickListener {
    //设备类型 Nordic
    private static final int deviceType_nordic                      = 1;
    //设备类型 Telink
    private static final int deviceType_telink                      = 2;
    /**
     * onResume assigns this type to MACs starting with "EACB". downloadFile then sends such
     * devices to startUpdateHUIDING, and beginUpdate queries them with key "OTA_P20_HD".
     */
    private static final int deviceType_huiding                     = 3;

    private static final boolean forceCoverage = true;
    private static final boolean noUpdate = false;
    private static Handler sHandler;

    private ImageView ivBack;
    private Button btHardwareUpdate;
    private TextView tvDeviceNameTitle;

    private TextView tvDeviceName;
    private TextView tvDeviceType;
    private TextView tvFirmwareCode;
    private TextView tvProcess;
    private TextView tvDeviceVersionTitle;
    private ProgressBar mProgressBar;

    private ScrollView svVersionInfoArea;
    private LinearLayout llUpdatingArea;
    private TextView tvUpdateVersionInfo;

    //防重复单击
    private long lastClickTime;
    /**
     * Works with lastClickTime: onClick rejects a click only when it comes from the same view id
     * within 1000 ms of the previous accepted click.
     */
    private int lastClickViewId;

    //设备类型 Nordic / Telink / 汇顶
    private Map<String, Integer> deviceTypeMap = new HashMap<>();
    //低功耗蓝牙设备的连接状态变化回调
    private OnSingleDeviceStatusAndOperationCallback deviceBleCallback = null;
    private BaseDevice mDevice;
    //设备信息 Telink
    private BluetoothDevice mBluetoothDevice;
    //设备的连接状态 Telink
    boolean isConnected = false;
    //OTA 是否正在升级 Telink
    private boolean otaRunning = false;
    public static final int CODE_MESSAGE = 0x1001;

    public static final int CODE_PERCENT = 0x1002;

    /**
     * Values of Message.what handled by mInfoHandler. CONN_CB and OTA_CB post them from GATT
     * callbacks, so all UI work for the GattConnection path runs on the main thread.
     */
    private static final int MSG_PROGRESS = 11;
    private static final int MSG_INFO = 12;
    private static final int MSG_CONNECTION = 13;
    private static final int MSG_MTU_UPDATE = 14;
    /**
     * Assigned when the delayed GattConnection is created in startUpdate. The MTU step passes the
     * filePath field (set on download completion) to updateSettingInfo, not this one.
     */
    private String telinkFilePath;

    /**
     * Built by updateSettingInfo right before startOta. It holds the firmware path read back from
     * OtaSettingService.
     */
    private OtaSetting otaSetting;

    /**
     * Static, so every instance of the activity in the process shares it. beginUpdate sets it
     * before branching, and each failure, "already latest" or completion path must clear it. While
     * it is true, beginUpdate refuses to start and the back button refuses to close the page.
     */
    private static boolean upgrading = false;

    public static boolean isUpgrading() {
        return upgrading;
    }

    public static void setUpgrading(boolean up) {
        upgrading = up;
    }

    /**
     * Created together 15 s after startUpdate runs. CONN_CB feeds device notifications into
     * mOtaController. clearAll(true) tears the connection down in onDestroy, on the 100% watchdog
     * and on disconnect.
     */
    private GattConnection mGattConnection;
    private OtaController mOtaController;

    /**
     * onDeviceBTScanEvent reads this so that scan events arriving while the page is paused do not
     * touch the version label.
     */
    public boolean isOnResume() {
        return isOnResume;
    }

    public void setOnResume(boolean onResume) {
        isOnResume = onResume;
    }

    private boolean isOnResume = false;
    /**
     * Delimiter-free MACs whose update has finished, failed, been aborted or been skipped because
     * the device was not seen recently. prepareUpdate compares its size with needUpdateDevices to
     * decide whether work remains.
     */
    private List<String> executedDevices;
    /**
     * Read only by prepareUpdate. When it is null or empty, prepareUpdate takes its last branch,
     * which just clears the text and the upgrading flag.
     */
    private List<String> needUpdateDevices;
    /**
     * prepareMac and prepareVersion are recorded in beginUpdate's server callback. Once success is
     * confirmed in MSG_CONNECTION, prepareVersion is stored as the device's firmware code under
     * prepareMac. prepareMac also addresses the status posts in getConnectionDesc.
     */
    private String prepareMac;
    private int prepareVersion;

    private BroadcastReceiver receiveBroadCast;
    public static final int CODE_DOWNLOAD_PERCENT = 0x1004;
    public static final int CODE_LATEST_VERSION = 0x1003;
    /**
     * isStartOta becomes true on each progress message and false on an MTU change. beginUpdate
     * refuses to start while isTelinkConnected is true.
     */
    private boolean isStartOta = false;
    private boolean isTelinkConnected = false;
    /**
     * One-shot guard for starting the OTA. startUpdate and startUpdateHUIDING reset it to false,
     * the first delayed MTU runnable sets it to true and starts the OTA, and any later MTU
     * runnable returns early.
     */
    private boolean receiveMTU = false;
    /**
     * Built lazily on the first popUpdateErrorDialog call and reused, so its click handlers are
     * bound only once.
     */
    private BaseDialog.Builder updateErrorDialog;
    //本次升级上报设备状态所用的事件ID
    EventId eventId;

    /**
     * Adds the keep-screen-on flag before super.onCreate. It then registers EventBus, the BLE
     * broadcast receiver and the Nordic DFU progress listener, and onDestroy releases all three.
     * tvFirmwareCode is used after super.onCreate, so the views must already be bound by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        Log.e("TAG", "onCreate: 消息升级");

        //引入 EventBus 框架
        EventBus.getDefault().register(this);
        //注册广播接收：接收BLE蓝牙的消息和状态广播
        this.registerReceiveBroadCast();
        // Shows the stored firmware code of the first bound device in dotted form. A code of 0
        // means it is not known yet and is shown as "-".
        if (AppApplication.getAppApplication().getBindingDevices().size() > 0){
            int firmwareCode = DeviceConnManager.getDeviceFirmwareCode(AppApplication.getAppApplication().getBindingDevices().get(0));
            tvFirmwareCode.setText(getVersion(firmwareCode));
            if (firmwareCode == 0) {
                tvFirmwareCode.setText("-");
            }
        }
        // Registering the listener with DfuServiceListenerHelper lets events from DfuService,
        // started in startUpdateNordic, reach InnerDfuProgressListener.
        mDfuProgressListener = new InnerDfuProgressListener();
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
    }

    private no.nordicsemi.android.dfu.DfuProgressListener mDfuProgressListener;

    //向设备发送固件检测指令，未连接时先连接
    public void otaSend(String mac) {
        // Marks an OTA as in progress in DeviceInfoManage. onDestroy clears the mark, and so do
        // reaching 100% progress and a confirmed Telink success.
        DeviceInfoManage.getInstance().setUpdateOTA(true);
        // RefreshBleManager instances are cached per delimited MAC in the shared map. The first
        // call creates and stores one, and later calls reuse the same connection.
        String macAddr=MacAddrUtils.macAddrAddDelimiter(mac);
        Map<String, RefreshBleManager> refreshBleManagerStringHashMap = DeviceInfoManage.getInstance().getRefreshBleManagerStringHashMap();
        RefreshBleManager refreshBleManager=refreshBleManagerStringHashMap.get(macAddr);
        if (refreshBleManager==null){
            refreshBleManager=new RefreshBleManager();
            refreshBleManagerStringHashMap.put(macAddr,refreshBleManager);
        }
        byte buffer[] = new byte[]{(byte)0x55, (byte)0x00, (byte)0x01, (byte)0x01, (byte)0x00, (byte)0x00, (byte)0x00};
        // When the link is down, this call only starts connecting and does not write the frame.
        // The user has to tap again once connected for detection to happen.
        if (!refreshBleManager.isConnect()){
            refreshBleManager.connectBle(macAddr);
        }else {
            // Both write callbacks are empty, so a failed write is silent. The flow continues only
            // when a reply comes back through ReceiveBroadCast.
            refreshBleManager.write(buffer, new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {

                }

                @Override
                public void onWriteFailure(BleException exception) {

                }
            });
        }
    }
    /**
     * Binds the views and routes clicks to onClick. Only the update button and back ids do
     * anything there. Clicks on the title and version views still update the debounce state.
     */
    @Override
    protected void initView() {
        //返回键
        ivBack =findViewById(R.id.ib_activity_common_back);
        //检查更新键
        btHardwareUpdate = findViewById(R.id.bt_activity_hardware_update_check_update);
        //提示信息
        tvProcess = findViewById(R.id.tv_activity_hardware_update_progress);
        //设备名称
        tvDeviceName = findViewById(R.id.tv_activity_firmware_update_device_name);
        //设备型号
        tvDeviceType = findViewById(R.id.tv_activity_firmware_update_software_type);
        //固件版本
        tvFirmwareCode = findViewById(R.id.tv_activity_firmware_update_firmware_version);

        tvDeviceVersionTitle = findViewById(R.id.tv_device_version_title);

        mProgressBar=findViewById(R.id.pb_activity_hardware_update_progress);

        tvDeviceNameTitle = findViewById(R.id.tv_device_name_title);
        svVersionInfoArea = findViewById(R.id.sv_activity_firmware_update_version_info_area);
        llUpdatingArea = findViewById(R.id.ll_activity_firmware_update_updating_area);
        tvUpdateVersionInfo = findViewById(R.id.tv_activity_firmware_update_fw_version_info);
        ivBack.setOnClickListener(this);
        btHardwareUpdate.setOnClickListener(this);
        setOnClickListener(ivBack, tvDeviceNameTitle, tvDeviceVersionTitle, tvFirmwareCode);
    }

    /**
     * Clears the OTA mark and unregisters EventBus, the receiver and the DFU listener. After
     * super.onDestroy it closes any GattConnection that is still open.
     */
    @Override
    protected void onDestroy() {
        DeviceInfoManage.getInstance().setUpdateOTA(false);
        //移除订阅
        EventBus.getDefault().unregister(this);
        if (receiveBroadCast != null) {
            FirmwareUpdateTActivity.this.unregisterReceiver(receiveBroadCast);
        }
        if (mDfuProgressListener != null) {
            DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
        }
        super.onDestroy();
        if (mGattConnection != null) {
            mGattConnection.clearAll(true);
        }
    }

    @Override
    protected void onPause() {
        setOnResume(false);
        super.onPause();
        // Tells ArgsManager that this page is no longer showing. onResume sets the flag back.
        ArgsManager.getInstance().setShowingFirmwareUpdateTActivity(false);
    }

    /**
     * Rebuilds deviceTypeMap on every resume from the bound MACs, keyed by the delimiter-free MAC
     * that beginUpdate and downloadFile look up. Prefix "001B" gives deviceType_nordic, "EACB"
     * gives deviceType_huiding, and anything else, including a null MAC, gives deviceType_telink.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setOnResume(true);
        ArgsManager.getInstance().setShowingFirmwareUpdateTActivity(true);
        List<String> bindingDevices = AppApplication.getAppApplication().getBindingDevices();
        //按MAC地址前缀获取设备类型
        for (String bindingDevice : bindingDevices) {
            String mac = MacAddrUtils.macAddrRemoveDelimiter(bindingDevice);
            if (mac != null && mac.startsWith("001B")) {
                //Nordic
                if (deviceTypeMap == null) {
                    deviceTypeMap = new HashMap<>();
                }
                deviceTypeMap.put(mac, deviceType_nordic);
            } else if(mac != null && mac.startsWith("EACB")){
                if (deviceTypeMap == null) {
                    deviceTypeMap = new HashMap<>();
                }
                deviceTypeMap.put(mac, deviceType_huiding);
            }
            else {
                //Telink
                if (deviceTypeMap == null) {
                    deviceTypeMap = new HashMap<>();
                }
                deviceTypeMap.put(mac, deviceType_telink);
            }
        }

    }

    /**
     * Builds the label shown in progress text: the delimiter-stripped MAC followed by the stored
     * nickname in parentheses. A missing nickname shows as "(null)" by string concatenation. If
     * the lookup throws, the MAC is returned as given.
     */
    private static String getViewDeviceName(String mac) {
        try {
            IBindingDeviceModel bindingDeviceModel = BindingDeviceModelImpl.getInstance();

            String macNoDelimiter = MacAddrUtils.macAddrRemoveDelimiter(mac);
            String name = bindingDeviceModel.getNickname(macNoDelimiter);
            name="("+name+")";
            return macNoDelimiter + name;
        } catch (Exception ex) {
            return mac;
        }
    }

    /**
     * Runs only after the device has answered the detection frame. The guards run in order and
     * leave upgrading unchanged when they return early: no bound device, unknown firmware code,
     * errorSum at 4 or more, an update already running, device info still being fetched. Only a
     * single bound device proceeds, and the Nordic and the other branches diverge from there.
     */
    private void beginUpdate() {
        if (AppApplication.getAppApplication().getBindingDevices().size() <= 0) {
            ToastUtils.show("请先绑定体温计！");
            return;
        }
        if (DeviceConnManager.getDeviceFirmwareCode(AppApplication.getAppApplication().getBindingDevices().get(0)) == 0) {
            ToastUtils.show("无法获取体温计蓝牙信号，请检查体温计是否开机，且从收纳盒内拿出。");
            return;
        }
        if (errorSum >= 4) {
            popUpdateErrorDialog();
            return;
        }
        if (isUpgrading()) {
            ToastUtils.show("体温计正在升级，请稍后再操作！");
            return;
        }
        if (isTelinkConnected) {
            ToastUtils.show("正在获取体温计信息，请稍2秒后再尝试！");
            return;
        }
        // Set before branching so that a second trigger, such as the retry posted by
        // getConnectionDesc, is refused while this request is in flight. Every branch below that
        // ends without an update clears it again.
        setUpgrading(true);

        if (AppApplication.getAppApplication().getBindingDevices().size() < 1) {
            ToastUtils.show("无绑定设备！");
            setUpgrading(false);
        } else if (AppApplication.getAppApplication().getBindingDevices().size() > 1) {
            ToastUtils.show("现绑定设备多于1台，不做固件升级！");
            setUpgrading(false);
        }else {
            //绑定设备数量==1
            String bindingDevice = MacAddrUtils.macAddrRemoveDelimiter(AppApplication.getAppApplication().getBindingDevices().get(0));
            deviceAddress=bindingDevice;
            // The bound MAC must already be in deviceTypeMap, which onResume fills. Otherwise
            // unboxing the null lookup throws.
            int type = deviceTypeMap.get(bindingDevice);

            if (type == deviceType_nordic) {
                // The Nordic branch clears the flag right away. During the Nordic download and
                // DFU, back navigation and new requests are not blocked by upgrading.
                setUpgrading(false);
                //获取可用的固件版本
                PostRequest postRequest = EasyHttp.post(this).api(new GetLastVersionApi().setUserId("" + MMKVManager.getInstance().getUserId()).setUserType(1).setTimestamp(System.currentTimeMillis()).setData("OTA_P22"));
                postRequest.request(new HttpCallback<GetLastVersionApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(GetLastVersionApi.ResponseDataBean result) {
                        super.onSucceed(result);
                        if (BaseApi.isRequestSuccess(result.getCode())) {
                            String url = result.getData().getSwUrl();
                            final int serverVersion = Integer.valueOf(result.getData().getSwVersion());
                            final int code = DeviceConnManager.getDeviceFirmwareCode(bindingDevice);
                            prepareVersion = serverVersion;
                            //设备版本已知且与最新版本相同时不升级
                            boolean needUpdate = (code != 0 && serverVersion == code) ? false : true;
                            //版本相同
                            if (!needUpdate) {
                                //已是最新版本
                                ToastUtils.show("已是最新版本！");
                            }else if ( AppApplication.getAppApplication().getBindingDevices() != null && AppApplication.getAppApplication().getBindingDevices().size() >= 1){
                                downloadFileNordic(url, AppApplication.getAppApplication().getBindingDevices().get(0));
                            }
                        } else {
                            TipDialog.showTipDialog(FirmwareUpdateTActivity.this, "服务器错误，请联系工作人员！");
                        }

                    }
                });
            } else if (type == deviceType_telink || type == deviceType_huiding) {
                // For example, currentCode 20105 gives 20113 > 20105, so isLatest is true and no
                // request is sent. A current code of 20113 or above goes on to query the server.
                int code = 20113;
                int currentCode = DeviceConnManager.getDeviceFirmwareCode(bindingDevice);
                //当前固件版本低于 20113 时提示已是最新版本，不再请求
                boolean isLatest = code > currentCode;

                // The server key picks the image family: "OTA_P20_XTC" for deviceType_telink,
                // "OTA_P20_HD" for deviceType_huiding.
                String key = "OTA_P20_XTC";
                if (type == deviceType_huiding) {
                    key = "OTA_P20_HD";
                }

                if (isLatest) {
                    ToastUtils.show("已是最新版本");
                    setUpgrading(false);
                } else {
                    PostRequest postRequest = EasyHttp.post(this).api(new GetLastVersionApi().setUserId("" + MMKVManager.getInstance().getUserId()).setUserType(1).setTimestamp(System.currentTimeMillis()).setData(key));
                    postRequest.request(new HttpCallback<GetLastVersionApi.ResponseDataBean>(this) {
                        @Override
                        public void onSucceed(GetLastVersionApi.ResponseDataBean result) {
                            super.onSucceed(result);
                            if (BaseApi.isRequestSuccess(result.getCode())) {
                                GetLastVersionApi.ResponseDataBean.DataBean data = result.getData();
                                if (data != null) {
                                    String swVersion = data.getSwVersion();

                                    if (swVersion == null || swVersion.isEmpty()) {
                                        return;
                                    }
                                    //强转更新数字
                                    int serverVersion = Integer.valueOf(swVersion);
                                    if (swVersion != null) {
                                        //对比版本值大小
                                        int code = DeviceConnManager.getDeviceFirmwareCode(bindingDevice);
                                        // An update happens only when the server version is
                                        // nonzero and strictly greater. For example, device 20113
                                        // and server 20120 gives an update, while server 20113 or
                                        // 0 does not.
                                        boolean needUpdate = (serverVersion != 0 && code < serverVersion) ? true : false;
                                        if (needUpdate) {
                                            Integer electicity = DeviceTemperatureManager.getLastBatteryRemainingValue(bindingDevice);
                                            //EACB 设备的电量值需要换算
                                            if (bindingDevice.startsWith("EACB")) {
                                                electicity = BatteryUtils.mapValue(electicity);
                                            }
                                            // A reading of 0 is not blocked, so an unknown battery
                                            // value lets the update go ahead. Only values 1 to 29,
                                            // after mapping for EACB devices, stop it.
                                            if (electicity > 0 && electicity < 30) {
                                                ToastUtils.show("体温计电量低于40%，不能进行体温计升级，请更换体温计电池！");
                                                setUpgrading(false);
                                            } else {
                                                String url = result.getData().getSwUrl();

                                                // These are recorded before the download because
                                                // later handlers read them. The success branch of
                                                // MSG_CONNECTION stores prepareVersion for
                                                // prepareMac, and getConnectionDesc uses eventId for
                                                // its status posts.
                                                prepareVersion = serverVersion;
                                                prepareMac = MacAddrUtils.macAddrRemoveDelimiter(AppApplication.getAppApplication().getBindingDevices().get(0));
                                                //本次升级上报设备状态所用的事件ID
                                                eventId = EventManager.getInstance().getEventIDByMac(prepareMac);
                                                //有绑定设备就固件升级
                                                if (AppApplication.getAppApplication().getBindingDevices() != null && AppApplication.getAppApplication().getBindingDevices().size() >= 1) {
                                                    // downloadFile picks the upload path from
                                                    // deviceTypeMap once the file is on disk.
                                                    downloadFile(url, AppApplication.getAppApplication().getBindingDevices().get(0));
                                                } else {
                                                    setUpgrading(false);
                                                }

                                            }
                                        } else {
                                            //已是最新版本
                                            ToastUtils.show("已是最新版本");
                                            setUpgrading(false);
                                        }
                                    } else {
                                        setUpgrading(false);
                                    }
                                } else {
                                    //空数据
                                    TipDialog.showTipDialog(FirmwareUpdateTActivity.this, "服务器错误，请重试，如多次失败请联系工作人员！");
                                    setUpgrading(false);
                                }

                            } else {
                                TipDialog.showTipDialog(FirmwareUpdateTActivity.this, "服务器错误，请重试，如多次失败请联系工作人员！");
                                setUpgrading(false);
                            }
                        }
                    });

                }
            }
        }

    }

    @Override
    protected void initData() {
        // Fixed placeholder texts. The version label is replaced as soon as a stored firmware code
        // is read.
        tvDeviceName.setText("刷芯测温");
        tvDeviceType.setText("RE-TMP22_P22W");
        tvFirmwareCode.setText("---");
    }

    /**
     * Example: taps on the same button at 0 ms and 800 ms reject the second one. A tap on the
     * button followed by one on the back view within the same second are both accepted.
     */
    @Override
    public void onClick(View v) {
        //防止重复点击功能
        int clickViewId = v.getId();
        if (lastClickViewId == clickViewId) {
            //如果在一秒内，连续点击按钮
            if (System.currentTimeMillis() - lastClickTime <= 1000) {
                ToastUtils.show("请勿连续重复点击...");
                return;
            }
        }
        lastClickViewId = clickViewId;
        lastClickTime = System.currentTimeMillis();

        int btid = R.id.bt_activity_hardware_update_check_update;
        int LeftBack = R.id.ib_activity_common_back;

        // The check button does not start an update. It refreshes the version label and sends the
        // detection frame, and the update begins only when analyaData sees the expected reply.
        if (btid == clickViewId) {
            if (AppApplication.getAppApplication().getBindingDevices().size() > 0){
                tvProcess.setText("检测固件中......");
                String mac = AppApplication.getAppApplication().getBindingDevices().get(0);
                int firmwareCode = DeviceConnManager.getDeviceFirmwareCode(mac);
                tvFirmwareCode.setText(getVersion(firmwareCode));
                if (firmwareCode == 0) {
                    tvFirmwareCode.setText("-");
                }
                //向设备发送固件检测指令
                otaSend(mac);
                return;
            }
        } else if (LeftBack == clickViewId) {
            // Leaving is refused while upgrading is true, so the page and its callbacks stay alive
            // during an update.
            if (isUpgrading()) {
                ToastUtils.show("体温计正在升级，请稍后再操作！");
                return;
            }
            finish();
        }
    }

    /**
     * Steps through needUpdateDevices one at a time. It skips MACs already in executedDevices,
     * marks devices not scanned in the last 20000 ms as executed, and starts a download for the
     * first eligible device, then returns. DFU abort/error, listenerhuiding errors and a confirmed
     * success add the MAC and call back in, which advances the queue.
     */
    private void prepareUpdate(){
        if (executedDevices==null){
            executedDevices = new LinkedList<>();
        }
        if (needUpdateDevices!=null && needUpdateDevices.size()>0 && (needUpdateDevices.size() > executedDevices.size())){
            for (final String mac : needUpdateDevices) {
                if (executedDevices != null && executedDevices.size() >= 1 && executedDevices.contains(mac)) {
                    continue;
                }

                long bleDeviceLastScanTimeValue = DeviceTemperatureManager.getLastDeviceBleScanTimeMap(mac);
                //超过20秒未扫描到
                if (System.currentTimeMillis() - bleDeviceLastScanTimeValue > 20000) {
                    ToastUtils.show("未找到" + mac + ",无法执行升级！");
                    //需要升级的设备给忽略了
                    executedDevices.add(mac);
                    continue;
                }
                tvProcess.setText(mac+",开始升级！");
                //升级固件
                PostRequest postRequest = EasyHttp.post(this).api(new GetLastVersionApi().setUserId("" + MMKVManager.getInstance().getUserId()).setUserType(1).setTimestamp(System.currentTimeMillis()).setData("OTA_P22"));
                postRequest.request(new HttpCallback<GetLastVersionApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(GetLastVersionApi.ResponseDataBean result) {
                        super.onSucceed(result);
                        if (BaseApi.isRequestSuccess(result.getCode())) {
                            String url = result.getData().getSwUrl();
                            downloadFile(url, mac);
                        } else {
                            TipDialog.showTipDialog(FirmwareUpdateTActivity.this, "服务器错误，请联系工作人员！");
                        }

                    }
                });
                return;
            }
        }else if (needUpdateDevices!=null && needUpdateDevices.size()>0 && needUpdateDevices.size() <= executedDevices.size()){
            // new Handler() binds to the calling thread's Looper, so this branch needs a thread
            // with a Looper. The flag is cleared 5 s later, after the last device has been
            // handled.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText("");
                    setUpgrading(false);
                    ToastUtils.show("升级完成！");
                }
            },5000);
        }else {
            // This branch may be reached from DFU callbacks, so the text change is posted to the
            // UI thread. The flag is cleared right away.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText("");
                }
            });
            setUpgrading(false);
        }
    }


    /**
     * A visible progress bar means another transfer is running, so only one download at a time is
     * allowed. The target name comes from the URL. A URL without a file name gives null, which the
     * File constructor rejects with a NullPointerException.
     */
    public void downloadFile(String url,String mac) {
        Log.e("TAG", "onDfuProgress: "+url );
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            ToastUtils.show("当前正在上传或者下载，请等待完成之后再进行操作");
            return;
        }
        File textfile = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                extractFileNameFromUrl(url));

        DownloadRequest downloadRequest = EasyHttp.download(this).method(HttpMethod.GET).file(textfile).url(url);

        downloadRequest.listener(new OnDownloadListener() {
            @Override
            public void onStart(File file) {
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
                        mProgressBar.setProgress(progress);
                    }
                });
            }

            @Override
            public void onComplete(File file) {
                Log.e("TAG", "onDfuProgress: "+file.getPath() );
                // Stored in the shared field because the MTU step in mInfoHandler later passes
                // this path to updateSettingInfo.
                filePath = file.getPath();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvProcess.setText(getViewDeviceName(mac)+",\n升级文件下载完成,15秒后开始执行固件升级！");
                    }
                });
                //按设备类型执行升级
                String macAddr=MacAddrUtils.macAddrAddDelimiter(mac);
                // Any type other than deviceType_telink, including deviceType_huiding, goes to
                // startUpdateHUIDING. The 15 s wait happens inside those methods.
                int type = deviceTypeMap.get(mac);
                if (type==deviceType_telink){
                    startUpdate(macAddr,file.getPath());
                }else {
                    startUpdateHUIDING(file.getPath());
                }
            }

            @Override
            public void onError(File file, Exception e) {
                ToastUtils.show(e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvProcess.setText(getViewDeviceName(mac)+",\n升级文件下载失败！");
                    }
                });
                // A failed download ends the attempt by clearing the flag. onEnd still hides the
                // bar, which re-enables the one-download guard.
                setUpgrading(false);
            }

            @Override
            public void onEnd(File file) {
                mProgressBar.setVisibility(View.GONE);
            }
        }).start();

    }

    /**
     * Drops everything after the first '?' when it is not at index 0, then returns the last path
     * segment. For example, a path of /fw/a.bin with a query gives a.bin. A path with no '/', a
     * path ending in '/', an empty or null URL, or a URL that fails to parse all return null.
     */
    private String extractFileNameFromUrl(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }

        try {
            // Remove query parameters if they exist
            int queryIndex = url.indexOf('?');
            if (queryIndex > 0) {
                url = url.substring(0, queryIndex);
            }

            URI uri = new URI(url);
            String path = uri.getPath();
            int slashIndex = path.lastIndexOf('/');

            // If the path has no '/' or ends with it, return null
            if (slashIndex < 0 || slashIndex >= path.length() - 1) {
                return null;
            }

            return path.substring(slashIndex + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    //Telink 设备固件升级
    private void startUpdate(String mac, String filePath) {
        if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
            String boundMac = AppApplication.getAppApplication().getBindingDevices().get(0);
            String bindingDevice = MacAddrUtils.macAddrAddDelimiter(boundMac);
            BLEInstrument instrument = BluetoothDeviceManager.getInstance().getBLEInstrumentByMac(bindingDevice);
            BluetoothDevice bluetoothDevice = null;

            if (instrument != null) {
                bluetoothDevice = instrument.getBluetoothDevice();
            }
            if (bluetoothDevice == null) {
                bluetoothDevice = DeviceConnManager.getBluetoothDevice(boundMac);
            }
            if (bluetoothDevice != null) {
                BaseDevice device = DeviceManager.getInstance().getDeviceByMac(boundMac);
                if (device != null) {
                    device.sendOTAOrder();
                }
                receiveMTU = false;
                LogUtils.i("V1GetNordicOTA:OTA","startUpdate:" + mac + ";file:" + filePath+";size:"+FileUtils.getLength(filePath));
                final BluetoothDevice targetDevice = bluetoothDevice;
                //15秒后连接设备并开始 OTA
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        telinkFilePath = filePath;
                        mGattConnection = new GattConnection(getActivity());
                        mGattConnection.setConnectionCallback(CONN_CB);
                        mGattConnection.connect(targetDevice);
                        // The controller is created after connect() is called. CONN_CB's onNotify
                        // checks it for null, and the MTU step that calls startOta runs later.
                        mOtaController = new OtaController(mGattConnection);
                        mOtaController.setOtaCallback(OTA_CB);
                        mBluetoothDevice = targetDevice;
                    }
                },15000);
                try {
                    String macNoDelimiter = MacAddrUtils.macAddrRemoveDelimiter(boundMac);
                    DeviceTestState lastState = DeviceConnManager.getDeviceValueHisValueStartTimeDeviceTestState(macNoDelimiter);
                    // The event id comes from the device's last test state, or 0 when there is
                    // none. Any exception in this status post is swallowed so reporting cannot
                    // stop the update.
                    long eventId = 0;
                    if (lastState != null){
                        eventId = lastState.getDeviceEventId();
                    }

                    CollectorDeviceStatusPost.handlePost(macNoDelimiter, eventId, CollectorDeviceStatusPost.CollectorStatus.OTAConnected, "" + DeviceConnManager.getDeviceFirmwareCode(macNoDelimiter), DeviceTemperatureManager.getLastRssiValue(macNoDelimiter));

                } catch (Exception ex) {
                }

            }else {
                setUpgrading(false);
            }
        }else {
            ToastUtils.show("请先绑定设备");
            setUpgrading(false);
        }
    }

    /**
     * Keeps its value between calls. A found BLEInstrument overwrites it, while the
     * DeviceConnManager fallback is used only while it is still null.
     */
    BluetoothDevice bluetoothDeviceHD=null;
    String filePath="";
    /**
     * Final listener for the deviceType_huiding path, used directly on the retry and for
     * completion of the first attempt. Completion clears upgrading and posts OTASucces under
     * deviceAddress when an event id exists. An error marks the device as executed and calls
     * prepareUpdate, which ends the run.
     */
    DfuProgressListener listenerhuiding = new DfuProgressListener() {
        @Override
        public void onDfuStart() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText( "\n固件升级启动中...");
                }
            });
        }

        @Override
        public void onDfuProgress(int percent, int partCurrent, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText( "\n升级进度：" + percent + "%");
                }
            });
        }

        @Override
        public void onDfuComplete() {
            setUpgrading(false);

            tvProcess.setText("\n升级进度：完成");

            // deviceAddress is the delimiter-free MAC recorded in beginUpdate.
            EventId eventId = EventManager.getInstance().getEventIDByMac(deviceAddress);

            if (eventId != null && eventId.getEventId() > 0) {
                CollectorDeviceStatusPost.handlePost(deviceAddress, eventId.getEventId(), CollectorDeviceStatusPost.CollectorStatus.OTASucces, "" + DeviceConnManager.getDeviceFirmwareCode(deviceAddress), DeviceTemperatureManager.getLastRssiValue(deviceAddress));
            }
        }

        @Override
        public void onDfuError(String address, Error e) {
            tvProcess.setText("\n升级进度：错误");

            LogUtils.i("V1GetNordicOTA:OTA",getViewDeviceName(deviceAddress)+"。升级被中止");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText( getViewDeviceName(deviceAddress)+",\n升级被中止...");
                }
            });
            String macNoDelimiter=MacAddrUtils.macAddrRemoveDelimiter(deviceAddress);
            if (executedDevices==null){
                executedDevices= new LinkedList<>();
            }
            executedDevices.add(macNoDelimiter);
            prepareUpdate();
        }
    };
    //汇顶设备固件升级
    private void startUpdateHUIDING(String file) {
        if (file != null) {
            if (file.length()==0){
                return;
            }
            if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
                String boundMac = AppApplication.getAppApplication().getBindingDevices().get(0);
                String bindingDevice = MacAddrUtils.macAddrAddDelimiter(boundMac);
                BLEInstrument instrument = BluetoothDeviceManager.getInstance().getBLEInstrumentByMac(bindingDevice);

                if (instrument != null) {
                    bluetoothDeviceHD = instrument.getBluetoothDevice();
                }
                if (bluetoothDeviceHD == null) {
                    bluetoothDeviceHD = DeviceConnManager.getBluetoothDevice(boundMac);
                }
                if (bluetoothDeviceHD != null) {
                    BaseDevice device = DeviceManager.getInstance().getDeviceByMac(boundMac);
                    if (device != null) {
                        device.sendOTAOrder();
                    }
                    receiveMTU = false;
                    final BluetoothDevice targetDevice = bluetoothDeviceHD;
                    //15秒后开始升级，首次失败时用 listenerhuiding 重试一次
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                FileInputStream inputStream = new FileInputStream(file);

                                // The first attempt's listener only forwards completion. Its start
                                // and progress callbacks are empty, so tvProcess does not change
                                // during this attempt.
                                TestCase.testDfu(getActivity(), bluetoothDeviceHD, inputStream,new DfuProgressListener() {
                                    @Override
                                    public void onDfuStart() {

                                    }

                                    @Override
                                    public void onDfuProgress(int percent, int partCurrent, String message) {

                                    }

                                    @Override
                                    public void onDfuComplete() {
                                        listenerhuiding.onDfuComplete();
                                    }

                                    @Override
                                    public void onDfuError(String address, Error e) {

                                        try {
                                            // A new FileInputStream is opened because the first
                                            // stream was consumed by the failed attempt and cannot
                                            // be rewound. The retry uses listenerhuiding, whose
                                            // error handler does not retry again, so there is at
                                            // most one retry.
                                            FileInputStream retryInputStream = new FileInputStream(file);

                                            TestCase.testDfu(getActivity(), bluetoothDeviceHD, retryInputStream,listenerhuiding,true);

                                        } catch (FileNotFoundException ef) {
                                            throw new RuntimeException(ef);
                                        }
                                    }
                                },true);

                                mBluetoothDevice = targetDevice;
                            } catch (FileNotFoundException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }, 15000);
                    try {
                        String macNoDelimiter = MacAddrUtils.macAddrRemoveDelimiter(boundMac);
                        DeviceTestState lastState = DeviceConnManager.getDeviceValueHisValueStartTimeDeviceTestState(macNoDelimiter);
                        long eventId = 0;
                        if (lastState != null) {
                            eventId = lastState.getDeviceEventId();
                        }

                        CollectorDeviceStatusPost.handlePost(macNoDelimiter, eventId, CollectorDeviceStatusPost.CollectorStatus.OTAConnected, "" + DeviceConnManager.getDeviceFirmwareCode(macNoDelimiter), DeviceTemperatureManager.getLastRssiValue(macNoDelimiter));

                    } catch (Exception ex) {
                    }

                } else {
                    setUpgrading(false);
                }
            } else {
                ToastUtils.show("请先绑定设备");
                setUpgrading(false);
            }
        }

    }

    /**
     * Receives DfuService events for the deviceType_nordic path. Text changes go through
     * runOnUiThread. The connect, disconnecting, completed and error events also post status only
     * when an event id greater than 0 exists for the MAC. Abort and error mark the device as
     * executed and call prepareUpdate.
     */
    private final class InnerDfuProgressListener implements no.nordicsemi.android.dfu.DfuProgressListener {

        @Override
        public void onDeviceConnecting(String deviceAddress) {
            FirmwareUpdateTActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText(getViewDeviceName(deviceAddress)+",\n设备连接中...");
                }
            });
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            EventId eventId = EventManager.getInstance().getEventIDByMac(deviceAddress);

            if (eventId != null && eventId.getEventId() > 0) {
                CollectorDeviceStatusPost.handlePost(deviceAddress, eventId.getEventId(), CollectorDeviceStatusPost.CollectorStatus.OTAConnected, "" + DeviceConnManager.getDeviceFirmwareCode(deviceAddress), DeviceTemperatureManager.getLastRssiValue(deviceAddress));
            }
            FirmwareUpdateTActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText(getViewDeviceName(deviceAddress)+",\n设备已连接...");
                }
            });
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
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
            LogUtils.i("V1GetNordicOTA:OTA",getViewDeviceName(deviceAddress)+"。onProgressChanged："+percent);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText(getViewDeviceName(deviceAddress)+",\n升级进度：" + percent + "%");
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
                    EventId eventId = EventManager.getInstance().getEventIDByMac(deviceAddress);

                    if (eventId != null && eventId.getEventId() > 0) {
                        CollectorDeviceStatusPost.handlePost(deviceAddress, eventId.getEventId(), CollectorDeviceStatusPost.CollectorStatus.OTADisConnected, "" + DeviceConnManager.getDeviceFirmwareCode(deviceAddress), DeviceTemperatureManager.getLastRssiValue(deviceAddress));
                    }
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
            EventId eventId = EventManager.getInstance().getEventIDByMac(deviceAddress);

            if (eventId != null && eventId.getEventId() > 0) {
                CollectorDeviceStatusPost.handlePost(deviceAddress, eventId.getEventId(), CollectorDeviceStatusPost.CollectorStatus.OTASucces, "" + DeviceConnManager.getDeviceFirmwareCode(deviceAddress), DeviceTemperatureManager.getLastRssiValue(deviceAddress));
            }
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            LogUtils.i("V1GetNordicOTA:OTA",getViewDeviceName(deviceAddress)+"。升级被中止");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProcess.setText( getViewDeviceName(deviceAddress)+",\n升级被中止...");
                }
            });
            String macNoDelimiter=MacAddrUtils.macAddrRemoveDelimiter(deviceAddress);
            if (executedDevices==null){
                executedDevices= new LinkedList<>();
            }
            executedDevices.add(macNoDelimiter);
            prepareUpdate();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            LogUtils.i("V1GetNordicOTA:OTA",getViewDeviceName(deviceAddress)+"。升级失败"+message);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventId eventId = EventManager.getInstance().getEventIDByMac(deviceAddress);

                    if (eventId != null && eventId.getEventId() > 0) {
                        CollectorDeviceStatusPost.handlePost(deviceAddress, eventId.getEventId(), CollectorDeviceStatusPost.CollectorStatus.OTAFail, "" + DeviceConnManager.getDeviceFirmwareCode(deviceAddress), DeviceTemperatureManager.getLastRssiValue(deviceAddress));
                    }
                    tvProcess.setText( getViewDeviceName(deviceAddress)+",\n升级失败...");
                }
            });
            String macNoDelimiter=MacAddrUtils.macAddrRemoveDelimiter(deviceAddress);
            if (executedDevices==null){
                executedDevices= new LinkedList<>();
            }
            executedDevices.add(macNoDelimiter);
            prepareUpdate();
        }
    }

    /**
     * Bridges GattConnection events to the main thread. Connection changes go to mInfoHandler as
     * MSG_CONNECTION with the state in arg1, the error in arg2 and the MAC in the bundle. MTU
     * changes trigger the OTA start, and notifications feed the OTA controller.
     */
    public final GattConnection.ConnectionCallback CONN_CB = new GattConnection.ConnectionCallback() {
        @Override
        public void onConnectionStateChange(final int connState, GattConnection connection, final int errorCode) {
            //状态 2 为已连接
            isConnected = connState == 2;
            String mac = "";
            try{
                // If reading the MAC fails, it stays "". The success branch of MSG_CONNECTION then
                // records that empty value in executedDevices.
                mac = connection.getMacAddress();
            }catch (Exception exc){

            }
            Bundle bundle = new Bundle();
            bundle.putString("macAddress", mac);
            Message msg = mInfoHandler.obtainMessage(MSG_CONNECTION, connState, errorCode);
            msg.setData(bundle);
            mInfoHandler.sendMessage(msg);

            // stop OTA progress when device be disconnected.
            if (otaRunning && !isConnected) {
                // A disconnect while the OTA is running stops the controller and re-enables the
                // button. The retry decision is still made in getConnectionDesc through
                // MSG_CONNECTION.
                mOtaController.stopOta(false);
                otaRunning = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, errorCode 8 shows as 0x08 and errorCode 19 as 0x13.
                        tvProcess.append(String.format("\ndevice disconnected when ota: 0x%02X", errorCode));
                        updateUI();
                    }
                });
            }
        }
        @Override
        public void onMtuChanged(int mtu, GattConnection connection) {
            Message msg = mInfoHandler.obtainMessage(MSG_MTU_UPDATE, mtu);
            msg.sendToTarget();
        }
        @Override
        public void onNotify(byte[] raw, UUID serviceId, UUID charId, GattConnection connection) {
            if (mOtaController != null) {
                mOtaController.pushNotification(raw);
            }
        }
    };

    /**
     * Sends the controller's progress (percent in obj) and status (code in arg1, text in obj) to
     * mInfoHandler so they are handled on the main thread.
     */
    public final OtaController.GattOtaCallback OTA_CB = new OtaController.GattOtaCallback() {

        @Override
        public void onOtaProgressUpdate(int percent, GattConnection connection, OtaController otaController) {
            Message msg = mInfoHandler.obtainMessage(MSG_PROGRESS, percent);
            msg.sendToTarget();
        }

        @Override
        public void onOtaStatusChanged(int statusCode, String statusMsg, GattConnection connection,
                OtaController otaController) {
            Message msg = mInfoHandler.obtainMessage(MSG_INFO);
            msg.arg1 = statusCode;
            msg.obj = statusMsg;
            msg.sendToTarget();
        }

    };

    /**
     * Counts failed GattConnection attempts in a row. getConnectionDesc retries automatically
     * while it is below 3, shows the error dialog and resets it on the fourth failure, and resets
     * it on success. beginUpdate refuses to start at 4 or more.
     */
    private int errorSum = 0;

    /**
     * Success takes two steps. OTASUCCESS is set when status 0 arrives, and ReallyComplete only
     * when the device then disconnects. Every progress message resets both, so the 100% watchdog
     * fails unless that disconnect follows the last progress.
     */
    boolean OTASUCCESS = false;
    boolean ReallyComplete =false;


    /**
     * Created with the default Handler constructor while the activity is being constructed, so
     * messages are handled on the main thread.
     */
    private Handler mInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PROGRESS) {
                isStartOta = true;
                OTASUCCESS = false;

                try {
                    // Shows one less than the reported percent, so 100 reads 99% until success is
                    // confirmed, while the bar gets the raw value. If obj is not an Integer, the
                    // raw value is shown.
                    int last = (Integer) msg.obj - 1;
                    tvProcess.setText(last + "%");
                }catch (Exception exc){
                    tvProcess.setText(msg.obj + "%");
                }
                mProgressBar.setProgress((Integer) msg.obj);
                ReallyComplete = false;
                try {
                    // Because ReallyComplete was just reset above, only a confirmed success in
                    // MSG_CONNECTION within the next 2 s cancels the failure path. On failure the
                    // GATT link is cleared, OTADisConnected is posted and the device is
                    // disconnected.
                    if ((Integer) msg.obj == 100) {
                        DeviceInfoManage.getInstance().setUpdateOTA(false);
                        //进度到100后2秒内未真正完成则按升级失败处理
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!ReallyComplete) {
                                    popUpdateErrorDialog();
                                    if (mGattConnection != null) {
                                        mGattConnection.clearAll(true);
                                    }
                                    //获取当前绑定的设备MAC地址
                                    String boundMac = AppApplication.getAppApplication().getBindingDevices().get(0);
                                    DeviceTestState lastState = DeviceConnManager.getDeviceValueHisValueStartTimeDeviceTestState(boundMac);

                                    CollectorDeviceStatusPost.handlePost(boundMac, lastState != null ? lastState.getDeviceEventId() : 0, CollectorDeviceStatusPost.CollectorStatus.OTADisConnected, "" + DeviceConnManager.getDeviceFirmwareCode(boundMac), DeviceTemperatureManager.getLastRssiValue(boundMac));
                                    String delimitedMac = MacAddrUtils.macAddrAddDelimiter(boundMac);

                                    BaseDevice device = DeviceManager.getInstance().getDeviceByMac(delimitedMac);

                                    if (device != null) {
                                        device.disconnect();
                                    }
                                }
                            }
                        }, 2000);
                    }

                } catch (Exception ex) {
                }
            } else if (msg.what == MSG_INFO) {

                final int statusCode = msg.arg1;
                String statusMsg = (String) msg.obj;

                // Status 0 text is appended only when completion is already confirmed. Every other
                // status is always appended.
                if (statusCode == 0) {
                    if (ReallyComplete) {
                        tvProcess.append("\n" + statusMsg);
                    }
                }else {
                    tvProcess.append("\n" + statusMsg);
                }
                if (OtaStatusCode.isComplete(statusCode)) {
                    otaRunning = false;
                    updateUI();
                }

                // Status 0 counts as the controller reporting success. It posts OTASucces for
                // prepareMac and sets OTASUCCESS, which the next disconnect turns into a confirmed
                // success.
                if (statusCode == 0) {
                    EventId eventId1 = EventManager.getInstance().getEventIDByMac(prepareMac);

                    if (eventId1 != null && eventId1.getEventId() > 0) {
                        CollectorDeviceStatusPost.handlePost(prepareMac, eventId1.getEventId(), CollectorDeviceStatusPost.CollectorStatus.OTASucces, "" + DeviceConnManager.getDeviceFirmwareCode(prepareMac), DeviceTemperatureManager.getLastRssiValue(prepareMac));
                    }

                    OTASUCCESS = true;
                }

            } else if (msg.what == MSG_CONNECTION) {
                int connectStatus = msg.arg1;
                int errorCode = msg.arg2;

                // getConnectionDesc is called for its side effects as well as its label. On
                // disconnect it tears down the link, posts status and schedules retries, and this
                // happens before the success check below.
                tvProcess.setText(getConnectionDesc(connectStatus));

                LogUtils.i("20230217a","MSG_CONNECTION");
                // Success is confirmed only when the device disconnects after status 0. It stores
                // prepareVersion, marks the MAC as executed, stops further version tips for it and
                // advances prepareUpdate.
                if (OTASUCCESS
                        && connectStatus== BluetoothProfile.STATE_DISCONNECTED) {
                    tvProcess.setText("");
                    DeviceInfoManage.getInstance().setUpdateOTA(false);
                    ToastUtils.show("升级成功");
                    //更新固件版本
                    tvFirmwareCode.setText(getVersion(prepareVersion));
                    DeviceConnManager.putDeviceFirmwareCode(prepareMac, prepareVersion);
                    ReallyComplete = true;
                    String macAddress = "";
                    try {
                        macAddress = msg.getData().getString("macAddress");
                    } catch (Exception e) {
                    }

                    String macAddr1 = MacAddrUtils.macAddrRemoveDelimiter(macAddress);
                    if (executedDevices==null){
                        executedDevices = new LinkedList<>();
                    }
                    executedDevices.add(macAddr1);
                    //不再提示固件版本
                    DeviceTemperatureManager.putDeviceFirmwareVersionNeedTip(macAddr1, false);
                    prepareUpdate();
                    //重置错误升级记录
                    errorSum = 0;
                }
            } else if (msg.what == MSG_MTU_UPDATE) {
                // Each MTU change schedules a start 2 s later, and receiveMTU lets only the first
                // one run. mOtaController and mBluetoothDevice already exist then, because they
                // are assigned in the same runnable that starts the connection.
                int mtu = (Integer) msg.obj;
                tvProcess.setText("mtu:"+mtu);
                isStartOta = false;
                LogUtils.i("20220928", "mtu:" + mtu);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (receiveMTU){
                            return;
                        }
                        receiveMTU = true;
                        updateSettingInfo(filePath);

                        LogUtils.i("V1GetNordicOTA:OTA","telinkFilePath:"+filePath+";" + mBluetoothDevice.getAddress());

                        otaRunning = true;
                        updateUI();
                        tvProcess.setText("start OTA");
                        mProgressBar.setProgress(0);
                        mOtaController.startOta(otaSetting);
                    }
                },2000);
            }
        }
    };

    /**
     * Turns a BluetoothProfile state into a label and also acts on it. Connecting posts
     * OTAConnected, and disconnecting posts OTADisConnected when eventId is set. A full disconnect
     * also clears upgrading, tears down the link and the BaseDevice connection, and on failure
     * posts OTAFail and retries or gives up.
     */
    public String getConnectionDesc(int statusCode) {
        switch (statusCode) {
            case BluetoothProfile.STATE_CONNECTING:
                EventId eventId=this.eventId;
                if (eventId!=null && eventId.getEventId()>0) {
                    CollectorDeviceStatusPost.handlePost(prepareMac, eventId.getEventId(), CollectorDeviceStatusPost.CollectorStatus.OTAConnected, "" + DeviceConnManager.getDeviceFirmwareCode(prepareMac), DeviceTemperatureManager.getLastRssiValue(prepareMac));
                }
                return "connecting...";
            case BluetoothProfile.STATE_CONNECTED:
                return "connected";
            case BluetoothProfile.STATE_DISCONNECTING:
                EventId eventId2=this.eventId;
                if (eventId2!=null && eventId2.getEventId()>0) {
                    CollectorDeviceStatusPost.handlePost(prepareMac, eventId2.getEventId(), CollectorDeviceStatusPost.CollectorStatus.OTADisConnected, "" + DeviceConnManager.getDeviceFirmwareCode(prepareMac), DeviceTemperatureManager.getLastRssiValue(prepareMac));
                }
                return "disconnecting...";
            case BluetoothProfile.STATE_DISCONNECTED:
                EventId eventId3=this.eventId;
                if (eventId3!=null && eventId3.getEventId()>0) {
                    CollectorDeviceStatusPost.handlePost(prepareMac, eventId3.getEventId(), CollectorDeviceStatusPost.CollectorStatus.OTADisConnected, "" + DeviceConnManager.getDeviceFirmwareCode(prepareMac), DeviceTemperatureManager.getLastRssiValue(prepareMac));
                }
                setUpgrading(false);
                try {
                    if (mGattConnection != null) {
                        mGattConnection.clearAll(true);
                    }
                    //获取当前绑定的设备MAC地址
                    String boundMac = AppApplication.getAppApplication().getBindingDevices().get(0);
                    DeviceConnManager.getDeviceValueHisValueStartTimeDeviceTestState(boundMac);

                    String delimitedMac = MacAddrUtils.macAddrAddDelimiter(boundMac);
                    BaseDevice device = DeviceManager.getInstance().getDeviceByMac(delimitedMac);

                    if (device != null) {
                        device.disconnect();
                    }

                    LogUtils.i("20230217a","getConnectionDesc:"+statusCode);

                    if (!OTASUCCESS) {
                        //如果不成功
                        EventId eventId1 = this.eventId;
                        if (eventId1!=null && eventId1.getEventId() > 0) {
                            CollectorDeviceStatusPost.handlePost(prepareMac, eventId1.getEventId(), CollectorDeviceStatusPost.CollectorStatus.OTAFail, "" + DeviceConnManager.getDeviceFirmwareCode(prepareMac), DeviceTemperatureManager.getLastRssiValue(prepareMac));
                        }
                        //失败次数未满3次时2秒后自动重试
                        if (errorSum < 3) {

                            LogUtils.i("20230217a","getConnectionDesc:"+statusCode+"!OTASUCCESS");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        beginUpdate();
                                    } catch (Exception ex) {
                                    }
                                }
                            }, 2000);
                            ToastUtils.show("升级失败，2秒后将自动重新执行升级！");
                            errorSum++;
                        } else {
                            popUpdateErrorDialog();
                            errorSum=0;
                        }
                    } else {
                        errorSum = 0;
                    }
                } catch (Exception ex) {
                }
                return "disconnected";
            default:
                return "unknown";
        }
    }


    /**
     * The check button stays disabled while the OTA is running. The running flag is set in the MTU
     * step and cleared on completion or disconnect.
     */
    private void updateUI() {
        btHardwareUpdate.setEnabled(!otaRunning);
    }

    /**
     * Saves the path through OtaSettingService and reads the stored setting back. The result is
     * the otaSetting passed to startOta.
     */
    private void updateSettingInfo(String fp) {
        OtaSetting setting = new OtaSetting();
        setting.firmwarePath = fp;

        OtaSettingService.getInstance().updateSettings(this, setting);
        otaSetting = OtaSettingService.getInstance().get();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.personalcenter_hardware_update_activity;
    }

    /**
     * Splits a five-digit code into parts. 20105 gives major 2, minor 201 − 200 = 1, patch 5, so
     * "2.1.5", and 21005 gives "2.10.5". Parts are not zero-padded, and 0 gives "0.0.0", which
     * callers replace with "-".
     */
    public static String getVersion(int value) {
        int major = value / 10000;
        String majorText = major + "";
        String majorMinor = majorText + "." + ((value / 100) - (major * 100));
        return majorMinor + "." + (value % 100);
    }


    /**
     * Delimiter-free MAC of the bound device, set in beginUpdate. listenerhuiding uses it for
     * status posts and progress labels.
     */
    String deviceAddress;

    /**
     * Same flow as downloadFile, but the file always goes to "device.zip", replacing the previous
     * download. onError does not touch upgrading, which the Nordic branch of beginUpdate has
     * already cleared.
     */
    public void downloadFileNordic(String url,String mac) {
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            ToastUtils.show("当前正在上传或者下载，请等待完成之后再进行操作");
            return;
        }
        File textfile = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "device.zip");

        DownloadRequest downloadRequest = EasyHttp.download(this).method(HttpMethod.GET).file(textfile).url(url);
        downloadRequest.listener(new OnDownloadListener() {
            @Override
            public void onStart(File file) {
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
                        mProgressBar.setProgress(progress);
                    }
                });
            }

            @Override
            public void onComplete(File file) {
                filePathNordic = file.getPath();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvProcess.setText(getViewDeviceName(mac)+",\n升级文件下载完成,准备进行升级！");
                    }
                });
                String macAddr=MacAddrUtils.macAddrAddDelimiter(mac);
                startUpdateNordic(macAddr,file.getPath());
            }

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
                mProgressBar.setVisibility(View.GONE);
            }
        }).start();

    }

    String filePathNordic="";
    /**
     * Starts DfuService for the delimited MAC with the downloaded zip, notifications off and the
     * bond kept. Progress comes back only through InnerDfuProgressListener.
     */
    private void startUpdateNordic(String mac,String filePath){

        LogUtils.i("V1GetNordicOTA:OTA","startUpdate:" + mac + ";file:" + filePath+";size:"+FileUtils.getLength(filePath));

        final DfuServiceInitiator starter = new DfuServiceInitiator(mac)
                .setDisableNotification(true)
                .setKeepBond(true);

        starter.setZip(filePath);

        starter.start(this, DfuService.class);
    }

    /**
     * Listens for the three BLE actions that ReceiveBroadCast handles. It is registered once in
     * onCreate and unregistered in onDestroy.
     */
    public void registerReceiveBroadCast() {
        this.receiveBroadCast = new FirmwareUpdateTActivity.ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh.action.msg.ble.receive");
        intentFilter.addAction("refresh.action.msg.ble.send");
        intentFilter.addAction("refresh.action.status.ble.receive");
        FirmwareUpdateTActivity.this.registerReceiver(this.receiveBroadCast, intentFilter);
    }

    /**
     * Relaunches the app's start activity with FLAG_ACTIVITY_CLEAR_TOP, using the package's launch
     * intent.
     */
    private void restartApplication() {
        Intent intent = AppApplication.getApplication().getPackageManager().getLaunchIntentForPackage("com.solderia.rebox");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    //显示升级失败对话框
    private void popUpdateErrorDialog() {
        // The OK button repeats what the check button does: it refreshes the version label and
        // sends the detection frame. An update then starts only if the device replies. Cancel only
        // dismisses.
        if (updateErrorDialog == null) {

            updateErrorDialog = new BaseDialog.Builder<>(getContext())
                    .setContentView(R.layout.firmware_update_error_tip_dialog)
                    // 设置动画样式
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    // 设置 dialog 中的控件事件
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                        dialog.dismiss();

                        if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
                            tvProcess.setText("检测固件中......");
                            String mac = AppApplication.getAppApplication().getBindingDevices().get(0);
                            int firmwareCode = DeviceConnManager.getDeviceFirmwareCode(mac);
                            tvFirmwareCode.setText(getVersion(firmwareCode));
                            if (firmwareCode == 0) {
                                tvFirmwareCode.setText("-");
                            }
                            otaSend(mac);
                        }
                    })
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> dialog.dismiss());
        }

        if (!updateErrorDialog.isShowing()) {
            updateErrorDialog.show();
        }

    }

    /**
     * Updates the version label when a scan event comes from the bound device and its stored code
     * is higher than what the label shows. ThreadMode.POSTING runs this on the posting thread, so
     * the label change goes through runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDeviceBTScanEvent(DeviceBTScanMessageEvent event) {
        /*
         只在当前页面显示时才刷新固件版本
         */
        if (event == null || !isOnResume()) {
            return;
        }
        try {
            String deviceMac = event.getDeviceMac();

            //当前有绑定设备
            if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
                List<String> bindingDevices = AppApplication.getAppApplication().getBindingDevices();
                //绑定体温计MAC地址
                String bindingDeviceMac = bindingDevices.get(0);
                //当前蓝牙设备有效
                if (!TextUtils.isEmpty(deviceMac) && !TextUtils.isEmpty(bindingDeviceMac)) {
                    //处理无分隔符的 Mac 地址
                    String macAddr1 = MacAddrUtils.macAddrRemoveDelimiter(deviceMac);
                    //绑定体温计MAC地址和当前扫描到的蓝牙设备MAC地址相同
                    if (!TextUtils.isEmpty(macAddr1) && macAddr1.equals(bindingDeviceMac)) {
                        final int firmwareCode = DeviceConnManager.getDeviceFirmwareCode(macAddr1);
                        if (firmwareCode != 0 && tvFirmwareCode != null) {
                            String deviceFirmwareVersion = tvFirmwareCode.getText().toString();
                            String newFirmwareVersion = getVersion(firmwareCode);
                            if (!TextUtils.isEmpty(deviceFirmwareVersion) && !TextUtils.isEmpty(newFirmwareVersion) ) {
                                // Example: the label "2.1.5" becomes "2.01.5" and then "2015". A
                                // stored code of 20113 gives "2.1.13", so 2015 < 20113 and the
                                // texts differ, and the label is replaced. Placeholders such as
                                // "-" fail to parse, leaving dFV 0, so any nonzero code replaces
                                // them.
                                String strippedVersion = deviceFirmwareVersion
                                        .replace(".0.", ".00.").replace(".1.", ".01.")
                                        .replace(".", "");
                                int dFV = 0;
                                try {
                                    dFV = Integer.valueOf(strippedVersion);
                                } catch (Exception ex) {

                                }
                                //当前屏幕的固件版本低于获取的固件版本
                                if (dFV < firmwareCode) {
                                    //当前屏幕的固件版本和获取的固件版本不同
                                    if (!deviceFirmwareVersion.equals(newFirmwareVersion)) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                tvFirmwareCode.setText(newFirmwareVersion);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Turns the frame into uppercase hex and starts beginUpdate only on an exact match with one
     * fixed reply. Any other frame is ignored. Exceptions from beginUpdate are swallowed here.
     */
    public void analyaData(byte[] data, String macAddress) {
        String hex = byte2hex(data);

        //设备回复可以升级后开始升级流程
        if (hex.equals("5500010201000147")) {

            tvProcess.setText( "");
            try {
                beginUpdate();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The receive action passes the frame to analyaData. The send action reads its extras and does
     * nothing with them. The status action shows text for statuses 4, 3 and -1 and ignores other
     * values.
     */
    class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent receivedIntent) {
            if ("refresh.action.msg.ble.receive".equals(receivedIntent.getAction())) {
                String name = receivedIntent.getExtras().getString("BLE_NAME");
                String mac = receivedIntent.getExtras().getString("BLE_MAC");
                byte[] data = receivedIntent.getExtras().getByteArray("BLE_DATA");
                analyaData(data, mac);
            } else if ("refresh.action.msg.ble.send".equals(receivedIntent.getAction())) {
                String name = receivedIntent.getExtras().getString("BLE_NAME");
                String mac = receivedIntent.getExtras().getString("BLE_MAC");
                byte[] data = receivedIntent.getExtras().getByteArray("BLE_DATA");
            } else if ("refresh.action.status.ble.receive".equals(receivedIntent.getAction())) {
                int status = receivedIntent.getExtras().getInt("BLE_DATA");
                String mac = receivedIntent.getExtras().getString("BLE_MAC");
                switch (status) {
                    case 4://检测成功，等待升级
                        tvProcess.setText("检测成功，等待升级");
                        break;
                    case 3:
                        tvProcess.setText("检测异常，请重新点击下方”检查更新1“");
                        break;
                    case -1:
                        tvProcess.setText("检测异常，请重新点击下方”检查更新“");
                        break;
                }

            }
        }
    }

    /**
     * Created on the main thread along with the activity. It runs the 15 s connect delays, the 2 s
     * MTU and watchdog steps and the retry posts.
     */
    Handler handler = new Handler();

    /**
     * Masks each byte with 0xFF so negative bytes do not sign-extend. Single digits get a leading
     * zero, so {0x05, (byte) 0xAB} gives "05AB". A null array throws IllegalArgumentException, and
     * an empty one gives "".
     */
    public static final String byte2hex(byte[] b) {
        if (b == null) {
            throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
        } else {
            String hs = "";
            for (int i = 0; i < b.length; i++) {
                String stmp = Integer.toHexString(b[i] & 0xFF);
                if (stmp.length() == 1) {
                    hs = hs + "0" + stmp;
                } else {
                    hs = hs + stmp;
                }
            }
            return hs.toUpperCase();
        }
    }


    /**
     * Device callback bound to one MAC. Its only action is sending the OTA order 1200 ms after a
     * connection, to the device found by mMAC, if it still exists. Every other callback is empty
     * or defers to the interface default.
     */
    private class InnerBleCallback implements OnSingleDeviceStatusAndOperationCallback {
        private int valueCount = 0;
        private String mMAC;

        public InnerBleCallback(String mac) {
            mMAC = mac;
        }

        @Override
        public void onDeviceConnecting() {
            LogUtils.i("V1GetNordicOTA", "onDeviceConnecting()");
        }

        @Override
        public void onDeviceConnected() {
            //连接后延时发送 OTA 指令
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseDevice device = DeviceManager.getInstance().getDeviceByMac(InnerBleCallback.this.mMAC);
                    if (device != null) {
                        device.sendOTAOrder();
                    }
                }
            }, 1200);
        }

        @Override
        public void onDeviceRemoved() {
            OnSingleDeviceStatusAndOperationCallback.super.onDeviceRemoved();
        }

        @Override
        public void onBatteryRemaining(int battery) {
            OnSingleDeviceStatusAndOperationCallback.super.onBatteryRemaining(battery);
        }

        @Override
        public void onConnectionStateChange(int status, int newState) {

        }

        @Override
        public void onDeviceReconnecting() {

        }

        @Override
        public void onDeviceReconnected() {

        }

        @Override
        public void onDeviceConnFailed() {

        }

        @Override
        public void onTimeAndId(byte[] frame) {

        }

        @Override
        public <T extends Number> void onChannelDataRefreshed(int channel, long timeStamp, T data) {

        }

        @Override
        public void onRecvData(byte[] frame) {

        }

        @Override
        public void onSamplingStarted() {

        }

        @Override
        public void onSamplingStopped() {

        }

        @Override
        public void onConnectStateChanged(String state) {

        }

        @Override
        public void onOTAOrder(BaseDevice baseDevice, byte[] frame) {

        }

        @Override
        public void onSetTime(BaseDevice baseDevice, byte[] frame) {

        }

        @Override
        public void onRecvHisDataSumNum(int sumNum) {

        }

        @Override
        public void onRecvHisData(String deviceMac, byte[] frame) {

        }

        @Override
        public void onRecvHisData(JSONObject hisData) {

        }

        @Override
        public void onCommandSend(byte[] frame) {

        }

        @Override
        public void onRemoteRssi(int rssi) {

        }

        @Override
        public void onDeviceDisconnected() {

        }
    }


}
