/*
 * Holds three optional string fields, each null unless assigned.
 */
package com.solderia.rebox.bean.viewmodel

data class NetHistoryResponseBean(
    var x: String? = null,
    var y: String? = null,
    var b: String? = null
)
