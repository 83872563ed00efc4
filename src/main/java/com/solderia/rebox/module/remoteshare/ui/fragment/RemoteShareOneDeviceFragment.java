/*
 * Drives a single-device temperature screen: a dial whose needle is turned and moved around a
 * circle by the latest reading, a connection label, test-user names per device slot, and three
 * reminder switches kept in the reminder MMKV store. onResume rebuilds all of it from MMKV and
 * from the connection flag and reading set through the public setters. It sends the reading
 * through showTempValue, temperatureToAngle and changeTriAngle. Clicks flip the stored switches
 * and their icons together. EventBus registration spans onCreate to onDestroy, so timeout and
 * reset events can recolor the dial between resumes.
 */
package com.solderia.rebox.module.remoteshare.ui.fragment;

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
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.eventbusmessageevents.BLEDeviceFoundMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.ResetTemperaturePageViewMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.SubmitTemperatureValueMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.ToTemperatureMainFragmentMessageEvent;
import com.solderia.rebox.common.utils.TempDealUtils;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.database.model.IDeviceTestUserModel;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.temperaturereminder.ui.activity.TemperatureReminderSettingActivity;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteShareOneDeviceFragment extends AppFragment {

    /**
     * View references, all looked up in initView; they stay null until then, which is why the
     * reset handler checks them before use.
     */
    private LinearLayout LinearLayout1;
    private ImageView ivDevicebindBack;
    private ImageView ivTodel;
    private ConstraintLayout clHomeThermometer;
    private LinearLayout llHomeTermometer;
    private ImageView ivHomeThermometerBg;
    private ImageView ivHomeThermometerTri;
    private TextView tvHomeTermometerTemperature;
    private TextView tvHomeTermometerUnit;
    private TextView tvHomeNavigationState;
    private ImageView ivReminderBell;
    private ImageView ivReminderVibrate;
    private ImageView ivReminderChange;
    private TextView tvTestuser1;
    private TextView tvTestuser2;
    private TextView tvTestuser3;
    private RelativeLayout rlToSetting;
    private TextView tvTeminderTemp;


    /**
     * Connection state pushed in from outside through the setter; false by default, so a resume
     * before any setter call shows the not-connected dial.
     */
    private boolean isConnect = false;

    public boolean isIsConnect() {
        return isConnect;
    }

    public void setIsConnect(boolean isConnect) {
        this.isConnect = isConnect;
    }

    /**
     * Latest reading kept as text; empty by default, and onResume treats an empty value the same
     * as a lost connection.
     */
    private String latelyTemperature = "";

    public String getLatelyTemperature() {
        return latelyTemperature;
    }

    public void setLatelyTemperature(String latelyTemperature) {
        this.latelyTemperature = latelyTemperature;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.temperaturereminder_high_temperature_teminder_manger_fragment;
    }

    /**
     * Binds the views and routes the two reminder switches, the on/off switch, the back arrow and
     * the settings row to onClick; the three test-user labels are filled later by
     * updateChartTestuserName.
     */
    @Override
    protected void initView() {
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
        ivReminderBell = (ImageView) findViewById(R.id.iv_reminder_bell);
        ivReminderVibrate = (ImageView) findViewById(R.id.iv_reminder_vibrate);
        ivReminderChange = (ImageView) findViewById(R.id.iv_reminder_change);
        rlToSetting = (RelativeLayout) findViewById(R.id.rl_to_setting);
        tvTeminderTemp = (TextView) findViewById(R.id.tv_teminder_temp);

        tvTestuser1 = (TextView) findViewById(R.id.tv_testuser1);
        tvTestuser2 = (TextView) findViewById(R.id.tv_testuser2);
        tvTestuser3 = (TextView) findViewById(R.id.tv_testuser3);

        setOnClickListener(ivReminderBell, ivReminderVibrate, ivReminderChange, ivDevicebindBack, rlToSetting);
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
    }

    /**
     * Rebuilds the whole screen from stored state each time the fragment resumes, so changes made
     * in the settings activity show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each switch defaults to on when its key has never been written, matching the default
        // onClick uses when it toggles them.
        boolean isOpenTeminderOn = MMKVManager.getInstance().getmTeminderDataMMKV().decodeBool("MMKV_Teminder_ON", true);
        boolean isOpenBellOn = MMKVManager.getInstance().getmTeminderDataMMKV().decodeBool("MMKV_Teminder_Bell_ON", true);
        boolean isOpenVibrateOn = MMKVManager.getInstance().getmTeminderDataMMKV().decodeBool("MMKV_Teminder_Vibrate_ON", true);

        if (isOpenTeminderOn) {
            ivReminderChange.setImageResource(R.mipmap.high_temperature_teminder_manger_on_ic);
        } else {
            ivReminderChange.setImageResource(R.mipmap.high_temperature_teminder_manger_off_ic);
        }

        if (isOpenBellOn) {
            ivReminderBell.setImageResource(R.mipmap.high_temperature_teminder_manger_bell_on_ic);
        } else {
            ivReminderBell.setImageResource(R.mipmap.high_temperature_teminder_manger_bell_off_ic);
        }

        if (isOpenVibrateOn) {
            ivReminderVibrate.setImageResource(R.mipmap.high_temperature_teminder_manger_vibrate_on_ic);
        } else {
            ivReminderVibrate.setImageResource(R.mipmap.high_temperature_teminder_manger_vibrate_off_ic);
        }

        // The reminder threshold defaults to 38.5 when none was saved, and TempDealUtils turns the
        // stored float into the label text.
        float teminderValue = MMKVManager.getInstance().getmTeminderDataMMKV().decodeFloat("MMKV_Teminder_Temperature", 38.5f);
        tvTeminderTemp.setText(TempDealUtils.getTemperatureType(teminderValue));


        // The reading and needle are drawn before the connection check, so even a not-connected
        // dial gets its value and angle.
        showTempValue(getLatelyTemperature());

        // Not connected, or an empty reading, grays the dial and returns early, leaving the
        // test-user labels untouched; a null reading with the flag set passes this check and
        // counts as connected.
        if (!isIsConnect() || (getLatelyTemperature() != null && getLatelyTemperature().equals(""))) {
            ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_gray_bg_ic);
            tvHomeNavigationState.setText("设备未连接");
            return;
        } else {
            ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_bg_ic);
            tvHomeNavigationState.setText("设备已连接");
        }

        updateChartTestuserName();
    }

    /**
     * 更新当前显示的曲线提示
     */
    private void updateChartTestuserName() {
        // For each device in the ArgsManager device-to-position map, looks up the test user name
        // stored under the logged-in user id and writes it into the label for slot 1, 2 or 3; any
        // other position is skipped, and a slot with no device keeps its earlier text.
        long loginUserID = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        IDeviceTestUserModel deviceTestUserModel = DeviceTestUserModelImpl.getInstance();

        for (String deviceId : ArgsManager.getInstance().getDevicePosition().keySet()) {
            int position = ArgsManager.getInstance().getDevicePosition().get(deviceId);
            switch (position) {
                case 1:
                    String testName1 = deviceTestUserModel.getTestUserName(loginUserID, deviceId);
                    tvTestuser1.setText(testName1);
                    break;
                case 2:
                    String testName2 = deviceTestUserModel.getTestUserName(loginUserID, deviceId);
                    tvTestuser2.setText(testName2);
                    break;
                case 3:
                    String testName3 = deviceTestUserModel.getTestUserName(loginUserID, deviceId);
                    tvTestuser3.setText(testName3);
                    break;
            }
        }
    }

    /**
     * Each switch reads its current MMKV value with the same default true that onResume uses and
     * writes the opposite, swapping the icon at once so the screen matches the store without
     * waiting for a resume.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_to_setting:
                startActivity(TemperatureReminderSettingActivity.class);
                break;
            // The back arrow finishes nothing itself; it posts the same event that
            // dispatchKeyEvent posts for the system back key.
            case R.id.iv_devicebind_back:
                // 返回体温主界面
                EventBus.getDefault().post(new ToTemperatureMainFragmentMessageEvent());
                break;
            case R.id.iv_reminder_bell:
                if (MMKVManager.getInstance().getmTeminderDataMMKV().decodeBool("MMKV_Teminder_Bell_ON", true)) {
                    MMKVManager.getInstance().getmTeminderDataMMKV().encode("MMKV_Teminder_Bell_ON", false);
                    ivReminderBell.setImageResource(R.mipmap.high_temperature_teminder_manger_bell_off_ic);
                } else {
                    MMKVManager.getInstance().getmTeminderDataMMKV().encode("MMKV_Teminder_Bell_ON", true);
                    ivReminderBell.setImageResource(R.mipmap.high_temperature_teminder_manger_bell_on_ic);
                }
                break;
            case R.id.iv_reminder_vibrate:
                if (MMKVManager.getInstance().getmTeminderDataMMKV().decodeBool("MMKV_Teminder_Vibrate_ON", true)) {
                    MMKVManager.getInstance().getmTeminderDataMMKV().encode("MMKV_Teminder_Vibrate_ON", false);
                    ivReminderVibrate.setImageResource(R.mipmap.high_temperature_teminder_manger_vibrate_off_ic);
                } else {
                    MMKVManager.getInstance().getmTeminderDataMMKV().encode("MMKV_Teminder_Vibrate_ON", true);
                    ivReminderVibrate.setImageResource(R.mipmap.high_temperature_teminder_manger_vibrate_on_ic);
                }
                break;
            case R.id.iv_reminder_change:
                // Turning the reminder off needs confirmation: only the dialog's OK button writes
                // false and swaps the icon, while its cancel view just dismisses and the stored
                // value stays on. Turning it back on happens at once, with no dialog.
                if (MMKVManager.getInstance().getmTeminderDataMMKV().decodeBool("MMKV_Teminder_ON", true)) {
                    new BaseDialog.Builder<>(getContext())
                            .setContentView(R.layout.temperaturereminder_high_temperature_reminder_cancel_dialog)
                            .setAnimStyle(R.style.ScaleAnimStyle)
                            .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                                MMKVManager.getInstance().getmTeminderDataMMKV().encode("MMKV_Teminder_ON", false);
                                ivReminderChange.setImageResource(R.mipmap.high_temperature_teminder_manger_off_ic);
                                dialog.dismiss();
                            })
                            .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                                dialog.dismiss();
                            })
                            .show();
                } else {
                    MMKVManager.getInstance().getmTeminderDataMMKV().encode("MMKV_Teminder_ON", true);
                    ivReminderChange.setImageResource(R.mipmap.high_temperature_teminder_manger_on_ic);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 广播接收器
     */
    private BroadcastReceiver mReceiver = new RemoteShareOneDeviceFragment.InnerBroadcastReceiver();

    /**
     * EventBus registration happens here and ends in onDestroy, so subscriber methods can be
     * called while the fragment is not resumed or its views are not yet bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    /**
     * Scratch TypedValue shared by every getXmlDef call; the synchronized block keeps two callers
     * from overwriting each other's lookup.
     */
    private static TypedValue mTmpValue = new TypedValue();

    /**
     * 读取xml中的dimens数值
     *
     * @param context
     * @param id
     * @return
     */
    public static int getXmlDef(Context context, int id) {
        synchronized (mTmpValue) {
            TypedValue value = mTmpValue;
            // References are resolved, then complexToFloat gives the dimension's number in its
            // declared unit, not in pixels; the cast drops any fraction, so 12.5 becomes 12.
            // Callers pass this number to setTextSize, which reads it as sp, or to dip2px as dp.
            context.getResources().getValue(id, value, true);
            return (int) TypedValue.complexToFloat(value.data);
        }
    }

    /**
     * Formats and sizes the reading text, then moves the needle. The body runs through
     * runOnUiThread so callers on other threads can use it, and it needs the fragment attached to
     * an activity.
     */
    private void showTempValue(String temperature) {
        getAttachActivity().runOnUiThread(() -> {
            // 显示温度数值
            float tempF = 0;
            // Null, empty or unparsable text leaves tempF at 0; a parse failure is reported to the
            // crash reporter rather than thrown.
            if (temperature != null && temperature != null && !temperature.equals("")) {
                try {
                    tempF = Float.parseFloat(temperature);
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            } else {
                tempF = 0;
            }


            // Zero shows a placeholder at the large size, readings under 24.5 or over 45.5 show
            // Low or High at the smaller size, and anything in between shows the caller's string
            // unchanged, so its own formatting is kept: "37.2" appears as is, while "50" shows
            // High.
            if (tempF == 0) {
                tvHomeTermometerTemperature.setText("00.00");
                int xmlDef = getXmlDef(getAttachActivity(), R.dimen.sp_50);
                tvHomeTermometerTemperature.setTextSize(xmlDef);
            } else if (tempF < 24.5) {
                tvHomeTermometerTemperature.setText("Low");
                int xmlDef = getXmlDef(getAttachActivity(), R.dimen.sp_32);
                tvHomeTermometerTemperature.setTextSize(xmlDef);
            } else if (tempF > 45.5) {
                tvHomeTermometerTemperature.setText("High");
                int xmlDef = getXmlDef(getAttachActivity(), R.dimen.sp_32);
                tvHomeTermometerTemperature.setTextSize(xmlDef);
            } else {
                tvHomeTermometerTemperature.setText(temperature);
                int xmlDef = getXmlDef(getAttachActivity(), R.dimen.sp_50);
                tvHomeTermometerTemperature.setTextSize(xmlDef);
            }

            // The angle is parsed separately from the text; for empty or null input this parse
            // throws too, the failure is reported, and the needle goes to the angle for 0.
            float angleTemp = 0;
            try {
                angleTemp = Float.parseFloat(temperature);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
            changeTriAngle(temperatureToAngle(angleTemp));
        });
    }

    /**
     * The same angle drives both the needle image's rotation and its position on a circle around
     * the reading block.
     */
    private void changeTriAngle(float angle) {
        ivHomeThermometerTri.setRotation(angle);

        // Works on a copy of the current constraints; the delayed transition begun just before
        // applyTo animates the needle from its old spot to the new one.
        ConstraintSet cs = new ConstraintSet();
        cs.clone(clHomeThermometer);
        float radius = getXmlDef(getAttachActivity(), R.dimen.dp_119);
        // The radius is the dp_119 number turned into pixels by dip2px.
        cs.constrainCircle(R.id.iv_home_thermometer_tri, R.id.ll_home_termometer, dip2px(getAttachActivity(), getXmlDef(getAttachActivity(), R.dimen.dp_119)), angle);

        TransitionManager.beginDelayedTransition(clHomeThermometer);
        cs.applyTo(clHomeThermometer);
    }

    /**
     * Converts dp to pixels by screen density, rounding to nearest: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.0, so 28.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 注册广播接收器
     */
    private void registerBroadcastReceiver() {
        // Registers mReceiver on the host activity for the single action "temperatureData";
        // requireActivity throws if the fragment is not attached.
        IntentFilter filter = new IntentFilter();

        filter.addAction("temperatureData");

        //注册广播接收器
        requireActivity().registerReceiver(mReceiver, filter);
    }

    /**
     * BLE设备找到回调
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBLEDeviceFoundMessageEvent(BLEDeviceFoundMessageEvent messageEvent) {

        // Delivered on whichever thread posted the event (POSTING mode), so it touches no views;
        // it only reads the event's fields.
        String mac = messageEvent.getMac();

        String value = (messageEvent.getValue() + "");
        int battery = messageEvent.getBatteryRemaining();
        int rssi = messageEvent.getRssi();

    }

    /**
     * 温度数据回调
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitTemperatureValueMessageEvent(SubmitTemperatureValueMessageEvent messageEvent) {

        // 温度数值回调
        float temperatureValue = messageEvent.getTemperatureValue();
        // 温度更新超时。
        boolean isOut = messageEvent.isTimeOut();

        // Runs on the main thread: a timeout grays the dial and shows the not-connected text,
        // otherwise the dial is colored and marked connected. Neither branch changes the shown
        // reading or the needle.
        if (isOut) {
            ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_gray_bg_ic);
            tvHomeNavigationState.setText("设备未连接");
            return;
        }
        ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_bg_ic);
        tvHomeNavigationState.setText("设备已连接");

    }

    /**
     * 重置灰色UI
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetTemperaturePageViewMessageEvent(ResetTemperaturePageViewMessageEvent messageEvent) {
        // Registration in onCreate means this event can arrive while the views are unbound, hence
        // the null checks. A reset grays the dial, shows the placeholder and moves the needle to
        // the angle for 0, which temperatureToAngle maps to 220 degrees.
        if (ivHomeThermometerBg != null)
            ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_gray_bg_ic);
        if (tvHomeTermometerTemperature != null)
            tvHomeTermometerTemperature.setText("00.00");

        if (ivHomeThermometerTri != null && clHomeThermometer != null)
            changeTriAngle(temperatureToAngle((float) 0.0));
    }


    /**
     * Ends the EventBus registration made in onCreate, so no more events reach this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * 系统返回键的监听
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //表示按返回键 时的操作
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed by returning true after posting the return event, so the
            // default back handling does not run.
            EventBus.getDefault().post(new ToTemperatureMainFragmentMessageEvent());
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * 温度转换角度 - 返回图片转换角度
     *
     * @param temperature
     * @return
     */
    private float temperatureToAngle(float temperature) {
        // Maps a reading to a dial angle with piecewise-linear bands, counting whole 0.1-degree
        // steps from each band's start (the int cast truncates). Below 25 the angle is pinned at
        // 40, and at 45 or more it is pinned at 320.
        float temperatureAngle = 0;
        int mathResult = 0;
        float mathAngle = 0;
        if (temperature < 25) {
            temperatureAngle = 40;
        } else if (25 <= temperature && temperature < 36) { //温度在25~36之间上升
            //压缩角度，温度为0.1~11，角度为40~90
            mathResult = (int) ((temperature - 25) / 0.1f);//倍率
            // In the 25 to 36 band each 0.1 adds 0.4545 degrees: 30.0 is 50 steps, so 40 + 22.7
            // gives about 62.7.
            mathAngle = mathResult * 0.4545f;
            temperatureAngle = 40 + mathAngle;
        } else if (36 <= temperature && temperature < 37.5) { //36~37.5
            mathResult = (int) ((temperature - 36) / 0.1f);//倍率
            mathAngle = mathResult * 3.7333f;
            temperatureAngle = 90 + mathAngle;
        } else if (37.5 <= temperature && temperature < 38) {
            mathResult = (int) ((temperature - 37.5f) / 0.1f);//倍率
            mathAngle = mathResult * 6.8f;
            temperatureAngle = 146 + mathAngle;
        } else if (38 <= temperature && temperature < 38.5) {
            mathResult = (int) ((temperature - 38) / 0.1f);//倍率
            mathAngle = mathResult * 4.6f;
            temperatureAngle = 180 + mathAngle;
        } else if (38.5 <= temperature && temperature < 39) {
            mathResult = (int) ((temperature - 38.5f) / 0.1f);//倍率
            mathAngle = mathResult * 4.4f;
            temperatureAngle = 203 + mathAngle;
        } else if (39 <= temperature && temperature < 41) {
            //改变角度
            mathResult = (int) ((temperature - 39) / 0.1f);//倍率
            mathAngle = mathResult * 3.35f;
            temperatureAngle = 225 + mathAngle;
        } else if (41 <= temperature && temperature < 45) {
            mathResult = (int) ((temperature - 41) / 0.1f);//倍率
            mathAngle = mathResult * 0.7f;
            temperatureAngle = 292 + mathAngle;
        } else if (45 <= temperature) {
            temperatureAngle = 320;
        }
        // Adds 180 and wraps anything at or past 360 back into 0 to 360. Worked numbers: 0, or any
        // reading under 25, gives 40 and then 220; 36 gives 90 and then 270; 38.5 gives 203, then
        // 383 wraps to 23; 45 gives 320, then 500 wraps to 140.
        return temperatureAngle + 180 < 360 ? temperatureAngle + 180 : temperatureAngle + 180 - 360;
    }

    /**
     * Reads the intent's action and its "deviceMAC" extra, then branches on the three action
     * names.
     */
    private class InnerBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String deviceMac = intent.getStringExtra("deviceMAC");

            switch (action) {

                case "deviceRssi":
                    break;

                case "temperatureData":
                    // 监听体温数据
                    break;

                case "deviceStatus":
                    break;
            }
        }
    }
}
