/*
 * Binds the activity_test_member_manager layout, whose root must be a ConstraintLayout, to typed
 * fields for two image buttons, a RecyclerView and a title RelativeLayout. The two-argument and
 * three-argument inflate both build the view tree detached and then call bind. bind finds each
 * child by id in a fixed order and either constructs the binding with all four or throws
 * NullPointerException naming the first id that was absent.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class ActivityTestMemberManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddTestmember;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvTestMemberManagerList;

  @NonNull
  public final RelativeLayout toolbarTitleLayout;

  private ActivityTestMemberManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAddTestmember, @NonNull AppCompatImageView ivBack,
      @NonNull RecyclerView rvTestMemberManagerList, @NonNull RelativeLayout toolbarTitleLayout) {
    this.rootView = rootView;
    this.ivAddTestmember = ivAddTestmember;
    this.ivBack = ivBack;
    this.rvTestMemberManagerList = rvTestMemberManagerList;
    this.toolbarTitleLayout = toolbarTitleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestMemberManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the XML root's layout_ attributes are ignored and the caller must lay the view
    // out.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestMemberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, which bind needs; attaching, if asked,
    // happens next.
    View root = inflater.inflate(R.layout.activity_test_member_manager, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestMemberManagerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each step records its id before the lookup; a null result breaks out with id still pointing
    // at that view.
    missingId: {
      id = R.id.iv_add_testmember;
      AppCompatImageView ivAddTestmember = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTestmember == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_test_member_manager_list;
      RecyclerView rvTestMemberManagerList = ViewBindings.findChildViewById(rootView, id);
      if (rvTestMemberManagerList == null) {
        break missingId;
      }

      id = R.id.toolbar_title_layout;
      RelativeLayout toolbarTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityTestMemberManagerBinding((ConstraintLayout) rootView, ivAddTestmember,
          ivBack, rvTestMemberManagerList, toolbarTitleLayout);
    }
    // Resolves the numeric id to its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
