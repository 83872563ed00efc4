package com.solderia.rebox;

/**
 * The loader of the event screens: same loading as {@link ImageLoader}, answered through its own
 * callback.
 */
public class ImageLoader2 {

    public interface ImageLoadCallback {
        void onLoaded(ImageTask task);
    }

    private final ImageLoader loader = new ImageLoader();

    public void load(ImageTask task, final ImageLoadCallback callback) {
        loader.loadImage(task, new ImageLoader.ImageCallback() {
            @Override
            public void onImageLoaded(ImageTask loaded) {
                callback.onLoaded(loaded);
            }
        });
    }
}
