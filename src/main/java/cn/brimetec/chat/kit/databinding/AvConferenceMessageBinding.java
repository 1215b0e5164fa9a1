/*
 * Inflates av_conference_message and exposes a RelativeLayout root with a TextView and a
 * RecyclerView child. Like the other bindings here, both inflate overloads end in bind. bind
 * checks both children by id and throws NullPointerException naming the first one it cannot find.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class AvConferenceMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView inputTextView;

  @NonNull
  public final RecyclerView messageRecyclerView;

  private AvConferenceMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView inputTextView, @NonNull RecyclerView messageRecyclerView) {
    this.rootView = rootView;
    this.inputTextView = inputTextView;
    this.messageRecyclerView = messageRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout because bind casts the root to that class.
    return rootView;
  }

  @NonNull
  public static AvConferenceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without parent layout params until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; the optional addView below does that after the root
    // exists.
    View root = inflater.inflate(R.layout.av_conference_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvConferenceMessageBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // inputTextView is looked up before messageRecyclerView, so that order decides which id
    // appears in the message when both are absent.
    missingId: {
      id = R.id.inputTextView;
      TextView inputTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputTextView == null) {
        break missingId;
      }

      id = R.id.messageRecyclerView;
      RecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, otherwise ClassCastException
      // is thrown.
      return new AvConferenceMessageBinding((RelativeLayout) rootView, inputTextView,
          messageRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
