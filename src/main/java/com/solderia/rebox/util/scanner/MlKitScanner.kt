/*
 * Reads one CameraX frame, wraps it as an ML Kit image with the frame's rotation, and runs a
 * QR-only barcode client on it. The result is the raw value of the first code found, or null when
 * the frame has no image, no code is found, or the scan fails. The await extension turns the
 * client's Task callbacks into a suspending call. The client is built once per instance and reused
 * for every frame.
 */
package com.solderia.rebox.util.scanner

import android.graphics.Rect
import android.util.Log
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class MlKitScanner : Scanner {
    private val qrCodeOptions = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    private val scanner = BarcodeScanning.getClient(qrCodeOptions)

    /**
     * Success resumes with the result and failure rethrows the task's exception. Cancellation
     * cancels the coroutine, which also surfaces as an exception that the catch in process turns
     * into null.
     */
    suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
        addOnSuccessListener {
            cont.resume(it)
        }
        addOnFailureListener {
            cont.resumeWithException(it)
        }
        addOnCanceledListener {
            cont.cancel()
        }
    }

    override suspend fun process(
        imageProxy: ImageProxy,
        cropRect: Rect,
    ): String? = coroutineScope {
        // A proxy without a backing media image returns null before scanning. This method never
        // closes imageProxy, so the caller still owns it.
        val mediaImage = imageProxy.image ?: return@coroutineScope null
        val inputImage =
            InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        try {
            // Only the first detected barcode is used, so an empty result list gives null.
            // rawValue itself may also be null.
            scanner.process(inputImage).await().takeIf { it.isNotEmpty() }?.let {
                Log.d("BarcodeScanner", "Detected barcode: ${it[0].rawValue} of format ${it[0].format}")
                it[0].rawValue
            }
        } catch (e: Exception) {
            Log.e("BarcodeScanner", "Barcode scanning failed", e)
            null
        }
    }
}
