/*
 * Concrete binding for item_chart_realtime. The static table maps view ids to slots, mapBindings
 * fills a 16-slot array from the inflated tree, and the private constructor hands those slots to
 * the superclass fields. Binding state is one dirty-flag word: invalidateAll marks it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reads it under the same lock. No
 * variables or observed fields are handled, so a rebind only resets the flag.
 */
package com.solderia.rebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solderia.rebox.R;

public class ItemChartRealtimeBindingImpl extends ItemChartRealtimeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // bindings[0] is read as llDevice1 and is not listed here, so the table fills slots 1 to
        // 15 and the array needs 16 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutCard, 1);
        sViewsWithIds.put(R.id.tvDeviceName, 2);
        sViewsWithIds.put(R.id.layoutUserSelector, 3);
        sViewsWithIds.put(R.id.tvCurrentUser, 4);
        sViewsWithIds.put(R.id.ivArrow, 5);
        sViewsWithIds.put(R.id.tvTemperatureValue, 6);
        sViewsWithIds.put(R.id.tvTemperatureStatus, 7);
        sViewsWithIds.put(R.id.ivPower, 8);
        sViewsWithIds.put(R.id.tvBatteryPercent, 9);
        sViewsWithIds.put(R.id.tvDurationTitle, 10);
        sViewsWithIds.put(R.id.tvDurationValue, 11);
        sViewsWithIds.put(R.id.layoutMaxTemperature, 12);
        sViewsWithIds.put(R.id.tvMaxTemperatureTitle, 13);
        sViewsWithIds.put(R.id.tvMaxTemperatureValue, 14);
        sViewsWithIds.put(R.id.layoutDelete, 15);
    }

    public ItemChartRealtimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Worked case: R.id.tvMaxTemperatureValue maps to 14, so mapBindings stores that view in
        // bindings[14], which the next constructor passes on as tvMaxTemperatureValue.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemChartRealtimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.llDevice1.setTag(null);
        // setRootTag stores this binding on root, which is how ViewDataBinding.bind later finds it
        // from the view.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind straight away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten, not combined with OR, because 0x1 is the only bit
                // this class sets.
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
        // Reports success for any variable id and stores nothing; executeBindings reads no
        // variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is applied to the views. Clearing the flags makes hasPendingBindings return
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
