/*
 * Wraps the time dialog layout so callers reach its hour, minute and second lists through typed
 * fields instead of repeated id lookups. Both inflate overloads create the layout and pass its
 * root to bind. bind finds every child by id, throws on the first one that is absent, and only
 * then builds the object. getRoot returns the LinearLayout root so the caller can show it.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class CommonTimeDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvTimeHour;

    @NonNull
    public final RecyclerView rvTimeMinute;

    @NonNull
    public final RecyclerView rvTimeSecond;

    private CommonTimeDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTimeHour,
            @NonNull RecyclerView rvTimeMinute, @NonNull RecyclerView rvTimeSecond) {
        this.rootView = rootView;
        this.rvTimeHour = rvTimeHour;
        this.rvTimeMinute = rvTimeMinute;
        this.rvTimeSecond = rvTimeSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and stays detached,
        // so the caller must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonTimeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets matching layout parameters; attaching is done
        // by hand below, and attachToParent true with a null parent fails in addView with
        // NullPointerException.
        View root = inflater.inflate(R.layout.common_time_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTimeDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        // The labelled block sends every failed lookup to the shared error path after it, with id
        // still holding the id that failed.
        missingId: {
            id = R.id.rv_time_hour;
            RecyclerView rvTimeHour = ViewBindings.findChildViewById(rootView, id);
            if (rvTimeHour == null) {
                break missingId;
            }

            id = R.id.rv_time_minute;
            RecyclerView rvTimeMinute = ViewBindings.findChildViewById(rootView, id);
            if (rvTimeMinute == null) {
                break missingId;
            }

            id = R.id.rv_time_second;
            RecyclerView rvTimeSecond = ViewBindings.findChildViewById(rootView, id);
            if (rvTimeSecond == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
            return new CommonTimeDialogBinding((LinearLayout) rootView, rvTimeHour, rvTimeMinute, rvTimeSecond);
        }
        // getResourceName gives the full package:type/entry form of the id, so the message names
        // the missing view by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
