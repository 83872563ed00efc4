/*
 * Holds one bound device's identity, latest sensor readings, event timing and UI state, and makes
 * it Parcelable by hand so it can travel in an Intent or Bundle. writeToParcel writes every field
 * in a fixed order, and Creator.createFromParcel reads them back in exactly that order. Any field
 * that is added, removed or reordered must change in both places at the same position, or every
 * later value is read from the wrong bytes.
 */
package com.solderia.rebox.ble.data.model

import android.os.Parcel
import android.os.Parcelable

data class BindingDevice(
    val dbId: Long = 0,
    val id: Long? = null,
    var userId: Long = -1,
    var testUserId: Long = -1, //测试用户id
    var testUserName: String = "", //测试用户名
    val nickname: String = "",
    val deviceId: Long = -1,
    val deviceMac: String = "",
    var scanType: Int = 0,
    var latestDeviceRssi: Int = -1,
    var eventId: Long = 0,
    var eventStatus: Int = 0,
    var eventCreateTime: Long = 0,
    var latestBattery: Int = -1,
    var latestTemperature: Float = 0f,
    var latestChanceTime: Long = 0,
    var hasDataChance: Boolean = false,
    var showTipIndex: Int = 0,
    var runtime: Long = 0,
    var duration: Long = 0,
    var isTimeOut: Boolean = false,
    var isQueryOneHour: Boolean = true,
    var index: Int = -1,
    var isEnable: Boolean = true,
    var selectIndexByHistoryChart: Int = 0,
    var isChanceHistoryChart: Boolean = true,
    var isDeleteUIMode: Boolean = false //是否是删除UI模式
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(dbId)
            // The nullable id is stored as a presence flag followed by the value only when
            // present. For example, id = 42 writes 1 and then 42, while null writes just 0.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(id)
            }
            writeLong(userId)
            writeLong(testUserId)  //测试用户id
            // These strings are never null here, which is what lets the reader use !! on them.
            writeString(testUserName)  //测试用户名
            writeString(nickname)
            writeLong(deviceId)
            writeString(deviceMac)
            writeInt(scanType)
            writeInt(latestDeviceRssi)
            writeLong(eventId)
            writeInt(eventStatus)
            writeLong(eventCreateTime)
            writeInt(latestBattery)
            writeFloat(latestTemperature)
            writeLong(latestChanceTime)
            // Each Boolean is stored as an Int, 1 for true and 0 for false, and the reader treats
            // any nonzero value as true.
            writeInt(if (hasDataChance) 1 else 0)
            writeInt(showTipIndex)
            writeLong(runtime)
            writeLong(duration)
            writeInt(if (isTimeOut) 1 else 0)
            writeInt(if (isQueryOneHour) 1 else 0)
            writeInt(index)
            writeInt(if (isEnable) 1 else 0)
            writeInt(selectIndexByHistoryChart)
            writeInt(if (isChanceHistoryChart) 1 else 0)
            writeInt(if (isDeleteUIMode) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<BindingDevice> {
        override fun createFromParcel(parcel: Parcel): BindingDevice {
            return parcel.run {
                // Kotlin evaluates named arguments in the order they are written, so this list is
                // the read order and must mirror writeToParcel line for line.
                BindingDevice(
                    dbId = readLong(),
                    id = if (readInt() == 0) null else readLong(),
                    userId = readLong(),
                    testUserId = readLong(),  //测试用户id
                    testUserName = readString()!!,  //测试用户名
                    nickname = readString()!!,
                    deviceId = readLong(),
                    deviceMac = readString()!!,
                    scanType = readInt(),
                    latestDeviceRssi = readInt(),
                    eventId = readLong(),
                    eventStatus = readInt(),
                    eventCreateTime = readLong(),
                    latestBattery = readInt(),
                    latestTemperature = readFloat(),
                    latestChanceTime = readLong(),
                    hasDataChance = readInt() != 0,
                    showTipIndex = readInt(),
                    runtime = readLong(),
                    duration = readLong(),
                    isTimeOut = readInt() != 0,
                    isQueryOneHour = readInt() != 0,
                    index = readInt(),
                    isEnable = readInt() != 0,
                    selectIndexByHistoryChart = readInt(),
                    isChanceHistoryChart = readInt() != 0,
                    isDeleteUIMode = readInt() != 0
                )
            }
        }

        /**
         * Used by Parcel when it reads an array of BindingDevice. The slots start out null and are
         * filled afterwards.
         */
        override fun newArray(size: Int): Array<BindingDevice?> {
            return arrayOfNulls(size)
        }
    }
}
