/*
 * Inflates the av_conference_info_dialog layout and wraps it with typed references to its
 * LinearLayout root and six child views: four TextViews and two ImageViews. Both inflate overloads
 * end in bind, which looks each child up once by id and fails fast if any is absent. As a result,
 * every public field is non-null once an instance exists. Callers read the fields directly instead
 * of calling findViewById themselves, and the binding keeps no other state.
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

public final class AvConferenceInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conferenceIdTextView;

  @NonNull
  public final TextView conferenceLinkTextView;

  @NonNull
  public final ImageView copyCallIdImageView;

  @NonNull
  public final ImageView copyLinkImageView;

  @NonNull
  public final TextView hostTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances only come from bind, which has already checked each view for null.
   */
  private AvConferenceInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conferenceIdTextView, @NonNull TextView conferenceLinkTextView,
      @NonNull ImageView copyCallIdImageView, @NonNull ImageView copyLinkImageView,
      @NonNull TextView hostTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.conferenceIdTextView = conferenceIdTextView;
    this.conferenceLinkTextView = conferenceLinkTextView;
    this.copyCallIdImageView = copyCallIdImageView;
    this.copyLinkImageView = copyLinkImageView;
    this.hostTextView = hostTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view that bind received; the cast in bind is what gives it the LinearLayout
    // type.
    return rootView;
  }

  @NonNull
  public static AvConferenceInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a parent until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can resolve the root's layout
    // attributes against it; attaching is done by hand on the next lines instead.
    View root = inflater.inflate(R.layout.av_conference_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static AvConferenceInfoDialogBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The checks run in field order, so when several children are absent only the first one
    // reached is named in the exception.
    missingId: {
      id = R.id.conferenceIdTextView;
      TextView conferenceIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (conferenceIdTextView == null) {
        break missingId;
      }

      id = R.id.conferenceLinkTextView;
      TextView conferenceLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (conferenceLinkTextView == null) {
        break missingId;
      }

      id = R.id.copyCallIdImageView;
      ImageView copyCallIdImageView = ViewBindings.findChildViewById(rootView, id);
      if (copyCallIdImageView == null) {
        break missingId;
      }

      id = R.id.copyLinkImageView;
      ImageView copyLinkImageView = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkImageView == null) {
        break missingId;
      }

      id = R.id.hostTextView;
      TextView hostTextView = ViewBindings.findChildViewById(rootView, id);
      if (hostTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new AvConferenceInfoDialogBinding((LinearLayout) rootView, conferenceIdTextView,
          conferenceLinkTextView, copyCallIdImageView, copyLinkImageView, hostTextView,
          titleTextView);
    }
    // getResourceName turns the int id into its readable package:type/entry name, so the message
    // says which view is absent instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
