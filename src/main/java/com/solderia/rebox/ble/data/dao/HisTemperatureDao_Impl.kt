/*
 * Stores and reads HisTemperatureValue records in the his_temperature_value table through a
 * RoomDatabase. Two statement adapters are built once in init, and each maps the record's twelve
 * properties onto positional placeholders, one for INSERT and one for a dbId-keyed UPDATE. Each
 * read method prepares a SELECT, looks up every column index once, then steps through the rows and
 * rebuilds records, turning SQL NULL into Kotlin null. Writes run through performSuspending on a
 * writable connection inside a transaction, and reads run read-only without one. The one Flow
 * method re-runs its query whenever Room reports a change to the table. Every method prepares its
 * own statement and closes it in a finally block, so no statement outlives its call.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.solderia.rebox.ble.data.model.HisTemperatureValue

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ConvertToStringTemplate",
    "RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER")
/**
 * Implements HisTemperatureDao on top of __db, borrowing a connection for each call. Apart from
 * the two adapters below it keeps no state, and the adapters hold no per-call data, because each
 * use rebinds every placeholder from the record it is given.
 */
class HisTemperatureDao_Impl(
    private val __db: RoomDatabase,
) : HisTemperatureDao {
    /**
     * Holds the INSERT text and its binder. It is assigned once in init and used by both insert
     * and insertAll.
     */
    private val insertAdapterOfHisTemperatureValue:
            EntityInsertAdapter<HisTemperatureValue>

    /**
     * Holds the UPDATE keyed on dbId. Only update uses it.
     */
    private val updateAdapterOfHisTemperatureValue:
            EntityDeleteOrUpdateAdapter<HisTemperatureValue>

    /**
     * Both vals have no initializer, so Kotlin requires each to be assigned exactly once in this
     * block before any method can use it.
     */
    init {
        this.insertAdapterOfHisTemperatureValue = object :
                EntityInsertAdapter<HisTemperatureValue>() {
            // The twelve placeholders follow the column list in order, so placeholder n receives
            // the nth column, and bind below must keep that same order. OR ABORT makes a
            // constraint conflict end this statement with an exception instead of replacing or
            // skipping the existing row.
            override fun createQuery(): String = "INSERT OR ABORT INTO `his_temperature_value` (`dbId`,`eventId`,`deviceMac`,`dataTime`,`dataTimeUtc`,`dataInterval`,`collectType`,`batteryLevel`,`temperatureVal`,`testMemberId`,`rssi`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            // Each nullable property is bound as SQL NULL when absent, otherwise as a long or a
            // text value. A null dbId is therefore bound as NULL, and the key the row ends up with
            // depends on how the table defines that column.
            override fun bind(statement: SQLiteStatement, entity: HisTemperatureValue) {
                val _tmpDbId: Long? = entity.dbId
                if (_tmpDbId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, _tmpDbId)
                }
                val _tmpEventId: Long? = entity.eventId
                if (_tmpEventId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpEventId)
                }
                // deviceMac is stored exactly as given, with no trimming or case change. Later
                // lookups by deviceMac must pass the same text to match it.
                val _tmpDeviceMac: String? = entity.deviceMac
                if (_tmpDeviceMac == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpDeviceMac)
                }
                val _tmpDataTime: String? = entity.dataTime
                if (_tmpDataTime == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpDataTime)
                }
                // dataTimeUtc is the sort key of three reads below. A null here makes the row sort
                // as the smallest value in those queries.
                val _tmpDataTimeUtc: Long? = entity.dataTimeUtc
                if (_tmpDataTimeUtc == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpDataTimeUtc)
                }
                // dataInterval and collectType are bound without a null branch because the record
                // gives them non-nullable types. Widening the Int to Long keeps its value
                // unchanged.
                statement.bindLong(6, entity.dataInterval.toLong())
                statement.bindText(7, entity.collectType)
                val _tmpBatteryLevel: String? = entity.batteryLevel
                if (_tmpBatteryLevel == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpBatteryLevel)
                }
                val _tmpTemperatureVal: String? = entity.temperatureVal
                if (_tmpTemperatureVal == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpTemperatureVal)
                }
                val _tmpTestMemberId: Long? = entity.testMemberId
                if (_tmpTestMemberId == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpTestMemberId)
                }
                // The statement binds integers only as 64-bit values, so rssi is widened from Int.
                // For example, -70 is stored as -70.
                val _tmpRssi: Int? = entity.rssi
                if (_tmpRssi == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpRssi.toLong())
                }
                val _tmpUserId: String? = entity.userId
                if (_tmpUserId == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpUserId)
                }
            }
        }
        this.updateAdapterOfHisTemperatureValue = object :
                EntityDeleteOrUpdateAdapter<HisTemperatureValue>() {
            // Placeholders 1 to 12 set every column, including dbId itself, and placeholder 13
            // picks the row. Both come from the same record, so the row keeps its key. Example: a
            // record with dbId 7 runs SET dbId = 7, ... WHERE dbId = 7.
            override fun createQuery(): String = "UPDATE OR ABORT `his_temperature_value` SET `dbId` = ?,`eventId` = ?,`deviceMac` = ?,`dataTime` = ?,`dataTimeUtc` = ?,`dataInterval` = ?,`collectType` = ?,`batteryLevel` = ?,`temperatureVal` = ?,`testMemberId` = ?,`rssi` = ?,`userId` = ? WHERE `dbId` = ?"

            // Binds the same twelve values in the same order as the insert adapter, then binds the
            // key a second time for the WHERE clause.
            override fun bind(statement: SQLiteStatement, entity: HisTemperatureValue) {
                val _tmpDbId: Long? = entity.dbId
                if (_tmpDbId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, _tmpDbId)
                }
                val _tmpEventId: Long? = entity.eventId
                if (_tmpEventId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpEventId)
                }
                val _tmpDeviceMac: String? = entity.deviceMac
                if (_tmpDeviceMac == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpDeviceMac)
                }
                val _tmpDataTime: String? = entity.dataTime
                if (_tmpDataTime == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpDataTime)
                }
                val _tmpDataTimeUtc: Long? = entity.dataTimeUtc
                if (_tmpDataTimeUtc == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpDataTimeUtc)
                }
                statement.bindLong(6, entity.dataInterval.toLong())
                statement.bindText(7, entity.collectType)
                val _tmpBatteryLevel: String? = entity.batteryLevel
                if (_tmpBatteryLevel == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpBatteryLevel)
                }
                val _tmpTemperatureVal: String? = entity.temperatureVal
                if (_tmpTemperatureVal == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpTemperatureVal)
                }
                val _tmpTestMemberId: Long? = entity.testMemberId
                if (_tmpTestMemberId == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpTestMemberId)
                }
                val _tmpRssi: Int? = entity.rssi
                if (_tmpRssi == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpRssi.toLong())
                }
                val _tmpUserId: String? = entity.userId
                if (_tmpUserId == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpUserId)
                }
                // Placeholder 13 is the WHERE key. If dbId is null, the test dbId = NULL is never
                // true in SQL, so no row changes and no error is raised.
                val _tmpDbId_1: Long? = entity.dbId
                if (_tmpDbId_1 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpDbId_1)
                }
            }
        }
    }

    /**
     * Takes a writable connection inside a transaction and inserts one row. A constraint conflict
     * surfaces as an exception from this suspend call.
     */
    public override suspend fun insert(hisTemperature: HisTemperatureValue): Unit = performSuspending(__db, false, true) { _connection ->
        insertAdapterOfHisTemperatureValue.insert(_connection, hisTemperature)
    }

    /**
     * Inserts every record of the list within one transaction. If any row aborts, the exception
     * leaves the block and the rows already inserted by this call are rolled back with it. An
     * empty list inserts nothing.
     */
    public override suspend fun insertAll(hisTemperatures: List<HisTemperatureValue>): Unit = performSuspending(__db, false, true) { _connection ->
        insertAdapterOfHisTemperatureValue.insert(_connection, hisTemperatures)
    }

    /**
     * Runs the keyed UPDATE in a write transaction. The changed-row count returned by handle is
     * dropped, so the caller cannot tell whether a matching row existed.
     */
    public override suspend fun update(hisTemperature: HisTemperatureValue): Unit = performSuspending(__db, false, true) { _connection ->
        updateAdapterOfHisTemperatureValue.handle(_connection, hisTemperature)
    }

    /**
     * Returns every row for one deviceMac, newest dataTimeUtc first. SQLite sorts NULL as the
     * smallest value, so rows without a dataTimeUtc come last. An unknown deviceMac gives an empty
     * list.
     */
    public override suspend fun getByDeviceMac(deviceMac: String): List<HisTemperatureValue> {
        val _sql: String = "SELECT * FROM his_temperature_value WHERE deviceMac = ? ORDER BY dataTimeUtc DESC"
        // Runs on a read-only connection with no transaction. The block's last expression,
        // _result, becomes the method's return value.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The query has a single parameter, at position 1.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, deviceMac)
                // Column positions are looked up by name once, before stepping, so each row then
                // reads by index. A missing column throws here rather than partway through the
                // loop.
                val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
                val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
                val _columnIndexOfDataTime: Int = getColumnIndexOrThrow(_stmt, "dataTime")
                val _columnIndexOfDataTimeUtc: Int = getColumnIndexOrThrow(_stmt, "dataTimeUtc")
                val _columnIndexOfDataInterval: Int = getColumnIndexOrThrow(_stmt, "dataInterval")
                val _columnIndexOfCollectType: Int = getColumnIndexOrThrow(_stmt, "collectType")
                val _columnIndexOfBatteryLevel: Int = getColumnIndexOrThrow(_stmt, "batteryLevel")
                val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
                val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
                val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _result: MutableList<HisTemperatureValue> = mutableListOf()
                // step advances to the next row and returns false after the last one, which ends
                // the loop. With no match it returns false at once.
                while (_stmt.step()) {
                    val _item: HisTemperatureValue
                    val _tmpDbId: Long?
                    if (_stmt.isNull(_columnIndexOfDbId)) {
                        _tmpDbId = null
                    } else {
                        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
                    }
                    val _tmpEventId: Long?
                    if (_stmt.isNull(_columnIndexOfEventId)) {
                        _tmpEventId = null
                    } else {
                        _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
                    }
                    val _tmpDeviceMac: String?
                    if (_stmt.isNull(_columnIndexOfDeviceMac)) {
                        _tmpDeviceMac = null
                    } else {
                        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
                    }
                    val _tmpDataTime: String?
                    if (_stmt.isNull(_columnIndexOfDataTime)) {
                        _tmpDataTime = null
                    } else {
                        _tmpDataTime = _stmt.getText(_columnIndexOfDataTime)
                    }
                    val _tmpDataTimeUtc: Long?
                    if (_stmt.isNull(_columnIndexOfDataTimeUtc)) {
                        _tmpDataTimeUtc = null
                    } else {
                        _tmpDataTimeUtc = _stmt.getLong(_columnIndexOfDataTimeUtc)
                    }
                    val _tmpDataInterval: Int
                    // dataInterval is stored as a 64-bit integer and narrowed with toInt, which
                    // keeps only the low 32 bits. A stored 4294967297 would come back as 1.
                    _tmpDataInterval = _stmt.getLong(_columnIndexOfDataInterval).toInt()
                    val _tmpCollectType: String
                    // collectType is read with no NULL check, to match its non-nullable
                    // constructor parameter.
                    _tmpCollectType = _stmt.getText(_columnIndexOfCollectType)
                    val _tmpBatteryLevel: String?
                    if (_stmt.isNull(_columnIndexOfBatteryLevel)) {
                        _tmpBatteryLevel = null
                    } else {
                        _tmpBatteryLevel = _stmt.getText(_columnIndexOfBatteryLevel)
                    }
                    val _tmpTemperatureVal: String?
                    if (_stmt.isNull(_columnIndexOfTemperatureVal)) {
                        _tmpTemperatureVal = null
                    } else {
                        _tmpTemperatureVal = _stmt.getText(_columnIndexOfTemperatureVal)
                    }
                    val _tmpTestMemberId: Long?
                    if (_stmt.isNull(_columnIndexOfTestMemberId)) {
                        _tmpTestMemberId = null
                    } else {
                        _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
                    }
                    val _tmpRssi: Int?
                    if (_stmt.isNull(_columnIndexOfRssi)) {
                        _tmpRssi = null
                    } else {
                        // rssi is narrowed from Long in the same way as dataInterval, but only
                        // after the NULL test has passed.
                        _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
                    }
                    val _tmpUserId: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    }
                    // The arguments follow the constructor's positional order, which is also the
                    // column order both adapters bind.
                    _item =
                        HisTemperatureValue(_tmpDbId,_tmpEventId,_tmpDeviceMac,_tmpDataTime,_tmpDataTimeUtc,_tmpDataInterval,_tmpCollectType,_tmpBatteryLevel,_tmpTemperatureVal,_tmpTestMemberId,_tmpRssi,_tmpUserId)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a column lookup or a read
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * Returns the rows that share one eventId. The query has no ORDER BY, so the list comes in
     * whatever order SQLite produces, and callers should not rely on it.
     */
    public override suspend fun getByEventId(eventId: Long): List<HisTemperatureValue> {
        val _sql: String = "SELECT * FROM his_temperature_value WHERE eventId = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // eventId is bound as a 64-bit integer, so every Long value is matched unchanged.
                _stmt.bindLong(_argIndex, eventId)
                val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
                val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
                val _columnIndexOfDataTime: Int = getColumnIndexOrThrow(_stmt, "dataTime")
                val _columnIndexOfDataTimeUtc: Int = getColumnIndexOrThrow(_stmt, "dataTimeUtc")
                val _columnIndexOfDataInterval: Int = getColumnIndexOrThrow(_stmt, "dataInterval")
                val _columnIndexOfCollectType: Int = getColumnIndexOrThrow(_stmt, "collectType")
                val _columnIndexOfBatteryLevel: Int = getColumnIndexOrThrow(_stmt, "batteryLevel")
                val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
                val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
                val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                // The list starts empty, so when no row matches, the method returns an empty list
                // rather than null.
                val _result: MutableList<HisTemperatureValue> = mutableListOf()
                while (_stmt.step()) {
                    val _item: HisTemperatureValue
                    val _tmpDbId: Long?
                    if (_stmt.isNull(_columnIndexOfDbId)) {
                        _tmpDbId = null
                    } else {
                        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
                    }
                    val _tmpEventId: Long?
                    if (_stmt.isNull(_columnIndexOfEventId)) {
                        _tmpEventId = null
                    } else {
                        _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
                    }
                    val _tmpDeviceMac: String?
                    if (_stmt.isNull(_columnIndexOfDeviceMac)) {
                        _tmpDeviceMac = null
                    } else {
                        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
                    }
                    val _tmpDataTime: String?
                    if (_stmt.isNull(_columnIndexOfDataTime)) {
                        _tmpDataTime = null
                    } else {
                        _tmpDataTime = _stmt.getText(_columnIndexOfDataTime)
                    }
                    val _tmpDataTimeUtc: Long?
                    if (_stmt.isNull(_columnIndexOfDataTimeUtc)) {
                        _tmpDataTimeUtc = null
                    } else {
                        _tmpDataTimeUtc = _stmt.getLong(_columnIndexOfDataTimeUtc)
                    }
                    val _tmpDataInterval: Int
                    // The same low-32-bit narrowing as in getByDeviceMac applies to each row read
                    // here.
                    _tmpDataInterval = _stmt.getLong(_columnIndexOfDataInterval).toInt()
                    val _tmpCollectType: String
                    _tmpCollectType = _stmt.getText(_columnIndexOfCollectType)
                    val _tmpBatteryLevel: String?
                    if (_stmt.isNull(_columnIndexOfBatteryLevel)) {
                        _tmpBatteryLevel = null
                    } else {
                        _tmpBatteryLevel = _stmt.getText(_columnIndexOfBatteryLevel)
                    }
                    val _tmpTemperatureVal: String?
                    if (_stmt.isNull(_columnIndexOfTemperatureVal)) {
                        _tmpTemperatureVal = null
                    } else {
                        _tmpTemperatureVal = _stmt.getText(_columnIndexOfTemperatureVal)
                    }
                    val _tmpTestMemberId: Long?
                    if (_stmt.isNull(_columnIndexOfTestMemberId)) {
                        _tmpTestMemberId = null
                    } else {
                        _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
                    }
                    val _tmpRssi: Int?
                    if (_stmt.isNull(_columnIndexOfRssi)) {
                        _tmpRssi = null
                    } else {
                        _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
                    }
                    val _tmpUserId: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    }
                    _item =
                        HisTemperatureValue(_tmpDbId,_tmpEventId,_tmpDeviceMac,_tmpDataTime,_tmpDataTimeUtc,_tmpDataInterval,_tmpCollectType,_tmpBatteryLevel,_tmpTemperatureVal,_tmpTestMemberId,_tmpRssi,_tmpUserId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Not a suspend function: it returns a cold Flow at once, and the query runs only when the
     * flow is collected. Room re-runs it after each write that touches his_temperature_value, so
     * collectors get a fresh full list each time, newest dataTimeUtc first, never a diff.
     */
    public override fun getUserTemperatureFlow(userId: String): Flow<List<HisTemperatureValue>> {
        val _sql: String = "SELECT * FROM his_temperature_value WHERE userId = ? ORDER BY dataTimeUtc DESC"
        // The false argument keeps the query out of a transaction. The array names the table whose
        // changes trigger a new query, so writes to other tables cause no new emission.
        return createFlow(__db, false, arrayOf("his_temperature_value")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // userId is compared with =, so rows whose userId is NULL never match, whatever
                // argument is passed.
                _stmt.bindText(_argIndex, userId)
                val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
                val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
                val _columnIndexOfDataTime: Int = getColumnIndexOrThrow(_stmt, "dataTime")
                val _columnIndexOfDataTimeUtc: Int = getColumnIndexOrThrow(_stmt, "dataTimeUtc")
                val _columnIndexOfDataInterval: Int = getColumnIndexOrThrow(_stmt, "dataInterval")
                val _columnIndexOfCollectType: Int = getColumnIndexOrThrow(_stmt, "collectType")
                val _columnIndexOfBatteryLevel: Int = getColumnIndexOrThrow(_stmt, "batteryLevel")
                val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
                val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
                val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                // A new list is built on each run, so a list already handed to a collector is not
                // changed by a later emission.
                val _result: MutableList<HisTemperatureValue> = mutableListOf()
                while (_stmt.step()) {
                    val _item: HisTemperatureValue
                    val _tmpDbId: Long?
                    if (_stmt.isNull(_columnIndexOfDbId)) {
                        _tmpDbId = null
                    } else {
                        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
                    }
                    val _tmpEventId: Long?
                    if (_stmt.isNull(_columnIndexOfEventId)) {
                        _tmpEventId = null
                    } else {
                        _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
                    }
                    val _tmpDeviceMac: String?
                    if (_stmt.isNull(_columnIndexOfDeviceMac)) {
                        _tmpDeviceMac = null
                    } else {
                        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
                    }
                    val _tmpDataTime: String?
                    if (_stmt.isNull(_columnIndexOfDataTime)) {
                        _tmpDataTime = null
                    } else {
                        _tmpDataTime = _stmt.getText(_columnIndexOfDataTime)
                    }
                    val _tmpDataTimeUtc: Long?
                    if (_stmt.isNull(_columnIndexOfDataTimeUtc)) {
                        _tmpDataTimeUtc = null
                    } else {
                        _tmpDataTimeUtc = _stmt.getLong(_columnIndexOfDataTimeUtc)
                    }
                    val _tmpDataInterval: Int
                    _tmpDataInterval = _stmt.getLong(_columnIndexOfDataInterval).toInt()
                    val _tmpCollectType: String
                    _tmpCollectType = _stmt.getText(_columnIndexOfCollectType)
                    val _tmpBatteryLevel: String?
                    if (_stmt.isNull(_columnIndexOfBatteryLevel)) {
                        _tmpBatteryLevel = null
                    } else {
                        _tmpBatteryLevel = _stmt.getText(_columnIndexOfBatteryLevel)
                    }
                    val _tmpTemperatureVal: String?
                    if (_stmt.isNull(_columnIndexOfTemperatureVal)) {
                        _tmpTemperatureVal = null
                    } else {
                        _tmpTemperatureVal = _stmt.getText(_columnIndexOfTemperatureVal)
                    }
                    val _tmpTestMemberId: Long?
                    if (_stmt.isNull(_columnIndexOfTestMemberId)) {
                        _tmpTestMemberId = null
                    } else {
                        _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
                    }
                    val _tmpRssi: Int?
                    if (_stmt.isNull(_columnIndexOfRssi)) {
                        _tmpRssi = null
                    } else {
                        _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
                    }
                    val _tmpUserId: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    }
                    _item =
                        HisTemperatureValue(_tmpDbId,_tmpEventId,_tmpDeviceMac,_tmpDataTime,_tmpDataTimeUtc,_tmpDataInterval,_tmpCollectType,_tmpBatteryLevel,_tmpTemperatureVal,_tmpTestMemberId,_tmpRssi,_tmpUserId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reads the whole table into a single in-memory list, in no specified order. The time and
     * memory it takes grow with the number of rows.
     */
    public override suspend fun getAll(): List<HisTemperatureValue> {
        val _sql: String = "SELECT * FROM his_temperature_value"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // There are no parameters to bind, so the column lookups start straight after
                // prepare.
                val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
                val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
                val _columnIndexOfDataTime: Int = getColumnIndexOrThrow(_stmt, "dataTime")
                val _columnIndexOfDataTimeUtc: Int = getColumnIndexOrThrow(_stmt, "dataTimeUtc")
                val _columnIndexOfDataInterval: Int = getColumnIndexOrThrow(_stmt, "dataInterval")
                val _columnIndexOfCollectType: Int = getColumnIndexOrThrow(_stmt, "collectType")
                val _columnIndexOfBatteryLevel: Int = getColumnIndexOrThrow(_stmt, "batteryLevel")
                val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
                val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
                val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _result: MutableList<HisTemperatureValue> = mutableListOf()
                while (_stmt.step()) {
                    val _item: HisTemperatureValue
                    val _tmpDbId: Long?
                    if (_stmt.isNull(_columnIndexOfDbId)) {
                        _tmpDbId = null
                    } else {
                        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
                    }
                    val _tmpEventId: Long?
                    if (_stmt.isNull(_columnIndexOfEventId)) {
                        _tmpEventId = null
                    } else {
                        _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
                    }
                    val _tmpDeviceMac: String?
                    if (_stmt.isNull(_columnIndexOfDeviceMac)) {
                        _tmpDeviceMac = null
                    } else {
                        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
                    }
                    val _tmpDataTime: String?
                    if (_stmt.isNull(_columnIndexOfDataTime)) {
                        _tmpDataTime = null
                    } else {
                        _tmpDataTime = _stmt.getText(_columnIndexOfDataTime)
                    }
                    val _tmpDataTimeUtc: Long?
                    if (_stmt.isNull(_columnIndexOfDataTimeUtc)) {
                        _tmpDataTimeUtc = null
                    } else {
                        _tmpDataTimeUtc = _stmt.getLong(_columnIndexOfDataTimeUtc)
                    }
                    val _tmpDataInterval: Int
                    _tmpDataInterval = _stmt.getLong(_columnIndexOfDataInterval).toInt()
                    val _tmpCollectType: String
                    _tmpCollectType = _stmt.getText(_columnIndexOfCollectType)
                    val _tmpBatteryLevel: String?
                    if (_stmt.isNull(_columnIndexOfBatteryLevel)) {
                        _tmpBatteryLevel = null
                    } else {
                        _tmpBatteryLevel = _stmt.getText(_columnIndexOfBatteryLevel)
                    }
                    val _tmpTemperatureVal: String?
                    if (_stmt.isNull(_columnIndexOfTemperatureVal)) {
                        _tmpTemperatureVal = null
                    } else {
                        _tmpTemperatureVal = _stmt.getText(_columnIndexOfTemperatureVal)
                    }
                    val _tmpTestMemberId: Long?
                    if (_stmt.isNull(_columnIndexOfTestMemberId)) {
                        _tmpTestMemberId = null
                    } else {
                        _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
                    }
                    val _tmpRssi: Int?
                    if (_stmt.isNull(_columnIndexOfRssi)) {
                        _tmpRssi = null
                    } else {
                        _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
                    }
                    val _tmpUserId: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    }
                    _item =
                        HisTemperatureValue(_tmpDbId,_tmpEventId,_tmpDeviceMac,_tmpDataTime,_tmpDataTimeUtc,_tmpDataInterval,_tmpCollectType,_tmpBatteryLevel,_tmpTemperatureVal,_tmpTestMemberId,_tmpRssi,_tmpUserId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns at most limit rows with the smallest dataTimeUtc, oldest first, and rows whose
     * dataTimeUtc is NULL sort before all others. Example: with 1000 rows and limit 400, the 400
     * earliest rows come back. A limit of 0 gives an empty list, and SQLite treats a negative
     * limit as having no upper bound.
     */
    public override suspend fun getTop400(limit: Int): List<HisTemperatureValue> {
        // trimMargin drops the blank first and last lines of the literal and strips each line's
        // prefix up to the '|'. The leftover blank lines and indentation are only whitespace to
        // SQLite.
        val _sql: String = """
        |
        |    SELECT * FROM his_temperature_value
        |    ORDER BY dataTimeUtc ASC
        |    LIMIT ?
        |
        """.trimMargin()
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The Int limit is widened to Long because the statement binds integers only as
                // 64-bit values.
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
                val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
                val _columnIndexOfDataTime: Int = getColumnIndexOrThrow(_stmt, "dataTime")
                val _columnIndexOfDataTimeUtc: Int = getColumnIndexOrThrow(_stmt, "dataTimeUtc")
                val _columnIndexOfDataInterval: Int = getColumnIndexOrThrow(_stmt, "dataInterval")
                val _columnIndexOfCollectType: Int = getColumnIndexOrThrow(_stmt, "collectType")
                val _columnIndexOfBatteryLevel: Int = getColumnIndexOrThrow(_stmt, "batteryLevel")
                val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
                val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
                val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _result: MutableList<HisTemperatureValue> = mutableListOf()
                while (_stmt.step()) {
                    val _item: HisTemperatureValue
                    val _tmpDbId: Long?
                    if (_stmt.isNull(_columnIndexOfDbId)) {
                        _tmpDbId = null
                    } else {
                        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
                    }
                    val _tmpEventId: Long?
                    if (_stmt.isNull(_columnIndexOfEventId)) {
                        _tmpEventId = null
                    } else {
                        _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
                    }
                    val _tmpDeviceMac: String?
                    if (_stmt.isNull(_columnIndexOfDeviceMac)) {
                        _tmpDeviceMac = null
                    } else {
                        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
                    }
                    val _tmpDataTime: String?
                    if (_stmt.isNull(_columnIndexOfDataTime)) {
                        _tmpDataTime = null
                    } else {
                        _tmpDataTime = _stmt.getText(_columnIndexOfDataTime)
                    }
                    val _tmpDataTimeUtc: Long?
                    if (_stmt.isNull(_columnIndexOfDataTimeUtc)) {
                        _tmpDataTimeUtc = null
                    } else {
                        _tmpDataTimeUtc = _stmt.getLong(_columnIndexOfDataTimeUtc)
                    }
                    val _tmpDataInterval: Int
                    _tmpDataInterval = _stmt.getLong(_columnIndexOfDataInterval).toInt()
                    val _tmpCollectType: String
                    _tmpCollectType = _stmt.getText(_columnIndexOfCollectType)
                    val _tmpBatteryLevel: String?
                    if (_stmt.isNull(_columnIndexOfBatteryLevel)) {
                        _tmpBatteryLevel = null
                    } else {
                        _tmpBatteryLevel = _stmt.getText(_columnIndexOfBatteryLevel)
                    }
                    val _tmpTemperatureVal: String?
                    if (_stmt.isNull(_columnIndexOfTemperatureVal)) {
                        _tmpTemperatureVal = null
                    } else {
                        _tmpTemperatureVal = _stmt.getText(_columnIndexOfTemperatureVal)
                    }
                    val _tmpTestMemberId: Long?
                    if (_stmt.isNull(_columnIndexOfTestMemberId)) {
                        _tmpTestMemberId = null
                    } else {
                        _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
                    }
                    val _tmpRssi: Int?
                    if (_stmt.isNull(_columnIndexOfRssi)) {
                        _tmpRssi = null
                    } else {
                        _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
                    }
                    val _tmpUserId: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    }
                    _item =
                        HisTemperatureValue(_tmpDbId,_tmpEventId,_tmpDeviceMac,_tmpDataTime,_tmpDataTimeUtc,_tmpDataInterval,_tmpCollectType,_tmpBatteryLevel,_tmpTemperatureVal,_tmpTestMemberId,_tmpRssi,_tmpUserId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every row with this deviceMac in a write transaction, using a single step. Zero
     * matching rows is not an error, and the deleted count is not returned.
     */
    public override suspend fun deleteByDeviceMac(deviceMac: String): Unit {
        val _sql: String = "DELETE FROM his_temperature_value WHERE deviceMac = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, deviceMac)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The SQL is built before taking a connection because its shape depends on ids.size: three ids
     * give "... IN (?,?,?)". The method returns the number of rows actually deleted, which is
     * lower than ids.size when some ids are absent or repeated.
     */
    public override suspend fun deleteBatch(ids: List<Long>): Int {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM his_temperature_value WHERE dbId IN (")
        val _inputSize: Int = ids.size
        // appendPlaceholders writes one comma-separated ? for each element, so the placeholder
        // count always equals the list size.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Binds the ids in list order to positions 1 to n, matching the placeholders added
                // above. Binding has to happen after prepare and before step.
                var _argIndex: Int = 1
                for (_item: Long in ids) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
                // Reads the changed-row count of the DELETE just stepped on this same connection.
                // It must come after step and before any other write on the connection, and its
                // value becomes the block's result and the method's return.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every row of the table in a write transaction. An active getUserTemperatureFlow then
     * re-queries and emits an empty list.
     */
    public override suspend fun clearAll(): Unit {
        val _sql: String = "DELETE FROM his_temperature_value"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A single step runs the whole DELETE, since the statement returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * No type converter classes are needed, because every column maps directly to a Long, Int or
     * String property.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
