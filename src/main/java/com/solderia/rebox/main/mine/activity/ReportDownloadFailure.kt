/*
 * Shows a short failure toast and logs it under the activity's tag, only when the download
 * produced no file.
 */
package com.solderia.rebox.main.mine.activity

import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.util.log.AppLog
import java.io.File

internal fun reportDownloadFailure(file: File?, activity: FirmwareUpdateActivity) {
    if (file == null) {
        ToastUtils.showShort("固件下载失败")
        AppLog.i(activity.tag, "固件下载失败")
    }
}
