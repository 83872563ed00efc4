/*
 * Gives typed access to the views of the register_activity layout, so callers need no findViewById
 * calls or casts. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each required child by id and creates an instance only after every lookup has succeeded; the
 * private constructor just stores what bind found. The root is returned by getRoot and is also
 * exposed as activityMain. If any id is absent, bind stops at the first one in its lookup order
 * and throws a NullPointerException that names that resource.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

/**
 * Each view field is final and non-null once built, because instances come only from bind through
 * the private constructor, after every null check has passed.
 */
public final class RegisterActivityBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which the ViewBinding interface requires; it holds the
   * same object as activityMain.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by no id lookup: bind casts the root view itself into this field, so activityMain and
   * getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final AppCompatButton btCommit;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final CheckBox cbUserAgreement;

  @NonNull
  public final ConstraintLayout cbUserAgreementLayout;

  @NonNull
  public final AppCompatEditText etCaptcha;

  /**
   * Declared as a plain EditText, while the other inputs here are AppCompatEditText. The view with
   * id et_user_password must be an EditText or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText etUserPassword;

  @NonNull
  public final AppCompatEditText etUserPasswordAgain;

  @NonNull
  public final AppCompatEditText etUserPhonenumber;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLoginByWeChat;

  @NonNull
  public final AppCompatImageView ivLoginPhoneNumber;

  @NonNull
  public final RelativeLayout llCaptchaInputbox;

  @NonNull
  public final LinearLayout llPasswordInputbox;

  @NonNull
  public final LinearLayout llPhoneInputbox;

  @NonNull
  public final LinearLayout llRepasswordInputbox;

  @NonNull
  public final AppCompatTextView tvGetVerifyCode;

  @NonNull
  public final TextView tvLoginCaptchaTimeout;

  @NonNull
  public final TextView tvLoginNullCaptcha;

  @NonNull
  public final TextView tvLoginNullNumber;

  @NonNull
  public final TextView tvLoginWrongCaptcha;

  @NonNull
  public final TextView tvLoginWrongNumber;

  @NonNull
  public final TextView tvLoginWrongPassword;

  @NonNull
  public final TextView tvLoginWrongPasswordInconsistent;

  @NonNull
  public final TextView tvLoginWrongRepassword;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvUserPrivacyPolicy;

  /**
   * Private, so bind is the only way to get an instance; it stores each argument unchanged and
   * checks nothing, relying on bind having rejected nulls first.
   */
  private RegisterActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityMain,
      @NonNull AppCompatButton btCommit, @NonNull AppCompatButton btnRegister,
      @NonNull CheckBox cbUserAgreement, @NonNull ConstraintLayout cbUserAgreementLayout,
      @NonNull AppCompatEditText etCaptcha, @NonNull EditText etUserPassword,
      @NonNull AppCompatEditText etUserPasswordAgain, @NonNull AppCompatEditText etUserPhonenumber,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivLoginByWeChat,
      @NonNull AppCompatImageView ivLoginPhoneNumber, @NonNull RelativeLayout llCaptchaInputbox,
      @NonNull LinearLayout llPasswordInputbox, @NonNull LinearLayout llPhoneInputbox,
      @NonNull LinearLayout llRepasswordInputbox, @NonNull AppCompatTextView tvGetVerifyCode,
      @NonNull TextView tvLoginCaptchaTimeout, @NonNull TextView tvLoginNullCaptcha,
      @NonNull TextView tvLoginNullNumber, @NonNull TextView tvLoginWrongCaptcha,
      @NonNull TextView tvLoginWrongNumber, @NonNull TextView tvLoginWrongPassword,
      @NonNull TextView tvLoginWrongPasswordInconsistent, @NonNull TextView tvLoginWrongRepassword,
      @NonNull TextView tvUserAgreement, @NonNull TextView tvUserPrivacyPolicy) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btCommit = btCommit;
    this.btnRegister = btnRegister;
    this.cbUserAgreement = cbUserAgreement;
    this.cbUserAgreementLayout = cbUserAgreementLayout;
    this.etCaptcha = etCaptcha;
    this.etUserPassword = etUserPassword;
    this.etUserPasswordAgain = etUserPasswordAgain;
    this.etUserPhonenumber = etUserPhonenumber;
    this.ivBack = ivBack;
    this.ivLoginByWeChat = ivLoginByWeChat;
    this.ivLoginPhoneNumber = ivLoginPhoneNumber;
    this.llCaptchaInputbox = llCaptchaInputbox;
    this.llPasswordInputbox = llPasswordInputbox;
    this.llPhoneInputbox = llPhoneInputbox;
    this.llRepasswordInputbox = llRepasswordInputbox;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvLoginCaptchaTimeout = tvLoginCaptchaTimeout;
    this.tvLoginNullCaptcha = tvLoginNullCaptcha;
    this.tvLoginNullNumber = tvLoginNullNumber;
    this.tvLoginWrongCaptcha = tvLoginWrongCaptcha;
    this.tvLoginWrongNumber = tvLoginWrongNumber;
    this.tvLoginWrongPassword = tvLoginWrongPassword;
    this.tvLoginWrongPasswordInconsistent = tvLoginWrongPasswordInconsistent;
    this.tvLoginWrongRepassword = tvLoginWrongRepassword;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserPrivacyPolicy = tvUserPrivacyPolicy;
  }

  /**
   * Returns the view that bind received, typed as the layout's LinearLayout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from, and the
   * root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater create layout params suited
    // to parent without adding the view yet.
    View root = inflater.inflate(R.layout.register_activity, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    // Attaching happens before bind, so if a lookup then fails, the root is already added to
    // parent when the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from this layout, not only one built by inflate. rootView must
   * be a LinearLayout, or the casts here throw ClassCastException.
   */
  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labelled block, and the only other way out is the
    // return. Reaching the code after the block therefore means id holds the id of the first
    // absent view.
    missingId: {
      // The root fills activityMain directly and sets no id. A root that is not a LinearLayout
      // fails here with ClassCastException before any child is searched.
      LinearLayout activityMain = (LinearLayout) rootView;

      // Lookups run in field order and stop at the first null. For example, if both et_captcha and
      // iv_back were absent, the exception would name et_captcha and iv_back would never be
      // searched.
      id = R.id.btCommit;
      AppCompatButton btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.btn_register;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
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

      id = R.id.et_captcha;
      AppCompatEditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_user_password;
      EditText etUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (etUserPassword == null) {
        break missingId;
      }

      id = R.id.et_user_password_again;
      AppCompatEditText etUserPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etUserPasswordAgain == null) {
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

      id = R.id.iv_login_phone_number;
      AppCompatImageView ivLoginPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_captcha_inputbox;
      RelativeLayout llCaptchaInputbox = ViewBindings.findChildViewById(rootView, id);
      if (llCaptchaInputbox == null) {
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

      id = R.id.ll_repassword_inputbox;
      LinearLayout llRepasswordInputbox = ViewBindings.findChildViewById(rootView, id);
      if (llRepasswordInputbox == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      AppCompatTextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_login_captcha_timeout;
      TextView tvLoginCaptchaTimeout = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCaptchaTimeout == null) {
        break missingId;
      }

      id = R.id.tv_login_null_captcha;
      TextView tvLoginNullCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNullCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_login_null_number;
      TextView tvLoginNullNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNullNumber == null) {
        break missingId;
      }

      id = R.id.tv_login_wrong_captcha;
      TextView tvLoginWrongCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWrongCaptcha == null) {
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

      id = R.id.tv_login_wrong_password_inconsistent;
      TextView tvLoginWrongPasswordInconsistent = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWrongPasswordInconsistent == null) {
        break missingId;
      }

      id = R.id.tv_login_wrong_repassword;
      TextView tvLoginWrongRepassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWrongRepassword == null) {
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

      // Reached only when all 26 lookups returned non-null, so every argument meets the
      // constructor's @NonNull contract.
      return new RegisterActivityBinding((LinearLayout) rootView, activityMain, btCommit,
          btnRegister, cbUserAgreement, cbUserAgreementLayout, etCaptcha, etUserPassword,
          etUserPasswordAgain, etUserPhonenumber, ivBack, ivLoginByWeChat, ivLoginPhoneNumber,
          llCaptchaInputbox, llPasswordInputbox, llPhoneInputbox, llRepasswordInputbox,
          tvGetVerifyCode, tvLoginCaptchaTimeout, tvLoginNullCaptcha, tvLoginNullNumber,
          tvLoginWrongCaptcha, tvLoginWrongNumber, tvLoginWrongPassword,
          tvLoginWrongPasswordInconsistent, tvLoginWrongRepassword, tvUserAgreement,
          tvUserPrivacyPolicy);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable. id is definitely assigned here, because each break directly follows an
    // assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name; the exception type is
    // NullPointerException, not a dedicated one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
