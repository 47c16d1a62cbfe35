/*
 * Binds the popup_view_update_not_req layout, whose root must be a LinearLayout containing a close
 * image found by id. The inflate overloads create the tree and pass its root to bind. bind returns
 * both views, or throws a NullPointerException naming the close_popup id when that image is
 * absent.
 */
package com.aldefen.vpntwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldefen.vpntwo.R;

public final class PopupViewUpdateNotReqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closePopup;

  private PopupViewUpdateNotReqBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closePopup) {
    this.rootView = rootView;
    this.closePopup = closePopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupViewUpdateNotReqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewUpdateNotReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the popup's own root. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.popup_view_update_not_req, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupViewUpdateNotReqBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // id is kept so the message below can name it if the image is missing.
      id = R.id.close_popup;
      ImageView closePopup = ViewBindings.findChildViewById(rootView, id);
      if (closePopup == null) {
        break missingId;
      }

      // The root cast happens only after the child lookup succeeds, so a wrong root type shows up
      // here as ClassCastException.
      return new PopupViewUpdateNotReqBinding((LinearLayout) rootView, closePopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
