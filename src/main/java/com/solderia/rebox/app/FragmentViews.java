package com.solderia.rebox.app;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

/**
 * The views of an {@link AppFragment}, looked up by id. Not generic, so that the V2 fragments that
 * extend AppFragment without naming its activity type still get the view type they assign.
 */
abstract class FragmentViews extends Fragment {

    /** The inflated layout, from before initView() until the view is destroyed. */
    View mRootView;

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int id) {
        // mRootView is checked first because getView() is null until onCreateView returns.
        View root = mRootView != null ? mRootView : getView();
        // This returns null when there is no view; a wrong view type fails at the caller's
        // assignment.
        return root == null ? null : (V) root.findViewById(id);
    }
}
