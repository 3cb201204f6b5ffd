/*
 * Holds typed references to the child views of the right-hand navigation layout, so callers reach
 * them as fields instead of repeated id lookups. Callers get an instance from inflate, which
 * inflates R.layout.layout_right_navigation and hands the root to bind, or they call bind directly
 * on a root inflated elsewhere. bind looks up each of the 32 required child views in a fixed
 * order. It then either builds the binding through the constructor or throws, naming the first id
 * it could not find. Every field is final and set only by the constructor, so an instance never
 * changes which views it points to.
 */
package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.vpn.R;

public final class LayoutRightNavigationBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to LinearLayout, so the layout's top-level
   * element must be one, and getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Six ConstraintLayout rows follow; like every view field here, each is required, so bind throws
   * rather than leaving it null when the layout lacks its id.
   */
  @NonNull
  public final ConstraintLayout clAppUpdate;

  @NonNull
  public final ConstraintLayout clCustomerCare;

  @NonNull
  public final ConstraintLayout clRateUs;

  @NonNull
  public final ConstraintLayout clServerList;

  @NonNull
  public final ConstraintLayout clSettings;

  @NonNull
  public final ConstraintLayout clSplitTunneling;

  /**
   * The only CardView in the layout, found through R.id.cvInAppUpgrade; its lookup comes after all
   * six rows in bind.
   */
  @NonNull
  public final CardView cvInAppUpgrade;

  /**
   * Seventeen ImageView fields follow, and bind looks them up in the same order as they are
   * declared here.
   */
  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivAppUpdate;

  @NonNull
  public final ImageView ivAppUpdateNextArrow;

  @NonNull
  public final ImageView ivBackDrawer;

  @NonNull
  public final ImageView ivCrownIcon;

  @NonNull
  public final ImageView ivCustomerCare;

  @NonNull
  public final ImageView ivCustomerCareNextArrow;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivNextArrow;

  @NonNull
  public final ImageView ivRateUs;

  @NonNull
  public final ImageView ivRateUsNextArrow;

  @NonNull
  public final ImageView ivServerList;

  @NonNull
  public final ImageView ivServerListNextArrow;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivSettingsNextArrow;

  @NonNull
  public final ImageView ivSplitTunneling;

  @NonNull
  public final ImageView ivSplitTunnelingNextArrow;

  /**
   * Eight TextView fields follow; this class only holds them and never sets their text.
   */
  @NonNull
  public final TextView tvAppUpdate;

  @NonNull
  public final TextView tvCustomerCare;

  @NonNull
  public final TextView tvRateUsText;

  @NonNull
  public final TextView tvServerListText;

  @NonNull
  public final TextView tvSettingsText;

  @NonNull
  public final TextView tvSplitTunnelingText;

  @NonNull
  public final TextView tvUpgradeText;

  /**
   * tvVersionCode is the last lookup bind performs, so its absence is reported only when all 31
   * views before it were found.
   */
  @NonNull
  public final TextView tvVersionCode;

  /**
   * Stores each argument in its field without checking it; the NonNull annotations are only hints,
   * so a caller that skips bind and passes null ends up with a null field.
   */
  public LayoutRightNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAppUpdate, @NonNull ConstraintLayout clCustomerCare,
      @NonNull ConstraintLayout clRateUs, @NonNull ConstraintLayout clServerList,
      @NonNull ConstraintLayout clSettings, @NonNull ConstraintLayout clSplitTunneling,
      @NonNull CardView cvInAppUpgrade, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivAppUpdate, @NonNull ImageView ivAppUpdateNextArrow,
      @NonNull ImageView ivBackDrawer, @NonNull ImageView ivCrownIcon,
      @NonNull ImageView ivCustomerCare, @NonNull ImageView ivCustomerCareNextArrow,
      @NonNull ImageView ivMap, @NonNull ImageView ivNextArrow, @NonNull ImageView ivRateUs,
      @NonNull ImageView ivRateUsNextArrow, @NonNull ImageView ivServerList,
      @NonNull ImageView ivServerListNextArrow, @NonNull ImageView ivSettings,
      @NonNull ImageView ivSettingsNextArrow, @NonNull ImageView ivSplitTunneling,
      @NonNull ImageView ivSplitTunnelingNextArrow, @NonNull TextView tvAppUpdate,
      @NonNull TextView tvCustomerCare, @NonNull TextView tvRateUsText,
      @NonNull TextView tvServerListText, @NonNull TextView tvSettingsText,
      @NonNull TextView tvSplitTunnelingText, @NonNull TextView tvUpgradeText,
      @NonNull TextView tvVersionCode) {
    this.rootView = rootView;
    this.clAppUpdate = clAppUpdate;
    this.clCustomerCare = clCustomerCare;
    this.clRateUs = clRateUs;
    this.clServerList = clServerList;
    this.clSettings = clSettings;
    this.clSplitTunneling = clSplitTunneling;
    this.cvInAppUpgrade = cvInAppUpgrade;
    this.ivAppIcon = ivAppIcon;
    this.ivAppUpdate = ivAppUpdate;
    this.ivAppUpdateNextArrow = ivAppUpdateNextArrow;
    this.ivBackDrawer = ivBackDrawer;
    this.ivCrownIcon = ivCrownIcon;
    this.ivCustomerCare = ivCustomerCare;
    this.ivCustomerCareNextArrow = ivCustomerCareNextArrow;
    this.ivMap = ivMap;
    this.ivNextArrow = ivNextArrow;
    this.ivRateUs = ivRateUs;
    this.ivRateUsNextArrow = ivRateUsNextArrow;
    this.ivServerList = ivServerList;
    this.ivServerListNextArrow = ivServerListNextArrow;
    this.ivSettings = ivSettings;
    this.ivSettingsNextArrow = ivSettingsNextArrow;
    this.ivSplitTunneling = ivSplitTunneling;
    this.ivSplitTunnelingNextArrow = ivSplitTunnelingNextArrow;
    this.tvAppUpdate = tvAppUpdate;
    this.tvCustomerCare = tvCustomerCare;
    this.tvRateUsText = tvRateUsText;
    this.tvServerListText = tvServerListText;
    this.tvSettingsText = tvSettingsText;
    this.tvSplitTunnelingText = tvSplitTunnelingText;
    this.tvUpgradeText = tvUpgradeText;
    this.tvVersionCode = tvVersionCode;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to be applied
   * against, and the result is never attached anywhere.
   */
  @NonNull
  public static LayoutRightNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but attaches in a separate step, so the root gets layout parameters
   * from parent even when attachToParent is false.
   */
  @NonNull
  public static LayoutRightNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.layout_right_navigation, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, bind throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Works on any root that carries all 32 ids; the success path casts rootView to LinearLayout,
   * which throws ClassCastException for any other root type.
   */
  @NonNull
  public static LayoutRightNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id it is about to look up into id before searching, so breaking out of
    // this labelled block leaves id holding exactly the view that was missing.
    missingId: {
      id = R.id.clAppUpdate;
      // findChildViewById searches the views below rootView for the id and returns null when none
      // matches, which is the only failure this block checks.
      ConstraintLayout clAppUpdate = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first missing view; views after it are not searched, so the error names one
      // id even when several are absent.
      if (clAppUpdate == null) {
        break missingId;
      }

      id = R.id.clCustomerCare;
      ConstraintLayout clCustomerCare = ViewBindings.findChildViewById(rootView, id);
      if (clCustomerCare == null) {
        break missingId;
      }

      id = R.id.clRateUs;
      ConstraintLayout clRateUs = ViewBindings.findChildViewById(rootView, id);
      if (clRateUs == null) {
        break missingId;
      }

      id = R.id.clServerList;
      ConstraintLayout clServerList = ViewBindings.findChildViewById(rootView, id);
      if (clServerList == null) {
        break missingId;
      }

      id = R.id.clSettings;
      ConstraintLayout clSettings = ViewBindings.findChildViewById(rootView, id);
      if (clSettings == null) {
        break missingId;
      }

      id = R.id.clSplitTunneling;
      ConstraintLayout clSplitTunneling = ViewBindings.findChildViewById(rootView, id);
      if (clSplitTunneling == null) {
        break missingId;
      }

      id = R.id.cvInAppUpgrade;
      CardView cvInAppUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (cvInAppUpgrade == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivAppUpdate;
      ImageView ivAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivAppUpdate == null) {
        break missingId;
      }

      id = R.id.ivAppUpdateNextArrow;
      ImageView ivAppUpdateNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAppUpdateNextArrow == null) {
        break missingId;
      }

      id = R.id.ivBackDrawer;
      ImageView ivBackDrawer = ViewBindings.findChildViewById(rootView, id);
      if (ivBackDrawer == null) {
        break missingId;
      }

      id = R.id.ivCrownIcon;
      ImageView ivCrownIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCrownIcon == null) {
        break missingId;
      }

      id = R.id.ivCustomerCare;
      ImageView ivCustomerCare = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerCare == null) {
        break missingId;
      }

      id = R.id.ivCustomerCareNextArrow;
      ImageView ivCustomerCareNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerCareNextArrow == null) {
        break missingId;
      }

      id = R.id.ivMap;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.ivNextArrow;
      ImageView ivNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNextArrow == null) {
        break missingId;
      }

      id = R.id.ivRateUs;
      ImageView ivRateUs = ViewBindings.findChildViewById(rootView, id);
      if (ivRateUs == null) {
        break missingId;
      }

      id = R.id.ivRateUsNextArrow;
      ImageView ivRateUsNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRateUsNextArrow == null) {
        break missingId;
      }

      id = R.id.ivServerList;
      ImageView ivServerList = ViewBindings.findChildViewById(rootView, id);
      if (ivServerList == null) {
        break missingId;
      }

      id = R.id.ivServerListNextArrow;
      ImageView ivServerListNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivServerListNextArrow == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivSettingsNextArrow;
      ImageView ivSettingsNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsNextArrow == null) {
        break missingId;
      }

      id = R.id.ivSplitTunneling;
      ImageView ivSplitTunneling = ViewBindings.findChildViewById(rootView, id);
      if (ivSplitTunneling == null) {
        break missingId;
      }

      id = R.id.ivSplitTunnelingNextArrow;
      ImageView ivSplitTunnelingNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSplitTunnelingNextArrow == null) {
        break missingId;
      }

      id = R.id.tvAppUpdate;
      TextView tvAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUpdate == null) {
        break missingId;
      }

      id = R.id.tvCustomerCare;
      TextView tvCustomerCare = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerCare == null) {
        break missingId;
      }

      id = R.id.tvRateUsText;
      TextView tvRateUsText = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUsText == null) {
        break missingId;
      }

      id = R.id.tvServerListText;
      TextView tvServerListText = ViewBindings.findChildViewById(rootView, id);
      if (tvServerListText == null) {
        break missingId;
      }

      id = R.id.tvSettingsText;
      TextView tvSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsText == null) {
        break missingId;
      }

      id = R.id.tvSplitTunnelingText;
      TextView tvSplitTunnelingText = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitTunnelingText == null) {
        break missingId;
      }

      id = R.id.tvUpgradeText;
      TextView tvUpgradeText = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeText == null) {
        break missingId;
      }

      id = R.id.tvVersionCode;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded; the argument order must match the
      // constructor's parameters, since many neighbours share a type and a swap would still
      // compile.
      return new LayoutRightNavigationBinding((LinearLayout) rootView, clAppUpdate, clCustomerCare,
          clRateUs, clServerList, clSettings, clSplitTunneling, cvInAppUpgrade, ivAppIcon,
          ivAppUpdate, ivAppUpdateNextArrow, ivBackDrawer, ivCrownIcon, ivCustomerCare,
          ivCustomerCareNextArrow, ivMap, ivNextArrow, ivRateUs, ivRateUsNextArrow, ivServerList,
          ivServerListNextArrow, ivSettings, ivSettingsNextArrow, ivSplitTunneling,
          ivSplitTunnelingNextArrow, tvAppUpdate, tvCustomerCare, tvRateUsText, tvServerListText,
          tvSettingsText, tvSplitTunnelingText, tvUpgradeText, tvVersionCode);
    }
    // getResourceName turns the numeric id into a readable package:id/name string. For example, if
    // ivMap is absent, the lookups through ivCustomerCareNextArrow succeed, id is R.id.ivMap when
    // the block breaks, and the message ends with id/ivMap.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time instead of later,
    // when the field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
