// Stand-in for the AndroidPicker piece picker.DatePicker (vendored under widget.pickers; the older screens use it
// under an obfuscated name): wheels of year, month and day (or year and month, or month and day) inside a range, the
// days following the month; the listener gets the picked values as two-digit texts.
package com.solderia.rebox.widget.pickers.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderia.rebox.widget.pickers.widget.WheelListView;
import com.solderia.rebox.widget.pickers.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int MONTH_DAY = 2;

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String month, String day);
    }

    private final int dateMode;
    private final int[] start = {2010, 1, 1};
    private final int[] end = {2030, 12, 31};
    /** year, month, day picked */
    protected final int[] selected;
    protected String[] labels = {"年", "月", "日", "时", "分"};
    private OnDatePickListener onDatePickListener;
    private WheelListView monthWheel;
    private WheelListView dayWheel;

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.dateMode = mode;
        Calendar now = Calendar.getInstance();
        selected = new int[] {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
    }

    public void setRangeStart(int year, int month, int day) {
        start[0] = year;
        start[1] = month;
        start[2] = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        end[0] = year;
        end[1] = month;
        end[2] = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selected[0] = year;
        selected[1] = month;
        selected[2] = day;
    }

    /**
     * This stub always treats the two arguments as year and month, whatever the mode.
     * AndroidPicker's DatePicker reads them as month and day in MONTH_DAY mode.
     */
    public void setSelectedItem(int year, int month) {
        selected[0] = year;
        selected[1] = month;
    }

    public void setLabel(String year, String month, String day) {
        labels[0] = year;
        labels[1] = month;
        labels[2] = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    private int first(int column) {
        if (column == 0) return start[0];
        if (column == 1) return selected[0] == start[0] ? start[1] : 1;
        return selected[0] == start[0] && selected[1] == start[1] ? start[2] : 1;
    }

    private int last(int column) {
        if (column == 0) return end[0];
        if (column == 1) return selected[0] == end[0] ? end[1] : 12;
        Calendar c = Calendar.getInstance();
        c.set(selected[0], selected[1] - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return selected[0] == end[0] && selected[1] == end[1] ? Math.min(end[2], max) : max;
    }

    /** Keeps the picked values inside the range, each after the ones before it. */
    private void clamp() {
        for (int column = 0; column < 3; column++) {
            selected[column] = Math.max(first(column), Math.min(last(column), selected[column]));
        }
    }

    private List<String> values(int column) {
        List<String> list = new ArrayList<>();
        for (int v = first(column); v <= last(column); v++) list.add(twoDigits(v));
        return list;
    }

    protected static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    protected WheelListView newWheel() {
        WheelListView wheel = wheelModeEnable ? new WheelView(activity) : new WheelListView(activity);
        wheel.setTextSize(textSize);
        wheel.setSelectedTextColor(textColorFocus);
        wheel.setUnSelectedTextColor(textColorNormal);
        wheel.setLineConfig(lineConfig);
        wheel.setOffset(offset);
        wheel.setCanLoop(canLoop);
        return wheel;
    }

    protected void addColumn(LinearLayout row, View wheel, String label) {
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        if (label != null && !label.isEmpty()) {
            TextView text = new TextView(activity);
            text.setText(label);
            text.setTextSize(textSize);
            text.setTextColor(textColorFocus);
            row.addView(text);
        }
    }

    /** Adds the date wheels of this mode to the row. */
    protected void addDateColumns(LinearLayout row) {
        clamp();
        boolean year = dateMode != MONTH_DAY, day = dateMode != YEAR_MONTH;
        if (year) {
            WheelListView yearWheel = newWheel();
            yearWheel.setItems(values(0), selected[0] - first(0));
            yearWheel.setOnWheelChangeListener((index, item) -> {
                selected[0] = first(0) + index;
                refresh();
            });
            addColumn(row, yearWheel, labels[0]);
        }
        monthWheel = newWheel();
        monthWheel.setItems(values(1), selected[1] - first(1));
        monthWheel.setOnWheelChangeListener((index, item) -> {
            selected[1] = first(1) + index;
            refresh();
        });
        addColumn(row, monthWheel, labels[1]);
        if (day) {
            dayWheel = newWheel();
            dayWheel.setItems(values(2), selected[2] - first(2));
            dayWheel.setOnWheelChangeListener((index, item) -> selected[2] = first(2) + index);
            addColumn(row, dayWheel, labels[2]);
        }
    }

    /** After a year or month turn the later wheels offer what the range and the month allow. */
    private void refresh() {
        clamp();
        monthWheel.setItems(values(1), selected[1] - first(1));
        if (dayWheel != null) {
            dayWheel.setItems(values(2), selected[2] - first(2));
        }
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        addDateColumns(row);
        return row;
    }

    @Override
    public void onSubmit() {
        clamp();
        String y = String.valueOf(selected[0]), m = twoDigits(selected[1]), d = twoDigits(selected[2]);
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(y, m, d);
        } else if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(y, m);
        } else if (onDatePickListener instanceof OnMonthDayPickListener) {
            ((OnMonthDayPickListener) onDatePickListener).onDatePicked(m, d);
        }
    }
}
