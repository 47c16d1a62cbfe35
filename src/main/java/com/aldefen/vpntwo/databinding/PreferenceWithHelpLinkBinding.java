/*
 * Wraps the preference_with_help_link layout, whose entire tree is a single Button. bind rejects a
 * null view and casts it, so getRoot is the only way to reach the button.
 */
package com.aldefen.vpntwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldefen.vpntwo.R;

public final class PreferenceWithHelpLinkBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private PreferenceWithHelpLinkBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceWithHelpLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceWithHelpLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_with_help_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceWithHelpLinkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a Button; any other view type fails this cast with
    // ClassCastException.
    return new PreferenceWithHelpLinkBinding((Button) rootView);
  }
}
