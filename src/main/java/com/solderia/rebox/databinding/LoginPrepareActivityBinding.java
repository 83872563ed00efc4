/*
 * Gives login_prepare_activity a binding with no child lookups. inflate builds the tree from that
 * layout, and bind wraps its root, which is stored both as rootView and as activityMain.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solderia.rebox.R;

public final class LoginPrepareActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * 主layout
     */
    @Nullable
    public final LinearLayout activityMain;

    private LoginPrepareActivityBinding(@NonNull LinearLayout rootView,
                                        @Nullable LinearLayout activityMain) {
        this.rootView = rootView;
        this.activityMain = activityMain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginPrepareActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginPrepareActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root that bind expects. A true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.login_prepare_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginPrepareActivityBinding bind(@NonNull View rootView) {
        // A null root is rejected here by name, before the cast below could pass it through
        // silently.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // activityMain is the root cast to LinearLayout, so it is non-null on every instance
        // despite its nullable annotation; a root of another type throws ClassCastException.
        LinearLayout activityMain = (LinearLayout) rootView;

        return new LoginPrepareActivityBinding((LinearLayout) rootView, activityMain);
    }
}
