/*
 * Runs the anti-kick-blanket monitoring screen: it keeps the display awake, switches the shared
 * KickBlanManager mode on while open and off on destroy, and listens on EventBus for
 * KickBeanMessage and SecondEventMessageEvent. A kick event updates the status text and picture
 * and, when reminder mode is on, raises a modal dialog, a sound and a system notification; a
 * no-kick event clears the dialog and sound. SecondEventMessageEvent re-checks whether the first
 * bound thermometer has timed out. The three dialog builders live in static fields, built in
 * initData and reused by the click and event handlers.
 */
package com.solderia.rebox.module.temperaturereminder.ui.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.eventbusmessageevents.KickBeanMessage;
import com.solderia.rebox.common.eventbusmessageevents.SecondEventMessageEvent;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.Kickban.KickBlanManager;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.module.mainpage.ui.activity.TemperatureMainActivity;
import com.solderia.rebox.module.temperaturereminder.ui.dialog.KickBenSetingDialog;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LowTemperatureReminderV3Activity extends AppActivity {
    private ImageView ivExit;
    /**
     * Static so the handlers can reach them; each is null until initData has run, which is why
     * every use checks for null first.
     */
    private static BaseDialog.Builder remindDialog, remindTextDialog, remindBackDialog;

    private ImageView iv_device_state;
    private TextView tv_state;
    private LinearLayout ll_remind;
    private TextView tv_remind;
    private ImageView iv_remind, ic_remind_cold;
    private ImageView alarmMainPcShow;
    private TextView lowAlarmSetting, lowAlarmDesc;

    /**
     * Read once when the activity is constructed; onClick keeps it and the manager's flag in step,
     * while onKickBenMessage reads the manager directly.
     */
    boolean isKickBlanRemind = KickBlanManager.getInstance().ismKickBlanRemind();//防踢被提醒模式

    /**
     * Last kick state from a KickBeanMessage; false until the first one arrives.
     */
    boolean isKick = false;

    public String disconnectStr = "未连接体温计，请将手机靠近设备";
    public String connectStr = "已连接体温计，正在监测温度";
    public String coldStr = "宝宝已经踢被子了，当心受凉";
    public String warnStr = "宝宝盖好被子";
    /**
     * Stays false until the first KickBeanMessage, and while false deviceState shows the connected
     * text instead of the cold or warm text.
     */
    private boolean isBackTemp = false;


    @Override
    protected int getLayoutId() {
        return R.layout.temperaturereminder_low_temperature_teminder_manger_v3_fragment;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so events reach this screen only between
        // those two points.
        EventBus.getDefault().register(this);

        ivExit = findViewById(R.id.iv_exit);
        ll_remind = findViewById(R.id.ll_remind);
        tv_state = findViewById(R.id.tv_state);
        iv_remind = findViewById(R.id.iv_remind);
        tv_remind = findViewById(R.id.tv_remind);
        ic_remind_cold = findViewById(R.id.ic_remind_cold);
        alarmMainPcShow = findViewById(R.id.alarm_main_pc_show);
        iv_device_state = findViewById(R.id.iv_device_state);
        lowAlarmDesc = findViewById(R.id.low_alarm_desc);
        lowAlarmSetting = findViewById(R.id.low_alarm_setting);

        setOnClickListener(ivExit, ll_remind, alarmMainPcShow, lowAlarmDesc, lowAlarmSetting);

        // Records one tracking entry for entering anti-kick mode each time the views are set up.
        TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.ANTI_KICK_BLANKET.getKey(), "1"));

    }

    /**
     * A fresh channel id per activity instance, taken from the current time; onCreate creates the
     * channel and notifySend posts to it, so both must use this same value.
     */
    String channelId = "" + System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen lit while this window is shown, so monitoring is not interrupted by the
        // display sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Resets the manager's map before the session starts; onDestroy does the same on the way
        // out.
        KickBlanManager.getInstance().clareMap();
        // The channel has to exist before notifySend posts on Android 8.0 and later; high
        // importance lets the alert appear as a heads-up.
        createNotificationchannel(channelId, "我的", NotificationManager.IMPORTANCE_HIGH);
    }

    @Override
    protected void initData() {
        // Turns the shared anti-kick switch on; onDestroy turns it off again.
        KickBlanManager.getInstance().setmKickBlanSwitch(true);
        // Dialogs are built first so they exist before deviceState, initRemindState or any event
        // handler tries to show them.
        initDialog();
        deviceState();
        initRemindState();
    }

    public void initDialog() {
        initReminderDialog();
        initReminderTextDialog();
        initReminderBackDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KickBlanManager.getInstance().setmKickBlanSwitch(false);//界面销毁时关闭防踢被功能开关
        KickBlanManager.getInstance().clareMap();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                // The exit icon does not finish directly; it asks for confirmation through the
                // back dialog, whose OK button opens TemperatureMainActivity.
                if (LowTemperatureReminderV3Activity.remindBackDialog != null && !LowTemperatureReminderV3Activity.remindBackDialog.isShowing()) {
                    LowTemperatureReminderV3Activity.remindBackDialog.show();
                }
                break;
            case R.id.ll_remind:
                // The hint dialog appears only when the mode goes from on to off, because the
                // check runs before the flag is flipped.
                if (isKickBlanRemind) {
                    showReminderText();
                }
                // Flips the local flag, copies it to the manager so later kick events see it, then
                // redraws the toggle.
                isKickBlanRemind = !isKickBlanRemind;
                KickBlanManager.getInstance().setmKickBlanRemind(isKickBlanRemind);
                initRemindState();
                break;
            case R.id.low_alarm_desc:
                startActivity(KickBenGuideActivity.class);
                break;
            case R.id.low_alarm_setting:
                KickBenSetingDialog kickBenSetingDialog = new KickBenSetingDialog(this);
                kickBenSetingDialog.setAnimStyle(R.style.BottomAnimStyle);
                kickBenSetingDialog.setGravity(Gravity.BOTTOM);
                kickBenSetingDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back key never closes this screen; leaving goes
        // through the exit icon's dialog.
        ToastUtil.makeShortToast("点击右上角按钮退出防踢被模式");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickBenMessage(KickBeanMessage messageEvent) {
        isKick = messageEvent.isKick();
        messageEvent.getTempValue();
        // Marks that a kick reading has arrived, so later deviceState calls keep the cold or warm
        // text rather than the connected text.
        isBackTemp = true;
        if (isKick) {
            tv_state.setText(coldStr);
            alarmMainPcShow.setImageResource(R.mipmap.cold);
            // The dialog, sound and notification fire only with reminder mode on, while the status
            // text and picture update either way.
            if (KickBlanManager.getInstance().ismKickBlanRemind()) {
                // The isShowing check keeps a repeated kick event from calling show on an already
                // visible dialog.
                if (LowTemperatureReminderV3Activity.remindDialog != null && !LowTemperatureReminderV3Activity.remindDialog.isShowing()) {
                    LowTemperatureReminderV3Activity.remindDialog.show();
                }
                KickBlanManager.getInstance().playSoundByMedia(this);
                try {
                    notifySend();
                } catch (Exception e) {

                }
            }
        } else {
            tv_state.setText(warnStr);
            alarmMainPcShow.setImageResource(R.mipmap.warm);
            // This branch dismisses the dialog and stops the sound whatever the reminder mode, so
            // an alarm started before reminders were turned off still ends on the next no-kick
            // event.
            if (LowTemperatureReminderV3Activity.remindDialog != null && LowTemperatureReminderV3Activity.remindDialog.isShowing()) {
                LowTemperatureReminderV3Activity.remindDialog.dismiss();
            }
            KickBlanManager.getInstance().stopPlay();

        }
        ic_remind_cold.setVisibility(isKick ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSecondEvent(SecondEventMessageEvent messageEvent) {
        // Re-runs the connection check each time this event arrives, keeping the disconnected text
        // current.
        deviceState();
    }


    public void deviceState() {
        // With no bound device nothing on screen is touched; otherwise only the first address in
        // the list is checked, with its delimiters removed before the timeout lookup.
        if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
            List<String> bindingDevices = AppApplication.getAppApplication().getBindingDevices();
            boolean timeout = DeviceTemperatureManager.deviceTimeOut(MacAddrUtils.macAddrRemoveDelimiter(bindingDevices.get(0)));
            alarmMainPcShow.setVisibility(timeout ? View.GONE : View.VISIBLE);
            iv_device_state.setVisibility(timeout ? View.VISIBLE : View.GONE);
            // Overwritten below when not timed out, so the cold icon ends up visible only when
            // connected and isKick is true, and always hidden when timed out.
            ic_remind_cold.setVisibility(timeout ? View.GONE : View.VISIBLE);
            if (timeout) {
                tv_state.setText(disconnectStr);
            } else {
                // Text priority: disconnected first, then connected until a kick reading arrives,
                // then cold or warm by the last reading.
                if (!isBackTemp) {
                    tv_state.setText(connectStr);
                } else {
                    if (isKick) {
                        tv_state.setText(coldStr);
                    } else {
                        tv_state.setText(warnStr);
                    }
                }
            }
            if (!timeout) {
                ic_remind_cold.setVisibility(isKick ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void initReminderDialog() {
        // Tapping outside does not close it; only the OK button does, and it stops the alarm sound
        // before dismissing.
        LowTemperatureReminderV3Activity.remindDialog = new BaseDialog.Builder<>(this)
                .setContentView(R.layout.temperature_remind_kick_ben_dialog)
                .setBackground(R.id.ll_content, R.drawable.bg_dialog_circle)
                .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                    KickBlanManager.getInstance().stopPlay();
                    dialog.dismiss();
                })
                .setCanceledOnTouchOutside(false);
        LowTemperatureReminderV3Activity.remindDialog.create();
    }

    public void initReminderTextDialog() {
        LowTemperatureReminderV3Activity.remindTextDialog = new BaseDialog.Builder<>(this)
                .setContentView(R.layout.temperature_remind_kick_text_dialog)
                .setBackground(R.id.ll_content, R.drawable.bg_dialog_circle);
        LowTemperatureReminderV3Activity.remindTextDialog.create();
    }

    public void initReminderBackDialog() {
        // OK opens TemperatureMainActivity, cancel just dismisses, and tapping outside does
        // nothing.
        LowTemperatureReminderV3Activity.remindBackDialog = new BaseDialog.Builder<>(this)
                .setContentView(R.layout.temperature_remind_kick_ben_back)
                .setBackground(R.id.ll_content, R.drawable.bg_dialog_circle)
                .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                    startActivity(TemperatureMainActivity.class);
                })
                .setOnClickListener(R.id.btn_dialog_custom_cancle, (dialog, button) -> dialog.dismiss())
                .setCanceledOnTouchOutside(false);
        LowTemperatureReminderV3Activity.remindBackDialog.create();
    }

    public void showReminderText() {
        if (LowTemperatureReminderV3Activity.remindTextDialog != null && !LowTemperatureReminderV3Activity.remindTextDialog.isShowing()) {
            LowTemperatureReminderV3Activity.remindTextDialog.show();
        }
        // The Handler posts to the looper of the calling thread, here the main thread, so the hint
        // closes itself after 5000 ms; the isShowing check covers the user having closed it
        // already.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LowTemperatureReminderV3Activity.remindTextDialog != null && LowTemperatureReminderV3Activity.remindTextDialog.isShowing()) {
                    LowTemperatureReminderV3Activity.remindTextDialog.dismiss();
                }
            }
        }, 5000);
    }

    public void initRemindState() {
        // Blue background and "on" text when reminder mode is enabled, grey and "off" text
        // otherwise.
        ll_remind.setBackgroundResource(isKickBlanRemind ? R.drawable.bg_low_alarm_blue : R.drawable.bg_low_alarm_gray);
        tv_remind.setText(isKickBlanRemind ? "提醒模式已开启" : "提醒模式已关闭");
    }

    public void notifySend() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notifi_layout);
        // Tapping the notification reopens this activity; CLEAR_TOP closes any screens stacked
        // above an existing instance instead of adding a new one on top.
        Intent notificationIntent = new Intent(LowTemperatureReminderV3Activity.this, LowTemperatureReminderV3Activity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the intent be used once; an explicit mutability flag such as
        // FLAG_IMMUTABLE is required when targeting Android 12 or later.
        PendingIntent intent = PendingIntent.getActivity(LowTemperatureReminderV3Activity.this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setCustomContentView(contentView)
                .setWhen(System.currentTimeMillis())// 创建通知时的时间
                .setSmallIcon(R.mipmap.ic_launcher)// 设置通知小图标
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL);
        Notification notification = builder.build();
        // Fixed id 1, so each new kick notification replaces the previous one rather than adding
        // another.
        nm.notify(1, notification);

    }

    private void createNotificationchannel(String channelId, String channelName, int importance) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26; on older versions nothing is created and
        // NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setDescription("通知级别");
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

}
