/*
 * Inflates av_conference_participant_grid_item_video and binds a FrameLayout root to five
 * children. These are the same four ids as the plain grid item plus a ZoomableFrameLayout named
 * videoContainer. Both inflate overloads run through bind, which fetches each id in order and
 * throws naming the first absent one. All five fields are therefore non-null on any instance.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.voip.ZoomableFrameLayout;
import cn.brimetec.chat.kit.voip.conference.MicImageView;

public final class AvConferenceParticipantGridItemVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MicImageView micImageView;

  @NonNull
  public final ImageView portraitImageView;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Declared as the project's ZoomableFrameLayout; the view under videoContainer must be that type
   * for bind's assignment to succeed.
   */
  @NonNull
  public final ZoomableFrameLayout videoContainer;

  @NonNull
  public final ImageView videoStateImageView;

  /**
   * Private, so every instance has come through bind's five null checks.
   */
  private AvConferenceParticipantGridItemVideoBinding(@NonNull FrameLayout rootView,
      @NonNull MicImageView micImageView, @NonNull ImageView portraitImageView,
      @NonNull TextView userNameTextView, @NonNull ZoomableFrameLayout videoContainer,
      @NonNull ImageView videoStateImageView) {
    this.rootView = rootView;
    this.micImageView = micImageView;
    this.portraitImageView = portraitImageView;
    this.userNameTextView = userNameTextView;
    this.videoContainer = videoContainer;
    this.videoStateImageView = videoStateImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The root here is a FrameLayout, unlike the RelativeLayout root of the plain grid item, and
    // bind's cast must match it.
    return rootView;
  }

  @NonNull
  public static AvConferenceParticipantGridItemVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent and false leaves layout params unset until the caller adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceParticipantGridItemVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for layout params; any attach is the explicit addView that
    // follows.
    View root = inflater.inflate(R.layout.av_conference_participant_grid_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvConferenceParticipantGridItemVideoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The order is micImageView, portraitImageView, userNameTextView, videoContainer, then
    // videoStateImageView; only the first one not found is reported.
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

      id = R.id.videoContainer;
      ZoomableFrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoStateImageView;
      ImageView videoStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoStateImageView == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here; the two ImageView arguments must
      // stay in constructor order.
      return new AvConferenceParticipantGridItemVideoBinding((FrameLayout) rootView, micImageView,
          portraitImageView, userNameTextView, videoContainer, videoStateImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
