/*
 * Binds the calendar picker layout: a ConstraintLayout root holding a CalendarView from
 * com.haibin.calendarview, cancel, confirm and label texts, and center, next and pre images.
 * inflate inflates the layout without attaching, adds it to the parent when attachToParent is
 * true, and passes the root to bind. bind resolves the seven children one by one and throws a
 * NullPointerException naming the first id not found, so an instance exists only when all seven
 * are present.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.haibin.calendarview.CalendarView;

public final class LayoutCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatImageView center;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageView next;

  @NonNull
  public final AppCompatImageView pre;

  private LayoutCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatImageView center, @NonNull AppCompatTextView confirm,
      @NonNull AppCompatTextView label, @NonNull AppCompatImageView next,
      @NonNull AppCompatImageView pre) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.cancel = cancel;
    this.center = center;
    this.confirm = confirm;
    this.label = label;
    this.next = next;
    this.pre = pre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so it can create the root's LayoutParams; attachToRoot false keeps the
    // return value the ConstraintLayout that bind casts.
    View root = inflater.inflate(R.layout.layout_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order below and stop at the first miss: if confirm is absent,
    // calendar_view, cancel and center are found, id becomes R.id.confirm, the break skips label,
    // next and pre, and the message names confirm.
    missingId: {
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.center;
      AppCompatImageView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pre;
      AppCompatImageView pre = ViewBindings.findChildViewById(rootView, id);
      if (pre == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the AppCompat widget types are likewise
      // enforced by the typed assignments above.
      return new LayoutCalendarBinding((ConstraintLayout) rootView, calendarView, cancel, center,
          confirm, label, next, pre);
    }
    // getResourceName turns the failing numeric id held in id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
