/*
 * Binds the views of the guide_activity layout, whose root is a FrameLayout, to typed fields. The
 * fields cover a completion button, a CircleIndicator3 page indicator, a ViewPager2, and a
 * LinearLayout with a text view. The inflate overloads inflate the layout and pass it to bind.
 * bind finds all five children in order and stops at the first absent one with a
 * NullPointerException. This class stores the indicator and the pager side by side but makes no
 * connection between them.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solderia.rebox.R;

import me.relex.circleindicator.CircleIndicator3;

public final class GuideActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnGuideComplete;

  @NonNull
  public final CircleIndicator3 cvGuideIndicator;

  @NonNull
  public final LinearLayout llTopdf;

  @NonNull
  public final AppCompatTextView tvTopdf;

  @NonNull
  public final ViewPager2 vpGuidePager;

  private GuideActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnGuideComplete, @NonNull CircleIndicator3 cvGuideIndicator,
      @NonNull LinearLayout llTopdf, @NonNull AppCompatTextView tvTopdf,
      @NonNull ViewPager2 vpGuidePager) {
    this.rootView = rootView;
    this.btnGuideComplete = btnGuideComplete;
    this.cvGuideIndicator = cvGuideIndicator;
    this.llTopdf = llTopdf;
    this.tvTopdf = tvTopdf;
    this.vpGuidePager = vpGuidePager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent, so no container layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root, not the parent, is returned and bound; the
    // parent only shapes layout params, and a true attachToParent requires it to be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking from this labeled block skips the return, so control reaches the throw with id set
    // to the lookup that failed.
    missingId: {
      // No field aliases the root here, so the block begins directly with the first child search.
      id = R.id.btn_guide_complete;
      AppCompatButton btnGuideComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideComplete == null) {
        break missingId;
      }

      id = R.id.cv_guide_indicator;
      // CircleIndicator3 comes from the me.relex circleindicator library; findChildViewById infers
      // the type from the assignment.
      CircleIndicator3 cvGuideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cvGuideIndicator == null) {
        break missingId;
      }

      id = R.id.ll_topdf;
      LinearLayout llTopdf = ViewBindings.findChildViewById(rootView, id);
      if (llTopdf == null) {
        break missingId;
      }

      id = R.id.tv_topdf;
      AppCompatTextView tvTopdf = ViewBindings.findChildViewById(rootView, id);
      if (tvTopdf == null) {
        break missingId;
      }

      id = R.id.vp_guide_pager;
      ViewPager2 vpGuidePager = ViewBindings.findChildViewById(rootView, id);
      if (vpGuidePager == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups succeed, so a root of another type
      // fails with ClassCastException after the missing-view checks.
      return new GuideActivityBinding((FrameLayout) rootView, btnGuideComplete, cvGuideIndicator,
          llTopdf, tvTopdf, vpGuidePager);
    }
    // Converts the failed numeric id into its resource name; for example, a missing vp_guide_pager
    // gives a message ending in id/vp_guide_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
