/*
 * Binds the user_info_activity layout, whose root is a NestedScrollView, to sixteen typed views.
 * These are a password-retrieval button, three image views, six RelativeLayout rows, and six text
 * views for birthday, city, email, gender, nickname and phone. Either inflate overload builds the
 * tree and passes it to bind, and callers may also call bind on an existing tree. The private
 * constructor runs only when all sixteen lookups succeed, so every public field is non-null once
 * an instance exists; otherwise a NullPointerException names the first missing id.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class UserInfoActivityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnToRetrievePassword;

  @NonNull
  public final AppCompatImageView ivDevicebindBack;

  @NonNull
  public final AppCompatImageView ivTodel;

  @NonNull
  public final AppCompatImageView ivUserPhoto;

  @NonNull
  public final RelativeLayout rlUserBirthday;

  @NonNull
  public final RelativeLayout rlUserCity;

  @NonNull
  public final RelativeLayout rlUserEmail;

  @NonNull
  public final RelativeLayout rlUserGender;

  @NonNull
  public final RelativeLayout rlUserNickname;

  @NonNull
  public final RelativeLayout rlUserPhone;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  /**
   * Takes the root and the sixteen views in the same order as the lookups in bind; the argument
   * list at bind's return must match it position by position.
   */
  private UserInfoActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnToRetrievePassword,
      @NonNull AppCompatImageView ivDevicebindBack, @NonNull AppCompatImageView ivTodel,
      @NonNull AppCompatImageView ivUserPhoto, @NonNull RelativeLayout rlUserBirthday,
      @NonNull RelativeLayout rlUserCity, @NonNull RelativeLayout rlUserEmail,
      @NonNull RelativeLayout rlUserGender, @NonNull RelativeLayout rlUserNickname,
      @NonNull RelativeLayout rlUserPhone, @NonNull TextView tvBirthday, @NonNull TextView tvCity,
      @NonNull TextView tvEmail, @NonNull TextView tvGender, @NonNull TextView tvNickname,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnToRetrievePassword = btnToRetrievePassword;
    this.ivDevicebindBack = ivDevicebindBack;
    this.ivTodel = ivTodel;
    this.ivUserPhoto = ivUserPhoto;
    this.rlUserBirthday = rlUserBirthday;
    this.rlUserCity = rlUserCity;
    this.rlUserEmail = rlUserEmail;
    this.rlUserGender = rlUserGender;
    this.rlUserNickname = rlUserNickname;
    this.rlUserPhone = rlUserPhone;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied and the tree is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view stays the NestedScrollView root rather than the parent;
    // the parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.user_info_activity, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if iv_user_photo is absent, the message names
      // it and none of the six rows or six text views are searched.
      id = R.id.btn_to_retrieve_password;
      AppCompatButton btnToRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnToRetrievePassword == null) {
        break missingId;
      }

      id = R.id.iv_devicebind_back;
      AppCompatImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      id = R.id.iv_todel;
      AppCompatImageView ivTodel = ViewBindings.findChildViewById(rootView, id);
      if (ivTodel == null) {
        break missingId;
      }

      id = R.id.iv_user_photo;
      AppCompatImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.rl_user_birthday;
      RelativeLayout rlUserBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlUserBirthday == null) {
        break missingId;
      }

      // This id is declared as rlUserCity in camel case, unlike the snake_case ids around it, so
      // the layout must use that exact name.
      id = R.id.rlUserCity;
      RelativeLayout rlUserCity = ViewBindings.findChildViewById(rootView, id);
      if (rlUserCity == null) {
        break missingId;
      }

      id = R.id.rl_user_email;
      RelativeLayout rlUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlUserEmail == null) {
        break missingId;
      }

      id = R.id.rl_user_gender;
      RelativeLayout rlUserGender = ViewBindings.findChildViewById(rootView, id);
      if (rlUserGender == null) {
        break missingId;
      }

      id = R.id.rl_user_nickname;
      RelativeLayout rlUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlUserNickname == null) {
        break missingId;
      }

      id = R.id.rl_user_phone;
      RelativeLayout rlUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlUserPhone == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; another root type throws
      // ClassCastException here instead of the missing-view error.
      return new UserInfoActivityBinding((NestedScrollView) rootView, btnToRetrievePassword,
          ivDevicebindBack, ivTodel, ivUserPhoto, rlUserBirthday, rlUserCity, rlUserEmail,
          rlUserGender, rlUserNickname, rlUserPhone, tvBirthday, tvCity, tvEmail, tvGender,
          tvNickname, tvPhone);
    }
    // getResourceName maps the int id back to its "package:id/name" text, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
