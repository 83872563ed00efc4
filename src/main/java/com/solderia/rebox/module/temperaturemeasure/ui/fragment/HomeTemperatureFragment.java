/*
 * Builds the thermometer home screen: a tab strip over a ViewPager2 whose page list holds the
 * continued-measurement page and, when a flag is set, a limited-time page. A drop-down menu on the
 * add icon routes to binding, deleting, remote monitoring, event records and two pages opened
 * through RemoteShareApi, often by posting an EventBus event before starting an activity.
 * setBattery redraws the battery icon and percentage text from the first bound device's last
 * stored battery value whenever the fragment resumes, or when battery-update or BLE-found events
 * arrive while it is resumed. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, and fragmentOnResume gates the main-thread handlers between those points.
 */
package com.solderia.rebox.module.temperaturemeasure.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.NetworkUtils;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.TitleBarFragment;
import com.solderia.rebox.base.BaseDialog;
import android.widget.PopupWindow;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.eventbusmessageevents.BLEDeviceFoundMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.ChangeTemperatureLimitedDeviceMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.DeleteMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.RemoteMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.ResetTemperaturePageViewMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.TemperaturemeasureHomePageScrollChangeEvent;
import com.solderia.rebox.common.eventbusmessageevents.UpdateBattryViewMessageEvent;
import com.solderia.rebox.common.ui.adapter.TabAdapter;
import com.solderia.rebox.common.ui.widget.XCollapsingToolbarLayout;
import com.solderia.rebox.common.utils.BatteryUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.managers.ActivityManager;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.module.event.EventRecordActivity;
import com.solderia.rebox.module.guidancemanual.ui.dialog.HomeFragmentGuideV3Dialog;
import com.solderia.rebox.module.mainpage.ui.activity.TemperatureMainActivity;
import com.solderia.rebox.module.mainpage.ui.adapter.HomePageAdapter;
import com.solderia.rebox.widget.MoreListPopup;
import com.solderia.rebox.module.devicebind.ui.activity.DeviceBindTipActivity;
import com.solderia.rebox.module.remoteshare.http.RemoteShareApi;
import com.solderia.rebox.module.remoteshare.ui.activity.RemoteShareActivity;
import com.hjq.toast.ToastUtils;
import com.brinerex.ap.refresh_ble_sdk.BaseDevice;
import com.brinerex.ap.refresh_ble_sdk.DeviceManager;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc  : 体温计主页界面
 */
public class HomeTemperatureFragment extends TitleBarFragment<TemperatureMainActivity>
        implements TabAdapter.OnTabListener, XCollapsingToolbarLayout.OnScrimsListener {


    /**
     * Read by both initView and initData, one to add the limited-time page and one to add its tab,
     * so the page list and the tab list stay the same length and order; it is false in the shown
     * code.
     */
    private boolean viewLimitedtimeTab = false;
    /**
     * Page list handed to HomePageAdapter; index 0 is always the continued-measurement page, and
     * the limited-time page, when present, follows it.
     */
    List<Fragment> mFragments;
    HomePageAdapter mAdapter;
    private RecyclerView rv_home_tab;
    private ViewPager2 vp_home_pager;
    private TabAdapter mTabAdapter;
    private ImageView iv_home_device_add;
    private TextView tv_battery_remaining;
    private ImageView iv_home_power;
    /**
     * True only between onResume and onPause; the battery-update and BLE-found handlers return at
     * once while it is false.
     */
    private boolean fragmentOnResume = false;
    private int devices = 0;
    private int power = 0;
    /**
     * Static, so it is shared by every instance and usable from the static
     * showClickElectricityDialog; null means no battery dialog is currently built.
     */
    private static BaseDialog.Builder clickElectricityDialog;
    /**
     * Created once and kept across view recreation, so changeTemperatureContinuedPage always
     * reaches the same page instance.
     */
    private HomeTemperatureContinuedHomeFragment homeTemperatureContinuedHomeFragment;
    /**
     * Kept so that showGuideDialog can see whether a guide dialog is already on screen before
     * opening another.
     */
    private HomeFragmentGuideV3Dialog guideV3Dialog;


    public static HomeTemperatureFragment newInstance() {
        return new HomeTemperatureFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.temperaturemeasure_home_fragment;
    }

    private HomeTemperatureLimitedtimeFragment homeTemperatureLimitedtimeFragment;

    @Override
    protected void initView() {
        // Views are looked up on each initView; the null-checking setters further down protect
        // later updates that may run when a view is missing.
        rv_home_tab = findViewById(R.id.rv_home_tab);
        vp_home_pager = findViewById(R.id.vp_home_pager);
        iv_home_device_add = findViewById(R.id.iv_home_device_add);
        tv_battery_remaining = findViewById(R.id.tv_battery_remaining);
        iv_home_power = findViewById(R.id.iv_home_power);

        // mFragments and mAdapter survive view recreation, so the continued fragment is only
        // added when the list does not hold it yet.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        if (homeTemperatureContinuedHomeFragment == null) {
            homeTemperatureContinuedHomeFragment = new HomeTemperatureContinuedHomeFragment();
        }
        if (!mFragments.contains(homeTemperatureContinuedHomeFragment)) {
            mFragments.add(homeTemperatureContinuedHomeFragment);
        }

        // When the flag is on, the limited-time page is appended after the continued page,
        // matching the tab order built in initData.
        if (viewLimitedtimeTab) {
            if (homeTemperatureLimitedtimeFragment == null) {
                homeTemperatureLimitedtimeFragment = new HomeTemperatureLimitedtimeFragment();
            }
            mFragments.add(homeTemperatureLimitedtimeFragment);
        }

        // The adapter is built only once; on later view creations the same adapter and page list
        // are attached to the new pager.
        if (mAdapter == null) {
            mAdapter = new HomePageAdapter(getAttachActivity(), mFragments);
        }

        vp_home_pager.setAdapter(mAdapter);

        // A new TabAdapter is made each time, but its items are added in initData, which depends
        // on this field being set here first.
        mTabAdapter = new TabAdapter(getAttachActivity());
        rv_home_tab.setAdapter(mTabAdapter);

        // One listener serves all three views; onClick dispatches on the view id, and the battery
        // icon and the battery text open the same dialog.
        setOnClickListener(iv_home_device_add, iv_home_power, tv_battery_remaining);

    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_home_device_add) {
            // If the BLE device manager knows a device with this fixed address, getTimeAndId is
            // called on it; when the lookup gives null the menu still opens.
            BaseDevice baseDevice = DeviceManager.getInstance().getDeviceByMac("A4:C1:38:C4:BE:48");
            if (null != baseDevice){
                baseDevice.getTimeAndId();
            }

            // Entries are added in a fixed order, and the position passed to onSelected is the
            // index in this list, so reordering entries must be matched by the position branches
            // below.
            List<MoreListPopup.ItemBean> list = new LinkedList<>();
            MoreListPopup.ItemBean bean = new MoreListPopup.ItemBean();
            bean.setImageResId(R.mipmap.home_more_add);
            bean.setText("添加设备");
            list.add(bean);
            MoreListPopup.ItemBean bean1 = new MoreListPopup.ItemBean();
            bean1.setText("删除设备");
            // The delete entry's icon depends on the bound count: zero or one device gets the
            // single-device icon, two or more the multi-device one.
            if (AppApplication.getAppApplication().getBindingDevices().size() <= 1) {
                bean1.setImageResId(R.mipmap.home_more_del_device);
            } else {
                bean1.setImageResId(R.mipmap.home_more_del_devices);
            }
            list.add(bean1);

            MoreListPopup.ItemBean bean2 = new MoreListPopup.ItemBean();
            bean2.setImageResId(R.mipmap.ic_remote_share_black);
            bean2.setText("远程监测");
            list.add(bean2);
            MoreListPopup.ItemBean bean3 = new MoreListPopup.ItemBean();
            bean3.setImageResId(R.mipmap.ic_event_record);
            bean3.setText("事件记录");
            list.add(bean3);
            MoreListPopup.ItemBean bean4 = new MoreListPopup.ItemBean();
            bean4.setImageResId(R.mipmap.home_more_add);
            bean4.setText("在线问诊");
            list.add(bean4);
            MoreListPopup.ItemBean bean5 = new MoreListPopup.ItemBean();
            bean5.setImageResId(R.mipmap.ic_popular_science_sub);
            bean5.setText("发热科普");
            list.add(bean5);


            new MoreListPopup.Builder(getAttachActivity(), -1)
                    .setList(list)
                    .setListener(new MoreListPopup.OnListener<MoreListPopup.ItemBean>() {
                        @Override
                        public void onSelected(PopupWindow popupWindow, int position, MoreListPopup.ItemBean item) {
                            // Position 0 posts DeleteMessageEvent(0) before opening the bind tip
                            // screen; positions 2 and 3 post the same event before leaving this
                            // page.
                            if (position == 0) {//添加设备
                                EventBus.getDefault().post(new DeleteMessageEvent(0));
                                startActivity(DeviceBindTipActivity.class);
                            } else if (position == 1) {//删除设备
                                // Deleting needs a network connection; without it only a toast is
                                // shown and no event is posted.
                                if (!NetworkUtils.isConnected()) {
                                    ToastUtils.show("网络异常无法进行此操作");
                                    return;
                                }

                                // Only with two or more bound devices is DeleteMessageEvent(2)
                                // posted; for example three devices post it, exactly one shows a
                                // toast pointing to the device list elsewhere, and zero shows a
                                // not-bound toast.
                                if (AppApplication.getAppApplication().getBindingDevices().size() > 1) {
                                    EventBus.getDefault().post(new DeleteMessageEvent(2));

                                } else if (AppApplication.getAppApplication().getBindingDevices().size() == 1) {
                                    ToastUtil.makeShortToast("现绑定体温计数量为1个，请到”我的”>“体温计列表”中进行操作！");
                                } else if (AppApplication.getAppApplication().getBindingDevices().size() == 0) {
                                    ToastUtil.makeShortToast("未绑定体温计！");
                                }


                            } else if (position == 2) {//远程监测


                                // Remote monitoring needs at least one bound device;
                                // DeleteMessageEvent(0) is posted as soon as one exists, even if
                                // the network check that follows fails and only a toast appears.
                                if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {

                                    EventBus.getDefault().post(new DeleteMessageEvent(0));
                                    if (NetworkUtils.isConnected()) {
                                        EventBus.getDefault().post(new RemoteMessageEvent());

                                        startActivity(RemoteShareActivity.class);

                                    } else {
                                        ToastUtil.makeShortToast("网络异常，请检查您的网络设置");
                                    }
                                } else {
                                    ToastUtil.makeShortToast("请绑定设备");
                                }

                            } else if (position == 3) {
                                EventBus.getDefault().post(new DeleteMessageEvent(0));
                                startActivity(EventRecordActivity.class);
                            } else if (position == 4) {//在线问诊
                                // Positions 4 and 5 record a tracking entry keyed by their enum
                                // with the value "1", then hand off to RemoteShareApi; neither
                                // checks the network here.
                                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.ONLINE_CONSLTATION.getKey(), "1"));
                                RemoteShareApi.gotoPopularScienceOnline();
                            } else if (position == 5) {//发热科普
                                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.FEVER_SCIENCE_POPULARZATION.getKey(), "1"));
                                RemoteShareApi.gotoPopularScience();
                            }

                        }
                    })
                    .showAsDropDown(iv_home_device_add, 0, 0);


        } else if (viewId == R.id.iv_home_power || viewId == R.id.tv_battery_remaining) {

            // Only the first bound device is read, and nothing happens when the list is null or
            // empty.
            if (AppApplication.getAppApplication().getBindingDevices() != null && AppApplication.getAppApplication().getBindingDevices().size() > 0) {
                String unSignedCurrentDeviceMac = AppApplication.getAppApplication().getBindingDevices().get(0);
                // Delimiters are stripped before the lookup, the same form setBattery uses, and
                // the EACB prefix test runs on this stripped form.
                String mac = MacAddrUtils.macAddrRemoveDelimiter(unSignedCurrentDeviceMac);
                Integer lastBatteryRemainingValue = DeviceTemperatureManager.getLastBatteryRemainingValue(mac);
                // For addresses starting with EACB the stored value goes through
                // BatteryUtils.mapValue before display, otherwise it is shown as stored; the
                // remaining time is always the fixed "39".
                String electricity = (mac.startsWith("EACB") ? Integer.valueOf(BatteryUtils.mapValue(lastBatteryRemainingValue)) : lastBatteryRemainingValue) + "", remainingTime = "39";
                showClickElectricityDialog(electricity, remainingTime);
            }
        }
    }


    /**
     * Tab taps make no page change here; the method only returns false.
     */
    @Override
    public boolean onTabSelected(RecyclerView recyclerView, int position) {
        return false;
    }

    /**
     * Subscribed on the main thread, but receiving this event has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetTemperaturePageViewMessageEvent(ResetTemperaturePageViewMessageEvent event) {

    }

    /**
     * Subscribed on the main thread, but receiving this event has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemperaturemeasureHomePageScrollChangeEvent(TemperaturemeasureHomePageScrollChangeEvent event) {
    }

    /**
     * Scrim changes of the collapsing toolbar are ignored.
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
    }

    /**
     * The dialog builder is held in a static field so only one battery dialog exists at a time. It
     * is built with the texts filled in at build time; later calls while it is showing leave it as
     * is. Closing it (OK, back, or the end of its activity) clears the field, so the next call
     * builds it afresh with current values.
     */
    public static boolean showClickElectricityDialog(String electricity, String remainingTime) {

        if (clickElectricityDialog == null) {
            // The dialog attaches to the activity on top of ActivityManager's stack, cast to
            // AppActivity, rather than to this fragment's host, which lets the method stay static.
            AppActivity topActivity = (AppActivity) ActivityManager.getInstance().getTopActivity();
            clickElectricityDialog = new BaseDialog.Builder<>(topActivity)
                    .setContentView(R.layout.temperaturemeasure_tip_electricity_dialog)
                    .setBackground(R.id.ll_content, R.drawable.bg_dialog_circle)
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {

                        dialog.dismiss();
                        clickElectricityDialog = null;
                    })
                    .setCanceledOnTouchOutside(false);

            // The texts are written once at build time; for example "85" and "39" become "85%" and
            // "39天".
            AppCompatTextView tvElectricity = (AppCompatTextView) clickElectricityDialog.findViewById(R.id.tv_electricity);
            tvElectricity.setText(electricity + "%");
            AppCompatTextView tvRemainingTime = (AppCompatTextView) clickElectricityDialog.findViewById(R.id.tv_remaining_time);
            tvRemainingTime.setText(remainingTime + "天");
            BaseDialog dialog = clickElectricityDialog.create();
            dialog.setOnDismissListener(d -> clickElectricityDialog = null);
            // Tying dismissal to the top activity's ON_DESTROY keeps the dialog from outliving the
            // window it was built on.
            topActivity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dialog.dismiss();
                }
            });
        }
        if (!clickElectricityDialog.isShowing()) {
            clickElectricityDialog.show();
        }

        // Returns false on every path.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set after super.onResume so the event handlers act only once the fragment
        // has resumed.
        fragmentOnResume = true;

        // The guide is offered on every resume for as long as isV3FirstUseHomePage returns true.
        if (MMKVManager.getInstance().isV3FirstUseHomePage()) {
            showGuideDialog();
        }
    }

    private void showGuideDialog() {

        // A new dialog is made when none exists or the last one has closed; while one is showing,
        // a further resume does not open a second.
        if (null == guideV3Dialog || !guideV3Dialog.isShowing()) {
            guideV3Dialog = new HomeFragmentGuideV3Dialog(requireContext());

            guideV3Dialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that battery and BLE events arriving while paused do not touch the views.
        fragmentOnResume = false;
    }

    /**
     * Delivered on the main thread; it returns unless this fragment is between onResume and
     * onPause, and then touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBattryViewMessageEvent(UpdateBattryViewMessageEvent event) {
        if (!fragmentOnResume) return;
        setBattery();
    }

    @Override
    protected void onActivityResume() {
        super.onActivityResume();
        // Routes host-activity resumes through onFragmentResume(false), so the battery area is
        // also refreshed when the activity returns.
        onFragmentResume(false);
    }

    @Override
    protected void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
        // Each fragment resume redraws the battery area from the stored values.
        setBattery();
    }

    /**
     * Picks visibility, text, colour and icon by the number of bound devices: more than one hides
     * the area, exactly one shows the first device's last stored value, and none shows "0%" in
     * red. The icon is applied only at the very end, so any early return leaves the previous icon
     * in place.
     */
    public void setBattery() {


        int size = AppApplication.getAppApplication().getBindingDevices().size();


        // The empty-battery icon is the default; it stays for several devices, for no devices, for
        // the lowest EACB range and for non-EACB values below 2.
        int powerDrawable = R.mipmap.home_power_0_ic;

        if (size > 1) {

            // INVISIBLE keeps the views' layout space; the icon is still reset to the empty one at
            // the end.
            setVisibility(iv_home_power, View.INVISIBLE);
            setVisibility(tv_battery_remaining, View.INVISIBLE);
        } else if (AppApplication.getAppApplication().getBindingDevices().size() == 1) {


            if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
                setVisibility(iv_home_power, View.VISIBLE);
                setVisibility(tv_battery_remaining, View.VISIBLE);

                String unSignedCurrentDeviceMac = AppApplication.getAppApplication().getBindingDevices().get(0);
                String mac = MacAddrUtils.macAddrRemoveDelimiter(unSignedCurrentDeviceMac);

                // A null stored value returns here, leaving the text, colour and icon exactly as
                // they were.
                Integer lastBatteryRemainingValue = DeviceTemperatureManager.getLastBatteryRemainingValue(mac);
                if (lastBatteryRemainingValue == null) {
                    return;
                }

                if (mac.startsWith("EACB")) {
                    // The text shows showmapValue of the raw value, while the ranges below test
                    // the raw stored value, not the shown percentage; for example a raw 2700 falls
                    // in the third range and gets the 50 icon.
                    tv_battery_remaining.setText(BatteryUtils.showmapValue(lastBatteryRemainingValue) + "%");

                    // Ranges are contiguous: <=2358 red with the empty icon, (2358,2682] red with
                    // the 25 icon, (2682,2763] 50, (2763,2832] 75, above 2832 the 100 icon. A null
                    // stored value has already returned above.
                    if (lastBatteryRemainingValue <= 2358) {
                        tv_battery_remaining.setTextColor(Color.RED);
                    } else if (2358 < lastBatteryRemainingValue && lastBatteryRemainingValue <= 2682) {
                        tv_battery_remaining.setTextColor(Color.RED);
                        powerDrawable = R.mipmap.home_power_25_ic;

                    } else if (2682 < lastBatteryRemainingValue && lastBatteryRemainingValue <= 2763) {
                        tv_battery_remaining.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
                        powerDrawable = R.mipmap.home_power_50_ic;
                    } else if (2763 < lastBatteryRemainingValue && lastBatteryRemainingValue <= 2832) {
                        tv_battery_remaining.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
                        powerDrawable = R.mipmap.home_power_75_ic;
                    } else if (2832 < lastBatteryRemainingValue && lastBatteryRemainingValue <= 2900) {
                        tv_battery_remaining.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
                        powerDrawable = R.mipmap.home_power_100_ic;
                    } else if (lastBatteryRemainingValue > 2900) {
                        tv_battery_remaining.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
                        powerDrawable = R.mipmap.home_power_100_ic;
                    }


                } else {
                    // A null value has already returned above; a
                    // stored 0 returns early, leaving the previous text and icon untouched because
                    // setImageResource at the end is skipped.
                    if (lastBatteryRemainingValue == 0) {
                        return;
                    }

                    if (lastBatteryRemainingValue != null) {
                        setText(tv_battery_remaining, lastBatteryRemainingValue + "%");
                        // Traced examples: 1 gives red text and the empty icon, 15 gives red and
                        // the 25 icon, 50 gives the 75 icon because that lower bound is inclusive,
                        // and any value from 75 up gives the 100 icon.
                        if (lastBatteryRemainingValue < 2) {
                            setTextColor(tv_battery_remaining, Color.RED);
                        } else if (0 < lastBatteryRemainingValue && lastBatteryRemainingValue <= 20) {
                            setTextColor(tv_battery_remaining, Color.RED);
                            powerDrawable = R.mipmap.home_power_25_ic;
                        } else if (20 < lastBatteryRemainingValue && lastBatteryRemainingValue < 50) {
                            setTextColor(tv_battery_remaining, getResources().getColor(R.color.mainpage_elect_text_color));
                            powerDrawable = R.mipmap.home_power_50_ic;
                        } else if (50 <= lastBatteryRemainingValue && lastBatteryRemainingValue < 75) {
                            setTextColor(tv_battery_remaining, getResources().getColor(R.color.mainpage_elect_text_color));
                            powerDrawable = R.mipmap.home_power_75_ic;
                        } else if (75 <= lastBatteryRemainingValue && lastBatteryRemainingValue < 100) {
                            setTextColor(tv_battery_remaining, getResources().getColor(R.color.mainpage_elect_text_color));
                            powerDrawable = R.mipmap.home_power_100_ic;
                        } else if (lastBatteryRemainingValue >= 100) {
                            setTextColor(tv_battery_remaining, getResources().getColor(R.color.mainpage_elect_text_color));
                            powerDrawable = R.mipmap.home_power_100_ic;
                        }
                    }

                }
            }
        } else {
            //没有绑定设备
            setVisibility(iv_home_power, View.VISIBLE);
            setVisibility(tv_battery_remaining, View.VISIBLE);
            // With no bound device the area shows "0%" in red, and the default empty icon is
            // applied at the end.
            setText(tv_battery_remaining, "0%");
            setTextColor(tv_battery_remaining, Color.RED);

        }

        // The single place where the icon is set, reached by every path except the early returns.
        setImageResource(iv_home_power, powerDrawable);
    }

    /**
     * Null-safe setter, so calls before the views exist or after they are gone do nothing.
     */
    private void setImageResource(ImageView iv, int drawableResId) {
        if (iv != null) {
            iv.setImageResource(drawableResId);
        }
    }

    /**
     * Also ignores null or empty text, so it never clears the view's current text.
     */
    private void setText(TextView tv, String text) {
        if (tv != null && !TextUtils.isEmpty(text)) {
            tv.setText(text);
        }
    }

    /**
     * Null-safe visibility setter.
     */
    private void setVisibility(View view, int visible) {
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    /**
     * Null-safe colour setter.
     */
    private void setTextColor(TextView tv, int color) {
        if (tv != null) {
            tv.setTextColor(color);
        }
    }

    @Override
    protected void initData() {
        // The continued tab is always first and the limited-time tab is added only with the flag,
        // matching the page order built in initView; the listener is attached after the items.
        mTabAdapter.addItem(getString(R.string.home_temperature_tab_continued));

        if (viewLimitedtimeTab) {
            mTabAdapter.addItem(getString(R.string.home_temperature_tab_timelimit));
        }

        mTabAdapter.setOnTabListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids a second register call, which EventBus rejects with an exception for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        // Unregistering first stops handlers from running during teardown; the pager's adapter and
        // the tab listener are then released.
        EventBus.getDefault().unregister(this);

        vp_home_pager.setAdapter(null);
        mTabAdapter.setOnTabListener(null);
        super.onDestroy();
    }

    /**
     * 添加fragment,已有fragment时用replace方式
     */
    private void addFragment(FragmentManager manager, Fragment fragment,
                             String tag) {
        if (manager.getFragments().size() < 1) {
            FragmentTransaction transaction = manager.beginTransaction();
            // Flushes earlier queued transactions before the new one is committed;
            // commitAllowingStateLoss lets the commit go through after state is saved, and such a
            // change is not kept if state is restored.
            manager.executePendingTransactions();
            transaction.add(R.id.fragment_container, fragment, tag);
            transaction.commitAllowingStateLoss();
        } else {
            FragmentTransaction transaction = manager.beginTransaction();
            manager.executePendingTransactions();
            transaction.replace(R.id.fragment_container, fragment, tag);
            transaction.commitAllowingStateLoss();
        }
    }


    /**
     * 切换限时测量设备后触发
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChangeTemperatureLimitedDeviceMessageEvent(ChangeTemperatureLimitedDeviceMessageEvent event) {
        // Runs on whatever thread posts the event, and touches no views; it reads the current
        // limited-time device address from MMKV and looks up that device's stored battery value
        // only when the address is non-empty.
        String mac = MMKVManager.getInstance().getTemperaturemeasureLimitedTimeCurrentDeviceMac();
        if (mac != null && !mac.equals("")) {

            Integer lastBatteryRemainingValue = DeviceTemperatureManager.getLastBatteryRemainingValue(mac);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEDeviceFoundMessageEvent(BLEDeviceFoundMessageEvent event) {
        // Ignored while paused; the redraw comes from setBattery reading the stored value for the
        // first bound device, not from this event's own fields.
        if (!fragmentOnResume) return;

        event.getMac();
        String battery = event.getValue() + "";
        event.getRssi();
        setBattery();
    }

    /**
     * Forwards the page index to the continued page; nothing happens before initView has created
     * that page.
     */
    public void changeTemperatureContinuedPage(int position) {
        if (null != homeTemperatureContinuedHomeFragment) {
            homeTemperatureContinuedHomeFragment.changePage(position);
        }
    }

}
