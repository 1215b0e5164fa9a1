/*
 * Wraps the inflated external-domain header layout, a LinearLayout root holding an ImageView, a
 * nested LinearLayout and a TextView. These are found by the same id names that the department
 * header binding uses. bind, reached directly or from inflate, returns a binding only when all
 * three children are found, and otherwise throws.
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

public final class ContactHeaderExternalDomainBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the three public fields are views found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares its id name with the department header's field; each binding searches only the tree it
   * is given.
   */
  @NonNull
  public final ImageView ivNewFriend;

  @NonNull
  public final LinearLayout llNewFriend;

  @NonNull
  public final TextView nameTextView;

  private ContactHeaderExternalDomainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNewFriend, @NonNull LinearLayout llNewFriend,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.ivNewFriend = ivNewFriend;
    this.llNewFriend = llNewFriend;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactHeaderExternalDomainBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactHeaderExternalDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses its own layout resource; the parent only supplies layout params, and attaching is left
    // to the branch below.
    View root = inflater.inflate(R.layout.contact_header_external_domain, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactHeaderExternalDomainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId:
    {
      // Checked first, so a missing ivNewFriend is reported even if the other two are also absent.
      id = R.id.ivNewFriend;
      ImageView ivNewFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFriend == null) {
        break missingId;
      }

      id = R.id.llNewFriend;
      LinearLayout llNewFriend = ViewBindings.findChildViewById(rootView, id);
      if (llNewFriend == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ContactHeaderExternalDomainBinding((LinearLayout) rootView, ivNewFriend,
          llNewFriend, nameTextView);
    }
    // Converts the id of the failed lookup to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
