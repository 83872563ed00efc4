package com.solderia.rebox.common.ui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The lists of the V2 screens (the template's RecyclerView that can wrap its adapter with header
 * and footer rows; the V2 code adds none, so it lists its adapter's rows as they are).
 */
public class WrapRecyclerView extends RecyclerView {

    /**
     * Every constructor only passes on to RecyclerView. It therefore behaves as a plain
     * RecyclerView, and an adapter set on it is used unwrapped.
     */
    public WrapRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
