/*
 * Binds the protected-comm layout, which exposes only its FrameLayout root and no child views.
 * inflate produces the tree and bind wraps it. bind does no id lookups, so the only checks are for
 * null and for the root's type.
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

public final class FragmentProtectedCommBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentProtectedCommBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProtectedCommBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes produce no LayoutParams and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProtectedCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_protected_comm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProtectedCommBinding bind(@NonNull View rootView) {
    // This null test replaces the per-child lookups that other bindings perform, and it is the
    // only validation bind does.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top element is not a FrameLayout.
    return new FragmentProtectedCommBinding((FrameLayout) rootView);
  }
}
