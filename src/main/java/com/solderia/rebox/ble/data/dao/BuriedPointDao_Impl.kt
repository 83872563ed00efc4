/*
 * Implements BuriedPointDao on a RoomDatabase with Room's runtime helpers. Both insert methods
 * share one insert adapter built in init. Each query method prepares its SQL on a connection, maps
 * the rows by column name into BuriedPointEntity and closes the statement in a finally block.
 * Writes run through performSuspending as writable and inside a transaction, while reads run
 * read-only with no transaction. getAllFlow re-runs its query whenever the buried_point table
 * changes. deleteByIds assembles its SQL at call time because its placeholder count depends on the
 * input.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.solderia.rebox.ble.data.model.BuriedPointEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class BuriedPointDao_Impl(
  __db: RoomDatabase,
) : BuriedPointDao {
  /**
   * Database handle that every method passes to performSuspending or createFlow; assigned once in
   * init.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insert and insertAll; holds the INSERT text and how each
   * entity field is bound.
   */
  private val __insertAdapterOfBuriedPointEntity: EntityInsertAdapter<BuriedPointEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfBuriedPointEntity = object : EntityInsertAdapter<BuriedPointEntity>() {
      // nullif(?, 0) turns a dbId of 0 into NULL, for which SQLite picks a fresh rowid on an
      // integer primary key; a nonzero dbId is inserted as given, and OR ABORT fails the statement
      // if it clashes with an existing row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `buried_point` (`dbId`,`dataTime`,`dataType`,`toData`,`clientType`,`testMemberId`,`eventId`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      // Bind positions 1 to 7 follow the column list in the INSERT text, so adding or reordering a
      // column means changing both together.
      protected override fun bind(statement: SQLiteStatement, entity: BuriedPointEntity) {
        statement.bindLong(1, entity.dbId)
        statement.bindText(2, entity.dataTime)
        statement.bindText(3, entity.dataType)
        statement.bindText(4, entity.toData)
        statement.bindText(5, entity.clientType)
        // Nullable fields bind SQL NULL explicitly; the four String fields are non-null and are
        // bound directly with bindText.
        val _tmpTestMemberId: Long? = entity.testMemberId
        if (_tmpTestMemberId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpTestMemberId)
        }
        val _tmpEventId: Long? = entity.eventId
        if (_tmpEventId == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpEventId)
        }
      }
    }
  }

  /**
   * Arguments false, true mean writable and inside a transaction; a dbId clash throws out of this
   * call.
   */
  public override suspend fun insert(point: BuriedPointEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBuriedPointEntity.insert(_connection, point)
  }

  /**
   * The whole list is inserted in one transaction, so if any row aborts, the exception rolls back
   * every row of the batch; an empty list inserts nothing.
   */
  public override suspend fun insertAll(points: List<BuriedPointEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBuriedPointEntity.insert(_connection, points)
  }

  /**
   * Read-only, no transaction; returns an empty list when the table is empty.
   */
  public override suspend fun getAll(): List<BuriedPointEntity> {
    val _sql: String = "SELECT * FROM buried_point ORDER BY dbId ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indices are looked up by name once, before the loop; getColumnIndexOrThrow throws
        // if the result lacks a column, for instance after a schema change.
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfDataTime: Int = getColumnIndexOrThrow(_stmt, "dataTime")
        val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "dataType")
        val _columnIndexOfToData: Int = getColumnIndexOrThrow(_stmt, "toData")
        val _columnIndexOfClientType: Int = getColumnIndexOrThrow(_stmt, "clientType")
        val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _result: MutableList<BuriedPointEntity> = mutableListOf()
        // step() returns true for each row and false after the last, so the loop reads every row
        // in dbId order.
        while (_stmt.step()) {
          val _item: BuriedPointEntity
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpDataTime: String
          _tmpDataTime = _stmt.getText(_columnIndexOfDataTime)
          val _tmpDataType: String
          _tmpDataType = _stmt.getText(_columnIndexOfDataType)
          val _tmpToData: String
          _tmpToData = _stmt.getText(_columnIndexOfToData)
          val _tmpClientType: String
          _tmpClientType = _stmt.getText(_columnIndexOfClientType)
          // isNull is checked first because SQLite's integer getter yields 0 for NULL, which would
          // turn a missing id into 0.
          val _tmpTestMemberId: Long?
          if (_stmt.isNull(_columnIndexOfTestMemberId)) {
            _tmpTestMemberId = null
          } else {
            _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          // Arguments are positional and must match BuriedPointEntity's constructor order.
          _item = BuriedPointEntity(_tmpDbId,_tmpDataTime,_tmpDataType,_tmpToData,_tmpClientType,_tmpTestMemberId,_tmpEventId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the rows with the lowest dbIds; for example, limit 50 over 120 rows gives the first
   * 50, and limit 0 gives an empty list.
   */
  public override suspend fun getFirstN(limit: Int): List<BuriedPointEntity> {
    val _sql: String = "SELECT * FROM buried_point ORDER BY dbId ASC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite bind indices start at 1.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfDataTime: Int = getColumnIndexOrThrow(_stmt, "dataTime")
        val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "dataType")
        val _columnIndexOfToData: Int = getColumnIndexOrThrow(_stmt, "toData")
        val _columnIndexOfClientType: Int = getColumnIndexOrThrow(_stmt, "clientType")
        val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _result: MutableList<BuriedPointEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BuriedPointEntity
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpDataTime: String
          _tmpDataTime = _stmt.getText(_columnIndexOfDataTime)
          val _tmpDataType: String
          _tmpDataType = _stmt.getText(_columnIndexOfDataType)
          val _tmpToData: String
          _tmpToData = _stmt.getText(_columnIndexOfToData)
          val _tmpClientType: String
          _tmpClientType = _stmt.getText(_columnIndexOfClientType)
          val _tmpTestMemberId: Long?
          if (_stmt.isNull(_columnIndexOfTestMemberId)) {
            _tmpTestMemberId = null
          } else {
            _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          _item = BuriedPointEntity(_tmpDbId,_tmpDataTime,_tmpDataType,_tmpToData,_tmpClientType,_tmpTestMemberId,_tmpEventId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * COUNT(*) always yields exactly one row, so the else branch returning 0 is only a fallback.
   */
  public override suspend fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM buried_point"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // The count is read as a Long and narrowed to Int to match the interface.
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
   * createFlow watches the buried_point table and re-runs this query after each change to it,
   * emitting a fresh full list; the false argument means the query is not wrapped in a
   * transaction.
   */
  public override fun getAllFlow(): Flow<List<BuriedPointEntity>> {
    val _sql: String = "SELECT * FROM buried_point ORDER BY dbId ASC"
    return createFlow(__db, false, arrayOf("buried_point")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfDataTime: Int = getColumnIndexOrThrow(_stmt, "dataTime")
        val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "dataType")
        val _columnIndexOfToData: Int = getColumnIndexOrThrow(_stmt, "toData")
        val _columnIndexOfClientType: Int = getColumnIndexOrThrow(_stmt, "clientType")
        val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _result: MutableList<BuriedPointEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BuriedPointEntity
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpDataTime: String
          _tmpDataTime = _stmt.getText(_columnIndexOfDataTime)
          val _tmpDataType: String
          _tmpDataType = _stmt.getText(_columnIndexOfDataType)
          val _tmpToData: String
          _tmpToData = _stmt.getText(_columnIndexOfToData)
          val _tmpClientType: String
          _tmpClientType = _stmt.getText(_columnIndexOfClientType)
          val _tmpTestMemberId: Long?
          if (_stmt.isNull(_columnIndexOfTestMemberId)) {
            _tmpTestMemberId = null
          } else {
            _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          _item = BuriedPointEntity(_tmpDbId,_tmpDataTime,_tmpDataType,_tmpToData,_tmpClientType,_tmpTestMemberId,_tmpEventId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is assembled per call because the IN list needs one placeholder per id; for example, 3
   * ids give "IN (?,?,?)" bound to positions 1, 2 and 3. An empty list gives "IN ()", which SQLite
   * accepts and which matches no row, so nothing is deleted.
   */
  public override suspend fun deleteByIds(ids: List<Long>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM buried_point WHERE dbId IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order, matching the placeholders appended above.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the DELETE; it returns no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in one writable transaction; an open getAllFlow collector then receives an
   * empty list.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM buried_point"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed because every field maps directly to SQLite text or integer
     * columns.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
