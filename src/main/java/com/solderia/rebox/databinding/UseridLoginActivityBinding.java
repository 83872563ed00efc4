/*
 * Binds the userid_login_activity layout to typed fields, so callers reach its views without
 * repeated lookups. Callers either call inflate, which creates the view tree and passes it to
 * bind, or call bind directly on a tree that already exists. bind resolves every required child id
 * in a fixed order. It stops at the first id it cannot find and throws with that id's resource
 * name, so a binding object is built only when all views are present. The root LinearLayout
 * doubles as activityMain, so both refer to the same object.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class UseridLoginActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root itself, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final AppCompatButton btCommit;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final CheckBox cbAutologin;

  @NonNull
  public final ConstraintLayout cbAutologinLayout;

  @NonNull
  public final CheckBox cbRememberPassword;

  @NonNull
  public final CheckBox cbUserAgreement;

  @NonNull
  public final ConstraintLayout cbUserAgreementLayout;

  @NonNull
  public final AppCompatEditText etUserPassword;

  @NonNull
  public final AppCompatEditText etUserPhonenumber;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLoginByWeChat;

  @NonNull
  public final AppCompatImageView ivLoginPhonenumber;

  @NonNull
  public final LinearLayout llPasswordInputbox;

  @NonNull
  public final LinearLayout llPhoneInputbox;

  @NonNull
  public final RelativeLayout rlRememberPassword;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvLoginByPassword;

  @NonNull
  public final TextView tvLoginNullNumber;

  @NonNull
  public final TextView tvLoginToRetrievePassword;

  @NonNull
  public final TextView tvLoginWrongNumber;

  @NonNull
  public final TextView tvLoginWrongPassword;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvUserPrivacyPolicy;

  /**
   * Private so that instances come only from bind, which checks every looked-up view for null
   * before calling here; the fields are final and never reassigned afterwards.
   */
  private UseridLoginActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull AppCompatButton btCommit,
      @NonNull AppCompatButton btnRegister, @NonNull CheckBox cbAutologin,
      @NonNull ConstraintLayout cbAutologinLayout, @NonNull CheckBox cbRememberPassword,
      @NonNull CheckBox cbUserAgreement, @NonNull ConstraintLayout cbUserAgreementLayout,
      @NonNull AppCompatEditText etUserPassword, @NonNull AppCompatEditText etUserPhonenumber,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivLoginByWeChat,
      @NonNull AppCompatImageView ivLoginPhonenumber, @NonNull LinearLayout llPasswordInputbox,
      @NonNull LinearLayout llPhoneInputbox, @NonNull RelativeLayout rlRememberPassword,
      @NonNull TextView tvAppVersion, @NonNull TextView tvLoginByPassword,
      @NonNull TextView tvLoginNullNumber, @NonNull TextView tvLoginToRetrievePassword,
      @NonNull TextView tvLoginWrongNumber, @NonNull TextView tvLoginWrongPassword,
      @NonNull TextView tvUserAgreement, @NonNull TextView tvUserPrivacyPolicy) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btCommit = btCommit;
    this.btnRegister = btnRegister;
    this.cbAutologin = cbAutologin;
    this.cbAutologinLayout = cbAutologinLayout;
    this.cbRememberPassword = cbRememberPassword;
    this.cbUserAgreement = cbUserAgreement;
    this.cbUserAgreementLayout = cbUserAgreementLayout;
    this.etUserPassword = etUserPassword;
    this.etUserPhonenumber = etUserPhonenumber;
    this.ivBack = ivBack;
    this.ivLoginByWeChat = ivLoginByWeChat;
    this.ivLoginPhonenumber = ivLoginPhonenumber;
    this.llPasswordInputbox = llPasswordInputbox;
    this.llPhoneInputbox = llPhoneInputbox;
    this.rlRememberPassword = rlRememberPassword;
    this.tvAppVersion = tvAppVersion;
    this.tvLoginByPassword = tvLoginByPassword;
    this.tvLoginNullNumber = tvLoginNullNumber;
    this.tvLoginToRetrievePassword = tvLoginToRetrievePassword;
    this.tvLoginWrongNumber = tvLoginWrongNumber;
    this.tvLoginWrongPassword = tvLoginWrongPassword;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserPrivacyPolicy = tvUserPrivacyPolicy;
  }

  /**
   * Satisfies ViewBinding by returning the root cast in bind, not by doing a fresh lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a tree with no parent: passes null and false, so the root gets no layout params from
   * a parent and is not attached.
   */
  @NonNull
  public static UseridLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so layout params can be generated from it, but always with
   * attach false. Attaching is done afterwards by addView, so the returned root is the inflated
   * layout and not the parent. attachToParent true with a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static UseridLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.userid_login_activity, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent before bind runs, so bind sees the same tree
      // either way.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything; it works on any view whose tree holds the expected ids. A root that
   * is not a LinearLayout fails with ClassCastException on the first cast, before any id lookup.
   */
  @NonNull
  public static UseridLoginActivityBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    // Labeled block: each failed lookup breaks out of it with id still set to that view's id. The
    // break skips the constructor call and falls through to the throw below; a successful run
    // returns from inside and never reaches the throw.
    missingId: {
      // The root doubles as activityMain, so it needs no lookup and cannot be reported missing.
      LinearLayout activityMain = (LinearLayout) rootView;

      // Each step assigns id before the lookup, so the order of steps decides which view is
      // reported when several are missing. For example, if both bt_commit and tv_app_version are
      // absent, only bt_commit is named.
      id = R.id.bt_commit;
      // findChildViewById is generic, so the declared type sets the expected class. A view found
      // with this id but of another class fails with ClassCastException rather than the
      // missing-view error.
      AppCompatButton btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.btn_register;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_autologin;
      CheckBox cbAutologin = ViewBindings.findChildViewById(rootView, id);
      if (cbAutologin == null) {
        break missingId;
      }

      id = R.id.cb_autologin_layout;
      ConstraintLayout cbAutologinLayout = ViewBindings.findChildViewById(rootView, id);
      if (cbAutologinLayout == null) {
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

      id = R.id.cb_user_agreement_layout;
      ConstraintLayout cbUserAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (cbUserAgreementLayout == null) {
        break missingId;
      }

      id = R.id.et_user_password;
      AppCompatEditText etUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (etUserPassword == null) {
        break missingId;
      }

      id = R.id.et_user_phonenumber;
      AppCompatEditText etUserPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (etUserPhonenumber == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLoginByWeChat;
      AppCompatImageView ivLoginByWeChat = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginByWeChat == null) {
        break missingId;
      }

      id = R.id.iv_login_phonenumber;
      AppCompatImageView ivLoginPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPhonenumber == null) {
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

      id = R.id.rl_remember_password;
      RelativeLayout rlRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlRememberPassword == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_login_by_password;
      TextView tvLoginByPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByPassword == null) {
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

      // Last lookup; once it passes, every local below is non-null, matching the @NonNull
      // constructor parameters.
      id = R.id.tv_user_privacy_policy;
      TextView tvUserPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivacyPolicy == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object already passed as
      // activityMain.
      return new UseridLoginActivityBinding((LinearLayout) rootView, activityMain, btCommit,
          btnRegister, cbAutologin, cbAutologinLayout, cbRememberPassword, cbUserAgreement,
          cbUserAgreementLayout, etUserPassword, etUserPhonenumber, ivBack, ivLoginByWeChat,
          ivLoginPhonenumber, llPasswordInputbox, llPhoneInputbox, rlRememberPassword, tvAppVersion,
          tvLoginByPassword, tvLoginNullNumber, tvLoginToRetrievePassword, tvLoginWrongNumber,
          tvLoginWrongPassword, tvUserAgreement, tvUserPrivacyPolicy);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message, and throws Resources.NotFoundException instead if those resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails at creation time rather than leaving a null field to fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
