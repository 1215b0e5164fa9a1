/*
 * Wraps the inflated action bar of a one-to-one video call, a LinearLayout root holding five
 * ImageViews and two TextViews. The bar comes either from inflate or from bind applied to a view
 * inflated elsewhere. bind checks the seven children in a fixed order and returns an instance only
 * when all are present. Otherwise it throws, naming the first missing child.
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

public final class AvP2pVideoConnectedActionBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the public fields are all views found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView connectedAudioOnlyImageView;

  @NonNull
  public final ImageView connectedHangupImageView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final ImageView muteAudioImageView;

  @NonNull
  public final ImageView shareScreenImageView;

  /**
   * The image and text for screen sharing are separate fields, and bind requires both.
   */
  @NonNull
  public final TextView shareScreenTextView;

  @NonNull
  public final ImageView switchCameraImageView;

  private AvP2pVideoConnectedActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView connectedAudioOnlyImageView, @NonNull ImageView connectedHangupImageView,
      @NonNull TextView durationTextView, @NonNull ImageView muteAudioImageView,
      @NonNull ImageView shareScreenImageView, @NonNull TextView shareScreenTextView,
      @NonNull ImageView switchCameraImageView) {
    this.rootView = rootView;
    this.connectedAudioOnlyImageView = connectedAudioOnlyImageView;
    this.connectedHangupImageView = connectedHangupImageView;
    this.durationTextView = durationTextView;
    this.muteAudioImageView = muteAudioImageView;
    this.shareScreenImageView = shareScreenImageView;
    this.shareScreenTextView = shareScreenTextView;
    this.switchCameraImageView = switchCameraImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvP2pVideoConnectedActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the returned root has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvP2pVideoConnectedActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to create layout params; attaching is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.av_p2p_video_connected_action, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever overload is used, bind checks the inflated tree before a binding is returned.
    return bind(root);
  }

  @NonNull
  public static AvP2pVideoConnectedActionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId:
    {
      id = R.id.connectedAudioOnlyImageView;
      // findChildViewById searches under rootView and returns null when no view carries the id,
      // which is what triggers the break.
      ImageView connectedAudioOnlyImageView = ViewBindings.findChildViewById(rootView, id);
      if (connectedAudioOnlyImageView == null) {
        break missingId;
      }

      id = R.id.connectedHangupImageView;
      ImageView connectedHangupImageView = ViewBindings.findChildViewById(rootView, id);
      if (connectedHangupImageView == null) {
        break missingId;
      }

      // Declared as TextView, so a view of another type under this id fails the generic assignment
      // with ClassCastException rather than taking the missing-view path.
      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.muteAudioImageView;
      ImageView muteAudioImageView = ViewBindings.findChildViewById(rootView, id);
      if (muteAudioImageView == null) {
        break missingId;
      }

      id = R.id.shareScreenImageView;
      ImageView shareScreenImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareScreenImageView == null) {
        break missingId;
      }

      id = R.id.shareScreenTextView;
      TextView shareScreenTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareScreenTextView == null) {
        break missingId;
      }

      id = R.id.switchCameraImageView;
      ImageView switchCameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AvP2pVideoConnectedActionBinding((LinearLayout) rootView,
          connectedAudioOnlyImageView, connectedHangupImageView, durationTextView,
          muteAudioImageView, shareScreenImageView, shareScreenTextView, switchCameraImageView);
    }
    // If every lookup had succeeded the method would already have returned, so id holds the failed
    // lookup; for example, a bar lacking only switchCameraImageView reports that id after six
    // successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
