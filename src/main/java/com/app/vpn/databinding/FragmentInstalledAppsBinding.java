/*
 * Binds the installed-apps layout: a FrameLayout root holding a required ProgressBar and a
 * required RecyclerView. inflate builds the view tree and hands it to bind. bind resolves both
 * children by id and either constructs the binding or throws an exception naming the first id it
 * could not find.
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

public final class FragmentInstalledAppsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbInstalledApps;

  @NonNull
  public final RecyclerView rvInstalledApps;

  public FragmentInstalledAppsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbInstalledApps, @NonNull RecyclerView rvInstalledApps) {
    this.rootView = rootView;
    this.pbInstalledApps = pbInstalledApps;
    this.rvInstalledApps = rvInstalledApps;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstalledAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no LayoutParams and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstalledAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching is done by the addView below, so bind
    // receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.fragment_installed_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstalledAppsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The progress bar is looked up first, so if both children are absent the exception names
    // pbInstalledApps.
    missingId: {
      id = R.id.pbInstalledApps;
      ProgressBar pbInstalledApps = ViewBindings.findChildViewById(rootView, id);
      if (pbInstalledApps == null) {
        break missingId;
      }

      id = R.id.rvInstalledApps;
      RecyclerView rvInstalledApps = ViewBindings.findChildViewById(rootView, id);
      if (rvInstalledApps == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout. Any other type throws
      // ClassCastException even though both lookups passed.
      return new FragmentInstalledAppsBinding((FrameLayout) rootView, pbInstalledApps,
          rvInstalledApps);
    }
    // id still holds the lookup that broke out of the block. getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
