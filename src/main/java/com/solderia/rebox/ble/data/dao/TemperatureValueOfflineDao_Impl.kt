package com.solderia.rebox.ble.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.solderia.rebox.ble.data.model.TemperatureValueOffline

import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "LocalVariableName"])
public class TemperatureValueOfflineDao_Impl(
  __db: RoomDatabase,
) : TemperatureValueOfflineDao {
  private val __db: RoomDatabase
  private val __insertAdapterOfTemperatureValueOffline: EntityInsertAdapter<TemperatureValueOffline>

  private val __deleteAdapterOfTemperatureValueOffline: EntityDeleteOrUpdateAdapter<TemperatureValueOffline>

  private val __updateAdapterOfTemperatureValueOffline: EntityDeleteOrUpdateAdapter<TemperatureValueOffline>

  init {
    this.__db = __db
    this.__insertAdapterOfTemperatureValueOffline = object : EntityInsertAdapter<TemperatureValueOffline>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `temperat_value_offline` (`dbID`,`eventId`,`deviceMac`,`dataTime`,`dataInterval`,`batteryLevel`,`temp`,`testMemberId`,`rssi`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TemperatureValueOffline) {
        statement.bindLong(1, entity.dbID)
        val _tmpEventId: Long? = entity.eventId
        if (_tmpEventId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpEventId)
        }
        val _tmpDeviceMac: String? = entity.deviceMac
        if (_tmpDeviceMac == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDeviceMac)
        }
        val _tmpDataTime: String? = entity.dataTime
        if (_tmpDataTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDataTime)
        }
        statement.bindLong(5, entity.dataInterval.toLong())
        val _tmpBatteryLevel: String? = entity.batteryLevel
        if (_tmpBatteryLevel == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpBatteryLevel)
        }
        val _tmpTemp: String? = entity.temp
        if (_tmpTemp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTemp)
        }
        val _tmpTestMemberId: Long? = entity.testMemberId
        if (_tmpTestMemberId == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpTestMemberId)
        }
        statement.bindLong(9, entity.rssi.toLong())
      }
    }
    this.__deleteAdapterOfTemperatureValueOffline = object : EntityDeleteOrUpdateAdapter<TemperatureValueOffline>() {
      protected override fun createQuery(): String = "DELETE FROM `temperat_value_offline` WHERE `dbID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TemperatureValueOffline) {
        statement.bindLong(1, entity.dbID)
      }
    }
    this.__updateAdapterOfTemperatureValueOffline = object : EntityDeleteOrUpdateAdapter<TemperatureValueOffline>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `temperat_value_offline` SET `dbID` = ?,`eventId` = ?,`deviceMac` = ?,`dataTime` = ?,`dataInterval` = ?,`batteryLevel` = ?,`temp` = ?,`testMemberId` = ?,`rssi` = ? WHERE `dbID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TemperatureValueOffline) {
        statement.bindLong(1, entity.dbID)
        val _tmpEventId: Long? = entity.eventId
        if (_tmpEventId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpEventId)
        }
        val _tmpDeviceMac: String? = entity.deviceMac
        if (_tmpDeviceMac == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDeviceMac)
        }
        val _tmpDataTime: String? = entity.dataTime
        if (_tmpDataTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDataTime)
        }
        statement.bindLong(5, entity.dataInterval.toLong())
        val _tmpBatteryLevel: String? = entity.batteryLevel
        if (_tmpBatteryLevel == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpBatteryLevel)
        }
        val _tmpTemp: String? = entity.temp
        if (_tmpTemp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTemp)
        }
        val _tmpTestMemberId: Long? = entity.testMemberId
        if (_tmpTestMemberId == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpTestMemberId)
        }
        statement.bindLong(9, entity.rssi.toLong())
        statement.bindLong(10, entity.dbID)
      }
    }
  }

  public override suspend fun insert(temperatureValue: TemperatureValueOffline): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTemperatureValueOffline.insert(_connection, temperatureValue)
  }

  public override suspend fun insertAll(vararg temperatureValue: TemperatureValueOffline): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTemperatureValueOffline.insert(_connection, temperatureValue)
  }

  public override suspend fun delete(temperatureValue: TemperatureValueOffline): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfTemperatureValueOffline.handle(_connection, temperatureValue)
  }

  public override suspend fun update(temperatureValue: TemperatureValueOffline): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfTemperatureValueOffline.handle(_connection, temperatureValue)
  }

  public override suspend fun getById(dbId: Long): TemperatureValueOffline? {
    val _sql: String = "SELECT * FROM temperat_value_offline WHERE dbID = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dbId)
        val _columnIndexOfDbID: Int = getColumnIndexOrThrow(_stmt, "dbID")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfDataTime: Int = getColumnIndexOrThrow(_stmt, "dataTime")
        val _columnIndexOfDataInterval: Int = getColumnIndexOrThrow(_stmt, "dataInterval")
        val _columnIndexOfBatteryLevel: Int = getColumnIndexOrThrow(_stmt, "batteryLevel")
        val _columnIndexOfTemp: Int = getColumnIndexOrThrow(_stmt, "temp")
        val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
        val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
        val _result: TemperatureValueOffline?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfDbID)
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpDataTime: String?
          if (_stmt.isNull(_columnIndexOfDataTime)) {
            _tmpDataTime = null
          } else {
            _tmpDataTime = _stmt.getText(_columnIndexOfDataTime)
          }
          val _tmpDataInterval: Int
          _tmpDataInterval = _stmt.getLong(_columnIndexOfDataInterval).toInt()
          val _tmpBatteryLevel: String?
          if (_stmt.isNull(_columnIndexOfBatteryLevel)) {
            _tmpBatteryLevel = null
          } else {
            _tmpBatteryLevel = _stmt.getText(_columnIndexOfBatteryLevel)
          }
          val _tmpTemp: String?
          if (_stmt.isNull(_columnIndexOfTemp)) {
            _tmpTemp = null
          } else {
            _tmpTemp = _stmt.getText(_columnIndexOfTemp)
          }
          val _tmpTestMemberId: Long?
          if (_stmt.isNull(_columnIndexOfTestMemberId)) {
            _tmpTestMemberId = null
          } else {
            _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
          }
          val _tmpRssi: Int
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
          _result = TemperatureValueOffline(_tmpId,_tmpEventId,_tmpDeviceMac,_tmpDataTime,_tmpDataInterval,_tmpBatteryLevel,_tmpTemp,_tmpTestMemberId,_tmpRssi)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<TemperatureValueOffline> {
    val _sql: String = "SELECT * FROM temperat_value_offline ORDER BY dataTime DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDbID: Int = getColumnIndexOrThrow(_stmt, "dbID")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfDataTime: Int = getColumnIndexOrThrow(_stmt, "dataTime")
        val _columnIndexOfDataInterval: Int = getColumnIndexOrThrow(_stmt, "dataInterval")
        val _columnIndexOfBatteryLevel: Int = getColumnIndexOrThrow(_stmt, "batteryLevel")
        val _columnIndexOfTemp: Int = getColumnIndexOrThrow(_stmt, "temp")
        val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
        val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
        val _result: MutableList<TemperatureValueOffline> = mutableListOf()
        while (_stmt.step()) {
          val _item: TemperatureValueOffline
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfDbID)
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpDataTime: String?
          if (_stmt.isNull(_columnIndexOfDataTime)) {
            _tmpDataTime = null
          } else {
            _tmpDataTime = _stmt.getText(_columnIndexOfDataTime)
          }
          val _tmpDataInterval: Int
          _tmpDataInterval = _stmt.getLong(_columnIndexOfDataInterval).toInt()
          val _tmpBatteryLevel: String?
          if (_stmt.isNull(_columnIndexOfBatteryLevel)) {
            _tmpBatteryLevel = null
          } else {
            _tmpBatteryLevel = _stmt.getText(_columnIndexOfBatteryLevel)
          }
          val _tmpTemp: String?
          if (_stmt.isNull(_columnIndexOfTemp)) {
            _tmpTemp = null
          } else {
            _tmpTemp = _stmt.getText(_columnIndexOfTemp)
          }
          val _tmpTestMemberId: Long?
          if (_stmt.isNull(_columnIndexOfTestMemberId)) {
            _tmpTestMemberId = null
          } else {
            _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
          }
          val _tmpRssi: Int
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
          _item = TemperatureValueOffline(_tmpId,_tmpEventId,_tmpDeviceMac,_tmpDataTime,_tmpDataInterval,_tmpBatteryLevel,_tmpTemp,_tmpTestMemberId,_tmpRssi)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeAll(): Flow<List<TemperatureValueOffline>> {
    val _sql: String = "SELECT * FROM temperat_value_offline ORDER BY dataTime DESC"
    return createFlow(__db, false, arrayOf("temperat_value_offline")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDbID: Int = getColumnIndexOrThrow(_stmt, "dbID")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfDataTime: Int = getColumnIndexOrThrow(_stmt, "dataTime")
        val _columnIndexOfDataInterval: Int = getColumnIndexOrThrow(_stmt, "dataInterval")
        val _columnIndexOfBatteryLevel: Int = getColumnIndexOrThrow(_stmt, "batteryLevel")
        val _columnIndexOfTemp: Int = getColumnIndexOrThrow(_stmt, "temp")
        val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
        val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
        val _result: MutableList<TemperatureValueOffline> = mutableListOf()
        while (_stmt.step()) {
          val _item: TemperatureValueOffline
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfDbID)
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpDataTime: String?
          if (_stmt.isNull(_columnIndexOfDataTime)) {
            _tmpDataTime = null
          } else {
            _tmpDataTime = _stmt.getText(_columnIndexOfDataTime)
          }
          val _tmpDataInterval: Int
          _tmpDataInterval = _stmt.getLong(_columnIndexOfDataInterval).toInt()
          val _tmpBatteryLevel: String?
          if (_stmt.isNull(_columnIndexOfBatteryLevel)) {
            _tmpBatteryLevel = null
          } else {
            _tmpBatteryLevel = _stmt.getText(_columnIndexOfBatteryLevel)
          }
          val _tmpTemp: String?
          if (_stmt.isNull(_columnIndexOfTemp)) {
            _tmpTemp = null
          } else {
            _tmpTemp = _stmt.getText(_columnIndexOfTemp)
          }
          val _tmpTestMemberId: Long?
          if (_stmt.isNull(_columnIndexOfTestMemberId)) {
            _tmpTestMemberId = null
          } else {
            _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
          }
          val _tmpRssi: Int
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
          _item = TemperatureValueOffline(_tmpId,_tmpEventId,_tmpDeviceMac,_tmpDataTime,_tmpDataInterval,_tmpBatteryLevel,_tmpTemp,_tmpTestMemberId,_tmpRssi)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByEventId(eventId: Long): List<TemperatureValueOffline> {
    val _sql: String = "SELECT * FROM temperat_value_offline WHERE eventId = ? ORDER BY dataTime ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, eventId)
        val _columnIndexOfDbID: Int = getColumnIndexOrThrow(_stmt, "dbID")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfDataTime: Int = getColumnIndexOrThrow(_stmt, "dataTime")
        val _columnIndexOfDataInterval: Int = getColumnIndexOrThrow(_stmt, "dataInterval")
        val _columnIndexOfBatteryLevel: Int = getColumnIndexOrThrow(_stmt, "batteryLevel")
        val _columnIndexOfTemp: Int = getColumnIndexOrThrow(_stmt, "temp")
        val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
        val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
        val _result: MutableList<TemperatureValueOffline> = mutableListOf()
        while (_stmt.step()) {
          val _item: TemperatureValueOffline
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfDbID)
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpDataTime: String?
          if (_stmt.isNull(_columnIndexOfDataTime)) {
            _tmpDataTime = null
          } else {
            _tmpDataTime = _stmt.getText(_columnIndexOfDataTime)
          }
          val _tmpDataInterval: Int
          _tmpDataInterval = _stmt.getLong(_columnIndexOfDataInterval).toInt()
          val _tmpBatteryLevel: String?
          if (_stmt.isNull(_columnIndexOfBatteryLevel)) {
            _tmpBatteryLevel = null
          } else {
            _tmpBatteryLevel = _stmt.getText(_columnIndexOfBatteryLevel)
          }
          val _tmpTemp: String?
          if (_stmt.isNull(_columnIndexOfTemp)) {
            _tmpTemp = null
          } else {
            _tmpTemp = _stmt.getText(_columnIndexOfTemp)
          }
          val _tmpTestMemberId: Long?
          if (_stmt.isNull(_columnIndexOfTestMemberId)) {
            _tmpTestMemberId = null
          } else {
            _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
          }
          val _tmpRssi: Int
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
          _item = TemperatureValueOffline(_tmpId,_tmpEventId,_tmpDeviceMac,_tmpDataTime,_tmpDataInterval,_tmpBatteryLevel,_tmpTemp,_tmpTestMemberId,_tmpRssi)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByDeviceMac(mac: String): List<TemperatureValueOffline> {
    val _sql: String = "SELECT * FROM temperat_value_offline WHERE deviceMac = ? ORDER BY dataTime DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, mac)
        val _columnIndexOfDbID: Int = getColumnIndexOrThrow(_stmt, "dbID")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfDataTime: Int = getColumnIndexOrThrow(_stmt, "dataTime")
        val _columnIndexOfDataInterval: Int = getColumnIndexOrThrow(_stmt, "dataInterval")
        val _columnIndexOfBatteryLevel: Int = getColumnIndexOrThrow(_stmt, "batteryLevel")
        val _columnIndexOfTemp: Int = getColumnIndexOrThrow(_stmt, "temp")
        val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
        val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
        val _result: MutableList<TemperatureValueOffline> = mutableListOf()
        while (_stmt.step()) {
          val _item: TemperatureValueOffline
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfDbID)
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpDataTime: String?
          if (_stmt.isNull(_columnIndexOfDataTime)) {
            _tmpDataTime = null
          } else {
            _tmpDataTime = _stmt.getText(_columnIndexOfDataTime)
          }
          val _tmpDataInterval: Int
          _tmpDataInterval = _stmt.getLong(_columnIndexOfDataInterval).toInt()
          val _tmpBatteryLevel: String?
          if (_stmt.isNull(_columnIndexOfBatteryLevel)) {
            _tmpBatteryLevel = null
          } else {
            _tmpBatteryLevel = _stmt.getText(_columnIndexOfBatteryLevel)
          }
          val _tmpTemp: String?
          if (_stmt.isNull(_columnIndexOfTemp)) {
            _tmpTemp = null
          } else {
            _tmpTemp = _stmt.getText(_columnIndexOfTemp)
          }
          val _tmpTestMemberId: Long?
          if (_stmt.isNull(_columnIndexOfTestMemberId)) {
            _tmpTestMemberId = null
          } else {
            _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
          }
          val _tmpRssi: Int
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
          _item = TemperatureValueOffline(_tmpId,_tmpEventId,_tmpDeviceMac,_tmpDataTime,_tmpDataInterval,_tmpBatteryLevel,_tmpTemp,_tmpTestMemberId,_tmpRssi)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByTimeRange(startTime: String, endTime: String):
      List<TemperatureValueOffline> {
    val _sql: String = """
        |
        |        SELECT * FROM temperat_value_offline 
        |        WHERE dataTime >= ? AND dataTime <= ? 
        |        ORDER BY dataTime ASC
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, startTime)
        _argIndex = 2
        _stmt.bindText(_argIndex, endTime)
        val _columnIndexOfDbID: Int = getColumnIndexOrThrow(_stmt, "dbID")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "deviceMac")
        val _columnIndexOfDataTime: Int = getColumnIndexOrThrow(_stmt, "dataTime")
        val _columnIndexOfDataInterval: Int = getColumnIndexOrThrow(_stmt, "dataInterval")
        val _columnIndexOfBatteryLevel: Int = getColumnIndexOrThrow(_stmt, "batteryLevel")
        val _columnIndexOfTemp: Int = getColumnIndexOrThrow(_stmt, "temp")
        val _columnIndexOfTestMemberId: Int = getColumnIndexOrThrow(_stmt, "testMemberId")
        val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
        val _result: MutableList<TemperatureValueOffline> = mutableListOf()
        while (_stmt.step()) {
          val _item: TemperatureValueOffline
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfDbID)
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpDeviceMac: String?
          if (_stmt.isNull(_columnIndexOfDeviceMac)) {
            _tmpDeviceMac = null
          } else {
            _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          }
          val _tmpDataTime: String?
          if (_stmt.isNull(_columnIndexOfDataTime)) {
            _tmpDataTime = null
          } else {
            _tmpDataTime = _stmt.getText(_columnIndexOfDataTime)
          }
          val _tmpDataInterval: Int
          _tmpDataInterval = _stmt.getLong(_columnIndexOfDataInterval).toInt()
          val _tmpBatteryLevel: String?
          if (_stmt.isNull(_columnIndexOfBatteryLevel)) {
            _tmpBatteryLevel = null
          } else {
            _tmpBatteryLevel = _stmt.getText(_columnIndexOfBatteryLevel)
          }
          val _tmpTemp: String?
          if (_stmt.isNull(_columnIndexOfTemp)) {
            _tmpTemp = null
          } else {
            _tmpTemp = _stmt.getText(_columnIndexOfTemp)
          }
          val _tmpTestMemberId: Long?
          if (_stmt.isNull(_columnIndexOfTestMemberId)) {
            _tmpTestMemberId = null
          } else {
            _tmpTestMemberId = _stmt.getLong(_columnIndexOfTestMemberId)
          }
          val _tmpRssi: Int
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
          _item = TemperatureValueOffline(_tmpId,_tmpEventId,_tmpDeviceMac,_tmpDataTime,_tmpDataInterval,_tmpBatteryLevel,_tmpTemp,_tmpTestMemberId,_tmpRssi)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteList(vararg ids: Long) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM temperat_value_offline WHERE DBid IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteById(dbId: Long) {
    val _sql: String = "DELETE FROM temperat_value_offline WHERE dbID = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dbId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM temperat_value_offline"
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
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
