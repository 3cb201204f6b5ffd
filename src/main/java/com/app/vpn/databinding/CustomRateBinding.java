/*
 * Wraps the custom_rate layout, whose root is a ConstraintLayout, in an object with one final
 * field per required child. The children are two ImageViews, a CardView, an inner
 * ConstraintLayout, a RatingBar, a LinearLayout and two TextViews. The inflate overloads create
 * the tree and delegate to bind. bind checks the eight child IDs in field order and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.vpn.R;

public final class CustomRateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final CardView cardExit;

  @NonNull
  public final ConstraintLayout constraintLayoutCard;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final LinearLayout submit;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txt;

  /**
   * Stores the references exactly as given and checks none of them. bind is the path that verifies
   * each view is present before calling this.
   */
  public CustomRateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancel,
      @NonNull CardView cardExit, @NonNull ConstraintLayout constraintLayoutCard,
      @NonNull ImageView imgAppIcon, @NonNull RatingBar ratingbar, @NonNull LinearLayout submit,
      @NonNull TextView textView, @NonNull TextView txt) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cardExit = cardExit;
    this.constraintLayoutCard = constraintLayoutCard;
    this.imgAppIcon = imgAppIcon;
    this.ratingbar = ratingbar;
    this.submit = submit;
    this.textView = textView;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root stays detached and its XML
    // layout parameters are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because inflating with attachment would
    // return the parent rather than the layout's root. The tree is built detached and added
    // afterwards, so bind always receives this layout's own root.
    View root = inflater.inflate(R.layout.custom_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRateBinding bind(@NonNull View rootView) {
    int id;
    // A missing view exits this labeled block with id still set to that view's ID. The shared code
    // after the block turns that ID into a resource name for the message.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card_Exit;
      CardView cardExit = ViewBindings.findChildViewById(rootView, id);
      if (cardExit == null) {
        break missingId;
      }

      id = R.id.constraintLayout_card;
      ConstraintLayout constraintLayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCard == null) {
        break missingId;
      }

      id = R.id.img_AppIcon;
      ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      // findChildViewById returns its generic type, so if the view with this ID is not a
      // RatingBar, the implicit cast throws ClassCastException instead of yielding null.
      RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.submit;
      LinearLayout submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      return new CustomRateBinding((ConstraintLayout) rootView, cancel, cardExit,
          constraintLayoutCard, imgAppIcon, ratingbar, submit, textView, txt);
    }
    // getResourceName gives the package:type/entry form, so a missing rating bar produces a
    // message ending in :id/ratingbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
