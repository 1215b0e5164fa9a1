/*
 * Binds the group_manage_fragment layout: a LinearLayout root with six OptionItemView rows for
 * history messages, joining, managers, muting, permissions and search. The inflate overloads build
 * the tree and pass it to bind. bind resolves each row by id in field order and throws with the
 * resource name of the first missing row. Every field is final and non-null once bind returns, so
 * callers can attach listeners to all six rows without null checks.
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
import cn.brimetec.chat.kit.widget.OptionItemView;

public final class GroupManageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six rows are required; a layout variant that omits any of them fails in bind rather than
   * leaving the field null.
   */
  @NonNull
  public final OptionItemView historyMessageOptionItemView;

  @NonNull
  public final OptionItemView joinOptionItemView;

  @NonNull
  public final OptionItemView managerOptionItemView;

  @NonNull
  public final OptionItemView muteOptionItemView;

  @NonNull
  public final OptionItemView permissionOptionItemView;

  @NonNull
  public final OptionItemView searchOptionItemView;

  private GroupManageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull OptionItemView historyMessageOptionItemView,
      @NonNull OptionItemView joinOptionItemView, @NonNull OptionItemView managerOptionItemView,
      @NonNull OptionItemView muteOptionItemView,
      @NonNull OptionItemView permissionOptionItemView,
      @NonNull OptionItemView searchOptionItemView) {
    this.rootView = rootView;
    this.historyMessageOptionItemView = historyMessageOptionItemView;
    this.joinOptionItemView = joinOptionItemView;
    this.managerOptionItemView = managerOptionItemView;
    this.muteOptionItemView = muteOptionItemView;
    this.permissionOptionItemView = permissionOptionItemView;
    this.searchOptionItemView = searchOptionItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root captured at bind time, not a new inflation.
    return rootView;
  }

  @NonNull
  public static GroupManageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes give no LayoutParams until it is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupManageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but unattached yields parent-based LayoutParams while returning the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.group_manage_fragment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupManageFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Rows are checked in this order; with joinOptionItemView and muteOptionItemView both
      // absent, the error reports joinOptionItemView.
      id = R.id.historyMessageOptionItemView;
      // A view with this id that is not an OptionItemView throws ClassCastException instead of the
      // missing-view error.
      OptionItemView historyMessageOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (historyMessageOptionItemView == null) {
        break missingId;
      }

      id = R.id.joinOptionItemView;
      OptionItemView joinOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (joinOptionItemView == null) {
        break missingId;
      }

      id = R.id.managerOptionItemView;
      OptionItemView managerOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (managerOptionItemView == null) {
        break missingId;
      }

      id = R.id.muteOptionItemView;
      OptionItemView muteOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (muteOptionItemView == null) {
        break missingId;
      }

      id = R.id.permissionOptionItemView;
      OptionItemView permissionOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (permissionOptionItemView == null) {
        break missingId;
      }

      id = R.id.searchOptionItemView;
      OptionItemView searchOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionItemView == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a missing row is reported before a
      // non-LinearLayout root could throw ClassCastException.
      return new GroupManageFragmentBinding((LinearLayout) rootView, historyMessageOptionItemView,
          joinOptionItemView, managerOptionItemView, muteOptionItemView, permissionOptionItemView,
          searchOptionItemView);
    }
    // Converts the failing id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
