/*
 * Mutable menu entry with a default for every property, so it builds without arguments; isValid
 * starts null rather than false.
 */
package com.solderia.rebox.bean.viewmodel

data class EventMenuEntity(
    var name: String? = null,
    var resId: Int = 0,
    var stateId:Int =0 ,
    var isEdit: Boolean = false,
    var type: Int = 0,
    var ex1: String? = null,
    var ex2: String? = null,
    var isValid: Boolean? = null,
    var id: String? = null,
    var isSelect: Boolean = false,
)
