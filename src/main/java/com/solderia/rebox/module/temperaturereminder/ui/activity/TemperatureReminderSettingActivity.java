/*
 * Screen for editing one alarm entry from DBAlarmUtils.initList(), chosen by the "position" intent
 * extra. initData builds a two-wheel temperature picker seeded from the entry's stored value, then
 * wires ringtone and vibration spinners whose click callbacks write straight into the shared
 * alarmBean. Only entry 3 can be edited. Every other entry gets a transparent overlay that
 * swallows touches on the picker. On commit, the wheel value is read again, rejected below 37.5,
 * and confirmed in a dialog. It is then stored on alarmBean and returned as JSON with result code
 * 1000. initView must run before initData, because initData and addPicker use tvTemperatureType.
 */
package com.solderia.rebox.module.temperaturereminder.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.solderia.rebox.widget.pickers.listeners.OnMoreItemPickListener;
import com.solderia.rebox.widget.pickers.listeners.OnMoreWheelListener;
import com.solderia.rebox.widget.pickers.picker.NonLinkagePicker;

import com.blankj.utilcode.util.GsonUtils;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.ui.dialog.MessageDialog;
import com.solderia.rebox.database.bean.AlarmBean;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.managers.alarm.DBAlarmUtils;
import com.solderia.rebox.module.temperaturereminder.TempStateUtils;
import com.solderia.rebox.module.temperaturereminder.ui.adapter.RingToneAdapter;
import com.solderia.rebox.module.temperaturereminder.ui.adapter.VibrateTypeAdapter;
import com.hjq.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedList;
import java.util.List;

public class TemperatureReminderSettingActivity extends AppActivity {
    List<AlarmBean> alarmBeanList;
    /**
     * The entry being edited. The spinner callbacks change this same object, so ringing and
     * vibration choices are already on it when doAlarmParamsSave serializes it.
     */
    AlarmBean alarmBean;
    private ImageView ivBack;
    private ImageView ivTodel;
    private RelativeLayout llTempPickContainer;
    private RelativeLayout mPickContainer;
    private Spinner spRingtoneType;
    private Spinner spVibrateType;
    private AppCompatButton btnCommit;
    private TextView tvTemperatureType;
    /**
     * Each wheel callback and the commit handler set this to the value read from the wheels. It
     * starts at 38.5.
     */
    float pickValue = 38.5f;
    List<RingToneAdapter.Bean> lists;
    List<VibrateTypeAdapter.Bean> vibrateTypelists;
    /**
     * Index into alarmBeanList, defaulting to 0. Value 3 is the custom entry: it is the only one
     * whose picker takes touches and the only one that logs a tracking event on save.
     */
    int position = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.temperaturereminder_setting_activity;
    }

    /**
     * Created in addPicker. initData and onClick read its selection, so addPicker must run before
     * either of them.
     */
    NonLinkagePicker picker;

    /**
     * Turns a temperature into wheel indices. The first index is whole degrees minus 30, clamped
     * at 0; the second is the tenths digit. For example, 38.5 gives 38 - 30 = 8 and 385 % 10 = 5,
     * so the wheels start at (8, 5).
     */
    private void addPicker(float value) {

        int wholeDegrees = (int) value;
        int firstIndex = wholeDegrees - 30;
        if (firstIndex <= 0) {
            firstIndex = 0;
        }
        // Truncation, not rounding: the tenths digit is whatever (int)(value * 10) leaves in its
        // last place.
        int valueInTenths = (int) (value * 10);
        int secondIndex = valueInTenths % 10;
        // Reads the same id as llTempPickContainer in initView. Each call appends another picker
        // to this container.
        mPickContainer = (RelativeLayout) findViewById(R.id.ll_temp_pick_container);
        picker = new NonLinkagePicker(this,null,new UpperLimitTipShow());
        picker.setWeightEnable(true);
        picker.setColumnWeight(0.5f, 0.5f);
        picker.setTextSize(36);
        picker.setSelectedTextColor(getResources().getColor(R.color.temperature_reminder_setting_temp_pick_selected_color));
        picker.setUnSelectedTextColor(getResources().getColor(R.color.temperature_reminder_setting_temp_pick_unselected_color));
        picker.setCanLoop(false);//不允许循环滚动
        picker.setWheelModeEnable(true);
        picker.setSelectedIndex(firstIndex, secondIndex);
        picker.setOffset(2);
        picker.setLineColor(getResources().getColor(R.color.temperature_reminder_setting_temp_pick_line_color));
        picker.setOnMoreItemPickListener(new OnMoreItemPickListener<String>() {
            @Override
            public void onItemPicked(String item0, String item1, String item2) {
                ToastUtils.show(" " + item0 + item1 + (TextUtils.isEmpty(item2) ? "" : ",item3: " + item2));
            }
        });
        picker.setOnMoreWheelListener(new OnMoreWheelListener() {
            @Override
            public void onFirstWheeled(int index, String item) {
                // The value is rebuilt by joining the two selected items with a dot, so "38" and
                // "5" parse to 38.5. The same rebuild happens in every wheel callback and on
                // commit.
                float pv = Float.parseFloat(picker.getSelectedFirstItem() + "." + picker.getSelectedSecondItem());
                TemperatureReminderSettingActivity.this.pickValue = pv;

                // The label text comes from TempStateUtils and is refreshed on every wheel move.
                tvTemperatureType.setText(TempStateUtils.getTemperatureType(pv));
            }

            @Override
            public void onSecondWheeled(int index, String item) {
                float pv = Float.parseFloat(picker.getSelectedFirstItem() + "." + picker.getSelectedSecondItem());
                TemperatureReminderSettingActivity.this.pickValue = pv;
                tvTemperatureType.setText(TempStateUtils.getTemperatureType(pv));
            }

            @Override
            public void onThirdWheeled(int index, String item) {
                float pv = Float.parseFloat(picker.getSelectedFirstItem() + "." + picker.getSelectedSecondItem());
                TemperatureReminderSettingActivity.this.pickValue = pv;
                tvTemperatureType.setText(TempStateUtils.getTemperatureType(pv));
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPickContainer.addView(picker.getContentView(), params);
        // For non-custom entries, a transparent overlay is laid over the picker. The toast names
        // the current label and the stored temperature.
        if (position != 3) {//自定义的是可编辑
            //非自定义，其余均不能滚动调整位置。
            View touchBlocker = new View(getContext());
            touchBlocker.setBackgroundColor(Color.TRANSPARENT);
            touchBlocker.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    ToastUtils.show("默认的"+tvTemperatureType.getText().toString()+alarmBean.getTempValue()+"℃提醒项不可修改");
                    // Returning true consumes the event, so touches never reach the wheels
                    // underneath.
                    return true;
                }
            });
            // Added after the picker, so it is drawn above it, and it fills the container so it
            // covers the whole picker.
            mPickContainer.addView(touchBlocker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }



    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivTodel = findViewById(R.id.iv_todel);
        llTempPickContainer = findViewById(R.id.ll_temp_pick_container);
        spRingtoneType = findViewById(R.id.sp_ringtone_type);
        spVibrateType = findViewById(R.id.sp_vibrate_type);
        btnCommit = findViewById(R.id.btn_commit);
        tvTemperatureType = findViewById(R.id.tv_temperature_type);
        setOnClickListener(btnCommit, ivBack);
    }

    @Override
    protected void initData() {
        // position must be a valid index into this list, or get() throws.
        alarmBeanList = DBAlarmUtils.initList();
        position = getIntent().getIntExtra("position", 0);
        alarmBean = alarmBeanList.get(position);
        // The custom entry opens at 37.5 until it has been saved once (getIsSet). After that, and
        // for every other entry, the picker opens at the stored value.
        if (position == 3) {
            if (alarmBean.getIsSet()) {
                addPicker(alarmBean.getTempValue());
            } else {
                addPicker(37.5f);
            }
        } else {
            addPicker(alarmBean.getTempValue());
        }
        // If the selected items cannot be parsed, the label is left unchanged and the exception is
        // reported to CrashReport instead of crashing the screen.
        try {
            float pv = Float.parseFloat(picker.getSelectedFirstItem() + "." + picker.getSelectedSecondItem());
            tvTemperatureType.setText(TempStateUtils.getTemperatureType(pv));
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }

        // Order matters: "close" must stay last, because the not-ringing branch below selects
        // lists.size() - 1.
        lists = new LinkedList<>();
        lists.add(new RingToneAdapter.Bean("铃声1", "ringstone01"));
        lists.add(new RingToneAdapter.Bean("铃声2", "ringstone02"));
        lists.add(new RingToneAdapter.Bean("铃声3", "ringstone03"));
        lists.add(new RingToneAdapter.Bean("关闭", "close"));
        RingToneAdapter adapter = new RingToneAdapter(getActivity(), lists, alarmBean);
        //绑定 Adapter到控件
        spRingtoneType.setAdapter(adapter);
        adapter.setItemClickListener(new RingToneAdapter.onItemClickListener() {
            @Override
            public void onItemClick(String ringFileName) {
                // "close" only turns ringing off and leaves the previous ring tone on the bean.
                // Any other file name turns ringing on and stores that tone.
                if(ringFileName.equals("close")){
                    alarmBean.setIsRinging(false);
                }else{
                    alarmBean.setIsRinging(true);
                    alarmBean.setRingTone(ringFileName);
                }
            }
        });
        // Selects the first entry whose file name equals the stored tone. If none matches, the
        // spinner keeps its default selection.
        if (alarmBean.getIsRinging()) {
            int i = 0;
            for (RingToneAdapter.Bean item : lists) {
                if (item.getRingFileName().equals(alarmBean.getRingTone())) {
                    spRingtoneType.setSelection(i);
                    break;
                }
                i++;
            }
        } else {
            spRingtoneType.setSelection(lists.size() - 1);//默认
        }

        // Index 0 means on and index 1 means off; the setSelection calls below rely on this order.
        vibrateTypelists = new LinkedList<>();
        vibrateTypelists.add(new VibrateTypeAdapter.Bean("开启", "on"));
        vibrateTypelists.add(new VibrateTypeAdapter.Bean("关闭", "off"));
        VibrateTypeAdapter vibrateTypeAdapter = new VibrateTypeAdapter(getActivity(), vibrateTypelists, alarmBean);
        spVibrateType.setAdapter(vibrateTypeAdapter);
        vibrateTypeAdapter.setOnItemClickListener(new VibrateTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String bean) {
                if (bean.equals("on")) {
                    alarmBean.setIsVibrate(true);
                } else {
                    alarmBean.setIsVibrate(false);
                }
            }
        });
        if (alarmBean.getIsVibrate()) {
            spVibrateType.setSelection(0);
        } else {
            spVibrateType.setSelection(1);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:

                // Re-reads the wheels instead of trusting pickValue, so what is checked and saved
                // is exactly what is shown.
                float value = Float.parseFloat(picker.getSelectedFirstItem() + "." + picker.getSelectedSecondItem());
                pickValue = value;

                 // The lower bound is enforced only here; for example, 37.4 is rejected with a
                 // toast and nothing is saved.
                 if (value < 37.5) {
                    ToastUtils.show("温度小于37.5℃，不可设置");
                    return;
                 }

                 // Auto-dismiss is off, so each button dismisses the dialog itself. Cancel leaves
                 // alarmBean without a new temperature.
                 new MessageDialog.Builder(this)
                         .setTitle("提示")
                         .setMessage("您设置的提醒温度为" + value + "℃")
                         .setConfirm("确定")
                         .setCancel("取消")
                          .setAutoDismiss(false)
                         .setListener(new MessageDialog.OnListener() {
                     @Override
                     public void onConfirm(BaseDialog dialog) {
                         dialog.dismiss();
                         doAlarmParamsSave(value);
                     }

                     @Override
                     public void onCancel(BaseDialog dialog) {
                         dialog.dismiss();
                     }
                 }).show();

                break;
        }
    }

    /**
     * Sets the temperature and marks the entry as set. The bean is handed back only as a JSON
     * extra under "alarmBean"; this method writes nothing to the database.
     */
    private void doAlarmParamsSave(float value) {
        alarmBean.setTempValue(value);
        alarmBean.setIsSet(true);
        Intent intent = new Intent();
        intent.putExtra("alarmBean", GsonUtils.toJson(alarmBean));
        setResult(1000, intent);
        // A tracking event is recorded only when the custom entry (position 3) is saved.
        if (position == 3) {
            TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.CUSTOMIZE_OVER_TEMP.getKey(), "1"));
        }
        finish();
    }

    /**
     * Passed into the NonLinkagePicker constructor. The picker decides when to call it, and this
     * override only shows a toast.
     */
    public static class UpperLimitTipShow extends NonLinkagePicker.UpperLimitTip{//上限扩展 继承类
        @Override
        public void showUpperLimitTip() {
            ToastUtils.show("45.0℃以上已超过测量范围，不可设置");//吐司方式提示
        }
    }
}
