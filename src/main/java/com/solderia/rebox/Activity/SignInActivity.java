/*
 * Runs the sign-in screen. On creation it asks for location, Bluetooth and storage permissions one
 * at a time, fills the fields from stored credentials, and may start a login at once. A login
 * validates the input, stores the account (and the password only when the remember box is ticked),
 * disables the button and runs the HTTP request on a background executor. The result comes back to
 * the main thread as message 1001 through a static handler. On success the parsed user is cached
 * and made the current user, and the next screen opens; a static weak reference lets other screens
 * close this one.
 */
package com.solderia.rebox.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Base.WeakActivityHandler;
import com.solderia.rebox.LoginActivity;
import com.solderia.rebox.Model.UserInfo;
import com.solderia.rebox.R;
import com.solderia.rebox.Utils.InputValidator;
import com.solderia.rebox.Utils.UserCacheUtils;
import com.solderia.rebox.Utils.LanguageUtils;
import com.solderia.rebox.Utils.TaskExecutor;
import com.solderia.rebox.Utils.ToastUtils;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.CredentialStore;
import com.solderia.rebox.Utils.AppInfoUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.dialog.ConfirmDialog;
import com.solderia.rebox.firmware.DeviceController;
import com.solderia.rebox.devices.PreferenceUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SignInActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy, so finishActivity can close this screen from
     * elsewhere without keeping it alive; it is null once the screen is destroyed.
     */
    public static WeakReference<SignInActivity> instanceRef;

    private EditText phoneInput, passwordInput;
    private Button loginButton, forgotButton;
    private TextView registerLink;
    private CheckBox rememberCheckBox;
    /**
     * Static and replaced on every onCreate; the background login task sends its result through
     * whichever handler is current when the request finishes.
     */
    private static Handler uiHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_activity);

        instanceRef = new WeakReference<>(this);
        // The extra defaults to true, so an intent without it still auto-logs-in when both an
        // account and a password are stored.
        boolean isNeedAutoLogIbn = getIntent().getBooleanExtra("AUTO_LOG_IN", true);

        uiHandler = new LoginHandler(this);
        initViews();

        // The return value is ignored here, so a missing permission starts a system request while
        // the stored-credential login below still runs.
        checkPermissions();

        /**
         *账号 密码 持久化
         */
        String[] formerLogInInfo = CredentialStore.loadLoginInfo(this);
        // The store's result is read as a two-element array, with the account at index 0 and the
        // password at index 1.
        String account = formerLogInInfo[0], password = formerLogInInfo[1];
        if (!TextUtils.isEmpty(account)) {
            phoneInput.setText(account);
            if (!TextUtils.isEmpty(password)) {
                passwordInput.setText(password);
                // Auto-login needs both stored values non-empty; a stored account alone only
                // pre-fills the phone field.
                if (isNeedAutoLogIbn) {
                    attemptLogin();
                }
            }
        }

        // The box is ticked only after any auto-login above, so that attempt decides whether to
        // store the password from the box state the layout gives it.
        rememberCheckBox.setChecked(true);
    }


    /**
     * 界面初始化
     */
    private void initViews() {
        phoneInput = findViewById(R.id.edit_text_account);
        passwordInput = findViewById(R.id.edit_text_pwd);
        rememberCheckBox = findViewById(R.id.remember_check_box);
        phoneInput.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        passwordInput.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        loginButton = findViewById(R.id.btn_login);
        registerLink = findViewById(R.id.tv_sign_up);
        forgotButton = findViewById(R.id.tv_forgot_pwd);

        forgotButton.setOnClickListener(this);
        registerLink.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        afterViewsInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void afterViewsInit() {
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back key event is consumed, both down and up, so the back key cannot leave this
        // screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 处理登录的返回请求
     */
    private void handleLoginResult(String resultCache) {
        // Only the payload that HttpUtils.getData takes from the response is parsed; an empty
        // payload is reported as a network error.
        String user_object = HttpUtils.getData(resultCache);
        if (TextUtils.isEmpty(user_object)) {
            ToastUtils.show("网络错误，请重新登陆");
            return;
        }

        Gson gson = new Gson();
        UserInfo userInfo = gson.fromJson(user_object, UserInfo.class);
        if (null == userInfo) {
            ToastUtils.show("数据初始化错误");
            return;
        }

        // The user is cached and set as ApiConfig.currentUser before DeviceController.onUserLogin
        // is called.
        UserCacheUtils.saveUserInfo(userInfo);
        ApiConfig.currentUser = userInfo;
        DeviceController.onUserLogin();
        LogUtils.e(TAG, userInfo.toString());
        // Writes the credentials again from the current field text and box state, the same values
        // attemptLogin stored before the request.
        saveCredentials();

        // On the executor, LoginActivity is closed through its static finishActivity. The next
        // screen is chosen from the HINT_NEXT_TIME flag in SP_PRODUCE_TESTIFICATION, which
        // defaults to true: true opens UserIntroduceActivity and false opens MeasuringActivity.
        // Either way this screen finishes.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LoginActivity.finishActivity();
                boolean isHint = PreferenceUtils.getBoolean("SP_PRODUCE_TESTIFICATION", "HINT_NEXT_TIME", true);
                if (!isHint) {
                    Intent intent = new Intent(SignInActivity.this, MeasuringActivity.class);
                    startActivity(intent);
                    SignInActivity.this.finish();
                } else {
                    Intent intent = new Intent(SignInActivity.this, UserIntroduceActivity.class);
                    startActivity(intent);
                    SignInActivity.this.finish();
                }
            }
        });

    }

    private void saveCredentials() {
        String phoneNumber = phoneInput.getText().toString().trim();
        String pwd = passwordInput.getText().toString().trim();
        if (rememberCheckBox.isChecked()) {
            CredentialStore.saveLoginInfo(SignInActivity.this, phoneNumber, pwd);
        } else {
            CredentialStore.saveLoginInfo(SignInActivity.this, phoneNumber, null);
        }
    }

    @Override
    public void onClick(final View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_login:
                // A tap logs in only when all three permissions are held; otherwise
                // checkPermissions has just requested the first missing one and nothing else
                // happens.
                if (checkPermissions()) {
                    attemptLogin();
                }
                break;
            case R.id.tv_sign_up:
                intent = new Intent(this, SignUpActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forgot_pwd:
                // The forgot-password flow reuses the sign-up screen, marked by two boolean
                // extras.
                intent = new Intent(SignInActivity.this, SignUpActivity.class);
                intent.putExtra("IS_REVISE_PWD", true);
                intent.putExtra("IS_FORGOT_PWD", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void attemptLogin() {
        String phoneNumber = phoneInput.getText().toString().trim();
        String pwd = passwordInput.getText().toString().trim();

        // On a validation failure nothing is stored and the button stays enabled.
        if (!validateInput(phoneNumber, pwd)) return;

        if (rememberCheckBox.isChecked()) {
            CredentialStore.saveLoginInfo(this, phoneNumber, pwd);
        } else {
            CredentialStore.saveLoginInfo(this, phoneNumber, null);
        }
        // The button stays disabled until LoginHandler sees a failed response, so a second request
        // cannot start while one is pending.
        loginButton.setEnabled(false);
        startLoginTask(phoneNumber, pwd);
    }

    private void startLoginTask(final String pNumber, final String password) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                String result = requestLogin(pNumber, password);
                Message msg = new Message();
                msg.obj = result;
                // 1001 is the only code LoginHandler acts on; the raw response string travels in
                // obj.
                msg.what = 1001;
                uiHandler.sendMessage(msg);
            }
        };
        TaskExecutor.getInstance().execute(task);
    }


    //region 系统权限的申请---------------------------------------------------------------------------------

    private boolean checkPermissions() {
        // Permissions are checked in order (location, Bluetooth, storage) and at most one request
        // is made per call, with codes 101, 102 and 103. The method returns true only when none is
        // missing or below API 23. After each grant, onRequestPermissionsResult calls back here to
        // request the next one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int basePermissionRequestCode = 101;

            //检查定位权限
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, basePermissionRequestCode);
                return false;
            }
            //申请蓝牙权限
            if (checkSelfPermission(Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH}, basePermissionRequestCode + 1);
                return false;
            }

            //申请存储权限
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Read and write storage are requested together, but only the read grant is
                // checked here, and the result handler judges by the first entry.
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        basePermissionRequestCode + 2);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, is ignored.
        if (grantResults.length <= 0) return;

        LogUtils.log("PERM", " ---   >> " + requestCode + " result -> " + grantResults[0]);
        String popString;
        // The request code tells which check asked: 101 is location, 102 is Bluetooth and 103 is
        // storage, each with its own prompt.
        switch (requestCode) {
            case 101:
                popString = "安卓手机需要位置权限才能使用蓝牙功能，请授予位置权限";
                handlePermissionResult(permissions[0], grantResults[0], popString);
                break;
            case 102:
                popString = "请授予蓝牙权限";
                handlePermissionResult(permissions[0], grantResults[0], popString);
                break;
            case 103:
                popString = "请授予存储权限，以便于测试分享等功能";
                handlePermissionResult(permissions[0], grantResults[0], popString);
                break;
            default:
                break;
        }

    }

    /**
     * On a grant, the permission chain continues to the next missing permission. On a denial where
     * Android advises no rationale, a dialog offers to quit or to open the app's settings;
     * otherwise the same permission is requested again at once.
     */
    public void handlePermissionResult(String permission, int result, String popMsg) {
        if (result == PackageManager.PERMISSION_GRANTED) {        //成功  继续检查其余权限
            checkPermissions();
        } else {
            //权限被拒绝时调用
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ConfirmDialog confirmDialog = new ConfirmDialog(SignInActivity.this);
                confirmDialog.setMessage(popMsg);
                confirmDialog.setNegativeButton(LanguageUtils.getString(R.string.negative_quit_app), new ConfirmDialog.NegativeListener() {
                    @Override
                    public void onNegative() {
                        // Ends the whole process, not just this activity.
                        System.exit(0);
                    }
                });

                confirmDialog.setPositiveButton(LanguageUtils.getString(R.string.positive_set_permission), new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 跳转到应用设置界面
                        Intent intent = buildAppSettingsIntent(SignInActivity.this);
                        SignInActivity.this.startActivity(intent);
                    }
                });
                confirmDialog.show();
            } else {
                //再次申请
                checkPermissions();
            }
        }
    }

    /**
     * 跳转到应用设置界面
     */
    public static Intent buildAppSettingsIntent(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets the intent start from any Context, not only an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int sdkVersion = Build.VERSION.SDK_INT;
        // API 9 and later open the app details page with a package URI; the other branch covers
        // API 8 and below by naming the settings component and passing the package as an extra.
        // The two conditions cover every version, so one branch always runs.
        if (sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (sdkVersion <= Build.VERSION_CODES.FROYO) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;
    }

    //endregion---------------------------------------------------------------------------------

    //region 登录与注销-----------------------------------------------------------------------

    private boolean validateInput(String phoneNumber, String pwd) {
        // The account must be non-empty and pass InputValidator.isValidAccount; the English
        // message allows either a phone number or an email address.
        if (TextUtils.isEmpty(phoneNumber) || !InputValidator.isValidAccount(phoneNumber)) {
            ToastUtils.show(LanguageUtils.pick("请输入正确的手机号码", "Please enter a legal phone number or email address"));
            return false;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入密码");
            return false;
        }
        return true;
    }

    private String requestLogin(String phone, String password) {

        // The first element of getVersionInfo is cast to int and sent as a string, so a version of
        // 12 is sent as "12".
        int version = (int) AppInfoUtils.getVersionInfo()[0];

        Map<String, Object> params = new HashMap<>();
        params.put("account", phone);
        params.put("loginPwd", password);
        params.put("source", "android");
        params.put("version", version + "");

        String strUrlPath = ApiConfig.baseUrl + "appuser/login/";
        Log.i("HTTP_URL", "NewDeviceType -> " + strUrlPath);
        // A blocking call, which is why this method runs only inside the executor task from
        // startLoginTask.
        String strResult = HttpUtils.request(strUrlPath, params, "utf-8");
        Log.i("HTTP_REQUEST", "Result831 -> " + strResult);
        return strResult;
    }

    /**
     * Success goes through the activity from getActivity and is dropped if that is null; failure
     * shows the server message and enables the login button again.
     */
    class LoginHandler extends WeakActivityHandler<SignInActivity> {

        public LoginHandler(SignInActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            SignInActivity activity = getActivity();
            switch (code) {
                case 1001:
                    String result = (String) msg.obj;
                    if (HttpUtils.isSuccess(result)) {
                        if (null != activity) {
                            activity.handleLoginResult(result);
                        }
                    } else {
                        ToastUtils.show(HttpUtils.getMessage(result));
                        loginButton.setEnabled(true);
                    }
                // Case 1001 has no break and falls into default, which only breaks.
                default:
                    break;
            }
        }
    }

    public static void finishActivity() {
        // Does nothing when no instance has been created or the last one has been destroyed.
        if (instanceRef != null) {
            Activity act = instanceRef.get();
            if (act != null) {
                act.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing and then nulling the reference makes any later finishActivity call do nothing.
        if (instanceRef != null) {
            instanceRef.clear();
        }
        instanceRef = null;
    }

    //endregion-----------------------------------------------------------------------

}
