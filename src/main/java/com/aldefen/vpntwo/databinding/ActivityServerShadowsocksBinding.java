/*
 * Wraps the activity_server_shadowsocks layout: a ScrollView root with four EditText fields for
 * address, id, port and remarks, plus a Spinner for security. Both inflate overloads feed bind,
 * which finds the five views by id in a fixed order and throws a NullPointerException with the
 * resource name of the first one missing. The et_address, et_id, et_port and et_remarks ids are
 * the same ones the socks binding uses, and each lookup resolves only within the tree it is given.
 */
package com.aldefen.vpntwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldefen.vpntwo.R;

public final class ActivityServerShadowsocksBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etRemarks;

  /**
   * A Spinner under sp_security, where the socks binding has an EditText under et_security, so
   * code shared between the two forms cannot read the security value the same way.
   */
  @NonNull
  public final Spinner spSecurity;

  private ActivityServerShadowsocksBinding(@NonNull ScrollView rootView,
      @NonNull EditText etAddress, @NonNull EditText etId, @NonNull EditText etPort,
      @NonNull EditText etRemarks, @NonNull Spinner spSecurity) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etId = etId;
    this.etPort = etPort;
    this.etRemarks = etRemarks;
    this.spSecurity = spSecurity;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerShadowsocksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerShadowsocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_server_shadowsocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerShadowsocksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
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

      // Checked last; a tree lacking both et_port and sp_security reports et_port, because the
      // block exits at the first lookup that returns null.
      id = R.id.sp_security;
      Spinner spSecurity = ViewBindings.findChildViewById(rootView, id);
      if (spSecurity == null) {
        break missingId;
      }

      return new ActivityServerShadowsocksBinding((ScrollView) rootView, etAddress, etId, etPort,
          etRemarks, spSecurity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
