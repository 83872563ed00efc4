// Stand-in for the Secure DFU side of the P22 thermometer's Nordic chip: the DFU service (FE59) with its control
// point (8EC90001, write + notify) and packet (8EC90002, write without response) characteristics, as Nordic's DFU
// library (no.nordicsemi.android:dfu, run by the app's work/ota/NordicTools.kt) finds and drives them. The control
// point's requests (select 06, create 01, packet receipt notifications 02, checksum 03, execute 04) are answered
// 60 <op> <status> [...] in the library's format; the command object (init packet) and the data objects (image)
// are what the packets brought, offsets and CRC32 counted over the bytes received. The init packet is the one the
// server stand-in writes (Api.publishFirmware): version code, image size, image CRC32, 4 bytes little endian
// each. The execute of the object that completes the image checks size and CRC and installs the version.
package com.solderia.rebox.stub.thermometer

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.zip.CRC32

internal class SecureDfuTarget(private val install: (versionCode: Int) -> Unit) {
    private var command = ByteArrayOutputStream()
    private var image = ByteArrayOutputStream()
    private var init: ByteBuffer? = null
    private var executed = 0
    private var selected = COMMAND
    private var prn = 0
    private var packets = 0

    /** The DFU service as a connection discovers it. */
    fun service() = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        addCharacteristic(BluetoothGattCharacteristic(CONTROL_POINT, BluetoothGattCharacteristic.PROPERTY_WRITE or
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE).apply {
            addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        })
        addCharacteristic(BluetoothGattCharacteristic(PACKET, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE))
    }

    /** The phone wrote [value] to [uuid]; [notify] answers on the control point. */
    fun written(uuid: UUID, value: ByteArray, notify: (ByteArray) -> Unit) {
        if (uuid == PACKET) {
            (if (selected == COMMAND) command else image).write(value)
            if (prn > 0 && ++packets % prn == 0) notify(checksum(CHECKSUM))
            return
        }
        val op = value[0].toInt()
        val p = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN)
        when (op) {
            SELECT -> { selected = value[1].toInt(); notify(checksum(SELECT, if (selected == COMMAND) 256 else 4096)) }
            CREATE -> {
                // The object size the request carries after the type is not read. A Nordic
                // bootloader refuses a size larger than the maximum it gave on select.
                selected = value[1].toInt()
                if (selected == COMMAND) command = ByteArrayOutputStream()
                else image = ByteArrayOutputStream().apply { write(image.toByteArray(), 0, executed) }
                notify(answer(op, OK))
            }
            PRN -> { prn = p.getShort(1).toInt() and 0xFFFF; packets = 0; notify(answer(op, OK)) }
            CHECKSUM -> notify(checksum(op))
            EXECUTE -> if (selected == COMMAND) {
                init = command.toByteArray().takeIf { it.size == 12 }?.let { ByteBuffer.wrap(it).order(ByteOrder.LITTLE_ENDIAN) }
                notify(answer(op, if (init != null) OK else INVALID_OBJECT))
            } else {
                val i = init ?: return notify(answer(op, NOT_PERMITTED))
                executed = image.size()
                if (executed < i.getInt(4)) return notify(answer(op, OK))
                val whole = executed == i.getInt(4) && crc(image.toByteArray()) == i.getInt(8)
                notify(answer(op, if (whole) OK else INVALID_OBJECT))
                if (whole) { install(i.getInt(0)); init = null; image = ByteArrayOutputStream(); executed = 0 }
            }
            else -> notify(answer(op, NOT_SUPPORTED))
        }
    }

    private fun answer(op: Int, status: Int) = byteArrayOf(0x60, op.toByte(), status.toByte())

    /** 60 op 01 [max size], offset, CRC32 of the selected object's bytes so far (all data for the image). */
    private fun checksum(op: Int, max: Int? = null): ByteArray {
        val got = (if (selected == COMMAND) command else image).toByteArray()
        val out = ByteBuffer.allocate(if (max != null) 15 else 11).order(ByteOrder.LITTLE_ENDIAN).put(answer(op, OK))
        max?.let { out.putInt(it) }
        return out.putInt(got.size).putInt(crc(got)).array()
    }

    private fun crc(b: ByteArray) = CRC32().apply { update(b) }.value.toInt()

    companion object {
        val SERVICE: UUID = UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb")
        val CONTROL_POINT: UUID = UUID.fromString("8ec90001-f315-4f60-9fb8-838830daea50")
        val PACKET: UUID = UUID.fromString("8ec90002-f315-4f60-9fb8-838830daea50")
        private val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private const val COMMAND = 1
        private const val CREATE = 0x01
        private const val PRN = 0x02
        private const val CHECKSUM = 0x03
        private const val EXECUTE = 0x04
        private const val SELECT = 0x06
        private const val OK = 0x01
        private const val NOT_SUPPORTED = 0x02
        private const val INVALID_OBJECT = 0x05
        private const val NOT_PERMITTED = 0x08
    }
}
