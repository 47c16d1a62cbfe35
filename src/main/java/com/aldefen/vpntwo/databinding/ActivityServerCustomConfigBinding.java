/*
 * Wraps the activity_server_custom_config layout: a ScrollView root holding a TextProcessor editor
 * and an EditText for remarks. bind looks both up by id, editor first, and either returns a
 * binding holding both or throws naming the id of the first one absent.
 */
package com.aldefen.vpntwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.blacksquircle.ui.editorkit.widget.TextProcessor;
import com.aldefen.vpntwo.R;

public final class ActivityServerCustomConfigBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextProcessor editor;

  @NonNull
  public final EditText etRemarks;

  private ActivityServerCustomConfigBinding(@NonNull ScrollView rootView,
      @NonNull TextProcessor editor, @NonNull EditText etRemarks) {
    this.rootView = rootView;
    this.editor = editor;
    this.etRemarks = etRemarks;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerCustomConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerCustomConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_server_custom_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerCustomConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editor;
      TextProcessor editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after both lookups succeed, so a root of the wrong
      // type shows up as ClassCastException only when both children are present.
      return new ActivityServerCustomConfigBinding((ScrollView) rootView, editor, etRemarks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
