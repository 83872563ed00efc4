package com.solderia.rebox.Utils;

import com.solderia.rebox.Model.Event;

import java.util.List;

/**
 * Where an event falls on a chart: the index of the reading nearest to its time.
 */
public class EventUtils {

    /** -1 if there are no readings, the event time can't be read or lies outside them. */
    public static int findPosition(Event event, List<Long> timestamps) {
        long time;
        try {
            time = Long.parseLong(event.getEventTime());
        } catch (NumberFormatException e) {
            return -1;
        }
        // Events before the first or after the last reading get no position instead of snapping to
        // an end.
        if (timestamps.isEmpty() || time < timestamps.get(0) || time > timestamps.get(timestamps.size() - 1)) {
            return -1;
        }
        int best = 0;
        for (int i = 1; i < timestamps.size(); i++) {
            // Strict less-than, so on a tie the earlier reading wins.
            if (Math.abs(timestamps.get(i) - time) < Math.abs(timestamps.get(best) - time)) {
                best = i;
            }
        }
        return best;
    }
}
