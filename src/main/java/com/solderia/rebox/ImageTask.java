package com.solderia.rebox;

import android.graphics.drawable.Drawable;

/**
 * One picture to load: its address, where it goes (index or view tag) and, once loaded, the picture.
 */
public class ImageTask {

    private String url;
    private int index;
    private int tag;
    /**
     * Null until loaded, and it stays null if the load fails.
     */
    private Drawable drawable;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * Package-private, so only code in this package, such as the loader, sets the picture.
     */
    void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
