/*
 * Collects the byte chunks of one history-data transfer, then joins them, checks the header's
 * declared length against the bytes received, and splits the payload into 12-byte time/value
 * records. Every addData call must come before handleTheData, since the join relies on the
 * origData list and the totalLength they build. The type byte at index 3 sets where records start,
 * and only for type 2 are the IDs read and the result passed to the history saver. Once
 * isProcessing is set, later handleTheData calls return false.
 */
package com.solderia.rebox.Bean;

import com.solderia.rebox.bean.medicine.HistoryDataResult;
import com.solderia.rebox.Utils.ByteReadUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.Utils.TimeUtils;
import com.solderia.rebox.firmware.HistoryDataSaver;

import java.util.ArrayList;
import java.util.List;

public class HistoryDataHandleBean {

    private static final String TAG = HistoryDataHandleBean.class.getSimpleName();
    private static final int NUMBER_HISTORY_DATA_TYPE_DESC = 3;
    private static final int NUMBER_BASE_HEAD_DATA_LENGTH = 6;
    /**
     * 6 + 1 = 7: the declared length excludes these seven bytes, so a valid buffer is the declared
     * length + 7 bytes long.
     */
    private static final int NUMBER_BASE_HEAD_DATA_COAT_LENGTH = NUMBER_BASE_HEAD_DATA_LENGTH + 1;
    private static final int NUMBER_HISTORY_DATA_COMMON_HEAD = 30;
    private static final int NUMBER_HISTORY_DATA_10S_HEAD = NUMBER_HISTORY_DATA_TYPE_DESC + 5 * 3;

    private boolean isTransferring = false;

    private List<byte[]> origData = new ArrayList<byte[]>();
    private boolean isProcessing;
    private int totalLength;
    private int historyDataType = 0;


    public HistoryDataHandleBean() {

    }

    public synchronized boolean addData(byte[] data) {
        return addData(data, true);
    }

    /**
     * With isNeedClone false the caller's array is kept as is, so changing it before handling
     * changes the joined data; null or empty chunks are rejected without touching totalLength.
     */
    public synchronized boolean addData(byte[] data, boolean isNeedClone) {
        if (data == null || data.length == 0) return false;
        byte[] targetData;
        if (isNeedClone) {
            targetData = data.clone();
        } else {
            targetData = data;
        }
        totalLength += targetData.length;
        return origData.add(targetData);
    }

    /**
     * A true result means handling was started, not that the data passed the length check.
     */
    public boolean handleTheData() {
        if (origData == null || origData.size() == 0) return false;
        synchronized (this) {
            if (isProcessing) return false;
            isProcessing = true;
        }
        handleExactly();
        return true;
    }

    private void handleExactly() {
        int length = origData.size();
        int start = 0;


        byte[] integrity = new byte[totalLength];

        for (int i = 0; i < length; i++) {
            byte[] one = origData.get(i);
            int oneLen = one.length;
            System.arraycopy(one, 0, integrity, start, oneLen);
            start += oneLen;
        }

        boolean isDataLegal = checkDataCompleteness(integrity);
        if (!isDataLegal) {
            LogUtils.d(TAG, "The length of data is incompatible");
            return;
        }

        historyDataType = integrity[3];

        separateData(integrity);


    }


    private boolean checkDataCompleteness(byte[] integrity) {
        int declarativeLength = getDeclaredLength(integrity);
        declarativeLength += NUMBER_BASE_HEAD_DATA_COAT_LENGTH;
        LogUtils.d(TAG, " DL -> " + declarativeLength + ", TL -> " + totalLength);
        return declarativeLength == totalLength;// Make sure the length is compatible, then return true
    }

    public int getDeclaredLength(byte[] integrity) {

        // Bytes 4 and 5 form an unsigned little-endian 16-bit length: 0x10 and 0x01 give 256 + 16
        // = 272, which passes only if exactly 279 bytes arrived; the buffer needs at least six
        // bytes to be read here.
        int lengthByte1 = (integrity[5] & 0xFF) << 8;
        int lengthByte2 = (integrity[4] & 0xFF);

        return lengthByte1 + lengthByte2;
    }

    private void separateData(byte[] integrity) {
        if (historyDataType == 0) {
            LogUtils.d(TAG, "The historyDataType is incompatible");
            return;
        }

        List<MeasuringRecord> recordList = new ArrayList<>();
        boolean haveMore = true;
        int currentLocation = getStartPos();

        // A record is always taken at the current offset, and the loop goes on only if another
        // full 12-byte record fits after it: with start 30 and 54 bytes, records at 30 and 42 are
        // read, then 42 + 24 = 66 > 54 stops it.
        while (haveMore) {
            MeasuringRecord mr = genRecord(integrity, currentLocation);
            recordList.add(mr);
            haveMore = currentLocation + 12 * 2 <= totalLength;
            currentLocation += 12;
        }

        HistoryDataResult hdr = new HistoryDataResult();
        hdr.setDataList(recordList);

        if (historyDataType == 2) {
            int testID = ByteReadUtils.readInt(integrity, 10);

            int appUserId = ByteReadUtils.readInt(integrity, 14);
            int deviceUser = ByteReadUtils.readInt(integrity, 18);
            int wearPart = ByteReadUtils.readInt(integrity, 22);

            hdr.setIDs(appUserId, deviceUser, testID, wearPart);


            saveOrUpdateHistoryData(hdr);

            LogUtils.d(TAG, "AU -> " + appUserId + ", DU -> " + deviceUser + ", WP -> " + wearPart + ", TI -> " + testID);
        }


    }

    private void saveOrUpdateHistoryData(HistoryDataResult hdr) {


        HistoryDataSaver.getInstance().saveData(hdr);
    }

    /**
     * Time is parsed from the record start and the value read as a float 8 bytes in; any exception
     * is printed, and the returned record keeps 0 for whatever was not read.
     */
    private MeasuringRecord genRecord(byte[] integrity, int recordStart) {
        LogUtils.d(TAG, "total length -> " + totalLength + ", current loc -> " + recordStart);
        long time = 0;
        float value = 0;
        try {
            time = TimeUtils.parseTime(integrity, recordStart);
            value = ByteReadUtils.readFloat(integrity, recordStart + 8);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return new MeasuringRecord(time, value);
        }

    }

    public int getStartPos() {
        if (historyDataType == 2) return NUMBER_HISTORY_DATA_COMMON_HEAD;
        if (historyDataType == 6) return NUMBER_HISTORY_DATA_10S_HEAD;
        return 0;
    }
}
