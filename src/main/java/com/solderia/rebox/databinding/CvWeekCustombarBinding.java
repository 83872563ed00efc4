/*
 * Binds a layout that gives no view an id, so the binding holds only a root view. inflate places
 * the layout's content directly into the given parent and binds the parent itself, so getRoot
 * returns that parent rather than a newly created view.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solderia.rebox.R;

public final class CvWeekCustombarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private CvWeekCustombarBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CvWeekCustombarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
        // with the parameter name as the message.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to the non-null parent, which is why the parent, not
        // the inflated result, is bound next.
        inflater.inflate(R.layout.cv_week_custombar, parent);
        return bind(parent);
    }

    @NonNull
    public static CvWeekCustombarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CvWeekCustombarBinding(rootView);
    }
}
