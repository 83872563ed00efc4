/*
 * Produces a small PNG byte array of the app logo. The logo is decoded, scaled to fit 200x200,
 * compressed, and then the bitmaps are recycled; null is returned whenever a step fails or throws.
 */
package com.solderia.rebox.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.solderia.rebox.R
import com.solderia.rebox.base.App

import java.io.ByteArrayOutputStream

object BitMapUtil {

    fun getValidThumbData(): ByteArray? {
        try {
            val myApplication: App? = AppUtil.getMyApplication()
            if (myApplication == null) return null

            val bitmap = BitmapFactory.decodeResource(
                myApplication.resources,
                R.mipmap.ic_app_logo
            ) ?: return null

            // 调整图片尺寸和质量
            val scaledBitmap = scaleBitmap(bitmap, 200, 200) // 设置合适的尺寸
            val thumbData = compressBitmapToByteArray(scaledBitmap, 32 * 1024) // 32KB

            // 释放内存
            if (bitmap != scaledBitmap && !bitmap.isRecycled) bitmap.recycle()
            if (!scaledBitmap.isRecycled) scaledBitmap.recycle()

            return thumbData
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    // 压缩并转换为字节数组
    private fun compressBitmapToByteArray(bitmap: Bitmap, maxSize: Int): ByteArray? {
        if (bitmap.isRecycled) {
            return null
        }
        val outputStream = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream)

        // Retries in steps of 10 from 100 down to 0, with at most ten extra passes, and resets the
        // stream each time so only the last encoding remains.
        while (outputStream.size() > maxSize && quality > 0) {
            outputStream.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream)
        }

        val byteArray = outputStream.toByteArray()
        // If compress wrote nothing, the empty stream gives null instead of an empty array.
        return if (byteArray.isNotEmpty()) byteArray else null
    }

    // 按比例缩放图片
    private fun scaleBitmap(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        // Taking the smaller ratio keeps the aspect ratio: a 400x300 logo gives min(0.5, 0.667) =
        // 0.5 and becomes 200x150.
        val scaleFactor = minOf(maxWidth / width.toFloat(), maxHeight / height.toFloat())
        if (scaleFactor >= 1) return bitmap // 无需缩小

        val newWidth = (width * scaleFactor).toInt()
        val newHeight = (height * scaleFactor).toInt()
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    // 生成唯一的事务ID
    private fun buildTransaction(type: String): String {
        return if (type.isEmpty()) {
            System.currentTimeMillis().toString()
        } else {
            type + System.currentTimeMillis()
        }
    }
}
