/*
 * Wraps the ptt_popup_wi_vo layout, a FrameLayout root with a state ImageView, a state TextView
 * and a timer TextView. bind looks up the three views by their rc_ptt ids and throws, naming the
 * first one that is absent. The inflate overloads inflate the layout and pass its root to bind.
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

public final class PttPopupWiVoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names are camel-cased from the snake_case ids, so this field is filled from
   * R.id.rc_ptt_state_image.
   */
  @NonNull
  public final ImageView rcPttStateImage;

  @NonNull
  public final TextView rcPttStateText;

  @NonNull
  public final TextView rcPttTimer;

  private PttPopupWiVoBinding(@NonNull FrameLayout rootView, @NonNull ImageView rcPttStateImage,
      @NonNull TextView rcPttStateText, @NonNull TextView rcPttTimer) {
    this.rootView = rootView;
    this.rcPttStateImage = rcPttStateImage;
    this.rcPttStateText = rcPttStateText;
    this.rcPttTimer = rcPttTimer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PttPopupWiVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PttPopupWiVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root parent-based layout params
    // while returning the root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.ptt_popup_wi_vo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PttPopupWiVoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.rc_ptt_state_image;
      ImageView rcPttStateImage = ViewBindings.findChildViewById(rootView, id);
      if (rcPttStateImage == null) {
        break missingId;
      }

      id = R.id.rc_ptt_state_text;
      TextView rcPttStateText = ViewBindings.findChildViewById(rootView, id);
      if (rcPttStateText == null) {
        break missingId;
      }

      id = R.id.rc_ptt_timer;
      TextView rcPttTimer = ViewBindings.findChildViewById(rootView, id);
      if (rcPttTimer == null) {
        break missingId;
      }

      // The root is cast, not found by id, so the layout root must be a FrameLayout or this throws
      // ClassCastException.
      return new PttPopupWiVoBinding((FrameLayout) rootView, rcPttStateImage, rcPttStateText,
          rcPttTimer);
    }
    // Reached only through a break; id then holds whichever of the three ids failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
