/*
 * Abstract data-binding holder for an event-record list item. It exposes the item's start icon,
 * card root, content column, date, error and temperature texts and a divider view. Each inflate
 * and bind overload resolves through ViewDataBinding with R.layout.item_event_record. The
 * overloads without a component argument use DataBindingUtil's default component. The seven public
 * fields are set once, in the protected constructor.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class ItemEventRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final CardView layoutEventRecordItem;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final View viewLine;

  /**
   * Callers must pass views in this parameter order; swapping two of the TextViews would still
   * compile but bind the wrong widgets.
   */
  protected ItemEventRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStart, CardView layoutEventRecordItem, LinearLayout llContent, TextView tvDate,
      TextView tvError, TextView tvTemperature, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStart = ivStart;
    this.layoutEventRecordItem = layoutEventRecordItem;
    this.llContent = llContent;
    this.tvDate = tvDate;
    this.tvError = tvError;
    this.tvTemperature = tvTemperature;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemEventRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component so callers need not choose one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is handed to the inflater, which attaches the root itself rather than through
    // a separate addView.
    return ViewDataBinding.<ItemEventRecordBinding>inflateInternal(inflater, R.layout.item_event_record, parent, attachToParent, component);
  }

  @NonNull
  public static ItemEventRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root gets no layout params from a parent.
    return ViewDataBinding.<ItemEventRecordBinding>inflateInternal(inflater, R.layout.item_event_record, null, false, component);
  }

  public static ItemEventRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_event_record, as bind resolves the binding by that
    // layout id.
    return (ItemEventRecordBinding)bind(component, view, R.layout.item_event_record);
  }
}
