/*
 * Reads dimension resources through the app context; the three float getters return the same
 * unrounded pixel value, while getDimensionPixelSize rounds to whole pixels and keeps a nonzero
 * size at least one pixel.
 */
package com.solderia.rebox.Utils;

/**
 * The app's dimension resources in pixels.
 */
public class DimenUtil {

    public static float getDimension(int id) {
        return AppContext.getContext().getResources().getDimension(id);
    }

    public static float getTextDimension(int id) {
        return getDimension(id);
    }

    public static float getTextSizePx(int id) {
        return getDimension(id);
    }

    public static int getDimensionPixelSize(int id) {
        return AppContext.getContext().getResources().getDimensionPixelSize(id);
    }
}
