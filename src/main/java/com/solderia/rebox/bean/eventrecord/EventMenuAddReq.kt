/*
 * Holds dataType and defineData strings, both nullable and null unless set.
 */
package com.solderia.rebox.bean.eventrecord

data class EventMenuAddReq(
    var dataType: String? = null,
    var defineData: String? = null
)
