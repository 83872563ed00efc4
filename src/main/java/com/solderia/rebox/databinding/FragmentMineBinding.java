/*
 * Exposes the views of the fragment_mine layout as typed final fields and offers static entry
 * points that return a binding for it. The inflate overloads that take no component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass the
 * fragment_mine layout id to ViewDataBinding.inflateInternal. The bind overloads go through
 * ViewDataBinding's static bind with the same layout id. The object that comes back is a concrete
 * subclass, FragmentMineBindingImpl, which hands every view to the protected constructor once;
 * after that the fields are never reassigned.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.widget.switchs.SwitchButton;
import com.solderia.rebox.R;

/**
 * Data binding base for fragment_mine: the account header, the entry rows, the two switches and
 * sign-out.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * Every view field below is final and assigned exactly once, in the constructor, from the view
   * the subclass found for that field's id.
   */
  @NonNull
  public final AppCompatButton btLogout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivUserPhoto;

  /**
   * Declared as a RelativeLayout, unlike llToUserInfo, which is a LinearLayout; the subclass casts
   * its array slot to exactly this type, so the layout's tag for this id has to be a
   * RelativeLayout or the cast fails.
   */
  @NonNull
  public final RelativeLayout layoutKickedBlanket;

  @NonNull
  public final LinearLayout llToUserInfo;

  @NonNull
  public final RelativeLayout rlToAboutWe;

  @NonNull
  public final RelativeLayout rlToDevicelist;

  @NonNull
  public final RelativeLayout rlToFaq;

  @NonNull
  public final RelativeLayout rlToFeedback;

  @NonNull
  public final RelativeLayout rlToKeepAlive;

  @NonNull
  public final RelativeLayout rlToTestMember;

  @NonNull
  public final RelativeLayout rlToTrustlist;

  @NonNull
  public final RelativeLayout rlToUserGuide;

  /**
   * Both switches use the app's SwitchButton type, so any listener or state calls on them follow
   * that class, not a platform switch.
   */
  @NonNull
  public final SwitchButton switchFloating;

  @NonNull
  public final SwitchButton switchTheme;

  @NonNull
  public final TextView tvBackPerUnlookTip;

  @NonNull
  public final TextView tvExistDay;

  @NonNull
  public final TextView tvNickname;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks; the subclass
   * passes 0. The view parameters are positional, so their order must match the order in which the
   * subclass reads its bindings array.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btLogout, AppCompatImageView ivBack, AppCompatImageView ivUserPhoto,
      RelativeLayout layoutKickedBlanket, LinearLayout llToUserInfo, RelativeLayout rlToAboutWe,
      RelativeLayout rlToDevicelist, RelativeLayout rlToFaq, RelativeLayout rlToFeedback,
      RelativeLayout rlToKeepAlive, RelativeLayout rlToTestMember, RelativeLayout rlToTrustlist,
      RelativeLayout rlToUserGuide, SwitchButton switchFloating, SwitchButton switchTheme,
      TextView tvBackPerUnlookTip, TextView tvExistDay, TextView tvNickname) {
    // The base class gets the component and root first, as Java requires, and only then are the
    // view fields filled in.
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogout = btLogout;
    this.ivBack = ivBack;
    this.ivUserPhoto = ivUserPhoto;
    this.layoutKickedBlanket = layoutKickedBlanket;
    this.llToUserInfo = llToUserInfo;
    this.rlToAboutWe = rlToAboutWe;
    this.rlToDevicelist = rlToDevicelist;
    this.rlToFaq = rlToFaq;
    this.rlToFeedback = rlToFeedback;
    this.rlToKeepAlive = rlToKeepAlive;
    this.rlToTestMember = rlToTestMember;
    this.rlToTrustlist = rlToTrustlist;
    this.rlToUserGuide = rlToUserGuide;
    this.switchFloating = switchFloating;
    this.switchTheme = switchTheme;
    this.tvBackPerUnlookTip = tvBackPerUnlookTip;
    this.tvExistDay = tvExistDay;
    this.tvNickname = tvNickname;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; with false, root only supplies
   * layout params, and root may be null.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step. The layout id decides which
    // binding class is built, so fragment_mine here is what makes the result a
    // FragmentMineBinding.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view gets no parent layout params and is not attached; the caller
    // must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_mine, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * Binds a view tree that is already inflated instead of inflating a new one.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_mine, because the library picks the
    // binding class from the layout id passed here.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
