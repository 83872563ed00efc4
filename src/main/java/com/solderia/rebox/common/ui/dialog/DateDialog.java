/*
 * Builds a year / month / day picker from three RecyclerView wheels, each a PickerAdapter of
 * labels with a PickerTimeLayoutManger, all opened on today. The year and month managers report
 * picks to onPicked, which posts run() to rebuild the day wheel for the picked month's length. On
 * confirm, wheel positions turn into values: start year plus position, and month and day plus one.
 */
package com.solderia.rebox.common.ui.dialog;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.widget.PickerTimeLayoutManger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks a date on three wheels (year, month, day; layout common_date_dialog), today at first; the
 * listener gets the month from 1.
 */
public final class DateDialog {

    public static final class Builder extends CommonDialog.Builder<Builder>
            implements Runnable, PickerTimeLayoutManger.OnPickerListener {

        /**
         * Year position p stands for mStartYear + p.
         */
        private final int mStartYear;
        private final RecyclerView mYearView;
        private final RecyclerView mMonthView;
        private final RecyclerView mDayView;
        private final PickerTimeLayoutManger mYearManager;
        private final PickerTimeLayoutManger mMonthManager;
        private final PickerTimeLayoutManger mDayManager;
        private final PickerAdapter mYearAdapter;
        private final PickerAdapter mMonthAdapter;
        private final PickerAdapter mDayAdapter;
        private OnListener mListener;

        public Builder(Context context) {
            super(context, R.layout.common_date_dialog);
            Calendar today = Calendar.getInstance();
            int endYear = today.get(Calendar.YEAR);
            // With current year Y the year wheel lists Y-100 through Y, which is 101 rows.
            mStartYear = endYear - 100;

            mYearView = findViewById(R.id.rv_date_year);
            mMonthView = findViewById(R.id.rv_date_month);
            mDayView = findViewById(R.id.rv_date_day);
            mYearAdapter = new PickerAdapter(context);
            mMonthAdapter = new PickerAdapter(context);
            mDayAdapter = new PickerAdapter(context);

            List<String> years = new ArrayList<>();
            for (int i = mStartYear; i <= endYear; i++) {
                years.add(i + " 年");
            }
            List<String> months = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                months.add(i + " 月");
            }
            mYearAdapter.setData(years);
            mMonthAdapter.setData(months);
            // The day wheel starts with as many rows as the current month has days.
            mDayAdapter.setData(days(today.getActualMaximum(Calendar.DAY_OF_MONTH)));

            mYearManager = new PickerTimeLayoutManger.Builder(context).build();
            mMonthManager = new PickerTimeLayoutManger.Builder(context).build();
            mDayManager = new PickerTimeLayoutManger.Builder(context).build();
            mYearView.setLayoutManager(mYearManager);
            mMonthView.setLayoutManager(mMonthManager);
            mDayView.setLayoutManager(mDayManager);
            mYearView.setAdapter(mYearAdapter);
            mMonthView.setAdapter(mMonthAdapter);
            mDayView.setAdapter(mDayAdapter);

            // endYear - mStartYear is 100, the last row, so the wheel opens on the current year.
            mYearView.scrollToPosition(endYear - mStartYear);
            // Calendar.MONTH counts from 0, which matches the month row index directly.
            mMonthView.scrollToPosition(today.get(Calendar.MONTH));
            mDayView.scrollToPosition(today.get(Calendar.DAY_OF_MONTH) - 1);
            // Only the year and month wheels are watched, since only they change how many days
            // there are.
            mYearManager.setOnPickerListener(this);
            mMonthManager.setOnPickerListener(this);
        }

        private static List<String> days(int count) {
            List<String> days = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                days.add(i + " 日");
            }
            return days;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onPicked(RecyclerView recyclerView, int position) {
            // Dropping a pending run first means quick picks on both wheels lead to a single
            // recalculation, which runs later on the UI thread instead of inside the pick
            // callback.
            mYearView.removeCallbacks(this);
            mYearView.post(this);
        }

        /** The day wheel follows the number of days of the picked month. */
        @Override
        public void run() {
            Calendar calendar = Calendar.getInstance();
            // Day 1 keeps the date valid, so the month is not rolled over when today's day number
            // is larger than the picked month's length.
            calendar.set(mStartYear + mYearManager.getPickedPosition(), mMonthManager.getPickedPosition(), 1);
            int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // The day list is rebuilt only when its length changes; for example, with day 31
            // picked (position 30) and a 30-day month chosen, day = min(30, 29) = 29, so the wheel
            // lands on the 30th.
            if (mDayAdapter.getItemCount() != max) {
                int day = Math.min(mDayManager.getPickedPosition(), max - 1);
                mDayAdapter.setData(days(max));
                mDayView.scrollToPosition(day);
            }
        }

        @Override
        protected void onConfirm() {
            autoDismiss();
            if (mListener != null) {
                // The dialog may already be dismissed here, because autoDismiss runs before the
                // listener.
                mListener.onSelected(getDialog(), mStartYear + mYearManager.getPickedPosition(),
                        mMonthManager.getPickedPosition() + 1, mDayManager.getPickedPosition() + 1);
            }
        }

        @Override
        protected void onCancel() {
            autoDismiss();
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        /** month from 1 to 12 */
        void onSelected(BaseDialog dialog, int year, int month, int day);

        default void onCancel(BaseDialog dialog) {
        }
    }
}
