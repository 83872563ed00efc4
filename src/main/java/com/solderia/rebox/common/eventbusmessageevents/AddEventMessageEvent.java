/*
 * Carries no data and does not extend MessageEvent; its type alone is the signal.
 */
package com.solderia.rebox.common.eventbusmessageevents;

public class AddEventMessageEvent {
}
