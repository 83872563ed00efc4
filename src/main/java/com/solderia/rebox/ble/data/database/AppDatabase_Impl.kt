/*
 * Defines the SQLite schema for eleven tables and supplies the DAO objects that read and write
 * them. When the database is opened, the open delegate built here does one of three things. On an
 * empty file it creates every table and index. For a destructive rebuild it drops the tables and
 * creates them again. After migrations it checks each live table against the expected columns,
 * indexes and foreign keys, and reports the first mismatch. The same list of table names appears
 * in the create, drop, validate, invalidation-tracker and clear steps, so adding, removing or
 * renaming a table means changing all five together. DAO objects are built lazily, one per
 * database instance, and each holds a reference back to this database.
 */
package com.solderia.rebox.ble.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

import com.solderia.rebox.ble.data.dao.AlarmBeanDao
import com.solderia.rebox.ble.data.dao.AlarmBeanDao_Impl
import com.solderia.rebox.ble.data.dao.BindingDeviceDao
import com.solderia.rebox.ble.data.dao.BindingDeviceDao_Impl
import com.solderia.rebox.ble.data.dao.BuriedPointDao
import com.solderia.rebox.ble.data.dao.BuriedPointDao_Impl
import com.solderia.rebox.ble.data.dao.DeviceTestUserDao
import com.solderia.rebox.ble.data.dao.DeviceTestUserDao_Impl
import com.solderia.rebox.ble.data.dao.EventIdDao
import com.solderia.rebox.ble.data.dao.EventIdDao_Impl
import com.solderia.rebox.ble.data.dao.EventMenuDao
import com.solderia.rebox.ble.data.dao.EventMenuDao_Impl
import com.solderia.rebox.ble.data.dao.EventRecordDao
import com.solderia.rebox.ble.data.dao.EventRecordDao_Impl
import com.solderia.rebox.ble.data.dao.HisTemperatureDao
import com.solderia.rebox.ble.data.dao.HisTemperatureDao_Impl
import com.solderia.rebox.ble.data.dao.TemperatureValueDao
import com.solderia.rebox.ble.data.dao.TemperatureValueDao_Impl
import com.solderia.rebox.ble.data.dao.TemperatureValueOfflineDao
import com.solderia.rebox.ble.data.dao.TemperatureValueOfflineDao_Impl
import com.solderia.rebox.ble.data.dao.TestMemberDao
import com.solderia.rebox.ble.data.dao.TestMemberDao_Impl

import kotlin.reflect.KClass

/**
 * Concrete subclass of AppDatabase. The base class calls the protected factory methods below while
 * it builds and opens the database, and the public accessors at the end hand out cached DAO
 * instances. The suppression silences spell-check on identifiers and SQL strings such as
 * `isVaild`, `vaild` and `temperat_value_offline`. These must keep their exact spelling, because
 * schema validation compares them character for character with what is stored in the file.
 */
@Suppress("SpellCheckingInspection")
internal class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO field is a Kotlin lazy with the default synchronized mode. The DAO is constructed on
   * the first accessor call, and concurrent first calls still end up sharing one instance for the
   * life of this database object. Passing `this` binds the DAO to this database and its
   * connections, so a DAO from one database instance is never served by another.
   */
  private val _testMemberDao: Lazy<TestMemberDao> = lazy { TestMemberDao_Impl(this) }

  private val _deviceTestUserDao: Lazy<DeviceTestUserDao> = lazy { DeviceTestUserDao_Impl(this) }

  private val _bindingDeviceDao: Lazy<BindingDeviceDao> = lazy { BindingDeviceDao_Impl(this) }

  private val _alarmBeanDao: Lazy<AlarmBeanDao> = lazy { AlarmBeanDao_Impl(this) }

  private val _eventIdDao: Lazy<EventIdDao> = lazy { EventIdDao_Impl(this) }

  private val _eventMenuDao: Lazy<EventMenuDao> = lazy { EventMenuDao_Impl(this) }

  private val _eventRecordDao: Lazy<EventRecordDao> = lazy { EventRecordDao_Impl(this) }

  private val _temperatureValueDao: Lazy<TemperatureValueDao> = lazy { TemperatureValueDao_Impl(this) }

  private val _temperatureValueOfflineDao: Lazy<TemperatureValueOfflineDao> = lazy { TemperatureValueOfflineDao_Impl(this) }

  private val _hisTemperatureDao: Lazy<HisTemperatureDao> = lazy { HisTemperatureDao_Impl(this) }

  /**
   * Every lazy DAO field here must also have an entry in getRequiredTypeConverterClasses, so that
   * the converters its implementation needs are declared for that DAO.
   */
  private val _buriedPointDao: Lazy<BuriedPointDao> = lazy { BuriedPointDao_Impl(this) }

  /**
   * Builds the object the base class consults on every open to decide what happens to the file. A
   * file with no schema gets the tables created. A file whose stored version differs from the one
   * declared here goes through migration and then validation. A file at the same version has its
   * stored identity hash compared against the hashes passed in, which catches a schema that
   * changed without a version change.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 41 is the schema version compared with the file's stored version. The first string is the
    // identity hash that createAllTables writes into room_master_table, and an existing file's
    // stored hash is checked against these strings when it is opened. Raising the version without
    // a matching migration makes the open fail, or fall back to dropAllTables, depending on how
    // the builder was configured.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(41,
        "c3604d4eafc326ffd5ce4d841dc93be3", "00038ef8602963baa141f1f128923146") {
      // Runs on a file with no schema yet, and again after dropAllTables in a destructive rebuild.
      // Every statement uses IF NOT EXISTS, so running it over tables that already exist doesn't
      // fail. Each CREATE INDEX follows its own table's CREATE TABLE, because SQLite can't index a
      // table that doesn't exist yet.
      public override fun createAllTables(connection: SQLiteConnection) {
        // dbId has no NOT NULL here, which validation mirrors with notNull=false. As an INTEGER
        // PRIMARY KEY it aliases the rowid, so inserting a null id still gets a freshly assigned
        // key. AUTOINCREMENT stops keys from being reused after deletes. temperatureVal is TEXT in
        // this table but REAL in temperature_value, so values don't move between the two without
        // conversion.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `his_temperature_value` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT, `eventId` INTEGER, `deviceMac` TEXT, `dataTime` TEXT, `dataTimeUtc` INTEGER, `dataInterval` INTEGER NOT NULL, `collectType` TEXT NOT NULL, `batteryLevel` TEXT, `temperatureVal` TEXT, `testMemberId` INTEGER, `rssi` INTEGER, `userId` TEXT)")
        // The key is spelled dbID here, not dbId as in the other tables, and it is NOT NULL,
        // unlike his_temperature_value's key. Both this spelling and the table name must stay as
        // written, since validation reads the table by this exact name. Here temp is TEXT and rssi
        // is NOT NULL, while rssi in his_temperature_value accepts nulls.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `temperat_value_offline` (`dbID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` INTEGER, `deviceMac` TEXT, `dataTime` TEXT, `dataInterval` INTEGER NOT NULL, `batteryLevel` TEXT, `temp` TEXT, `testMemberId` INTEGER, `rssi` INTEGER NOT NULL)")
        // Every column in temperature_value is NOT NULL. An insert that leaves any of them null is
        // rejected by SQLite before either index below is even consulted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `temperature_value` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `testUserId` INTEGER NOT NULL, `temperatureVal` REAL NOT NULL, `recordTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `recordDate` TEXT NOT NULL, `eventID` INTEGER NOT NULL, `mac` TEXT NOT NULL, `dataSource` TEXT NOT NULL)")
        // Unique across five columns, in this order. A second row with the same userId,
        // recordTime, mac, eventID and testUserId as an existing row clashes with it. Whether that
        // aborts or replaces depends on the conflict strategy of the insert that hits it. Because
        // all five columns are NOT NULL, no null can let two such rows slip past the check.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_query` ON `temperature_value` (`userId`, `recordTime`, `mac`, `eventID`, `testUserId`)")
        // Same leading userId but with createTime second, and not unique, so duplicate rows are
        // allowed. SQLite can use it for filters on userId combined with createTime, which
        // index_query can't serve beyond its first column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_query2` ON `temperature_value` (`userId`, `createTime`, `mac`, `eventID`, `testUserId`)")
        // userId is INTEGER in this table, while event_menu, event_record, temperature_value,
        // test_member and his_temperature_value store userId as TEXT. Comparing or joining across
        // them relies on SQLite's type affinity rules. Only createTime is NOT NULL here besides
        // the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event_id` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceMac` TEXT, `eventId` INTEGER, `testUserId` INTEGER, `userId` INTEGER, `eventState` INTEGER, `createTime` INTEGER NOT NULL)")
        // The flag columns resId, stateId, isEdit and type are NOT NULL, but isVaild accepts null.
        // Code reading it has to handle a missing value that the other flags never have.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event_menu` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `name` TEXT, `resId` INTEGER NOT NULL, `stateId` INTEGER NOT NULL, `isEdit` INTEGER NOT NULL, `type` INTEGER NOT NULL, `ex1` TEXT, `ex2` TEXT, `userId` TEXT, `isVaild` INTEGER)")
        // testMemberId is NOT NULL here, whereas his_temperature_value, temperat_value_offline and
        // buried_point allow it to be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event_record` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `userId` TEXT, `eventId` INTEGER, `testMemberId` INTEGER NOT NULL, `temp` REAL NOT NULL, `recordTime` INTEGER NOT NULL, `state` INTEGER NOT NULL, `remarks` TEXT, `isMultiDevice` INTEGER NOT NULL, `memberStatus` INTEGER NOT NULL, `memberSymptom` TEXT, `memberAppetite` TEXT, `memberCollingDeal` TEXT, `ex1` TEXT, `ex2` TEXT, `ex3` TEXT)")
        // The key column of alarm_bean is named id, not dbId. All columns except ringTone are NOT
        // NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `alarm_bean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` REAL NOT NULL, `switch` INTEGER NOT NULL, `isRinging` INTEGER NOT NULL, `ringTone` TEXT, `isVibrate` INTEGER NOT NULL, `isSet` INTEGER NOT NULL, `position` INTEGER NOT NULL)")
        // The column name `index` works only because of the backquotes, since INDEX is an SQL
        // keyword; any hand-written SQL touching it must quote it the same way. Every column
        // except id is NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `binding_device` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `userId` INTEGER NOT NULL, `testUserId` INTEGER NOT NULL, `testUserName` TEXT NOT NULL, `nickname` TEXT NOT NULL, `deviceId` INTEGER NOT NULL, `deviceMac` TEXT NOT NULL, `scanType` INTEGER NOT NULL, `latestDeviceRssi` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `eventStatus` INTEGER NOT NULL, `eventCreateTime` INTEGER NOT NULL, `latestBattery` INTEGER NOT NULL, `latestTemperature` REAL NOT NULL, `latestChanceTime` INTEGER NOT NULL, `hasDataChance` INTEGER NOT NULL, `showTipIndex` INTEGER NOT NULL, `runtime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isTimeOut` INTEGER NOT NULL, `isQueryOneHour` INTEGER NOT NULL, `index` INTEGER NOT NULL, `isEnable` INTEGER NOT NULL, `selectIndexByHistoryChart` INTEGER NOT NULL, `isChanceHistoryChart` INTEGER NOT NULL, `isDeleteUIMode` INTEGER NOT NULL)")
        // Unique on deviceMac alone, regardless of userId. Storing the same MAC again, even under
        // a different userId, clashes with the existing row, so this table holds at most one row
        // per MAC.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_binding_device_deviceMac` ON `binding_device` (`deviceMac`)")
        // Only dbId and deviceMac are NOT NULL; the user and test-user fields may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `device_test_user` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceMac` TEXT NOT NULL, `testUserId` INTEGER, `testUserName` TEXT, `userId` INTEGER)")
        // Unique on the pair (userId, deviceMac), but userId is nullable and SQLite treats NULLs
        // as distinct in unique indexes. Two rows with a null userId and the same deviceMac
        // therefore don't clash, while two rows with userId 5 and the same MAC do.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_device_test_user_userId_deviceMac` ON `device_test_user` (`userId`, `deviceMac`)")
        // test_member has both an autoincrement dbId and a separate NOT NULL id column. Nothing
        // here makes id unique, so several rows may share one id value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `test_member` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `birth` TEXT NOT NULL, `createTime` TEXT NOT NULL, `createUserId` TEXT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `photo` TEXT NOT NULL, `sex` INTEGER NOT NULL, `updateTime` TEXT NOT NULL, `updateUserId` TEXT NOT NULL, `userId` TEXT NOT NULL, `userType` INTEGER NOT NULL, `vaild` INTEGER NOT NULL, `mac` TEXT NOT NULL)")
        // dataTime, dataType, toData and clientType are required, while testMemberId and eventId
        // may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `buried_point` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataTime` TEXT NOT NULL, `dataType` TEXT NOT NULL, `toData` TEXT NOT NULL, `clientType` TEXT NOT NULL, `testMemberId` INTEGER, `eventId` INTEGER)")
        // Bookkeeping table holding the identity hash. It is created in the same pass as the
        // entity tables so the hash check on the next open has a row to read.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // A fixed row id combined with INSERT OR REPLACE keeps exactly one row: a rerun after a
        // destructive rebuild overwrites the row instead of adding a second. The hash written here
        // must equal the first hash passed to the delegate, or the next open rejects the file.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3604d4eafc326ffd5ce4d841dc93be3')")
      }

      // Used for destructive rebuilds, after which createAllTables runs again. It drops only the
      // eleven entity tables, so room_master_table survives and createAllTables' INSERT OR REPLACE
      // overwrites its row. SQLite drops each table's indexes with the table, so no DROP INDEX is
      // needed. No foreign keys are declared, so the drop order can't trip a constraint.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `his_temperature_value`")
        connection.execSQL("DROP TABLE IF EXISTS `temperat_value_offline`")
        connection.execSQL("DROP TABLE IF EXISTS `temperature_value`")
        connection.execSQL("DROP TABLE IF EXISTS `event_id`")
        connection.execSQL("DROP TABLE IF EXISTS `event_menu`")
        connection.execSQL("DROP TABLE IF EXISTS `event_record`")
        connection.execSQL("DROP TABLE IF EXISTS `alarm_bean`")
        connection.execSQL("DROP TABLE IF EXISTS `binding_device`")
        connection.execSQL("DROP TABLE IF EXISTS `device_test_user`")
        connection.execSQL("DROP TABLE IF EXISTS `test_member`")
        // A table added to createAllTables must also be dropped here. Otherwise a destructive
        // rebuild keeps its old rows and old shape, because CREATE TABLE IF NOT EXISTS skips a
        // table that already exists.
        connection.execSQL("DROP TABLE IF EXISTS `buried_point`")
      }

      // Runs on every open, after any creation, migration and validation. It hands the connection
      // to the invalidation tracker built in createInvalidationTracker, so that tracker can start
      // watching the tables listed there.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before migration SQL. It removes content-sync triggers of the kind the library
      // installs for FTS tables, so they can't fire while migrations rewrite tables. None of the
      // tables created here are FTS tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Left empty, so no rows are seeded after createAllTables and every table starts out empty
      // on a new file.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Left empty, so nothing extra runs after a migrated schema passes validation.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks each table's live shape against the expected one, in the same order as
      // createAllTables. For each table it builds a column map plus empty foreign-key and index
      // sets, wraps them in a TableInfo, reads the actual TableInfo from the connection and
      // compares the two with equals. It stops at the first mismatch and returns false with a
      // message naming the table, its model class and both descriptions. It returns true with a
      // null message only when all eleven tables match.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // The Column arguments are name, declared type, notNull, primary-key position (1 for the
        // key, 0 otherwise), default value (null meaning none declared) and the origin marker. The
        // map is keyed by name, so the order of the puts doesn't matter; only names and attributes
        // take part in the comparison.
        val _columnsHisTemperatureValue: MutableMap<String, Column> = mutableMapOf()
        // notNull=false with position 1 matches the CREATE statement, which declares this key
        // without NOT NULL.
        _columnsHisTemperatureValue.put("dbId", Column("dbId", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHisTemperatureValue.put("eventId", Column("eventId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHisTemperatureValue.put("deviceMac", Column("deviceMac", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHisTemperatureValue.put("dataTime", Column("dataTime", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHisTemperatureValue.put("dataTimeUtc", Column("dataTimeUtc", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // dataInterval and collectType are the only columns of his_temperature_value expected to
        // be NOT NULL.
        _columnsHisTemperatureValue.put("dataInterval", Column("dataInterval", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHisTemperatureValue.put("collectType", Column("collectType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHisTemperatureValue.put("batteryLevel", Column("batteryLevel", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHisTemperatureValue.put("temperatureVal", Column("temperatureVal", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHisTemperatureValue.put("testMemberId", Column("testMemberId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHisTemperatureValue.put("rssi", Column("rssi", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHisTemperatureValue.put("userId", Column("userId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Both sets take part in the comparison, so the live table must carry no foreign keys and
        // no indexes either.
        val _foreignKeysHisTemperatureValue: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesHisTemperatureValue: MutableSet<Index> = mutableSetOf()
        val _infoHisTemperatureValue: TableInfo = TableInfo("his_temperature_value",
            _columnsHisTemperatureValue, _foreignKeysHisTemperatureValue,
            _indicesHisTemperatureValue)
        // read pulls the actual columns, foreign keys and indexes for the named table from SQLite.
        // If the table is missing from the file, no columns come back, equals fails, and the
        // message shows an empty Found section.
        val _existingHisTemperatureValue: TableInfo =
            read(connection, "his_temperature_value")
        // For example, if a migration recreated his_temperature_value with collectType lacking NOT
        // NULL, the live column reports notNull=false against the expected true. equals then fails
        // and validation returns here without looking at any later table.
        if (!_infoHisTemperatureValue.equals(_existingHisTemperatureValue)) {
          // Only the first mismatched table is reported, so after correcting one table the next
          // open may report another one further down the list.
          return ValidationResult(false,
              "his_temperature_value(com.solderia.rebox.ble.data.model.HisTemperatureValue).\n Expected:\n${_infoHisTemperatureValue}\n Found:\n${_existingHisTemperatureValue}")
        }
        // The key here is expected with notNull=true and the exact name dbID, matching the CREATE
        // for temperat_value_offline.
        val _columnsTemperaturValueOffline: MutableMap<String, Column> = mutableMapOf()
        _columnsTemperaturValueOffline.put("dbID", Column("dbID", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemperaturValueOffline.put("eventId", Column("eventId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemperaturValueOffline.put("deviceMac", Column("deviceMac", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemperaturValueOffline.put("dataTime", Column("dataTime", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemperaturValueOffline.put("dataInterval", Column("dataInterval", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemperaturValueOffline.put("batteryLevel", Column("batteryLevel", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemperaturValueOffline.put("temp", Column("temp", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemperaturValueOffline.put("testMemberId", Column("testMemberId", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // rssi is expected NOT NULL here. A migration that copies rows in from a source where rssi
        // is nullable has to supply a value for every row.
        _columnsTemperaturValueOffline.put("rssi", Column("rssi", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTemperaturValueOffline: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesTemperaturValueOffline: MutableSet<Index> = mutableSetOf()
        val _infoTemperaturValueOffline: TableInfo = TableInfo("temperat_value_offline",
            _columnsTemperaturValueOffline, _foreignKeysTemperaturValueOffline,
            _indicesTemperaturValueOffline)
        val _existingTemperaturValueOffline: TableInfo =
            read(connection, "temperat_value_offline")
        if (!_infoTemperaturValueOffline.equals(_existingTemperaturValueOffline)) {
          return ValidationResult(false,
              "temperat_value_offline(com.solderia.rebox.ble.data.model.TemperatureValueOffline).\n Expected:\n${_infoTemperaturValueOffline}\n Found:\n${_existingTemperaturValueOffline}")
        }
        // All ten temperature_value columns are expected NOT NULL, matching the CREATE statement.
        val _columnsTemperatureValue: MutableMap<String, Column> = mutableMapOf()
        _columnsTemperatureValue.put("dbId", Column("dbId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemperatureValue.put("userId", Column("userId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemperatureValue.put("testUserId", Column("testUserId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemperatureValue.put("temperatureVal", Column("temperatureVal", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemperatureValue.put("recordTime", Column("recordTime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemperatureValue.put("createTime", Column("createTime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemperatureValue.put("recordDate", Column("recordDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemperatureValue.put("eventID", Column("eventID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemperatureValue.put("mac", Column("mac", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemperatureValue.put("dataSource", Column("dataSource", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTemperatureValue: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesTemperatureValue: MutableSet<Index> = mutableSetOf()
        // Each Index description must match name, uniqueness, column order and sort order. Listing
        // the same five columns in a different order in the CREATE INDEX, or here, fails
        // validation even though the same columns are covered.
        _indicesTemperatureValue.add(Index("index_query", true, listOf("userId", "recordTime",
            "mac", "eventID", "testUserId"), listOf("ASC", "ASC", "ASC", "ASC", "ASC")))
        // index_query2 is expected non-unique; a live unique index with this name would not match.
        _indicesTemperatureValue.add(Index("index_query2", false, listOf("userId", "createTime",
            "mac", "eventID", "testUserId"), listOf("ASC", "ASC", "ASC", "ASC", "ASC")))
        val _infoTemperatureValue: TableInfo = TableInfo("temperature_value",
            _columnsTemperatureValue, _foreignKeysTemperatureValue, _indicesTemperatureValue)
        val _existingTemperatureValue: TableInfo = read(connection, "temperature_value")
        if (!_infoTemperatureValue.equals(_existingTemperatureValue)) {
          return ValidationResult(false,
              "temperature_value(com.solderia.rebox.ble.data.model.TemperatureValueBean).\n Expected:\n${_infoTemperatureValue}\n Found:\n${_existingTemperatureValue}")
        }
        // event_id: only the key and createTime are expected NOT NULL, and userId is INTEGER,
        // unlike the TEXT userId elsewhere.
        val _columnsEventId: MutableMap<String, Column> = mutableMapOf()
        _columnsEventId.put("dbId", Column("dbId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventId.put("deviceMac", Column("deviceMac", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventId.put("eventId", Column("eventId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventId.put("testUserId", Column("testUserId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventId.put("userId", Column("userId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventId.put("eventState", Column("eventState", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventId.put("createTime", Column("createTime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEventId: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesEventId: MutableSet<Index> = mutableSetOf()
        val _infoEventId: TableInfo = TableInfo("event_id", _columnsEventId, _foreignKeysEventId,
            _indicesEventId)
        val _existingEventId: TableInfo = read(connection, "event_id")
        if (!_infoEventId.equals(_existingEventId)) {
          return ValidationResult(false,
              "event_id(com.solderia.rebox.ble.data.model.EventId).\n Expected:\n${_infoEventId}\n Found:\n${_existingEventId}")
        }
        // event_menu: resId, stateId, isEdit and type are expected NOT NULL, while isVaild is not.
        val _columnsEventMenu: MutableMap<String, Column> = mutableMapOf()
        _columnsEventMenu.put("dbId", Column("dbId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventMenu.put("id", Column("id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventMenu.put("name", Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventMenu.put("resId", Column("resId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventMenu.put("stateId", Column("stateId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventMenu.put("isEdit", Column("isEdit", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventMenu.put("type", Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventMenu.put("ex1", Column("ex1", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventMenu.put("ex2", Column("ex2", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventMenu.put("userId", Column("userId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventMenu.put("isVaild", Column("isVaild", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEventMenu: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesEventMenu: MutableSet<Index> = mutableSetOf()
        val _infoEventMenu: TableInfo = TableInfo("event_menu", _columnsEventMenu,
            _foreignKeysEventMenu, _indicesEventMenu)
        val _existingEventMenu: TableInfo = read(connection, "event_menu")
        if (!_infoEventMenu.equals(_existingEventMenu)) {
          return ValidationResult(false,
              "event_menu(com.solderia.rebox.ble.data.model.EventMenuBean).\n Expected:\n${_infoEventMenu}\n Found:\n${_existingEventMenu}")
        }
        // event_record: testMemberId, temp, recordTime, state, isMultiDevice and memberStatus are
        // expected NOT NULL; the text fields are nullable.
        val _columnsEventRecord: MutableMap<String, Column> = mutableMapOf()
        _columnsEventRecord.put("dbId", Column("dbId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventRecord.put("id", Column("id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventRecord.put("userId", Column("userId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventRecord.put("eventId", Column("eventId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventRecord.put("testMemberId", Column("testMemberId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventRecord.put("temp", Column("temp", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventRecord.put("recordTime", Column("recordTime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventRecord.put("state", Column("state", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventRecord.put("remarks", Column("remarks", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventRecord.put("isMultiDevice", Column("isMultiDevice", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventRecord.put("memberStatus", Column("memberStatus", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventRecord.put("memberSymptom", Column("memberSymptom", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventRecord.put("memberAppetite", Column("memberAppetite", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventRecord.put("memberCollingDeal", Column("memberCollingDeal", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventRecord.put("ex1", Column("ex1", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventRecord.put("ex2", Column("ex2", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventRecord.put("ex3", Column("ex3", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEventRecord: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesEventRecord: MutableSet<Index> = mutableSetOf()
        val _infoEventRecord: TableInfo = TableInfo("event_record", _columnsEventRecord,
            _foreignKeysEventRecord, _indicesEventRecord)
        val _existingEventRecord: TableInfo = read(connection, "event_record")
        if (!_infoEventRecord.equals(_existingEventRecord)) {
          return ValidationResult(false,
              "event_record(com.solderia.rebox.ble.data.model.EventRecordBean).\n Expected:\n${_infoEventRecord}\n Found:\n${_existingEventRecord}")
        }
        // alarm_bean: the key is expected under the name id. A live column named dbId would count
        // as a different column and fail the match.
        val _columnsAlarmBean: MutableMap<String, Column> = mutableMapOf()
        _columnsAlarmBean.put("id", Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarmBean.put("value", Column("value", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The name is a plain string key here, while the SQL has to quote `switch` with
        // backquotes.
        _columnsAlarmBean.put("switch", Column("switch", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarmBean.put("isRinging", Column("isRinging", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarmBean.put("ringTone", Column("ringTone", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarmBean.put("isVibrate", Column("isVibrate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarmBean.put("isSet", Column("isSet", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarmBean.put("position", Column("position", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAlarmBean: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesAlarmBean: MutableSet<Index> = mutableSetOf()
        val _infoAlarmBean: TableInfo = TableInfo("alarm_bean", _columnsAlarmBean,
            _foreignKeysAlarmBean, _indicesAlarmBean)
        val _existingAlarmBean: TableInfo = read(connection, "alarm_bean")
        if (!_infoAlarmBean.equals(_existingAlarmBean)) {
          return ValidationResult(false,
              "alarm_bean(com.solderia.rebox.ble.data.model.AlarmBean).\n Expected:\n${_infoAlarmBean}\n Found:\n${_existingAlarmBean}")
        }
        // binding_device: all 27 columns are expected NOT NULL except id.
        val _columnsBindingDevice: MutableMap<String, Column> = mutableMapOf()
        _columnsBindingDevice.put("dbId", Column("dbId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("id", Column("id", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("userId", Column("userId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("testUserId", Column("testUserId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("testUserName", Column("testUserName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("nickname", Column("nickname", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("deviceId", Column("deviceId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("deviceMac", Column("deviceMac", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("scanType", Column("scanType", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("latestDeviceRssi", Column("latestDeviceRssi", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("eventId", Column("eventId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("eventStatus", Column("eventStatus", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("eventCreateTime", Column("eventCreateTime", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("latestBattery", Column("latestBattery", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("latestTemperature", Column("latestTemperature", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("latestChanceTime", Column("latestChanceTime", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("hasDataChance", Column("hasDataChance", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("showTipIndex", Column("showTipIndex", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("runtime", Column("runtime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("duration", Column("duration", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("isTimeOut", Column("isTimeOut", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("isQueryOneHour", Column("isQueryOneHour", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("index", Column("index", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("isEnable", Column("isEnable", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("selectIndexByHistoryChart", Column("selectIndexByHistoryChart",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("isChanceHistoryChart", Column("isChanceHistoryChart", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBindingDevice.put("isDeleteUIMode", Column("isDeleteUIMode", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBindingDevice: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesBindingDevice: MutableSet<Index> = mutableSetOf()
        // The unique index must exist under exactly this name, on deviceMac alone. A unique
        // constraint written inline in the CREATE TABLE would produce an automatic index and would
        // not match.
        _indicesBindingDevice.add(Index("index_binding_device_deviceMac", true,
            listOf("deviceMac"), listOf("ASC")))
        val _infoBindingDevice: TableInfo = TableInfo("binding_device", _columnsBindingDevice,
            _foreignKeysBindingDevice, _indicesBindingDevice)
        val _existingBindingDevice: TableInfo = read(connection, "binding_device")
        if (!_infoBindingDevice.equals(_existingBindingDevice)) {
          return ValidationResult(false,
              "binding_device(com.solderia.rebox.ble.data.model.BindingDevice).\n Expected:\n${_infoBindingDevice}\n Found:\n${_existingBindingDevice}")
        }
        // device_test_user: only dbId and deviceMac are expected NOT NULL.
        val _columnsDeviceTestUser: MutableMap<String, Column> = mutableMapOf()
        _columnsDeviceTestUser.put("dbId", Column("dbId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceTestUser.put("deviceMac", Column("deviceMac", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceTestUser.put("testUserId", Column("testUserId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceTestUser.put("testUserName", Column("testUserName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceTestUser.put("userId", Column("userId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDeviceTestUser: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesDeviceTestUser: MutableSet<Index> = mutableSetOf()
        // Expects the pair in the order userId, deviceMac, both ascending, marked unique.
        _indicesDeviceTestUser.add(Index("index_device_test_user_userId_deviceMac", true,
            listOf("userId", "deviceMac"), listOf("ASC", "ASC")))
        val _infoDeviceTestUser: TableInfo = TableInfo("device_test_user",
            _columnsDeviceTestUser, _foreignKeysDeviceTestUser, _indicesDeviceTestUser)
        val _existingDeviceTestUser: TableInfo = read(connection, "device_test_user")
        if (!_infoDeviceTestUser.equals(_existingDeviceTestUser)) {
          return ValidationResult(false,
              "device_test_user(com.solderia.rebox.ble.data.model.DeviceTestUser).\n Expected:\n${_infoDeviceTestUser}\n Found:\n${_existingDeviceTestUser}")
        }
        // test_member: all 14 columns are expected NOT NULL, including id, which is not declared
        // unique.
        val _columnsTestMember: MutableMap<String, Column> = mutableMapOf()
        _columnsTestMember.put("dbId", Column("dbId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTestMember.put("birth", Column("birth", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTestMember.put("createTime", Column("createTime", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTestMember.put("createUserId", Column("createUserId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTestMember.put("id", Column("id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTestMember.put("name", Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTestMember.put("photo", Column("photo", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTestMember.put("sex", Column("sex", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTestMember.put("updateTime", Column("updateTime", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTestMember.put("updateUserId", Column("updateUserId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTestMember.put("userId", Column("userId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTestMember.put("userType", Column("userType", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTestMember.put("vaild", Column("vaild", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTestMember.put("mac", Column("mac", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTestMember: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesTestMember: MutableSet<Index> = mutableSetOf()
        val _infoTestMember: TableInfo = TableInfo("test_member", _columnsTestMember,
            _foreignKeysTestMember, _indicesTestMember)
        val _existingTestMember: TableInfo = read(connection, "test_member")
        if (!_infoTestMember.equals(_existingTestMember)) {
          return ValidationResult(false,
              "test_member(com.solderia.rebox.ble.data.model.TestMember).\n Expected:\n${_infoTestMember}\n Found:\n${_existingTestMember}")
        }
        // buried_point: the two trailing id columns are the only ones allowed to be null.
        val _columnsBuriedPoint: MutableMap<String, Column> = mutableMapOf()
        _columnsBuriedPoint.put("dbId", Column("dbId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBuriedPoint.put("dataTime", Column("dataTime", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBuriedPoint.put("dataType", Column("dataType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBuriedPoint.put("toData", Column("toData", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBuriedPoint.put("clientType", Column("clientType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBuriedPoint.put("testMemberId", Column("testMemberId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBuriedPoint.put("eventId", Column("eventId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBuriedPoint: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesBuriedPoint: MutableSet<Index> = mutableSetOf()
        val _infoBuriedPoint: TableInfo = TableInfo("buried_point", _columnsBuriedPoint,
            _foreignKeysBuriedPoint, _indicesBuriedPoint)
        val _existingBuriedPoint: TableInfo = read(connection, "buried_point")
        if (!_infoBuriedPoint.equals(_existingBuriedPoint)) {
          return ValidationResult(false,
              "buried_point(com.solderia.rebox.ble.data.model.BuriedPointEntity).\n Expected:\n${_infoBuriedPoint}\n Found:\n${_existingBuriedPoint}")
        }
        // Reached only when all eleven tables matched their expected shape.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Lists the tables whose writes are tracked, so queries observing them can be re-run after
   * changes. The shadow-table and view maps are empty because no table here is FTS and no views
   * are declared. A table left off this list can't be observed, so reads from it would not refresh
   * after writes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "his_temperature_value",
        "temperat_value_offline", "temperature_value", "event_id", "event_menu", "event_record",
        "alarm_bean", "binding_device", "device_test_user", "test_member", "buried_point")
  }

  /**
   * Deletes the rows of every listed table while keeping the tables, the indexes and the stored
   * identity hash. The false argument agrees with the empty foreign-key sets checked in
   * validation. The list must match the createAllTables list, or some table keeps its rows after a
   * clear.
   */
  public override fun clearAllTables() {
    super.performClear(false, "his_temperature_value", "temperat_value_offline", "temperature_value",
        "event_id", "event_menu", "event_record", "alarm_bean", "binding_device", "device_test_user",
        "test_member", "buried_point")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares through its
   * companion getRequiredConverters. The base class uses this map when checking the converters
   * handed to the builder, so each DAO accessor below needs an entry here.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(TestMemberDao::class, TestMemberDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DeviceTestUserDao::class,
        DeviceTestUserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BindingDeviceDao::class, BindingDeviceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AlarmBeanDao::class, AlarmBeanDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EventIdDao::class, EventIdDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EventMenuDao::class, EventMenuDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EventRecordDao::class, EventRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TemperatureValueDao::class,
        TemperatureValueDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TemperatureValueOfflineDao::class,
        TemperatureValueOfflineDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HisTemperatureDao::class,
        HisTemperatureDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BuriedPointDao::class, BuriedPointDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty set: no auto-migration specs are declared for this database.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Receives the specs collected for the set above, which is empty.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Empty list: no automatic migrations exist. Upgrading a file from an older version needs
    // migrations added through the builder, or a destructive fallback that goes through
    // dropAllTables and createAllTables.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns its lazy field's value, so the first call builds the DAO and later calls
   * return that same instance.
   */
  public override fun testMemberDao(): TestMemberDao = _testMemberDao.value

  public override fun deviceTestUserDao(): DeviceTestUserDao = _deviceTestUserDao.value

  public override fun bindingDeviceDao(): BindingDeviceDao = _bindingDeviceDao.value

  public override fun alarmBeanDao(): AlarmBeanDao = _alarmBeanDao.value

  public override fun eventIdDao(): EventIdDao = _eventIdDao.value

  public override fun eventMenuDao(): EventMenuDao = _eventMenuDao.value

  public override fun eventRecordDao(): EventRecordDao = _eventRecordDao.value

  /**
   * temperature_value is the table with both composite indexes, so inserts through this DAO are
   * the ones subject to the five-column unique check.
   */
  public override fun temperatureValueDao(): TemperatureValueDao = _temperatureValueDao.value

  public override fun temperatureValueOfflineDao(): TemperatureValueOfflineDao =
      _temperatureValueOfflineDao.value

  public override fun hisTemperatureDao(): HisTemperatureDao = _hisTemperatureDao.value

  /**
   * Last accessor; a new DAO needs a lazy field, an accessor here and an entry in
   * getRequiredTypeConverterClasses.
   */
  public override fun buriedPointDao(): BuriedPointDao = _buriedPointDao.value
}
