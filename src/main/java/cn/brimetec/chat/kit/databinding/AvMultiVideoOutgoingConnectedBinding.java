/*
 * Wraps the inflated multi-party outgoing video call layout. Its RelativeLayout root holds a
 * GridLayout, a FrameLayout, a LinearLayout, two ImageViews, a TextView and a nested action bar,
 * and each is exposed as a typed final field. Both inflate overloads end in bind, which can also
 * be given a view inflated elsewhere. bind looks up every child in a fixed order and either builds
 * the instance or throws. The nested action bar is bound by its own binding during the same call,
 * so its children are checked too.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class AvMultiVideoOutgoingConnectedBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind stores the same RelativeLayout here and in the public rootView
   * field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView addParticipantImageView;

  /**
   * Binding of the nested action layout; its own bind has already checked its children by the time
   * this field is set.
   */
  @NonNull
  public final AvMultiOutgoingConnectedActionBinding callControlActions;

  @NonNull
  public final FrameLayout focusVideoContainerFrameLayout;

  @NonNull
  public final TextView fullScreenDurationTextView;

  @NonNull
  public final ImageView minimizeImageView;

  /**
   * Same object as rootView_, taken from the cast root rather than from a child lookup, so it is
   * never a separate view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout topActions;

  @NonNull
  public final GridLayout videoContainerGridLayout;

  private AvMultiVideoOutgoingConnectedBinding(@NonNull RelativeLayout rootView_,
      @NonNull ImageView addParticipantImageView,
      @NonNull AvMultiOutgoingConnectedActionBinding callControlActions,
      @NonNull FrameLayout focusVideoContainerFrameLayout,
      @NonNull TextView fullScreenDurationTextView, @NonNull ImageView minimizeImageView,
      @NonNull RelativeLayout rootView, @NonNull LinearLayout topActions,
      @NonNull GridLayout videoContainerGridLayout) {
    this.rootView_ = rootView_;
    this.addParticipantImageView = addParticipantImageView;
    this.callControlActions = callControlActions;
    this.focusVideoContainerFrameLayout = focusVideoContainerFrameLayout;
    this.fullScreenDurationTextView = fullScreenDurationTextView;
    this.minimizeImageView = minimizeImageView;
    this.rootView = rootView;
    this.topActions = topActions;
    this.videoContainerGridLayout = videoContainerGridLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AvMultiVideoOutgoingConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvMultiVideoOutgoingConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create layout params of the parent's
    // type, and leaves the adding to the explicit branch below.
    View root = inflater.inflate(R.layout.av_multi_video_outgoing_connected, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so an inflated view with a missing child throws the same way as a
    // direct bind.
    return bind(root);
  }

  @NonNull
  public static AvMultiVideoOutgoingConnectedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId:
    {
      id = R.id.addParticipantImageView;
      ImageView addParticipantImageView = ViewBindings.findChildViewById(rootView, id);
      if (addParticipantImageView == null) {
        break missingId;
      }

      id = R.id.callControlActions;
      // Looked up as a plain View because the nested binding does the typed lookups of its own
      // children.
      View callControlActions = ViewBindings.findChildViewById(rootView, id);
      if (callControlActions == null) {
        break missingId;
      }
      // If the nested layout lacks one of its own children, the exception comes from that
      // binding's bind and names that child's id, not an id from this layout.
      AvMultiOutgoingConnectedActionBinding binding_callControlActions = AvMultiOutgoingConnectedActionBinding.bind(callControlActions);

      id = R.id.focusVideoContainerFrameLayout;
      FrameLayout focusVideoContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (focusVideoContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.fullScreenDurationTextView;
      TextView fullScreenDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenDurationTextView == null) {
        break missingId;
      }

      id = R.id.minimizeImageView;
      ImageView minimizeImageView = ViewBindings.findChildViewById(rootView, id);
      if (minimizeImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; because it comes
      // after the first lookups, a missing earlier child is reported before a wrong root type.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.topActions;
      LinearLayout topActions = ViewBindings.findChildViewById(rootView, id);
      if (topActions == null) {
        break missingId;
      }

      id = R.id.videoContainerGridLayout;
      GridLayout videoContainerGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoContainerGridLayout == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both the private root and the public rootView field.
      return new AvMultiVideoOutgoingConnectedBinding(rootLayout,
          addParticipantImageView, binding_callControlActions, focusVideoContainerFrameLayout,
          fullScreenDurationTextView, minimizeImageView, rootLayout, topActions,
          videoContainerGridLayout);
    }
    // Lookups run in field order, so when several children are missing only the first is named;
    // for example, if focusVideoContainerFrameLayout and topActions are both absent, the message
    // names focusVideoContainerFrameLayout. getResourceName gives the full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so callers of bind or
    // inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
