/*
 * Wraps the av_conference_apply_unmute_list_item layout, a LinearLayout holding four TextViews and
 * an ImageView, in a holder of final references. inflate builds the tree and calls bind, and bind
 * can also be called directly on a view already inflated. bind fetches the five children one after
 * another. Any null result jumps past the constructor to the exception, so no instance exists with
 * a missing field.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class AvConferenceApplyUnmuteListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approveTextView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView portraitImageView;

  @NonNull
  public final TextView rejectTextView;

  private AvConferenceApplyUnmuteListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approveTextView, @NonNull TextView descTextView,
      @NonNull TextView nameTextView, @NonNull ImageView portraitImageView,
      @NonNull TextView rejectTextView) {
    this.rootView = rootView;
    this.approveTextView = approveTextView;
    this.descTextView = descTextView;
    this.nameTextView = nameTextView;
    this.portraitImageView = portraitImageView;
    this.rejectTextView = rejectTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvConferenceApplyUnmuteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is detached and has no parent; the caller adds it to a container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceApplyUnmuteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout's root, not parent. The explicit addView
    // then attaches it when asked.
    View root = inflater.inflate(R.layout.av_conference_apply_unmute_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvConferenceApplyUnmuteListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which names it in the exception.
    int id;
    missingId: {
      id = R.id.approveTextView;
      TextView approveTextView = ViewBindings.findChildViewById(rootView, id);
      if (approveTextView == null) {
        break missingId;
      }

      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Example: if the first three text views are found but portraitImageView is missing, id
      // holds R.id.portraitImageView when the block is left, and rejectTextView is never searched.
      id = R.id.portraitImageView;
      ImageView portraitImageView = ViewBindings.findChildViewById(rootView, id);
      if (portraitImageView == null) {
        break missingId;
      }

      id = R.id.rejectTextView;
      TextView rejectTextView = ViewBindings.findChildViewById(rootView, id);
      if (rejectTextView == null) {
        break missingId;
      }

      return new AvConferenceApplyUnmuteListItemBinding((LinearLayout) rootView, approveTextView,
          descTextView, nameTextView, portraitImageView, rejectTextView);
    }
    // Resolves the numeric ID to its resource name, so the message shows a readable identifier
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
