/*
 * Binds the views of the retrieve-password layout to typed, final fields, so callers can reach
 * each widget without doing their own lookups. Either inflate overload feeds its inflated root
 * into bind. bind can also be called directly on a view inflated elsewhere. It resolves every
 * required child by id in a fixed order and passes them all to the private constructor. A layout
 * missing any of the eighteen looked-up children makes bind throw rather than return a partial
 * binding.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.solderia.rebox.common.ui.widget.CountdownView;

public final class LoginRetrievePasswordActivityBinding implements ViewBinding {
  /**
   * bind stores the same object here and in activityMain, so both fields always point to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is not looked up by id: bind casts the root itself into it.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final CountdownView cdvGetCaptcha;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etUserPassword;

  @NonNull
  public final EditText etUserPasswordAgain;

  @NonNull
  public final EditText etUserPhonenumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout llCaptchaInputbox;

  @NonNull
  public final LinearLayout llPasswordInputbox;

  @NonNull
  public final LinearLayout llPhoneInputbox;

  @NonNull
  public final LinearLayout llRepasswordInputbox;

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
   * The constructor is private, so an instance can only come from bind, directly or through
   * inflate. That guarantees every argument was checked for null first.
   */
  private LoginRetrievePasswordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull AppCompatButton btnCommit,
      @NonNull CountdownView cdvGetCaptcha, @NonNull EditText etCaptcha,
      @NonNull EditText etUserPassword, @NonNull EditText etUserPasswordAgain,
      @NonNull EditText etUserPhonenumber, @NonNull ImageView ivBack,
      @NonNull RelativeLayout llCaptchaInputbox, @NonNull LinearLayout llPasswordInputbox,
      @NonNull LinearLayout llPhoneInputbox, @NonNull LinearLayout llRepasswordInputbox,
      @NonNull TextView tvLoginNullCaptcha, @NonNull TextView tvLoginNullNumber,
      @NonNull TextView tvLoginWrongCaptcha, @NonNull TextView tvLoginWrongNumber,
      @NonNull TextView tvLoginWrongPassword, @NonNull TextView tvLoginWrongPasswordInconsistent,
      @NonNull TextView tvLoginWrongRepassword) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnCommit = btnCommit;
    this.cdvGetCaptcha = cdvGetCaptcha;
    this.etCaptcha = etCaptcha;
    this.etUserPassword = etUserPassword;
    this.etUserPasswordAgain = etUserPasswordAgain;
    this.etUserPhonenumber = etUserPhonenumber;
    this.ivBack = ivBack;
    this.llCaptchaInputbox = llCaptchaInputbox;
    this.llPasswordInputbox = llPasswordInputbox;
    this.llPhoneInputbox = llPhoneInputbox;
    this.llRepasswordInputbox = llRepasswordInputbox;
    this.tvLoginNullCaptcha = tvLoginNullCaptcha;
    this.tvLoginNullNumber = tvLoginNullNumber;
    this.tvLoginWrongCaptcha = tvLoginWrongCaptcha;
    this.tvLoginWrongNumber = tvLoginWrongNumber;
    this.tvLoginWrongPassword = tvLoginWrongPassword;
    this.tvLoginWrongPasswordInconsistent = tvLoginWrongPasswordInconsistent;
    this.tvLoginWrongRepassword = tvLoginWrongRepassword;
  }

  /**
   * Returns the top of the bound hierarchy, which is the same object exposed as activityMain.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached. It behaves the same as the three-argument overload called with null and false.
   */
  @NonNull
  public static LoginRetrievePasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters suited to that container even when
   * the view is not attached. attachToParent set to true requires a non-null parent, because
   * addView is then called on it.
   */
  @NonNull
  public static LoginRetrievePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. Attaching separately keeps root pointing at the view that bind expects.
    View root = inflater.inflate(R.layout.login_retrieve_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a child is missing, the root has already been added to
    // parent before the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts a view whose class is a LinearLayout and that holds all the expected child ids.
   */
  @NonNull
  public static LoginRetrievePasswordActivityBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The root doubles as activityMain. The cast throws ClassCastException if the root is some
      // other class, before any lookup is made.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.btn_commit;
      // findChildViewById searches the root's descendants for the id. The result type is inferred
      // from the variable, so a view with this id but an incompatible class throws
      // ClassCastException here instead of being reported as missing.
      AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        // Example: if btn_commit and cdv_get_captcha resolve but et_captcha does not, id holds
        // R.id.et_captcha when the block is left, and no later lookup runs.
        break missingId;
      }

      id = R.id.cdv_get_captcha;
      CountdownView cdvGetCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (cdvGetCaptcha == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_user_password;
      EditText etUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (etUserPassword == null) {
        break missingId;
      }

      id = R.id.et_user_password_again;
      EditText etUserPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etUserPasswordAgain == null) {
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

      // Reached only when all eighteen lookups succeeded, so every constructor argument is
      // non-null, matching the NonNull contract of the fields.
      return new LoginRetrievePasswordActivityBinding((LinearLayout) rootView, activityMain,
          btnCommit, cdvGetCaptcha, etCaptcha, etUserPassword, etUserPasswordAgain,
          etUserPhonenumber, ivBack, llCaptchaInputbox, llPasswordInputbox, llPhoneInputbox,
          llRepasswordInputbox, tvLoginNullCaptcha, tvLoginNullNumber, tvLoginWrongCaptcha,
          tvLoginWrongNumber, tvLoginWrongPassword, tvLoginWrongPasswordInconsistent,
          tvLoginWrongRepassword);
    }
    // Converts the numeric id into its full resource name, so the message names the layout
    // element. getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never receives a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
