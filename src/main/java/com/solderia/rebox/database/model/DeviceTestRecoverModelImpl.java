/*
 * Keeps one DeviceTestRecover row per pair of user id and MAC value, using the application-wide
 * DaoSession. Saving looks up a row with the same pair, copies the incoming test fields onto it
 * and writes it back, so repeated saves for a pair update that row instead of adding rows. Reading
 * returns the first row for the pair, or null.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.database.bean.DaoSession;
import com.solderia.rebox.database.bean.DeviceTestRecover;

import java.util.List;

public class DeviceTestRecoverModelImpl implements IDeviceTestRecoverModel {
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static DeviceTestRecoverModelImpl instance;

    public static DeviceTestRecoverModelImpl getInstance() {
        if (instance == null) {
            instance = new DeviceTestRecoverModelImpl();
        }
        return instance;
    }

    /**
     * Null user id is mapped to 0 and null MAC value to an empty string before the lookup, so
     * neither bind argument is null. For example, user id 42 with MAC "AA" queries USER_ID = "42"
     * AND MAC_VALUE = "AA".
     */
    @Override
    public void saveDeviceTestRecover(DeviceTestRecover deviceTestRecover) {
        //已有记录则更新，否则插入
        long user_id = 0;
        if (deviceTestRecover.getUserId() != null) {
            user_id = deviceTestRecover.getUserId();
        }
        String macValue = "";
        if (deviceTestRecover.getMacValue() != null) {
            macValue = deviceTestRecover.getMacValue();
        }
        DaoSession daoSession = AppApplication.getDaoSession();
        // queryRaw appends this text to the entity's select statement, which is why it starts with
        // " where". The keys are bound as strings, so the long becomes its decimal text.
        List<DeviceTestRecover> list = daoSession.queryRaw(DeviceTestRecover.class, " where USER_ID = ? AND MAC_VALUE = ?", user_id + "", macValue + "");
        if (list.size() > 0) {
            DeviceTestRecover stored = list.get(0);
            if (stored != null) {
                // Copying onto the stored entity keeps its primary key, so insertOrReplace
                // overwrites that row. Columns not copied here keep their stored values, and rows
                // after the first are left untouched.
                stored.setDataTime(deviceTestRecover.getDataTime());
                stored.setTimestamp(deviceTestRecover.getTimestamp());
                stored.setTestUserId(deviceTestRecover.getTestUserId());
                stored.setDeviceEventId(deviceTestRecover.getDeviceEventId());
                stored.setDevcieTestStartTime(deviceTestRecover.getDevcieTestStartTime());
                stored.setDeviceTimeOutTime(deviceTestRecover.getDeviceTimeOutTime());
                stored.setLastValue(deviceTestRecover.getLastValue());
                stored.setMaxValue(deviceTestRecover.getMaxValue());
                daoSession.insertOrReplace(stored);
            } else {
                daoSession.insertOrReplace(deviceTestRecover);
            }
        } else {
            // No row has this pair, so the caller's object is written with whatever key it
            // carries.
            daoSession.insertOrReplace(deviceTestRecover);
        }
    }

    /**
     * No null mapping happens here: a null macValue is bound as the text "null", and only the
     * first match is returned.
     */
    @Override
    public DeviceTestRecover getDeviceTestRecover(long user_id, String macValue) {
        DaoSession daoSession = AppApplication.getDaoSession();
        List<DeviceTestRecover> list = daoSession.queryRaw(DeviceTestRecover.class, " where USER_ID = ? AND MAC_VALUE = ?", user_id + "", macValue + "");
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }
}
