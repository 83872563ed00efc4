package com.solderia.rebox;

import android.graphics.drawable.Drawable;

/**
 * One image to load: its URL, where it goes (index in a fixed row of views, or the tag of the view
 * it belongs to) and, once loaded, its drawable.
 */
public class ImageTask {
    private int index;
    private int tag;
    private String url;
    private Drawable drawable;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
