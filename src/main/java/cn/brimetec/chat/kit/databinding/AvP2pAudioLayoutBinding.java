/*
 * Wraps the inflated one-to-one audio call layout. Its FrameLayout root holds three ImageViews,
 * two TextViews and two nested action bars. Both inflate overloads funnel into bind, which finds
 * each child in a fixed order and binds the two nested bars through their own bindings. bind then
 * either returns a fully populated instance or throws, naming the first missing id. Both nested
 * bars must exist in the layout, because bind requires each of them.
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

public final class AvP2pAudioLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and cast from the view given to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final TextView descTextView;

  /**
   * Nested binding whose own children were checked when bind built it.
   */
  @NonNull
  public final AvP2pAudioIncomingActionBinding incomingActionContainer;

  @NonNull
  public final ImageView minimizeImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final AvP2pAudioOutgoingConnectedActionBinding outgoingActionContainer;

  @NonNull
  public final ImageView portraitImageView;

  private AvP2pAudioLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull TextView descTextView,
      @NonNull AvP2pAudioIncomingActionBinding incomingActionContainer,
      @NonNull ImageView minimizeImageView, @NonNull TextView nameTextView,
      @NonNull AvP2pAudioOutgoingConnectedActionBinding outgoingActionContainer,
      @NonNull ImageView portraitImageView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.descTextView = descTextView;
    this.incomingActionContainer = incomingActionContainer;
    this.minimizeImageView = minimizeImageView;
    this.nameTextView = nameTextView;
    this.outgoingActionContainer = outgoingActionContainer;
    this.portraitImageView = portraitImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvP2pAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the returned root is detached and must be added to a hierarchy
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvP2pAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false yields layout params of the parent's type without
    // the view being added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.av_p2p_audio_layout, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvP2pAudioLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId:
    {
      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.incomingActionContainer;
      // Taken as a plain View and handed to the nested binding, which does the typed lookups
      // inside it.
      View incomingActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (incomingActionContainer == null) {
        break missingId;
      }
      // A missing child inside the incoming action layout is reported by that binding's bind under
      // its own id.
      AvP2pAudioIncomingActionBinding binding_incomingActionContainer = AvP2pAudioIncomingActionBinding.bind(incomingActionContainer);

      id = R.id.minimizeImageView;
      ImageView minimizeImageView = ViewBindings.findChildViewById(rootView, id);
      if (minimizeImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.outgoingActionContainer;
      // The second nested bar is found the same way, so a layout that has only one of the two bars
      // fails at one of these two checks.
      View outgoingActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (outgoingActionContainer == null) {
        break missingId;
      }
      AvP2pAudioOutgoingConnectedActionBinding binding_outgoingActionContainer = AvP2pAudioOutgoingConnectedActionBinding.bind(outgoingActionContainer);

      id = R.id.portraitImageView;
      ImageView portraitImageView = ViewBindings.findChildViewById(rootView, id);
      if (portraitImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout; it runs only after
      // every child has been found.
      return new AvP2pAudioLayoutBinding((FrameLayout) rootView, backgroundImageView, descTextView,
          binding_incomingActionContainer, minimizeImageView, nameTextView,
          binding_outgoingActionContainer, portraitImageView);
    }
    // Resolves the numeric id of the first failed lookup into its resource name; for example, a
    // missing nameTextView with descTextView present yields a message ending in id/nameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
