/*
 * Lists Bluetooth devices that can be bound and shows the result of a bind request. The list is
 * built from three sources: bound MACs from the local database, MACs from scan events, and preload
 * entries from the last two minutes. Each resume resets the scan state and rebuilds the list. When
 * GPS and Bluetooth are on, it also starts a 15-second check that shows a retry or restart tip if
 * no device has turned up. EventBus is registered from onCreate to onDestroy and delivers scan
 * events and bind results on the main thread. The fields beans, boundList, haveScanDevice,
 * scanErrorTimes and isNeedReloadList are shared by the list builders and the scan check.
 */
package com.solderia.rebox.module.preview.devicebind.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseAdapter;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.eventbusmessageevents.DeviceBTScanMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.DeviceBindMessageEvent;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.ui.widget.layout.WrapRecyclerView;
import com.solderia.rebox.common.utils.DeviceUtils;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.common.utils.TempAccelerateUtil;
import com.solderia.rebox.database.bean.BindingDevice;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.DeviceInfoManage;
import com.solderia.rebox.managers.DevicePreloadManager;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.model.MaxTempBean;
import com.solderia.rebox.module.mainpage.ui.activity.TemperatureMainActivity;
import com.solderia.rebox.module.devicebind.ui.activity.DeviceBindAddTabActivity;
import com.solderia.rebox.module.preview.devicebind.ui.adapter.DeviceBindScanBtAdapter;
import com.brinerex.ap.refresh_ble_sdk.BluetoothDeviceManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceBindAddBtFragment extends AppFragment implements BaseAdapter.OnItemClickListener, OnRefreshLoadMoreListener {
    private ImageView iv_devicebind_back;
    private SmartRefreshLayout mRefreshLayout;
    private WrapRecyclerView mRecyclerView;
    private DeviceBindScanBtAdapter mAdapter;

    /**
     * Set by addBoundMac so that the next addDevice call rebuilds beans before appending;
     * reloadDeviceList clears it again.
     */
    private boolean isNeedReloadList = false;
    private BaseDialog.Builder bindSuccessDialog, bindFailDialog;
    private BaseDialog.Builder scanErrorTipDialog, rebootAppTipDialog;
    /**
     * Holds the undelimited MACs read from the database and is replaced on each resume; rows are
     * marked bound by comparing against these raw strings.
     */
    private List<String> boundList = new LinkedList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.devicebind_add_bt_fragment;
    }

    @Override
    public void onPause() {
        // Errors while dismissing are reported to the crash reporter rather than thrown, so
        // super.onPause still runs.
        try {
            if(null != scanErrorTipDialog && scanErrorTipDialog.isShowing()){
                scanErrorTipDialog.dismiss();
            }
            if(null != rebootAppTipDialog && rebootAppTipDialog.isShowing()){
                rebootAppTipDialog.dismiss();
            }
        }catch (Exception e){
            CrashReport.postCatchedException(e);
        }

        super.onPause();
    }

    /**
     * Set by addDevice for any non-null MAC and reset only in onResume; once true, the pending
     * scan check shows no tip for the rest of this resume.
     */
    private boolean haveScanDevice = false;
    /**
     * Counts scan attempts since the last device was found; onResume and addDevice reset it to 0.
     */
    private int scanErrorTimes = 0;
    /**
     * Each call counts one attempt, shows the wait dialog and schedules a check. Example: the call
     * from onResume makes 1 and a retry from the tip makes 2, and both show the error tip; a third
     * attempt makes 3, which leads to the restart tip when the last BLE scan is older than two
     * minutes.
     */
    private void scanDevcie(){
        try {
            scanErrorTimes++;
            DeviceBindAddTabActivity activity = (DeviceBindAddTabActivity) getAttachActivity();
            if(null != activity){
                activity.showScanWaitDialogImmediately();
            }
            // The check runs 15000 ms later and reads the fields as they are at that moment, so a
            // device found in the meantime cancels the tips.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(activity.isShowScanWaitDialog()){
                            activity.hideScanWaitDialog();
                        }
                        // Both tips are dismissed before deciding, so at most one of them is left
                        // showing.
                        if(null != scanErrorTipDialog && scanErrorTipDialog.isShowing()){
                            scanErrorTipDialog.dismiss();
                        }
                        if(null != rebootAppTipDialog && rebootAppTipDialog.isShowing()){
                            rebootAppTipDialog.dismiss();
                        }
                        if(!haveScanDevice){

                            // Attempts 1 and 2 get the ordinary error tip.
                            if(scanErrorTimes <= 2){
                                // Built once and reused. Its OK button starts a new attempt
                                // (counter plus one, new wait dialog, new check) before asking
                                // DeviceInfoManage to start scanning.
                                if(null == scanErrorTipDialog){
                                    scanErrorTipDialog = new BaseDialog.Builder<>(getContext())
                                            .setContentView(R.layout.devicebind_btscan_error_tip_dialog)
                                            .setAnimStyle(R.style.ScaleAnimStyle)
                                            .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                                                scanDevcie();
                                                dialog.dismiss();
                                                DeviceInfoManage.getInstance().startScan();
                                            })
                                            .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> dialog.dismiss());
                                }
                                if(!scanErrorTipDialog.isShowing()){
                                    scanErrorTipDialog.show();
                                }
                            }else{ // 提示用户重启app
                                // The restart tip appears only when the last BLE scan time is more
                                // than 120000 ms (two minutes) old. Example: if the last scan was
                                // 30 s ago, a third attempt still gets the ordinary error tip
                                // below.
                                if(AppApplication.getAppApplication().getBlescanLastTime() < (System.currentTimeMillis()-120000)){
                                    if(null == rebootAppTipDialog){
                                        rebootAppTipDialog = new BaseDialog.Builder<>(getContext())
                                                .setContentView(R.layout.common_reboot_app_tip_dialog)
                                                .setAnimStyle(R.style.ScaleAnimStyle)
                                                .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                                                    scanDevcie();
                                                    dialog.dismiss();
                                                    DeviceInfoManage.getInstance().startScan();
                                                })
                                                .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> dialog.dismiss());
                                    }
                                    if(!rebootAppTipDialog.isShowing()){
                                        rebootAppTipDialog.show();
                                    }
                                }else{
                                    if(null == scanErrorTipDialog){
                                        scanErrorTipDialog = new BaseDialog.Builder<>(getContext())
                                                .setContentView(R.layout.devicebind_btscan_error_tip_dialog)
                                                .setAnimStyle(R.style.ScaleAnimStyle)
                                                .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                                                    scanDevcie();
                                                    dialog.dismiss();
                                                    DeviceInfoManage.getInstance().startScan();
                                                })
                                                .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> dialog.dismiss());
                                    }
                                    if(!scanErrorTipDialog.isShowing()){
                                        scanErrorTipDialog.show();
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                        CrashReport.postCatchedException(e);
                    }
                }
            }, 15000);
        }catch (Exception e){
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the old rows before the bound and preload sources are merged in again.
        beans.clear();

        haveScanDevice = false;
        scanErrorTimes = 0;
        // The scan check runs only when both GPS and the Bluetooth adapter are on; otherwise
        // neither the wait dialog nor a tip appears.
        if (DeviceUtils.isGPSOpen()) {
        	if(BluetoothDeviceManager.getInstance().getBluetoothAdapter().isEnabled()){
        		scanDevcie();
        	}
        }

        // For each bound device, registers its id and lock state in DeviceTemperatureManager under
        // the stored MAC, and collects the MAC for the app-wide list and for boundList.
        List<BindingDevice> bindingDevices = BindingDeviceModelImpl.getInstance().getAll();
        List<String> macs = new ArrayList();
        boundList = new LinkedList();
        for(BindingDevice bindingDevice : bindingDevices){
            macs.add(bindingDevice.getDeviceMac());
            DeviceTemperatureManager.putDeviceId(bindingDevice.getDeviceMac(), bindingDevice.getDeviceId());
            DeviceTemperatureManager.putOriginalIsLockDeviceMacValue(bindingDevice.getDeviceMac());
            boundList.add(bindingDevice.getDeviceMac());
        }
        // Must run before addBoundMac, which reads this app-wide list.
        AppApplication.getAppApplication().setBindingDevices(macs);
        // 加入已绑定设备的 mac 地址（未扫描到也需要显示）
        addBoundMac();

        // 加入最近两分钟内预扫描到的设备数据
        Set<String> keys = DevicePreloadManager.getDevicePreloadKeys();
        if(null != keys){
            // Only entries strictly newer than now minus 120000 ms count. Example: with now =
            // 1,000,000 the cutoff is 880,000, so an entry stamped 880,000 is skipped.
            long time = System.currentTimeMillis()-120000;
            for(String key : keys){
                DevicePreloadManager.DevicePreloadData devicePreloadData = DevicePreloadManager.getDevicePreloadMap(key);
                if(null != devicePreloadData && devicePreloadData.getTime() > time){
                    String mac = devicePreloadData.getMac();
                    // Going through addDevice also sets haveScanDevice and resets the counter, so
                    // one fresh preload entry stops the pending check from showing a tip.
                    addDevice(mac);
                }
            }
        }
    }

    /**
     * Appends a row for each bound MAC not already listed and pushes it to the adapter. It then
     * sets the reload flag and calls reloadDeviceList, which replaces beans with a fresh list.
     */
    private void addBoundMac(){
        // 加入已绑定设备的 mac 地址（未扫描到也需要显示）
        String delimitedMac ;
        if (AppApplication.getAppApplication().getBindingDevices() != null
                && AppApplication.getAppApplication().getBindingDevices().size() > 0) {
            for (String mac_bound : AppApplication.getAppApplication().getBindingDevices()) {
                try{
                    // A MAC that cannot be converted to delimited form is reported and skipped.
                    delimitedMac = MacAddrUtils.macAddrAddDelimiter(mac_bound);
                }catch (Exception e){
                    CrashReport.postCatchedException(e);
                    continue;
                }
                List<String> macStrs = new ArrayList<>();
                for(DeviceBindScanBtAdapter.Bean b : beans){
                    macStrs.add(b.getMac());
                }
                // Rows store delimited MACs here, so the duplicate check uses the converted form.
                boolean in = macStrs.contains(delimitedMac);
                if (!in) {
                    DeviceBindScanBtAdapter.Bean bean = new DeviceBindScanBtAdapter.Bean();
                    bean.setMac(delimitedMac);

                    boolean isBound = false;
                    // boundList holds raw MACs, so the comparison uses mac_bound rather than
                    // delimitedMac.
                    for(String str : boundList){
                        if(null != str && str.equals(mac_bound)){
                            isBound = true;
                        }
                    }
                    bean.setBound(isBound);

                    beans.add(bean);
                    mAdapter.setData(beans);
                }
            }
            // reloadDeviceList resets this flag to false before it returns.
            isNeedReloadList = true;
            reloadDeviceList();
        }
    }

    @Override
    protected void initView() {
        iv_devicebind_back = (ImageView) findViewById(R.id.iv_devicebind_back);
        setOnClickListener(iv_devicebind_back);

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.rl_devicebind_scanbt_refresh);
        mRecyclerView = (WrapRecyclerView) findViewById(R.id.rv_devicebind_scanbt_list);
        mAdapter = new DeviceBindScanBtAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // The on-screen back button clears the guidance-manual flag and just finishes. Unlike the
        // back key, it never opens the main screen.
        if(view == iv_devicebind_back){
            if(ArgsManager.getInstance().isToGuidanceManual()){
                ArgsManager.getInstance().setToGuidanceManual(false);
            }
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key: in the guidance-manual flow it clears the flag and finishes; otherwise it
        // opens TemperatureMainActivity first. Returning true consumes the key.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if(ArgsManager.getInstance().isToGuidanceManual()){
                ArgsManager.getInstance().setToGuidanceManual(false);
                finish();
            }else{
                startActivity(TemperatureMainActivity.class);
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Replaces beans with a new list holding one row for every bound MAC, each marked bound and
     * delimited, then adds fresh preload devices through addDevice. The adapter is handed this
     * list only by later setData calls in addDevice or addBoundMac.
     */
    public void reloadDeviceList(){
        beans = new ArrayList<>();
        isNeedReloadList = false;
        if (AppApplication.getAppApplication().getBindingDevices() != null) {
            for (String str : AppApplication.getAppApplication().getBindingDevices()) {
                DeviceBindScanBtAdapter.Bean bean = new DeviceBindScanBtAdapter.Bean();
                bean.setBound(true);
                // This conversion is not wrapped in try, so any exception reaches the caller.
                bean.setMac(MacAddrUtils.macAddrAddDelimiter(str));
                beans.add(bean);
            }
        }

        // 加入最近两分钟内预扫描到的设备数据
        Set<String> keys = DevicePreloadManager.getDevicePreloadKeys();
        if(null != keys){
            long time = System.currentTimeMillis()-120000;
            for(String key : keys){
                DevicePreloadManager.DevicePreloadData devicePreloadData = DevicePreloadManager.getDevicePreloadMap(key);
                if(null != devicePreloadData && devicePreloadData.getTime() > time){
                    String mac = devicePreloadData.getMac();
                    addDevice(mac);
                }
            }
        }
    }

    /**
     * Backing list for the adapter. It is mutated in place and passed to setData after each
     * append, and reloadDeviceList swaps in a new instance.
     */
    List<DeviceBindScanBtAdapter.Bean> beans = new ArrayList<>();
    /**
     * @param mac : AABBCCDDEEFF or AA:BB:CC:DD:EE:FF
     */
    public void addDevice(String mac) {
        // A null MAC leaves every field unchanged.
        if (null != mac) {
            // Any reported device resets the attempt count and marks the scan as successful, which
            // silences the pending check.
            scanErrorTimes = 0;
            haveScanDevice = true;
            try{
                DeviceBindAddTabActivity deviceBindAddTabActivity = (DeviceBindAddTabActivity) getAttachActivity();
                if(null != deviceBindAddTabActivity){
                    // runOnUiThread hides the wait dialog at once when already on the main thread
                    // and posts it otherwise.
                    deviceBindAddTabActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(null != deviceBindAddTabActivity && deviceBindAddTabActivity.isShowScanWaitDialog()){
                                deviceBindAddTabActivity.hideScanWaitDialog();
                            }
                        }
                    });
                }
            }catch (Exception e){
                CrashReport.postCatchedException(e);
            }

            // The undelimited form is used only for the bound check against boundList.
            String macNoDelimiter = MacAddrUtils.macAddrRemoveDelimiter(mac);
            // A pending reload rebuilds beans first, so the duplicate check sees the bound rows.
            if (isNeedReloadList) {
                reloadDeviceList();
            }
            List<String> macStrs = new ArrayList<>();
            for(DeviceBindScanBtAdapter.Bean b : beans){
                macStrs.add(b.getMac());
            }
            // Compares the string exactly as passed, so it matches only rows stored in the same
            // delimiter form. Example: a bound row "AA:BB:CC:DD:EE:FF" matches an event carrying
            // that same string.
            boolean in = macStrs.contains(mac);
            if (!in) {
                DeviceBindScanBtAdapter.Bean bean = new DeviceBindScanBtAdapter.Bean();
                bean.setMac(mac);

                boolean isBound = false;
                for(String str : boundList){
                    // boundList holds the database MACs, which are compared here against the
                    // undelimited form.
                    if(null != str && str.equals(macNoDelimiter)){
                        isBound = true;
                    }
                }
                bean.setBound(isBound);

                beans.add(bean);
                mAdapter.setData(beans);
            }
        }
    }

    /**
     * 蓝牙扫描到设备事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBTScanEvent(DeviceBTScanMessageEvent event) {
        if(null == event){
            return;
        }
        addDevice(event.getDeviceMac());
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the refresh animation after 1500 ms; no new scan is started.
        refreshLayout.finishRefresh(1500);
    }

    // 绑定设备成功弹框
    private void cancleSuccessDialog(){
        // Does nothing when no success dialog has been built yet.
        if(null != bindSuccessDialog){
            bindSuccessDialog.dismiss();
            // 移除任务
            handler.removeCallbacks(null);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler();
    /**
     * 绑定设备事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBindEvent(DeviceBindMessageEvent event) {
        if(event.isRequestSuccess()){
            // 如果已在绑定失败弹框中的提示信息中处理（请求接口返回成功，但是绑定设备操作失败的情况）
            if(RequestServer.REQUEST_SUCCESS == event.getBean().getCode()){
                // Any exception in these cache updates is reported, and the success dialog below
                // still shows.
                try{
                    if(null != event.getMac()){
                        // Preload entries are looked up by the delimited MAC.
                        String outMac = MacAddrUtils.macAddrAddDelimiter(event.getMac());
                        DevicePreloadManager.DevicePreloadData devicePreloadData = DevicePreloadManager.getDevicePreloadMap(outMac);
                        // 体温数据处理
                        float temperatureValue = devicePreloadData.getTemperature();
                        // The accelerated value is used only for the max-temperature check; the
                        // raw value is stored as the realtime reading.
                        float acceleratedTemperature = TempAccelerateUtil.tempAccelerateAlgorithm(temperatureValue, outMac);
                        //原始体温
                        DeviceTemperatureManager.putTemperatureValue(outMac, temperatureValue, "REALTIME_SCAN_DATA-3", devicePreloadData.getTime());
                        // 电量
                        int RemainingBattery = devicePreloadData.getBatteryRemaining();
                        // The unclamped battery value is stored before any range check.
                        DeviceTemperatureManager.putLastBatteryRemainingReality(outMac, RemainingBattery);
                        LogUtils.i("BatteryRemaining", "onBLEDeviceFound："+RemainingBattery);
                        // Values above 100 are clamped (120 becomes 100) and stored. A value of 0
                        // or below is not stored, and the local variable takes the last known
                        // value instead.
                        if (RemainingBattery > 100) RemainingBattery = 100;
                        if (RemainingBattery > 0 && RemainingBattery <= 100) {
                            DeviceTemperatureManager.putBatteryValue(outMac, RemainingBattery);
                        } else {
                            RemainingBattery = DeviceTemperatureManager.getLastBatteryRemainingValue(outMac);
                        }
                        // RSSI
                        DeviceTemperatureManager.putLastRssiValue(outMac, devicePreloadData.getRssi());
                        // The max is replaced only when the accelerated reading is higher, and it
                        // is stamped with the current time, not the preload time.
                        if (acceleratedTemperature > DeviceTemperatureManager.getMaxTemperature(outMac)) {
                            DeviceTemperatureManager.putMaxTemperature(outMac, new MaxTempBean(System.currentTimeMillis(), acceleratedTemperature));
                        }
                    }
                }catch (Exception e){
                    CrashReport.postCatchedException(e);
                }

                // A new builder is made for each success, overwriting the field that onStop and
                // cancleSuccessDialog dismiss.
                bindSuccessDialog = new BaseDialog.Builder<>(getAttachActivity())
                        .setContentView(R.layout.devicebind_device_add_success_dialog)
                        .setAnimStyle(R.style.ScaleAnimStyle)
                        .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                            cancleSuccessDialog();
                        });
                bindSuccessDialog.show();

                // 定义任务
                long timer = 2800;
                if(ArgsManager.getInstance().isToGuidanceManual()){
                    timer = 1000;
                }
                handler.postDelayed(() -> {
                    // Navigation happens only if the dialog is still showing. If the user closed
                    // it, or onStop dismissed it, the timer does nothing.
                    if(null != bindSuccessDialog && bindSuccessDialog.isShowing()){
                        bindSuccessDialog.dismiss();

                        if(ArgsManager.getInstance().isToGuidanceManual()){
                            ArgsManager.getInstance().setToGuidanceManual(false);
                            finish();
                        }else{
                            startActivity(TemperatureMainActivity.class);
                            finish();
                        }
                    }
                }, timer);
            }else{
                bindFailDialog = new BaseDialog.Builder<>(getAttachActivity())
                        .setContentView(R.layout.devicebind_device_add_fail_dialog)
                        .setAnimStyle(R.style.ScaleAnimStyle)
                        .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                            dialog.dismiss();
                        })
                        .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> dialog.dismiss());

                // The server message replaces the default tv_content text only when it is present
                // and non-empty.
                if(null != event && null != event.getBean() && null != event.getBean().getMsg()
                        && !"".equals(event.getBean().getMsg())
                ){
                    TextView tv_dialog_hide = (TextView) bindFailDialog.findViewById(R.id.tv_content);
                    tv_dialog_hide.setText(event.getBean().getMsg());
                }
                bindFailDialog.show();
            }
        }else{
            // A failed request shows the fail dialog with its layout's default text.
            bindFailDialog = new BaseDialog.Builder<>(getAttachActivity())
                    .setContentView(R.layout.devicebind_device_add_fail_dialog)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> dialog.dismiss())
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> dialog.dismiss());
            bindFailDialog.show();
        }
    }

    @Override
    public void onStop() {
        // Dismisses both bind dialogs. Because the success dialog is then no longer showing, its
        // pending timer skips navigation.
        super.onStop();
        // 移除任务
        handler.removeCallbacks(null);
        if(null != bindSuccessDialog){
            bindSuccessDialog.dismiss();
        }
        if(null != bindFailDialog){
            bindFailDialog.dismiss();
        }
    }
}
