/*
 * Declares the data-binding holder for the start_activity layout, exposing the root LinearLayout
 * and one image view. Construction goes through ViewDataBinding: every inflate overload ends in
 * inflateInternal with the start_activity layout ID, and bind casts what ViewDataBinding.bind
 * returns for that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(); the overloads that take a component are marked
 * deprecated.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class StartActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final AppCompatImageView ivPrepare;

  /**
   * The binding component, root view and local field count go straight to ViewDataBinding; after
   * that the two view references are stored.
   */
  protected StartActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityMain, AppCompatImageView ivPrepare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMain = activityMain;
    this.ivPrepare = ivPrepare;
  }

  @NonNull
  public static StartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the ViewBinding classes here, attaching is left to inflateInternal through
    // attachToRoot rather than done with an explicit addView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StartActivityBinding>inflateInternal(inflater, R.layout.start_activity, root, attachToRoot, component);
  }

  @NonNull
  public static StartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the layout is inflated detached.
    return ViewDataBinding.<StartActivityBinding>inflateInternal(inflater, R.layout.start_activity, null, false, component);
  }

  public static StartActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StartActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding which layout the view is expected to come from; the cast
    // throws ClassCastException if the binding it returns is not a StartActivityBinding.
    return (StartActivityBinding)bind(component, view, R.layout.start_activity);
  }
}
