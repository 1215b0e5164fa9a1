/*
 * Wraps the inflated floating call view, a LinearLayout root holding two LinearLayouts, two
 * ImageViews, two TextViews and a FrameLayout. Both inflate overloads pass the inflated root to
 * bind, which can also take a view inflated elsewhere. bind finds the seven children in a fixed
 * order and returns a binding only when all are present. Otherwise it throws, naming the first
 * missing id.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class AvVoipFloatViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is distinct from audioLinearLayout and videoContainer, which are
   * separate LinearLayouts found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout audioLinearLayout;

  /**
   * The field name is camel case, but bind looks the view up by R.id.av_media_type.
   */
  @NonNull
  public final ImageView avMediaType;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final ImageView portraitImageView;

  /**
   * Plain FrameLayout found by id; bind only checks that it exists.
   */
  @NonNull
  public final FrameLayout remoteVideoFrameLayout;

  @NonNull
  public final TextView screenSharingTextView;

  @NonNull
  public final LinearLayout videoContainer;

  private AvVoipFloatViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout audioLinearLayout, @NonNull ImageView avMediaType,
      @NonNull TextView durationTextView, @NonNull ImageView portraitImageView,
      @NonNull FrameLayout remoteVideoFrameLayout, @NonNull TextView screenSharingTextView,
      @NonNull LinearLayout videoContainer) {
    this.rootView = rootView;
    this.audioLinearLayout = audioLinearLayout;
    this.avMediaType = avMediaType;
    this.durationTextView = durationTextView;
    this.portraitImageView = portraitImageView;
    this.remoteVideoFrameLayout = remoteVideoFrameLayout;
    this.screenSharingTextView = screenSharingTextView;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvVoipFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvVoipFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up layout params of the
    // parent's type; the branch below attaches it when asked.
    View root = inflater.inflate(R.layout.av_voip_float_view, parent, false);
    // parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvVoipFloatViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId:
    {
      id = R.id.audioLinearLayout;
      // First lookup; if it fails, the message names audioLinearLayout and no later child is
      // checked.
      LinearLayout audioLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLinearLayout == null) {
        break missingId;
      }

      // Uses the snake-case id, so a missing view is reported as av_media_type, not avMediaType.
      id = R.id.av_media_type;
      ImageView avMediaType = ViewBindings.findChildViewById(rootView, id);
      if (avMediaType == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.portraitImageView;
      ImageView portraitImageView = ViewBindings.findChildViewById(rootView, id);
      if (portraitImageView == null) {
        break missingId;
      }

      id = R.id.remoteVideoFrameLayout;
      FrameLayout remoteVideoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideoFrameLayout == null) {
        break missingId;
      }

      id = R.id.screenSharingTextView;
      TextView screenSharingTextView = ViewBindings.findChildViewById(rootView, id);
      if (screenSharingTextView == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AvVoipFloatViewBinding((LinearLayout) rootView, audioLinearLayout, avMediaType,
          durationTextView, portraitImageView, remoteVideoFrameLayout, screenSharingTextView,
          videoContainer);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a partly found layout never yields a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
