/*
 * Binds the views of the group conversation info layout to typed final fields, so callers reach
 * each view without repeating id lookups. A binding is made either by inflate, which inflates the
 * layout and hands the resulting tree to bind, or by calling bind on a tree that is already
 * inflated. bind looks up all twenty-five child ids in turn and builds the object only when each
 * one is found; otherwise it throws and names the first absent id. An instance holds no other
 * state, and getRoot returns the LinearLayout at the top of the tree.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.OptionItemView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ConversationInfoGroupFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; it is typed LinearLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView here, while most option rows in this binding are OptionItemView, so only
   * TextView methods are available on it; quitButton is a TextView as well.
   */
  @NonNull
  public final TextView clearMessagesOptionItemView;

  @NonNull
  public final OptionItemView complaintOptionItemView;

  @NonNull
  public final NestedScrollView contentNestedScrollView;

  @NonNull
  public final OptionItemView fileRecordOptionItemView;

  @NonNull
  public final LinearLayout groupLinearLayout0;

  @NonNull
  public final LinearLayout groupLinearLayout1;

  /**
   * A plain View, so callers can change only generic properties such as visibility on it.
   */
  @NonNull
  public final View groupManageDividerLine;

  @NonNull
  public final OptionItemView groupManageOptionItemView;

  @NonNull
  public final OptionItemView groupNameOptionItemView;

  @NonNull
  public final LinearLayout groupNoticeLinearLayout;

  @NonNull
  public final TextView groupNoticeTextView;

  @NonNull
  public final OptionItemView groupPortraitOptionItemView;

  @NonNull
  public final OptionItemView groupQRCodeOptionItemView;

  @NonNull
  public final OptionItemView groupRemarkOptionItemView;

  @NonNull
  public final LinearLayout markGroupLinearLayout;

  @NonNull
  public final SwitchMaterial markGroupSwitchButton;

  @NonNull
  public final RecyclerView memberRecyclerView;

  @NonNull
  public final OptionItemView myGroupNickNameOptionItemView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView quitButton;

  @NonNull
  public final OptionItemView searchMessageOptionItemView;

  @NonNull
  public final Button showAllMemberButton;

  @NonNull
  public final SwitchMaterial showGroupMemberAliasSwitchButton;

  @NonNull
  public final SwitchMaterial silentSwitchButton;

  @NonNull
  public final SwitchMaterial stickTopSwitchButton;

  /**
   * Private, so bind is the only way to build an instance, and every field comes from a lookup
   * that has already been checked for null.
   */
  private ConversationInfoGroupFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearMessagesOptionItemView,
      @NonNull OptionItemView complaintOptionItemView,
      @NonNull NestedScrollView contentNestedScrollView,
      @NonNull OptionItemView fileRecordOptionItemView,
      @NonNull LinearLayout groupLinearLayout0, @NonNull LinearLayout groupLinearLayout1,
      @NonNull View groupManageDividerLine, @NonNull OptionItemView groupManageOptionItemView,
      @NonNull OptionItemView groupNameOptionItemView,
      @NonNull LinearLayout groupNoticeLinearLayout, @NonNull TextView groupNoticeTextView,
      @NonNull OptionItemView groupPortraitOptionItemView,
      @NonNull OptionItemView groupQRCodeOptionItemView,
      @NonNull OptionItemView groupRemarkOptionItemView,
      @NonNull LinearLayout markGroupLinearLayout,
      @NonNull SwitchMaterial markGroupSwitchButton, @NonNull RecyclerView memberRecyclerView,
      @NonNull OptionItemView myGroupNickNameOptionItemView, @NonNull ProgressBar progressBar,
      @NonNull TextView quitButton, @NonNull OptionItemView searchMessageOptionItemView,
      @NonNull Button showAllMemberButton,
      @NonNull SwitchMaterial showGroupMemberAliasSwitchButton,
      @NonNull SwitchMaterial silentSwitchButton, @NonNull SwitchMaterial stickTopSwitchButton) {
    this.rootView = rootView;
    this.clearMessagesOptionItemView = clearMessagesOptionItemView;
    this.complaintOptionItemView = complaintOptionItemView;
    this.contentNestedScrollView = contentNestedScrollView;
    this.fileRecordOptionItemView = fileRecordOptionItemView;
    this.groupLinearLayout0 = groupLinearLayout0;
    this.groupLinearLayout1 = groupLinearLayout1;
    this.groupManageDividerLine = groupManageDividerLine;
    this.groupManageOptionItemView = groupManageOptionItemView;
    this.groupNameOptionItemView = groupNameOptionItemView;
    this.groupNoticeLinearLayout = groupNoticeLinearLayout;
    this.groupNoticeTextView = groupNoticeTextView;
    this.groupPortraitOptionItemView = groupPortraitOptionItemView;
    this.groupQRCodeOptionItemView = groupQRCodeOptionItemView;
    this.groupRemarkOptionItemView = groupRemarkOptionItemView;
    this.markGroupLinearLayout = markGroupLinearLayout;
    this.markGroupSwitchButton = markGroupSwitchButton;
    this.memberRecyclerView = memberRecyclerView;
    this.myGroupNickNameOptionItemView = myGroupNickNameOptionItemView;
    this.progressBar = progressBar;
    this.quitButton = quitButton;
    this.searchMessageOptionItemView = searchMessageOptionItemView;
    this.showAllMemberButton = showAllMemberButton;
    this.showGroupMemberAliasSwitchButton = showGroupMemberAliasSwitchButton;
    this.silentSwitchButton = silentSwitchButton;
    this.stickTopSwitchButton = stickTopSwitchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationInfoGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root gets no layout params from a
    // parent and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationInfoGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater use the parent for the root's
    // layout params but leaves attaching to the next step. Passing true would make inflate return
    // the parent instead of the layout root, and bind could not use that.
    View root = inflater.inflate(R.layout.conversation_info_group_fragment, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if an id is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ConversationInfoGroupFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id whose lookup
    // failed, which the error message below uses.
    int id;
    // Each failed lookup breaks out of this block, skips the constructor call and falls through to
    // the throw. Only a pass in which all twenty-five lookups succeed reaches the return.
    missingId: {
      // Lookups run in alphabetical order of field name, so when several views are absent the
      // error names the alphabetically first one.
      id = R.id.clearMessagesOptionItemView;
      // findChildViewById returns null when no matching view is found under rootView. The
      // assignment to the declared type also casts, so a view of a different type throws
      // ClassCastException here instead.
      TextView clearMessagesOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (clearMessagesOptionItemView == null) {
        break missingId;
      }

      id = R.id.complaintOptionItemView;
      OptionItemView complaintOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (complaintOptionItemView == null) {
        break missingId;
      }

      id = R.id.contentNestedScrollView;
      NestedScrollView contentNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentNestedScrollView == null) {
        break missingId;
      }

      id = R.id.fileRecordOptionItemView;
      OptionItemView fileRecordOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (fileRecordOptionItemView == null) {
        break missingId;
      }

      // The layout id has an underscore (groupLinearLayout_0), but the field name drops it, so
      // search the layout for the underscored form.
      id = R.id.groupLinearLayout_0;
      LinearLayout groupLinearLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (groupLinearLayout0 == null) {
        break missingId;
      }

      id = R.id.groupLinearLayout_1;
      LinearLayout groupLinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (groupLinearLayout1 == null) {
        break missingId;
      }

      id = R.id.groupManageDividerLine;
      View groupManageDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (groupManageDividerLine == null) {
        break missingId;
      }

      id = R.id.groupManageOptionItemView;
      OptionItemView groupManageOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (groupManageOptionItemView == null) {
        break missingId;
      }

      id = R.id.groupNameOptionItemView;
      OptionItemView groupNameOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameOptionItemView == null) {
        break missingId;
      }

      id = R.id.groupNoticeLinearLayout;
      LinearLayout groupNoticeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeLinearLayout == null) {
        break missingId;
      }

      id = R.id.groupNoticeTextView;
      TextView groupNoticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeTextView == null) {
        break missingId;
      }

      id = R.id.groupPortraitOptionItemView;
      OptionItemView groupPortraitOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (groupPortraitOptionItemView == null) {
        break missingId;
      }

      id = R.id.groupQRCodeOptionItemView;
      OptionItemView groupQRCodeOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (groupQRCodeOptionItemView == null) {
        break missingId;
      }

      id = R.id.groupRemarkOptionItemView;
      OptionItemView groupRemarkOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (groupRemarkOptionItemView == null) {
        break missingId;
      }

      id = R.id.markGroupLinearLayout;
      LinearLayout markGroupLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (markGroupLinearLayout == null) {
        break missingId;
      }

      id = R.id.markGroupSwitchButton;
      SwitchMaterial markGroupSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (markGroupSwitchButton == null) {
        break missingId;
      }

      id = R.id.memberRecyclerView;
      RecyclerView memberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberRecyclerView == null) {
        break missingId;
      }

      id = R.id.myGroupNickNameOptionItemView;
      OptionItemView myGroupNickNameOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (myGroupNickNameOptionItemView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quitButton;
      TextView quitButton = ViewBindings.findChildViewById(rootView, id);
      if (quitButton == null) {
        break missingId;
      }

      id = R.id.searchMessageOptionItemView;
      OptionItemView searchMessageOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (searchMessageOptionItemView == null) {
        break missingId;
      }

      id = R.id.showAllMemberButton;
      Button showAllMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllMemberButton == null) {
        break missingId;
      }

      id = R.id.showGroupMemberAliasSwitchButton;
      SwitchMaterial showGroupMemberAliasSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (showGroupMemberAliasSwitchButton == null) {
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

      // The root must be a LinearLayout; any other root type throws ClassCastException, and only
      // after every child lookup has passed.
      return new ConversationInfoGroupFragmentBinding((LinearLayout) rootView,
          clearMessagesOptionItemView, complaintOptionItemView, contentNestedScrollView,
          fileRecordOptionItemView, groupLinearLayout0, groupLinearLayout1, groupManageDividerLine,
          groupManageOptionItemView, groupNameOptionItemView, groupNoticeLinearLayout,
          groupNoticeTextView, groupPortraitOptionItemView, groupQRCodeOptionItemView,
          groupRemarkOptionItemView, markGroupLinearLayout, markGroupSwitchButton, memberRecyclerView,
          myGroupNickNameOptionItemView, progressBar, quitButton, searchMessageOptionItemView,
          showAllMemberButton, showGroupMemberAliasSwitchButton, silentSwitchButton,
          stickTopSwitchButton);
    }
    // Example: if markGroupSwitchButton is absent, id still holds R.id.markGroupSwitchButton.
    // getResourceName turns it into the full package:id/entry name, and the message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null is what lets bind promise a non-null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
