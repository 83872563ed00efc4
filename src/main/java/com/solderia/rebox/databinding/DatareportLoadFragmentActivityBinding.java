/*
 * Binds the views of the datareport_load_fragment_activity layout to typed fields. inflate builds
 * the view tree and passes its root to bind, which finds four required children by ID and stores
 * them with the ScrollView root. Callers that already hold an inflated root can call bind
 * directly. If any child is missing, either path ends in a NullPointerException naming the absent
 * ID, so a returned binding never holds a null field.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DatareportLoadFragmentActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView ivDevicebindBack;

  @NonNull
  public final ImageView ivShare;

  private DatareportLoadFragmentActivityBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout LinearLayout1, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull ImageView ivDevicebindBack, @NonNull ImageView ivShare) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.fragmentContainerView = fragmentContainerView;
    this.ivDevicebindBack = ivDevicebindBack;
    this.ivShare = ivShare;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DatareportLoadFragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatareportLoadFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout params from
    // it without attaching, and attaching is done below so that bind always gets the layout's root
    // rather than the parent. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.datareport_load_fragment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatareportLoadFragmentActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it on the first missing ID in this
    // order.
    missingId: {
      id = R.id.LinearLayout1;
      LinearLayout LinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout1 == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.iv_devicebind_back;
      ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all four lookups succeed; a root of another type
      // throws ClassCastException here.
      return new DatareportLoadFragmentActivityBinding((ScrollView) rootView, LinearLayout1,
          fragmentContainerView, ivDevicebindBack, ivShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
