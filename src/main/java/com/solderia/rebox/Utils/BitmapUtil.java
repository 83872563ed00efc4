package com.solderia.rebox.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Pictures sent to the server: JPEG in Base64, and a photo scaled down before it is sent.
 */
public class BitmapUtil {

    private static final int MAX_SIDE = 1024;

    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80, so any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP keeps the Base64 text on one line, without line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        return toBase64(bitmap);
    }

    /** The picture of the file scaled so its longer side is at most 1024 px (options may be null). */
    public static Bitmap compress(BitmapFactory.Options options, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the size and decodes no pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // The caller's options object is changed.
        BitmapFactory.Options decode = options != null ? options : new BitmapFactory.Options();
        decode.inSampleSize = 1;
        // The sample size doubles, so it is always a power of two. A 4000x3000 photo takes 4 and
        // decodes at 1000x750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_SIDE) {
            decode.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, decode);
    }
}
