package com.solderia.rebox;

/**
 * ImageLoader under the names the event screens use.
 */
public class ImageLoader2 extends ImageLoader {

    public interface ImageLoadCallback {
        void onLoaded(ImageTask task);
    }

    public void load(ImageTask task, ImageLoadCallback callback) {
        // This only adapts the callback; the threading is ImageLoader's.
        loadImage(task, callback::onLoaded);
    }
}
