/*
 * Holds the seven SwitchMaterial toggles of the message notification settings layout, together
 * with its LinearLayout root. inflate creates the layout and forwards its root to bind. bind
 * searches for each switch ID in turn and builds the object only if all seven are found, which is
 * why every public field can be non-null. The first ID that does not resolve stops the search and
 * causes a NullPointerException carrying that ID's resource name.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivityMsgNotifySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each switch field is final and public, so callers use the widget directly. A binding cannot
   * swap in another view after bind has created it.
   */
  @NonNull
  public final SwitchMaterial switchAudioMessageAmplification;

  @NonNull
  public final SwitchMaterial switchMsgNotification;

  @NonNull
  public final SwitchMaterial switchPtt;

  @NonNull
  public final SwitchMaterial switchShowMsgDetail;

  @NonNull
  public final SwitchMaterial switchSyncDraft;

  @NonNull
  public final SwitchMaterial switchUserReceipt;

  @NonNull
  public final SwitchMaterial switchVoipNotification;

  /**
   * Private, and it takes the seven switches in the same order that bind looks them up.
   */
  private ActivityMsgNotifySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial switchAudioMessageAmplification,
      @NonNull SwitchMaterial switchMsgNotification, @NonNull SwitchMaterial switchPtt,
      @NonNull SwitchMaterial switchShowMsgDetail, @NonNull SwitchMaterial switchSyncDraft,
      @NonNull SwitchMaterial switchUserReceipt, @NonNull SwitchMaterial switchVoipNotification) {
    this.rootView = rootView;
    this.switchAudioMessageAmplification = switchAudioMessageAmplification;
    this.switchMsgNotification = switchMsgNotification;
    this.switchPtt = switchPtt;
    this.switchShowMsgDetail = switchShowMsgDetail;
    this.switchSyncDraft = switchSyncDraft;
    this.switchUserReceipt = switchUserReceipt;
    this.switchVoipNotification = switchVoipNotification;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgNotifySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and attachToParent
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgNotifySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets layout parameters. attachToRoot stays false
    // so that the returned view is this layout's own LinearLayout root.
    View root = inflater.inflate(R.layout.activity_msg_notify_settings, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must not be null, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgNotifySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the constructor, and the later throw reports whatever id
    // was last set. A layout missing only switchPtt, for example, fails on the third lookup and
    // names switchPtt.
    missingId: {
      id = R.id.switchAudioMessageAmplification;
      // Searches the root's descendants. The value is cast to SwitchMaterial when assigned, so a
      // different widget type with this ID throws ClassCastException.
      SwitchMaterial switchAudioMessageAmplification = ViewBindings.findChildViewById(rootView, id);
      if (switchAudioMessageAmplification == null) {
        break missingId;
      }

      id = R.id.switchMsgNotification;
      SwitchMaterial switchMsgNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchMsgNotification == null) {
        break missingId;
      }

      id = R.id.switchPtt;
      SwitchMaterial switchPtt = ViewBindings.findChildViewById(rootView, id);
      if (switchPtt == null) {
        break missingId;
      }

      id = R.id.switchShowMsgDetail;
      SwitchMaterial switchShowMsgDetail = ViewBindings.findChildViewById(rootView, id);
      if (switchShowMsgDetail == null) {
        break missingId;
      }

      id = R.id.switchSyncDraft;
      SwitchMaterial switchSyncDraft = ViewBindings.findChildViewById(rootView, id);
      if (switchSyncDraft == null) {
        break missingId;
      }

      id = R.id.switchUserReceipt;
      SwitchMaterial switchUserReceipt = ViewBindings.findChildViewById(rootView, id);
      if (switchUserReceipt == null) {
        break missingId;
      }

      id = R.id.switchVoipNotification;
      SwitchMaterial switchVoipNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchVoipNotification == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new ActivityMsgNotifySettingsBinding((LinearLayout) rootView,
          switchAudioMessageAmplification, switchMsgNotification, switchPtt, switchShowMsgDetail,
          switchSyncDraft, switchUserReceipt, switchVoipNotification);
    }
    // Reached only through a break. The numeric ID is converted to its resource name so the
    // message shows which switch is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
