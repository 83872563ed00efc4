/*
 * Abstract data-binding holder for the event-menu item, exposing its name edit field, root frame
 * and name text. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind
 * with R.layout.item_event_menu, which yields the concrete binding. The overloads without a
 * component argument supply DataBindingUtil's default component. The three view fields are set
 * only through the protected constructor.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class ItemEventMenuBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
   * binding can watch.
   */
  protected ItemEventMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etName, FrameLayout layoutRoot, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.layoutRoot = layoutRoot;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemEventMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the plain view bindings, attachToParent is passed through, so the inflater attaches
    // the root itself instead of a separate addView.
    return ViewDataBinding.<ItemEventMenuBinding>inflateInternal(inflater, R.layout.item_event_menu, parent, attachToParent, component);
  }

  @NonNull
  public static ItemEventMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root gets no layout params from a parent.
    return ViewDataBinding.<ItemEventMenuBinding>inflateInternal(inflater, R.layout.item_event_menu, null, false, component);
  }

  public static ItemEventMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_event_menu, since bind resolves the binding
    // by that layout id.
    return (ItemEventMenuBinding)bind(component, view, R.layout.item_event_menu);
  }
}
