/*
 * Gives typed access to the view_temp_picker layout: a ConstraintLayout holding two
 * TempRemindPicker widgets, four divider views, two text views and a LinearLayout. inflate builds
 * the tree and hands it to bind; bind can also be called on an existing tree. bind looks up nine
 * child ids in order and throws, naming the first id it cannot find, so a returned binding never
 * holds a null field.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.solderia.rebox.widget.TempRemindPicker;

public final class ViewTempPickerBinding implements ViewBinding {
  /**
   * Unlike the other fields, it is not found by id. bind casts the view it receives, after all
   * lookups, so a root of another class fails with ClassCastException only once every child was
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final TextView dotTextView;

  /**
   * Declared with the project's own TempRemindPicker type, so the view with this id in the layout
   * must be that class or a subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final TempRemindPicker firstNumberPicker;

  @NonNull
  public final TempRemindPicker secondNumberPicker;

  @NonNull
  public final LinearLayout tempListLayout;

  @NonNull
  public final TextView unitTextView;

  private ViewTempPickerBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull TextView dotTextView, @NonNull TempRemindPicker firstNumberPicker,
      @NonNull TempRemindPicker secondNumberPicker, @NonNull LinearLayout tempListLayout,
      @NonNull TextView unitTextView) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.dotTextView = dotTextView;
    this.firstNumberPicker = firstNumberPicker;
    this.secondNumberPicker = secondNumberPicker;
    this.tempListLayout = tempListLayout;
    this.unitTextView = unitTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTempPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false even when attachToParent is true, then adds the root itself; this
   * keeps the inflater's return value the layout's root. A true flag needs a non-null parent.
   */
  @NonNull
  public static ViewTempPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_temp_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTempPickerBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    // Every lookup sets id first, so a break leaves id naming the view that was not found; the
    // first missing id in this order is the one reported.
    missingId: {
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.dotTextView;
      TextView dotTextView = ViewBindings.findChildViewById(rootView, id);
      if (dotTextView == null) {
        break missingId;
      }

      id = R.id.firstNumberPicker;
      TempRemindPicker firstNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (firstNumberPicker == null) {
        break missingId;
      }

      id = R.id.secondNumberPicker;
      TempRemindPicker secondNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondNumberPicker == null) {
        break missingId;
      }

      id = R.id.temp_list_layout;
      LinearLayout tempListLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempListLayout == null) {
        break missingId;
      }

      id = R.id.unitTextView;
      TextView unitTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitTextView == null) {
        break missingId;
      }

      return new ViewTempPickerBinding((ConstraintLayout) rootView, divider1, divider2, divider3,
          divider4, dotTextView, firstNumberPicker, secondNumberPicker, tempListLayout, unitTextView);
    }
    // Runs only after a break; it resolves the id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
