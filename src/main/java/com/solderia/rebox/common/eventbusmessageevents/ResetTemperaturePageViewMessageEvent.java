/*
 * Adds no fields to MessageEvent, so the type itself is the whole message.
 */
package com.solderia.rebox.common.eventbusmessageevents;

public class ResetTemperaturePageViewMessageEvent extends MessageEvent{
}
