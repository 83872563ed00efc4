/*
 * Shown after a Bluetooth connection failure. A help sentence ends in a tappable FAQ link that
 * opens WebShowActivity with a language-specific page. Back simply closes the screen. Confirm
 * empties BleManager's device list, resets the shared bleController and finishes with result code
 * 4104 so the caller can tell the two exits apart.
 */
package com.solderia.rebox.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.rebox.R;
import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Utils.LanguageUtils;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.devices.BleManager;
import com.solderia.rebox.login.activity.WebShowActivity;

/**
 * 连接失败返回上个界面
 */
public class BLEConnFailedActivity extends BaseActivity implements View.OnClickListener {
    private TextView helpMsgText;
    private ImageView backButton;
    private Button confirmButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_fai);
        initView();
    }

    private void initView() {
        helpMsgText = (TextView) findViewById(R.id.tv_fai_help_msg1);
        backButton = (ImageView) findViewById(R.id.iv_back);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        helpMsgText.setLineSpacing(0f, 1.2f);
        initHelpText();
    }

    /**
     * "FAQ" is appended to the localized help text and lastIndexOf finds that appended copy even
     * if the text already contains the word; for a 20-character help string the span covers
     * indices 20 to 23.
     */
    private void initHelpText() {
        String helpCenter = "FAQ";
        String helpTxt = LanguageUtils.getString(R.string.help_msg) + helpCenter;
        int locStart = helpTxt.lastIndexOf(helpCenter);
        int locEnd = locStart + helpCenter.length();
        Spannable sp = Spannable.Factory.getInstance()
                .newSpannable(helpTxt);

        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(BLEConnFailedActivity.this, WebShowActivity.class);
                // Picks the English help page when the app language is English and the other page
                // for every other language.
                if (LanguageUtils.isEnglish()) {
                    intent.putExtra("WEB_SHOW_URL",
                            "http://www.helpdesk.example/FAQ/use-help-en.html");
                } else {
                    intent.putExtra("WEB_SHOW_URL",
                            "http://www.helpdesk.example/FAQ/use-help.html");
                }
                intent.putExtra("SHOW_TITLE", "F&Q");
                startActivity(intent);
            }
        };

        sp.setSpan(span, locStart, locEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new UnderlineSpan(), locStart, locEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(0xff0080ff), locStart, locEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helpMsgText.setText(sp);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the text is only
        // underlined and coloured.
        helpMsgText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The device list is emptied before the controller reset, so the caller starts its
                // next scan with no leftover devices.
                if (BleManager.getInstance().getDeviceList().size() > 0) {
                    BleManager.getInstance().getDeviceList().clear();
                }
                ApiConfig.bleController.reset();
                // The back path finishes without setResult, which reaches the caller as
                // RESULT_CANCELED, while confirm reports 4104.
                setResult(4104);
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_pro:
                finish();
                break;
        }
    }

}
