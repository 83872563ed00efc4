/*
 * Binds the start_activity layout, whose root LinearLayout is itself a named view. Slot 0 goes to
 * the superclass as activityMain rather than to a private field, and slot 1 is the
 * AppCompatImageView. The only state is mDirtyFlags, set by invalidateAll and cleared by
 * executeBindings.
 */
package com.solderia.rebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

/**
 * Concrete binding of R.layout.start_activity: no layout variables, only the views found by id
 * (mapBindings over the processed layout, root tag "layout/start_activity_0").
 */
public class StartActivityBindingImpl extends StartActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only iv_prepare is listed; the root needs no entry because it fills slot 0.
        sViewsWithIds.put(R.id.iv_prepare, 1);
    }

    public StartActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and iv_prepare.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StartActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
            );
        // The root's layout tag is cleared through the superclass field, which holds the same view
        // as bindings[0].
        this.activityMain.setTag(null);
        setRootTag(root);
        // Puts the flag at 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables, so there is never a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
