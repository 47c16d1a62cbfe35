/*
 * Wraps the root of the popup_view_update_req layout, which has no bound children. bind rejects a
 * null root and casts it to a LinearLayout.
 */
package com.aldefen.vpntwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldefen.vpntwo.R;

public final class PopupViewUpdateReqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopupViewUpdateReqBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupViewUpdateReqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewUpdateReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_view_update_req, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupViewUpdateReqBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this explicit check gives a null root a named
    // NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupViewUpdateReqBinding((LinearLayout) rootView);
  }
}
