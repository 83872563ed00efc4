package com.solderia.rebox.eventbus

/**
 *  MessageEvent 消息事件公共父类
 */
open class MessageEvent
