/*
 * Wraps the onboarding screen's layout and exposes each of its identified views as a typed,
 * non-null field. Both inflate overloads inflate the layout and pass the root to bind. bind looks
 * up each required id in order and stops at the first absent one. The root ConstraintLayout is
 * stored twice, as rootView and as main. One included placeholder is wrapped in its own nested
 * binding, and a missing id ends in a NullPointerException naming that resource.
 */
package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.app.vpn.R;

/**
 * Stores references to the onboarding views; after construction it performs no lookups, so its
 * fields reflect the tree that bind searched.
 */
public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvNext;

  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final FrameLayout flNativeAdContainer;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  /**
   * The same object as rootView, since bind casts the root itself for this field instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView onBoardingBody;

  @NonNull
  public final TextView onBoardingTitle;

  /**
   * A nested binding over the included placeholder layout, giving access to the views inside it.
   */
  @NonNull
  public final ShimmerEffectForNewNativeLargeBinding shimmerAdLayoutLargeNative;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only assigns the arguments; bind is the path that finds and checks them.
   */
  public ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvNext,
      @NonNull LinearLayout dotLayout, @NonNull FrameLayout flNativeAdContainer,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ConstraintLayout main,
      @NonNull TextView onBoardingBody, @NonNull TextView onBoardingTitle,
      @NonNull ShimmerEffectForNewNativeLargeBinding shimmerAdLayoutLargeNative,
      @NonNull TextView tvNext, @NonNull TextView tvSkip, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cvNext = cvNext;
    this.dotLayout = dotLayout;
    this.flNativeAdContainer = flNativeAdContainer;
    this.img1 = img1;
    this.img2 = img2;
    this.main = main;
    this.onBoardingBody = onBoardingBody;
    this.onBoardingTitle = onBoardingTitle;
    this.shimmerAdLayoutLargeNative = shimmerAdLayoutLargeNative;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout's own root; when attachToParent is
    // true, parent must not be null because addView is then called on it directly.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView for each id in a fixed order, checking every result for null; the first
   * missing one breaks out of the block and later ids are not searched.
   */
  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // Kept outside the block so that, after a break, it still names the id that failed.
    int id;
    missingId: {
      id = R.id.cvNext;
      CardView cvNext = ViewBindings.findChildViewById(rootView, id);
      if (cvNext == null) {
        break missingId;
      }

      id = R.id.dotLayout;
      LinearLayout dotLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.fl_native_ad_container;
      FrameLayout flNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      // Taken from the root directly with no null check; a root of another type throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.onBoardingBody;
      TextView onBoardingBody = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingBody == null) {
        break missingId;
      }

      id = R.id.onBoardingTitle;
      TextView onBoardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingTitle == null) {
        break missingId;
      }

      id = R.id.shimmer_ad_layout_large_native;
      // Found as a plain View first, because the field holds a binding class that is built from it
      // on the next statement.
      View shimmerAdLayoutLargeNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdLayoutLargeNative == null) {
        break missingId;
      }
      ShimmerEffectForNewNativeLargeBinding binding_shimmerAdLayoutLargeNative = ShimmerEffectForNewNativeLargeBinding.bind(shimmerAdLayoutLargeNative);

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The argument order has to follow the constructor's parameters, including main right after
      // img2.
      return new ActivityOnBoardingBinding((ConstraintLayout) rootView, cvNext, dotLayout,
          flNativeAdContainer, img1, img2, main, onBoardingBody, onBoardingTitle,
          binding_shimmerAdLayoutLargeNative, tvNext, tvSkip, viewPager);
    }
    // Turns the failed id into its full resource name, so the message names the view missing from
    // the layout instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
