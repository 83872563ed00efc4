/*
 * Passes a non-null event id to updateDbByEventId with status 2; a null id does nothing.
 */
package com.solderia.rebox.base

import com.solderia.rebox.ble.data.model.EventId

internal suspend fun BaseRequestViewModel.updateEventDbStatus(eventId: EventId?) {
    eventId?.let { updateDbByEventId(it, 2) }
}
