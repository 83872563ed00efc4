/*
 * Binds the views of the user-id login layout to typed, final fields. These include the
 * phone-number and password inputs, three checkboxes with their container rows, error and link
 * labels, and buttons. Both inflate overloads end in bind, and bind can also be called directly on
 * an already inflated view. bind walks twenty-three required ids in a fixed order and builds the
 * immutable binding only after all of them have been found. The first id that is absent stops the
 * walk and is reported through an exception.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class LoginUseridActivityBinding implements ViewBinding {
  /**
   * getRoot returns this field, and bind fills it with the same root object that activityMain
   * holds.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the root view by a cast, not by an id lookup, so it is never checked for null.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final CheckBox cbAutologin;

  @NonNull
  public final CheckBox cbRememberPassword;

  @NonNull
  public final CheckBox cbUserAgreement;

  @NonNull
  public final EditText etUserPassword;

  @NonNull
  public final EditText etUserPhonenumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoginPhonenumber;

  @NonNull
  public final ImageView ivLoginWechat;

  @NonNull
  public final LinearLayout llPasswordInputbox;

  @NonNull
  public final LinearLayout llPhoneInputbox;

  /**
   * The three RelativeLayout rows are looked up by their own ids, separately from the checkboxes
   * they sit beside. bind requires the checkboxes and the rows alike.
   */
  @NonNull
  public final RelativeLayout rlAutologin;

  @NonNull
  public final RelativeLayout rlRememberPassword;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvLoginNullNumber;

  @NonNull
  public final TextView tvLoginToRetrievePassword;

  @NonNull
  public final TextView tvLoginToUseridlogin;

  @NonNull
  public final TextView tvLoginWrongNumber;

  @NonNull
  public final TextView tvLoginWrongPassword;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvUserPrivacyPolicy;

  /**
   * Private: instances exist only through bind, which has already checked every argument for null.
   * The parameter order must match the argument order in bind's return statement.
   */
  private LoginUseridActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull AppCompatButton btnCommit,
      @NonNull AppCompatButton btnRegister, @NonNull CheckBox cbAutologin,
      @NonNull CheckBox cbRememberPassword, @NonNull CheckBox cbUserAgreement,
      @NonNull EditText etUserPassword, @NonNull EditText etUserPhonenumber,
      @NonNull ImageView ivBack, @NonNull ImageView ivLoginPhonenumber,
      @NonNull ImageView ivLoginWechat, @NonNull LinearLayout llPasswordInputbox,
      @NonNull LinearLayout llPhoneInputbox, @NonNull RelativeLayout rlAutologin,
      @NonNull RelativeLayout rlRememberPassword, @NonNull RelativeLayout rlUserAgreement,
      @NonNull TextView tvAppVersion, @NonNull TextView tvLoginNullNumber,
      @NonNull TextView tvLoginToRetrievePassword, @NonNull TextView tvLoginToUseridlogin,
      @NonNull TextView tvLoginWrongNumber, @NonNull TextView tvLoginWrongPassword,
      @NonNull TextView tvUserAgreement, @NonNull TextView tvUserPrivacyPolicy) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnCommit = btnCommit;
    this.btnRegister = btnRegister;
    this.cbAutologin = cbAutologin;
    this.cbRememberPassword = cbRememberPassword;
    this.cbUserAgreement = cbUserAgreement;
    this.etUserPassword = etUserPassword;
    this.etUserPhonenumber = etUserPhonenumber;
    this.ivBack = ivBack;
    this.ivLoginPhonenumber = ivLoginPhonenumber;
    this.ivLoginWechat = ivLoginWechat;
    this.llPasswordInputbox = llPasswordInputbox;
    this.llPhoneInputbox = llPhoneInputbox;
    this.rlAutologin = rlAutologin;
    this.rlRememberPassword = rlRememberPassword;
    this.rlUserAgreement = rlUserAgreement;
    this.tvAppVersion = tvAppVersion;
    this.tvLoginNullNumber = tvLoginNullNumber;
    this.tvLoginToRetrievePassword = tvLoginToRetrievePassword;
    this.tvLoginToUseridlogin = tvLoginToUseridlogin;
    this.tvLoginWrongNumber = tvLoginWrongNumber;
    this.tvLoginWrongPassword = tvLoginWrongPassword;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserPrivacyPolicy = tvUserPrivacyPolicy;
  }

  /**
   * Yields the view that a caller installs or adds. It is the same object as activityMain.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument overload with null and false: there is no container to size
   * against, and the root stays detached.
   */
  @NonNull
  public static LoginUseridActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used both to give the inflater a container for layout parameters and, when
   * attachToParent is true, as the target of addView. In that case it must not be null.
   */
  @NonNull
  public static LoginUseridActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's root instead of parent, which is the view
    // that bind needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.login_userid_activity, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a layout that fails binding has already been added to
      // parent when the exception propagates.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Contract: the view must be a LinearLayout and must hold a descendant for each of the
   * twenty-three ids below, each of a compatible class.
   */
  @NonNull
  public static LoginUseridActivityBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id, which is then reported.
    int id;
    missingId: {
      // A root of any other class throws ClassCastException here, before any id is searched.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.btn_commit;
      // The generic lookup returns null when no descendant has the id. If the id belongs to a view
      // of another class, the assignment throws ClassCastException instead of taking the
      // missing-view path.
      AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        // Example: if btn_commit through cb_user_agreement all resolve but et_user_password does
        // not, the block exits with id set to R.id.et_user_password. The thrown message then ends
        // with that entry's resource name.
        break missingId;
      }

      id = R.id.btn_register;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_autologin;
      // The checkboxes are only located here. Their checked state is whatever the layout and any
      // later code set.
      CheckBox cbAutologin = ViewBindings.findChildViewById(rootView, id);
      if (cbAutologin == null) {
        break missingId;
      }

      id = R.id.cb_remember_password;
      CheckBox cbRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberPassword == null) {
        break missingId;
      }

      id = R.id.cb_user_agreement;
      CheckBox cbUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbUserAgreement == null) {
        break missingId;
      }

      id = R.id.et_user_password;
      EditText etUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (etUserPassword == null) {
        break missingId;
      }

      id = R.id.et_user_phonenumber;
      EditText etUserPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (etUserPhonenumber == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_login_phonenumber;
      ImageView ivLoginPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPhonenumber == null) {
        break missingId;
      }

      id = R.id.iv_login_wechat;
      ImageView ivLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWechat == null) {
        break missingId;
      }

      id = R.id.ll_password_inputbox;
      LinearLayout llPasswordInputbox = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordInputbox == null) {
        break missingId;
      }

      id = R.id.ll_phone_inputbox;
      LinearLayout llPhoneInputbox = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneInputbox == null) {
        break missingId;
      }

      id = R.id.rl_autologin;
      RelativeLayout rlAutologin = ViewBindings.findChildViewById(rootView, id);
      if (rlAutologin == null) {
        break missingId;
      }

      id = R.id.rl_remember_password;
      RelativeLayout rlRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlRememberPassword == null) {
        break missingId;
      }

      id = R.id.rl_user_agreement;
      RelativeLayout rlUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_login_null_number;
      TextView tvLoginNullNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNullNumber == null) {
        break missingId;
      }

      id = R.id.tv_login_to_retrieve_password;
      TextView tvLoginToRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginToRetrievePassword == null) {
        break missingId;
      }

      id = R.id.tv_login_to_useridlogin;
      TextView tvLoginToUseridlogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginToUseridlogin == null) {
        break missingId;
      }

      id = R.id.tv_login_wrong_number;
      TextView tvLoginWrongNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWrongNumber == null) {
        break missingId;
      }

      id = R.id.tv_login_wrong_password;
      TextView tvLoginWrongPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWrongPassword == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_privacy_policy;
      TextView tvUserPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivacyPolicy == null) {
        break missingId;
      }

      // Only reachable after all twenty-three null checks pass, so the constructor never receives
      // null.
      return new LoginUseridActivityBinding((LinearLayout) rootView, activityMain, btnCommit,
          btnRegister, cbAutologin, cbRememberPassword, cbUserAgreement, etUserPassword,
          etUserPhonenumber, ivBack, ivLoginPhonenumber, ivLoginWechat, llPasswordInputbox,
          llPhoneInputbox, rlAutologin, rlRememberPassword, rlUserAgreement, tvAppVersion,
          tvLoginNullNumber, tvLoginToRetrievePassword, tvLoginToUseridlogin, tvLoginWrongNumber,
          tvLoginWrongPassword, tvUserAgreement, tvUserPrivacyPolicy);
    }
    // The resource name has the package:type/entry form, which makes the failing element
    // identifiable in the message. If the id has no name, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a partially filled binding, so callers can rely on every public field
    // being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
