/*
 * Gives typed access to every named view of the personalcenter_user_info_activity layout, whose
 * root is a ScrollView. The views are one AppCompatButton, three ImageViews, six RelativeLayouts
 * and six TextViews. The inflate overloads create the tree and always finish in bind. bind
 * resolves all sixteen children in a fixed order and fails fast on the first one absent. The
 * finished holder only stores references, so it has no state beyond the views it was built with,
 * and callers read or update those views directly through the public fields.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class PersonalcenterUserInfoActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnToRetrievePassword;

  @NonNull
  public final ImageView ivDevicebindBack;

  @NonNull
  public final ImageView ivTodel;

  @NonNull
  public final ImageView ivUserPhoto;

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

  private PersonalcenterUserInfoActivityBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnToRetrievePassword, @NonNull ImageView ivDevicebindBack,
      @NonNull ImageView ivTodel, @NonNull ImageView ivUserPhoto,
      @NonNull RelativeLayout rlUserBirthday, @NonNull RelativeLayout rlUserCity,
      @NonNull RelativeLayout rlUserEmail, @NonNull RelativeLayout rlUserGender,
      @NonNull RelativeLayout rlUserNickname, @NonNull RelativeLayout rlUserPhone,
      @NonNull TextView tvBirthday, @NonNull TextView tvCity, @NonNull TextView tvEmail,
      @NonNull TextView tvGender, @NonNull TextView tvNickname, @NonNull TextView tvPhone) {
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
  public ScrollView getRoot() {
    // The return type is narrowed to ScrollView, so callers can scroll the whole screen without
    // casting the root themselves.
    return rootView;
  }

  @NonNull
  public static PersonalcenterUserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the case where no container is known yet, such as when the activity sets the
    // returned root as its content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalcenterUserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; passing parent only shapes its layout
    // params, and a true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.personalcenter_user_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalcenterUserInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared. If, for example, rl_user_city were absent,
    // the four views before it are found, id is left at rl_user_city, and the break skips every
    // later lookup.
    missingId: {
      id = R.id.btn_to_retrieve_password;
      // findChildViewById searches below rootView, so each of these IDs must belong to a
      // descendant, not to the ScrollView itself.
      AppCompatButton btnToRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnToRetrievePassword == null) {
        break missingId;
      }

      id = R.id.iv_devicebind_back;
      ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      id = R.id.iv_todel;
      ImageView ivTodel = ViewBindings.findChildViewById(rootView, id);
      if (ivTodel == null) {
        break missingId;
      }

      id = R.id.iv_user_photo;
      ImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      // The six RelativeLayout lookups follow, each needed on its own; finding one tells nothing
      // about whether the next exists.
      id = R.id.rl_user_birthday;
      RelativeLayout rlUserBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlUserBirthday == null) {
        break missingId;
      }

      id = R.id.rl_user_city;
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

      // The six TextView lookups come last, so a layout that lacks both a RelativeLayout and a
      // TextView reports the RelativeLayout.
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

      // Reached only when all sixteen locals are non-null; the ScrollView cast throws
      // ClassCastException if the layout's root has a different type.
      return new PersonalcenterUserInfoActivityBinding((ScrollView) rootView, btnToRetrievePassword,
          ivDevicebindBack, ivTodel, ivUserPhoto, rlUserBirthday, rlUserCity, rlUserEmail,
          rlUserGender, rlUserNickname, rlUserPhone, tvBirthday, tvCity, tvEmail, tvGender,
          tvNickname, tvPhone);
    }
    // The exception is NullPointerException rather than a resource error, and its message carries
    // the resolved entry name of the single ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
