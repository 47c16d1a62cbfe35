/*
 * Wraps the view tree of the activity_main layout, whose root is a DrawerLayout, and holds final
 * typed references to that root and 26 of its descendants so callers need no repeated id lookups.
 * Both inflate overloads create the tree and pass it to bind. bind looks up every required child
 * by id in a fixed order and either returns a full binding or throws naming the first id it could
 * not find. The constructor is private, so within this class only bind creates instances, and each
 * reference stays fixed for the life of that one tree.
 */
package com.aldefen.vpntwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.aldefen.vpntwo.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backToMain;

  @NonNull
  public final FrameLayout bannerAdir;

  @NonNull
  public final FrameLayout bannerAdirSelectserver;

  @NonNull
  public final FrameLayout connectBtn;

  /**
   * Not found by id: bind fills this by casting the root itself, so it always refers to the same
   * DrawerLayout that getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FABProgressCircle fabProgressCircle;

  @NonNull
  public final LinearLayout layoutTest;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageView opendIR;

  /**
   * One of two RecyclerViews in this layout; serverslist is found under a different id, so the two
   * fields hold separate views.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootServersIr;

  @NonNull
  public final ConstraintLayout rootviewir;

  @NonNull
  public final CircularProgressIndicator selectprogreesbar;

  @NonNull
  public final LinearLayout selectserverir;

  @NonNull
  public final TextView servername;

  @NonNull
  public final RecyclerView serverslist;

  @NonNull
  public final ImageView settingIr;

  @NonNull
  public final CardView showConnect;

  @NonNull
  public final CardView showDisconnect;

  @NonNull
  public final TextView showtel;

  /**
   * Separate from toolbars below; each Toolbar is found under its own id and they are not the same
   * view.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbars;

  @NonNull
  public final TextView tvTestState;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no argument
   * arrives as null.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView backToMain, @NonNull FrameLayout bannerAdir,
      @NonNull FrameLayout bannerAdirSelectserver, @NonNull FrameLayout connectBtn,
      @NonNull DrawerLayout drawerLayout, @NonNull FloatingActionButton fab,
      @NonNull FABProgressCircle fabProgressCircle, @NonNull LinearLayout layoutTest,
      @NonNull RelativeLayout loadingPanel, @NonNull CoordinatorLayout mainContent,
      @NonNull NavigationView navView, @NonNull ImageView opendIR,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootServersIr,
      @NonNull ConstraintLayout rootviewir, @NonNull CircularProgressIndicator selectprogreesbar,
      @NonNull LinearLayout selectserverir, @NonNull TextView servername,
      @NonNull RecyclerView serverslist, @NonNull ImageView settingIr, @NonNull CardView showConnect,
      @NonNull CardView showDisconnect, @NonNull TextView showtel, @NonNull Toolbar toolbar,
      @NonNull Toolbar toolbars, @NonNull TextView tvTestState) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backToMain = backToMain;
    this.bannerAdir = bannerAdir;
    this.bannerAdirSelectserver = bannerAdirSelectserver;
    this.connectBtn = connectBtn;
    this.drawerLayout = drawerLayout;
    this.fab = fab;
    this.fabProgressCircle = fabProgressCircle;
    this.layoutTest = layoutTest;
    this.loadingPanel = loadingPanel;
    this.mainContent = mainContent;
    this.navView = navView;
    this.opendIR = opendIR;
    this.recyclerView = recyclerView;
    this.rootServersIr = rootServersIr;
    this.rootviewir = rootviewir;
    this.selectprogreesbar = selectprogreesbar;
    this.selectserverir = selectserverir;
    this.servername = servername;
    this.serverslist = serverslist;
    this.settingIr = settingIr;
    this.showConnect = showConnect;
    this.showDisconnect = showDisconnect;
    this.showtel = showtel;
    this.toolbar = toolbar;
    this.toolbars = toolbars;
    this.tvTestState = tvTestState;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that was not
      // found; if fab is absent, for example, the block exits there and the views after it are
      // never looked up.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_to_main;
      ImageView backToMain = ViewBindings.findChildViewById(rootView, id);
      if (backToMain == null) {
        break missingId;
      }

      id = R.id.bannerAdir;
      FrameLayout bannerAdir = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdir == null) {
        break missingId;
      }

      id = R.id.bannerAdir_selectserver;
      FrameLayout bannerAdirSelectserver = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdirSelectserver == null) {
        break missingId;
      }

      id = R.id.connect_btn;
      FrameLayout connectBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectBtn == null) {
        break missingId;
      }

      // No lookup here because the root is the drawer; a root of any other type throws
      // ClassCastException at this cast, after the five lookups above have already succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabProgressCircle;
      FABProgressCircle fabProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (fabProgressCircle == null) {
        break missingId;
      }

      id = R.id.layout_test;
      LinearLayout layoutTest = ViewBindings.findChildViewById(rootView, id);
      if (layoutTest == null) {
        break missingId;
      }

      id = R.id.loadingPanel;
      RelativeLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.opendIR;
      ImageView opendIR = ViewBindings.findChildViewById(rootView, id);
      if (opendIR == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_servers_ir;
      ConstraintLayout rootServersIr = ViewBindings.findChildViewById(rootView, id);
      if (rootServersIr == null) {
        break missingId;
      }

      id = R.id.rootviewir;
      ConstraintLayout rootviewir = ViewBindings.findChildViewById(rootView, id);
      if (rootviewir == null) {
        break missingId;
      }

      id = R.id.selectprogreesbar;
      CircularProgressIndicator selectprogreesbar = ViewBindings.findChildViewById(rootView, id);
      if (selectprogreesbar == null) {
        break missingId;
      }

      id = R.id.selectserverir;
      LinearLayout selectserverir = ViewBindings.findChildViewById(rootView, id);
      if (selectserverir == null) {
        break missingId;
      }

      id = R.id.servername;
      TextView servername = ViewBindings.findChildViewById(rootView, id);
      if (servername == null) {
        break missingId;
      }

      id = R.id.serverslist;
      RecyclerView serverslist = ViewBindings.findChildViewById(rootView, id);
      if (serverslist == null) {
        break missingId;
      }

      id = R.id.settingIr;
      ImageView settingIr = ViewBindings.findChildViewById(rootView, id);
      if (settingIr == null) {
        break missingId;
      }

      id = R.id.show_connect;
      CardView showConnect = ViewBindings.findChildViewById(rootView, id);
      if (showConnect == null) {
        break missingId;
      }

      id = R.id.show_disconnect;
      CardView showDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (showDisconnect == null) {
        break missingId;
      }

      id = R.id.showtel;
      TextView showtel = ViewBindings.findChildViewById(rootView, id);
      if (showtel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbars;
      Toolbar toolbars = ViewBindings.findChildViewById(rootView, id);
      if (toolbars == null) {
        break missingId;
      }

      id = R.id.tv_test_state;
      TextView tvTestState = ViewBindings.findChildViewById(rootView, id);
      if (tvTestState == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null; the root is cast again for the private
      // rootView field, giving the same object as drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, appBarLayout, backToMain, bannerAdir,
          bannerAdirSelectserver, connectBtn, drawerLayout, fab, fabProgressCircle, layoutTest,
          loadingPanel, mainContent, navView, opendIR, recyclerView, rootServersIr, rootviewir,
          selectprogreesbar, selectserverir, servername, serverslist, settingIr, showConnect,
          showDisconnect, showtel, toolbar, toolbars, tvTestState);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view is absent instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
