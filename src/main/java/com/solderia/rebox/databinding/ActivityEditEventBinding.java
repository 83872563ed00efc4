/*
 * Declares the data-binding view holder for the activity_edit_event layout. It has twenty-two
 * final view fields, handed in by a subclass constructor, plus static factories. Every inflate and
 * bind overload ends in inflateInternal or bind from ViewDataBinding, keyed by
 * R.layout.activity_edit_event, and the result is cast to this type. Overloads without a component
 * argument pass the default component from DataBindingUtil, and the ones that take a component are
 * deprecated.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class ActivityEditEventBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnSure;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final AppCompatImageView ivAppetiteState;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Declared as a plain View, so no widget-specific methods are available on it without a cast.
   */
  @NonNull
  public final View ivBottomDivider;

  @NonNull
  public final AppCompatImageView ivMeasures;

  @NonNull
  public final AppCompatImageView ivMentalState;

  @NonNull
  public final AppCompatImageView ivRecordTime;

  @NonNull
  public final AppCompatImageView ivShowPreviewImg;

  @NonNull
  public final AppCompatImageView ivSymptoms;

  @NonNull
  public final AppCompatImageView ivTestUser;

  @NonNull
  public final AppCompatImageView ivUploadImage;

  @NonNull
  public final FrameLayout layoutTestUsers;

  @NonNull
  public final TextView recordTime;

  @NonNull
  public final TextView testUserTitle;

  @NonNull
  public final TextView tvAppetite;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSymptom;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTestUser;

  /**
   * Receives views that the subclass has already located and stores them as given, with no null
   * checks of its own; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityEditEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDelete, AppCompatButton btnSure, EditText etRemark,
      AppCompatImageView ivAppetiteState, AppCompatImageView ivBack, View ivBottomDivider,
      AppCompatImageView ivMeasures, AppCompatImageView ivMentalState,
      AppCompatImageView ivRecordTime, AppCompatImageView ivShowPreviewImg,
      AppCompatImageView ivSymptoms, AppCompatImageView ivTestUser,
      AppCompatImageView ivUploadImage, FrameLayout layoutTestUsers, TextView recordTime,
      TextView testUserTitle, TextView tvAppetite, TextView tvDeal, TextView tvState,
      TextView tvSymptom, TextView tvTemperature, TextView tvTestUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnSure = btnSure;
    this.etRemark = etRemark;
    this.ivAppetiteState = ivAppetiteState;
    this.ivBack = ivBack;
    this.ivBottomDivider = ivBottomDivider;
    this.ivMeasures = ivMeasures;
    this.ivMentalState = ivMentalState;
    this.ivRecordTime = ivRecordTime;
    this.ivShowPreviewImg = ivShowPreviewImg;
    this.ivSymptoms = ivSymptoms;
    this.ivTestUser = ivTestUser;
    this.ivUploadImage = ivUploadImage;
    this.layoutTestUsers = layoutTestUsers;
    this.recordTime = recordTime;
    this.testUserTitle = testUserTitle;
    this.tvAppetite = tvAppetite;
    this.tvDeal = tvDeal;
    this.tvState = tvState;
    this.tvSymptom = tvSymptom;
    this.tvTemperature = tvTemperature;
    this.tvTestUser = tvTestUser;
  }

  @NonNull
  public static ActivityEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component from DataBindingUtil and forwards to the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_edit_event into root, attaching it only if
    // attachToRoot is true, and returns the binding for it typed as this class.
    return ViewDataBinding.<ActivityEditEventBinding>inflateInternal(inflater, R.layout.activity_edit_event, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with a null root and false, so the view is neither attached nor given
    // parent layout params.
    return ViewDataBinding.<ActivityEditEventBinding>inflateInternal(inflater, R.layout.activity_edit_event, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_edit_event, using the default component.
   */
  public static ActivityEditEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditEventBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the static bind of ViewDataBinding with the component first; the result is cast
    // because that method returns the base binding type.
    return (ActivityEditEventBinding)bind(component, view, R.layout.activity_edit_event);
  }
}
