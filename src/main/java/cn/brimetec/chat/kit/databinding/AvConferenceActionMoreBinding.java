/*
 * Exposes the twelve children of the conference action layout under a LinearLayout root: one
 * Button, six LinearLayouts, four ImageViews and one TextView. inflate builds the layout and calls
 * bind. bind looks up the twelve IDs one after another and calls the private constructor only if
 * all are found. The first ID that cannot be found ends the search, and a NullPointerException
 * names it, so any change to the layout's IDs shows up at bind time rather than later as a null
 * field.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class AvConferenceActionMoreBinding implements ViewBinding {
  /**
   * The root is private and is reached through getRoot, which returns the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout chatLinearLayout;

  @NonNull
  public final ImageView handUpImageView;

  @NonNull
  public final TextView handUpTextView;

  @NonNull
  public final LinearLayout handupLinearLayout;

  @NonNull
  public final ImageView inviteImageView;

  @NonNull
  public final LinearLayout inviteLinearLayout;

  @NonNull
  public final LinearLayout minimizeLinearLayout;

  @NonNull
  public final ImageView muteImageView;

  @NonNull
  public final ImageView recordImageView;

  @NonNull
  public final LinearLayout recordLinearLayout;

  @NonNull
  public final LinearLayout settingLinearLayout;

  /**
   * Parameters follow the same order as the lookups in bind. Because all twelve are views, the
   * compiler would not catch a swap between two LinearLayout or two ImageView arguments, so the
   * order must be kept in step with bind.
   */
  private AvConferenceActionMoreBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull LinearLayout chatLinearLayout,
      @NonNull ImageView handUpImageView, @NonNull TextView handUpTextView,
      @NonNull LinearLayout handupLinearLayout, @NonNull ImageView inviteImageView,
      @NonNull LinearLayout inviteLinearLayout, @NonNull LinearLayout minimizeLinearLayout,
      @NonNull ImageView muteImageView, @NonNull ImageView recordImageView,
      @NonNull LinearLayout recordLinearLayout, @NonNull LinearLayout settingLinearLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.chatLinearLayout = chatLinearLayout;
    this.handUpImageView = handUpImageView;
    this.handUpTextView = handUpTextView;
    this.handupLinearLayout = handupLinearLayout;
    this.inviteImageView = inviteImageView;
    this.inviteLinearLayout = inviteLinearLayout;
    this.minimizeLinearLayout = minimizeLinearLayout;
    this.muteImageView = muteImageView;
    this.recordImageView = recordImageView;
    this.recordLinearLayout = recordLinearLayout;
    this.settingLinearLayout = settingLinearLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvConferenceActionMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceActionMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's own root for bind. A non-null parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.av_conference_action_more, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvConferenceActionMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before it searches, and a break jumps past the constructor to the throw.
    // For example, if the first five views are present but inviteImageView is not, the sixth
    // lookup breaks, the message names inviteImageView, and the last six IDs are never searched.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.chatLinearLayout;
      LinearLayout chatLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLinearLayout == null) {
        break missingId;
      }

      id = R.id.handUpImageView;
      ImageView handUpImageView = ViewBindings.findChildViewById(rootView, id);
      if (handUpImageView == null) {
        break missingId;
      }

      id = R.id.handUpTextView;
      TextView handUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (handUpTextView == null) {
        break missingId;
      }

      // R.id.handupLinearLayout and R.id.handUpImageView differ in letter case. Resource names are
      // case-sensitive, so each must match its layout entry exactly or this lookup fails.
      id = R.id.handupLinearLayout;
      LinearLayout handupLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (handupLinearLayout == null) {
        break missingId;
      }

      id = R.id.inviteImageView;
      ImageView inviteImageView = ViewBindings.findChildViewById(rootView, id);
      if (inviteImageView == null) {
        break missingId;
      }

      id = R.id.inviteLinearLayout;
      LinearLayout inviteLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLinearLayout == null) {
        break missingId;
      }

      id = R.id.minimizeLinearLayout;
      LinearLayout minimizeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (minimizeLinearLayout == null) {
        break missingId;
      }

      id = R.id.muteImageView;
      ImageView muteImageView = ViewBindings.findChildViewById(rootView, id);
      if (muteImageView == null) {
        break missingId;
      }

      id = R.id.recordImageView;
      ImageView recordImageView = ViewBindings.findChildViewById(rootView, id);
      if (recordImageView == null) {
        break missingId;
      }

      id = R.id.recordLinearLayout;
      LinearLayout recordLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLinearLayout == null) {
        break missingId;
      }

      id = R.id.settingLinearLayout;
      LinearLayout settingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLinearLayout == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast needs the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new AvConferenceActionMoreBinding((LinearLayout) rootView, cancelButton,
          chatLinearLayout, handUpImageView, handUpTextView, handupLinearLayout, inviteImageView,
          inviteLinearLayout, minimizeLinearLayout, muteImageView, recordImageView,
          recordLinearLayout, settingLinearLayout);
    }
    // Reached only through a break. The numeric ID is converted to its resource name so the
    // message shows which of the twelve views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
