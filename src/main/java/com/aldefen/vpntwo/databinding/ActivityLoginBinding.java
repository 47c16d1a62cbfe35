/*
 * Holds typed references to the login form's two text fields, progress bar and submit button from
 * activity_login. The inflate overloads create the tree and then reach bind, which resolves the
 * four ids one by one. The result either carries every view or is never returned, because an
 * absent id throws instead.
 */
package com.aldefen.vpntwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldefen.vpntwo.R;

public final class ActivityLoginBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final EditText passwordLogin;

    public final ProgressBar progresLogin;

    public final AppCompatButton submitLogin;

    public final EditText usernameLogin;

    private ActivityLoginBinding(ConstraintLayout rootView, EditText passwordLogin,
                                 ProgressBar progresLogin, AppCompatButton submitLogin, EditText usernameLogin) {
        this.rootView = rootView;
        this.passwordLogin = passwordLogin;
        this.progresLogin = progresLogin;
        this.submitLogin = submitLogin;
        this.usernameLogin = usernameLogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root stands alone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView means the view handed to bind is always
        // the layout's root, even when attaching.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set to that lookup's id; later lookups are skipped.
        missingId:
        {
            id = R.id.password_login;
            EditText passwordLogin = ViewBindings.findChildViewById(rootView, id);
            if (passwordLogin == null) {
                break missingId;
            }

            id = R.id.progres_login;
            ProgressBar progresLogin = ViewBindings.findChildViewById(rootView, id);
            if (progresLogin == null) {
                break missingId;
            }

            id = R.id.submit_login;
            AppCompatButton submitLogin = ViewBindings.findChildViewById(rootView, id);
            if (submitLogin == null) {
                break missingId;
            }

            id = R.id.username_login;
            EditText usernameLogin = ViewBindings.findChildViewById(rootView, id);
            if (usernameLogin == null) {
                break missingId;
            }

            // Casting requires activity_login's outer element to be a ConstraintLayout; any other
            // type throws ClassCastException.
            return new ActivityLoginBinding((ConstraintLayout) rootView, passwordLogin, progresLogin,
                    submitLogin, usernameLogin);
        }
        // For a missing password_login, getResourceName yields a name ending in id/password_login,
        // which is appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
