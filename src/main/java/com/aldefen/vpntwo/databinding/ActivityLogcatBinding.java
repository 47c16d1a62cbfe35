/*
 * Binds the activity_logcat layout's progress bar, scroll view and text view to fields. inflate
 * creates the tree, optionally adds it to a parent, and hands the root to bind. bind checks the
 * three ids in order and either builds the binding or throws for the first one absent.
 */
package com.aldefen.vpntwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldefen.vpntwo.R;

public final class ActivityLogcatBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ProgressBar pbWaiting;

    public final ScrollView svLogcat;

    public final TextView tvLogcat;

    private ActivityLogcatBinding(RelativeLayout rootView, ProgressBar pbWaiting, ScrollView svLogcat,
                                  TextView tvLogcat) {
        this.rootView = rootView;
        this.pbWaiting = pbWaiting;
        this.svLogcat = svLogcat;
        this.tvLogcat = tvLogcat;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogcatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogcatBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root, not the parent;
        // attachment is done by addView afterwards.
        View root = inflater.inflate(R.layout.activity_logcat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogcatBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup so that, on a break, the code after the block knows
        // which view was missing.
        missingId:
        {
            id = R.id.pb_waiting;
            ProgressBar pbWaiting = ViewBindings.findChildViewById(rootView, id);
            if (pbWaiting == null) {
                break missingId;
            }

            id = R.id.sv_logcat;
            ScrollView svLogcat = ViewBindings.findChildViewById(rootView, id);
            if (svLogcat == null) {
                break missingId;
            }

            id = R.id.tv_logcat;
            TextView tvLogcat = ViewBindings.findChildViewById(rootView, id);
            if (tvLogcat == null) {
                break missingId;
            }

            // The top element must be a RelativeLayout for this cast to succeed.
            return new ActivityLogcatBinding((RelativeLayout) rootView, pbWaiting, svLogcat, tvLogcat);
        }
        // Builds the message from the resource name; for example, a missing sv_logcat gives one
        // ending in id/sv_logcat.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
