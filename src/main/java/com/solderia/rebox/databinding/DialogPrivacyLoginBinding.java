/*
 * Binds the privacy-login dialog layout into typed final fields: a RelativeLayout root with cancel
 * and confirm texts, a message text and a center view. inflate creates the tree and always
 * delegates to bind, which resolves all four children or throws, naming the first one that is
 * absent.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DialogPrivacyLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView confirm;

  /**
   * Declared as a plain View, so whatever widget type the layout places under dialog_center is
   * accepted without a cast failure.
   */
  @NonNull
  public final View dialogCenter;

  @NonNull
  public final AppCompatTextView message;

  private DialogPrivacyLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView confirm,
      @NonNull View dialogCenter, @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.dialogCenter = dialogCenter;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent keeps the root detached, and its layout params from the XML are not fitted to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the root is added by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // cancel is checked first, so if both cancel and confirm are missing only cancel appears in
      // the error.
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dialog_center;
      View dialogCenter = ViewBindings.findChildViewById(rootView, id);
      if (dialogCenter == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type raises ClassCastException.
      return new DialogPrivacyLoginBinding((RelativeLayout) rootView, cancel, confirm, dialogCenter,
          message);
    }
    // Converts the integer ID that failed into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
