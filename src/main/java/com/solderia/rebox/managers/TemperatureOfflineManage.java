/*
 * Stores and removes batches of offline temperature readings in a greenDAO table reached through
 * AppApplication's session, wrapping each batch in one transaction, and reads the rows back at
 * most 5000 at a time.
 */
package com.solderia.rebox.managers;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.database.bean.TemperatValueOffline;

import java.util.List;

public class TemperatureOfflineManage {
    private static TemperatureOfflineManage instance;

    private TemperatureOfflineManage() {}

    public static TemperatureOfflineManage getInstance() {
        if (instance == null) {
            instance = new TemperatureOfflineManage();
        }
        return instance;
    }
    public void saveOfflineData(List<TemperatValueOffline> offlineValues){
        AppApplication.getAppApplication().getDaoSession().getTemperatValueOfflineDao().insertInTx(offlineValues);
    }

    public void deleteOfflineData(List<TemperatValueOffline> offlineValues){
        AppApplication.getAppApplication().getDaoSession().getTemperatValueOfflineDao().deleteInTx(offlineValues);
    }

    public List<TemperatValueOffline> getOfflineData(){
        // No ordering is set, so the database chooses which 5000 rows come back; deleting each
        // returned batch with deleteOfflineData before calling again works through a larger table.
        return AppApplication.getAppApplication().getDaoSession().getTemperatValueOfflineDao().queryBuilder().limit(5000).list();
    }
}
