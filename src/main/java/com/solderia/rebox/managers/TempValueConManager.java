/*
 * Records, for each device MAC, the wall-clock time it was last stamped through putDeviceTime.
 * addTrackData turns long gaps into tracking records. For each stamped device that is still bound,
 * whose stamp is more than three minutes old and that has an event in EventManager, it queues an
 * event-interrupt record to TrakcManager with the gap in seconds and the event id.
 */
package com.solderia.rebox.managers;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.utils.DateUtils;

import java.util.HashMap;

public class TempValueConManager {
    private static TempValueConManager instance;
    /**
     * Maps each MAC to System.currentTimeMillis at its last putDeviceTime; removerDeviceTime drops
     * the entry so the device is no longer checked.
     */
    private HashMap<String, Long> macTimeHash = new HashMap<>();

    private TempValueConManager() {}

    public static TempValueConManager getInstance() {
        if (instance == null) {
            instance = new TempValueConManager();
        }
        return instance;
    }


    public void putDeviceTime (String mac){
        macTimeHash.put(mac,System.currentTimeMillis());
    }

    public void removerDeviceTime (String mac){
        macTimeHash.remove(mac);
    }

    public void addTrackData(){
        // The counter a counts every key visited, skipped ones included, and offsets each record's
        // timestamp by a seconds, so records built in one pass get distinct times.
        int a =0;
        for (String key : macTimeHash.keySet()) {
            a++;
            if (AppApplication.getAppApplication().getBindingDevices().contains(key)){
                long lastTime = macTimeHash.get(key);
                if (lastTime > 0){
                    long time = System.currentTimeMillis() - lastTime;
                    // 180000 ms is three minutes, and a gap of 200000 ms is reported as trackTime
                    // "200".
                    if (time>180000){
                        if (EventManager.getInstance().getEventIDByMac(key) != null){
                            String eventId = EventManager.getInstance().getEventIDByMac(key).getEventId()+"";
                            if (eventId != null){
                                String trackTime = time/1000+"";
                                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBeanAddEventIdAddTime(SystemBuriedPointEnum.TempTypeEnum.EVENT_INTERRUPT.getKey(),trackTime,eventId, DateUtils.formatDate2(System.currentTimeMillis()+(a*1000))));
                            }
                        }
                    }
                }

            }
        }
    }

}
