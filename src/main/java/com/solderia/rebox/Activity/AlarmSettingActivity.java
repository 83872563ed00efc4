/*
 * Temperature alarm settings screen: it edits the alarm on/off state, the vibrate flag, the
 * ringtone and the alarm temperature. Values come from the `AlarmConfig` singleton. The two
 * switches only mirror state, since row clicks decide every change. Toggling the alarm or vibrate
 * row writes to `AlarmConfig` at once. The temperature picked on the wheel picker and the switch
 * states are written again when the confirm button calls `saveReminder`, which then closes the
 * screen. The ringtone is chosen on a separate screen, and its name is re-read on each resume.
 */
package com.solderia.rebox.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderia.rebox.widget.pickers.listeners.OnMoreItemPickListener;
import com.solderia.rebox.widget.pickers.picker.NonLinkagePicker;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.R;
import com.solderia.rebox.Utils.LanguageUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.Utils.ToastUtils;
import com.solderia.rebox.dialog.AlarmConfirmDialog;
import com.solderia.rebox.firmware.AlarmConfig;
import com.solderia.rebox.firmware.DeviceController;
import com.solderia.rebox.widget.switchs.SwitchButton;

public class AlarmSettingActivity extends BaseActivity implements View.OnClickListener {
    private View alarmRow;
    private View vibrateRow;
    private LinearLayout ringtoneLayout;
    private ImageView backButton;
    private SwitchButton alarmSwitch;
    private SwitchButton vibrateSwitch;
    private TextView ringtoneText;
    private TextView confirmButton;

    /**
     * `editor` belongs to this private `ALARM_SETTING` file and is committed only when the alarm
     * state changes through `setAlarmClosed` with `updateValue` true.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * Screen-side copy of the alarm state, the inverse of `AlarmConfig`'s enabled flag. Row clicks
     * read it to choose between the disable dialog and re-enabling.
     */
    private boolean alarmClosed = false;
    /**
     * -1 means no temperature is set; `showTemperature` skips that value.
     */
    private float storedTemperature = -1;
    /**
     * Starts equal to the stored temperature and is used only to choose the picker's starting
     * selection.
     */
    private float currentTemperature;

    /**
     * Stays null until the first `onResume`, which is how `onResume` knows whether to build it.
     */
    NonLinkagePicker picker;

    private LinearLayout pickerContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_settings);
        // Preferences must be read before views are set up, because `initViews` shows
        // `storedTemperature` loaded here.
        initPreferences();
        initViews();
        // Asks the device for fresh state once per creation, after the screen has been built from
        // the cached `AlarmConfig` values.
        DeviceController.getInstance().refreshState();

    }

    private void initPreferences() {
        preferences = getSharedPreferences("ALARM_SETTING", MODE_PRIVATE);
        editor = preferences.edit();
        alarmClosed = !AlarmConfig.getInstance().isAlarmEnabled();
        storedTemperature = AlarmConfig.getInstance().getAlarmTemperature();
        AlarmConfig.getInstance().isVibrate();

        // Seeding the picker from the stored value makes the wheel open at the saved temperature
        // rather than at zero.
        currentTemperature = storedTemperature;
    }

    private void initViews() {
        alarmRow = findViewById(R.id.alarm_row);
        ringtoneLayout = findViewById(R.id.ringtone_layout);
        vibrateRow = findViewById(R.id.vibrate_row);
        backButton = findViewById(R.id.back);
        alarmSwitch = findViewById(R.id.switch_alarm);
        vibrateSwitch = findViewById(R.id.switch_vibrate);

        // The switches are not clickable or focusable, so taps fall through to the surrounding
        // rows. `onClick` then decides the new state and redraws the switch.
        alarmSwitch.setClickable(false);
        vibrateSwitch.setClickable(false);

        ringtoneText = findViewById(R.id.ringtone_text);
        confirmButton = findViewById(R.id.confirm_save);

        alarmRow.setOnClickListener(this);
        ringtoneLayout.setOnClickListener(this);
        vibrateRow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        alarmSwitch.setFocusable(false);
        vibrateSwitch.setFocusable(false);
        showTemperature(storedTemperature);
    }

    /**
     * Shows the confirm-to-disable dialog and forces the switch back to `OPEN` first. The alarm is
     * therefore turned off only through the dialog's confirm callback, which writes the new state
     * to `AlarmConfig` and preferences. The return value is always false and the caller ignores
     * it.
     */
    private boolean showDisableDialog() {
        AlarmConfirmDialog confirmDialog = new AlarmConfirmDialog(this);
        String title = LanguageUtils.localized("关闭后超温将不再提醒", "Temperature alarm will be switched off.");
        confirmDialog.setMessage(title);
        confirmDialog.setConfirmButton(LanguageUtils.localized("仍要关闭", "Confirm"), new AlarmConfirmDialog.AlarmConfirmListener() {
            @Override
            public void onConfirm() {
                alarmClosed = true;
                setAlarmClosed(alarmClosed, true);
            }
        });
        alarmSwitch.setState(SwitchButton.State.OPEN);
        confirmDialog.show();
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The picker is built and added to the container on the first onResume only; later ones
        // keep it and the temperature picked on it.
        if (picker == null) initPicker();
        // Redraws the switches from state without writing anything back (`updateValue` false). A
        // resume after the ringtone screen therefore does not resave the alarm.
        setAlarmClosed(alarmClosed, false);
        ringtoneText.setText(AlarmConfig.getRingtoneName());
        setVibrate(AlarmConfig.getInstance().isVibrate(), false);
    }

    /**
     * Redraws the vibrate switch. When `updateValue` is true it also writes the flag to
     * `AlarmConfig`; when false the change is display only.
     */
    private void setVibrate(boolean isVibrate, boolean updateValue) {
        if (!isVibrate) {
            vibrateSwitch.setState(SwitchButton.State.CLOSE);
        } else {
            vibrateSwitch.setState(SwitchButton.State.OPEN);
        }
        if (updateValue) {
            AlarmConfig.getInstance().setVibrate(isVibrate);
        }
    }

    /**
     * Redraws the alarm switch and updates `alarmClosed`. When `updateValue` is true, it also
     * pushes the enabled flag to `AlarmConfig` and commits `IS_ALARM_CLOSED` to preferences
     * synchronously.
     */
    private void setAlarmClosed(boolean isClosed, boolean updateValue) {
        if (isClosed) {
            alarmSwitch.setState(SwitchButton.State.CLOSE);
        } else {
            alarmSwitch.setState(SwitchButton.State.OPEN);
        }
        float value = 2.1474836E09F;
        alarmClosed = isClosed;
        if (updateValue) {
            AlarmConfig.getInstance().setAlarmEnabled(!isClosed, value);
            editor.putBoolean("IS_ALARM_CLOSED", isClosed);
            editor.commit();
        }
    }

    /**
     * Builds a one-decimal °C string for any value other than the -1 sentinel; for example, 37.5
     * gives "37.5℃".
     */
    private void showTemperature(float temperature) {
        if (temperature != -1) {
            String content = String.format("%.1f", temperature) + "℃";
        }
    }

    /**
     * Builds the two-column wheel picker and adds its view to the container; called once per
     * activity instance.
     */
    private void initPicker() {
        // The first column's start index is 30 below the integer part, clamped at 0. For 37.5 it
        // is 37 - 30 = 7. For the -1 sentinel, (int) -1 - 30 = -31, which is clamped to 0.
        int min = (int) currentTemperature - 30;
        if (min <= 0) min = 0;
        // Tenths digit of the temperature: 37.5 * 10 = 375 and 375 % 10 = 5. For -1 it is -10 % 10
        // = 0.
        int degree = ((int) (currentTemperature * 10)) % 10;
        pickerContainer = findViewById(R.id.rl_container_more_picker);

        picker = new NonLinkagePicker(this, null, null);
        picker.setWeightEnable(true);
        picker.setColumnWeight(0.5f, 0.5f);
        picker.setTextSize(36);
        picker.setSelectedTextColor(0xFF292929);
        picker.setUnSelectedTextColor(0xFFD8D8D8);
        picker.setCanLoop(false);
        picker.setWheelModeEnable(true);
        // These are column indexes, not temperatures; the items behind them come from the picker's
        // own data.
        picker.setSelectedIndex(min, degree);
        picker.setOffset(2);
        picker.setLineColor(0xffff0000);

        // Each pick only shows a toast with the chosen items. The value is read again from the
        // picker in `saveReminder`.
        picker.setOnMoreItemPickListener(new OnMoreItemPickListener<String>() {
            @Override
            public void onItemPicked(String item0, String item1, String item2) {
                String content = " " + item0 + "" + item1
                        + (TextUtils.isEmpty(item2) ? "" : (",item3: " + item2));

                ToastUtils.show(content);
            }
        });
        // add picker
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
        pickerContainer.addView(picker.getContentView(), layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Row ids dispatch all clicks. The alarm row goes to the dialog when the alarm is on and
        // re-enables it directly when it is off.
        int id = v.getId();
        switch (id) {
            case R.id.back: {
                finish();
                break;
            }
            case R.id.alarm_row: {
                LogUtils.debug(TAG, "  -______________ -> onClick " + alarmClosed);
                if (!alarmClosed) {
                    showDisableDialog();
                } else {
                    setAlarmClosed(false, true);
                }
                break;
            }
            case R.id.ringtone_layout: {
                openRingtone();
                break;
            }
            case R.id.vibrate_row: {
                // Toggles from the value stored in `AlarmConfig`, not from the switch, and writes
                // the result at once.
                setVibrate(!AlarmConfig.getInstance().isVibrate(), true);
                break;
            }
            case R.id.confirm_save: {
                saveReminder();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Saves the picked temperature together with both switch states, then closes the screen.
     */
    private void saveReminder() {
        // read temperature
        String mFirstData = picker.getSelectedFirstItem();
        String mSecondData = picker.getSelectedSecondItem();
        // The two wheel items are joined with a dot and parsed, so "37" and "5" give 37.5f. A
        // non-numeric item would make `parseFloat` throw `NumberFormatException`.
        float temperatures = Float.parseFloat(mFirstData + "." + mSecondData);
        String strToast = "提醒设置成功";
        if (LanguageUtils.isEnglish()) strToast = "Reminder is set!";
        // The success toast is shown before the values are saved.
        ToastUtils.show(strToast);

        // Switch state convert to boolean
        SwitchButton.State switch_alarm_state = alarmSwitch.getState();
        // The alarm's enabled flag is taken from the switch's drawn state, which `setAlarmClosed`
        // keeps in step with `alarmClosed`.
        if (switch_alarm_state == SwitchButton.State.CLOSE) {
            AlarmConfig.getInstance().saveAlarm(temperatures, false, false);
        } else {
            AlarmConfig.getInstance().saveAlarm(temperatures, true, false);
        }

        // save vibrate switch state
        SwitchButton.State switch_vibrate_state = vibrateSwitch.getState();
        if (switch_vibrate_state == SwitchButton.State.CLOSE) {
            AlarmConfig.getInstance().setVibrate(false);
        } else {
            AlarmConfig.getInstance().setVibrate(true);
        }

        finish();
    }

    public void openRingtone() {
        Intent intent = new Intent(this, RingsToneActivity.class);
        startActivity(intent);
    }


}
