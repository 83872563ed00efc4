/*
 * Persists UnBindDevice records through the DaoSession that AppApplication supplies. It offers
 * bulk and single inserts, loading or deleting the whole table, and raw queries on USER_ID
 * combined with ID or DEVICE_MAC. A lazily created static instance is the shared access point, and
 * each method fetches the session anew on every call.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.database.bean.DaoSession;
import com.solderia.rebox.database.bean.UnBindDevice;

import java.util.List;

public class UnBindDeviceModelImpl implements IUnBindDeviceModel{

    /**
     * Created on the first getInstance call and reused after that.
     */
    static UnBindDeviceModelImpl unBindDeviceModel;
    public static UnBindDeviceModelImpl getInstance(){
        if(unBindDeviceModel == null){
            unBindDeviceModel = new UnBindDeviceModelImpl();
        }
        return unBindDeviceModel;
    }

    @Override
    public void saveUnBindingDevices(List<UnBindDevice> unBindDevices) {
        DaoSession daoSession = AppApplication.getDaoSession();
        // The list must not be null, because the loop dereferences it directly.
        for (UnBindDevice unBindDevice : unBindDevices) {
            daoSession.insert(unBindDevice);
        }
    }

    @Override
    public List<UnBindDevice> getAll() {
        DaoSession daoSession = AppApplication.getDaoSession();
        return daoSession.loadAll(UnBindDevice.class);
    }

    @Override
    public void delAll() {
        DaoSession daoSession = AppApplication.getDaoSession();
        daoSession.deleteAll(UnBindDevice.class);
    }

    @Override
    public List<UnBindDevice> getUnBindDevices(long userId) {
        DaoSession daoSession = AppApplication.getDaoSession();
        return daoSession.queryRaw(UnBindDevice.class, "where USER_ID = ?", userId + "");
    }

    @Override
    public void addUnBindDevice(UnBindDevice unBindDevice) {
        DaoSession daoSession = AppApplication.getDaoSession();
        daoSession.insert(unBindDevice);
    }

    @Override
    public void delUnBindDevice(long userId, long devId) {
        DaoSession daoSession = AppApplication.getDaoSession();
        // Selects by user and device id, and every matching row is deleted.
        List<UnBindDevice> unBindDevices = daoSession.queryRaw(UnBindDevice.class, "where USER_ID = ? AND ID = ?", userId + "", devId+"");
        for (UnBindDevice unBindDevice : unBindDevices) {
            daoSession.delete(unBindDevice);
        }
    }

    @Override
    public String getNickname(long userId, String devMac) {
        DaoSession daoSession = AppApplication.getDaoSession();
        // devMac + "" turns a null MAC into the string "null" for the bind argument.
        List<UnBindDevice> unBindDevices = daoSession.queryRaw(UnBindDevice.class, "where USER_ID = ? AND DEVICE_MAC = ?", userId + "", devMac+"");
        // Only the first match's nickname is used; an empty result returns null.
        if(unBindDevices.size()>0){
            UnBindDevice unBindDevice = unBindDevices.get(0);
            if(unBindDevice != null){
                return unBindDevice.getNickname();
            }
        }
        return null;
    }
}
