package com.solderia.rebox.firmware;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.solderia.rebox.Utils.AppContext;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The high-temperature alarm: on or off, its temperature, ring tone and vibration (kept in the
 * ALARM_SETTING preferences), and the alarm itself: a reading at or above the temperature rings and
 * vibrates until it is cancelled; after a cancel it rings again only once a reading has been below.
 */
public class AlarmConfig {

    public static final float DEFAULT_TEMPERATURE = 39f;
    /**
     * Integer.MAX_VALUE as a float marks "keep the stored temperature".
     */
    private static final float UNSET = Integer.MAX_VALUE;
    private static AlarmConfig instance;

    private final SharedPreferences prefs;
    private Ringtone ringing;
    private boolean cancelled;

    private AlarmConfig() {
        prefs = AppContext.getContext().getSharedPreferences("ALARM_SETTING", Context.MODE_PRIVATE);
    }

    public static synchronized AlarmConfig getInstance() {
        if (instance == null) {
            instance = new AlarmConfig();
        }
        return instance;
    }

    public boolean isAlarmEnabled() {
        return prefs.getBoolean("ALARM_ENABLED", true);
    }

    /** Switches the alarm; a value below Integer.MAX_VALUE also becomes its temperature. */
    public void setAlarmEnabled(boolean enabled, float value) {
        SharedPreferences.Editor editor = prefs.edit().putBoolean("ALARM_ENABLED", enabled);
        // For example, setAlarmEnabled(true, UNSET) only switches the alarm and keeps the stored
        // temperature.
        if (value < UNSET) {
            editor.putFloat("ALARM_TEMPERATURE", value);
        }
        editor.apply();
        if (!enabled) {
            cancelCurrentAlarm();
        }
    }

    /** The stored temperature; -1 if none is stored. */
    public float getAlarmTemperature() {
        // A stored negative value reads as unset, so getAlarmValue turns it into 39.
        return prefs.getFloat("ALARM_TEMPERATURE", -1);
    }

    /** The temperature the alarm goes off at. */
    public float getAlarmValue() {
        float value = getAlarmTemperature();
        return value < 0 ? DEFAULT_TEMPERATURE : value;
    }

    /** Stores the temperature and the switch; cancelCurrent also stops a ringing alarm. */
    public void saveAlarm(float temperature, boolean enabled, boolean cancelCurrent) {
        prefs.edit().putFloat("ALARM_TEMPERATURE", temperature).putBoolean("ALARM_ENABLED", enabled).apply();
        // Clearing the flag lets the new temperature ring at once, even after a cancel.
        cancelled = false;
        // cancelCurrentAlarm sets cancelled again, so a save that cancels stays quiet until a
        // reading falls below.
        if (cancelCurrent || !enabled) {
            cancelCurrentAlarm();
        }
    }

    public boolean isVibrate() {
        return prefs.getBoolean("VIBRATE", true);
    }

    public void setVibrate(boolean vibrate) {
        prefs.edit().putBoolean("VIBRATE", vibrate).apply();
    }

    public static String getRingToneName() {
        // A name no tone title matches makes getRingToneUri fall back to the default alarm tone.
        return getInstance().prefs.getString("RING_TONE", "默认");
    }

    public static String getRingtoneName() {
        return getRingToneName();
    }

    public void setRingToneName(String name) {
        prefs.edit().putString("RING_TONE", name).apply();
    }

    /** The phone's alarm tones: name to id. */
    public Map<String, Integer> getRingTones() {
        Map<String, Integer> tones = new LinkedHashMap<>();
        RingtoneManager manager = new RingtoneManager(AppContext.getContext());
        manager.setType(RingtoneManager.TYPE_ALARM);
        Cursor cursor = manager.getCursor();
        while (cursor.moveToNext()) {
            // With duplicate titles, the later id replaces the earlier one.
            tones.put(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX), cursor.getInt(RingtoneManager.ID_COLUMN_INDEX));
        }
        return tones;
    }

    /** The alarm tone with that id; the default alarm tone if there is none. */
    public static Uri toneUri(int id) {
        RingtoneManager manager = new RingtoneManager(AppContext.getContext());
        manager.setType(RingtoneManager.TYPE_ALARM);
        Cursor cursor = manager.getCursor();
        while (cursor.moveToNext()) {
            if (cursor.getInt(RingtoneManager.ID_COLUMN_INDEX) == id) {
                return manager.getRingtoneUri(cursor.getPosition());
            }
        }
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
    }

    /** The chosen tone. */
    public Uri getRingToneUri() {
        // Queries all the alarm tones on every call.
        Integer id = getRingTones().get(getRingToneName());
        return id == null ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM) : toneUri(id);
    }

    /** Rings (and vibrates) when the reading reaches the alarm temperature. */
    public synchronized void checkTemperature(float value) {
        // Equal counts as reached; for example, an alarm at 39.0 rings on a reading of 39.0. A
        // lower reading, or the alarm being off, re-arms it after a cancel.
        if (!isAlarmEnabled() || value < getAlarmValue()) {
            cancelled = false;
            return;
        }
        // One alarm at a time. After a cancel it stays silent while readings stay at or above the
        // temperature.
        if (cancelled || ringing != null) {
            return;
        }
        Context context = AppContext.getContext();
        // If no Ringtone is returned, ringing stays null, so each later reading at or above tries
        // to ring and vibrate again.
        ringing = RingtoneManager.getRingtone(context, getRingToneUri());
        if (ringing != null) {
            ringing.play();
        }
        if (isVibrate()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // The timings alternate off and on: 0 ms off, 800 ms on, 800 ms off. Repeat index
                // 0 loops this until cancel.
                vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 800, 800}, 0));
            }
        }
    }

    /** Stops the ringing alarm; it stays quiet until a reading is below the temperature again. */
    public synchronized void cancelCurrentAlarm() {
        if (ringing != null) {
            ringing.stop();
            ringing = null;
        }
        // The vibration is cancelled even when nothing is ringing.
        Vibrator vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.cancel();
        }
        // Set even if nothing was ringing, so the next reading at or above stays quiet until one
        // falls below.
        cancelled = true;
    }
}
