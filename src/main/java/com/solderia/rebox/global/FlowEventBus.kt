/*
 * A process-wide event bus built on two shared flows. post reaches only active collectors, with a
 * buffer of 20 for slow ones. postSticky keeps the latest event and replays it to each new
 * collector.
 */
package com.solderia.rebox.global

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object FlowEventBus {
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 20)
    val events = _events.asSharedFlow()

    private val _stickyEvents = MutableSharedFlow<Any>(replay = 1)
    val stickyEvents = _stickyEvents.asSharedFlow()

    /**
     * Returns false and drops the event when all 20 buffer slots are full. With no collectors, the
     * event is discarded.
     */
    fun post(event: Any) = _events.tryEmit(event)

    fun postSticky(event: Any) = _stickyEvents.tryEmit(event)
}
