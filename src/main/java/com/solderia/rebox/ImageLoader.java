package com.solderia.rebox;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a task's image from its URL off the main thread and hands the task back on the main thread,
 * with the drawable set (null when the image could not be read).
 */
public class ImageLoader {
    private static final ExecutorService LOADERS = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface ImageCallback {
        void onImageLoaded(ImageTask task);
    }

    public void loadImage(final ImageTask task, final ImageCallback callback) {
        LOADERS.execute(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = null;
                try (InputStream in = new URL(task.getUrl()).openStream()) {
                    drawable = Drawable.createFromStream(in, task.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                task.setDrawable(drawable);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(task);
                    }
                });
            }
        });
    }
}
