/*
 * Concrete binding for dialog_event_menu. Its public constructor has mapBindings fill a 13-slot
 * array from the view tree, with the root in slot 0 and the ids from the static block in slots 1
 * to 12. The private constructor then casts those slots into the parent's fields and keeps the
 * root in mboundView0. The layout has no variables, so the rebind cycle only sets and clears a
 * dirty flag guarded by the instance lock.
 */
package com.solderia.rebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;

public class DialogEventMenuBindingImpl extends DialogEventMenuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null because the layout has no included layouts for mapBindings to resolve.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Example: et_empty goes to bindings[1], which the private constructor casts to EditText and
    // passes as etEmpty.
    sViewsWithIds.put(R.id.et_empty, 1);
    sViewsWithIds.put(R.id.tv_edit, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.rv_menu, 4);
    sViewsWithIds.put(R.id.tv_tips, 5);
    sViewsWithIds.put(R.id.layoutCancelConfirm, 6);
    sViewsWithIds.put(R.id.btn_cancel, 7);
    sViewsWithIds.put(R.id.tv_cancel, 8);
    sViewsWithIds.put(R.id.btn_sure, 9);
    sViewsWithIds.put(R.id.tv_sure, 10);
    sViewsWithIds.put(R.id.layoutDelete, 11);
    // The last slot is 12; together with root slot 0 the array size is 13, the value given to
    // mapBindings below.
    sViewsWithIds.put(R.id.tvDelete, 12);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public DialogEventMenuBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private DialogEventMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
          , (FrameLayout) bindings[7]
          , (FrameLayout) bindings[9]
          , (EditText) bindings[1]
          , (LinearLayoutCompat) bindings[6]
          , (LinearLayout) bindings[11]
          , (RecyclerView) bindings[4]
          , (TextView) bindings[8]
          , (TextView) bindings[12]
          , (TextView) bindings[2]
          , (TextView) bindings[10]
          , (TextView) bindings[5]
          , (TextView) bindings[3]
          );
    // Slot 0 is the root FrameLayout; the parent has no field for it, so it is held here.
    this.mboundView0 = (FrameLayout) bindings[0];
    // The root's tag served only mapBindings and is cleared before the binding itself is stored on
    // the root.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so the library can return it for the same view later.
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind pass.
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
        // Any non-zero value, including the all-ones initial value, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables, so every id is accepted without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to update in the views, so clearing the flag ends the pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
