/*
 * Stores DeviceTestState rows keyed by user id and MAC value through the shared DaoSession. A save
 * updates the first existing row for that pair by copying the test fields onto it and writing it
 * back under its own key, and otherwise inserts the argument. A read returns the first row for the
 * pair, or null.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.database.bean.DaoSession;
import com.solderia.rebox.database.bean.DeviceTestState;

import java.util.List;

public class DeviceTestStateImpl implements IDeviceTestStateModel {
    /**
     * Before querying, a null user id is mapped to 0 and a null MAC value to an empty string. This
     * means a state saved without a user lands under user 0.
     */
    @Override
    public void saveDeviceTestState(DeviceTestState deviceTestState) {
        //已有记录则更新，否则插入
        long user_id = 0;
        if (deviceTestState.getUserId() != null) {
            user_id = deviceTestState.getUserId();
        }
        String macValue = "";
        if (deviceTestState.getMacValue() != null) {
            macValue = deviceTestState.getMacValue();
        }
        DaoSession daoSession = AppApplication.getDaoSession();
        List<DeviceTestState> list = daoSession.queryRaw(DeviceTestState.class, " where USER_ID = ? AND MAC_VALUE = ?", user_id + "", macValue + "");
        if (list.size() > 0) {
            DeviceTestState stored = list.get(0);
            if (stored != null) {
                // Only the listed fields are copied, and the stored row keeps its primary key and
                // any other columns. The replace then overwrites exactly that row.
                stored.setDataTime(deviceTestState.getDataTime());
                stored.setTimestamp(deviceTestState.getTimestamp());
                stored.setTestUserId(deviceTestState.getTestUserId());
                stored.setDeviceEventId(deviceTestState.getDeviceEventId());
                stored.setDevcieTestStartTime(deviceTestState.getDevcieTestStartTime());
                stored.setDeviceTimeOutTime(deviceTestState.getDeviceTimeOutTime());
                stored.setLastValue(deviceTestState.getLastValue());
                stored.setMaxValue(deviceTestState.getMaxValue());
                daoSession.insertOrReplace(stored);
            } else {
                daoSession.insertOrReplace(deviceTestState);
            }
        } else {
            // With no matching row, the caller's object is inserted, or replaced if its own key
            // already exists.
            daoSession.insertOrReplace(deviceTestState);
        }
    }

    /**
     * Both keys are bound as strings. Only the first row returned by the query is used.
     */
    @Override
    public DeviceTestState getDeviceTestState(long user_id, String macValue) {
        DaoSession daoSession = AppApplication.getDaoSession();
        List<DeviceTestState> list = daoSession.queryRaw(DeviceTestState.class, " where USER_ID = ? AND MAC_VALUE = ?", user_id + "", macValue + "");
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }
}
