/*
 * Binds nothing but the LinearLayout root of the inflated layout; callers reach child views
 * through getRoot themselves.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brimetec.chat.kit.R;

/** Binding for R.layout.av_p2p_audio_outgoing_connected_action: the controls of an outgoing or connected voice call, included by its call screen. */
public final class AvP2pAudioOutgoingConnectedActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AvP2pAudioOutgoingConnectedActionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvP2pAudioOutgoingConnectedActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the parent's layout params while
    // letting the caller decide whether to attach. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.av_p2p_audio_outgoing_connected_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvP2pAudioOutgoingConnectedActionBinding bind(@NonNull View rootView) {
    // The view passed in must itself be a LinearLayout, or the cast throws ClassCastException.
    return new AvP2pAudioOutgoingConnectedActionBinding((LinearLayout) rootView);
  }
}
