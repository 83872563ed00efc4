/*
 * Binds the upgrade dialog layout, whose CardView root holds title and message texts, a done text,
 * a cancel image and a top RelativeLayout. Either inflate overload creates the tree and passes it
 * to bind. bind finds all five children in a fixed order and throws on the first one absent, so a
 * returned binding has every field set.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DialogUpgradesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView done;

  @NonNull
  public final ImageView ivCancleUpgrades;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView title;

  /**
   * A RelativeLayout container found by the ID top; it is a descendant of the CardView root, not
   * the root itself.
   */
  @NonNull
  public final RelativeLayout top;

  private DialogUpgradesBinding(@NonNull CardView rootView, @NonNull AppCompatTextView done,
      @NonNull ImageView ivCancleUpgrades, @NonNull AppCompatTextView message,
      @NonNull AppCompatTextView title, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.done = done;
    this.ivCancleUpgrades = ivCancleUpgrades;
    this.message = message;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is made detached, and its XML layout params are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent leads to addView below, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_upgrades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Lookup order is done, iv_cancle_upgrades, message, title, top; if message and top are both
      // missing, the error names message.
      id = R.id.done;
      AppCompatTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.iv_cancle_upgrades;
      ImageView ivCancleUpgrades = ViewBindings.findChildViewById(rootView, id);
      if (ivCancleUpgrades == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException after all the lookups
      // have succeeded.
      return new DialogUpgradesBinding((CardView) rootView, done, ivCancleUpgrades, message, title,
          top);
    }
    // id holds the ID of the failed lookup, expanded here to its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
