/*
 * Stores DeviceTestStateHisGeting rows keyed by user id and MAC value through the shared
 * DaoSession, following the same update-or-insert pattern as the recover model. A save looks up
 * the first row for the pair, copies the test timing, event and value fields onto it and writes it
 * back. When no row exists, the object is inserted. A read returns the first match, or null.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.database.bean.DaoSession;
import com.solderia.rebox.database.bean.DeviceTestStateHisGeting;

import java.util.List;

public class DeviceTestStateHisGetingImpl implements IDeviceTestStateHisGetingModel {
    /**
     * Null user id becomes 0 and a null MAC value becomes an empty string, so the raw query always
     * gets two non-null string arguments. For example, userId 7 with MAC "B1" becomes the
     * arguments "7" and "B1".
     */
    @Override
    public void saveDeviceTestStateHisGeting(DeviceTestStateHisGeting deviceTestStateHisGeting) {
        //已有记录则更新，否则插入
        long user_id = 0;
        if (deviceTestStateHisGeting.getUserId() != null) {
            user_id = deviceTestStateHisGeting.getUserId();
        }
        String macValue = "";
        if (deviceTestStateHisGeting.getMacValue() != null) {
            macValue = deviceTestStateHisGeting.getMacValue();
        }
        DaoSession daoSession = AppApplication.getDaoSession();
        List<DeviceTestStateHisGeting> list = daoSession.queryRaw(DeviceTestStateHisGeting.class, " where USER_ID = ? AND MAC_VALUE = ?", user_id + "", macValue + "");
        if (list.size() > 0) {
            DeviceTestStateHisGeting stored = list.get(0);
            // Writing the stored instance rather than the argument keeps the existing primary key.
            // insertOrReplace therefore replaces that row instead of adding a second row for the
            // same pair.
            if (stored != null) {
                stored.setDataTime(deviceTestStateHisGeting.getDataTime());
                stored.setTimestamp(deviceTestStateHisGeting.getTimestamp());
                stored.setTestUserId(deviceTestStateHisGeting.getTestUserId());
                stored.setDeviceEventId(deviceTestStateHisGeting.getDeviceEventId());
                stored.setDevcieTestStartTime(deviceTestStateHisGeting.getDevcieTestStartTime());
                stored.setDeviceTimeOutTime(deviceTestStateHisGeting.getDeviceTimeOutTime());
                stored.setLastValue(deviceTestStateHisGeting.getLastValue());
                stored.setMaxValue(deviceTestStateHisGeting.getMaxValue());
                daoSession.insertOrReplace(stored);
            } else {
                // Covers a null element at index 0 by writing the incoming object instead.
                daoSession.insertOrReplace(deviceTestStateHisGeting);
            }
        } else {
            daoSession.insertOrReplace(deviceTestStateHisGeting);
        }
    }

    /**
     * The arguments are bound as given. user_id is turned into decimal text, and a null macValue
     * becomes the text "null".
     */
    @Override
    public DeviceTestStateHisGeting getDeviceTestStateHisGeting(long user_id, String macValue) {
        DaoSession daoSession = AppApplication.getDaoSession();
        List<DeviceTestStateHisGeting> list = daoSession.queryRaw(DeviceTestStateHisGeting.class, " where USER_ID = ? AND MAC_VALUE = ?", user_id + "", macValue + "");
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }
}
