/*
 * Shows the preview home page: a tab strip over a ViewPager2, plus a battery icon and percentage
 * for a single bound device. The pager holds the continuous-monitoring page and, when
 * viewLimitedtimeTab is set, a time-limited page. initView builds the pager and tab adapters, and
 * initData then fills in the tab labels, so initData depends on mTabAdapter having been created
 * first. The battery area is redrawn from DeviceTemperatureManager's stored value in
 * onFragmentResume, and from EventBus device-found events that are ignored while the fragment is
 * paused. The + button opens a dialog that leads to registration or login.
 */
package com.solderia.rebox.module.preview.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.TitleBarFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.eventbusmessageevents.BLEDeviceFoundMessageEvent;
import com.solderia.rebox.common.ui.adapter.TabAdapter;
import com.solderia.rebox.common.ui.widget.XCollapsingToolbarLayout;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.module.login.ui.activity.LoginActivity;
import com.solderia.rebox.module.login.ui.activity.RegisterActivity;
import com.solderia.rebox.module.mainpage.ui.activity.TemperatureMainActivity;
import com.solderia.rebox.module.mainpage.ui.adapter.HomePageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *    desc   : 主页
 */
public class PreviewHomeTemperatureFragment extends TitleBarFragment<TemperatureMainActivity>
                                   implements TabAdapter.OnTabListener,
                                   XCollapsingToolbarLayout.OnScrimsListener {

    private ImageView iv_home_device_add;    //红绿灯右边的 + 按钮
    private TextView tv_battery_remaining;   //电池电量
    private ImageView iv_home_power;         //电池图标
    private RecyclerView rv_home_tab;        //适配的recycleview (持续监测 & 限时监测)
    private ViewPager2 vp_home_pager;        //页面切换的容器

    /**
     * Bound-device count last applied to the battery area by the event handler. It starts at 0, so
     * with one bound device the first accepted event triggers a layout update.
     */
    private int devices=0;   //绑定的设备的台数
    /**
     * Last percentage drawn by the event handler. Because it starts at 0, a first reading of 0 is
     * not redrawn; that case already matches the 0% red default used elsewhere.
     */
    private int power=0;     //设备电池电量

    private BaseDialog.Builder exitDialog;    //退出dialog提示
    private static BaseDialog.Builder clickElectricityDialog;  //点击电池icon时出现提示框

    //只有单台时或者多台时，每个tab页面显示的Fragment
    private PreviewHomeTemperatureContinuedHomeFragment homeTemperatureContinuedHomeFragment;
    private PreviewHomeTemperatureLimitedtimeFragment homeTemperatureLimitedtimeFragment;

    /**
     * Nothing in this class sets it to true, so by default the pager and the tab strip each get
     * one entry.
     */
    private boolean viewLimitedtimeTab=false;  //tab页面是否显示 `限时监测`

    /**
     * Read by onBLEDeviceFoundMessageEvent, which runs on whatever thread posted the event. It is
     * true only between onResume and onPause.
     */
    private boolean fragmentOnResume=false;

    //设备适配尺
    private TabAdapter mTabAdapter;
    //设备页面适配器
    HomePageAdapter mAdapter;

    /**
     * Pages handed to HomePageAdapter. Their order fixes page positions: continuous monitoring at
     * 0, time-limited at 1. This order must match the order of the tab labels added in initData.
     */
    List<Fragment> mFragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.temperaturemeasure_home_fragment;
    }

    @Override
    protected void initView() {

        rv_home_tab = (RecyclerView) findViewById(R.id.rv_home_tab);
        vp_home_pager=(ViewPager2) findViewById(R.id.vp_home_pager);
        iv_home_device_add=(ImageView)findViewById(R.id.iv_home_device_add);
        tv_battery_remaining=(TextView)findViewById(R.id.tv_battery_remaining);
        iv_home_power=(ImageView) findViewById(R.id.iv_home_power);

        if (mFragments==null) {
            mFragments=new ArrayList<>();
        }
        if (homeTemperatureContinuedHomeFragment==null) {
            homeTemperatureContinuedHomeFragment=new PreviewHomeTemperatureContinuedHomeFragment();
        }
        mFragments.add(homeTemperatureContinuedHomeFragment);

        if (viewLimitedtimeTab) {
            if (homeTemperatureLimitedtimeFragment==null) {
                homeTemperatureLimitedtimeFragment = new PreviewHomeTemperatureLimitedtimeFragment();
            }
            mFragments.add(homeTemperatureLimitedtimeFragment);
        }

        // The pager adapter is created once and kept, then reattached to the pager each time
        // initView runs.
        if (mAdapter==null) {
            mAdapter = new HomePageAdapter(getAttachActivity(),mFragments);
        }
        vp_home_pager.setAdapter(mAdapter);
        // A new tab adapter is made here, and initData adds the labels to it afterwards.
        mTabAdapter = new TabAdapter(getAttachActivity());
        rv_home_tab.setAdapter(mTabAdapter);

        // Only iv_home_device_add has a case in onClick. Taps on the battery icon or text fall
        // through the switch with no action.
        setOnClickListener(iv_home_device_add,iv_home_power,tv_battery_remaining);
    }

    @Override
    protected void initData() {

        Log.i("20220720","PreviewHomeTemperatureFragment:initData()");

        //添加适配子项
        mTabAdapter.addItem(getString(R.string.home_temperature_tab_continued));

        // The time-limited label is added under the same flag that added its page, so tab index
        // and page index line up.
        if (viewLimitedtimeTab) {
            mTabAdapter.addItem(getString(R.string.home_temperature_tab_timelimit));
        }

        // onTabSelected below only returns false, so selecting a tab triggers nothing in this
        // class.
        mTabAdapter.setOnTabListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home_device_add:    //预览界面的跳转按钮
                showExitPreviewPageDialog();
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentOnResume=true;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paused pages stop handling BLE found events until onResume sets fragmentOnResume
        // again.
        fragmentOnResume=false;
    }

    @Override
    protected void onFragmentResume(boolean first) {
        super.onFragmentResume(first);

        //fragment创建完成之后立即显示绑定的情况
        if (AppApplication.getAppApplication().getBindingDevices().size()>1) {
            if (iv_home_power!=null) {
                iv_home_power.setVisibility(View.INVISIBLE);
            }
            if (tv_battery_remaining!=null) {
                tv_battery_remaining.setVisibility(View.INVISIBLE);
            }
        }else if (AppApplication.getAppApplication().getBindingDevices().size()==1) {
            if (iv_home_power!=null) {
                iv_home_power.setVisibility(View.VISIBLE);
            }
            // The stored value is an Integer here and may be null. In that case the text, icon and
            // colour are left as they were. The MAC is passed through macAddrRemoveDelimiter, the
            // same form the event handler uses for its lookup.
            Integer lastBatteryRemainingValue=DeviceTemperatureManager.getLastBatteryRemainingValue(MacAddrUtils.macAddrRemoveDelimiter(AppApplication.getAppApplication().getBindingDevices().get(0)));
            if (lastBatteryRemainingValue!=null) {
                // Ranges: 0 gives the empty icon in red; 1–20 the 25 icon in red; 21–49 the 50
                // icon; 50–74 the 75 icon; 75 and above the 100 icon. For example, 20 shows red
                // with the 25 icon, while 21 switches to the 50 icon and the normal colour. A
                // negative value sets the text but matches no icon branch.
                setText(tv_battery_remaining,lastBatteryRemainingValue+"%");
                if (lastBatteryRemainingValue==0) {
                    setImageResource(iv_home_power,R.mipmap.home_power_0_ic);
                    setTextColor(tv_battery_remaining,Color.RED);
                }else if ((lastBatteryRemainingValue>0)&&(lastBatteryRemainingValue<=20)) {
                    setImageResource(iv_home_power,R.mipmap.home_power_25_ic);
                    setTextColor(tv_battery_remaining,Color.RED);
                }else if ((20<lastBatteryRemainingValue)&&(lastBatteryRemainingValue<50)) {
                    setImageResource(iv_home_power,R.mipmap.home_power_50_ic);
                    setTextColor(tv_battery_remaining,getResources().getColor(R.color.mainpage_elect_text_color));
                }else if ((50<=lastBatteryRemainingValue)&&(lastBatteryRemainingValue<75)) {
                    setImageResource(iv_home_power,R.mipmap.home_power_75_ic);
                    setTextColor(tv_battery_remaining,getResources().getColor(R.color.mainpage_elect_text_color));
                }else if ((75<=lastBatteryRemainingValue)&&(lastBatteryRemainingValue<100)) {
                    setImageResource(iv_home_power,R.mipmap.home_power_100_ic);
                    setTextColor(tv_battery_remaining,getResources().getColor(R.color.mainpage_elect_text_color));
                }else if (lastBatteryRemainingValue>=100) {
                    setImageResource(iv_home_power,R.mipmap.home_power_100_ic);
                    setTextColor(tv_battery_remaining,getResources().getColor(R.color.mainpage_elect_text_color));
                }
            }
        }else {
            if (iv_home_power!=null) {
                iv_home_power.setVisibility(View.GONE);
            }
            if (tv_battery_remaining!=null) {
                tv_battery_remaining.setVisibility(View.GONE);
            }
            // The views are reset to 0% in red while hidden, so if another path shows them again
            // they do not display an old reading.
            setText(tv_battery_remaining,0+"%");
            setImageResource(iv_home_power,R.mipmap.home_power_0_ic);
            setTextColor(tv_battery_remaining,Color.RED);
        }
    }

    /**
     * setText
     */
    public void setText(TextView textView, String content) {
        // These helpers are null-safe, so callers that run before initView has found the views do
        // nothing instead of throwing.
        if (textView!=null) {
            textView.setText(content);
        }
    }

    /**
     * setTextColor
     */
    public void setTextColor(TextView textView,int color) {
        if (textView!=null) {
            textView.setTextColor(color);
        }
    }

    /**
     * setImageResource
     */
    public void setImageResource(ImageView imageView,int picID) {
        if (imageView!=null) {
            imageView.setImageResource(picID);
        }
    }


    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate, so posted events no longer reach a destroyed
        // fragment. Clearing the pager adapter and the tab listener drops their references back to
        // this page.
        EventBus.getDefault().unregister(this);
        vp_home_pager.setAdapter(null);
        mTabAdapter.setOnTabListener(null);
        super.onDestroy();
    }

    /**
     * 收到蓝牙搜索广播时，判断对应的设备个数
     * @param event 数据上报
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBLEDeviceFoundMessageEvent(BLEDeviceFoundMessageEvent event) {

        if (!fragmentOnResume) {   //当前fragment不可见时，则不去触发更新设备数据
            return;
        }

        // Only the MAC is used below. The reported value is turned into a string and the RSSI is
        // read, but neither affects the display.
        String mac=event.getMac();
        String msg=""+event.getValue();
        event.getRssi();

        // View changes are posted with runOnUiThread because POSTING delivers on the sender's
        // thread. devices is updated inside the runnable, on the UI thread, once the new layout
        // has been applied.
        if (devices!=AppApplication.getAppApplication().getBindingDevices().size()) {
            getAttachActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int bleBindingDevices=AppApplication.getAppApplication().getBindingDevices().size();
                    // With one device only the icon is made visible here; the percentage itself is
                    // drawn by the block below. With none, the icon is shown at 0% in red. With
                    // more than one, both views are hidden.
                    if (bleBindingDevices==1) {  //只绑定了一台
                        setVisibility(iv_home_power,View.VISIBLE);
                    }else if (bleBindingDevices==0) {
                        setVisibility(iv_home_power,View.VISIBLE);
                        setText(tv_battery_remaining,0+"%");
                        setImageResource(iv_home_power,R.mipmap.home_power_0_ic);
                        setTextColor(tv_battery_remaining,Color.RED);
                    }else {
                        setVisibility(iv_home_power,View.INVISIBLE);
                        setVisibility(tv_battery_remaining,View.INVISIBLE);
                        setText(tv_battery_remaining,0+"%");
                        setImageResource(iv_home_power,R.mipmap.home_power_0_ic);
                        setTextColor(tv_battery_remaining,Color.RED);
                    }
                    devices=bleBindingDevices;
                }
            });
        }

        // Battery updates apply only when exactly one device is bound and the event comes from
        // that device. Both addresses go through macAddrRemoveDelimiter so they are compared in
        // the same form.
        if (1==AppApplication.getAppApplication().getBindingDevices().size()) {  //如果所有已经绑定的设备中只有一台时
            String bindingMacAddr=MacAddrUtils.macAddrRemoveDelimiter(AppApplication.getAppApplication().getBindingDevices().get(0));
            String eventMac=MacAddrUtils.macAddrRemoveDelimiter(mac);

            if (bindingMacAddr.equals(eventMac)) {
                int batteryRemaining= DeviceTemperatureManager.getLastBatteryRemainingValue(eventMac);
                // The display is redrawn only when the reading differs from power. For example,
                // with power 0 and a reading of 65, it posts the 75 icon in the normal colour and
                // sets power to 65. A later reading of 65 posts nothing.
                if (power!=batteryRemaining) {
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setText(tv_battery_remaining,batteryRemaining+"%");
                            if (batteryRemaining==0) {
                                setImageResource(iv_home_power,R.mipmap.home_power_0_ic);
                                setTextColor(tv_battery_remaining,Color.RED);
                            }else if ((batteryRemaining>0)&&(batteryRemaining<=20)) {
                                setImageResource(iv_home_power,R.mipmap.home_power_25_ic);
                                setTextColor(tv_battery_remaining,Color.RED);
                            }else if ((20<batteryRemaining)&&(batteryRemaining<50)) {
                                setImageResource(iv_home_power,R.mipmap.home_power_50_ic);
                                setTextColor(tv_battery_remaining,getResources().getColor(R.color.mainpage_elect_text_color));
                            }else if ((50<=batteryRemaining)&&(batteryRemaining<75)) {
                                setImageResource(iv_home_power,R.mipmap.home_power_75_ic);
                                setTextColor(tv_battery_remaining,getResources().getColor(R.color.mainpage_elect_text_color));
                            }else if ((75<=batteryRemaining)&&(batteryRemaining<100)) {
                                setImageResource(iv_home_power,R.mipmap.home_power_100_ic);
                                setTextColor(tv_battery_remaining,getResources().getColor(R.color.mainpage_elect_text_color));
                            }else if (batteryRemaining>=100) {
                                setImageResource(iv_home_power,R.mipmap.home_power_100_ic);
                                setTextColor(tv_battery_remaining,getResources().getColor(R.color.mainpage_elect_text_color));
                            }
                            // Set inside the runnable, so power tracks what has actually been
                            // drawn on the UI thread.
                            power=batteryRemaining;
                        }
                    });

                }
            }
        }
    }


    /**
     * setVisibility
     */
    private void setVisibility(View view,int type) {
        if (view!=null) {
            view.setVisibility(type);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the isRegistered check keeps
        // a repeated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 首次还是替换
     */
    private void addFragment(FragmentManager fmanager,Fragment newFragment,String tag) {
        if (fmanager.getFragments().size()<1) {
            FragmentTransaction trx=fmanager.beginTransaction();
            fmanager.executePendingTransactions();
            trx.add(R.id.fragment_container,newFragment,tag);
            trx.commitAllowingStateLoss();
        }else {
            FragmentTransaction trx=fmanager.beginTransaction();
            fmanager.executePendingTransactions();
            trx.replace(R.id.fragment_container,newFragment,tag);
            trx.commitAllowingStateLoss();
        }
    }

    /**
     * 重新设置页面电池电量图片
     */
    private void reSetBatteryView(boolean displayValue, int batteryRemaining) {

        if (displayValue) {
            if (iv_home_power!=null &&(iv_home_power.getVisibility()!=View.VISIBLE)) {
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_home_power.setVisibility(View.VISIBLE);
                    }
                });
            }
            if (tv_battery_remaining!=null&&(tv_battery_remaining.getVisibility()!=View.VISIBLE)) {
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }else {
            if (iv_home_power!=null &&(iv_home_power.getVisibility()!=View.GONE)) {
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_home_power.setVisibility(View.GONE);
                    }
                });
            }
            if (tv_battery_remaining!=null&&(tv_battery_remaining.getVisibility()!=View.GONE)) {
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_battery_remaining.setVisibility(View.GONE);
                    }
                });
            }
        }

        if (power!=batteryRemaining) {
            getAttachActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_battery_remaining.setText(batteryRemaining+"%");
                    if (batteryRemaining==0) {
                        iv_home_power.setImageResource(R.mipmap.home_power_0_ic);
                        tv_battery_remaining.setTextColor(Color.RED);
                    }else if ((batteryRemaining>0)&&(batteryRemaining<=20)) {
                        iv_home_power.setImageResource(R.mipmap.home_power_25_ic);
                        tv_battery_remaining.setTextColor(Color.RED);
                    }else if ((20<batteryRemaining)&&(batteryRemaining<50)) {
                        iv_home_power.setImageResource(R.mipmap.home_power_50_ic);
                        tv_battery_remaining.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
                    }else if ((50<=batteryRemaining)&&(batteryRemaining<75)) {
                        iv_home_power.setImageResource(R.mipmap.home_power_75_ic);
                        tv_battery_remaining.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
                    }else if ((75<=batteryRemaining)&&(batteryRemaining<100)) {
                        iv_home_power.setImageResource(R.mipmap.home_power_100_ic);
                        tv_battery_remaining.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
                    }else if (batteryRemaining>=100) {
                        iv_home_power.setImageResource(R.mipmap.home_power_100_ic);
                        tv_battery_remaining.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
                    }
                    power=batteryRemaining;
                }
            });
        }
    }

    /**
     * 设置退出预览校验提示框的显示
     */
    private void showExitPreviewPageDialog() {

        // The builder is created on first use and reused afterwards. The OK button goes to
        // registration, the first cancel button goes to login, and the second cancel button only
        // dismisses the dialog.
        if (exitDialog==null) {

            exitDialog = new BaseDialog.Builder<>(getContext())
                    //加载自定义的布局
                    .setContentView(R.layout.preview_exit_dialog)
                    //设置弹框动画
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) ->{
                        toRegisterActivity();
                    })
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, button) -> {
                        toLoginActivity();
                    })
                    .setOnClickListener(R.id.iv_dialog_cancle2,(dialog, button) -> {
                        exitDialog.dismiss();
                    });

        }

        // The isShowing check means repeated taps on + do not open a second dialog.
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * Starts registration, dismisses the dialog if it was built, then calls finish().
     * toLoginActivity follows the same order for the login page.
     */
    private void toRegisterActivity() {    //跳转到注册页面
        startActivity(RegisterActivity.class);
        if (exitDialog!=null) {
            exitDialog.dismiss();
        }
        finish();
    }

    private void toLoginActivity() {       //跳转到登录页面
        startActivity(LoginActivity.class);
        if (exitDialog!=null) {
            exitDialog.dismiss();
        }
        finish();
    }

    @Override
    public boolean onTabSelected(RecyclerView recyclerView, int position) {
        return false;
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {

    }

}
