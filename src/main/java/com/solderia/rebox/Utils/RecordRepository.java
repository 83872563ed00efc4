/*
 * Builds POST requests through HttpUtils.request against ApiConfig.baseUrl, then turns each item
 * of the answer's data array into a MeasuringRecord or an Event. Network or parse failures give
 * back whatever was parsed before the failure, possibly an empty list, never null.
 */
package com.solderia.rebox.Utils;

import com.solderia.rebox.Bean.MeasuringRecord;
import com.solderia.rebox.Model.Event;
import com.solderia.rebox.config.ApiConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the remote-monitor screens poll from the server: a device user's latest readings and a
 * test's events.
 */
public class RecordRepository {

    /** Polls made since the screen last set it to 0. */
    public static int state = 0;

    /** The device user's latest readings, oldest first; none if the server doesn't answer. */
    public static List<MeasuringRecord> getRecentRecords(String deviceUserId, int count) {
        // Counted before the request, so failed or empty polls are included too.
        state++;
        Map<String, Object> params = new HashMap<>();
        params.put("deviceUserId", deviceUserId);
        // The count goes in as an Integer and reaches the form body through String.valueOf.
        params.put("size", count);
        String result = HttpUtils.request(ApiConfig.baseUrl + "api/testDetails/findLatestByDeviceUserId", params, "utf-8");
        List<MeasuringRecord> records = new ArrayList<>();
        try {
            // An empty answer from HttpUtils fails here as JSON and leaves the list empty.
            JSONArray data = new JSONObject(result).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                // dataTime and data1 must exist and parse; the catch sits outside the loop, so a
                // bad item stops parsing and the records gathered up to it are still returned.
                MeasuringRecord record = new MeasuringRecord(Long.parseLong(item.getString("dataTime")),
                        Float.parseFloat(item.getString("data1")));
                // optString yields "" when deviceWearPart is absent.
                record.setBearing(item.optString("deviceWearPart"));
                records.add(record);
            }
        } catch (JSONException | NumberFormatException e) {
            // no readings
        }
        return records;
    }

    public static List<MeasuringRecord> fetchLatest(String deviceUserId, int count) {
        return getRecentRecords(deviceUserId, count);
    }

    /** The test's events; none if the server doesn't answer. */
    public static List<Event> getEvents(String testListId) {
        Map<String, Object> params = new HashMap<>();
        params.put("testListId", testListId);
        String result = HttpUtils.request(ApiConfig.baseUrl + "api/eventList/findByTestListId", params, "utf-8");
        List<Event> events = new ArrayList<>();
        try {
            // Same shape as the readings: a missing data array gives no events, and a malformed
            // item ends the list at the events already added.
            JSONArray data = new JSONObject(result).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                Event event = new Event();
                // optString makes every missing field "", so eventTime may be "" and fail to parse
                // later as a number.
                event.setId(item.optString("id"));
                event.setEventType(item.optString("eventType"));
                event.setEventTitle(item.optString("eventTitle"));
                event.setEventContent(item.optString("eventContent"));
                event.setEventTime(item.optString("eventTime"));
                event.setEventImgUrl(item.optString("eventImgUrl"));
                event.setTestListId(item.optString("testListId"));
                events.add(event);
            }
        } catch (JSONException e) {
            // no events
        }
        return events;
    }
}
