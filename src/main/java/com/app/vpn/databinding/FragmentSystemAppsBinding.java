/*
 * Binds the system-apps layout: a FrameLayout root holding a ProgressBar, a RecyclerView and a
 * TextView, all required. inflate inflates the tree and passes its root to bind. bind resolves the
 * three children in field order and constructs the binding only when every one is present;
 * otherwise it throws naming the first missing id. Each field is final and set once by the
 * constructor.
 */
package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.vpn.R;

public final class FragmentSystemAppsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbSystemApps;

  @NonNull
  public final RecyclerView rvSystemApps;

  @NonNull
  public final TextView tvPreInstalledApps;

  public FragmentSystemAppsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbSystemApps, @NonNull RecyclerView rvSystemApps,
      @NonNull TextView tvPreInstalledApps) {
    this.rootView = rootView;
    this.pbSystemApps = pbSystemApps;
    this.rvSystemApps = rvSystemApps;
    this.tvPreInstalledApps = tvPreInstalledApps;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes yield no LayoutParams and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the inflated root rather than the parent. The
    // addView below performs the attachment when requested.
    View root = inflater.inflate(R.layout.fragment_system_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemAppsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run progress bar, list, then text. If only tvPreInstalledApps is absent, two lookups
    // succeed, the third breaks out, and id names tvPreInstalledApps in the message.
    missingId: {
      id = R.id.pbSystemApps;
      ProgressBar pbSystemApps = ViewBindings.findChildViewById(rootView, id);
      if (pbSystemApps == null) {
        break missingId;
      }

      id = R.id.rvSystemApps;
      RecyclerView rvSystemApps = ViewBindings.findChildViewById(rootView, id);
      if (rvSystemApps == null) {
        break missingId;
      }

      id = R.id.tvPreInstalledApps;
      TextView tvPreInstalledApps = ViewBindings.findChildViewById(rootView, id);
      if (tvPreInstalledApps == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentSystemAppsBinding((FrameLayout) rootView, pbSystemApps, rvSystemApps,
          tvPreInstalledApps);
    }
    // id holds the failed lookup's id. getResourceName converts it into the "package:type/entry"
    // name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
