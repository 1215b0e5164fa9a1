/*
 * Wraps the inflated contacts user fragment layout, a LinearLayout root holding a TextView, a
 * QuickIndexBar and a RecyclerView. Whether the root comes from inflate or is passed straight to
 * bind, a binding is produced only when all three children are found. Otherwise bind throws,
 * naming the first missing id.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.QuickIndexBar;

public final class ContactContactsUserFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the three public fields are views found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indexLetterTextView;

  /**
   * bind checks only that a view with this id exists and casts it to QuickIndexBar.
   */
  @NonNull
  public final QuickIndexBar quickIndexBar;

  @NonNull
  public final RecyclerView usersRecyclerView;

  private ContactContactsUserFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView indexLetterTextView, @NonNull QuickIndexBar quickIndexBar,
      @NonNull RecyclerView usersRecyclerView) {
    this.rootView = rootView;
    this.indexLetterTextView = indexLetterTextView;
    this.quickIndexBar = quickIndexBar;
    this.usersRecyclerView = usersRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactContactsUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactContactsUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params; adding to it happens only through the branch below.
    View root = inflater.inflate(R.layout.contact_contacts_user_fragment, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactContactsUserFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId:
    {
      id = R.id.indexLetterTextView;
      TextView indexLetterTextView = ViewBindings.findChildViewById(rootView, id);
      if (indexLetterTextView == null) {
        break missingId;
      }

      id = R.id.quickIndexBar;
      // A view of the wrong type under this id throws ClassCastException at the assignment instead
      // of producing the missing-view message.
      QuickIndexBar quickIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (quickIndexBar == null) {
        break missingId;
      }

      id = R.id.usersRecyclerView;
      RecyclerView usersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (usersRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ContactContactsUserFragmentBinding((LinearLayout) rootView, indexLetterTextView,
          quickIndexBar, usersRecyclerView);
    }
    // The id comes from the first failed lookup in the order indexLetterTextView, quickIndexBar,
    // usersRecyclerView; for example, with the bar and the list both absent the message names
    // quickIndexBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
