/*
 * Binds the conversation_item_member_info layout: a FrameLayout root holding a portrait image, a
 * name text and a second text view for the external domain. Each inflate overload inflates the
 * layout and hands the root to bind. bind finds all three children before it casts the root, and
 * it builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the absent view.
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

public final class ConversationItemMemberInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView externalDomainTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView portraitImageView;

  /**
   * Public alias of the root: bind stores the same FrameLayout here and in rootView.
   */
  @NonNull
  public final FrameLayout root;

  private ConversationItemMemberInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView externalDomainTextView, @NonNull TextView nameTextView,
      @NonNull ImageView portraitImageView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.externalDomainTextView = externalDomainTextView;
    this.nameTextView = nameTextView;
    this.portraitImageView = portraitImageView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root detached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than the parent. Attaching is
    // done by hand after that, so attachToParent true depends on a non-null parent.
    View root = inflater.inflate(R.layout.conversation_item_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemMemberInfoBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.externalDomainTextView;
      TextView externalDomainTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalDomainTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.portraitImageView;
      ImageView portraitImageView = ViewBindings.findChildViewById(rootView, id);
      if (portraitImageView == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so missing children are reported before a wrong
      // root type shows up as ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      return new ConversationItemMemberInfoBinding((FrameLayout) rootView, externalDomainTextView,
          nameTextView, portraitImageView, root);
    }
    // Only the first absent id is named, checked in the order externalDomainTextView,
    // nameTextView, portraitImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
