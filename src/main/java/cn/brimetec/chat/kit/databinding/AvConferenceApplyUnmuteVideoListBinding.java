/*
 * Gives typed access to the av_conference_apply_unmute_video_list layout: its LinearLayout root,
 * approveAllButton, rejectAllButton and a RecyclerView. Callers either inflate, which builds the
 * tree and forwards it to bind, or call bind on an existing tree. bind looks each child up by ID
 * in a fixed order and throws on the first gap. Otherwise it returns a holder with all references
 * set once.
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

public final class AvConferenceApplyUnmuteVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button approveAllButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button rejectAllButton;

  private AvConferenceApplyUnmuteVideoListBinding(@NonNull LinearLayout rootView,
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
  public static AvConferenceApplyUnmuteVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceApplyUnmuteVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so its return is the layout's root even when parent is
    // given. A parent, when passed, still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.av_conference_apply_unmute_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvConferenceApplyUnmuteVideoListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which names it in the exception.
    int id;
    // id must already hold a value when the block is left early, because the code after the block
    // reads id to build the message.
    missingId: {
      id = R.id.approveAllButton;
      Button approveAllButton = ViewBindings.findChildViewById(rootView, id);
      if (approveAllButton == null) {
        break missingId;
      }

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

      // All three lookups succeeded at this point. The cast to LinearLayout throws
      // ClassCastException if the root is some other view type.
      return new AvConferenceApplyUnmuteVideoListBinding((LinearLayout) rootView, approveAllButton,
          recyclerView, rejectAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
