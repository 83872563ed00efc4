// Stand-in for the AndroidPicker piece picker.DateTimePicker (vendored under widget.pickers; the older screens use it
// under an obfuscated name): the date wheels of DatePicker (year, month, day) followed by hour (24 h) and minute
// wheels; the listener gets the picked values as two-digit texts.
package com.solderia.rebox.widget.pickers.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.solderia.rebox.widget.pickers.widget.WheelListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateTimePicker extends DatePicker {
    public static final int HOUR_24 = 3;

    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private int hour;
    private int minute;
    private OnDateTimePickListener onDateTimePickListener;

    /** timeMode: HOUR_24. */
    public DateTimePicker(Activity activity, int timeMode) {
        // The timeMode argument is ignored: this stub always adds 24 hour and 60 minute wheels,
        // whereas AndroidPicker also takes a 12-hour mode and a mode with no time wheels.
        super(activity, YEAR_MONTH_DAY);
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
    }

    public void setDateRangeStart(int year, int month, int day) {
        setRangeStart(year, month, day);
    }

    public void setDateRangeEnd(int year, int month, int day) {
        setRangeEnd(year, month, day);
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        setSelectedItem(year, month, day);
        this.hour = hour;
        this.minute = minute;
    }

    public void setLabel(String year, String month, String day, String hour, String minute) {
        labels = new String[] {year, month, day, hour, minute};
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    private WheelListView timeWheel(int count, int value, boolean isHour) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) items.add(twoDigits(i));
        WheelListView wheel = newWheel();
        wheel.setItems(items, value);
        wheel.setOnWheelChangeListener((index, item) -> {
            if (isHour) hour = index;
            else minute = index;
        });
        return wheel;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        addDateColumns(row);
        addColumn(row, timeWheel(24, hour, true), labels[3]);
        addColumn(row, timeWheel(60, minute, false), labels[4]);
        return row;
    }

    @Override
    public void onSubmit() {
        super.onSubmit();
        if (onDateTimePickListener instanceof OnYearMonthDayTimePickListener) {
            ((OnYearMonthDayTimePickListener) onDateTimePickListener).onDateTimePicked(String.valueOf(selected[0]),
                    twoDigits(selected[1]), twoDigits(selected[2]), twoDigits(hour), twoDigits(minute));
        }
    }
}
