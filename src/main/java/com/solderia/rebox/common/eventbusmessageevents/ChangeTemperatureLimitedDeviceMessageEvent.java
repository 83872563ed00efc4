package com.solderia.rebox.common.eventbusmessageevents;

/**
 * 改变温度限制设备事件
 */
public class ChangeTemperatureLimitedDeviceMessageEvent {
}
