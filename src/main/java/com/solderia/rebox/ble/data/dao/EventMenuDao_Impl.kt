/*
 * Stores EventMenuBean rows in the event_menu table through Room, moving each of the eleven
 * columns to and from the matching entity field. Writes go through three statement adapters held
 * as fields: insert-or-replace, delete by dbId, and a full-row update by dbId. Each write runs on
 * a writable connection inside a transaction. Reads prepare a SELECT, bind arguments in
 * placeholder order, find columns by name, then step through the rows, building one entity per
 * row, and close the statement in a finally block. One read is also offered as a Flow that runs
 * again when event_menu changes. Booleans are stored as 1 or 0, and isVaild also keeps NULL as a
 * third state.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.solderia.rebox.ble.data.model.EventMenuBean
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements EventMenuDao on top of the given RoomDatabase. The three adapters below are built
 * once per instance and reused by every write call. Read methods build their SQL per call and
 * share no state besides __db.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class EventMenuDao_Impl(
  private val __db: RoomDatabase,
) : EventMenuDao {
  /**
   * Turns one EventMenuBean into a bound INSERT statement. insert and insertAll both use it, so a
   * change to the column list here affects single and batch inserts alike.
   */
  private val __insertAdapterOfEventMenuBean: EntityInsertAdapter<EventMenuBean> =
      object : EntityInsertAdapter<EventMenuBean>() {
        // OR REPLACE means that when the new values clash with a uniqueness constraint on the
        // table, SQLite removes the clashing row and writes this one instead of failing, so
        // re-inserting an entity overwrites rather than throws.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `event_menu` (`dbId`,`id`,`name`,`resId`,`stateId`,`isEdit`,`type`,`ex1`,`ex2`,`userId`,`isVaild`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: EventMenuBean) {
          // These bind positions follow the column order in createQuery, starting at 1. Adding or
          // reordering a column means changing both together. A dbId of 0 (unset) goes in as NULL,
          // so SQLite assigns the row a new id.
          if (entity.dbId == 0L) statement.bindNull(1) else statement.bindLong(1, entity.dbId)
          // Nullable text fields are checked one at a time. A null field becomes SQL NULL rather
          // than a text value, and the read side turns NULL back into null, so null survives a
          // round trip.
          val _tmpId: String? = entity.id
          if (_tmpId == null) {
            statement.bindNull(2)
          } else {
            statement.bindText(2, _tmpId)
          }
          val _tmpName: String? = entity.name
          if (_tmpName == null) {
            statement.bindNull(3)
          } else {
            statement.bindText(3, _tmpName)
          }
          // The Int fields widen to Long without loss, because the statement only binds 64-bit
          // integers.
          statement.bindLong(4, entity.resId.toLong())
          statement.bindLong(5, entity.stateId.toLong())
          // isEdit is non-null, so it is always stored as 1 or 0. queryByEditState relies on this
          // exact encoding when it filters.
          val _tmp: Int = if (entity.isEdit) 1 else 0
          statement.bindLong(6, _tmp.toLong())
          statement.bindLong(7, entity.type.toLong())
          val _tmpEx1: String? = entity.ex1
          if (_tmpEx1 == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpEx1)
          }
          val _tmpEx2: String? = entity.ex2
          if (_tmpEx2 == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpEx2)
          }
          val _tmpUserId: String? = entity.userId
          if (_tmpUserId == null) {
            statement.bindNull(10)
          } else {
            statement.bindText(10, _tmpUserId)
          }
          // isVaild has three states. true becomes 1, false becomes 0, and null becomes NULL, so a
          // missing value can be told apart from false when it is read back.
          val _tmpIsVaild: Boolean? = entity.isVaild
          val _tmp_1: Int? = _tmpIsVaild?.let { if (it) 1 else 0 }
          if (_tmp_1 == null) {
            statement.bindNull(11)
          } else {
            statement.bindLong(11, _tmp_1.toLong())
          }
        }
      }

  /**
   * Deletes match on dbId alone. Every other field of the passed entity is ignored, so an entity
   * only needs the right dbId to remove its row.
   */
  private val __deleteAdapterOfEventMenuBean: EntityDeleteOrUpdateAdapter<EventMenuBean> =
      object : EntityDeleteOrUpdateAdapter<EventMenuBean>() {
        protected override fun createQuery(): String = "DELETE FROM `event_menu` WHERE `dbId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: EventMenuBean) {
          // The raw dbId is bound here, with no NULL case as in the insert adapter. An entity
          // holding a dbId that no row has deletes nothing, and SQLite reports no error for that.
          statement.bindLong(1, entity.dbId)
        }
      }

  /**
   * Rewrites every column of the row whose dbId matches the entity. Unlike insert, it never
   * creates a row. An entity with no matching row changes nothing.
   */
  private val __updateAdapterOfEventMenuBean: EntityDeleteOrUpdateAdapter<EventMenuBean> =
      object : EntityDeleteOrUpdateAdapter<EventMenuBean>() {
        // OR ABORT makes a constraint violation stop this statement and undo its changes, and the
        // error surfaces to the caller instead of being resolved by replacing a row.
        protected override fun createQuery(): String = "UPDATE OR ABORT `event_menu` SET `dbId` = ?,`id` = ?,`name` = ?,`resId` = ?,`stateId` = ?,`isEdit` = ?,`type` = ?,`ex1` = ?,`ex2` = ?,`userId` = ?,`isVaild` = ? WHERE `dbId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: EventMenuBean) {
          // dbId is bound as its raw value, both here in the SET list and at position 12 in the
          // WHERE clause. The entity must therefore carry the dbId of the row it came from, as
          // read back by one of the queries below.
          statement.bindLong(1, entity.dbId)
          val _tmpId: String? = entity.id
          if (_tmpId == null) {
            statement.bindNull(2)
          } else {
            statement.bindText(2, _tmpId)
          }
          val _tmpName: String? = entity.name
          if (_tmpName == null) {
            statement.bindNull(3)
          } else {
            statement.bindText(3, _tmpName)
          }
          statement.bindLong(4, entity.resId.toLong())
          statement.bindLong(5, entity.stateId.toLong())
          val _tmp: Int = if (entity.isEdit) 1 else 0
          statement.bindLong(6, _tmp.toLong())
          statement.bindLong(7, entity.type.toLong())
          val _tmpEx1: String? = entity.ex1
          if (_tmpEx1 == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpEx1)
          }
          val _tmpEx2: String? = entity.ex2
          if (_tmpEx2 == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpEx2)
          }
          val _tmpUserId: String? = entity.userId
          if (_tmpUserId == null) {
            statement.bindNull(10)
          } else {
            statement.bindText(10, _tmpUserId)
          }
          val _tmpIsVaild: Boolean? = entity.isVaild
          val _tmp_1: Int? = _tmpIsVaild?.let { if (it) 1 else 0 }
          if (_tmp_1 == null) {
            statement.bindNull(11)
          } else {
            statement.bindLong(11, _tmp_1.toLong())
          }
          // Position 12 is the WHERE placeholder. Using the same dbId as position 1 keeps the
          // row's key unchanged while all other columns are overwritten.
          statement.bindLong(12, entity.dbId)
        }
      }

  /**
   * The flags passed to performSuspending ask for a writable connection (read-only false) and a
   * transaction (true). The same pair is used by every write method in this class.
   */
  public override suspend fun insert(menu: EventMenuBean): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfEventMenuBean.insert(_connection, menu)
  }

  /**
   * The whole list is written on one connection inside one transaction, so if any row fails, none
   * of the list is kept. An empty list writes nothing.
   */
  public override suspend fun insertAll(menus: List<EventMenuBean>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfEventMenuBean.insert(_connection, menus)
  }

  /**
   * Removes the row whose dbId equals menu.dbId. The adapter ignores the entity's other fields.
   */
  public override suspend fun delete(menu: EventMenuBean): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfEventMenuBean.handle(_connection, menu)
  }

  /**
   * Each entity in the list is deleted by its dbId within a single transaction. Duplicate entries
   * just try to delete a row that is already gone, which matches nothing.
   */
  public override suspend fun deleteList(menus: List<EventMenuBean>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfEventMenuBean.handleMultiple(_connection, menus)
  }

  /**
   * Saves the entity's current field values over the stored row with the same dbId, using the
   * UPDATE OR ABORT adapter.
   */
  public override suspend fun update(menu: EventMenuBean): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfEventMenuBean.handle(_connection, menu)
  }

  /**
   * Same SELECT and row mapping as queryAll, but returned as a cold Flow. Each collector gets the
   * current table contents, then a fresh list after writes that touch event_menu, such as the
   * write methods here.
   */
  public override fun queryAllFlow(): Flow<List<EventMenuBean>> {
    val _sql: String = "SELECT * FROM event_menu"
    // The table-name array tells Room which table to watch. If a query here ever reads another
    // table, that name must be added to the array or changes to it will not trigger a new
    // emission. The false flag runs each query without a transaction.
    return createFlow(__db, false, arrayOf("event_menu")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try block covers argument binding, column lookup and row mapping, so the finally block
      // closes the prepared statement even when one of those steps throws. The same shape is
      // repeated in every query below.
      try {
        // Columns are looked up by name, not by position, because SELECT * returns them in table
        // order. A column missing from the result throws here, before any rows are read.
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfResId: Int = getColumnIndexOrThrow(_stmt, "resId")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "stateId")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "isEdit")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEx1: Int = getColumnIndexOrThrow(_stmt, "ex1")
        val _columnIndexOfEx2: Int = getColumnIndexOrThrow(_stmt, "ex2")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfIsVaild: Int = getColumnIndexOrThrow(_stmt, "isVaild")
        // With no rows, the loop never runs and the caller gets an empty list, never null.
        val _result: MutableList<EventMenuBean> = mutableListOf()
        // step() moves to the next result row and returns false after the last one. Rows come back
        // in whatever order SQLite produces, since the query has no ORDER BY.
        while (_stmt.step()) {
          val _item: EventMenuBean
          val _tmpDbId: Long
          // dbId is read with no NULL check, so a NULL stored there would come back as 0 here.
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpResId: Int
          // Integer columns are read as Long and narrowed with toInt(), which keeps only the low
          // 32 bits. For example, a stored 4294967297 would read back as 1. Values written by this
          // class always fit, since they start out as Int.
          _tmpResId = _stmt.getLong(_columnIndexOfResId).toInt()
          val _tmpStateId: Int
          _tmpStateId = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpIsEdit: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          // Any nonzero value reads as true. For example, a stored 2 gives true here, even though
          // bind only ever writes 0 or 1.
          _tmpIsEdit = _tmp != 0
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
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
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpIsVaild: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsVaild)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsVaild).toInt()
          }
          // A NULL column leaves _tmp_1 null, and ?.let passes that null through to isVaild
          // unchanged. A stored value gives true for nonzero and false for zero.
          _tmpIsVaild = _tmp_1?.let { it != 0 }
          // The constructor arguments are positional and follow the column order of the table.
          // Reordering the EventMenuBean constructor parameters would put values into the wrong
          // fields here and in every other query.
          _item =
              EventMenuBean(_tmpDbId,_tmpId,_tmpName,_tmpResId,_tmpStateId,_tmpIsEdit,_tmpType,_tmpEx1,_tmpEx2,_tmpUserId,_tmpIsVaild)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing the statement releases its native resources. It runs once per query execution,
        // after the result list is built or after an exception.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot version of queryAllFlow. It returns every row once, as a list, and does not react to
   * later changes.
   */
  public override suspend fun queryAll(): List<EventMenuBean> {
    val _sql: String = "SELECT * FROM event_menu"
    // Reads pass read-only true and transaction false, so the query can run on a read connection.
    // The same flags are used by every query method below.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfResId: Int = getColumnIndexOrThrow(_stmt, "resId")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "stateId")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "isEdit")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEx1: Int = getColumnIndexOrThrow(_stmt, "ex1")
        val _columnIndexOfEx2: Int = getColumnIndexOrThrow(_stmt, "ex2")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfIsVaild: Int = getColumnIndexOrThrow(_stmt, "isVaild")
        val _result: MutableList<EventMenuBean> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventMenuBean
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpResId: Int
          _tmpResId = _stmt.getLong(_columnIndexOfResId).toInt()
          val _tmpStateId: Int
          _tmpStateId = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpIsEdit: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          _tmpIsEdit = _tmp != 0
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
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
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpIsVaild: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsVaild)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsVaild).toInt()
          }
          _tmpIsVaild = _tmp_1?.let { it != 0 }
          _item =
              EventMenuBean(_tmpDbId,_tmpId,_tmpName,_tmpResId,_tmpStateId,_tmpIsEdit,_tmpType,_tmpEx1,_tmpEx2,_tmpUserId,_tmpIsVaild)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun queryByUserId(userId: String): List<EventMenuBean> {
    // userId = ? never matches a row whose userId is NULL, because comparing NULL yields NULL
    // rather than true. Only rows with that exact text are returned.
    val _sql: String = "SELECT * FROM event_menu WHERE userId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder is position 1. userId is non-null in the signature, so it is
        // always bound as text.
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfResId: Int = getColumnIndexOrThrow(_stmt, "resId")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "stateId")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "isEdit")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEx1: Int = getColumnIndexOrThrow(_stmt, "ex1")
        val _columnIndexOfEx2: Int = getColumnIndexOrThrow(_stmt, "ex2")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfIsVaild: Int = getColumnIndexOrThrow(_stmt, "isVaild")
        val _result: MutableList<EventMenuBean> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventMenuBean
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpResId: Int
          _tmpResId = _stmt.getLong(_columnIndexOfResId).toInt()
          val _tmpStateId: Int
          _tmpStateId = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpIsEdit: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          _tmpIsEdit = _tmp != 0
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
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
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpIsVaild: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsVaild)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsVaild).toInt()
          }
          _tmpIsVaild = _tmp_1?.let { it != 0 }
          _item =
              EventMenuBean(_tmpDbId,_tmpId,_tmpName,_tmpResId,_tmpStateId,_tmpIsEdit,_tmpType,_tmpEx1,_tmpEx2,_tmpUserId,_tmpIsVaild)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun queryByUserIdAndType(userId: String, type: Int): List<EventMenuBean> {
    // Both conditions must hold, so a row is returned only if its userId matches exactly and its
    // type equals the given Int.
    val _sql: String = "SELECT * FROM event_menu WHERE userId = ? AND type = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bind order follows the placeholders in the SQL, userId at 1 and then type at 2. Swapping
        // the conditions in the SQL would require swapping these binds.
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, type.toLong())
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfResId: Int = getColumnIndexOrThrow(_stmt, "resId")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "stateId")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "isEdit")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEx1: Int = getColumnIndexOrThrow(_stmt, "ex1")
        val _columnIndexOfEx2: Int = getColumnIndexOrThrow(_stmt, "ex2")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfIsVaild: Int = getColumnIndexOrThrow(_stmt, "isVaild")
        val _result: MutableList<EventMenuBean> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventMenuBean
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpResId: Int
          _tmpResId = _stmt.getLong(_columnIndexOfResId).toInt()
          val _tmpStateId: Int
          _tmpStateId = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpIsEdit: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          _tmpIsEdit = _tmp != 0
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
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
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpIsVaild: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsVaild)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsVaild).toInt()
          }
          _tmpIsVaild = _tmp_1?.let { it != 0 }
          _item =
              EventMenuBean(_tmpDbId,_tmpId,_tmpName,_tmpResId,_tmpStateId,_tmpIsEdit,_tmpType,_tmpEx1,_tmpEx2,_tmpUserId,_tmpIsVaild)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters rows by their isEdit column, comparing against the integer that the insert and update
   * adapters write for a Boolean.
   */
  public override suspend fun queryByEditState(isEdit: Boolean): List<EventMenuBean> {
    val _sql: String = "SELECT * FROM event_menu WHERE isEdit = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // true is bound as 1 and false as 0. A stored value other than 0 or 1, such as 2, would
        // read back as true through the mapping below, yet match neither filter.
        val _tmp: Int = if (isEdit) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfResId: Int = getColumnIndexOrThrow(_stmt, "resId")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "stateId")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "isEdit")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEx1: Int = getColumnIndexOrThrow(_stmt, "ex1")
        val _columnIndexOfEx2: Int = getColumnIndexOrThrow(_stmt, "ex2")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfIsVaild: Int = getColumnIndexOrThrow(_stmt, "isVaild")
        val _result: MutableList<EventMenuBean> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventMenuBean
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpResId: Int
          _tmpResId = _stmt.getLong(_columnIndexOfResId).toInt()
          val _tmpStateId: Int
          _tmpStateId = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpIsEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          // This method names its temporaries _tmp_1 and _tmp_2 because _tmp already holds the
          // bound filter value. The mapping itself is the same as in the other queries.
          _tmpIsEdit = _tmp_1 != 0
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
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
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpIsVaild: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsVaild)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsVaild).toInt()
          }
          _tmpIsVaild = _tmp_2?.let { it != 0 }
          _item =
              EventMenuBean(_tmpDbId,_tmpId,_tmpName,_tmpResId,_tmpStateId,_tmpIsEdit,_tmpType,_tmpEx1,_tmpEx2,_tmpUserId,_tmpIsVaild)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns rows of the given type and userId whose id is NULL and whose name passes the text
   * comparison.
   */
  public override suspend fun queryByCompositeConditions(type: Int, userId: String):
      List<EventMenuBean> {
    // id IS NULL is needed to find NULL ids, since id = NULL would never be true. A NULL name also
    // fails name != '', because any comparison with NULL yields NULL, so rows need a non-NULL
    // name.
    val _sql: String =
        " SELECT * FROM event_menu WHERE id IS NULL AND name != '' AND type = ? AND userId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Here type is bound first, at position 1, and userId second, at position 2. This is the
        // reverse of queryByUserIdAndType, matching the order the placeholders appear in this SQL.
        _stmt.bindLong(_argIndex, type.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfResId: Int = getColumnIndexOrThrow(_stmt, "resId")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "stateId")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "isEdit")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEx1: Int = getColumnIndexOrThrow(_stmt, "ex1")
        val _columnIndexOfEx2: Int = getColumnIndexOrThrow(_stmt, "ex2")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfIsVaild: Int = getColumnIndexOrThrow(_stmt, "isVaild")
        val _result: MutableList<EventMenuBean> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventMenuBean
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpResId: Int
          _tmpResId = _stmt.getLong(_columnIndexOfResId).toInt()
          val _tmpStateId: Int
          _tmpStateId = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpIsEdit: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          _tmpIsEdit = _tmp != 0
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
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
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpIsVaild: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsVaild)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsVaild).toInt()
          }
          _tmpIsVaild = _tmp_1?.let { it != 0 }
          _item =
              EventMenuBean(_tmpDbId,_tmpId,_tmpName,_tmpResId,_tmpStateId,_tmpIsEdit,_tmpType,_tmpEx1,_tmpEx2,_tmpUserId,_tmpIsVaild)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds rows whose ex1 or id equals any of the given keys. The SQL is built per call because the
   * number of placeholders depends on how many keys there are.
   */
  public override suspend fun queryByKeys(keys: List<String>): List<EventMenuBean> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT * FROM event_menu\n")
    _stringBuilder.append("        WHERE ex1 IN (")
    val _inputSize: Int = keys.size
    // appendPlaceholders writes one ? per key, separated by commas. For 3 keys the clause becomes
    // ex1 IN (?,?,?), and the same list is written again for id, giving 6 placeholders in all.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("           OR id IN (")
    // The second list reuses keys.size, so both IN lists always have the same length. The second
    // bind loop depends on that when it starts at 1 + _inputSize.
    appendPlaceholders(_stringBuilder, keys.size)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The first loop fills positions 1 to n for the ex1 list. With keys of A, B and C, it
        // binds A at 1, B at 2 and C at 3.
        var _argIndex: Int = 1
        for (_item: String in keys) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // This jumps to the first placeholder of the id list. With 3 keys, it starts at 4 and
        // binds A, B and C again at 4, 5 and 6. The reset also keeps the positions right even if
        // the first loop were changed.
        _argIndex = 1 + _inputSize
        for (_item_1: String in keys) {
          _stmt.bindText(_argIndex, _item_1)
          _argIndex++
        }
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfResId: Int = getColumnIndexOrThrow(_stmt, "resId")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "stateId")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "isEdit")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEx1: Int = getColumnIndexOrThrow(_stmt, "ex1")
        val _columnIndexOfEx2: Int = getColumnIndexOrThrow(_stmt, "ex2")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfIsVaild: Int = getColumnIndexOrThrow(_stmt, "isVaild")
        val _result: MutableList<EventMenuBean> = mutableListOf()
        // Each row is returned at most once, even if it matches both IN lists or a key appears
        // twice in keys, because the query scans rows once under a single OR condition.
        while (_stmt.step()) {
          val _item_2: EventMenuBean
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpResId: Int
          _tmpResId = _stmt.getLong(_columnIndexOfResId).toInt()
          val _tmpStateId: Int
          _tmpStateId = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpIsEdit: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          _tmpIsEdit = _tmp != 0
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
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
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpIsVaild: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsVaild)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsVaild).toInt()
          }
          _tmpIsVaild = _tmp_1?.let { it != 0 }
          _item_2 =
              EventMenuBean(_tmpDbId,_tmpId,_tmpName,_tmpResId,_tmpStateId,_tmpIsEdit,_tmpType,_tmpEx1,_tmpEx2,_tmpUserId,_tmpIsVaild)
          _result.add(_item_2)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by the text id column, not by dbId. Every row sharing that id is removed, rows with a
   * NULL id are never matched, and if no row matches the statement does nothing.
   */
  public override suspend fun deleteById(id: String): Unit {
    val _sql: String = "DELETE FROM event_menu WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // A DELETE produces no result rows, so a single step() runs it to completion. Its return
        // value is not needed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list: every column in this class is converted inline, so no separate
     * type-converter class is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
