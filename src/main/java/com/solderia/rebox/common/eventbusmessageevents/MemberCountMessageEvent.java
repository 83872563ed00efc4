package com.solderia.rebox.common.eventbusmessageevents;

/**
 * 成员数量改变事件
 */
public class MemberCountMessageEvent extends MessageEvent{
}
