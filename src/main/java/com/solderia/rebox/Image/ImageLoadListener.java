/*
 * A Glide request listener that logs a failed load under the simple class name of the context it
 * was built with; it leaves successful loads alone.
 */
package com.solderia.rebox.Image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.solderia.rebox.Utils.LogUtils;

/**
 * Watches a Glide avatar request: a failed load is logged and the view keeps its placeholder.
 */
public class ImageLoadListener implements RequestListener<Drawable> {

    private final String owner;

    public ImageLoadListener(Context context) {
        // Only the class name is kept, not the context, so the listener holds no reference to the
        // screen.
        owner = context.getClass().getSimpleName();
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        LogUtils.e(owner, "image " + model + " failed: " + (e == null ? "" : e.getMessage()));
        // Returning false lets Glide go on with its own error handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        // Returning false lets Glide set the loaded drawable on the target as usual.
        return false;
    }
}
