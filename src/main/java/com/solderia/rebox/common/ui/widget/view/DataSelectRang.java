package com.solderia.rebox.common.ui.widget.view;

import java.util.Calendar;

/**
 * The days picked on the report's calendar: the first and the last; either may be null (nothing
 * picked, or only one day).
 */
public class DataSelectRang {

    /**
     * Neither Calendar is copied. A caller that changes the one it passed changes this range too.
     */
    private final Calendar start;
    private final Calendar end;

    public DataSelectRang(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
    }

    public Calendar getStart() {
        return start;
    }

    public Calendar getEnd() {
        return end;
    }
}
