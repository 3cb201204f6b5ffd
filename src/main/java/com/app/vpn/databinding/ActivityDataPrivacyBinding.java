/*
 * Gives typed access to the views of the activity_data_privacy layout. Both inflate methods load
 * the layout and hand its root to bind. bind looks up each required child by id in a fixed order,
 * throws on the first absent one, wraps the banner shimmer view in its own binding, and then
 * builds the instance. Every field is final and set only by the constructor.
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

import com.app.vpn.R;

public final class ActivityDataPrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContinue;

  @NonNull
  public final FrameLayout flAdArea;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivMap;

  /**
   * Filled from the root view itself rather than by a lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Holds the result of ShimmerEffectForBannerBinding.bind applied to the view under
   * shimmer_ad_layout, not the raw view.
   */
  @NonNull
  public final ShimmerEffectForBannerBinding shimmerAdLayout;

  @NonNull
  public final TextView tvPrivacyDesc;

  @NonNull
  public final TextView tvPrivacyHeading;

  @NonNull
  public final TextView tvPrivacyTermLink;

  /**
   * Stores its arguments unchecked; the null checks happen only in bind.
   */
  public ActivityDataPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvContinue, @NonNull FrameLayout flAdArea, @NonNull ImageView ivCross,
      @NonNull ImageView ivMap, @NonNull ConstraintLayout main,
      @NonNull ShimmerEffectForBannerBinding shimmerAdLayout, @NonNull TextView tvPrivacyDesc,
      @NonNull TextView tvPrivacyHeading, @NonNull TextView tvPrivacyTermLink) {
    this.rootView = rootView;
    this.cvContinue = cvContinue;
    this.flAdArea = flAdArea;
    this.ivCross = ivCross;
    this.ivMap = ivMap;
    this.main = main;
    this.shimmerAdLayout = shimmerAdLayout;
    this.tvPrivacyDesc = tvPrivacyDesc;
    this.tvPrivacyHeading = tvPrivacyHeading;
    this.tvPrivacyTermLink = tvPrivacyTermLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching, so the method returns the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_data_privacy, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run top to bottom. If both ivCross and tvPrivacyHeading are absent, the message names
    // ivCross, because it is checked first.
    missingId: {
      id = R.id.cvContinue;
      CardView cvContinue = ViewBindings.findChildViewById(rootView, id);
      if (cvContinue == null) {
        break missingId;
      }

      id = R.id.flAdArea;
      FrameLayout flAdArea = ViewBindings.findChildViewById(rootView, id);
      if (flAdArea == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivMap;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      // The child search skips the root, so the root is cast and used as main directly.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.shimmer_ad_layout;
      View shimmerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, and before the three TextView lookups
      // below.
      ShimmerEffectForBannerBinding binding_shimmerAdLayout = ShimmerEffectForBannerBinding.bind(shimmerAdLayout);

      id = R.id.tvPrivacyDesc;
      TextView tvPrivacyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyDesc == null) {
        break missingId;
      }

      id = R.id.tvPrivacyHeading;
      TextView tvPrivacyHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyHeading == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTermLink;
      TextView tvPrivacyTermLink = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTermLink == null) {
        break missingId;
      }

      return new ActivityDataPrivacyBinding((ConstraintLayout) rootView, cvContinue, flAdArea,
          ivCross, ivMap, main, binding_shimmerAdLayout, tvPrivacyDesc, tvPrivacyHeading,
          tvPrivacyTermLink);
    }
    // getResourceName gives the package:type/entry name for the message and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
