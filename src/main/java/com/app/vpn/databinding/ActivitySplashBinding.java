/*
 * Exposes the widgets of the activity_splash layout as typed fields: two constraint groups, a
 * card, a fragment container, a Lottie animation, an image, four text views, the ad frame and a
 * nested shimmer binding. inflate creates the tree and hands its root to bind. bind walks twelve
 * ids in a set order, building the binding once every one resolves and otherwise throwing with the
 * first missing id's resource name. No state is held beyond the final references, and no view is
 * configured here.
 */
package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.vpn.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The layout's root, handed back by getRoot; bind obtains it by casting the view it receives.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAgreeContinue;

  @NonNull
  public final ConstraintLayout clSplashLoading;

  @NonNull
  public final CardView cvNext;

  @NonNull
  public final FrameLayout flAdArea;

  /**
   * FrameLayout found under id fragment_container; the binding keeps only the reference, and
   * filling it is left to the caller.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Lottie animation view bound like any other widget; no animation is loaded or started here.
   */
  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final ImageView mainImg;

  /**
   * Nested binding created from the included view with id shimmer_ad_layout, so its children are
   * reached through this object.
   */
  @NonNull
  public final ShimmerEffectForBannerBinding shimmerAdLayout;

  @NonNull
  public final TextView tvContainAds;

  @NonNull
  public final TextView tvContainsAdsDesc;

  @NonNull
  public final TextView tvLinkDesc;

  @NonNull
  public final TextView tvNext;

  /**
   * Takes all thirteen references and stores them without checks; bind is the path that verifies
   * each one was found.
   */
  public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAgreeContinue, @NonNull ConstraintLayout clSplashLoading,
      @NonNull CardView cvNext, @NonNull FrameLayout flAdArea, @NonNull FrameLayout fragmentContainer,
      @NonNull LottieAnimationView lavLoading, @NonNull ImageView mainImg,
      @NonNull ShimmerEffectForBannerBinding shimmerAdLayout, @NonNull TextView tvContainAds,
      @NonNull TextView tvContainsAdsDesc, @NonNull TextView tvLinkDesc, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.clAgreeContinue = clAgreeContinue;
    this.clSplashLoading = clSplashLoading;
    this.cvNext = cvNext;
    this.flAdArea = flAdArea;
    this.fragmentContainer = fragmentContainer;
    this.lavLoading = lavLoading;
    this.mainImg = mainImg;
    this.shimmerAdLayout = shimmerAdLayout;
    this.tvContainAds = tvContainAds;
    this.tvContainsAdsDesc = tvContainsAdsDesc;
    this.tvLinkDesc = tvLinkDesc;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does so only when asked, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.clAgreeContinue;
      ConstraintLayout clAgreeContinue = ViewBindings.findChildViewById(rootView, id);
      if (clAgreeContinue == null) {
        break missingId;
      }

      id = R.id.clSplashLoading;
      ConstraintLayout clSplashLoading = ViewBindings.findChildViewById(rootView, id);
      if (clSplashLoading == null) {
        break missingId;
      }

      id = R.id.cvNext;
      CardView cvNext = ViewBindings.findChildViewById(rootView, id);
      if (cvNext == null) {
        break missingId;
      }

      id = R.id.flAdArea;
      FrameLayout flAdArea = ViewBindings.findChildViewById(rootView, id);
      if (flAdArea == null) {
        break missingId;
      }

      // This id uses underscores, unlike most ids here, so the layout entry is fragment_container
      // rather than the field name.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.lavLoading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.mainImg;
      ImageView mainImg = ViewBindings.findChildViewById(rootView, id);
      if (mainImg == null) {
        break missingId;
      }

      id = R.id.shimmer_ad_layout;
      // Found as a plain View and then wrapped by the included layout's own bind; if that call
      // throws, the remaining four text view lookups are not reached.
      View shimmerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdLayout == null) {
        break missingId;
      }
      ShimmerEffectForBannerBinding binding_shimmerAdLayout = ShimmerEffectForBannerBinding.bind(shimmerAdLayout);

      id = R.id.tvContainAds;
      TextView tvContainAds = ViewBindings.findChildViewById(rootView, id);
      if (tvContainAds == null) {
        break missingId;
      }

      id = R.id.tvContainsAdsDesc;
      TextView tvContainsAdsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvContainsAdsDesc == null) {
        break missingId;
      }

      id = R.id.tvLinkDesc;
      TextView tvLinkDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkDesc == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // All twelve lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ActivitySplashBinding((ConstraintLayout) rootView, clAgreeContinue,
          clSplashLoading, cvNext, flAdArea, fragmentContainer, lavLoading, mainImg,
          binding_shimmerAdLayout, tvContainAds, tvContainsAdsDesc, tvLinkDesc, tvNext);
    }
    // Example: a layout missing only tvLinkDesc passes the first ten lookups and breaks at the
    // eleventh, so the message names tvLinkDesc; with several missing, only the earliest in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
