/*
 * Stores and reads BindingDevice rows in the binding_device SQLite table through a Room database.
 * Each suspending method gets a connection from performSuspending: lookups run read-only outside a
 * transaction, and writes run on a writable connection inside a transaction. A read binds its
 * parameters, finds each column's position by name, then steps through the result and rebuilds
 * every row field by field into a new BindingDevice. Whole-entity writes go through adapter
 * objects built once in init. The two insert adapters and the update adapter share `columns` and
 * bindAll, so column order and bind positions must stay in step. getAllFlow returns a Flow that
 * runs the query again whenever the table changes.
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
import com.solderia.rebox.ble.data.model.BindingDevice
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "PARAMETER_NAME_CHANGED_ON_OVERRIDE",
    "ABSTRACT_SUPER_CALL_WARNING", "SUSPICIOUS_COLLECTION_REMOVE_CALL",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
/**
 * Implements BindingDeviceDao against the RoomDatabase the caller passes in. It keeps no cache of
 * rows: each read method queries SQLite and builds new BindingDevice objects, so two calls for the
 * same row return separate instances. Each query method prepares its own statement and closes it
 * in a finally block, so no prepared statement outlives the call that made it.
 */
class BindingDeviceDao_Impl(
  __db: RoomDatabase,
) : BindingDeviceDao {
  /**
   * The database every operation here runs against; performSuspending and createFlow take it to
   * get connections and, for writes, a transaction. The constructor parameter has the same name,
   * which is why init assigns it through an explicit this.
   */
  private val __db: RoomDatabase

  /**
   * Plain insert adapter. Its statement uses INSERT OR ABORT, so a row that breaks a constraint
   * raises an error and overwrites nothing. Used by _insert and insertAll.
   */
  private val __insertAdapterOfBindingDevice: EntityInsertAdapter<BindingDevice>

  /**
   * Second insert adapter, told apart only by the _1 suffix. Its statement uses INSERT OR REPLACE,
   * so a conflicting stored row is removed and the new one takes its place. Used only by
   * insertOrUpdate.
   */
  private val __insertAdapterOfBindingDevice_1: EntityInsertAdapter<BindingDevice>

  /**
   * Deletes by the entity's dbId alone and ignores every other field of the object passed in. Used
   * only by delete.
   */
  private val __deleteAdapterOfBindingDevice: EntityDeleteOrUpdateAdapter<BindingDevice>

  /**
   * Rewrites all 27 columns of the row whose dbId equals the entity's dbId, under UPDATE OR ABORT.
   * Used only by _update, which returns the changed-row count this adapter reports.
   */
  private val __updateAdapterOfBindingDevice: EntityDeleteOrUpdateAdapter<BindingDevice>
  /**
   * Kotlin runs property initializers and init blocks in source order, so `columns`, declared near
   * the end of the class, is still unassigned while this block runs. The adapters read it only
   * inside createQuery, so they can be constructed here. Building a query string during
   * construction would read `columns` before it is set.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfBindingDevice = BindingDeviceInsertAdapter()
    this.__insertAdapterOfBindingDevice_1 = BindingDeviceInsertOrUpdateAdapter()
    this.__deleteAdapterOfBindingDevice = BindingDeviceDeleteAdapter()
    this.__updateAdapterOfBindingDevice = BindingDeviceUpdateAdapter()
  }

  /**
   * Runs the default body that BindingDeviceDao declares for insert; this class adds no SQL of its
   * own here. The direct single-row write is _insert.
   */
  override suspend fun insert(device: BindingDevice) {
    super.insert(device)
  }

  /**
   * Defers to the default update body in BindingDeviceDao and returns whatever Int it yields. The
   * row update at the SQL level is _update.
   */
  override suspend fun update(device: BindingDevice): Int = super.update(device)

  /**
   * Forwards update2 to the interface's default body in the same way; nothing in this class treats
   * it differently from update.
   */
  override suspend fun update2(device: BindingDevice): Int = super.update2(device)

  /**
   * Writes pass false, true to performSuspending: a writable connection, with the work wrapped in
   * a transaction. The row goes in under INSERT OR ABORT, and the new row id is not returned. A
   * caller that passes dbId 0 and needs the assigned key must read the row back, for example with
   * getByDeviceMac. A constraint conflict comes out of this call as an exception.
   */
  override suspend fun _insert(bindingDevice: BindingDevice): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBindingDevice.insert(_connection, bindingDevice)
    Unit
  }

  /**
   * Inserts each list element in turn through the OR ABORT adapter, all inside one transaction. If
   * the third of five rows hits a conflict, the exception leaves the block and the transaction is
   * not committed, so the first two inserts do not persist either. An empty list opens and closes
   * the transaction without running any statement.
   */
  override suspend fun insertAll(bindingDevices: List<BindingDevice>) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfBindingDevice.insert(_connection, bindingDevices)
      Unit
    }
  }

  /**
   * Writes the whole list with INSERT OR REPLACE in one transaction. A row that conflicts on a
   * unique key is removed and replaced by the incoming object, so stored columns are overwritten
   * as a whole and not merged. Any field left at a default in the passed object replaces the
   * stored value. A dbId of 0 becomes NULL through nullif, so it never matches an existing dbId.
   */
  override suspend fun insertOrUpdate(list: List<BindingDevice>) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfBindingDevice_1.insert(_connection, list)
      Unit
    }
  }

  /**
   * Deletes the row whose dbId equals bindingDevice.dbId, inside a write transaction. The
   * changed-row count from handle is dropped, so the caller cannot tell a deleted row from a
   * missing one. An object with dbId 0 matches only a stored dbId of 0.
   */
  override suspend fun delete(bindingDevice: BindingDevice): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfBindingDevice.handle(_connection, bindingDevice)
    Unit
  }

  /**
   * Rewrites the row that has the entity's dbId and returns the number of rows changed. For
   * example, the result is 0 when no row carries that dbId. The accumulator starts at 0 and
   * receives a single handle result.
   */
  override suspend fun _update(bindingDevice: BindingDevice): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    // handle returns the changed-row count for this one entity; adding it to the zero accumulator
    // passes that count through unchanged.
    _result +=__updateAdapterOfBindingDevice.handle(_connection, bindingDevice)
    _result
  }

  override suspend fun getByDbId(dbId: Long): BindingDevice? {
    // Returns null when no row has this dbId.
    val _sql: String = "SELECT * FROM binding_device WHERE dbId = ? LIMIT 1"
    // Every read in this class passes true, false: a read-only connection with no transaction.
    // Write methods pass false, true instead.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameter positions start at 1, and position 1 is the single ? in the WHERE clause.
        _stmt.bindLong(_argIndex, dbId)
        // Positions are looked up by name because SELECT * returns columns in table order, which
        // this code does not fix. If a column is renamed or dropped, getColumnIndexOrThrow throws
        // here, before any row is read, and no value is mapped into the wrong field.
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfScanType: Int = getColumnIndexOrThrow(_stmt, "scanType")
        val _columnIndexOfLatestDeviceRssi: Int = getColumnIndexOrThrow(_stmt, "latestDeviceRssi")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventStatus: Int = getColumnIndexOrThrow(_stmt, "eventStatus")
        val _columnIndexOfEventCreateTime: Int = getColumnIndexOrThrow(_stmt, "eventCreateTime")
        val _columnIndexOfLatestBattery: Int = getColumnIndexOrThrow(_stmt, "latestBattery")
        val _columnIndexOfLatestTemperature: Int = getColumnIndexOrThrow(_stmt, "latestTemperature")
        val _columnIndexOfLatestChanceTime: Int = getColumnIndexOrThrow(_stmt, "latestChanceTime")
        val _columnIndexOfHasDataChance: Int = getColumnIndexOrThrow(_stmt, "hasDataChance")
        val _columnIndexOfShowTipIndex: Int = getColumnIndexOrThrow(_stmt, "showTipIndex")
        val _columnIndexOfRuntime: Int = getColumnIndexOrThrow(_stmt, "runtime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfIsTimeOut: Int = getColumnIndexOrThrow(_stmt, "isTimeOut")
        val _columnIndexOfIsQueryOneHour: Int = getColumnIndexOrThrow(_stmt, "isQueryOneHour")
        val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
        val _columnIndexOfIsEnable: Int = getColumnIndexOrThrow(_stmt, "isEnable")
        val _columnIndexOfSelectIndexByHistoryChart: Int = getColumnIndexOrThrow(_stmt, "selectIndexByHistoryChart")
        val _columnIndexOfIsChanceHistoryChart: Int = getColumnIndexOrThrow(_stmt, "isChanceHistoryChart")
        val _columnIndexOfIsDeleteUIMode: Int = getColumnIndexOrThrow(_stmt, "isDeleteUIMode")
        // Declared without a value; Kotlin's definite-assignment rule makes each branch below set
        // it exactly once.
        val _result: BindingDevice?
        if (_stmt.step()) {
          // dbId is read as a raw long with no NULL check. The WHERE clause matched on it, so a
          // row found here has a non-NULL dbId.
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          // id is the only column checked for NULL before it is read, which matches the nullable
          // Long? field. Every other column is read straight into a non-null Kotlin type.
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpTestUserId: Long
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          val _tmpTestUserName: String
          // Text columns go into non-null Strings with no NULL check, so testUserName, nickname
          // and deviceMac are expected to be stored with a value.
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
          val _tmpNickname: String
          _tmpNickname = _stmt.getText(_columnIndexOfNickname)
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpDeviceMac: String
          _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          val _tmpScanType: Int
          // Int fields are stored as 64-bit integers and narrowed with toInt, which keeps only the
          // low 32 bits. A stored 4294967297 would read back as 1. Values written through bindAll
          // came from Int fields, so they come back unchanged.
          _tmpScanType = _stmt.getLong(_columnIndexOfScanType).toInt()
          val _tmpLatestDeviceRssi: Int
          _tmpLatestDeviceRssi = _stmt.getLong(_columnIndexOfLatestDeviceRssi).toInt()
          val _tmpEventId: Long
          _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          val _tmpEventStatus: Int
          _tmpEventStatus = _stmt.getLong(_columnIndexOfEventStatus).toInt()
          val _tmpEventCreateTime: Long
          _tmpEventCreateTime = _stmt.getLong(_columnIndexOfEventCreateTime)
          val _tmpLatestBattery: Int
          _tmpLatestBattery = _stmt.getLong(_columnIndexOfLatestBattery).toInt()
          val _tmpLatestTemperature: Float
          // Temperature is stored as a double and narrowed to Float. A value written by bindAll
          // started as a Float and was widened exactly, so it reads back as the same Float. A
          // double stored some other way is rounded to the nearest Float.
          _tmpLatestTemperature = _stmt.getDouble(_columnIndexOfLatestTemperature).toFloat()
          val _tmpLatestChanceTime: Long
          _tmpLatestChanceTime = _stmt.getLong(_columnIndexOfLatestChanceTime)
          val _tmpHasDataChance: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasDataChance).toInt()
          // Booleans are stored as integers, and any non-zero value reads as true: 1, 2 and -1 all
          // give true, and only 0 gives false. bindAll writes 1 or 0, so values it wrote come back
          // exactly.
          _tmpHasDataChance = _tmp != 0
          val _tmpShowTipIndex: Int
          _tmpShowTipIndex = _stmt.getLong(_columnIndexOfShowTipIndex).toInt()
          val _tmpRuntime: Long
          _tmpRuntime = _stmt.getLong(_columnIndexOfRuntime)
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpIsTimeOut: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsTimeOut).toInt()
          _tmpIsTimeOut = _tmp_1 != 0
          val _tmpIsQueryOneHour: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsQueryOneHour).toInt()
          _tmpIsQueryOneHour = _tmp_2 != 0
          val _tmpIndex: Int
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
          val _tmpIsEnable: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsEnable).toInt()
          _tmpIsEnable = _tmp_3 != 0
          val _tmpSelectIndexByHistoryChart: Int
          _tmpSelectIndexByHistoryChart = _stmt.getLong(_columnIndexOfSelectIndexByHistoryChart).toInt()
          val _tmpIsChanceHistoryChart: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsChanceHistoryChart).toInt()
          _tmpIsChanceHistoryChart = _tmp_4 != 0
          val _tmpIsDeleteUIMode: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleteUIMode).toInt()
          _tmpIsDeleteUIMode = _tmp_5 != 0
          // Named arguments tie each value to its parameter, so reordering BindingDevice's
          // constructor parameters does not scramble this single-row mapping.
          _result = BindingDevice(
              dbId = _tmpDbId,
              id = _tmpId,
              userId = _tmpUserId,
              testUserId = _tmpTestUserId,
              testUserName = _tmpTestUserName,
              nickname = _tmpNickname,
              deviceId = _tmpDeviceId,
              deviceMac = _tmpDeviceMac,
              scanType = _tmpScanType,
              latestDeviceRssi = _tmpLatestDeviceRssi,
              eventId = _tmpEventId,
              eventStatus = _tmpEventStatus,
              eventCreateTime = _tmpEventCreateTime,
              latestBattery = _tmpLatestBattery,
              latestTemperature = _tmpLatestTemperature,
              latestChanceTime = _tmpLatestChanceTime,
              hasDataChance = _tmpHasDataChance,
              showTipIndex = _tmpShowTipIndex,
              runtime = _tmpRuntime,
              duration = _tmpDuration,
              isTimeOut = _tmpIsTimeOut,
              isQueryOneHour = _tmpIsQueryOneHour,
              index = _tmpIndex,
              isEnable = _tmpIsEnable,
              selectIndexByHistoryChart = _tmpSelectIndexByHistoryChart,
              isChanceHistoryChart = _tmpIsChanceHistoryChart,
              isDeleteUIMode = _tmpIsDeleteUIMode
          )
        } else {
          _result = null
        }
        _result
      } finally {
        // Runs on every exit path, including when getColumnIndexOrThrow throws, so a column
        // mismatch still releases the prepared statement.
        _stmt.close()
      }
    }
  }

  /**
   * Returns one row whose deviceMac equals the argument, or null when none does. Under SQLite's
   * default BINARY collation the text match is case-sensitive, so MAC strings that differ only in
   * letter case do not match unless the column declares another collation.
   */
  override suspend fun getByDeviceMac(deviceMac: String): BindingDevice? {
    // LIMIT 1 comes with no ORDER BY, so if several rows share one MAC the query does not fix
    // which of them comes back. isDeviceMacExists reports how many such rows there are.
    val _sql: String = "SELECT * FROM binding_device WHERE deviceMac = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // bindText passes the MAC as a parameter value, so its characters are never parsed as SQL.
        _stmt.bindText(_argIndex, deviceMac)
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfScanType: Int = getColumnIndexOrThrow(_stmt, "scanType")
        val _columnIndexOfLatestDeviceRssi: Int = getColumnIndexOrThrow(_stmt, "latestDeviceRssi")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventStatus: Int = getColumnIndexOrThrow(_stmt, "eventStatus")
        val _columnIndexOfEventCreateTime: Int = getColumnIndexOrThrow(_stmt, "eventCreateTime")
        val _columnIndexOfLatestBattery: Int = getColumnIndexOrThrow(_stmt, "latestBattery")
        val _columnIndexOfLatestTemperature: Int = getColumnIndexOrThrow(_stmt, "latestTemperature")
        val _columnIndexOfLatestChanceTime: Int = getColumnIndexOrThrow(_stmt, "latestChanceTime")
        val _columnIndexOfHasDataChance: Int = getColumnIndexOrThrow(_stmt, "hasDataChance")
        val _columnIndexOfShowTipIndex: Int = getColumnIndexOrThrow(_stmt, "showTipIndex")
        val _columnIndexOfRuntime: Int = getColumnIndexOrThrow(_stmt, "runtime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfIsTimeOut: Int = getColumnIndexOrThrow(_stmt, "isTimeOut")
        val _columnIndexOfIsQueryOneHour: Int = getColumnIndexOrThrow(_stmt, "isQueryOneHour")
        val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
        val _columnIndexOfIsEnable: Int = getColumnIndexOrThrow(_stmt, "isEnable")
        val _columnIndexOfSelectIndexByHistoryChart: Int = getColumnIndexOrThrow(_stmt, "selectIndexByHistoryChart")
        val _columnIndexOfIsChanceHistoryChart: Int = getColumnIndexOrThrow(_stmt, "isChanceHistoryChart")
        val _columnIndexOfIsDeleteUIMode: Int = getColumnIndexOrThrow(_stmt, "isDeleteUIMode")
        val _result: BindingDevice?
        if (_stmt.step()) {
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpTestUserId: Long
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          val _tmpTestUserName: String
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
          val _tmpNickname: String
          _tmpNickname = _stmt.getText(_columnIndexOfNickname)
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpDeviceMac: String
          _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          val _tmpScanType: Int
          _tmpScanType = _stmt.getLong(_columnIndexOfScanType).toInt()
          val _tmpLatestDeviceRssi: Int
          _tmpLatestDeviceRssi = _stmt.getLong(_columnIndexOfLatestDeviceRssi).toInt()
          val _tmpEventId: Long
          _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          val _tmpEventStatus: Int
          _tmpEventStatus = _stmt.getLong(_columnIndexOfEventStatus).toInt()
          val _tmpEventCreateTime: Long
          _tmpEventCreateTime = _stmt.getLong(_columnIndexOfEventCreateTime)
          val _tmpLatestBattery: Int
          _tmpLatestBattery = _stmt.getLong(_columnIndexOfLatestBattery).toInt()
          val _tmpLatestTemperature: Float
          _tmpLatestTemperature = _stmt.getDouble(_columnIndexOfLatestTemperature).toFloat()
          val _tmpLatestChanceTime: Long
          _tmpLatestChanceTime = _stmt.getLong(_columnIndexOfLatestChanceTime)
          val _tmpHasDataChance: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasDataChance).toInt()
          _tmpHasDataChance = _tmp != 0
          val _tmpShowTipIndex: Int
          _tmpShowTipIndex = _stmt.getLong(_columnIndexOfShowTipIndex).toInt()
          val _tmpRuntime: Long
          _tmpRuntime = _stmt.getLong(_columnIndexOfRuntime)
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpIsTimeOut: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsTimeOut).toInt()
          _tmpIsTimeOut = _tmp_1 != 0
          val _tmpIsQueryOneHour: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsQueryOneHour).toInt()
          _tmpIsQueryOneHour = _tmp_2 != 0
          val _tmpIndex: Int
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
          val _tmpIsEnable: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsEnable).toInt()
          _tmpIsEnable = _tmp_3 != 0
          val _tmpSelectIndexByHistoryChart: Int
          _tmpSelectIndexByHistoryChart = _stmt.getLong(_columnIndexOfSelectIndexByHistoryChart).toInt()
          val _tmpIsChanceHistoryChart: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsChanceHistoryChart).toInt()
          _tmpIsChanceHistoryChart = _tmp_4 != 0
          val _tmpIsDeleteUIMode: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleteUIMode).toInt()
          _tmpIsDeleteUIMode = _tmp_5 != 0
          _result = BindingDevice(
              dbId = _tmpDbId,
              id = _tmpId,
              userId = _tmpUserId,
              testUserId = _tmpTestUserId,
              testUserName = _tmpTestUserName,
              nickname = _tmpNickname,
              deviceId = _tmpDeviceId,
              deviceMac = _tmpDeviceMac,
              scanType = _tmpScanType,
              latestDeviceRssi = _tmpLatestDeviceRssi,
              eventId = _tmpEventId,
              eventStatus = _tmpEventStatus,
              eventCreateTime = _tmpEventCreateTime,
              latestBattery = _tmpLatestBattery,
              latestTemperature = _tmpLatestTemperature,
              latestChanceTime = _tmpLatestChanceTime,
              hasDataChance = _tmpHasDataChance,
              showTipIndex = _tmpShowTipIndex,
              runtime = _tmpRuntime,
              duration = _tmpDuration,
              isTimeOut = _tmpIsTimeOut,
              isQueryOneHour = _tmpIsQueryOneHour,
              index = _tmpIndex,
              isEnable = _tmpIsEnable,
              selectIndexByHistoryChart = _tmpSelectIndexByHistoryChart,
              isChanceHistoryChart = _tmpIsChanceHistoryChart,
              isDeleteUIMode = _tmpIsDeleteUIMode
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row with this deviceId, possibly several, in whatever order SQLite produces
   * them. When nothing matches, the result is an empty list, not null.
   */
  override suspend fun getByDeviceId(deviceId: Long): List<BindingDevice> {
    val _sql: String = "SELECT * FROM binding_device WHERE deviceId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, deviceId)
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfScanType: Int = getColumnIndexOrThrow(_stmt, "scanType")
        val _columnIndexOfLatestDeviceRssi: Int = getColumnIndexOrThrow(_stmt, "latestDeviceRssi")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventStatus: Int = getColumnIndexOrThrow(_stmt, "eventStatus")
        val _columnIndexOfEventCreateTime: Int = getColumnIndexOrThrow(_stmt, "eventCreateTime")
        val _columnIndexOfLatestBattery: Int = getColumnIndexOrThrow(_stmt, "latestBattery")
        val _columnIndexOfLatestTemperature: Int = getColumnIndexOrThrow(_stmt, "latestTemperature")
        val _columnIndexOfLatestChanceTime: Int = getColumnIndexOrThrow(_stmt, "latestChanceTime")
        val _columnIndexOfHasDataChance: Int = getColumnIndexOrThrow(_stmt, "hasDataChance")
        val _columnIndexOfShowTipIndex: Int = getColumnIndexOrThrow(_stmt, "showTipIndex")
        val _columnIndexOfRuntime: Int = getColumnIndexOrThrow(_stmt, "runtime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfIsTimeOut: Int = getColumnIndexOrThrow(_stmt, "isTimeOut")
        val _columnIndexOfIsQueryOneHour: Int = getColumnIndexOrThrow(_stmt, "isQueryOneHour")
        val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
        val _columnIndexOfIsEnable: Int = getColumnIndexOrThrow(_stmt, "isEnable")
        val _columnIndexOfSelectIndexByHistoryChart: Int = getColumnIndexOrThrow(_stmt, "selectIndexByHistoryChart")
        val _columnIndexOfIsChanceHistoryChart: Int = getColumnIndexOrThrow(_stmt, "isChanceHistoryChart")
        val _columnIndexOfIsDeleteUIMode: Int = getColumnIndexOrThrow(_stmt, "isDeleteUIMode")
        // A new mutable list is made on each call and returned as List, so each caller gets its
        // own list, not shared with any later call.
        val _result: MutableList<BindingDevice> = mutableListOf()
        // step moves forward one row on each pass and returns false once the rows run out, which
        // ends the loop. With no matching rows the body never runs.
        while (_stmt.step()) {
          val _item: BindingDevice
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpTestUserId: Long
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          val _tmpTestUserName: String
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
          val _tmpNickname: String
          _tmpNickname = _stmt.getText(_columnIndexOfNickname)
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpDeviceMac: String
          _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          val _tmpScanType: Int
          _tmpScanType = _stmt.getLong(_columnIndexOfScanType).toInt()
          val _tmpLatestDeviceRssi: Int
          _tmpLatestDeviceRssi = _stmt.getLong(_columnIndexOfLatestDeviceRssi).toInt()
          val _tmpEventId: Long
          _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          val _tmpEventStatus: Int
          _tmpEventStatus = _stmt.getLong(_columnIndexOfEventStatus).toInt()
          val _tmpEventCreateTime: Long
          _tmpEventCreateTime = _stmt.getLong(_columnIndexOfEventCreateTime)
          val _tmpLatestBattery: Int
          _tmpLatestBattery = _stmt.getLong(_columnIndexOfLatestBattery).toInt()
          val _tmpLatestTemperature: Float
          _tmpLatestTemperature = _stmt.getDouble(_columnIndexOfLatestTemperature).toFloat()
          val _tmpLatestChanceTime: Long
          _tmpLatestChanceTime = _stmt.getLong(_columnIndexOfLatestChanceTime)
          val _tmpHasDataChance: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasDataChance).toInt()
          _tmpHasDataChance = _tmp != 0
          val _tmpShowTipIndex: Int
          _tmpShowTipIndex = _stmt.getLong(_columnIndexOfShowTipIndex).toInt()
          val _tmpRuntime: Long
          _tmpRuntime = _stmt.getLong(_columnIndexOfRuntime)
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpIsTimeOut: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsTimeOut).toInt()
          _tmpIsTimeOut = _tmp_1 != 0
          val _tmpIsQueryOneHour: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsQueryOneHour).toInt()
          _tmpIsQueryOneHour = _tmp_2 != 0
          val _tmpIndex: Int
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
          val _tmpIsEnable: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsEnable).toInt()
          _tmpIsEnable = _tmp_3 != 0
          val _tmpSelectIndexByHistoryChart: Int
          _tmpSelectIndexByHistoryChart = _stmt.getLong(_columnIndexOfSelectIndexByHistoryChart).toInt()
          val _tmpIsChanceHistoryChart: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsChanceHistoryChart).toInt()
          _tmpIsChanceHistoryChart = _tmp_4 != 0
          val _tmpIsDeleteUIMode: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleteUIMode).toInt()
          _tmpIsDeleteUIMode = _tmp_5 != 0
          // Positional arguments: this call depends on BindingDevice's constructor parameters
          // being in exactly this sequence, dbId first and isDeleteUIMode last. Reordering the
          // parameters, or inserting one of the same type, would shift values between fields
          // without any error. The single-row readers use named arguments and do not have this
          // dependency.
          _item = BindingDevice(_tmpDbId,_tmpId,_tmpUserId,_tmpTestUserId,_tmpTestUserName,_tmpNickname,_tmpDeviceId,_tmpDeviceMac,_tmpScanType,_tmpLatestDeviceRssi,_tmpEventId,_tmpEventStatus,_tmpEventCreateTime,_tmpLatestBattery,_tmpLatestTemperature,_tmpLatestChanceTime,_tmpHasDataChance,_tmpShowTipIndex,_tmpRuntime,_tmpDuration,_tmpIsTimeOut,_tmpIsQueryOneHour,_tmpIndex,_tmpIsEnable,_tmpSelectIndexByHistoryChart,_tmpIsChanceHistoryChart,_tmpIsDeleteUIMode)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches on the nullable id column, not on dbId. A row whose id is NULL never satisfies id = ?,
   * because the bound value is a non-null Long, so such rows are never returned here. Several rows
   * may share one id, hence the list.
   */
  override suspend fun getById(id: Long): List<BindingDevice> {
    val _sql: String = "SELECT * FROM binding_device WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfScanType: Int = getColumnIndexOrThrow(_stmt, "scanType")
        val _columnIndexOfLatestDeviceRssi: Int = getColumnIndexOrThrow(_stmt, "latestDeviceRssi")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventStatus: Int = getColumnIndexOrThrow(_stmt, "eventStatus")
        val _columnIndexOfEventCreateTime: Int = getColumnIndexOrThrow(_stmt, "eventCreateTime")
        val _columnIndexOfLatestBattery: Int = getColumnIndexOrThrow(_stmt, "latestBattery")
        val _columnIndexOfLatestTemperature: Int = getColumnIndexOrThrow(_stmt, "latestTemperature")
        val _columnIndexOfLatestChanceTime: Int = getColumnIndexOrThrow(_stmt, "latestChanceTime")
        val _columnIndexOfHasDataChance: Int = getColumnIndexOrThrow(_stmt, "hasDataChance")
        val _columnIndexOfShowTipIndex: Int = getColumnIndexOrThrow(_stmt, "showTipIndex")
        val _columnIndexOfRuntime: Int = getColumnIndexOrThrow(_stmt, "runtime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfIsTimeOut: Int = getColumnIndexOrThrow(_stmt, "isTimeOut")
        val _columnIndexOfIsQueryOneHour: Int = getColumnIndexOrThrow(_stmt, "isQueryOneHour")
        val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
        val _columnIndexOfIsEnable: Int = getColumnIndexOrThrow(_stmt, "isEnable")
        val _columnIndexOfSelectIndexByHistoryChart: Int = getColumnIndexOrThrow(_stmt, "selectIndexByHistoryChart")
        val _columnIndexOfIsChanceHistoryChart: Int = getColumnIndexOrThrow(_stmt, "isChanceHistoryChart")
        val _columnIndexOfIsDeleteUIMode: Int = getColumnIndexOrThrow(_stmt, "isDeleteUIMode")
        val _result: MutableList<BindingDevice> = mutableListOf()
        while (_stmt.step()) {
          val _item: BindingDevice
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpTestUserId: Long
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          val _tmpTestUserName: String
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
          val _tmpNickname: String
          _tmpNickname = _stmt.getText(_columnIndexOfNickname)
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpDeviceMac: String
          _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          val _tmpScanType: Int
          _tmpScanType = _stmt.getLong(_columnIndexOfScanType).toInt()
          val _tmpLatestDeviceRssi: Int
          _tmpLatestDeviceRssi = _stmt.getLong(_columnIndexOfLatestDeviceRssi).toInt()
          val _tmpEventId: Long
          _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          val _tmpEventStatus: Int
          _tmpEventStatus = _stmt.getLong(_columnIndexOfEventStatus).toInt()
          val _tmpEventCreateTime: Long
          _tmpEventCreateTime = _stmt.getLong(_columnIndexOfEventCreateTime)
          val _tmpLatestBattery: Int
          _tmpLatestBattery = _stmt.getLong(_columnIndexOfLatestBattery).toInt()
          val _tmpLatestTemperature: Float
          _tmpLatestTemperature = _stmt.getDouble(_columnIndexOfLatestTemperature).toFloat()
          val _tmpLatestChanceTime: Long
          _tmpLatestChanceTime = _stmt.getLong(_columnIndexOfLatestChanceTime)
          val _tmpHasDataChance: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasDataChance).toInt()
          _tmpHasDataChance = _tmp != 0
          val _tmpShowTipIndex: Int
          _tmpShowTipIndex = _stmt.getLong(_columnIndexOfShowTipIndex).toInt()
          val _tmpRuntime: Long
          _tmpRuntime = _stmt.getLong(_columnIndexOfRuntime)
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpIsTimeOut: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsTimeOut).toInt()
          _tmpIsTimeOut = _tmp_1 != 0
          val _tmpIsQueryOneHour: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsQueryOneHour).toInt()
          _tmpIsQueryOneHour = _tmp_2 != 0
          val _tmpIndex: Int
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
          val _tmpIsEnable: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsEnable).toInt()
          _tmpIsEnable = _tmp_3 != 0
          val _tmpSelectIndexByHistoryChart: Int
          _tmpSelectIndexByHistoryChart = _stmt.getLong(_columnIndexOfSelectIndexByHistoryChart).toInt()
          val _tmpIsChanceHistoryChart: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsChanceHistoryChart).toInt()
          _tmpIsChanceHistoryChart = _tmp_4 != 0
          val _tmpIsDeleteUIMode: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleteUIMode).toInt()
          _tmpIsDeleteUIMode = _tmp_5 != 0
          _item = BindingDevice(_tmpDbId,_tmpId,_tmpUserId,_tmpTestUserId,_tmpTestUserName,_tmpNickname,_tmpDeviceId,_tmpDeviceMac,_tmpScanType,_tmpLatestDeviceRssi,_tmpEventId,_tmpEventStatus,_tmpEventCreateTime,_tmpLatestBattery,_tmpLatestTemperature,_tmpLatestChanceTime,_tmpHasDataChance,_tmpShowTipIndex,_tmpRuntime,_tmpDuration,_tmpIsTimeOut,_tmpIsQueryOneHour,_tmpIndex,_tmpIsEnable,_tmpSelectIndexByHistoryChart,_tmpIsChanceHistoryChart,_tmpIsDeleteUIMode)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the whole table once, with no filter and no ordering. The list is a snapshot and does
   * not change after the call. getAllFlow runs the same SQL but keeps running it again.
   */
  override suspend fun getAll(): List<BindingDevice> {
    val _sql: String = "SELECT * FROM binding_device"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfScanType: Int = getColumnIndexOrThrow(_stmt, "scanType")
        val _columnIndexOfLatestDeviceRssi: Int = getColumnIndexOrThrow(_stmt, "latestDeviceRssi")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventStatus: Int = getColumnIndexOrThrow(_stmt, "eventStatus")
        val _columnIndexOfEventCreateTime: Int = getColumnIndexOrThrow(_stmt, "eventCreateTime")
        val _columnIndexOfLatestBattery: Int = getColumnIndexOrThrow(_stmt, "latestBattery")
        val _columnIndexOfLatestTemperature: Int = getColumnIndexOrThrow(_stmt, "latestTemperature")
        val _columnIndexOfLatestChanceTime: Int = getColumnIndexOrThrow(_stmt, "latestChanceTime")
        val _columnIndexOfHasDataChance: Int = getColumnIndexOrThrow(_stmt, "hasDataChance")
        val _columnIndexOfShowTipIndex: Int = getColumnIndexOrThrow(_stmt, "showTipIndex")
        val _columnIndexOfRuntime: Int = getColumnIndexOrThrow(_stmt, "runtime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfIsTimeOut: Int = getColumnIndexOrThrow(_stmt, "isTimeOut")
        val _columnIndexOfIsQueryOneHour: Int = getColumnIndexOrThrow(_stmt, "isQueryOneHour")
        val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
        val _columnIndexOfIsEnable: Int = getColumnIndexOrThrow(_stmt, "isEnable")
        val _columnIndexOfSelectIndexByHistoryChart: Int = getColumnIndexOrThrow(_stmt, "selectIndexByHistoryChart")
        val _columnIndexOfIsChanceHistoryChart: Int = getColumnIndexOrThrow(_stmt, "isChanceHistoryChart")
        val _columnIndexOfIsDeleteUIMode: Int = getColumnIndexOrThrow(_stmt, "isDeleteUIMode")
        val _result: MutableList<BindingDevice> = mutableListOf()
        while (_stmt.step()) {
          val _item: BindingDevice
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpTestUserId: Long
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          val _tmpTestUserName: String
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
          val _tmpNickname: String
          _tmpNickname = _stmt.getText(_columnIndexOfNickname)
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpDeviceMac: String
          _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          val _tmpScanType: Int
          _tmpScanType = _stmt.getLong(_columnIndexOfScanType).toInt()
          val _tmpLatestDeviceRssi: Int
          _tmpLatestDeviceRssi = _stmt.getLong(_columnIndexOfLatestDeviceRssi).toInt()
          val _tmpEventId: Long
          _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          val _tmpEventStatus: Int
          _tmpEventStatus = _stmt.getLong(_columnIndexOfEventStatus).toInt()
          val _tmpEventCreateTime: Long
          _tmpEventCreateTime = _stmt.getLong(_columnIndexOfEventCreateTime)
          val _tmpLatestBattery: Int
          _tmpLatestBattery = _stmt.getLong(_columnIndexOfLatestBattery).toInt()
          val _tmpLatestTemperature: Float
          _tmpLatestTemperature = _stmt.getDouble(_columnIndexOfLatestTemperature).toFloat()
          val _tmpLatestChanceTime: Long
          _tmpLatestChanceTime = _stmt.getLong(_columnIndexOfLatestChanceTime)
          val _tmpHasDataChance: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasDataChance).toInt()
          _tmpHasDataChance = _tmp != 0
          val _tmpShowTipIndex: Int
          _tmpShowTipIndex = _stmt.getLong(_columnIndexOfShowTipIndex).toInt()
          val _tmpRuntime: Long
          _tmpRuntime = _stmt.getLong(_columnIndexOfRuntime)
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpIsTimeOut: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsTimeOut).toInt()
          _tmpIsTimeOut = _tmp_1 != 0
          val _tmpIsQueryOneHour: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsQueryOneHour).toInt()
          _tmpIsQueryOneHour = _tmp_2 != 0
          val _tmpIndex: Int
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
          val _tmpIsEnable: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsEnable).toInt()
          _tmpIsEnable = _tmp_3 != 0
          val _tmpSelectIndexByHistoryChart: Int
          _tmpSelectIndexByHistoryChart = _stmt.getLong(_columnIndexOfSelectIndexByHistoryChart).toInt()
          val _tmpIsChanceHistoryChart: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsChanceHistoryChart).toInt()
          _tmpIsChanceHistoryChart = _tmp_4 != 0
          val _tmpIsDeleteUIMode: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleteUIMode).toInt()
          _tmpIsDeleteUIMode = _tmp_5 != 0
          _item = BindingDevice(_tmpDbId,_tmpId,_tmpUserId,_tmpTestUserId,_tmpTestUserName,_tmpNickname,_tmpDeviceId,_tmpDeviceMac,_tmpScanType,_tmpLatestDeviceRssi,_tmpEventId,_tmpEventStatus,_tmpEventCreateTime,_tmpLatestBattery,_tmpLatestTemperature,_tmpLatestChanceTime,_tmpHasDataChance,_tmpShowTipIndex,_tmpRuntime,_tmpDuration,_tmpIsTimeOut,_tmpIsQueryOneHour,_tmpIndex,_tmpIsEnable,_tmpSelectIndexByHistoryChart,_tmpIsChanceHistoryChart,_tmpIsDeleteUIMode)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Not a suspend function: nothing runs until the Flow is collected. createFlow then runs the
   * query and emits the list, and it runs the query again each time Room marks binding_device as
   * changed. Writes made through this database therefore lead to a new emission of the whole
   * table.
   */
  override fun getAllFlow(): Flow<List<BindingDevice>> {
    val _sql: String = "SELECT * FROM binding_device"
    // false means each run of the query is not wrapped in a transaction. The array names the only
    // table whose changes trigger a new run.
    return createFlow(__db, false, arrayOf("binding_device"))  { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfScanType: Int = getColumnIndexOrThrow(_stmt, "scanType")
        val _columnIndexOfLatestDeviceRssi: Int = getColumnIndexOrThrow(_stmt, "latestDeviceRssi")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventStatus: Int = getColumnIndexOrThrow(_stmt, "eventStatus")
        val _columnIndexOfEventCreateTime: Int = getColumnIndexOrThrow(_stmt, "eventCreateTime")
        val _columnIndexOfLatestBattery: Int = getColumnIndexOrThrow(_stmt, "latestBattery")
        val _columnIndexOfLatestTemperature: Int = getColumnIndexOrThrow(_stmt, "latestTemperature")
        val _columnIndexOfLatestChanceTime: Int = getColumnIndexOrThrow(_stmt, "latestChanceTime")
        val _columnIndexOfHasDataChance: Int = getColumnIndexOrThrow(_stmt, "hasDataChance")
        val _columnIndexOfShowTipIndex: Int = getColumnIndexOrThrow(_stmt, "showTipIndex")
        val _columnIndexOfRuntime: Int = getColumnIndexOrThrow(_stmt, "runtime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfIsTimeOut: Int = getColumnIndexOrThrow(_stmt, "isTimeOut")
        val _columnIndexOfIsQueryOneHour: Int = getColumnIndexOrThrow(_stmt, "isQueryOneHour")
        val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
        val _columnIndexOfIsEnable: Int = getColumnIndexOrThrow(_stmt, "isEnable")
        val _columnIndexOfSelectIndexByHistoryChart: Int = getColumnIndexOrThrow(_stmt, "selectIndexByHistoryChart")
        val _columnIndexOfIsChanceHistoryChart: Int = getColumnIndexOrThrow(_stmt, "isChanceHistoryChart")
        val _columnIndexOfIsDeleteUIMode: Int = getColumnIndexOrThrow(_stmt, "isDeleteUIMode")
        val _result: MutableList<BindingDevice> = mutableListOf()
        while (_stmt.step()) {
          val _item: BindingDevice
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpTestUserId: Long
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          val _tmpTestUserName: String
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
          val _tmpNickname: String
          _tmpNickname = _stmt.getText(_columnIndexOfNickname)
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpDeviceMac: String
          _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          val _tmpScanType: Int
          _tmpScanType = _stmt.getLong(_columnIndexOfScanType).toInt()
          val _tmpLatestDeviceRssi: Int
          _tmpLatestDeviceRssi = _stmt.getLong(_columnIndexOfLatestDeviceRssi).toInt()
          val _tmpEventId: Long
          _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          val _tmpEventStatus: Int
          _tmpEventStatus = _stmt.getLong(_columnIndexOfEventStatus).toInt()
          val _tmpEventCreateTime: Long
          _tmpEventCreateTime = _stmt.getLong(_columnIndexOfEventCreateTime)
          val _tmpLatestBattery: Int
          _tmpLatestBattery = _stmt.getLong(_columnIndexOfLatestBattery).toInt()
          val _tmpLatestTemperature: Float
          _tmpLatestTemperature = _stmt.getDouble(_columnIndexOfLatestTemperature).toFloat()
          val _tmpLatestChanceTime: Long
          _tmpLatestChanceTime = _stmt.getLong(_columnIndexOfLatestChanceTime)
          val _tmpHasDataChance: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasDataChance).toInt()
          _tmpHasDataChance = _tmp != 0
          val _tmpShowTipIndex: Int
          _tmpShowTipIndex = _stmt.getLong(_columnIndexOfShowTipIndex).toInt()
          val _tmpRuntime: Long
          _tmpRuntime = _stmt.getLong(_columnIndexOfRuntime)
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpIsTimeOut: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsTimeOut).toInt()
          _tmpIsTimeOut = _tmp_1 != 0
          val _tmpIsQueryOneHour: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsQueryOneHour).toInt()
          _tmpIsQueryOneHour = _tmp_2 != 0
          val _tmpIndex: Int
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
          val _tmpIsEnable: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsEnable).toInt()
          _tmpIsEnable = _tmp_3 != 0
          val _tmpSelectIndexByHistoryChart: Int
          _tmpSelectIndexByHistoryChart = _stmt.getLong(_columnIndexOfSelectIndexByHistoryChart).toInt()
          val _tmpIsChanceHistoryChart: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsChanceHistoryChart).toInt()
          _tmpIsChanceHistoryChart = _tmp_4 != 0
          val _tmpIsDeleteUIMode: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleteUIMode).toInt()
          _tmpIsDeleteUIMode = _tmp_5 != 0
          _item = BindingDevice(_tmpDbId,_tmpId,_tmpUserId,_tmpTestUserId,_tmpTestUserName,_tmpNickname,_tmpDeviceId,_tmpDeviceMac,_tmpScanType,_tmpLatestDeviceRssi,_tmpEventId,_tmpEventStatus,_tmpEventCreateTime,_tmpLatestBattery,_tmpLatestTemperature,_tmpLatestChanceTime,_tmpHasDataChance,_tmpShowTipIndex,_tmpRuntime,_tmpDuration,_tmpIsTimeOut,_tmpIsQueryOneHour,_tmpIndex,_tmpIsEnable,_tmpSelectIndexByHistoryChart,_tmpIsChanceHistoryChart,_tmpIsDeleteUIMode)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The Int is a count: the number of rows whose deviceMac matches, or 0 when none does. An
   * existence check compares it with 0, and a result above 1 means the MAC is stored more than
   * once.
   */
  override suspend fun isDeviceMacExists(deviceMac: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM binding_device WHERE deviceMac = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceMac)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // COUNT(*) yields a single unnamed column, so it is read by position 0 and not looked up
          // by name.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // COUNT(*) without GROUP BY returns exactly one row even on an empty table, so this
          // branch only covers the case where stepping yields no row.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts every row in binding_device, whether isEnable is set or not, and returns 0 for an empty
   * table. The count is narrowed with toInt like the other integer reads.
   */
  override suspend fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM binding_device"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the rows whose nickname contains keyword anywhere. An empty keyword turns the pattern
   * into %% and matches every row whose nickname is not NULL.
   */
  override suspend fun searchByNickname(keyword: String): List<BindingDevice> {
    // The pattern is joined together inside SQL, so keyword is still bound as one value. SQLite's
    // LIKE ignores case for ASCII letters by default, so "tem" finds "Temp". A % or _ typed inside
    // keyword keeps its wildcard meaning, since the query gives no ESCAPE clause.
    val _sql: String = "SELECT * FROM binding_device WHERE nickname LIKE '%' || ? || '%'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, keyword)
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfScanType: Int = getColumnIndexOrThrow(_stmt, "scanType")
        val _columnIndexOfLatestDeviceRssi: Int = getColumnIndexOrThrow(_stmt, "latestDeviceRssi")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventStatus: Int = getColumnIndexOrThrow(_stmt, "eventStatus")
        val _columnIndexOfEventCreateTime: Int = getColumnIndexOrThrow(_stmt, "eventCreateTime")
        val _columnIndexOfLatestBattery: Int = getColumnIndexOrThrow(_stmt, "latestBattery")
        val _columnIndexOfLatestTemperature: Int = getColumnIndexOrThrow(_stmt, "latestTemperature")
        val _columnIndexOfLatestChanceTime: Int = getColumnIndexOrThrow(_stmt, "latestChanceTime")
        val _columnIndexOfHasDataChance: Int = getColumnIndexOrThrow(_stmt, "hasDataChance")
        val _columnIndexOfShowTipIndex: Int = getColumnIndexOrThrow(_stmt, "showTipIndex")
        val _columnIndexOfRuntime: Int = getColumnIndexOrThrow(_stmt, "runtime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfIsTimeOut: Int = getColumnIndexOrThrow(_stmt, "isTimeOut")
        val _columnIndexOfIsQueryOneHour: Int = getColumnIndexOrThrow(_stmt, "isQueryOneHour")
        val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
        val _columnIndexOfIsEnable: Int = getColumnIndexOrThrow(_stmt, "isEnable")
        val _columnIndexOfSelectIndexByHistoryChart: Int = getColumnIndexOrThrow(_stmt, "selectIndexByHistoryChart")
        val _columnIndexOfIsChanceHistoryChart: Int = getColumnIndexOrThrow(_stmt, "isChanceHistoryChart")
        val _columnIndexOfIsDeleteUIMode: Int = getColumnIndexOrThrow(_stmt, "isDeleteUIMode")
        val _result: MutableList<BindingDevice> = mutableListOf()
        while (_stmt.step()) {
          val _item: BindingDevice
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpTestUserId: Long
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          val _tmpTestUserName: String
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
          val _tmpNickname: String
          _tmpNickname = _stmt.getText(_columnIndexOfNickname)
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpDeviceMac: String
          _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          val _tmpScanType: Int
          _tmpScanType = _stmt.getLong(_columnIndexOfScanType).toInt()
          val _tmpLatestDeviceRssi: Int
          _tmpLatestDeviceRssi = _stmt.getLong(_columnIndexOfLatestDeviceRssi).toInt()
          val _tmpEventId: Long
          _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          val _tmpEventStatus: Int
          _tmpEventStatus = _stmt.getLong(_columnIndexOfEventStatus).toInt()
          val _tmpEventCreateTime: Long
          _tmpEventCreateTime = _stmt.getLong(_columnIndexOfEventCreateTime)
          val _tmpLatestBattery: Int
          _tmpLatestBattery = _stmt.getLong(_columnIndexOfLatestBattery).toInt()
          val _tmpLatestTemperature: Float
          _tmpLatestTemperature = _stmt.getDouble(_columnIndexOfLatestTemperature).toFloat()
          val _tmpLatestChanceTime: Long
          _tmpLatestChanceTime = _stmt.getLong(_columnIndexOfLatestChanceTime)
          val _tmpHasDataChance: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasDataChance).toInt()
          _tmpHasDataChance = _tmp != 0
          val _tmpShowTipIndex: Int
          _tmpShowTipIndex = _stmt.getLong(_columnIndexOfShowTipIndex).toInt()
          val _tmpRuntime: Long
          _tmpRuntime = _stmt.getLong(_columnIndexOfRuntime)
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpIsTimeOut: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsTimeOut).toInt()
          _tmpIsTimeOut = _tmp_1 != 0
          val _tmpIsQueryOneHour: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsQueryOneHour).toInt()
          _tmpIsQueryOneHour = _tmp_2 != 0
          val _tmpIndex: Int
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
          val _tmpIsEnable: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsEnable).toInt()
          _tmpIsEnable = _tmp_3 != 0
          val _tmpSelectIndexByHistoryChart: Int
          _tmpSelectIndexByHistoryChart = _stmt.getLong(_columnIndexOfSelectIndexByHistoryChart).toInt()
          val _tmpIsChanceHistoryChart: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsChanceHistoryChart).toInt()
          _tmpIsChanceHistoryChart = _tmp_4 != 0
          val _tmpIsDeleteUIMode: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleteUIMode).toInt()
          _tmpIsDeleteUIMode = _tmp_5 != 0
          _item = BindingDevice(_tmpDbId,_tmpId,_tmpUserId,_tmpTestUserId,_tmpTestUserName,_tmpNickname,_tmpDeviceId,_tmpDeviceMac,_tmpScanType,_tmpLatestDeviceRssi,_tmpEventId,_tmpEventStatus,_tmpEventCreateTime,_tmpLatestBattery,_tmpLatestTemperature,_tmpLatestChanceTime,_tmpHasDataChance,_tmpShowTipIndex,_tmpRuntime,_tmpDuration,_tmpIsTimeOut,_tmpIsQueryOneHour,_tmpIndex,_tmpIsEnable,_tmpSelectIndexByHistoryChart,_tmpIsChanceHistoryChart,_tmpIsDeleteUIMode)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Selects rows whose isEnable is stored as exactly 0, which is the false value bindAll writes. A
   * non-zero value such as 1 or 2 is left out here and reads as true in the row mapping.
   */
  override suspend fun getUnbindDeviceList(): List<BindingDevice> {
    val _sql: String = "SELECT * FROM binding_device WHERE isEnable = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfScanType: Int = getColumnIndexOrThrow(_stmt, "scanType")
        val _columnIndexOfLatestDeviceRssi: Int = getColumnIndexOrThrow(_stmt, "latestDeviceRssi")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventStatus: Int = getColumnIndexOrThrow(_stmt, "eventStatus")
        val _columnIndexOfEventCreateTime: Int = getColumnIndexOrThrow(_stmt, "eventCreateTime")
        val _columnIndexOfLatestBattery: Int = getColumnIndexOrThrow(_stmt, "latestBattery")
        val _columnIndexOfLatestTemperature: Int = getColumnIndexOrThrow(_stmt, "latestTemperature")
        val _columnIndexOfLatestChanceTime: Int = getColumnIndexOrThrow(_stmt, "latestChanceTime")
        val _columnIndexOfHasDataChance: Int = getColumnIndexOrThrow(_stmt, "hasDataChance")
        val _columnIndexOfShowTipIndex: Int = getColumnIndexOrThrow(_stmt, "showTipIndex")
        val _columnIndexOfRuntime: Int = getColumnIndexOrThrow(_stmt, "runtime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfIsTimeOut: Int = getColumnIndexOrThrow(_stmt, "isTimeOut")
        val _columnIndexOfIsQueryOneHour: Int = getColumnIndexOrThrow(_stmt, "isQueryOneHour")
        val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
        val _columnIndexOfIsEnable: Int = getColumnIndexOrThrow(_stmt, "isEnable")
        val _columnIndexOfSelectIndexByHistoryChart: Int = getColumnIndexOrThrow(_stmt, "selectIndexByHistoryChart")
        val _columnIndexOfIsChanceHistoryChart: Int = getColumnIndexOrThrow(_stmt, "isChanceHistoryChart")
        val _columnIndexOfIsDeleteUIMode: Int = getColumnIndexOrThrow(_stmt, "isDeleteUIMode")
        val _result: MutableList<BindingDevice> = mutableListOf()
        while (_stmt.step()) {
          val _item: BindingDevice
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpTestUserId: Long
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          val _tmpTestUserName: String
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
          val _tmpNickname: String
          _tmpNickname = _stmt.getText(_columnIndexOfNickname)
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpDeviceMac: String
          _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          val _tmpScanType: Int
          _tmpScanType = _stmt.getLong(_columnIndexOfScanType).toInt()
          val _tmpLatestDeviceRssi: Int
          _tmpLatestDeviceRssi = _stmt.getLong(_columnIndexOfLatestDeviceRssi).toInt()
          val _tmpEventId: Long
          _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          val _tmpEventStatus: Int
          _tmpEventStatus = _stmt.getLong(_columnIndexOfEventStatus).toInt()
          val _tmpEventCreateTime: Long
          _tmpEventCreateTime = _stmt.getLong(_columnIndexOfEventCreateTime)
          val _tmpLatestBattery: Int
          _tmpLatestBattery = _stmt.getLong(_columnIndexOfLatestBattery).toInt()
          val _tmpLatestTemperature: Float
          _tmpLatestTemperature = _stmt.getDouble(_columnIndexOfLatestTemperature).toFloat()
          val _tmpLatestChanceTime: Long
          _tmpLatestChanceTime = _stmt.getLong(_columnIndexOfLatestChanceTime)
          val _tmpHasDataChance: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasDataChance).toInt()
          _tmpHasDataChance = _tmp != 0
          val _tmpShowTipIndex: Int
          _tmpShowTipIndex = _stmt.getLong(_columnIndexOfShowTipIndex).toInt()
          val _tmpRuntime: Long
          _tmpRuntime = _stmt.getLong(_columnIndexOfRuntime)
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpIsTimeOut: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsTimeOut).toInt()
          _tmpIsTimeOut = _tmp_1 != 0
          val _tmpIsQueryOneHour: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsQueryOneHour).toInt()
          _tmpIsQueryOneHour = _tmp_2 != 0
          val _tmpIndex: Int
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
          val _tmpIsEnable: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsEnable).toInt()
          _tmpIsEnable = _tmp_3 != 0
          val _tmpSelectIndexByHistoryChart: Int
          _tmpSelectIndexByHistoryChart = _stmt.getLong(_columnIndexOfSelectIndexByHistoryChart).toInt()
          val _tmpIsChanceHistoryChart: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsChanceHistoryChart).toInt()
          _tmpIsChanceHistoryChart = _tmp_4 != 0
          val _tmpIsDeleteUIMode: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleteUIMode).toInt()
          _tmpIsDeleteUIMode = _tmp_5 != 0
          _item = BindingDevice(_tmpDbId,_tmpId,_tmpUserId,_tmpTestUserId,_tmpTestUserName,_tmpNickname,_tmpDeviceId,_tmpDeviceMac,_tmpScanType,_tmpLatestDeviceRssi,_tmpEventId,_tmpEventStatus,_tmpEventCreateTime,_tmpLatestBattery,_tmpLatestTemperature,_tmpLatestChanceTime,_tmpHasDataChance,_tmpShowTipIndex,_tmpRuntime,_tmpDuration,_tmpIsTimeOut,_tmpIsQueryOneHour,_tmpIndex,_tmpIsEnable,_tmpSelectIndexByHistoryChart,_tmpIsChanceHistoryChart,_tmpIsDeleteUIMode)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches on testUserId, the column that updateMemberByMac writes and updateNameByTestUserId
   * filters on; userId plays no part. Returns an empty list when this member has no rows.
   */
  override suspend fun getDeviceListByMember(testUserId: Long): List<BindingDevice> {
    val _sql: String = "SELECT * FROM binding_device WHERE testUserId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, testUserId)
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfScanType: Int = getColumnIndexOrThrow(_stmt, "scanType")
        val _columnIndexOfLatestDeviceRssi: Int = getColumnIndexOrThrow(_stmt, "latestDeviceRssi")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventStatus: Int = getColumnIndexOrThrow(_stmt, "eventStatus")
        val _columnIndexOfEventCreateTime: Int = getColumnIndexOrThrow(_stmt, "eventCreateTime")
        val _columnIndexOfLatestBattery: Int = getColumnIndexOrThrow(_stmt, "latestBattery")
        val _columnIndexOfLatestTemperature: Int = getColumnIndexOrThrow(_stmt, "latestTemperature")
        val _columnIndexOfLatestChanceTime: Int = getColumnIndexOrThrow(_stmt, "latestChanceTime")
        val _columnIndexOfHasDataChance: Int = getColumnIndexOrThrow(_stmt, "hasDataChance")
        val _columnIndexOfShowTipIndex: Int = getColumnIndexOrThrow(_stmt, "showTipIndex")
        val _columnIndexOfRuntime: Int = getColumnIndexOrThrow(_stmt, "runtime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfIsTimeOut: Int = getColumnIndexOrThrow(_stmt, "isTimeOut")
        val _columnIndexOfIsQueryOneHour: Int = getColumnIndexOrThrow(_stmt, "isQueryOneHour")
        val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
        val _columnIndexOfIsEnable: Int = getColumnIndexOrThrow(_stmt, "isEnable")
        val _columnIndexOfSelectIndexByHistoryChart: Int = getColumnIndexOrThrow(_stmt, "selectIndexByHistoryChart")
        val _columnIndexOfIsChanceHistoryChart: Int = getColumnIndexOrThrow(_stmt, "isChanceHistoryChart")
        val _columnIndexOfIsDeleteUIMode: Int = getColumnIndexOrThrow(_stmt, "isDeleteUIMode")
        val _result: MutableList<BindingDevice> = mutableListOf()
        while (_stmt.step()) {
          val _item: BindingDevice
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpTestUserId: Long
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          val _tmpTestUserName: String
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
          val _tmpNickname: String
          _tmpNickname = _stmt.getText(_columnIndexOfNickname)
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpDeviceMac: String
          _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          val _tmpScanType: Int
          _tmpScanType = _stmt.getLong(_columnIndexOfScanType).toInt()
          val _tmpLatestDeviceRssi: Int
          _tmpLatestDeviceRssi = _stmt.getLong(_columnIndexOfLatestDeviceRssi).toInt()
          val _tmpEventId: Long
          _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          val _tmpEventStatus: Int
          _tmpEventStatus = _stmt.getLong(_columnIndexOfEventStatus).toInt()
          val _tmpEventCreateTime: Long
          _tmpEventCreateTime = _stmt.getLong(_columnIndexOfEventCreateTime)
          val _tmpLatestBattery: Int
          _tmpLatestBattery = _stmt.getLong(_columnIndexOfLatestBattery).toInt()
          val _tmpLatestTemperature: Float
          _tmpLatestTemperature = _stmt.getDouble(_columnIndexOfLatestTemperature).toFloat()
          val _tmpLatestChanceTime: Long
          _tmpLatestChanceTime = _stmt.getLong(_columnIndexOfLatestChanceTime)
          val _tmpHasDataChance: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasDataChance).toInt()
          _tmpHasDataChance = _tmp != 0
          val _tmpShowTipIndex: Int
          _tmpShowTipIndex = _stmt.getLong(_columnIndexOfShowTipIndex).toInt()
          val _tmpRuntime: Long
          _tmpRuntime = _stmt.getLong(_columnIndexOfRuntime)
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpIsTimeOut: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsTimeOut).toInt()
          _tmpIsTimeOut = _tmp_1 != 0
          val _tmpIsQueryOneHour: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsQueryOneHour).toInt()
          _tmpIsQueryOneHour = _tmp_2 != 0
          val _tmpIndex: Int
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
          val _tmpIsEnable: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsEnable).toInt()
          _tmpIsEnable = _tmp_3 != 0
          val _tmpSelectIndexByHistoryChart: Int
          _tmpSelectIndexByHistoryChart = _stmt.getLong(_columnIndexOfSelectIndexByHistoryChart).toInt()
          val _tmpIsChanceHistoryChart: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsChanceHistoryChart).toInt()
          _tmpIsChanceHistoryChart = _tmp_4 != 0
          val _tmpIsDeleteUIMode: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleteUIMode).toInt()
          _tmpIsDeleteUIMode = _tmp_5 != 0
          _item = BindingDevice(_tmpDbId,_tmpId,_tmpUserId,_tmpTestUserId,_tmpTestUserName,_tmpNickname,_tmpDeviceId,_tmpDeviceMac,_tmpScanType,_tmpLatestDeviceRssi,_tmpEventId,_tmpEventStatus,_tmpEventCreateTime,_tmpLatestBattery,_tmpLatestTemperature,_tmpLatestChanceTime,_tmpHasDataChance,_tmpShowTipIndex,_tmpRuntime,_tmpDuration,_tmpIsTimeOut,_tmpIsQueryOneHour,_tmpIndex,_tmpIsEnable,_tmpSelectIndexByHistoryChart,_tmpIsChanceHistoryChart,_tmpIsDeleteUIMode)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the rows whose dbId equals the argument. It does nothing when none match and reports
   * no count either way. Unlike delete, it needs only the key and not a whole BindingDevice.
   */
  override suspend fun deleteByDbId(dbId: Long) {
    val _sql: String = "DELETE FROM binding_device WHERE dbId = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dbId)
        // A DELETE completes in a single step. The Boolean that step returns only tells whether a
        // result row is ready, so it is dropped here.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row carrying this MAC, not just one, so duplicate rows are cleared together.
   * getByDeviceMac, by contrast, returns at most one of them.
   */
  override suspend fun deleteByDeviceMac(deviceMac: String) {
    val _sql: String = "DELETE FROM binding_device WHERE deviceMac = ?"
    performSuspending(__db, false, true) { _connection ->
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
   * Empties the table in one statement inside a transaction; getCount returns 0 afterwards, and
   * collectors of getAllFlow receive an empty list.
   */
  override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM binding_device"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Moves the rows with this MAC to another member by writing newUserId and newUserName into
   * testUserId and testUserName. Returns the number of rows changed. The result is 0 if no row has
   * the MAC, and more than 1 if the MAC appears in several rows, all of which are updated.
   */
  override suspend fun updateMemberByMac(
    deviceMac: String,
    newUserId: Long,
    newUserName: String,
  ): Int {
    // newUserId is written into testUserId, not userId.
    val _sql: String = "UPDATE binding_device SET testUserId = ?, testUserName = ? WHERE deviceMac = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, newUserId)
        // Positions follow the order of the placeholders in the SQL, not the order of the
        // parameters: deviceMac is the first argument but binds third.
        _argIndex = 2
        _stmt.bindText(_argIndex, newUserName)
        _argIndex = 3
        _stmt.bindText(_argIndex, deviceMac)
        _stmt.step()
        // getTotalChangedRows asks SQLite how many rows the latest statement on this connection
        // changed. It must therefore run on the same connection right after step, before any other
        // statement.
        val _result: Int = getTotalChangedRows(_connection)
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row whose MAC appears in macs, in a single statement and transaction. A MAC
   * listed twice simply matches the same rows again. An empty list produces IN (), which SQLite
   * accepts and which matches nothing.
   */
  override suspend fun deleteByMacs(macs: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM binding_device WHERE deviceMac IN (")
    val _inputSize: Int = macs.size
    // Appends one ? per element, separated by commas: three MACs give DELETE FROM binding_device
    // WHERE deviceMac IN (?,?,?). The SQL is built before the connection is opened because it
    // depends only on the list size.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the MACs to positions 1 to n in list order, one for each placeholder appended
        // above.
        for (_item: String in macs) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // One step runs the whole DELETE for all the listed MACs at once.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Renames the member on every row that carries testUserId. The new name is copied into each
   * row's own testUserName, so all of that member's rows show it. No count is returned.
   */
  override suspend fun updateNameByTestUserId(testUserId: Long, newName: String) {
    val _sql: String = "UPDATE binding_device SET testUserName = ? WHERE testUserId = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // newName binds to position 1 and testUserId to 2, because SET comes before WHERE in the
        // SQL; this is the reverse of the argument order.
        _stmt.bindText(_argIndex, newName)
        _argIndex = 2
        _stmt.bindLong(_argIndex, testUserId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Column list shared by both insert statements and the update statement. Its order sets the bind
   * positions in bindAll: dbId is position 1, index is 23 and isDeleteUIMode is 27. A new column
   * needs an entry here, one more placeholder in each insert VALUES list, and a matching bind. The
   * update query adjusts itself because it splits this string. The backticks let index, an SQL
   * keyword, serve as a column name.
   */
  private val columns: String = "`dbId`,`id`,`userId`,`testUserId`,`testUserName`,`nickname`,`deviceId`,`deviceMac`,`scanType`,`latestDeviceRssi`,`eventId`,`eventStatus`,`eventCreateTime`,`latestBattery`,`latestTemperature`,`latestChanceTime`,`hasDataChance`,`showTipIndex`,`runtime`,`duration`,`isTimeOut`,`isQueryOneHour`,`index`,`isEnable`,`selectIndexByHistoryChart`,`isChanceHistoryChart`,`isDeleteUIMode`"

  // Binds the 27 columns in the order of `columns`, starting at position 1.
  private fun bindAll(statement: SQLiteStatement, entity: BindingDevice) {
    // dbId is bound unchanged. The insert statements wrap this first parameter in nullif(?, 0),
    // while the update's SET clause and WHERE clause use the raw value.
    statement.bindLong(1, entity.dbId)
    val _tmpId: Long? = entity.id
    // A null id is stored as SQL NULL, which getById can never match and which the readers turn
    // back into null.
    if (_tmpId == null) statement.bindNull(2) else statement.bindLong(2, _tmpId)
    statement.bindLong(3, entity.userId)
    statement.bindLong(4, entity.testUserId)
    statement.bindText(5, entity.testUserName)
    statement.bindText(6, entity.nickname)
    statement.bindLong(7, entity.deviceId)
    statement.bindText(8, entity.deviceMac)
    // Int fields widen to Long without loss, and the readers narrow them back with toInt.
    statement.bindLong(9, entity.scanType.toLong())
    statement.bindLong(10, entity.latestDeviceRssi.toLong())
    statement.bindLong(11, entity.eventId)
    statement.bindLong(12, entity.eventStatus.toLong())
    statement.bindLong(13, entity.eventCreateTime)
    statement.bindLong(14, entity.latestBattery.toLong())
    // Float widens to Double exactly, so the stored value reads back as the same Float; for
    // example, 36.5f is stored as 36.5.
    statement.bindDouble(15, entity.latestTemperature.toDouble())
    statement.bindLong(16, entity.latestChanceTime)
    // bindBoolean stores true as 1 and false as 0, which is the encoding the isEnable = 0 filter
    // in getUnbindDeviceList relies on.
    statement.bindBoolean(17, entity.hasDataChance)
    statement.bindLong(18, entity.showTipIndex.toLong())
    statement.bindLong(19, entity.runtime)
    statement.bindLong(20, entity.duration)
    statement.bindBoolean(21, entity.isTimeOut)
    statement.bindBoolean(22, entity.isQueryOneHour)
    statement.bindLong(23, entity.index.toLong())
    statement.bindBoolean(24, entity.isEnable)
    statement.bindLong(25, entity.selectIndexByHistoryChart.toLong())
    statement.bindBoolean(26, entity.isChanceHistoryChart)
    statement.bindBoolean(27, entity.isDeleteUIMode)
  }

  /**
   * Adapter behind _insert and insertAll. Each element is bound with bindAll and run with the
   * statement text from createQuery.
   */
  private inner class BindingDeviceInsertAdapter : EntityInsertAdapter<BindingDevice>() {
    /**
     * nullif(?, 0) turns a dbId of 0 into NULL and keeps any other value: dbId 0 writes NULL, and
     * dbId 12 writes 12. When dbId is an INTEGER PRIMARY KEY, SQLite assigns the next free key in
     * place of NULL, so 0 lets the database choose the key. OR ABORT makes any other conflict,
     * such as an existing dbId 12, fail the statement with an error.
     */
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `binding_device` ($columns) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Uses the same bindAll as the other adapters, so all of them fill the 27 placeholders the
     * same way.
     */
    protected override fun bind(statement: SQLiteStatement, entity: BindingDevice) = bindAll(statement, entity)
  }

  /**
   * Adapter behind insertOrUpdate; it differs from BindingDeviceInsertAdapter only in the conflict
   * clause.
   */
  private inner class BindingDeviceInsertOrUpdateAdapter : EntityInsertAdapter<BindingDevice>() {
    /**
     * With OR REPLACE, inserting dbId 12 when a row with dbId 12 already exists deletes the old
     * row and writes this one. The outcome is a full overwrite, not a merge field by field. A dbId
     * of 0 is still turned into NULL by nullif.
     */
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `binding_device` ($columns) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: BindingDevice) = bindAll(statement, entity)
  }

  /**
   * Adapter behind delete; it needs only the key from the entity.
   */
  private inner class BindingDeviceDeleteAdapter : EntityDeleteOrUpdateAdapter<BindingDevice>() {
    /**
     * Matches on the key alone, so two objects with the same dbId but different other fields
     * delete the same row.
     */
    protected override fun createQuery(): String = "DELETE FROM `binding_device` WHERE `dbId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: BindingDevice) {
      statement.bindLong(1, entity.dbId)
    }
  }

  /**
   * Adapter behind _update.
   */
  private inner class BindingDeviceUpdateAdapter : EntityDeleteOrUpdateAdapter<BindingDevice>() {
    /**
     * Builds SET `dbId` = ?,`id` = ?, through `isDeleteUIMode` = ? from the shared column list, 27
     * placeholders in all, then WHERE `dbId` = ? as the 28th. dbId is set to its own value, so the
     * key never changes through this path. The string is built anew each time createQuery is
     * called.
     */
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `binding_device` SET " + columns.split(",").joinToString(",") { "$it = ?" } + " WHERE `dbId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: BindingDevice) {
      bindAll(statement, entity)
      // Position 28 is the WHERE placeholder, right after the 27 that bindAll fills. If columns
      // grows, this number must move so it stays one past the last SET placeholder.
      statement.bindLong(28, entity.dbId)
    }
  }

  public companion object {
    /**
     * Empty because every field maps straight onto a long, double or text binding, as bindAll
     * shows, so no converter class has to be supplied for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
