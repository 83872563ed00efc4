/*
 * Returns the stored alarm settings, reading them synchronously from the Room database on the IO
 * dispatcher. On the first run, when the table is empty, it builds four default entries, saves
 * them and returns them, so later calls read them back from storage.
 */
package com.solderia.rebox.work

import com.solderia.rebox.base.App
import com.solderia.rebox.ble.data.database.AppDatabase
import com.solderia.rebox.ble.data.model.AlarmBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object AlarmImpl {

    private const val TAG = "AlarmImpl"
    /**
     * Created the first time this object is used, so App.app must already be set by then.
     */
    val database = AppDatabase.getDatabase(App.app)

    fun initAlarmList(): MutableList<AlarmBean> {
        // runBlocking holds the calling thread until the query and any insert finish, so a call
        // from the main thread blocks the UI for that time.
        return runBlocking(Dispatchers.IO) {
            val list = database.alarmRepository.getAllAlarms()
            // Any stored rows are returned as they are, and no defaults are merged into them.
            if(list.isNotEmpty()) {
                list.toMutableList()
            } else {
                // No stored alarms yet: seed the default set
                val alarmList = arrayListOf<AlarmBean>()
                // Defaults are positions 0 to 3 with temperatures 37.5, 38.5, 39.0 and 37.5.
                repeat(4) {
                    when(it) {
                        0 -> {
                            alarmList.add(initBean(37.5f, 0))
                        }
                        1 -> {
                            alarmList.add(initBean(38.5f, 1))
                        }
                        2 -> {
                            alarmList.add(initBean(39.0f, 2))
                        }
                        3 -> {
                            alarmList.add(initBean(37.5f, 3))
                        }
                    }
                }
                database.alarmRepository.insertAll(alarmList)
                // Returns the beans as built in memory, not as read back from the database after
                // the insert.
                alarmList
            }
        }
    }

    private fun initBean(temp: Float, position: Int): AlarmBean {
        // Positions 0 to 2 get every boolean flag set true, and position 3 gets them all false.
        // All positions share the same ringtone name.
        return if(position < 3) {
            AlarmBean(
                0L,
                temp,
                true,
                true,
                "ringstone02",
                true,
                true,
                position
            )
        } else {
            AlarmBean(
                0L,
                temp,
                false,
                false,
                "ringstone02",
                false,
                false,
                position
            )
        }
    }

}
