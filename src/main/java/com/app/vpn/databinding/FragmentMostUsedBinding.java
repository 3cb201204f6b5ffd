/*
 * Binds the most-used-apps layout: a FrameLayout root with one ProgressBar and one RecyclerView
 * child, both required. Either inflate overload inflates the tree and passes its root to bind.
 * bind finds both children by id and returns the binding, or throws naming the first id not found.
 */
package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.vpn.R;

public final class FragmentMostUsedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbMostUsedApps;

  @NonNull
  public final RecyclerView rvMostUsedApps;

  public FragmentMostUsedBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbMostUsedApps, @NonNull RecyclerView rvMostUsedApps) {
    this.rootView = rootView;
    this.pbMostUsedApps = pbMostUsedApps;
    this.rvMostUsedApps = rvMostUsedApps;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMostUsedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes yield no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMostUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated root as the return value. Attachment,
    // when requested, happens through addView before binding.
    View root = inflater.inflate(R.layout.fragment_most_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMostUsedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first failure. If pbMostUsedApps is missing, rvMostUsedApps is never
    // searched and the message names the progress bar.
    missingId: {
      id = R.id.pbMostUsedApps;
      ProgressBar pbMostUsedApps = ViewBindings.findChildViewById(rootView, id);
      if (pbMostUsedApps == null) {
        break missingId;
      }

      id = R.id.rvMostUsedApps;
      RecyclerView rvMostUsedApps = ViewBindings.findChildViewById(rootView, id);
      if (rvMostUsedApps == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new FragmentMostUsedBinding((FrameLayout) rootView, pbMostUsedApps, rvMostUsedApps);
    }
    // getResourceName maps the failed id to its resource name for the message, and throws
    // Resources.NotFoundException for an id with no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
