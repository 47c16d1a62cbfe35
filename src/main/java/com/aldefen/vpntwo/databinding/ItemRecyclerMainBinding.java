/*
 * Holds typed references to the views of one inflated item_recycler_main layout, so callers reach
 * its card, containers, action rows and text fields without repeated id lookups. Both inflate
 * overloads build the tree and pass its root to bind. bind finds each required child by id and
 * either returns a binding or throws, naming the first id it could not find. The root must be a
 * LinearLayout, and itemBg and getRoot both return that same root object.
 */
package com.aldefen.vpntwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldefen.vpntwo.R;

public final class ItemRecyclerMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout itemBg;

  @NonNull
  public final LinearLayout layoutEditIr;

  @NonNull
  public final LinearLayout layoutIndicator;

  @NonNull
  public final LinearLayout layoutRemoveIr;

  @NonNull
  public final LinearLayout layoutShareIr;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatistics;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvTestResult;

  @NonNull
  public final TextView tvType;

  private ItemRecyclerMainBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout infoContainer, @NonNull LinearLayout itemBg,
      @NonNull LinearLayout layoutEditIr, @NonNull LinearLayout layoutIndicator,
      @NonNull LinearLayout layoutRemoveIr, @NonNull LinearLayout layoutShareIr,
      @NonNull TextView tvName, @NonNull TextView tvStatistics, @NonNull TextView tvSubscription,
      @NonNull TextView tvTestResult, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.infoContainer = infoContainer;
    this.itemBg = itemBg;
    this.layoutEditIr = layoutEditIr;
    this.layoutIndicator = layoutIndicator;
    this.layoutRemoveIr = layoutRemoveIr;
    this.layoutShareIr = layoutShareIr;
    this.tvName = tvName;
    this.tvStatistics = tvStatistics;
    this.tvSubscription = tvSubscription;
    this.tvTestResult = tvTestResult;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Passing false keeps
    // inflate returning the item's own root rather than the parent, and the code then attaches it
    // by hand. When attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_recycler_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // The id is stored before each lookup, so after any break it still names the view that was
      // not found. Lookups run in this fixed order, so only the first missing view is reported.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // findChildViewById searches only among descendants, so the root is cast here rather than
      // looked up. It cannot be missing, but the cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      LinearLayout itemBg = (LinearLayout) rootView;

      id = R.id.layout_edit_ir;
      LinearLayout layoutEditIr = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditIr == null) {
        break missingId;
      }

      id = R.id.layout_indicator;
      LinearLayout layoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.layout_remove_ir;
      LinearLayout layoutRemoveIr = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveIr == null) {
        break missingId;
      }

      id = R.id.layout_share_ir;
      LinearLayout layoutShareIr = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareIr == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_statistics;
      TextView tvStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvStatistics == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tv_test_result;
      TextView tvTestResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTestResult == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // All eleven lookups returned non-null, so every @NonNull field gets a real view.
      return new ItemRecyclerMainBinding((LinearLayout) rootView, cardView, infoContainer, itemBg,
          layoutEditIr, layoutIndicator, layoutRemoveIr, layoutShareIr, tvName, tvStatistics,
          tvSubscription, tvTestResult, tvType);
    }
    // This is reached only through a break. getResourceName turns the int id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
