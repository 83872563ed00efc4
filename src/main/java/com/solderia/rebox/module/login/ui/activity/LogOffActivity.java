/*
 * Lets a signed-in user delete their account after confirming in a dialog. Confirming sends a
 * DeleteUserApi POST built from the stored user id. A success code from the server triggers a
 * local sign-out that turns off auto-login, clears both tokens from storage and from the shared
 * HTTP headers, then relaunches the app and ends the process. Any other outcome only shows a toast
 * and keeps the current session.
 */
package com.solderia.rebox.module.login.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.ui.dialog.MessageDialog;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.login.http.api.LoginApi;
import com.solderia.rebox.module.personalcenter.http.api.DeleteUserApi;
import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.brinerex.ap.refresh_ble_sdk.net.BaseResponse;

public class LogOffActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.logoff_activity;
    }

    @Override
    protected void initView() {
        findViewById(R.id.ib_activity_common_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );
        findViewById(R.id.log_off).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLogOffDialog();
                    }
                }
        );
    }

    @Override
    protected void initData() {
    }

    /**
     * Auto-dismiss is off, so each listener callback closes the dialog itself; on confirm it is
     * closed before the request is sent.
     */
    private void showLogOffDialog() {
        new MessageDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage(getString(R.string.log_off_dialog_confirm))
                .setConfirm("确定")
                .setCancel("取消")
                .setAutoDismiss(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        logOff();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void logOff() {
        // The same stored user id is sent as both id and userId, joined to an empty string to make
        // it text, e.g. 42 becomes "42"; the timestamp is taken when the request is built.
        DeleteUserApi requestApi = new DeleteUserApi()
                .setId("" + MMKVManager.getInstance().getUserId())
                .setUserId("" + MMKVManager.getInstance().getUserId())
                .setLanguage("zh")
                .setSystemType(LoginApi.SYSTEMTYPE)
                .setUserType(LoginApi.TYPE)
                .setTimestamp(System.currentTimeMillis());
        Log.e("logOff", new Gson().toJson(requestApi));
        EasyHttp.post(this)
                .api(requestApi)
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse baseResponse) {
                        super.onSucceed(baseResponse);
                        Log.e("logOff", new Gson().toJson(baseResponse));
                        // Only a non-null response whose code equals REQUEST_SUCCESS signs the
                        // user out; otherwise the server's non-empty message is shown, or a fixed
                        // retry message when there is none.
                        if (baseResponse != null
                                && RequestServer.REQUEST_SUCCESS == baseResponse.getCode()) {
                            processLogout();
                        } else if (baseResponse != null
                                && !TextUtils.isEmpty(baseResponse.getMsg())) {
                            ToastUtils.show((baseResponse.getMsg()));
                        } else {
                            ToastUtils.show("注销失败,请稍后重试");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Network or parsing failures show the same fixed retry message and leave
                        // the login untouched.
                        ToastUtils.show("注销失败,请稍后重试");
                    }
                });
    }

    private void processLogout() {
        // Stored session state is reset before the restart because System.exit below ends this
        // process.
        MMKVManager.getInstance().getmLoginDataMMKV().encode("MMKV_LoginData_IsAutoLogin", false);
        ArgsManager.getInstance().setReLoginFisrtUse(true);
        MMKVManager.getInstance().setAccessToken("");
        MMKVManager.getInstance().setRefreshToken("");
        // Clearing storage alone would leave the old tokens in the global EasyConfig headers, so
        // later requests in this process would still carry them.
        EasyConfig.getInstance().removeHeader("accessToken");
        EasyConfig.getInstance().removeHeader("refreshToken");

        // The launch activity is started first and the process is then killed, so the app comes
        // back in a fresh process without this session's in-memory state.
        restartApplication();
        System.exit(0);
    }

    private void restartApplication() {
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of the launch
        // activity.
        Intent intent = AppApplication.getApplication().getPackageManager().getLaunchIntentForPackage("com.solderia.rebox");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
