/*
 * Inflates av_conference_message_item and binds its LinearLayout root to two TextViews,
 * messageContentTextView and senderTextView. bind fails with the absent view's resource name
 * rather than returning a partly filled binding, so each instance holds both children.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class AvConferenceMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageContentTextView;

  @NonNull
  public final TextView senderTextView;

  /**
   * Private, so both text views held here have passed bind's checks.
   */
  private AvConferenceMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageContentTextView, @NonNull TextView senderTextView) {
    this.rootView = rootView;
    this.messageContentTextView = messageContentTextView;
    this.senderTextView = senderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvConferenceMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is built without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only guides the layout params; attachToParent is applied by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.av_conference_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvConferenceMessageItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // messageContentTextView is checked before senderTextView, so it is the one reported if both
    // are absent.
    missingId: {
      id = R.id.messageContentTextView;
      TextView messageContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageContentTextView == null) {
        break missingId;
      }

      id = R.id.senderTextView;
      TextView senderTextView = ViewBindings.findChildViewById(rootView, id);
      if (senderTextView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root class fails this cast with
      // ClassCastException.
      return new AvConferenceMessageItemBinding((LinearLayout) rootView, messageContentTextView,
          senderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
