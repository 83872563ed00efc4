/*
 * Binds layout temperaturemeasure_continued_home_fragment, whose ScrollView root holds a
 * LinearLayout and a FrameLayout with id fragment_container. inflate passes the root to bind,
 * which checks LinearLayout1 before fragment_container and builds the instance only when both
 * exist. Otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class TemperaturemeasureContinuedHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout LinearLayout1;

  /**
   * bind only confirms that this FrameLayout exists; the binding puts nothing into it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private TemperaturemeasureContinuedHomeFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout LinearLayout1, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperaturemeasureContinuedHomeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperaturemeasureContinuedHomeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ScrollView root is returned, not parent; parent only supplies
    // its layout params.
    View root = inflater.inflate(R.layout.temperaturemeasure_continued_home_fragment, parent, false
    );
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true, and the add happens before bind
      // can fail.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperaturemeasureContinuedHomeFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.LinearLayout1;
      LinearLayout LinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout1 == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ScrollView, which is a
      // different failure from the missing-id error.
      return new TemperaturemeasureContinuedHomeFragmentBinding((ScrollView) rootView,
          LinearLayout1, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
