/*
 * Supplies the reminder interval choices as label and millisecond pairs, and maps a stored
 * interval back to its index in that list.
 */
package com.solderia.rebox.module.temperaturereminder;

import com.solderia.rebox.module.temperaturereminder.ui.adapter.IntervalTimeAdapter;

import java.util.LinkedList;
import java.util.List;

public class RemindDataUtils {
    //间隔时间 5分钟 15分钟 30分钟 60分钟 90分钟
    public static List<IntervalTimeAdapter.Bean> getIntervalTimeList() {
        // Entries are in ascending order, and their indexes 0 to 4 must stay in step with
        // getPositon below.
        List<IntervalTimeAdapter.Bean> data = new LinkedList<>();
        data.add(new IntervalTimeAdapter.Bean("5分钟", 5 * 60 * 1000L));
        data.add(new IntervalTimeAdapter.Bean("15分钟", 15 * 60 * 1000L));
        data.add(new IntervalTimeAdapter.Bean("30分钟", 30 * 60 * 1000L));
        data.add(new IntervalTimeAdapter.Bean("60分钟", 60 * 60 * 1000L));
        data.add(new IntervalTimeAdapter.Bean("90分钟", 90 * 60 * 1000L));
        return data;
    }

    /**
     * Maps an interval in milliseconds to its list index, so 1,800,000 ms (30 minutes) gives 2.
     * Any value not in the list falls back to 0, the 5-minute entry.
     */
    public static int getPositon(long teminderIntervalTime) {
        int position = 0;
        if (teminderIntervalTime == (5 * 60 * 1000L)) {
            position = 0;
        } else if (teminderIntervalTime == (15 * 60 * 1000L)) {
            position = 1;
        } else if (teminderIntervalTime == (30 * 60 * 1000L)) {
            position = 2;
        } else if (teminderIntervalTime == (60 * 60 * 1000L)) {
            position = 3;
        } else if (teminderIntervalTime == (90 * 60 * 1000L)) {
            position = 4;
        }
        return position;
    }
}
