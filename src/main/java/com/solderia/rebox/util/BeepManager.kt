/*
 * Plays two preloaded sounds, a success beep and an error sound, each followed by a 100 ms
 * vibration. The SoundPool is released when the owning lifecycle is destroyed, which only happens
 * if the given context is a LifecycleOwner, because only then is the observer registered.
 */
package com.solderia.rebox.util

import android.app.Service
import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.Vibrator
import android.util.Log
import android.util.SparseIntArray

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.solderia.rebox.R

class BeepManager(val context: Context) : DefaultLifecycleObserver {
    private var soundPool: SoundPool
    private val soundMap: SparseIntArray
    private var vibrator: Vibrator? = null

    init {
        // Up to 10 streams can play at once; the last argument is the sample-rate conversion
        // quality.
        soundPool = SoundPool(10, AudioManager.STREAM_MUSIC, 10)
        soundMap = SparseIntArray()
        // Keys 1 and 2 map to SoundPool sample IDs. Loading is asynchronous, so playing right
        // after construction may produce no sound.
        soundMap.put(1, soundPool.load(context, R.raw.zxl_beep, 1))
        soundMap.put(2, soundPool.load(context, R.raw.scan_error, 1))
        vibrator = context.getSystemService(Service.VIBRATOR_SERVICE) as Vibrator
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this);
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    fun vibrator(time: Long) {
        vibrator?.let { it.vibrate(time) }
    }

    fun playDing() {
        soundPool.play(soundMap[1], 1f, 1f, 0, 0, 1f)
        vibrator(100)
    }

    fun playError() {
        soundPool.play(soundMap[2], 1f, 1f, 0, 0, 1f)
        vibrator(100)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        soundPool.release()//也可以手动释放
        Log.i("lifecycle", "自动释放 soundPool")
    }


}
