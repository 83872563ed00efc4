/*
 * Binds the personalcenter_testmember_list_item layout, a LinearLayout root with nine required
 * children: one ImageView, four RelativeLayouts and four TextViews. Instances come from inflate,
 * which builds the row and passes its root to bind, or from bind on a row view that already
 * exists. bind stops at the first missing id and throws a NullPointerException naming it, so a
 * returned binding has all nine fields set.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class PersonalcenterTestmemberListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, final and non-null once bind returns; it refers into the
   * same tree as getRoot.
   */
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
   * Parameters follow the same order as bind's lookups and are stored without any further checks,
   * since bind has already rejected nulls.
   */
  private PersonalcenterTestmemberListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUserPhoto, @NonNull RelativeLayout rlDelTestmember,
      @NonNull RelativeLayout rlToDatareport, @NonNull RelativeLayout rlUserBirthday,
      @NonNull RelativeLayout rlUserGender, @NonNull TextView tvBirthday,
      @NonNull TextView tvCreateTime, @NonNull TextView tvGender, @NonNull TextView tvUsername) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalcenterTestmemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root carries no layout params
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalcenterTestmemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used to build layout params even though attachToRoot is false here, so the
    // root fits the container it will be added to.
    View root = inflater.inflate(R.layout.personalcenter_testmember_list_item, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalcenterTestmemberListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The nine lookups run in sequence and break at the first null; for example, a layout lacking
    // both tv_gender and tv_username reports tv_gender, because tv_username is never checked.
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

      // Reached only when all nine lookups returned non-null; the cast requires a LinearLayout
      // root.
      return new PersonalcenterTestmemberListItemBinding((LinearLayout) rootView, ivUserPhoto,
          rlDelTestmember, rlToDatareport, rlUserBirthday, rlUserGender, tvBirthday, tvCreateTime,
          tvGender, tvUsername);
    }
    // id still holds the value assigned just before the failing lookup, and getResourceName
    // expands it into the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
