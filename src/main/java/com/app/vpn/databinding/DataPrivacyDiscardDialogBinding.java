/*
 * Gives typed access to the data_privacy_discard_dialog layout: two ConstraintLayout containers,
 * an ImageView and two TextViews under a ConstraintLayout root. inflate builds the tree detached,
 * optionally adds it to a parent, and passes it to bind. bind resolves the five children in order
 * and stops at the first one missing. The final fields are fixed at construction and point into
 * the view tree that was bound.
 */
package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.vpn.R;

public final class DataPrivacyDiscardDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNotNow;

  @NonNull
  public final ConstraintLayout clQuit;

  @NonNull
  public final ImageView ivDiscardAlertIcon;

  @NonNull
  public final TextView tvDiscardAlertDesc;

  @NonNull
  public final TextView tvDiscardAlertTitle;

  /**
   * All arguments are stored as they are, with no null checks here. bind is what ensures each
   * value is non-null.
   */
  public DataPrivacyDiscardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNotNow, @NonNull ConstraintLayout clQuit,
      @NonNull ImageView ivDiscardAlertIcon, @NonNull TextView tvDiscardAlertDesc,
      @NonNull TextView tvDiscardAlertTitle) {
    this.rootView = rootView;
    this.clNotNow = clNotNow;
    this.clQuit = clQuit;
    this.ivDiscardAlertIcon = ivDiscardAlertIcon;
    this.tvDiscardAlertDesc = tvDiscardAlertDesc;
    this.tvDiscardAlertTitle = tvDiscardAlertTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPrivacyDiscardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataPrivacyDiscardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the value returned is the layout root and not the parent.
    // Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.data_privacy_discard_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPrivacyDiscardDialogBinding bind(@NonNull View rootView) {
    int id;
    // For example, if clNotNow and clQuit exist but ivDiscardAlertIcon does not, the block exits
    // with id equal to R.id.ivDiscardAlertIcon, and the two text views are never searched.
    missingId: {
      id = R.id.clNotNow;
      ConstraintLayout clNotNow = ViewBindings.findChildViewById(rootView, id);
      if (clNotNow == null) {
        break missingId;
      }

      id = R.id.clQuit;
      ConstraintLayout clQuit = ViewBindings.findChildViewById(rootView, id);
      if (clQuit == null) {
        break missingId;
      }

      id = R.id.ivDiscardAlertIcon;
      ImageView ivDiscardAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscardAlertIcon == null) {
        break missingId;
      }

      id = R.id.tvDiscardAlertDesc;
      TextView tvDiscardAlertDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscardAlertDesc == null) {
        break missingId;
      }

      id = R.id.tvDiscardAlertTitle;
      TextView tvDiscardAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscardAlertTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root is cast here, so a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new DataPrivacyDiscardDialogBinding((ConstraintLayout) rootView, clNotNow, clQuit,
          ivDiscardAlertIcon, tvDiscardAlertDesc, tvDiscardAlertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
