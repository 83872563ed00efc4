/*
 * Shows the app's help screen: one row opens the FAQ page and another opens the terms and privacy
 * page, both in WebShowActivity. A third row opens the update screen. Each web page has an English
 * and a non-English address, picked from the "language" string resource. The version text is built
 * once in onCreate. The update red dot is refreshed in every onResume.
 */
package com.solderia.rebox.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.R;
import com.solderia.rebox.Utils.AppInfoUtils;
import com.solderia.rebox.Utils.LanguageUtils;
import com.solderia.rebox.firmware.DeviceStatus;
import com.solderia.rebox.firmware.DeviceStatus2;
import com.solderia.rebox.login.activity.WebShowActivity;

public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //FAQ
        findViewById(R.id.rlayoutFAQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(PrivacyPolicyActivity.this, WebShowActivity.class);
                // The "language" resource is compared with "en" without regard to case. Any other
                // value, including a different case-insensitive mismatch, gets the non-English
                // page.
                if (LanguageUtils.getString(R.string.language).equalsIgnoreCase("en")) {
                    webIntent.putExtra("WEB_SHOW_URL", "http://www.vendor.example/FAQ/use-help-en.html");
                }else{
                    webIntent.putExtra("WEB_SHOW_URL", "http://www.vendor.example/FAQ/use-help.html");
                }
                // The FAQ title is a fixed literal, so it is not localized, unlike the terms title
                // below.
                webIntent.putExtra("SHOW_TITLE", "F&Q");
                startActivity(webIntent);
            }
        });

        //用户协议与隐私政策
        findViewById(R.id.rlayoutPP).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(PrivacyPolicyActivity.this, WebShowActivity.class);
                if (LanguageUtils.getString(R.string.language).equalsIgnoreCase("en")) {
                    webIntent.putExtra("WEB_SHOW_URL", "http://www.vendor.example/FAQ/Protocol-privacy-en.html");
                }else{
                    webIntent.putExtra("WEB_SHOW_URL", "http://www.vendor.example/FAQ/Protocol-privacy.html");
                }
                // This title comes from a localized resource, so it follows the app language.
                webIntent.putExtra("SHOW_TITLE", LanguageUtils.getString(R.string.terms_of_user));
                startActivity(webIntent);
            }
        });

        findViewById(R.id.rlayoutProcess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开升级页面
                Intent intent = new Intent(PrivacyPolicyActivity.this, ProcessUpdateActivity.class);
                startActivity(intent);
            }
        });

        // 下标 1 为版本名
        String appVersionName = (String)AppInfoUtils.getAppInfo()[1];

        TextView tvAppInfo = (TextView)findViewById(R.id.tvAppInfo);
        // Produces two lines: the app name, then a newline and a space, then the version label, "
        // : " and the version name.
        tvAppInfo.setText(LanguageUtils.getString(R.string.app_name) + "\n " + LanguageUtils.getString(R.string.app_version) + " : " + appVersionName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dot shows if either update source reports an update. Doing this in onResume
        // re-checks it each time the user comes back from the update screen.
        if (DeviceStatus2.isUpdateAvailable() || DeviceStatus.getInstance().isUpdateAvailable()) {
            findViewById(R.id.imgRedDotProcess).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.imgRedDotProcess).setVisibility(View.INVISIBLE);
        }
    }
}
