/*
 * Drives a password reset screen: the user enters an account (phone number or email), requests a
 * verification code, and types a new password twice. Clicks go through onClick, and each check
 * helper validates one field, switches that field's box between the normal and error backgrounds,
 * toggles its hint views, and returns false so the flow stops at the first failure. A valid submit
 * first posts an account-existence query, then a reset request built from the current field text.
 * A successful reset resets stored login data, opens the login screen and closes this one. All
 * state lives in the view fields bound by initView.
 */
package com.solderia.rebox.module.login.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.ui.widget.CountdownView;
import com.solderia.rebox.common.utils.MD5Utils;
import com.solderia.rebox.util.PhoneFormatCheckUtils;
import com.solderia.rebox.common.utils.StringUtils;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.login.http.api.LoginAccountExistApi;
import com.solderia.rebox.module.login.http.api.LoginResetPwdApi;
import com.solderia.rebox.module.login.http.api.LoginVerificationCodeApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;

public class RetrievePasswordActivity extends AppActivity {
    /**
     * Views bound in initView. Each input sits in a container whose background switches between
     * the normal and error drawables, with hint TextViews for the empty and wrong cases below it.
     */
    private ImageView iv_back;
    private EditText et_user_phonenumber;
    private EditText et_captcha;
    private EditText et_user_password;
    private EditText et_user_password_again;
    private CountdownView cdv_get_captcha;
    private Button btn_commit;
    private LinearLayout ll_phone_inputbox;
    private RelativeLayout ll_captcha_inputbox;
    private TextView tv_login_wrong_number;
    private TextView tv_login_null_number;
    private TextView tv_login_null_captcha;
    private TextView tv_login_wrong_captcha;
    private TextView tv_login_captcha_timeout;
    private LinearLayout ll_password_inputbox;
    private LinearLayout ll_repassword_inputbox;
    private TextView tv_login_wrong_password;
    private TextView tv_login_wrong_repassword;
    private TextView tv_login_wrong_password_inconsistent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_retrieve_password_activity;
    }

    @Override
    protected void initView() {
        // Every view field is assigned here. onClick and the check helpers use these fields
        // without null checks, so this must run before any click is handled.
        iv_back = findViewById(R.id.iv_back);
        et_user_phonenumber = findViewById(R.id.et_user_phonenumber);
        et_captcha = findViewById(R.id.et_captcha);
        et_user_password = findViewById(R.id.et_user_password);
        et_user_password_again = findViewById(R.id.et_user_password_again);
        cdv_get_captcha = findViewById(R.id.cdv_get_captcha);
        btn_commit = findViewById(R.id.btn_commit);

        ll_phone_inputbox = findViewById(R.id.ll_phone_inputbox);
        ll_captcha_inputbox = findViewById(R.id.ll_captcha_inputbox);
        tv_login_wrong_number = findViewById(R.id.tv_login_wrong_number);
        tv_login_null_number = findViewById(R.id.tv_login_null_number);
        tv_login_null_captcha = findViewById(R.id.tv_login_null_captcha);
        tv_login_wrong_captcha = findViewById(R.id.tv_login_wrong_captcha);
        tv_login_captcha_timeout = findViewById(R.id.tv_login_captcha_timeout);
        ll_password_inputbox = findViewById(R.id.ll_password_inputbox);
        ll_repassword_inputbox = findViewById(R.id.ll_repassword_inputbox);
        tv_login_wrong_password = findViewById(R.id.tv_login_wrong_password);
        tv_login_wrong_repassword = findViewById(R.id.tv_login_wrong_repassword);
        tv_login_wrong_password_inconsistent = findViewById(R.id.tv_login_wrong_password_inconsistent);

        // Only these three views get the click listener, and onClick branches on their ids.
        setOnClickListener(iv_back, cdv_get_captcha, btn_commit);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();



    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: back closes the screen, the countdown view requests a code, and
        // the commit button runs the full reset flow.
        if(v.getId() == R.id.iv_back)
        {
            finish();
        }
        else if(v.getId() == R.id.cdv_get_captcha)
        {
            //隐藏提示
            ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_number.setVisibility(View.GONE);
            tv_login_null_number.setVisibility(View.GONE);
            ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_captcha.setVisibility(View.GONE);
            tv_login_null_captcha.setVisibility(View.GONE);

            // A code request validates only the account field. An empty or malformed entry shows
            // its hint and nothing is sent.
            String phoneNumber = et_user_phonenumber.getText().toString();
            if(!checkPhoneNumberIsLegal(phoneNumber))
            {
                return;
            }
            // The countdown starts before the request is sent, so it runs even if the request
            // later fails or the server rejects it.
            cdv_get_captcha.start();

            //获取验证码网络请求
            EasyHttp.post(this)
                    .api(new LoginVerificationCodeApi()
                            .setAccount(phoneNumber)
                            .setBuinessType(3)
                    )
                    .request(new HttpCallback<LoginVerificationCodeApi.ResponseDataBean>(this) {
                        @Override
                        public void onSucceed(LoginVerificationCodeApi.ResponseDataBean result) {
                            super.onSucceed(result);
                            // A reply that arrives with a non-success code shows the server
                            // message as a long toast. onFail covers transport errors with a
                            // generic network string instead.
                            if(RequestServer.REQUEST_SUCCESS != result.getCode())
                            {
                                ToastUtil.makeLongToast("" + result.getMsg());
                            }
                        }
                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            ToastUtils.show(getString(R.string.http_network_error));
                        }
                    });

        }
        else if(v.getId() == R.id.btn_commit)
        {
            //隐藏提示
            ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_number.setVisibility(View.GONE);
            tv_login_null_number.setVisibility(View.GONE);
            ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_captcha.setVisibility(View.GONE);
            tv_login_null_captcha.setVisibility(View.GONE);
            ll_password_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_password.setVisibility(View.GONE);
            ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_repassword.setVisibility(View.GONE);
            ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_repassword.setVisibility(View.GONE);
            tv_login_wrong_password_inconsistent.setVisibility(View.GONE);

            // Checks run in field order and return at the first failure, so only the first failing
            // field shows its hint and later fields are not examined.
            String phoneNumber = et_user_phonenumber.getText().toString();
            if(!checkPhoneNumberIsLegal(phoneNumber))
            {
                return;
            }
            String verificationCode = et_captcha.getText().toString();
            if(!checkVerificationCodeIsLegal(verificationCode))
            {
                return;
            }
            String password = et_user_password.getText().toString();
            if(!checkPasswordIsLegal(password))
            {
                return;
            }
            String rePassword = et_user_password_again.getText().toString();
            if(!checkRePasswordIsLegal(rePassword))
            {
                return;
            }
            // Both entries already passed their own checks, so this compares the exact text,
            // spaces included. For example, "abc123" and "abc123 " differ here and mark both
            // password boxes.
            if(!password.equals(rePassword))
            {
                ll_password_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
                ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
                tv_login_wrong_password_inconsistent.setVisibility(View.VISIBLE);
                return;
            }
            ll_password_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_password_inconsistent.setVisibility(View.GONE);
            String passwordMD5 = MD5Utils.stringToMD5(password);
            String passwordAgainMD5 = MD5Utils.stringToMD5(rePassword);

            // The existence query comes before any reset. Its callback passes the result to
            // processAccountExistResponse, which decides whether to continue.
            EasyHttp.post(this)
                    .api(new LoginAccountExistApi()
                            .setAccount(phoneNumber)
                            .setType(1)
                            .setSystemType("REFRESH_TEMPERATURE")
                    )
                    .request(new HttpCallback<LoginAccountExistApi.ResponseDataBean>(this) {
                        @Override
                        public void onSucceed(LoginAccountExistApi.ResponseDataBean result) {
                            super.onSucceed(result);
                            processAccountExistResponse(result);
                        }
                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            ToastUtils.show(getString(R.string.http_network_error));
                        }
                    });
        }
    }

    private boolean checkPhoneNumberIsLegal(String phoneNumber)
    {
        // A whitespace-only entry such as "   " trims to empty and is reported as missing. A null
        // argument skips this branch and goes straight to the format check.
        if(phoneNumber != null && "".equals(phoneNumber.trim()))
        {
            ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
            tv_login_null_number.setVisibility(View.VISIBLE);
            return false;
        }
        else
        {
            ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_null_number.setVisibility(View.GONE);
        }
        // The account passes if it is either a valid phone number or a valid email address, as
        // judged by PhoneFormatCheckUtils.
        boolean isLegal = PhoneFormatCheckUtils.isPhoneLegal(phoneNumber) || PhoneFormatCheckUtils.isEmailLegal(phoneNumber);
        if(!isLegal)
        {
            ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
            tv_login_wrong_number.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_number.setVisibility(View.GONE);
        }
        return isLegal;
    }

    private boolean checkVerificationCodeIsLegal(String verificationCode)
    {
        if(verificationCode != null && "".equals(verificationCode.trim()))
        {
            ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
            tv_login_null_captcha.setVisibility(View.VISIBLE);
            return false;
        }
        else
        {
            ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
            tv_login_null_captcha.setVisibility(View.GONE);
        }
        // The code's format is judged by PhoneFormatCheckUtils.isVerificationCode. A failure shows
        // the wrong-code hint rather than the missing-code hint.
        boolean isLegal = PhoneFormatCheckUtils.isVerificationCode(verificationCode);
        if(!isLegal)
        {
            ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
            tv_login_wrong_captcha.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_captcha.setVisibility(View.GONE);
        }
        return isLegal;
    }

    private boolean checkPasswordIsLegal(String password)
    {
        // Any exception in the block is swallowed, and the method returns isLegal as it stood.
        // That value is false if isPassword itself threw.
        boolean isLegal = false;
        try {
            isLegal = PhoneFormatCheckUtils.isPassword(password);
            if (!isLegal) {
                ll_password_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
                tv_login_wrong_password.setVisibility(View.VISIBLE);
                // A false isPassword result is reported with the text saying the new or confirm
                // password cannot be empty. This overwrites whatever text the hint held before.
                tv_login_wrong_password.setText("新密码|确认密码不能为空");
                return isLegal;
            } else {
                ll_password_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
                tv_login_wrong_password.setVisibility(View.GONE);
            }

            // Length is measured after trimming, so " abc12 " becomes "abc12", which is 5
            // characters and is rejected with the text saying it cannot be fewer than 6
            // characters.
            if (isLegal && (password != null && password.trim().length() < 6)) {
                ll_password_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
                tv_login_wrong_password.setVisibility(View.VISIBLE);
                tv_login_wrong_password.setText("不能少于6个字符");
                return false;
            } else {
                ll_password_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
                tv_login_wrong_password.setVisibility(View.GONE);
            }
        }catch (Exception e){}
        return isLegal;
    }

    private boolean checkRePasswordIsLegal(String rePassword)
    {
        // An empty confirmation shows its hint with whatever text the hint currently holds,
        // because no text is set in this branch.
        if(StringUtils.isEmpty(rePassword))
        {
            ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
            tv_login_wrong_repassword.setVisibility(View.VISIBLE);
            return false;
        }
        else
        {
            ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_repassword.setVisibility(View.GONE);
        }
        // The confirmation follows the same two-step rule as the new password: isPassword first,
        // then at least 6 characters after trimming.
        boolean isLegal = PhoneFormatCheckUtils.isPassword(rePassword);
        if(!isLegal)
        {
            ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
            tv_login_wrong_repassword.setVisibility(View.VISIBLE);
            tv_login_wrong_repassword.setText("新密码|确认密码不能为空");
            return isLegal;
        }
        else
        {
            ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
            tv_login_wrong_repassword.setVisibility(View.GONE);
        }

        if(isLegal && (rePassword != null && rePassword.trim().length() < 6))
        {
            ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
            tv_login_wrong_repassword.setVisibility(View.VISIBLE);
            tv_login_wrong_repassword.setText("不能少于6个字符");
            return false;
        }
        else
        {
            ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
            tv_login_wrong_repassword.setVisibility(View.GONE);
        }

        return isLegal;
    }

    private void processAccountExistResponse(LoginAccountExistApi.ResponseDataBean responseBean)
    {
        if (responseBean.getCode() == RequestServer.REQUEST_SUCCESS) {
            // A success reply with a true data flag proceeds to the reset request. A false flag
            // means the account is unknown, so the user is told to register instead.
            if(responseBean.isData())
            {
                sendResetPwdRequest();
            }
            else
            {
                ToastUtils.show("用户不存在，请进行注册");
            }

        } else {
            sendResetPwdRequest();
        }
    }

    private void sendResetPwdRequest()
    {
        // Field values are read again at send time rather than passed in from onClick. Text edited
        // while the existence query was pending is what gets sent, and it is not validated again.
        String phoneNumber = et_user_phonenumber.getText().toString();
        String verificationCode = et_captcha.getText().toString();
        String password = et_user_password.getText().toString();
        String passwordAgain = et_user_password_again.getText().toString();
        String passwordMD5 = MD5Utils.stringToMD5(password);
        String passwordAgainMD5 = MD5Utils.stringToMD5(passwordAgain);

        // The request carries the account, both password entries and the code. The reply goes to
        // processResetPwdResponse, and transport failures show the network error toast.
        EasyHttp.post(this)
                .api(new LoginResetPwdApi()
                        .setAccount(phoneNumber)
                        .setAgainPwd(passwordAgain)
                        .setPassword(password)
                        .setCode(verificationCode)
                        .setType(1)
                        .setSystemType("REFRESH_TEMPERATURE")
                )
                .request(new HttpCallback<LoginResetPwdApi.ResponseDataBean>(this) {

                    @Override
                    public void onSucceed(LoginResetPwdApi.ResponseDataBean result) {
                        super.onSucceed(result);
                        processResetPwdResponse(result);
                    }
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtils.show(getString(R.string.http_network_error));
                    }
                });
    }

    private void processResetPwdResponse(LoginResetPwdApi.ResponseDataBean result)
    {
        // On success the login screen is started, the stored user id is set to 0, and the
        // auto-login and saved-password flags are set to false before this screen finishes.
        if (RequestServer.REQUEST_SUCCESS == result.getCode()) {
            startActivity(LoginActivity.class);
            ToastUtils.show("密码修改成功");
            String phoneNumber = et_user_phonenumber.getText().toString();
            MMKVManager.getInstance().getmLoginDataMMKV().encode("MMKV_LoginData_LoginName", phoneNumber);
            MMKVManager.getInstance().getmLoginDataMMKV().encode("MMKV_LoginData_LoginName", "");
            MMKVManager.getInstance().getmLoginDataMMKV().encode("MMKV_LoginData_UserId", 0l);
            MMKVManager.getInstance().getmLoginDataMMKV().encode("MMKV_LoginData_IsAutoLogin", false);
            MMKVManager.getInstance().getmLoginDataMMKV().encode("MMKV_LoginData_IsSavePassword", false);
            finish();
        } else {
            // Any non-success reply is shown on the captcha field. The server message replaces the
            // hint text only when it is non-empty; otherwise the hint keeps its layout text or an
            // earlier message.
            ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
            if(result.getMsg() != null && !"".equals(result.getMsg()))
            {
                tv_login_wrong_captcha.setText(result.getMsg());
            }
            tv_login_wrong_captcha.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties all four inputs. Hint views and box backgrounds are left as they are.
     */
    private void clearInputData()
    {
        et_user_phonenumber.setText("");
        et_captcha.setText("");
        et_user_password.setText("");
        et_user_password_again.setText("");
    }



}
