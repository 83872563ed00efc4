/*
 * Enumerates three OTA update variants, each paired with a string key.
 */
package com.solderia.rebox.main.mine.bean

enum class OtaType(val key: String) {
    P20_HD("otaP20HD"),
    P20_XTC("otaP20XTC"),
    P22("otaP22")
}
