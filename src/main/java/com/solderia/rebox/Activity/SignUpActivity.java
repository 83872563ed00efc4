/*
 * Shows an account, verification-code and password form that either registers a new account or
 * resets a forgotten password, depending on the IS_REVISE_PWD extra stored in revisePwd. Tapping
 * send-code checks the account, posts an SMS-code request on a TaskExecutor thread and starts a
 * 60-second countdown, which the static countdownRunnable drives through the static handler.
 * Submitting checks all three fields, disables submit and posts to the register or
 * forgotten-password endpoint in the background. A success saves the returned user and hands it to
 * the handler; a failure shows the server error and re-enables submit. handler must be assigned in
 * onCreate before any countdown or background task posts to it.
 */
package com.solderia.rebox.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.rebox.R;
import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Base.WeakActivityHandler;
import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.Utils.DeviceUserUtils;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.InputValidator;
import com.solderia.rebox.Utils.LanguageUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.Utils.TaskExecutor;
import com.solderia.rebox.Utils.ToastUtils;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.login.activity.WebShowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SignUpActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static so the static countdownRunnable can reach it; each onCreate replaces it, so messages
     * go to the handler of the most recently created instance.
     */
    private static SignUpHandler handler;
    /**
     * Seconds left before the send-code button becomes usable again; sendSmsCode resets it to 60,
     * and as a static it is shared by every instance.
     */
    private static int countdown = 60;
    /**
     * Runs once per second on the handler's thread. It decrements countdown, and while the count
     * is above zero it posts the "%02d" label through message 8 and reschedules itself. From 60,
     * the first tick shows "59s", and 9 shows as "09s". When the count reaches 0 it posts the
     * retry label, re-enables the button through message 16 and does not reschedule.
     */
    private static Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown --;
            if(countdown >0) {
                Message.obtain(handler,8,
                        String.format("%02d",countdown)+"s").sendToTarget();
                handler.postDelayed(countdownRunnable,1000);
            } else {
                Message.obtain(handler,8,"重新获取").sendToTarget();
                handler.sendEmptyMessage(16);
                handler.removeCallbacks(countdownRunnable);
            }
        }
    };

    private EditText phoneEdit,codeEdit,pwdEdit;
    private TextView agreementText;
    private Button sendCodeButton,submitButton,agreementButton;
    private ImageView backButton;
    /**
     * false means registration and true means password reset; onClick, postSignUpRequest and
     * requestSmsCode all read it to pick the fields and endpoints.
     */
    public boolean revisePwd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_up);
        handler = new SignUpHandler(this);
        initViews();

        // The assignment inside the condition stores the extra and tests it in one step; only
        // reset mode relabels the agreement text and the submit button.
        if(revisePwd = getIntent().getBooleanExtra("IS_REVISE_PWD",false)) {
            agreementText.setText(LanguageUtils.getString(R.string.activity_sign_text));
            submitButton.setText(LanguageUtils.getString(R.string.common_submit));
        }
    }// end of onCreate

    private void initViews() {
        phoneEdit    = (EditText)findViewById(R.id.et_account);
        codeEdit     = (EditText)findViewById(R.id.et_code);
        pwdEdit      = (EditText)findViewById(R.id.et_pwd);
        sendCodeButton  = (Button)findViewById(R.id.btn_send_code);
        submitButton    = (Button)findViewById(R.id.btn_submit);
        agreementButton = (Button)findViewById(R.id.btn_agreement);
        backButton   = (ImageView)findViewById(R.id.iv_back);
        agreementText = (TextView)findViewById(R.id.tv_agreement);

        agreementButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        setAgreementText(agreementButton);
    }// end of initViews

    /**
     * Finds the last occurrence of each of the two link phrases in the localized agreement string
     * and puts a click span and a colour span over each phrase's exact length. Both click spans
     * open WebShowActivity on the same privacy page, with the title taken from R.string.pp.
     */
    private void setAgreementText(Button agreementButton) {
        String text = LanguageUtils.getString(R.string.gateway_agreement);
        Spannable sp = Spannable.Factory.getInstance().newSpannable(text);

        int start1,start2;
        int l1,l2;
        // The phrase choice depends on "ch", while the page choice in the click handlers depends
        // on "en", so any other locale gets the English phrases and the non-English page.
        if(LanguageUtils.getString(R.string.locale_type).equalsIgnoreCase("ch")) {
            start1 = text.lastIndexOf("用户协议");
            start2 = text.lastIndexOf("隐私政策");
            l1 = "用户协议".length();
            l2 = "隐私政策".length();
        } else {
            start1 = text.lastIndexOf("User Agreements");
            start2 = text.lastIndexOf("Privacy Policy");
            l1 = "User Agreements".length();
            l2 = "Privacy Policy".length();
        }
        LogUtils.d(TAG,"l1 -> " + l1 + ", l2 -> " + l2);

        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SignUpActivity.this,WebShowActivity.class);
                if(LanguageUtils.getString(R.string.locale_type).equalsIgnoreCase("en")) {
                    intent.putExtra("WEB_SHOW_URL","http://www.app-vendor.example/FAQ/Protocol-privacy-en.html");
                } else {
                    intent.putExtra("WEB_SHOW_URL","http://www.app-vendor.example/FAQ/Protocol-privacy.html");
                }
                intent.putExtra("SHOW_TITLE",LanguageUtils.getString(R.string.pp));

                startActivity(intent);
            }
        },start1,start1+l1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SignUpActivity.this,WebShowActivity.class);
                if(LanguageUtils.getString(R.string.locale_type).equalsIgnoreCase("en")) {
                    intent.putExtra("WEB_SHOW_URL","http://www.app-vendor.example/FAQ/Protocol-privacy-en.html");
                } else {
                    intent.putExtra("WEB_SHOW_URL","http://www.app-vendor.example/FAQ/Protocol-privacy.html");
                }
                intent.putExtra("SHOW_TITLE",LanguageUtils.getString(R.string.pp));

                startActivity(intent);
            }
        },start2,start2+l2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(0xFF0080FF),start1,start1+l1,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(0xFF0080FF),start2,start2+l2,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        agreementButton.setText(sp);
        // LinkMovementMethod routes touches on the button text to the ClickableSpans; without it
        // the phrases are coloured but do not react to taps.
        agreementButton.setMovementMethod(LinkMovementMethod.getInstance());
    }// end of setAgreementText

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_agreement: {
                Intent intent = new Intent(this,FileDisplayActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.btn_send_code: {
                // The account is checked before anything else; on failure the method returns
                // without disabling the button or starting the countdown.
                final String phoneNumber = phoneEdit.getText().toString().trim();
                if(TextUtils.isEmpty(phoneNumber) || !InputValidator.isValidAccount(phoneNumber)) {
                    ToastUtils.showToast(LanguageUtils.select("请输入正确的手机号码或邮箱地址", "Please enter a legal phone number or email address"));
                    return;
                }

                sendSmsCode(phoneNumber);
                break;
            }
            case R.id.btn_submit: {
                // Both submit paths share checkInput and postSignUpRequest, and postSignUpRequest
                // reads revisePwd again to pick the parameters and URL.
                if(!revisePwd) {
                    doRegister();
                } else {
                    doRevisePwd();
                }
                break;
            }
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Reads and checks the fields on the UI thread, then disables submit so a second tap can't
     * send a duplicate request while the worker runs. On success it saves the user, sends message
     * 5 and finishes. On failure it stops the countdown, restores the send-code button through
     * message 18 and re-enables submit through runOnUiThread, because views can't be touched from
     * the worker thread.
     */
    private void doRevisePwd() {
        final String phoneNumber = phoneEdit.getText().toString().trim();
        final String pwd = pwdEdit.getText().toString().trim();
        final String identifyCode = codeEdit.getText().toString().trim();

        Log.d(TAG,phoneNumber);
        if(!checkInput(phoneNumber, pwd, identifyCode)) {
            return;
        }
        submitButton.setEnabled(false);

        Runnable task = new Runnable() {
            @Override
            public void run() {
                String jsonData = postSignUpRequest(phoneNumber,identifyCode,pwd);
                Log.d(TAG, "UPDATE_PWD -> " + jsonData);
                if (HttpUtils.isSuccess(jsonData)) {
                    ToastUtils.showToast("修改成功");
                    DeviceUser deviceUser = DeviceUserUtils.parseDeviceUser(jsonData);
                    DeviceUserUtils.saveDeviceUser(jsonData);
                    handler.obtainMessage(5, deviceUser)
                            .sendToTarget();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                } else {
                    String errorMessage = HttpUtils.getErrorMessage(jsonData);
                    Log.d(TAG,"UPDATE_PWD -> error msg -> " + errorMessage);
                    ToastUtils.showError(errorMessage);

                    handler.removeCallbacks(countdownRunnable);
                    handler.sendEmptyMessage(18);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            submitButton.setEnabled(true);
                        }
                    });
                }
            }
        };
        TaskExecutor.getInstance().execute(task);
    }// end of doRevisePwd

    /**
     * Same flow as doRevisePwd, but success sends message 1 with the parsed DeviceUser, which
     * opens RegisterSuccessActivity. Failure only re-enables submit and leaves any running
     * countdown alone.
     */
    private void doRegister() {
        final String phoneNumber = phoneEdit.getText().toString().trim();
        final String pwd = pwdEdit.getText().toString().trim();
        final String identifyCode = codeEdit.getText().toString().trim();

        Log.d(TAG,phoneNumber);
        if(!checkInput(phoneNumber, pwd, identifyCode)) {
            return;
        }
        submitButton.setEnabled(false);

        Runnable task = new Runnable() {
            @Override
            public void run() {
                String jsonData = postSignUpRequest(phoneNumber,identifyCode,pwd);
                Log.d(TAG,"REGISTER -> " + jsonData);
                if(HttpUtils.isSuccess(jsonData)) {
                    ToastUtils.showToast(LanguageUtils
                            .select("注册成功","Register successful"));

                    DeviceUser deviceUser = DeviceUserUtils.parseDeviceUser(jsonData);
                    // The raw response is what gets stored; the parsed object is used only for the
                    // message.
                    DeviceUserUtils.saveDeviceUser(jsonData);
                    handler.obtainMessage(1,deviceUser)
                            .sendToTarget();
                } else {
                    //注册失败
                    String errorMessage = HttpUtils.getErrorMessage(jsonData);
                    Log.d(TAG,"REGISTER -> error msg -> " + errorMessage);
                    ToastUtils.showError(errorMessage);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            submitButton.setEnabled(true);
                        }
                    });
                }// end else
            }// end of run()
        };
        TaskExecutor.getInstance().execute(task);
    }// end of doRegister

    /**
     * Runs on the main thread, so label and enable changes from the countdown and from worker
     * threads land here. Codes: 8 sets the send-button text from msg.obj, 16 and 2 enable the
     * button, 17 disables it, 1 opens the success screen, 5 toasts and finishes, and 18 stops the
     * countdown and restores the button.
     */
    private class SignUpHandler extends WeakActivityHandler<SignUpActivity> {

        public SignUpHandler(SignUpActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            SignUpActivity activity = getActivity();
            switch (code) {
                case 8: {
                    String content = (String) msg.obj;
                    sendCodeButton.setText(content);
                    break;
                }
                case 17: {
                    sendCodeButton.setEnabled(false);
                    break;
                }
                case 16: {
                    sendCodeButton.setEnabled(true);
                    break;
                }
                case 2: {
                    sendCodeButton.setEnabled(true);
                    break;
                }
                case 1: {
                    // getActivity returns null once the weakly held activity has been collected,
                    // and this case then does nothing.
                    if(activity != null) {
                        DeviceUser deviceUser = (DeviceUser) msg.obj;
                        Intent intent = new Intent(activity,RegisterSuccessActivity.class);
                        // Passing DeviceUser as an extra requires it to be Serializable or
                        // Parcelable.
                        intent.putExtra("DEVICE_USER",deviceUser);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                    break;
                }
                case 5: {
                    ToastUtils.showToast(LanguageUtils.select("密码修改成功，请重新登陆","Reset successful, please re-login."));
                    SignUpActivity.this.finish();
                    break;
                }
                /** 恢复"获取验证码"文字 */
                case 18: {
                    // Removing the pending tick first keeps a later tick from overwriting the
                    // restored label.
                    handler.removeCallbacks(countdownRunnable);
                    sendCodeButton.setText("获取验证码");
                    sendCodeButton.setEnabled(true);
                    break;
                }
            }// end of switch
        }// end of handleMessage
    }// end of inner class

    /**
     * Checks the account, then the code, then the password, and stops at the first failure with
     * one toast. Callers trim their input, so whitespace-only input counts as empty.
     */
    private boolean checkInput(String phoneNumber,String pwd,String identifyCode) {
        if(TextUtils.isEmpty(phoneNumber) || !InputValidator.isValidAccount(phoneNumber)) {
            ToastUtils.showToast("请输入正确的手机号码");
            return false;
        }

        if(TextUtils.isEmpty(identifyCode)) {
            ToastUtils.showToast("请输入验证码");
            return false;
        }

        if(TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast("请输入密码");
            return false;
        }
        return true;
    }

    /**
     * Blocking; callers run it on a TaskExecutor thread. Registration sends account, smsCode,
     * loginPwd and a timestamp to appuser/register. Reset sends account, smsCode and newPwd, with
     * no timestamp, to appuser/forgetPwd. The raw response string is returned so callers can pass
     * it to HttpUtils.isSuccess and getErrorMessage.
     */
    private String postSignUpRequest(String phone,String code,String password) {
        String strUrlPath;
        // The time part of the pattern follows the pipe; at 09:05:03 the value ends in
        // "|09:05:03".
        String strNowDateTime = formatDateTime("yyyy-MM-dd|HH:mm:ss");
        Map<String,Object> params = new HashMap<>();
        if(!revisePwd) {
            params.put("account", phone);
            params.put("smsCode", code);
            params.put("loginPwd", password);
            params.put("DateTime=", strNowDateTime);
        } else {
            params.put("account", phone);
            params.put("smsCode", code);
            params.put("newPwd", password);
        }

        if(!revisePwd) {
            strUrlPath = ApiConfig.baseUrl + "appuser/register";
        } else {
            strUrlPath = ApiConfig.baseUrl + "appuser/forgetPwd";
        }
        Log.d(TAG,"REGISTER URL -> " + strUrlPath);
        return HttpUtils.post(strUrlPath,params,"utf-8");
    }

    /**
     * Disables the button and resets the count to 60 before the request starts. The countdown
     * starts right away, whatever the request's outcome, so a failed send keeps the button
     * disabled until the count runs out.
     */
    private void sendSmsCode(String phoneNum) {
        countdown = 60;
        sendCodeButton.setEnabled(false);

        final String phoneNum4Thread = phoneNum;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                String jsonData = requestSmsCode(phoneNum4Thread);
                LogUtils.d(TAG, "SMS CODE -> " + jsonData);
                if (HttpUtils.isSuccess(jsonData)) {
                    //发送验证码成功
                    ToastUtils.showToast("验证码发送成功");
                } else {
                    //发送失败
                    String errorMsg = HttpUtils.getErrorMessage(jsonData);
                    ToastUtils.showError(errorMsg);
                }
            }
        };
        TaskExecutor.getInstance().execute(task);

        startCountdown();
    }// end of sendSmsCode

    /**
     * The first tick fires one second later, and the runnable then reschedules itself.
     */
    private static void startCountdown() {
        handler.postDelayed(countdownRunnable,1000);
    }// end of startCountdown

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the pending tick so the static runnable stops posting updates after this screen
        // is gone.
        handler.removeCallbacks(countdownRunnable);
    }// end of onDestroy

    /**
     * Blocking; sends the same account and timestamp in both modes and picks the register or
     * forgotten-password SMS endpoint from revisePwd.
     */
    private String requestSmsCode(String phoneNum) {
        String strUrlPath;
        String strNowDateTime = formatDateTime("yyyy-MM-dd|HH:mm:ss");
        Map<String,Object> headerParams = new HashMap<>();
        headerParams.put("account", phoneNum);
        headerParams.put("DateTime=", strNowDateTime);

        if(!revisePwd) {
            strUrlPath = ApiConfig.baseUrl + "appuser/sendRegisterSmsCode";
        } else {
            strUrlPath = ApiConfig.baseUrl + "appuser/sendForgetPwdSmsCode";
        }

        return HttpUtils.post(strUrlPath,headerParams,"utf-8");
    }// end of requestSmsCode

    /**
     * Formats the current time with SimpleDateFormat, which uses the device's default locale and
     * time zone.
     */
    private String formatDateTime(String pattern) {
        if (pattern == ""){
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(currentTime);
    }// end of formatDateTime
}
