/*
 * Gives an activity typed access to the eight views of the activity_bypass_list layout. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up every required
 * id in a fixed order and returns a binding holding all of them, or throws naming the first id it
 * could not find. getRoot returns the top LinearLayout for display.
 */
package com.aldefen.vpntwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldefen.vpntwo.R;

public final class ActivityBypassListBinding implements ViewBinding {

    /**
     * Top of the inflated tree, reached from outside only through getRoot.
     */
    private final LinearLayout rootView;

    public final LinearLayout containerBypassApps;

    public final LinearLayout containerPerAppProxy;

    public final LinearLayout headerView;

    public final ProgressBar pbWaiting;

    public final RecyclerView recyclerView;

    public final SwitchCompat switchBypassApps;

    public final SwitchCompat switchPerAppProxy;

    public final AppCompatTextView tvBypassApps;

    /**
     * Called only from bind once every lookup has succeeded, so each public field is assigned
     * exactly once and none of them is null.
     */
    private ActivityBypassListBinding(LinearLayout rootView, LinearLayout containerBypassApps,
                                      LinearLayout containerPerAppProxy, LinearLayout headerView, ProgressBar pbWaiting,
                                      RecyclerView recyclerView, SwitchCompat switchBypassApps, SwitchCompat switchPerAppProxy,
                                      AppCompatTextView tvBypassApps) {
        this.rootView = rootView;
        this.containerBypassApps = containerBypassApps;
        this.containerPerAppProxy = containerPerAppProxy;
        this.headerView = headerView;
        this.pbWaiting = pbWaiting;
        this.recyclerView = recyclerView;
        this.switchBypassApps = switchBypassApps;
        this.switchPerAppProxy = switchPerAppProxy;
        this.tvBypassApps = tvBypassApps;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBypassListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBypassListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent but false lets it take layout params from the parent
        // without adding the view; the manual addView below keeps the returned view the layout's
        // own root, which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.activity_bypass_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBypassListBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores id before searching, so a break leaves id holding the view that was
        // absent; the search stops at the first gap, so a layout missing several views reports
        // only one.
        missingId:
        {
            id = R.id.container_bypass_apps;
            LinearLayout containerBypassApps = ViewBindings.findChildViewById(rootView, id);
            if (containerBypassApps == null) {
                break missingId;
            }

            id = R.id.container_per_app_proxy;
            LinearLayout containerPerAppProxy = ViewBindings.findChildViewById(rootView, id);
            if (containerPerAppProxy == null) {
                break missingId;
            }

            id = R.id.header_view;
            LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.pb_waiting;
            ProgressBar pbWaiting = ViewBindings.findChildViewById(rootView, id);
            if (pbWaiting == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.switch_bypass_apps;
            SwitchCompat switchBypassApps = ViewBindings.findChildViewById(rootView, id);
            if (switchBypassApps == null) {
                break missingId;
            }

            id = R.id.switch_per_app_proxy;
            SwitchCompat switchPerAppProxy = ViewBindings.findChildViewById(rootView, id);
            if (switchPerAppProxy == null) {
                break missingId;
            }

            id = R.id.tv_bypass_apps;
            AppCompatTextView tvBypassApps = ViewBindings.findChildViewById(rootView, id);
            if (tvBypassApps == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; otherwise a
            // ClassCastException is thrown here.
            return new ActivityBypassListBinding((LinearLayout) rootView, containerBypassApps,
                    containerPerAppProxy, headerView, pbWaiting, recyclerView, switchBypassApps,
                    switchPerAppProxy, tvBypassApps);
        }
        // Reached only by a break; getResourceName turns the numeric id into its full name, so a
        // missing tv_bypass_apps yields a message ending in id/tv_bypass_apps.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
