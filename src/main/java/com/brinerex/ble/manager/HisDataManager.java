package com.brinerex.ble.manager;

import com.brinerex.ble.InnerHisDataReback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts a device's history transfer together (the frames the app's work/ble/ParseBleData reads): a
 * four-byte frame announces the number of records (bytes 2-3, low byte first); each packet
 * (0x.. 0x03 0x07 0x2A 0x42 0x23, its record count in bytes 6-7 high byte first) holds seven bytes
 * a record after a nine-byte head: the time in seconds (bytes 0-3, low byte first), the
 * temperature in tenths of a degree (4-5) and the battery (6). Each packet's records go to the
 * callback; when all announced records have come, the transfer is complete.
 */
public class HisDataManager {

    private int mHistoryDataLength;
    private int mHistoryDataReadLength;

    public int getmHistoryDataLength() {
        return mHistoryDataLength;
    }

    public int getmHistoryDataReadLength() {
        return mHistoryDataReadLength;
    }

    public void integrateHistoryData(byte[] data, InnerHisDataReback reback, String mac) {
        if (data == null) {
            return;
        }
        if (data.length == 4) {
            // The count comes low byte first: 0x10 then 0x01 give 0x0110, which is 272 records.
            // This frame starts a new transfer, so the read count goes back to zero.
            mHistoryDataLength = (data[2] & 0xFF) | ((data[3] & 0xFF) << 8);
            mHistoryDataReadLength = 0;
            return;
        }
        // Byte 0 is not checked. Bytes 1 to 5 must match the packet mark.
        if (data.length < 9 || data[1] != 0x03 || data[2] != 0x07 || data[3] != 0x2A || data[4] != 0x42 || data[5] != 0x23) {
            return;
        }
        int count = ((data[6] & 0xFF) << 8) | (data[7] & 0xFF);
        // A frame whose length does not match its count is dropped whole. A count of 3 needs 3 * 7
        // + 9 = 30 bytes.
        if (count * 7 + 9 != data.length) {
            return;
        }
        JSONArray records = new JSONArray();
        try {
            for (int i = 0; i < count; i++) {
                int at = 9 + i * 7;
                // The 0xFFL masks keep each byte unsigned inside the long. The seconds are later
                // multiplied by 1000 to give milliseconds.
                long seconds = (data[at] & 0xFFL) | ((data[at + 1] & 0xFFL) << 8) | ((data[at + 2] & 0xFFL) << 16) | ((data[at + 3] & 0xFFL) << 24);
                // Low byte first: 0x6D then 0x01 give 365, which reads as 36.5.
                float value = ((data[at + 4] & 0xFF) | ((data[at + 5] & 0xFF) << 8)) / 10.0f;
                JSONObject record = new JSONObject();
                record.put("dataTime", seconds * 1000);
                record.put("data", String.valueOf(value));
                record.put("battery", data[at + 6]);
                records.put(record);
            }
            // The count is added before the callback, so the total already includes this packet.
            mHistoryDataReadLength += count;
            reback.hisDataSingledata(new JSONObject().put("deviceHisDatas", records), mac, mHistoryDataLength);
        } catch (JSONException e) {
            return;
        }
        // A packet that arrives before any announcement sees a length of 0 and completes at once.
        // A packet after completion also completes again.
        if (mHistoryDataReadLength >= mHistoryDataLength) {
            reback.hisDataComplete(mac);
        }
    }
}
