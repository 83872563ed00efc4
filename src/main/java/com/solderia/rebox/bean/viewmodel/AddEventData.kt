/*
 * Carries an add-event outcome: a success flag, a nullable response, and an optional error code
 * and message texts.
 */
package com.solderia.rebox.bean.viewmodel

import com.solderia.rebox.bean.EventAddResp

data class AddEventData(
    var isSuccess: Boolean,
    var eventAddResp: EventAddResp?,
    var code: Int? = null,
    var msg: String? = null,
    var msgDes: String? = null
)
