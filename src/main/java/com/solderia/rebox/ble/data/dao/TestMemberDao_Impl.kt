/*
 * Stores and loads TestMember objects in the test_member table of a RoomDatabase. Three adapter
 * fields hold fixed SQL for insert, delete and update, and bind an entity's fields to that SQL's
 * placeholders. The write methods hand those adapters a connection inside a transaction opened by
 * performSuspending. Each read method prepares its own SELECT, binds its arguments in placeholder
 * order, resolves every column index by name once, then steps through rows and builds a TestMember
 * from fourteen columns in constructor order. getAll instead returns a Flow from createFlow that
 * re-runs its query after writes to test_member, and every prepared statement is closed in a
 * finally block.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.solderia.rebox.ble.data.model.TestMember

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Implements TestMemberDao over the database passed in. Its only state is that database handle and
 * three adapter objects, all set once at construction; each call obtains its own connection
 * through performSuspending or createFlow and keeps nothing between calls.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class TestMemberDao_Impl(
  private val __db: RoomDatabase,
) : TestMemberDao {
  /**
   * Adapter used by both insert and insertAll. It turns one TestMember into one executed INSERT,
   * binding the entity's fields through bind below each time a row is written.
   */
  private val __insertAdapterOfTestMember: EntityInsertAdapter<TestMember> =
      object : EntityInsertAdapter<TestMember>() {
        // Lists fourteen columns with fourteen placeholders; the bind order below must match this
        // list exactly. The first placeholder is wrapped in nullif(?, 0), so a dbId of 0 is
        // written as NULL; when dbId is the table's integer primary key, SQLite then assigns a new
        // row id. OR ABORT makes a constraint conflict stop the statement with an error instead of
        // replacing or skipping the row.
        protected override fun createQuery(): String =
            "INSERT OR ABORT INTO `test_member` (`dbId`,`birth`,`createTime`,`createUserId`,`id`,`name`,`photo`,`sex`,`updateTime`,`updateUserId`,`userId`,`userType`,`vaild`,`mac`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholder indexes are 1-based and follow the column list in the query: 1 dbId through
        // 14 mac. Nullable String fields get an explicit null check, because bindText takes a
        // non-null value and a missing value has to be written as SQL NULL.
        protected override fun bind(statement: SQLiteStatement, entity: TestMember) {
          // Goes through nullif in the SQL. For example, dbId 0 is stored as NULL and gets a fresh
          // key, while dbId 42 is stored as 42 and aborts if a row with key 42 already exists.
          statement.bindLong(1, entity.dbId)
          // The value is read once into a local, so the null check and the bind see the same
          // value. The same pattern repeats for every nullable text column below.
          val _tmpBirth: String? = entity.birth
          if (_tmpBirth == null) {
            statement.bindNull(2)
          } else {
            statement.bindText(2, _tmpBirth)
          }
          val _tmpCreateTime: String? = entity.createTime
          if (_tmpCreateTime == null) {
            statement.bindNull(3)
          } else {
            statement.bindText(3, _tmpCreateTime)
          }
          val _tmpCreateUserId: String? = entity.createUserId
          if (_tmpCreateUserId == null) {
            statement.bindNull(4)
          } else {
            statement.bindText(4, _tmpCreateUserId)
          }
          // id is a non-null Long, so it is always bound as an integer with no null branch.
          statement.bindLong(5, entity.id)
          val _tmpName: String? = entity.name
          if (_tmpName == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpName)
          }
          val _tmpPhoto: String? = entity.photo
          if (_tmpPhoto == null) {
            statement.bindNull(7)
          } else {
            statement.bindText(7, _tmpPhoto)
          }
          // sex is an Int widened to Long for binding, which is exact; for example 1 is bound as
          // 1L. userType and vaild below are widened the same way.
          statement.bindLong(8, entity.sex.toLong())
          val _tmpUpdateTime: String? = entity.updateTime
          if (_tmpUpdateTime == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpUpdateTime)
          }
          val _tmpUpdateUserId: String? = entity.updateUserId
          if (_tmpUpdateUserId == null) {
            statement.bindNull(10)
          } else {
            statement.bindText(10, _tmpUpdateUserId)
          }
          val _tmpUserId: String? = entity.userId
          if (_tmpUserId == null) {
            statement.bindNull(11)
          } else {
            statement.bindText(11, _tmpUserId)
          }
          // userType is bound as an integer at placeholder 12, in the same position as in the
          // column list.
          statement.bindLong(12, entity.userType.toLong())
          statement.bindLong(13, entity.vaild.toLong())
          // mac is a non-null String, so it is always bound as text at the last placeholder and
          // never as NULL.
          val _tmpMac: String = entity.mac
          statement.bindText(14, _tmpMac)
        }
      }

  /**
   * Adapter for delete. It identifies the row only by dbId, so every other field of the entity
   * passed in is ignored.
   */
  private val __deleteAdapterOfTestMember: EntityDeleteOrUpdateAdapter<TestMember> =
      object : EntityDeleteOrUpdateAdapter<TestMember>() {
        // If no row has the bound dbId, the statement removes nothing and raises no error.
        protected override fun createQuery(): String = "DELETE FROM `test_member` WHERE `dbId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: TestMember) {
          // There is no nullif here. A dbId of 0 matches only a row whose stored dbId is 0, so an
          // entity that was never read back with its assigned key deletes nothing.
          statement.bindLong(1, entity.dbId)
        }
      }

  /**
   * Adapter for update. It overwrites all fourteen columns of the row whose dbId equals the
   * entity's dbId with the entity's current values.
   */
  private val __updateAdapterOfTestMember: EntityDeleteOrUpdateAdapter<TestMember> =
      object : EntityDeleteOrUpdateAdapter<TestMember>() {
        // Has fifteen placeholders: fourteen SET values in the same order as the insert column
        // list, then one for the WHERE clause.
        protected override fun createQuery(): String =
            "UPDATE `test_member` SET `dbId` = ?,`birth` = ?,`createTime` = ?,`createUserId` = ?,`id` = ?,`name` = ?,`photo` = ?,`sex` = ?,`updateTime` = ?,`updateUserId` = ?,`userId` = ?,`userType` = ?,`vaild` = ?,`mac` = ? WHERE `dbId` = ?"

        // Placeholders 1 to 14 are bound exactly as in the insert adapter. When a column is added
        // or reordered, both bind methods and both SQL strings have to change together.
        protected override fun bind(statement: SQLiteStatement, entity: TestMember) {
          // dbId is also written as a new value. Because it is the same number bound to the WHERE
          // placeholder, the row keeps its key.
          statement.bindLong(1, entity.dbId)
          val _tmpBirth: String? = entity.birth
          if (_tmpBirth == null) {
            statement.bindNull(2)
          } else {
            statement.bindText(2, _tmpBirth)
          }
          val _tmpCreateTime: String? = entity.createTime
          if (_tmpCreateTime == null) {
            statement.bindNull(3)
          } else {
            statement.bindText(3, _tmpCreateTime)
          }
          val _tmpCreateUserId: String? = entity.createUserId
          if (_tmpCreateUserId == null) {
            statement.bindNull(4)
          } else {
            statement.bindText(4, _tmpCreateUserId)
          }
          statement.bindLong(5, entity.id)
          val _tmpName: String? = entity.name
          if (_tmpName == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpName)
          }
          val _tmpPhoto: String? = entity.photo
          if (_tmpPhoto == null) {
            statement.bindNull(7)
          } else {
            statement.bindText(7, _tmpPhoto)
          }
          statement.bindLong(8, entity.sex.toLong())
          val _tmpUpdateTime: String? = entity.updateTime
          if (_tmpUpdateTime == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpUpdateTime)
          }
          val _tmpUpdateUserId: String? = entity.updateUserId
          if (_tmpUpdateUserId == null) {
            statement.bindNull(10)
          } else {
            statement.bindText(10, _tmpUpdateUserId)
          }
          val _tmpUserId: String? = entity.userId
          if (_tmpUserId == null) {
            statement.bindNull(11)
          } else {
            statement.bindText(11, _tmpUserId)
          }
          statement.bindLong(12, entity.userType.toLong())
          statement.bindLong(13, entity.vaild.toLong())
          val _tmpMac: String = entity.mac
          statement.bindText(14, _tmpMac)
          // The WHERE placeholder takes entity.dbId. For example, an entity with dbId 7 rewrites
          // only row 7; if no row 7 exists, nothing changes and no exception is thrown.
          statement.bindLong(15, entity.dbId)
        }
      }

  /**
   * Runs on a writable connection inside a transaction: isReadOnly is false and inTransaction is
   * true. A conflict under OR ABORT surfaces as an exception from this suspend call.
   */
  public override suspend fun insert(member: TestMember): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTestMember.insert(_connection, member)
  }

  /**
   * Inserts the list in list order within one transaction. If any row fails, the exception leaves
   * the transaction, so rows already inserted by this call are not kept. An empty list executes
   * nothing.
   */
  public override suspend fun insertAll(members: List<TestMember>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTestMember.insert(_connection, members)
  }

  /**
   * Deletes by the member's dbId within a write transaction. The handle call's count of affected
   * rows is not passed back to the caller.
   */
  public override suspend fun delete(member: TestMember): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfTestMember.handle(_connection, member)
  }

  /**
   * Rewrites the row matching the member's dbId within a write transaction. A member whose dbId
   * matches no row leaves the table unchanged without an error.
   */
  public override suspend fun update(member: TestMember): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfTestMember.handle(_connection, member)
  }

  /**
   * Reads on a read-only connection without a transaction. LIMIT 1 ensures at most one row comes
   * back, so a single step is enough.
   */
  public override suspend fun getByDbId(dbId: Long): TestMember? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM test_member WHERE dbId = ? LIMIT 1"
    // The prepared statement holds native resources. The finally block below closes it even when
    // binding, column lookup or reading throws.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Binds the only placeholder at index 1; SQLite placeholder indexes start at 1, not 0.
      _stmt.bindLong(_argIndex, dbId)
      // Column positions are looked up by name before any row is read, so SELECT * works no matter
      // what order the table's columns are in. If a named column is missing, the lookup throws
      // before anything is built.
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfBirth: Int = getColumnIndexOrThrow(_stmt, "birth")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
      val _columnIndexOfSex: Int = getColumnIndexOrThrow(_stmt, "sex")
      val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
      val _columnIndexOfUpdateUserId: Int = getColumnIndexOrThrow(_stmt, "updateUserId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
      val _columnIndexOfVaild: Int = getColumnIndexOrThrow(_stmt, "vaild")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      // step() returns true when a row is available. A false result means no row matched, and the
      // method returns null.
      val _result: TestMember?
      if (_stmt.step()) {
        val _tmpDbId: Long
        // dbId is read as a 64-bit integer, matching how it was bound on write.
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpBirth: String
        _tmpBirth = _stmt.getText(_columnIndexOfBirth)
        val _tmpCreateTime: String
        _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
        val _tmpCreateUserId: String
        _tmpCreateUserId = _stmt.getText(_columnIndexOfCreateUserId)
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpPhoto: String
        _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
        val _tmpSex: Int
        // Narrows the stored 64-bit integer to Int. A value outside the Int range wraps; for
        // example 4294967297 becomes 1. sex, userType and vaild are read this way in every query.
        _tmpSex = _stmt.getLong(_columnIndexOfSex).toInt()
        val _tmpUpdateTime: String
        _tmpUpdateTime = _stmt.getText(_columnIndexOfUpdateTime)
        val _tmpUpdateUserId: String
        _tmpUpdateUserId = _stmt.getText(_columnIndexOfUpdateUserId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpUserType: Int
        _tmpUserType = _stmt.getLong(_columnIndexOfUserType).toInt()
        val _tmpVaild: Int
        _tmpVaild = _stmt.getLong(_columnIndexOfVaild).toInt()
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        // Arguments are passed by position, so they must follow TestMember's constructor parameter
        // order. Reordering that constructor would silently swap same-typed values such as birth
        // and createTime.
        _result = TestMember(_tmpDbId,_tmpBirth,_tmpCreateTime,_tmpCreateUserId,_tmpId,_tmpName,_tmpPhoto,_tmpSex,_tmpUpdateTime,_tmpUpdateUserId,_tmpUserId,_tmpUserType,_tmpVaild,_tmpMac)
      } else {
        // No matching row gives null rather than an exception.
        _result = null
      }
      _result
    } finally {
      // Runs on both the normal and the exceptional path, after the result has been computed.
      _stmt.close()
    }
  }

  /**
   * Returns every row whose mac equals the argument exactly. Under SQLite's default BINARY
   * collation the comparison is case-sensitive, unless the column declares another collation.
   */
  public override suspend fun getByMac(mac: String): List<TestMember> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM test_member WHERE mac = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // mac is bound as text because both the column and the parameter are strings.
      _stmt.bindText(_argIndex, mac)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfBirth: Int = getColumnIndexOrThrow(_stmt, "birth")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
      val _columnIndexOfSex: Int = getColumnIndexOrThrow(_stmt, "sex")
      val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
      val _columnIndexOfUpdateUserId: Int = getColumnIndexOrThrow(_stmt, "updateUserId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
      val _columnIndexOfVaild: Int = getColumnIndexOrThrow(_stmt, "vaild")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      // Starts empty, so no match gives an empty list, never null.
      val _result: MutableList<TestMember> = mutableListOf()
      // Steps until the cursor is exhausted and adds one TestMember per row. Without ORDER BY, the
      // row order is whatever SQLite produces.
      while (_stmt.step()) {
        val _item: TestMember
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpBirth: String
        _tmpBirth = _stmt.getText(_columnIndexOfBirth)
        val _tmpCreateTime: String
        _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
        val _tmpCreateUserId: String
        _tmpCreateUserId = _stmt.getText(_columnIndexOfCreateUserId)
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpPhoto: String
        _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
        val _tmpSex: Int
        _tmpSex = _stmt.getLong(_columnIndexOfSex).toInt()
        val _tmpUpdateTime: String
        _tmpUpdateTime = _stmt.getText(_columnIndexOfUpdateTime)
        val _tmpUpdateUserId: String
        _tmpUpdateUserId = _stmt.getText(_columnIndexOfUpdateUserId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpUserType: Int
        _tmpUserType = _stmt.getLong(_columnIndexOfUserType).toInt()
        val _tmpVaild: Int
        _tmpVaild = _stmt.getLong(_columnIndexOfVaild).toInt()
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        _item = TestMember(_tmpDbId,_tmpBirth,_tmpCreateTime,_tmpCreateUserId,_tmpId,_tmpName,_tmpPhoto,_tmpSex,_tmpUpdateTime,_tmpUpdateUserId,_tmpUserId,_tmpUserType,_tmpVaild,_tmpMac)
        // Each row becomes a new object; rows are not merged or deduplicated, so duplicate rows
        // give equal list entries.
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Binds two placeholders in order: userId first, then name. Only the first row produced is read,
   * because step is called once; any further matching rows are ignored.
   */
  public override suspend fun getByUserIdAndName(userId: Long, name: String): TestMember? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM test_member WHERE userId = ? and name = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      // Moves to the second placeholder, which the name text fills.
      _argIndex = 2
      _stmt.bindText(_argIndex, name)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfBirth: Int = getColumnIndexOrThrow(_stmt, "birth")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
      val _columnIndexOfSex: Int = getColumnIndexOrThrow(_stmt, "sex")
      val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
      val _columnIndexOfUpdateUserId: Int = getColumnIndexOrThrow(_stmt, "updateUserId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
      val _columnIndexOfVaild: Int = getColumnIndexOrThrow(_stmt, "vaild")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      // Without LIMIT in the SQL, the single step below is what limits the result to one row.
      val _result: TestMember?
      if (_stmt.step()) {
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpBirth: String
        _tmpBirth = _stmt.getText(_columnIndexOfBirth)
        val _tmpCreateTime: String
        _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
        val _tmpCreateUserId: String
        _tmpCreateUserId = _stmt.getText(_columnIndexOfCreateUserId)
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpPhoto: String
        _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
        val _tmpSex: Int
        _tmpSex = _stmt.getLong(_columnIndexOfSex).toInt()
        val _tmpUpdateTime: String
        _tmpUpdateTime = _stmt.getText(_columnIndexOfUpdateTime)
        val _tmpUpdateUserId: String
        _tmpUpdateUserId = _stmt.getText(_columnIndexOfUpdateUserId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpUserType: Int
        _tmpUserType = _stmt.getLong(_columnIndexOfUserType).toInt()
        val _tmpVaild: Int
        _tmpVaild = _stmt.getLong(_columnIndexOfVaild).toInt()
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        _result = TestMember(_tmpDbId,_tmpBirth,_tmpCreateTime,_tmpCreateUserId,_tmpId,_tmpName,_tmpPhoto,_tmpSex,_tmpUpdateTime,_tmpUpdateUserId,_tmpUserId,_tmpUserType,_tmpVaild,_tmpMac)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Not a suspend function; it builds and returns a Flow. No query runs until that Flow is
   * collected.
   */
  public override fun getAll(): Flow<List<TestMember>> {
    // Built once and captured by the lambda, so every re-run uses the same text. createTime is
    // sorted as text, character by character, so for example "10" sorts before "9".
    val _sql: String = "SELECT * FROM test_member ORDER BY createTime ASC"
    // The false argument means each run is not wrapped in a transaction. The array names
    // test_member as the table to watch: a write to it through this database makes the lambda run
    // again and emit a fresh list.
    return createFlow(__db, false, arrayOf("test_member")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up again on each run, since each run has its own statement.
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfBirth: Int = getColumnIndexOrThrow(_stmt, "birth")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
        val _columnIndexOfSex: Int = getColumnIndexOrThrow(_stmt, "sex")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfUpdateUserId: Int = getColumnIndexOrThrow(_stmt, "updateUserId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
        val _columnIndexOfVaild: Int = getColumnIndexOrThrow(_stmt, "vaild")
        val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
        val _result: MutableList<TestMember> = mutableListOf()
        // Reads every row in createTime order into a new list. Each emission is a full snapshot,
        // not a change set.
        while (_stmt.step()) {
          val _item: TestMember
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpBirth: String
          _tmpBirth = _stmt.getText(_columnIndexOfBirth)
          val _tmpCreateTime: String
          _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          val _tmpCreateUserId: String
          _tmpCreateUserId = _stmt.getText(_columnIndexOfCreateUserId)
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPhoto: String
          _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
          val _tmpSex: Int
          _tmpSex = _stmt.getLong(_columnIndexOfSex).toInt()
          val _tmpUpdateTime: String
          _tmpUpdateTime = _stmt.getText(_columnIndexOfUpdateTime)
          val _tmpUpdateUserId: String
          _tmpUpdateUserId = _stmt.getText(_columnIndexOfUpdateUserId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpUserType: Int
          _tmpUserType = _stmt.getLong(_columnIndexOfUserType).toInt()
          val _tmpVaild: Int
          _tmpVaild = _stmt.getLong(_columnIndexOfVaild).toInt()
          val _tmpMac: String
          _tmpMac = _stmt.getText(_columnIndexOfMac)
          _item = TestMember(_tmpDbId,_tmpBirth,_tmpCreateTime,_tmpCreateUserId,_tmpId,_tmpName,_tmpPhoto,_tmpSex,_tmpUpdateTime,_tmpUpdateUserId,_tmpUserId,_tmpUserType,_tmpVaild,_tmpMac)
          _result.add(_item)
        }
        // This list becomes the value the Flow emits for this run; an empty table emits an empty
        // list.
        _result
      } finally {
        // Closed before the emission is delivered, so collectors never hold an open statement.
        _stmt.close()
      }
    }
  }

  /**
   * Returns all rows matching both userId and id, with the largest createTime first. createTime is
   * compared as text, so "9" comes before "10" in this descending order.
   */
  public override suspend fun getByUserId(userId: Long, testUserid: Long): List<TestMember> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM test_member WHERE userId = ? and id = ? ORDER BY createTime DESC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The first placeholder takes userId, bound as an integer.
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
      // The second placeholder takes testUserid and is compared with the id column.
      _stmt.bindLong(_argIndex, testUserid)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfBirth: Int = getColumnIndexOrThrow(_stmt, "birth")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
      val _columnIndexOfSex: Int = getColumnIndexOrThrow(_stmt, "sex")
      val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
      val _columnIndexOfUpdateUserId: Int = getColumnIndexOrThrow(_stmt, "updateUserId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
      val _columnIndexOfVaild: Int = getColumnIndexOrThrow(_stmt, "vaild")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _result: MutableList<TestMember> = mutableListOf()
      // Collects every match in sorted order; no match gives an empty list.
      while (_stmt.step()) {
        val _item: TestMember
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpBirth: String
        _tmpBirth = _stmt.getText(_columnIndexOfBirth)
        val _tmpCreateTime: String
        _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
        val _tmpCreateUserId: String
        _tmpCreateUserId = _stmt.getText(_columnIndexOfCreateUserId)
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpPhoto: String
        _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
        val _tmpSex: Int
        _tmpSex = _stmt.getLong(_columnIndexOfSex).toInt()
        val _tmpUpdateTime: String
        _tmpUpdateTime = _stmt.getText(_columnIndexOfUpdateTime)
        val _tmpUpdateUserId: String
        _tmpUpdateUserId = _stmt.getText(_columnIndexOfUpdateUserId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpUserType: Int
        _tmpUserType = _stmt.getLong(_columnIndexOfUserType).toInt()
        val _tmpVaild: Int
        _tmpVaild = _stmt.getLong(_columnIndexOfVaild).toInt()
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        _item = TestMember(_tmpDbId,_tmpBirth,_tmpCreateTime,_tmpCreateUserId,_tmpId,_tmpName,_tmpPhoto,_tmpSex,_tmpUpdateTime,_tmpUpdateUserId,_tmpUserId,_tmpUserType,_tmpVaild,_tmpMac)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Among rows matching userId and id, returns only the one with the greatest updateTime as text,
   * or null if none match. When rows tie on updateTime, SQLite's choice between them is not fixed
   * by this query.
   */
  public override suspend fun getByUserIdUpdateTime(userId: Long, testUserid: Long): TestMember? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM test_member WHERE userId = ? and id = ? ORDER BY updateTime DESC LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
      // testUserid fills the id placeholder, as in getByUserId.
      _stmt.bindLong(_argIndex, testUserid)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfBirth: Int = getColumnIndexOrThrow(_stmt, "birth")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
      val _columnIndexOfSex: Int = getColumnIndexOrThrow(_stmt, "sex")
      val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
      val _columnIndexOfUpdateUserId: Int = getColumnIndexOrThrow(_stmt, "updateUserId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
      val _columnIndexOfVaild: Int = getColumnIndexOrThrow(_stmt, "vaild")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      // Holds at most one TestMember because of LIMIT 1 in the SQL.
      val _result: TestMember?
      if (_stmt.step()) {
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpBirth: String
        _tmpBirth = _stmt.getText(_columnIndexOfBirth)
        val _tmpCreateTime: String
        _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
        val _tmpCreateUserId: String
        _tmpCreateUserId = _stmt.getText(_columnIndexOfCreateUserId)
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpPhoto: String
        _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
        val _tmpSex: Int
        _tmpSex = _stmt.getLong(_columnIndexOfSex).toInt()
        val _tmpUpdateTime: String
        _tmpUpdateTime = _stmt.getText(_columnIndexOfUpdateTime)
        val _tmpUpdateUserId: String
        _tmpUpdateUserId = _stmt.getText(_columnIndexOfUpdateUserId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpUserType: Int
        _tmpUserType = _stmt.getLong(_columnIndexOfUserType).toInt()
        val _tmpVaild: Int
        _tmpVaild = _stmt.getLong(_columnIndexOfVaild).toInt()
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        _result = TestMember(_tmpDbId,_tmpBirth,_tmpCreateTime,_tmpCreateUserId,_tmpId,_tmpName,_tmpPhoto,_tmpSex,_tmpUpdateTime,_tmpUpdateUserId,_tmpUserId,_tmpUserType,_tmpVaild,_tmpMac)
      } else {
        // No row for this userId and id pair gives null.
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Filters on the id column only. With no LIMIT, several rows may match, but only the first one
   * stepped is returned.
   */
  public override suspend fun getById(testUserid: Long): TestMember? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM test_member WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The single placeholder takes testUserid as an integer.
      _stmt.bindLong(_argIndex, testUserid)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfBirth: Int = getColumnIndexOrThrow(_stmt, "birth")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
      val _columnIndexOfSex: Int = getColumnIndexOrThrow(_stmt, "sex")
      val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
      val _columnIndexOfUpdateUserId: Int = getColumnIndexOrThrow(_stmt, "updateUserId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
      val _columnIndexOfVaild: Int = getColumnIndexOrThrow(_stmt, "vaild")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      // Assigned exactly once on either branch below.
      val _result: TestMember?
      if (_stmt.step()) {
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpBirth: String
        _tmpBirth = _stmt.getText(_columnIndexOfBirth)
        val _tmpCreateTime: String
        _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
        val _tmpCreateUserId: String
        _tmpCreateUserId = _stmt.getText(_columnIndexOfCreateUserId)
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpPhoto: String
        _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
        val _tmpSex: Int
        _tmpSex = _stmt.getLong(_columnIndexOfSex).toInt()
        val _tmpUpdateTime: String
        _tmpUpdateTime = _stmt.getText(_columnIndexOfUpdateTime)
        val _tmpUpdateUserId: String
        _tmpUpdateUserId = _stmt.getText(_columnIndexOfUpdateUserId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpUserType: Int
        _tmpUserType = _stmt.getLong(_columnIndexOfUserType).toInt()
        val _tmpVaild: Int
        _tmpVaild = _stmt.getLong(_columnIndexOfVaild).toInt()
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        _result = TestMember(_tmpDbId,_tmpBirth,_tmpCreateTime,_tmpCreateUserId,_tmpId,_tmpName,_tmpPhoto,_tmpSex,_tmpUpdateTime,_tmpUpdateUserId,_tmpUserId,_tmpUserType,_tmpVaild,_tmpMac)
      } else {
        // No row with this id gives null.
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns every row in the table with no filter. Without ORDER BY, the order is whatever SQLite
   * produces.
   */
  public override suspend fun getUsingMembers(): List<TestMember> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM test_member"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfBirth: Int = getColumnIndexOrThrow(_stmt, "birth")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
      val _columnIndexOfSex: Int = getColumnIndexOrThrow(_stmt, "sex")
      val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
      val _columnIndexOfUpdateUserId: Int = getColumnIndexOrThrow(_stmt, "updateUserId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
      val _columnIndexOfVaild: Int = getColumnIndexOrThrow(_stmt, "vaild")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      // Holds the whole table in memory at once, so its size grows with the row count.
      val _result: MutableList<TestMember> = mutableListOf()
      while (_stmt.step()) {
        val _item: TestMember
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpBirth: String
        _tmpBirth = _stmt.getText(_columnIndexOfBirth)
        val _tmpCreateTime: String
        _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
        val _tmpCreateUserId: String
        _tmpCreateUserId = _stmt.getText(_columnIndexOfCreateUserId)
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpPhoto: String
        _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
        val _tmpSex: Int
        _tmpSex = _stmt.getLong(_columnIndexOfSex).toInt()
        val _tmpUpdateTime: String
        _tmpUpdateTime = _stmt.getText(_columnIndexOfUpdateTime)
        val _tmpUpdateUserId: String
        _tmpUpdateUserId = _stmt.getText(_columnIndexOfUpdateUserId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpUserType: Int
        _tmpUserType = _stmt.getLong(_columnIndexOfUserType).toInt()
        val _tmpVaild: Int
        _tmpVaild = _stmt.getLong(_columnIndexOfVaild).toInt()
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        _item = TestMember(_tmpDbId,_tmpBirth,_tmpCreateTime,_tmpCreateUserId,_tmpId,_tmpName,_tmpPhoto,_tmpSex,_tmpUpdateTime,_tmpUpdateUserId,_tmpUserId,_tmpUserType,_tmpVaild,_tmpMac)
        _result.add(_item)
      }
      // Returns an empty list when the table is empty.
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * COUNT(*) always produces exactly one row, even for an empty table, where the value is 0.
   */
  public override suspend fun getTotalCount(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM test_member"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      if (_stmt.step()) {
        // Reads column 0, the only column, and narrows it to Int. A count above the Int range
        // would wrap.
        _result = _stmt.getLong(0).toInt()
      } else {
        // Fallback for a missing row. The count query itself always returns a row, so this only
        // sets the default.
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns all rows whose userId column equals the argument. No order is imposed, and no match
   * gives an empty list.
   */
  public override suspend fun getTestMembersById(userId: Long): List<TestMember> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM test_member WHERE userId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // userId is bound as an integer.
      _stmt.bindLong(_argIndex, userId)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfBirth: Int = getColumnIndexOrThrow(_stmt, "birth")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
      val _columnIndexOfSex: Int = getColumnIndexOrThrow(_stmt, "sex")
      val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
      val _columnIndexOfUpdateUserId: Int = getColumnIndexOrThrow(_stmt, "updateUserId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
      val _columnIndexOfVaild: Int = getColumnIndexOrThrow(_stmt, "vaild")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _result: MutableList<TestMember> = mutableListOf()
      while (_stmt.step()) {
        val _item: TestMember
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpBirth: String
        _tmpBirth = _stmt.getText(_columnIndexOfBirth)
        val _tmpCreateTime: String
        _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
        val _tmpCreateUserId: String
        _tmpCreateUserId = _stmt.getText(_columnIndexOfCreateUserId)
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpPhoto: String
        _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
        val _tmpSex: Int
        _tmpSex = _stmt.getLong(_columnIndexOfSex).toInt()
        val _tmpUpdateTime: String
        _tmpUpdateTime = _stmt.getText(_columnIndexOfUpdateTime)
        val _tmpUpdateUserId: String
        _tmpUpdateUserId = _stmt.getText(_columnIndexOfUpdateUserId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpUserType: Int
        _tmpUserType = _stmt.getLong(_columnIndexOfUserType).toInt()
        val _tmpVaild: Int
        _tmpVaild = _stmt.getLong(_columnIndexOfVaild).toInt()
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        _item = TestMember(_tmpDbId,_tmpBirth,_tmpCreateTime,_tmpCreateUserId,_tmpId,_tmpName,_tmpPhoto,_tmpSex,_tmpUpdateTime,_tmpUpdateUserId,_tmpUserId,_tmpUserType,_tmpVaild,_tmpMac)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * LIMIT 1 means the returned list has zero or one element, even though the return type is a
   * list. Which row is chosen among several with the same name is not fixed, since there is no
   * ORDER BY.
   */
  public override suspend fun getMembersByName(name: String): List<TestMember> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM test_member WHERE name = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // name is bound as text and compared for equality, not as a pattern.
      _stmt.bindText(_argIndex, name)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfBirth: Int = getColumnIndexOrThrow(_stmt, "birth")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
      val _columnIndexOfSex: Int = getColumnIndexOrThrow(_stmt, "sex")
      val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
      val _columnIndexOfUpdateUserId: Int = getColumnIndexOrThrow(_stmt, "updateUserId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
      val _columnIndexOfVaild: Int = getColumnIndexOrThrow(_stmt, "vaild")
      val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
      val _result: MutableList<TestMember> = mutableListOf()
      while (_stmt.step()) {
        val _item: TestMember
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpBirth: String
        _tmpBirth = _stmt.getText(_columnIndexOfBirth)
        val _tmpCreateTime: String
        _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
        val _tmpCreateUserId: String
        _tmpCreateUserId = _stmt.getText(_columnIndexOfCreateUserId)
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpPhoto: String
        _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
        val _tmpSex: Int
        _tmpSex = _stmt.getLong(_columnIndexOfSex).toInt()
        val _tmpUpdateTime: String
        _tmpUpdateTime = _stmt.getText(_columnIndexOfUpdateTime)
        val _tmpUpdateUserId: String
        _tmpUpdateUserId = _stmt.getText(_columnIndexOfUpdateUserId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpUserType: Int
        _tmpUserType = _stmt.getLong(_columnIndexOfUserType).toInt()
        val _tmpVaild: Int
        _tmpVaild = _stmt.getLong(_columnIndexOfVaild).toInt()
        val _tmpMac: String
        _tmpMac = _stmt.getText(_columnIndexOfMac)
        _item = TestMember(_tmpDbId,_tmpBirth,_tmpCreateTime,_tmpCreateUserId,_tmpId,_tmpName,_tmpPhoto,_tmpSex,_tmpUpdateTime,_tmpUpdateUserId,_tmpUserId,_tmpUserType,_tmpVaild,_tmpMac)
        _result.add(_item)
      }
      // Returns an empty list when no row has this name.
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes by key without needing a TestMember. The SQL string is built outside the transaction
   * lambda and only read inside it.
   */
  public override suspend fun deleteByDbId(dbId: Long) {
    val _sql: String = "DELETE FROM test_member WHERE dbId = ?"
    // Runs inside a write transaction, like the adapter-based writes. A failure rolls back and
    // propagates to the caller.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Unlike insert, this has no nullif, so dbId 0 only matches a row stored with key 0.
        _stmt.bindLong(_argIndex, dbId)
        // Executes the DELETE. Its boolean result is discarded, and the number of removed rows is
        // not reported; a missing dbId is a silent no-op.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of test_member in one statement. Collectors of getAll then receive an empty
   * list on the next re-run.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM test_member"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the whole DELETE; there are no rows to read back.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getRequiredConverters returns an empty list. Every column is bound and read directly with
   * bindLong/bindText and getLong/getText, so this DAO needs no converter classes.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
