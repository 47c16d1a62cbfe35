/*
 * Wraps the activity_none layout, whose root is a RelativeLayout, with no child references, so
 * binding is only a null check and a cast.
 */
package com.aldefen.vpntwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldefen.vpntwo.R;

public final class ActivityNoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityNoneBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoneBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only guard against a null root; a root that
    // is not a RelativeLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityNoneBinding((RelativeLayout) rootView);
  }
}
