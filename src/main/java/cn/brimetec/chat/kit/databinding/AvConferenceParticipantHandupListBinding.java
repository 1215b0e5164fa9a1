/*
 * Inflates av_conference_participant_handup_list and binds its LinearLayout root to a single
 * RecyclerView. bind looks that one child up and throws NullPointerException with its resource
 * name if it is not found.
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

public final class AvConferenceParticipantHandupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView participantRecyclerView;

  private AvConferenceParticipantHandupListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView participantRecyclerView) {
    this.rootView = rootView;
    this.participantRecyclerView = participantRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvConferenceParticipantHandupListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceParticipantHandupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through the addView below,
    // before bind checks the child.
    View root = inflater.inflate(R.layout.av_conference_participant_handup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvConferenceParticipantHandupListBinding bind(@NonNull View rootView) {
    // With only one child to find, the check throws directly instead of using the labelled break
    // seen in the multi-view bindings.
    int id = R.id.participantRecyclerView;
    RecyclerView participantRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (participantRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
    // thrown.
    return new AvConferenceParticipantHandupListBinding((LinearLayout) rootView,
        participantRecyclerView);
  }
}
