/*
 * Builds the fragment_mine binding from an inflated view tree and runs the binding lifecycle for a
 * layout that declares no variables. The public constructor calls mapBindings, which walks the
 * tree and fills a 19-slot array. Slot 0 holds the root LinearLayout and slots 1 to 18 hold the
 * views listed in sViewsWithIds. The private constructor casts those slots into the base class
 * fields, tags the root and requests a rebind. A single dirty flag records whether a rebind is
 * pending; executeBindings has no expressions to evaluate, so it only clears that flag.
 */
package com.solderia.rebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.widget.switchs.SwitchButton;
import com.solderia.rebox.R;

/**
 * Concrete binding of R.layout.fragment_mine: no layout variables, only the views found by id
 * (mapBindings over the processed layout, root tag "layout/fragment_mine_0").
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * Null because the layout includes no other bound layouts, so mapBindings builds no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. These slot numbers must match the
        // indices the private constructor reads; for example, switchFloating is put at 14 and read
        // back as bindings[14].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btLogout, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.ivUserPhoto, 3);
        sViewsWithIds.put(R.id.layoutKickedBlanket, 4);
        sViewsWithIds.put(R.id.llToUserInfo, 5);
        sViewsWithIds.put(R.id.rlToAboutWe, 6);
        sViewsWithIds.put(R.id.rlToDevicelist, 7);
        sViewsWithIds.put(R.id.rlToFaq, 8);
        sViewsWithIds.put(R.id.rlToFeedback, 9);
        sViewsWithIds.put(R.id.rlToKeepAlive, 10);
        sViewsWithIds.put(R.id.rlToTestMember, 11);
        sViewsWithIds.put(R.id.rlToTrustlist, 12);
        sViewsWithIds.put(R.id.rlToUserGuide, 13);
        sViewsWithIds.put(R.id.switchFloating, 14);
        sViewsWithIds.put(R.id.switchTheme, 15);
        sViewsWithIds.put(R.id.tvBackPerUnlookTip, 16);
        sViewsWithIds.put(R.id.tvExistDay, 17);
        sViewsWithIds.put(R.id.tvNickname, 18);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: one slot for the root plus the 18 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing observable is tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[13]
            , (SwitchButton) bindings[14]
            , (SwitchButton) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            );
        // Slot 0 is the root, found by its layout tag; clearing the tag afterwards removes that
        // marker from the live view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can find the binding again from that
        // view.
        setRootTag(root);
        // Runs last, so the dirty flag is set and a rebind is requested only after every field has
        // been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under the binding's own lock, which hasPendingBindings and
        // executeBindings also take, so each of them sees the latest value.
        synchronized(this) {
                // Only bit 0 is used. Trace: the field initializer sets all 64 bits, this line
                // narrows the value to 1 during construction, and executeBindings resets it to 0.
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
        // There are no layout variables, so nothing is stored; the method returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind, since no view depends on a variable; after this,
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
