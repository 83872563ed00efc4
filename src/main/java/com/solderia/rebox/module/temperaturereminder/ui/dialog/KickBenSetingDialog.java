/*
 * Shows the current temperature with its unit and lets the user close, reset it, or open
 * KicBenSelectTempDialog to choose a new value. tempValue starts from MMKVManager and is redrawn
 * by initData whenever it changes. Reset stores 35.9 at once, a value picked in the child dialog
 * is stored by that dialog, and closing passes the value now shown to this dialog's listener.
 */
package com.solderia.rebox.module.temperaturereminder.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.rebox.R;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.managers.MMKVManager;

public class KickBenSetingDialog extends BaseDialog.Builder implements View.OnClickListener{

    ImageView iv_close;
    TextView tv_kick_reset, tv_state, tv_kick_value;
    RelativeLayout rl_to_setvalue;
    private float tempValue;
    private Activity activity;
    OnSettingListener onSettingListener;

    public KickBenSetingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.temperperature_remind_kick_ben_show_value_dialog);
        tempValue = MMKVManager.getInstance().getMMKV_KickBan_Temperature();
        init();
        initData();
    }


    /**
     * 初始化控件
     */
    public void init() {
        iv_close = findViewById(R.id.iv_close);
        tv_state = findViewById(R.id.tv_state);
        tv_kick_value = findViewById(R.id.tv_kick_value);
        tv_kick_reset = findViewById(R.id.tv_kick_reset);
        rl_to_setvalue = findViewById(R.id.rl_to_setvalue);
        rl_to_setvalue.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_kick_reset.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:                                                                 //关闭
                // Close is the only path that notifies this dialog's listener, reporting whatever
                // tempValue holds after any reset or pick.
                if (onSettingListener != null) {
                    onSettingListener.onSetting(tempValue);
                }
                dismiss();
                break;
            case R.id.rl_to_setvalue:                                                           //设置

                // A new select dialog is built on each tap; when it confirms, its value replaces
                // tempValue and the display is refreshed, with saving left to that dialog.
                KicBenSelectTempDialog  kicBenSelectTempDialog = new KicBenSelectTempDialog(activity);
                kicBenSelectTempDialog.setGravity(Gravity.BOTTOM);
                kicBenSelectTempDialog.setAnimStyle(R.style.BottomAnimStyle);
                kicBenSelectTempDialog.setOnSelectListener(new KicBenSelectTempDialog.OnSettingListener() {
                    @Override
                    public void onSetting(float temperature) {
                        tempValue = temperature;
                        initData();
                    }
                });
                kicBenSelectTempDialog.show();
                break;
            case R.id.tv_kick_reset:
                // Reset stores the value here itself, since no child dialog is involved to do it.
                tempValue = 35.9f;
                initData();
                MMKVManager.getInstance().setMMKV_KickBan_Temperature(tempValue);
                break;

        }
    }

    public void initData() {
        // For example, 35.9f shows tv_state and the text "35.9℃", while 36.0f hides it and shows
        // "36.0℃".
        boolean hasTemp =  tempValue == 35.9f;
        tv_state.setVisibility(hasTemp?View.VISIBLE:View.GONE);
        tv_kick_value.setText(String.valueOf(tempValue)+"℃");
    }

    public void setOnSelectListener(OnSettingListener onSelectListener) {
        this.onSettingListener = onSelectListener;
    }

    public interface OnSettingListener {
        void onSetting(float temperature);
    }
}
