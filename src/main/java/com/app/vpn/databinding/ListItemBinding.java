/*
 * Gives typed access to the three child views of one list_item row: an ImageView, a TextView and a
 * Switch under a LinearLayout root. inflate builds the view tree and hands its root to bind. bind
 * finds each view by id and either constructs the binding or throws a NullPointerException naming
 * the first id not found.
 */
package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.vpn.R;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView IconApp;

  @NonNull
  public final TextView nameApp;

  /**
   * A platform Switch, so the view with this id in the layout must be a Switch or a subclass, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final Switch swtichAppTunneling;

  public ListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView IconApp,
      @NonNull TextView nameApp, @NonNull Switch swtichAppTunneling) {
    this.rootView = rootView;
    this.IconApp = IconApp;
    this.nameApp = nameApp;
    this.swtichAppTunneling = swtichAppTunneling;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the row root comes back even when a parent is given; if
    // attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order is IconApp, nameApp, then swtichAppTunneling; id always holds the one being
      // tried, so the thrown message names the first that is absent.
      id = R.id.IconApp;
      ImageView IconApp = ViewBindings.findChildViewById(rootView, id);
      if (IconApp == null) {
        break missingId;
      }

      id = R.id.nameApp;
      TextView nameApp = ViewBindings.findChildViewById(rootView, id);
      if (nameApp == null) {
        break missingId;
      }

      id = R.id.swtichAppTunneling;
      Switch swtichAppTunneling = ViewBindings.findChildViewById(rootView, id);
      if (swtichAppTunneling == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here or the cast throws ClassCastException.
      return new ListItemBinding((LinearLayout) rootView, IconApp, nameApp, swtichAppTunneling);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
