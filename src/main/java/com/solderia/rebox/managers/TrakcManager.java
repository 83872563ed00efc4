/*
 * Buffers tracking records in one in-memory list and passes that list to TrackUtils.sendTrack on
 * several triggers. A send happens when a record is added while more than 30 are held and privacy
 * consent is recorded in MMKV, on the explicit upload calls, and every 300 ticks of the timer
 * begun by startTimer. The factory methods build records stamped with either the current formatted
 * time or a time the caller supplies.
 */
package com.solderia.rebox.managers;

import com.solderia.rebox.common.tracking.TrackBeanApi;
import com.solderia.rebox.common.tracking.TrackUtils;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.util.timer.TimerTaskTools;
import com.solderia.rebox.module.personalcenter.config.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class TrakcManager {
    private static TrakcManager instance;
    public static TrakcManager getInstance() {
        if (instance == null) {
            instance = new TrakcManager();
        }
        return instance;
    }

    /**
     * Counts the timer's ticks, going up by one on each run.
     */
    private long runtime =0;

    /**
     * The same list reference goes to every sendTrack call; clearListReceiveData is the only
     * method here that empties it.
     */
    private List<TrackBeanApi.TrackBean.ReceiveDataBean> receiveData = new ArrayList<>();

    public void addTrackReceiveData(TrackBeanApi.TrackBean.ReceiveDataBean data){
        receiveData.add(data);
        // The first send comes on the 31st record and repeats on every add while the list stays
        // above 30; without consent, records keep building up.
        if (receiveData.size()>30 && MMKVManager.getInstance().getMMKV_AGREE_PRIVACY()){
            TrackUtils.getInstance().sendTrack(receiveData);
        }
    }

    /**
     * Sends at once, whatever the list size or the privacy consent.
     */
    public void addTrackReceiveDataupNow(TrackBeanApi.TrackBean.ReceiveDataBean data){
        receiveData.add(data);
        TrackUtils.getInstance().sendTrack(receiveData);
    }

    public void addTrackReceiveDataupNow(){
        TrackUtils.getInstance().sendTrack(receiveData);
    }

    public void dataupNow(){
        TrackUtils.getInstance().sendTrack(receiveData);
    }

    public void clearListReceiveData(){
        receiveData.clear();
    }


    private TimerTaskTools task;
    public void startTimer(){
        // Config.TEST_DATA_INTERVAL is the tick period given to TimerTaskTools; calling startTimer
        // again replaces the field, and nothing here stops the task from the earlier call.
        task = new TimerTaskTools(Config.TEST_DATA_INTERVAL,new TimerTask() {

            @Override
            public void run () {
                runtime++;
                // Sends fire at ticks 300, 600, 900 and so on.
                if (runtime%300 == 0 && runtime >299){
                    TrackUtils.getInstance().sendTrack(receiveData);
                }
            }
        });
        task.start();
    }

    private TrakcManager (){}

    /**
     * The timestamp is formatted by DateUtils.formatDate2 when the record is built, not when it is
     * sent.
     */
    public TrackBeanApi.TrackBean.ReceiveDataBean creatTrackBean (String msgType,String receiveData){
        return new TrackBeanApi.TrackBean.ReceiveDataBean(DateUtils.formatDate2(System.currentTimeMillis()),msgType,receiveData);
    }


    public TrackBeanApi.TrackBean.ReceiveDataBean creatTrackBeanAddEventId (String msgType,String receiveData, String eventId){
        return new TrackBeanApi.TrackBean.ReceiveDataBean(DateUtils.formatDate2(System.currentTimeMillis()),msgType,receiveData,eventId);
    }

    /**
     * Uses the caller's time string unchanged, which lets TempValueConManager stagger the
     * timestamps within one pass.
     */
    public TrackBeanApi.TrackBean.ReceiveDataBean creatTrackBeanAddEventIdAddTime (String msgType,String receiveData, String eventId,String time){
        return new TrackBeanApi.TrackBean.ReceiveDataBean(time,msgType,receiveData,eventId);
    }


}
