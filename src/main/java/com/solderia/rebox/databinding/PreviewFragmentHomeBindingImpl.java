/*
 * Concrete binding for preview_fragment_home. The public constructor has mapBindings walk the root
 * view tree into a seven-slot array, and the private constructor casts each slot into a base-class
 * field. Slots 2 to 6 come from the id table in the static block, while slots 0 and 1, which are
 * absent from that table, hold the root ConstraintLayout and llAll. The layout has no variables or
 * observed fields, so the binding lifecycle reduces to setting and clearing mDirtyFlags under this
 * object's lock.
 */
package com.solderia.rebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;
import com.solderia.rebox.view.CirclePatchCardView;
import com.solderia.rebox.view.MarqueeTipWithIconView;
import com.solderia.rebox.widget.TemperatureChartView;

public class PreviewFragmentHomeBindingImpl extends PreviewFragmentHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array mapBindings fills; these slot numbers must match
    // the indices the private constructor reads.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutTop, 2);
    sViewsWithIds.put(R.id.sl_all, 3);
    sViewsWithIds.put(R.id.circle_patch_card_view, 4);
    sViewsWithIds.put(R.id.marquee_tip_with_icon_view, 5);
    sViewsWithIds.put(R.id.first_chart_view, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public PreviewFragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the slot count, covering indices 0 through 6 as read below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private PreviewFragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (CirclePatchCardView) bindings[4]
      , (TemperatureChartView) bindings[6]
      , (bindings[2] != null) ? LayoutToolbarMainBinding.bind((View) bindings[2]) : null
      , (LinearLayout) bindings[1]
      , (MarqueeTipWithIconView) bindings[5]
      , (ScrollView) bindings[3]
      );
    this.llAll.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests a rebind, so executeBindings runs after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1L is the only bit used; any nonzero value means a rebind is pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the same lock that invalidateAll and executeBindings write under.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored; the method reports true for every variableId.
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
      // With no expressions to evaluate, executing bindings only clears the pending flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
