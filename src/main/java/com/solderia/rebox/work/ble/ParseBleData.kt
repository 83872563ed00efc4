/*
 * Decodes BLE replies from a temperature device during a history sync, and drives the transfer one
 * packet at a time. parseData sorts each reply by its header bytes. A 0x55 0x11 reply resets the
 * shared event state and, when four bytes long, gives the total record count. 0xff 0x03 data
 * packets are checked and decoded in parseHistoryDataXTC, and 0x55 0x22 marks the MAC finished and
 * disconnects. After each header or packet, the callback syncNextHistoryData writes 0x01 0x06 to
 * ask for the next packet, sending a keep-alive frame at most every 15 seconds. Maps keyed by the
 * delimiter-free MAC hold read counts, totals and finish flags, while eventId, testMemberId,
 * userId and isFrist are shared by all devices.
 */
package com.solderia.rebox.work.ble

import com.clj.fastble.exception.BleException
import com.solderia.rebox.base.App
import com.solderia.rebox.base.WriteCallback
import com.solderia.rebox.base.entity.RefreshBleDevice
import com.solderia.rebox.bean.ReceiveDataBean
import com.solderia.rebox.bean.history.DataProgress
import com.solderia.rebox.ble.data.model.HisTemperatureValue
import com.solderia.rebox.ble.data.model.TemperatureValueBean
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.util.BytesUtil
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.DecimalUtil
import com.solderia.rebox.util.MacFormatUtil
import com.solderia.rebox.util.TempAccelerateUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.work.BusinessManager
import com.solderia.rebox.work.ControlCenterClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * One instance holds sync state for every device; the event fields, lastTime and the request job
 * are not keyed by MAC, so overlapping syncs share them.
 */
class ParseBleData {

    val TAG = "ParseBleData"


    /**
     * A length header sets it to 0, and each packet that passes the length check adds its record
     * count.
     */
    internal val historyDataReadMap = mutableMapOf<String, Int>() //已经读取数据长度

    /**
     * Set from the 4-byte length header and read by parseHistoryDataXTC to work out remaining
     * progress; it counts as 0 if no header has arrived.
     */
    internal val historyDataMap = mutableMapOf<String, Int>() //总长度

    /**
     * Set true by the 0x55 0x22 end reply and false by a 0x55 0x11 header or a 0x0A 0x08 reply;
     * syncNextHistoryData stops asking for packets while it is true.
     */
    private val syncHistoryFinishMap = mutableMapOf<String, Boolean>()
    //是第一次进来

    var isFrist = true

    /**
     * Called on each 0x55 0x11 header, so the first valid record of the new sync triggers a fresh
     * event lookup.
     */
    private fun reset() {
        isFrist = true
        eventId = 0
        testMemberId = 0
        userId = ""
    }

    /**
     * Tags every decoded record and is sent with the temporary-report request when the sync ends.
     */
    var eventId: Long = 0L

    var testMemberId: Long = 0L
    var userId: String = ""

    /**
     * SupervisorJob keeps one failed parse or report coroutine from cancelling the others running
     * on this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Only reads the reply and hands work to the parsers; the data[1] reads assume the reply is at
     * least two bytes long.
     */
    fun parseData(
        bleBusinessManager: BleBusiness,
        device: RefreshBleDevice,
        data: ByteArray,
    ) {
        // Stripping the delimiters makes this key match the per-MAC maps; a null MAC becomes an
        // empty key.
        val macValue: String = MacFormatUtil.macRemoveDelimiter(device.mac ?: "")
        AppLog.i(TAG, "历史数据解析 mac:$macValue")

        // The first byte picks the frame family: 0x55 command replies or 0xff history data.
        val value = data[0]

        AppLog.e(TAG, "历史数据解析 指令回复byte data:${BytesUtil.byte2hex(data)}")


        if (value == 0x55.toByte()) {
            if (data[1] == 0x22.toByte()) {
                AppLog.i(TAG, "历史数据解析 蓝牙日志同步历史数据结束" + macValue)
                // The flag is set before anything else, so a pending syncNextHistoryData returns
                // instead of asking for another packet.
                syncHistoryFinishMap[macValue] = true
                //指令已经回复了 断开蓝牙
                bleBusinessManager.disconnectDevice(macValue)


                // The report call runs off the calling thread and reads the shared eventId when it
                // executes.
                scope.launch {
                    // 上送蓝牙事件完成回复指令
                    val requestBleHistoryData = DeviceFindEventTools.refreshTemporaryReport(eventId)
                    if (!requestBleHistoryData) {
                        AppLog.i(TAG, "历史数据解析 DeviceFindEventTools 同步历史数据请求临时报告报错: $eventId")

                    }
                }

            }

            // Not chained to the 0x22 test, so a 0x22 reply still goes through the later checks.
            if (data[1] == 0x11.toByte()) {

                // Clears the event fields and re-arms isFrist for the new sync.
                reset()

                syncHistoryFinishMap[macValue] = false

                parseIntegrateHistoryData(device, data,) { mac ->
                    syncNextHistoryData(mac, bleBusinessManager)
                }

            } else if (data.size > 8 && (data[4] == 0x06.toByte())) {

                AppLog.i(
                    TAG,
                    "历史数据解析 蓝牙日志设备：" + device.mac + " 蓝牙连接成功设置时间成功回调"
                )
                // Records, in epoch milliseconds, when the device confirmed the time setting.
                BusinessManager.devicedSettingTimeMap[macValue] = System.currentTimeMillis()


            } else if (data.size > 8 && (data[3] == 0x01.toByte() && data[2] == 0x02.toByte() && (data[4] == 0x06.toByte()))) {

                AppLog.i(
                    TAG, "历史数据解析 parseHisData sum " + "蓝牙日志同步历史数据结束"
                )
                bleBusinessManager.disconnectDevice(macValue)
            }

        } else if (value == 0xff.toByte()) {
            if (data[1] == 0x03.toByte()) {

                AppLog.i(
                    TAG,
                    "历史数据解析 蓝牙日志设备历史数据___$macValue"
                )

                // A packet is decoded on the background scope; the callback runs only after its
                // records are saved, or at once if the length check fails.
                parseIntegrateHistoryData(device, data,) { mac ->
                    syncNextHistoryData(mac, bleBusinessManager)
                }
            }
        }


        // Checked for every reply whatever its first byte; it clears the finish flag so
        // next-packet requests go ahead, and byte 6 is only logged.
        if (data.size > 6 && (data[2] == 0x0A.toByte() && data[3] == 0x08.toByte())) {
            syncHistoryFinishMap[macValue] = false
            val sum = data[6]
            AppLog.i(TAG, "历史数据解析 parseHisData sum $sum")
        }

    }


    /**
     * Routes a frame either to the total-length handling or, if bytes 1 to 5 match the packet
     * signature, to parseHistoryDataXTC.
     */
    private fun parseIntegrateHistoryData(
        device: RefreshBleDevice,
        mHistoryData: ByteArray,
        callBck: (mac: String) -> Unit
    ) {

        // Total is little-endian in bytes 2 and 3, e.g. 0x2C 0x01 gives 0x012C = 300 records.
        if (mHistoryData.size == 4) {
            //只有数据长度 高字节+低字节
            val mHistoryDataLength =
                ((mHistoryData[3].toInt() and 0xFF shl 8) or (mHistoryData[2].toInt() and 0xFF))
            val mHistoryDataReadLength = 0

            AppLog.e(
                TAG,
                "历史数据解析 蓝牙 预处理/校验 mac parseHistoryDataXTC: mHistoryDataReadLength:$mHistoryDataReadLength mHistoryDataLength:${mHistoryDataLength}长度" + device.mac
            )
            // Without a MAC nothing is stored and no next-packet request is sent.
            device.mac?.let { mac ->
                val addr = MacFormatUtil.macRemoveDelimiter(mac)
                historyDataReadMap[addr] = mHistoryDataReadLength
                historyDataMap[addr] = mHistoryDataLength
                callBck(addr)
            }
            return
        }


        AppLog.e(
            TAG,
            "历史数据解析 蓝牙 预处理/校验 history data" + (mHistoryData[1].compareTo(0x03) == 0 &&
                    mHistoryData[2].compareTo(0x07) == 0 &&
                    mHistoryData[3].compareTo(0x2A) == 0 &&
                    mHistoryData[4].compareTo(0x42) == 0 &&
                    mHistoryData[5].compareTo(0x23) == 0)
        )

        //xtc处理
        if (mHistoryData[1].compareTo(0x03) == 0 &&
            mHistoryData[2].compareTo(0x07) == 0 &&
            mHistoryData[3].compareTo(0x2A) == 0 &&
            mHistoryData[4].compareTo(0x42) == 0 &&
            mHistoryData[5].compareTo(0x23) == 0
        ) {

            // Bytes 1 to 5 must be 0x03 0x07 0x2A 0x42 0x23; Byte.compareTo(Int) compares numeric
            // values, and all five are below 0x80, so signed bytes match.
            parseHistoryDataXTC(device, mHistoryData, callBck)

            return
        }
        // No callback is made here, so an unmatched frame does not request another packet.
        AppLog.d(TAG, "历史数据解析 蓝牙 预处理/校验 历史数据没进来")
    }


    /**
     * @param mHistoryData data byte数组
     */
    fun parseHistoryDataXTC(
        device: RefreshBleDevice,
        mHistoryData: ByteArray,
        callBck: (mac: String) -> Unit
    ) {

        // Decoding and database writes run on the Default scope, so this method returns before
        // anything is stored.
        scope.launch {
            val historyValues = mutableListOf<HisTemperatureValue>()
            val localTemperatureValues = arrayListOf<TemperatureValueBean>()


            val macValue = device.mac ?: return@launch
            val mac = MacFormatUtil.macRemoveDelimiter(macValue)

            //逐包接收
            //数据个数
            val mHistoryDataPacketLength = ((mHistoryData[6].toInt() and 0xFF shl 8) or
                    (mHistoryData[7].toInt() and 0xFF)).toShort().toInt()


            //累加读取长度
            var mHistoryDataReadLength = (historyDataReadMap[mac] ?: 0) + mHistoryDataPacketLength

            // Record count is big-endian in bytes 6 and 7, unlike the little-endian total;
            // toShort() turns counts of 0x8000 and above negative.
            AppLog.e(TAG, "历史数据解析 parseHistoryDataXTC 数据个数:$mHistoryDataPacketLength")


            // A frame is 9 header bytes plus 7 per record, so 2 records need 2*7+9 = 23 bytes; on
            // a mismatch the read count stays unchanged but the next packet is still requested.
            if (mHistoryDataPacketLength * 7 + 9 != mHistoryData.size) {
                AppLog.e(TAG, "历史数据解析 parseHistoryDataXTC 校验数据长度不匹配")
                //触发数据同步的延迟操作
                callBck(mac)
                return@launch
            }

            // Stored before the loop, so records skipped later for a zero timestamp still count in
            // the map; only the local value used for progress drops.
            historyDataReadMap[mac] = mHistoryDataReadLength

            //开始读取
            for (index in 0 until mHistoryDataPacketLength) {

                val timeDataByte = ByteArray(7) //温度和时间数据
                // Record n starts at byte 9 + 7n. Bytes 0–3 are a little-endian epoch time in
                // seconds, bytes 4–5 a little-endian temperature in tenths (0x71 0x01 = 369, which
                // is 36.9), and byte 6 the battery level.
                val startIndex = 9 + index * 7
                System.arraycopy(mHistoryData, startIndex, timeDataByte, 0, 7)

                //时间
                val timestamp =
                    (timeDataByte[3].toLong() and 0xFF shl 24)or (timeDataByte[2].toLong() and 0xFF shl 16)or (timeDataByte[1].toLong() and 0xFF shl 8)or (timeDataByte[0].toLong() and 0xFF).toInt()
                        .toLong()


                //体温
                val value =
                    ((timeDataByte[5].toInt() and 0xFF shl 8) or (timeDataByte[4].toInt() and 0xFF)) / 10.0f

                //电量
                val BattryValue = timeDataByte[6]



                AppLog.i(
                    TAG,
                    "历史数据解析 parseHistoryDataXTC : mac ${device.mac} time:${
                        DateUtil.convertLongToYMDHMS(timestamp * 1000)
                    } value:$value BatteryLevel:$BattryValue"
                )



                // isFrist is cleared before the lookup, so a reset allows one lookup even if it
                // fails; timestamps of 0 or 1 never trigger it.
                if (isFrist && timestamp > 1) {
                    isFrist = false
                    val response = DeviceFindEventTools.findEvent(mac, timestamp)
                    if (response != null) {
                        eventId = response.id ?: 0
                        testMemberId = response.testMemberId ?: 0
                        userId = response.userId ?: ""

                    } else {
                        //如果没成功直接从数据库里面获取
                        val macInfo =
                            DataBaseImpl.appDB.eventIdRepo.getLatestByMac(mac)

                        // The fallback takes the latest stored event for this MAC; if there is
                        // none, the fields keep their values (0 and empty after a reset).
                        if (macInfo != null) {
                            eventId = macInfo.eventId ?: 0
                            testMemberId = macInfo.testUserId ?: 0
                            userId = macInfo.userId.toString()
                        }
                        AppLog.i(TAG, "历史数据解析 parseHistoryDataXTC 纠正用户后 网络没成功走这里")
                    }
                }

                AppLog.i(
                    TAG,
                    "历史数据解析 parseHistoryDataXTC 纠正用户后: eventId:${eventId}  testMemberId:${testMemberId}   userId:${userId}"
                )


                //判断是不是有效数据
                if (timestamp < 1) {//无效数据的过滤
                    // Zero-timestamp records are not saved and lower the local read count, which
                    // raises the remaining figure pushed as progress.
                    mHistoryDataReadLength--
                    continue
                }

                // The raw reading goes through the acceleration algorithm and is formatted as a
                // string; the second table parses it back to a float.
                val temperatureValue = DecimalUtil.float2FloatString(
                    TempAccelerateUtil.tempAccelerateAlgorithmFormal(
                        value
                    )
                )

                //保存温度数据
                historyValues.add(
                    HisTemperatureValue(
                        eventId = eventId,
                        deviceMac = mac,
                        dataTime = DateUtil.convertLongToYMDHMS(timestamp * 1000),
                        dataTimeUtc = timestamp * 1000,
                        dataInterval = 30,
                        collectType = ReceiveDataBean.COLLECT_TYPE_HISTORY,
                        batteryLevel = "${BattryValue.toInt()}",
                        temperatureVal = temperatureValue,
                        testMemberId = testMemberId,
                        rssi = 1,
                        userId = userId
                    )
                )


                localTemperatureValues.add(
                    TemperatureValueBean(
                        0,
                        userId,
                        testMemberId,
                        temperatureValue.toFloat(),
                        timestamp * 1000,
                        timestamp * 1000,
                        DateUtil.convertLongToYMDHMS(timestamp * 1000),
                        eventId,
                        mac,
                        dataSource = "HIS_DATA"
                    )
                )


            }


            val mHistoryDataLength: Int = historyDataMap[mac] ?: 0  //总长度
            AppLog.i(
                TAG,
                "历史数据解析 parseHistoryDataXTC:已经读取:$mHistoryDataReadLength  总长度:$mHistoryDataLength"
            )


            AppLog.i(TAG, "历史数据解析 parseHistoryDataXTC mac:${device.mac} historyValues size:${historyValues.size}") // 批量插入数据到数据库
            // Each record is written twice: to the history repository, and tagged HIS_DATA to the
            // general temperature table.
            DataBaseImpl.appDB.hisTemperatureRepository.batchInsertTemperatures(historyValues)
            historyValues.clear()

            DataBaseImpl.appDB.temperatureRepo.insertAll(localTemperatureValues)
            localTemperatureValues.clear()
            AppLog.i(TAG, "历史数据解析 parseHistoryDataXTC mac:${device.mac} localTemperatureValues size:${localTemperatureValues.size}")


            /************ ✨推送进度✨ ************/
            val dataProgress =
                DataProgress(
                    allPage = mHistoryDataLength,
                    remainingPage = mHistoryDataLength -mHistoryDataReadLength,
                )
            // remainingPage is total minus read, e.g. 300 total and 120 read gives 180; with no
            // header seen the total is 0 and the result is negative.
            BusinessManager.dataProgressMap[mac] = dataProgress


            val firstOrNull =
                App.instance.enabledDevices.value.firstOrNull { it.deviceMac == mac }

            firstOrNull?.let {
                // Only a device with a positive chart index is saved again, keeping the same index
                // and setting isChanceHistoryChart.
                if (it.selectIndexByHistoryChart > 0) {
                    App.dbDao.bindingDeviceDao()
                        .update(
                            it.copy(
                                selectIndexByHistoryChart = it.selectIndexByHistoryChart,
                                isChanceHistoryChart = true
                            )
                        )
                }
            }


            // Called last, so the next packet is requested only after this one is stored.
            callBck(mac)

        }

    }

    /**
     * Turns the callback write into a suspend call that resumes true on success and false on
     * failure; the 7-byte frame is fixed and does not depend on the MAC.
     */
    private suspend fun writeKeepByte(device: String): Boolean {
        val sendMessage = byteArrayOf(0x55, 0x00, 0x03, 0x11, 0x00, 0x00, 0x00)
        return suspendCancellableCoroutine { cont ->
            ControlCenterClient.bleManager.writeByte(
                device,
                sendMessage,
                object : WriteCallback {
                    override fun onWriteSuccess(
                        mac: String,
                        current: Int,
                        total: Int,
                        justWrite: ByteArray
                    ) {
                        cont.resume(true)
                    }

                    override fun onWriteFailure(mac: String, exception: BleException) {
                        cont.resume(false)
                    }
                })
        }
    }


    /**
     * A single job for all devices: a new request cancels the previous one even when it was for
     * another MAC.
     */
    private var jobHistory: Job? = null
    /**
     * Starts at 0, so the first request always sends a keep-alive.
     */
    private var lastTime: Long = 0L
    private fun syncNextHistoryData(
        macValue: String, bleBusinessManager: BleBusiness
    ) {
        // Cancelling only stops an earlier request still suspended in a delay or the keep-alive
        // write; a 0x01 0x06 write already issued goes ahead.
        jobHistory?.cancel()
        jobHistory = CoroutineScope(Dispatchers.Main).launch {
            val syncFinish = syncHistoryFinishMap[macValue]
            if (syncFinish == true) {
                AppLog.i(TAG, "历史数据解析 请求下一包数据 同步数据被返回了")
                return@launch
            }
            //距上次超过15秒发送一次防踢指令

            if (System.currentTimeMillis() - lastTime > 15_000L) {
                // The keep-alive runs when more than 15 000 ms have passed since the last one,
                // with a 100 ms pause before and after it; its result is ignored.
                delay(100)
                writeKeepByte(macValue)
                lastTime = System.currentTimeMillis()
                AppLog.i(TAG, "历史数据解析 请求下一包数据 发送防踢指令（10 秒一次）")
                delay(100)

            }


            //发送0106指令请求下一包数据

            bleBusinessManager.writeByte(
                macValue, byteArrayOf(0x01, 0x06),
                object : WriteCallback {
                    override fun onWriteSuccess(
                        mac: String,
                        current: Int,
                        total: Int,
                        justWrite: ByteArray
                    ) {
                        AppLog.i(TAG, "历史数据解析 请求下一包数据 0106指令 syncNextHistoryData onWriteSuccess")
                    }

                    // Failures are only logged and not retried, so the sync waits for the next
                    // reply to trigger another request.
                    override fun onWriteFailure(mac: String, exception: BleException) {
                        AppLog.i(
                            TAG,
                            "历史数据解析 请求下一包数据 0106指令 syncNextHistoryData onWriteFailure meg: $exception"
                        )
                    }
                })
        }
    }


    /**
     * Keys must be in the delimiter-free form used by parseData; the shared event fields and
     * isFrist are not reset here.
     */
    fun onDeviceDisconnected(mac: String) {
        // 清理掉原先的 Map
        historyDataReadMap.remove(mac)
        historyDataMap.remove(mac)
        syncHistoryFinishMap.remove(mac)

    }

}
