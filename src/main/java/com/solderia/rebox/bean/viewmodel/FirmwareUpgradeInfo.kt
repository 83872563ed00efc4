package com.solderia.rebox.bean.viewmodel

/**
 * Numeric fields left unset stay at zero, so a zero swVersion cannot be told apart from an absent
 * one. The size, date, type and level fields are Double, so integer values arrive as decimals.
 */
data class FirmwareUpgradeInfo(
    //swCode    string
    // 软件编码
    var swCode: String = "",
    //swName    string
    //软件名称
    var swName: String = "",
    //swVersion int
    // 软件版本号
    var swVersion: Int = 0,
    //swSize number
    // 软件大小
    var swSize: Double = 0.0,
    //swUrl string
    // 软件下载地址
    var swUrl: String = "",
    //swDeliveryDate    number
    // 发布时间
    var swDeliveryDate: Double = 0.0,
    //swDeliveryDescription string
    // 发布说明
    var swDeliveryDescription: String = "",
    //swDeliveryBy  string
    // 发布人
    var swDeliveryBy: String = "",
    //swType    number
    // 类型
    var swType: Double = 0.0,
    //updateLevel   number
    // 更新级别
    var updateLevel: Double = 0.0
)
