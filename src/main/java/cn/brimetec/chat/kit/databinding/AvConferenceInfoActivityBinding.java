/*
 * Binds the layout av_conference_info_activity to typed references: the root LinearLayout plus ten
 * child views. These are two switches, five TextViews, a nested LinearLayout, an ImageView and a
 * Button. Callers reach bind either directly or through an inflate overload. bind resolves each id
 * in turn and only then calls the private constructor, so every field of a built instance is
 * non-null, and a layout missing any id fails at once with that id's name.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class AvConferenceInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial audioSwitch;

  @NonNull
  public final TextView callIdTextView;

  /**
   * A LinearLayout found by id inside the root and distinct from rootView; both share a type, so
   * only the id tells them apart.
   */
  @NonNull
  public final LinearLayout conferenceQRCodeLinearLayout;

  @NonNull
  public final TextView endDateTimeTextView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final Button joinConferenceBtn;

  @NonNull
  public final TextView ownerTextView;

  @NonNull
  public final TextView startDateTimeTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final SwitchMaterial videoSwitch;

  /**
   * Only stores the eleven references it receives; bind is its sole caller and has already checked
   * each one.
   */
  private AvConferenceInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial audioSwitch, @NonNull TextView callIdTextView,
      @NonNull LinearLayout conferenceQRCodeLinearLayout, @NonNull TextView endDateTimeTextView,
      @NonNull ImageView indicator, @NonNull Button joinConferenceBtn,
      @NonNull TextView ownerTextView, @NonNull TextView startDateTimeTextView,
      @NonNull TextView titleTextView, @NonNull SwitchMaterial videoSwitch) {
    this.rootView = rootView;
    this.audioSwitch = audioSwitch;
    this.callIdTextView = callIdTextView;
    this.conferenceQRCodeLinearLayout = conferenceQRCodeLinearLayout;
    this.endDateTimeTextView = endDateTimeTextView;
    this.indicator = indicator;
    this.joinConferenceBtn = joinConferenceBtn;
    this.ownerTextView = ownerTextView;
    this.startDateTimeTextView = startDateTimeTextView;
    this.titleTextView = titleTextView;
    this.videoSwitch = videoSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvConferenceInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root, which bind needs; with true
    // the inflater would return parent instead.
    View root = inflater.inflate(R.layout.av_conference_info_activity, parent, false);
    // Attachment happens before bind, so a missing id still throws after the root has been added
    // to parent. parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order from audioSwitch to videoSwitch. If ownerTextView and titleTextView
   * are both missing, the first six lookups succeed and the message names ownerTextView.
   */
  @NonNull
  public static AvConferenceInfoActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.audioSwitch;
      SwitchMaterial audioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (audioSwitch == null) {
        break missingId;
      }

      id = R.id.callIdTextView;
      TextView callIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (callIdTextView == null) {
        break missingId;
      }

      id = R.id.conferenceQRCodeLinearLayout;
      LinearLayout conferenceQRCodeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (conferenceQRCodeLinearLayout == null) {
        break missingId;
      }

      id = R.id.endDateTimeTextView;
      TextView endDateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (endDateTimeTextView == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.joinConferenceBtn;
      Button joinConferenceBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinConferenceBtn == null) {
        break missingId;
      }

      id = R.id.ownerTextView;
      TextView ownerTextView = ViewBindings.findChildViewById(rootView, id);
      if (ownerTextView == null) {
        break missingId;
      }

      id = R.id.startDateTimeTextView;
      TextView startDateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (startDateTimeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.videoSwitch;
      SwitchMaterial videoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (videoSwitch == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast applies to the root, so a root of
      // another type throws ClassCastException instead of the NullPointerException below.
      return new AvConferenceInfoActivityBinding((LinearLayout) rootView, audioSwitch, callIdTextView,
          conferenceQRCodeLinearLayout, endDateTimeTextView, indicator, joinConferenceBtn,
          ownerTextView, startDateTimeTextView, titleTextView, videoSwitch);
    }
    // Converts the id of the lookup that failed into its "package:type/entry" resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
