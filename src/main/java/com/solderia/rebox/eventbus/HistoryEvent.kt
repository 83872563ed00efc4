/*
 * Bus event carrying one MAC string; subclasses MessageEvent.
 */
package com.solderia.rebox.eventbus

class HistoryEvent(var mac: String) : MessageEvent()
