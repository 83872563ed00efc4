/*
 * Hosts the preview-mode main screen: a ViewPager2 of five pages whose first page is a
 * PreviewHomeTemperatureFragment and whose other four are blank Fragments, paired with a five-item
 * navigation RecyclerView. Swiping is turned off, and both a tap on any navigation item and a tap
 * on the add-event button open an exit dialog that leads to registration or login and finishes
 * this activity. On each resume, a privacy consent dialog appears until the MMKV flag says consent
 * was given, and refusing it ends the process. The back key returns to page 0 instead of leaving.
 * Helper methods request location, storage and Bluetooth permissions and ask the user to turn on
 * Bluetooth or GPS. The dialog builders are created on first use and cached in fields.
 */
package com.solderia.rebox.module.preview.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.ui.adapter.NavigationAdapter;
import com.solderia.rebox.common.ui.dialog.PromptRequestPrivacyAuthorDialog;
import com.solderia.rebox.common.utils.DeviceUtils;
import com.solderia.rebox.common.utils.PermissionsUtil;
import com.solderia.rebox.managers.DeviceInfoManage;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.login.ui.activity.LoginActivity;
import com.solderia.rebox.module.login.ui.activity.RegisterActivity;
import com.solderia.rebox.module.mainpage.ui.adapter.HomePageAdapter;
import com.solderia.rebox.module.preview.ui.fragment.PreviewHomeTemperatureFragment;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.ToastUtils;
import com.brinerex.ap.refresh_ble_sdk.BluetoothDeviceManager;
import com.brinerex.ap.refresh_ble_sdk.utils.PermissionCheckUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:用户当前设备界面 (预览模式)
 */
public class PreviewTemperatureMainActivity extends AppActivity implements   NavigationAdapter.OnNavigationListener {
    /**
     * Log tag used when the back-key handler catches an exception.
     */
    public static final String TAG = "PreviewTemperatureMainActivity";
    /**
     * True only between onResume and onPause.
     */
    private boolean activityOnResume = false;
    private final   int         PERMISSION_REQUEST_CODE = 1;
    /**
     * Passed to startActivityForResult when the user agrees to turn on Bluetooth.
     */
    private final   int         OPEN_BLUETOOTH_CODE     = 10001;
    /**
     * Request code for the storage permission request in popPermission; the other requests there
     * use the codes 9001 to 9005.
     */
    private static       int         REQUEST_PERMISSION_CODE = 2;

    /**
     * Each builder is built on its first show and then reused, so its click listeners are set only
     * once.
     */
    private BaseDialog.Builder tipNoOpenBluetoothDialog;
    private BaseDialog.Builder tipNoOpenGpsDialog;
    private BaseDialog.Builder exitDialog;
    private PreviewHomeTemperatureFragment homeTemperatureFragment;

    /**
     * Opens the screen with PreviewHomeTemperatureFragment as the requested fragment class.
     */
    public static void start(Context context) {
        start(context, PreviewHomeTemperatureFragment.class);
    }

    public static void start(Context context, Class<? extends AppFragment<?>> fragmentClass) {
        Intent intent = new Intent(context, PreviewTemperatureMainActivity.class);
        // A Class object is Serializable, so it is stored through the Serializable putExtra
        // overload under INTENT_KEY_IN_FRAGMENT_CLASS.
        intent.putExtra(INTENT_KEY_IN_FRAGMENT_CLASS, fragmentClass);
        // 如果不是 Activity 的上下文，必须使用 FLAG_ACTIVITY_NEW_TASK
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    private ViewPager2 mViewPager;
    // -----------------------------------------------
    private RecyclerView mNavigationView;
    private NavigationAdapter mNavigationAdapter;

    // HomePageAdapter
    HomePageAdapter mAdapter;
    /**
     * Page i of this list matches navigation item i, so both lists must keep the same length and
     * order.
     */
    List<Fragment> mFragments;
    private static final String INTENT_KEY_IN_FRAGMENT_CLASS = "fragmentClass";

    @Override
    protected int getLayoutId() {
        return R.layout.temperaturemeasure_main_activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the screen on for as long as this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // In preview mode the add-event button only offers the way out of preview.
        findViewById(R.id.iv_add_event).setOnClickListener((v)->{
            showExitPreviewPageDialog();
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp_home_pager);
        // With five pages and a limit of 5, every page stays created once the pager has laid it
        // out, so the blank pages are never torn down.
        mViewPager.setOffscreenPageLimit(5);
        // The transformer does nothing, so pages move with the default behaviour.
        mViewPager.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
            }
        });

        // The null checks make the fragment list and adapter get built only once per activity
        // instance, even if initView runs again.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            homeTemperatureFragment = new PreviewHomeTemperatureFragment();
            mFragments.add(homeTemperatureFragment);


            // The blank Fragments fill positions 1 to 4, giving the pager one page for each
            // navigation item.
            mFragments.add(new Fragment());

            mFragments.add(new Fragment());

            mFragments.add(new Fragment());

            mFragments.add(new Fragment());


        }
        if (mAdapter == null) {
            mAdapter = new HomePageAdapter(this, mFragments);
        }
        mViewPager.setAdapter(mAdapter);
        // With swiping off, the page changes only through setCurrentItem, as in the back-key
        // handler.
        mViewPager.setUserInputEnabled(false);

        mNavigationView = findViewById(R.id.rv_home_navigation);
        mNavigationAdapter = new NavigationAdapter(this);
        mNavigationAdapter.addItem(new NavigationAdapter.MenuItem(
                getString(R.string.home_nav_temperature),
                ContextCompat.getDrawable(this, R.drawable.home_temperature_selector)));
        mNavigationAdapter.addItem(new NavigationAdapter.MenuItem(
                getString(R.string.home_nav_high_remind),
                ContextCompat.getDrawable(this, R.drawable.home_high_remind_selector)));
        // This item has an empty title and an empty BitmapDrawable, so it shows nothing but still
        // takes position 2 and keeps the indices in line with the pages.
        mNavigationAdapter.addItem(new NavigationAdapter.MenuItem(
                "", new BitmapDrawable()));
        mNavigationAdapter.addItem(new NavigationAdapter.MenuItem(
                getString(R.string.home_nav_report),
                ContextCompat.getDrawable(this, R.drawable.home_report_selector)));
        mNavigationAdapter.addItem(new NavigationAdapter.MenuItem(
                getString(R.string.home_nav_me),
                ContextCompat.getDrawable(this, R.drawable.home_me_selector)));
        mNavigationAdapter.setOnNavigationListener(this);
        mNavigationView.setAdapter(mNavigationAdapter);
        // Selects item 0 to match the pager's first page.
        mNavigationAdapter.setSelectedPosition(0);


    }

    @Override
    protected void initData() {
        // Passes the launching intent to onNewIntent so that whatever handling it does also runs
        // for the first launch.
        onNewIntent(getIntent());

    }

    @Override
    public boolean onNavigationItemSelected(int position) {
        // 预览模式下点击任意导航项都提示退出预览
        showExitPreviewPageDialog();
        // The pager is never switched here, so the visible page stays the same.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityOnResume = true;
        // 尚未同意隐私协议时弹出授权弹窗
        if (!MMKVManager.getInstance().getMMKV_AGREE_PRIVACY()) {
            popRequestPrivacyAuthorDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityOnResume = false;
        Log.i("20220803","PreviewTemperatureMainActivity:onPause");
    }

    /**
     * Checks each permission on its own and sends a separate system request for each one that is
     * missing, so one call can start several requests. The Bluetooth scan, advertise and connect
     * permissions exist only from Android 12 (API 31, S), hence the version check.
     */
    void popPermission(){
        boolean res = false;

        //精确定位
        res = PermissionCheckUtil.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (!res) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 9001);
        }
        //读写
        res = PermissionCheckUtil.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!res) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
        }
        //保持系统常亮
        res = PermissionCheckUtil.checkPermission(this, Manifest.permission.WAKE_LOCK);
        if (!res) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WAKE_LOCK, Manifest.permission.WAKE_LOCK}, 9002);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            res = PermissionCheckUtil.checkPermission(this, Manifest.permission.BLUETOOTH_SCAN);
            if (!res) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_SCAN}, 9003);
            }
            
            res = PermissionCheckUtil.checkPermission(this, "android.permission.BLUETOOTH_ADVERTISE");
            if (!res) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_ADVERTISE"}, 9004);
            }

            res = PermissionCheckUtil.checkPermission(this, Manifest.permission.BLUETOOTH_CONNECT);
            if (!res) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_CONNECT}, 9005);
            }
        }
        // Runs right after the requests are sent, without waiting for their results, so the
        // Bluetooth prompt can appear before the user has answered them.
        if (!BluetoothDeviceManager.getInstance().getBluetoothAdapter().isEnabled()) {
            showTipNoOpenBluetoothDialog();
        }
    }

    /**
     * 初始化定位/蓝牙权限
     */
    void popBluetoothPermission(){
        // The device work happens only when all = true. A partial grant reaches the else branch
        // and shows the same toast as an outright denial.
        PermissionsUtil.getInstance().popBluetoothPermission(this,new OnPermissionCallback(){
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if(all) {
                    // The GPS prompt is independent of the Bluetooth state, so both dialogs can be
                    // shown in one pass.
                    if(!DeviceUtils.isGPSOpen()) showTipNoOpenGpsDialog();
                    if(!BluetoothDeviceManager.getInstance().getBluetoothAdapter().isEnabled()){
                        showTipNoOpenBluetoothDialog();
                        // Called only so the device manager singleton is created now; scanning
                        // waits until Bluetooth is on.
                        DeviceInfoManage.getInstance();//立即产生设备管理类
                    }else{
                        DeviceInfoManage.getInstance().startScan();//设备管理类扫描并连接温度计
                    }
                    //获取存储权限
                    PermissionsUtil.getInstance().popStoragePermission(PreviewTemperatureMainActivity.this);

                }else {
                    ToastUtils.show("\u9700\u8981\u84dd\u7259\u6743\u9650\uff0c\u8bbe\u5907\u624d\u53ef\u4ee5\u6b63\u5e38\u6d4b\u6e29");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                ToastUtils.show("\u9700\u8981\u84dd\u7259\u6743\u9650\uff0c\u8bbe\u5907\u624d\u53ef\u4ee5\u6b63\u5e38\u6d4b\u6e29");
            }
        });
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both the down and up events of the back key, so this handler never closes the
        // activity; it only moves back to page 0 and item 0.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            try {
                mViewPager.setCurrentItem(0);
                mNavigationAdapter.setSelectedPosition(0);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    private void showTipNoOpenBluetoothDialog() {
        // OK launches the system request to enable Bluetooth, and the close icon only dismisses
        // the dialog.
        if (tipNoOpenBluetoothDialog == null) {
            tipNoOpenBluetoothDialog = new BaseDialog.Builder<>(getContext())
                    .setContentView(R.layout.common_no_open_buletooth_tip_dialog)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, OPEN_BLUETOOTH_CODE);
                        dialog.dismiss();
                    })
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                        dialog.dismiss();
                    });
        }
        // The isShowing check stops the same cached dialog from being shown twice when a second
        // check runs while it is open.
        if (tipNoOpenBluetoothDialog != null && !tipNoOpenBluetoothDialog.isShowing()) {
            tipNoOpenBluetoothDialog.show();
        }
    }

    private void showTipNoOpenGpsDialog() {
        // There are no braces here, so only the builder assignment depends on the null check; the
        // show check below always runs.
        if (tipNoOpenGpsDialog == null)
            tipNoOpenGpsDialog = new BaseDialog.Builder<>(getContext())
                    // 设置 Dialog 布局
                    .setContentView(R.layout.common_no_open_gps_tip_dialog)
                    // 设置动画样式
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                        // Inside the lambda, this is the activity, which is what openGPS receives.
                        DeviceUtils.openGPS(this);
                        dialog.dismiss();
                    })
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                        dialog.dismiss();
                    });
        if (tipNoOpenGpsDialog != null && !tipNoOpenGpsDialog.isShowing()) {
            tipNoOpenGpsDialog.show();
        }
    }

    private void showExitPreviewPageDialog() {
        // Three controls: OK goes to registration, the control with id iv_dialog_cancle goes to
        // login, and iv_dialog_cancle2 only closes the dialog.
        if (exitDialog == null) {
            exitDialog = new BaseDialog.Builder<>(getContext())
                    // 设置 Dialog 布局
                    .setContentView(R.layout.preview_exit_dialog)
                    // 设置动画样式
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                        toRegisterActivity();
                    })
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, button) -> {
                        toLoginActivity();
                    })
                    .setOnClickListener(R.id.iv_dialog_cancle2, (dialog, view) -> {
                        exitDialog.dismiss();
                    });
        }
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * Dismisses the cached dialog before finish so no dialog window outlives the activity, and
     * finishing removes the preview screen from the back stack.
     */
    private void toRegisterActivity(){
        startActivity(RegisterActivity.class);
        if (exitDialog!=null){
            exitDialog.dismiss();
        }
        this.finish();
    }

    /**
     * Follows the same order as toRegisterActivity, but opens the login page.
     */
    private void toLoginActivity(){
        //登陆页
        startActivity(LoginActivity.class);
        if (exitDialog!=null){
            exitDialog.dismiss();
        }
        this.finish();
    }

    private void popRequestPrivacyAuthorDialog() {
        // A new dialog is built on each call and is not kept in a field.
        PromptRequestPrivacyAuthorDialog dialog = new PromptRequestPrivacyAuthorDialog(this);
        dialog.setConfirmOnclickListener(null, new PromptRequestPrivacyAuthorDialog.onConfirmOnclickListener() {
            @Override
            public void onConfirmClick() {
                // 同意隐私协议后初始化扩展 SDK
                try {
                    AppApplication.getAppApplication().initExtendSdk(AppApplication.getApplication());
                } catch (Exception e) {
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelOnclickListener(null, new PromptRequestPrivacyAuthorDialog.onCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                // Ends the whole app process, not just this activity.
                System.exit(0);
            }
        });
        dialog.show();
    }

}
