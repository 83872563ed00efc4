package com.solderia.rebox.common.eventbusmessageevents;

/**
 *
 * desc   : 事件处理基类
 */
public class MessageEvent {
}
