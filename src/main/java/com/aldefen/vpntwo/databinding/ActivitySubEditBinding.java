/*
 * Binds the activity_sub_edit layout: a check box and two text fields inside a ScrollView root.
 * The inflate overloads create the tree and pass it to bind, which finds chk_enable, et_remarks
 * and et_url in that order and calls the private constructor only when all three exist. The first
 * absent id ends binding with a NullPointerException naming it, so the three public fields are
 * never null.
 */
package com.aldefen.vpntwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldefen.vpntwo.R;

public final class ActivitySubEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatCheckBox chkEnable;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etUrl;

  private ActivitySubEditBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox chkEnable, @NonNull EditText etRemarks, @NonNull EditText etUrl) {
    this.rootView = rootView;
    this.chkEnable = chkEnable;
    this.etRemarks = etRemarks;
    this.etUrl = etUrl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here: the parent only supplies layout params, and addView below
    // attaches the root only when the caller asks.
    View root = inflater.inflate(R.layout.activity_sub_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubEditBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.chk_enable;
      AppCompatCheckBox chkEnable = ViewBindings.findChildViewById(rootView, id);
      if (chkEnable == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      // If et_remarks and et_url were both missing, the break already happens at et_remarks, so
      // only that id is reported.
      id = R.id.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      // Requires the root to be a ScrollView; another type throws ClassCastException here.
      return new ActivitySubEditBinding((ScrollView) rootView, chkEnable, etRemarks, etUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
