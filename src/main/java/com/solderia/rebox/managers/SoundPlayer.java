/*
 * Plays alarm ringtones: each call looks a ringtone up by key in AlarmManager's ringtone
 * collection and hands it, with the application context, to SoundUtils for media playback.
 */
package com.solderia.rebox.managers;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.SoundUtils;

class SoundPlayer {
    public void playSound() {
        LogUtils.e("ALARM_MANAGER", "--------------------------------- -> " );
        // Looks up the key returned by AlarmManager.getsDefaultRingtone() and passes no looping or
        // vibration flags.
        SoundUtils.playSoundByMedia(AlarmManager.getInstance().getRingsTones().get(AlarmManager.getsDefaultRingtone()), AppApplication.getApplication());
    }

    /**
     * The caller picks the ringtone key and whether playback loops and vibrates.
     */
    public void playSound(boolean isLooping, boolean isVibration, String ringId) {
        LogUtils.e("ALARM_MANAGER", "--------------------------------- -> " );
        SoundUtils.playSoundByMedia(AlarmManager.getInstance().getRingsTones().get(ringId), AppApplication.getApplication(), isLooping, isVibration);
    }

    public void SoundPlayer() {}

    public void stopPlay() {
    }
}
