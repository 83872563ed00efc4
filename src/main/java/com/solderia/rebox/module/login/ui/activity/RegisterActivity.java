/*
 * Registers a new account from a form of account (phone number or email), verification code,
 * password and repeated password, and offers WeChat, user-ID and phone login as other routes.
 * Clicks go through onClick, which clears the field error states, runs the check* validators in
 * order and stops at the first failure. A verification-code request starts the countdown, and
 * registration makes two chained requests. The first asks whether the account already exists; only
 * a success code with a false answer leads to the LoginAddApi request. A successful registration
 * shows a dialog, then leaves for LoginActivity either three seconds later or when OK is tapped,
 * whichever comes first.
 */
package com.solderia.rebox.module.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.login.activity.WebShowActivity;
import com.solderia.rebox.login.activity.UserIdLoginActivity;
import com.solderia.rebox.common.ui.widget.CountdownView;
import com.solderia.rebox.common.utils.MD5Utils;
import com.solderia.rebox.util.PhoneFormatCheckUtils;
import com.solderia.rebox.common.utils.StringUtils;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.login.http.api.LoginAccountExistApi;
import com.solderia.rebox.module.login.http.api.LoginAddApi;
import com.solderia.rebox.module.login.http.api.LoginVerificationCodeApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class RegisterActivity extends AppActivity {
  private EditText et_user_phonenumber;
  private EditText et_captcha;
  private EditText et_user_password;
  private EditText et_user_password_again;
  private ImageView iv_back, iv_login_phonenumber, iv_login_wechat;
  /**
   * btn_register starts the validation and request chain; btn_commit only opens the user-ID login
   * screen.
   */
  private Button btn_register, btn_commit;//确认注册按钮
  private CountdownView cdv_get_captcha;

  private LinearLayout ll_phone_inputbox;
  private RelativeLayout ll_captcha_inputbox;
  private LinearLayout ll_password_inputbox;
  private LinearLayout ll_repassword_inputbox;
  private TextView tv_login_wrong_number, tv_login_null_number;
  private TextView tv_login_wrong_captcha, tv_login_null_captcha;
  private TextView tv_login_captcha_timeout;
  private TextView tv_login_wrong_password;
  private TextView tv_login_wrong_repassword;
  private TextView tv_login_wrong_password_inconsistent;

  private CheckBox cb_autologin, cb_user_agreement;
  private RelativeLayout rl_autologin, rl_user_agreement;
  private TextView tvUserAgreement;//用户协议
  private TextView tvUserPrivacyPolicy;//隐私政策

  /**
   * Stays null until a registration succeeds, which is why clearInputData null-checks it;
   * sendLoginRequest runs only from this dialog's OK button, so it can dismiss it without a check.
   */
  private BaseDialog.Builder registerSuccessDialog;//注册成功对话框
  /**
   * Shared by the three-second navigation timer and the dialog's OK button, so either path can
   * cancel the other's pending work.
   */
  Handler handler = new Handler();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  protected int getLayoutId() {
    return R.layout.login_register_activity;
  }

  @Override
  protected void initView() {
    iv_back = findViewById(R.id.iv_back);
    et_user_phonenumber = findViewById(R.id.et_user_phonenumber);
    et_captcha = findViewById(R.id.et_captcha);
    et_user_password = findViewById(R.id.et_user_password);
    et_user_password_again = findViewById(R.id.et_user_password_again);
    cdv_get_captcha = findViewById(R.id.cdv_get_captcha);
    btn_register = findViewById(R.id.btn_register);
    btn_commit = findViewById(R.id.btn_commit);
    iv_login_wechat = findViewById(R.id.iv_login_wechat);
    iv_login_phonenumber = findViewById(R.id.iv_login_phonenumber);

    ll_phone_inputbox = findViewById(R.id.ll_phone_inputbox);
    ll_captcha_inputbox = findViewById(R.id.ll_captcha_inputbox);
    tv_login_wrong_number = findViewById(R.id.tv_login_wrong_number);
    tv_login_null_number = findViewById(R.id.tv_login_null_number);
    tv_login_wrong_captcha = findViewById(R.id.tv_login_wrong_captcha);
    tv_login_null_captcha = findViewById(R.id.tv_login_null_captcha);
    tv_login_captcha_timeout = findViewById(R.id.tv_login_captcha_timeout);
    ll_password_inputbox = findViewById(R.id.ll_password_inputbox);
    ll_repassword_inputbox = findViewById(R.id.ll_repassword_inputbox);
    tv_login_wrong_password = findViewById(R.id.tv_login_wrong_password);
    tv_login_wrong_repassword = findViewById(R.id.tv_login_wrong_repassword);
    tv_login_wrong_password_inconsistent = findViewById(R.id.tv_login_wrong_password_inconsistent);

    cb_autologin = findViewById(R.id.cb_autologin);
    // Auto-login stays enabled, but its state is normally changed through the rl_autologin row,
    // which toggles it in onClick.
    cb_autologin.setEnabled(true);
    cb_user_agreement = findViewById(R.id.cb_user_agreement);
    // Disabled, so taps on the box itself do nothing; it changes only through the
    // rl_user_agreement row toggle, clearInputData and onResume.
    cb_user_agreement.setEnabled(false);
    rl_autologin = findViewById(R.id.rl_autologin);
    rl_user_agreement = findViewById(R.id.rl_user_agreement);
    tvUserAgreement = findViewById(R.id.tv_user_agreement);
    tvUserPrivacyPolicy = findViewById(R.id.tv_user_privacy_policy);

    // Every view passed here routes its clicks to onClick, which dispatches on the view id.
    setOnClickListener(iv_back, cdv_get_captcha, btn_register, btn_commit, iv_login_wechat, iv_login_phonenumber, rl_autologin, rl_user_agreement, tvUserAgreement, tvUserPrivacyPolicy);
  }

  @Override
  protected void initData() {

  }

  private boolean checkPhoneNumberIsLegal(String phonenumber) {
    if (StringUtils.isEmpty(phonenumber)) {
      ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
      tv_login_null_number.setVisibility(View.VISIBLE);
      return false;
    } else {
      ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
      tv_login_null_number.setVisibility(View.GONE);
    }
    boolean isPhoneLegal = PhoneFormatCheckUtils.isPhoneLegal(phonenumber);
    boolean isEmailLegal = PhoneFormatCheckUtils.isEmailLegal(phonenumber);
    // Either format is enough; the result is false only when both checks reject the value.
    isPhoneLegal = isPhoneLegal || isEmailLegal ? true : false;
    if (!isPhoneLegal) {
      ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
      tv_login_wrong_number.setVisibility(View.VISIBLE);
    } else {
      ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
      tv_login_wrong_number.setVisibility(View.GONE);
    }
    return isPhoneLegal;
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    // The row toggles the checkbox, so the whole row acts as a tap target for it.
    if (id == R.id.rl_autologin) {
      if (cb_autologin.isChecked()) {
        cb_autologin.setChecked(false);
      } else {
        cb_autologin.setChecked(true);
      }
    } else if (id == R.id.rl_user_agreement) {
      if (cb_user_agreement.isChecked()) {
        cb_user_agreement.setChecked(false);
      } else {
        cb_user_agreement.setChecked(true);
      }
    } else if (id == R.id.cdv_get_captcha) {
      //输入是否合法、同意协议
      String phonenumber = et_user_phonenumber.getText().toString();
      // Clears any earlier phone and captcha error marks, so a second tap shows only the errors
      // that still apply.
      ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
      tv_login_null_number.setVisibility(View.GONE);
      tv_login_wrong_number.setVisibility(View.GONE);

      ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
      tv_login_null_captcha.setVisibility(View.GONE);
      tv_login_wrong_captcha.setVisibility(View.GONE);

      if (!checkPhoneNumberIsLegal(phonenumber)) return;
      // Checked after the phone, so a bad number shows its field error before the agreement toast
      // appears.
      if (!cb_user_agreement.isChecked()) {
        ToastUtils.show("请勾选《用户协议》&《隐私政策》");
        return;
      }
      // The countdown starts before the request goes out, so it keeps running even if the request
      // fails or the server rejects it.
      cdv_get_captcha.start();
      //获取验证码（注册的业务）
      EasyHttp.post(this)
          .api(new LoginVerificationCodeApi().setAccount(phonenumber).setBuinessType(1))
          .request(new HttpCallback<LoginVerificationCodeApi.ResponseDataBean>(this) {

            @Override
            public void onSucceed(LoginVerificationCodeApi.ResponseDataBean responseDataBean) {
              super.onSucceed(responseDataBean);
              // A transport-level success can still carry a business failure code; only then is
              // the server's message shown. A success code shows nothing.
              if (RequestServer.REQUEST_SUCCESS != responseDataBean.getCode()) {
                //不成功则Toast提示
                ToastUtil.makeLongToast(responseDataBean.getMsg() + "");
              }
            }

            @Override
            public void onFail(Exception e) {
              super.onFail(e);
              // Network or parsing failures show the generic network error string instead of a
              // server message.
              ToastUtils.show(getString(R.string.http_network_error));
            }
          });
    } else if (id == R.id.btn_register) {//注册
      // Resets every field's border and hint before validating, so errors left from an earlier
      // attempt never linger.
      ll_phone_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
      tv_login_null_number.setVisibility(View.GONE);
      tv_login_wrong_number.setVisibility(View.GONE);
      ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
      tv_login_null_captcha.setVisibility(View.GONE);
      tv_login_wrong_captcha.setVisibility(View.GONE);

      ll_password_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
      tv_login_wrong_password.setVisibility(View.GONE);
      ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
      tv_login_wrong_repassword.setVisibility(View.GONE);
      tv_login_wrong_password_inconsistent.setVisibility(View.GONE);
      //输入是否合法
      String phonenumber = et_user_phonenumber.getText().toString();
      // Checks run in field order and return at the first failure. Fields after it keep the
      // cleared state set above, so only one field shows an error at a time.
      if (!checkPhoneNumberIsLegal(phonenumber)) return;
      //判断验证码是否合法
      String verification_code = et_captcha.getText().toString();
      if (!checkVerificationCodeIsLegal(verification_code)) return;
      //判断密码是否合法
      String userPassword = et_user_password.getText().toString();
      if (!checkPasswordIsLegal(userPassword)) return;
      String userPasswordAgain = et_user_password_again.getText().toString();
      if (!checkRePasswordIsLegal(userPasswordAgain)) return;
      // Compared only after both values pass their own rules. For example, "abc123" and "abc124"
      // each pass but differ, so both boxes turn red and the inconsistency hint appears.
      if (!userPassword.equals(userPasswordAgain)) {
        ll_password_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
        ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
        tv_login_wrong_password_inconsistent.setVisibility(View.VISIBLE);
        return;
      } else {
        ll_password_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
        ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
        tv_login_wrong_password_inconsistent.setVisibility(View.GONE);
      }
      //判断是否同意协议
      if (!cb_user_agreement.isChecked()) {
        ToastUtils.show("请勾选《用户协议》&《隐私政策》");
        return;
      }
      //MD5结果未被使用，请求中提交的是原始密码
      MD5Utils.stringToMD5(userPassword);
      MD5Utils.stringToMD5(userPasswordAgain);

      //请求服务器查询账号是否已被注册
      EasyHttp.post(this)
          .api(new LoginAccountExistApi()
              .setAccount(phonenumber)
              .setType(1)
              .setSystemType("REFRESH_TEMPERATURE"))
          .request(new HttpCallback<LoginAccountExistApi.ResponseDataBean>(this) {

            @Override
            public void onSucceed(LoginAccountExistApi.ResponseDataBean responseBean) {
              super.onSucceed(responseBean);
              // A response that arrives marks both the existence check and any registration
              // request that follows; the user can click again while it is pending.
              processAccountExistResponse(responseBean);
            }

            @Override
            public void onFail(Exception e) {
              super.onFail(e);
              ToastUtils.show(getString(R.string.http_network_error));
            }
          });
    } else if (id == R.id.iv_back) {//返回
      finish();
    } else if (id == R.id.btn_commit) {//用户ID登录
      // Opens the user-ID login screen without closing this one.
      startActivity(UserIdLoginActivity.class);
    } else if (id == R.id.iv_login_wechat) {//微信登录
      // WeChat registration also requires the agreement box; without it only a toast appears.
      if (!cb_user_agreement.isChecked()) {
        ToastUtils.show("请勾选《用户协议》&《隐私政策》");
      } else {
        toWechatRegister();
      }
    } else if (id == R.id.iv_login_phonenumber) {//手机登录
      startActivity(LoginActivity.class);
    } else if (id == R.id.tv_user_agreement) {//用户协议
      Intent intent = new Intent(this, WebShowActivity.class);
      // The page language comes from the current_lang string resource. An "en" value in any letter
      // case picks the English page, and every other value picks the default page.
      if (StringUtils.getStringFromResource(R.string.current_lang).equalsIgnoreCase("en")) {
        intent.putExtra("WEB_SHOW_URL", "http://www.vendor.example/FAQ/Protocol-user-agreement-en.html");
      } else {
        intent.putExtra("WEB_SHOW_URL", "http://www.vendor.example/FAQ/Protocol-user-agreement.html");
      }
      // The title extra is a fixed Chinese string whatever the language chosen above.
      intent.putExtra("TAG_TITLE_NAME", "用户协议");
      startActivity(intent);
    } else if (id == R.id.tv_user_privacy_policy) {//隐私政策
      Intent intent = new Intent(this, WebShowActivity.class);
      if (StringUtils.getStringFromResource(R.string.current_lang).equalsIgnoreCase("en")) {
        intent.putExtra("WEB_SHOW_URL", "http://www.vendor.example/FAQ/Protocol-privacy-en.html");
      } else {
        intent.putExtra("WEB_SHOW_URL", "http://www.vendor.example/FAQ/Protocol-privacy.html");
      }
      intent.putExtra("TAG_TITLE_NAME", "隐私政策");
      startActivity(intent);
    }
  }

  /**
   * Mirrors the phone check. Empty input shows the null hint and returns false; otherwise
   * PhoneFormatCheckUtils.isVerificationCode decides, and the box border and wrong-captcha hint
   * follow that result.
   */
  private boolean checkVerificationCodeIsLegal(String verification_code) {
    if (StringUtils.isEmpty(verification_code)) {
      ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
      tv_login_null_captcha.setVisibility(View.VISIBLE);
      return false;
    } else {
      ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
      tv_login_null_captcha.setVisibility(View.GONE);
    }
    boolean isCodeLegal = PhoneFormatCheckUtils.isVerificationCode(verification_code);
    if (!isCodeLegal) {
      ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
      tv_login_wrong_captcha.setVisibility(View.VISIBLE);
    } else {
      ll_captcha_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
      tv_login_wrong_captcha.setVisibility(View.GONE);
    }
    return isCodeLegal;
  }

  /**
   * Two stages share one hint view whose text changes with the cause. Rejection by isPassword sets
   * the first message and returns false. A value that passes but has fewer than 6 characters after
   * trimming sets the length message.
   */
  private boolean checkPasswordIsLegal(String userPassword) {
    boolean isPasswdLegal = false;
    try {
      isPasswdLegal = PhoneFormatCheckUtils.isPassword(userPassword);
      if (!isPasswdLegal) {
        ll_password_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
        tv_login_wrong_password.setVisibility(View.VISIBLE);
        tv_login_wrong_password.setText("密码不能为空");
        return isPasswdLegal;
      } else {
        ll_password_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
        tv_login_wrong_password.setVisibility(View.GONE);
      }
      // Length is measured after trim, so "  abc  " counts as 3 characters and fails even though
      // its raw length is 7.
      if (isPasswdLegal && (userPassword != null && userPassword.trim().length() < 6)) {
        ll_password_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
        tv_login_wrong_password.setVisibility(View.VISIBLE);
        tv_login_wrong_password.setText("不能少于6个字符");
        isPasswdLegal = false;
      } else {
        ll_password_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
        tv_login_wrong_password.setVisibility(View.GONE);
      }
    } catch (Exception e) {
    }
    // If anything in the try block throws, the flag keeps whatever value it held at that point.
    return isPasswdLegal;
  }

  /**
   * Checks the repeated password in three stages: empty, then the isPassword rule, then a trimmed
   * length of at least 6. Only the empty and length stages set the hint text; an isPassword
   * rejection shows the hint with whatever text it last had.
   */
  private boolean checkRePasswordIsLegal(String userRePasswordAgain) {
    boolean isPasswdLegal = false;
    //如果密码为空
    if (StringUtils.isEmpty(userRePasswordAgain)) {
      ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
      tv_login_wrong_repassword.setVisibility(View.VISIBLE);
      tv_login_wrong_repassword.setText("密码不能为空");
      return isPasswdLegal;
    } else {
      ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
      tv_login_wrong_repassword.setVisibility(View.GONE);
    }
    isPasswdLegal = PhoneFormatCheckUtils.isPassword(userRePasswordAgain);
    if (!isPasswdLegal) {
      ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
      tv_login_wrong_repassword.setVisibility(View.VISIBLE);
      return isPasswdLegal;
    } else {
      ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
      tv_login_wrong_repassword.setVisibility(View.GONE);
    }

    // Same trimmed-length rule as the first password field, so both fields accept and reject the
    // same lengths.
    if (isPasswdLegal && (userRePasswordAgain != null && userRePasswordAgain.trim().length() < 6)) {//当密码合法但是位数小于6位
      ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
      tv_login_wrong_repassword.setVisibility(View.VISIBLE);
      tv_login_wrong_repassword.setText("不能少于6个字符");
      isPasswdLegal = false;
    } else {
      ll_repassword_inputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
      tv_login_wrong_repassword.setVisibility(View.GONE);
    }
    return isPasswdLegal;
  }

  //微信注册
  private void toWechatRegister(){
    //跳转微信开启微信账号注册流程
    toWechatRegisterSuccessActivity();
  }

  /**
   * Does nothing when the WeChat API object is null. With WeChat missing it shows a toast;
   * otherwise it sends an authorization request to the WeChat app.
   */
  private void toWechatRegisterSuccessActivity(){
    //判断微信是否安装
    if (null != AppApplication.getWx_api())
    {
      if (!AppApplication.getWx_api().isWXAppInstalled())
      {
        ToastUtil.makeShortToast("您的设备未安装微信客户端");
      }
      else
      {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for user-info authorization, not just a silent login scope.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        AppApplication.getWx_api().sendReq(req);
      }
    }
  }

  /**
   * A success code with isData() true means the account is already registered; only a success code
   * with false moves on to registration. Any other code shows the server message.
   */
  private void processAccountExistResponse(LoginAccountExistApi.ResponseDataBean responseDataBean) {
    if (responseDataBean.getCode() == RequestServer.REQUEST_SUCCESS) {
      if (responseDataBean.isData()) {
        ToastUtils.show("账号已被注册！");
      } else {
        sendRegisterRequest();
      }
    } else {
      ToastUtils.show(responseDataBean.getMsg() + "");
    }
  }

  /**
   * Reads the fields again rather than reusing the values checked in onClick, so edits made while
   * the existence query was in flight are what get submitted.
   */
  private void sendRegisterRequest() {
    String phonenumber = et_user_phonenumber.getText().toString();
    String verification_code = et_captcha.getText().toString();
    String userPassword = et_user_password.getText().toString();
    String userRePassword = et_user_password_again.getText().toString();
    //MD5结果未被使用，请求中提交的是原始密码
    MD5Utils.stringToMD5(userPassword);
    MD5Utils.stringToMD5(userRePassword);

    //请求服务器注册
    EasyHttp.post(this)
        .api(new LoginAddApi()
            .setVerificationCode(verification_code)
            .setPassword(userPassword)
            .setAgainPwd(userRePassword)
            .setAccount(phonenumber)
            .setType(1)
            .setSystemType("REFRESH_TEMPERATURE"))
        .request(new HttpCallback<LoginAddApi.ResponseDataBean>(this) {

          @Override
          public void onSucceed(LoginAddApi.ResponseDataBean responseBean) {
            super.onSucceed(responseBean);
            // The response is handed to processRegisterResponse, which decides between the success
            // dialog and the error toast.
            processRegisterResponse(responseBean);
          }

          @Override
          public void onFail(Exception e) {
            super.onFail(e);
            // Same generic network error handling as the other two requests.
            ToastUtils.show(getString(R.string.http_network_error));
          }
        });
  }

  /**
   * On a success code, saves the account under the login-name key of the login-data MMKV store,
   * shows the success dialog and schedules navigation to LoginActivity after 3000 ms. Any other
   * code shows the server message.
   */
  private void processRegisterResponse(LoginAddApi.ResponseDataBean responseBean) {
    if ((RequestServer.REQUEST_SUCCESS == responseBean.getCode())) {
      //注册成功
      String phonenumber = et_user_phonenumber.getText().toString();
      MMKVManager.getInstance().getmLoginDataMMKV().encode("MMKV_LoginData_LoginName", phonenumber);
      registerSuccessDialog = new BaseDialog.Builder<>(this)
          .setContentView(R.layout.login_register_success_dialog)
          .setAnimStyle(R.style.ScaleAnimStyle)
          .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
            // Cancels the pending three-second runnable so the OK path and the timer do not both
            // open LoginActivity.
            handler.removeCallbacksAndMessages(null);
            sendLoginRequest();
          });
      registerSuccessDialog.show();
      //3s后进入登录界面
      handler.postDelayed(new Runnable() {
        public void run() {
          // Does the same work as sendLoginRequest: turns off auto-login, clears the form,
          // dismisses the dialog and opens the login screen.
          MMKVManager.getInstance().getmLoginDataMMKV().encode("MMKV_LoginData_IsAutoLogin", false);
          clearInputData();
          // clearInputData has already dismissed the dialog if it was showing, so this call has
          // nothing left to close.
          registerSuccessDialog.dismiss();
          startActivity(LoginActivity.class);
        }
      }, 3000);
    } else {
      //注册失败
      ToastUtils.show(responseBean.getMsg());
    }
  }

  /**
   * Expects registerSuccessDialog to be built already; it is reached only from that dialog's OK
   * button.
   */
  public void sendLoginRequest(){//进入登录界面
    /**
     * 1.移除自动登录
     * 2.清除输入的注册信息
     */
    MMKVManager.getInstance().getmLoginDataMMKV().encode("MMKV_LoginData_IsAutoLogin", false);
    clearInputData();
    registerSuccessDialog.dismiss();
    startActivity(LoginActivity.class);
  }

  /**
   * Empties all four inputs and unchecks both boxes; the next onPause then saves these unchecked
   * states.
   */
  private void clearInputData(){
    if(registerSuccessDialog!=null&&registerSuccessDialog.isShowing()){
      registerSuccessDialog.dismiss();
    }

    et_user_phonenumber.setText("");
    et_captcha.setText("");
    et_user_password.setText("");
    et_user_password_again.setText("");

    cb_autologin.setChecked(false);
    cb_user_agreement.setChecked(false);
  }

  /**
   * Stores both checkbox states in the application object so they survive leaving this screen and
   * are restored in onResume.
   */
  @Override
  protected void onPause() {
    super.onPause();
    //保存是否自动登录标志位
    AppApplication.getAppApplication().setCheckedAutoLogin(cb_autologin.isChecked());
    //保存是否同意用户协议标志位
    AppApplication.getAppApplication().setCheckedUserAgreement(cb_user_agreement.isChecked());
  }

  /**
   * Restores the saved states, so anything set while the activity was away is replaced by the last
   * value onPause stored.
   */
  @Override
  protected void onResume() {
    super.onResume();
    //读取是否勾选自动登录
    cb_autologin.setChecked(AppApplication.getAppApplication().isCheckedAutoLogin());
    cb_user_agreement.setChecked(AppApplication.getAppApplication().isCheckedUserAgreement());
  }
}
