/*
 * Stores and queries temperature readings in the temperature_value table through a Room database,
 * turning each call into one SQL statement run on a connection that performSuspending or
 * createFlow obtains from __db. Writes run in a writable transaction, either through the three
 * adapter fields (insert or replace, delete by dbId, update by dbId) or through DELETE statements
 * bound by hand that report how many rows they removed. Reads run on read-only connections, bind
 * their arguments by 1-based position, look up each column index by name, and copy every result
 * row into a TemperatureValueBean built from the same ten columns in the same order. Three methods
 * return a Flow instead, and createFlow runs their query again whenever temperature_value changes,
 * so writes made through this class reach those collectors. Apart from the database handle and the
 * adapters, the class keeps no state between calls, so its methods can be called in any order.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.solderia.rebox.ble.data.model.TemperatureValueBean
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements every query of TemperatureValueDao with SQL written out in full, so a change to the
 * table's columns has to be mirrored in each SQL string, each bind and each row-to-bean copy
 * below. The Suppress annotation only silences warnings, such as those about the
 * underscore-prefixed local names, and has no effect on behavior.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class TemperatureValueDao_Impl(
  private val __db: RoomDatabase,
) : TemperatureValueDao {
  /**
   * Used by both insert and insertAll. It holds only the SQL text and the binding rule; the
   * statement is prepared on whatever connection is passed in when a write runs, so the adapter is
   * not tied to one connection.
   */
  private val __insertAdapterOfTemperatureValueBean: EntityInsertAdapter<TemperatureValueBean> =
      object : EntityInsertAdapter<TemperatureValueBean>() {
    // nullif(?, 0) turns a dbId of 0 into NULL before it reaches the row. For example, a bean with
    // dbId 0 is inserted with a NULL key, and if dbId is the table's integer primary key, SQLite
    // then picks a new row id. A bean with dbId 57 is written with 57, and OR REPLACE deletes any
    // existing row it collides with on a unique key before inserting, so an insert can overwrite
    // an older reading instead of failing.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `temperature_value` (`dbId`,`userId`,`testUserId`,`temperatureVal`,`recordTime`,`createTime`,`recordDate`,`eventID`,`mac`,`dataSource`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

    // Binds the ten bean fields to the ten placeholders in column order, so position 1 must stay
    // dbId for the nullif rule to apply to it. Adding a field to the bean means changing the
    // column list, the VALUES count and these indexes together, or values land in the wrong
    // columns.
    protected override fun bind(statement: SQLiteStatement, entity: TemperatureValueBean) {
      // dbId is bound as its raw value; the SQL, not this bind, decides that 0 means a new row.
      statement.bindLong(1, entity.dbId)
      statement.bindText(2, entity.userId)
      statement.bindLong(3, entity.testUserId)
      // SQLiteStatement has no float binder, so the Float is widened to a double. For example,
      // 36.6f is stored as 36.599998474121094 and becomes 36.6f again when the reads below narrow
      // it with toFloat.
      statement.bindDouble(4, entity.temperatureVal.toDouble())
      statement.bindLong(5, entity.recordTime)
      statement.bindLong(6, entity.createTime)
      statement.bindText(7, entity.recordDate)
      statement.bindLong(8, entity.eventID)
      statement.bindText(9, entity.mac)
      statement.bindText(10, entity.dataSource)
    }
  }

  /**
   * Deletes by dbId alone, so the other fields of the bean passed in may be stale or blank without
   * changing which row goes.
   */
  private val __deleteAdapterOfTemperatureValueBean: EntityDeleteOrUpdateAdapter<TemperatureValueBean> =
      object : EntityDeleteOrUpdateAdapter<TemperatureValueBean>() {
    // A bean whose dbId matches no row deletes nothing and raises no error.
    protected override fun createQuery(): String = "DELETE FROM `temperature_value` WHERE `dbId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: TemperatureValueBean) {
      // The only bound value. The bean's dbId must be the key it was stored under, which for a
      // freshly inserted bean is not the 0 it was created with unless it was read back from the
      // table.
      statement.bindLong(1, entity.dbId)
    }
  }

  /**
   * UPDATE OR ABORT makes a constraint failure stop the statement, undo its own change and surface
   * as an exception, unlike the insert adapter, whose OR REPLACE settles such a collision by
   * deleting the older row.
   */
  private val __updateAdapterOfTemperatureValueBean: EntityDeleteOrUpdateAdapter<TemperatureValueBean> =
      object : EntityDeleteOrUpdateAdapter<TemperatureValueBean>() {
    // Ten SET placeholders plus one WHERE placeholder make eleven in all. dbId both locates the
    // row and is written back with the same value, so an update rewrites a row in place and can
    // never move it to another key.
    protected override fun createQuery(): String = "UPDATE OR ABORT `temperature_value` SET `dbId` = ?,`userId` = ?,`testUserId` = ?,`temperatureVal` = ?,`recordTime` = ?,`createTime` = ?,`recordDate` = ?,`eventID` = ?,`mac` = ?,`dataSource` = ? WHERE `dbId` = ?"

    // Positions 1 to 10 mirror the insert bind exactly, including widening the temperature to a
    // double, so the two bind methods must be changed together.
    protected override fun bind(statement: SQLiteStatement, entity: TemperatureValueBean) {
      statement.bindLong(1, entity.dbId)
      statement.bindText(2, entity.userId)
      statement.bindLong(3, entity.testUserId)
      statement.bindDouble(4, entity.temperatureVal.toDouble())
      statement.bindLong(5, entity.recordTime)
      statement.bindLong(6, entity.createTime)
      statement.bindText(7, entity.recordDate)
      statement.bindLong(8, entity.eventID)
      statement.bindText(9, entity.mac)
      statement.bindText(10, entity.dataSource)
      // WHERE clause key
      statement.bindLong(11, entity.dbId)
    }
  }

  /**
   * Runs in a writable transaction: performSuspending receives read-only false and transaction
   * true. A bean with dbId 0 becomes a new row, and any other dbId writes that key, replacing a
   * conflicting row. The row id SQLite assigns is not returned, because the method returns Unit.
   */
  public override suspend fun insert(temperature: TemperatureValueBean): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTemperatureValueBean.insert(_connection, temperature)
  }

  /**
   * Writes the whole list with one adapter call inside one transaction, so an exception from any
   * bean propagates out of the transaction block instead of leaving a partial commit behind. Each
   * bean follows the same dbId rule as insert, so a list may mix zero ids, which get new rows,
   * with fixed ids, which replace.
   */
  public override suspend fun insertAll(temperatures: List<TemperatureValueBean>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTemperatureValueBean.insert(_connection, temperatures)
  }

  /**
   * The adapter's handle call yields a row count, but this method discards it, so a caller cannot
   * tell a removed row from one that never existed; deleteByDbId returns that count instead.
   */
  public override suspend fun delete(temperature: TemperatureValueBean) {
    performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfTemperatureValueBean.handle(_connection, temperature)
    }
  }

  /**
   * The count is discarded here as well, so an update whose dbId has no row in the table does
   * nothing and gives no sign of it.
   */
  public override suspend fun update(temperature: TemperatureValueBean) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfTemperatureValueBean.handle(_connection, temperature)
    }
  }

  /**
   * Read-only and outside a transaction: performSuspending receives true and false. LIMIT 1 stops
   * SQLite after the first match, and the result is null when no row has this dbId.
   */
  public override suspend fun getByDbId(dbId: Long): TemperatureValueBean? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM temperature_value WHERE dbId = ? LIMIT 1"
    // use closes the prepared statement when the block ends, including when it ends with an
    // exception, so no statement outlives the call.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // SQLite placeholders are numbered from 1, which is why _argIndex starts at 1 and not 0.
      _stmt.bindLong(_argIndex, dbId)
      // Columns are found by name because SELECT * returns them in table order, which the code
      // does not assume. getColumnIndexOrThrow throws if a name is missing from the result, so a
      // table lacking any of these ten columns fails here before a row is read.
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      // Declared without a value so that each branch below must assign it exactly once, either a
      // bean or null.
      val _result: TemperatureValueBean?
      if (_stmt.step()) {
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        // The stored double is narrowed back to the bean's Float, the inverse of the insert bind;
        // a stored value beyond Float's range would come back as infinity.
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        // Constructor arguments are positional and must follow the bean's declaration order.
        // Swapping two Long or two String arguments still compiles but puts values in the wrong
        // fields, for example recordTime into createTime.
        _result = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
      } else {
        // No match gives null rather than an exception, which the nullable return type passes on
        // to the caller.
        _result = null
      }
      _result
    }
  }

  /**
   * Returns every reading stored under one userId, newest recordTime first. An unknown userId
   * gives an empty list rather than null. userId is bound as text, the same way insert writes that
   * column.
   */
  public override suspend fun getByUserId(userId: String): List<TemperatureValueBean> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM temperature_value WHERE userId = ? ORDER BY recordTime DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      // A mutable list fills up in the loop and goes back to the caller as a read-only List, so
      // row order is exactly SQLite's output order.
      val _result: MutableList<TemperatureValueBean> = mutableListOf()
      // Each step moves to the next row until the result runs out, and a new bean is built for
      // every row, so the list holds separate objects. With zero matching rows the loop body never
      // runs and the empty list is returned.
      while (_stmt.step()) {
        val _item: TemperatureValueBean
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _item = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Same shape as getByUserId but keyed by the numeric testUserId, newest recordTime first. Rows
   * that share a recordTime have no tie-break in the ORDER BY, so their relative order is left to
   * SQLite.
   */
  public override suspend fun getByTestUserId(testUserId: Long): List<TemperatureValueBean> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM temperature_value WHERE testUserId = ? ORDER BY recordTime DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // testUserId is bound as a Long, matching the bindLong used for that column by the insert
      // and update adapters.
      _stmt.bindLong(_argIndex, testUserId)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: MutableList<TemperatureValueBean> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemperatureValueBean
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _item = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Matches mac by exact text equality. Under SQLite's default comparison, a value that differs
   * only in letter case or separator style does not match unless the column declares another
   * collation. All readings for that mac come back, newest recordTime first, whatever their user
   * or event.
   */
  public override suspend fun getByMac(mac: String): List<TemperatureValueBean> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM temperature_value WHERE mac = ? ORDER BY recordTime DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, mac)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: MutableList<TemperatureValueBean> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemperatureValueBean
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _item = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * The same filter and ordering as getByMac with LIMIT 1, so the result equals the first element
   * of getByMac's list, or null when that list would be empty.
   */
  public override suspend fun getLastByMac(mac: String): TemperatureValueBean? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM temperature_value WHERE mac = ? ORDER BY recordTime DESC LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, mac)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: TemperatureValueBean?
      if (_stmt.step()) {
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _result = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Binds the Long eventId against the eventID column; the names differ only in letter case, and
   * only the bound value affects the match. Results come newest recordTime first.
   */
  public override suspend fun getByEventId(eventId: Long): List<TemperatureValueBean> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM temperature_value WHERE eventID = ? ORDER BY recordTime DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, eventId)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: MutableList<TemperatureValueBean> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemperatureValueBean
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _item = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Compares recordDate as text for exact equality, so a date string written in a different format
   * from the one stored matches nothing. The rows are still sorted by recordTime, not by
   * recordDate.
   */
  public override suspend fun getByDate(date: String): List<TemperatureValueBean> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM temperature_value WHERE recordDate = ? ORDER BY recordTime DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, date)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: MutableList<TemperatureValueBean> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemperatureValueBean
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _item = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * BETWEEN includes both ends: with startTime 1000 and endTime 2000, readings at exactly 1000 and
   * 2000 are returned. If startTime is greater than endTime no row can qualify, and the list is
   * empty. No user, device or event filter applies.
   */
  public override suspend fun getByTimeRange(startTime: Long, endTime: Long): List<TemperatureValueBean> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM temperature_value WHERE recordTime BETWEEN ? AND ? ORDER BY recordTime DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, startTime)
      // Placeholder 2 is the upper bound, so the arguments must keep their startTime, endTime
      // order.
      _argIndex = 2
      _stmt.bindLong(_argIndex, endTime)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: MutableList<TemperatureValueBean> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemperatureValueBean
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _item = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Loads the whole table into one list, newest first. getPaged reads the same ordering in slices
   * when the table is too large to hold at once.
   */
  public override suspend fun getAll(): List<TemperatureValueBean> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM temperature_value ORDER BY recordTime DESC"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: MutableList<TemperatureValueBean> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemperatureValueBean
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _item = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns a Flow rather than running a query, and createFlow runs the block for each collector.
   * false means the query is not wrapped in a transaction. Naming temperature_value makes any
   * write to that table, including writes made through this class, trigger a fresh query and a new
   * list, so collectors receive new objects with each emission.
   */
  public override fun getAllFlow(): Flow<List<TemperatureValueBean>> = createFlow(__db, false, arrayOf("temperature_value")) { _connection ->
    val _sql: String = "SELECT * FROM temperature_value ORDER BY recordTime DESC"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      // Built again on every invalidation, so a list emitted earlier is never changed after the
      // fact.
      val _result: MutableList<TemperatureValueBean> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemperatureValueBean
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _item = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Paginates the full newest-first ordering. For example, offset 40 and pageSize 20 return rows
   * 41 to 60. SQLite treats a negative LIMIT as no limit and a negative OFFSET as zero. Rows
   * inserted between calls shift later pages, so a row can show up on two pages or be skipped.
   */
  public override suspend fun getPaged(offset: Int, pageSize: Int): List<TemperatureValueBean> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM temperature_value ORDER BY recordTime DESC LIMIT ? OFFSET ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // LIMIT is placeholder 1 and OFFSET placeholder 2, so pageSize is bound first even though
      // offset is the method's first parameter. Swapping these binds would return offset rows
      // starting after pageSize rows.
      _stmt.bindLong(_argIndex, pageSize.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, offset.toLong())
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: MutableList<TemperatureValueBean> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemperatureValueBean
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _item = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Combines the userId filter with an inclusive recordTime window, newest first. The three
   * placeholders are bound in SQL order: userId as text, then startTime, then endTime.
   */
  public override suspend fun getByUserIdAndTimeRange(
    userId: String,
    startTime: Long,
    endTime: Long,
  ): List<TemperatureValueBean> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM temperature_value WHERE userId = ? AND recordTime BETWEEN ? AND ? ORDER BY recordTime DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, startTime)
      _argIndex = 3
      _stmt.bindLong(_argIndex, endTime)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: MutableList<TemperatureValueBean> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemperatureValueBean
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _item = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * The newest reading for a userId across all devices and events, or null when the user has none.
   * It equals the first element of getByUserId's list.
   */
  public override suspend fun getLatestByUserId(userId: String): TemperatureValueBean? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM temperature_value WHERE userId = ? ORDER BY recordTime DESC LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: TemperatureValueBean?
      if (_stmt.step()) {
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _result = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * COUNT(*) always yields exactly one row, zero when nothing matches, so the else branch
   * returning 0 is only reached if step finds no row at all.
   */
  public override suspend fun getCountByTestUserId(testUserId: Long): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM temperature_value WHERE testUserId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, testUserId)
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        // Column 0 is the only result column. getLong then toInt keeps the exact count for any
        // value up to Int.MAX_VALUE.
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    }
  }

  /**
   * Filters on createTime, inclusive at both ends, but sorts by recordTime newest first, so the
   * window and the ordering use different timestamps.
   */
  public override suspend fun getByRangeTestUserId(
    startTime: Long,
    endTime: Long,
    testUserId: Long,
  ): List<TemperatureValueBean> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM temperature_value WHERE testUserId = ? AND createTime >= ?  AND createTime <= ? ORDER BY recordTime DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // testUserId is bound first because it is the first placeholder in the SQL, even though it
      // is the method's last parameter; startTime and endTime follow as placeholders 2 and 3.
      _stmt.bindLong(_argIndex, testUserId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, startTime)
      _argIndex = 3
      _stmt.bindLong(_argIndex, endTime)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: MutableList<TemperatureValueBean> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemperatureValueBean
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _item = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * The newest recordTime row for one userId, testUserId and mac together, or null when that
   * combination has none. Here userId arrives as a Long and is bound with bindLong.
   */
  public override suspend fun getLatestTemperature(
    userId: Long,
    testUserId: Long,
    mac: String,
  ): TemperatureValueBean? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM temperature_value WHERE userId = ? AND testUserId = ? AND mac = ? ORDER BY recordTime DESC LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, testUserId)
      _argIndex = 3
      // mac is the only text placeholder in this query; the two before it are numeric.
      _stmt.bindText(_argIndex, mac)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: TemperatureValueBean?
      if (_stmt.step()) {
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _result = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Flow counterpart of getLatestTemperature. Any write to temperature_value triggers a new query,
   * even one touching unrelated rows, so collectors can receive the same reading, or null, several
   * times in a row.
   */
  public override fun getLatestTemperatureFlow(
    userId: Long,
    testUserId: Long,
    mac: String,
  ): Flow<TemperatureValueBean?> = createFlow(__db, false, arrayOf("temperature_value")) { _connection ->
    val _sql: String = "SELECT * FROM temperature_value WHERE userId = ? AND testUserId = ? AND mac = ? ORDER BY recordTime DESC LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, testUserId)
      _argIndex = 3
      _stmt.bindText(_argIndex, mac)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: TemperatureValueBean?
      if (_stmt.step()) {
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _result = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
      } else {
        // Null is emitted as a value rather than ending the Flow, so collectors keep listening for
        // a first reading to arrive.
        _result = null
      }
      _result
    }
  }

  /**
   * Requires all six values to match, with createTime inclusive between startTime and endTime.
   * Unlike most queries here it returns the oldest createTime first. The SQL text is multi-line
   * with indentation, which SQLite ignores.
   */
  public override suspend fun queryByConditions(
    userId: Long,
    startTime: Long,
    endTime: Long,
    mac: String,
    eventId: Long,
    testUserId: Long,
  ): List<TemperatureValueBean> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "\n        SELECT * FROM temperature_value \n        WHERE userId = ? \n          AND createTime >= ? \n          AND createTime <= ? \n          AND mac = ? \n          AND eventID = ? \n          AND testUserId = ? \n        ORDER BY createTime ASC\n    "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Binding follows placeholder order in the SQL: userId, startTime, endTime, mac, eventId,
      // testUserId. The method's parameter order differs only in that testUserId sits last in
      // both.
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, startTime)
      _argIndex = 3
      _stmt.bindLong(_argIndex, endTime)
      _argIndex = 4
      _stmt.bindText(_argIndex, mac)
      _argIndex = 5
      _stmt.bindLong(_argIndex, eventId)
      _argIndex = 6
      _stmt.bindLong(_argIndex, testUserId)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: MutableList<TemperatureValueBean> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemperatureValueBean
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _item = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Same six-value filter as queryByConditions, but the window and the ascending ordering both use
   * recordTime rather than createTime, and LIMIT/OFFSET cut one page. For example, limit 100 and
   * offset 200 return the 201st to 300th oldest matching readings.
   */
  public override suspend fun queryByPage(
    userId: Long,
    startTime: Long,
    endTime: Long,
    mac: String,
    eventId: Long,
    testUserId: Long,
    limit: Int,
    offset: Int,
  ): List<TemperatureValueBean> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "\n        SELECT * FROM temperature_value \n        WHERE userId = ? \n          AND recordTime >= ? \n          AND recordTime <= ? \n          AND mac = ? \n          AND eventID = ? \n          AND testUserId = ? \n        ORDER BY recordTime ASC \n        LIMIT ? OFFSET ?\n    "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, startTime)
      _argIndex = 3
      _stmt.bindLong(_argIndex, endTime)
      _argIndex = 4
      _stmt.bindText(_argIndex, mac)
      _argIndex = 5
      _stmt.bindLong(_argIndex, eventId)
      _argIndex = 6
      _stmt.bindLong(_argIndex, testUserId)
      _argIndex = 7
      // limit and offset fill placeholders 7 and 8 in that order, each widened from Int to Long
      // for bindLong.
      _stmt.bindLong(_argIndex, limit.toLong())
      _argIndex = 8
      _stmt.bindLong(_argIndex, offset.toLong())
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: MutableList<TemperatureValueBean> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemperatureValueBean
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _item = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns the whole row with the largest temperatureVal within the window ending at endTime, or
   * null when no row matches all four keys in that window. When several readings share the
   * maximum, the SQL has no tie-break, so which one comes back is left to SQLite.
   */
  public override suspend fun queryHighestTemperatureInLastHour(
    userId: Long,
    testUserId: Long,
    mac: String,
    eventId: Long,
    endTime: Long,
  ): TemperatureValueBean? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "\n    SELECT *\n    FROM temperature_value\n    WHERE userId = ?\n      AND testUserId = ?\n      AND mac = ?\n      AND eventID = ?\n      AND recordTime >= ? - 60 * 60 * 1000\n      AND recordTime <= ?\n    ORDER BY temperatureVal DESC\n    LIMIT 1\n    "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, testUserId)
      _argIndex = 3
      _stmt.bindText(_argIndex, mac)
      _argIndex = 4
      _stmt.bindLong(_argIndex, eventId)
      _argIndex = 5
      // endTime fills placeholders 5 and 6. SQLite computes the lower bound as endTime minus
      // 3,600,000, so endTime 10,000,000 gives a window from 6,400,000 to 10,000,000 inclusive.
      // The span is one hour only when recordTime holds milliseconds.
      _stmt.bindLong(_argIndex, endTime)
      _argIndex = 6
      _stmt.bindLong(_argIndex, endTime)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: TemperatureValueBean?
      if (_stmt.step()) {
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _result = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Returns only the largest temperatureVal for the four keys over all time, not the row holding
   * it. An aggregate MAX with no matching rows still yields one row whose value is NULL, which
   * becomes null here.
   */
  public override suspend fun queryMaxTemperatureAllTime(
    userId: Long,
    testUserId: Long,
    mac: String,
    eventId: Long,
  ): Float? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "\n    SELECT MAX(temperatureVal) AS maxTemp\n    FROM temperature_value\n    WHERE userId = ?\n      AND testUserId = ?\n      AND mac = ?\n      AND eventID = ?\n    "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, testUserId)
      _argIndex = 3
      _stmt.bindText(_argIndex, mac)
      _argIndex = 4
      _stmt.bindLong(_argIndex, eventId)
      val _result: Float?
      if (_stmt.step()) {
        val _tmp: Float?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          // The single aggregate column is read as a double and narrowed to Float, the same
          // conversion every bean read in this class uses.
          _tmp = _stmt.getDouble(0).toFloat()
        }
        _result = _tmp
      } else {
        // Reached only if step returns no row; because the aggregate yields a row even when
        // nothing matches, empty matches go through the isNull branch instead.
        _result = null
      }
      _result
    }
  }

  /**
   * Flow over the same filter as queryAllTemperature's six keys with an inclusive recordTime
   * window, oldest first. The method's parameter order differs from the SQL order, so bindings are
   * matched by placeholder number, not by parameter position. Every write to temperature_value
   * re-runs the query and emits a new list.
   */
  public override fun queryAllTemperature(
    userId: Long,
    testUserId: Long,
    eventId: Long,
    mac: String,
    startTime: Long,
    endTime: Long,
  ): Flow<List<TemperatureValueBean>> = createFlow(__db, false, arrayOf("temperature_value")) { _connection ->
    val _sql: String = "\n        SELECT * FROM temperature_value \n        WHERE userId = ? \n          AND recordTime >= ? \n          AND recordTime <= ? \n          AND mac = ? \n          AND eventID = ? \n          AND testUserId = ? \n        ORDER BY recordTime ASC \n    "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
      // startTime is the fifth parameter but fills placeholder 2; eventId, the third parameter,
      // fills placeholder 5. Reordering these binds to follow the signature would put values under
      // the wrong columns.
      _stmt.bindLong(_argIndex, startTime)
      _argIndex = 3
      _stmt.bindLong(_argIndex, endTime)
      _argIndex = 4
      _stmt.bindText(_argIndex, mac)
      _argIndex = 5
      _stmt.bindLong(_argIndex, eventId)
      _argIndex = 6
      _stmt.bindLong(_argIndex, testUserId)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: MutableList<TemperatureValueBean> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemperatureValueBean
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _item = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * The oldest reading by createTime for one userId and eventId, across every mac and testUserId,
   * or null when none exists.
   */
  public override suspend fun getFirstTemperature(userId: Long, eventId: Long): TemperatureValueBean? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "\n        SELECT * FROM temperature_value \n        WHERE userId = ? AND eventID = ? \n        ORDER BY createTime ASC \n        LIMIT 1\n    "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
      // eventId fills placeholder 2 and matches the eventID column as a Long.
      _stmt.bindLong(_argIndex, eventId)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTemperatureVal: Int = getColumnIndexOrThrow(_stmt, "temperatureVal")
      val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_stmt, "recordDate")
      val _columnIndexOfEventID: Int = getColumnIndexOrThrow(_stmt, "eventID")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _columnIndexOfDataSource: Int = getColumnIndexOrThrow(_stmt, "dataSource")
      val _result: TemperatureValueBean?
      if (_stmt.step()) {
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTestUserId: Long
        _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        val _tmpTemperatureVal: Float
        _tmpTemperatureVal = _stmt.getDouble(_columnIndexOfTemperatureVal).toFloat()
        val _tmpRecordTime: Long
        _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpRecordDate: String
        _tmpRecordDate = _stmt.getText(_columnIndexOfRecordDate)
        val _tmpEventID: Long
        _tmpEventID = _stmt.getLong(_columnIndexOfEventID)
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        val _tmpDataSource: String
        _tmpDataSource = _stmt.getText(_columnIndexOfDataSource)
        _result = TemperatureValueBean(_tmpDbId,_tmpUserId,_tmpTestUserId,_tmpTemperatureVal,_tmpRecordTime,_tmpCreateTime,_tmpRecordDate,_tmpEventID,_tmpMac,_tmpDataSource)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Removes rows whose dbId matches and returns how many went, 0 when none did. Unlike delete, it
   * needs only the key, not a bean.
   */
  public override suspend fun deleteByDbId(dbId: Long): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM temperature_value WHERE dbId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, dbId)
      // step runs the DELETE once. The statement produces no result rows, so its return value is
      // not used.
      _stmt.step()
      // getTotalChangedRows reads the count from the same connection right after the step, which
      // is why it stays inside this block. Running another statement on the connection first would
      // report that statement's count instead.
      getTotalChangedRows(_connection)
    }
  }

  /**
   * Removes every reading for one userId, bound as text, and returns the count. Collectors of the
   * Flow methods then run their queries again.
   */
  public override suspend fun deleteByUserId(userId: String): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM temperature_value WHERE userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _stmt.step()
      getTotalChangedRows(_connection)
    }
  }

  /**
   * Removes every reading for one mac, using the same exact text match as getByMac, and returns
   * the count.
   */
  public override suspend fun deleteByMac(mac: String): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM temperature_value WHERE mac = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, mac)
      _stmt.step()
      getTotalChangedRows(_connection)
    }
  }

  /**
   * Removes every reading carrying this eventID and returns the count. Zero is a normal result for
   * an eventID with no rows.
   */
  public override suspend fun deleteByEventID(eventID: Long): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM temperature_value WHERE eventID = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, eventID)
      _stmt.step()
      getTotalChangedRows(_connection)
    }
  }

  /**
   * Removes every row in the table and returns how many were present. Afterwards getAllFlow
   * collectors re-query and receive an empty list.
   */
  public override suspend fun deleteAll(): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM temperature_value"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
      getTotalChangedRows(_connection)
    }
  }

  /**
   * Holds the converter list that Room asks the DAO for. Because it sits in the companion object,
   * it needs no instance of the class.
   */
  public companion object {
    /**
     * Empty because every column maps to a type that SQLite binds directly, Long, String, or Float
     * carried as a double, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
