package com.solderia.rebox.Utils.command;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.solderia.rebox.firmware.AlarmConfig;

/**
 * Plays a ring tone as a preview: the alarm tone with that id, or with -1 the tone now chosen.
 */
public class CommandSender {

    private static Ringtone playing;

    public static void sendRingTone(int id, Context context) {
        // The preview still playing is stopped, so only one plays at a time.
        if (playing != null) {
            playing.stop();
        }
        Uri uri = id < 0 ? AlarmConfig.getInstance().getRingToneUri() : AlarmConfig.toneUri(id);
        playing = RingtoneManager.getRingtone(context, uri);
        // getRingtone returns null when the tone can't be played.
        if (playing != null) {
            playing.play();
        }
    }
}
