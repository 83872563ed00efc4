/*
 * Contract for decoding one camera frame into text, or null.
 */
package com.solderia.rebox.util.scanner

import android.graphics.Rect
import androidx.camera.core.ImageProxy

interface Scanner {
    suspend fun process(
        imageProxy: ImageProxy,
        cropRect: Rect,
    ): String?
}
