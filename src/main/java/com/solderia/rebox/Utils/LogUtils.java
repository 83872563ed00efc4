/*
 * Sends messages to logcat at a chosen priority, splitting long text into pieces through print;
 * the short and long method names at each level are interchangeable, and logFile additionally
 * appends a timestamped line to log.txt.
 */
package com.solderia.rebox.Utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * V1's log: every level goes to logcat in pieces short enough for it; logFile also appends the
 * line to a file in the app's files folder.
 */
public class LogUtils {

    /**
     * Maximum characters per logcat call; longer messages become several consecutive lines.
     */
    private static final int CHUNK = 2000;

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    /**
     * Unlike the others, log uses VERBOSE priority.
     */
    public static void log(String tag, String msg) {
        print(Log.VERBOSE, tag, msg);
    }

    public static void logFile(String tag, String msg) {
        print(Log.INFO, tag, msg);
        // log.txt grows with every call and is appended to; the timestamp uses the device's
        // default locale.
        File file = new File(AppContext.getContext().getFilesDir(), "log.txt");
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + tag + " " + msg + "\n");
        } catch (IOException e) {
            // A failure to write the file is reported to logcat only and does not stop the caller.
            Log.e(tag, "log file: " + e.getMessage());
        }
    }

    private static void print(int priority, String tag, String msg) {
        // A null message is logged as the text "null".
        String text = String.valueOf(msg);
        // The do-while logs an empty message once; 4500 characters go out as 2000, 2000 and 500.
        do {
            int end = Math.min(CHUNK, text.length());
            Log.println(priority, tag, text.substring(0, end));
            text = text.substring(end);
        } while (text.length() > 0);
    }
}
