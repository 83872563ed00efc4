/*
 * Hosts one child page in R.id.fragment_container and picks it from the number of bound devices:
 * more than one shows the multi-device page, otherwise the single-device page. initData sets the
 * status bar and makes the first choice. After that, each DeviceCountMessageEvent repeats the
 * choice, which works because the fragment registers with EventBus in onCreate and unregisters in
 * onDestroy. The two child fragments are created lazily, kept in fields and reused on each switch.
 */
package com.solderia.rebox.module.temperaturemeasure.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.common.eventbusmessageevents.DeviceCountMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.TemperatureTestPageChangeMessageEvent;
import com.solderia.rebox.common.ui.bar.StatusBarUtil;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.managers.MMKVManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTemperatureContinuedHomeFragment extends AppFragment {

    private FragmentManager fm;

    private HomeTemperatureContinuedFragment homeTemperatureContinuedFragment;
    private HomeTemperatureContinuedDevicesFragment homeTemperatureContinuedDevicesFragment;

    /**
     * Passed as tags with each replace, so the child being shown can be found in the child
     * FragmentManager by tag.
     */
    private static String HomeTemperatureContinuedFragment_Tag = "OneDevice";
    private static String HomeTemperatureContinuedDevicesFragment_Tag = "Devices";
    /**
     * Stays -1 until initData stores the bound-device count used to pick the first page.
     */
    private int deviceSum=-1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    boolean first = true;

    @Override
    protected void initData() {
        // Both branches set the same background color; dark mode also calls setStatusBarDarkTheme
        // with false.
        if (MMKVManager.getInstance().getOnDarkMode()) {
            StatusBarUtil.setStatusBarColor(getAttachActivity(), getResources().getColor(R.color.mainpage_background_color));
            StatusBarUtil.setStatusBarDarkTheme(getAttachActivity(), false);
        } else {
            StatusBarUtil.setStatusBarColor(getAttachActivity(), getResources().getColor(R.color.mainpage_background_color));
        }

        fm = getChildFragmentManager();

        // Shows the page that matches the devices already bound, counted as onDeviceBindEvent does.
        deviceSum = AppApplication.getAppApplication().getBindingDevices().size();
        changePage(deviceSum);
    }

    private void addFragment(FragmentManager fm, Fragment fragment, String TAG) {
        FragmentTransaction transaction = fm.beginTransaction();
        // Runs any transactions already queued on this manager synchronously before this replace
        // is committed.
        fm.executePendingTransactions();
        transaction.replace(R.id.fragment_container, fragment, TAG);
        // Allowing state loss means a page switch triggered after the state has been saved does
        // not throw, though that switch may not survive a later state restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.temperaturemeasure_continued_home_fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onTemperatureTestPageChangeMessageEvent(TemperatureTestPageChangeMessageEvent temperatureTestPageChangeMessageEvent){


    }

    public void changePage(int deviceListSize) {
        // Fetched again here so changePage does not depend on initData having run first, since the
        // event handler calls it too.
        fm = getChildFragmentManager();
        // With 2 bound devices this shows the multi-device page; with 1 or 0 it falls through to
        // the single-device page.
        if (deviceListSize > 1) {
            // Caching the instance means switching back and forth re-attaches the same fragment
            // object instead of creating a new one.
            if (homeTemperatureContinuedDevicesFragment == null) {
                homeTemperatureContinuedDevicesFragment = new HomeTemperatureContinuedDevicesFragment();
            }
            addFragment(fm, homeTemperatureContinuedDevicesFragment, HomeTemperatureContinuedDevicesFragment_Tag);
        } else {
            if (homeTemperatureContinuedFragment == null) {
                homeTemperatureContinuedFragment = new HomeTemperatureContinuedFragment();
            }
            addFragment(fm, homeTemperatureContinuedFragment, HomeTemperatureContinuedFragment_Tag);


        }
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onDeviceBindEvent(DeviceCountMessageEvent deviceCountMessageEvent){
        // The event object's content is not read; the count comes from the application's
        // bound-device list, the same source initData uses.
        changePage(AppApplication.getAppApplication().getBindingDevices().size());
    }

}
