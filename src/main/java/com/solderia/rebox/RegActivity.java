/*
 * Registration screen: it collects a phone number, an SMS code and a password, and calls two
 * server endpoints on worker threads. Sending a code and registering each start a Thread that
 * makes the HTTP call and posts the response string to the handler with what 0 or 1. The handler
 * parses the JSON on the main thread and shows the server's msg when the request fails. After a
 * successful registration it saves the phone number in the "share" preferences and closes the
 * screen.
 */
package com.solderia.rebox;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.config.ApiConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegActivity extends AppCompatActivity {

    private String tag = this.getClass().getSimpleName();

    private ImageView backButton;
    private ImageView registerButton;
    private TextView sendCodeButton;

    private TextView phoneInput;
    private TextView codeInput;
    private TextView passwordInput;

    /**
     * Phone number of the registration in progress. It is set on the register click and read by
     * the handler when a successful response arrives, so the saved username matches what was
     * submitted even if the input changed in the meantime.
     */
    private String pendingPhone = "";
    private String pendingPassword = "";
    /**
     * Created while the activity is constructed on the main thread, so it runs on the main looper.
     * Both request threads put the raw response string in obj, and what tells which request it
     * answers.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        String json = msg.obj.toString();
                        JSONObject jsonObject = new JSONObject(json);
                        // Success is signalled only by the string "0" in the code field; any other
                        // value shows the server-provided msg. A missing field or a non-JSON body
                        // throws JSONException, which is only printed, so the user sees no toast.
                        if (jsonObject.getString("code").equals("0")) {
                            showToast("发送成功");
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        String json = msg.obj.toString();
                        LogUtils.debug(tag, "reg response -> " + json);
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getString("code").equals("0")) {
                            showToast("注册成功");
                            // Stores the submitted phone under key username in the private "share"
                            // preferences; commit writes synchronously before the activity
                            // finishes.
                            SharedPreferences userInfoShare = getApplicationContext()
                                    .getSharedPreferences("share", Context.MODE_PRIVATE);
                            SharedPreferences.Editor share =  userInfoShare.edit();
                            share.putString("username", pendingPhone);
                            share.commit();
                            RegActivity.this.finish();
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        getSupportActionBar().hide();

        phoneInput = (TextView) findViewById(R.id.phone);
        codeInput = (TextView) findViewById(R.id.code);
        passwordInput = (TextView) findViewById(R.id.pwd);

        sendCodeButton = (TextView) findViewById(R.id.sendcode);
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uphone = phoneInput.getText().toString();
                // An empty phone number stops here with a prompt; no format check is made before
                // the request.
                if (uphone.isEmpty()) {
                    showToast("请填写手机号码！");
                } else {
                    sendSmsCodeAsync(uphone);
                }
            }
        });

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        registerButton = (ImageView) findViewById(R.id.reg);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String uphone = phoneInput.getText().toString();
                final String code = codeInput.getText().toString();
                final String password = passwordInput.getText().toString();

                // Captured before the thread starts so the handler can read them on the main
                // thread once the response arrives.
                pendingPassword = "";
                pendingPhone = "";
                pendingPhone = uphone;
                pendingPassword = password;

                // Only the phone number is checked; an empty code or password is sent as typed and
                // left to the server to reject.
                if (uphone.isEmpty()) {
                    showToast("请填写手机号码！");
                } else {

                    // Runs the network call off the main thread and hands the result back through
                    // the handler with what 1.
                    new Thread() {
                        @Override
                        public void run() {
                            String result = registerAccount(uphone, code, password);
                            Message msg = new Message();
                            msg.obj = result;
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    }.start();
                }
            }
        });
    }

    /**
     * Called only from the worker thread in sendSmsCodeAsync. It sends the phone as account plus a
     * current time stamp and returns the server's response string.
     */
    private String requestSmsCode(String phone) {

        String STR_REQ_REGISTERSMSCODE = "appuser/sendRegisterSmsCode";

        // The time stamp puts a pipe between date and time and uses device local time.
        final String strNowDateTime = formatDateTime("yyyy-MM-dd|HH:mm:ss");
        Map<String, Object> params = new HashMap<>();
        params.put("account", phone);
        params.put("DateTime=", strNowDateTime);
        return HttpUtils.sendRequest(ApiConfig.BASE_URL + STR_REQ_REGISTERSMSCODE, params, "utf-8");
    }

    /**
     * Same request shape as requestSmsCode, plus smsCode and loginPwd; the password goes into the
     * params map exactly as typed.
     */
    private String registerAccount(String phone, String code, String password) {

        String STR_REQ_REGISTERACCOUNT = "appuser/register";

        final String strNowDateTime = formatDateTime("yyyy-MM-dd|HH:mm:ss");
        Map<String, Object> params = new HashMap<>();
        params.put("account", phone);
        params.put("smsCode", code);
        params.put("loginPwd", password);
        params.put("DateTime=", strNowDateTime);
        return HttpUtils.sendRequest(ApiConfig.BASE_URL + STR_REQ_REGISTERACCOUNT, params, "utf-8");
    }

    /**
     * Formats the current device time with a new SimpleDateFormat built on each call in the
     * default locale. The space-separated pattern is a fallback; both callers here pass their own
     * pattern.
     */
    private String formatDateTime(String strFormat) {

        String str_Format = "yyyy-MM-dd HH:mm:ss";
        if (strFormat != "") {
            str_Format = strFormat;
        }
        Date now = new Date();
        SimpleDateFormat df = new SimpleDateFormat(str_Format);//设置日期格式
        return df.format(now);
    }

    private void showToast(String strMsg) {
        Toast.makeText(this, strMsg,
                Toast.LENGTH_LONG).show();
    }

    /**
     * Starts one thread per tap, so repeated taps send repeated requests, each answered through
     * the handler with what 0.
     */
    private void sendSmsCodeAsync(final String phone) {
        new Thread() {
            @Override
            public void run() {
                String result = requestSmsCode(phone);
                Message msg = new Message();
                msg.obj = result;
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }.start();
    }
}
