// Stand-in for ArcSoft's image utility (com.arcsoft.imageutil, a vendor SDK): NV21 buffers, made and cropped in Java.
package com.arcsoft.imageutil;

import android.graphics.Rect;

public final class ArcSoftImageUtil {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_INVALID_PARAM = 1;

    private ArcSoftImageUtil() {
    }

    /** A buffer for an image of this size and format (NV21: width * height * 3 / 2 bytes). */
    public static byte[] createImageData(int width, int height, ArcSoftImageFormat format) {
        return new byte[width * height * 3 / 2];
    }

    /** Copies the part rect of src (srcWidth x srcHeight) into dst; rect's edges are taken down to even pixels. */
    public static int cropImage(byte[] src, byte[] dst, int srcWidth, int srcHeight, Rect rect, ArcSoftImageFormat format) {
        int left = rect.left & ~1, top = rect.top & ~1;
        int width = rect.width() & ~1, height = rect.height() & ~1;
        if (left < 0 || top < 0 || left + width > srcWidth || top + height > srcHeight
                || src.length < srcWidth * srcHeight * 3 / 2 || dst.length < width * height * 3 / 2) {
            return CODE_INVALID_PARAM;
        }
        for (int y = 0; y < height; y++) {
            System.arraycopy(src, (top + y) * srcWidth + left, dst, y * width, width);
        }
        int srcUv = srcWidth * srcHeight, dstUv = width * height;
        for (int y = 0; y < height / 2; y++) {
            System.arraycopy(src, srcUv + (top / 2 + y) * srcWidth + left, dst, dstUv + y * width, width);
        }
        return CODE_SUCCESS;
    }
}
