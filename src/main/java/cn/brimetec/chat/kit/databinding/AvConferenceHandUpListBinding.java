/*
 * Binds the layout av_conference_hand_up_list to one object whose root is a LinearLayout and whose
 * two public fields are a Button and a RecyclerView. Both inflate overloads end in bind, which
 * performs the id lookups and is the only caller of the private constructor. As a result, both
 * fields of a built instance are non-null.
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

public final class AvConferenceHandUpListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button putAllDownButton;

  @NonNull
  public final RecyclerView recyclerView;

  private AvConferenceHandUpListBinding(@NonNull LinearLayout rootView,
      @NonNull Button putAllDownButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.putAllDownButton = putAllDownButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvConferenceHandUpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceHandUpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value equal to the layout's root instead of
    // parent, which bind relies on. If attachment is requested, it happens just after through
    // addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.av_conference_hand_up_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks putAllDownButton before recyclerView, so a layout lacking both reports
   * putAllDownButton. A root that is not a LinearLayout passes both lookups and then fails on the
   * cast.
   */
  @NonNull
  public static AvConferenceHandUpListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.putAllDownButton;
      Button putAllDownButton = ViewBindings.findChildViewById(rootView, id);
      if (putAllDownButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AvConferenceHandUpListBinding((LinearLayout) rootView, putAllDownButton,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
