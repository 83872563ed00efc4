package com.solderia.rebox.Utils;

import android.content.Context;
import android.widget.Toast;

import com.solderia.rebox.Model.Event;

import java.util.List;

/**
 * V1's small helpers: toasts with a context, dp to px, time texts and the colour class of an event
 * in the report's event list.
 */
public class CommonUtils {

    public static void showToast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showMessage(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel. 10 dp at density 2.625 is 26.25 and gives 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** "yyyy-MM-dd HH:mm:ss" of a time in milliseconds given as text. */
    public static String formatTime(String millis) {
        return TimeUtils.formatTime(millis);
    }

    /** The event time of the event list: "MM-dd HH:mm". */
    public static String formatEventTime(String millis) {
        return TimeUtils.format(millis, "MM-dd HH:mm");
    }

    /** The chart's axis label of a time in milliseconds given as text: "HH:mm:ss". */
    public static String formatTimestamp(String millis) {
        return TimeUtils.format(millis, "HH:mm:ss");
    }

    /** A date: milliseconds given as text become "yyyy-MM-dd"; other text is returned as it is. */
    public static String formatDate(String date) {
        return TimeUtils.formatDate(date);
    }

    /** Event types: 1 start of a test, 2 end, 3 medicine, 4 other; green marks the test's own. */
    public static boolean isGreenEvent(int position, List<Event> events) {
        // The event type is text. A null or unknown type matches none of the colours.
        String type = events.get(position).getEventType();
        return "1".equals(type) || "2".equals(type);
    }

    public static boolean isOrangeEvent(int position, List<Event> events) {
        return "3".equals(events.get(position).getEventType());
    }

    public static boolean isGrayEvent(int position, List<Event> events) {
        return "4".equals(events.get(position).getEventType());
    }

    /** The newest event (the last in the list) is highlighted. */
    public static boolean isHighlightEvent(int position, List<Event> events) {
        // An empty list makes size - 1 equal -1, which no position matches.
        return position == events.size() - 1;
    }
}
