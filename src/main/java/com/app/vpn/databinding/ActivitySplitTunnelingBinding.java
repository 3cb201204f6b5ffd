/*
 * Gives typed access to the activity_split_tunneling layout: a toolbar with back icon, the enable
 * row with its Switch, a search bar and SearchView, a TabLayout with a ViewPager2, the ad frame
 * and a nested shimmer binding. inflate builds the view tree and passes its root to bind. bind
 * checks thirteen ids in sequence and constructs the binding only when all are present; otherwise
 * it throws a NullPointerException carrying the first missing id's resource name. The fields are
 * final and set once, so the object is read-only after bind returns.
 */
package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.vpn.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySplitTunnelingBinding implements ViewBinding {
  /**
   * Root view returned by getRoot, obtained in bind by casting to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSplitPagerView;

  @NonNull
  public final FrameLayout flAdArea;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSplitTunnelingIcon;

  @NonNull
  public final LinearLayout llEnableSplit;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final RelativeLayout rlEnableSplitTunneling;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Nested binding for the included shimmer layout, held in place of the included view.
   */
  @NonNull
  public final ShimmerEffectForBannerBinding shimmerAdLayout;

  @NonNull
  public final SearchView svSplitTunneling;

  /**
   * Switch under id switchEnableTunneling; its state is neither read nor set by this class.
   */
  @NonNull
  public final Switch switchEnableTunneling;

  /**
   * TabLayout and ViewPager2 are both exposed but not linked here; any pairing between tabs and
   * pages is up to the caller.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores fourteen references without checking them; only bind guarantees that each one was
   * actually found in the layout.
   */
  public ActivitySplitTunnelingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSplitPagerView, @NonNull FrameLayout flAdArea,
      @NonNull ImageView ivBack, @NonNull ImageView ivSplitTunnelingIcon,
      @NonNull LinearLayout llEnableSplit, @NonNull LinearLayout llSearchBar,
      @NonNull RelativeLayout rlEnableSplitTunneling, @NonNull RelativeLayout rlToolbar,
      @NonNull ShimmerEffectForBannerBinding shimmerAdLayout,
      @NonNull SearchView svSplitTunneling, @NonNull Switch switchEnableTunneling,
      @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clSplitPagerView = clSplitPagerView;
    this.flAdArea = flAdArea;
    this.ivBack = ivBack;
    this.ivSplitTunnelingIcon = ivSplitTunnelingIcon;
    this.llEnableSplit = llEnableSplit;
    this.llSearchBar = llSearchBar;
    this.rlEnableSplitTunneling = rlEnableSplitTunneling;
    this.rlToolbar = rlToolbar;
    this.shimmerAdLayout = shimmerAdLayout;
    this.svSplitTunneling = svSplitTunneling;
    this.switchEnableTunneling = switchEnableTunneling;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplitTunnelingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplitTunnelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but is attached only below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_split_tunneling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplitTunnelingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // Lookups run in this order, which is also the order in which a missing view is reported.
      id = R.id.clSplitPagerView;
      ConstraintLayout clSplitPagerView = ViewBindings.findChildViewById(rootView, id);
      if (clSplitPagerView == null) {
        break missingId;
      }

      id = R.id.flAdArea;
      FrameLayout flAdArea = ViewBindings.findChildViewById(rootView, id);
      if (flAdArea == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSplitTunnelingIcon;
      ImageView ivSplitTunnelingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSplitTunnelingIcon == null) {
        break missingId;
      }

      id = R.id.llEnableSplit;
      LinearLayout llEnableSplit = ViewBindings.findChildViewById(rootView, id);
      if (llEnableSplit == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      LinearLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.rlEnableSplitTunneling;
      RelativeLayout rlEnableSplitTunneling = ViewBindings.findChildViewById(rootView, id);
      if (rlEnableSplitTunneling == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.shimmer_ad_layout;
      // Fetched as a plain View and wrapped by the included layout's own binding; an exception
      // from that bind stops the method before svSplitTunneling and the later ids are checked.
      View shimmerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdLayout == null) {
        break missingId;
      }
      ShimmerEffectForBannerBinding binding_shimmerAdLayout = ShimmerEffectForBannerBinding.bind(shimmerAdLayout);

      id = R.id.svSplitTunneling;
      SearchView svSplitTunneling = ViewBindings.findChildViewById(rootView, id);
      if (svSplitTunneling == null) {
        break missingId;
      }

      id = R.id.switchEnableTunneling;
      Switch switchEnableTunneling = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableTunneling == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The id here is view_pager with underscores while the field is viewPager, so searches of
      // the layout must use the underscored form.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached after all thirteen lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ActivitySplitTunnelingBinding((ConstraintLayout) rootView, clSplitPagerView,
          flAdArea, ivBack, ivSplitTunnelingIcon, llEnableSplit, llSearchBar, rlEnableSplitTunneling,
          rlToolbar, binding_shimmerAdLayout, svSplitTunneling, switchEnableTunneling, tabs,
          viewPager);
    }
    // Example: if tabs and view_pager are both absent, control breaks at tabs, the twelfth lookup,
    // so the message names tabs and never view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
