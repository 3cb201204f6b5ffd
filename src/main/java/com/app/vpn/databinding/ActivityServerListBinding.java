/*
 * Binds the activity_server_list layout to typed, non-null view fields so callers reach each
 * widget without casts or repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind resolves ten ids in a fixed order and either builds the binding or throws
 * a NullPointerException naming the first id it could not find. The shimmer ad child is wrapped in
 * its own nested binding rather than stored as a raw view, and every reference is final, so an
 * instance never changes after construction.
 */
package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.vpn.R;

public final class ActivityServerListBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts the view it receives to
   * ConstraintLayout, so a layout with another root type fails at that cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAdArea;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final LinearLayout materialCardView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView serverList;

  /**
   * Nested binding built in bind from the view with id shimmer_ad_layout; the view itself is not
   * kept as a separate field.
   */
  @NonNull
  public final ShimmerEffectForBannerBinding shimmerAdLayout;

  @NonNull
  public final TextView tvNoServer;

  /**
   * Stores the given references as they are, with no null checks of its own; going through bind is
   * what ensures each argument was actually found.
   */
  public ActivityServerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAdArea, @NonNull RelativeLayout header, @NonNull ImageView ivBack,
      @NonNull ImageView ivTick, @NonNull LinearLayout materialCardView,
      @NonNull ProgressBar progressBar, @NonNull SearchView searchView,
      @NonNull RecyclerView serverList, @NonNull ShimmerEffectForBannerBinding shimmerAdLayout,
      @NonNull TextView tvNoServer) {
    this.rootView = rootView;
    this.flAdArea = flAdArea;
    this.header = header;
    this.ivBack = ivBack;
    this.ivTick = ivTick;
    this.materialCardView = materialCardView;
    this.progressBar = progressBar;
    this.searchView = searchView;
    this.serverList = serverList;
    this.shimmerAdLayout = shimmerAdLayout;
    this.tvNoServer = tvNoServer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand below still lets parent supply layout params during
    // inflation while attachToParent decides attachment; a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_server_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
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

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      LinearLayout materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.serverList;
      RecyclerView serverList = ViewBindings.findChildViewById(rootView, id);
      if (serverList == null) {
        break missingId;
      }

      id = R.id.shimmer_ad_layout;
      View shimmerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdLayout == null) {
        break missingId;
      }
      ShimmerEffectForBannerBinding binding_shimmerAdLayout = ShimmerEffectForBannerBinding.bind(shimmerAdLayout);

      id = R.id.tvNoServer;
      TextView tvNoServer = ViewBindings.findChildViewById(rootView, id);
      if (tvNoServer == null) {
        break missingId;
      }

      // Reached once all ten lookups succeed; the cast needs the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityServerListBinding((ConstraintLayout) rootView, flAdArea, header, ivBack,
          ivTick, materialCardView, progressBar, searchView, serverList, binding_shimmerAdLayout,
          tvNoServer);
    }
    // Reached only through a break, so id holds the failed lookup. Example: with both header and
    // ivBack absent, the break happens at header, and the message names header in the
    // package:id/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
