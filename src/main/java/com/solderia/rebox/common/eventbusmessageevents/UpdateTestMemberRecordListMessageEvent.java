/*
 * No fields and no MessageEvent parent; the type itself is the message.
 */
package com.solderia.rebox.common.eventbusmessageevents;

public class UpdateTestMemberRecordListMessageEvent{
}
