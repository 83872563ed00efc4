/*
 * Concrete binding for fragment_high_temp. A static table tells mapBindings where each of the 42
 * id'd views goes in a 43-slot array, and the private constructor casts each slot into the
 * matching base-class field, with slot 0 kept as the root. No variable or observable field is
 * wired, so the dirty-flag cycle is small: invalidateAll sets one bit and requests a rebind, and
 * executeBindings only clears the flags. Each read and write of mDirtyFlags after construction
 * synchronizes on this.
 */
package com.solderia.rebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public class FragmentHighTempBindingImpl extends FragmentHighTempBinding  {

    /**
     * Left null, so mapBindings binds no included layouts for this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.ivRight goes to
        // slot 1, which the constructor passes as ivRight. Slot 0 is left out here; the
        // constructor reads the root from it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivRight, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.LinearLayout1, 3);
        sViewsWithIds.put(R.id.layout_high_tips_collapse, 4);
        sViewsWithIds.put(R.id.iv_high_tips_collapse, 5);
        sViewsWithIds.put(R.id.layout_high_tips_expand, 6);
        sViewsWithIds.put(R.id.iv_high_tips_expand, 7);
        sViewsWithIds.put(R.id.iv_reminder_duration, 8);
        sViewsWithIds.put(R.id.iv_remind_interval_duration, 9);
        sViewsWithIds.put(R.id.layoutIntervalTime, 10);
        sViewsWithIds.put(R.id.tv_interval_time, 11);
        sViewsWithIds.put(R.id.iv_higt_Arrow, 12);
        sViewsWithIds.put(R.id.layoutTemperatureLow, 13);
        sViewsWithIds.put(R.id.tv_teminder_temp1, 14);
        sViewsWithIds.put(R.id.iv_reminder_bell1, 15);
        sViewsWithIds.put(R.id.iv_reminder_vibrate1, 16);
        sViewsWithIds.put(R.id.switchLow, 17);
        sViewsWithIds.put(R.id.layoutTemperatureCenter, 18);
        sViewsWithIds.put(R.id.tv_teminder_temp2, 19);
        sViewsWithIds.put(R.id.iv_reminder_bell2, 20);
        sViewsWithIds.put(R.id.iv_reminder_vibrate2, 21);
        sViewsWithIds.put(R.id.switchCenter, 22);
        sViewsWithIds.put(R.id.layoutTemperatureHigh, 23);
        sViewsWithIds.put(R.id.tv_teminder_temp3, 24);
        sViewsWithIds.put(R.id.iv_reminder_bell3, 25);
        sViewsWithIds.put(R.id.iv_reminder_vibrate3, 26);
        sViewsWithIds.put(R.id.switchHigh, 27);
        sViewsWithIds.put(R.id.iv_add_remind, 28);
        sViewsWithIds.put(R.id.tv_custom_txt, 29);
        sViewsWithIds.put(R.id.layoutTemperatureCustom, 30);
        sViewsWithIds.put(R.id.tv_teminder_temp4, 31);
        sViewsWithIds.put(R.id.iv_reminder_bell4, 32);
        sViewsWithIds.put(R.id.iv_reminder_vibrate4, 33);
        sViewsWithIds.put(R.id.iv_reminder_del4, 34);
        sViewsWithIds.put(R.id.switchCustom, 35);
        sViewsWithIds.put(R.id.rl_to_setting5, 36);
        sViewsWithIds.put(R.id.tv_teminder_temp5, 37);
        sViewsWithIds.put(R.id.iv_reminder_bell5, 38);
        sViewsWithIds.put(R.id.iv_reminder_vibrate5, 39);
        sViewsWithIds.put(R.id.iv_reminder_del5, 40);
        sViewsWithIds.put(R.id.iv_reminder_change5, 41);
        sViewsWithIds.put(R.id.layoutTemperatureWeb, 42);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentHighTempBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the array size: slot 0 for the root plus slots 1 to 42 from sViewsWithIds. A new
        // view needs both a table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentHighTempBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // LinearLayout1 comes first and reads bindings[3]. The 0 means no observable local fields
        // are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[36]
            , (com.solderia.rebox.widget.switchs.SwitchButton) bindings[22]
            , (com.solderia.rebox.widget.switchs.SwitchButton) bindings[35]
            , (com.solderia.rebox.widget.switchs.SwitchButton) bindings[27]
            , (com.solderia.rebox.widget.switchs.SwitchButton) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[37]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root view's tag. setRootTag then stores this binding on root, where
        // DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the next pending-binding pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, replacing the all-ones start value; with no variables there is
                // nothing else to mark.
                mDirtyFlags = 0x1L;
        }
        // Schedules the rebind instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings runs, because invalidateAll leaves
        // the flag at 1.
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
        // No observable fields are registered (count 0), so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags under the lock; no view is written here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
