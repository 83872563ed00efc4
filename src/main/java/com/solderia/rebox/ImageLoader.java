package com.solderia.rebox;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import com.solderia.rebox.Utils.AppContext;
import com.solderia.rebox.Utils.ImageUtils;
import com.solderia.rebox.Utils.TaskExecutor;

/**
 * Loads a task's picture off the main thread and hands the task back on the main thread (its
 * drawable null if the picture could not be had).
 */
public class ImageLoader {

    public interface ImageCallback {
        void onImageLoaded(ImageTask task);
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    public void loadImage(final ImageTask task, final ImageCallback callback) {
        TaskExecutor.getInstance().execute(() -> {
            // This runs on the executor, so the blocking download never runs on the main thread.
            Bitmap bitmap = ImageUtils.download(task.getUrl());
            // If the download fails, the drawable stays as it was, which is null for a new task.
            if (bitmap != null) {
                task.setDrawable(new BitmapDrawable(AppContext.getContext().getResources(), bitmap));
            }
            // The callback always runs on the main thread, whether or not the picture loaded.
            main.post(() -> callback.onImageLoaded(task));
        });
    }
}
