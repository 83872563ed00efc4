/*
 * Writes a HistoryDataResult into the measuring-data table through the shared DaoSession, with one
 * MeasuringDataDBBean for each run of up to ten records. Each row carries the result's test, user
 * and wear-part ids, the readings as a float array, and the spacing between its first two
 * readings. The singleton keeps no state; ids are read from the table on each call, and an empty
 * list inserts nothing.
 */
package com.solderia.rebox.firmware;

import com.solderia.rebox.Bean.MeasuringRecord;
import com.solderia.rebox.bean.medicine.HistoryDataResult;
import com.solderia.rebox.bean.medicine.MeasuringDataDBBean;
import com.solderia.rebox.bean.medicine.MeasuringDataDBBeanDao;
import com.solderia.rebox.db.DaoManager;

import java.util.List;

/**
 * Stores a device's history (its temperature channel T1, channel 0) in the measuring-data table,
 * ten readings a row, each row stamped with its first reading's time.
 */
public class HistoryDataSaver {

    private static final HistoryDataSaver INSTANCE = new HistoryDataSaver();

    public static HistoryDataSaver getInstance() {
        return INSTANCE;
    }

    public void saveData(HistoryDataResult result) {
        MeasuringDataDBBeanDao dao = DaoManager.getInstance().getDaoSession().getMeasuringDataDBBeanDao();
        List<MeasuringRecord> records = result.getHistoryDataList();
        MeasuringDataDBBean last = dao.queryBuilder().orderDesc(MeasuringDataDBBeanDao.Properties.Id).limit(1).unique();
        // Ids are assigned here rather than by the database: the highest stored id plus one, or 1
        // on an empty table.
        long nextId = last == null ? 1 : last.getId() + 1;
        for (int start = 0; start < records.size(); start += 10) {
            int end = Math.min(start + 10, records.size());
            float[] values = new float[end - start];
            for (int i = start; i < end; i++) {
                values[i - start] = records.get(i).getValue();
            }
            long time = records.get(start).getTime();
            // The time between the chunk's first two records, divided by 1000. For example, times
            // 1000 and 61000 give 60. 23 records make chunks of 10, 10 and 3, and a chunk with one
            // record gets 0.
            int interval = end - start > 1 ? (int) ((records.get(start + 1).getTime() - time) / 1000) : 0;
            MeasuringDataDBBean row = new MeasuringDataDBBean(result.getTestId(), 0, result.getAppUserId(),
                    result.getDeviceUserId(), interval, time, result.getWearPartId(), "T1", 0, values);
            row.setId(nextId++);
            dao.insert(row);
        }
    }
}
