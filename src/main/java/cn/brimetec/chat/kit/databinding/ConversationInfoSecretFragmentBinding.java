/*
 * Binds the views of the secret conversation info layout to eight typed final fields plus the
 * root. inflate inflates the layout, attaches it to the parent only on request, and passes the
 * tree to bind. bind looks each id up in alphabetical order and throws with the first missing id's
 * resource name, so a binding exists only when every view is present.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.OptionItemView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ConversationInfoSecretFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OptionItemView burnOptionItemView;

  /**
   * A TextView here rather than an OptionItemView, matching the group binding's field of the same
   * name.
   */
  @NonNull
  public final TextView clearMessagesOptionItemView;

  @NonNull
  public final OptionItemView complaintOptionItemView;

  /**
   * Typed TextView, so only TextView behaviour such as click handling and text is available.
   */
  @NonNull
  public final TextView destroySecretChatButton;

  @NonNull
  public final OptionItemView fileRecordOptionItemView;

  @NonNull
  public final OptionItemView searchMessageOptionItemView;

  @NonNull
  public final SwitchMaterial silentSwitchButton;

  @NonNull
  public final SwitchMaterial stickTopSwitchButton;

  /**
   * Private; only bind constructs instances, after checking each view for null.
   */
  private ConversationInfoSecretFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull OptionItemView burnOptionItemView,
      @NonNull TextView clearMessagesOptionItemView,
      @NonNull OptionItemView complaintOptionItemView,
      @NonNull TextView destroySecretChatButton,
      @NonNull OptionItemView fileRecordOptionItemView,
      @NonNull OptionItemView searchMessageOptionItemView,
      @NonNull SwitchMaterial silentSwitchButton, @NonNull SwitchMaterial stickTopSwitchButton) {
    this.rootView = rootView;
    this.burnOptionItemView = burnOptionItemView;
    this.clearMessagesOptionItemView = clearMessagesOptionItemView;
    this.complaintOptionItemView = complaintOptionItemView;
    this.destroySecretChatButton = destroySecretChatButton;
    this.fileRecordOptionItemView = fileRecordOptionItemView;
    this.searchMessageOptionItemView = searchMessageOptionItemView;
    this.silentSwitchButton = silentSwitchButton;
    this.stickTopSwitchButton = stickTopSwitchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationInfoSecretFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller is responsible for placing getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationInfoSecretFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the call returns the layout's own root, which bind
    // needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.conversation_info_secret_fragment, parent, false);
    // A true value with a null parent fails here, because addView is called on the parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationInfoSecretFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after this block, with id still set to the failing
    // resource id.
    missingId: {
      // If both burnOptionItemView and stickTopSwitchButton are absent, the exception names
      // burnOptionItemView, because it is checked first.
      id = R.id.burnOptionItemView;
      OptionItemView burnOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (burnOptionItemView == null) {
        break missingId;
      }

      id = R.id.clearMessagesOptionItemView;
      TextView clearMessagesOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (clearMessagesOptionItemView == null) {
        break missingId;
      }

      id = R.id.complaintOptionItemView;
      OptionItemView complaintOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (complaintOptionItemView == null) {
        break missingId;
      }

      id = R.id.destroySecretChatButton;
      TextView destroySecretChatButton = ViewBindings.findChildViewById(rootView, id);
      if (destroySecretChatButton == null) {
        break missingId;
      }

      id = R.id.fileRecordOptionItemView;
      OptionItemView fileRecordOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (fileRecordOptionItemView == null) {
        break missingId;
      }

      id = R.id.searchMessageOptionItemView;
      OptionItemView searchMessageOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (searchMessageOptionItemView == null) {
        break missingId;
      }

      id = R.id.silentSwitchButton;
      SwitchMaterial silentSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (silentSwitchButton == null) {
        break missingId;
      }

      id = R.id.stickTopSwitchButton;
      SwitchMaterial stickTopSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (stickTopSwitchButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and runs only after all eight lookups
      // succeed.
      return new ConversationInfoSecretFragmentBinding((LinearLayout) rootView, burnOptionItemView,
          clearMessagesOptionItemView, complaintOptionItemView, destroySecretChatButton,
          fileRecordOptionItemView, searchMessageOptionItemView, silentSwitchButton,
          stickTopSwitchButton);
    }
    // getResourceName gives the full package:id/entry name of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
