/*
 * Holds typed references to the av_conference_apply_unmute_list layout: a LinearLayout root, two
 * Buttons and a RecyclerView. inflate creates the view tree, detached by default, and hands it to
 * bind. bind checks the three children in the order approveAllButton, recyclerView,
 * rejectAllButton and stops at the first one absent. A successful bind yields a holder whose
 * fields never change; a failed one throws instead of returning partial references.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class AvConferenceApplyUnmuteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button approveAllButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button rejectAllButton;

  private AvConferenceApplyUnmuteListBinding(@NonNull LinearLayout rootView,
      @NonNull Button approveAllButton, @NonNull RecyclerView recyclerView,
      @NonNull Button rejectAllButton) {
    this.rootView = rootView;
    this.approveAllButton = approveAllButton;
    this.recyclerView = recyclerView;
    this.rejectAllButton = rejectAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvConferenceApplyUnmuteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceApplyUnmuteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here rather than by the inflater, so root is always the inflated
    // layout itself, which is the tree bind must search.
    View root = inflater.inflate(R.layout.av_conference_apply_unmute_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvConferenceApplyUnmuteListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which names it in the exception.
    int id;
    missingId: {
      id = R.id.approveAllButton;
      Button approveAllButton = ViewBindings.findChildViewById(rootView, id);
      if (approveAllButton == null) {
        break missingId;
      }

      // Example: if approveAllButton exists but recyclerView does not, id is left at
      // R.id.recyclerView and the exception names that ID; rejectAllButton is never looked up.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rejectAllButton;
      Button rejectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectAllButton == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new AvConferenceApplyUnmuteListBinding((LinearLayout) rootView, approveAllButton,
          recyclerView, rejectAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
