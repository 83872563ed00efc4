/*
 * Holds app upgrade details; every field defaults to an empty string or 0.0, so an instance can be
 * built with no arguments.
 */
package com.solderia.rebox.bean.viewmodel

data class AppUpgradeInfo(
    var swCode: String = "",
    var swName: String = "",
    var swVersion: String = "",
    var swSize: Double = 0.0,
    var swUrl: String = "",
    var swDeliveryDate: Double = 0.0,
    var swDeliveryDescription: String = "",
    var swDeliveryBy: String = "",
    var swType: Double = 0.0,
    var updateLevel: Double = 0.0
)
