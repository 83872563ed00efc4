package com.solderia.rebox.extensions

import com.tencent.mmkv.MMKV

/**
 * Every caller gets the same process-wide default instance; the owner passed in is not used.
 */
fun mmkvSp(owner: Any? = null): MMKV {
    return MMKV.defaultMMKV()
}
/**
 * The keys below are read and written in that default instance.
 */
const val SP_LAST_SHOW_TEMPERATURE_DIALOG_TIME =
    "SP_LAST_SHOW_TEMPERATURE_DIALOG_TIME"
const val SP_DATACLASS_TEMPERATURE_HIGH =
    "SP_DATACLASS_TEMPERATURE_HIGH"




const val SP_DATACLASS_TEMPERATURE_LOW =
    "SP_DATACLASS_TEMPERATURE_LOW"

const val SP_DATACLASS_TEMPERATURE_CUSTOM =
    "SP_DATACLASS_TEMPERATURE_CUSTOM"

const val SP_DATACLASS_TEMPERATURE_CENTER =
    "SP_DATACLASS_TEMPERATURE_CENTER"
