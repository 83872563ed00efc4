/*
 * Runs a step-by-step permission guide. Each resume re-reads every granted or enabled state into
 * boolean flags, then draws one page per step: the step's image, title, text and button label. The
 * apply button either requests what the current step lacks, or advances through
 * viewTargetPageAuto. Once the last list entry is reached in a granted state, it ends through
 * completeSetting. Back and skip move through the same ordered list, and every page drawn is
 * recorded in permissionShownList so a step that needs nothing is still shown once before the walk
 * moves past it.
 */
package com.solderia.rebox.module.guidancemanual.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.PermissionsUtil;
import com.solderia.rebox.managers.ActivityManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.guide.activity.GuidanceManualActivity;
import com.solderia.rebox.main.mine.activity.permission.AppGetPermissionFailActivity;
import com.solderia.rebox.module.mainpage.ui.activity.TemperatureMainActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.brinerex.ap.refresh_ble_sdk.BluetoothDeviceManager;
import com.brinerex.ap.refresh_ble_sdk.utils.PermissionCheckUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 权限设置
 */
public class AppPermissionSettingActivity extends AppActivity{

    /**
     * Guide steps, each with a fixed integer code. The flow compares the constants directly and
     * never reads the codes, and NoData marks "no page selected". The automatic walk reaches only
     * constants that getNeededPermissionsList puts in its list. Switch cases for the other
     * constants run only if such a constant becomes current.
     */
    public enum NeededPermission {
        NoData(-1),  // 初始值
        BluetoothPermission(0),  // 蓝牙权限
        TurnOnBluetooth(1),  // 开蓝牙
        IgnoreDisturbPermission(2),  // 勿扰权限
        IgnoreBatteryPermission(3),  // 忽略电池优化权限
        NotificationsPermission(4),  // 通知权限
        StoragePermission(5),  // 读取存储权限
        BackgroundLocation(6), // 位置后台权限
        BluetoothPermissionHigherThanAndroid12(7); //android12蓝牙权限

        private int code;

        NeededPermission(int code){
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private ImageView ivGuidanceManualBack;

    private ImageView ivPermissionTipImage;
    private TextView tvPermissionTipTitle;
    private TextView tvPermissionTipInfo;
    private AppCompatButton btnPermissonApply;
    private TextView tvSkip;

    /**
     * Rebuilt on every call to showToSettingDialog and dropped in onPause, so it only ever holds
     * the most recent settings prompt.
     */
    private BaseDialog.Builder toSettingDialog;
    /**
     * Also rebuilt per call. It is kept in a field so that the battery step's delayed task can see
     * whether a prompt is already on screen.
     */
    private BaseDialog.Builder tipNeedPermissionDialog;
    /**
     * Built once on first use and reused, so its two button listeners are set only once.
     */
    private BaseDialog.Builder tipNoOpenBluetoothDialog;

    /**
     * The step whose page is on screen. A null or NoData value makes the apply button do nothing,
     * and onResume replaces it with the first step.
     */
    private NeededPermission currentHandlePermission;
    // 引导流程必须得到的权限
    private List<NeededPermission> neededPermissionsList;
    private LinkedHashMap<NeededPermission,Boolean> permissionHaveState = new LinkedHashMap<>();
    /**
     * The final entry of neededPermissionsList, set when that list is built. Pressing apply on
     * this step while it is granted calls completeSetting instead of advancing.
     */
    private NeededPermission lastNeededPermission;
    /**
     * Every page passed to viewTargetPage is appended here, duplicates included, and NoData too.
     * viewTargetPageAuto only checks membership, to decide whether a granted step has been seen
     * yet.
     */
    private LinkedList<NeededPermission> permissionShownList = new LinkedList<>();
    /**
     * Records that the user pressed apply on the battery step. The skip link and the reminder
     * dialog appear only after such a press.
     */
    private LinkedList<NeededPermission> clickedList = new LinkedList<>();

    /**
     * Re-read from the launching intent on each resume. When it equals "GuidanceManualActivity", a
     * finished guide returns there; any other value, including null, leads to the main page.
     */
    private String path = "";

    /**
     * True between onResume and onPause. Delayed tasks check it so they do not show dialogs while
     * the page is hidden.
     */
    boolean isOnResume = false;
    /**
     * Request code passed with the system request to enable Bluetooth. On return, onResume
     * re-reads the adapter state, so this code is not needed to refresh the page.
     */
    private final int OPEN_BLUETOOTH_CODE = 10001;

    @Override
    protected int getLayoutId() {
        return R.layout.guidancemanual_app_permission_setting_activity;
    }

    @Override
    protected void initView() {
        ivGuidanceManualBack = findViewById(R.id.iv_guidance_manual_back);
        ivPermissionTipImage = findViewById(R.id.iv_permission_tip_image);
        tvPermissionTipTitle = findViewById(R.id.tv_permission_tip_title);
        tvPermissionTipInfo = findViewById(R.id.tv_permission_tip_info);
        btnPermissonApply = findViewById(R.id.btn_permisson_apply);
        tvSkip = findViewById(R.id.tv_skip);
        // All three views route into onClick below. Back and the back arrow share the same
        // step-back logic.
        setOnClickListener(ivGuidanceManualBack, btnPermissonApply,tvSkip);
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // System back steps to the previous guide page instead of leaving at once. It leaves only
        // from the first page, or when the current step cannot be found in the list.
        back();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.iv_guidance_manual_back:
                back();
                break;
            // Each case follows the same rule. If the step's flag says it is satisfied, finish on
            // the last step or otherwise advance. If not, open the matching request or settings
            // screen. The flags are refreshed only in onResume, so a grant made now takes effect
            // after the page resumes and the button is pressed again.
            case R.id.btn_permisson_apply:
                // 下一步/立即授权/立即开启
                if(null == currentHandlePermission || currentHandlePermission == NeededPermission.NoData){
                    // 处理错误情况
                    return;
                }
                switch (currentHandlePermission){
                    case BluetoothPermission:
                        // Fine and coarse location are both required. From Android 12 (S), scan,
                        // advertise and connect are required as well, and any single missing one
                        // leaves have false. For example, fine granted but coarse denied gives
                        // false.
                        boolean have = false;
                        boolean hasFineLocation = PermissionCheckUtil.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                        if (hasFineLocation) {
                            have = true;
                        }
                        if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            have = false;
                        }
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.BLUETOOTH_SCAN)) {
                                have = false;
                            }
                            if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE)) {
                                have = false;
                            }
                            if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.BLUETOOTH_CONNECT)) {
                                have = false;
                            }
                        }
                        // The state is checked live here instead of reading
                        // isHaveBluetoothPermission, so a grant made since the last resume is seen
                        // at once.
                        if(have){
                            if(lastNeededPermission == NeededPermission.BluetoothPermission){
                                completeSetting();
                            }else{
                                viewTargetPageAuto();
                            }
                        }else{
                            // A partial grant arrives in onGranted with allGranted false, and a
                            // full refusal arrives in onDenied. Both branches split the same way:
                            // a permanently denied permission gets a dialog that leads to the
                            // settings page, any other refusal gets a plain explanation dialog.
                            PermissionsUtil.getInstance().popBluetoothPermission(this, new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if(!allGranted){
                                        if(XXPermissions.isPermanentDenied(AppPermissionSettingActivity.this, permissions)){
                                            // Gives up without a dialog if there is no live top
                                            // activity. That activity is needed later to open the
                                            // settings page from the dialog's confirm button.
                                            Activity topActivity = ActivityManager.getInstance().getTopActivity();
                                            if (topActivity == null|| topActivity.isFinishing() ||
                                                    topActivity.isDestroyed()) return;
                                            showToSettingDialog("位置权限被关闭",
                                                    "关闭后，手机蓝牙可能无法与设备稳定连接，APP也可能无法稳定运行。",
                                                    topActivity,permissions);
                                        }else{
                                            showTipNeedPermissionDialog("必须始终允许APP的位置权限授权", "拒绝后，手机蓝牙可能无法与设备稳定连接，APP也可能无法稳定运行。");
                                        }
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    if (XXPermissions.isPermanentDenied(AppPermissionSettingActivity.this, permissions)) {
                                        Activity topActivity = ActivityManager.getInstance().getTopActivity();
                                        if (topActivity == null|| topActivity.isFinishing() ||
                                                topActivity.isDestroyed()) return;
                                        showToSettingDialog("位置权限被关闭",
                                                "关闭后，手机蓝牙可能无法与设备稳定连接，APP也可能无法稳定运行。",
                                                topActivity,permissions);
                                    } else {
                                        showTipNeedPermissionDialog("必须始终允许APP的位置权限授权", "拒绝后，手机蓝牙可能无法与设备稳定连接，APP也可能无法稳定运行。");
                                    }
                                }
                            });
                        }
                        break;
                    case TurnOnBluetooth:
                        // Uses the flag set by reloadState. Turning Bluetooth on from the system
                        // prompt resumes this page, which reloads the flag and redraws the page
                        // before the next press.
                        if(isTurnOnBluetooth){
                            if(lastNeededPermission == NeededPermission.TurnOnBluetooth){
                                completeSetting();
                            }else{
                                viewTargetPageAuto();
                            }
                        }else{
                            // The dialog's confirm button asks the system to enable Bluetooth, and
                            // its cancel button only closes it.
                            showTipNoOpenBluetoothDialog();
                        }
                        break;
                    case IgnoreDisturbPermission:
                        if(isIgnoreDisturbPermission){
                            if(lastNeededPermission == NeededPermission.IgnoreDisturbPermission){
                                completeSetting();
                            }else{
                                viewTargetPageAuto();
                            }
                        }else{
                            // No callback is passed here, so the result is picked up only by the
                            // reload on the next resume.
                            PermissionsUtil.getInstance().popIgnoreDisturb(this);
                        }
                        break;
                    case BluetoothPermissionHigherThanAndroid12:
                        // The flag comes from
                        // PermissionsUtil.checkHaveBluetoothPermissionHigherThanAndroid12 in
                        // reloadState. This step exists only on Android 12 and later, because the
                        // list adds it only there.
                        if(isBluetoothPermissionHigherThanAndroid12Permission){
                            if(lastNeededPermission == NeededPermission.BluetoothPermissionHigherThanAndroid12){
                                completeSetting();
                            }else{
                                viewTargetPageAuto();
                            }
                        }else{
                            PermissionsUtil.getInstance().popBluetoothPermissionHigherThanAndroid12(this, new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if(!allGranted){
                                        if(XXPermissions.isPermanentDenied(AppPermissionSettingActivity.this, permissions)){
                                            Activity topActivity = ActivityManager.getInstance().getTopActivity();
                                            if (topActivity == null || topActivity.isFinishing() ||
                                                    topActivity.isDestroyed()) return;
                                            showToSettingDialog("蓝牙权限被关闭",
                                                    "关闭后，手机蓝牙可能无法与设备稳定连接，APP也可能无法稳定运行。",
                                                    topActivity,permissions);
                                        }else{
                                            showTipNeedPermissionDialog("必须始终允许蓝牙权限授权", "拒绝后，手机蓝牙可能无法与设备稳定连接，APP也可能无法稳定运行。");
                                        }
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    if (XXPermissions.isPermanentDenied(AppPermissionSettingActivity.this, permissions)) {
                                        Activity topActivity = ActivityManager.getInstance().getTopActivity();
                                        if (topActivity == null || topActivity.isFinishing() ||
                                                topActivity.isDestroyed()) return;
                                        showToSettingDialog("蓝牙权限被关闭",
                                                "关闭后，手机蓝牙可能无法与设备稳定连接，APP也可能无法稳定运行。",
                                                topActivity,permissions);
                                    } else {
                                        showTipNeedPermissionDialog("必须始终允许APP的蓝牙权限授权", "拒绝后，手机蓝牙可能无法与设备稳定连接，APP也可能无法稳定运行。");
                                    }
                                }
                            });
                        }
                        break;
                    case StoragePermission:
                        // The storage step is added only below API 33, and reloadState checks read
                        // and write storage only there.
                        if(isStoragePermission){
                            if(lastNeededPermission == NeededPermission.StoragePermission){
                                completeSetting();
                            }else{
                                viewTargetPageAuto();
                            }
                        }else{
                            // No callback is passed here. onRequestPermissionsResult handles
                            // request code 10002 and shows the refusal dialogs for storage.
                            PermissionsUtil.getInstance().popStoragePermission(this);
                        }
                        break;
                    case NotificationsPermission:
                        // The notification step is added only from API 33. Below that, reloadState
                        // leaves the flag true.
                        if(isNotificationsPermission){
                            if(lastNeededPermission == NeededPermission.NotificationsPermission){
                                completeSetting();
                            }else{
                                viewTargetPageAuto();
                            }
                        }else{
                            PermissionsUtil.getInstance().popNotifications(this, new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if(!allGranted){
                                        if(XXPermissions.isPermanentDenied(AppPermissionSettingActivity.this, permissions)){
                                            Activity topActivity = ActivityManager.getInstance().getTopActivity();
                                            if (topActivity == null || topActivity.isFinishing() ||
                                                    topActivity.isDestroyed()) return;
                                            showToSettingDialog("位置权限被关闭",
                                                    "关闭后，手机蓝牙可能无法与设备稳定连接，APP也可能无法稳定运行。",
                                                    topActivity,permissions);
                                        }else{
                                            showTipNeedPermissionDialog("必须授权通知", "APP没有通知权限，将不能及时进行高温提示和设备断联提示。");
                                        }
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    if (XXPermissions.isPermanentDenied(AppPermissionSettingActivity.this, permissions)) {
                                        Activity topActivity = ActivityManager.getInstance().getTopActivity();
                                        if (topActivity == null || topActivity.isFinishing() ||
                                                topActivity.isDestroyed()) return;
                                        showToSettingDialog("通知权限被关闭",
                                                "通知权限被关闭，您将无法收到高温提示和设备断联提示通知信息。",
                                                topActivity,permissions);
                                    } else {
                                        showTipNeedPermissionDialog("必须授权通知", "APP没有通知权限，将不能及时进行高温提示和设备断联提示。");
                                    }
                                }
                            });
                        }
                        break;
                    case IgnoreBatteryPermission:
                        // The flag comes from PowerManager in isIgnoringBatteryOptimizations,
                        // refreshed on each resume.
                        if(isIgnoreBatteryPermission){
                            if(lastNeededPermission == NeededPermission.IgnoreBatteryPermission){
                                completeSetting();
                            }else{
                                viewTargetPageAuto();
                            }
                        }else{
                            // The press is recorded after the system screen is requested. When the
                            // page resumes, viewTargetPage starts a 1.5 s check that uses this
                            // record to show the skip link and a reminder if the optimization is
                            // still active.
                            PermissionsUtil.getInstance().popIgnoreBattery(this);
                            if(clickedList == null){
                                clickedList = new LinkedList<>();
                            }
                            clickedList.add(NeededPermission.IgnoreBatteryPermission);
                        }
                        break;
                    case BackgroundLocation:
                        // This step is always first in the list. onResume also selects it when no
                        // step is current, so it is the page shown on a fresh start.
                        if(isBackgroundLocationPermission){
                            if(lastNeededPermission == NeededPermission.BackgroundLocation){
                                completeSetting();
                            }else{
                                viewTargetPageAuto();
                            }
                        }else{

                            // Unlike the other steps, a permanent refusal here opens
                            // AppGetPermissionFailActivity instead of the settings dialog. A
                            // non-permanent refusal still gets the explanation dialog.
                            PermissionsUtil.getInstance().popBackgroundLocation(this,
                                    new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean allGranted) {
                                            if (!allGranted) {
                                                if (XXPermissions.isPermanentDenied(AppPermissionSettingActivity.this,
                                                        permissions)) {
                                                    Activity topActivity = ActivityManager.getInstance().getTopActivity();
                                                    if (topActivity == null || topActivity.isFinishing() ||
                                                            topActivity.isDestroyed()) return;
                                                    startActivity(AppGetPermissionFailActivity.class);
                                                } else {
                                                    showTipNeedPermissionDialog("必须始终允许APP的位置权限授权",
                                                            "拒绝后，手机蓝牙可能无法与设备稳定连接，APP也可能无法稳定运行。");
                                                }
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                            if (XXPermissions.isPermanentDenied(AppPermissionSettingActivity.this,
                                                    permissions)) {
                                                Activity topActivity = ActivityManager.getInstance().getTopActivity();
                                                if (topActivity == null || topActivity.isFinishing() ||
                                                        topActivity.isDestroyed()) return;
                                                startActivity(AppGetPermissionFailActivity.class);
                                            } else {
                                                showTipNeedPermissionDialog("必须始终允许APP的位置权限授权",
                                                        "拒绝后，手机蓝牙可能无法与设备稳定连接，APP也可能无法稳定运行。");
                                            }
                                        }
                                    }
                            );
                        }
                        break;
                }
                break;
            case R.id.tv_skip:
                // viewTargetPage hides the skip link on every page change, and only the battery
                // step's delayed task shows it again. That is why only that case is handled here.
                switch (currentHandlePermission){
                    case IgnoreBatteryPermission:
                        // The skip is stored persistently through MMKVManager, so it outlives this
                        // screen.
                        MMKVManager.getInstance().setGuidanceManualDataAppSettingSkipIgnoreBattery(true);
                        // Finds the battery step's index in the list. If the step were absent,
                        // currentIndex would end at the list size and the bounds check below would
                        // stop the jump.
                        int currentIndex = 0;
                        Iterator<NeededPermission> iterator = neededPermissionsList.iterator();
                        while (iterator.hasNext()){
                            NeededPermission p = iterator.next();
                            if(NeededPermission.IgnoreBatteryPermission .equals(p)){
                                break;
                            }
                            currentIndex ++;
                        }
                        // Moves to the next entry directly, without viewTargetPageAuto, so that
                        // step is shown whatever its state. On API 33 the list is
                        // [BackgroundLocation, BT12, TurnOnBluetooth, IgnoreBattery,
                        // Notifications], so index 3 goes to index 4, Notifications. If battery
                        // were last, nothing would happen.
                        int nextIndex = currentIndex+1;
                        if(nextIndex < neededPermissionsList.size()){
                            // 可以跳到下一页
                            currentHandlePermission = neededPermissionsList.get(nextIndex);
                            viewTargetPage(currentHandlePermission);
                        }
                        break;
                }
                break;
        }
    }

    private void completeSetting(){
        // Reads a persistent flag telling whether this guide has already been completed once.
        boolean appSettingPassed = MMKVManager.getInstance().getGuidanceManualDataAppSettingPassed();
        LogUtils.i("completeSetting()", "appSettingPassed:" + appSettingPassed + ";path:"+path);
        // From the second completion on, the guide returns to where it was opened from:
        // GuidanceManualActivity when path names it, otherwise TemperatureMainActivity.
        if(appSettingPassed){
            // 引导操作流程已走完
            // 回到来源页面
            if(path != null && "GuidanceManualActivity".equals(path)){
                startActivity(GuidanceManualActivity.class);
                finish();
            }else{
                // 进主页
                startActivity(TemperatureMainActivity.class);
                finish();
            }
        }else{
            // 引导操作流程没走完
            // 回到流程进入页
            MMKVManager.getInstance().setGuidanceManualDataAppSettingPassed(true);
            // The flag is stored before leaving, so the first completion always returns to
            // GuidanceManualActivity and later ones use path.
            startActivity(GuidanceManualActivity.class);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnResume = true;
        // Read again on every resume instead of once in initData, so it always matches the current
        // intent.
        path = getIntent().getStringExtra("path");
        // Must run before viewTargetPage. It builds the step list, sets lastNeededPermission and
        // refreshes all state flags that the page text depends on.
        reloadState();

        // Keeps the current step across resumes, so returning from a system screen redraws the
        // same page with fresh state. Only the first resume jumps to BackgroundLocation, the first
        // list entry.
        if(null == currentHandlePermission || currentHandlePermission == NeededPermission.NoData){
            currentHandlePermission = NeededPermission.BackgroundLocation;
        }
        viewTargetPage(currentHandlePermission);
    }

    /**
     * State flags, one per step. They default to true, and reloadState resets them to true before
     * checking, so a step that is not in the list, or cannot be checked, reads as satisfied.
     */
    boolean isBackgroundLocationPermission = true;
    boolean isBluetoothPermissionHigherThanAndroid12Permission = true;
    boolean isHaveBluetoothPermission = true;
    boolean isTurnOnBluetooth = true;
    boolean isIgnoreDisturbPermission = true;
    boolean isIgnoreBatteryPermission = true;
    boolean isNotificationsPermission = true;
    boolean isStoragePermission = true;
    /**
     * Recomputes the flags only for steps in the list, in list order. It is called from onResume,
     * so every return from a system request or settings screen refreshes them.
     */
    private void reloadState(){

        // Also builds the list on first call, which sets lastNeededPermission as a side effect.
        List<NeededPermission> neededPermissionList = getNeededPermissionsList();

        // The reset is needed because the checks below only ever clear a flag. Without it, a
        // permission revoked and then granted again would still read as missing.
        isBackgroundLocationPermission = true;
        isBluetoothPermissionHigherThanAndroid12Permission = true;
        isHaveBluetoothPermission = true;
        isTurnOnBluetooth = true;
        isIgnoreDisturbPermission = true;
        isIgnoreBatteryPermission = true;
        isNotificationsPermission = true;
        isStoragePermission = true;

        // An empty list closes the screen. With the current builder this cannot happen, because
        // BackgroundLocation is always added.
        if(neededPermissionList == null || neededPermissionList.size()<=0){
            finish();
            return;
        }
        for(NeededPermission neededPermission : neededPermissionList){
            switch (neededPermission){
                case TurnOnBluetooth:
                    // The adapter is read only while isHaveBluetoothPermission is true. That flag
                    // is reset to true above and cleared only by a BluetoothPermission entry
                    // earlier in the list. An exception, for example a null adapter, is swallowed
                    // and leaves isTurnOnBluetooth true.
                    if (isHaveBluetoothPermission) {
                        try {
                            BluetoothAdapter bluetoothAdapter = BluetoothDeviceManager.getInstance().
                                    getBluetoothAdapter();
                            if (!bluetoothAdapter.isEnabled()) {
                                isTurnOnBluetooth = false;
                            }
                        } catch (Exception mE) {
                        }
                    }
                    break;
                case IgnoreDisturbPermission:
                    // Checked against the application context rather than this activity.
                    if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Manifest.permission.ACCESS_NOTIFICATION_POLICY)) {
                        isIgnoreDisturbPermission = false;
                    }
                    break;
                case BluetoothPermission:
                    // Same rule as the apply button's check: fine and coarse location, plus scan,
                    // advertise and connect from Android 12. Any one missing clears the flag.
                    if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        isHaveBluetoothPermission = false;
                    }
                    if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        isHaveBluetoothPermission = false;
                    }
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.BLUETOOTH_SCAN)) {
                            isHaveBluetoothPermission = false;
                        }
                        if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE)) {
                            isHaveBluetoothPermission = false;
                        }
                        if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.BLUETOOTH_CONNECT)) {
                            isHaveBluetoothPermission = false;
                        }
                    }
                    break;
                case BluetoothPermissionHigherThanAndroid12:
                    // Assigned directly rather than only cleared, so the checker's result decides
                    // the flag either way.
                    isBluetoothPermissionHigherThanAndroid12Permission = PermissionsUtil.checkHaveBluetoothPermissionHigherThanAndroid12();
                    break;
                case StoragePermission:
                    // From API 33 these two checks are skipped and the step stays satisfied. The
                    // list also leaves storage out there.
                    if (Build.VERSION.SDK_INT < 33) {
                        if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            isStoragePermission = false;
                        }
                        if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            isStoragePermission = false;
                        }
                    }
                    break;
                case IgnoreBatteryPermission:
                    // False whenever PowerManager is unavailable, so the step then shows as not
                    // done.
                    isIgnoreBatteryPermission = isIgnoringBatteryOptimizations();
                    break;
                case NotificationsPermission:
                    // Below API 33 no runtime notification permission exists, so the flag stays
                    // true.
                    if(Build.VERSION.SDK_INT >= 33){
                        if(!PermissionCheckUtil.checkPermission(this, Manifest.permission.POST_NOTIFICATIONS)){
                            isNotificationsPermission = false;
                        }
                    }
                    break;
                case BackgroundLocation:
                    isBackgroundLocationPermission = PermissionsUtil.checkHaveBackgroundLocation();
                    break;
            }
        }
    }

    // 需要进行授权或核对状态的权限,列表只创建一次
    public List<NeededPermission> getNeededPermissionsList(){
        // Built lazily and then reused. Steps are added in display order, and the version checks
        // decide which steps exist. API 30 gives [BackgroundLocation, TurnOnBluetooth,
        // IgnoreBattery, Storage]. API 31/32 insert BT12 after BackgroundLocation. API 33+ swap
        // Storage for Notifications.
        if(neededPermissionsList == null){
            neededPermissionsList = new LinkedList<>();
            neededPermissionsList.add(NeededPermission.BackgroundLocation);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                neededPermissionsList.add(NeededPermission.BluetoothPermissionHigherThanAndroid12);
            }
            neededPermissionsList.add(NeededPermission.TurnOnBluetooth);
            // 未设置电池优化
            neededPermissionsList.add(NeededPermission.IgnoreBatteryPermission);
            // 通知权限申请
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                neededPermissionsList.add(NeededPermission.NotificationsPermission);
            }
            // 存储读取权限
            if(Build.VERSION.SDK_INT < 33){
                neededPermissionsList.add(NeededPermission.StoragePermission);
            }
            // The last entry marks where the guide ends. Storage is added last whenever present,
            // so it is last below API 33, and Notifications is last from 33 on.
            lastNeededPermission = neededPermissionsList.get(neededPermissionsList.size() - 1);
        }
        return neededPermissionsList;
    }

    private void viewTargetPage(NeededPermission neededPermission){
        // Every page change goes through here, including back, skip and auto-advance, so
        // currentHandlePermission and the shown record always stay in step with what is drawn.
        currentHandlePermission = neededPermission;
        // Appended before the NoData check, so even an empty pick is recorded. Only membership
        // matters to viewTargetPageAuto.
        permissionShownList.add(currentHandlePermission);
        // Hidden on every page change. Only the battery step's delayed task can show it again.
        tvSkip.setVisibility(View.GONE);
        // For NoData the earlier page's image and text stay on screen. Since
        // currentHandlePermission is now NoData, the apply button then does nothing until the next
        // resume selects a step.
        if(null == currentHandlePermission || currentHandlePermission == NeededPermission.NoData){
            // 处理错误情况
            return;
        }
        LogUtils.i("20230208", "neededPermission:" + neededPermission);
        LogUtils.i("20230208", "neededPermissionIs:" + NeededPermission.BluetoothPermission.equals(neededPermission));
        switch (currentHandlePermission){
            case BluetoothPermission:
                LogUtils.i("20230208", "isHaveBluetoothPermission:" + isHaveBluetoothPermission);
                if(isHaveBluetoothPermission){
                    updateView(R.mipmap.app_permission_setting_bt,
                            "位置权限已授权",
                            "手机蓝牙与体温计可以连接正常，APP可以正常运行。",
                            "下一步");
                }else{
                    updateView(R.mipmap.app_permission_setting_bt,
                            "授权位置权限",
                            "手机系统使用蓝牙功能，必须开放系统的定位权限，以确保手机蓝牙与体温计连接正常，确保APP正常运行。",
                            "点击授权");
                }
                break;
            case TurnOnBluetooth:
                if(isTurnOnBluetooth){
                    updateView(R.mipmap.app_permission_setting_bt_on_off,
                            "蓝牙已开启",
                            "蓝牙已开启，APP可以正常绑定体温计并测温。",
                            "下一步");
                }else{
                    updateView(R.mipmap.app_permission_setting_bt_on_off,
                            "请开启蓝牙",
                            "蓝牙必须打开，APP才能成功绑定体温计并正常获取测温数据。",
                            "立即开启");
                }
                break;
            case IgnoreDisturbPermission:
                if(isIgnoreDisturbPermission){
                    updateView(R.mipmap.app_permission_setting_ignore_disturb,
                            "勿扰权限已授权",
                            "即使手机被设置成勿扰模式，体温计也能及时进行高温提示。",
                            "下一步");
                }else{
                    updateView(R.mipmap.app_permission_setting_ignore_disturb,
                            "勿扰权限授权",
                            "授权后，即使手机被设置成勿扰模式，体温计也能及时进行高温提示。\n\n1. 点击下方“立即授权”按钮；\n2. 找到 刷芯测温 APP；\n3. 打开勿扰权限授权开关；\n4. 返回至APP。",
                            "立即授权");
                }
                break;
            case BluetoothPermissionHigherThanAndroid12:
                // Android12 蓝牙连接权限
                if (isBluetoothPermissionHigherThanAndroid12Permission){
                    updateView(R.mipmap.app_permission_setting_bt2,
                            "蓝牙权限已授权",
                            "手机蓝牙与体温计可以连接正常，APP可以正常运行。",
                            "下一步");
                }else{
                    updateView(R.mipmap.app_permission_setting_bt2,
                            "授权蓝牙权限",
                            "手机系统使用蓝牙功能，必须开放系统蓝牙权限，以确保手机蓝牙与体温计连接正常，确保APP正常运行。",
                            "点击授权");
                }
                break;
            case StoragePermission:
                // Storage is always the last step when present, so its granted label is always the
                // finishing one.
                if(isStoragePermission){
                    updateView(R.mipmap.app_permission_setting_storage,
                            "数据读取存储已授权",
                            "为了确保体温计正常运行，必须打开数据读取存储权限。",
                            "完成");
                }else{
                    updateView(R.mipmap.app_permission_setting_storage,
                            "授权数据读取存储",
                            "为了确保体温计正常运行，必须打开数据读取存储权限。",
                            "立即授权");
                }
                break;
            case NotificationsPermission:
                if(isNotificationsPermission){
                    // Notifications can be last (from API 33) or not. The granted label switches
                    // between finish and next to match what the apply button will do.
                    if(lastNeededPermission == NeededPermission.NotificationsPermission){
                        updateView(R.mipmap.app_permission_setting_notification,
                                "通知已授权",
                                "App能够及时进行高温提示和设备断联提示。",
                                "完成");
                    }else{
                        updateView(R.mipmap.app_permission_setting_notification,
                                "通知已授权",
                                "App能够及时进行高温提示和设备断联提示。",
                                "下一步");
                    }
                }else{
                    updateView(R.mipmap.app_permission_setting_notification,
                            "授权通知",
                            "必须授权通知，App才能及时进行高温提示和设备断连提示。",
                            "立即授权");
                }
                break;
            case IgnoreBatteryPermission:
                if(isIgnoreBatteryPermission){
                    updateView(R.mipmap.app_permission_setting_ignore_battery,
                            "电池优化已关闭",
                            "在手机锁（熄）屏或者刷芯测温App置于手机后台运行时，APP的运行进程不会被冻结，高温提示能够正常使用。",
                            "下一步");
                }else{
                    updateView(R.mipmap.app_permission_setting_ignore_battery,
                            "关闭电池优化",
                            "关闭针对刷芯测温APP的电池优化功能，确保在手机锁（熄）屏或者APP置于手机后台运行时，APP的运行进程不会被冻结，高温提示能够正常使用。",
                            "立即关闭");
                }
                // Runs 1.5 s after the battery page is drawn, which also happens on the resume
                // that follows the system battery screen. By then the flags have been refreshed.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Acts only if the optimization is still active, the page is still in the
                        // foreground, and the user has already pressed apply on this step at least
                        // once.
                        if(!isIgnoreBatteryPermission && isOnResume){
                            if(clickedList!=null && clickedList.contains(NeededPermission.IgnoreBatteryPermission)){
                                tvSkip.setVisibility(View.VISIBLE);
                                boolean isShown = true;
                                // If the explanation dialog is already open with a title view,
                                // isShown becomes false and no second copy is opened. With no
                                // dialog open, the reminder is shown.
                                if(tipNeedPermissionDialog != null && tipNeedPermissionDialog.isShowing()){
                                    TextView tvTitle = (TextView) tipNeedPermissionDialog.findViewById(R.id.tv_title);
                                    if(tvTitle != null){
                                        String title = tvTitle.getText().toString();
                                        isShown = false;
                                    }
                                }
                                if(isShown){
                                    showTipNeedPermissionDialog("必须关闭电池优化",
                                            "关闭针对刷芯测温APP的电池优化功能，确保在手机锁（熄）屏或者APP置于手机后台运行时，APP的运行进程不会被冻结，高温提示能够正常使用。");
                                }
                            }
                        }
                    }
                }, 1500);
                break;
            case BackgroundLocation:
                if(isBackgroundLocationPermission){
                    updateView(R.mipmap.app_permission_setting_bt,
                            "位置权限已授权",
                            "手机蓝牙与体温计可以连接正常，APP可以正常运行。",
                            "下一步");
                }else{
                    updateView(R.mipmap.app_permission_setting_bt,
                            "授权位置权限",
                            "手机系统使用蓝牙功能，必须开放系统的定位权限，以确保手机蓝牙与体温计连接正常，确保APP正常运行。",
                            "点击授权");
                }
                break;
        }
    }

    /**
     * Picks the next step by walking the list in order and stopping at the first entry that is
     * either not granted or granted but never shown. Each step is therefore shown at least once,
     * in list order, even when it needs nothing. If every entry is granted and shown, the step
     * after the current one in list order is shown.
     */
    private void viewTargetPageAuto(){
        // Saved for the fallback below, which advances one entry past the page the user was on.
        NeededPermission previousPermission = currentHandlePermission;
        // Cleared so the loop can tell whether any entry matched. NoData after the loop means
        // every step is satisfied and has been shown.
        currentHandlePermission = NeededPermission.NoData;
        List<NeededPermission> neededPermissionList = getNeededPermissionsList();
        if(neededPermissionList == null || neededPermissionList.size()<=0){
            finish();
            return;
        }
        // Stops at the first entry that is unsatisfied or not yet shown. With BackgroundLocation
        // shown and granted, and BT12 granted but never shown, the pick is BT12, even if a later
        // step is the one missing a grant.
        for(NeededPermission neededPermission : neededPermissionList){
            switch (neededPermission){
                case TurnOnBluetooth:
                    if(!isTurnOnBluetooth){
                        // 没有打开蓝牙
                        currentHandlePermission = NeededPermission.TurnOnBluetooth;
                    }else{
                        // 已经打开蓝牙
                        // 判断是否显示
                        if(!permissionShownList.contains(NeededPermission.TurnOnBluetooth)){
                            currentHandlePermission = NeededPermission.TurnOnBluetooth;
                        }
                    }
                    break;
                case IgnoreDisturbPermission:
                    if(!isIgnoreDisturbPermission){
                        // 没有忽略勿扰权限
                        currentHandlePermission = NeededPermission.IgnoreDisturbPermission;
                    }else {
                        // 已经忽略勿扰权限
                        // 判断是否显示
                        if (!permissionShownList.contains(NeededPermission.IgnoreDisturbPermission)) {
                            currentHandlePermission = NeededPermission.IgnoreDisturbPermission;
                        }
                    }
                    break;
                case BluetoothPermission:
                    if(!isHaveBluetoothPermission){
                        // 没有开位置权限权限
                        currentHandlePermission = NeededPermission.BluetoothPermission;
                    }else{
                        // 已经开启位置权限权限
                        // 判断是否显示
                        if(!permissionShownList.contains(NeededPermission.BluetoothPermission)){
                            currentHandlePermission = NeededPermission.BluetoothPermission;
                        }
                    }
                    break;
                case BluetoothPermissionHigherThanAndroid12:
                    if(!isBluetoothPermissionHigherThanAndroid12Permission){
                        // 没有蓝牙权限
                        currentHandlePermission = NeededPermission.BluetoothPermissionHigherThanAndroid12;
                    }else{
                        // 已经开启蓝牙权限
                        // 判断是否显示
                        if(!permissionShownList.contains(NeededPermission.BluetoothPermissionHigherThanAndroid12)){
                            currentHandlePermission = NeededPermission.BluetoothPermissionHigherThanAndroid12;
                        }
                    }
                    break;
                case StoragePermission:
                    if (!isStoragePermission){
                        // 没有数据读取存储权限
                        currentHandlePermission = NeededPermission.StoragePermission;
                    }else{
                        // 已经开启数据读取存储权限
                        // 判断是否显示
                        if(!permissionShownList.contains(NeededPermission.StoragePermission)){
                            currentHandlePermission = NeededPermission.StoragePermission;
                        }
                    }
                    break;
                case NotificationsPermission:
                    if(!isNotificationsPermission){
                        // 没有通知权限
                        currentHandlePermission = NeededPermission.NotificationsPermission;
                    }else{
                        // 已经开启通知权限
                        // 判断是否显示
                        if(!permissionShownList.contains(NeededPermission.NotificationsPermission)){
                            currentHandlePermission = NeededPermission.NotificationsPermission;
                        }
                    }
                    break;
                case IgnoreBatteryPermission:
                    if (!isIgnoreBatteryPermission){
                        // 没有忽略电池优化权限
                        currentHandlePermission = NeededPermission.IgnoreBatteryPermission;
                    }else{
                        // 已经忽略电池优化权限
                        // 判断是否显示
                        if(!permissionShownList.contains(NeededPermission.IgnoreBatteryPermission)){
                            currentHandlePermission = NeededPermission.IgnoreBatteryPermission;
                        }
                    }
                    break;
                case BackgroundLocation:
                    if (!isBackgroundLocationPermission){
                        // 没有后台位置权限
                        currentHandlePermission = NeededPermission.BackgroundLocation;
                    }else{
                        // 已有后台位置权限
                        // 判断是否显示
                        if(!permissionShownList.contains(NeededPermission.BackgroundLocation)){
                            currentHandlePermission = NeededPermission.BackgroundLocation;
                        }
                    }
                    break;
            }
            // Ends the loop at the first match, so earlier entries in the list always take
            // priority over later ones.
            if(null != currentHandlePermission && currentHandlePermission != NeededPermission.NoData){
                // 找到需要处理的权限了
                break;
            }
        }
        // Every step is satisfied and shown, so the page moves to the entry after the previous
        // one. For example, previous TurnOnBluetooth at index 2 gives index 3. If the previous
        // step was last, or not in the list, NoData is passed on.
        if(currentHandlePermission == NeededPermission.NoData){
            int previousIndex = neededPermissionList.indexOf(previousPermission);
            if(previousIndex >= 0 && previousIndex + 1 < neededPermissionList.size()){
                currentHandlePermission = neededPermissionList.get(previousIndex + 1);
            }
        }
        // 更新页面
        viewTargetPage(currentHandlePermission);
    }

    private void back(){
        // Any failure here, such as pressing back before the list has been built, falls into the
        // catch block and opens GuidanceManualActivity.
        try{
            int currentIndex = 0;
            // 当前页不在列表中时按第一页处理
            boolean found = false;
            // Matches by identity, which works because enum constants are singletons.
            Iterator<NeededPermission> iterator = neededPermissionsList.iterator();
            while (iterator.hasNext()){
                NeededPermission target = iterator.next();
                if(target == currentHandlePermission){
                    found = true;
                    break;
                }
                currentIndex ++;
            }
            // Closes the screen on the first step, or when the current step is not in the list
            // (for example NoData). Otherwise it moves one entry back, so from IgnoreBattery at
            // index 3 it shows TurnOnBluetooth at index 2.
            if(!found || currentIndex == 0){
                finish();
            }else{
                // The earlier page is redrawn from the current flags, whatever its state, and not
                // through viewTargetPageAuto.
                int nextIndex = currentIndex-1;
                currentHandlePermission = neededPermissionsList.get(nextIndex);
                viewTargetPage(currentHandlePermission);
            }
        }catch (Exception e){
            // The screen is not finished here, so it stays in the back stack under the opened
            // page.
            startActivity(GuidanceManualActivity.class);
        }
    }

    private void updateView(int tipImageId, String tipTitle,
                            String tipInfo, String btnText){
        // Posts the update to the UI thread, so permission callbacks can call it from any thread.
        // On the UI thread it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivPermissionTipImage.setImageResource(tipImageId);
                tvPermissionTipTitle.setText(tipTitle);
                tvPermissionTipInfo.setText(tipInfo);
                btnPermissonApply.setText(btnText);
            }
        });
    }

    /**
     * Copies the array into a list for the list overload. A null or empty array gives an empty
     * list.
     */
    private void showToSettingDialog(String title, String content,Activity activity,String[] permissions){

        List<String> stringList = new LinkedList<>();
        if(permissions != null && permissions.length>0){
            for(String p : permissions){
                stringList.add(p);
            }
        }

        showToSettingDialog(title, content, activity,stringList);
    }

    private void showTipNoOpenBluetoothDialog(){
        // Created lazily and kept, so repeated presses reuse one dialog. The show check below
        // keeps it from being opened twice.
        if(tipNoOpenBluetoothDialog == null){
            tipNoOpenBluetoothDialog = new BaseDialog.Builder<BaseDialog.Builder<?>>(getContext())
                    .setContentView(R.layout.common_no_open_buletooth_tip_dialog)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View view) {
                            // 去开启蓝牙
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            // Asks the system to enable Bluetooth. Whatever the user answers, this
                            // page resumes afterwards and reloadState reads the new adapter state.
                            startActivityForResult(intent, OPEN_BLUETOOTH_CODE);
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.iv_dialog_cancle, new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View view) {
                            dialog.dismiss();
                        }
                    });
        }
        if (tipNoOpenBluetoothDialog != null && !tipNoOpenBluetoothDialog.isShowing()) {
            tipNoOpenBluetoothDialog.show();
        }

    }

    private void showToSettingDialog(String title, String content,Activity activity,List<String> permissions){

        try {
            // Any open copy is closed and dropped first, so only one settings prompt shows,
            // carrying the newest title and text. Errors while closing are ignored so the new
            // dialog still opens.
            if(toSettingDialog != null){
                if(toSettingDialog.isShowing()){
                    toSettingDialog.dismiss();
                }
                toSettingDialog = null;
            }
        }catch (Exception e){}
        // The dialog is built on this activity's context, while the top activity passed in is used
        // only to open the settings page.
        toSettingDialog = new BaseDialog.Builder<BaseDialog.Builder<?>>(getContext())
                .setContentView(R.layout.guidancemanual_app_permission_tosetting_dialog)
                .setAnimStyle(R.style.ScaleAnimStyle)
                .setOnClickListener(R.id.iv_dialog_cancle, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        toSettingPage(activity,permissions);
                        dialog.dismiss();
                    }
                });
        // The layout must contain tv_title and tv_content views, since their results are used
        // without null checks.
        TextView tvTitile = (TextView) toSettingDialog.findViewById(R.id.tv_title);
        tvTitile.setText(title);
        TextView tvContent = (TextView) toSettingDialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        toSettingDialog.show();
    }

    /**
     * Uses XXPermissions to open the system settings page for these permissions. Returning from
     * there resumes this page, which refreshes the flags.
     */
    private void toSettingPage(Activity activity,List<String> permissions){
        // 跳转到应用权限系统设置页面
        XXPermissions.startPermissionActivity(activity, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10002 is handled here. The storage step's messages are hard-coded for
        // it.
        switch (requestCode) {
            case 10002:
                boolean granted = true;
                // Any single result other than PERMISSION_GRANTED counts as a refusal. An empty
                // results array leaves granted true, so no dialog is shown.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                // A permanent refusal leads to the settings dialog through the array overload. Any
                // other refusal gets the plain explanation dialog.
                if (!granted) {
                    if(XXPermissions.isPermanentDenied(this, permissions)){
                        Activity topActivity = ActivityManager.getInstance().getTopActivity();
                        if (topActivity == null || topActivity.isFinishing() ||
                                topActivity.isDestroyed()) return;
                        showToSettingDialog("数据读取存储权限被关闭",
                                "APP没有数据读取存储权限，体温计将不能正常运行。",
                                topActivity,permissions);
                    }else{
                        showTipNeedPermissionDialog("必须授权数据读取存储权限",
                                "为了确保体温计正常运行，必须打开数据读取存储权限。");
                    }
                }
                break;
        }
    }

    /**
     * Closes and replaces any open explanation dialog, so at most one shows, with the newest text.
     */
    private void showTipNeedPermissionDialog(String title, String content){

        try {
            if(tipNeedPermissionDialog != null){
                if(tipNeedPermissionDialog.isShowing()){
                    tipNeedPermissionDialog.dismiss();
                }
                tipNeedPermissionDialog = null;
            }
        }catch (Exception e){}
        // Both the cancel icon and the confirm button only close the dialog. The user has to press
        // apply again to retry the request.
        tipNeedPermissionDialog = new BaseDialog.Builder<BaseDialog.Builder<?>>(getContext())
                .setContentView(R.layout.guidancemanual_app_permission_needpermission_dialog)
                .setAnimStyle(R.style.ScaleAnimStyle)
                .setOnClickListener(R.id.iv_dialog_cancle, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        dialog.dismiss();
                    }
                });
        TextView tvTitile = (TextView) tipNeedPermissionDialog.findViewById(R.id.tv_title);
        tvTitile.setText(title);
        TextView tvContent = (TextView) tipNeedPermissionDialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        tipNeedPermissionDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared first, so the battery step's delayed task does not open a dialog while the page
        // is hidden.
        isOnResume = false;
        try {
            // Both rebuilt dialogs are closed and dropped, so a resume never finds a stale one.
            // The Bluetooth dialog is kept, since it is reused.
            if(toSettingDialog != null){
                if(toSettingDialog.isShowing()){
                    toSettingDialog.dismiss();
                }
                toSettingDialog = null;
            }
        }catch (Exception e){}
        try {
            if(tipNeedPermissionDialog != null){
                if(tipNeedPermissionDialog.isShowing()){
                    tipNeedPermissionDialog.dismiss();
                }
                tipNeedPermissionDialog = null;
            }
        }catch (Exception e){}
    }

    /**
     * Asks PowerManager whether this package is exempt from battery optimization. If the service
     * is missing, the answer is false.
     */
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager)getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }
}
