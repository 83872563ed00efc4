/*
 * Concrete binding for common_date_dialog. A static table maps each view id to a slot in the array
 * that mapBindings fills by walking the inflated tree, and the constructor hands those slots to
 * the parent's final fields. The layout declares no variables or expressions, so the binding cycle
 * only moves mDirtyFlags between set and cleared under synchronized(this).
 */
package com.solderia.rebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;

public class CommonDateDialogBindingImpl extends CommonDateDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root CardView, and slots 1 to 8 are the indexes the private
        // constructor casts, so renumbering an entry here means changing the matching cast as
        // well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_ui_container, 1);
        sViewsWithIds.put(R.id.tv_ui_title, 2);
        sViewsWithIds.put(R.id.rv_date_year, 3);
        sViewsWithIds.put(R.id.rv_date_month, 4);
        sViewsWithIds.put(R.id.rv_date_day, 5);
        sViewsWithIds.put(R.id.tv_ui_cancel, 6);
        sViewsWithIds.put(R.id.v_ui_line, 7);
        sViewsWithIds.put(R.id.tv_ui_confirm, 8);
    }
    // views
    @NonNull
    private final CardView mboundView0;

    public CommonDateDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root in slot 0 plus the eight ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CommonDateDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are tracked. Arguments follow the parent's parameter
        // order, not slot order: for example, rvDateDay takes slot 5 while rvDateYear takes slot
        // 3.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[2]
            , (View) bindings[7]
            );
        this.mboundView0 = (CardView) bindings[0];
        // The root's layout tag is cleared once mapping is done, and setRootTag then stores this
        // binding on root so a later lookup on the same view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first binding pass, which here does nothing but clear the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the one bit this layout uses, because there are no variables that would
                // need bits of their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads as true from construction until executeBindings resets the flag to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as handled even though nothing is stored, since the layout has no
        // variables to receive it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because no view depends on a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
