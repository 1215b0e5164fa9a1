/*
 * Inflates av_conference_join_dialog and exposes its LinearLayout root plus two TextInputEditText
 * children, callIdEditText and passwordEditText. Both inflate overloads delegate to bind, which
 * resolves both children by id and throws if either is absent, so both fields are non-null once an
 * instance exists.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

import com.google.android.material.textfield.TextInputEditText;

public final class AvConferenceJoinDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText callIdEditText;

  @NonNull
  public final TextInputEditText passwordEditText;

  /**
   * Private, so the two edit texts held here have always passed bind's null checks.
   */
  private AvConferenceJoinDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText callIdEditText, @NonNull TextInputEditText passwordEditText) {
    this.rootView = rootView;
    this.callIdEditText = callIdEditText;
    this.passwordEditText = passwordEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvConferenceJoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no parent layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceJoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching layout params; attaching is handled
    // separately just below.
    View root = inflater.inflate(R.layout.av_conference_join_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvConferenceJoinDialogBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // callIdEditText is checked first, so if both are absent the exception names only its id.
    missingId: {
      id = R.id.callIdEditText;
      TextInputEditText callIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (callIdEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout throws ClassCastException here instead of
      // returning.
      return new AvConferenceJoinDialogBinding((LinearLayout) rootView, callIdEditText,
          passwordEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
