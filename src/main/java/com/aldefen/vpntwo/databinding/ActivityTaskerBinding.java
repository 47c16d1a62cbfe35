/*
 * Binds the activity_tasker layout: a LinearLayout root with a ListView and a SwitchCompat. Each
 * inflate overload creates the tree and hands it to bind, which looks up listview and then
 * switch_start_service and builds the binding only when both exist. An absent view ends binding
 * with a NullPointerException naming the first id not found, so both public fields are non-null.
 */
package com.aldefen.vpntwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldefen.vpntwo.R;

public final class ActivityTaskerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final SwitchCompat switchStartService;

  private ActivityTaskerBinding(@NonNull LinearLayout rootView, @NonNull ListView listview,
      @NonNull SwitchCompat switchStartService) {
    this.rootView = rootView;
    this.listview = listview;
    this.switchStartService = switchStartService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, if any, only sets the root's layout params, and
    // addView attaches on request.
    View root = inflater.inflate(R.layout.activity_tasker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // id is set before each lookup, so after a break it names the absent view, e.g.
    // switch_start_service when only the switch is missing.
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.switch_start_service;
      SwitchCompat switchStartService = ViewBindings.findChildViewById(rootView, id);
      if (switchStartService == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type fails with ClassCastException.
      return new ActivityTaskerBinding((LinearLayout) rootView, listview, switchStartService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
