/*
 * Holds typed references to the views of the conversation_info_channel_fragment layout: a
 * LinearLayout root containing seven OptionItemView rows, a portrait ImageView, two SwitchMaterial
 * toggles and a TextView. An instance comes from inflate, which builds the layout and passes its
 * root to bind, or from bind on an existing root. bind looks up all eleven children by ID and only
 * then calls the private constructor, so no field of a returned binding is null.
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
import cn.brimetec.chat.kit.widget.OptionItemView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ConversationInfoChannelFragmentBinding implements ViewBinding {
  /**
   * The root all children were searched under; returned by getRoot for the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field name equals its resource ID, for example R.id.channelDescOptionItemView; the lookup
   * in bind must return a view of the declared class, or the assignment there fails with a
   * ClassCastException.
   */
  @NonNull
  public final OptionItemView channelDescOptionItemView;

  @NonNull
  public final OptionItemView channelNameOptionItemView;

  @NonNull
  public final OptionItemView channelQRCodeOptionItemView;

  @NonNull
  public final OptionItemView clearMessagesOptionItemView;

  @NonNull
  public final OptionItemView complaintOptionItemView;

  @NonNull
  public final OptionItemView fileRecordOptionItemView;

  @NonNull
  public final ImageView portraitImageView;

  @NonNull
  public final OptionItemView searchMessageOptionItemView;

  @NonNull
  public final SwitchMaterial silentSwitchButton;

  @NonNull
  public final SwitchMaterial stickTopSwitchButton;

  @NonNull
  public final TextView unsubscribeButton;

  /**
   * Private so that bind, which has already rejected null lookups, is the only caller.
   */
  private ConversationInfoChannelFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull OptionItemView channelDescOptionItemView,
      @NonNull OptionItemView channelNameOptionItemView,
      @NonNull OptionItemView channelQRCodeOptionItemView,
      @NonNull OptionItemView clearMessagesOptionItemView,
      @NonNull OptionItemView complaintOptionItemView,
      @NonNull OptionItemView fileRecordOptionItemView, @NonNull ImageView portraitImageView,
      @NonNull OptionItemView searchMessageOptionItemView,
      @NonNull SwitchMaterial silentSwitchButton, @NonNull SwitchMaterial stickTopSwitchButton,
      @NonNull TextView unsubscribeButton) {
    this.rootView = rootView;
    this.channelDescOptionItemView = channelDescOptionItemView;
    this.channelNameOptionItemView = channelNameOptionItemView;
    this.channelQRCodeOptionItemView = channelQRCodeOptionItemView;
    this.clearMessagesOptionItemView = clearMessagesOptionItemView;
    this.complaintOptionItemView = complaintOptionItemView;
    this.fileRecordOptionItemView = fileRecordOptionItemView;
    this.portraitImageView = portraitImageView;
    this.searchMessageOptionItemView = searchMessageOptionItemView;
    this.silentSwitchButton = silentSwitchButton;
    this.stickTopSwitchButton = stickTopSwitchButton;
    this.unsubscribeButton = unsubscribeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationInfoChannelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), giving a detached root with no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationInfoChannelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root; the
    // parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.conversation_info_channel_fragment, parent, false);
    // Attaching requires a non-null parent, since parent.addView would otherwise throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationInfoChannelFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block to the exception below; success always leaves
    // through the return at its end.
    missingId: {
      // Setting id before each lookup leaves the failing ID in place after a break; the checks run
      // in alphabetical order of ID name, so with several views absent the first alphabetically is
      // reported.
      id = R.id.channelDescOptionItemView;
      OptionItemView channelDescOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (channelDescOptionItemView == null) {
        break missingId;
      }

      id = R.id.channelNameOptionItemView;
      OptionItemView channelNameOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (channelNameOptionItemView == null) {
        break missingId;
      }

      id = R.id.channelQRCodeOptionItemView;
      OptionItemView channelQRCodeOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (channelQRCodeOptionItemView == null) {
        break missingId;
      }

      id = R.id.clearMessagesOptionItemView;
      OptionItemView clearMessagesOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (clearMessagesOptionItemView == null) {
        break missingId;
      }

      id = R.id.complaintOptionItemView;
      OptionItemView complaintOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (complaintOptionItemView == null) {
        break missingId;
      }

      id = R.id.fileRecordOptionItemView;
      OptionItemView fileRecordOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (fileRecordOptionItemView == null) {
        break missingId;
      }

      id = R.id.portraitImageView;
      ImageView portraitImageView = ViewBindings.findChildViewById(rootView, id);
      if (portraitImageView == null) {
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

      id = R.id.unsubscribeButton;
      TextView unsubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeButton == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a non-LinearLayout root
      // surfaces as a ClassCastException here.
      return new ConversationInfoChannelFragmentBinding((LinearLayout) rootView,
          channelDescOptionItemView, channelNameOptionItemView, channelQRCodeOptionItemView,
          clearMessagesOptionItemView, complaintOptionItemView, fileRecordOptionItemView,
          portraitImageView, searchMessageOptionItemView, silentSwitchButton,
          stickTopSwitchButton, unsubscribeButton);
    }
    // Only reachable by a break; the resource name of the failing id makes the exception message
    // point to the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
