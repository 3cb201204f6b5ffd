/*
 * Holds typed references to the views of the app_list layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind. bind looks
 * up each required child by ID and stops at the first one it cannot find, throwing with that ID's
 * resource name. The root LinearLayout is exposed twice, once as rootView and once as
 * serverItemLayout.
 */
package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.vpn.R;

public final class AppListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final CardView cvAppName;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final LinearLayout llSelectBtn;

  @NonNull
  public final RadioButton select;

  @NonNull
  public final LinearLayout serverItemLayout;

  public AppListBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull CardView cvAppName, @NonNull View horizontalLine,
      @NonNull LinearLayout llSelectBtn, @NonNull RadioButton select,
      @NonNull LinearLayout serverItemLayout) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.cvAppName = cvAppName;
    this.horizontalLine = horizontalLine;
    this.llSelectBtn = llSelectBtn;
    this.select = select;
    this.serverItemLayout = serverItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and the layout parameters declared on its XML
    // root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here, so the parent is used only to supply layout parameters.
    // Attaching happens below instead, and attachToParent set to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppListBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first missing
    // view's ID. For example, if appIcon and appName are found but cvAppName is not, the block
    // exits with id equal to R.id.cvAppName, and the later lookups never run.
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.cvAppName;
      CardView cvAppName = ViewBindings.findChildViewById(rootView, id);
      if (cvAppName == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.llSelectBtn;
      LinearLayout llSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (llSelectBtn == null) {
        break missingId;
      }

      id = R.id.select;
      RadioButton select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // The root itself fills this slot, not a child lookup. A root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout serverItemLayout = (LinearLayout) rootView;

      return new AppListBinding((LinearLayout) rootView, appIcon, appName, cvAppName,
          horizontalLine, llSelectBtn, select, serverItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
