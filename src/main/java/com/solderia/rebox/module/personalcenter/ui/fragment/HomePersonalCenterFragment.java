/*
 * A personal-center screen that shows the signed-in user's photo, nickname and account age, and
 * routes taps on its rows to other screens. On each resume it first draws the cached profile from
 * MMKVManager, then asks the server for fresh user info, writes it back and redraws. It also holds
 * three flows that change app state: a floating-ball toggle gated by location and overlay
 * permissions, a dark-mode switch, and logout. Both dark mode and logout end by relaunching the
 * app and calling System.exit(0), so any state they need must already be persisted.
 */
package com.solderia.rebox.module.personalcenter.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.eventbusmessageevents.ToTemperatureMainFragmentMessageEvent;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.main.mine.activity.AboutActivity;
import com.solderia.rebox.login.activity.WebShowActivity;
import com.solderia.rebox.common.ui.dialog.MessageDialog;
import com.solderia.rebox.common.utils.PermissionInterceptor;
import com.solderia.rebox.common.utils.PermissionNameConvert;
import com.solderia.rebox.common.utils.PermissionsUtil;
import com.solderia.rebox.common.utils.PhoneUtil;
import com.solderia.rebox.common.utils.StringUtils;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.DeviceInfoManage;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.MemberManager;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.guide.activity.GuidanceManualActivity;
import com.solderia.rebox.module.personalcenter.http.api.GetUserInfoApi;
import com.solderia.rebox.module.personalcenter.ui.activity.FeedbackActivity;
import com.solderia.rebox.module.personalcenter.ui.activity.HisdataActivity;
import com.solderia.rebox.main.mine.activity.PermissionSettingInfoTipActivity;
import com.solderia.rebox.module.personalcenter.ui.activity.TestMemberManagerActivity;
import com.solderia.rebox.main.mine.activity.TrustListActivity;
import com.solderia.rebox.main.mine.activity.UserInfoActivity;
import com.solderia.rebox.module.preview.devicebind.ui.activity.DeviceBindMangerActivity;
import com.solderia.rebox.module.temperaturereminder.ui.activity.LowTemperatureReminderV3Activity;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePersonalCenterFragment extends AppFragment {
    private ImageView ivDevicebindBack;
    private LinearLayout llToUserInfo;
    private LinearLayout rlToDevicelist;
    private LinearLayout rlToUserguide;
    private LinearLayout rlToFeedback;
    private LinearLayout rlToAboutWe;
    private LinearLayout rlToFaq;
    private LinearLayout rlToTrustlist;
    private LinearLayout rlTokeepalive;
    private RelativeLayout rl_to_hislist;
    private LinearLayout rlToTestMember;
    private ImageView ivUserPhoto;
    private TextView tvNickname;
    private TextView tvExistDay;
    private ImageView ivTemperatureFloatingView;
    private AppCompatButton btnLogout;
    /**
     * Kept in a field so showtoBackPerDialog can dismiss an open instance before building a new
     * one.
     */
    private BaseDialog.Builder toBackPerDialog;
    /**
     * Rebuilt on every logout tap; the field only holds the latest builder.
     */
    private BaseDialog.Builder logoutDialog;
    /**
     * Tip shown or hidden on each resume from MMKVManager's getViewTipEnterBackPer flag.
     */
    private TextView tvBackPerUnlookTip;
    //通知提醒。
    private LinearLayout rlToAlarmAssistant;
    private ImageView ivDarkModeChange;


    /**
     * Counts whole days between two epoch-millisecond times by truncating division, so a partial
     * day counts as zero and a start after the end gives zero or a negative count.
     */
    public static int differentDaysByMillisecond(long startTimeMillis, long endTimeMillis) {

        // The divisor 86,400,000 fits in an int. For example, 129,600,000 ms (36 hours) divides to
        // 1.5, which the long division truncates to 1.
        return (int) ((endTimeMillis - startTimeMillis) / (1000 * 60 * 60 * 24));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.personalcenter_fragment;
    }

    @Override
    protected void initView() {
        ivDevicebindBack = findViewById(R.id.iv_devicebind_back);
        ivUserPhoto = findViewById(R.id.iv_user_photo);
        tvNickname = findViewById(R.id.tv_nickname);
        tvExistDay = findViewById(R.id.tv_exist_day);
        llToUserInfo = findViewById(R.id.ll_to_user_info);
        rlToDevicelist = findViewById(R.id.rl_to_devicelist);
        rlToTestMember = findViewById(R.id.rl_to_test_member);
        rlToUserguide = findViewById(R.id.rl_to_userguide);
        rlTokeepalive = findViewById(R.id.rl_to_keepalive);


        rlToTrustlist = findViewById(R.id.rl_to_trustlist);
        rlToFaq = findViewById(R.id.rl_to_faq);
        rlToFeedback = findViewById(R.id.rl_to_feedback);
        rlToAboutWe = findViewById(R.id.rl_to_about_we);

        rl_to_hislist = findViewById(R.id.rl_to_hislist);
        rlToAlarmAssistant = findViewById(R.id.rl_to_alarm_assistant);
        btnLogout = findViewById(R.id.btn_logout);
        ivDarkModeChange = findViewById(R.id.iv_dark_mode_change);

        tvBackPerUnlookTip = findViewById(R.id.tv_back_per_unlook_tip);

        ivTemperatureFloatingView = findViewById(R.id.iv_floating_ball);


        // One listener is shared by all of these views; onClick tells them apart by view id, so
        // each id here needs a case there.
        setOnClickListener(ivTemperatureFloatingView, rl_to_hislist,
                ivDevicebindBack,
                llToUserInfo,
                rlToDevicelist,
                rlToTestMember,
                rlTokeepalive,
                rlToUserguide,
                rlToTrustlist,
                rlToFaq,
                rlToAlarmAssistant,
                rlToFeedback,
                rlToAboutWe, btnLogout,
                ivDarkModeChange);
    }

    @Override
    protected void initData() {

        // The ball's selected state is the on-screen copy of the stored preference, and the
        // floating-ball branch of onClick toggles it.
        ivTemperatureFloatingView.setSelected(MMKVManager.getInstance().isEnableTemperatureFloatingBall());

        // When the ball was left enabled, overlay permission is asked for again at startup. Only a
        // partial grant shows a toast here.
        if (ivTemperatureFloatingView.isSelected()) {
            XXPermissions.with(HomePersonalCenterFragment.this)
                    .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                ToastUtils.showLong("请打开悬浮窗权限");
                            }
                        }
                    });
        }

    }


    public void showGuideDialog() {
        // The guide shows only while the first-use flag is still true. It is cleared only by the
        // dialog's next button, so closing the dialog any other way shows it again on the next
        // resume.
        if (MMKVManager.getInstance().isV3FirstUsePersonCenter()) {
            BaseDialog.Builder dialogBuilder = new BaseDialog.Builder<>(getContext());

// 使用LayoutInflater从布局资源中创建contentView
            FrameLayout mFlContent = new FrameLayout(requireContext());
            // The FrameLayout is passed only as the parent for layout parameters; with
            // attachToRoot false, the view is not added to it.
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_guide_person_center, mFlContent, false);

// 在新创建的contentView中查找tv_next，并设置点击事件
            TextView nextButton = contentView.findViewById(R.id.tv_next);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MMKVManager.getInstance().setV3FirstUsePersonCenter(false);
                    dialogBuilder.dismiss();
                }
            });

// 将自定义的contentView设置到dialogBuilder中
            dialogBuilder.setContentView(contentView);
            dialogBuilder.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, but it is a no-op once the first-use flag has been cleared.
        showGuideDialog();

        // The history row is shown only when the stored RSSI-view flag is set. It is rechecked
        // each resume so changes made on other screens appear on return.
        if (MMKVManager.getInstance().getViewRSSI()) {
            rl_to_hislist.setVisibility(View.VISIBLE);
        } else {
            rl_to_hislist.setVisibility(View.GONE);
        }

        // Draws the cached profile right away, so the header is filled before the network reply
        // arrives.
        initUserInfo();

        if (MMKVManager.getInstance().getOnDarkMode()) {
            ivDarkModeChange.setImageResource(R.mipmap.high_temperature_teminder_manger_on_ic);
        } else {
            ivDarkModeChange.setImageResource(R.mipmap.high_temperature_teminder_manger_off_ic);
        }

        // The request carries the current user id twice: as a string in setUserId and as the
        // single entry of this list.
        List<Long> ids = new LinkedList<>();
        ids.add(MMKVManager.getInstance().getUserId());

        EasyHttp.post(this)
                .api(new GetUserInfoApi()
                        .setUserId("" + MMKVManager.getInstance().getUserId())
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis())
                        .setList(ids)
                )
                .request(new HttpCallback<GetUserInfoApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(GetUserInfoApi.ResponseDataBean result) {
                        super.onSucceed(result);

                        // Updates happen only on the success code with a non-empty data list. In
                        // that case only the first entry is used; any other reply leaves the
                        // cached profile on screen.
                        if (RequestServer.REQUEST_SUCCESS == result.getCode() && result.getData() != null && result.getData().size() > 0) {
                            GetUserInfoApi.ResponseDataBean.Data data = result.getData().get(0);

                            //更新用户信息
                            UpdateUserInfo.updateLocalUserInfo(data);
                            // Called again after updateLocalUserInfo so the header shows the
                            // values MMKVManager now returns.
                            initUserInfo();

                            // If the fragment has been detached, the day-count update is skipped.
                            if (getAttachActivity() != null) {
                                getAttachActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // A create time of zero is treated as unknown and leaves
                                        // the day count as it was.
                                        if (data.getCreateTime() != 0) {
                                            // Adding 1 makes the signup day itself day 1. Signing
                                            // up 30 hours ago gives 1 full day plus 1, which shows
                                            // as 2.
                                            int result = differentDaysByMillisecond(data.getCreateTime(), System.currentTimeMillis()) + 1;
                                            tvExistDay.setText("" + result);
                                        }
                                    }
                                });
                            }
                        }


                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

        // Each resume decides the background-permission tip from the stored flag.
        if (MMKVManager.getInstance().getViewTipEnterBackPer()) {
            tvBackPerUnlookTip.setVisibility(View.VISIBLE);
        } else {
            tvBackPerUnlookTip.setVisibility(View.GONE);
        }
    }

    private void initUserInfo() {
        String photoPath = MMKVManager.getInstance().getMMKV_CurrentUserData_Photo();
        String nickName = MMKVManager.getInstance().getMMKV_CurrentUserData_Nickname();


        // Empty values are skipped rather than cleared, so the views keep whatever they showed
        // before.
        if (!StringUtils.isEmpty(photoPath)) {
            Glide.with(this)
                    .load(photoPath)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivUserPhoto);
        }

        if (!StringUtils.isEmpty(nickName)) {
            tvNickname.setText(nickName);
        }
    }

    private void showtoBackPerDialog() {
        // Any failure while dismissing the old dialog is ignored, so a new one is always built and
        // shown after it.
        try {
            if (null != toBackPerDialog) {
                if (toBackPerDialog.isShowing()) {
                    toBackPerDialog.dismiss();
                }
                toBackPerDialog = null;
            }
        } catch (Exception x) {
        }
        toBackPerDialog = new BaseDialog.Builder<>(getContext())
                // 设置布局
                .setContentView(R.layout.personalcenter_unlook_feebbook_tip_dialog)
                .setAnimStyle(R.style.ScaleAnimStyle)
                .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view)
                        -> {
                    dialog.dismiss();
                })

                .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, view)
                        -> {
                    // The settings-info screen is opened before the dismiss, from the same confirm
                    // tap.
                    startActivity(PermissionSettingInfoTipActivity.class);
                    dialog.dismiss();
                });
        toBackPerDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dark_mode_change: {
                darkModeOnOff();
                break;
            }

            case R.id.iv_floating_ball: {

                // Defaults to true, so if the check throws, the exception is reported to
                // CrashReport and the flow goes on to the overlay step.
                boolean aboveQ = true;
                try {
                    aboveQ = PermissionsUtil.checkHaveBackgroundLocation2();
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }

                // Without background location, only the location permissions are requested and the
                // method returns. The ball does not toggle, so the user has to tap again after
                // granting.
                if (!aboveQ) {
                    XXPermissions.with(HomePersonalCenterFragment.this)
                            .permission(Permission.ACCESS_COARSE_LOCATION)
                            .permission(Permission.ACCESS_FINE_LOCATION)
                            .permission(Permission.ACCESS_BACKGROUND_LOCATION)
                            .interceptor(new PermissionInterceptor())
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                    // A partial grant, for example when foreground location is
                                    // allowed but not background, asks the user to choose the
                                    // always-allow option.
                                    if (!all) {
                                        com.hjq.toast.ToastUtils.show("请点击“始终允许”选项！");
                                        return;
                                    }
                                    com.hjq.toast.ToastUtils.show("获取" + PermissionNameConvert.getPermissionString(getAttachActivity(), permissions) + "成功");
                                }
                            });
                    return;
                }

                XXPermissions.with(HomePersonalCenterFragment.this)
                        .permission(Permission.SYSTEM_ALERT_WINDOW)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                if (allGranted) {

                                    // The toggle happens only after overlay permission is fully
                                    // granted, so a denied request leaves both the view and the
                                    // stored setting unchanged.
                                    ivTemperatureFloatingView.setSelected(!ivTemperatureFloatingView.isSelected());

                                    if (ivTemperatureFloatingView.isSelected()) {
                                        // The tracking event is logged only when the ball is
                                        // switched on, not when it is switched off.
                                        TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.ENABLE_LEVITATED_SPHERE.getKey(), "1"));
                                    }
                                    // The new state is persisted right after the toggle; initData
                                    // reads it back on the next start.
                                    MMKVManager.getInstance().enableTemperatureFloatingBall(ivTemperatureFloatingView.isSelected());


                                    // The auto-start instructions appear only when the ball is
                                    // switched on and PhoneUtil.isHuaWei() reports true.
                                    if (ivTemperatureFloatingView.isSelected() && PhoneUtil.isHuaWei()) {
                                        new AlertDialog.Builder(getContext())
                                                .setTitle("设置说明")
                                                .setMessage("请前往系统设置 > 应用管理 > 自启动管理>关闭自动管理>允许“允许后台行动”")
                                                .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        dialogInterface.dismiss();
                                                    }
                                                }).show();
                                    }
                                } else {
                                    ToastUtils.showLong("请打开悬浮窗权限");
                                }
                            }
                        });


                break;
            }
            case R.id.iv_devicebind_back: {
                // Posts an event instead of navigating directly; the main-fragment switch is left
                // to whichever subscriber handles ToTemperatureMainFragmentMessageEvent.
                EventBus.getDefault().post(new ToTemperatureMainFragmentMessageEvent());
                break;
            }

            case R.id.ll_to_user_info: {
                startActivity(UserInfoActivity.class);
                break;
            }

            case R.id.rl_to_alarm_assistant: {
                // The reminder screen needs exactly one bound device. Zero devices asks the user
                // to add one, and two or more asks them to unbind down to one.
                if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
                    if (AppApplication.getAppApplication().getBindingDevices().size() == 1) {
                        startActivity(LowTemperatureReminderV3Activity.class);
                    } else {
                        ToastUtil.makeShortToast("该功能暂时只支持单设备使用，请先解绑其他设备，只保留一个设备使用。");
                    }
                } else {
                    ToastUtil.makeShortToast("请添加设备");
                }
                break;
            }

            case R.id.rl_to_devicelist: {
                startActivity(DeviceBindMangerActivity.class);
                break;
            }
            case R.id.rl_to_test_member: {
                startActivity(TestMemberManagerActivity.class);
                break;
            }

            case R.id.rl_to_keepalive: {

                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.BACKEND_PERMISSIONS.getKey(), "1"));
                startActivity(PermissionSettingInfoTipActivity.class);

                break;
            }

            case R.id.rl_to_userguide: {
                startActivity(GuidanceManualActivity.class);
                break;
            }

            case R.id.rl_to_trustlist: {
                startActivity(TrustListActivity.class);
                break;
            }
            case R.id.rl_to_faq: {
                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance()
                        .creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.FREQUENTLY_ASKED_QUESTION.getKey(), "1"));
                Intent intent = new Intent(getAttachActivity(), WebShowActivity.class);
                // The help page is picked from the current_lang string resource. Only "en", in any
                // letter case, selects the English page; every other value gets the default page.
                String langeuage = StringUtils.getStringFromResource(R.string.current_lang);
                if (langeuage.equalsIgnoreCase("en")) {
                    intent.putExtra("WEB_SHOW_URL", "http://www.help-portal.example/user-help/use-help-en.html");
                } else {
                    intent.putExtra("WEB_SHOW_URL", "http://www.help-portal.example/user-help/use-help.html");
                }
                intent.putExtra("TAG_TITLE_NAME", "常见问题");
                startActivity(intent);
                break;
            }
            case R.id.rl_to_feedback: {
                startActivity(FeedbackActivity.class);
                break;
            }
            case R.id.rl_to_about_we: {
                startActivity(AboutActivity.class);
                break;
            }
            case R.id.btn_logout: {
                logoutDialog = new BaseDialog.Builder<>(getContext())
                        // 设置布局
                        .setContentView(R.layout.personalcenter_device_unbind_tip_dialog)
                        .setAnimStyle(R.style.ScaleAnimStyle)
                        .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, view1)
                                -> {
                            // The confirm button does not dismiss the dialog itself, because
                            // processLogout ends the process.
                            processLogout();
                        })
                        .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view1)
                                -> {
                            dialog.dismiss();
                        });

                // The unbind-tip layout is reused for logout, so its text is overwritten here with
                // the logout question.
                TextView tvContent = logoutDialog.findViewById(R.id.tv_content);
                tvContent.setText("确定要退出当前用户么？");
                logoutDialog.show();
                break;
            }
            case R.id.rl_to_hislist: {
                startActivity(HisdataActivity.class);
                break;
            }
        }
    }

    private void processLogout() {
        // Clears auto-login first, so the relaunched app lands on sign-in instead of reusing the
        // session.
        MMKVManager.getInstance().getmLoginDataMMKV().encode("MMKV_LoginData_IsAutoLogin", false);
        ArgsManager.getInstance().setReLoginFisrtUse(true);
        MMKVManager.getInstance().setAccessToken("");
        MMKVManager.getInstance().setRefreshToken("");
        // The token headers are also removed from EasyConfig, so no request made before the exit
        // carries the old tokens.
        EasyConfig.getInstance().removeHeader("accessToken");
        EasyConfig.getInstance().removeHeader("refreshToken");
        MemberManager.getInstance().deleteMember();
        EventManager.getInstance().deleteEventID();
        DeviceInfoManage.getInstance().disConnect();
        // The launch activity is started before System.exit(0), so the exit comes only after the
        // relaunch has been asked for.
        restartApplication();
        System.exit(0);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back-key event is consumed here and turned into the same event the back icon
        // posts, so back never leaves this screen through the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new ToTemperatureMainFragmentMessageEvent());
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void openDeviceSpecificSettings(Context context, String action) {
        Intent intent = new Intent(action);
        // 检查是否有应用可以响应该Intent，这有助于确保跳转是安全的
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(intent);
        } else {
            // 如果没有应用响应该Intent，跳转到通用的应用管理界面
            openAppStartupManagement(context);
        }
    }

    public void openAppStartupManagement(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI makes the settings screen open on this app's own details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    private void darkModeOnOff() {

        // Tracking data is sent now, before the dialog, because confirming ends the process with
        // System.exit.
        TrakcManager.getInstance().dataupNow();

        // Auto-dismiss is off, so each button dismisses the dialog itself in its listener.
        new MessageDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("切换模式需要重启APP！")
                .setConfirm("确定")
                .setCancel("取消")
                .setAutoDismiss(false).setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();

                        // The stored flag decides the direction: on goes to off with
                        // MODE_NIGHT_NO, and off goes to on with MODE_NIGHT_YES.
                        if (Boolean.valueOf(MMKVManager.getInstance().getOnDarkMode())) {

                            if (ivDarkModeChange != null) {

                                ivDarkModeChange.setImageResource(R.mipmap.high_temperature_teminder_manger_off_ic);

                                MMKVManager.getInstance().setOnDarkMode(false);
                            }
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

                        } else {
                            // setMmkvMode(true) is called only on the switch to dark mode.
                            MMKVManager.getInstance().setMmkvMode(true);

                            if (ivDarkModeChange != null) {
                                ivDarkModeChange.setImageResource(R.mipmap.high_temperature_teminder_manger_on_ic);
                                MMKVManager.getInstance().setOnDarkMode(true);

                            }
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        }

                        // The prompt says a restart is needed, so the app is relaunched and the
                        // process exits right after the night mode is set.
                        restartApplication();
                        System.exit(0);


                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        //取消
                        dialog.dismiss();
                    }
                }).show();
    }

    private void restartApplication() {
        // The launch intent is looked up by a fixed package name. If the lookup returns null,
        // nothing is started, but callers still call System.exit.
        Intent intent = AppApplication.getApplication().getPackageManager().getLaunchIntentForPackage("com.solderia.rebox");
        if (intent != null) {
            // NEW_TASK together with CLEAR_TOP starts the launch activity as a fresh task root.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
