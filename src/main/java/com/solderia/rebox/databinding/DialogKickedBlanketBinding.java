/*
 * Binds the dialog_kicked_blanket layout: a LinearLayout root with two buttons and two text views,
 * all required. inflate creates the tree and bind resolves the four children in order, building
 * the binding through the private constructor only when each one exists and otherwise throwing
 * with the missing view's resource name.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DialogKickedBlanketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatButton, so the layout must declare btLeft as that class or a subclass; a
   * plain Button there would throw ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AppCompatButton btLeft;

  @NonNull
  public final AppCompatButton btRight;

  @NonNull
  public final AppCompatTextView dialogBody;

  @NonNull
  public final AppCompatTextView dialogTitle;

  private DialogKickedBlanketBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btLeft, @NonNull AppCompatButton btRight,
      @NonNull AppCompatTextView dialogBody, @NonNull AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.dialogBody = dialogBody;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKickedBlanketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKickedBlanketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind needs; the addView
    // below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_kicked_blanket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKickedBlanketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so the exception below names the first absent view; with
    // btLeft and btRight present but dialogBody absent, it names dialogBody and dialogTitle is
    // never looked up.
    missingId: {
      id = R.id.btLeft;
      AppCompatButton btLeft = ViewBindings.findChildViewById(rootView, id);
      if (btLeft == null) {
        break missingId;
      }

      id = R.id.btRight;
      AppCompatButton btRight = ViewBindings.findChildViewById(rootView, id);
      if (btRight == null) {
        break missingId;
      }

      id = R.id.dialogBody;
      AppCompatTextView dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; otherwise this throws ClassCastException.
      return new DialogKickedBlanketBinding((LinearLayout) rootView, btLeft, btRight, dialogBody,
          dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
