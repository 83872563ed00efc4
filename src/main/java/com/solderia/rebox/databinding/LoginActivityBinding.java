/*
 * Wraps the view tree inflated from R.layout.login_activity and exposes its widgets as typed final
 * fields, so callers need no findViewById calls of their own. Both inflate overloads inflate the
 * layout detached, optionally add it to a parent, and hand the root to bind. bind looks up twenty
 * views by id in a fixed order and uses the root itself as activityMain. It builds the instance
 * through the private constructor only when every lookup succeeds; otherwise it throws, naming the
 * first missing id. An instance holds view references and no other state.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class LoginActivityBinding implements ViewBinding {
  /**
   * Outermost view of the layout; it is the same object as activityMain, because bind passes the
   * root for both constructor slots.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final AppCompatButton btCommit;

  @NonNull
  public final CheckBox cbAutologin;

  @NonNull
  public final ConstraintLayout cbAutologinLayout;

  @NonNull
  public final CheckBox cbUserAgreement;

  @NonNull
  public final AppCompatEditText etCaptcha;

  @NonNull
  public final AppCompatEditText etUserPhonenumber;

  @NonNull
  public final AppCompatImageView ivLoginByPhone;

  @NonNull
  public final AppCompatImageView ivLoginByWeChat;

  @NonNull
  public final RelativeLayout llCaptchaInputbox;

  @NonNull
  public final LinearLayout llPhoneInputbox;

  @NonNull
  public final AppCompatTextView tvGetVerifyCode;

  @NonNull
  public final TextView tvGotoRegister;

  @NonNull
  public final AppCompatTextView tvLoginByPassword;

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
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvUserPrivacyPolicy;

  private LoginActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityMain,
      @NonNull AppCompatButton btCommit, @NonNull CheckBox cbAutologin,
      @NonNull ConstraintLayout cbAutologinLayout, @NonNull CheckBox cbUserAgreement,
      @NonNull AppCompatEditText etCaptcha, @NonNull AppCompatEditText etUserPhonenumber,
      @NonNull AppCompatImageView ivLoginByPhone, @NonNull AppCompatImageView ivLoginByWeChat,
      @NonNull RelativeLayout llCaptchaInputbox, @NonNull LinearLayout llPhoneInputbox,
      @NonNull AppCompatTextView tvGetVerifyCode, @NonNull TextView tvGotoRegister,
      @NonNull AppCompatTextView tvLoginByPassword, @NonNull TextView tvLoginCaptchaTimeout,
      @NonNull TextView tvLoginNullCaptcha, @NonNull TextView tvLoginNullNumber,
      @NonNull TextView tvLoginWrongCaptcha, @NonNull TextView tvLoginWrongNumber,
      @NonNull TextView tvUserAgreement, @NonNull TextView tvUserPrivacyPolicy) {
    // The constructor only stores references. It is private and called only from bind, which has
    // already checked every looked-up view for null.
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btCommit = btCommit;
    this.cbAutologin = cbAutologin;
    this.cbAutologinLayout = cbAutologinLayout;
    this.cbUserAgreement = cbUserAgreement;
    this.etCaptcha = etCaptcha;
    this.etUserPhonenumber = etUserPhonenumber;
    this.ivLoginByPhone = ivLoginByPhone;
    this.ivLoginByWeChat = ivLoginByWeChat;
    this.llCaptchaInputbox = llCaptchaInputbox;
    this.llPhoneInputbox = llPhoneInputbox;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvGotoRegister = tvGotoRegister;
    this.tvLoginByPassword = tvLoginByPassword;
    this.tvLoginCaptchaTimeout = tvLoginCaptchaTimeout;
    this.tvLoginNullCaptcha = tvLoginNullCaptcha;
    this.tvLoginNullNumber = tvLoginNullNumber;
    this.tvLoginWrongCaptcha = tvLoginWrongCaptcha;
    this.tvLoginWrongNumber = tvLoginWrongNumber;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserPrivacyPolicy = tvUserPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
    // without a cast.
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root's layout_ attributes become its LayoutParams. Attach is false
    // so that the returned View is the layout root itself rather than parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every successful lookup falls through to the return at the end of this block. A break jumps
    // past it to the error path, with id still holding the lookup that failed.
    missingId: {
      // If the layout root is not a LinearLayout, this cast throws ClassCastException before any
      // lookup runs.
      LinearLayout activityMain = (LinearLayout) rootView;

      // id is set before each lookup so that a break reports exactly this view. For example, if
      // et_captcha is absent, the four lookups before it succeed, id equals R.id.et_captcha, and
      // the fifteen lookups after it are skipped.
      id = R.id.btCommit;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none carries the id. The result is inferred as the declared field type.
      AppCompatButton btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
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

      id = R.id.cb_user_agreement;
      CheckBox cbUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbUserAgreement == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      AppCompatEditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_user_phonenumber;
      AppCompatEditText etUserPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (etUserPhonenumber == null) {
        break missingId;
      }

      id = R.id.iv_login_by_phone;
      AppCompatImageView ivLoginByPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginByPhone == null) {
        break missingId;
      }

      id = R.id.iv_login_by_we_chat;
      AppCompatImageView ivLoginByWeChat = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginByWeChat == null) {
        break missingId;
      }

      id = R.id.ll_captcha_inputbox;
      RelativeLayout llCaptchaInputbox = ViewBindings.findChildViewById(rootView, id);
      if (llCaptchaInputbox == null) {
        break missingId;
      }

      id = R.id.ll_phone_inputbox;
      LinearLayout llPhoneInputbox = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneInputbox == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      AppCompatTextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_goto_register;
      TextView tvGotoRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoRegister == null) {
        break missingId;
      }

      id = R.id.tv_login_by_password;
      AppCompatTextView tvLoginByPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByPassword == null) {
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

      // Reached only when all twenty lookups returned non-null views.
      return new LoginActivityBinding((LinearLayout) rootView, activityMain, btCommit, cbAutologin,
          cbAutologinLayout, cbUserAgreement, etCaptcha, etUserPhonenumber, ivLoginByPhone,
          ivLoginByWeChat, llCaptchaInputbox, llPhoneInputbox, tvGetVerifyCode, tvGotoRegister,
          tvLoginByPassword, tvLoginCaptchaTimeout, tvLoginNullCaptcha, tvLoginNullNumber,
          tvLoginWrongCaptcha, tvLoginWrongNumber, tvUserAgreement, tvUserPrivacyPolicy);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked and not caught by either inflate overload, so it propagates to whoever inflated or
    // bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
