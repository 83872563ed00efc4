/*
 * Detects, per bound device, runs of temperature readings at or below a stored threshold and posts
 * a KickBeanMessage on the EventBus when a device enters or leaves the kicked state; it also plays
 * a looping alarm. One lazily created instance reads the threshold and the reminder setting from
 * MMKVManager when it is built and saves them through their setters, while the master switch
 * starts off and is never saved. checkToKick updates two device-keyed maps that clareMap empties.
 * playSoundByMedia and stopPlay share mediaPlayer and the ArgsManager playing flag.
 */
package com.solderia.rebox.managers.Kickban;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.eventbusmessageevents.KickBeanMessage;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.alarm.AlarmManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 踢被状态管理者
 */
public class KickBlanManager {

    /**
     * 设置单例
     */
    private KickBlanManager() {

    }

    /**
     * 检测次数，连续检测到该次数的温度值均小于等于阈值，那么认为踢被
     */
    public static final int KickbanCount = 2;


    /**
     * 踢被阈值设置
     */
    private float mKickBlanValue = MMKVManager.getInstance().getMMKV_KickBan_Temperature();

    /**
     * 设置getter 和 setter
     */
    public float getmKickBlanValue() {
        return mKickBlanValue;
    }

    public void setmKickBlanValue(float mKickBlanValue) {
        // Saving at once means the next instance loads the same threshold that later checks use.
        this.mKickBlanValue = mKickBlanValue;
        MMKVManager.getInstance().setMMKV_KickBan_Temperature(mKickBlanValue);
    }

    /**
     * 踢被检测总开关
     */
    private boolean mKickBlanSwitch = false;

    public boolean ismKickBlanSwitch() {
        return mKickBlanSwitch;
    }

    public void setmKickBlanSwitch(boolean mKickBlanSwitch) {
        // Kept only in memory, so after each start detection stays off until this is set to true.
        this.mKickBlanSwitch = mKickBlanSwitch;
    }


    String ringtone = "ringstone02";
    /**
     * Shared by all devices: lets checkToKick post one "not kicked" message the first time any
     * device has two warm readings in a row, even when no kick was flagged.
     */
    private boolean isFirst = true;


    /**
     * 声音提醒踢被动作是否开启
     */
    private boolean mKickBlanRemind = MMKVManager.getInstance().getMMKV_KickBan_Remind();

    public boolean ismKickBlanRemind() {
        return mKickBlanRemind;
    }

    public void setmKickBlanRemind(boolean mKickBlanRemind) {
        this.mKickBlanRemind = mKickBlanRemind;
        MMKVManager.getInstance().setMMKV_KickBan_Remind(mKickBlanRemind);
    }


    /**
     * 清空各设备的计数和状态
     */

    public void clareMap() {
        kickDeviceCountMap.clear();
        kickDeviceSwitchMap.clear();
        isFirst = true;
    }

    private static KickBlanManager instance;

    /**
     * Created on the first call; the field initializers read MMKVManager then, so MMKV must
     * already be usable.
     */
    public static KickBlanManager getInstance() {
        if (instance == null) {
            instance = new KickBlanManager();
        }
        return instance;
    }


    /**
     * Signed run length per device: a positive value counts consecutive readings at or below the
     * threshold, a negative value counts consecutive readings above it.
     */
    private Map<String, Integer> kickDeviceCountMap = new HashMap<>();
    /**
     * True while a kick has been reported for the device and not yet cleared, so each state change
     * is posted once.
     */
    private Map<String, Boolean> kickDeviceSwitchMap = new HashMap<>();

    /**
     * 检查是否要启动踢被
     */
    public void checkToKick(String deviceId, float temperature) {
        /**
         * 如果踢被的开关没有或者，或者本机没有绑定这个设备，那么就不用计算接下来的东西了
         */
        if (!mKickBlanSwitch) return;
        if (!AppApplication.getAppApplication().getBindingDevices().contains(deviceId)) return;

        int count = 0;
        /**
         * 第一次进来的是否，添加设备到map里面
         */
        if (kickDeviceCountMap.containsKey(deviceId)) {
            count = kickDeviceCountMap.get(deviceId);
            kickDeviceCountMap.put(deviceId, count);
        } else {
            kickDeviceCountMap.put(deviceId, count);
        }

        boolean kickSwitch = false;
        // 第一次进来时加入
        if (kickDeviceSwitchMap.containsKey(deviceId)) {
            kickSwitch = kickDeviceSwitchMap.get(deviceId);
        } else {
            kickDeviceSwitchMap.put(deviceId, kickSwitch);
        }

        /**
         * 如果是小于检查是否连续小于KickbanCount次，那么提示用户
         */

        if (temperature <= mKickBlanValue) {
            // A cold reading after warm ones restarts the run: a count of -3 becomes 0 and then 1,
            // and a second cold reading in a row gives 2 and posts true.
            if (count < 0) count = 0;
            kickDeviceCountMap.put(deviceId, ++count);

            if (count >= KickbanCount && !kickSwitch) {
                kickDeviceSwitchMap.put(deviceId, true);
                EventBus.getDefault().post(new KickBeanMessage(true, temperature));
            }
        } else {
            if (count > 0) count = 0;
            kickDeviceCountMap.put(deviceId, --count);

            // With KickbanCount 2, the second warm reading in a row makes count -2 and passes this
            // test; later warm readings also pass but post only while the flag or isFirst is set.
            if (count * -1 >= KickbanCount) {
                if (kickSwitch) {
                    kickDeviceSwitchMap.put(deviceId, false);
                    EventBus.getDefault().post(new KickBeanMessage(false, temperature));
                }
                if (isFirst) {
                    isFirst = false;
                    EventBus.getDefault().post(new KickBeanMessage(false, temperature));
                }
            }
        }
    }


    /**
     * 用MediaPlayer播放声音
     */
    public MediaPlayer mediaPlayer;

    public void playSoundByMedia(Context context) {
        try {
            // Any earlier player is released first, so repeated calls do not stack sounds.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//播放音乐流的类型
            try {
                // The ringtone key is looked up in AlarmManager's ringtone map and cast to a raw
                // resource id, whose descriptor supplies the offset and length to play.
                AssetFileDescriptor afd = context.getResources().openRawResourceFd((Integer) AlarmManager.getInstance().getRingsTones().get(ringtone)); //打开音乐文件
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mediaPlayer.setVolume(0.5f, 0.5f);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
                ArgsManager.getInstance().setPlaying(true);
            } catch (IOException e) {
                // If setup fails, the half-built player is dropped so stopPlay finds null.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * 暂停播放音乐
     */
    public void stopPlay() {
        if (mediaPlayer != null) {
            // Pausing keeps the player; the next playSoundByMedia releases it.
            mediaPlayer.pause();
        }
        // The flag set when the loop started is cleared, so later one-shot sounds play.
        ArgsManager.getInstance().setPlaying(false);
    }
}
