/*
 * Keeps one process-wide map from string keys to HisEventApi.ResponesData, created lazily by the
 * first getInstance call; insertMap and getValueResponesData work on whichever map is currently
 * held.
 */
package com.solderia.rebox.module.hisevent;

import java.util.HashMap;
import java.util.Map;

public class HisEventDataManager {
    private static HisEventDataManager instance;
    Map<String, HisEventApi.ResponesData> map = new HashMap<>();

    private HisEventDataManager() {

    }

    public static HisEventDataManager getInstance() {
        if (instance == null) {
            instance = new HisEventDataManager();
        }
        return instance;
    }

    public Map<String, HisEventApi.ResponesData> getMap() {
        return map;
    }

    public void setMap(Map<String, HisEventApi.ResponesData> map) {
        // Swaps the reference, so later insertMap and getValueResponesData calls use this map;
        // passing null makes those calls throw NullPointerException.
        this.map = map;
    }

    public void insertMap(String key, HisEventApi.ResponesData value) {
        map.put(key, value);
    }

    public HisEventApi.ResponesData getValueResponesData(String key) {
        return map.get(key);
    }

}
