/*
 * Contract for persisting temperature readings, either one at a time or as a list.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.database.bean.TemperatureValue;

import java.util.List;

public interface ITemperatureValueModelImpl {
    void saveTemperatureValue(TemperatureValue temperatureValue);

    void saveTemperatureValues(List<TemperatureValue> temperatureValues);
}
