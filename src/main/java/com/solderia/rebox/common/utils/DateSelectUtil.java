package com.solderia.rebox.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.CalendarView;

import com.hjq.toast.ToastUtils;
import com.solderia.rebox.common.ui.widget.view.DataSelectRang;
import com.solderia.rebox.module.datareport.http.api.TestMemberRecordIsDataAPI;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The report's date-range choice: a calendar on which the user taps the first and the last day
 * (days without measuring data, by the server's list, can't be picked); confirming gives the range.
 */
public class DateSelectUtil {

    /**
     * Told of the range confirmed.
     */
    public interface IChooseDateListener {
        void onConfirm(DataSelectRang dataSelectRang);
    }

    public static void chooseDateAction(Context context, View anchor, TestMemberRecordIsDataAPI api, Date selectedDate,
                                        List<TestMemberRecordIsDataAPI.ResponseDataBean.DataBean> datas,
                                        IChooseDateListener listener) {
        CalendarView calendarView = new CalendarView(context);
        // The given date only positions the calendar. The range starts empty.
        calendarView.setDate(selectedDate.getTime());
        Calendar[] range = new Calendar[2];
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            // A refused day isn't recorded, and the range stays as it was.
            if (!hasData(datas, dayOfMonth)) {
                ToastUtils.show("该日无测温数据");
                return;
            }
            Calendar day = Calendar.getInstance();
            day.set(year, month, dayOfMonth, 0, 0, 0);
            // The first tap, or a tap after a complete range, starts a new range. The next tap
            // ends it, and the two days swap if it is earlier: tapping the 10th then the 5th gives
            // the 5th to the 10th.
            if (range[0] == null || range[1] != null) {
                range[0] = day;
                range[1] = null;
            } else if (day.before(range[0])) {
                range[1] = range[0];
                range[0] = day;
            } else {
                range[1] = day;
            }
        });
        new AlertDialog.Builder(context)
                .setView(calendarView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.onConfirm(new DataSelectRang(range[0], range[1])))
                .show();
    }

    /**
     * Whether the list marks the day of the month (x) as having data (y other than 0).
     */
    private static boolean hasData(List<TestMemberRecordIsDataAPI.ResponseDataBean.DataBean> datas, int dayOfMonth) {
        // A null list allows every day. An empty list allows none.
        if (datas == null) {
            return true;
        }
        for (TestMemberRecordIsDataAPI.ResponseDataBean.DataBean d : datas) {
            // Only the two-digit day is matched, such as "05" for the 5th. An entry for the same
            // day in any month counts.
            if (d.getX() != null && d.getX().endsWith(String.format("%02d", dayOfMonth)) && !"0".equals(d.getY())) {
                return true;
            }
        }
        return false;
    }
}
