package com.brinerex.ap.refresh_ble_sdk;

import com.brinerex.ap.refresh_ble_sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 当前数据转换
 */
public class DeviceSampleData<T extends Number> implements Describable {

    /**
     * Per-device cache of the latest value per channel and up to NUM_MAX_RESERVED_DATA past values
     * per channel.
     */
    protected BaseDevice baseDevice;

    protected SampleDataUnit singleData;


    /**
     * Keyed by the channel number as a decimal string, e.g. channel 3 is key "3".
     */
    protected Hashtable<String, SampleDataUnit> multiChannelsLatestData;

    /** 历史数据列表 */
    protected Map<String, List<SampleDataUnit>> mHistoryDataList;

    /** 各通道历史数据后台上传计数. */
    protected int[] mUploadDataLoc;

    /**
     * Per-channel history cap; when a list holds 300 units the oldest is dropped before the new
     * one is appended.
     */
    private static final int NUM_MAX_RESERVED_DATA = 300;

    private static final String TAG = "DeviceSampleData";

    /**
     * Instantiates a new device sample data.
     *
     * @param b the b
     */
    public DeviceSampleData(BaseDevice b) {
        singleData = new SampleDataUnit(0L, 0.0F, 0);
        multiChannelsLatestData = new Hashtable<String, SampleDataUnit>();
        mHistoryDataList = new HashMap<String, List<SampleDataUnit>>();
        // Fixed at eight counters, so setChannelData only accepts channels 0 to 7; any other
        // channel throws ArrayIndexOutOfBoundsException after the data has already been stored.
        mUploadDataLoc = new int[8];
        baseDevice = b;
    }

    public void setData(T number) {
    }

    @Override
    public synchronized String getDescription() {
        LogUtil.d(TAG, "getDescription -> 1. ");
        LogUtil.d(TAG, "getDescription -> 2. ");

        Set<Map.Entry<String, SampleDataUnit>> set;
        set = multiChannelsLatestData.entrySet();
        StringBuffer sb = new StringBuffer();

        for (Map.Entry<String, SampleDataUnit> entry : set) {
            // Throws NumberFormatException if any channel key is not numeric; the buffer is never
            // filled, so the result is always an empty string.
            Integer.parseInt(entry.getKey());
        }

        return sb.toString();
    }

    /**
     * 设置对应设备.
     *
     * @param device the new device
     */
    public void setDevice(BaseDevice device) {
        this.baseDevice = device;
    }

    /**
     * Gets the current data.
     *
     * @return the single data
     */
    public SampleDataUnit getSingleData() {
        return singleData;
    }

    /**
     * Sets the data.
     *
     * @param unit the new single data
     */
    public void setSingleData(SampleDataUnit unit) {
        singleData = unit;
    }


    public SampleDataUnit getData() {
        return singleData;
    }

    /**
     * Sets the data.
     *
     * @param channel the channel
     * @param timeStamp the time stamp
     * @param value the value
     */
    public void setChannelData(int channel, long timeStamp, float value) {
        singleData = new SampleDataUnit(timeStamp, value, channel);
        String key = "" + channel;
        setChannelData(singleData);
    }

    /**
     * Sets the data.
     *
     * @param dataUnit the data unit
     */
    public synchronized void setChannelData(SampleDataUnit dataUnit) {
        String valueKey = "" + dataUnit.getChannel();

        LogUtil.debug(TAG, "setChannelData()0 " + valueKey + ", value -> " + dataUnit.getValue());

        // 设置当前数据
        multiChannelsLatestData.put("" + dataUnit.getChannel(), dataUnit);

        List<SampleDataUnit> valueList = mHistoryDataList.get(valueKey);
        if (valueList == null) { // 多通道数据
            valueList = new ArrayList<SampleDataUnit>();
            mHistoryDataList.put(valueKey, valueList);
        }

        if (valueList.size() >= NUM_MAX_RESERVED_DATA) {
            // Removing index 0 from an ArrayList shifts all 299 remaining entries.
            valueList.remove(0);
        }
        valueList.add(dataUnit);

        // The counter goes 1..10 per channel; on the call that sees 10 it resets to 0 and is then
        // incremented to 1, so the last-ten slice is taken every tenth sample. The history then
        // holds at least ten units, so size - 10 is not negative.
        if (mUploadDataLoc[dataUnit.getChannel()] >= 10) {
            // 后台上传处理
            List<SampleDataUnit> uploadData = mHistoryDataList.get("" + dataUnit.getChannel());
            int size = uploadData.size();
            List<SampleDataUnit> newList = uploadData.subList(size - 10, size);


            mUploadDataLoc[dataUnit.getChannel()] = 0;
        }
        mUploadDataLoc[dataUnit.getChannel()] ++;
    }

    /**
     * Gets the data byindex.
     *
     * @param channel the channel
     * @return the data byindex
     */
    public SampleDataUnit getChanneledCurrentData(int channel) {
        return multiChannelsLatestData.get("" + channel);
    }

    /**
     * Gets the list data by index.
     *
     * @param channel the channel
     * @return the list data by index
     */
    public List<SampleDataUnit> getChanneledHistoryData(int channel) {
        return null != mHistoryDataList ? mHistoryDataList.get("" + channel) : null;
    }

    /**
     * Clear data.
     */
    public synchronized void clearData() {
        // After clearing, getSingleData returns null until new data is set.
        singleData = null;
        multiChannelsLatestData.clear();
        mHistoryDataList.clear();
        mUploadDataLoc = new int[mUploadDataLoc.length];
    }
}
