package com.aldefen.vpntwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldefen.vpntwo.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binds adlayout_nativ_admob, a native ad whose root is the NativeAdView that holds the asset views.
 */
public final class AdlayoutNativAdmobBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adMainAttribution;

  @NonNull
  public final TextView adMainBody;

  @NonNull
  public final Button adMainCallToAction;

  @NonNull
  public final TextView adMainHeadline;

  @NonNull
  public final ImageView adMainIcon;

  @NonNull
  public final TextView adMainPrice;

  @NonNull
  public final TextView adMainStore;

  private AdlayoutNativAdmobBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adMainAttribution,
      @NonNull TextView adMainBody,
      @NonNull Button adMainCallToAction,
      @NonNull TextView adMainHeadline,
      @NonNull ImageView adMainIcon,
      @NonNull TextView adMainPrice,
      @NonNull TextView adMainStore) {
    this.rootView = rootView;
    this.adMainAttribution = adMainAttribution;
    this.adMainBody = adMainBody;
    this.adMainCallToAction = adMainCallToAction;
    this.adMainHeadline = adMainHeadline;
    this.adMainIcon = adMainIcon;
    this.adMainPrice = adMainPrice;
    this.adMainStore = adMainStore;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdlayoutNativAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdlayoutNativAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adlayout_nativ_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdlayoutNativAdmobBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_main_attribution;
      TextView adMainAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adMainAttribution == null) {
        break missingId;
      }

      id = R.id.ad_main_body;
      TextView adMainBody = ViewBindings.findChildViewById(rootView, id);
      if (adMainBody == null) {
        break missingId;
      }

      id = R.id.ad_main_call_to_action;
      Button adMainCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adMainCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_main_headline;
      TextView adMainHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adMainHeadline == null) {
        break missingId;
      }

      id = R.id.ad_main_icon;
      ImageView adMainIcon = ViewBindings.findChildViewById(rootView, id);
      if (adMainIcon == null) {
        break missingId;
      }

      id = R.id.ad_main_price;
      TextView adMainPrice = ViewBindings.findChildViewById(rootView, id);
      if (adMainPrice == null) {
        break missingId;
      }

      id = R.id.ad_main_store;
      TextView adMainStore = ViewBindings.findChildViewById(rootView, id);
      if (adMainStore == null) {
        break missingId;
      }

      return new AdlayoutNativAdmobBinding((NativeAdView) rootView, adMainAttribution, adMainBody, adMainCallToAction, adMainHeadline, adMainIcon, adMainPrice, adMainStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
