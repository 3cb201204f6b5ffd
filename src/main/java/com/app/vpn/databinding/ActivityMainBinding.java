/*
 * Inflates or wraps the main screen's layout and exposes each of its identified child views as a
 * typed, non-null field. Either inflate overload builds the view tree and hands its root to bind,
 * which looks up every required id one at a time in a fixed order and stops at the first one that
 * is absent. Three of the children are not stored as plain views but wrapped in their own binding
 * classes. The root view is stored twice, as rootView and as drawerLayout, because the layout's
 * root is itself the drawer. Any missing id ends in a NullPointerException that names the
 * resource, so a half-filled binding is never returned.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.vpn.R;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds direct references to the views of the main layout; once created it does no lookups of its
 * own, so each field keeps pointing at the view found when bind ran.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object as drawerLayout: bind casts the root view to DrawerLayout for both fields.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final CoordinatorLayout cdlBottomLayout;

  @NonNull
  public final LinearLayout center;

  @NonNull
  public final Barrier clBarrier;

  @NonNull
  public final ConstraintLayout clConnect;

  @NonNull
  public final ConstraintLayout clConnectServerLayout;

  @NonNull
  public final CardView cvSelectServer;

  @NonNull
  public final CardView cvServerFlag;

  /**
   * A nested binding over the drawer's included layout rather than the bare view; its own fields
   * reach the views inside that layout.
   */
  @NonNull
  public final LayoutRightNavigationBinding drawer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fabConnect;

  @NonNull
  public final FrameLayout flAdArea;

  @NonNull
  public final FrameLayout flNativeAdContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivCountrySelectionFlag;

  @NonNull
  public final ImageView ivMapBg;

  @NonNull
  public final ImageView ivMapBgVpnArea;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final ImageView ivServerNext;

  @NonNull
  public final ImageView ivTBSplitTunneling;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final NavigationView navViewRight;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final RelativeLayout rlAdViewRecBanner;

  @NonNull
  public final RelativeLayout rlFeatureImage;

  @NonNull
  public final RelativeLayout rlVPNLayout;

  @NonNull
  public final ConstraintLayout selectedServer;

  /**
   * Nested binding wrapping the view found under the shimmer_ad_layout id.
   */
  @NonNull
  public final ShimmerEffectForBannerBinding shimmerAdLayout;

  /**
   * Nested binding of type ShimmerEffectForNewNativeLargeBinding wrapping the view found under the
   * shimmer_ad_layout_small_native id.
   */
  @NonNull
  public final ShimmerEffectForNewNativeLargeBinding shimmerAdLayoutSmallNative;

  @NonNull
  public final LinearLayout svHomeLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvAdtextAreaRecBanner;

  @NonNull
  public final TextView tvCountrySelectionName;

  @NonNull
  public final TextView tvStatusOnButton;

  @NonNull
  public final TextView tvTabToConnectText;

  /**
   * Only stores each argument; no view is looked up or checked here, so callers that use this
   * directly must supply views that really belong to the same tree. bind is the path that finds
   * them.
   */
  public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull BottomAppBar bottomAppBar,
      @NonNull ConstraintLayout cardContainer, @NonNull CoordinatorLayout cdlBottomLayout,
      @NonNull LinearLayout center, @NonNull Barrier clBarrier, @NonNull ConstraintLayout clConnect,
      @NonNull ConstraintLayout clConnectServerLayout, @NonNull CardView cvSelectServer,
      @NonNull CardView cvServerFlag, @NonNull LayoutRightNavigationBinding drawer,
      @NonNull DrawerLayout drawerLayout, @NonNull FloatingActionButton fabConnect,
      @NonNull FrameLayout flAdArea, @NonNull FrameLayout flNativeAdContainer,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivCountrySelectionFlag,
      @NonNull ImageView ivMapBg, @NonNull ImageView ivMapBgVpnArea, @NonNull ImageView ivPremium,
      @NonNull ImageView ivServerNext, @NonNull ImageView ivTBSplitTunneling,
      @NonNull ImageView menu, @NonNull NavigationView navViewRight, @NonNull RelativeLayout rlAd,
      @NonNull RelativeLayout rlAdViewRecBanner, @NonNull RelativeLayout rlFeatureImage,
      @NonNull RelativeLayout rlVPNLayout, @NonNull ConstraintLayout selectedServer,
      @NonNull ShimmerEffectForBannerBinding shimmerAdLayout,
      @NonNull ShimmerEffectForNewNativeLargeBinding shimmerAdLayoutSmallNative,
      @NonNull LinearLayout svHomeLayout, @NonNull TextView titleTv,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvAdtextAreaRecBanner,
      @NonNull TextView tvCountrySelectionName, @NonNull TextView tvStatusOnButton,
      @NonNull TextView tvTabToConnectText) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.cardContainer = cardContainer;
    this.cdlBottomLayout = cdlBottomLayout;
    this.center = center;
    this.clBarrier = clBarrier;
    this.clConnect = clConnect;
    this.clConnectServerLayout = clConnectServerLayout;
    this.cvSelectServer = cvSelectServer;
    this.cvServerFlag = cvServerFlag;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.fabConnect = fabConnect;
    this.flAdArea = flAdArea;
    this.flNativeAdContainer = flNativeAdContainer;
    this.fragmentContainer = fragmentContainer;
    this.ivCountrySelectionFlag = ivCountrySelectionFlag;
    this.ivMapBg = ivMapBg;
    this.ivMapBgVpnArea = ivMapBgVpnArea;
    this.ivPremium = ivPremium;
    this.ivServerNext = ivServerNext;
    this.ivTBSplitTunneling = ivTBSplitTunneling;
    this.menu = menu;
    this.navViewRight = navViewRight;
    this.rlAd = rlAd;
    this.rlAdViewRecBanner = rlAdViewRecBanner;
    this.rlFeatureImage = rlFeatureImage;
    this.rlVPNLayout = rlVPNLayout;
    this.selectedServer = selectedServer;
    this.shimmerAdLayout = shimmerAdLayout;
    this.shimmerAdLayoutSmallNative = shimmerAdLayoutSmallNative;
    this.svHomeLayout = svHomeLayout;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.tvAdtextAreaRecBanner = tvAdtextAreaRecBanner;
    this.tvCountrySelectionName = tvCountrySelectionName;
    this.tvStatusOnButton = tvStatusOnButton;
    this.tvTabToConnectText = tvTabToConnectText;
  }

  /**
   * Returns the drawer that was passed in as the root, typed as DrawerLayout rather than a plain
   * View.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the code calls parent.addView on
   * it directly.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent for layout params; attaching is done by hand
    // below so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every lookup and the missing-view check happen in bind, so both inflate overloads fail the
    // same way on an incomplete layout.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView with ViewBindings.findChildViewById, checking each
   * result for null before moving on. The first null jumps past the labelled block to the error
   * path, so later ids are not searched at all.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just failed and can be turned into a name for the error.
    int id;
    // Reaching the end of this block means every lookup succeeded; the only normal exit is the
    // return at its end, and each break lands on the error code after it.
    missingId: {
      id = R.id.bottomAppBar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      // The resource id uses snake case while the field is cardContainer; the field name does not
      // have to match the id spelling.
      id = R.id.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cdlBottomLayout;
      CoordinatorLayout cdlBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdlBottomLayout == null) {
        break missingId;
      }

      id = R.id.center;
      LinearLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.clBarrier;
      Barrier clBarrier = ViewBindings.findChildViewById(rootView, id);
      if (clBarrier == null) {
        break missingId;
      }

      id = R.id.clConnect;
      ConstraintLayout clConnect = ViewBindings.findChildViewById(rootView, id);
      if (clConnect == null) {
        break missingId;
      }

      id = R.id.clConnectServerLayout;
      ConstraintLayout clConnectServerLayout = ViewBindings.findChildViewById(rootView, id);
      if (clConnectServerLayout == null) {
        break missingId;
      }

      id = R.id.cvSelectServer;
      CardView cvSelectServer = ViewBindings.findChildViewById(rootView, id);
      if (cvSelectServer == null) {
        break missingId;
      }

      id = R.id.cvServerFlag;
      CardView cvServerFlag = ViewBindings.findChildViewById(rootView, id);
      if (cvServerFlag == null) {
        break missingId;
      }

      id = R.id.drawer;
      // Found as a plain View and only wrapped afterwards, because the field type is a binding
      // class rather than a widget.
      View drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }
      // The drawer's nested layout is bound here, right after its view is found and before the
      // remaining lookups continue.
      LayoutRightNavigationBinding binding_drawer = LayoutRightNavigationBinding.bind(drawer);

      // No lookup or null check is done for this field because it is the root itself; a root that
      // is not a DrawerLayout fails here with a ClassCastException instead of the missing-view
      // error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fabConnect;
      FloatingActionButton fabConnect = ViewBindings.findChildViewById(rootView, id);
      if (fabConnect == null) {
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

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivCountrySelectionFlag;
      ImageView ivCountrySelectionFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountrySelectionFlag == null) {
        break missingId;
      }

      id = R.id.ivMapBg;
      ImageView ivMapBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMapBg == null) {
        break missingId;
      }

      id = R.id.iv_map_bg_vpnArea;
      ImageView ivMapBgVpnArea = ViewBindings.findChildViewById(rootView, id);
      if (ivMapBgVpnArea == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivServerNext;
      ImageView ivServerNext = ViewBindings.findChildViewById(rootView, id);
      if (ivServerNext == null) {
        break missingId;
      }

      id = R.id.ivTBSplitTunneling;
      ImageView ivTBSplitTunneling = ViewBindings.findChildViewById(rootView, id);
      if (ivTBSplitTunneling == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.nav_view_right;
      NavigationView navViewRight = ViewBindings.findChildViewById(rootView, id);
      if (navViewRight == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.rlAdViewRecBanner;
      RelativeLayout rlAdViewRecBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlAdViewRecBanner == null) {
        break missingId;
      }

      id = R.id.rlFeatureImage;
      RelativeLayout rlFeatureImage = ViewBindings.findChildViewById(rootView, id);
      if (rlFeatureImage == null) {
        break missingId;
      }

      id = R.id.rlVPNLayout;
      RelativeLayout rlVPNLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlVPNLayout == null) {
        break missingId;
      }

      id = R.id.selectedServer;
      ConstraintLayout selectedServer = ViewBindings.findChildViewById(rootView, id);
      if (selectedServer == null) {
        break missingId;
      }

      id = R.id.shimmer_ad_layout;
      // Same pattern as the drawer: the included view is found first, then handed to its own
      // binding's bind.
      View shimmerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdLayout == null) {
        break missingId;
      }
      ShimmerEffectForBannerBinding binding_shimmerAdLayout = ShimmerEffectForBannerBinding.bind(shimmerAdLayout);

      id = R.id.shimmer_ad_layout_small_native;
      // This view is wrapped in ShimmerEffectForNewNativeLargeBinding, the same binding type the
      // onboarding screen uses for its large native placeholder.
      View shimmerAdLayoutSmallNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdLayoutSmallNative == null) {
        break missingId;
      }
      ShimmerEffectForNewNativeLargeBinding binding_shimmerAdLayoutSmallNative = ShimmerEffectForNewNativeLargeBinding.bind(shimmerAdLayoutSmallNative);

      id = R.id.svHomeLayout;
      LinearLayout svHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (svHomeLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAdtextAreaRecBanner;
      TextView tvAdtextAreaRecBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvAdtextAreaRecBanner == null) {
        break missingId;
      }

      id = R.id.tvCountrySelectionName;
      TextView tvCountrySelectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountrySelectionName == null) {
        break missingId;
      }

      id = R.id.tvStatusOnButton;
      TextView tvStatusOnButton = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusOnButton == null) {
        break missingId;
      }

      id = R.id.tvTabToConnectText;
      TextView tvTabToConnectText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabToConnectText == null) {
        break missingId;
      }

      // Casts the root once more for rootView; the argument order must match the constructor's
      // parameter order exactly, since many neighbouring parameters share a type and a swap would
      // still compile.
      return new ActivityMainBinding((DrawerLayout) rootView, bottomAppBar, cardContainer,
          cdlBottomLayout, center, clBarrier, clConnect, clConnectServerLayout, cvSelectServer,
          cvServerFlag, binding_drawer, drawerLayout, fabConnect, flAdArea, flNativeAdContainer,
          fragmentContainer, ivCountrySelectionFlag, ivMapBg, ivMapBgVpnArea, ivPremium,
          ivServerNext, ivTBSplitTunneling, menu, navViewRight, rlAd, rlAdViewRecBanner,
          rlFeatureImage, rlVPNLayout, selectedServer, binding_shimmerAdLayout,
          binding_shimmerAdLayoutSmallNative, svHomeLayout, titleTv, toolbar, tvAdtextAreaRecBanner,
          tvCountrySelectionName, tvStatusOnButton, tvTabToConnectText);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, which makes
    // the message point at the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers either get a binding whose fields are all set
    // or get no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
