/*
 * Streams a URL into a "firmware" folder under the cache directory on the IO dispatcher, returning
 * the file, or null on failure; onProgress runs on that IO thread.
 */
package com.solderia.rebox.util

import android.content.Context
import com.solderia.rebox.util.log.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Downloads a firmware package into the app's cache, reporting the percentage done; null when the download fails.
 */
object FirmwareDownloader {
    private val client by lazy { OkHttpClient() }

    suspend fun download(context: Context, url: String, onProgress: (Int) -> Unit): File? = withContext(Dispatchers.IO) {
        // Named after the last path segment before any query, e.g. ".../pkg/app.bin?x=1" gives
        // "app.bin"; a trailing '/' falls back to "firmware.bin", and an existing file is
        // overwritten.
        val file = File(File(context.cacheDir, "firmware").apply { mkdirs() }, url.substringAfterLast('/').substringBefore('?').ifEmpty { "firmware.bin" })
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) return@withContext null
                val total = body.contentLength()
                var done = 0L
                var last = -1
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buf = ByteArray(8192)
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            output.write(buf, 0, n)
                            done += n
                            // With an unknown length (-1) percent stays 0; with 20000 bytes, a
                            // first read of 8192 gives 40, reported only when it changes.
                            val percent = if (total > 0) (done * 100 / total).toInt() else 0
                            if (percent != last) { last = percent; onProgress(percent) }
                        }
                    }
                }
            }
            file
        } catch (e: Exception) {
            AppLog.e("FirmwareDownloader", "download failed: $e")
            // Removes any partial file left by the failed write.
            file.delete()
            null
        }
    }
}
