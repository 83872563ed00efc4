/*
 * Implements DeviceTestUserDao on top of a Room database. It maps rows of the device_test_user
 * table (dbId, deviceMac, testUserId, testUserName, userId) to DeviceTestUser objects and back.
 * Writes go either through entity adapters built once in init or through hand-bound SQL, and every
 * single-statement write runs via performSuspending inside a write transaction. Reads run
 * read-only without a transaction, resolve column positions by name, then step the cursor and turn
 * SQL NULL into Kotlin null for the three nullable columns. getAllFlow re-runs its query whenever
 * Room reports that device_test_user changed, and all methods share the one RoomDatabase given to
 * the constructor.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.solderia.rebox.ble.data.model.DeviceTestUser

import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class DeviceTestUserDao_Impl(
  __db: RoomDatabase,
) : DeviceTestUserDao {
  /**
   * Every query and adapter call in this class opens its connection through this database. It is
   * set once in init and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * INSERT OR REPLACE adapter used by insert and insertAll. On a key conflict, SQLite deletes the
   * stored row and inserts the new one rather than updating it in place.
   */
  private val __insertAdapterOfDeviceTestUser: EntityInsertAdapter<DeviceTestUser>

  private val __insertAdapterOfDeviceTestUser_1: EntityInsertAdapter<DeviceTestUser>

  /**
   * Delete adapter that matches on dbId alone. The entity's other fields play no part in choosing
   * the row.
   */
  private val __deleteAdapterOfDeviceTestUser: EntityDeleteOrUpdateAdapter<DeviceTestUser>

  /**
   * Upsert adapter used by update, pairing a plain INSERT with an UPDATE keyed on dbId.
   */
  private val __upsertAdapterOfDeviceTestUser: EntityUpsertAdapter<DeviceTestUser>

  /**
   * The adapters hold no connection of their own. Each method passes in the connection it got from
   * performSuspending, and the adapter prepares its createQuery text on it per call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfDeviceTestUser =
        object : EntityInsertAdapter<DeviceTestUser>() {
          // Five placeholders in column order: position 1 dbId, 2 deviceMac, 3 testUserId, 4
          // testUserName, 5 userId. The bind method below uses the same numbering.
          protected override fun createQuery(): String =
              "INSERT OR REPLACE INTO `device_test_user` (`dbId`,`deviceMac`,`testUserId`,`testUserName`,`userId`) VALUES (?,?,?,?,?)"

          // For insertAll, the adapter prepares the statement once and calls this bind once per
          // element before each step. Three elements therefore mean three bind-and-step rounds on
          // one statement.
          protected override fun bind(statement: SQLiteStatement, entity: DeviceTestUser) {
            // A nonzero dbId such as 7 is written as given. Under OR REPLACE it then displaces the
            // stored row 7 instead of creating a new one.
            if (entity.dbId == 0L) statement.bindNull(1) else statement.bindLong(1, entity.dbId)
            statement.bindText(2, entity.deviceMac)
            // testUserName and userId are nullable, as is this value. A Kotlin null is stored as
            // SQL NULL rather than a default number or string. deviceMac is bound directly; a dbId
            // of 0 (unset) goes in as NULL, so SQLite assigns one.
            val _tmpTestUserId: Long? = entity.testUserId
            if (_tmpTestUserId == null) {
              statement.bindNull(3)
            } else {
              statement.bindLong(3, _tmpTestUserId)
            }
            val _tmpTestUserName: String? = entity.testUserName
            if (_tmpTestUserName == null) {
              statement.bindNull(4)
            } else {
              statement.bindText(4, _tmpTestUserName)
            }
            val _tmpUserId: Long? = entity.userId
            if (_tmpUserId == null) {
              statement.bindNull(5)
            } else {
              statement.bindLong(5, _tmpUserId)
            }
          }
        }
    // Unused: the two insertOrUpdate overloads run the DAO's own body. Its bind order must match
    // the column list in the statement below, just as in the other adapters.
    this.__insertAdapterOfDeviceTestUser_1 =
        object : EntityInsertAdapter<DeviceTestUser>() {
          protected override fun createQuery(): String =
              """
              |INSERT OR REPLACE INTO `device_test_user` (`dbId`,`deviceMac`,`testUserId`,`testUserName`,`userId`) VALUES (?,?,?,?,?)
              |        on conflict (testUserId) do nothing 
              """.trimMargin()

          protected override fun bind(statement: SQLiteStatement, entity: DeviceTestUser) {
            if (entity.dbId == 0L) statement.bindNull(1) else statement.bindLong(1, entity.dbId)
            statement.bindText(2, entity.deviceMac)
            val _tmpTestUserId: Long? = entity.testUserId
            if (_tmpTestUserId == null) {
              statement.bindNull(3)
            } else {
              statement.bindLong(3, _tmpTestUserId)
            }
            val _tmpTestUserName: String? = entity.testUserName
            if (_tmpTestUserName == null) {
              statement.bindNull(4)
            } else {
              statement.bindText(4, _tmpTestUserName)
            }
            val _tmpUserId: Long? = entity.userId
            if (_tmpUserId == null) {
              statement.bindNull(5)
            } else {
              statement.bindLong(5, _tmpUserId)
            }
          }
        }
    // Used by delete. handle prepares this DELETE and binds the entity through the method below.
    this.__deleteAdapterOfDeviceTestUser =
        object : EntityDeleteOrUpdateAdapter<DeviceTestUser>() {
          protected override fun createQuery(): String =
              "DELETE FROM `device_test_user` WHERE `dbId` = ?"

          protected override fun bind(statement: SQLiteStatement, entity: DeviceTestUser) {
            // dbId is bound as stored here, not mapped to NULL as in the insert adapters. An
            // entity still carrying the unset value 0 therefore matches no row unless one has id
            // 0.
            statement.bindLong(1, entity.dbId)
          }
        }
    // Room's upsert adapter first runs the plain INSERT below. Only when that insert fails with a
    // uniqueness conflict does it run the UPDATE with the same entity. Example: update on an
    // entity with dbId 12 inserts row 12 if it is absent; if row 12 exists, the insert conflicts
    // and the UPDATE overwrites all five columns.
    this.__upsertAdapterOfDeviceTestUser =
        EntityUpsertAdapter<DeviceTestUser>(
            object : EntityInsertAdapter<DeviceTestUser>() {
              // No conflict clause, so a duplicate key raises the uniqueness error that the upsert
              // adapter catches and turns into the UPDATE.
              protected override fun createQuery(): String =
                  "INSERT INTO `device_test_user` (`dbId`,`deviceMac`,`testUserId`,`testUserName`,`userId`) VALUES (?,?,?,?,?)"

              protected override fun bind(statement: SQLiteStatement, entity: DeviceTestUser) {
                // With dbId 0, position 1 gets NULL, so the primary key cannot conflict and the
                // entity is stored as a new row.
                if (entity.dbId == 0L) statement.bindNull(1) else statement.bindLong(1, entity.dbId)
                statement.bindText(2, entity.deviceMac)
                val _tmpTestUserId: Long? = entity.testUserId
                if (_tmpTestUserId == null) {
                  statement.bindNull(3)
                } else {
                  statement.bindLong(3, _tmpTestUserId)
                }
                val _tmpTestUserName: String? = entity.testUserName
                if (_tmpTestUserName == null) {
                  statement.bindNull(4)
                } else {
                  statement.bindText(4, _tmpTestUserName)
                }
                val _tmpUserId: Long? = entity.userId
                if (_tmpUserId == null) {
                  statement.bindNull(5)
                } else {
                  statement.bindLong(5, _tmpUserId)
                }
              }
            },
            object : EntityDeleteOrUpdateAdapter<DeviceTestUser>() {
              // Six placeholders: SET takes the five columns in insert order, and the sixth is the
              // WHERE key.
              protected override fun createQuery(): String =
                  "UPDATE `device_test_user` SET `dbId` = ?,`deviceMac` = ?,`testUserId` = ?,`testUserName` = ?,`userId` = ? WHERE `dbId` = ?"

              protected override fun bind(statement: SQLiteStatement, entity: DeviceTestUser) {
                // Unlike the insert half, dbId is bound raw here. This half only runs after a
                // conflict, so the value names the row already stored.
                statement.bindLong(1, entity.dbId)
                statement.bindText(2, entity.deviceMac)
                val _tmpTestUserId: Long? = entity.testUserId
                if (_tmpTestUserId == null) {
                  statement.bindNull(3)
                } else {
                  statement.bindLong(3, _tmpTestUserId)
                }
                val _tmpTestUserName: String? = entity.testUserName
                if (_tmpTestUserName == null) {
                  statement.bindNull(4)
                } else {
                  statement.bindText(4, _tmpTestUserName)
                }
                val _tmpUserId: Long? = entity.userId
                if (_tmpUserId == null) {
                  statement.bindNull(5)
                } else {
                  statement.bindLong(5, _tmpUserId)
                }
                // Position 6 repeats dbId for the WHERE clause, so setting dbId to itself leaves
                // the key unchanged.
                statement.bindLong(6, entity.dbId)
              }
            },
        )
  }

  /**
   * The write runs in a transaction (the last argument to performSuspending), so a failing insert
   * rolls back and its exception reaches the caller. The statement is INSERT OR REPLACE, as the DAO
   * declares, so a row with the same dbId or the same user and device replaces the one stored.
   */
  public override suspend fun insert(deviceTestUser: DeviceTestUser): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceTestUser.insert(_connection, deviceTestUser)
  }

  /**
   * All elements are inserted inside one transaction, each replacing a stored row with the same
   * key. An empty array writes nothing.
   */
  public override suspend fun insertAll(deviceTestUsers: Array<DeviceTestUser>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceTestUser.insert(_connection, deviceTestUsers)
  }

  /**
   * Runs the interface's default implementation inside performInTransactionSuspending. Every DAO
   * call it makes for the whole list then commits together, or rolls back together if one throws.
   */
  public override suspend fun insertOrUpdate(list: List<DeviceTestUser>): Unit =
      performInTransactionSuspending(__db) {
    super@DeviceTestUserDao_Impl.insertOrUpdate(list)
  }

  /**
   * Runs the DAO's own insertOrUpdate (exists, delete, insert) in one transaction.
   */
  public override suspend fun insertOrUpdate(user: DeviceTestUser): Unit =
      performInTransactionSuspending(__db) {
    super@DeviceTestUserDao_Impl.insertOrUpdate(user)
  }

  /**
   * Runs in a write transaction. An entity whose dbId is not stored changes nothing and does not
   * throw.
   */
  public override suspend fun delete(deviceTestUser: DeviceTestUser): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfDeviceTestUser.handle(_connection, deviceTestUser)
  }

  /**
   * Despite the name, this goes through the upsert adapter. An entity with no stored row is
   * inserted rather than ignored.
   */
  public override suspend fun update(deviceTestUser: DeviceTestUser): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfDeviceTestUser.upsert(_connection, deviceTestUser)
  }

  /**
   * Read-only and not in a transaction. The key lookup with LIMIT 1 yields at most one row.
   */
  public override suspend fun getByDbId(dbId: Long): DeviceTestUser? = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM device_test_user WHERE dbId = ? LIMIT 1"
    // use closes the prepared statement both on normal return and when a bind or read throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Parameter numbering is 1-based, matching the single ? in the SQL.
      _stmt.bindLong(_argIndex, dbId)
      // Positions are looked up by name in the SELECT * result, so the mapping survives a change
      // in column order. A missing column throws here, before any row is read.
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _result: DeviceTestUser?
      if (_stmt.step()) {
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpDeviceMac: String
        // deviceMac goes straight to getText because the entity field is non-null. The three
        // nullable columns go through isNull first.
        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
        val _tmpTestUserId: Long?
        if (_stmt.isNull(_columnIndexOfTestUserId)) {
          _tmpTestUserId = null
        } else {
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        }
        val _tmpTestUserName: String?
        if (_stmt.isNull(_columnIndexOfTestUserName)) {
          _tmpTestUserName = null
        } else {
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
        }
        val _tmpUserId: Long?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        }
        // Arguments are positional, so their order must match DeviceTestUser's constructor
        // parameters, not the SQL column order.
        _result =
            DeviceTestUser(_tmpDbId,_tmpDeviceMac,_tmpTestUserId,_tmpTestUserName,_tmpUserId)
      } else {
        // No matching row gives null rather than an exception.
        _result = null
      }
      _result
    }
  }

  /**
   * Returns rows ordered by descending dbId. An empty table gives an empty list, never null.
   */
  public override suspend fun getAll(): List<DeviceTestUser> = performSuspending(__db, true, false)
      { _connection ->
    val _sql: String = "SELECT * FROM device_test_user ORDER BY dbId DESC"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _result: MutableList<DeviceTestUser> = mutableListOf()
      // step() advances one row per pass and returns false after the last, which ends the loop.
      while (_stmt.step()) {
        val _item: DeviceTestUser
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpDeviceMac: String
        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
        val _tmpTestUserId: Long?
        if (_stmt.isNull(_columnIndexOfTestUserId)) {
          _tmpTestUserId = null
        } else {
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        }
        val _tmpTestUserName: String?
        if (_stmt.isNull(_columnIndexOfTestUserName)) {
          _tmpTestUserName = null
        } else {
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
        }
        val _tmpUserId: Long?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        }
        _item =
            DeviceTestUser(_tmpDbId,_tmpDeviceMac,_tmpTestUserId,_tmpTestUserName,_tmpUserId)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Same mapping as getAll with the order reversed, lowest dbId first.
   */
  public override suspend fun getAllByAsc(): List<DeviceTestUser> = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM device_test_user ORDER BY dbId ASC"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _result: MutableList<DeviceTestUser> = mutableListOf()
      while (_stmt.step()) {
        val _item: DeviceTestUser
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpDeviceMac: String
        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
        val _tmpTestUserId: Long?
        if (_stmt.isNull(_columnIndexOfTestUserId)) {
          _tmpTestUserId = null
        } else {
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        }
        val _tmpTestUserName: String?
        if (_stmt.isNull(_columnIndexOfTestUserName)) {
          _tmpTestUserName = null
        } else {
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
        }
        val _tmpUserId: Long?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        }
        _item =
            DeviceTestUser(_tmpDbId,_tmpDeviceMac,_tmpTestUserId,_tmpTestUserName,_tmpUserId)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Not a suspend function: nothing runs until the Flow is collected. Room then re-runs the block
   * and emits a fresh list after each write through this database that touches device_test_user.
   * The false argument means each run is not wrapped in a transaction.
   */
  public override fun getAllFlow(): Flow<List<DeviceTestUser>> {
    // Built once and shared by every re-run of the block below.
    val _sql: String = "SELECT * FROM device_test_user ORDER BY dbId DESC"
    // Only device_test_user is listed, so writes to other tables never trigger a re-run.
    return createFlow(__db, false, arrayOf("device_test_user")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
        val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _result: MutableList<DeviceTestUser> = mutableListOf()
        while (_stmt.step()) {
          val _item: DeviceTestUser
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpDeviceMac: String
          _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          val _tmpTestUserId: Long?
          if (_stmt.isNull(_columnIndexOfTestUserId)) {
            _tmpTestUserId = null
          } else {
            _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
          }
          val _tmpTestUserName: String?
          if (_stmt.isNull(_columnIndexOfTestUserName)) {
            _tmpTestUserName = null
          } else {
            _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
          }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          _item =
              DeviceTestUser(_tmpDbId,_tmpDeviceMac,_tmpTestUserId,_tmpTestUserName,_tmpUserId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Returns every row for this mac with no ORDER BY, so row order is whatever SQLite yields. No
   * match gives an empty list.
   */
  public override suspend fun getByDeviceMac(deviceMac: String): List<DeviceTestUser> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM device_test_user WHERE deviceMac = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Bound as text and compared with =, so only an exact stored value matches.
      _stmt.bindText(_argIndex, deviceMac)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _result: MutableList<DeviceTestUser> = mutableListOf()
      while (_stmt.step()) {
        val _item: DeviceTestUser
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpDeviceMac: String
        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
        val _tmpTestUserId: Long?
        if (_stmt.isNull(_columnIndexOfTestUserId)) {
          _tmpTestUserId = null
        } else {
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        }
        val _tmpTestUserName: String?
        if (_stmt.isNull(_columnIndexOfTestUserName)) {
          _tmpTestUserName = null
        } else {
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
        }
        val _tmpUserId: Long?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        }
        _item =
            DeviceTestUser(_tmpDbId,_tmpDeviceMac,_tmpTestUserId,_tmpTestUserName,_tmpUserId)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * testUserId > 0 drops rows whose testUserId is NULL, zero or negative. ORDER BY dbId DESC LIMIT
   * 1 then keeps the highest remaining dbId. Example: for one mac, rows (dbId 3, testUserId 5),
   * (dbId 8, testUserId NULL) and (dbId 6, testUserId 9) give the row with dbId 6.
   */
  public override suspend fun getLastByDeviceMac(deviceMac: String): DeviceTestUser?
      = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM device_test_user WHERE deviceMac = ? AND testUserId >0 ORDER BY dbId DESC LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, deviceMac)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _result: DeviceTestUser?
      if (_stmt.step()) {
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpDeviceMac: String
        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
        val _tmpTestUserId: Long?
        if (_stmt.isNull(_columnIndexOfTestUserId)) {
          _tmpTestUserId = null
        } else {
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        }
        val _tmpTestUserName: String?
        if (_stmt.isNull(_columnIndexOfTestUserName)) {
          _tmpTestUserName = null
        } else {
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
        }
        val _tmpUserId: Long?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        }
        _result =
            DeviceTestUser(_tmpDbId,_tmpDeviceMac,_tmpTestUserId,_tmpTestUserName,_tmpUserId)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Returns all rows for one userId across every device, in no fixed order.
   */
  public override suspend fun getByUserId(userId: Long): List<DeviceTestUser> = performSuspending(__db,
      true, false) { _connection ->
    val _sql: String = "SELECT * FROM device_test_user WHERE userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _result: MutableList<DeviceTestUser> = mutableListOf()
      while (_stmt.step()) {
        val _item: DeviceTestUser
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpDeviceMac: String
        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
        val _tmpTestUserId: Long?
        if (_stmt.isNull(_columnIndexOfTestUserId)) {
          _tmpTestUserId = null
        } else {
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        }
        val _tmpTestUserName: String?
        if (_stmt.isNull(_columnIndexOfTestUserName)) {
          _tmpTestUserName = null
        } else {
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
        }
        val _tmpUserId: Long?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        }
        _item =
            DeviceTestUser(_tmpDbId,_tmpDeviceMac,_tmpTestUserId,_tmpTestUserName,_tmpUserId)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * A NULL testUserId never equals the bound value, so rows with no test user are never returned
   * here.
   */
  public override suspend fun getByTestUserId(testUserId: Long): List<DeviceTestUser> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM device_test_user WHERE testUserId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, testUserId)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _result: MutableList<DeviceTestUser> = mutableListOf()
      while (_stmt.step()) {
        val _item: DeviceTestUser
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpDeviceMac: String
        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
        val _tmpTestUserId: Long?
        if (_stmt.isNull(_columnIndexOfTestUserId)) {
          _tmpTestUserId = null
        } else {
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        }
        val _tmpTestUserName: String?
        if (_stmt.isNull(_columnIndexOfTestUserName)) {
          _tmpTestUserName = null
        } else {
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
        }
        val _tmpUserId: Long?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        }
        _item =
            DeviceTestUser(_tmpDbId,_tmpDeviceMac,_tmpTestUserId,_tmpTestUserName,_tmpUserId)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Both conditions must hold. Bind order follows the placeholders: testUserId at 1, userId at 2.
   */
  public override suspend fun getByTestUserIds(testUserId: Long, userId: Long):
      List<DeviceTestUser> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM device_test_user WHERE testUserId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, testUserId)
      // The second placeholder in the SQL is userId, so it goes to position 2.
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _result: MutableList<DeviceTestUser> = mutableListOf()
      while (_stmt.step()) {
        val _item: DeviceTestUser
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpDeviceMac: String
        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
        val _tmpTestUserId: Long?
        if (_stmt.isNull(_columnIndexOfTestUserId)) {
          _tmpTestUserId = null
        } else {
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        }
        val _tmpTestUserName: String?
        if (_stmt.isNull(_columnIndexOfTestUserName)) {
          _tmpTestUserName = null
        } else {
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
        }
        val _tmpUserId: Long?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        }
        _item =
            DeviceTestUser(_tmpDbId,_tmpDeviceMac,_tmpTestUserId,_tmpTestUserName,_tmpUserId)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Exact match on the stored name. Rows whose name is NULL never match.
   */
  public override suspend fun getByTestUserName(testUserName: String): List<DeviceTestUser> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM device_test_user WHERE testUserName = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, testUserName)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _result: MutableList<DeviceTestUser> = mutableListOf()
      while (_stmt.step()) {
        val _item: DeviceTestUser
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpDeviceMac: String
        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
        val _tmpTestUserId: Long?
        if (_stmt.isNull(_columnIndexOfTestUserId)) {
          _tmpTestUserId = null
        } else {
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        }
        val _tmpTestUserName: String?
        if (_stmt.isNull(_columnIndexOfTestUserName)) {
          _tmpTestUserName = null
        } else {
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
        }
        val _tmpUserId: Long?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        }
        _item =
            DeviceTestUser(_tmpDbId,_tmpDeviceMac,_tmpTestUserId,_tmpTestUserName,_tmpUserId)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns the number of matching rows, not a flag. Example: two rows with the same mac and
   * userId give 2, and none gives 0.
   */
  public override suspend fun exists(deviceMac: String, userId: Long): Int =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM device_test_user WHERE deviceMac = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, deviceMac)
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId)
      val _result: Int
      // COUNT(*) always yields one row, so the else branch is only a fallback.
      if (_stmt.step()) {
        // Index 0 is the count, the only result column.
        _result = _stmt.getLong(0).toInt()
      } else {
        _result = 0
      }
      _result
    }
  }

  /**
   * The SQL lists LIMIT before OFFSET, so pageSize is bound first even though offset is the first
   * argument. Example: offset 20 and pageSize 10 return the 21st to 30th rows in descending dbId
   * order. An offset past the end gives an empty list.
   */
  public override suspend fun getPaged(
    offset: Int,
    pageSize: Int,
  ): List<DeviceTestUser> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM device_test_user ORDER BY dbId DESC LIMIT ? OFFSET ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Ints are widened to Long for binding. In SQLite a negative LIMIT removes the cap, so a
      // pageSize of -1 returns every row after the offset.
      _stmt.bindLong(_argIndex, pageSize.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, offset.toLong())
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _result: MutableList<DeviceTestUser> = mutableListOf()
      while (_stmt.step()) {
        val _item: DeviceTestUser
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpDeviceMac: String
        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
        val _tmpTestUserId: Long?
        if (_stmt.isNull(_columnIndexOfTestUserId)) {
          _tmpTestUserId = null
        } else {
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        }
        val _tmpTestUserName: String?
        if (_stmt.isNull(_columnIndexOfTestUserName)) {
          _tmpTestUserName = null
        } else {
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
        }
        val _tmpUserId: Long?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        }
        _item =
            DeviceTestUser(_tmpDbId,_tmpDeviceMac,_tmpTestUserId,_tmpTestUserName,_tmpUserId)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns rows for this user and mac, highest dbId first. The user id is bound at 1 and the mac
   * at 2, as in the SQL.
   */
  public override suspend fun getDeviceTestUsersByUserIdAndMac(userId: Long, deviceMac: String):
      List<DeviceTestUser> = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "SELECT * FROM device_test_user WHERE userId = ? AND deviceMac = ? ORDER BY dbId DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, deviceMac)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _result: MutableList<DeviceTestUser> = mutableListOf()
      while (_stmt.step()) {
        val _item: DeviceTestUser
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpDeviceMac: String
        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
        val _tmpTestUserId: Long?
        if (_stmt.isNull(_columnIndexOfTestUserId)) {
          _tmpTestUserId = null
        } else {
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        }
        val _tmpTestUserName: String?
        if (_stmt.isNull(_columnIndexOfTestUserName)) {
          _tmpTestUserName = null
        } else {
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
        }
        val _tmpUserId: Long?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        }
        _item =
            DeviceTestUser(_tmpDbId,_tmpDeviceMac,_tmpTestUserId,_tmpTestUserName,_tmpUserId)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Runs the same SQL as getAll and getAllFlow, so all three give the same list for the same table
   * state.
   */
  public override suspend fun getDeviceTestUsersOrderByDbIdDesc(): List<DeviceTestUser> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM device_test_user ORDER BY dbId DESC"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _result: MutableList<DeviceTestUser> = mutableListOf()
      while (_stmt.step()) {
        val _item: DeviceTestUser
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpDeviceMac: String
        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
        val _tmpTestUserId: Long?
        if (_stmt.isNull(_columnIndexOfTestUserId)) {
          _tmpTestUserId = null
        } else {
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        }
        val _tmpTestUserName: String?
        if (_stmt.isNull(_columnIndexOfTestUserName)) {
          _tmpTestUserName = null
        } else {
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
        }
        val _tmpUserId: Long?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        }
        _item =
            DeviceTestUser(_tmpDbId,_tmpDeviceMac,_tmpTestUserId,_tmpTestUserName,_tmpUserId)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * The mac is fixed in the SQL, so only userId is bound. Only rows whose deviceMac is stored as
   * empty text match; a NULL would not equal ''.
   */
  public override suspend fun getDeviceTestUsersByUserIdAndEmptyMac(userId: Long):
      List<DeviceTestUser> = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "SELECT * FROM device_test_user WHERE userId = ? AND deviceMac = '' ORDER BY dbId DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
      val _columnIndexOfTestUserId: Int = getColumnIndexOrThrow(_stmt, "testUserId")
      val _columnIndexOfTestUserName: Int = getColumnIndexOrThrow(_stmt, "testUserName")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _result: MutableList<DeviceTestUser> = mutableListOf()
      while (_stmt.step()) {
        val _item: DeviceTestUser
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpDeviceMac: String
        _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
        val _tmpTestUserId: Long?
        if (_stmt.isNull(_columnIndexOfTestUserId)) {
          _tmpTestUserId = null
        } else {
          _tmpTestUserId = _stmt.getLong(_columnIndexOfTestUserId)
        }
        val _tmpTestUserName: String?
        if (_stmt.isNull(_columnIndexOfTestUserName)) {
          _tmpTestUserName = null
        } else {
          _tmpTestUserName = _stmt.getText(_columnIndexOfTestUserName)
        }
        val _tmpUserId: Long?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        }
        _item =
            DeviceTestUser(_tmpDbId,_tmpDeviceMac,_tmpTestUserId,_tmpTestUserName,_tmpUserId)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Reads only testUserName, taken from the row with the highest dbId for this user and mac.
   */
  public override suspend fun getTestUserName(userId: Long, deviceMac: String): String? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "SELECT testUserName FROM device_test_user WHERE userId = ? AND deviceMac = ? ORDER BY dbId DESC LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, deviceMac)
      // null comes back both when no row matches and when that row's name is NULL. The caller
      // cannot tell the two cases apart from the result.
      val _result: String?
      if (_stmt.step()) {
        val _tmp: String?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Despite the name, only testUserId is checked. The result is true exactly when at least one row
   * carries this testUserId, on any device and for any user.
   */
  public override suspend fun isDeviceBoundToUser(testUserId: Long): Boolean =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "SELECT EXISTS(SELECT 1 FROM device_test_user WHERE  testUserId = ?)"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, testUserId)
      val _result: Boolean
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        // SQLite has no boolean type. The EXISTS value arrives as 1 or 0 and is mapped to true or
        // false here.
        _result = _tmp != 0
      } else {
        _result = false
      }
      _result
    }
  }

  /**
   * Every element equals the argument, and the list's size is the number of matching rows.
   * Example: three rows with testUserId 4 give [4, 4, 4]; none gives an empty list.
   */
  public override suspend fun getTestUserIdsByTestUserId(testUserId: Long): List<Long> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT testUserId FROM device_test_user WHERE testUserId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, testUserId)
      val _result: MutableList<Long> = mutableListOf()
      while (_stmt.step()) {
        val _item: Long
        _item = _stmt.getLong(0)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * DISTINCT collapses repeated testUserId values, so each id appears at most once. The query
   * fixes no order.
   */
  public override suspend fun getAllUsingUserIds(): List<Long> = performSuspending(__db, true, false)
      { _connection ->
    val _sql: String = "SELECT DISTINCT testUserId FROM device_test_user"
    _connection.prepare(_sql).use { _stmt ->
      val _result: MutableList<Long> = mutableListOf()
      while (_stmt.step()) {
        val _item: Long
        _item = _stmt.getLong(0)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * dbId is the key, so at most one row is removed. No match is not an error.
   */
  public override suspend fun deleteByDbId(dbId: Long): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _sql: String = "DELETE FROM device_test_user WHERE dbId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, dbId)
      // A DELETE returns no rows, so a single step() runs it to completion.
      _stmt.step()
    }
  }

  /**
   * Removes every row in one write transaction. A collected getAllFlow then emits an empty list.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM device_test_user"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * The SQL is built per call because the number of placeholders depends on the list size.
   */
  public override suspend fun deleteByMacs(macs: List<String>): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM device_test_user WHERE deviceMac IN (")
    val _inputSize: Int = macs.size
    // appendPlaceholders writes one ? per element, comma-separated. For macs [a, b] the SQL ends
    // IN (?,?), and the loop binds a to 1 and b to 2. An empty list yields IN (), which SQLite
    // accepts and which matches nothing. SQLite caps the number of bound parameters, so a list
    // longer than that cap fails when prepared.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      for (_item: String in macs) {
        // _argIndex starts at 1 and rises once per element, keeping each value aligned with its
        // placeholder.
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      _stmt.step()
    }
  }

  /**
   * Removes every row for this exact mac, whatever its user or test user.
   */
  public override suspend fun deleteByMac(mac: String): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM device_test_user WHERE deviceMac = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, mac)
      _stmt.step()
    }
  }

  /**
   * Renames every row with this testUserId, across all devices and users, not just one row. Rows
   * with a NULL testUserId are untouched, and no match leaves the table unchanged.
   */
  public override suspend fun updateNameByTestUserId(testUserId: Long, newName: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE device_test_user SET testUserName = ? WHERE testUserId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // SET comes before WHERE in the SQL, so the new name takes position 1 and the key takes
      // position 2.
      _stmt.bindText(_argIndex, newName)
      _argIndex = 2
      _stmt.bindLong(_argIndex, testUserId)
      _stmt.step()
    }
  }

  public companion object {
    /**
     * Empty because every column maps to Long or String, which Room binds without a type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
