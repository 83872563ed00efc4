/*
 * Gives the selection dialog typed access to a container, a RecyclerView list, cancel and confirm
 * texts, a title and a divider view. mapBindings scans the tree once into seven slots. The private
 * constructor casts slots 1 to 6 into the base class and keeps the root FrameLayout from slot 0.
 * It then marks the binding dirty; the later rebind only clears the flag, and the list is not
 * filled here.
 */
package com.solderia.rebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;

/**
 * Concrete binding of R.layout.common_select_dialog: no layout variables, only the views found by id
 * (mapBindings over the processed layout, root tag "layout/common_select_dialog_0").
 */
public class CommonSelectDialogBindingImpl extends CommonSelectDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Six ids take slots 1 to 6, e.g. rv_select_list is slot 2 and v_ui_line is slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_ui_container, 1);
        sViewsWithIds.put(R.id.rv_select_list, 2);
        sViewsWithIds.put(R.id.tv_ui_cancel, 3);
        sViewsWithIds.put(R.id.tv_ui_confirm, 4);
        sViewsWithIds.put(R.id.tv_ui_title, 5);
        sViewsWithIds.put(R.id.v_ui_line, 6);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public CommonSelectDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six ids, so the highest index used is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CommonSelectDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in slot order: LinearLayout, RecyclerView, three AppCompatTextViews, then a
        // plain View for slot 6.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (View) bindings[6]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Leaves the root FrameLayout with no tag after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Scheduled last so all six fields are set before any rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, replacing the start value of all ones.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, as no variable is declared.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no field observers are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; the RecyclerView gets no adapter or data from this binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
