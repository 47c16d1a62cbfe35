/*
 * Exposes the views of the activity_server_vmess layout as typed fields: seven text fields, three
 * spinners and two text views under a ScrollView root. The inflate overloads only create the view
 * tree and then hand it to bind, the one place that builds a binding; bind resolves twelve ids
 * below the root in order and calls the private constructor only if each one was found. When one
 * is absent, binding stops with a NullPointerException naming that id, so a returned binding has
 * no null fields.
 */
package com.aldefen.vpntwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldefen.vpntwo.R;

public final class ActivityServerVmessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * All twelve public fields are final and non-null, set once by the private constructor that only
   * bind calls.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAlterId;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etPath;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etRequestHost;

  @NonNull
  public final Spinner spHeaderType;

  @NonNull
  public final TextView spHeaderTypeTitle;

  @NonNull
  public final Spinner spNetwork;

  @NonNull
  public final Spinner spSecurity;

  @NonNull
  public final TextView tvAlterId;

  private ActivityServerVmessBinding(@NonNull ScrollView rootView, @NonNull EditText etAddress,
      @NonNull EditText etAlterId, @NonNull EditText etId, @NonNull EditText etPath,
      @NonNull EditText etPort, @NonNull EditText etRemarks, @NonNull EditText etRequestHost,
      @NonNull Spinner spHeaderType, @NonNull TextView spHeaderTypeTitle,
      @NonNull Spinner spNetwork, @NonNull Spinner spSecurity, @NonNull TextView tvAlterId) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etAlterId = etAlterId;
    this.etId = etId;
    this.etPath = etPath;
    this.etPort = etPort;
    this.etRemarks = etRemarks;
    this.etRequestHost = etRequestHost;
    this.spHeaderType = spHeaderType;
    this.spHeaderTypeTitle = spHeaderTypeTitle;
    this.spNetwork = spNetwork;
    this.spSecurity = spSecurity;
    this.tvAlterId = tvAlterId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerVmessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerVmessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing the parent still lets it create the root's layout
    // params for that parent, while addView below attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_server_vmess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerVmessBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Before each lookup the id is saved, so that when a break leaves the block, id is exactly the
    // view found missing.
    missingId: {
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      // Ids are checked in a fixed order: if et_alterId and tv_alterId were both absent, the break
      // happens at et_alterId and only it is named.
      id = R.id.et_alterId;
      EditText etAlterId = ViewBindings.findChildViewById(rootView, id);
      if (etAlterId == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_path;
      EditText etPath = ViewBindings.findChildViewById(rootView, id);
      if (etPath == null) {
        break missingId;
      }

      id = R.id.et_port;
      EditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.et_request_host;
      EditText etRequestHost = ViewBindings.findChildViewById(rootView, id);
      if (etRequestHost == null) {
        break missingId;
      }

      id = R.id.sp_header_type;
      Spinner spHeaderType = ViewBindings.findChildViewById(rootView, id);
      if (spHeaderType == null) {
        break missingId;
      }

      id = R.id.sp_header_type_title;
      TextView spHeaderTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (spHeaderTypeTitle == null) {
        break missingId;
      }

      id = R.id.sp_network;
      Spinner spNetwork = ViewBindings.findChildViewById(rootView, id);
      if (spNetwork == null) {
        break missingId;
      }

      id = R.id.sp_security;
      Spinner spSecurity = ViewBindings.findChildViewById(rootView, id);
      if (spSecurity == null) {
        break missingId;
      }

      // tv_alterId is the last lookup, so it is reported only when all eleven earlier views were
      // present.
      id = R.id.tv_alterId;
      TextView tvAlterId = ViewBindings.findChildViewById(rootView, id);
      if (tvAlterId == null) {
        break missingId;
      }

      // The layout root must be a ScrollView; otherwise this cast throws ClassCastException
      // although every child lookup succeeded.
      return new ActivityServerVmessBinding((ScrollView) rootView, etAddress, etAlterId, etId,
          etPath, etPort, etRemarks, etRequestHost, spHeaderType, spHeaderTypeTitle, spNetwork,
          spSecurity, tvAlterId);
    }
    // Example message: "Missing required view with ID: com.aldefen.vpntwo:id/tv_alterId".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise of bind and of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
