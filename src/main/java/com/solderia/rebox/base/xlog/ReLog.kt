package com.solderia.rebox.base.xlog

import com.elvishew.xlog.XLog

/**
 * 蓝牙日志：经 XLog（XLogInit 初始化）输出到 logcat 和 BleLog 文件。
 */
object ReLog {
    /**
     * The tag is given per call, so every line carries its own tag.
     */
    fun i(tag: String, msg: String) = XLog.tag(tag).i(msg)

    fun w(tag: String, msg: String) = XLog.tag(tag).w(msg)

    fun e(tag: String, msg: String) = XLog.tag(tag).e(msg)
}
