/*
 * Binds the world-wide-servers layout, which exposes only its FrameLayout root. inflate builds the
 * tree and bind wraps it without any child lookups, so a binding exists as soon as the root is
 * non-null and is a FrameLayout.
 */
package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.vpn.R;

public final class FragmentWorldWideServersBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentWorldWideServersBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorldWideServersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams built from its layout_* attributes, and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorldWideServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.fragment_world_wide_servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorldWideServersBinding bind(@NonNull View rootView) {
    // With no child views to look up, this null test is the only check bind makes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout's top element is not a FrameLayout.
    return new FragmentWorldWideServersBinding((FrameLayout) rootView);
  }
}
