/*
 * Binds the conversation_item_ongoing_call layout: a LinearLayout root with a description text and
 * a join button. The inflate overloads inflate the layout and pass the root to bind. bind returns
 * a binding only when both children are found, and otherwise throws a NullPointerException naming
 * the missing one.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class ConversationItemOngoingCallBinding implements ViewBinding {
  /**
   * The root has no separate public field here and is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final Button joinButton;

  private ConversationItemOngoingCallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descTextView, @NonNull Button joinButton) {
    this.rootView = rootView;
    this.descTextView = descTextView;
    this.joinButton = joinButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemOngoingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemOngoingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root for bind. Attaching by hand
    // afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.conversation_item_ongoing_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemOngoingCallBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.joinButton;
      Button joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-LinearLayout root gives
      // ClassCastException rather than the missing-view error.
      return new ConversationItemOngoingCallBinding((LinearLayout) rootView, descTextView,
          joinButton);
    }
    // descTextView is checked before joinButton, so when both are missing the description text is
    // the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
