/*
 * Holds the BLE service and characteristic UUIDs as compile-time strings, in two sets: an
 * unsuffixed service, notify and write set, and an XTC service and notify pair.
 */
package com.solderia.rebox.ble.constant

/**
 * BLE 服务和特征值 UUID 常量
 */
object RefreshConstants {
    const val UUID_SERVICE: String = "6e400001-b5a3-f393-e0a9-e50e24dcca00"

    const val UUID_NOTIFY: String = "6e400003-b5a3-f393-e0a9-e50e24dcca00"

    const val UUID_NOTIFY_WRITE: String = "6e400002-b5a3-f393-e0a9-e50e24dcca00"

    const val UUID_SERVICE_XTC: String = "58544301-A000-1000-A000-585443494F54"
    const val UUID_NOTIFY_XTC: String = "58544301-A000-1000-A002-585443494F54"
}
