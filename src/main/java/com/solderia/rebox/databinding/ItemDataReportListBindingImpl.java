/*
 * Binds one report row: mapBindings fills eleven slots. Slot 0 is the root LinearLayout, and slots
 * 1 to 10 are an ImageView, eight TextViews and a divider View, passed to the superclass in that
 * order. No variable or observable is wired, so a rebind does nothing but clear mDirtyFlags;
 * invalidateAll sets it to 1, and hasPendingBindings reports true until executeBindings runs.
 */
package com.solderia.rebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

/**
 * Concrete binding of R.layout.item_data_report_list: no layout variables, only the views found by id
 * (mapBindings over the processed layout, root tag "layout/item_data_report_list_0").
 */
public class ItemDataReportListBindingImpl extends ItemDataReportListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are listed in name order and numbered 1 to 10. The constructor's casts rely on these
        // numbers, so renumbering one means changing its cast too.
        sViewsWithIds.put(R.id.iv_start, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.tv_heat_duration, 3);
        sViewsWithIds.put(R.id.tv_heat_duration_title, 4);
        sViewsWithIds.put(R.id.tv_heat_peak_num, 5);
        sViewsWithIds.put(R.id.tv_heat_peak_title, 6);
        sViewsWithIds.put(R.id.tv_max_temperature, 7);
        sViewsWithIds.put(R.id.tv_max_temperature_title, 8);
        sViewsWithIds.put(R.id.tv_member_name, 9);
        sViewsWithIds.put(R.id.view_line, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemDataReportListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 counts the root slot plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemDataReportListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root so that the binding stored by setRootTag is what
        // marks it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Any nonzero flag counts; after the constructor this is 1 until the scheduled rebind
            // clears it.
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
