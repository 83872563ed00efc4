/*
 * Draws a month as a seven-column grid of day numbers, with muted days from the previous and next
 * months filling the first and last rows, and lets the user pick a day by tapping or move the
 * selection by a month. The selected year, month (0-based, as in Calendar) and day are the shared
 * state. onMeasure derives the row count from them, and onDraw builds the labels, circles the
 * selection and writes the month title. onTouchEvent turns a short tap into a cell and then a new
 * selected day. Each change goes through setSelectedDate, which notifies the date-changed
 * listener, and is followed by requestLayout and invalidate so the height and grid follow the new
 * month.
 */
package com.solderia.rebox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solderia.rebox.DatePicker.MonthCalendar;
import com.solderia.rebox.Utils.DimenUtil;
import com.solderia.rebox.Utils.TimeUtils;
import com.solderia.rebox.Utils.LanguageUtils;
import com.solderia.rebox.Utils.LogUtils;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class MonthDateViewSub extends View {

    private Paint paint;
    /**
     * Touch-down position, kept until ACTION_UP so the release can be compared against it.
     */
    private int downX = 0, downY = 0;

    private int cellWidth;
    private int cellHeight;
    /**
     * Static, so one value is shared by every instance; onMeasure writes it and onDraw and
     * updateCellSize read it.
     */
    private static int weekRows = 6;

    /**
     * Today's date, read once in the constructor; the month is 0-based.
     */
    private int todayYear;
    private int todayMonth;
    private int todayDay;

    /**
     * The selection drives every grid computation; month is 0-based, day 1-based.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    /**
     * Labels of all weekRows*7 cells in grid order, rebuilt on every onDraw.
     */
    private LinkedList<String> dayLabels = new LinkedList<>();
    private OnDateChangedListener dateChangedListener;
    private OnDateClickListener dateClickListener;
    private TextView dateTextView;

    /**
     * Day numbers of the shown month drawn in the highlight color; while null, every in-month day
     * keeps the plain color.
     */
    private List<Integer> daysWithThings;

    public MonthDateViewSub(Context context, AttributeSet attrs) {
        super(context, attrs);
        Color.parseColor("#505050");
        Color.parseColor("#0000FF");
        Color.parseColor("#298FDF");
        Color.parseColor("#FF0000");
        DimenUtil.getTextDimension(2131165733);
        Color.rgb(75, 222, 196);

        getResources().getDisplayMetrics();
        Calendar calendar = Calendar.getInstance();

        //初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        //拿到今日的年月日
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH);
        todayDay = calendar.get(Calendar.DATE);

        // No listener is set yet, so this first selection triggers no callback.
        setSelectedDate(todayYear, todayMonth, todayDay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int dayNumbers = MonthCalendar.getMonthDays(selectedYear, selectedMonth);
        int startIndex = MonthCalendar.getFirstDayOfWeek(selectedYear, selectedMonth);
        // Cells needed are the leading padding (startIndex - 1) plus the days, rounded up to whole
        // weeks by the division and the remainder test. Example: 31 days with startIndex 6 give 36
        // cells, 5 full rows plus a remainder of 1, so 6 rows.
        int tmpRows = (int) ((dayNumbers + startIndex - 1) / 7f);
        if ((dayNumbers + startIndex - 1) % 7f > 0) {
            tmpRows++;
        }
        weekRows = tmpRows;
        // Width is kept from the super measure; height is one fixed row height per week row.
        setMeasuredDimension(getMeasuredWidth(), (int) (tmpRows * DimenUtil.getDimension(2131165619)));
        Log.e("DateView", "onMeasure() " + tmpRows);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize((int) DimenUtil.getTextDimension(2131165734));
        int tableItemNumber = weekRows * 7;
        updateCellSize();
        dayLabels.clear();

        int totalMountDayCount = MonthCalendar.getMonthDays(selectedYear, selectedMonth);
        int weekLoc = MonthCalendar.getFirstDayOfWeek(selectedYear, selectedMonth);
        // The month before the selected one, wrapping January (0) to December of the previous
        // year, supplies the labels of the leading padding cells.
        int preMonth = selectedMonth == 0 ? 11 : selectedMonth - 1;
        int preYear = selectedMonth == 0 ? selectedYear - 1 : selectedYear;
        int preMonthCount = MonthCalendar.getMonthDays(preYear, preMonth);

        //本月日期
        for (int i = 1; i <= totalMountDayCount; i++) {
            dayLabels.add("" + i);
        }
        //上月补位日期
        for (int i = 0; i < weekLoc - 1; i++) {
            dayLabels.addFirst("" + (preMonthCount - i));
        }
        //下月补位日期
        for (int i = 1; i <= tableItemNumber - totalMountDayCount - (weekLoc - 1); i++) {
            dayLabels.addLast("" + i);
        }
        // Index of the cell given the filled today circle, so its text can be drawn white further
        // down.
        int selectedIndex = -1;

        for (int i = 0; i < tableItemNumber; i++) {
            String label = dayLabels.get(i);
            int row = i / 7;
            int col = i % 7;
            // Horizontal centering uses the measured text width; vertical centering shifts the
            // baseline by half of ascent plus descent, ascent being negative.
            int xPos = (int) (col * cellWidth + (cellWidth - paint.measureText(label)) / 2f);
            int yPos = (int) (row * cellHeight + cellHeight / 2
                    - (paint.ascent() + paint.descent()) / 2);

            //非本月日期
            if (!isActivatedDay2(col, row, weekLoc, totalMountDayCount)) {

                paint.setColor(-4539718);

                canvas.drawText(label, xPos, yPos, paint);
            } else {
                // Only in-month cells reach here, so matching the label text against selectedDay
                // hits exactly one cell.
                if (label.equals("" + selectedDay)) {

                    int left = col * cellWidth;
                    int top = row * cellHeight;
                    int right = left + cellWidth;
                    int bottom = top + cellHeight;
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(-4539718);
                    canvas.drawCircle((left + right) / 2, (top + bottom) / 2,
                            Math.min((right - left) / 2, (bottom - top) / 2), paint);
                    // The filled circle is drawn over the outline only when the selection is
                    // today.
                    if (TimeUtils.isToday(selectedYear, selectedMonth, selectedDay)) {

                        int cL = col * cellWidth;
                        int cT = row * cellHeight;
                        int cR = cL + cellWidth;
                        int cB = cT + cellHeight;
                        selectedIndex = i;

                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                        paint.setColor(-14053409);

                        canvas.drawCircle((cL + cR) / 2, (cT + cB) / 2,
                                Math.min((cR - cL) / 2, (cB - cT) / 2), paint);
                    }
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(-13750738);

                // The white text for the today cell is set inside this check, so it applies only
                // once a list has been supplied through setDaysHasThingList.
                if (daysWithThings != null) {

                    // Labels here are always numeric, so parseInt succeeds.
                    if (daysWithThings.contains(Integer.parseInt(label))) {

                        LogUtils.log("TEXT_LOC", "daysHasThingList -> " + label);
                        paint.setColor(-14053409);
                    } else {
                        paint.setColor(-13750738);
                    }

                    if (selectedIndex == i) {
                        paint.setColor(Color.WHITE);
                    }
                }

                canvas.drawText(label, xPos, yPos, paint);
            }
        }

        // The title view is refreshed only as part of drawing; the month is shown 1-based.
        if (dateTextView != null) {
            if (LanguageUtils.isEnglish()) {
                dateTextView.setText(LanguageUtils.translate((selectedMonth + 1) + "月") + "." + selectedYear);
            } else {
                dateTextView.setText(selectedYear + "年" + (selectedMonth + 1) + "月");
            }
        }
    }

    private boolean isActivatedDay2(int col, int row, int startLoc, int totalDay) {
        // Converts the cell to a 1-based position; in-month cells span startLoc to
        // startLoc+totalDay-1. Example: startLoc 3 and 30 days accept positions 3 to 32.
        int curLoc = row * 7 + col + 1;
        LogUtils.log("TEXT_LOC", "isActivatedDay() -> " + curLoc + " " + startLoc + " " + totalDay + ", " + col + " " + row);
        return curLoc >= startLoc && curLoc < startLoc + totalDay;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;

            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                // Movement under 10 pixels on both axes counts as a tap; anything larger is
                // treated as a drag and ignored.
                if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                    performClick();
                    onDayClick((downX + upX) / 2, (downY + upY) / 2);
                }
                break;
        }
        // Returning true for every action, DOWN included, keeps the UP of the same gesture coming
        // to this view.
        return true;
    }

    private void updateCellSize() {
        cellWidth = getWidth() / 7;
        // This value is overwritten by the next line, so the fixed row height that onMeasure also
        // uses is what drawing and tap lookup rely on.
        cellHeight = getHeight() / weekRows;
        cellHeight = (int) DimenUtil.getDimension(2131165619);
    }

    public void setOnDateChangedListener(OnDateChangedListener odcl) {

        // A null listener is ignored, so an existing one cannot be cleared this way.
        if (odcl != null) {
            dateChangedListener = odcl;
        }
    }

    private void setSelectedDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        // Fires for every selection change, whether from taps or month moves.
        if (dateChangedListener != null) {
            dateChangedListener.onDateChanged(year, month, day);
        }
    }

    private void onDayClick(int x, int y) {
        // Integer division maps the tap to a cell; cellWidth and cellHeight come from the last
        // onDraw, so the view must have been drawn before a tap.
        int row = y / cellHeight;
        int col = x / cellWidth;

        int startIndex = MonthCalendar.getFirstDayOfWeek(selectedYear, selectedMonth);
        int maxDays = MonthCalendar.getMonthDays(selectedYear, selectedMonth);
        if (!isActivatedDay2(col, row, startIndex, maxDays)) {
            return;
        }

        Log.e("DateView", "doClickAction() ");
        // row*7+col+1 is the 1-based cell position, and subtracting startIndex-1 gives the day.
        // Example: startIndex 3, row 0, col 2 gives day 1.
        setSelectedDate(selectedYear, selectedMonth, row * 7 + col - startIndex + 2);
        requestLayout();
        invalidate();

        // The click listener runs after the change listener already fired inside setSelectedDate.
        if (null != dateClickListener) {
            dateClickListener.onDateClick();
        }
    }

    public void goToPreviousMonth() {
        int year = selectedYear;
        int month = selectedMonth;
        int day = selectedDay;
        // January wraps to December of the previous year; December has 31 days, so the day needs
        // no cap.
        if (month == 0) {
            month = 11;
            year--;
        } else {
            // If the current day is the last of its month, the new selection snaps to the last day
            // of the target month; other days keep their number, capped at the target month's
            // length.
            if (MonthCalendar.getMonthDays(year, month) == day) {
                month--;
                day = MonthCalendar.getMonthDays(year, month);
            } else {
                month--;
                day = Math.min(day, MonthCalendar.getMonthDays(year, month));
            }
        }
        setSelectedDate(year, month, day);
        // The row count can change with the month, so layout is requested before the redraw.
        requestLayout();
        invalidate();
    }

    public void goToNextMonth() {
        int year = selectedYear;
        int month = selectedMonth;
        int day = selectedDay;
        // December wraps to January, which has 31 days, so the day is kept as is.
        if (month == 11) {
            month = 0;
            year++;
        } else {
            // Example: Feb 28 of a non-leap year becomes Mar 31, Feb 15 stays Mar 15, and Jan 31
            // snaps to the last day of February.
            if (MonthCalendar.getMonthDays(year, month) == day) {
                month++;
                day = MonthCalendar.getMonthDays(year, month);
            } else {
                month++;
                day = Math.min(day, MonthCalendar.getMonthDays(year, month));
            }
        }
        setSelectedDate(year, month, day);
        requestLayout();
        invalidate();
    }

    public int getmSelYear() {
        return selectedYear;
    }

    /**
     * Returns the 0-based month.
     */
    public int getmSelMonth() {
        return selectedMonth;
    }

    public int getmSelDay() {
        return selectedDay;
    }

    public void setmDayColor(int mDayColor) {
    }

    public void setmSelectDayColor(int mSelectDayColor) {
    }

    public void setmSelectBGColor(int mSelectBGColor) {
    }

    public void setmCurrentColor(int mCurrentColor) {
    }

    public void setmDaySize(int mDaySize) {
    }

    /**
     * Only the first view is kept; its title text appears on the next draw.
     */
    public void setDateViews(TextView tv_date, TextView tv_week) {
        dateTextView = tv_date;
        invalidate();
    }

    /**
     * The list is stored as given, and a redraw is scheduled so the highlights update.
     */
    public void setDaysHasThingList(List<Integer> daysHasThingList) {
        daysWithThings = daysHasThingList;
        invalidate();
    }

    public void setmCircleRadius(int mCircleRadius) {
    }

    public void setmCircleColor(int mCircleColor) {
    }

    /**
     * Unlike setOnDateChangedListener, null is accepted here and clears the listener.
     */
    public void setDateClick(OnDateClickListener dateClick) {
        this.dateClickListener = dateClick;
    }

    /**
     * Receives a 0-based month.
     */
    public interface OnDateChangedListener {
        void onDateChanged(int year, int month, int day);
    }

    public interface OnDateClickListener {
        void onDateClick();
    }
}
