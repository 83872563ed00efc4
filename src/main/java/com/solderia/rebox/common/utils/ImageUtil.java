/*
 * Converts pictures into transport formats: a Bitmap into Base64 text of a JPEG, and an Image's
 * three YUV planes into one packed NV21 byte array.
 */
package com.solderia.rebox.common.utils;

import android.graphics.Bitmap;
import android.media.Image;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Pictures as data: a bitmap as Base64 JPEG text, a camera frame (YUV_420_888) as NV21 bytes.
 */
public class ImageUtil {

    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 of 100; Base64.DEFAULT wraps the text with line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static byte[] yuv_420_888toNv21(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        // Full-size luma plus quarter-size V and U: a 640×480 frame gives 307200 + 153600 = 460800
        // bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Image.Plane y = image.getPlanes()[0];
        Image.Plane u = image.getPlanes()[1];
        Image.Plane v = image.getPlanes()[2];
        ByteBuffer yBuf = y.getBuffer();
        int pos = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Each sample is located by the row and pixel strides, not by the width, so row
                // padding and interleaved planes are skipped.
                nv21[pos++] = yBuf.get(row * y.getRowStride() + col * y.getPixelStride());
            }
        }
        ByteBuffer uBuf = u.getBuffer();
        ByteBuffer vBuf = v.getBuffer();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                // Chroma has half the resolution in both directions, and NV21 stores V before U in
                // each pair.
                nv21[pos++] = vBuf.get(row * v.getRowStride() + col * v.getPixelStride());
                nv21[pos++] = uBuf.get(row * u.getRowStride() + col * u.getPixelStride());
            }
        }
        return nv21;
    }
}
