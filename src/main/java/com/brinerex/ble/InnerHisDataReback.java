package com.brinerex.ble;

import org.json.JSONObject;

/**
 * Told of a device's history transfer: each packet's records, and the end.
 */
public interface InnerHisDataReback {

    /**
     * All records announced have come.
     */
    void hisDataComplete(String macValue);

    /**
     * A packet's records as {"deviceHisDatas": [{"dataTime": ms, "data": "36.5", "battery": n}, ...]},
     * with the number of records announced for the transfer.
     */
    void hisDataSingledata(JSONObject hisdata, String devicemac, int hisDatasum);
}
