/*
 * Gives typed access to the nine views of the item_test_member layout, whose root is a
 * FrameLayout, without data binding. Either inflate call builds the view tree and passes it to
 * bind. bind looks the nine ids up one by one in a fixed order and builds the binding only when
 * all of them are found. The first absent id stops the search and its resource name goes into the
 * NullPointerException, so later ids are not checked.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class ItemTestMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivUserPhoto;

  @NonNull
  public final RelativeLayout rlDelTestmember;

  @NonNull
  public final RelativeLayout rlToDatareport;

  @NonNull
  public final RelativeLayout rlUserBirthday;

  @NonNull
  public final RelativeLayout rlUserGender;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvUsername;

  /**
   * Only bind calls this, after finding each view non-null; the NonNull marks on the fields rely
   * on that.
   */
  private ItemTestMemberBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivUserPhoto,
      @NonNull RelativeLayout rlDelTestmember, @NonNull RelativeLayout rlToDatareport,
      @NonNull RelativeLayout rlUserBirthday, @NonNull RelativeLayout rlUserGender,
      @NonNull TextView tvBirthday, @NonNull TextView tvCreateTime, @NonNull TextView tvGender,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivUserPhoto = ivUserPhoto;
    this.rlDelTestmember = rlDelTestmember;
    this.rlToDatareport = rlToDatareport;
    this.rlUserBirthday = rlUserBirthday;
    this.rlUserGender = rlUserGender;
    this.tvBirthday = tvBirthday;
    this.tvCreateTime = tvCreateTime;
    this.tvGender = tvGender;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params from the layout file are not applied, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout's own root for bind, not the parent;
    // the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.item_test_member, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; addView appends the root as its
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestMemberBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The lookups run in this fixed order. For example, if rl_to_datareport is absent, id holds
    // that value at the break, the photo and delete views found before it are dropped, and the six
    // later ids are never searched.
    missingId: {
      id = R.id.iv_user_photo;
      ImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.rl_del_testmember;
      RelativeLayout rlDelTestmember = ViewBindings.findChildViewById(rootView, id);
      if (rlDelTestmember == null) {
        break missingId;
      }

      id = R.id.rl_to_datareport;
      RelativeLayout rlToDatareport = ViewBindings.findChildViewById(rootView, id);
      if (rlToDatareport == null) {
        break missingId;
      }

      id = R.id.rl_user_birthday;
      RelativeLayout rlUserBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlUserBirthday == null) {
        break missingId;
      }

      id = R.id.rl_user_gender;
      RelativeLayout rlUserGender = ViewBindings.findChildViewById(rootView, id);
      if (rlUserGender == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // All nine views are present at this point; the cast also requires the root to be a
      // FrameLayout.
      return new ItemTestMemberBinding((FrameLayout) rootView, ivUserPhoto, rlDelTestmember,
          rlToDatareport, rlUserBirthday, rlUserGender, tvBirthday, tvCreateTime, tvGender,
          tvUsername);
    }
    // Reached only through a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
