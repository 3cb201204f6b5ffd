/*
 * Wraps the inflated internet-problem layout, exposing its RelativeLayout root and fourteen child
 * views (three ConstraintLayout sections, two CardViews, three ImageViews, six TextViews) as final
 * fields. Both inflate overloads lead into bind. bind looks up every child by resource id and
 * builds the object only when all of them are found; otherwise it throws an exception naming the
 * first id that was missing. The fields are set once in the constructor and never reassigned, so
 * one binding always refers to a single inflated view tree.
 */
package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.vpn.R;

public final class FragmentBsInternetProblemBinding implements ViewBinding {
  /**
   * getRoot returns this view. The cast in bind fixes its type, so the layout's top element must
   * be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clConnectionStatus;

  @NonNull
  public final ConstraintLayout clNoConnection;

  @NonNull
  public final ConstraintLayout clUnstableConnection;

  @NonNull
  public final CardView cvSettings;

  @NonNull
  public final CardView cvTryAgain;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivNoConnection;

  @NonNull
  public final ImageView ivUnstableConnection;

  @NonNull
  public final TextView tvNoConnectionDesc;

  @NonNull
  public final TextView tvNoConnectionHeading;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvTryAgain;

  @NonNull
  public final TextView tvUnstableConnectionDesc;

  @NonNull
  public final TextView tvUnstableConnectionHeading;

  /**
   * Stores each reference as given, with no lookup or null check of its own. bind is the path that
   * ensures every field is a view found under the same root.
   */
  public FragmentBsInternetProblemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clConnectionStatus, @NonNull ConstraintLayout clNoConnection,
      @NonNull ConstraintLayout clUnstableConnection, @NonNull CardView cvSettings,
      @NonNull CardView cvTryAgain, @NonNull ImageView ivCross, @NonNull ImageView ivNoConnection,
      @NonNull ImageView ivUnstableConnection, @NonNull TextView tvNoConnectionDesc,
      @NonNull TextView tvNoConnectionHeading, @NonNull TextView tvSettings,
      @NonNull TextView tvTryAgain, @NonNull TextView tvUnstableConnectionDesc,
      @NonNull TextView tvUnstableConnectionHeading) {
    this.rootView = rootView;
    this.clConnectionStatus = clConnectionStatus;
    this.clNoConnection = clNoConnection;
    this.clUnstableConnection = clUnstableConnection;
    this.cvSettings = cvSettings;
    this.cvTryAgain = cvTryAgain;
    this.ivCross = ivCross;
    this.ivNoConnection = ivNoConnection;
    this.ivUnstableConnection = ivUnstableConnection;
    this.tvNoConnectionDesc = tvNoConnectionDesc;
    this.tvNoConnectionHeading = tvNoConnectionHeading;
    this.tvSettings = tvSettings;
    this.tvTryAgain = tvTryAgain;
    this.tvUnstableConnectionDesc = tvUnstableConnectionDesc;
    this.tvUnstableConnectionHeading = tvUnstableConnectionHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no LayoutParams built from the layout's layout_*
   * attributes and is left unattached.
   */
  @NonNull
  public static FragmentBsInternetProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBsInternetProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the right type.
    // attachToRoot stays false because inflating with true would return the parent rather than the
    // inflated root. Attaching is done afterwards with addView, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_bs_internet_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBsInternetProblemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives all failures one exit. Any break skips the return and falls through
    // to the throw, where id still holds the lookup that failed. Lookups run in field order: if
    // cvSettings and ivCross are both absent, the loop stops at cvSettings and the message names
    // cvSettings.
    missingId: {
      id = R.id.clConnectionStatus;
      // A null result, meaning the id was not found, is the only condition tested for each child.
      ConstraintLayout clConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (clConnectionStatus == null) {
        break missingId;
      }

      id = R.id.clNoConnection;
      ConstraintLayout clNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (clNoConnection == null) {
        break missingId;
      }

      id = R.id.clUnstableConnection;
      ConstraintLayout clUnstableConnection = ViewBindings.findChildViewById(rootView, id);
      if (clUnstableConnection == null) {
        break missingId;
      }

      id = R.id.cvSettings;
      CardView cvSettings = ViewBindings.findChildViewById(rootView, id);
      if (cvSettings == null) {
        break missingId;
      }

      id = R.id.cvTryAgain;
      CardView cvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (cvTryAgain == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivNoConnection;
      ImageView ivNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivNoConnection == null) {
        break missingId;
      }

      id = R.id.ivUnstableConnection;
      ImageView ivUnstableConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivUnstableConnection == null) {
        break missingId;
      }

      id = R.id.tvNoConnectionDesc;
      TextView tvNoConnectionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoConnectionDesc == null) {
        break missingId;
      }

      id = R.id.tvNoConnectionHeading;
      TextView tvNoConnectionHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvNoConnectionHeading == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tvTryAgain;
      TextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      id = R.id.tvUnstableConnectionDesc;
      TextView tvUnstableConnectionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUnstableConnectionDesc == null) {
        break missingId;
      }

      id = R.id.tvUnstableConnectionHeading;
      TextView tvUnstableConnectionHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvUnstableConnectionHeading == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentBsInternetProblemBinding((RelativeLayout) rootView, clConnectionStatus,
          clNoConnection, clUnstableConnection, cvSettings, cvTryAgain, ivCross, ivNoConnection,
          ivUnstableConnection, tvNoConnectionDesc, tvNoConnectionHeading, tvSettings, tvTryAgain,
          tvUnstableConnectionDesc, tvUnstableConnectionHeading);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name so the message
    // identifies the view. It throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than a dedicated exception type, so
    // callers catching binding failures must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
