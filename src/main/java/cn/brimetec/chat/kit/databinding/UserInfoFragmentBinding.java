/*
 * Binds the user_info_fragment layout: a LinearLayout root holding eighteen named child views.
 * Among them are OptionItemView rows, text views for names, account and title, the portrait and
 * gender images, an invite Button, and LinearLayout and FrameLayout containers. inflate produces
 * the tree, and bind resolves all eighteen by id in a fixed order. The private constructor is
 * reached only when every one was found, so a built binding never holds a null field.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.OptionItemView;

public final class UserInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountTextView;

  @NonNull
  public final OptionItemView aliasOptionItemView;

  /**
   * chatButton and momentButton are declared as LinearLayout, so the layout must use that type or
   * a subclass at these ids. Any other widget type fails with ClassCastException where bind
   * assigns the looked-up view.
   */
  @NonNull
  public final LinearLayout chatButton;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final TextView externalDomainTextView;

  @NonNull
  public final TextView favContactTextView;

  @NonNull
  public final ImageView genderImageView;

  @NonNull
  public final TextView groupAliasTextView;

  @NonNull
  public final OptionItemView groupMemberSourceOptionItemView;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final OptionItemView messagesOptionItemView;

  @NonNull
  public final LinearLayout momentButton;

  @NonNull
  public final OptionItemView orgOptionItemView;

  /**
   * phoneButton and voipChatButton are FrameLayouts, not Buttons; only inviteButton is an actual
   * Button widget.
   */
  @NonNull
  public final FrameLayout phoneButton;

  @NonNull
  public final ImageView portraitImageView;

  @NonNull
  public final OptionItemView qrCodeOptionItemView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final FrameLayout voipChatButton;

  /**
   * Only bind calls this, after every lookup succeeded. Argument order matches field order, so
   * adding a view means updating the parameter list, the assignments and the bind call together.
   */
  private UserInfoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountTextView, @NonNull OptionItemView aliasOptionItemView,
      @NonNull LinearLayout chatButton, @NonNull TextView displayNameTextView,
      @NonNull TextView externalDomainTextView, @NonNull TextView favContactTextView,
      @NonNull ImageView genderImageView, @NonNull TextView groupAliasTextView,
      @NonNull OptionItemView groupMemberSourceOptionItemView, @NonNull Button inviteButton,
      @NonNull OptionItemView messagesOptionItemView, @NonNull LinearLayout momentButton,
      @NonNull OptionItemView orgOptionItemView, @NonNull FrameLayout phoneButton,
      @NonNull ImageView portraitImageView, @NonNull OptionItemView qrCodeOptionItemView,
      @NonNull TextView titleTextView, @NonNull FrameLayout voipChatButton) {
    this.rootView = rootView;
    this.accountTextView = accountTextView;
    this.aliasOptionItemView = aliasOptionItemView;
    this.chatButton = chatButton;
    this.displayNameTextView = displayNameTextView;
    this.externalDomainTextView = externalDomainTextView;
    this.favContactTextView = favContactTextView;
    this.genderImageView = genderImageView;
    this.groupAliasTextView = groupAliasTextView;
    this.groupMemberSourceOptionItemView = groupMemberSourceOptionItemView;
    this.inviteButton = inviteButton;
    this.messagesOptionItemView = messagesOptionItemView;
    this.momentButton = momentButton;
    this.orgOptionItemView = orgOptionItemView;
    this.phoneButton = phoneButton;
    this.portraitImageView = portraitImageView;
    this.qrCodeOptionItemView = qrCodeOptionItemView;
    this.titleTextView = titleTextView;
    this.voipChatButton = voipChatButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes in the XML are not applied until the caller adds it to some ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets LayoutInflater derive layout params from it, while false keeps the
    // returned value the LinearLayout root; attachment, if asked for, follows via addView.
    View root = inflater.inflate(R.layout.user_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoFragmentBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with id set to the first view that is not found.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so on a null result id already names the view
      // that failed. The order here sets which one is reported when several are absent.
      id = R.id.accountTextView;
      TextView accountTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountTextView == null) {
        break missingId;
      }

      id = R.id.aliasOptionItemView;
      OptionItemView aliasOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (aliasOptionItemView == null) {
        break missingId;
      }

      id = R.id.chatButton;
      LinearLayout chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.displayNameTextView;
      TextView displayNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (displayNameTextView == null) {
        break missingId;
      }

      id = R.id.externalDomainTextView;
      TextView externalDomainTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalDomainTextView == null) {
        break missingId;
      }

      id = R.id.favContactTextView;
      TextView favContactTextView = ViewBindings.findChildViewById(rootView, id);
      if (favContactTextView == null) {
        break missingId;
      }

      id = R.id.genderImageView;
      ImageView genderImageView = ViewBindings.findChildViewById(rootView, id);
      if (genderImageView == null) {
        break missingId;
      }

      id = R.id.groupAliasTextView;
      TextView groupAliasTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupAliasTextView == null) {
        break missingId;
      }

      // Lookups search the whole subtree under the root, not only its direct children, so these
      // views may sit inside nested containers.
      id = R.id.groupMemberSourceOptionItemView;
      OptionItemView groupMemberSourceOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberSourceOptionItemView == null) {
        break missingId;
      }

      id = R.id.inviteButton;
      Button inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.messagesOptionItemView;
      OptionItemView messagesOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (messagesOptionItemView == null) {
        break missingId;
      }

      id = R.id.momentButton;
      LinearLayout momentButton = ViewBindings.findChildViewById(rootView, id);
      if (momentButton == null) {
        break missingId;
      }

      id = R.id.orgOptionItemView;
      OptionItemView orgOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (orgOptionItemView == null) {
        break missingId;
      }

      id = R.id.phoneButton;
      FrameLayout phoneButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneButton == null) {
        break missingId;
      }

      id = R.id.portraitImageView;
      ImageView portraitImageView = ViewBindings.findChildViewById(rootView, id);
      if (portraitImageView == null) {
        break missingId;
      }

      id = R.id.qrCodeOptionItemView;
      OptionItemView qrCodeOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeOptionItemView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.voipChatButton;
      FrameLayout voipChatButton = ViewBindings.findChildViewById(rootView, id);
      if (voipChatButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all lookups, so a wrong root type shows up as
      // ClassCastException only once every child was found.
      return new UserInfoFragmentBinding((LinearLayout) rootView, accountTextView,
          aliasOptionItemView, chatButton, displayNameTextView, externalDomainTextView,
          favContactTextView, genderImageView, groupAliasTextView, groupMemberSourceOptionItemView,
          inviteButton, messagesOptionItemView, momentButton, orgOptionItemView, phoneButton,
          portraitImageView, qrCodeOptionItemView, titleTextView, voipChatButton);
    }
    // getResourceName gives package:id/entry, such as a name ending in id/voipChatButton if only
    // the last lookup failed. The exception thrown is a NullPointerException rather than a
    // resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
