package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.vpn.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for shimmer_effect_for_large_native, whose root ShimmerFrameLayout (id
 * shimmer_ad_large_native) is itself the placeholder, so shimmerAdLargeNative is the root and not
 * a lookup. An include with an id replaces the root's own id, and bind is then given the included
 * root.
 */
public final class ShimmerEffectForLargeNativeBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerAdLargeNative;

  public ShimmerEffectForLargeNativeBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerAdLargeNative) {
    this.rootView = rootView;
    this.shimmerAdLargeNative = shimmerAdLargeNative;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerEffectForLargeNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerEffectForLargeNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the layout's own root. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.shimmer_effect_for_large_native, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerEffectForLargeNativeBinding bind(@NonNull View rootView) {
    // Java callers can still pass null despite @NonNull. This fails early with the parameter's
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ShimmerFrameLayout, or the cast throws ClassCastException.
    ShimmerFrameLayout shimmerAdLargeNative = (ShimmerFrameLayout) rootView;

    // Both fields hold the same view object.
    return new ShimmerEffectForLargeNativeBinding((ShimmerFrameLayout) rootView,
        shimmerAdLargeNative);
  }
}
