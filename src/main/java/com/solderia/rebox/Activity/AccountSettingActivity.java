/*
 * Account screen that routes to other screens and handles logout. `onCreate` attaches click
 * handlers that open settings, device-user distribution, the guide, feedback, messages and the
 * privacy page. The logout handler clears the saved password and the stored devices, opens sign-in
 * and shuts down the server and BLE links. `onResume` re-reads the current user and the unread and
 * remind flags each time the screen comes back, so changes made on the opened screens appear on
 * return. Both lifecycle methods read `ApiConfig.currentUser`, so a user must be set before this
 * activity starts.
 */
package com.solderia.rebox.Activity;

import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.DeviceUserActivity;
import com.solderia.rebox.R;
import com.solderia.rebox.SettingActivity;
import com.solderia.rebox.Image.ImageLoadListener;
import com.solderia.rebox.Utils.CredentialStore;
import com.solderia.rebox.Utils.LanguageUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.dialog.ConfirmDialog;
import com.solderia.rebox.firmware.DeviceController;
import com.solderia.rebox.firmware.DeviceStatus;
import com.solderia.rebox.firmware.DeviceStatus2;
import com.solderia.rebox.firmware.MessageStateManager;
import com.solderia.rebox.db.DaoManager;
import com.solderia.rebox.devices.BleManager;
import com.solderia.rebox.main.mine.activity.FeedbackActivity;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

public class AccountSettingActivity extends BaseActivity {

    /**
     * Filled from the current user's icon URL in `onResume`; it keeps the layout default when that
     * URL is null.
     */
    private ImageView avatar;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        avatar = findViewById(R.id.avatar);
        backButton = findViewById(R.id.back);

        // The back arrow only finishes this activity and does not touch any state.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //====== setting
        LinearLayout BtnSetting = findViewById(R.id.first_login);
        // Each row handler builds an explicit `Intent` from the application context and starts the
        // target screen on top of this one.
        BtnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击设置
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), SettingActivity.class);
                startActivity(intent);
            }
        });
        //====== disribute device
        LinearLayout BtnDeviceUser = findViewById(R.id.distribute);
        BtnDeviceUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击分发设置
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), DeviceUserActivity.class);
                startActivity(intent);
            }
        });

        //====== induce setting
        LinearLayout BtnInduce = findViewById(R.id.induce);
        BtnInduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击引导设置
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), ImgIntroduceActivity.class);
                startActivity(intent);
            }
        });

        //====== feedback
        LinearLayout BtnFeedback = findViewById(R.id.feedback);
        BtnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用户反馈
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), FeedbackActivity.class);
                startActivity(intent);
            }
        });


        // Runs once per creation, so it logs the icon URL as it was when the screen opened, not
        // after later avatar changes.
        LogUtils.debug("USER_PROFLE", " url -> " + ApiConfig.currentUser.getUserIcon());

        //===== Logout
        LinearLayout BtnLoginout = findViewById(R.id.loginout);
        // Logout asks for confirmation first; nothing is cleared until the dialog's confirm
        // listener fires.
        BtnLoginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击了退出登录
                ConfirmDialog dialog = new ConfirmDialog(AccountSettingActivity.this);
                dialog.setMessage(LanguageUtils.getString(R.string.account_logout));
                // All logout work runs inside this listener, which is the only callback passed to
                // the dialog here.
                dialog.setConfirmButton(LanguageUtils.getString(R.string.cancel), new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 退出登录时只保留用户名，清空已保存的密码
                        String[] name_psw = CredentialStore.load(AccountSettingActivity.this);
                        // `CredentialStore.load` is read as a two-element array: index 0 is the
                        // user name and index 1 is the password.
                        String preUserName = name_psw[0];
                        String preUserPsw = name_psw[1];
                        // Saving the same name with a null password keeps the name available for
                        // the sign-in form while dropping the password.
                        CredentialStore.save(AccountSettingActivity.this, preUserName, null);
                        // 清空设备信息
                        DeviceController.getInstance().clear();

                        /**
                         * 删除设备表信息
                         */
                        DaoManager.getInstance().getDeviceDao().deleteAll();

                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), SignInActivity.class);
                        // With `AUTO_LOG_IN` set to false, the sign-in screen is told not to log
                        // back in with the credentials that remain.
                        intent.putExtra("AUTO_LOG_IN", false);

                        startActivity(intent);

                        // Connections are torn down after sign-in has been started. The new screen
                        // is already queued when the server connection and BLE manager are
                        // released.
                        ApiConfig.serverConnection.disconnect();
                        BleManager.getInstance().release();

                        // `USER_LOG_OUT` is sent as an implicit broadcast so other registered
                        // receivers can react to the logout. This activity then finishes itself.
                        Intent logoutIntent = new Intent();
                        logoutIntent.setAction("USER_LOG_OUT");
                        sendBroadcast(logoutIntent);
                        finish();
                    }
                });
                dialog.show();
            }
        });


        // Opening messages does not clear the unread dot here; `onResume` re-checks
        // `MessageStateManager` when the user returns.
        LinearLayout BtnMyMsg = findViewById(R.id.my_msg);
        BtnMyMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), MessageActivity.class);
                startActivity(intent);

            }
        });

        LinearLayout BtnAbout = findViewById(R.id.about);
        BtnAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This intent uses the activity as context, unlike the other rows, which use the
                // application context.
                Intent intent = new Intent(AccountSettingActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Everything below is refreshed on every resume rather than once, so edits made on child
     * screens show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 设置用户名
        TextView user_name = findViewById(R.id.user_name);
        user_name.setText(ApiConfig.currentUser.getNickName());
        // `INVISIBLE` keeps the dot's space in the layout, so the row does not shift when the dot
        // toggles.
        if (MessageStateManager.getInstance().hasUnread()) {
            findViewById(R.id.account_mesage_circle).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.account_mesage_circle).setVisibility(View.INVISIBLE);
        }

        // The remind dot shows if either status source reports a pending reminder. One source is
        // read statically and the other through its singleton.
        if (DeviceStatus2.isRemindPending() || DeviceStatus.getInstance().isRemindPending()) {
            findViewById(R.id.moment_remind_circle).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.moment_remind_circle).setVisibility(View.INVISIBLE);
        }

        // 获取用户头像地址
        if (ApiConfig.currentUser.getUserIcon() != null) {
            // Glide loads the icon center-cropped into `avatar`, and `ImageLoadListener` receives
            // the load callbacks.
            RequestBuilder<Drawable> image = Glide.with(this).load(ApiConfig.currentUser.getUserIcon());
            image.centerCrop();
            image.listener(new ImageLoadListener(this));
            image.into(avatar);
        }
    }
}
