/*
 * Binds the devicebind_add_scan_fragment layout to typed fields: a FrameLayout root holding three
 * ImageViews, a CameraX PreviewView and a ViewfinderView from the com.king.zxing library. inflate
 * creates the tree and calls bind. bind resolves the five children in order and either returns a
 * full holder or throws a NullPointerException naming the first missing ID. The binding only looks
 * views up; it starts no camera and changes no view.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.king.zxing.ViewfinderView;

public final class DevicebindAddScanFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDevicebindBack;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivTosacn;

  /**
   * previewView is the androidx.camera.view PreviewView; binding it attaches no camera source.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private DevicebindAddScanFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDevicebindBack, @NonNull ImageView ivFlashlight,
      @NonNull ImageView ivTosacn, @NonNull PreviewView previewView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivDevicebindBack = ivDevicebindBack;
    this.ivFlashlight = ivFlashlight;
    this.ivTosacn = ivTosacn;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicebindAddScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicebindAddScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.devicebind_add_scan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicebindAddScanFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_devicebind_back;
      ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      // R.id constants mirror the layout's android:id values exactly as written, so ivFlashlight,
      // previewView and viewfinderView keep their camelCase form while the other IDs are
      // snake_case.
      id = R.id.ivFlashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.iv_tosacn;
      ImageView ivTosacn = ViewBindings.findChildViewById(rootView, id);
      if (ivTosacn == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Five-view example: if all but viewfinderView are present, four lookups succeed and the
      // fifth check breaks out and reports viewfinderView. The FrameLayout cast is reached only
      // when no view is missing.
      return new DevicebindAddScanFragmentBinding((FrameLayout) rootView, ivDevicebindBack,
          ivFlashlight, ivTosacn, previewView, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
