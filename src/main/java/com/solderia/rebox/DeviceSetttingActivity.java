/*
 * Edits settings for each channel of a connected device: sample interval, two warning temperatures
 * and the alarm ring. Each channel's values are held in a UserSettings entry in settingsList. The
 * text watchers and interval buttons write into every entry whose channel equals channelId. The
 * save button fills in defaults, copies the chosen ring, checks the two warnings and writes each
 * valid entry through UserSettingsStore. onCreate restores the ring and interval controls from
 * currentSettings, and onResume shows the first connected device's name; the interval and warning
 * panels fold open and shut, with an arrow showing their state.
 */
package com.solderia.rebox;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Model.BleCore;
import com.solderia.rebox.Model.SampleInterval;
import com.solderia.rebox.Model.UserSettings;
import com.solderia.rebox.Utils.AuthLevelUtils;
import com.solderia.rebox.Utils.AppConfig;
import com.solderia.rebox.Utils.CommonUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.db.UserSettingsStore;
import com.solderia.rebox.ble.BleManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceSetttingActivity extends BaseActivity {
    private SampleInterval sampleInterval=new SampleInterval();
    private byte[] intervalValues={1,5,10,30,60};
    private BleCore selectedDevice=new BleCore();
    private BleCore connectedDevice;
    /**
     * Labels for the five interval buttons, indexed by addIntervalOption's i. The stored interval
     * is i + 1, so these labels map to the stored values 1 to 5.
     */
    private String[] intervalNames={"实时","快速","正常","慢速","低功耗"};
    private ImageView backButton;
    private TextView deviceNameView;
    private LinearLayout intervalPanelToggle;
    private LinearLayout intervalPanel;
    private LinearLayout warningPanelToggle;
    private LinearLayout warningPanel;
    private ImageView intervalArrow;
    private ImageView warningArrow;
    private RadioGroup intervalGroup;
    private TextView warningText;
    private TextView warningText2;
    private RadioGroup ringGroup;
    /**
     * Starts as a fresh UserSettings and is replaced by the first list entry in onCreate. It only
     * seeds the checked state of the ring and interval buttons.
     */
    private UserSettings currentSettings=new UserSettings();
    private ArrayList<UserSettings> settingsList = new ArrayList<UserSettings>();
    /**
     * Channel whose entries the watchers and interval buttons edit. Entries are matched by string
     * equality with getChannel().
     */
    private String channelId="0";
    private TextView saveButton;
    private RadioGroup channelGroup;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting);

        initDeviceNameView();

        warningText=(TextView)findViewById(R.id.warning_value);
        warningText2=(TextView)findViewById(R.id.warning_value2);

        warningText.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the whole field on each change, so each keystroke replaces the stored
                // warning with the full current text. For example, typing 3 then 7 stores "3" and
                // then "37".
                String warning_value=warningText.getText().toString();
                // Every entry with a matching channel is updated, not just the first, so duplicate
                // entries for one channel stay equal.
                for( int n=0;n<settingsList.size();n++) {
                    if(settingsList.get(n).getChannel().equals(channelId)) {
                        settingsList.get(n).setWarning(warning_value);
                        LogUtils.log("通道号：",settingsList.get(n).getWarning()+" "+channelId);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        warningText2.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Same as the first watcher, but it writes the second warning value.
                String warning_value=warningText2.getText().toString();
                for( int n=0;n<settingsList.size();n++) {
                    if(settingsList.get(n).getChannel().equals(channelId)) {
                        settingsList.get(n).setWarning2(warning_value);
                        LogUtils.log("通道号：",settingsList.get(n).getWarning2()+" "+channelId);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        intervalPanelToggle=(LinearLayout)findViewById(R.id.interval_panel_toggle);
        intervalPanel=(LinearLayout)findViewById(R.id.layout_interval);

        warningPanelToggle=(LinearLayout)findViewById(R.id.warning_panel_toggle);
        warningPanel=(LinearLayout)findViewById(R.id.layout_Warning);
        intervalArrow=(ImageView) findViewById(R.id.interval_toggle);
        warningArrow=(ImageView) findViewById(R.id.warning_toggle);

        intervalGroup=(RadioGroup)findViewById(R.id.interval_group);
        ringGroup=(RadioGroup)findViewById(R.id.ring_group);

        backButton=(ImageView)findViewById(R.id.btn_close);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        intervalPanelToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // GONE is the collapsed state. Any other visibility counts as open, so a click
            // collapses it and shows the right-pointing arrow.
            if(intervalPanel.getVisibility()==View.GONE){
                intervalPanel.setVisibility(View.VISIBLE);
                intervalArrow.setImageResource(R.mipmap.down_arrow);
            }else{
                intervalPanel.setVisibility(View.GONE);
                intervalArrow.setImageResource(R.mipmap.right_arrow);
            }
            }
        });


        warningPanelToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the interval panel, applied to the warning panel and its arrow.
                if(warningPanel.getVisibility()== View.GONE){
                    warningPanel.setVisibility(View.VISIBLE);
                    warningArrow.setImageResource(R.mipmap.down_arrow);
                }else{
                    warningPanel.setVisibility(View.GONE);
                    warningArrow.setImageResource(R.mipmap.right_arrow);
                }
            }
        });

        saveButton=(TextView)findViewById(R.id.save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //直接保存，不进入蓝牙
                for(int n=0;n<settingsList.size();n++){
                    UserSettings settings = settingsList.get(n);
                    // An entry with no interval gets "3", the value the "正常" button stores (index
                    // 2 plus 1).
                    if(!AuthLevelUtils.hasValue(settings.getInterval())) {
                        settings.setInterval("3");
                    }
                    // Every entry gets the same ring: the index of the checked child of ringGroup,
                    // as a string. If no child is checked, the entry keeps its old ring. The cast
                    // requires every child of ringGroup to be a RadioButton.
                    for (int i = 0; i < ringGroup.getChildCount(); i++) {
                        RadioButton radioButton = (RadioButton)ringGroup.getChildAt(i);
                        if(radioButton.isChecked()){
                            settings.setRing(""+i);
                        }
                    }
                    // Entries whose two warnings are not both numeric are passed over without a
                    // message and are not written to the store.
                    if(AuthLevelUtils.isNumeric(settings.getWarning())&&AuthLevelUtils.isNumeric(settings.getWarning2())) {
                        Float alarmtemp1 = Float.parseFloat(settings.getWarning());
                        Float alarmtemp2 = Float.parseFloat(settings.getWarning2());
                        // If warning is not below warning2 (e.g. 38.5 and 37.0) the whole save
                        // stops here with a message: later entries are not saved until the user
                        // corrects the values and saves again.
                        if(alarmtemp1>=alarmtemp2){
                            CommonUtils.showToast("报警温度设置有误",getApplicationContext());
                            return;
                        }
                        // Both store calls run for each valid entry, update first and then save.
                        UserSettingsStore.update(settings);
                        UserSettingsStore.save(settings);
                    }
                }
                // Shown once the loop ends without a failed comparison, even if some entries were
                // passed over as non-numeric.
                CommonUtils.showToast("设置完成",getApplicationContext());
            }
        });


        //获得要跳转的Activity所存储的数据
        Intent intent=getIntent();
        SampleInterval intervalExtra= (SampleInterval) intent.getSerializableExtra("sampleInterval");

        int[] is2={3,3,3,3,3,3,3,3};


        // With an empty list, currentSettings stays the fresh object from the field initializer.
        if(settingsList.size()>0){
            currentSettings=settingsList.get(0);
        }

        // 报警铃声
        for(int i=0; i<ringGroup.getChildCount();i++){
            // Checks the ring button whose index string equals the stored ring and unchecks the
            // rest. This is the reverse of the save loop's "" + i.
            if(currentSettings.getRing().equals(""+i) ){
                RadioButton radioButton = (RadioButton)ringGroup.getChildAt(i);
                radioButton.setChecked(true);
            }else{
                RadioButton radioButton = (RadioButton)ringGroup.getChildAt(i);
                radioButton.setChecked(false);
            }

        }

        // The five interval buttons are appended in index order 0 to 4, each matching
        // intervalNames[i].
        for (int i = 0; i <5; i++) {
            addIntervalOption(i);
        }
        for (int i = 0; i <5; i++) {
            // A click stores i + 1, so restore compares the stored value with i + 1; a stored "3"
            // checks "正常" (index 2).
            if(currentSettings.getInterval().equals(""+(i+1)) ){
                RadioButton radioButton = (RadioButton)intervalGroup.getChildAt(i);
                radioButton.setChecked(true);
            }else{

                RadioButton radioButton = (RadioButton)intervalGroup.getChildAt(i);
                radioButton.setChecked(false);
            }
        }

        channelGroup=(RadioGroup)findViewById(R.id.channel_group);
        // Cleared, so the group keeps none of the buttons defined in the layout.
        channelGroup.removeAllViews();
        List<BleCore> connnecteds = BleManager.getInstance().getConnectedDevices();
        // Stops onCreate when there are fewer connected devices than AppConfig.currentDeviceIndex
        // + 1. For example, with index 1 and one device connected, no device is selected.
        if (connnecteds.size() <= AppConfig.currentDeviceIndex) {
            return;
        }
        selectedDevice = connnecteds.get(AppConfig.currentDeviceIndex);
        String num=selectedDevice.toString();
        LogUtils.log("123",num);
        if(channelGroup.getChildCount()>0){
            channelGroup.getChildAt(0).performClick();
        }
    }

    private void initDeviceNameView() {
        deviceNameView = (TextView) findViewById(R.id.text_selected_channel);
    }
// 添加一个采样间隔选项，点击后将当前通道的间隔设为 i+1
    private void addIntervalOption(final int i) {
        RadioButton radioButton = new RadioButton(getApplicationContext());
        // Fills the full width, with a height of 50dp converted to pixels for this screen.
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT, CommonUtils.dp2px(getApplicationContext(), 50.0f));
        lp.setMargins(5, 5, 5, 5);
        // Removes the default radio circle. The selector drawable is drawn on the right instead,
        // and it needs bounds set first because setCompoundDrawables does not size drawables
        // itself.
        radioButton.setButtonDrawable(0);
        Drawable contrlDrawable = getResources().getDrawable(R.mipmap.con_selector);
        contrlDrawable.setBounds(0, 0, contrlDrawable.getMinimumWidth(), contrlDrawable.getMinimumHeight());
        radioButton.setCompoundDrawables(null, null, contrlDrawable, null);
        radioButton.setPadding(0, 0, 0, 0);
        radioButton.setText(intervalNames[i]);
        radioButton.setTextColor(getResources().getColorStateList(R.color.selector));
        radioButton.setGravity(Gravity.LEFT);
        radioButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The group's tag records the chosen index i (0 to 4), while the settings get i +
                // 1.
                intervalGroup.setTag(Integer.valueOf(i));
                for(int n=0;n<settingsList.size();n++) {
                    if(settingsList.get(n).getChannel().equals(channelId)) {
                        // For example, i = 4 ("低功耗") stores "5" and i = 0 ("实时") stores "1".
                        settingsList.get(n).setInterval("" + (i + 1));
                        LogUtils.log("通道号：",settingsList.get(n).getInterval()+" "+channelId);
                    }
                }
            }
        });

        intervalGroup.addView(radioButton, lp);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the first connected device, not the one at AppConfig.currentDeviceIndex; with none
        // connected the name is left as it is.
        if (BleManager.getInstance().getConnectedDevices().isEmpty()) {
            return;
        }
        connectedDevice=BleManager.getInstance().getConnectedDevices().get(0);
        deviceNameView.setText(connectedDevice.getDevicName());
    }
}
