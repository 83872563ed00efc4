/*
 * Lets the signed-in user change their password. The three fields are checked first: the new
 * password must differ from the old one and match the confirmation. The request then runs on a
 * background thread that posts the server's reply as message 1 to the handler, which finishes the
 * screen on code "0" and otherwise shows the server's msg.
 */
package com.solderia.rebox;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Utils.CommonUtils;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.config.ApiConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdatePassWordActivity extends BaseActivity {
    private EditText oldPwdInput, newPwdInput, confirmPwdInput;
    private ImageView backButton;
    Button submitButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_password);
        oldPwdInput = (EditText) findViewById(R.id.et_oldpwd);
        newPwdInput = (EditText) findViewById(R.id.et_newpwd);
        confirmPwdInput = (EditText) findViewById(R.id.et_confirmpwd);
        backButton = (ImageView) findViewById(R.id.imag_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdatePassWordActivity.this.finish();
            }
        });
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldpwd = oldPwdInput.getText().toString();
                String newpwd = newPwdInput.getText().toString();
                String confirmPwd = confirmPwdInput.getText().toString();

                // No length check is made, so empty fields fail only the equality tests: an empty
                // new and confirm password pass when the old field is not empty.
                if (newpwd.equals(oldpwd)) {
                    CommonUtils.showToast("新密码不能和旧密码相同", getApplicationContext());
                } else if (!newpwd.equals(confirmPwd)) {
                    CommonUtils.showToast("两次新密码不一样", getApplicationContext());
                }else{


                new Thread(){
                    public void run(){
                        // The thread reads the two fields again and sends them with the id and
                        // name of ApiConfig.currentUser.
                        String result=requestPasswordUpdate(ApiConfig.currentUser.getUserID(),ApiConfig.currentUser.getUserName(),oldPwdInput.getText().toString(),newPwdInput.getText().toString());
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
     * Runs on the UI thread, where it may show toasts and finish the activity. A reply that is not
     * JSON or has no code or msg is dropped without any message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String ret = msg.obj.toString();
                try {
                    JSONObject obj = new JSONObject(ret);
                    if (obj.getString("code").equals("0")) {
                        CommonUtils.showToast("修改成功", getApplicationContext());
                        finish();
                    }else{
                        CommonUtils.showToast(obj.getString("msg"), getApplicationContext());
                    }
                } catch (Exception e) {
                }
            }


        }
    };
    /**
     * Sends the four values as form parameters to updatePwd with utf-8 encoding and returns the
     * response body for the handler to parse.
     */
    private  String requestPasswordUpdate(String userId,String loginName,String oldPwd,String newPwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("loginName", loginName);
        params.put("oldPwd", oldPwd);
        params.put("newPwd", newPwd);

        return HttpUtils.doPost(ApiConfig.baseUrl + "api/appuser/updatePwd/", params, "utf-8");
    }
}
