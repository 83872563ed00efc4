/*
 * Marks whether a scan is running: STATE_IDLE when not, STATE_SCANNING while it is.
 */
package com.solderia.rebox.base.enums

enum class ScanStatus {
    // 空闲
    STATE_IDLE,
    // 扫描
    STATE_SCANNING
}
