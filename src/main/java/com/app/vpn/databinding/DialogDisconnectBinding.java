/*
 * Maps the dialog_disconnect layout to one object holding its ConstraintLayout root and nine
 * required children: a CardView, two ImageViews, two LinearLayouts and four TextViews. inflate
 * always inflates detached and only then attaches on request. bind looks the children up one by
 * one and aborts with a NullPointerException naming the first ID not found. Because the lookups
 * run in the order below, the ID that is reported depends on that order when several views are
 * missing.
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

public final class DialogDisconnectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardExit;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final LinearLayout llNo;

  @NonNull
  public final LinearLayout llYes;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvLastDigit;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvStatic;

  /**
   * Takes the views as already resolved and only stores them. A caller bypassing bind is
   * responsible for supplying the right, non-null views.
   */
  public DialogDisconnectBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardExit,
      @NonNull ImageView imgAppIcon, @NonNull ImageView ivCross, @NonNull LinearLayout llNo,
      @NonNull LinearLayout llYes, @NonNull TextView tvDisconnect, @NonNull TextView tvLastDigit,
      @NonNull TextView tvPremium, @NonNull TextView tvStatic) {
    this.rootView = rootView;
    this.cardExit = cardExit;
    this.imgAppIcon = imgAppIcon;
    this.ivCross = ivCross;
    this.llNo = llNo;
    this.llYes = llYes;
    this.tvDisconnect = tvDisconnect;
    this.tvLastDigit = tvLastDigit;
    this.tvPremium = tvPremium;
    this.tvStatic = tvStatic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root keeps no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false so that bind receives the dialog's root. Manual
    // attachment follows only when requested, and it fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisconnectBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before searching, so the break always leaves the ID that failed.
    // Nothing after the first failure is looked up.
    missingId: {
      id = R.id.card_Exit;
      CardView cardExit = ViewBindings.findChildViewById(rootView, id);
      if (cardExit == null) {
        break missingId;
      }

      id = R.id.img_AppIcon;
      ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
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

      id = R.id.tvDisconnect;
      // For example, if every view up to llYes is found but this one is missing, id is
      // R.id.tvDisconnect when the block is left. In that case tvLastDigit, tvPremium and tvStatic
      // are never searched.
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tvLastDigit;
      TextView tvLastDigit = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDigit == null) {
        break missingId;
      }

      id = R.id.tvPremium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tvStatic;
      TextView tvStatic = ViewBindings.findChildViewById(rootView, id);
      if (tvStatic == null) {
        break missingId;
      }

      // Runs only after all nine lookups return non-null. A root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new DialogDisconnectBinding((ConstraintLayout) rootView, cardExit, imgAppIcon, ivCross,
          llNo, llYes, tvDisconnect, tvLastDigit, tvPremium, tvStatic);
    }
    // Converts the numeric ID left by the break into its package:id/entry name, so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
