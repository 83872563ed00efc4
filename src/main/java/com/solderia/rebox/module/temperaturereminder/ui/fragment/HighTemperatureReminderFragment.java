/*
 * Shows live body-temperature readings from bound devices and lets the user manage five
 * high-temperature reminder slots. With zero or one bound device, a dial is shown, and
 * temperatureToAngle and changeTriAngle turn its pointer. With two or more devices, up to three
 * device rows are filled through devicePosition, which onResume rebuilds from the bound MAC list
 * with delimiters removed. Readings come from EventBus events and a broadcast receiver, and
 * connection state is rechecked on every second event. Reminder rows read from and write to
 * HighTeminderModel: slots 1 to 3 map to Default1–3, and slots 4 and 5 map to Customize1 and
 * Customize2.
 */
package com.solderia.rebox.module.temperaturereminder.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.eventbusmessageevents.BLEDeviceFoundMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.ResetTemperaturePageViewMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.SecondEventMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.ToTemperatureMainFragmentMessageEvent;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.common.utils.TempDealUtils;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.database.model.IBindingDeviceModel;
import com.solderia.rebox.database.model.IDeviceTestUserModel;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.temperaturereminder.bean.HighTeminder;
import com.solderia.rebox.module.temperaturereminder.bean.HighTeminderModel;
import com.solderia.rebox.module.temperaturereminder.ui.activity.TemperatureReminderSettingActivity;
import com.hjq.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The mapping from slot number to reminder name is repeated in bellOnOff, vibrateOnOff,
 * teminderOnOff and onClick, while the per-slot views are held in numbered fields. Adding or
 * moving a slot therefore means editing every one of those switches together with the view fields
 * and the click registration in initView.
 */
public class HighTemperatureReminderFragment extends AppFragment{

    private static TypedValue mTmpValue = new TypedValue(); // 这个在获取dimens时使用，全局保留一个值就可以了，如果当前有人使用则加锁等待可以使用时才访问
    /**
     * Last connection state drawn on the single-device dial. It is static, so all instances share
     * it. onSecondEvent compares against it so the dial is only redrawn when the state flips. It
     * starts true, the same value updateViewTimeOut stores for the grey, not-connected look.
     */
    private static boolean viewTimeOut = true;
    private ImageView ivHomeThermometerBg,ivHomeThermometerTri;
    private TextView tvHomeTermometerTemperature, tvHomeTermometerUnit,tvHomeNavigationState;
    private ConstraintLayout clHomeThermometer;
    private LinearLayout llHomeTermometer;
    private RelativeLayout rlToSetting1, rlToSetting2, rlToSetting3, rlToSetting4, rlToSetting5;
    private TextView tvTeminderTemp1, tvTeminderTemp2, tvTeminderTemp3, tvTeminderTemp4, tvTeminderTemp5;
    private ImageView ivReminderBell1, ivReminderBell2, ivReminderBell3, ivReminderBell4, ivReminderBell5;
    private ImageView ivReminderVibrate1, ivReminderVibrate2, ivReminderVibrate3, ivReminderVibrate4, ivReminderVibrate5;
    private ImageView ivReminderChange1, ivReminderChange2, ivReminderChange3, ivReminderChange4, ivReminderChange5;
    private ImageView ivReminderDel4,ivReminderDel5;
    private ImageView ivAddRemind;
    /**
     * Created with the fragment. registerBroadcastReceiver attaches it to the host activity for
     * the temperatureData action, and it feeds readings into updateTemperatureView.
     */
    private BroadcastReceiver mReceiver = new InnerBroadcastReceiver();
    private LinearLayout llDevice1Bg,llDevice1,llDevice2Bg,llDevice2,llDevice3Bg,llDevice3,LinearLayout1;
    private TextView tvDeviceName1,tvDeviceName2,tvDeviceName3;
    private TextView tvTestuser1, tvTemperature1, tvTemperatureType1;
    private TextView tvTestuser2, tvTemperature2, tvTemperatureType2;
    private TextView tvTestuser3, tvTemperature3, tvTemperatureType3;
    private LinearLayout llDevices;
    /**
     * Bound-device count captured in onResume, and -1 before the first resume.
     * updateTemperatureView reads it to choose between the dial (1 or less, which includes -1) and
     * the device rows (more than 1).
     */
    private int deviceSum = -1;
    private ImageView ivTodel,ivDevicebindBack;
    private View viewDividingLine2,temperatureReminderDevicesBottomline;
    /**
     * Kept after showDelCustomizeRemindDialog builds it, so delCustomizeRemind can dismiss the
     * same dialog once the custom slot has been removed.
     */
    private BaseDialog.Builder delDialog;

    /**
     * Keys are MACs with delimiters stripped by MacAddrUtils, so every lookup must strip them the
     * same way. Positions start at 1 and follow the bound-device order, and only positions 1 to 3
     * have rows on screen.
     */
    private HashMap<String, Integer> devicePosition = new HashMap<>();//存放设备mac和对应的布局
    /**
     *Fragment处于onResume状态时才处理温度相关的事件
     */
    private boolean fragmentOnResume = false;
    /**
     * Last connection state applied to device rows 1, 2 and 3. Each is written by the two-argument
     * updateViewTimeOut when it restyles its row.
     */
    private boolean viewTimeOut1 = true, viewTimeOut2 = true, viewTimeOut3 = true;

    @Override
    protected int getLayoutId() {
        return R.layout.temperaturereminder_high_temperature_teminder_manger_fragment;
    }

    /**
     * Binds every view after the layout is inflated. Clicks on the reminder rows, their three
     * toggle icons, the two delete icons, the add icon and the back icon are routed to onClick.
     * The device rows and the dial only display data, so they get no listener.
     */
    @Override
    protected void initView() {
        llDevices = (LinearLayout) findViewById(R.id.ll_devices);
        llDevice1Bg = (LinearLayout) findViewById(R.id.ll_device1_bg);
        llDevice1 = (LinearLayout) findViewById(R.id.ll_device1);
        tvDeviceName1 = (TextView) findViewById(R.id.tv_device_name1);
        tvTestuser1 = (TextView) findViewById(R.id.tv_testuser1);
        tvTemperature1 = (TextView) findViewById(R.id.tv_temperature1);
        tvTemperatureType1 = (TextView) findViewById(R.id.tv_temperature_type1);
        llDevice2Bg = (LinearLayout) findViewById(R.id.ll_device2_bg);
        llDevice2 = (LinearLayout) findViewById(R.id.ll_device2);
        tvDeviceName2 = (TextView) findViewById(R.id.tv_device_name2);
        tvTestuser2 = (TextView) findViewById(R.id.tv_testuser2);
        tvTemperature2 = (TextView) findViewById(R.id.tv_temperature2);
        tvTemperatureType2 = (TextView) findViewById(R.id.tv_temperature_type2);
        llDevice3Bg = (LinearLayout) findViewById(R.id.ll_device3_bg);
        llDevice3 = (LinearLayout) findViewById(R.id.ll_device3);
        tvDeviceName3 = (TextView) findViewById(R.id.tv_device_name3);
        tvTestuser3 = (TextView) findViewById(R.id.tv_testuser3);
        tvTemperature3 = (TextView) findViewById(R.id.tv_temperature3);
        tvTemperatureType3 = (TextView) findViewById(R.id.tv_temperature_type3);
        LinearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout1);


        ivDevicebindBack = (ImageView) findViewById(R.id.iv_devicebind_back);

        ivTodel = (ImageView) findViewById(R.id.iv_todel);
        clHomeThermometer = (ConstraintLayout) findViewById(R.id.cl_home_thermometer);
        llHomeTermometer = (LinearLayout) findViewById(R.id.ll_home_termometer);
        ivHomeThermometerBg = (ImageView) findViewById(R.id.iv_home_thermometer_bg);
        ivHomeThermometerTri = (ImageView) findViewById(R.id.iv_home_thermometer_tri);
        tvHomeTermometerTemperature = (TextView) findViewById(R.id.tv_home_termometer_temperature);
        tvHomeTermometerUnit = (TextView) findViewById(R.id.tv_home_termometer_unit);
        tvHomeNavigationState = (TextView) findViewById(R.id.tv_home_navigation_state);

        rlToSetting1 = (RelativeLayout) findViewById(R.id.rl_to_setting1);
        tvTeminderTemp1 = (TextView) findViewById(R.id.tv_teminder_temp1);
        ivReminderBell1 = (ImageView) findViewById(R.id.iv_reminder_bell1);
        ivReminderVibrate1 = (ImageView) findViewById(R.id.iv_reminder_vibrate1);
        ivReminderChange1 = (ImageView) findViewById(R.id.iv_reminder_change1);

        rlToSetting2 = (RelativeLayout) findViewById(R.id.rl_to_setting2);
        tvTeminderTemp2 = (TextView) findViewById(R.id.tv_teminder_temp2);
        ivReminderBell2 = (ImageView) findViewById(R.id.iv_reminder_bell2);
        ivReminderVibrate2 = (ImageView) findViewById(R.id.iv_reminder_vibrate2);
        ivReminderChange2 = (ImageView) findViewById(R.id.iv_reminder_change2);

        rlToSetting3 = (RelativeLayout) findViewById(R.id.rl_to_setting3);
        tvTeminderTemp3 = (TextView) findViewById(R.id.tv_teminder_temp3);
        ivReminderBell3 = (ImageView) findViewById(R.id.iv_reminder_bell3);
        ivReminderVibrate3 = (ImageView) findViewById(R.id.iv_reminder_vibrate3);
        ivReminderChange3 = (ImageView) findViewById(R.id.iv_reminder_change3);

        rlToSetting4 = (RelativeLayout) findViewById(R.id.rl_to_setting4);
        tvTeminderTemp4 = (TextView) findViewById(R.id.tv_teminder_temp4);
        ivReminderBell4 = (ImageView) findViewById(R.id.iv_reminder_bell4);
        ivReminderVibrate4 = (ImageView) findViewById(R.id.iv_reminder_vibrate4);
        ivReminderChange4 = (ImageView) findViewById(R.id.iv_reminder_change4);

        rlToSetting5 = (RelativeLayout) findViewById(R.id.rl_to_setting5);
        tvTeminderTemp5 = (TextView) findViewById(R.id.tv_teminder_temp5);
        ivReminderBell5 = (ImageView) findViewById(R.id.iv_reminder_bell5);
        ivReminderVibrate5 = (ImageView) findViewById(R.id.iv_reminder_vibrate5);
        ivReminderChange5 = (ImageView) findViewById(R.id.iv_reminder_change5);

        ivReminderDel4 = (ImageView) findViewById(R.id.iv_reminder_del4);
        ivReminderDel5 = (ImageView) findViewById(R.id.iv_reminder_del5);

        ivAddRemind = (ImageView) findViewById(R.id.iv_add_remind);

        setOnClickListener(rlToSetting1, tvTeminderTemp1, ivReminderBell1, ivReminderVibrate1, ivReminderChange1,ivDevicebindBack,
                rlToSetting2, tvTeminderTemp2, ivReminderBell2, ivReminderVibrate2, ivReminderChange2,
                rlToSetting3, tvTeminderTemp3, ivReminderBell3, ivReminderVibrate3, ivReminderChange3,
                rlToSetting4, tvTeminderTemp4, ivReminderBell4, ivReminderVibrate4, ivReminderChange4,
                rlToSetting5, tvTeminderTemp5, ivReminderBell5, ivReminderVibrate5, ivReminderChange5,
                ivReminderDel4,ivReminderDel5, ivAddRemind);

    }

    /**
     * Fills the screen from values already cached in DeviceTemperatureManager, so a reading and a
     * connection state appear before any new event arrives. The bound-device count picks one of
     * three paths: one device drives the dial, several drive the rows mapped in devicePosition,
     * and none resets the dial to its empty, disconnected look.
     */
    @Override
    protected void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
        if (AppApplication.getAppApplication().getBindingDevices().size() >= 1) {
            if (AppApplication.getAppApplication().getBindingDevices().size() == 1) {
                String macAddress = AppApplication.getAppApplication().getBindingDevices().get(0);
                Long lastHttpTime = DeviceTemperatureManager.getLastHttpTemperatureTimeValue(macAddress);
                Long lastBluetoothScanTime = DeviceTemperatureManager.getLastBluetoothScanTemperatureTimeValue(macAddress);
                double temperature = 0.0;
                //http数据不旧于蓝牙数据时，使用http数据
                if (lastHttpTime >= lastBluetoothScanTime) {
                    Float temperatureF = DeviceTemperatureManager.getLastHttpTemperatureValue(macAddress);
                    temperature = temperatureF;
                    //否则使用蓝牙数据
                } else {
                    Float temperatureF = DeviceTemperatureManager.getLastBluetoothScanTemperatureValue(macAddress);
                    temperature = temperatureF;
                }
                float temperatureMax = DeviceTemperatureManager.getMaxTemperature(macAddress);
                // Formatted with Locale.US so the decimal separator is a dot, which
                // Float.parseFloat in showTempValue needs. With a comma separator the parse would
                // fail and the dial would fall back to --.--. The pattern pads to two integer
                // digits: 36.7 gives 36.70 and 5.3 gives 05.30.
                showTempValue(new DecimalFormat("##00.00", DecimalFormatSymbols.getInstance(Locale.US)).format(temperature) + "");
                // Computed on the calling thread and captured as a final local so the Runnable can
                // read it. The view change itself is posted, because views may only be touched on
                // the UI thread.
                final boolean timedOut = DeviceTemperatureManager.deviceTimeOut(macAddress);
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateViewTimeOut(timedOut);
                    }
                });

            } else {
                // Walks the positions mapped by the last onResume. If the map is still empty,
                // nothing is restyled or refreshed here.
                for (String macAddress : devicePosition.keySet()) {
                    macAddress = MacAddrUtils.macAddrRemoveDelimiter(macAddress);
                    // The loop variable is reassigned above, so it is not effectively final. The
                    // final copy lets the anonymous Runnable capture it.
                    final String mac = macAddress;
                    final boolean timedOut = DeviceTemperatureManager.deviceTimeOut(macAddress);
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateViewTimeOut(mac, timedOut);
                        }
                    });
                    // The battery level is read because updateTemperatureView takes an int. A null
                    // cache entry becomes 0 instead of failing when the Integer is unboxed.
                    double temperature = DeviceTemperatureManager.getlastTemperature(macAddress);
                    Integer batteryRemaining = DeviceTemperatureManager.getLastBatteryRemainingValue(macAddress);
                    if (batteryRemaining == null) {
                        batteryRemaining = 0;
                    }
                    updateTemperatureView(macAddress, temperature, batteryRemaining);
                }
            }
        } else if (AppApplication.getAppApplication().getBindingDevices().size() == 0) {
            showTempValue("00.00");
            getAttachActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateViewTimeOut(true);
                }
            });
        }
    }

    /**
     * EventBus delivers this on a background thread, so every view change is posted to the UI
     * thread. It rechecks connection timeouts on each tick and does nothing while the fragment is
     * paused.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSecondEvent(SecondEventMessageEvent secondEventMessageEvent) {
        if (!fragmentOnResume) {
            return;
        }
        if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
            if (AppApplication.getAppApplication().getBindingDevices().size() == 1) {
                String macAddress = AppApplication.getAppApplication().getBindingDevices().get(0);
                macAddress = MacAddrUtils.macAddrRemoveDelimiter(macAddress);
                final boolean timedOut = DeviceTemperatureManager.deviceTimeOut(macAddress);
                // Single device: a Runnable is posted only when the fresh state differs from the
                // last drawn one, so a steady connection causes no redraw. Example: viewTimeOut
                // true and timedOut false posts once; on the next tick both are false and nothing
                // is posted.
                if (timedOut != viewTimeOut) {
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateViewTimeOut(timedOut);
                        }
                    });
                }
            } else {
                // Several devices: there is no change check, so every mapped row is restyled on
                // every tick.
                for (String macAddress : devicePosition.keySet()) {
                    macAddress = MacAddrUtils.macAddrRemoveDelimiter(macAddress);
                    final String mac = macAddress;
                    final boolean timedOut = DeviceTemperatureManager.deviceTimeOut(macAddress);
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateViewTimeOut(mac, timedOut);
                        }
                    });
                }
            }
        }
    }

    /**
     * Switches the dial between the grey background with the not-connected label and the normal
     * background with the connected label. It then records the state in viewTimeOut for the
     * comparison in onSecondEvent. It touches views, so callers run it on the UI thread.
     */
    private void updateViewTimeOut(boolean timeout) {
        if (timeout) {
            ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_gray_bg_ic);
            tvHomeNavigationState.setText("设备未连接");
            viewTimeOut = timeout;
        } else {
            ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_bg_ic);
            tvHomeNavigationState.setText("设备已连接");
            viewTimeOut = timeout;
        }
    }

    /**
     * Restyles the device row chosen by the MAC's devicePosition number. A timed-out row gets a
     * grey box, an outline name badge and timeout text colours; otherwise the row gets a
     * light-blue box and normal colours. Positions above 3 match no branch and change nothing. The
     * MAC must already be delimiter-free to match a key.
     */
    private void updateViewTimeOut(String macAddress, boolean timeout) {
        if (devicePosition.get(macAddress) == 1) {
            if (timeout) {
                llDevice1Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_gray));
                tvDeviceName1.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_outline));
                tvTestuser1.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvTemperature1.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvTemperatureType1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                viewTimeOut1 = timeout;
            } else {
                llDevice1Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_light_blue));
                tvDeviceName1.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_online));
                tvTestuser1.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color));
                tvTemperature1.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color));
                tvTemperatureType1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                viewTimeOut1 = timeout;
            }
        } else if (devicePosition.get(macAddress) == 2) {
            if (timeout) {
                llDevice2Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_gray));
                tvDeviceName2.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_outline));
                tvTestuser2.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvTemperature2.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvTemperatureType2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                viewTimeOut2 = timeout;
            } else {
                llDevice2Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_light_blue));
                tvDeviceName2.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_online));
                tvTestuser2.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color));
                tvTemperature2.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color));
                tvTemperatureType2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                viewTimeOut2 = timeout;
            }
        } else if (devicePosition.get(macAddress) == 3) {
            if (timeout) {
                llDevice3Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_gray));
                tvDeviceName3.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_outline));
                tvTestuser3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvTemperature3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvTemperatureType3.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                viewTimeOut3 = timeout;
            } else {
                llDevice3Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_light_blue));
                tvDeviceName3.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_online));
                tvTestuser3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color));
                tvTemperature3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color));
                tvTemperatureType3.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                viewTimeOut3 = timeout;
            }
        }
    }

    /**
     * Maps a slot number 1 to 5 to that row's on/off switch icon and shows the given state. Any
     * other number leaves the view null, so the call has no effect.
     */
    private void reSetReminderChangeView(int position, boolean isON) {
        ImageView teminderChangeIV = null;
        switch (position) {
            case 1:
                teminderChangeIV = ivReminderChange1;
                break;
            case 2:
                teminderChangeIV = ivReminderChange2;
                break;
            case 3:
                teminderChangeIV = ivReminderChange3;
                break;
            case 4:
                teminderChangeIV = ivReminderChange4;
                break;
            case 5:
                teminderChangeIV = ivReminderChange5;
                break;
        }
        if (teminderChangeIV != null) {
            if (isON) {
                teminderChangeIV.setImageResource(R.mipmap.high_temperature_teminder_manger_on_ic);
            } else {
                teminderChangeIV.setImageResource(R.mipmap.high_temperature_teminder_manger_off_ic);
            }
        }
    }

    /**
     * Same slot-to-view lookup, applied to the bell icon. The icon is only drawn; the model is not
     * changed here.
     */
    private void reSetBellView(int position, boolean isON) {
        ImageView bellIV = null;
        switch (position) {
            case 1:
                bellIV = ivReminderBell1;
                break;
            case 2:
                bellIV = ivReminderBell2;
                break;
            case 3:
                bellIV = ivReminderBell3;
                break;
            case 4:
                bellIV = ivReminderBell4;
                break;
            case 5:
                bellIV = ivReminderBell5;
                break;
        }
        if (bellIV != null) {
            if (isON) {
                bellIV.setImageResource(R.mipmap.high_temperature_teminder_manger_bell_on_ic);
            } else {
                bellIV.setImageResource(R.mipmap.high_temperature_teminder_manger_bell_off_ic);
            }
        }
    }

    /**
     * Same slot-to-view lookup for the vibrate icon. It draws a state already stored, unlike
     * vibrateOnOff, which also writes the model.
     */
    private void reSetVibrateView(int position, boolean isON) {
        ImageView vibrateIV = null;
        switch (position) {
            case 1:
                vibrateIV = ivReminderVibrate1;
                break;
            case 2:
                vibrateIV = ivReminderVibrate2;
                break;
            case 3:
                vibrateIV = ivReminderVibrate3;
                break;
            case 4:
                vibrateIV = ivReminderVibrate4;
                break;
            case 5:
                vibrateIV = ivReminderVibrate5;
                break;
        }
        if (vibrateIV != null) {
            if (isON) {
                vibrateIV.setImageResource(R.mipmap.high_temperature_teminder_manger_vibrate_on_ic);
            } else {
                vibrateIV.setImageResource(R.mipmap.high_temperature_teminder_manger_vibrate_off_ic);
            }
        }
    }

    /**
     * Writes the slot's threshold using TempDealUtils.getStrTemp. The delete dialog's message uses
     * the same formatter, so both show the same text for a reminder.
     */
    private void reSetTempView(int position, float temperatureValue) {
        TextView tempTV = null;
        switch (position) {
            case 1:
                tempTV = tvTeminderTemp1;
                break;
            case 2:
                tempTV = tvTeminderTemp2;
                break;
            case 3:
                tempTV = tvTeminderTemp3;
                break;
            case 4:
                tempTV = tvTeminderTemp4;
                break;
            case 5:
                tempTV = tvTeminderTemp5;
                break;
        }
        if (tempTV != null) {
            String temperature = TempDealUtils.getStrTemp(temperatureValue);
            tempTV.setText(temperature);
        }
    }

    /**
     * Only slots 4 and 5 can be shown or hidden. For slots 1 to 3 the switch leaves the row null,
     * so the three default rows stay visible whatever exist flag the model holds.
     */
    private void reSetExist(int position, boolean isExist) {
        RelativeLayout teminderdetailRL = null;
        switch (position) {
            case 4:
                teminderdetailRL = rlToSetting4;
                break;
            case 5:
                teminderdetailRL = rlToSetting5;
                break;
        }
        if (teminderdetailRL != null) {
            if (isExist) {
                teminderdetailRL.setVisibility(View.VISIBLE);
            } else {
                teminderdetailRL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the first free custom slot, Customize1 before Customize2. revertValue is called on the
     * slot before it is marked present; then its row is made visible and redrawn from the model by
     * reSetAllView. When both slots are already present, only a toast is shown and the model is
     * not touched.
     */
    public void addCustomizeRemind() {
        if (!HighTeminderModel.getInstance().getExist("Customize1")) {
            HighTeminderModel.getInstance().revertValue("Customize1");
            HighTeminderModel.getInstance().setExist("Customize1", true);
            reSetExist(4, true);
            reSetAllView("Customize1");
        } else {
            if (!HighTeminderModel.getInstance().getExist("Customize2")) {
                HighTeminderModel.getInstance().revertValue("Customize2");
                HighTeminderModel.getInstance().setExist("Customize2", true);
                reSetExist(5, true);
                reSetAllView("Customize2");
            } else {
                ToastUtils.show("您最多能添加5个高温提示");
            }
        }
    }

    /**
     * Marks the chosen custom slot absent, hides its row and closes the delete dialog if it is
     * still showing. The slot's stored values are not cleared here; addCustomizeRemind calls
     * revertValue when the slot is used again. Positions other than 4 and 5 do nothing.
     */
    public void delCustomizeRemind(int position){
        switch (position){
            case 4:
                HighTeminderModel.getInstance().setExist("Customize1", false);
                reSetExist(4, false);
                if (null != delDialog && delDialog.isShowing()) {
                    delDialog.dismiss();
                }
                break;
            case 5:
                HighTeminderModel.getInstance().setExist("Customize2", false);
                reSetExist(5, false);
                if (null != delDialog && delDialog.isShowing()) {
                    delDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Clearing the flag makes the second-event, BLE and broadcast handlers return at once while
     * the fragment is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        fragmentOnResume = false;

    }

    /**
     * Rebuilds everything that depends on the bound-device list. It chooses the dial or the device
     * rows, renumbers devicePosition, fills nicknames and test-user names for rows 1 to 3, then
     * redraws every reminder row from the model. It runs on each resume, so changes made in the
     * settings activity show when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        fragmentOnResume = true;
        MMKVManager.getInstance().getmTeminderDataMMKV().decodeBool("MMKV_Teminder_Bell_ON", true);
        MMKVManager.getInstance().getmTeminderDataMMKV().decodeBool("MMKV_Teminder_Vibrate_ON", true);
        // More than one device shows the row list and hides the dial; zero or one shows the dial.
        // The null checks skip the visibility change when the views are not bound.
        if ((AppApplication.getAppApplication().getBindingDevices().size() > 1)) {
            if (llDevices != null) {
                llDevices.setVisibility(View.VISIBLE);
            }
            if (clHomeThermometer != null) {
                clHomeThermometer.setVisibility(View.GONE);
            }
            deviceSum = AppApplication.getAppApplication().getBindingDevices().size();
        } else {
            if (llDevices != null) {
                llDevices.setVisibility(View.GONE);
            }
            if (clHomeThermometer != null) {
                clHomeThermometer.setVisibility(View.VISIBLE);
            }
            deviceSum = AppApplication.getAppApplication().getBindingDevices().size();
        }

        // The map is cleared and refilled, so positions always follow the current bound-device
        // order. A device unbound since the last resume loses its entry, and updateTemperatureView
        // then drops its readings. Example: a bound list A, B, C gives A→1, B→2, C→3.
        if (devicePosition == null) {
            devicePosition = new HashMap<>();
        }
        devicePosition.clear();
        int position = 0;
        IBindingDeviceModel bindingDeviceModel = BindingDeviceModelImpl.getInstance();
        for (String macAddress : AppApplication.getAppApplication().getBindingDevices()) {
            macAddress = MacAddrUtils.macAddrRemoveDelimiter(macAddress);
            // Pre-increment makes positions 1-based. A fourth device would get 4, which no row or
            // nickname branch uses.
            devicePosition.put(macAddress, ++position);
            //设置昵称
            String nickname = bindingDeviceModel.getNickname(macAddress);
            if (position == 1) {
                tvDeviceName1.setText(nickname);
            } else if (position == 2) {
                tvDeviceName2.setText(nickname);
            } else if (position == 3) {
                tvDeviceName3.setText(nickname);
            }
        }
        // With exactly two devices, row 3 is hidden. With three or more, all three rows show, and
        // devices after the third have no row.
        if (deviceSum > 1) {
            if (deviceSum == 2) {
                llDevice1.setVisibility(View.VISIBLE);
                llDevice2.setVisibility(View.VISIBLE);
                llDevice3.setVisibility(View.GONE);
            }
            if (deviceSum >= 3) {
                llDevice1.setVisibility(View.VISIBLE);
                llDevice2.setVisibility(View.VISIBLE);
                llDevice3.setVisibility(View.VISIBLE);
            }
        }
        // Test-user names depend on both the logged-in user and the device. The user id read from
        // MMKV and the stripped MAC together select the name.
        if (deviceSum > 1) {
            long loginUserId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
            IDeviceTestUserModel deviceTestUserModel = DeviceTestUserModelImpl.getInstance();
            for (String mac : AppApplication.getAppApplication().getBindingDevices()) {
                mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
                // Every MAC in this loop was put into devicePosition just above from the same
                // list, so this lookup finds a value.
                int positionValue = devicePosition.get(mac);
                String testUserName = deviceTestUserModel.getTestUserName(loginUserId, mac);
                if (positionValue == 1) {
                    tvTestuser1.setText(testUserName);
                } else if (positionValue == 2) {
                    tvTestuser2.setText(testUserName);
                } else if (positionValue == 3) {
                    tvTestuser3.setText(testUserName);
                }
            }
        }

        HighTeminder highTeminder;
        int pos;
        // Same per-slot redraw as reSetAllView, applied to every reminder the model lists. Custom
        // slots whose exist flag is false are hidden again after resume.
        for (String name : HighTeminderModel.getInstance().getTeminderNames()) {
            highTeminder = HighTeminderModel.getInstance().getHighTeminder(name);
            pos = highTeminder.getPostion();
            reSetReminderChangeView(pos, highTeminder.getTeminderON());
            reSetBellView(pos, highTeminder.getBellON());
            reSetVibrateView(pos, highTeminder.getVibrateON());
            reSetTempView(pos, highTeminder.getTemperature());
            reSetExist(pos, highTeminder.getExist());
        }
    }

    /**
     * Redraws one reminder row in a single pass: on/off switch, bell, vibrate, threshold text and
     * visibility. Each is placed by the reminder's stored position rather than by its name.
     */
    private void reSetAllView(String teminderName) {
        HighTeminder highTeminder = HighTeminderModel.getInstance().getHighTeminder(teminderName);
        int pos = highTeminder.getPostion();
        reSetReminderChangeView(pos, highTeminder.getTeminderON());
        reSetBellView(pos, highTeminder.getBellON());
        reSetVibrateView(pos, highTeminder.getVibrateON());
        reSetTempView(pos, highTeminder.getTemperature());
        reSetExist(pos, highTeminder.getExist());
    }

    /**
     * Toggles the bell flag of the slot's reminder and swaps the icon to match. The opposite of
     * the current value is stored in the model before the icon is drawn. Slots 1 to 3 select
     * Default1–3 and slots 4 and 5 select Customize1 and Customize2; onClick only passes these
     * five numbers.
     */
    private void bellOnOff(int position) {
        Boolean bellON = null;
        ImageView bellIV = null;
        String teminderName = null;
        switch (position) {
            case 1:
                teminderName = "Default1";
                bellON = HighTeminderModel.getInstance().getBellON(teminderName);
                bellIV = ivReminderBell1;
                break;
            case 2:
                teminderName = "Default2";
                bellON = HighTeminderModel.getInstance().getBellON(teminderName);
                bellIV = ivReminderBell2;
                break;
            case 3:
                teminderName = "Default3";
                bellON = HighTeminderModel.getInstance().getBellON(teminderName);
                bellIV = ivReminderBell3;
                break;
            case 4:
                teminderName = "Customize1";
                bellON = HighTeminderModel.getInstance().getBellON(teminderName);
                bellIV = ivReminderBell4;
                break;
            case 5:
                teminderName = "Customize2";
                bellON = HighTeminderModel.getInstance().getBellON(teminderName);
                bellIV = ivReminderBell5;
                break;
        }
        if (bellON) {
            HighTeminderModel.getInstance().setBellON(teminderName, false);
            bellIV.setImageResource(R.mipmap.high_temperature_teminder_manger_bell_off_ic);
        } else {
            HighTeminderModel.getInstance().setBellON(teminderName, true);
            bellIV.setImageResource(R.mipmap.high_temperature_teminder_manger_bell_on_ic);
        }
    }

    /**
     * Same toggle pattern as bellOnOff, for the vibrate flag: read the current value, store its
     * opposite, then show the matching icon.
     */
    private void vibrateOnOff(int position) {
        Boolean vibrateON = null;
        ImageView vibrateIV = null;
        String teminderName = null;
        switch (position) {
            case 1:
                teminderName = "Default1";
                vibrateON = HighTeminderModel.getInstance().getVibrateON(teminderName);
                vibrateIV = ivReminderVibrate1;
                break;
            case 2:
                teminderName = "Default2";
                vibrateON = HighTeminderModel.getInstance().getVibrateON(teminderName);
                vibrateIV = ivReminderVibrate2;
                break;
            case 3:
                teminderName = "Default3";
                vibrateON = HighTeminderModel.getInstance().getVibrateON(teminderName);
                vibrateIV = ivReminderVibrate3;
                break;
            case 4:
                teminderName = "Customize1";
                vibrateON = HighTeminderModel.getInstance().getVibrateON(teminderName);
                vibrateIV = ivReminderVibrate4;
                break;
            case 5:
                teminderName = "Customize2";
                vibrateON = HighTeminderModel.getInstance().getVibrateON(teminderName);
                vibrateIV = ivReminderVibrate5;
                break;
        }
        if (vibrateON) {
            HighTeminderModel.getInstance().setVibrateON(teminderName, false);
            vibrateIV.setImageResource(R.mipmap.high_temperature_teminder_manger_vibrate_off_ic);
        } else {
            HighTeminderModel.getInstance().setVibrateON(teminderName, true);
            vibrateIV.setImageResource(R.mipmap.high_temperature_teminder_manger_vibrate_on_ic);
        }
    }

    /**
     * Turning a reminder on happens at once, but turning it off first asks for confirmation. Only
     * the dialog's OK button stores false and swaps the icon to off; the cancel icon just closes
     * the dialog and leaves the reminder on.
     */
    private void teminderOnOff(int position) {
        Boolean teminderON = null;
        ImageView teminderChangeIV = null;
        String teminderName = null;
        switch (position) {
            case 1:
                teminderName = "Default1";
                teminderON = HighTeminderModel.getInstance().getTeminderON(teminderName);
                teminderChangeIV = ivReminderChange1;
                break;
            case 2:
                teminderName = "Default2";
                teminderON = HighTeminderModel.getInstance().getTeminderON(teminderName);
                teminderChangeIV = ivReminderChange2;
                break;
            case 3:
                teminderName = "Default3";
                teminderON = HighTeminderModel.getInstance().getTeminderON(teminderName);
                teminderChangeIV = ivReminderChange3;
                break;
            case 4:
                teminderName = "Customize1";
                teminderON = HighTeminderModel.getInstance().getTeminderON(teminderName);
                teminderChangeIV = ivReminderChange4;
                break;
            case 5:
                teminderName = "Customize2";
                teminderON = HighTeminderModel.getInstance().getTeminderON(teminderName);
                teminderChangeIV = ivReminderChange5;
                break;
        }

        if (null != teminderChangeIV){
            if (teminderON) {
                // The switch variables are assigned in several branches, so they are not
                // effectively final. These final copies let the dialog lambda capture them.
                final String teminderNameFinal = teminderName;
                final ImageView teminderChangeIVFinal = teminderChangeIV;
                // 关闭提醒确认对话框
                new BaseDialog.Builder<>(getContext())
                        .setContentView(R.layout.temperaturereminder_high_temperature_reminder_cancel_dialog)
                        .setAnimStyle(R.style.ScaleAnimStyle)
                        .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                            HighTeminderModel.getInstance().setTeminderON(teminderNameFinal, false);
                            teminderChangeIVFinal.setImageResource(R.mipmap.high_temperature_teminder_manger_off_ic);
                            dialog.dismiss();
                        })
                        .setOnClickListener(R.id.iv_dialog_cancle, (dialog, button) -> dialog.dismiss())
                        .show();
            } else {
                HighTeminderModel.getInstance().setTeminderON(teminderName, true);
                teminderChangeIV.setImageResource(R.mipmap.high_temperature_teminder_manger_on_ic);
            }
        }
    }

    /**
     * Routes every registered click. Setting rows open TemperatureReminderSettingActivity with the
     * reminder name in the teminderName extra. Toggle icons call the slot-numbered helpers. Delete
     * icons open a confirmation naming the custom slot's threshold.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_remind:
                addCustomizeRemind();
                break;
            case R.id.iv_devicebind_back:
                // Back navigation is posted as an event rather than handled here. dispatchKeyEvent
                // posts the same event for the hardware back key.
                EventBus.getDefault().post(new ToTemperatureMainFragmentMessageEvent());
                break;
            case R.id.rl_to_setting:
                startActivity(TemperatureReminderSettingActivity.class);
                break;
            case R.id.rl_to_setting1:
            case R.id.rl_to_setting2:
            case R.id.rl_to_setting3:
            case R.id.rl_to_setting4:
            case R.id.rl_to_setting5:
                // Starts empty and is set by the inner switch. Each outer case that reaches here
                // matches one inner case, so a name is always set before the intent is built.
                String teminderName = "";
                switch (view.getId()) {
                    case R.id.rl_to_setting1:
                        teminderName = "Default1";
                        break;
                    case R.id.rl_to_setting2:
                        teminderName = "Default2";
                        break;
                    case R.id.rl_to_setting3:
                        teminderName = "Default3";
                        break;
                    case R.id.rl_to_setting4:
                        teminderName = "Customize1";
                        break;
                    case R.id.rl_to_setting5:
                        teminderName = "Customize2";
                        break;
                }


                Intent intent = new Intent(getContext(), TemperatureReminderSettingActivity.class);
                intent.putExtra("teminderName", teminderName);
                startActivity(intent);

                break;
            case R.id.iv_reminder_bell1:
                bellOnOff(1);
                break;
            case R.id.iv_reminder_bell2:
                bellOnOff(2);
                break;
            case R.id.iv_reminder_bell3:
                bellOnOff(3);
                break;
            case R.id.iv_reminder_bell4:
                bellOnOff(4);
                break;
            case R.id.iv_reminder_bell5:
                bellOnOff(5);
                break;
            case R.id.iv_reminder_vibrate1:
                vibrateOnOff(1);
                break;
            case R.id.iv_reminder_vibrate2:
                vibrateOnOff(2);
                break;
            case R.id.iv_reminder_vibrate3:
                vibrateOnOff(3);
                break;
            case R.id.iv_reminder_vibrate4:
                vibrateOnOff(4);
                break;
            case R.id.iv_reminder_vibrate5:
                vibrateOnOff(5);
                break;
            case R.id.iv_reminder_change1:
                teminderOnOff(1);

                break;
            case R.id.iv_reminder_change2:
                teminderOnOff(2);
                break;
            case R.id.iv_reminder_change3:
                teminderOnOff(3);
                break;
            case R.id.iv_reminder_change4:
                teminderOnOff(4);
                break;
            case R.id.iv_reminder_change5:
                teminderOnOff(5);
                break;
            case R.id.iv_reminder_del4:
                // The message text uses the same getStrTemp formatting as the row's threshold, so
                // the dialog names the value the user sees.
                showDelCustomizeRemindDialog(4,TempDealUtils.getStrTemp(HighTeminderModel.getInstance().getHighTeminder("Customize1").getTemperature()));
                break;
            case R.id.iv_reminder_del5:
                showDelCustomizeRemindDialog(5,TempDealUtils.getStrTemp(HighTeminderModel.getInstance().getHighTeminder("Customize2").getTemperature()));
                 break;
        }
    }

    /**
     * Registered here and unregistered in onDestroy, so the fragment receives events for its whole
     * lifetime. The temperature and second-event handlers still return early through
     * fragmentOnResume while paused.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * 通过一个资源 ID 获取一个定义好的 dimen 值
     */
    public static int getXmlDef(Context context, int id) {
        // Returns the dimension's number in its declared unit, not in pixels: complexToFloat only
        // unpacks the packed value, so a dimen declared as 32sp yields 32. The cast drops any
        // fraction. The lock is needed because mTmpValue is one static buffer shared by every
        // caller.
        synchronized (mTmpValue) {
            TypedValue value = mTmpValue;
            context.getResources().getValue(id, value, true);
            return (int) TypedValue.complexToFloat(value.data);
        }
    }

    /**
     * 展示当前体温
     */
    private void showTempValue(String valueStr) {
        // Null is dropped before posting. The rest runs on the UI thread because callers include
        // background handlers.
        if (null == valueStr) {
            return;
        }
        // A parse failure is reported through CrashReport and leaves fValue at 0, which falls into
        // the --.-- branch.
        getAttachActivity().runOnUiThread(() -> {
            float fValue = 0;
                if (null != valueStr && valueStr != null && !valueStr.equals("")) {
                    try {
                        fValue = Float.parseFloat(valueStr);
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                    }
                }

                //温度为0时显示--.--
                if (fValue == 0) {
                    tvHomeTermometerTemperature.setText("--.--");
                    // getXmlDef returns the plain sp number, and setTextSize with a bare float
                    // treats it as sp, so the text matches the dimen resource's size.
                    int size = getXmlDef(getAttachActivity(), R.dimen.sp_32);
                    tvHomeTermometerTemperature.setTextSize(size);
                    //温度低于24.5度时显示Low
                } else if (fValue < 24.5) {
                    tvHomeTermometerTemperature.setText("Low");
                    int size = getXmlDef(getAttachActivity(), R.dimen.sp_32);
                    tvHomeTermometerTemperature.setTextSize(size);
                    //温度高于45.5度时显示High
                } else if (fValue > 45.5) {
                    tvHomeTermometerTemperature.setText("High");
                    int size = getXmlDef(getAttachActivity(), R.dimen.sp_32);
                    tvHomeTermometerTemperature.setTextSize(size);
                } else {
                    // Uses the default locale here because the result is only displayed. Values
                    // 24.5 to 45.5 reach this branch; 36.5 shows as 36.50 in larger text than the
                    // word labels.
                    String decimal = new DecimalFormat("##00.00").format(fValue);
                    tvHomeTermometerTemperature.setText(decimal);
                    int size = getXmlDef(getAttachActivity(), R.dimen.sp_50);
                    tvHomeTermometerTemperature.setTextSize(size);
                }
                // The pointer moves for the --.--, Low and High cases as well. A value of 0 gives
                // the same angle as any reading below 25.
                float angle = temperatureToAngle(fValue);
                changeTriAngle(angle);
            });

            }

    /**
     * Rotates the pointer image and places it on a circle around the reading block.
     * constrainCircle takes the angle and a radius in pixels, converted by dip2px from the dp_119
     * dimen's dp number. Cloning the current layout means only the pointer's constraint changes,
     * and beginDelayedTransition animates the move from its old spot. Example: 119dp at density
     * 3.0 gives a 357px radius.
     */
    private void changeTriAngle(float angle) {
        ivHomeThermometerTri.setRotation(angle);
        ConstraintSet set = new ConstraintSet();
        set.clone(clHomeThermometer);
        float r = getXmlDef(getAttachActivity(), R.dimen.dp_119);
        set.constrainCircle(R.id.iv_home_thermometer_tri, R.id.ll_home_termometer,
                dip2px(getAttachActivity(), getXmlDef(getAttachActivity(), R.dimen.dp_119)), angle);
        TransitionManager.beginDelayedTransition(clHomeThermometer);
        set.applyTo(clHomeThermometer);
    }

    @Override
    protected void initData() {

    }



    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds positive
     * values to the nearest pixel. Example: 10dp at density 2.625 gives 26.25 + 0.5, which
     * truncates to 26.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //Tip：注册广播接收者
    private void registerBroadcastReceiver() {
        // Listens only for the temperatureData action, which is also the only action
        // InnerBroadcastReceiver handles. The receiver is attached to the host activity, not to
        // the fragment.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("temperatureData");
        //注册广播
        requireActivity().registerReceiver(mReceiver, myIntentFilter);
    }


    /**
     * EventBus delivers this on the posting thread, which need not be the UI thread, so the update
     * is posted through runOnUiThread. The MAC is passed on as received, so it matches
     * devicePosition only if it is already delimiter-free.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBLEDeviceFoundMessageEvent(BLEDeviceFoundMessageEvent event) {
        if (!fragmentOnResume) {
            return;
        }
        String macAddress = event.getMac();
        double value = event.getValue();
        int batteryRemaining = event.getBatteryRemaining();
        int rssi = event.getRssi();
        getAttachActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateTemperatureView(macAddress, value, batteryRemaining);
            }
        });
    }

    /**
     * Runs on the main thread and, unlike the other handlers, also acts while paused. It greys the
     * dial and sets 00.00 directly, bypassing showTempValue, so --.-- is not substituted. The
     * pointer goes to the angle for 0, which is 220 degrees.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetTemperaturePageViewMessageEvent(ResetTemperaturePageViewMessageEvent event) {
        if (null != ivHomeThermometerBg){
            ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_gray_bg_ic);
        }
        if (null != tvHomeTermometerTemperature) {
            tvHomeTermometerTemperature.setText("00.00");
        }
        float angle = temperatureToAngle(0);
        changeTriAngle(angle);
    }

    /**
     * Unregistering pairs with the registration in onCreate, so no further events are delivered to
     * this fragment after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The back key is consumed and turned into the same navigation event as the back icon.
     * Returning true stops any further back handling. Other keys go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new ToTemperatureMainFragmentMessageEvent());
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shows one reading for a device found in devicePosition and drops readings from any other
     * MAC. The single-device dial gets a Locale.US string, so showTempValue can parse it.
     * Multi-device rows get a default-locale string with ℃ appended plus a type label from
     * TempDealUtils.
     */
    private void updateTemperatureView(String macAddress, double value, int batteryRemaining) {
        if (devicePosition == null) {
            return;
        }
        if (devicePosition.get(macAddress) == null) {
            //避免HashMap中不存在这个设备
            return;
        }
        String temperatureStr;
        // Readings below 24.5 show Low and readings above 45.5 show High, so 24.5 and 45.5
        // themselves are formatted as numbers. Example: 36.5 gives 36.50℃, 24.4 gives Low and 45.6
        // gives High.
        if (value < 24.5) {
            temperatureStr = "Low";
        } else if (value > 45.5) {
            temperatureStr = "High";
        } else {
            temperatureStr = new DecimalFormat("##00.00").format(value) + "℃";
        }

        String temperatureStr2 = new DecimalFormat("##00.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);

        // deviceSum is -1 before any resume, which also takes the dial branch. Only the device at
        // position 1 drives the dial.
        if (deviceSum <= 1) {
            if (devicePosition.get(macAddress) == 1) {
                showTempValue(temperatureStr2);
            }
        } else if (deviceSum > 1) {
            if (devicePosition.get(macAddress) == 1) {
                tvTemperature1.setText(temperatureStr);
                tvTemperatureType1.setText(TempDealUtils.getTemperatureType(value));
            } else if (devicePosition.get(macAddress) == 2) {
                tvTemperature2.setText(temperatureStr);
                tvTemperatureType2.setText(TempDealUtils.getTemperatureType(value));
            } else if (devicePosition.get(macAddress) == 3) {
                tvTemperature3.setText(temperatureStr);
                tvTemperatureType3.setText(TempDealUtils.getTemperatureType(value));
            }
        }
    }

    /**
     * Builds the delete confirmation, stores it in delDialog, puts the threshold into its message
     * and shows it. OK calls delCustomizeRemind, which does the dismissing; the cancel icon only
     * dismisses.
     */
    private void showDelCustomizeRemindDialog(int position,String temperature) {
        delDialog = new BaseDialog.Builder<>(getContext())
                // 设置 dialog 布局
                .setContentView(R.layout.common_del_handle_dialog)
                // 设置弹窗动画
                .setAnimStyle(R.style.ScaleAnimStyle)
                .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                    delCustomizeRemind(position);
                })
                .setOnClickListener(R.id.iv_dialog_cancle, (dialog, button) -> {
                    dialog.dismiss();
                });
        // The message view is looked up on the builder before show, so the text is already set
        // when the dialog appears.
        TextView contentTV = (TextView) delDialog.findViewById(R.id.tv_content);
        contentTV.setText("是否确定删除\n" + temperature + "提醒项?");

        delDialog.show();
    }

    // 分段将温度换算为表盘指针角度
    private float temperatureToAngle(float value) {
        // Piecewise linear mapping: each band has a base angle plus a fixed step for each whole
        // 0.1 degree, and the int cast truncates partial steps, so the pointer moves in 0.1-degree
        // jumps. The bands have different step sizes, so equal temperature changes move the
        // pointer by different amounts. Example: 37.0 is 10 steps into the band starting at 36,
        // giving 90 + 10 × 3.7333 ≈ 127.33.
        float angle = 0;
        if (value < 25) {
            angle = 40;
        } else if (25 <= value && value < 36) {
            int steps = (int) ((value - 25) / 0.1f);
            angle = 40 + (steps * 0.4545f);
        } else if (36 <= value && value < 37.5f) {
            int steps = (int) ((value - 36) / 0.1f);
            angle = 90 + (steps * 3.7333f);
        } else if (37.5f <= value && value < 38) {
            int steps = (int) ((value - 37.5f) / 0.1f);
            angle = 146 + (steps * 6.8f);
        } else if (38 <= value && value < 38.5f) {
            int steps = (int) ((value - 38) / 0.1f);
            angle = 180 + (steps * 4.6f);
        } else if (38.5f <= value && value < 39) {
            int steps = (int) ((value - 38.5f) / 0.1f);
            angle = 203 + (steps * 4.4f);
        } else if (39 <= value && value < 41) {
            int steps = (int) ((value - 39) / 0.1f);
            angle = 225 + (steps * 3.35f);
        } else if (41 <= value && value < 45) {
            int steps = (int) ((value - 41) / 0.1f);
            angle = 292 + (steps * 0.7f);

            //45度及以上
        } else if (value >= 45) {
            angle = 320;
        }
        // Shifts every angle by half a turn and wraps it into 0 to below 360. One subtraction is
        // enough because no band goes above 320 before the shift. Examples: below 25 gives 40 +
        // 180 = 220; 38.0 gives 180 + 180 = 360, which wraps to 0; 45 or more gives 500, which
        // wraps to 140.
        angle += 180;
        if (angle >= 360) {
            angle = angle - 360;
        }
        return angle;
    }

    /**
     * Turns temperatureData broadcasts into updateTemperatureView calls. The MAC is stripped of
     * delimiters to match devicePosition, the battery level defaults to 0 when the extra is
     * absent, and the temperature string is parsed on the UI thread.
     */
    private class InnerBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String macAddress = intent.getStringExtra("deviceMAC");
            switch (action) {
                case "temperatureData":
                    // Checked inside the case, so the receiver can stay registered but does
                    // nothing while the fragment is paused.
                    if (!fragmentOnResume) {
                        return;
                    }
                    String temperature = intent.getStringExtra("temperatureData");
                    macAddress = intent.getStringExtra("deviceMAC");
                    macAddress = MacAddrUtils.macAddrRemoveDelimiter(macAddress);
                    String finalMacAddress = macAddress;
                    int batteryRemaining = intent.getIntExtra("batteryRemaining", 0);
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Float.parseFloat expects a dot as decimal separator. The float
                            // widens to double for updateTemperatureView.
                            updateTemperatureView(finalMacAddress, Float.parseFloat(temperature), batteryRemaining);

                        }
                    });
                    break;
            }

        }
    }
}
