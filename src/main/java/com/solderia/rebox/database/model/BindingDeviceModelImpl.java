/*
 * Stores, reads and clears BindingDevice rows through the DaoSession that AppApplication provides,
 * and converts one server list item into an unsaved BindingDevice. The single instance holds no
 * state, so each call goes straight to the database.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.database.bean.BindingDevice;
import com.solderia.rebox.database.bean.BindingDeviceDao;
import com.solderia.rebox.database.bean.DaoSession;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.preview.devicebind.http.api.CollectorUserDeviceListApi;

import java.util.List;

/**
 * The signed-in user's bound devices as the server last listed them (BINDING_DEVICE table).
 */
public class BindingDeviceModelImpl implements IBindingDeviceModel {

    /**
     * INSTANCE is built only when getInstance first touches Holder, and class initialization runs
     * once even with concurrent callers.
     */
    private static class Holder {
        private static final BindingDeviceModelImpl INSTANCE = new BindingDeviceModelImpl();
    }

    public static BindingDeviceModelImpl getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void saveBindingDevices(List<BindingDevice> list, OnDaoSessionResultListener listener) {
        try {
            // insertInTx writes the whole list in one transaction and leaves existing rows in
            // place; any exception goes to onError with its message instead of propagating, and a
            // null listener silences both outcomes.
            AppApplication.getDaoSession().getBindingDeviceDao().insertInTx(list);
            if (listener != null) {
                listener.onSuccess();
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }
    }

    @Override
    public List<BindingDevice> getAll() {
        return AppApplication.getDaoSession().loadAll(BindingDevice.class);
    }

    @Override
    public void delAll() {
        AppApplication.getDaoSession().deleteAll(BindingDevice.class);
    }

    @Override
    public String getNickname(String deviceMac) {
        DaoSession daoSession = AppApplication.getDaoSession();
        List<BindingDevice> list = daoSession.getBindingDeviceDao().queryBuilder()
                .where(BindingDeviceDao.Properties.DeviceMac.eq(deviceMac))
                .list();
        // Returns the first matching row's nickname, or null when no row has that MAC.
        if (list.size() > 0) {
            return list.get(0).getNickname();
        }
        return null;
    }

    @Override
    public BindingDevice httpBeanToModel(CollectorUserDeviceListApi.ResponseDataBean.DataBean listBean) {
        BindingDevice bindingDevice = new BindingDevice();
        // A null item still yields a BindingDevice with all fields null; dbId is never set here,
        // so an insert assigns it, and userId comes from MMKVManager rather than the response.
        if (listBean != null) {
            bindingDevice.setId(listBean.getId());
            bindingDevice.setUserId(MMKVManager.getInstance().getUserId());
            bindingDevice.setNickname(listBean.getNickname());
            bindingDevice.setDeviceId(listBean.getDeviceId());
            bindingDevice.setDeviceMac(listBean.getDeviceMac());
        }
        return bindingDevice;
    }
}
