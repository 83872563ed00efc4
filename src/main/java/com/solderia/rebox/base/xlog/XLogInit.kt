/*
 * Sets up xLog so that every log goes both to Logcat and to files in the app's external "logs"
 * directory, under the tag RE-BLE. init must run before XLog is used. It wires the custom
 * flattener and file-name generator below into the file printer, which rolls files by size and
 * removes them by age.
 */
package com.solderia.rebox.base.xlog

import android.content.Context
import android.util.Log
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.DefaultFlattener
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.Printer
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.FileNameGenerator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/***
 * 日志初始化工具
 */
object XLogInit {
    fun init(context: Context) {
        // Int.MIN_VALUE lets every log level through.
        val config = LogConfiguration.Builder()
            .logLevel(Int.MIN_VALUE)
            .tag("RE-BLE")
            .build()
        val androidPrinter: Printer = AndroidPrinter(true)
        val externalFilesDir = context.getExternalFilesDir("logs")
        Log.i("init", "缓存目录：$externalFilesDir")
        // Files roll over after 10 * 1024 * 1024 bytes (10 MiB), and files last modified more than
        // 7 days ago (604800000 ms) are deleted.
        val filePrinter = FilePrinter
            .Builder("$externalFilesDir")
            .flattener(MyFlattener())
            .fileNameGenerator(MyFileNameGenerator())
            .backupStrategy(
                FileSizeBackupStrategy2(
                    10L * 1024 * 1024, 0
                )
            )
            .cleanStrategy(
                FileLastModifiedCleanStrategy(
                    7L * 24 * 60 * 60 * 1000
                )
            )
            .build()
        XLog.init(
            config,
            androidPrinter,
            filePrinter
        )
    }

    class MyFlattener : DefaultFlattener() {
        private val sdf: SimpleDateFormat = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA
        )

        override fun flatten(timeMillis: Long, level: Int, tag: String, message: String): CharSequence {
            // Produces lines like "<time>|I|RE-BLE => connected", with millisecond time in the
            // device's default zone.
            return (sdf.format(Date(timeMillis)) + "|"
                    + LogLevel.getShortLevelName(level) + "|" + tag + " => " + message)
        }
    }

    class MyFileNameGenerator : FileNameGenerator {
        /**
         * The "aa" pattern adds AM or PM, so each day is split into two files, for example
         * "BleLog-<yyyyMMdd>-PM.log".
         */
        private val sdf: SimpleDateFormat = SimpleDateFormat(
            "yyyyMMdd-aa", Locale.ENGLISH
        )

        /**
         * Returning true makes the printer recompute the name for each log, so it switches files
         * at noon and at midnight.
         */
        override fun isFileNameChangeable(): Boolean {
            return true
        }

        override fun generateFileName(logLevel: Int, timestamp: Long): String {
            return "BleLog-" + sdf.format(Date(timestamp)) + ".log"
        }
    }
}
