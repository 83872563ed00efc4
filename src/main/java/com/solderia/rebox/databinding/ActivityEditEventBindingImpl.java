/*
 * Concrete binding for activity_edit_event that locates all of its views in one pass and has no
 * variables or expressions to evaluate. The public constructor asks mapBindings to walk root into
 * a 23-slot array. Slot 0 holds the root LinearLayout and slots 1 to 22 hold the ids listed in
 * sViewsWithIds. The private constructor then casts each slot into the matching parent field. A
 * single dirty bit tracks pending work: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.solderia.rebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public class ActivityEditEventBindingImpl extends ActivityEditEventBinding {

    /**
     * There are no included layouts with bindings, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; these slot numbers are the indices
        // read back in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.recordTime, 2);
        sViewsWithIds.put(R.id.iv_record_time, 3);
        sViewsWithIds.put(R.id.test_user_title, 4);
        sViewsWithIds.put(R.id.layout_test_users, 5);
        sViewsWithIds.put(R.id.tv_test_user, 6);
        sViewsWithIds.put(R.id.iv_test_user, 7);
        sViewsWithIds.put(R.id.tv_temperature, 8);
        sViewsWithIds.put(R.id.tv_state, 9);
        sViewsWithIds.put(R.id.iv_mental_state, 10);
        sViewsWithIds.put(R.id.tv_appetite, 11);
        sViewsWithIds.put(R.id.iv_appetite_state, 12);
        sViewsWithIds.put(R.id.tv_symptom, 13);
        sViewsWithIds.put(R.id.iv_symptoms, 14);
        sViewsWithIds.put(R.id.tv_deal, 15);
        sViewsWithIds.put(R.id.iv_measures, 16);
        sViewsWithIds.put(R.id.et_remark, 17);
        sViewsWithIds.put(R.id.iv_upload_image, 18);
        sViewsWithIds.put(R.id.iv_show_preview_img, 19);
        sViewsWithIds.put(R.id.iv_bottom_divider, 20);
        sViewsWithIds.put(R.id.btn_sure, 21);
        sViewsWithIds.put(R.id.btn_delete, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEditEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover the root in slot 0 plus the 22 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityEditEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by index, not by field order. For example, btnDelete comes from
        // bindings[22] because R.id.btn_delete was put at 22 above, and ivBack comes from
        // bindings[1]. A local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (android.widget.EditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that the data binding layout processing leaves on the root view.
        this.mboundView0.setTag(null);
        // Records this binding on root so that it can be found again from the view.
        setRootTag(root);
        // Sets the single dirty bit and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag used; it replaces the all-ones initial value of
                // mDirtyFlags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work; the value is read under the same lock that the
            // writers use.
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
        // Reports no change because there are no observable fields (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind only clears the dirty flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
