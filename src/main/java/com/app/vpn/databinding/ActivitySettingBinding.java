/*
 * Wraps the activity_setting layout in a holder of typed widget references: a back image, several
 * LinearLayout rows, a Switch, the ad frame and header, and a nested shimmer binding. inflate
 * builds the view tree and delegates to bind, which resolves ten ids one after another and stops
 * with a NullPointerException at the first one absent. Callers read the public final fields after
 * construction, and none of them is ever reassigned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.vpn.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Container returned by getRoot; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout booster;

  @NonNull
  public final FrameLayout flAdArea;

  @NonNull
  public final RelativeLayout header;

  /**
   * Switch found under id mode_notify; the field name is the camel-case form of that underscored
   * id.
   */
  @NonNull
  public final Switch modeNotify;

  @NonNull
  public final LinearLayout notification;

  @NonNull
  public final LinearLayout notify;

  @NonNull
  public final LinearLayout selective;

  /**
   * Holds the nested binding for the included shimmer layout rather than the included view itself.
   */
  @NonNull
  public final ShimmerEffectForBannerBinding shimmerAdLayout;

  @NonNull
  public final LinearLayout tools;

  /**
   * Assigns references without validating them, so building an instance directly skips the
   * missing-view checks that bind performs.
   */
  public ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout booster, @NonNull FrameLayout flAdArea, @NonNull RelativeLayout header,
      @NonNull Switch modeNotify, @NonNull LinearLayout notification, @NonNull LinearLayout notify,
      @NonNull LinearLayout selective, @NonNull ShimmerEffectForBannerBinding shimmerAdLayout,
      @NonNull LinearLayout tools) {
    this.rootView = rootView;
    this.back = back;
    this.booster = booster;
    this.flAdArea = flAdArea;
    this.header = header;
    this.modeNotify = modeNotify;
    this.notification = notification;
    this.notify = notify;
    this.selective = selective;
    this.shimmerAdLayout = shimmerAdLayout;
    this.tools = tools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root; use the three-argument form to attach it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so inflation can compute layout params; attaching happens below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.booster;
      LinearLayout booster = ViewBindings.findChildViewById(rootView, id);
      if (booster == null) {
        break missingId;
      }

      id = R.id.flAdArea;
      FrameLayout flAdArea = ViewBindings.findChildViewById(rootView, id);
      if (flAdArea == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.mode_notify;
      Switch modeNotify = ViewBindings.findChildViewById(rootView, id);
      if (modeNotify == null) {
        break missingId;
      }

      id = R.id.notification;
      LinearLayout notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notify;
      LinearLayout notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.selective;
      LinearLayout selective = ViewBindings.findChildViewById(rootView, id);
      if (selective == null) {
        break missingId;
      }

      id = R.id.shimmer_ad_layout;
      // Looked up as a plain View because the included layout has its own binding class, whose
      // bind result is stored instead; an exception from that call leaves bind before tools is
      // checked.
      View shimmerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdLayout == null) {
        break missingId;
      }
      ShimmerEffectForBannerBinding binding_shimmerAdLayout = ShimmerEffectForBannerBinding.bind(shimmerAdLayout);

      id = R.id.tools;
      LinearLayout tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySettingBinding((ConstraintLayout) rootView, back, booster, flAdArea,
          header, modeNotify, notification, notify, selective, binding_shimmerAdLayout, tools);
    }
    // Example: a layout lacking only tools passes the first nine lookups and breaks at the tenth,
    // so the message names the tools id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
