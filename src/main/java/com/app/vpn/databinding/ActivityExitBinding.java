/*
 * Exposes the views of the activity_exit layout as typed final fields. Each inflate method loads
 * the layout, optionally adds it to a parent, and passes the root to bind. bind resolves every
 * required child by id in a fixed order and treats the root itself as main. It wraps the large
 * native shimmer view in ShimmerEffectForLargeNativeBinding. If any lookup fails, bind throws
 * naming that id, and no instance is created.
 */
package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.vpn.R;

public final class ActivityExitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final TextView adtextArea;

  @NonNull
  public final ImageView back;

  /**
   * Looked up under the id card_Exit; the field drops the underscore.
   */
  @NonNull
  public final CardView cardExit;

  @NonNull
  public final ConstraintLayout clAdsLayout;

  /**
   * Looked up under the id constraintLayout_card.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutCard;

  /**
   * Looked up under the underscored id fl_native_ad_container.
   */
  @NonNull
  public final FrameLayout flNativeAdContainer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final LinearLayout llNo;

  @NonNull
  public final LinearLayout llYes;

  /**
   * Set from the root view by a cast, not by a lookup, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Holds the nested binding produced from the view under shimmer_ad_layout_large_native; inner
   * views are reached through it.
   */
  @NonNull
  public final ShimmerEffectForLargeNativeBinding shimmerAdLayoutLargeNative;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvYes;

  @NonNull
  public final TextView txt;

  /**
   * Takes the views as given without checks. bind is the path that ensures each one was found.
   */
  public ActivityExitBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout adView,
      @NonNull TextView adtextArea, @NonNull ImageView back, @NonNull CardView cardExit,
      @NonNull ConstraintLayout clAdsLayout, @NonNull ConstraintLayout constraintLayoutCard,
      @NonNull FrameLayout flNativeAdContainer, @NonNull RelativeLayout header,
      @NonNull ImageView imgAppIcon, @NonNull LinearLayout llNo, @NonNull LinearLayout llYes,
      @NonNull ConstraintLayout main,
      @NonNull ShimmerEffectForLargeNativeBinding shimmerAdLayoutLargeNative,
      @NonNull TextView textView, @NonNull TextView tvYes, @NonNull TextView txt) {
    this.rootView = rootView;
    this.adView = adView;
    this.adtextArea = adtextArea;
    this.back = back;
    this.cardExit = cardExit;
    this.clAdsLayout = clAdsLayout;
    this.constraintLayoutCard = constraintLayoutCard;
    this.flNativeAdContainer = flNativeAdContainer;
    this.header = header;
    this.imgAppIcon = imgAppIcon;
    this.llNo = llNo;
    this.llYes = llYes;
    this.main = main;
    this.shimmerAdLayoutLargeNative = shimmerAdLayoutLargeNative;
    this.textView = textView;
    this.tvYes = tvYes;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no parent-derived layout params until the caller
   * attaches it.
   */
  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_exit, parent, false);
    // With a null parent this call throws NullPointerException, so attachToParent true needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view is reported only after the root has joined the
    // parent.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, since it is cast for both rootView and main.
   */
  @NonNull
  public static ActivityExitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the checks decides the error. If adView and llNo are both missing, only adView
    // is named, because it comes first.
    missingId: {
      id = R.id.adView;
      // findChildViewById looks only below the root, and its generic result is assigned to the
      // declared type without a cast.
      RelativeLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.adtextArea;
      TextView adtextArea = ViewBindings.findChildViewById(rootView, id);
      if (adtextArea == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.card_Exit;
      CardView cardExit = ViewBindings.findChildViewById(rootView, id);
      if (cardExit == null) {
        break missingId;
      }

      id = R.id.clAdsLayout;
      ConstraintLayout clAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAdsLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout_card;
      ConstraintLayout constraintLayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCard == null) {
        break missingId;
      }

      id = R.id.fl_native_ad_container;
      FrameLayout flNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_AppIcon;
      ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.llNo;
      LinearLayout llNo = ViewBindings.findChildViewById(rootView, id);
      if (llNo == null) {
        break missingId;
      }

      id = R.id.llYes;
      LinearLayout llYes = ViewBindings.findChildViewById(rootView, id);
      if (llYes == null) {
        break missingId;
      }

      // The root cannot be found by a child search, so it is cast and reused here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.shimmer_ad_layout_large_native;
      View shimmerAdLayoutLargeNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdLayoutLargeNative == null) {
        break missingId;
      }
      // The shimmer view is checked for null first, and only then wrapped. The nested bind runs
      // before the textView, tvYes and txt lookups.
      ShimmerEffectForLargeNativeBinding binding_shimmerAdLayoutLargeNative = ShimmerEffectForLargeNativeBinding.bind(shimmerAdLayoutLargeNative);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // Both the first argument and main are the same root object.
      return new ActivityExitBinding((ConstraintLayout) rootView, adView, adtextArea, back,
          cardExit, clAdsLayout, constraintLayoutCard, flNativeAdContainer, header, imgAppIcon,
          llNo, llYes, main, binding_shimmerAdLayoutLargeNative, textView, tvYes, txt);
    }
    // getResourceName gives the id's package:type/entry name and throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so no partly bound instance escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
