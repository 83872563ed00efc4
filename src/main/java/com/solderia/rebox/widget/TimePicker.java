/*
 * Opens a wheel date picker limited to a start and an end time, and returns the chosen moment as
 * text in the same yyyy-MM-dd HH:mm:ss pattern used to read the bounds. The bounds are parsed
 * once, in the constructor. setLoop and setShowTime only affect later show calls.
 */
package com.solderia.rebox.widget;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date and (with setShowTime) a time between two bounds, as "yyyy-MM-dd HH:mm:ss" text,
 * over the wheel picker.
 */
public class TimePicker {

    public interface OnTimeSelectListener {
        void onTimeSelected(String time);
    }

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private boolean loop;
    private boolean showTime;

    public TimePicker(Context context, OnTimeSelectListener listener, String start, String end) {
        this.context = context;
        this.listener = listener;
        // Start is parsed while end is still null, so an unreadable start falls back to the
        // current time, not the end bound; an unreadable end also becomes the current time.
        this.start = parse(start);
        this.end = parse(end);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /** Opens the picker at the given time (the end bound if it can't be read). */
    public void show(String current) {
        // The type array always shows year, month and day, and shows hour, minute and second only
        // with setShowTime.
        new TimePickerBuilder(context, (date, view) -> listener.onTimeSelected(format.format(date)))
                .setType(new boolean[]{true, true, true, showTime, showTime, showTime})
                .isCyclic(loop)
                .setRangDate(start, end)
                .setDate(parse(current))
                .build()
                .show();
    }

    private Calendar parse(String text) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(text));
        } catch (ParseException | NullPointerException e) {
            // A copy is returned so the picker cannot change the stored end bound; null text
            // reaches this branch through the parser's NullPointerException.
            return end != null ? (Calendar) end.clone() : c;
        }
        return c;
    }
}
