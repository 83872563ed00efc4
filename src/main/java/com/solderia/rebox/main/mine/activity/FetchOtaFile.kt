/*
 * Downloads from the activity's swUrl, or returns null without downloading when swUrl is null.
 */
package com.solderia.rebox.main.mine.activity

import java.io.File

private suspend fun fetchOtaFile(activity: FirmwareUpdateActivity): File? {
    val swUrl = activity.swUrl ?: return null
    return activity.startDownload(swUrl)
}
