/*
 * Stores and reads EventId rows in the SQLite table event_id through Room, mapping seven columns
 * to the entity constructor in a fixed order. Writes go through three adapters. Insert and update
 * share an INSERT OR REPLACE adapter, insertAll uses an INSERT OR ABORT adapter, and delete and
 * deleteAll use a key-only DELETE adapter. Every write runs inside performSuspending on a writable
 * connection within a transaction. Reads prepare a statement, bind parameters by 1-based position,
 * resolve column indexes by name, step through rows and close the statement in a finally block.
 * Several lookups filter on eventState = 0 and take the newest row by createTime, and queryAllFlow
 * re-runs its query whenever event_id changes.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.solderia.rebox.ble.data.model.EventId

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Holds only the database handle and three immutable adapters. Every statement is prepared inside
 * a connection block and closed before that block ends, so no statement or cursor outlives a call.
 */
@Suppress("DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER")
public class EventIdDao_Impl(
  private val db: RoomDatabase,
) : EventIdDao {
  // Used by insert and update
  private val insertAdapter: EntityInsertAdapter<EventId> = object : EntityInsertAdapter<EventId>() {
    // With OR REPLACE, a row that conflicts on a constraint is replaced instead of causing an
    // error. nullif(?, 0) turns a bound dbId of 0 into NULL, which SQLite treats as a request for
    // a new rowid on an integer primary key. A dbId of 42 is written as 42 and replaces any stored
    // row with that key.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `event_id` (`dbId`,`deviceMac`,`eventId`,`testUserId`,`userId`,`eventState`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

    // Binds in the column order of the query above: 1 dbId, 2 deviceMac, 3 eventId, 4 testUserId,
    // 5 userId, 6 eventState, 7 createTime. Reordering one list without the other would store
    // values in the wrong columns.
    protected override fun bind(statement: SQLiteStatement, entity: EventId) {
      // dbId is non-null and always bound as a number, so the 0-to-NULL switch happens in SQL
      // through nullif, not here.
      statement.bindLong(1, entity.dbId)
      // Each nullable field is copied to a local so the null check and the bind see the same
      // value. A null is written as SQL NULL, not as a default value.
      val _tmpDeviceMac: String? = entity.deviceMac
      if (_tmpDeviceMac == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpDeviceMac)
      }
      // eventId, testUserId and userId are nullable Longs bound the same way. A row stored with a
      // null eventId is never found by queryByEventId, because eventId = ? does not match NULL.
      val _tmpEventId: Long? = entity.eventId
      if (_tmpEventId == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpEventId)
      }
      val _tmpTestUserId: Long? = entity.testUserId
      if (_tmpTestUserId == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpTestUserId)
      }
      val _tmpUserId: Long? = entity.userId
      if (_tmpUserId == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpUserId)
      }
      val _tmpEventState: Int? = entity.eventState
      if (_tmpEventState == null) {
        statement.bindNull(6)
      } else {
        // The Int state is widened to Long for binding. The read methods narrow it back with
        // toInt.
        statement.bindLong(6, _tmpEventState.toLong())
      }
      // createTime is non-null and bound directly. The ordered lookups sort on this column, so
      // rows compare correctly only if every caller writes it in the same unit.
      statement.bindLong(7, entity.createTime)
    }
  }

  // Used by insertAll
  private val insertAllAdapter: EntityInsertAdapter<EventId> = object : EntityInsertAdapter<EventId>() {
    // Differs from the insert adapter only in its conflict clause. With OR ABORT, a constraint
    // conflict such as an existing key makes the statement throw instead of replacing the stored
    // row.
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `event_id` (`dbId`,`deviceMac`,`eventId`,`testUserId`,`userId`,`eventState`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

    // Binds the same seven positions as the insert adapter. A change to the entity's columns has
    // to be made in both bind methods and both column lists.
    protected override fun bind(statement: SQLiteStatement, entity: EventId) {
      // As in the insert adapter, nullif turns a dbId of 0 into NULL, so several new entities with
      // dbId 0 in one list do not all bind the literal key 0.
      statement.bindLong(1, entity.dbId)
      val _tmpDeviceMac: String? = entity.deviceMac
      if (_tmpDeviceMac == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpDeviceMac)
      }
      val _tmpEventId: Long? = entity.eventId
      if (_tmpEventId == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpEventId)
      }
      val _tmpTestUserId: Long? = entity.testUserId
      if (_tmpTestUserId == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpTestUserId)
      }
      val _tmpUserId: Long? = entity.userId
      if (_tmpUserId == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpUserId)
      }
      val _tmpEventState: Int? = entity.eventState
      if (_tmpEventState == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmpEventState.toLong())
      }
      statement.bindLong(7, entity.createTime)
    }
  }

  /**
   * Matches rows by dbId alone and ignores every other field of the passed entity. An entity with
   * a stale deviceMac or state still deletes the stored row with the same key.
   */
  private val deleteAdapter: EntityDeleteOrUpdateAdapter<EventId> = object : EntityDeleteOrUpdateAdapter<EventId>() {
    protected override fun createQuery(): String = "DELETE FROM `event_id` WHERE `dbId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: EventId) {
      // The key is the DELETE's only parameter, so nothing else is bound.
      statement.bindLong(1, entity.dbId)
    }
  }

  /**
   * Runs as a write within a transaction. Because the adapter uses OR REPLACE, inserting an entity
   * whose dbId already exists overwrites that row instead of failing.
   */
  public override suspend fun insert(eventId: EventId) {
    // false, true selects a writable connection and wraps the block in a transaction, so the
    // insert commits only when the block returns normally.
    performSuspending(db, false, true) { _connection ->
      this.insertAdapter.insert(_connection, eventId)
    }
  }

  /**
   * Inserts all list items in one transaction. If any item hits a conflict under OR ABORT, the
   * exception leaves the block and the transaction rolls back, so earlier items from the same list
   * are not kept either. An empty list writes nothing.
   */
  public override suspend fun insertAll(eventIds: List<EventId>) {
    performSuspending(db, false, true) { _connection ->
      this.insertAllAdapter.insert(_connection, eventIds)
    }
  }

  /**
   * Uses the OR REPLACE insert adapter rather than an UPDATE statement, so it behaves as an
   * upsert. An existing dbId has its whole row replaced, while dbId 0 or an unknown dbId adds a
   * new row instead of being ignored.
   */
  public override suspend fun update(eventId: EventId) {
    performSuspending(db, false, true) { _connection ->
      this.insertAdapter.insert(_connection, eventId)
    }
  }

  /**
   * Deletes by key only. If no row has the entity's dbId, nothing changes and no error is raised.
   */
  public override suspend fun delete(eventId: EventId) {
    performSuspending(db, false, true) { _connection ->
      this.deleteAdapter.handle(_connection, eventId)
    }
  }

  /**
   * handleMultiple runs the key-only delete once per list item inside one transaction. Missing
   * keys change nothing, and a thrown failure rolls back deletions already made in this call.
   */
  public override suspend fun deleteAll(events: List<EventId>) {
    performSuspending(db, false, true) { _connection ->
      this.deleteAdapter.handleMultiple(_connection, events)
    }
  }

  /**
   * Returns every row for this device and user, newest createTime first. It returns an empty list,
   * not null, when nothing matches. Rows whose userId is NULL never match.
   */
  public override suspend fun queryByDeviceMac(deviceMac: String, userId: Long): List<EventId> {
    val _sql: String = "SELECT * FROM event_id WHERE deviceMac = ? AND userId = ? ORDER BY createTime DESC"
    // true, false means a read-only connection with no transaction. The whole row loop runs inside
    // this block so the statement stays open while rows are read.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement whether binding, column lookup or row mapping
      // throws, so a failed read does not leave the prepared statement open.
      try {
        // Parameters are bound by 1-based position in the order of the ? marks: deviceMac first,
        // userId second.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceMac)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        // Column positions are resolved by name once, before the loop, because SELECT * takes its
        // column order from the table definition. A column missing from the result makes this call
        // throw instead of reading the wrong field.
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventState: Int = getColumnIndexOrThrow(_stmt, "eventState")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _result: MutableList<EventId> = mutableListOf()
        // step returns true while a row is available and false after the last one. With zero
        // matching rows the loop is skipped and the empty list is returned.
        while (_stmt.step()) {
          val _item: EventId
          val _tmpDbId: Long
          // dbId is read without a null check. SQLite yields 0 when a NULL value is read as an
          // integer.
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          // Nullable columns are tested with isNull first, because getLong and getText cannot
          // express SQL NULL. A NULL deviceMac therefore comes back as Kotlin null.
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestUserId: Long?
          if (_stmt.isNull(_columnIndexOfTestUserId)) {
            _tmpTestUserId = null
          } else {
            _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpEventState: Int?
          if (_stmt.isNull(_columnIndexOfEventState)) {
            _tmpEventState = null
          } else {
            // The stored integer is read as a Long and narrowed with toInt, which keeps only its
            // low 32 bits. Values written through the adapters came from an Int, so they
            // round-trip unchanged.
            _tmpEventState = _stmt.getLong(_columnIndexOfEventState).toInt()
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          // Constructor arguments are positional in the order dbId, deviceMac, eventId,
          // testUserId, userId, eventState, createTime. This order has to match the entity's
          // constructor.
          _item = EventId(_tmpDbId,_tmpDeviceMac,_tmpEventId,_tmpTestUserId,_tmpUserId,_tmpEventState,_tmpCreateTime)
          _result.add(_item)
        }
        // The list is the block's value, so performSuspending hands it back to the caller once
        // finally has closed the statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds the newest row for the device with eventState 0, regardless of user. The query is
   * logically the same as getRunningEvent's, differing only in whitespace, so both return the same
   * row.
   */
  public override suspend fun queryLatestByDeviceMac(deviceMac: String): EventId? {
    // LIMIT 1 after ORDER BY createTime DESC keeps the row with the largest createTime. If two
    // rows tie on createTime, SQLite may return either.
    val _sql: String = "SELECT * FROM event_id WHERE deviceMac = ? AND eventState = 0 ORDER BY createTime DESC LIMIT 1 "
    // A read-only connection without a transaction suffices, because only one SELECT runs.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceMac)
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventState: Int = getColumnIndexOrThrow(_stmt, "eventState")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        // Only one step is taken. A row yields the mapped entity, and no match yields null rather
        // than an exception.
        val _result: EventId?
        if (_stmt.step()) {
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestUserId: Long?
          if (_stmt.isNull(_columnIndexOfTestUserId)) {
            _tmpTestUserId = null
          } else {
            _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpEventState: Int?
          if (_stmt.isNull(_columnIndexOfEventState)) {
            _tmpEventState = null
          } else {
            _tmpEventState = _stmt.getLong(_columnIndexOfEventState).toInt()
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _result = EventId(_tmpDbId,_tmpDeviceMac,_tmpEventId,_tmpTestUserId,_tmpUserId,_tmpEventState,_tmpCreateTime)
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
   * Same as queryLatestByDeviceMac but userId must also match. Example: state-0 rows for users 7
   * and 9 on one device, queried with userId 7, return only user 7's newest row.
   */
  public override suspend fun queryLastByDeviceMacAndId(deviceMac: String, userId: Long): EventId? {
    // The lowercase and is the same SQL operator as AND, so all three conditions must hold.
    val _sql: String = "SELECT * FROM event_id WHERE deviceMac = ? and userId = ? AND eventState = 0 ORDER BY createTime DESC LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceMac)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventState: Int = getColumnIndexOrThrow(_stmt, "eventState")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _result: EventId?
        if (_stmt.step()) {
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestUserId: Long?
          if (_stmt.isNull(_columnIndexOfTestUserId)) {
            _tmpTestUserId = null
          } else {
            _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpEventState: Int?
          if (_stmt.isNull(_columnIndexOfEventState)) {
            _tmpEventState = null
          } else {
            _tmpEventState = _stmt.getLong(_columnIndexOfEventState).toInt()
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _result = EventId(_tmpDbId,_tmpDeviceMac,_tmpEventId,_tmpTestUserId,_tmpUserId,_tmpEventState,_tmpCreateTime)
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
   * Not a suspend function, so nothing runs until the Flow is collected. The query then runs, and
   * runs again each time Room reports a change to event_id, emitting the whole table every time.
   */
  public override fun queryAllFlow(): Flow<List<EventId>> {
    // There is no ORDER BY, so the list order is whatever SQLite produces and may differ between
    // emissions. Callers that need an order have to sort.
    val _sql: String = "SELECT * FROM event_id"
    // false is the inTransaction flag, and arrayOf("event_id") names the only table whose changes
    // trigger a new emission. Every write method in this class touches that table.
    return createFlow(db, false, arrayOf("event_id")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventState: Int = getColumnIndexOrThrow(_stmt, "eventState")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _result: MutableList<EventId> = mutableListOf()
        // Mapping runs again on every re-query, so each emission carries newly built EventId
        // objects.
        while (_stmt.step()) {
          val _item: EventId
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestUserId: Long?
          if (_stmt.isNull(_columnIndexOfTestUserId)) {
            _tmpTestUserId = null
          } else {
            _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpEventState: Int?
          if (_stmt.isNull(_columnIndexOfEventState)) {
            _tmpEventState = null
          } else {
            _tmpEventState = _stmt.getLong(_columnIndexOfEventState).toInt()
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _item = EventId(_tmpDbId,_tmpDeviceMac,_tmpEventId,_tmpTestUserId,_tmpUserId,_tmpEventState,_tmpCreateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot form of queryAllFlow with the same unordered result. It returns an empty list for an
   * empty table.
   */
  public override suspend fun queryAll(): List<EventId> {
    val _sql: String = "SELECT * FROM event_id"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventState: Int = getColumnIndexOrThrow(_stmt, "eventState")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _result: MutableList<EventId> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventId
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestUserId: Long?
          if (_stmt.isNull(_columnIndexOfTestUserId)) {
            _tmpTestUserId = null
          } else {
            _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpEventState: Int?
          if (_stmt.isNull(_columnIndexOfEventState)) {
            _tmpEventState = null
          } else {
            _tmpEventState = _stmt.getLong(_columnIndexOfEventState).toInt()
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _item = EventId(_tmpDbId,_tmpDeviceMac,_tmpEventId,_tmpTestUserId,_tmpUserId,_tmpEventState,_tmpCreateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL has no LIMIT or ORDER BY, yet only the first row is read. When several rows share the
   * eventId, the query does not define which one is returned, and the other rows are dropped when
   * the statement closes.
   */
  public override suspend fun queryByEventId(eventId: Long): EventId? {
    val _sql: String = "SELECT * FROM event_id WHERE eventId = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, eventId)
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventState: Int = getColumnIndexOrThrow(_stmt, "eventState")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _result: EventId?
        if (_stmt.step()) {
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestUserId: Long?
          if (_stmt.isNull(_columnIndexOfTestUserId)) {
            _tmpTestUserId = null
          } else {
            _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpEventState: Int?
          if (_stmt.isNull(_columnIndexOfEventState)) {
            _tmpEventState = null
          } else {
            _tmpEventState = _stmt.getLong(_columnIndexOfEventState).toInt()
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _result = EventId(_tmpDbId,_tmpDeviceMac,_tmpEventId,_tmpTestUserId,_tmpUserId,_tmpEventState,_tmpCreateTime)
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
   * Returns every row for the user in unspecified order, across all devices and states, or an
   * empty list.
   */
  public override suspend fun queryByUserId(userId: Long): List<EventId> {
    val _sql: String = "SELECT * FROM event_id WHERE userId = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventState: Int = getColumnIndexOrThrow(_stmt, "eventState")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _result: MutableList<EventId> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventId
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestUserId: Long?
          if (_stmt.isNull(_columnIndexOfTestUserId)) {
            _tmpTestUserId = null
          } else {
            _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpEventState: Int?
          if (_stmt.isNull(_columnIndexOfEventState)) {
            _tmpEventState = null
          } else {
            _tmpEventState = _stmt.getLong(_columnIndexOfEventState).toInt()
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _item = EventId(_tmpDbId,_tmpDeviceMac,_tmpEventId,_tmpTestUserId,_tmpUserId,_tmpEventState,_tmpCreateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the newest row for the event in the given state, or null when the event exists only in
   * other states. Example: rows (eventId 3, state 0, createTime 100) and (3, 0, 200) queried with
   * 3 and 0 yield the createTime 200 row.
   */
  public override suspend fun getByEventIdAndState(eventId: Long, state: Int): EventId? {
    val _sql: String = "SELECT * FROM event_id WHERE eventId = ? AND eventState = ? ORDER BY createTime DESC LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, eventId)
        _argIndex = 2
        // The state is widened to Long, matching how the adapters store eventState.
        _stmt.bindLong(_argIndex, state.toLong())
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventState: Int = getColumnIndexOrThrow(_stmt, "eventState")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        // An empty result gives null, so callers cannot tell a missing event from one stored only
        // in another state.
        val _result: EventId?
        if (_stmt.step()) {
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestUserId: Long?
          if (_stmt.isNull(_columnIndexOfTestUserId)) {
            _tmpTestUserId = null
          } else {
            _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpEventState: Int?
          if (_stmt.isNull(_columnIndexOfEventState)) {
            _tmpEventState = null
          } else {
            _tmpEventState = _stmt.getLong(_columnIndexOfEventState).toInt()
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _result = EventId(_tmpDbId,_tmpDeviceMac,_tmpEventId,_tmpTestUserId,_tmpUserId,_tmpEventState,_tmpCreateTime)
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
   * Despite its name, this overload takes no state. It returns the newest row for the eventId in
   * any state, or null.
   */
  public override suspend fun getByEventIdAndState(eventId: Long): EventId? {
    // The double space before ORDER BY has no effect on the query.
    val _sql: String = "SELECT * FROM event_id WHERE eventId = ?  ORDER BY createTime DESC LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, eventId)
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventState: Int = getColumnIndexOrThrow(_stmt, "eventState")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _result: EventId?
        if (_stmt.step()) {
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestUserId: Long?
          if (_stmt.isNull(_columnIndexOfTestUserId)) {
            _tmpTestUserId = null
          } else {
            _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpEventState: Int?
          if (_stmt.isNull(_columnIndexOfEventState)) {
            _tmpEventState = null
          } else {
            _tmpEventState = _stmt.getLong(_columnIndexOfEventState).toInt()
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _result = EventId(_tmpDbId,_tmpDeviceMac,_tmpEventId,_tmpTestUserId,_tmpUserId,_tmpEventState,_tmpCreateTime)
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
   * List form of the two-argument getByEventIdAndState. It returns every row with this eventId and
   * state, unordered, or an empty list when none match.
   */
  public override suspend fun queryByEventIdAndState(eventId: Long, state: Int): List<EventId> {
    val _sql: String = "SELECT * FROM event_id WHERE eventId = ? AND eventState = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, eventId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, state.toLong())
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventState: Int = getColumnIndexOrThrow(_stmt, "eventState")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _result: MutableList<EventId> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventId
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestUserId: Long?
          if (_stmt.isNull(_columnIndexOfTestUserId)) {
            _tmpTestUserId = null
          } else {
            _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpEventState: Int?
          if (_stmt.isNull(_columnIndexOfEventState)) {
            _tmpEventState = null
          } else {
            _tmpEventState = _stmt.getLong(_columnIndexOfEventState).toInt()
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _item = EventId(_tmpDbId,_tmpDeviceMac,_tmpEventId,_tmpTestUserId,_tmpUserId,_tmpEventState,_tmpCreateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the newest eventState 0 row that matches device, user and test user together. A NULL
   * stored in any of those three columns keeps that row from matching.
   */
  public override suspend fun getEventByIdentifiers(
    deviceMac: String,
    userId: Long,
    testUserId: Long,
  ): EventId? {
    // trimMargin removes everything up to and including each leading | marker, so only the SQL
    // text remains. The blank first and last lines and the trailing spaces do not affect the
    // query.
    val _sql: String = """
        |
        |        SELECT * FROM event_id 
        |        WHERE deviceMac = ? 
        |          AND userId = ? 
        |          AND testUserId = ?
        |          AND eventState = 0
        |          ORDER BY createTime DESC  
        |        LIMIT 1
        |    
        """.trimMargin()
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Three parameters are bound in the order of the ? marks: deviceMac, userId, testUserId.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceMac)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, testUserId)
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventState: Int = getColumnIndexOrThrow(_stmt, "eventState")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _result: EventId?
        if (_stmt.step()) {
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestUserId: Long?
          if (_stmt.isNull(_columnIndexOfTestUserId)) {
            _tmpTestUserId = null
          } else {
            _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpEventState: Int?
          if (_stmt.isNull(_columnIndexOfEventState)) {
            _tmpEventState = null
          } else {
            _tmpEventState = _stmt.getLong(_columnIndexOfEventState).toInt()
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _result = EventId(_tmpDbId,_tmpDeviceMac,_tmpEventId,_tmpTestUserId,_tmpUserId,_tmpEventState,_tmpCreateTime)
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
   * Like getEventByIdentifiers, but the caller supplies the state and there is no ORDER BY. When
   * several rows match, which one is returned is not fixed by the query, and it is not guaranteed
   * to be the newest.
   */
  public override suspend fun getEventByIdentifiersState(
    deviceMac: String,
    userId: Long,
    testUserId: Long,
    state: Int,
  ): EventId? {
    val _sql: String = """
        |
        |        SELECT * FROM event_id 
        |        WHERE deviceMac = ? 
        |          AND userId = ? 
        |          AND testUserId = ?
        |          AND eventState = ?
        |        LIMIT 1
        |    
        """.trimMargin()
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceMac)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, testUserId)
        // The state goes to the fourth ? mark. Binding it at another position would compare it
        // against the wrong column.
        _argIndex = 4
        _stmt.bindLong(_argIndex, state.toLong())
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventState: Int = getColumnIndexOrThrow(_stmt, "eventState")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _result: EventId?
        if (_stmt.step()) {
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestUserId: Long?
          if (_stmt.isNull(_columnIndexOfTestUserId)) {
            _tmpTestUserId = null
          } else {
            _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpEventState: Int?
          if (_stmt.isNull(_columnIndexOfEventState)) {
            _tmpEventState = null
          } else {
            _tmpEventState = _stmt.getLong(_columnIndexOfEventState).toInt()
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _result = EventId(_tmpDbId,_tmpDeviceMac,_tmpEventId,_tmpTestUserId,_tmpUserId,_tmpEventState,_tmpCreateTime)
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
   * Uses the same filter and ordering as queryLatestByDeviceMac. It returns the latest state-0 row
   * for the device across all users, or null.
   */
  public override suspend fun getRunningEvent(deviceMac: String): EventId? {
    val _sql: String = """
        |
        |    SELECT * FROM event_id
        |    WHERE deviceMac = ?
        |    AND eventState = 0
        |    ORDER BY createTime DESC
        |    LIMIT 1
        |    
        """.trimMargin()
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceMac)
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventState: Int = getColumnIndexOrThrow(_stmt, "eventState")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _result: EventId?
        if (_stmt.step()) {
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestUserId: Long?
          if (_stmt.isNull(_columnIndexOfTestUserId)) {
            _tmpTestUserId = null
          } else {
            _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpEventState: Int?
          if (_stmt.isNull(_columnIndexOfEventState)) {
            _tmpEventState = null
          } else {
            _tmpEventState = _stmt.getLong(_columnIndexOfEventState).toInt()
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _result = EventId(_tmpDbId,_tmpDeviceMac,_tmpEventId,_tmpTestUserId,_tmpUserId,_tmpEventState,_tmpCreateTime)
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
   * Deletes every row carrying this eventId, not just one. Zero matches is not an error, and the
   * method does not report how many rows were removed.
   */
  public override suspend fun deleteByEventId(eventId: Long) {
    val _sql: String = "DELETE FROM event_id WHERE eventId = ?"
    performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, eventId)
        // A DELETE produces no result rows, so a single step executes it. The returned flag is not
        // used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes all rows for the device across every user and state. Rows with a NULL deviceMac are
   * never removed this way.
   */
  public override suspend fun deleteByDeviceMac(deviceMac: String) {
    val _sql: String = "DELETE FROM event_id WHERE deviceMac = ?"
    performSuspending(db, false, true) { _connection ->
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
   * Empties the whole table inside a write transaction. Like the other writes it changes event_id,
   * so an active queryAllFlow collector then receives an empty list.
   */
  public override suspend fun deleteAllData() {
    val _sql: String = "DELETE FROM event_id"
    performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Without this step, the prepared DELETE would be closed without running and no rows would
        // be removed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports that no type converter classes are needed, since every column maps directly to String,
   * Long or Int.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
