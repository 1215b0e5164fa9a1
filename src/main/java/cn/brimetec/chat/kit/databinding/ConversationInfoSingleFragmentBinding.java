/*
 * Binds the views of the one-to-one conversation info layout to seven typed final fields and a
 * LinearLayout root. Callers either inflate the layout through inflate, which ends by calling
 * bind, or call bind on an existing tree. bind fails fast with an exception that names the first
 * missing id, so no instance ever holds a null view.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.OptionItemView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ConversationInfoSingleFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An OptionItemView here, whereas the group and secret bindings type the field with the same
   * name as TextView, so code shared across the three screens cannot treat it uniformly.
   */
  @NonNull
  public final OptionItemView clearMessagesOptionItemView;

  @NonNull
  public final OptionItemView complaintOptionItemView;

  @NonNull
  public final OptionItemView fileRecordOptionItemView;

  /**
   * The one-to-one screen also carries a member list, so this binding exposes a RecyclerView like
   * the group binding does.
   */
  @NonNull
  public final RecyclerView memberRecyclerView;

  @NonNull
  public final OptionItemView searchMessageOptionItemView;

  @NonNull
  public final SwitchMaterial silentSwitchButton;

  @NonNull
  public final SwitchMaterial stickTopSwitchButton;

  /**
   * Private, so an instance exists only after bind has found all seven views.
   */
  private ConversationInfoSingleFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull OptionItemView clearMessagesOptionItemView,
      @NonNull OptionItemView complaintOptionItemView,
      @NonNull OptionItemView fileRecordOptionItemView,
      @NonNull RecyclerView memberRecyclerView,
      @NonNull OptionItemView searchMessageOptionItemView,
      @NonNull SwitchMaterial silentSwitchButton, @NonNull SwitchMaterial stickTopSwitchButton) {
    this.rootView = rootView;
    this.clearMessagesOptionItemView = clearMessagesOptionItemView;
    this.complaintOptionItemView = complaintOptionItemView;
    this.fileRecordOptionItemView = fileRecordOptionItemView;
    this.memberRecyclerView = memberRecyclerView;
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
  public static ConversationInfoSingleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationInfoSingleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToParent false keeps the return value as
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.conversation_info_single_fragment, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationInfoSingleFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks here to the throw; id keeps the failing value, so the
    // message names that view.
    missingId: {
      // Checks run alphabetically, so with several views absent the exception reports the first in
      // that order, such as clearMessagesOptionItemView before memberRecyclerView.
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

      id = R.id.memberRecyclerView;
      RecyclerView memberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberRecyclerView == null) {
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

      // The root must be a LinearLayout; another root type throws ClassCastException at this cast.
      return new ConversationInfoSingleFragmentBinding((LinearLayout) rootView,
          clearMessagesOptionItemView, complaintOptionItemView, fileRecordOptionItemView,
          memberRecyclerView, searchMessageOptionItemView, silentSwitchButton,
          stickTopSwitchButton);
    }
    // Turns the failing id into its full resource name in package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
