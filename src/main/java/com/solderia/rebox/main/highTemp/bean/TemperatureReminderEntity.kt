package com.solderia.rebox.main.highTemp.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 高温提醒 实体
 */
@Parcelize
data class TemperatureReminderEntity(
    val type: Long = 0, //提醒类型
    val value: Float = 0F, // 提醒值
    val isOpen: Boolean = false, // 是否打开
    val isOpenRing: Boolean = false, // 是否打开铃声
    val isOpenVibrate: Boolean = false, // 是否开启震动
    val ringType: String = "", // 铃声类型
) : Parcelable
