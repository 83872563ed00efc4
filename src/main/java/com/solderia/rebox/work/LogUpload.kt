/*
 * Collects the files in the app's external "logs" folder whose names start with "BleLog-" and that
 * changed since their last recorded upload. It zips them into one cache file and posts that as a
 * multipart "file" part. Only after a successful response does it store each file's last-modified
 * time in an MMKV store, so a failed attempt is retried on the next call. It runs on the IO
 * dispatcher and must be called from a coroutine.
 */
package com.solderia.rebox.work

import com.solderia.rebox.base.App
import com.solderia.rebox.util.log.AppLog
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object LogUpload {

    private const val TAG = "LogUpload"
    /**
     * The MMKV store maps a log file name to the file's last-modified time in milliseconds, as
     * recorded at its last successful upload.
     */
    private const val MMKV_ID = "uploaded_logs_record"

    private val mmkv by lazy {
        MMKV.mmkvWithID(MMKV_ID)
    }

    suspend fun checkAndUpload() = withContext(Dispatchers.IO) {
        val context = App.instance
        val logDir = context.getExternalFilesDir("logs") ?: return@withContext
        if (!logDir.exists()) return@withContext

        // 1. 筛选并对比日志文件
        val logFiles = logDir.listFiles { file ->
            file.isFile && file.name.startsWith("BleLog-")
        } ?: return@withContext

        // A file with no record decodes to 0, so it is always pending; a file recorded at 1000 is
        // skipped at 1000 and sent at 1001.
        val filesToUpload = logFiles.filter { file ->
            val lastRecordedTime = mmkv.decodeLong(file.name, 0L)
            // 如果文件最后修改时间 > 记录的时间，说明内容更新了
            file.lastModified() > lastRecordedTime
        }
        AppLog.i(TAG, "pendingFiles:${filesToUpload.size}")
        if (filesToUpload.isEmpty()) {
            AppLog.i(TAG, "没有需要上传的新日志（所有文件均已是最新状态）")
            return@withContext
        }

        // 2. 取第一个绑定设备的 MAC
        val deviceMac = ControlCenterClient.bindingDeviceList.getOrNull(0)?.deviceMac ?: "no_device"

        // 动态生成带 deviceMac 的文件名: DeviceMac_android.zip
        val zipFile = File(context.cacheDir, "${deviceMac}_android.zip")

        // The zip is named after the first bound device's MAC, or "no_device_android.zip" when no
        // device is bound.
        try {
            // 3. 压缩文件
            zipFiles(filesToUpload, zipFile)

            // 4. 构建 Multipart 请求
            val requestFile = zipFile.asRequestBody("application/zip".toMediaTypeOrNull())
            val body = MultipartBody.Part.createFormData("file", zipFile.name, requestFile)

            AppLog.i(TAG, "上传参数: ${zipFile.name}")
            // 5. 执行上传
            val response = App.apiService.uploadFile(body)

            if (response.isSuccess()) {
                AppLog.i(TAG, "日志上传成功，开始更新本地记录")
                // 6. 成功后更新 MMKV 记录这些文件的最新修改时间
                filesToUpload.forEach { file ->
                    mmkv.encode(file.name, file.lastModified())
                }
            } else {
                // Records stay unchanged, so the same files are picked up again on the next call.
                AppLog.e(TAG, "日志上传失败: ${response.msg}")
            }
        } catch (e: Exception) {
            // Exceptions from zipping or the request are logged, not rethrown, and the finally
            // block deletes the zip in every case.
            AppLog.e(TAG, "上传过程中捕获到异常", e)
        } finally {
            // 7. 清理临时压缩包
            if (zipFile.exists()) zipFile.delete()
        }
    }

    /**
     * 工具方法：压缩文件列表
     */
    private fun zipFiles(files: List<File>, outZipFile: File) {
        // This overwrites any existing zip. Entries use bare file names, which stay unique because
        // all files come from one folder.
        ZipOutputStream(FileOutputStream(outZipFile)).use { zos ->
            files.forEach { file ->
                FileInputStream(file).use { fis ->
                    val entry = ZipEntry(file.name)
                    zos.putNextEntry(entry)
                    fis.copyTo(zos)
                    zos.closeEntry()
                }
            }
        }
    }
}
