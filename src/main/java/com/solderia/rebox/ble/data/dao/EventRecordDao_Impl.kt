/*
 * Stores and reads EventRecordBean rows in the SQLite table event_record through a RoomDatabase.
 * Three statement adapters are built once in init and turn a bean into bound parameters: one for
 * insert-or-replace, one for delete by dbId and one for update by dbId. insert, insertAll, delete
 * and update run those adapters inside a write transaction via performSuspending. Every read
 * method prepares its own SELECT, binds any arguments and looks up all seventeen column positions
 * by name. It then steps through the rows, rebuilds each bean field by field and closes the
 * statement in a finally block. queryAllFlow is the one read that does not suspend: it returns a
 * Flow that reruns the full-table query whenever event_record is reported changed.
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
import com.solderia.rebox.ble.data.model.EventRecordBean
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements EventRecordDao over one RoomDatabase. The seventeen columns appear in the same order
 * in the INSERT column list, the UPDATE SET list, both bind methods and every EventRecordBean
 * constructor call in the readers. Adding, removing or moving a column therefore means changing
 * all of them together, or values land in the wrong fields.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class EventRecordDao_Impl(
  __db: RoomDatabase,
) : EventRecordDao {
  /**
   * The database every call runs against. Each method hands it to performSuspending or createFlow,
   * and those supply the connection the block receives.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by insert and insertAll. Its SQL text and its bind order must
   * stay in step, since parameters are matched by position only.
   */
  private val __insertAdapterOfEventRecordBean: EntityInsertAdapter<EventRecordBean>

  /**
   * Matches rows by dbId alone, so every other field of the bean passed to delete is ignored.
   */
  private val __deleteAdapterOfEventRecordBean: EntityDeleteOrUpdateAdapter<EventRecordBean>

  /**
   * Rewrites every column of the row whose dbId equals the bean's dbId, including dbId itself.
   */
  private val __updateAdapterOfEventRecordBean: EntityDeleteOrUpdateAdapter<EventRecordBean>
  /**
   * The fields are assigned here rather than at declaration. The adapters only hold SQL text and
   * bind logic, so constructing this class runs no query.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfEventRecordBean = object : EntityInsertAdapter<EventRecordBean>() {
      // nullif(?, 0) turns a dbId of 0 into NULL before it reaches the table, while any other
      // value, such as 42, is written as given. OR REPLACE means a row that clashes with an
      // existing one on a unique or primary key deletes the old row and takes its place instead of
      // failing the insert.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `event_record` (`dbId`,`id`,`userId`,`eventId`,`testMemberId`,`temp`,`recordTime`,`state`,`remarks`,`isMultiDevice`,`memberStatus`,`memberSymptom`,`memberAppetite`,`memberCollingDeal`,`ex1`,`ex2`,`ex3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter positions are 1-based and follow the column list in createQuery: 1 is dbId and
      // 17 is ex3. Each nullable field is checked first, so a Kotlin null is stored as SQL NULL
      // rather than passed to a bind call that needs a value.
      protected override fun bind(statement: SQLiteStatement, entity: EventRecordBean) {
        // dbId is bound unchanged. The nullif in the SQL is what maps 0 to NULL, so removing it
        // from the query would store a literal 0 key.
        statement.bindLong(1, entity.dbId)
        val _tmpId: String? = entity.id
        if (_tmpId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpId)
        }
        val _tmpUserId: String? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpUserId)
        }
        // eventId is a nullable Long and is the only nullable numeric field; it is bound with
        // bindLong when present.
        val _tmpEventId: Long? = entity.eventId
        if (_tmpEventId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpEventId)
        }
        // testMemberId, recordTime, state and memberStatus are non-null and have no null branch,
        // so these columns always receive a number from this adapter.
        statement.bindLong(5, entity.testMemberId)
        // The Float is widened to Double for binding. The widening is exact, and the readers
        // narrow back with toFloat, so a value such as 36.6f is read back as the identical Float.
        statement.bindDouble(6, entity.temp.toDouble())
        statement.bindLong(7, entity.recordTime)
        // The Int is widened to Long; every Int fits, so nothing is lost here.
        statement.bindLong(8, entity.state.toLong())
        val _tmpRemarks: String? = entity.remarks
        if (_tmpRemarks == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpRemarks)
        }
        // The Boolean is stored as an integer, true as 1 and false as 0. The readers treat any
        // nonzero value as true.
        val _tmp: Int = if (entity.isMultiDevice) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        statement.bindLong(11, entity.memberStatus.toLong())
        val _tmpMemberSymptom: String? = entity.memberSymptom
        if (_tmpMemberSymptom == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpMemberSymptom)
        }
        val _tmpMemberAppetite: String? = entity.memberAppetite
        if (_tmpMemberAppetite == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpMemberAppetite)
        }
        val _tmpMemberCollingDeal: String? = entity.memberCollingDeal
        if (_tmpMemberCollingDeal == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpMemberCollingDeal)
        }
        // ex1, ex2 and ex3 are nullable text slots bound at positions 15 to 17 in the same
        // null-or-text way as the other strings.
        val _tmpEx1: String? = entity.ex1
        if (_tmpEx1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpEx1)
        }
        val _tmpEx2: String? = entity.ex2
        if (_tmpEx2 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpEx2)
        }
        val _tmpEx3: String? = entity.ex3
        if (_tmpEx3 == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpEx3)
        }
      }
    }
    this.__deleteAdapterOfEventRecordBean = object : EntityDeleteOrUpdateAdapter<EventRecordBean>() {
      // Deletes the rows whose dbId equals the bound value. With no match nothing changes and no
      // error is raised.
      protected override fun createQuery(): String =
          "DELETE FROM `event_record` WHERE `dbId` = ?"

      // Only position 1 is bound, matching the single placeholder. The bean's other fields play no
      // part in which row goes.
      protected override fun bind(statement: SQLiteStatement, entity: EventRecordBean) {
        statement.bindLong(1, entity.dbId)
      }
    }
    this.__updateAdapterOfEventRecordBean = object : EntityDeleteOrUpdateAdapter<EventRecordBean>() {
      // OR ABORT makes a constraint violation fail this statement and roll back its changes,
      // unlike the insert's OR REPLACE, which removes the clashing row instead. The row is located
      // by dbId, and dbId also appears in the SET list.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `event_record` SET `dbId` = ?,`id` = ?,`userId` = ?,`eventId` = ?,`testMemberId` = ?,`temp` = ?,`recordTime` = ?,`state` = ?,`remarks` = ?,`isMultiDevice` = ?,`memberStatus` = ?,`memberSymptom` = ?,`memberAppetite` = ?,`memberCollingDeal` = ?,`ex1` = ?,`ex2` = ?,`ex3` = ? WHERE `dbId` = ?"

      // Positions 1 to 17 mirror the insert binding exactly. Position 18 is the WHERE key, bound
      // last because it is the last placeholder in the query.
      protected override fun bind(statement: SQLiteStatement, entity: EventRecordBean) {
        // The same dbId is written at position 1 and matched at position 18, so an update rewrites
        // the key with its own value and never moves a row to another dbId. There is no nullif
        // here, so a bean with dbId 0 just looks for a row whose dbId is 0.
        statement.bindLong(1, entity.dbId)
        val _tmpId: String? = entity.id
        if (_tmpId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpId)
        }
        val _tmpUserId: String? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpUserId)
        }
        val _tmpEventId: Long? = entity.eventId
        if (_tmpEventId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpEventId)
        }
        statement.bindLong(5, entity.testMemberId)
        statement.bindDouble(6, entity.temp.toDouble())
        statement.bindLong(7, entity.recordTime)
        statement.bindLong(8, entity.state.toLong())
        val _tmpRemarks: String? = entity.remarks
        if (_tmpRemarks == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpRemarks)
        }
        // Uses the same 1/0 encoding as the insert adapter, so rows written by either read back
        // alike.
        val _tmp: Int = if (entity.isMultiDevice) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        statement.bindLong(11, entity.memberStatus.toLong())
        val _tmpMemberSymptom: String? = entity.memberSymptom
        if (_tmpMemberSymptom == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpMemberSymptom)
        }
        val _tmpMemberAppetite: String? = entity.memberAppetite
        if (_tmpMemberAppetite == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpMemberAppetite)
        }
        val _tmpMemberCollingDeal: String? = entity.memberCollingDeal
        if (_tmpMemberCollingDeal == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpMemberCollingDeal)
        }
        val _tmpEx1: String? = entity.ex1
        if (_tmpEx1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpEx1)
        }
        val _tmpEx2: String? = entity.ex2
        if (_tmpEx2 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpEx2)
        }
        val _tmpEx3: String? = entity.ex3
        if (_tmpEx3 == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpEx3)
        }
        // This is the WHERE key. If no row has this dbId, the update changes nothing and raises no
        // error.
        statement.bindLong(18, entity.dbId)
      }
    }
  }

  /**
   * The flags (false, true) ask for a writable connection and a transaction, and the caller
   * suspends rather than blocks. A bean with dbId 0 is written with a NULL key, as described at
   * createQuery. The method returns Unit, so the row id of the insert is not reported.
   */
  public override suspend fun insert(record: EventRecordBean): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfEventRecordBean.insert(_connection, record)
  }

  /**
   * All beans are written inside one transaction. If any insert throws, the exception propagates
   * and the transaction is not committed, so none of the list is kept. An empty list commits
   * nothing. Beans are inserted in list order, so when two share a unique key the later one
   * replaces the earlier through OR REPLACE.
   */
  public override suspend fun insertAll(records: List<EventRecordBean>): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfEventRecordBean.insert(_connection, records)
  }

  /**
   * Row identity is dbId alone, so a bean read earlier and since changed in other fields still
   * deletes its row. The row count that handle returns is discarded.
   */
  public override suspend fun delete(record: EventRecordBean): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfEventRecordBean.handle(_connection, record)
  }

  /**
   * Overwrites every column of the row with the bean's dbId. The changed-row count from handle is
   * discarded, so a caller cannot tell when no row matched.
   */
  public override suspend fun update(record: EventRecordBean): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfEventRecordBean.handle(_connection, record)
  }

  /**
   * Looks up by id, not dbId, on a read-only connection with no transaction (true, false). Only
   * the first row that step yields is used. If several rows share an id, which one comes back is
   * not fixed, because the query has no ORDER BY. No match returns null.
   */
  public override suspend fun queryById(id: String): EventRecordBean? {
    val _sql: String = "SELECT * FROM event_record WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder is at position 1. A null id cannot reach here because the
        // parameter type is non-null String.
        _stmt.bindText(_argIndex, id)
        // Column positions are resolved by name once, before any row is read. A missing column
        // throws here instead of silently reading the wrong column.
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
        val _columnIndexOfTemp: Int = getColumnIndexOrThrow(_stmt, "temp")
        val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfRemarks: Int = getColumnIndexOrThrow(_stmt, "remarks")
        val _columnIndexOfIsMultiDevice: Int = getColumnIndexOrThrow(_stmt, "isMultiDevice")
        val _columnIndexOfMemberStatus: Int = getColumnIndexOrThrow(_stmt, "memberStatus")
        val _columnIndexOfMemberSymptom: Int = getColumnIndexOrThrow(_stmt, "memberSymptom")
        val _columnIndexOfMemberAppetite: Int = getColumnIndexOrThrow(_stmt, "memberAppetite")
        val _columnIndexOfMemberCollingDeal: Int = getColumnIndexOrThrow(_stmt, "memberCollingDeal")
        val _columnIndexOfEx1: Int = getColumnIndexOrThrow(_stmt, "ex1")
        val _columnIndexOfEx2: Int = getColumnIndexOrThrow(_stmt, "ex2")
        val _columnIndexOfEx3: Int = getColumnIndexOrThrow(_stmt, "ex3")
        val _result: EventRecordBean?
        if (_stmt.step()) {
          val _tmpDbId: Long
          // Non-null fields are read with no isNull check. A NULL stored in such a column would
          // read as 0 under SQLite's conversion rules.
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestMemberId: Long
          _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
          val _tmpTemp: Float
          // The stored double is narrowed to Float. Values written by this class come back
          // unchanged, while a more precise double written by other SQL is rounded to the nearest
          // Float.
          _tmpTemp = _stmt.getDouble(_columnIndexOfTemp).toFloat()
          val _tmpRecordTime: Long
          _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
          val _tmpState: Int
          // The value is read as a Long and narrowed with toInt, which keeps the low 32 bits.
          // Values written from an Int by this class always fit and come back intact.
          _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
          val _tmpRemarks: String?
          if (_stmt.isNull(_columnIndexOfRemarks)) {
            _tmpRemarks = null
          } else {
            _tmpRemarks = _stmt.getText(_columnIndexOfRemarks)
          }
          val _tmpIsMultiDevice: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMultiDevice).toInt()
          // Any nonzero stored value counts as true, so 1 and 2 both give true; only 0 gives
          // false.
          _tmpIsMultiDevice = _tmp != 0
          val _tmpMemberStatus: Int
          _tmpMemberStatus = _stmt.getLong(_columnIndexOfMemberStatus).toInt()
          val _tmpMemberSymptom: String?
          if (_stmt.isNull(_columnIndexOfMemberSymptom)) {
            _tmpMemberSymptom = null
          } else {
            _tmpMemberSymptom = _stmt.getText(_columnIndexOfMemberSymptom)
          }
          val _tmpMemberAppetite: String?
          if (_stmt.isNull(_columnIndexOfMemberAppetite)) {
            _tmpMemberAppetite = null
          } else {
            _tmpMemberAppetite = _stmt.getText(_columnIndexOfMemberAppetite)
          }
          val _tmpMemberCollingDeal: String?
          if (_stmt.isNull(_columnIndexOfMemberCollingDeal)) {
            _tmpMemberCollingDeal = null
          } else {
            _tmpMemberCollingDeal = _stmt.getText(_columnIndexOfMemberCollingDeal)
          }
          val _tmpEx1: String?
          if (_stmt.isNull(_columnIndexOfEx1)) {
            _tmpEx1 = null
          } else {
            _tmpEx1 = _stmt.getText(_columnIndexOfEx1)
          }
          val _tmpEx2: String?
          if (_stmt.isNull(_columnIndexOfEx2)) {
            _tmpEx2 = null
          } else {
            _tmpEx2 = _stmt.getText(_columnIndexOfEx2)
          }
          val _tmpEx3: String?
          if (_stmt.isNull(_columnIndexOfEx3)) {
            _tmpEx3 = null
          } else {
            _tmpEx3 = _stmt.getText(_columnIndexOfEx3)
          }
          // The arguments follow the EventRecordBean constructor order, which must match the
          // column order used by both bind methods.
          _result =
              EventRecordBean(_tmpDbId,_tmpId,_tmpUserId,_tmpEventId,_tmpTestMemberId,_tmpTemp,_tmpRecordTime,_tmpState,_tmpRemarks,_tmpIsMultiDevice,_tmpMemberStatus,_tmpMemberSymptom,_tmpMemberAppetite,_tmpMemberCollingDeal,_tmpEx1,_tmpEx2,_tmpEx3)
        } else {
          _result = null
        }
        // This returns from the lambda only, so the finally block still closes the statement
        // afterwards.
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Not a suspend function; it only builds the Flow. createFlow runs the query when the Flow is
   * collected and again each time a write to event_record is observed, emitting a fresh list every
   * time. The table name array is what links reruns to changes, so writes to other tables trigger
   * none. The false flag means no transaction wraps each run.
   */
  public override fun queryAllFlow(): Flow<List<EventRecordBean>> {
    val _sql: String = "SELECT * FROM event_record"
    return createFlow(__db, false, arrayOf("event_record")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
        val _columnIndexOfTemp: Int = getColumnIndexOrThrow(_stmt, "temp")
        val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfRemarks: Int = getColumnIndexOrThrow(_stmt, "remarks")
        val _columnIndexOfIsMultiDevice: Int = getColumnIndexOrThrow(_stmt, "isMultiDevice")
        val _columnIndexOfMemberStatus: Int = getColumnIndexOrThrow(_stmt, "memberStatus")
        val _columnIndexOfMemberSymptom: Int = getColumnIndexOrThrow(_stmt, "memberSymptom")
        val _columnIndexOfMemberAppetite: Int = getColumnIndexOrThrow(_stmt, "memberAppetite")
        val _columnIndexOfMemberCollingDeal: Int = getColumnIndexOrThrow(_stmt, "memberCollingDeal")
        val _columnIndexOfEx1: Int = getColumnIndexOrThrow(_stmt, "ex1")
        val _columnIndexOfEx2: Int = getColumnIndexOrThrow(_stmt, "ex2")
        val _columnIndexOfEx3: Int = getColumnIndexOrThrow(_stmt, "ex3")
        // The list starts empty, so an empty table emits an empty list rather than nothing or
        // null.
        val _result: MutableList<EventRecordBean> = mutableListOf()
        // Each row becomes one bean. The order is whatever SQLite returns, since the query has no
        // ORDER BY.
        while (_stmt.step()) {
          val _item: EventRecordBean
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestMemberId: Long
          _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
          val _tmpTemp: Float
          _tmpTemp = _stmt.getDouble(_columnIndexOfTemp).toFloat()
          val _tmpRecordTime: Long
          _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
          val _tmpState: Int
          _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
          val _tmpRemarks: String?
          if (_stmt.isNull(_columnIndexOfRemarks)) {
            _tmpRemarks = null
          } else {
            _tmpRemarks = _stmt.getText(_columnIndexOfRemarks)
          }
          val _tmpIsMultiDevice: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMultiDevice).toInt()
          _tmpIsMultiDevice = _tmp != 0
          val _tmpMemberStatus: Int
          _tmpMemberStatus = _stmt.getLong(_columnIndexOfMemberStatus).toInt()
          val _tmpMemberSymptom: String?
          if (_stmt.isNull(_columnIndexOfMemberSymptom)) {
            _tmpMemberSymptom = null
          } else {
            _tmpMemberSymptom = _stmt.getText(_columnIndexOfMemberSymptom)
          }
          val _tmpMemberAppetite: String?
          if (_stmt.isNull(_columnIndexOfMemberAppetite)) {
            _tmpMemberAppetite = null
          } else {
            _tmpMemberAppetite = _stmt.getText(_columnIndexOfMemberAppetite)
          }
          val _tmpMemberCollingDeal: String?
          if (_stmt.isNull(_columnIndexOfMemberCollingDeal)) {
            _tmpMemberCollingDeal = null
          } else {
            _tmpMemberCollingDeal = _stmt.getText(_columnIndexOfMemberCollingDeal)
          }
          val _tmpEx1: String?
          if (_stmt.isNull(_columnIndexOfEx1)) {
            _tmpEx1 = null
          } else {
            _tmpEx1 = _stmt.getText(_columnIndexOfEx1)
          }
          val _tmpEx2: String?
          if (_stmt.isNull(_columnIndexOfEx2)) {
            _tmpEx2 = null
          } else {
            _tmpEx2 = _stmt.getText(_columnIndexOfEx2)
          }
          val _tmpEx3: String?
          if (_stmt.isNull(_columnIndexOfEx3)) {
            _tmpEx3 = null
          } else {
            _tmpEx3 = _stmt.getText(_columnIndexOfEx3)
          }
          _item =
              EventRecordBean(_tmpDbId,_tmpId,_tmpUserId,_tmpEventId,_tmpTestMemberId,_tmpTemp,_tmpRecordTime,_tmpState,_tmpRemarks,_tmpIsMultiDevice,_tmpMemberStatus,_tmpMemberSymptom,_tmpMemberAppetite,_tmpMemberCollingDeal,_tmpEx1,_tmpEx2,_tmpEx3)
          _result.add(_item)
        }
        // The last expression of the block is the list that the Flow emits for this run.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot counterpart of queryAllFlow. It reads the whole table once on a read-only connection
   * and returns a snapshot that later writes do not change.
   */
  public override suspend fun queryAll(): List<EventRecordBean> {
    val _sql: String = "SELECT * FROM event_record"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are resolved once per call, outside the row loop, so each row costs only the
        // reads.
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
        val _columnIndexOfTemp: Int = getColumnIndexOrThrow(_stmt, "temp")
        val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfRemarks: Int = getColumnIndexOrThrow(_stmt, "remarks")
        val _columnIndexOfIsMultiDevice: Int = getColumnIndexOrThrow(_stmt, "isMultiDevice")
        val _columnIndexOfMemberStatus: Int = getColumnIndexOrThrow(_stmt, "memberStatus")
        val _columnIndexOfMemberSymptom: Int = getColumnIndexOrThrow(_stmt, "memberSymptom")
        val _columnIndexOfMemberAppetite: Int = getColumnIndexOrThrow(_stmt, "memberAppetite")
        val _columnIndexOfMemberCollingDeal: Int = getColumnIndexOrThrow(_stmt, "memberCollingDeal")
        val _columnIndexOfEx1: Int = getColumnIndexOrThrow(_stmt, "ex1")
        val _columnIndexOfEx2: Int = getColumnIndexOrThrow(_stmt, "ex2")
        val _columnIndexOfEx3: Int = getColumnIndexOrThrow(_stmt, "ex3")
        // The list starts empty, so an empty table returns an empty list.
        val _result: MutableList<EventRecordBean> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventRecordBean
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestMemberId: Long
          _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
          val _tmpTemp: Float
          _tmpTemp = _stmt.getDouble(_columnIndexOfTemp).toFloat()
          val _tmpRecordTime: Long
          _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
          val _tmpState: Int
          _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
          val _tmpRemarks: String?
          if (_stmt.isNull(_columnIndexOfRemarks)) {
            _tmpRemarks = null
          } else {
            _tmpRemarks = _stmt.getText(_columnIndexOfRemarks)
          }
          val _tmpIsMultiDevice: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMultiDevice).toInt()
          _tmpIsMultiDevice = _tmp != 0
          val _tmpMemberStatus: Int
          _tmpMemberStatus = _stmt.getLong(_columnIndexOfMemberStatus).toInt()
          val _tmpMemberSymptom: String?
          if (_stmt.isNull(_columnIndexOfMemberSymptom)) {
            _tmpMemberSymptom = null
          } else {
            _tmpMemberSymptom = _stmt.getText(_columnIndexOfMemberSymptom)
          }
          val _tmpMemberAppetite: String?
          if (_stmt.isNull(_columnIndexOfMemberAppetite)) {
            _tmpMemberAppetite = null
          } else {
            _tmpMemberAppetite = _stmt.getText(_columnIndexOfMemberAppetite)
          }
          val _tmpMemberCollingDeal: String?
          if (_stmt.isNull(_columnIndexOfMemberCollingDeal)) {
            _tmpMemberCollingDeal = null
          } else {
            _tmpMemberCollingDeal = _stmt.getText(_columnIndexOfMemberCollingDeal)
          }
          val _tmpEx1: String?
          if (_stmt.isNull(_columnIndexOfEx1)) {
            _tmpEx1 = null
          } else {
            _tmpEx1 = _stmt.getText(_columnIndexOfEx1)
          }
          val _tmpEx2: String?
          if (_stmt.isNull(_columnIndexOfEx2)) {
            _tmpEx2 = null
          } else {
            _tmpEx2 = _stmt.getText(_columnIndexOfEx2)
          }
          val _tmpEx3: String?
          if (_stmt.isNull(_columnIndexOfEx3)) {
            _tmpEx3 = null
          } else {
            _tmpEx3 = _stmt.getText(_columnIndexOfEx3)
          }
          _item =
              EventRecordBean(_tmpDbId,_tmpId,_tmpUserId,_tmpEventId,_tmpTestMemberId,_tmpTemp,_tmpRecordTime,_tmpState,_tmpRemarks,_tmpIsMultiDevice,_tmpMemberStatus,_tmpMemberSymptom,_tmpMemberAppetite,_tmpMemberCollingDeal,_tmpEx1,_tmpEx2,_tmpEx3)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row whose userId equals the argument, in no fixed order. Rows with a NULL userId
   * never match, because = against NULL is never true. No match gives an empty list.
   */
  public override suspend fun queryByUserId(userId: String): List<EventRecordBean> {
    val _sql: String = "SELECT * FROM event_record WHERE userId = ?"
    // Like the other readers, this runs on a read-only connection without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder at position 1 takes the userId.
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
        val _columnIndexOfTemp: Int = getColumnIndexOrThrow(_stmt, "temp")
        val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfRemarks: Int = getColumnIndexOrThrow(_stmt, "remarks")
        val _columnIndexOfIsMultiDevice: Int = getColumnIndexOrThrow(_stmt, "isMultiDevice")
        val _columnIndexOfMemberStatus: Int = getColumnIndexOrThrow(_stmt, "memberStatus")
        val _columnIndexOfMemberSymptom: Int = getColumnIndexOrThrow(_stmt, "memberSymptom")
        val _columnIndexOfMemberAppetite: Int = getColumnIndexOrThrow(_stmt, "memberAppetite")
        val _columnIndexOfMemberCollingDeal: Int = getColumnIndexOrThrow(_stmt, "memberCollingDeal")
        val _columnIndexOfEx1: Int = getColumnIndexOrThrow(_stmt, "ex1")
        val _columnIndexOfEx2: Int = getColumnIndexOrThrow(_stmt, "ex2")
        val _columnIndexOfEx3: Int = getColumnIndexOrThrow(_stmt, "ex3")
        val _result: MutableList<EventRecordBean> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventRecordBean
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestMemberId: Long
          _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
          val _tmpTemp: Float
          _tmpTemp = _stmt.getDouble(_columnIndexOfTemp).toFloat()
          val _tmpRecordTime: Long
          _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
          val _tmpState: Int
          _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
          val _tmpRemarks: String?
          if (_stmt.isNull(_columnIndexOfRemarks)) {
            _tmpRemarks = null
          } else {
            _tmpRemarks = _stmt.getText(_columnIndexOfRemarks)
          }
          val _tmpIsMultiDevice: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMultiDevice).toInt()
          _tmpIsMultiDevice = _tmp != 0
          val _tmpMemberStatus: Int
          _tmpMemberStatus = _stmt.getLong(_columnIndexOfMemberStatus).toInt()
          val _tmpMemberSymptom: String?
          if (_stmt.isNull(_columnIndexOfMemberSymptom)) {
            _tmpMemberSymptom = null
          } else {
            _tmpMemberSymptom = _stmt.getText(_columnIndexOfMemberSymptom)
          }
          val _tmpMemberAppetite: String?
          if (_stmt.isNull(_columnIndexOfMemberAppetite)) {
            _tmpMemberAppetite = null
          } else {
            _tmpMemberAppetite = _stmt.getText(_columnIndexOfMemberAppetite)
          }
          val _tmpMemberCollingDeal: String?
          if (_stmt.isNull(_columnIndexOfMemberCollingDeal)) {
            _tmpMemberCollingDeal = null
          } else {
            _tmpMemberCollingDeal = _stmt.getText(_columnIndexOfMemberCollingDeal)
          }
          val _tmpEx1: String?
          if (_stmt.isNull(_columnIndexOfEx1)) {
            _tmpEx1 = null
          } else {
            _tmpEx1 = _stmt.getText(_columnIndexOfEx1)
          }
          val _tmpEx2: String?
          if (_stmt.isNull(_columnIndexOfEx2)) {
            _tmpEx2 = null
          } else {
            _tmpEx2 = _stmt.getText(_columnIndexOfEx2)
          }
          val _tmpEx3: String?
          if (_stmt.isNull(_columnIndexOfEx3)) {
            _tmpEx3 = null
          } else {
            _tmpEx3 = _stmt.getText(_columnIndexOfEx3)
          }
          _item =
              EventRecordBean(_tmpDbId,_tmpId,_tmpUserId,_tmpEventId,_tmpTestMemberId,_tmpTemp,_tmpRecordTime,_tmpState,_tmpRemarks,_tmpIsMultiDevice,_tmpMemberStatus,_tmpMemberSymptom,_tmpMemberAppetite,_tmpMemberCollingDeal,_tmpEx1,_tmpEx2,_tmpEx3)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters on userId and testMemberId, keeps rows whose recordTime lies in an inclusive window,
   * and sorts them ascending by recordTime. For example, with startTime 1000 and endTime 2000,
   * rows at 1000, 1500 and 2000 come back in that order, while a row at 2001 does not. If
   * startTime is greater than endTime, no row meets both bounds and the list is empty.
   */
  public override suspend fun queryRangeDataByUserId(
    userId: String,
    memberId: String,
    startTime: Long,
    endTime: Long,
  ): List<EventRecordBean> {
    // trimMargin strips the leading whitespace and the | from each line. The line breaks and
    // indentation that remain do not change the meaning of the SQL.
    val _sql: String =
        """
        |
        |            SELECT * FROM event_record 
        |            WHERE userId = ?
        |                AND testMemberId = ?
        |                AND recordTime >= ? 
        |                AND recordTime <= ? 
        |                ORDER BY recordTime ASC
        |            
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The placeholders are positional: userId is 1, memberId is 2, startTime is 3 and endTime
        // is 4. Reordering the conditions in the WHERE clause requires reordering these binds to
        // match.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, memberId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, startTime)
        _argIndex = 4
        _stmt.bindLong(_argIndex, endTime)
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
        val _columnIndexOfTemp: Int = getColumnIndexOrThrow(_stmt, "temp")
        val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfRemarks: Int = getColumnIndexOrThrow(_stmt, "remarks")
        val _columnIndexOfIsMultiDevice: Int = getColumnIndexOrThrow(_stmt, "isMultiDevice")
        val _columnIndexOfMemberStatus: Int = getColumnIndexOrThrow(_stmt, "memberStatus")
        val _columnIndexOfMemberSymptom: Int = getColumnIndexOrThrow(_stmt, "memberSymptom")
        val _columnIndexOfMemberAppetite: Int = getColumnIndexOrThrow(_stmt, "memberAppetite")
        val _columnIndexOfMemberCollingDeal: Int = getColumnIndexOrThrow(_stmt, "memberCollingDeal")
        val _columnIndexOfEx1: Int = getColumnIndexOrThrow(_stmt, "ex1")
        val _columnIndexOfEx2: Int = getColumnIndexOrThrow(_stmt, "ex2")
        val _columnIndexOfEx3: Int = getColumnIndexOrThrow(_stmt, "ex3")
        val _result: MutableList<EventRecordBean> = mutableListOf()
        // Rows already arrive sorted by recordTime and are appended in that order. Rows that share
        // a recordTime come in no fixed order relative to each other.
        while (_stmt.step()) {
          val _item: EventRecordBean
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestMemberId: Long
          _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
          val _tmpTemp: Float
          _tmpTemp = _stmt.getDouble(_columnIndexOfTemp).toFloat()
          val _tmpRecordTime: Long
          _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
          val _tmpState: Int
          _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
          val _tmpRemarks: String?
          if (_stmt.isNull(_columnIndexOfRemarks)) {
            _tmpRemarks = null
          } else {
            _tmpRemarks = _stmt.getText(_columnIndexOfRemarks)
          }
          val _tmpIsMultiDevice: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMultiDevice).toInt()
          _tmpIsMultiDevice = _tmp != 0
          val _tmpMemberStatus: Int
          _tmpMemberStatus = _stmt.getLong(_columnIndexOfMemberStatus).toInt()
          val _tmpMemberSymptom: String?
          if (_stmt.isNull(_columnIndexOfMemberSymptom)) {
            _tmpMemberSymptom = null
          } else {
            _tmpMemberSymptom = _stmt.getText(_columnIndexOfMemberSymptom)
          }
          val _tmpMemberAppetite: String?
          if (_stmt.isNull(_columnIndexOfMemberAppetite)) {
            _tmpMemberAppetite = null
          } else {
            _tmpMemberAppetite = _stmt.getText(_columnIndexOfMemberAppetite)
          }
          val _tmpMemberCollingDeal: String?
          if (_stmt.isNull(_columnIndexOfMemberCollingDeal)) {
            _tmpMemberCollingDeal = null
          } else {
            _tmpMemberCollingDeal = _stmt.getText(_columnIndexOfMemberCollingDeal)
          }
          val _tmpEx1: String?
          if (_stmt.isNull(_columnIndexOfEx1)) {
            _tmpEx1 = null
          } else {
            _tmpEx1 = _stmt.getText(_columnIndexOfEx1)
          }
          val _tmpEx2: String?
          if (_stmt.isNull(_columnIndexOfEx2)) {
            _tmpEx2 = null
          } else {
            _tmpEx2 = _stmt.getText(_columnIndexOfEx2)
          }
          val _tmpEx3: String?
          if (_stmt.isNull(_columnIndexOfEx3)) {
            _tmpEx3 = null
          } else {
            _tmpEx3 = _stmt.getText(_columnIndexOfEx3)
          }
          _item =
              EventRecordBean(_tmpDbId,_tmpId,_tmpUserId,_tmpEventId,_tmpTestMemberId,_tmpTemp,_tmpRecordTime,_tmpState,_tmpRemarks,_tmpIsMultiDevice,_tmpMemberStatus,_tmpMemberSymptom,_tmpMemberAppetite,_tmpMemberCollingDeal,_tmpEx1,_tmpEx2,_tmpEx3)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Exact match on state. The Int is widened to Long for binding, so every Int value is matched
   * without loss.
   */
  public override suspend fun queryByState(state: Int): List<EventRecordBean> {
    val _sql: String = "SELECT * FROM event_record WHERE state = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder at position 1 takes the widened state value.
        _stmt.bindLong(_argIndex, state.toLong())
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
        val _columnIndexOfTemp: Int = getColumnIndexOrThrow(_stmt, "temp")
        val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfRemarks: Int = getColumnIndexOrThrow(_stmt, "remarks")
        val _columnIndexOfIsMultiDevice: Int = getColumnIndexOrThrow(_stmt, "isMultiDevice")
        val _columnIndexOfMemberStatus: Int = getColumnIndexOrThrow(_stmt, "memberStatus")
        val _columnIndexOfMemberSymptom: Int = getColumnIndexOrThrow(_stmt, "memberSymptom")
        val _columnIndexOfMemberAppetite: Int = getColumnIndexOrThrow(_stmt, "memberAppetite")
        val _columnIndexOfMemberCollingDeal: Int = getColumnIndexOrThrow(_stmt, "memberCollingDeal")
        val _columnIndexOfEx1: Int = getColumnIndexOrThrow(_stmt, "ex1")
        val _columnIndexOfEx2: Int = getColumnIndexOrThrow(_stmt, "ex2")
        val _columnIndexOfEx3: Int = getColumnIndexOrThrow(_stmt, "ex3")
        val _result: MutableList<EventRecordBean> = mutableListOf()
        // Each matching row becomes one bean, in no fixed order.
        while (_stmt.step()) {
          val _item: EventRecordBean
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestMemberId: Long
          _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
          val _tmpTemp: Float
          _tmpTemp = _stmt.getDouble(_columnIndexOfTemp).toFloat()
          val _tmpRecordTime: Long
          _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
          val _tmpState: Int
          _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
          val _tmpRemarks: String?
          if (_stmt.isNull(_columnIndexOfRemarks)) {
            _tmpRemarks = null
          } else {
            _tmpRemarks = _stmt.getText(_columnIndexOfRemarks)
          }
          val _tmpIsMultiDevice: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMultiDevice).toInt()
          _tmpIsMultiDevice = _tmp != 0
          val _tmpMemberStatus: Int
          _tmpMemberStatus = _stmt.getLong(_columnIndexOfMemberStatus).toInt()
          val _tmpMemberSymptom: String?
          if (_stmt.isNull(_columnIndexOfMemberSymptom)) {
            _tmpMemberSymptom = null
          } else {
            _tmpMemberSymptom = _stmt.getText(_columnIndexOfMemberSymptom)
          }
          val _tmpMemberAppetite: String?
          if (_stmt.isNull(_columnIndexOfMemberAppetite)) {
            _tmpMemberAppetite = null
          } else {
            _tmpMemberAppetite = _stmt.getText(_columnIndexOfMemberAppetite)
          }
          val _tmpMemberCollingDeal: String?
          if (_stmt.isNull(_columnIndexOfMemberCollingDeal)) {
            _tmpMemberCollingDeal = null
          } else {
            _tmpMemberCollingDeal = _stmt.getText(_columnIndexOfMemberCollingDeal)
          }
          val _tmpEx1: String?
          if (_stmt.isNull(_columnIndexOfEx1)) {
            _tmpEx1 = null
          } else {
            _tmpEx1 = _stmt.getText(_columnIndexOfEx1)
          }
          val _tmpEx2: String?
          if (_stmt.isNull(_columnIndexOfEx2)) {
            _tmpEx2 = null
          } else {
            _tmpEx2 = _stmt.getText(_columnIndexOfEx2)
          }
          val _tmpEx3: String?
          if (_stmt.isNull(_columnIndexOfEx3)) {
            _tmpEx3 = null
          } else {
            _tmpEx3 = _stmt.getText(_columnIndexOfEx3)
          }
          _item =
              EventRecordBean(_tmpDbId,_tmpId,_tmpUserId,_tmpEventId,_tmpTestMemberId,_tmpTemp,_tmpRecordTime,_tmpState,_tmpRemarks,_tmpIsMultiDevice,_tmpMemberStatus,_tmpMemberSymptom,_tmpMemberAppetite,_tmpMemberCollingDeal,_tmpEx1,_tmpEx2,_tmpEx3)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * BETWEEN is inclusive at both ends, like the >= and <= pair in queryRangeDataByUserId. Unlike
   * that query, this one does not filter by user or member and has no ORDER BY. Here the bounds
   * arrive as Strings and are bound as text.
   */
  public override suspend fun queryByTimeRange(startTime: String, endTime: String):
      List<EventRecordBean> {
    val _sql: String = "SELECT * FROM event_record WHERE recordTime BETWEEN ? AND ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Positions 1 and 2 are the low and high bounds of BETWEEN. Passing them swapped, with low
        // above high, yields an empty list.
        _stmt.bindText(_argIndex, startTime)
        _argIndex = 2
        _stmt.bindText(_argIndex, endTime)
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
        val _columnIndexOfTemp: Int = getColumnIndexOrThrow(_stmt, "temp")
        val _columnIndexOfRecordTime: Int = getColumnIndexOrThrow(_stmt, "recordTime")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfRemarks: Int = getColumnIndexOrThrow(_stmt, "remarks")
        val _columnIndexOfIsMultiDevice: Int = getColumnIndexOrThrow(_stmt, "isMultiDevice")
        val _columnIndexOfMemberStatus: Int = getColumnIndexOrThrow(_stmt, "memberStatus")
        val _columnIndexOfMemberSymptom: Int = getColumnIndexOrThrow(_stmt, "memberSymptom")
        val _columnIndexOfMemberAppetite: Int = getColumnIndexOrThrow(_stmt, "memberAppetite")
        val _columnIndexOfMemberCollingDeal: Int = getColumnIndexOrThrow(_stmt, "memberCollingDeal")
        val _columnIndexOfEx1: Int = getColumnIndexOrThrow(_stmt, "ex1")
        val _columnIndexOfEx2: Int = getColumnIndexOrThrow(_stmt, "ex2")
        val _columnIndexOfEx3: Int = getColumnIndexOrThrow(_stmt, "ex3")
        val _result: MutableList<EventRecordBean> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventRecordBean
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpTestMemberId: Long
          _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
          val _tmpTemp: Float
          _tmpTemp = _stmt.getDouble(_columnIndexOfTemp).toFloat()
          val _tmpRecordTime: Long
          _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime)
          val _tmpState: Int
          _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
          val _tmpRemarks: String?
          if (_stmt.isNull(_columnIndexOfRemarks)) {
            _tmpRemarks = null
          } else {
            _tmpRemarks = _stmt.getText(_columnIndexOfRemarks)
          }
          val _tmpIsMultiDevice: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMultiDevice).toInt()
          _tmpIsMultiDevice = _tmp != 0
          val _tmpMemberStatus: Int
          _tmpMemberStatus = _stmt.getLong(_columnIndexOfMemberStatus).toInt()
          val _tmpMemberSymptom: String?
          if (_stmt.isNull(_columnIndexOfMemberSymptom)) {
            _tmpMemberSymptom = null
          } else {
            _tmpMemberSymptom = _stmt.getText(_columnIndexOfMemberSymptom)
          }
          val _tmpMemberAppetite: String?
          if (_stmt.isNull(_columnIndexOfMemberAppetite)) {
            _tmpMemberAppetite = null
          } else {
            _tmpMemberAppetite = _stmt.getText(_columnIndexOfMemberAppetite)
          }
          val _tmpMemberCollingDeal: String?
          if (_stmt.isNull(_columnIndexOfMemberCollingDeal)) {
            _tmpMemberCollingDeal = null
          } else {
            _tmpMemberCollingDeal = _stmt.getText(_columnIndexOfMemberCollingDeal)
          }
          val _tmpEx1: String?
          if (_stmt.isNull(_columnIndexOfEx1)) {
            _tmpEx1 = null
          } else {
            _tmpEx1 = _stmt.getText(_columnIndexOfEx1)
          }
          val _tmpEx2: String?
          if (_stmt.isNull(_columnIndexOfEx2)) {
            _tmpEx2 = null
          } else {
            _tmpEx2 = _stmt.getText(_columnIndexOfEx2)
          }
          val _tmpEx3: String?
          if (_stmt.isNull(_columnIndexOfEx3)) {
            _tmpEx3 = null
          } else {
            _tmpEx3 = _stmt.getText(_columnIndexOfEx3)
          }
          _item =
              EventRecordBean(_tmpDbId,_tmpId,_tmpUserId,_tmpEventId,_tmpTestMemberId,_tmpTemp,_tmpRecordTime,_tmpState,_tmpRemarks,_tmpIsMultiDevice,_tmpMemberStatus,_tmpMemberSymptom,_tmpMemberAppetite,_tmpMemberCollingDeal,_tmpEx1,_tmpEx2,_tmpEx3)
          _result.add(_item)
        }
        // The list holds every row within the bounds, or is empty when none match.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row whose id matches, not just one. It runs on a writable connection inside a
   * transaction, and nothing is returned, so the caller cannot tell whether any row existed.
   */
  public override suspend fun deleteById(id: String) {
    val _sql: String = "DELETE FROM event_record WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // One step executes the DELETE; it yields no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only recordTime, on every row with this id, and returns how many rows changed. The
   * result is 0 when no id matches, or 2 if two rows share the id.
   */
  public override suspend fun updateRecordTimeById(id: String, recordTime: Long): Int {
    val _sql: String = "UPDATE event_record SET recordTime = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, recordTime)
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        _stmt.step()
        // Reads the change count of the statement just run on this same connection. It must come
        // after step and before any other write on that connection, or it would report that other
        // statement instead. The value is what the block, and so the method, returns.
        getTotalChangedRows(_connection)
      } finally {
        // Closing happens after the count has been read, which is safe because the count belongs
        // to the connection, not to the statement.
        _stmt.close()
      }
    }
  }

  /**
   * Reports the type converter classes this DAO needs. The list is empty because every bean field
   * maps directly to an SQLite value, as the binds and reads above show.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
