/*
 * Plays alarm sounds through SoundUtils, turning a tone key into the numeric value stored for it
 * in AlarmManager's tone map.
 */
package com.solderia.rebox.managers.alarm;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.SoundUtils;

/**
 * 播放声音
 */

class SoundPlayer {

    public void playSound(){
        LogUtils.e("ALARM_MANAGER", "--------------------------------- -> ");
        // Uses AlarmManager's default tone key; a key missing from the map makes the unboxing cast
        // throw.
        SoundUtils.playSoundByMedia((int) AlarmManager.getInstance().getRingsTones().get(AlarmManager.getsDefaultRingtone()), AppApplication.getApplication());
    }
    public void playSound(boolean isRinging, boolean isVibrate, String ringTone){
        LogUtils.e("ALARM_MANAGER","--------------------------------- -> ");
        // A null or empty tone plays nothing. Otherwise the ringing and vibrate flags are passed
        // on to SoundUtils.
        if(ringTone!=null && !ringTone.equals("")){
            SoundUtils.playSoundByMedia((int) AlarmManager.getInstance().getRingsTones().get(ringTone), AppApplication.getApplication(),isRinging,isVibrate);
        }
    }

    public void SoundPlayer(){}

    public void stopPlay(){}
}
