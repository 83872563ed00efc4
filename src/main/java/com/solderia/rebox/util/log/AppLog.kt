/*
 * Thin wrappers that send each message to XLog under the given tag at one level, with a
 * single-argument i that logs under the AppLog tag.
 */
package com.solderia.rebox.util.log

import com.elvishew.xlog.XLog

/**
 * 应用日志：经 XLog（App 启动时由 XLogInit 初始化）输出到 logcat 和日志文件。
 */
object AppLog {
    private const val TAG = "AppLog"

    fun d(tag: String, msg: String) = XLog.tag(tag).d(msg)

    fun i(msg: String) = i(TAG, msg)

    fun i(tag: String, msg: String) = XLog.tag(tag).i(msg)

    fun w(tag: String, msg: String) = XLog.tag(tag).w(msg)

    fun e(tag: String, msg: String, tr: Throwable? = null) {
        // XLog gets the throwable only when one is passed, so a plain error logs just the message.
        if (tr == null) XLog.tag(tag).e(msg) else XLog.tag(tag).e(msg, tr)
    }
}
