/*
 * Holds one shared start timestamp in milliseconds and reports the whole seconds elapsed since it.
 */
package com.solderia.rebox.managers;

public class TrackData {
    private static TrackData instance;

    private TrackData() {}

    public static TrackData getInstance() {
        if (instance == null) {
            instance = new TrackData();
        }
        return instance;
    }

    /**
     * Starts at 0, so getToData before any setTrackTime returns seconds since the epoch.
     */
    private long trackTime = 0;

    public long getTrackTime() {
        return trackTime;
    }

    public void setTrackTime(long trackTime) {
        this.trackTime = trackTime;
    }

    public String getToData (){
        // Integer division truncates, so 2 999 ms elapsed gives "2".
        return (System.currentTimeMillis() - trackTime)/1000 + "";
    }

}
