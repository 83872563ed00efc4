/*
 * Wraps the fragment_scan_device_code layout, whose FrameLayout root holds a CameraFocusView, a
 * back image, a CameraX PreviewView and a ScanView. The inflate overloads inflate the layout and
 * pass the result to bind. bind looks up the four children in a fixed order and returns the holder
 * only when all of them are found; otherwise it throws with the name of the first missing id.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.common.scan.ScanView;
import com.solderia.rebox.view.CameraFocusView;
import com.solderia.rebox.R;

/**
 * View binding for fragment_scan_device_code: camera preview, scan frame, focus ring and back
 * button.
 */
public final class FragmentScanDeviceCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraFocusView cameraFocusView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ScanView scanView;

  /**
   * Private, so instances come only from bind, which guarantees that every field is non-null.
   */
  private FragmentScanDeviceCodeBinding(@NonNull FrameLayout rootView,
      @NonNull CameraFocusView cameraFocusView, @NonNull AppCompatImageView ivBack,
      @NonNull PreviewView previewView, @NonNull ScanView scanView) {
    this.rootView = rootView;
    this.cameraFocusView = cameraFocusView;
    this.ivBack = ivBack;
    this.previewView = previewView;
    this.scanView = scanView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanDeviceCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanDeviceCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens on the next lines, so the
    // view is never added twice.
    View root = inflater.inflate(R.layout.fragment_scan_device_code, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanDeviceCodeBinding bind(@NonNull View rootView) {
    int id;
    // Checks ids in the order cameraFocusView, ivBack, previewView, scanView; if both ivBack and
    // scanView are absent, ivBack is the one reported, because it is checked first.
    missingId: {
      id = R.id.cameraFocusView;
      CameraFocusView cameraFocusView = ViewBindings.findChildViewById(rootView, id);
      if (cameraFocusView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scanView;
      ScanView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentScanDeviceCodeBinding((FrameLayout) rootView, cameraFocusView, ivBack, previewView, scanView);
    }
    // id still holds the id that failed, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
