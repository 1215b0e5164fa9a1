/*
 * Inflates av_conference_participant_grid_item and binds a RelativeLayout root to four children: a
 * MicImageView, two ImageViews and a TextView. bind resolves the four ids in order and throws with
 * the resource name of the first one it cannot find. A returned binding therefore always has all
 * four fields set.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.voip.conference.MicImageView;

public final class AvConferenceParticipantGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's MicImageView, so the layout must declare that class under micImageView
   * or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final MicImageView micImageView;

  @NonNull
  public final ImageView portraitImageView;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final ImageView videoStateImageView;

  /**
   * Private, so every instance comes from bind with all four children already checked.
   */
  private AvConferenceParticipantGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MicImageView micImageView, @NonNull ImageView portraitImageView,
      @NonNull TextView userNameTextView, @NonNull ImageView videoStateImageView) {
    this.rootView = rootView;
    this.micImageView = micImageView;
    this.portraitImageView = portraitImageView;
    this.userNameTextView = userNameTextView;
    this.videoStateImageView = videoStateImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvConferenceParticipantGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no parent layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceParticipantGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only; attaching is done by the addView below when
    // requested.
    View root = inflater.inflate(R.layout.av_conference_participant_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvConferenceParticipantGridItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The checks run micImageView, portraitImageView, userNameTextView, then videoStateImageView,
    // and the first one not found decides the reported id.
    missingId: {
      id = R.id.micImageView;
      MicImageView micImageView = ViewBindings.findChildViewById(rootView, id);
      if (micImageView == null) {
        break missingId;
      }

      id = R.id.portraitImageView;
      ImageView portraitImageView = ViewBindings.findChildViewById(rootView, id);
      if (portraitImageView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.videoStateImageView;
      ImageView videoStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoStateImageView == null) {
        break missingId;
      }

      // Two parameters are ImageViews, portrait then videoState, so their order here must match
      // the constructor or they would be silently swapped.
      return new AvConferenceParticipantGridItemBinding((RelativeLayout) rootView, micImageView,
          portraitImageView, userNameTextView, videoStateImageView);
    }
    // The resource name gives the readable id of the view that was not found, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
