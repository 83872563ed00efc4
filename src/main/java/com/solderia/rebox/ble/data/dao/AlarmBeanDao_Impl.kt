/*
 * Maps AlarmBean objects to rows of the alarm_bean table and back, using Room's SQLite driver API.
 * Three adapter fields hold the insert, delete-by-key and update statements, and the entity write
 * methods hand them a connection. Each read method instead prepares its own statement, binds its
 * arguments, steps through the rows and builds an AlarmBean column by column. Writes run through
 * performSuspending as non-read-only and inside a transaction; one-shot reads run read-only with
 * no transaction; getAllFlow uses createFlow so its query reruns when alarm_bean changes. The
 * adapters and the readers share one column layout: id, value, switch, isRinging, ringTone,
 * isVibrate, isSet, position.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.solderia.rebox.ble.data.model.AlarmBean
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * The db passed in is the only connection source; every method borrows a connection from it for
 * the length of one block and keeps no connection or statement between calls.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AlarmBeanDao_Impl(
  private val db: RoomDatabase,
) : AlarmBeanDao {
  /**
   * Shared by insert and insertAll, so both bind columns in exactly the same order; the eight bind
   * indexes must stay in step with the eight placeholders in createQuery.
   */
  private val insertAdapterOfAlarmBean: EntityInsertAdapter<AlarmBean> = object : EntityInsertAdapter<AlarmBean>() {
    // nullif(?, 0) turns an id of 0 into NULL, so a new AlarmBean built with id 0 gets a key
    // assigned by SQLite instead of storing 0. Any other id is stored as given. OR ABORT makes a
    // constraint conflict, such as a duplicate id, fail the statement and throw.
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `alarm_bean` (`id`,`value`,`switch`,`isRinging`,`ringTone`,`isVibrate`,`isSet`,`position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

    // Placeholder 1 is the id that nullif inspects, so it is bound first even when it is 0.
    protected override fun bind(statement: SQLiteStatement, entity: AlarmBean) {
      statement.bindLong(1, entity.id)
      // A Float widens to Double exactly, and getDouble().toFloat() on read gives the same Float
      // back. For example, 37.5f is stored as 37.5 and read back as 37.5f.
      statement.bindDouble(2, entity.value.toDouble())
      // Booleans are stored as 1 or 0 in every write path here; readers treat any nonzero value as
      // true.
      statement.bindLong(3, if (entity.switch) 1L else 0L)
      statement.bindLong(4, if (entity.isRinging) 1L else 0L)
      // The copy into a local lets the null check and the bind see the same value; a null ringTone
      // becomes SQL NULL rather than text.
      val _tmpRingTone: String? = entity.ringTone
      if (_tmpRingTone == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpRingTone)
      }
      statement.bindLong(6, if (entity.isVibrate) 1L else 0L)
      statement.bindLong(7, if (entity.isSet) 1L else 0L)
      // position is an Int widened to Long for binding, and it is narrowed back with toInt when
      // rows are read.
      statement.bindLong(8, entity.position.toLong())
    }
  }

  /**
   * Matches only on id, so delete(alarm) removes the row whose key equals alarm.id, whatever the
   * object's other fields hold. If no row has that id, nothing changes.
   */
  private val deleteAdapterOfAlarmBean: EntityDeleteOrUpdateAdapter<AlarmBean> = object : EntityDeleteOrUpdateAdapter<AlarmBean>() {
    protected override fun createQuery(): String = "DELETE FROM `alarm_bean` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: AlarmBean) {
      statement.bindLong(1, entity.id)
    }
  }

  /**
   * Used by update(alarm). Like the delete adapter, it finds the row through the entity's id.
   */
  private val updateAdapterOfAlarmBean: EntityDeleteOrUpdateAdapter<AlarmBean> = object : EntityDeleteOrUpdateAdapter<AlarmBean>() {
    // The SET list rewrites every column, so update replaces the whole row with the entity's state
    // and does not merge it field by field. If no row has the id, nothing changes and nothing is
    // thrown.
    protected override fun createQuery(): String = "UPDATE OR ABORT `alarm_bean` SET `id` = ?,`value` = ?,`switch` = ?,`isRinging` = ?,`ringTone` = ?,`isVibrate` = ?,`isSet` = ?,`position` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: AlarmBean) {
      statement.bindLong(1, entity.id)
      statement.bindDouble(2, entity.value.toDouble())
      statement.bindLong(3, if (entity.switch) 1L else 0L)
      statement.bindLong(4, if (entity.isRinging) 1L else 0L)
      val _tmpRingTone: String? = entity.ringTone
      if (_tmpRingTone == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpRingTone)
      }
      statement.bindLong(6, if (entity.isVibrate) 1L else 0L)
      statement.bindLong(7, if (entity.isSet) 1L else 0L)
      statement.bindLong(8, entity.position.toLong())
      // Placeholder 9 is the WHERE key and gets the same id as placeholder 1. The row is therefore
      // found by its id and keeps that id, so this path can never change a key.
      statement.bindLong(9, entity.id)
    }
  }

  /**
   * The false/true arguments mean a writable connection inside a transaction, so a failing insert
   * leaves nothing behind.
   */
  public override suspend fun insert(alarm: AlarmBean): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfAlarmBean.insert(_connection, alarm)
  }

  /**
   * All the list's rows go through one transaction, so a conflict on any element aborts the batch
   * instead of leaving part of it stored. An empty list is a no-op.
   */
  public override suspend fun insertAll(alarms: List<AlarmBean>): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfAlarmBean.insert(_connection, alarms)
  }

  public override suspend fun delete(alarm: AlarmBean): Unit = performSuspending(db, false, true) { _connection ->
    deleteAdapterOfAlarmBean.handle(_connection, alarm)
  }

  public override suspend fun update(alarm: AlarmBean): Unit = performSuspending(db, false, true) { _connection ->
    updateAdapterOfAlarmBean.handle(_connection, alarm)
  }

  /**
   * Returns the row with the given key, or null when no row matches. The read-only, no-transaction
   * arguments match every other single query in this class.
   */
  public override suspend fun getById(id: Long): AlarmBean? {
    val _sql: String = "SELECT * FROM alarm_bean WHERE id = ? LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Columns are looked up by name in the SELECT * result, so the readers don't depend on the
        // table's physical column order; a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfSwitch: Int = getColumnIndexOrThrow(_stmt, "switch")
        val _columnIndexOfIsRinging: Int = getColumnIndexOrThrow(_stmt, "isRinging")
        val _columnIndexOfRingTone: Int = getColumnIndexOrThrow(_stmt, "ringTone")
        val _columnIndexOfIsVibrate: Int = getColumnIndexOrThrow(_stmt, "isVibrate")
        val _columnIndexOfIsSet: Int = getColumnIndexOrThrow(_stmt, "isSet")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: AlarmBean?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpValue: Float
          // Reads the value back as Double and narrows it to the Float the entity holds, undoing
          // the widening done on write.
          _tmpValue = _stmt.getDouble(_columnIndexOfValue).toFloat()
          val _tmpSwitch: Boolean
          val _tmp: Int
          // A stored 1 reads as true and 0 as false; a stored 2 would also read as true, because
          // the test is != 0.
          _tmp = _stmt.getLong(_columnIndexOfSwitch).toInt()
          _tmpSwitch = _tmp != 0
          val _tmpIsRinging: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsRinging).toInt()
          _tmpIsRinging = _tmp_1 != 0
          val _tmpRingTone: String?
          if (_stmt.isNull(_columnIndexOfRingTone)) {
            _tmpRingTone = null
          } else {
            _tmpRingTone = _stmt.getText(_columnIndexOfRingTone)
          }
          val _tmpIsVibrate: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsVibrate).toInt()
          _tmpIsVibrate = _tmp_2 != 0
          val _tmpIsSet: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSet).toInt()
          _tmpIsSet = _tmp_3 != 0
          val _tmpPosition: Int
          // Rebuilds the Int position from the stored integer. The constructor below takes the
          // values in the same order the adapters bind them.
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _result = AlarmBean(_tmpId,_tmpValue,_tmpSwitch,_tmpIsRinging,_tmpRingTone,_tmpIsVibrate,_tmpIsSet,_tmpPosition)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when binding, a column lookup or
        // a read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first row at this position, or null. With no ORDER BY, which row comes back is not
   * fixed if several rows share the position.
   */
  public override suspend fun getByPosition(position: Int): AlarmBean? {
    val _sql: String = "SELECT * FROM alarm_bean WHERE position = ? LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // position is widened to Long because integer binds take a Long.
        _stmt.bindLong(_argIndex, position.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfSwitch: Int = getColumnIndexOrThrow(_stmt, "switch")
        val _columnIndexOfIsRinging: Int = getColumnIndexOrThrow(_stmt, "isRinging")
        val _columnIndexOfRingTone: Int = getColumnIndexOrThrow(_stmt, "ringTone")
        val _columnIndexOfIsVibrate: Int = getColumnIndexOrThrow(_stmt, "isVibrate")
        val _columnIndexOfIsSet: Int = getColumnIndexOrThrow(_stmt, "isSet")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: AlarmBean?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpValue: Float
          _tmpValue = _stmt.getDouble(_columnIndexOfValue).toFloat()
          val _tmpSwitch: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSwitch).toInt()
          _tmpSwitch = _tmp != 0
          val _tmpIsRinging: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsRinging).toInt()
          _tmpIsRinging = _tmp_1 != 0
          val _tmpRingTone: String?
          if (_stmt.isNull(_columnIndexOfRingTone)) {
            _tmpRingTone = null
          } else {
            _tmpRingTone = _stmt.getText(_columnIndexOfRingTone)
          }
          val _tmpIsVibrate: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsVibrate).toInt()
          _tmpIsVibrate = _tmp_2 != 0
          val _tmpIsSet: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSet).toInt()
          _tmpIsSet = _tmp_3 != 0
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _result = AlarmBean(_tmpId,_tmpValue,_tmpSwitch,_tmpIsRinging,_tmpRingTone,_tmpIsVibrate,_tmpIsSet,_tmpPosition)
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
   * Returns every row whose isSet column holds exactly 1, in no stated order, or an empty list if
   * there are none.
   */
  public override suspend fun getEnabledAlarms(): List<AlarmBean> {
    // The filter compares with the literal 1, which matches what the write paths here store for
    // true.
    val _sql: String = "SELECT * FROM alarm_bean WHERE isSet = 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfSwitch: Int = getColumnIndexOrThrow(_stmt, "switch")
        val _columnIndexOfIsRinging: Int = getColumnIndexOrThrow(_stmt, "isRinging")
        val _columnIndexOfRingTone: Int = getColumnIndexOrThrow(_stmt, "ringTone")
        val _columnIndexOfIsVibrate: Int = getColumnIndexOrThrow(_stmt, "isVibrate")
        val _columnIndexOfIsSet: Int = getColumnIndexOrThrow(_stmt, "isSet")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<AlarmBean> = mutableListOf()
        while (_stmt.step()) {
          val _item: AlarmBean
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpValue: Float
          _tmpValue = _stmt.getDouble(_columnIndexOfValue).toFloat()
          val _tmpSwitch: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSwitch).toInt()
          _tmpSwitch = _tmp != 0
          val _tmpIsRinging: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsRinging).toInt()
          _tmpIsRinging = _tmp_1 != 0
          val _tmpRingTone: String?
          if (_stmt.isNull(_columnIndexOfRingTone)) {
            _tmpRingTone = null
          } else {
            _tmpRingTone = _stmt.getText(_columnIndexOfRingTone)
          }
          val _tmpIsVibrate: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsVibrate).toInt()
          _tmpIsVibrate = _tmp_2 != 0
          val _tmpIsSet: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSet).toInt()
          _tmpIsSet = _tmp_3 != 0
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _item = AlarmBean(_tmpId,_tmpValue,_tmpSwitch,_tmpIsRinging,_tmpRingTone,_tmpIsVibrate,_tmpIsSet,_tmpPosition)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same mapping as getAllAlarmsOnce, but the rows are sorted by ascending position. Rows that
   * share a position come in no fixed order among themselves.
   */
  public override suspend fun getAll(): List<AlarmBean> {
    val _sql: String = "SELECT * FROM alarm_bean ORDER BY position ASC"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfSwitch: Int = getColumnIndexOrThrow(_stmt, "switch")
        val _columnIndexOfIsRinging: Int = getColumnIndexOrThrow(_stmt, "isRinging")
        val _columnIndexOfRingTone: Int = getColumnIndexOrThrow(_stmt, "ringTone")
        val _columnIndexOfIsVibrate: Int = getColumnIndexOrThrow(_stmt, "isVibrate")
        val _columnIndexOfIsSet: Int = getColumnIndexOrThrow(_stmt, "isSet")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<AlarmBean> = mutableListOf()
        while (_stmt.step()) {
          val _item: AlarmBean
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpValue: Float
          _tmpValue = _stmt.getDouble(_columnIndexOfValue).toFloat()
          val _tmpSwitch: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSwitch).toInt()
          _tmpSwitch = _tmp != 0
          val _tmpIsRinging: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsRinging).toInt()
          _tmpIsRinging = _tmp_1 != 0
          val _tmpRingTone: String?
          if (_stmt.isNull(_columnIndexOfRingTone)) {
            _tmpRingTone = null
          } else {
            _tmpRingTone = _stmt.getText(_columnIndexOfRingTone)
          }
          val _tmpIsVibrate: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsVibrate).toInt()
          _tmpIsVibrate = _tmp_2 != 0
          val _tmpIsSet: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSet).toInt()
          _tmpIsSet = _tmp_3 != 0
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _item = AlarmBean(_tmpId,_tmpValue,_tmpSwitch,_tmpIsRinging,_tmpRingTone,_tmpIsVibrate,_tmpIsSet,_tmpPosition)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Not suspend: the query runs only when the returned Flow is collected, and then again each time
   * alarm_bean is invalidated.
   */
  public override fun getAllFlow(): Flow<List<AlarmBean>> {
    val _sql: String = "SELECT * FROM alarm_bean ORDER BY position ASC"
    // The table-name array tells Room which table's changes should rerun the block. The false
    // argument runs each rerun outside a transaction.
    return createFlow(db, false, arrayOf("alarm_bean")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfSwitch: Int = getColumnIndexOrThrow(_stmt, "switch")
        val _columnIndexOfIsRinging: Int = getColumnIndexOrThrow(_stmt, "isRinging")
        val _columnIndexOfRingTone: Int = getColumnIndexOrThrow(_stmt, "ringTone")
        val _columnIndexOfIsVibrate: Int = getColumnIndexOrThrow(_stmt, "isVibrate")
        val _columnIndexOfIsSet: Int = getColumnIndexOrThrow(_stmt, "isSet")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<AlarmBean> = mutableListOf()
        while (_stmt.step()) {
          val _item: AlarmBean
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpValue: Float
          _tmpValue = _stmt.getDouble(_columnIndexOfValue).toFloat()
          val _tmpSwitch: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSwitch).toInt()
          _tmpSwitch = _tmp != 0
          val _tmpIsRinging: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsRinging).toInt()
          _tmpIsRinging = _tmp_1 != 0
          val _tmpRingTone: String?
          if (_stmt.isNull(_columnIndexOfRingTone)) {
            _tmpRingTone = null
          } else {
            _tmpRingTone = _stmt.getText(_columnIndexOfRingTone)
          }
          val _tmpIsVibrate: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsVibrate).toInt()
          _tmpIsVibrate = _tmp_2 != 0
          val _tmpIsSet: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSet).toInt()
          _tmpIsSet = _tmp_3 != 0
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _item = AlarmBean(_tmpId,_tmpValue,_tmpSwitch,_tmpIsRinging,_tmpRingTone,_tmpIsVibrate,_tmpIsSet,_tmpPosition)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds rows whose stored value equals tempValue exactly. For example, 36.6f widens to
   * 36.599998474121094 on both bind and store, so values written as 36.6f match; a Double that was
   * never a Float would not.
   */
  public override suspend fun getByTempValue(tempValue: Float): List<AlarmBean> {
    val _sql: String = "SELECT * FROM alarm_bean WHERE value = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindDouble(_argIndex, tempValue.toDouble())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfSwitch: Int = getColumnIndexOrThrow(_stmt, "switch")
        val _columnIndexOfIsRinging: Int = getColumnIndexOrThrow(_stmt, "isRinging")
        val _columnIndexOfRingTone: Int = getColumnIndexOrThrow(_stmt, "ringTone")
        val _columnIndexOfIsVibrate: Int = getColumnIndexOrThrow(_stmt, "isVibrate")
        val _columnIndexOfIsSet: Int = getColumnIndexOrThrow(_stmt, "isSet")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<AlarmBean> = mutableListOf()
        while (_stmt.step()) {
          val _item: AlarmBean
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpValue: Float
          _tmpValue = _stmt.getDouble(_columnIndexOfValue).toFloat()
          val _tmpSwitch: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSwitch).toInt()
          _tmpSwitch = _tmp != 0
          val _tmpIsRinging: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsRinging).toInt()
          _tmpIsRinging = _tmp_1 != 0
          val _tmpRingTone: String?
          if (_stmt.isNull(_columnIndexOfRingTone)) {
            _tmpRingTone = null
          } else {
            _tmpRingTone = _stmt.getText(_columnIndexOfRingTone)
          }
          val _tmpIsVibrate: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsVibrate).toInt()
          _tmpIsVibrate = _tmp_2 != 0
          val _tmpIsSet: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSet).toInt()
          _tmpIsSet = _tmp_3 != 0
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _item = AlarmBean(_tmpId,_tmpValue,_tmpSwitch,_tmpIsRinging,_tmpRingTone,_tmpIsVibrate,_tmpIsSet,_tmpPosition)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of rows at this position, not a flag: 0 means none, and the count can
   * exceed 1 when several rows share the position.
   */
  public override suspend fun existsByPosition(position: Int): Int {
    val _sql: String = "SELECT COUNT(*) FROM alarm_bean WHERE position = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, position.toLong())
        val _result: Int
        // COUNT(*) always yields one row, so the 0 in the else branch is only a fallback. The
        // count is read from column 0 because the result has just that one column.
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
   * Counts all rows through the same single-row COUNT(*) pattern as existsByPosition, giving 0 for
   * an empty table.
   */
  public override suspend fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM alarm_bean"
    return performSuspending(db, true, false) { _connection ->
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
   * Returns every row once, with no filter and no ORDER BY, so the list order is not fixed; use
   * getAll when callers rely on position order.
   */
  public override suspend fun getAllAlarmsOnce(): List<AlarmBean> {
    val _sql: String = "SELECT * FROM alarm_bean"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfSwitch: Int = getColumnIndexOrThrow(_stmt, "switch")
        val _columnIndexOfIsRinging: Int = getColumnIndexOrThrow(_stmt, "isRinging")
        val _columnIndexOfRingTone: Int = getColumnIndexOrThrow(_stmt, "ringTone")
        val _columnIndexOfIsVibrate: Int = getColumnIndexOrThrow(_stmt, "isVibrate")
        val _columnIndexOfIsSet: Int = getColumnIndexOrThrow(_stmt, "isSet")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<AlarmBean> = mutableListOf()
        while (_stmt.step()) {
          val _item: AlarmBean
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpValue: Float
          _tmpValue = _stmt.getDouble(_columnIndexOfValue).toFloat()
          val _tmpSwitch: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSwitch).toInt()
          _tmpSwitch = _tmp != 0
          val _tmpIsRinging: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsRinging).toInt()
          _tmpIsRinging = _tmp_1 != 0
          val _tmpRingTone: String?
          if (_stmt.isNull(_columnIndexOfRingTone)) {
            _tmpRingTone = null
          } else {
            _tmpRingTone = _stmt.getText(_columnIndexOfRingTone)
          }
          val _tmpIsVibrate: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsVibrate).toInt()
          _tmpIsVibrate = _tmp_2 != 0
          val _tmpIsSet: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSet).toInt()
          _tmpIsSet = _tmp_3 != 0
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _item = AlarmBean(_tmpId,_tmpValue,_tmpSwitch,_tmpIsRinging,_tmpRingTone,_tmpIsVibrate,_tmpIsSet,_tmpPosition)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by key without needing an entity. A missing id deletes nothing, and the call still
   * returns normally.
   */
  public override suspend fun deleteById(id: Long): Unit {
    val _sql: String = "DELETE FROM alarm_bean WHERE id = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in one transaction. Collectors of getAllFlow then see an empty list.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM alarm_bean"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the isSet column and leaves the other fields of the row untouched, unlike update,
   * which rewrites them all.
   */
  public override suspend fun updateAlarmStatus(id: Long, isSet: Boolean): Unit {
    val _sql: String = "UPDATE alarm_bean SET isSet = ? WHERE id = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholder 1 is isSet and placeholder 2 is id, which follows their order in the SQL
        // text; true is stored as 1 so getEnabledAlarms matches it.
        val _tmp: Int = if (isSet) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The list is empty because every column maps directly to a long, double or text value, so the
   * DAO needs no type converters.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
