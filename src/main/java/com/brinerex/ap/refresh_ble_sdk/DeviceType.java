package com.brinerex.ap.refresh_ble_sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备类型
 *
 */
public class DeviceType extends DeviceConfigs {

    /**
     * 设备类型的名称
     */
    protected String typeName;

    /** The tag name. */
    public String TAG_NAME;

    /** The short description. */
    public String short_desc;

    /** The chn number name map. */
    protected Map<Integer, String> chnNumberNameMap = new HashMap<Integer, String>();

    /** The chn name number map. */
    protected Map<String, String> chnNameNumberMap = new HashMap<String, String>();

    /**
     * Gets the type name.
     *
     * @return the type name
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * Sets the type name.
     *
     * @param typeName the new type name
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Gets the channel name by id.
     *
     * @param channel the channel
     * @return the channel name by id
     */
    public String getChannelNameById(int channel) {
        // Returns the number itself as text; the channel maps are not consulted.
        return "" + channel;
    }

    /**
     * Gets the channel id by name.
     *
     * @param channelName the channel name
     * @return the channel id by name
     */
    public String getChannelIdByName(String channelName) {
        return chnNameNumberMap.get(channelName);
    }

    @Override
    public String toString() {
        return "DeviceType{typeName='" + typeName + "', TAG_NAME='" + TAG_NAME + "', short_desc='" + short_desc
                + "', chnNumberNameMap=" + chnNumberNameMap + ", chnNameNumberMap="
                + chnNameNumberMap + "}";
    }



}
