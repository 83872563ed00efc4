/*
 * Device protocol contract in which most operations suspend until the device answers, such as
 * version, binding, time sync, history sync with progress, upgrade and raw commands. write and
 * disconnect do not suspend. convert and onReadData turn raw bytes into a RefreshBleData, or null.
 */
package com.solderia.rebox.base

import com.solderia.rebox.base.entity.BleVersion
import com.solderia.rebox.base.entity.RefreshBleData

interface RefreshBleCommunication {
    suspend fun getVersion(): BleVersion

    suspend fun bindDevice(): Long

    suspend fun unBindDevice(): Boolean

    suspend fun setDateTime(): Boolean

    suspend fun syncHistoryData(progressCallback: SyncHistoryDataProgressCallback): List<RefreshBleData>

    suspend fun upgrade(data: ByteArray): Boolean

    suspend fun commandChannel(data: ByteArray): ByteArray

    suspend fun getDateTime(): Long

    fun disconnect()

    suspend fun initDevice()

    fun write(data: ByteArray)

    fun convert(data: ByteArray): RefreshBleData?

    fun onReadData(data: ByteArray): RefreshBleData?
}
