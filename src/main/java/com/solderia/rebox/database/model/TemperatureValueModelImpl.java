/*
 * Lazily created single instance that stores TemperatureValue records through the application's
 * shared greenDAO session.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.database.bean.TemperatureValue;

import java.util.List;

public class TemperatureValueModelImpl implements ITemperatureValueModelImpl {
    static TemperatureValueModelImpl temperatureValueModelImpl;

    public static TemperatureValueModelImpl getInstance() {
        if (temperatureValueModelImpl == null) {
            temperatureValueModelImpl = new TemperatureValueModelImpl();
        }
        return temperatureValueModelImpl;
    }

    @Override
    public void saveTemperatureValue(TemperatureValue temperatureValue) {
        // The session routes the insert to the DAO for TemperatureValue, which writes the
        // generated row id back into the entity's dbId.
        AppApplication.getDaoSession().insert(temperatureValue);
    }

    @Override
    public void saveTemperatureValues(List<TemperatureValue> temperatureValues) {

    }

}
