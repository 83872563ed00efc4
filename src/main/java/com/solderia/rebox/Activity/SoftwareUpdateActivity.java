/*
 * Shows the installed app version and runs an update flow. Tapping upgrade, after the
 * install-permission check on Android 8 and later, fetches the newest version on a TaskExecutor
 * thread. The static UpdateHandler receives message 257, which opens the upgrade dialog or reports
 * the latest version, or message 259, which reports a network failure and shows the button again.
 * The dialog's upgrade action, or a TAG_LOGIN_UPDATE_INFO extra on resume, runs
 * DeviceStatus2.refreshStatus in the background. UPDATE_DOWNLOAD_PERCENT broadcasts reach
 * ProgressReceiver, which forwards them as message 258 so the progress bar updates on the main
 * thread; the receiver lives from onCreate to onDestroy.
 */
package com.solderia.rebox.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solderia.rebox.R;
import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Base.WeakActivityHandler;
import com.solderia.rebox.Bean.FirmwareUpdateInfoBean;
import com.solderia.rebox.Bean.LogInUpdateInfoBean;
import com.solderia.rebox.Utils.AppInfoUtils;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.LanguageUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.Utils.TaskExecutor;
import com.solderia.rebox.Utils.ToastUtils;
import com.solderia.rebox.Utils.VersionFormatUtils;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.dialog.BatteryDialog;
import com.solderia.rebox.dialog.UpgradeDialog;
import com.solderia.rebox.firmware.DeviceStatus2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SoftwareUpdateActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private Button upgradeButton;
    /**
     * Static and replaced on each onCreate; ProgressReceiver and worker threads post to it.
     */
    private static UpdateHandler handler;
    private ProgressBar progressBar;
    private TextView progressText;
    private BroadcastReceiver progressReceiver;
    private TextView versionNameText,versionCodeText;

    /**
     * fetchNewestVersion writes latestVersion and showUpgradeDialog reads it; currentVersion is
     * refreshed on every resume and compared with the server version.
     */
    private int latestVersion = 0,currentVersion = 0;
    /**
     * Request code passed when opening the unknown-sources settings screen.
     */
    int installRequestCode = 121;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_software_update);
        versionNameText = (TextView)findViewById(R.id.tv_current_version_name);
        versionCodeText = (TextView)findViewById(R.id.tv_current_version_code);
        backButton      = (ImageView)findViewById(R.id.iv_back);
        upgradeButton   = (Button)findViewById(R.id.btn_upgrade);
        progressBar     = (ProgressBar)findViewById(R.id.pb_firmware_update);
        progressText    = (TextView)findViewById(R.id.tv_firmware_update_percent);

        backButton.setOnClickListener(this);
        upgradeButton.setOnClickListener(this);

        handler = new UpdateHandler(this);

        registerProgressReceiver();


        // canRequestPackageInstalls exists only from API 26, hence the version gate; without the
        // permission the prompt appears as soon as the screen opens.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            LogUtils.d(TAG,"check -> " + haveInstallPermission + " " + hashCode());
            if(!haveInstallPermission) {
                showInstallPermissionDialog();
            }
        }
    }// end of onCreate

    private void registerProgressReceiver() {
        progressReceiver = new ProgressReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_DOWNLOAD_PERCENT");
        registerReceiver(progressReceiver,filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the settings screen. With the login
        // update extra present, each resume also hides the button and starts another refresh.
        showVersionInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }// end of onRestart

    void showInstallPermissionDialog() {
        final BatteryDialog dialog = new BatteryDialog(this,false);
        dialog.setMessage(LanguageUtils.select("请允许示例测温安装新应用","Please author DemoTherm to install nen application"));

        dialog.setCancelButton(LanguageUtils.select("取消","cancel"), new BatteryDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });

        dialog.setConfirmButton(LanguageUtils.select("去设置","Setting"), new BatteryDialog.AlarmDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();

                //启动允许安装未知APK界面
                Uri packageURI = Uri.parse("package:" + getPackageName());
                // The package URI opens this app's own entry in the unknown-sources settings.
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, installRequestCode);
            }
        });
        dialog.show();
    }// end of showInstallPermissionDialog

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10086 with RESULT_OK refreshes here; onResume refreshes after any
        // return anyway.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10086: {
                    showVersionInfo();
                    break;
                }
            }
        }// end of if(resultCode == Activity.RESULT_OK) {
    }// end of onActivityResult

    private void showVersionInfo() {
        // Index 0 must be the int version code and index 1 the name string; other types fail the
        // casts.
        Object[] versionObj = AppInfoUtils.getVersionInfo();
        currentVersion = (int)versionObj[0];
        final String versionName = (String)versionObj[1];

        LogInUpdateInfoBean updateInfo = (LogInUpdateInfoBean)getIntent()
                .getSerializableExtra("TAG_LOGIN_UPDATE_INFO");
        if (updateInfo != null) {
            /** 固件升级包下载 */
            upgradeButton.setVisibility(View.INVISIBLE);
            startFirmwareDownload();
        }

        versionNameText.setText(versionName);
        versionCodeText.setText(""+currentVersion);
    }// end of showVersionInfo

    /**
     * Runs refreshStatus off the main thread; progress comes back only through the broadcast and
     * message 258.
     */
    private void startFirmwareDownload() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DeviceStatus2.getInstance().refreshStatus();
            }
        });
    }

    /**
     * Called only from message 258 on the main thread; in English, 42 shows as "Percent 42%".
     */
    private void updateDownloadProgress(int percent) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(percent);
        progressText.setVisibility(View.VISIBLE);
        String percentLabel = "下载进度 ";
        if(LanguageUtils.isEnglish()) {
            percentLabel = "Percent ";
        }
        progressText.setText(percentLabel + percent+"%");
    }// end of updateDownloadProgress

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.btn_upgrade: {
                // The permission is checked again here; without it the prompt opens and the button
                // stays visible.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //先验证是否允许安装未知来源应用程序
                    boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                    if(!haveInstallPermission) {
                        showInstallPermissionDialog();
                        return;
                    }
                }
                // Hiding the button blocks repeated checks; only message 259 shows it again, and
                // after 257 it stays hidden.
                upgradeButton.setVisibility(View.INVISIBLE);
                startVersionCheck();
                break;
            }
        }// end of switch
    }// end of onClick

    private void startVersionCheck() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                fetchNewestVersion();
            }
        });
    }// end of startVersionCheck

    /**
     * Prefers the firmware swVersion from DeviceStatus2 and falls back to latestVersion. A
     * fallback that formats as ending in "0.0.0" is blanked, so the title and text then show no
     * version number.
     */
    private void showUpgradeDialog() {
        final UpgradeDialog dialog = new UpgradeDialog(this);
        String versionCodeString = "";
        FirmwareUpdateInfoBean firmwareInfo = DeviceStatus2.getInstance().getFirmwareInfo();
        if(null != firmwareInfo) {
            versionCodeString = VersionFormatUtils.format(firmwareInfo.getSwVersion());
        }

        if(TextUtils.isEmpty(versionCodeString)){
            versionCodeString = VersionFormatUtils.format(latestVersion);
            if(versionCodeString.endsWith("0.0.0")) {
                versionCodeString = "";
            }
        }

        dialog.setTitle(LanguageUtils.getString(R.string.version)+versionCodeString);
        LanguageUtils.select("为了获得更好的使用体验,\n请升级APP."
                            ,"Please upgrade firmware to get a better usage.\n Please upgrade application.");
        String prefix = LanguageUtils.select("示例","YoYo Patch");
        String suffix = LanguageUtils.select("可用于您的手机，且已经可以安装","is available. This is ready to update.");
        // Prefix, version and suffix are joined directly, so the version sits between the two
        // localized pieces with no added spacing.
        String finalString = String.format(prefix+"%s"+suffix,versionCodeString);
        dialog.setContent(finalString);

        dialog.setUpgradeButton(LanguageUtils.select("去升级","Upgrade"), new UpgradeDialog.OnUpgradeListener() {
            @Override
            public void onUpgrade() {
                // Starts the background refresh, then closes the dialog; progress then arrives
                // through the broadcast.
                startFirmwareDownload();
                dialog.dismiss();
            }
        });
        dialog.show();
    }// end of showUpgradeDialog

    /**
     * Blocking; runs on a TaskExecutor thread. The outcome goes to the handler as message 257 with
     * true when the server version is higher than the installed code, or as message 259 when the
     * request fails or its answer can't be read.
     */
    private int fetchNewestVersion() {
        // The channel comes from the MTA_CHANNEL meta-data; if the package lookup fails, channel
        // stays null and the request is sent without it.
        ApplicationInfo appInfo = null;
        String channel = null;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("MTA_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        LogUtils.d(TAG,"channel -> " + channel);

        int newestVersion = 0;
        Map<String,Object> params = new HashMap<>();
        params.put("code","android");
        // The channel parameter is added only when it is non-empty.
        if(!TextUtils.isEmpty(channel)) {
            params.put("channel",channel);
        }

        String strResult = HttpUtils.post(ApiConfig.baseUrl + "/api/version/getVersionInfoByCode",
                params, "utf-8");
        LogUtils.d(TAG, "update -> " + strResult);
        if(HttpUtils.isSuccess(strResult)) {
            try {
                JSONObject json = new JSONObject(strResult);
                JSONObject data = json.getJSONObject("data");
                String version = data.getString("swVersion");
                // The URL value is not used, but reading it makes a response without swUrl throw
                // JSONException and be reported as message 259.
                data.getString("swUrl");
                // swVersion must be a plain integer string; anything else throws
                // NumberFormatException and is reported like a missing field.
                newestVersion = Integer.parseInt(version);
                latestVersion = newestVersion;

                // For example, server 105 against installed 104 sends true and opens the dialog;
                // an equal or lower server version sends false and shows the latest-version toast.
                if(newestVersion > currentVersion) {
                    Message.obtain(handler,257,true).sendToTarget();
                } else {
                    Message.obtain(handler,257,false).sendToTarget();
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                Message.obtain(handler,259).sendToTarget();
            }
        } else {
            Message.obtain(handler,259).sendToTarget();
        }// end if
        // startVersionCheck ignores this return value; the outcome reaches the UI only through the
        // handler.
        return newestVersion;
    }// end of fetchNewestVersion

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate; every created instance registers exactly once.
        unregisterReceiver(progressReceiver);
    }// end of onDestroy

    /**
     * Main-thread dispatcher for this screen: 257 carries a Boolean telling whether to show the
     * upgrade dialog, 258 carries an Integer percent for the progress bar, and 259 signals a
     * failed or unreadable version request.
     */
    private class UpdateHandler extends WeakActivityHandler<SoftwareUpdateActivity> {

        public UpdateHandler(SoftwareUpdateActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 257: {
                    boolean isNeedUpdate = (boolean) msg.obj;
                    if(isNeedUpdate) {
                        getActivity().showUpgradeDialog();
                    } else {
                        ToastUtils.showToast(LanguageUtils
                                .getString(R.string.lately_version));
                    }
                    break;
                }
                case 258: {
                    int percent = (int)msg.obj;
                    final SoftwareUpdateActivity activity = getActivity();
                    activity.updateDownloadProgress(percent);
                    break;
                }
                case 259: {
                    ToastUtils.showToast(LanguageUtils
                            .getString(R.string.network_request_failure));
                    final SoftwareUpdateActivity activity = getActivity();
                    if (activity != null) activity.upgradeButton.setVisibility(View.VISIBLE);
                    break;
                }
            }// end of switch
        }// end of handleMessage
    }// end of inner class

    private class ProgressReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The IntentFilter already limits delivery to this action; the check repeats it.
            if(intent.getAction()
                    .equalsIgnoreCase("UPDATE_DOWNLOAD_PERCENT")) {
                // A broadcast without the percent extra counts as 0.
                int percent = intent.getIntExtra("percent",0);
                // The percent is boxed into msg.obj here and unboxed in case 258.
                Message.obtain(handler,258,percent).sendToTarget();
                LogUtils.d(TAG,"update percent -> " + percent);
            }
        }
    }// end of inner class
}
