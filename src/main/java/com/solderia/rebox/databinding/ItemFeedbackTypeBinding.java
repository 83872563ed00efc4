/*
 * Wraps the feedback-type row: a LinearLayout root with a checkable title and a dividing-line
 * view. inflate builds the row detached, may add it to the parent, then calls bind. bind finds
 * both children by id in order. The first missing child is named in a NullPointerException, so a
 * binding exists only when both are present.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class ItemFeedbackTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView tvFeedbackTitle;

  @NonNull
  public final View vDividingLine;

  private ItemFeedbackTypeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView tvFeedbackTitle, @NonNull View vDividingLine) {
    this.rootView = rootView;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.vDividingLine = vDividingLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is asked for, so the parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.item_feedback_type, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackTypeBinding bind(@NonNull View rootView) {
    // id holds the view id that was last looked up, for the error message
    int id;
    // If the title is missing, the divider is never looked up, and id names the title in the
    // error.
    missingId: {
      id = R.id.tv_feedback_title;
      CheckedTextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.v_dividing_line;
      View vDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (vDividingLine == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new ItemFeedbackTypeBinding((LinearLayout) rootView, tvFeedbackTitle, vDividingLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
