/*
 * Turns raw BLE advertisement bytes from a set of thermometer models into JSON readings.
 * getThermometerValue filters by scan name and passes the scan record to parseScanRecordData. That
 * method reads a length byte at offset 7 and, based on the model name, copies a 22-byte payload
 * out of the record. A build function then decodes that payload, XOR-decoding it first for some
 * models. It reads a date and time, a channel, a sampling interval and a little-endian float
 * reading, and for most models also a sample count, a working state and a firmware code, and wraps
 * them in DeviceIBeaconInfo. Records that are too short or have an unexpected layout mostly end in
 * an empty JSONObject.
 */
package com.solderia.rebox.ble.util

import android.util.Log
import com.solderia.rebox.ble.bean.BLEScanResultBean
import com.solderia.rebox.ble.bean.BaseDevice
import com.solderia.rebox.ble.bean.DeviceIBeaconInfo
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import kotlin.experimental.xor
import kotlin.text.Charsets
import org.json.JSONObject

object ParseScanResultDataUtils {

    private val TAG = "ParsBleDataUtil"
    //标识设备是否时间已更新
    val hasDeviceInit = HashMap<String, Boolean>()

    /**
     * Checks the index first, so probing past the end of a short record, such as index 29 on a
     * 25-byte record, returns false instead of throwing.
     */
    private fun isMarker(data: ByteArray, index: Int): Boolean =
        index in data.indices && data[index] == 0xFF.toByte()

    /**
     * Copies exactly dest.size bytes starting at srcPos, or returns false and leaves dest
     * untouched when they would not all fit. For example, srcPos 22 with a 22-byte dest needs a
     * record of at least 44 bytes, and callers return an empty JSONObject on false.
     */
    private fun copyPayload(src: ByteArray, srcPos: Int, dest: ByteArray): Boolean {
        if (srcPos < 0 || srcPos + dest.size > src.size) return false
        System.arraycopy(src, srcPos, dest, 0, dest.size)
        return true
    }

    fun getThermometerValue(leScanResult: BLEScanResultBean): JSONObject {
        val jsonData = JSONObject()
        // Only names containing one of these strings are parsed, and any other name gives an empty
        // object. "XTC" is broader than the "XTC-TMP" tested later, so a name with "XTC" but not
        // "XTC-TMP" reaches the final fallback branch of parseScanRecordData.
        if (leScanResult.name.contains("RE-TMP25_P25W")
            || leScanResult.name.contains("R-TMP04_P04W")
            || leScanResult.name.contains("RE-TMP22_P22W")
            || leScanResult.name.contains("RE-TMP20")
            || leScanResult.name.contains("XTC")
        ) {
            try {
                // A missing scan record becomes an empty array, which parseScanRecordData answers
                // with an empty object because it needs more than seven bytes.
                val bytes: ByteArray = leScanResult.scanRecord ?: ByteArray(0)
                return parseScanRecordData(leScanResult, bytes)

            } catch (ex: Exception) {
                // Any exception thrown while parsing, such as an index past the end of a short
                // payload, is logged here, and the empty object is returned.
                Log.e("BluetoothViewModel", "getThermometerValue error $ex")
            }
        }
        return jsonData
    }

    fun parseScanRecordData(leScanResult: BLEScanResultBean, scanData: ByteArray): JSONObject {
        Log.i(TAG,"parseScanRecordData name=${leScanResult.name}, mac=${leScanResult.mac}, data size=${scanData.size}")
        Log.i(TAG, "parseScanRecordData hex=" + NumberUtil.toHexString(scanData))

        val jsonData = JSONObject()
        if (scanData.size > 7) {
            // Byte 7 is read unsigned as a length and capped at 45, and the advertised name is
            // bytes 9 up to length + 7. With a length byte of 0x10 (16) the name is bytes 9..22,
            // and the check below then needs a record of more than 24 bytes.
            val length = scanData[7].toInt().and(0xFF).coerceAtMost(45)
            // A length under 2 would make the name range run backwards, so such records are
            // rejected here.
            if (scanData.size >= length + 7 && length >= 2) {
                val devName = scanData.copyOfRange(9, length + 7).toString(Charsets.UTF_8)
                if (7 + length + 1 < scanData.size) {
                    if (leScanResult.name.contains("RE-TMP22_P22W")) {
                        Log.i(TAG, "dataLength:" + 22)
                        // For this model the 0xFF marker may sit at offset 19, 23 or 29, and the
                        // first match wins.
                        val value = ByteArray(22)
                        if (scanData.size >= 22) {
                            // the payload starts three bytes after the 0xFF marker
                            if (isMarker(scanData, 19)) {
                                if (!copyPayload(scanData, 22, value)) return jsonData
                            } else if (isMarker(scanData, 23)) {
                                if (!copyPayload(scanData, 26, value)) return jsonData
                            } else if (isMarker(scanData, 29)) {
                                if (!copyPayload(scanData, 32, value)) return jsonData
                            }
                            if (leScanResult.name.contains("RE-TMP22_P22W")) {
                                return buildNewP22WData(leScanResult, value)
                            } else if (devName.contains("R-TMP04_P04W")) {
                                return buildP04WData(value)
                            } else if (devName.contains("RE-TMP25_P25W")) {
                                return buildP25WData(leScanResult, value)
                            }
                        }

                    } else if (leScanResult.name.contains("RE-TMP20")
                        || leScanResult.name.contains("XTC-TMP")
                    ) {
                        val value = ByteArray(22)
                        if (scanData.size >= 22) {
                            // RE-TMP20 and XTC-TMP records carry the marker at offset 25 or 18.
                            // After the marker at 25 the payload begins five bytes on for XTC-TMP
                            // and six for RE-TMP20, and after the marker at 18 it begins three
                            // bytes on.
                            if (isMarker(scanData, 25)) {
                                if (leScanResult.name.contains("XTC-TMP")) {
                                    if (!copyPayload(scanData, 30, value)) return jsonData
                                } else {
                                    if (!copyPayload(scanData, 31, value)) return jsonData
                                }
                                // These models go to ThermometerByteAnalysis, which fixes the
                                // working state instead of reading it from the payload.
                                return ThermometerByteAnalysis.buildP22Data(leScanResult, value)
                            } else if (isMarker(scanData, 18)) {
                                if (!copyPayload(scanData, 21, value)) return jsonData
                                return ThermometerByteAnalysis.buildP22Data(leScanResult, value)
                            }
                        }
                    } else {
                        val dataLength = 22
                        val listBytes = ByteArray(dataLength)
                        // Without a marker search, the payload starts five bytes after the end of
                        // the name. A length byte of 16 puts it at 7 + 16 + 5 = 28, so the record
                        // needs at least 50 bytes.
                        if (!copyPayload(scanData, 7 + length + 5, listBytes)) return jsonData

                        // The advertised name is checked as well, because this branch is reached
                        // only when the scan name lacks "RE-TMP22_P22W".
                        if (leScanResult.name.contains("RE-TMP22_P22W") ||
                            devName.contains("RE-TMP22_P22W")) {
                            return buildNewP22WData(leScanResult, listBytes)
                        } else if (devName.contains("R-TMP04_P04W")) {
                            return buildP04WData(listBytes)
                        } else if (devName.contains("RE-TMP25_P25W")) {
                            return buildP25WData(leScanResult, listBytes)
                        } else if (leScanResult.name.contains("RE-TMP20")
                            || leScanResult.name.contains("XTC-TMP")
                        ) {
                            val value = ByteArray(dataLength)
                            if (scanData.size >= 22) {
                                if (isMarker(scanData, 25)) {
                                    if (leScanResult.name.contains("XTC-TMP")) {
                                        if (!copyPayload(scanData, 30, value)) return jsonData
                                    } else {
                                        if (!copyPayload(scanData, 31, value)) return jsonData
                                    }
                                    return ThermometerByteAnalysis.buildP22Data(
                                        leScanResult, value
                                    )
                                } else if (isMarker(scanData, 18)) {
                                    if (!copyPayload(scanData, 21, value)) return jsonData
                                    return ThermometerByteAnalysis.buildP22Data(
                                        leScanResult, value
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        return jsonData
    }


    private fun buildNewP22WData(leScanResult: BLEScanResultBean, bytes: ByteArray): JSONObject {
        Log.i(
            "ParsBleDataUtil",
            "202203031-5::" + NumberUtil.toHexString(bytes) + "@@@@" + leScanResult.mac
        )
        // The payload is decoded in place, so the caller's array changes. It is then read as
        // follows: byte 0 is a two-digit year; bytes 1..5 are month, day, hour, minute and second;
        // 6 is the channel and 7 the sampling interval; 8..11 hold the float reading; 12 is the
        // sample count and 13 the working state; 14..15 hold the firmware code and 16..21 the MAC.
        val bytesLeft = decryptBroadcastNewP22(bytes, leScanResult.mac)

        // A year byte of 24 becomes "2024", while a zero or negative byte (0x80 and above) falls
        // back to 1970.
        var year: Int = if (bytesLeft[0] > 0) "20${bytesLeft[0]}".toInt() else 1970
        val month: Int = bytesLeft[1].toInt()
        val day: Int = bytesLeft[2].toInt()
        val hour: Int = bytesLeft[3].toInt()
        val min: Int = bytesLeft[4].toInt()
        val second: Int = bytesLeft[5].toInt()

        // The deprecated Date constructor takes years since 1900 and a zero-based month, and
        // interprets the fields in the default time zone.
        val old = Date(year - 1900, month - 1, day, hour, min, second)

        val channel: Int = bytesLeft[6].toInt()
        val samplingInterval: Int = bytesLeft[7].toInt()
        // little-endian float bits in bytes 8..11
        val valueInt: Int = (bytesLeft[11].toInt() shl 24) +
                ((bytesLeft[10].toInt() shl 16) and 0xffffff) +
                ((bytesLeft[9].toInt() shl 8) and 0xffff) +
                (bytesLeft[8].toInt() and 0xff)
        // For example, bytes 00 00 20 41 give the bits 0x41200000, which is 10.0f.
        val f = Float.fromBits(valueInt)
        // The pattern pads to at least two integer digits and two decimals, so 10.0 prints as
        // "10.00" and 5.5 as "05.50", using the default locale's decimal sign.
        val df = DecimalFormat("##00.00")
        val value: String = df.format(f)

        val samplesCount: Int = bytesLeft[12].toInt() and 0xff
        val workingState: Int = bytesLeft[13].toInt() and 0xff
        // The firmware code is little-endian, so bytes 05 01 give 0x0105, which is 261.
        val firmwareCode = (bytesLeft[14].toInt() and 0xff) + ((bytesLeft[15].toInt() shl 8) and 0xffff)
        Log.i(
            TAG,
            "buildNewP22WData：mac:${leScanResult.mac};firmwareCode$firmwareCode"
        )
        val deviceMacByte = ByteArray(6)
        System.arraycopy(bytesLeft, 16, deviceMacByte, 0, 6)
        // Spaces in the hex string become colons and letters are uppercased, giving a
        // colon-separated MAC.
        val deviceMac: String = NumberUtil.toHexString(deviceMacByte).trim().replace(" ",":").uppercase()
        Log.d(TAG, "deviceMac:$deviceMac")

        if ("00:00:00:00:00:00" == deviceMac) {
            return JSONObject()
        }

        // A working-state byte beyond the enum's range discards the whole reading and returns an
        // empty object.
        val state = BaseDevice.WorkingState.values().getOrNull(workingState) ?: return JSONObject()
        val omronJson = DeviceIBeaconInfo(
            deviceMac,
            channel,
            samplingInterval,
            value,
            old.time,
            samplesCount,
            state
        )

        omronJson.firmwareCode = firmwareCode
        // Splits the scan name into a name part and a serial part, which fill name and sn.
        val ss: Array<String?> = StringUtils.analysisBleName(leScanResult.name)
        omronJson.name = ss[0]
        omronJson.sn = ss[1]
        omronJson.rssi = leScanResult.rssi
        return omronJson.toJSONObject()
    }

    // XOR-decodes the payload with the device MAC stored at bytes 16..21
    private fun decryptBroadcastNewP22(bytes: ByteArray, mac: String?): ByteArray {
        Log.i("ParsBleDataUtil", "mac:" + mac + " 前：" + NumberUtil.toHexString(bytes))
        Log.d("ParsBleDataUtil", "解密前：" + NumberUtil.toHexString(bytes))
        val macKey = ByteArray(6)
        System.arraycopy(bytes, 16, macKey, 0, 6)
        // For a 22-byte payload, i runs 1..11 with key[i % 6], so byte 6 uses key[0] and byte 7
        // uses key[1]. Byte 0 (the year) and bytes 12..21, including the key itself, stay as
        // received.
        for (i in 1 until bytes.size - 10) {
            val offset = i % 6
            bytes[i] = (bytes[i] xor macKey[offset])
        }
        Log.d("ParsBleDataUtil", "解密后：" + NumberUtil.toHexString(bytes))
        Log.i("ParsBleDataUtil", "mac:" + mac + " 后：" + NumberUtil.toHexString(bytes))
        return bytes
    }


    private fun buildP04WData(bytes: ByteArray): JSONObject {
        // This model's payload is not XOR-decoded. The MAC is in bytes 0..5, the date and time in
        // bytes 10..15, the channel in 16, the interval in 17 and the float in 18..21, and bytes
        // 6..9 are not read. Only the five-argument DeviceIBeaconInfo is built, with no firmware,
        // name, serial or RSSI.
        val deviceMacByte = ByteArray(6)
        System.arraycopy(bytes, 0, deviceMacByte, 0, 6)
        val deviceMac = NumberUtil.toHexString(deviceMacByte).trim().replace(" ",":").uppercase()
        Log.d("ParsBleDataUtil", "deviceMac:$deviceMac")

        val year: Int = if (bytes[10] > 0) "20${bytes[10]}".toInt() else 1970
        // A zero year byte leads to a call to initDeviceDateTime, which only writes a log line.
        if (bytes[10] == 0x00.toByte()) {
            initDeviceDateTime(deviceMac)
        }
        val month: Int = bytes[11].toInt()
        val day: Int = bytes[12].toInt()
        val hour: Int = bytes[13].toInt()
        val min: Int = bytes[14].toInt()
        val second: Int = bytes[15].toInt()

        val old = Calendar.getInstance()
        // Kotlin's indexed set maps to Calendar.set(year, month, day, hour, minute, second), and
        // the milliseconds keep their value from the current time.
        old[year, month - 1, day, hour, min] = second

        Log.d("ParsBleDataUtil", "$deviceMac -> Date Time: $year/$month/$day $hour:$min:$second \t${old.timeInMillis}")
        val channel: Int = bytes[16].toInt()
        val samplingInterval: Int = bytes[17].toInt()
        // little-endian float bits in bytes 18..21
        val valueInt = (bytes[21].toInt() shl 24) +
                ((bytes[20].toInt() shl 16) and 0xffffff) +
                ((bytes[19].toInt() shl 8) and 0xffff) +
                (bytes[18].toInt() and 0xff)
        val f = Float.fromBits(valueInt)
        val df = DecimalFormat("##00.00")
        val value: String = df.format(f)
        Log.d(
            "ParsBleDataUtil",
            "$deviceMac -> chnl: $channel samplingInterval: $samplingInterval value:$value"
        )

        return DeviceIBeaconInfo(deviceMac, channel, samplingInterval, value, old.timeInMillis).toJSONObject()
    }

    private fun initDeviceDateTime(deviceMac: String) {
        Log.i("ParsBleDataUtil", "initDeviceDateTime")
    }

    private fun buildP25WData(leScanResult: BLEScanResultBean, bytes: ByteArray): JSONObject {
        // Decryption happens in place, so bytes and decrypted are the same array.
        val decrypted = decryptBroadcast(bytes)

        // After decoding, bytes 0..5 hold the MAC and bytes 6..11 the date and time. Byte 12 is
        // the channel, 13 the interval and 14..17 the float, followed by the sample count at 18,
        // the working state at 19 and the firmware code at 20..21.
        val deviceMacByte = ByteArray(6)
        System.arraycopy(decrypted, 0, deviceMacByte, 0, 6)
        val deviceMac = NumberUtil.toHexString(deviceMacByte).trim().replace(" ",":").uppercase()
        Log.d("ParsBleDataUtil", "deviceMac:$deviceMac")

        val year: Int = if (decrypted[6] > 0) "20${decrypted[6]}".toInt() else 1970
        val month: Int = decrypted[7].toInt()
        val day: Int = decrypted[8].toInt()

        val calendar = Calendar.getInstance()
        val hour: Int = decrypted[9].toInt()
        val min: Int = decrypted[10].toInt()
        val second: Int = decrypted[11].toInt()

        // the device time is only taken over when it is from today
        if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month - 1
            && calendar.get(Calendar.DAY_OF_MONTH) == day
        ) {
            calendar[year, month - 1, day, hour, min] = second
        } else {
            // In this case the calendar keeps the phone's current time, which becomes the
            // reading's timestamp.
            initDeviceDateTime(deviceMac)
        }

        val old = calendar
        Log.d(
            "ParsBleDataUtil",
            "$deviceMac -> Date Time: $year/$month/$day $hour:$min:$second 000\t${old.timeInMillis}"
        )

        val chnl: Int = decrypted[12].toInt()
        val samplingInterval: Int = decrypted[13].toInt()
        // little-endian float bits in bytes 14..17
        val valueInt = (decrypted[17].toInt() shl 24) +
                ((decrypted[16].toInt() shl 16) and 0xffffff) +
                ((decrypted[15].toInt() shl 8) and 0xffff) +
                (decrypted[14].toInt() and 0xff)
        val f = Float.fromBits(valueInt)
        val df = DecimalFormat("##00.00")
        val value = df.format(f)

        Log.d(
            "ParsBleDataUtil",
            "$deviceMac -> chnl: $chnl samplingInterval: $samplingInterval value:$value * $f"
        )

        val samplesCount: Int = decrypted[18].toInt() and 0xff
        val workingState: Int = decrypted[19].toInt() and 0xff
        val firmwareCode = (decrypted[20].toInt() and 0xff) + ((decrypted[21].toInt() shl 8) and 0xffff)
        Log.d("ParsBleDataUtil", "$deviceMac -> version: " + firmwareCode)

        val state = BaseDevice.WorkingState.values().getOrNull(workingState) ?: return JSONObject()
        val omronJson = DeviceIBeaconInfo(
            deviceMac,
            chnl,
            samplingInterval,
            value,
            old.timeInMillis,
            samplesCount,
            state
        )
        omronJson.firmwareCode = firmwareCode
        val ss: Array<String?> = StringUtils.analysisBleName(leScanResult.name)
        omronJson.name = ss[0]
        omronJson.sn = ss[1]
        omronJson.rssi = leScanResult.rssi
        return omronJson.toJSONObject()
    }


    // XOR-decodes the payload with the device MAC stored at bytes 0..5
    private fun decryptBroadcast(bytes: ByteArray): ByteArray {
        Log.i("ParsBleDataUtil", "前：" + NumberUtil.toHexString(bytes))
        Log.d("ParsBleDataUtil", "解密前：" + NumberUtil.toHexString(bytes))
        val macKey = ByteArray(6)
        System.arraycopy(bytes, 0, macKey, 0, 6)

        // For a 22-byte payload, i runs 7..14 with key[i % 6], so byte 7 uses key[1]. The MAC, the
        // year byte 6 and bytes 15..21 stay as received.
        for (i in 7 until bytes.size - 7) {
            val offset = i % 6
            bytes[i] = (bytes[i] xor macKey[offset])
        }
        Log.d("ParsBleDataUtil", "解密后：" + NumberUtil.toHexString(bytes))
        Log.i("20220331_6", "后：" + NumberUtil.toHexString(bytes))
        return bytes
    }


    /**
     * Handles RE-TMP20 and XTC-TMP payloads, which use the same byte layout and XOR range as
     * buildNewP22WData.
     */
    object ThermometerByteAnalysis {
        // XOR-decodes the payload with the device MAC stored at bytes 16..21
        fun decryptBroadcastNewP22(dataBytes: ByteArray, mac: String?): ByteArray {
            val macKey = ByteArray(6)
            System.arraycopy(dataBytes, 16, macKey, 0, 6)
            for (i in 1 until dataBytes.size - 10) {
                val offset = i % 6
                dataBytes[i] = (dataBytes[i] xor macKey[offset])
            }
            return dataBytes
        }

        fun buildP22Data(leScanResult: BLEScanResultBean, dataBytes: ByteArray): JSONObject {
            Log.i(
                "ThermometerByteAnalysis",
                NumberUtil.toHexString(dataBytes) + "@@@@" + leScanResult.mac
            )

            val deviceMacByte = ByteArray(6)
            // The MAC is copied before decoding, but for a 22-byte payload the decode stops at
            // byte 11, so bytes 16..21 are the same either way.
            System.arraycopy(dataBytes, 16, deviceMacByte, 0, 6)
            val deviceMac =
                NumberUtil.toHexString(deviceMacByte).trim().replace(" ",":").uppercase()
            val bytesLeft = decryptBroadcastNewP22(dataBytes, leScanResult.mac)

            val year: Int = if (bytesLeft[0] > 0) "20${bytesLeft[0]}".toInt() else 1970
            val month: Int = bytesLeft[1].toInt()
            val day: Int = bytesLeft[2].toInt()
            val hour: Int = bytesLeft[3].toInt()
            val min: Int = bytesLeft[4].toInt()
            val second: Int = bytesLeft[5].toInt()

            val old = Date(year - 1900, month - 1, day, hour, min, second)

            val channel: Int = bytesLeft[6].toInt()
            val samplingInterval: Int = bytesLeft[7].toInt()
            // little-endian float bits in bytes 8..11
            val valueInt = (bytesLeft[11].toInt() shl 24) +
                    ((bytesLeft[10].toInt() shl 16) and 0xffffff) +
                    ((bytesLeft[9].toInt() shl 8) and 0xffff) +
                    (bytesLeft[8].toInt() and 0xff)

            // Unlike the DecimalFormat used elsewhere, this adds no leading zero, so 5.5 becomes
            // "5.50", with the default locale's decimal sign.
            val value: String = String.format("%.2f", Float.fromBits(valueInt))

            val samplesCount: Int = bytesLeft[12].toInt() and 0xff

            // OR gives the same result as addition here, because the low and high bytes occupy
            // separate bits.
            val firmwareCode = (bytesLeft[14].toInt() and 0xff) or ((bytesLeft[15].toInt() shl 8) and 0xffff)

            if ("00:00:00:00:00:00" == deviceMac) {
                return JSONObject()
            }

            val omronJson = DeviceIBeaconInfo(
                deviceMac,
                channel,
                samplingInterval,
                value,
                old.time,
                samplesCount,
                BaseDevice.WorkingState.entries[1]
            )
            omronJson.firmwareCode = firmwareCode
            val ss: Array<String?> = StringUtils.analysisBleName(leScanResult.name)
            omronJson.name = ss[0]
            omronJson.sn = ss[1]
            omronJson.rssi = leScanResult.rssi

            Log.i("ThermometerByteAnalysisbuildP22Data111", leScanResult.mac + value + omronJson)

            return omronJson.toJSONObject()
        }
    }
}
