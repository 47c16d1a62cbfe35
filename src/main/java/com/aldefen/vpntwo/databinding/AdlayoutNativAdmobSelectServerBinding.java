package com.aldefen.vpntwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldefen.vpntwo.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binds adlayout_nativ_admob_select_server, a native ad whose root is the NativeAdView that holds the asset views.
 */
public final class AdlayoutNativAdmobSelectServerBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adSelectAttribution;

  @NonNull
  public final TextView adSelectBody;

  @NonNull
  public final Button adSelectCallToAction;

  @NonNull
  public final TextView adSelectHeadline;

  @NonNull
  public final ImageView adSelectIcon;

  @NonNull
  public final TextView adSelectPrice;

  @NonNull
  public final TextView adSelectStore;

  @NonNull
  public final LinearLayout adSelectView;

  private AdlayoutNativAdmobSelectServerBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adSelectAttribution,
      @NonNull TextView adSelectBody,
      @NonNull Button adSelectCallToAction,
      @NonNull TextView adSelectHeadline,
      @NonNull ImageView adSelectIcon,
      @NonNull TextView adSelectPrice,
      @NonNull TextView adSelectStore,
      @NonNull LinearLayout adSelectView) {
    this.rootView = rootView;
    this.adSelectAttribution = adSelectAttribution;
    this.adSelectBody = adSelectBody;
    this.adSelectCallToAction = adSelectCallToAction;
    this.adSelectHeadline = adSelectHeadline;
    this.adSelectIcon = adSelectIcon;
    this.adSelectPrice = adSelectPrice;
    this.adSelectStore = adSelectStore;
    this.adSelectView = adSelectView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdlayoutNativAdmobSelectServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdlayoutNativAdmobSelectServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adlayout_nativ_admob_select_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdlayoutNativAdmobSelectServerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_select_attribution;
      TextView adSelectAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adSelectAttribution == null) {
        break missingId;
      }

      id = R.id.ad_select_body;
      TextView adSelectBody = ViewBindings.findChildViewById(rootView, id);
      if (adSelectBody == null) {
        break missingId;
      }

      id = R.id.ad_select_call_to_action;
      Button adSelectCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adSelectCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_select_headline;
      TextView adSelectHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adSelectHeadline == null) {
        break missingId;
      }

      id = R.id.ad_select_icon;
      ImageView adSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (adSelectIcon == null) {
        break missingId;
      }

      id = R.id.ad_select_price;
      TextView adSelectPrice = ViewBindings.findChildViewById(rootView, id);
      if (adSelectPrice == null) {
        break missingId;
      }

      id = R.id.ad_select_store;
      TextView adSelectStore = ViewBindings.findChildViewById(rootView, id);
      if (adSelectStore == null) {
        break missingId;
      }

      id = R.id.ad_select_view;
      LinearLayout adSelectView = ViewBindings.findChildViewById(rootView, id);
      if (adSelectView == null) {
        break missingId;
      }

      return new AdlayoutNativAdmobSelectServerBinding((NativeAdView) rootView, adSelectAttribution, adSelectBody, adSelectCallToAction, adSelectHeadline, adSelectIcon, adSelectPrice, adSelectStore, adSelectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
