/*
 * Lets the user pick a temperature on a wheel and commit it. The constructor loads the layout,
 * reads the stored temperature from MMKVManager, builds a NumberPicker preset to that value, and
 * adds the picker's view to the layout's container. Scrolling only updates tempValue and the
 * tv_state hint, and nothing is saved until OK. OK passes the value to the listener, hands it to
 * KickBlanManager, stores it through MMKVManager and closes, while cancel just closes.
 */
package com.solderia.rebox.module.temperaturereminder.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderia.rebox.widget.pickers.listeners.OnSingleWheelListener;
import com.solderia.rebox.widget.pickers.picker.NumberPicker;

import com.solderia.rebox.R;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.managers.Kickban.KickBlanManager;
import com.solderia.rebox.managers.MMKVManager;

public class KicBenSelectTempDialog extends BaseDialog.Builder implements View.OnClickListener{



    /**
     * Starts as the stored value and then follows the wheel; it is the value OK commits.
     */
    private float tempValue;

    LinearLayout ll_ui_container;

    TextView tv_state;


    TextView btn_dialog_custom_cancle, btn_dialog_custom_ok;


    NumberPicker number_picker;

    OnSettingListener onSettingListener;

    private Activity activity;

    public KicBenSelectTempDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The layout must be set before initView, whose findViewById calls look up views in it,
        // and initView must run before initData, which adds the picker built there to the
        // container found there.
        setContentView(R.layout.temperperature_reming_select_value_dialog);
        tempValue = MMKVManager.getInstance().getMMKV_KickBan_Temperature();
        initView();
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_dialog_custom_cancle:                                                 //取消
                dismiss();
                break;

            case R.id.btn_dialog_custom_ok:                                                   //确定
                // The listener receives the value before it is written to KickBlanManager and
                // MMKV.
                if (onSettingListener != null) {
                    onSettingListener.onSetting(tempValue);
                }
                KickBlanManager.getInstance().setmKickBlanValue(tempValue);
                MMKVManager.getInstance().setMMKV_KickBan_Temperature(tempValue);
                dismiss();
                break;
        }
    }


    public void initView() {
        number_picker = new NumberPicker(activity);
        number_picker.setOffset(3);
        number_picker.setWeightEnable(true);
        number_picker.setTextSize(22);
        number_picker.setSelectedTextColor(getResources().getColor(R.color.remind_text_color3));
        number_picker.setUnSelectedTextColor(getResources().getColor(R.color.temperature_reminder_setting_temp_pick_unselected_color));

        number_picker.setCanLoop(false);
        number_picker.setWheelModeEnable(false);

        // 设置滚轮颜色
        number_picker.setLineColor(getResources().getColor(R.color.temperature_reminder_setting_temp_pick_line_color));
        // Values run from 25 to 36.1 in steps of 0.1, and the stored temperature becomes the
        // initially selected item.
        number_picker.setRange(25, 36.1f, 0.1f);
        number_picker.setSelectedItem(tempValue);
        number_picker.setOffset(1);
        number_picker.setLineVisible(false);

        ll_ui_container = findViewById(R.id.re_ui_content);
        tv_state = findViewById(R.id.tv_state);
        btn_dialog_custom_cancle = findViewById(R.id.btn_dialog_custom_cancle);
        btn_dialog_custom_ok = findViewById(R.id.btn_dialog_custom_ok);

        btn_dialog_custom_cancle.setOnClickListener(this);
        btn_dialog_custom_ok.setOnClickListener(this);
        number_picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                // The wheel reports its label text, which is parsed back to a float; scrolling to
                // "35.9" yields exactly 35.9f, so the hint shows only on that item.
                tempValue = Float.valueOf(item);
                tv_state.setVisibility(tempValue == 35.9f?View.VISIBLE:View.INVISIBLE);
            }
        });
    }


    public void initData() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ll_ui_container.addView(number_picker.getContentView(), params);
        tv_state.setVisibility(tempValue == 35.9f?View.VISIBLE:View.INVISIBLE);
    }

    public void setOnSelectListener(OnSettingListener onSelectListener) {
        this.onSettingListener = onSelectListener;
    }

    public interface OnSettingListener {
        void onSetting(float temperature);
    }
}
