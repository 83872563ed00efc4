/*
 * Adds two NumberPickers to the content of a BaseMessageDialog, one for whole degrees from 30 to
 * 45 and one for tenths from 0 to 9. Both start from AlarmConfig's current alarm value.
 * setConfirmButton adds a button whose click combines the two pickers into one value, saves it
 * through AlarmConfig.saveAlarm, and only then calls the listener.
 */
package com.solderia.rebox.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.solderia.rebox.firmware.AlarmConfig;

/**
 * Picks the alarm temperature (whole degrees and tenths); confirming saves it as the alarm value
 * and hands the parts and the value to the listener.
 */
public class ConfirmDialog2 extends BaseMessageDialog {

    public interface ConfirmDialogListener {
        void onConfirm(int whole, int tenth, float threshold);
    }

    private final NumberPicker wholePicker;
    private final NumberPicker tenthPicker;

    public ConfirmDialog2(Context context) {
        super(context);
        float current = AlarmConfig.getInstance().getAlarmValue();
        wholePicker = new NumberPicker(context);
        wholePicker.setMinValue(30);
        wholePicker.setMaxValue(45);
        // Clamped to the picker's range and truncated: 38.7 shows 38, 29.0 shows 30, and 47.3
        // shows 45.
        wholePicker.setValue(Math.max(30, Math.min(45, (int) current)));
        tenthPicker = new NumberPicker(context);
        tenthPicker.setMinValue(0);
        tenthPicker.setMaxValue(9);
        // Rounding first absorbs float error: 38.7f times 10 is close to 387, which rounds to 387,
        // and 387 % 10 gives 7.
        tenthPicker.setValue(Math.round(current * 10) % 10);
        LinearLayout pickers = new LinearLayout(context);
        pickers.addView(wholePicker);
        pickers.addView(tenthPicker);
        // Index 1 puts the pickers right after the content's first child.
        content.addView(pickers, 1);
    }

    public void setConfirmButton(String text, final ConfirmDialogListener listener) {
        addButton(text, () -> {
            int whole = wholePicker.getValue();
            int tenth = tenthPicker.getValue();
            // For example, whole 38 and tenth 7 give 38.7f.
            float threshold = whole + tenth / 10f;
            // The value is saved before the listener runs, so the listener already finds it in
            // AlarmConfig.
            AlarmConfig.getInstance().saveAlarm(threshold, true, false);
            if (listener != null) {
                listener.onConfirm(whole, tenth, threshold);
            }
        });
    }
}
