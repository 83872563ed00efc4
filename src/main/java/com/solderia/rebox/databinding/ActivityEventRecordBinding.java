/*
 * Declares the data-binding view holder for the activity_event_record layout. It exposes a back
 * button, an empty-state container, a RecyclerView and a SmartRefreshLayout as final fields set by
 * a subclass constructor. All of its static inflate and bind overloads resolve through
 * ViewDataBinding using R.layout.activity_event_record. The overloads without a component argument
 * use the default component from DataBindingUtil, and the ones that take one are deprecated.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityEventRecordBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final FrameLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvEventRecord;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  /**
   * Stores the views exactly as it receives them; locating them is the job of the subclass, and no
   * null checks happen here.
   */
  protected ActivityEventRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, FrameLayout layoutEmpty, RecyclerView rvEventRecord,
      SmartRefreshLayout smartLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutEmpty = layoutEmpty;
    this.rvEventRecord = rvEventRecord;
    this.smartLayout = smartLayout;
  }

  @NonNull
  public static ActivityEventRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload, passing the default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only if attachToRoot is true; root may be null when the view
    // is not being attached.
    return ViewDataBinding.<ActivityEventRecordBinding>inflateInternal(inflater, R.layout.activity_event_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the result is unattached and has no parent layout params.
    return ViewDataBinding.<ActivityEventRecordBinding>inflateInternal(inflater, R.layout.activity_event_record, null, false, component);
  }

  public static ActivityEventRecordBinding bind(@NonNull View view) {
    // Binds an already inflated activity_event_record view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The component goes first in the bind of ViewDataBinding, and the base-type result is cast
    // here.
    return (ActivityEventRecordBinding)bind(component, view, R.layout.activity_event_record);
  }
}
