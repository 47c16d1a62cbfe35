/*
 * Holds typed references to the views of one inflated popup_view_ir layout: a close image, two
 * AppCompatButtons and two text fields, under a LinearLayout root. The inflate overloads create
 * the tree and hand its root to bind. bind resolves each child by id in a fixed order and returns
 * a binding only when all five exist. Otherwise it throws a NullPointerException naming the first
 * id it could not find.
 */
package com.aldefen.vpntwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldefen.vpntwo.R;

public final class PopupViewIrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closePopup;

  @NonNull
  public final AppCompatButton disconnectAll;

  @NonNull
  public final AppCompatButton exitAccount;

  @NonNull
  public final TextView expirePopup;

  @NonNull
  public final TextView usenamePopup;

  private PopupViewIrBinding(@NonNull LinearLayout rootView, @NonNull ImageView closePopup,
      @NonNull AppCompatButton disconnectAll, @NonNull AppCompatButton exitAccount,
      @NonNull TextView expirePopup, @NonNull TextView usenamePopup) {
    this.rootView = rootView;
    this.closePopup = closePopup;
    this.disconnectAll = disconnectAll;
    this.exitAccount = exitAccount;
    this.expirePopup = expirePopup;
    this.usenamePopup = usenamePopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupViewIrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewIrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Passing false keeps the popup root as the returned
    // view, and the explicit addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_view_ir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupViewIrBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves id naming exactly the view that
      // failed. Since checks stop at the first failure, later missing views are not reported.
      id = R.id.close_popup;
      ImageView closePopup = ViewBindings.findChildViewById(rootView, id);
      if (closePopup == null) {
        break missingId;
      }

      id = R.id.disconnect_all;
      AppCompatButton disconnectAll = ViewBindings.findChildViewById(rootView, id);
      if (disconnectAll == null) {
        break missingId;
      }

      id = R.id.exit_account;
      AppCompatButton exitAccount = ViewBindings.findChildViewById(rootView, id);
      if (exitAccount == null) {
        break missingId;
      }

      id = R.id.expire_popup;
      TextView expirePopup = ViewBindings.findChildViewById(rootView, id);
      if (expirePopup == null) {
        break missingId;
      }

      id = R.id.usename_popup;
      TextView usenamePopup = ViewBindings.findChildViewById(rootView, id);
      if (usenamePopup == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even after all
      // five children were found.
      return new PopupViewIrBinding((LinearLayout) rootView, closePopup, disconnectAll, exitAccount,
          expirePopup, usenamePopup);
    }
    // Reached only after a break. getResourceName converts the recorded int id into its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
