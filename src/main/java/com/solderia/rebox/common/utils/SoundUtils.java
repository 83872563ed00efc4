/*
 * Plays short sounds, a looping sound and vibration. ArgsManager's playing flag is shared by all
 * paths. The two-argument playSoundByMedia skips while the flag is set and sets it after starting
 * a one-shot clip. beepListener or a 5-second timer clears it again. The four-argument overload
 * replaces the static mediaPlayer with a looping player and sets the flag, and stopPlay pauses
 * that player and clears the flag. playSound uses a new SoundPool for each call and is limited by
 * a 1500 ms gap.
 */
package com.solderia.rebox.common.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.alarm.AlarmManager;

import java.io.IOException;

/**
 * 多媒体工具类
 */
public class SoundUtils {
    static boolean isRingTonePlaying;
    /**
     * Shared looping player. Each call of the four-argument playSoundByMedia replaces it, and
     * stopPlay pauses it. It is public, so other classes can reach it directly.
     */
    public static MediaPlayer mediaPlayer;
    static MediaPlayer rtMediaPlayer;
    /**
     * Attached only to one-shot players: clears the playing flag and frees the player that just
     * finished. The looping player never gets it, and a looping player does not report completion
     * anyway.
     */
    private final static MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            ArgsManager.getInstance().setPlaying(false);
            mediaPlayer.release();
        }
    };

    /**
     * 使用mediaplayer播放音乐
     *
     * @param resourceId
     */
    public static void playSoundByMedia(int resourceId, Context context) {
        // Returns while any sound is marked as playing, including the looping one, so a one-shot
        // clip never starts over it.
        if (ArgsManager.getInstance().isPlaying()) {
            return;
        }
        AssetFileDescriptor assetFileDescriptor = null;
        MediaPlayer mPlayer = null;
        try {
            boolean isPlayingSound = false;
            mPlayer = new MediaPlayer();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(beepListener);
            // Sound is played only in ring-plus-vibrate mode. Otherwise the new player is released
            // without being used and the call only vibrates.
            if (AlarmManager.getInstance().isAlarmWithRingVibrate()) {           //铃声+震动, 播放铃声
                assetFileDescriptor = context.getResources().openRawResourceFd(resourceId);
                mPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                mPlayer.setVolume(0.5f, 0.5f);
                mPlayer.prepare();
                mPlayer.start();
                // Clears the flag 5 seconds after start, whatever the clip's length, so later
                // sounds are not blocked if completion never fires. A shorter clip has its flag
                // cleared earlier by beepListener.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(5000);
                            ArgsManager.getInstance().setPlaying(false);
                        } catch (Exception ignored) {
                        }
                    }
                }.start();
                isPlayingSound = true;
            }
            if (isPlayingSound) {
                ArgsManager.getInstance().setPlaying(true);
            } else {
                mPlayer.release();
            }
            // Vibrates whether or not sound was played.
            DeviceUtils.vibrate();
        } catch (IOException e) {
            if (mPlayer != null) {
                mPlayer.release();
            }
            DeviceUtils.vibrate();
        } catch (Exception ignored) {
            if (mPlayer != null) {
                mPlayer.release();
            }
        } finally {
            // Closing the descriptor here is allowed because MediaPlayer lets the caller close it
            // as soon as setDataSource returns.
            if (assetFileDescriptor != null) {
                try {
                    assetFileDescriptor.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 使用mediaplayer播放音乐
     *
     * @param resourceId
     * @param isCircle   是否循环播放铃声
     * @param isVibrate  是否震动
     */
    public static void playSoundByMedia(int resourceId, Context context, boolean isCircle, boolean isVibrate) {
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            // The previous player is stopped before the reference is replaced, so two looping
            // sounds never play at once.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // When isCircle is false, no data source is set. The old sound is still stopped, and
            // only vibration happens if it was asked for.
            if (isCircle) {
                try {
                    assetFileDescriptor = context.getResources().openRawResourceFd(resourceId);
                    mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                    mediaPlayer.setVolume(0.5f, 0.5f);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    ArgsManager.getInstance().setPlaying(true);
                } catch (IOException e) {
                    // After a load failure the field becomes null, so stopPlay skips it. The
                    // playing flag keeps its previous value.
                    mediaPlayer = null;
                } finally {
                    if (assetFileDescriptor != null) {
                        assetFileDescriptor.close();
                    }
                }
            }
            if (isVibrate) {
                DeviceUtils.vibrate();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Pauses rather than stops, and clears the playing flag so later one-shot sounds play.
     */
    public static void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        ArgsManager.getInstance().setPlaying(false);
    }

    /**
     * Time in ms of the last playSound call that was let through. Calls that are dropped do not
     * move it.
     */
    static long lastSoundTime = 0;

    public static void playSound(int resourceId, Context context) {
        long nowTime = System.currentTimeMillis();

        // With the last call at 10000 ms, a call at 11200 (gap 1200) returns at once. A call at
        // 11500 plays and becomes the new mark.
        if (nowTime - lastSoundTime < 1500) {
            return;
        }

        lastSoundTime = nowTime;
        SoundPool soundPool;
        SoundPool.Builder poolBuilder = new SoundPool.Builder();
        //同时播放的音频数量
        poolBuilder.setMaxStreams(1);
        //AudioAttributes是一个封装音频各种属性的类
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        //设置音频流的合适属性
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        poolBuilder.setAudioAttributes(attrBuilder.build());
        //加载一个SoundPool，里面设置传入音频数量
        soundPool = poolBuilder.build();
        //加载音频文件
        soundPool.load(context, resourceId, 1);
        //加载完成后播放
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Plays sample ID 1 rather than the sampleId argument, at volume 1 on both
                // channels, priority 0, no loop, normal rate.
                soundPool.play(1, 1, 1, 0, 0, 1);
            }
        });
    }

}
