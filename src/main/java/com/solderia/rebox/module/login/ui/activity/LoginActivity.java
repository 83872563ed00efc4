/*
 * Drives a sign-in screen where the user proves an account with a one-time code, or hands off to
 * WeChat authorization. A tap on the code button validates the phone-or-email field, starts a
 * countdown and posts a code request. A tap on commit validates both fields and posts the login
 * request. On success it stores the profile and tokens in MMKV, sets them as EasyHttp default
 * headers, and routes to the guide or main screen. Privacy consent is read from MMKV on each
 * resume and gates the code and WeChat actions. EventBus registration spans onCreate to onDestroy.
 */
package com.solderia.rebox.module.login.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.base.RefreshReqHeaderInfo;
import com.solderia.rebox.common.SetPromptInstance;
import com.solderia.rebox.common.eventbusmessageevents.LoginLoginMessageEvent;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.login.activity.WebShowActivity;
import com.solderia.rebox.login.activity.UserIdLoginActivity;
import com.solderia.rebox.common.ui.dialog.PromptRequestPrivacyAuthorDialog;
import com.solderia.rebox.common.ui.widget.CountdownView;
import com.solderia.rebox.util.PhoneFormatCheckUtils;
import com.solderia.rebox.common.utils.StringUtils;
import com.solderia.rebox.common.utils.VersionUtils;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.guide.activity.PreUseTipActivity;
import com.solderia.rebox.module.login.http.api.LoginLoginApi;
import com.solderia.rebox.module.login.http.api.LoginVerificationCodeApi;
import com.solderia.rebox.module.mainpage.ui.activity.TemperatureMainActivity;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The overridden hooks getLayoutId, initView and initData come from AppActivity. onClick below
 * receives taps for every view passed to setOnClickListener in initView.
 */
public class LoginActivity extends AppActivity {
    private static final String TAG = "LoginActivity";


    /**
     * Built once, on the first onResume, then reused. It is shown when the code button or the
     * WeChat icon is tapped while the agreement box is unchecked. Its confirm button only checks
     * the box.
     */
    private BaseDialog.Builder privacyDialog;
    private EditText et_user_phonenumber;
    private EditText et_captcha;
    private TextView tv_login_to_register;
    private TextView tv_login_to_useridlogin;
    /**
     * Started before the code request is sent. It is stopped when the request fails or the server
     * rejects it, so the user can ask again; after a successful login it is stopped too.
     */
    private CountdownView cdv_get_captcha;//获取验证码按钮
    private Button btn_commit;
    private ImageView iv_login_wechat;
    /**
     * Its state is copied to the application object in onPause and restored from there in
     * onResume. A successful login also saves it as MMKV_LoginData_IsAutoLogin.
     */
    private CheckBox cb_autologin;
    /**
     * Disabled in initView, so a direct tap does nothing. It changes only through the
     * rl_user_agreement row, the privacy dialog's confirm button, or the stored consent flag.
     */
    private CheckBox cb_user_agreement;
    private RelativeLayout rl_autologin;
    private RelativeLayout rl_user_agreement;
    private TextView tv_login_null_number;
    private TextView tv_login_wrong_number;
    private LinearLayout ll_phone_inputbox;

    private RelativeLayout ll_captcha_inputbox;
    private TextView tv_login_wrong_captcha;
    private TextView tv_login_captcha_timeout;
    private TextView tv_login_null_captcha;

    private TextView tvUserAgreement;
    private TextView tvUserPrivacyPolicy;
    private TextView tvAppVersion;
    private SharedPreferences sp;


    /** 当前最后一次点击的时间 */
    private long lastClick;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus registration follows super so onLoginEvent can receive events for the whole
        // life of the activity. It is balanced by the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        // 注册 EventBus
        EventBus.getDefault().register(this);

    }

    @Override
    protected int getLayoutId() {
        // Every id looked up in initView must exist in this layout. findViewById returns null for
        // a missing id, and the later setEnabled or setChecked calls would then throw.
        return R.layout.login_activity;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        et_user_phonenumber = (EditText) findViewById(R.id.et_user_phonenumber);
        et_captcha = (EditText) findViewById(R.id.et_captcha);
        tv_login_to_register = (TextView) findViewById(R.id.tv_login_to_register);
        tv_login_to_useridlogin = (TextView) findViewById(R.id.tv_login_to_useridlogin);
        cdv_get_captcha = (CountdownView) findViewById(R.id.cdv_get_captcha);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        iv_login_wechat = (ImageView) findViewById(R.id.iv_login_wechat);
        cb_autologin = (CheckBox) findViewById(R.id.cb_autologin);
        // Auto-login can be toggled directly. The agreement box below is disabled, so its only
        // toggle path is the surrounding row.
        cb_autologin.setEnabled(true);
        cb_user_agreement = (CheckBox) findViewById(R.id.cb_user_agreement);
        cb_user_agreement.setEnabled(false);

        rl_autologin = (RelativeLayout) findViewById(R.id.rl_autologin);
        rl_user_agreement = (RelativeLayout) findViewById(R.id.rl_user_agreement);

        ll_phone_inputbox = (LinearLayout) findViewById(R.id.ll_phone_inputbox);
        ll_captcha_inputbox = (RelativeLayout) findViewById(R.id.ll_captcha_inputbox);
        tv_login_wrong_number = (TextView) findViewById(R.id.tv_login_wrong_number);
        tv_login_null_captcha = (TextView) findViewById(R.id.tv_login_null_captcha);
        tv_login_wrong_captcha = (TextView) findViewById(R.id.tv_login_wrong_captcha);
        tv_login_null_number = (TextView) findViewById(R.id.tv_login_null_number);
        tv_login_captcha_timeout = (TextView) findViewById(R.id.tv_login_captcha_timeout);
        tvUserAgreement = findViewById(R.id.tv_user_agreement);
        tvUserPrivacyPolicy = findViewById(R.id.tv_user_privacy_policy);
        tvAppVersion = findViewById(R.id.tv_app_version);

        // Only these views reach onClick. The two input fields and the error labels take no
        // clicks.
        setOnClickListener(tv_login_to_register, tv_login_to_useridlogin, tv_login_null_number,
                cdv_get_captcha, btn_commit, iv_login_wechat,
                rl_autologin, rl_user_agreement, tvUserAgreement,tvUserPrivacyPolicy);

        // Stored consent pre-checks the box and mirrors the state to the application object. The
        // same step runs again in onResume and onPause.
        if (MMKVManager.getInstance().getMMKV_AGREE_PRIVACY()) {
            cb_user_agreement.setChecked(true);
            AppApplication.getAppApplication().setCheckedUserAgreement(cb_user_agreement.isChecked());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the choice that onPause saved on the application object, so leaving the screen
        // and coming back keeps the box state.
        cb_autologin.setChecked(AppApplication.getAppApplication().isCheckedAutoLogin());
        if (MMKVManager.getInstance().getMMKV_AGREE_PRIVACY()) {
            cb_user_agreement.setChecked(true);
            AppApplication.getAppApplication().setCheckedUserAgreement(cb_user_agreement.isChecked());
        }
        // Runs on every resume until the MMKV consent flag is true. In this class the flag is
        // written only after a successful login.
        if (!MMKVManager.getInstance().getMMKV_AGREE_PRIVACY()) {
            popRequestPrivacyAuthorDialog();
        }
        try {
            // Element 1 of the returned array is cast to String, so a version "2.3.1" shows as
            // "V2.3.1". A short array, a wrong type or any other exception is reported to Bugly
            // and the label keeps its layout text.
            Object objs[] = VersionUtils.getApplicationVersion();
            String version = (String) objs[1];
            tvAppVersion.setText("V" + version);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        // The null check keeps one builder with one pair of listeners across repeated resumes.
        if (privacyDialog == null) {
            privacyDialog = new BaseDialog.Builder<>(getContext())
                    .setContentView(R.layout.dialog_privacy_login)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setOnClickListener(R.id.confirm, new BaseDialog.OnClickListener<View>() {
                        @Override
                        public void onClick(BaseDialog dialog, View widget) {
                            // Only the on-screen box changes here. The stored consent flag is not
                            // written by this handler.
                            cb_user_agreement.setChecked(true);
                            dialog.dismiss();
                        }
                    }).setOnClickListener(R.id.cancel, new BaseDialog.OnClickListener<View>() {
                        @Override
                        public void onClick(BaseDialog dialog, View widget) {
                            dialog.dismiss();
                        }
                    });
        }
        // Must come after the builder exists, because setUserandPrivary reads the dialog's message
        // view.
        setUserandPrivary();
    }
    public void setUserandPrivary(){
        SetPromptInstance  setPromptInstance = new SetPromptInstance(this);
        // Passes the dialog's message TextView to SetPromptInstance, which fills in the prompt
        // text.
        setPromptInstance.setPrompt((TextView) privacyDialog.findViewById(R.id.message));
    }
    @Override
    public void onClick(View view) {

        int id = view.getId();

        // The two checkbox rows toggle their boxes without the one-second debounce, so quick
        // repeated taps on them always count.
        if (view == rl_autologin) {
            if (cb_autologin.isChecked()) {
                cb_autologin.setChecked(false);
            } else {
                cb_autologin.setChecked(true);
            }
        } else if (view == rl_user_agreement) {
            if (cb_user_agreement.isChecked()) {
                cb_user_agreement.setChecked(false);
            } else {
                cb_user_agreement.setChecked(true);
            }
        } else {
            // Any other view is ignored if it comes within 1000 ms of the last accepted click. For
            // example, an accepted click at 5000 ms blocks a click at 5800 ms (800 ≤ 1000), while
            // a click at 6100 ms passes.
            if (System.currentTimeMillis() - lastClick <= 1000) { // 不想拦截的 View 可以在这里进行过滤
                return;
            }
        }

        // Row toggles update this too. A button tap within a second after toggling a row is
        // therefore dropped.
        lastClick = System.currentTimeMillis();

        if (view == tv_login_to_register) {
            toRegisterActivity();

        } else if (view == tv_login_to_useridlogin) {
            startActivity(UserIdLoginActivity.class);

        } else if (view == cdv_get_captcha) {
            // Without consent, only the privacy dialog appears and no request is made. The
            // isShowing check stops a second show while it is already open.
            if (!cb_user_agreement.isChecked()) {
                if (privacyDialog != null && !privacyDialog.isShowing()) {
                    privacyDialog.show();
                }
                return;
            }
            // Error styling left over from the previous attempt is cleared first. The validators
            // then set it again only for fields that fail.
            ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_number.setVisibility(View.GONE);
            ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_null_number.setVisibility(View.GONE);
            ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_null_captcha.setVisibility(View.GONE);
            ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_captcha.setVisibility(View.GONE);

            processGetVerificationCodeClick();

        } else if (view == btn_commit) {
            ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_number.setVisibility(View.GONE);
            ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_null_number.setVisibility(View.GONE);
            ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_null_captcha.setVisibility(View.GONE);
            ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_captcha.setVisibility(View.GONE);


            processLoginClick();

        } else if (view == iv_login_wechat) {
            if (!cb_user_agreement.isChecked()) {
                if (privacyDialog != null && !privacyDialog.isShowing()) {
                    privacyDialog.show();
                }
                return;
            }
            // The auto-login choice is passed to the application object before sending, since this
            // class handles no WeChat response itself.
            if (cb_autologin.isChecked()) {
                AppApplication.getAppApplication().setCheckLoginPageAutoLogin_UseforWxLogin(true);
            } else {
                AppApplication.getAppApplication().setCheckLoginPageAutoLogin_UseforWxLogin(false);
            }
            toWechatRegister();
        } else if (id == R.id.tv_user_agreement) {
            Intent intent = new Intent(this, WebShowActivity.class);
            if (StringUtils.getStringFromResource(R.string.current_lang).equalsIgnoreCase("en")) {
                intent.putExtra("WEB_SHOW_URL", "http://www.vendor.example/FAQ/Protocol-user-agreement-en.html");

            } else{
                intent.putExtra("WEB_SHOW_URL", "http://www.vendor.example/FAQ/Protocol-user-agreement.html");
            }
            // WebShowActivity receives its title through the TAG_TITLE_NAME extra, alongside the
            // WEB_SHOW_URL extra.
            intent.putExtra("TAG_TITLE_NAME", "用户协议");
            startActivity(intent);
        } else if (id == R.id.tv_user_privacy_policy) {
                // Same language choice as the agreement branch, but for the privacy policy pages.
                Intent intent = new Intent(this, WebShowActivity.class);
                if (StringUtils.getStringFromResource(R.string.current_lang).equalsIgnoreCase("en")) {
                    intent.putExtra("WEB_SHOW_URL", "http://www.vendor.example/FAQ/Protocol-privacy-en.html");

                } else{
                    intent.putExtra("WEB_SHOW_URL", "http://www.vendor.example/FAQ/Protocol-privacy.html");
                }
            intent.putExtra("TAG_TITLE_NAME", "隐私政策");
            startActivity(intent);
        }
    }


    // 发起微信注册请求
    private void toWechatRegister() {
        //如果未安装微信，先提示用户安装微信
        toWechatRegisterSuccessActivity();
    }

    // 发起 “借助微信方式” 登录请求
    private void toWechatRegisterSuccessActivity() {
        //调起微信
        if (AppApplication.getWx_api() != null) {
            //判断是否安装微信客户端
            if (!AppApplication.getWx_api().isWXAppInstalled()) {
                // Shown only when the shared WeChat API object exists. If getWx_api returns null,
                // the tap has no visible effect.
                ToastUtil.makeShortToast("您的设备未安装微信客户端");
            } else {
                //发送授权登录信息
                final SendAuth.Req req = new SendAuth.Req();
                //获取个人信息
                req.scope = "snsapi_userinfo";
                //用于保持请求和回调的状态，授权请求后原样带回给第三方。该参数可用于防止csrf攻击（跨站请求伪造攻击），
                req.state = "wechat_sdk_demo_test";
                // Sends the authorization request with the userinfo scope. The result is not
                // delivered back into this activity by the shown code.
                AppApplication.getWx_api().sendReq(req);
            }
        }
    }


    private void toRegisterActivity() {
        // Opens RegisterActivity without finishing this screen.
        startActivity(RegisterActivity.class);
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so EventBus no longer holds this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



    /**
     * Delivered on the main thread. The onCreate registration is what makes EventBus call this
     * method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginLoginMessageEvent loginLoginMessageEvent) {

    }


    /**
     * 手机号码合法校验
     */
    private boolean checkPhoneNumberIsLegal(String phonenumber) {
        // Blank or whitespace-only input, such as "   ", shows the empty-number hint and returns
        // false before any format check. Callers pass EditText text, which is never null.
        if (phonenumber != null && "".equals(phonenumber.trim())) {

            ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
            tv_login_null_number.setVisibility(View.VISIBLE);
            return false;
        } else {
            ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_null_number.setVisibility(View.GONE);
        }

        // The field accepts either format. An input passing only the email check is still legal,
        // because the two results are ORed.
        boolean isPhoneLegal = PhoneFormatCheckUtils.isPhoneLegal(phonenumber);
        boolean isEmailLegal = PhoneFormatCheckUtils.isEmailLegal(phonenumber);
        boolean isLegal = isPhoneLegal || isEmailLegal;
        if (!isLegal) {

            ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
            tv_login_wrong_number.setVisibility(View.VISIBLE);

        } else {
            ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_number.setVisibility(View.GONE);
        }
        return isLegal;
    }


    /**
     * 验证码合法校验
     */
    private boolean checkVerificationCodeIsLegal(String captchaCode) {

        // An empty code shows the empty-code hint and stops here. A non-empty code then goes to
        // the format check.
        if (StringUtils.isEmpty(captchaCode)) {

            ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
            tv_login_null_captcha.setVisibility(View.VISIBLE);
            return false;
        } else {
            ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_null_captcha.setVisibility(View.GONE);
        }

        // A code that fails isVerificationCode turns the box red and shows the wrong-code label.
        boolean isLegal = PhoneFormatCheckUtils.isVerificationCode(captchaCode);

        if (!isLegal) {

            ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
            tv_login_wrong_captcha.setVisibility(View.VISIBLE);

        } else {
            ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_captcha.setVisibility(View.GONE);
        }
        return isLegal;
    }

    /**
     * 处理 获取验证码按钮
     */
    public void processGetVerificationCodeClick() {
        // The same field is used as the account for both the code request and the login request.
        String phonenumber = et_user_phonenumber.getText().toString();

        if (!checkPhoneNumberIsLegal(phonenumber)) {
            return;
        }

        // The countdown starts before the network call, so the button is locked at once. Both
        // failure callbacks below undo this.
        cdv_get_captcha.start();
        //请求验证码接口并处理.
        EasyHttp.post(this)
                .api(new LoginVerificationCodeApi()
                        .setAccount(phonenumber)
                        .setBuinessType(2)
                ).request(new HttpCallback<LoginVerificationCodeApi.ResponseDataBean>(this) {
            @Override
            public void onSucceed(LoginVerificationCodeApi.ResponseDataBean responseDataBean) {
                super.onSucceed(responseDataBean);
                // An HTTP success can still carry a server error code. In that case the server's
                // message is shown and the countdown reset; on a success code the countdown keeps
                // running.
                if (!BaseApi.isRequestSuccess(responseDataBean.getCode())) {
                    ToastUtils.show(responseDataBean.getMsg());
                    cdv_get_captcha.stop();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Transport failures show a generic network message rather than the exception
                // text.
                ToastUtils.show(getString(R.string.http_network_error));
                cdv_get_captcha.stop();
            }
        });
    }

    /**
     * 处理验证码请求的回调
     */
    public void processsGetVerificationCodeResponse() {
    }


    /**
     * 处理 登陆按钮
     */
    public void processLoginClick() {

        // The phone-or-email text is sent as both account and mobile in the login request.
        String username = et_user_phonenumber.getText().toString();
        String captcha_code = et_captcha.getText().toString();
        // Phone validation comes first, then the code. The agreement check follows both, so field
        // errors show before the consent toast.
        if (!checkPhoneNumberIsLegal(username)) {
            return;
        }
        if (!checkVerificationCodeIsLegal(captcha_code)) {
            return;
        }

        // Unlike the code and WeChat buttons, missing consent here gives a toast instead of
        // opening the dialog.
        if (!cb_user_agreement.isChecked()) {
            ToastUtils.show("请勾选《用户协议》&《隐私政策》");
            return;
        }

        //请求登陆接口并处理.
        EasyHttp.post(this)
                .api(new LoginLoginApi()
                        .setAccount(username)
                        .setCode(captcha_code)
                        .setLoginType(3)
                        .setMobile(username)
                        .setSystemType("REFRESH_TEMPERATURE")
                        .setType(1)
                ).request(new HttpCallback<LoginLoginApi.ResponseDataBean>(this) {
            @Override
            public void onSucceed(LoginLoginApi.ResponseDataBean responseDataBean) {
                // Anything other than RequestServer.REQUEST_SUCCESS falls to the else branch and
                // is shown as a captcha error.
                super.onSucceed(responseDataBean);
                //请求成功.
                if (responseDataBean.getCode() == RequestServer.REQUEST_SUCCESS) {

                    //确认同意隐私协议.
                    MMKVManager.getInstance().setMMKV_AGREE_PRIVACY(true);

                    // getData is read again below for the profile fields. The id is stored as a
                    // long under MMKV_LoginData_UserId.
                    long userId = responseDataBean.getData().getUserId();

                    //--1.保存登陆信息.
                    MMKVManager.getInstance().getmLoginDataMMKV().encode(
                            "MMKV_LoginData_LoginName", username);
                    MMKVManager.getInstance().getmLoginDataMMKV().encode(
                            "MMKV_LoginData_UserId", userId);

                    // The long id becomes a string by concatenation, so 1024 becomes "1024".
                    DbManager.getInstance().resetUserId("" + userId);
                    //--2.1 保存自动登陆,记住密码选项
                    MMKVManager.getInstance().getmLoginDataMMKV().encode(
                            "MMKV_LoginData_IsAutoLogin", cb_autologin.isChecked());
                    // Code login has no password, so the save-password option is always stored as
                    // false on this path.
                    MMKVManager.getInstance().getmLoginDataMMKV().encode(
                            "MMKV_LoginData_IsSavePassword", false);

                    //--3.保存服务器返回的用户的用户信息.
                    LoginLoginApi.ResponseDataBean.DataBean data = responseDataBean.getData();
                    // Profile fields are copied as returned. Later screens read the user's details
                    // from these MMKV entries.
                    MMKVManager.getInstance().setMMKV_CurrentUserData_Photo(data.getPhoto());
                    MMKVManager.getInstance().setMMKV_CurrentUserData_Nickname("" + data.getNickname());
                    MMKVManager.getInstance().setMMKV_CurrentUserData_Sex(data.getSex());
                    MMKVManager.getInstance().setMMKV_CurrentUserData_Birth(data.getBirth());
                    MMKVManager.getInstance().setMMKV_CurrentUserData_Mobile(data.getMobile());
                    MMKVManager.getInstance().setMMKV_CurrentUserData_Email(data.getEmail());
                    MMKVManager.getInstance().setMMKV_CurrentUserData_Province(data.getProvince());
                    MMKVManager.getInstance().setMMKV_CurrentUserData_City(data.getCity());

                    // Tokens are persisted for later sessions here. They are also added as default
                    // request headers below, so later EasyHttp calls carry them without further
                    // setup.
                    MMKVManager.getInstance().setRefreshToken(data.getRefreshToken());
                    MMKVManager.getInstance().setAccessToken(data.getAccessToken());

                    //保存登录服务器地址.
                    MMKVManager.getInstance().setLoginServer(RequestServer.SERVER_HOST);
                    //--4.保存登陆成功的token.
                    EasyConfig.getInstance().addHeader("accessToken", data.getAccessToken());
                    // Both headers are set on the global EasyConfig, so they apply to every later
                    // request, not just those started from this screen.
                    EasyConfig.getInstance().addHeader("refreshToken", data.getRefreshToken());

                    //--5.保存请求头的设备信息.
                    RefreshReqHeaderInfo reqHeaderInfo = new RefreshReqHeaderInfo();
                    // Device information from RefreshReqHeaderInfo.setBaseAPI is sent as one more
                    // default header.
                    EasyConfig.getInstance().addHeader("refreshReqHeaderInfo",
                            reqHeaderInfo.setBaseAPI());

                    //--6.清空界面手机号，验证码信息，停止倒计时（如果还在倒计时的话）
                    et_user_phonenumber.setText("");
                    // Clearing the fields and stopping the countdown leaves the screen empty if it
                    // is reached again before finishing.
                    et_captcha.setText("");
                    if (cdv_get_captcha != null) {
                        cdv_get_captcha.stop();
                    }

                    //--去首页
                    gotoMain();

                    //--关闭登陆页面.
                    try {
                        // The next screen is started first, then this one finishes, so Back does
                        // not return to login. Any exception is reported to Bugly instead of
                        // crashing.
                        finish();
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                    }
                } else {
                    // A rejected login marks the code box red. The server message replaces the
                    // label text only when it is non-empty; otherwise the existing label text
                    // stays.
                    ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
                    if (responseDataBean.getMsg() != null && !"".equals(responseDataBean.getMsg())) {
                        tv_login_wrong_captcha.setText(responseDataBean.getMsg());
                    }
                    tv_login_wrong_captcha.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Network failure shows a toast only. The field styling is left as validation set
                // it.
                ToastUtils.show(getString(R.string.http_network_error));
            }
        });
    }

    private void gotoMain() {
        //首次打开APP，引导用户到各个页面。
        boolean IS_FIRST_TO_USE_APP = MMKVManager.getInstance().getMMKV_First_UseApp();
        // When the first-use flag is false, the user goes to PreUseTipActivity and the guidance
        // flags below are not read.
        if (IS_FIRST_TO_USE_APP == false) {
            startActivity(PreUseTipActivity.class);
            return;
        }
        //用户完成过引导,再打开APP的情况：
        //1.产品配置引导页完成
        boolean isProductOverviewFinished = MMKVManager.getInstance().getGuidanceManualDataProductOverviewPassed();
        //2.APP配置引导页完成
        boolean isAppSettingFinished = MMKVManager.getInstance().getGuidanceManualDataAppSettingPassed();
        //3.产品准备使用完成
        boolean isProductReadyUseFinished = MMKVManager.getInstance().getGuidanceManualDataProductReadyUsePassed();
        // The main screen opens only when all three guidance flags are true. If any one is false,
        // PreUseTipActivity opens instead.
        if (isProductOverviewFinished && isAppSettingFinished && isProductReadyUseFinished) {
            startActivity(TemperatureMainActivity.class);
        } else {
            //提醒用户需要完成引导.
            startActivity(PreUseTipActivity.class);
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both down and up events of the Back key are consumed, so Back never leaves this screen.
        // Other keys pass to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 监听到返回按钮点击事件
            return true;// 然后不再处理该事件
        }
        return super.dispatchKeyEvent(event);
    }

    //=================程序的生命周期.
    @Override
    protected void onPause() {
        // The auto-login choice is saved to the application object so onResume can restore it.
        // Stored consent is re-applied to the agreement box.
        super.onPause();
        //登录页“自动登录”状态保存.
        AppApplication.getAppApplication().setCheckedAutoLogin(cb_autologin.isChecked());
        if (MMKVManager.getInstance().getMMKV_AGREE_PRIVACY()) {
            cb_user_agreement.setChecked(true);
            AppApplication.getAppApplication().setCheckedUserAgreement(cb_user_agreement.isChecked());
        }
    }

    /**
     * A new dialog is built on every call, and onResume calls this each time consent is not
     * stored.
     */
    private void popRequestPrivacyAuthorDialog() {
        PromptRequestPrivacyAuthorDialog dialog = new PromptRequestPrivacyAuthorDialog(LoginActivity.this);
        dialog.setConfirmOnclickListener(null, new PromptRequestPrivacyAuthorDialog.onConfirmOnclickListener() {
            @Override
            public void onConfirmClick() {
                try {
                    // SDK setup errors are swallowed, so dismiss still runs after a failure.
                    AppApplication.getAppApplication().initExtendSdk(AppApplication.getApplication());
                } catch (Exception e) {
                }

                dialog.dismiss();
            }
        });
        dialog.setCancelOnclickListener(null, new PromptRequestPrivacyAuthorDialog.onCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                // Declining the prompt ends the whole process with exit status 0, not just this
                // screen.
                System.exit(0);
            }
        });
        dialog.show();
    }

}
