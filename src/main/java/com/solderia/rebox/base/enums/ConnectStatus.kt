/*
 * Lists the Bluetooth adapter and connection states, each carrying a Chinese title string.
 */
package com.solderia.rebox.base.enums

enum class ConnectStatus(val title: String) {
    Disable("蓝牙禁用"),
    Enabled("蓝牙启用"),
    Connecting("连接中"),
    Connected("已连接"),
    ConnectionFailed("连接失败"),
    Disconnected("连接断开"),
}
