/*
 * Keeps the year report screen in step with its DataReportListForYearActivity and forwards
 * back-button clicks to the activity's back method. When the activity's isEmptyData observable is
 * true it shows the FrameLayout and hides the refresh layout, and it does the reverse when the
 * value is false. setData and changes to the observed field each set a bit in mDirtyFlags and
 * request a rebind. executeBindings then copies and clears the flags under the lock and applies
 * only the updates those bits select. Bit 0x1 marks a change to isEmptyData, 0x2 a new data
 * variable, and 0x4 a full refresh.
 */
package com.solderia.rebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solderia.rebox.BR;
import com.solderia.rebox.R;

public class ActivityDataReportListForYearBindingImpl extends ActivityDataReportListForYearBinding implements com.solderia.rebox.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The list has no binding expression here, so mapBindings finds it by id and stores it at
        // index 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_data_list, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDataReportListForYearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array with the root's bound views by index, and the
        // private constructor casts those slots into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDataReportListForYearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of tracked observables, which is only isEmptyData, at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            );
        // Clearing the tags removes the binding markers left on these views after mapping.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.smartLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.solderia.rebox.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR; 0x4 alone passes the 0x7 mask, so a full
                // refresh rebinds visibility as well as the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A rebind is pending while any bit is set; executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the same id setData notifies, is accepted; any other id returns
        // false to report that it was not handled.
        if (1 == variableId) {
            setData((com.solderia.rebox.module.datareport.ui.activity.DataReportListForYearActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.solderia.rebox.module.datareport.ui.activity.DataReportListForYearActivity Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread isEmptyData from the new activity and move the
            // observer onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the isEmptyData observable registered in executeBindings; no
                // other ids are tracked.
                return onChangeDataIsEmptyData((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataIsEmptyData(androidx.databinding.ObservableField<java.lang.Boolean> DataIsEmptyData, int fieldId) {
        // ObservableField.set reports its change with BR._all; only that id marks the field dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means changes that arrive during the pass set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> DataIsEmptyData = null;
        com.solderia.rebox.module.datareport.ui.activity.DataReportListForYearActivity Data = mData;
        java.lang.Boolean DataIsEmptyDataGetBoxingBoolean = null;
        boolean androidDatabindingViewDataBindingSafeUnboxDataIsEmptyDataGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxInvDataIsEmptyDataGet = false;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no activity or no field, the boxed value stays null.
                if (Data != null) {
                    // read Data.isEmptyData
                    DataIsEmptyData = Data.isEmptyData;
                }
                // Moves the observer to the current field, or drops it when the field is null, so
                // an earlier activity's field no longer triggers rebinds.
                updateRegistration(0, DataIsEmptyData);


                if (DataIsEmptyData != null) {
                    // read Data.isEmptyData.get()
                    DataIsEmptyDataGetBoxingBoolean = DataIsEmptyData.get();
                }
            // safeUnbox maps null to false, so a missing value shows the refresh layout and hides
            // the FrameLayout; true does the opposite.
            androidDatabindingViewDataBindingSafeUnboxDataIsEmptyDataGet = androidx.databinding.ViewDataBinding.safeUnbox(DataIsEmptyDataGetBoxingBoolean);
            androidxDatabindingViewDataBindingSafeUnboxInvDataIsEmptyDataGet = androidx.databinding.ViewDataBinding.safeUnbox(!androidDatabindingViewDataBindingSafeUnboxDataIsEmptyDataGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Wired only on a full refresh, because mCallback1 never changes after construction.
            this.ivBack.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.solderia.rebox.common.utils.BindingAdapterUtils.setViewVisible(this.mboundView2, androidDatabindingViewDataBindingSafeUnboxDataIsEmptyDataGet);
            com.solderia.rebox.common.utils.BindingAdapterUtils.setViewVisible(this.smartLayout, androidxDatabindingViewDataBindingSafeUnboxInvDataIsEmptyDataGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Data != null
        boolean DataJavaLangObjectNull = false;
        // Data
        com.solderia.rebox.module.datareport.ui.activity.DataReportListForYearActivity Data = mData;



        // Clicks that come before setData, or after it is given null, are dropped.
        DataJavaLangObjectNull = (Data) != (null);
        if (DataJavaLangObjectNull) {



            Data.back(callbackArg_0);
        }
    }

}
