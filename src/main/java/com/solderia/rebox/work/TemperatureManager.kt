/*
 * Keeps per-device temperature, battery and Bluetooth broadcast state in memory and saves each
 * temperature sample to the local database. A sample enters through updateDataTypeValue or
 * putTemperatureValueOutOfRange. Each one strips the MAC's delimiters, replaces an implausible
 * timestamp with the phone's clock and records the battery level. It then updates the latest raw
 * reading, saves a history row with a computed interval, runs the high-temperature and kick
 * checks, appends to the rolling lists and refreshes the bound device row. Battery readings feed a
 * per-device counter that opens a low-battery dialog after a run of low samples. Methods that
 * strip delimiters themselves key the maps by the bare MAC, while set10MinData and
 * putLastRealityTemperature store whatever key they are given.
 */
package com.solderia.rebox.work

import com.blankj.utilcode.util.ActivityUtils
import com.solderia.rebox.base.App
import com.solderia.rebox.base.entity.RefreshBleDevice
import com.solderia.rebox.bean.ReceiveDataBean
import com.solderia.rebox.bean.temp.DeviceTempModel
import com.solderia.rebox.ble.data.model.HisTemperatureValue
import com.solderia.rebox.ble.data.model.TemperatureValueBean
import com.solderia.rebox.main.highTemp.manager.TemperatureReminderManager
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.DecimalUtil
import com.solderia.rebox.util.MacFormatUtil
import com.solderia.rebox.util.TempAccelerateUtil
import com.solderia.rebox.util.TempValueUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.widget.dialog.DialogUtils
import com.solderia.rebox.widget.dialog.DialogUtils.DialogClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * A process-wide singleton, so every map below is shared by all callers. Only the broadcast and
 * low-battery maps are concurrent maps.
 */
object TemperatureManager {

    private val tag = "TemperatureManager"

    /** 每个设备最近的原始温度 */
    var lastRealityTemperatureMap: MutableMap<String, DeviceTempModel> = mutableMapOf()

    /** 最近 10 分钟温度列表 */
    private var temperatureValueListMap_10MIN: MutableMap<String, MutableList<Float>> =
        mutableMapOf()

    /** 最近 10 分钟温度时间列表 */
    private var temperatureTimeListMap_10MIN: MutableMap<String, MutableList<Long>> =
        mutableMapOf()

    /** 每个设备的低电量状态 */
    internal val lowBatteryStateMap: ConcurrentHashMap<String, LowBatteryState> =
        ConcurrentHashMap()

    /** 最近一次蓝牙扫描数据的时间 */
    var lastBluetoothScanTemperatureTimeMap: MutableMap<String, Long> = mutableMapOf()

    const val SCAN_TYPE_BLE = 1
    const val SCAN_TYPE_BROADCAST = 2

    /** 最近一次收到广播的时间戳 */
    private val lastBroadcastReceivedTimeMap: ConcurrentHashMap<String, Long> = ConcurrentHashMap()
    /** 最近两次广播之间的间隔（毫秒） */
    private val lastBroadcastIntervalMap: ConcurrentHashMap<String, Long> = ConcurrentHashMap()
    /** 最近一次广播的 RSSI */
    private val lastBroadcastRssiMap: ConcurrentHashMap<String, Int> = ConcurrentHashMap()

    /** 设备测试开始时间 */
    val deviceTestStartTimeMap: MutableMap<String, Long> = mutableMapOf()

    /** 设备超时时间 */
    val temperatureTimeOutTimeMap: MutableMap<String, Long> = mutableMapOf()

    /** 长实时数据传输间隔 */
    private const val LONG_REALTIME_DATA_INTERVAL = 5
    /** 历史数据传输间隔 */
    private const val HISTORY_DATA_INTERVAL = 30
    /** 记录数据个数 */
    private const val RECORD_SIZE = 120
    /** 长间隔阈值（秒）- 大于30秒使用长间隔 */
    private const val LONG_REALTIME_DATA_INTERVAL_THRESHOLD = 30
    /** 默认间隔：没有上一条数据时 */
    private const val NO_PREVIOUS_DATA_INTERVAL = 0
    
    /** 上一条实时数据的时间记录(mac -> 时间戳毫秒) */
    private val lastRealtimeDataTimeMap: MutableMap<String, Long> = mutableMapOf()

    /** 每个设备最近一次收到温度数据的时间 */
    val lastTemperatureTimeMap: MutableMap<String, Long> = mutableMapOf()

    /**
     * Cut-off timestamp in milliseconds: samples stamped at or before it count as having no valid
     * device clock.
     */
    private const val TIME_2024 = 1704038400000L

    /**
     * 更新最新 温度 到缓存里面 并且修改数据库里面的设备温度
     * */
    fun updateDataTypeValue(
        refreshBleDevice: RefreshBleDevice,
        mac: String,
        temperature: Float,
        lastBattery: Int = 0,
        lastRssi: Int = 0,
        sourceType: String, currentTime: Long
    ) {
        // The bare MAC is the key for every map and database lookup below.
        val deviceMac: String = MacFormatUtil.macRemoveDelimiter(mac)

        // A timestamp earlier than TIME_2024, or more than 10 minutes ahead of the phone, is
        // replaced with now. For example, now + 15 min becomes now, while now + 5 min is kept as
        // is.
        var lastCurrent =
            if (currentTime < TIME_2024 || currentTime > System.currentTimeMillis() + 10 * 60 * 1000)
                System.currentTimeMillis() else currentTime

        //用于显示的温度
        val tempValueNew = TempValueUtil.checkTempValue(temperature)
        //用于上传的优化后温度
        val value = TempAccelerateUtil.tempAccelerateAlgorithmFormal(temperature)

        // 保存电池电量
        putBatteryValue(deviceMac, lastBattery)

        // The check uses the raw currentTime, not lastCurrent. A sample earlier than TIME_2024
        // therefore only updates battery state. A future-dated sample still gets through, stamped
        // with the phone's time.
        if (currentTime > TIME_2024) {

            //未优化的温度
            putLastRealityTemperature(
                deviceMac,
                tempValueNew,
                lastCurrent
            )

            //优化后的温度，保存到本地数据库
            putNewDeviceTempMap(
                deviceMac,
                value,
                tempValueNew,
                lastCurrent,
                lastBattery,
                lastRssi, sourceType
            )

            // 更新高温与kick状态
            TemperatureReminderManager.instance.verifyTemperatureValue(deviceMac, value)
            // Both checks receive the smoothed value rather than the display value.
            KickBlank.checkToKick(deviceMac, value)

            // Appends to the rolling lists and writes the sample time into the bound device row.
            set10MinData(deviceMac, lastCurrent, value)

            // Launched separately from set10MinData's coroutine, so this code does not fix which
            // of the two database updates lands last.
            sendIndexPage(deviceMac, value, lastBattery, lastRssi)
        }
    }


    /**
     * 接受时间超出范围的数据
     * */
    fun putTemperatureValueOutOfRange(
        mac: String,
        temperature: Float,
        lastBattery: Int,
        lastRssi: Int,
        sourceType: String,
        currentTime: Long,
    ) {
        // Same flow as updateDataTypeValue, for samples whose time the caller has already flagged
        // as out of range.
        val deviceMac: String = MacFormatUtil.macRemoveDelimiter(mac)

        // Same clamp as the normal path: before TIME_2024 or more than 10 minutes ahead becomes
        // the phone's current time.
        var lastCurrent =
            if (currentTime < TIME_2024 || currentTime > System.currentTimeMillis() + 10 * 60 * 1000)
                System.currentTimeMillis() else currentTime


        //用于显示的温度
        val tempVal = TempValueUtil.checkTempValue(temperature)
        //用于上传平滑优化后的温度
        val value = TempAccelerateUtil.tempAccelerateAlgorithmFormal(temperature)

        // 保存电池电量
        putBatteryValue(mac, lastBattery)

        // Timestamps at or before TIME_2024 skip every step except the battery update above.
        if (currentTime > TIME_2024) {
            putLastRealityTemperature(
                deviceMac,
                tempVal,
                lastCurrent
            )
            //用于上传和显示的温度
            putNewDeviceTempMap(
                deviceMac,
                value,
                tempVal,
                lastCurrent,
                lastBattery,
                lastRssi, sourceType
            )

            // 更新高温与kick状态
            TemperatureReminderManager.instance.verifyTemperatureValue(deviceMac, value)
            KickBlank.checkToKick(deviceMac, value)

            set10MinData(deviceMac, lastCurrent, value)

            // This differs from the normal path only in its log text; both write the phone's
            // current time as latestChanceTime, not the sample time.
            sendIndexPageTimeError(deviceMac, value, lastBattery, lastRssi)

        }
    }

    /**
     * 设置 10 分钟内数据
     * */
    fun set10MinData(mac: String, time: Long, lastTemperature: Float) {
        // The getter creates and stores the list on first use, so the later map assignment puts
        // the same list back.
        getTemperatureValueList10Min(mac).run {
            // Removal happens only once the list is longer than RECORD_SIZE. From 120 entries,
            // adding makes 121, and each later sample drops the oldest first, so the list stays at
            // 121.
            if (RECORD_SIZE < size) {
                removeAt(0)
            }
            add(lastTemperature)
            temperatureValueListMap_10MIN[mac] = this
        }
        // The time list follows the same rule, so it stays the same length as the value list and
        // lines up with it index by index.
        getTemperatureTimeListMap10Min(mac).run {
            if (RECORD_SIZE < size) {
                removeAt(0)
            }
            add(time)
            temperatureTimeListMap_10MIN[mac] = this
        }

        // The returned timeout flag is not used here.
        deviceTimeOut(mac)

        // 存入数据库，携带蓝牙时间戳
        App.appScope.launch {
            // Runs on the app scope, so the caller returns before the row is read or written.
            val deviceDb = App.dbDao.bindingDeviceDao().getByDeviceMac(mac)
            AppLog.i(
                tag,
                "set10MinData mac = $mac,lastTemperature = $lastTemperature, device has? = ${deviceDb != null}"
            )
            if (deviceDb != null) {
                // Unlike sendIndexPage, this stores the sample's own time as latestChanceTime and
                // leaves battery and RSSI untouched.
                deviceDb.copy(
                    latestTemperature = lastTemperature,
                    latestChanceTime = time,
                    isTimeOut = false
                ).let {
                    App.dbDao.bindingDeviceDao().update(it)
                }
            }
        }
    }

    /**
     * 保存时间异常的数据,更新数据库温度
     * */
    private fun sendIndexPageTimeError(
        macValue: String,
        value: Float,
        lastBattery: Int,
        lastRssi: Int
    ) {
        // Only a device already present in the binding table is updated; unknown MACs are logged
        // and ignored.
        App.appScope.launch {
            val deviceDb = App.dbDao.bindingDeviceDao().getByDeviceMac(macValue)
            AppLog.i(
                tag,
                "sendIndexPageError mac = $macValue,temperature = $value, device has? = ${deviceDb != null}"
            )
            if (deviceDb != null) {
                // A battery value of -1 means the sample carried no battery or RSSI reading, so
                // those columns keep their stored values.
                if (lastBattery != -1) {
                    App.dbDao.bindingDeviceDao().update(
                        deviceDb.copy(
                            latestDeviceRssi = lastRssi,
                            latestBattery = lastBattery,
                            latestTemperature = value,
                            latestChanceTime = System.currentTimeMillis(),
                            isTimeOut = false
                        )
                    )
                } else {
                    App.dbDao.bindingDeviceDao().update(
                        deviceDb.copy(
                            latestTemperature = value,
                            latestChanceTime = System.currentTimeMillis(),
                            isTimeOut = false
                        )
                    )
                }
            }
        }
    }

    /**
     * 保存数据到数据库,更新数据库温度
     * */
    private fun sendIndexPage(
        macValue: String,
        value: Float,
        lastBattery: Int,
        lastRssi: Int
    ) {
        // Asynchronous update of the bound device row that the home screen reads.
        App.appScope.launch {
            val deviceDb = App.dbDao.bindingDeviceDao().getByDeviceMac(macValue)
            AppLog.i(
                tag,
                "推送到首页 sendIndexPage mac = $macValue,temperature = $value, device has? = ${deviceDb != null}"
            )
            if (deviceDb != null) {
                // With lastBattery of -1 only the temperature, time and timeout flag change;
                // otherwise RSSI and battery are stored too.
                if (lastBattery != -1) {
                    App.dbDao.bindingDeviceDao().update(
                        deviceDb.copy(
                            latestDeviceRssi = lastRssi,
                            latestBattery = lastBattery,
                            latestTemperature = value,
                            latestChanceTime = System.currentTimeMillis(),
                            isTimeOut = false
                        )
                    )
                } else {
                    App.dbDao.bindingDeviceDao().update(
                        deviceDb.copy(
                            latestTemperature = value,
                            latestChanceTime = System.currentTimeMillis(),
                            isTimeOut = false
                        )
                    )
                }
            }
        }
    }


    /**
     * 设置最近的温度
     * */
    fun putLastRealityTemperature(
        macValue: String,
        originTemp: Float,
        dataTime: Long
    ) {

        // An existing model is changed in place, and only by a strictly newer sample. An older or
        // equal dataTime leaves it as it is, so late samples cannot roll the display back.
        lastRealityTemperatureMap[macValue]?.let {
            if (it.recordTime < dataTime) {
                it.originTemp = originTemp
                it.recordTime = dataTime
            }
            return
        }
        // First sample for this key: create the entry with the given time.
        val deviceTempModel = DeviceTempModel().apply {
            this.originTemp = originTemp
            this.recordTime = dataTime
        }
        lastRealityTemperatureMap[macValue] = deviceTempModel
    }

    /**
     * 把传上来的数据保存到本地数据库
     * */
    fun putNewDeviceTempMap(
        deviceMac: String,
        temp: Float,
        originTemp: Float,
        recordTime: Long,
        battery: Int,
        rssi: Int,
        dataSource: String
    ) {

        // Computed on the caller's thread before the coroutine starts, so intervals follow call
        // order, not database timing. The interval map advances even when no bound device is found
        // below.
        val dataInterval = getDataInterval(deviceMac, recordTime, dataSource)

        // Runs on the IO dispatcher; nothing is saved when the MAC has no binding row.
        CoroutineScope(Dispatchers.IO).launch {

            // The user, test user and event ids are copied from the binding row, so each saved
            // sample belongs to the event bound at the time it is written.
            App.dbDao.bindingDeviceDao().getByDeviceMac(deviceMac)?.let { item ->
                val deviceTempModel = DeviceTempModel()
                deviceTempModel.deviceMac = deviceMac
                // The smoothed temperature goes through the upload conversion before rounding. The
                // raw reading is stored separately as originTemp.
                deviceTempModel.temperatureVal =
                    DecimalUtil.float2Float(TempValueUtil.getTempValueUpload(temp))
                deviceTempModel.originTemp = originTemp
                deviceTempModel.recordTime = recordTime
                deviceTempModel.recordDate =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(recordTime)
                deviceTempModel.dataSource = dataSource
                deviceTempModel.createTime = Date()
                deviceTempModel.rssi = rssi
                deviceTempModel.batteryLevel = battery

                deviceTempModel.userId = item.userId
                deviceTempModel.testUserId = item.testUserId
                deviceTempModel.eventId = item.eventId

                saveTemperatureValueBean(deviceTempModel, dataInterval)
            }
        }
    }

    /**
     * 获取数据间隔（秒，整数）
     * @param deviceMac 设备MAC
     * @param recordTime 当前数据的记录时间（毫秒）
     * @param dataSource 数据源类型
     * @return 数据间隔（秒，整数）
     * 规则：
     * 1. 如果数据源是 HIS_DATA，单独处理，返回 30s
     * 2. 否则，根据当前时间与上一条数据的时间差判断：
     *    - 如果时间差间隔超过30秒，使用长间隔（5s）
     *    - 否则，使用时间差（向下取整）
     */
    @Synchronized
    private fun getDataInterval(deviceMac: String, recordTime: Long, dataSource: String): Int {
        // 如果数据源是 HIS_DATA，单独处理，返回 30s
        if (dataSource == "HIS_DATA") {
            // History data always gets the fixed interval and never touches
            // lastRealtimeDataTimeMap.
            return HISTORY_DATA_INTERVAL
        }

        // 获取上一条数据的时间戳
        val previousTime = lastRealtimeDataTimeMap[deviceMac]
        // 默认间隔：0s（没有上一条数据）
        var intervalSeconds = NO_PREVIOUS_DATA_INTERVAL
        // The first realtime sample only records its time and reports 0 s.
        if (previousTime == null) {
            // 如上传第一条数据，没有默认使用 0s 作为时间差
            lastRealtimeDataTimeMap[deviceMac] = recordTime
            intervalSeconds = NO_PREVIOUS_DATA_INTERVAL
        } else if (recordTime > previousTime) {
            // Only a strictly newer sample moves the stored time forward. An equal or older one
            // falls through, returns 0 s and leaves the map unchanged.
            lastRealtimeDataTimeMap[deviceMac] = recordTime
            // 计算时间差（毫秒转秒，向下取整）
            val timeDiffMillis = recordTime - previousTime
            // Integer division rounds down: previous 1000 ms and current 11500 ms give 10500 ms,
            // so the interval is 10 s.
            intervalSeconds = (timeDiffMillis / 1000).toInt()
            // 如果算出来的时间差间隔超过30秒，使用长间隔
            AppLog.i(tag, "getDataInterval deviceMac: $deviceMac, previousTime: $previousTime, recordTime: $recordTime, intervalSeconds: $intervalSeconds")
            // A gap above 30 s, such as 45 s, is reported as the 5 s long interval. A gap of
            // exactly 30 s is kept as 30.
            if (intervalSeconds > LONG_REALTIME_DATA_INTERVAL_THRESHOLD) {
                intervalSeconds = LONG_REALTIME_DATA_INTERVAL
            }
        }
        // 如果时间序列错乱，默认使用 0s 作为间隔
        return intervalSeconds
    }

    /** 保存数据到数据库 */
    private suspend fun saveTemperatureValueBean(
        deviceTempModel: DeviceTempModel,
        dataInterval: Int
    ) {
        // Flattens the model into the bean's types, using 0f, an empty user id and event id 0
        // where the model has nulls.
        val recordDate = deviceTempModel.recordDate.toString()
        val mac = deviceTempModel.deviceMac.toString()
        // A null smoothed temperature is saved as 0f rather than skipped.
        val temp = deviceTempModel.temperatureVal ?: 0f
        val time = deviceTempModel.recordTime
        val source = deviceTempModel.dataSource.toString()
        val testUserId = deviceTempModel.testUserId
        val userId = (deviceTempModel.userId ?: "").toString()
        val eventId = deviceTempModel.eventId ?: 0L
        val uploadTime = System.currentTimeMillis()

        saveDBTemperatureValueBean(
            TemperatureValueBean(
                userId = userId,
                testUserId = testUserId,
                temperatureVal = temp,
                recordTime = time,
                createTime = uploadTime,
                recordDate = recordDate,
                eventID = eventId,
                mac = mac,
                dataSource = source
            ), deviceTempModel, dataInterval
        )
    }

    /**
     * 保存数据到数据库
     * */
    private suspend fun saveDBTemperatureValueBean(
        temperatureValueBean: TemperatureValueBean,
        deviceTempModel: DeviceTempModel,
        dataInterval: Int
    ) {

        // The raw sample row is written first and the history row second, each through its own
        // repository.
        DataBaseImpl.appDB.temperatureRepo.insert(
            temperatureValueBean
        )

        // The interval is saved with this row. collectType is always realtime here, so a HIS_DATA
        // sample is recognisable in this row only by its 30 s interval.
        val hisTemperatureValue = HisTemperatureValue(
            eventId = temperatureValueBean.eventID,
            deviceMac = temperatureValueBean.mac,
            dataTime = DateUtil.convertLongToYMDHMS(temperatureValueBean.recordTime),
            dataTimeUtc = temperatureValueBean.recordTime,
            dataInterval = dataInterval,
            collectType = ReceiveDataBean.COLLECT_TYPE_REALTIME,
            batteryLevel = deviceTempModel.batteryLevel.toString(),
            temperatureVal = temperatureValueBean.temperatureVal.toString(),
            testMemberId = temperatureValueBean.testUserId,
            rssi = deviceTempModel.rssi,
            userId = temperatureValueBean.userId
        )

        // Both inserts run in the caller's coroutine, one after the other.
        DataBaseImpl.appDB.hisTemperatureRepository.insertTemperature(
            hisTemperatureValue
        )
    }


    /**
     * 低电量检测标记
     */
    internal data class LowBatteryState(
        var mac: String,
        var count: Int,
        /** 低电量是否提醒 */
        var reminder: Boolean = true,
        /** 低电量最后提醒时间 */
        var lastReminderTime: Long = 0L,
        /** 低电量弹窗是否显示中 */
        var isShow: Boolean = false
    )

    /**
     * 保存电池电量，如果低电量，弹出提醒
     */
    fun putBatteryValue(macValue: String, battery: Int) {

        AppLog.i(tag, "putBatteryValue $battery")
        // -1 or 0 is a sample without a battery reading (the home shows "--"): it changes nothing.
        if (battery <= 0) return

        /**
         * The state is created on a MAC's first reading with the reminder enabled, so later resets
         * and dismissals always find an entry.
         */
        val state = lowBatteryStateMap.getOrPut(macValue) {
            // New entries start with the reminder on, no low readings counted and no dialog
            // showing.
            LowBatteryState(mac = macValue, count = 0, reminder = true, isShow = false)
        }

        /**
         * count holds consecutive readings of 30 or below; any reading above 30 resets the run.
         * For example, 25, 28 and then 40 leaves count at 0.
         */
        if (battery <= 30) {
            state.count++
        } else {
            state.count = 0
        }

        /**
         * Called for every positive reading, low or not; the dialog rules decide whether anything
         * shows.
         */
        toLowBatterReminder(macValue, battery)
    }


    /** 重置连接到低电量的计数 */
    fun resetBatteryValue(macValue: String) {
        // Needs another full run of low readings before the dialog can come back. Nothing happens
        // for a MAC with no state.
        lowBatteryStateMap[macValue]?.count = 0
        lowBatteryStateMap[macValue]?.isShow = false
    }

    /** 不再提示 */
    fun putDismissReminder(macValue: String) {
        // Turns the dialog off for this MAC until the state entry is replaced; readings are still
        // counted.
        lowBatteryStateMap[macValue]?.reminder = false
        lowBatteryStateMap[macValue]?.isShow = false
    }

    /**
     * 拉起低电量弹窗
     */
    private fun toLowBatterReminder(macValue: String, battery: Int) {
        // Throttle: no dialog within one minute of the last one. With no state, or
        // lastReminderTime still 0, this check passes.
        if (System.currentTimeMillis() - (lowBatteryStateMap[macValue]?.lastReminderTime
                ?: 0L) <= 1 * 60 * 1000L
        ) {
            return
        }

        // A dialog needs the reminder on and at least 20 consecutive low readings. The twentieth
        // reading of 30 or below is the first that can trigger it.
        lowBatteryStateMap[macValue]?.let { data ->
            if (data.reminder && data.count >= 20) {
                // Stops a second dialog for the same MAC while one is open.
                if (lowBatteryStateMap[macValue]?.isShow == true) {
                    return
                }

                // Time and flag are set before the dialog is built on the main thread, so readings
                // that arrive in the meantime hit the throttle and the isShow check.
                lowBatteryStateMap[macValue]?.lastReminderTime = System.currentTimeMillis()
                lowBatteryStateMap[macValue]?.isShow = true

                showLowPowerTipDialog(macValue, battery)
            }
        }
    }

    /** 拉起低电量弹窗 */
    fun showLowPowerTipDialog(mac: String, battery: Int) {
        AppLog.i(tag, "showLowPowerTipDialog $mac battery:$battery")
        // Dialogs must be built on the main thread, so this can be called from any thread.
        CoroutineScope(Dispatchers.Main).launch {
            // Without a live foreground activity, nothing is shown.
            val activity = ActivityUtils.getTopActivity() ?: return@launch
            if (activity.isFinishing || activity.isDestroyed) return@launch

            val dialog =
                DialogUtils.showLowPowerTipDialog(mac, battery, object : DialogClickListener {
                    // Confirming turns reminders off for this MAC.
                    override fun onYes() {
                        // 关闭提醒
                        putDismissReminder(mac)
                    }

                    // Declining resets the count, so about 20 more low readings are needed before
                    // the dialog can return.
                    override fun onNo() {
                        //电量 重置连接到低电量的计数
                        resetBatteryValue(mac)
                    }
                })

            // Any dismissal clears isShow, so the next qualifying reading can show the dialog
            // again once the one-minute throttle has passed.
            dialog.setOnDismissListener {
                lowBatteryStateMap[mac]?.isShow = false
            }

            dialog.show()
        }
    }

    /**
     * Returns the live list that set10MinData appends to, creating and storing an empty one on
     * first access.
     */
    fun getTemperatureTimeListMap10Min(mac: String): MutableList<Long> =
        temperatureTimeListMap_10MIN[mac] ?: let {
            mutableListOf<Long>().also { temperatureTimeListMap_10MIN[mac] = it }
        }

    /**
     * Same lazy creation for the value list. Callers get the shared list itself.
     */
    fun getTemperatureValueList10Min(mac: String): MutableList<Float> =
        temperatureValueListMap_10MIN[mac] ?: let {
            mutableListOf<Float>().also { temperatureValueListMap_10MIN[mac] = it }
        }

    /**
     * Uses the default limit from TempValueUtil.
     */
    fun deviceTimeOut(mac: String): Boolean {
        return deviceTimeOut(mac, TempValueUtil.TIME_OUT_LIMIT)
    }

    /**
     * Reports timed out when no scan time was recorded for the MAC, or when the last scan is older
     * than timeOutTime. A scan exactly timeOutTime ms ago still counts as live.
     */
    fun deviceTimeOut(mac: String, timeOutTime: Long): Boolean {
        return !(lastBluetoothScanTemperatureTimeMap[mac]?.let {
            System.currentTimeMillis() - it <= timeOutTime
        } ?: false)
    }

    /**
     * Starting a test also clears the MAC's recorded timeout time to 0.
     */
    fun putDeviceTestStartTime(mac: String, startTime: Long) {
        val macRemoveDelimiter = MacFormatUtil.macRemoveDelimiter(mac)
        deviceTestStartTimeMap[macRemoveDelimiter] = startTime
        temperatureTimeOutTimeMap[macRemoveDelimiter] = 0L
    }

    /**
     * A null MAC gives 0. Otherwise the cached start time is returned, or it is loaded from the
     * MAC's latest event and cached.
     */
    suspend fun getDeviceTestStartTime(mac: String?): Long {
       return if (mac == null) {
            0L
        } else {
            val macRemoveDelimiter = MacFormatUtil.macRemoveDelimiter(mac)

            // The early return skips the database query once a start time is cached, including a
            // cached 0.
            deviceTestStartTimeMap[macRemoveDelimiter]?.let {
                return it
            }

            // A MAC with no event yields 0, and that 0 is cached by the next call, so later calls
            // do not query again.
            val testStartTime = (DataBaseImpl.getLastEventIdByMac(macRemoveDelimiter)?.createTime) ?: 0L
            putDeviceTestStartTime(mac, testStartTime)
            testStartTime
        }
    }


    /** 记录最近一次蓝牙扫描数据的时间 */
    fun putLastScanDataTime(mac: String, time: Long) {
        // The same time feeds both the timeout check (the scan map) and the online count (the
        // temperature map).
        var macKey = MacFormatUtil.macRemoveDelimiter(mac)
        lastBluetoothScanTemperatureTimeMap[macKey] = time
        lastTemperatureTimeMap[macKey] = time
    }

    /** 记录广播接收状态 */
    fun recordBroadcastReceived(mac: String, rssi: Int, time: Long = System.currentTimeMillis()) {
        // Broadcast state is kept per bare MAC in concurrent maps, separate from the temperature
        // samples.
        val macKey = MacFormatUtil.macRemoveDelimiter(mac)
        val last = lastBroadcastReceivedTimeMap[macKey]
        // The first broadcast only sets the time. Later ones store the gap, clamped at 0 if time
        // goes backwards: broadcasts at 5000 and 7200 ms record 2200.
        if (last != null) {
            lastBroadcastIntervalMap[macKey] = (time - last).coerceAtLeast(0)
        }
        lastBroadcastReceivedTimeMap[macKey] = time
        lastBroadcastRssiMap[macKey] = rssi
    }

    /**
     * Null until a broadcast has been recorded for this MAC.
     */
    fun getLastBroadcastReceivedTime(mac: String): Long? {
        return lastBroadcastReceivedTimeMap[MacFormatUtil.macRemoveDelimiter(mac)]
    }

    fun getLastBroadcastInterval(mac: String): Long? {
        return lastBroadcastIntervalMap[MacFormatUtil.macRemoveDelimiter(mac)]
    }

    fun getLastBroadcastRssi(mac: String): Int? {
        return lastBroadcastRssiMap[MacFormatUtil.macRemoveDelimiter(mac)]
    }

    /** 获取设备最近的上传的温度值（未经过优化算法的温度） */
    fun getLastRealityTemperature(mac: String): Float? {
        // Returns the raw, unsmoothed reading kept by putLastRealityTemperature, or null if none
        // was recorded.
        return lastRealityTemperatureMap[MacFormatUtil.macRemoveDelimiter(mac)]?.originTemp
    }

    /** 统计已绑定设备在 1 分钟内有无数据上来，返回在线设备数量 */
    fun hasOnlineDevices(macList: List<String>): Int {
        // Counts devices, not samples; each MAC appears once in the map.
        var count = 0
        for ((mac, timestamp) in lastTemperatureTimeMap) {
            // Map keys are bare MACs, so macList must be in that form to match. A device counts
            // only if its last data arrived less than 60 s ago.
            if (macList.contains(mac) && System.currentTimeMillis() - timestamp < 60 * 1000L) {
                count++
            }
        }
        return count
    }
}
