// Stand-in for haibin CalendarView (com.haibin.calendarview): the month calendar is Android's own CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike the library's view, this is Android's CalendarView, with only Android's calls.
 */
public class CalendarView extends android.widget.CalendarView {

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
