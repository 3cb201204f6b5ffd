/*
 * Collects the child views of the native_banner layout under a NativeAdView root, so callers can
 * reach them as fields. inflate creates the view tree and passes the root to bind. bind looks up
 * five required child views in order and returns a binding holding them, or throws a
 * NullPointerException naming the first id that is not found.
 */
package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.vpn.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeBannerBinding implements ViewBinding {
  /**
   * bind casts the root to NativeAdView, so the native_banner layout's top element must be a
   * NativeAdView or binding fails with a ClassCastException.
   */
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView AD;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  /**
   * Typed as AppCompatButton, so the view with id ad_call_to_action has to be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  public NativeBannerBinding(@NonNull NativeAdView rootView, @NonNull TextView AD,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline) {
    this.rootView = rootView;
    this.AD = AD;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that inflate returns the layout root, which bind needs; a true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.native_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.AD;
      TextView AD = ViewBindings.findChildViewById(rootView, id);
      if (AD == null) {
        break missingId;
      }

      // The ids use underscores while the fields use camel case, e.g. R.id.ad_app_icon is held in
      // adAppIcon, so search the layout by the id, not the field name.
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; ad_headline is checked last, so its absence
      // is reported only if the four views before it were found.
      return new NativeBannerBinding((NativeAdView) rootView, AD, adAppIcon, adBody, adCallToAction,
          adHeadline);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
