/*
 * Screen for adding a probe, with two pages in a ViewPager2: Bluetooth binding and code scanning,
 * titled by CHANNELS in the same order as the fragments. A MagicIndicator tab strip drives the
 * pager on tap and follows it on page selection. On create it registers a Bluetooth-state receiver
 * and asks for Bluetooth permission. Each resume re-checks GPS and Bluetooth, shows a tip dialog
 * for whichever is off, and starts a DeviceInfoManage scan once Bluetooth is on. A
 * reference-counted wait dialog can be shown and hidden by the hosted pages.
 */
package com.solderia.rebox.module.devicebind.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.ui.dialog.DeviceBindScanWaitDialog;
import com.solderia.rebox.common.utils.DeviceUtils;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.PermissionsUtil;
import com.solderia.rebox.managers.DeviceInfoManage;
import com.solderia.rebox.module.devicebind.ui.adapter.DeviceBindAddPagerAdapter;
import com.solderia.rebox.module.preview.devicebind.ui.fragment.DeviceBindAddBtFragment;
import com.solderia.rebox.module.preview.devicebind.ui.fragment.DeviceBindAddScanFragment;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.ToastUtils;
import com.brinerex.ap.refresh_ble_sdk.BluetoothDeviceManager;
import com.brinerex.ap.refresh_ble_sdk.utils.PermissionCheckUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 描述: 添加探头
 **/

public class DeviceBindAddTabActivity extends AppActivity {
    /**
     * CHANNELS is static, so it is already set when this instance field reads it, even though it
     * is declared below.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    ViewPager2 mViewPager2;
    MagicIndicator mi_devicebind_guide;
    private static final String[] CHANNELS = new String[]{"蓝牙", "扫码"};
    /**
     * Built lazily on first use and then reused, so repeated resumes do not create new dialogs.
     */
    private BaseDialog.Builder tipNoOpenBluetoothDialog;
    private BaseDialog.Builder tipNoOpenGpsDialog;

    /**
     * Passed with the system enable-Bluetooth request and matched in onActivityResult.
     */
    private final int OPEN_BLUETOOTH_CODE = 10001;

    @Override
    protected int getLayoutId() {
        return R.layout.devicebind_add_tab_activity;
    }

    @Override
    protected void initView() {
        mViewPager2 = findViewById(R.id.vp_devicebind_guide);
        // Fragment order must match CHANNELS: index 0 is the Bluetooth page and index 1 the scan
        // page, because tab index i selects pager item i.
        List<Fragment> fragments=new ArrayList<>();
        fragments.add(new DeviceBindAddBtFragment());
        fragments.add(new DeviceBindAddScanFragment());
        DeviceBindAddPagerAdapter deviceBindAddPagerAdapter = new DeviceBindAddPagerAdapter(this, fragments);
        mViewPager2.setAdapter(deviceBindAddPagerAdapter);
        initMagicIndicator();
    }

    @Override
    protected void initData() {
    }


    /**
     * Builds one title per CHANNELS entry, with a line indicator and a 15dp gap between titles. It
     * then ties indicator animation to pager selection through FragmentContainerHelper.
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = findViewById(R.id.mi_devicebind_guide);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title shifts its colour between gray and blue as it is selected.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLUE);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(UIUtil.dip2px(context, 7));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the tab position, so the tap selects the pager page with the
                        // same position.
                        mViewPager2.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the width set just below rather than at the title
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.BLUE);
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider's intrinsic width is overridden so that SHOW_DIVIDER_MIDDLE leaves a 15dp
        // gap between adjacent titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(DeviceBindAddTabActivity.this, 15);
            }
        });

        // The helper animates the indicator to a new position over 300 ms with an overshoot; it
        // only learns of selections, not scroll offsets.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                /*
                 * 主要让indicator和viewpager的滚动联动
                 * */
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

    }


    /**
     * Listens only for adapter on/off changes. The receiver is kept in a field so onDestroy can
     * unregister it.
     */
    public void registerReceiver() {
        // 注册查找设备接收器
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        mBluetoothReceiver = new BluetoothReceiver();
        registerReceiver(mBluetoothReceiver, filter);
    }


    private DeviceBindAddTabActivity.BluetoothReceiver mBluetoothReceiver = null;


    /**
     * The receiver is registered before the permission prompt, so Bluetooth being switched on
     * while the prompt is open still starts a scan.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver();
        popBluetoothPermission();
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before registerReceiver assigned the field.
        if (mBluetoothReceiver != null) {
            unregisterReceiver(mBluetoothReceiver);
        }
        super.onDestroy();
    }

    private class BluetoothReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // 蓝牙开关状态改变
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // Only a transition to STATE_ON starts scanning; turning Bluetooth off is ignored
                // here.
                if (BluetoothAdapter.STATE_ON == state) {
                    // 蓝牙已开启
                    DeviceInfoManage.getInstance().startScan();
                }
            }
        }
    }


    /**
     * Runs on every return to the screen, so coming back from system settings or the enable prompt
     * re-checks GPS and Bluetooth.
     */
    @Override
    protected void onResume() {
        super.onResume();
        popBluetoothOpen();

    }


    /**
     * Each permission that is not yet held is requested on its own with its own request code. The
     * Android 12 Bluetooth permissions are requested only on API 31 and above.
     */
    void popPermission() {
        // 位置权限
        if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 9001);
        }
        // 文件读写权限
        if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]
                    {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 9006);
        }
        // 电源管理
        if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.WAKE_LOCK)) {
            ActivityCompat.requestPermissions(this, new String[]
                    {Manifest.permission.WAKE_LOCK, Manifest.permission.WAKE_LOCK}, 9002);
        }
        // 蓝牙权限 适配 Android 12
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.BLUETOOTH_SCAN)) {
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_SCAN}, 9003);
            }
            if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE)) {
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_ADVERTISE}, 9004);
            }
            if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.BLUETOOTH_CONNECT)) {
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_CONNECT}, 9005);
            }
        }
    }

    /**
     * Once every Bluetooth permission is granted it moves on to the storage prompt; a partial
     * grant only shows a toast, and onDenied keeps the interface's default handling.
     */
    void popBluetoothPermission() {
        // 动态弹窗蓝牙
        PermissionsUtil.getInstance().popBluetoothPermission(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    PermissionsUtil.getInstance().popStoragePermission(DeviceBindAddTabActivity.this);
                } else {
                    ToastUtils.show("需要蓝牙权限，设备才可以正常测温");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                OnPermissionCallback.super.onDenied(permissions, never);
            }
        });
    }

    /**
     * The OK button launches the system enable-Bluetooth request with OPEN_BLUETOOTH_CODE, and the
     * result is handled in onActivityResult. The isShowing check keeps repeated calls from
     * stacking the dialog.
     */
    private void showTipNoOpenBluetoothDialog() {
        if (tipNoOpenBluetoothDialog == null) {
            tipNoOpenBluetoothDialog = new BaseDialog.Builder<>(getContext())
                    .setContentView(R.layout.common_no_open_buletooth_tip_dialog)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), OPEN_BLUETOOTH_CODE);
                        dialog.dismiss();
                    }).setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                        dialog.dismiss();
                    });
        }
        if (tipNoOpenBluetoothDialog != null && !tipNoOpenBluetoothDialog.isShowing()) {
            tipNoOpenBluetoothDialog.show();
        }
    }

    /**
     * Same lazy, show-once pattern as the Bluetooth tip; OK hands off to DeviceUtils.openGPS.
     */
    private void showTipNoOpenGpsDialog() {
        if (tipNoOpenGpsDialog == null) {
            tipNoOpenGpsDialog = new BaseDialog.Builder<>(getContext())
                    .setContentView(R.layout.common_no_open_gps_tip_dialog)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                        DeviceUtils.openGPS(this);
                        dialog.dismiss();
                    }).setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                        dialog.dismiss();
                    });
        }
        if (tipNoOpenGpsDialog != null && !tipNoOpenGpsDialog.isShowing()) {
            tipNoOpenGpsDialog.show();
        }
    }


    /**
     * The adapter's live state is checked instead of resultCode. If Bluetooth is still off the tip
     * reappears, otherwise scanning starts. onResume then runs popBluetoothOpen as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case OPEN_BLUETOOTH_CODE:
                if (!BluetoothDeviceManager.getInstance().getBluetoothAdapter().isEnabled()) {
                    showTipNoOpenBluetoothDialog();
                } else {
                    DeviceInfoManage.getInstance().startScan();
                }
                break;
        }
    }


    /**
     * GPS and Bluetooth are checked separately, so both tip dialogs can be up at once; a GPS tip
     * alone does not stop scanning when Bluetooth is on.
     */
    void popBluetoothOpen() {
        boolean isGpsOpen = DeviceUtils.isGPSOpen();
        if (!isGpsOpen) {
            showTipNoOpenGpsDialog();
        }

        boolean isHaveBlueTooth = BluetoothDeviceManager.getInstance().getBluetoothAdapter().isEnabled();
        if (!isHaveBlueTooth) {
            showTipNoOpenBluetoothDialog();
            // This only fetches the DeviceInfoManage instance; with the adapter off, scanning is
            // left to BluetoothReceiver or onActivityResult.
            DeviceInfoManage.getInstance();
        } else {
            LogUtils.i("20221220","startScan()2");
            DeviceInfoManage.getInstance().startScan();
        }
    }


    /**
     * The counter is the number of show requests not yet released; the dialog stays up while it is
     * above zero.
     */
    private BaseDialog mScanWaitDialog;
    private int mScanWaitDialogCount;


    public boolean isShowScanWaitDialog() {
        return mScanWaitDialog != null && mScanWaitDialog.isShowing();
    }


    /**
     * The counter rises at once, but the dialog is shown in a posted task that re-checks it.
     * Example: show then hide before the task runs leaves the count at 0, and the task returns
     * without showing.
     */
    public void showScanWaitDialogImmediately() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mScanWaitDialogCount++;
        post(() -> {
            if (mScanWaitDialogCount <= 0) {
                return;
            }

            if (isFinishing() || isDestroyed()) {
                return;
            }

            // Created once and reused; it cannot be canceled by the user, so only
            // hideScanWaitDialog closes it.
            if (mScanWaitDialog == null) {
                mScanWaitDialog = new DeviceBindScanWaitDialog.Builder(DeviceBindAddTabActivity.this).setCancelable(false).create();
            }

            if (!mScanWaitDialog.isShowing()) {
                mScanWaitDialog.show();
            }
        });
    }


    /**
     * Decrements, never below zero, and dismisses only when the last request is released. Example:
     * two shows and one hide leave a count of 1 and the dialog visible. While finishing, it
     * returns before decrementing.
     */
    public void hideScanWaitDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mScanWaitDialogCount > 0) {
            mScanWaitDialogCount--;
        }
        if (mScanWaitDialogCount == 0) {
            if (mScanWaitDialog != null && mScanWaitDialog.isShowing()) {
                mScanWaitDialog.dismiss();
            }
        }
    }

}
