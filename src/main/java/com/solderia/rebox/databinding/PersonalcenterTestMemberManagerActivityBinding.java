/*
 * Binds the personalcenter_test_member_manager_activity layout, whose root is a RelativeLayout, to
 * four typed fields: three ImageViews and one WrapRecyclerView. inflate builds the layout and
 * passes its root to bind, which checks each id in turn and either returns a binding with every
 * field non-null or throws naming the first absent id.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.solderia.rebox.common.ui.widget.layout.WrapRecyclerView;

public final class PersonalcenterTestMemberManagerActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddTestmember;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTodel;

  @NonNull
  public final WrapRecyclerView rvTestMemberManagerList;

  /**
   * Called only from bind, after all four views have been confirmed present.
   */
  private PersonalcenterTestMemberManagerActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddTestmember, @NonNull ImageView ivBack, @NonNull ImageView ivTodel,
      @NonNull WrapRecyclerView rvTestMemberManagerList) {
    this.rootView = rootView;
    this.ivAddTestmember = ivAddTestmember;
    this.ivBack = ivBack;
    this.ivTodel = ivTodel;
    this.rvTestMemberManagerList = rvTestMemberManagerList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalcenterTestMemberManagerActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalcenterTestMemberManagerActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attachment happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.personalcenter_test_member_manager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalcenterTestMemberManagerActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookup order is iv_add_testmember, iv_back, iv_todel, rv_test_member_manager_list; if both
    // iv_back and iv_todel are absent, only iv_back is named, because the block is left at the
    // first null.
    missingId: {
      id = R.id.iv_add_testmember;
      ImageView ivAddTestmember = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTestmember == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_todel;
      ImageView ivTodel = ViewBindings.findChildViewById(rootView, id);
      if (ivTodel == null) {
        break missingId;
      }

      id = R.id.rv_test_member_manager_list;
      // findChildViewById is generic, so a view with this id that is not a WrapRecyclerView fails
      // with ClassCastException at this assignment instead of giving null.
      WrapRecyclerView rvTestMemberManagerList = ViewBindings.findChildViewById(rootView, id);
      if (rvTestMemberManagerList == null) {
        break missingId;
      }

      // The cast requires the inflated or passed root to be a RelativeLayout; any other root type
      // throws here.
      return new PersonalcenterTestMemberManagerActivityBinding((RelativeLayout) rootView,
          ivAddTestmember, ivBack, ivTodel, rvTestMemberManagerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
