/*
 * Binds the layout av_conference_hand_up_list_item to typed references: its root LinearLayout,
 * three TextViews and one ImageView. Either inflate overload passes the new root to bind. bind
 * resolves the four ids in a fixed order and hands the results to the private constructor, so no
 * field of a built instance is null.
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

public final class AvConferenceHandUpListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView portraitImageView;

  @NonNull
  public final TextView putDownTextView;

  /**
   * Only bind calls this, after checking that each of the four views exists, so the constructor
   * just stores them.
   */
  private AvConferenceHandUpListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descTextView, @NonNull TextView nameTextView,
      @NonNull ImageView portraitImageView, @NonNull TextView putDownTextView) {
    this.rootView = rootView;
    this.descTextView = descTextView;
    this.nameTextView = nameTextView;
    this.portraitImageView = portraitImageView;
    this.putDownTextView = putDownTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvConferenceHandUpListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout parameters and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceHandUpListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so this call returns the item's own root for bind. A non-null
    // parent still provides layout parameters, and attaching is done separately just below.
    View root = inflater.inflate(R.layout.av_conference_hand_up_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order descTextView, nameTextView, portraitImageView, putDownTextView. If the
   * last two are missing, the first two lookups succeed and the exception names portraitImageView.
   */
  @NonNull
  public static AvConferenceHandUpListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      id = R.id.portraitImageView;
      ImageView portraitImageView = ViewBindings.findChildViewById(rootView, id);
      if (portraitImageView == null) {
        break missingId;
      }

      id = R.id.putDownTextView;
      TextView putDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (putDownTextView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type passes the four lookups and
      // then throws ClassCastException here.
      return new AvConferenceHandUpListItemBinding((LinearLayout) rootView, descTextView,
          nameTextView, portraitImageView, putDownTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
