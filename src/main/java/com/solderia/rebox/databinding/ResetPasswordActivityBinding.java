/*
 * Holds typed references to the views of the reset_password_activity layout, so callers can reach
 * them without repeated lookups. Each inflate overload leads to bind, which finds every required
 * child by ID in a fixed order and only then calls the private constructor, so a binding either
 * has every field set or is never created. The root LinearLayout is exposed twice, through
 * getRoot() and as activityMain. A missing child stops bind with a NullPointerException that names
 * the first absent ID.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class ResetPasswordActivityBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot(); it is the same object as activityMain.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it aliases rootView rather
   * than pointing to a nested view.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final AppCompatButton btCommit;

  @NonNull
  public final AppCompatEditText etCaptcha;

  @NonNull
  public final AppCompatEditText etUserPassword;

  @NonNull
  public final AppCompatEditText etUserPasswordAgain;

  @NonNull
  public final AppCompatEditText etUserPhonenumber;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RelativeLayout llCaptchaInputbox;

  @NonNull
  public final LinearLayout llPasswordInputbox;

  @NonNull
  public final LinearLayout llPhoneInputbox;

  @NonNull
  public final LinearLayout llRepasswordInputbox;

  /**
   * Declared as AppCompatTextView while the tvLogin fields are plain TextView; the view in the
   * layout must be assignable to the declared type, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvGetVerifyCode;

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

  /**
   * Only bind calls this, and only after every lookup has returned a view, which is why every
   * parameter can be marked non-null.
   */
  private ResetPasswordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull AppCompatButton btCommit,
      @NonNull AppCompatEditText etCaptcha, @NonNull AppCompatEditText etUserPassword,
      @NonNull AppCompatEditText etUserPasswordAgain, @NonNull AppCompatEditText etUserPhonenumber,
      @NonNull AppCompatImageView ivBack, @NonNull RelativeLayout llCaptchaInputbox,
      @NonNull LinearLayout llPasswordInputbox, @NonNull LinearLayout llPhoneInputbox,
      @NonNull LinearLayout llRepasswordInputbox, @NonNull AppCompatTextView tvGetVerifyCode,
      @NonNull TextView tvLoginNullCaptcha, @NonNull TextView tvLoginNullNumber,
      @NonNull TextView tvLoginWrongCaptcha, @NonNull TextView tvLoginWrongNumber,
      @NonNull TextView tvLoginWrongPassword, @NonNull TextView tvLoginWrongPasswordInconsistent,
      @NonNull TextView tvLoginWrongRepassword) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btCommit = btCommit;
    this.etCaptcha = etCaptcha;
    this.etUserPassword = etUserPassword;
    this.etUserPasswordAgain = etUserPasswordAgain;
    this.etUserPhonenumber = etUserPhonenumber;
    this.ivBack = ivBack;
    this.llCaptchaInputbox = llCaptchaInputbox;
    this.llPasswordInputbox = llPasswordInputbox;
    this.llPhoneInputbox = llPhoneInputbox;
    this.llRepasswordInputbox = llRepasswordInputbox;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvLoginNullCaptcha = tvLoginNullCaptcha;
    this.tvLoginNullNumber = tvLoginNullNumber;
    this.tvLoginWrongCaptcha = tvLoginWrongCaptcha;
    this.tvLoginWrongNumber = tvLoginWrongNumber;
    this.tvLoginWrongPassword = tvLoginWrongPassword;
    this.tvLoginWrongPasswordInconsistent = tvLoginWrongPasswordInconsistent;
    this.tvLoginWrongRepassword = tvLoginWrongRepassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a non-null parent lets the parent build LayoutParams
    // for the root while still returning the root itself, which bind needs; attaching is then done
    // by hand.
    View root = inflater.inflate(R.layout.reset_password_activity, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordActivityBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any missing child is checked.
    LinearLayout rootView_ = (LinearLayout) rootView;

    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each null check breaks out of this labelled block; the block ends in a return, so the code
    // after it runs only when a view is missing.
    missingId: {
      id = R.id.bt_commit;
      // findChildViewById searches the root's children; a view found with this ID whose class is
      // not assignable to AppCompatButton throws ClassCastException here instead of being reported
      // as missing.
      AppCompatButton btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      AppCompatEditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_user_password;
      AppCompatEditText etUserPassword = ViewBindings.findChildViewById(rootView, id);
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

      // The root is passed twice, as rootView and as rootView_ for activityMain; the arguments
      // must follow the constructor's parameter order exactly, because many neighbouring
      // parameters share a type and a swap would still compile.
      return new ResetPasswordActivityBinding((LinearLayout) rootView, rootView_, btCommit,
          etCaptcha, etUserPassword, etUserPasswordAgain, etUserPhonenumber, ivBack,
          llCaptchaInputbox, llPasswordInputbox, llPhoneInputbox, llRepasswordInputbox,
          tvGetVerifyCode, tvLoginNullCaptcha, tvLoginNullNumber, tvLoginWrongCaptcha,
          tvLoginWrongNumber, tvLoginWrongPassword, tvLoginWrongPasswordInconsistent,
          tvLoginWrongRepassword);
    }
    // Example: if bt_commit and et_captcha exist but et_user_password does not, id is
    // R.id.et_user_password here and getResourceName gives its full name of the form
    // package:id/et_user_password for the message; lookups after the first missing view never run,
    // so only one missing ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
