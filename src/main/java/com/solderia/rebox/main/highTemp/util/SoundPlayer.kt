/*
 * Plays ringtones and raw sound resources through one shared MediaPlayer slot, with optional
 * vibration, and is reached through a lazily created singleton. The flag-based playSound waits one
 * second on the main thread, then starts or stops a looping ring and may vibrate for 1000 ms. The
 * looping paths stop and release the current player before creating a new one, and stopPlayRing
 * clears both sound and vibration.
 */
package com.solderia.rebox.main.highTemp.util

import android.content.Context
import android.media.MediaPlayer
import android.os.Vibrator
import android.util.Log
import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.main.highTemp.manager.TemperatureReminderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SoundPlayer {
    private val tag = "SoundPlayer"
    private var mediaPlayer: MediaPlayer?=null
    var vibrator = App.instance.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    private var job: Job? = null
    fun playSound(isPlay:Boolean,isVibrate:Boolean,ringType:String) {
        // Only the last call within one second takes effect: calls at 0 ms and 400 ms leave just
        // the second, which runs at 1400 ms.
        job?.cancel()
        job =
            CoroutineScope(Dispatchers.Main).launch {
                delay(1000)
                if (!isPlay){
                    stopPlayRing()
                }else{
                    startPlayRing(ringType)
                }
                if (isVibrate) {
                    vibrator?.vibrate(1000)
                }
            }
    }

    fun playSound(ringRawId:Int) {
        // Zero is treated as no resource, so nothing plays.
        if (ringRawId==0){
            return
        }
        // This overload does not stop the previous player, so its reference is overwritten without
        // release.
        val player = MediaPlayer.create(App.instance, ringRawId)
        player.isLooping = false
        player.start()
        mediaPlayer =player
    }

    fun playSoundLoop(ringRawId:Int) {
        if (ringRawId==0){
            return
        }
        // Releasing first keeps a single player in the slot.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        val player = MediaPlayer.create(App.instance, ringRawId)
        player.isLooping = true
        player.start()
        mediaPlayer =player
    }
    /**
     * 播放音频
     */
    suspend fun startPlayRing(ringtone: String) {
        try {
            stopPlayRing()
            val ringId =
                TemperatureReminderManager.instance.getRingsTones()[ringtone] ?: R.raw.ringstone02
            val player = MediaPlayer.create(App.instance, ringId)
            player.isLooping = true;
            player.start()
            mediaPlayer =player
        } catch (e: Exception) {
            Log.e(tag, "Error playing ringtone: ${e.message}")
        }
    }

    /**
     * 停止播放音频
     */
    fun stopPlayRing() {
        // startPlayRing calls this before playing, so in playSound vibration starts only after
        // this cancel.
        vibrator?.cancel()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer =null
    }
    companion object {
        val instance: SoundPlayer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SoundPlayer()
        }
    }
}
