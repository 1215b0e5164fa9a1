/*
 * Holds final, typed references to the av_conference_audio_connected_action layout: its
 * LinearLayout root plus nine children, namely four ImageViews, four LinearLayouts and one
 * TextView. inflate creates the tree and passes it to bind, and bind can also be given a tree
 * inflated elsewhere. bind looks up the nine children one at a time in field order and leaves the
 * labeled block at the first null. It therefore either returns a fully populated holder or throws
 * NullPointerException naming one missing ID. Which ID is reported depends on that order, not on
 * how many views are missing.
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

public final class AvConferenceAudioConnectedActionBinding implements ViewBinding {
  /**
   * The same view given to bind; kept private and exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hangupImageView;

  @NonNull
  public final LinearLayout hangupView;

  @NonNull
  public final ImageView manageParticipantImageView;

  @NonNull
  public final TextView manageParticipantTextView;

  @NonNull
  public final LinearLayout manageParticipantView;

  @NonNull
  public final ImageView muteImageView;

  @NonNull
  public final LinearLayout muteView;

  @NonNull
  public final ImageView speakerImageView;

  @NonNull
  public final LinearLayout speakerView;

  private AvConferenceAudioConnectedActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hangupImageView, @NonNull LinearLayout hangupView,
      @NonNull ImageView manageParticipantImageView,
      @NonNull TextView manageParticipantTextView,
      @NonNull LinearLayout manageParticipantView, @NonNull ImageView muteImageView,
      @NonNull LinearLayout muteView, @NonNull ImageView speakerImageView,
      @NonNull LinearLayout speakerView) {
    this.rootView = rootView;
    this.hangupImageView = hangupImageView;
    this.hangupView = hangupView;
    this.manageParticipantImageView = manageParticipantImageView;
    this.manageParticipantTextView = manageParticipantTextView;
    this.manageParticipantView = manageParticipantView;
    this.muteImageView = muteImageView;
    this.muteView = muteView;
    this.speakerImageView = speakerImageView;
    this.speakerView = speakerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvConferenceAudioConnectedActionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so layout params declared on it have no container to
    // resolve against until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceAudioConnectedActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false for the inflater so that root is the inflated layout, not parent.
    // bind must receive that layout to find its children.
    View root = inflater.inflate(R.layout.av_conference_audio_connected_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvConferenceAudioConnectedActionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which names it in the exception.
    int id;
    missingId: {
      id = R.id.hangupImageView;
      ImageView hangupImageView = ViewBindings.findChildViewById(rootView, id);
      if (hangupImageView == null) {
        break missingId;
      }

      id = R.id.hangupView;
      LinearLayout hangupView = ViewBindings.findChildViewById(rootView, id);
      if (hangupView == null) {
        break missingId;
      }

      id = R.id.manageParticipantImageView;
      ImageView manageParticipantImageView = ViewBindings.findChildViewById(rootView, id);
      if (manageParticipantImageView == null) {
        break missingId;
      }

      id = R.id.manageParticipantTextView;
      TextView manageParticipantTextView = ViewBindings.findChildViewById(rootView, id);
      if (manageParticipantTextView == null) {
        break missingId;
      }

      // Example: if hangupView and muteView are both absent, the search stops at R.id.hangupView,
      // the second lookup, and the message names only that one. muteView is never checked.
      id = R.id.manageParticipantView;
      LinearLayout manageParticipantView = ViewBindings.findChildViewById(rootView, id);
      if (manageParticipantView == null) {
        break missingId;
      }

      id = R.id.muteImageView;
      ImageView muteImageView = ViewBindings.findChildViewById(rootView, id);
      if (muteImageView == null) {
        break missingId;
      }

      id = R.id.muteView;
      LinearLayout muteView = ViewBindings.findChildViewById(rootView, id);
      if (muteView == null) {
        break missingId;
      }

      id = R.id.speakerImageView;
      ImageView speakerImageView = ViewBindings.findChildViewById(rootView, id);
      if (speakerImageView == null) {
        break missingId;
      }

      id = R.id.speakerView;
      LinearLayout speakerView = ViewBindings.findChildViewById(rootView, id);
      if (speakerView == null) {
        break missingId;
      }

      // The root cast comes only after all nine lookups. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new AvConferenceAudioConnectedActionBinding((LinearLayout) rootView, hangupImageView,
          hangupView, manageParticipantImageView, manageParticipantTextView,
          manageParticipantView, muteImageView, muteView, speakerImageView, speakerView);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
