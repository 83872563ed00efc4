/*
 * Defines the Room database behind the app: eleven entity tables, one abstract DAO accessor per
 * table, and one lazily built repository wrapping each DAO. Callers reach everything through
 * getDatabase, which builds a single instance per process and hands the same object to every later
 * call. Repositories are properties of that instance, so each one is created at most once, on
 * first access, and shares the DAO and connection pool of the one database. Schema upgrades from
 * version 40 keep data through an explicit migration; an upgrade from any other version rebuilds
 * the tables empty.
 */
package com.solderia.rebox.ble.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.solderia.rebox.ble.data.dao.AlarmBeanDao
import com.solderia.rebox.ble.data.dao.BindingDeviceDao
import com.solderia.rebox.ble.data.dao.BuriedPointDao
import com.solderia.rebox.ble.data.dao.DeviceTestUserDao
import com.solderia.rebox.ble.data.dao.EventIdDao
import com.solderia.rebox.ble.data.dao.EventMenuDao
import com.solderia.rebox.ble.data.dao.EventRecordDao
import com.solderia.rebox.ble.data.dao.HisTemperatureDao
import com.solderia.rebox.ble.data.dao.TemperatureValueDao
import com.solderia.rebox.ble.data.dao.TemperatureValueOfflineDao
import com.solderia.rebox.ble.data.dao.TestMemberDao
import com.solderia.rebox.ble.data.model.AlarmBean
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.ble.data.model.BuriedPointEntity
import com.solderia.rebox.ble.data.model.DeviceTestUser
import com.solderia.rebox.ble.data.model.EventId
import com.solderia.rebox.ble.data.model.EventMenuBean
import com.solderia.rebox.ble.data.model.EventRecordBean
import com.solderia.rebox.ble.data.model.HisTemperatureValue
import com.solderia.rebox.ble.data.model.TemperatureValueBean
import com.solderia.rebox.ble.data.model.TemperatureValueOffline
import com.solderia.rebox.ble.data.model.TestMember
import com.solderia.rebox.ble.data.repository.AlarmRepository
import com.solderia.rebox.ble.data.repository.BindingDeviceRepository
import com.solderia.rebox.ble.data.repository.BuriedPointRepository
import com.solderia.rebox.ble.data.repository.DeviceTestUserRepository
import com.solderia.rebox.ble.data.repository.EventIdRepository
import com.solderia.rebox.ble.data.repository.EventMenuRepository
import com.solderia.rebox.ble.data.repository.EventRecordRepository
import com.solderia.rebox.ble.data.repository.HisTemperatureRepository
import com.solderia.rebox.ble.data.repository.TemperatureOfflineRepository
import com.solderia.rebox.ble.data.repository.TemperatureValueRepository
import com.solderia.rebox.ble.data.repository.TestMemberRepository

/**
 * The version must rise with every entity change, and a matching Migration must be added to keep
 * data. Without one, the destructive fallback below wipes the tables. exportSchema = false means
 * Room writes no schema JSON for the build.
 */
@Database(
    entities = [
        EventId::class,
        EventRecordBean::class,
        EventMenuBean::class,
        BindingDevice::class,
        AlarmBean::class,
        TemperatureValueBean::class,
        TemperatureValueOffline::class,
        HisTemperatureValue::class,
        BuriedPointEntity::class,
        TestMember::class,
        DeviceTestUser::class
    ],
    version = 41,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun eventIdDao(): EventIdDao
    abstract fun eventRecordDao(): EventRecordDao
    abstract fun eventMenuDao(): EventMenuDao
    abstract fun bindingDeviceDao(): BindingDeviceDao
    abstract fun alarmBeanDao(): AlarmBeanDao
    abstract fun temperatureValueDao(): TemperatureValueDao
    abstract fun hisTemperatureDao(): HisTemperatureDao
    abstract fun temperatureValueOfflineDao(): TemperatureValueOfflineDao
    abstract fun buriedPointDao(): BuriedPointDao
    abstract fun testMemberDao(): TestMemberDao
    abstract fun deviceTestUserDao(): DeviceTestUserDao

    /**
     * The default lazy is synchronized, so two threads touching the property at once still get the
     * same repository object.
     */
    val eventIdRepo: EventIdRepository by lazy {
        EventIdRepository(eventIdDao())
    }

    val testMemberRepo: TestMemberRepository by lazy {
        TestMemberRepository(testMemberDao())
    }

    val testUserRepo: DeviceTestUserRepository by lazy {
        DeviceTestUserRepository(deviceTestUserDao())
    }

    val bindingDeviceRepo: BindingDeviceRepository by lazy {
        BindingDeviceRepository(bindingDeviceDao())
    }

    val alarmRepository: AlarmRepository by lazy {
        AlarmRepository(alarmBeanDao())
    }

    val eventMenuRepository: EventMenuRepository by lazy {
        EventMenuRepository(eventMenuDao())
    }

    val eventRecordRepository: EventRecordRepository by lazy {
        EventRecordRepository(
            eventRecordDao()
        )
    }

    val temperatureRepo: TemperatureValueRepository by lazy {
        TemperatureValueRepository(temperatureValueDao())
    }

    val temperatureOfflineRepository : TemperatureOfflineRepository by lazy {
        TemperatureOfflineRepository(temperatureValueOfflineDao())
    }

    val hisTemperatureRepository: HisTemperatureRepository by lazy {
        HisTemperatureRepository(hisTemperatureDao())
    }

    val buriedPointRepo: BuriedPointRepository by lazy {
        BuriedPointRepository(buriedPointDao())
    }

    companion object {
        /**
         * Volatile makes a write to INSTANCE under the lock visible to the unlocked read in
         * getDatabase, so other threads do not see a stale null.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * SQLite needs a default to add a NOT NULL column. Every row already in
         * his_temperature_value therefore gets collectType '30' after the upgrade.
         */
        private val MIGRATION_40_41 = object : Migration(40, 41) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE his_temperature_value ADD COLUMN collectType TEXT NOT NULL DEFAULT '30'")
            }
        }

        /**
         * Double-checked locking: the fast path returns the existing instance without locking, and
         * only the first callers contend for the lock.
         */
        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // Re-checks inside the lock. A thread that waited while another built the database
                // returns that instance instead of opening a second one.
                INSTANCE?.let { return it }
                // Uses applicationContext so the singleton does not keep an Activity alive. The
                // database is stored in the file named bluetooth_db.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "bluetooth_db"
                )
                    .addMigrations(MIGRATION_40_41)
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
