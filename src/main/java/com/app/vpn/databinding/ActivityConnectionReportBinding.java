/*
 * Holds typed references to the views of the activity_connection_report layout, so callers can
 * reach them without doing their own id lookups. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes an already inflated root straight
 * to bind. bind resolves each required child by id in a fixed order and uses the root itself for
 * both rootView and main. It wraps the two included shimmer views in their own binding classes,
 * and only after every lookup succeeds does it build the instance. Every field is final, so one
 * binding reflects one inflated tree for its whole life.
 */
package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.vpn.R;

public final class ActivityConnectionReportBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind passes the same object in as main too.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdLayout;

  @NonNull
  public final ConstraintLayout clBotttomSection;

  @NonNull
  public final ConstraintLayout clRatingSection;

  @NonNull
  public final CardView cvCountryFlag;

  @NonNull
  public final CardView cvGetPremium;

  @NonNull
  public final CardView cvInAppUpgrade;

  @NonNull
  public final FrameLayout flAdArea;

  /**
   * Looked up under the underscored id fl_native_ad_container; the field name is its camel-case
   * form.
   */
  @NonNull
  public final FrameLayout flNativeAdContainer;

  /**
   * Looked up under the id img_AppIcon, not a name spelled like the field.
   */
  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivServerFlag;

  @NonNull
  public final LinearLayout llRattingIcon;

  @NonNull
  public final LinearLayout llSubmit;

  /**
   * Not found by an id lookup: bind casts the root view to fill it, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * A nested binding rather than a raw view: bind passes the view found under shimmer_ad_layout to
   * ShimmerEffectForBannerBinding.bind and stores the result. Reach the inner views through this
   * object.
   */
  @NonNull
  public final ShimmerEffectForBannerBinding shimmerAdLayout;

  /**
   * Built the same way from the view under shimmer_ad_layout_small_native, using
   * ShimmerEffectForNewNativeSmallBinding.bind.
   */
  @NonNull
  public final ShimmerEffectForNewNativeSmallBinding shimmerAdLayoutSmallNative;

  @NonNull
  public final TextView tvConnectedText;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGetPremium;

  @NonNull
  public final TextView tvGetPremiumDesc;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final TextView tvSplitTunnelingStatus;

  @NonNull
  public final TextView txt;

  /**
   * Stores the views as given without checking them. Only bind checks that each one exists, so a
   * direct caller must supply views from one inflated tree itself.
   */
  public ActivityConnectionReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdLayout, @NonNull ConstraintLayout clBotttomSection,
      @NonNull ConstraintLayout clRatingSection, @NonNull CardView cvCountryFlag,
      @NonNull CardView cvGetPremium, @NonNull CardView cvInAppUpgrade,
      @NonNull FrameLayout flAdArea, @NonNull FrameLayout flNativeAdContainer,
      @NonNull ImageView imgAppIcon, @NonNull ImageView ivBack, @NonNull ImageView ivServerFlag,
      @NonNull LinearLayout llRattingIcon, @NonNull LinearLayout llSubmit,
      @NonNull ConstraintLayout main, @NonNull RatingBar ratingbar,
      @NonNull RelativeLayout rlToolbar, @NonNull ShimmerEffectForBannerBinding shimmerAdLayout,
      @NonNull ShimmerEffectForNewNativeSmallBinding shimmerAdLayoutSmallNative,
      @NonNull TextView tvConnectedText, @NonNull TextView tvDesc, @NonNull TextView tvGetPremium,
      @NonNull TextView tvGetPremiumDesc, @NonNull TextView tvHeading,
      @NonNull TextView tvServerName, @NonNull TextView tvSplitTunnelingStatus,
      @NonNull TextView txt) {
    this.rootView = rootView;
    this.clAdLayout = clAdLayout;
    this.clBotttomSection = clBotttomSection;
    this.clRatingSection = clRatingSection;
    this.cvCountryFlag = cvCountryFlag;
    this.cvGetPremium = cvGetPremium;
    this.cvInAppUpgrade = cvInAppUpgrade;
    this.flAdArea = flAdArea;
    this.flNativeAdContainer = flNativeAdContainer;
    this.imgAppIcon = imgAppIcon;
    this.ivBack = ivBack;
    this.ivServerFlag = ivServerFlag;
    this.llRattingIcon = llRattingIcon;
    this.llSubmit = llSubmit;
    this.main = main;
    this.ratingbar = ratingbar;
    this.rlToolbar = rlToolbar;
    this.shimmerAdLayout = shimmerAdLayout;
    this.shimmerAdLayoutSmallNative = shimmerAdLayoutSmallNative;
    this.tvConnectedText = tvConnectedText;
    this.tvDesc = tvDesc;
    this.tvGetPremium = tvGetPremium;
    this.tvGetPremiumDesc = tvGetPremiumDesc;
    this.tvHeading = tvHeading;
    this.tvServerName = tvServerName;
    this.tvSplitTunnelingStatus = tvSplitTunnelingStatus;
    this.txt = txt;
  }

  /**
   * Satisfies ViewBinding; this is the view to hand to setContentView or to add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and the caller must
   * attach it, for example through setContentView.
   */
  @NonNull
  public static ActivityConnectionReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses parent only to build layout params and
    // returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_connection_report, parent, false);
    // Attaching is done by hand. A null parent combined with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception comes after the root is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Fails fast on the first absent child. rootView must be a ConstraintLayout, or the casts below
   * throw ClassCastException.
   */
  @NonNull
  public static ActivityConnectionReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break skips the return statement and falls through to the error code below. The return is
    // reached only when every lookup in the block has succeeded.
    missingId: {
      // Lookups run in this order. If both clAdLayout and ivBack are missing, the error names only
      // clAdLayout, so reordering these blocks changes which id a broken layout reports.
      id = R.id.clAdLayout;
      // findChildViewById searches the root's descendants, not the root itself. Its generic return
      // type takes on the declared local type without an explicit cast.
      ConstraintLayout clAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAdLayout == null) {
        break missingId;
      }

      id = R.id.clBotttomSection;
      ConstraintLayout clBotttomSection = ViewBindings.findChildViewById(rootView, id);
      if (clBotttomSection == null) {
        break missingId;
      }

      id = R.id.clRatingSection;
      ConstraintLayout clRatingSection = ViewBindings.findChildViewById(rootView, id);
      if (clRatingSection == null) {
        break missingId;
      }

      id = R.id.cvCountryFlag;
      CardView cvCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (cvCountryFlag == null) {
        break missingId;
      }

      id = R.id.cvGetPremium;
      CardView cvGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (cvGetPremium == null) {
        break missingId;
      }

      id = R.id.cvInAppUpgrade;
      CardView cvInAppUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (cvInAppUpgrade == null) {
        break missingId;
      }

      id = R.id.flAdArea;
      FrameLayout flAdArea = ViewBindings.findChildViewById(rootView, id);
      if (flAdArea == null) {
        break missingId;
      }

      id = R.id.fl_native_ad_container;
      FrameLayout flNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.img_AppIcon;
      ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivServerFlag;
      ImageView ivServerFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivServerFlag == null) {
        break missingId;
      }

      id = R.id.llRattingIcon;
      LinearLayout llRattingIcon = ViewBindings.findChildViewById(rootView, id);
      if (llRattingIcon == null) {
        break missingId;
      }

      id = R.id.llSubmit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      // The root is taken as main directly, because the child search would not find the root view.
      // No null check is needed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.ratingbar;
      RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.shimmer_ad_layout;
      // The included layout is fetched as a plain View and checked for null. Only then is it
      // handed to the nested binding class.
      View shimmerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdLayout == null) {
        break missingId;
      }
      ShimmerEffectForBannerBinding binding_shimmerAdLayout = ShimmerEffectForBannerBinding.bind(shimmerAdLayout);

      id = R.id.shimmer_ad_layout_small_native;
      View shimmerAdLayoutSmallNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdLayoutSmallNative == null) {
        break missingId;
      }
      // This nested bind runs before the remaining TextView lookups, so any exception it raises
      // comes ahead of theirs.
      ShimmerEffectForNewNativeSmallBinding binding_shimmerAdLayoutSmallNative = ShimmerEffectForNewNativeSmallBinding.bind(shimmerAdLayoutSmallNative);

      id = R.id.tvConnectedText;
      TextView tvConnectedText = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGetPremium;
      TextView tvGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPremium == null) {
        break missingId;
      }

      id = R.id.tvGetPremiumDesc;
      TextView tvGetPremiumDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPremiumDesc == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tvServerName;
      TextView tvServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerName == null) {
        break missingId;
      }

      id = R.id.tvSplitTunnelingStatus;
      TextView tvSplitTunnelingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitTunnelingStatus == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The root is cast a second time here, so rootView and main end up pointing at one object.
      return new ActivityConnectionReportBinding((ConstraintLayout) rootView, clAdLayout,
          clBotttomSection, clRatingSection, cvCountryFlag, cvGetPremium, cvInAppUpgrade, flAdArea,
          flNativeAdContainer, imgAppIcon, ivBack, ivServerFlag, llRattingIcon, llSubmit, main,
          ratingbar, rlToolbar, binding_shimmerAdLayout, binding_shimmerAdLayoutSmallNative,
          tvConnectedText, tvDesc, tvGetPremium, tvGetPremiumDesc, tvHeading, tvServerName,
          tvSplitTunnelingStatus, txt);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
