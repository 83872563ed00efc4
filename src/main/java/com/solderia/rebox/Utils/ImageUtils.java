/*
 * Downloads a picture over HttpURLConnection and decodes it, writes bitmaps as JPEG into a "face"
 * subfolder of the cache directory, decodes files back, and crops a bitmap to a round avatar. The
 * save and download aliases only forward, and saveBitmap(bitmap, context) derives the file name
 * from the current user's id before calling save.
 */
package com.solderia.rebox.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.network.ServerHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Avatars: fetched from the server (host through the rebox.server setting), kept as JPEG in the
 * cache folder "face", read back and cut round.
 */
public class ImageUtils {

    /** The picture at the address; null if it can't be had. */
    public static Bitmap download(String url) {
        // Rejects a missing address before any connection is opened.
        if (url == null || url.isEmpty()) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ServerHost.of(url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // No status check is made: an HTTP error makes getInputStream throw, which ends in the
            // catch below, and undecodable bytes make decodeStream return null.
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            LogUtils.e("ImageUtils", url + " -> " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static Bitmap downloadBitmap(String url) {
        return download(url);
    }

    /** Keeps the picture as cache/face/name. */
    public static void save(Bitmap bitmap, String name, Context context) {
        // The result of mkdirs is ignored; if the folder can't be made, opening the file throws
        // and the error is only logged.
        File dir = new File(context.getCacheDir(), "face");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // Quality 90 JPEG whatever the file name says, so any transparency in the bitmap is
            // lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtils.e("ImageUtils", name + " -> " + e.getMessage());
        }
    }

    public static void saveToCache(Bitmap bitmap, String name, Context context) {
        save(bitmap, name, context);
    }

    public static void saveBitmap(Bitmap bitmap, String name, Context context) {
        save(bitmap, name, context);
    }

    /** Keeps the signed-in user's avatar as cache/face/user&lt;id&gt;.jpg; nothing if there is none. */
    public static void saveBitmap(Bitmap bitmap, Context context) {
        if (bitmap != null) {
            // The user id is read at call time, so saving before a user is set produces a name
            // built from whatever id currentUser holds then.
            save(bitmap, "user" + ApiConfig.currentUser.getId() + ".jpg", context);
        }
    }

    public static Bitmap decodeFile(String path) {
        // An empty or null path gives null without touching the file system; an unreadable file
        // also yields null from decodeFile.
        return path == null || path.isEmpty() ? null : BitmapFactory.decodeFile(path);
    }

    public static Bitmap loadBitmap(String path) {
        return decodeFile(path);
    }

    /** The picture cut to a circle (its middle square); null stays null. */
    public static Bitmap toAvatar(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The side of the output is the shorter edge, so the circle fits the picture without
        // scaling.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix shift = new android.graphics.Matrix();
        // Shifts the shader so the centre square is drawn: a 400 by 300 picture gets size 300 and
        // a shift of -50, 0.
        shift.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(shift);
        paint.setShader(shader);
        // Pixels outside the anti-aliased circle stay transparent in the ARGB_8888 result; the
        // source bitmap is left as it was.
        new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return round;
    }

    public static Bitmap toFaceBitmap(Bitmap bitmap) {
        return toAvatar(bitmap);
    }
}
