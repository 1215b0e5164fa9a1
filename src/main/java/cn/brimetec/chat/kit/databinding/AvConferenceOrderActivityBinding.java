/*
 * Inflates av_conference_order_activity and binds a LinearLayout root to twelve child views: four
 * SwitchMaterial toggles, a FixedTextInputEditText, two RelativeLayouts, three TextViews and two
 * ImageViews. Both inflate overloads finish in bind, which looks the twelve ids up one at a time
 * in a fixed order. It throws NullPointerException naming the first id it cannot find. A
 * successful bind therefore leaves every public field non-null, and the class stores nothing
 * beyond these references and the root.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.FixedTextInputEditText;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class AvConferenceOrderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial advanceSwitch;

  @NonNull
  public final SwitchMaterial audienceSwitch;

  @NonNull
  public final FixedTextInputEditText conferenceTitleTextInputEditText;

  @NonNull
  public final RelativeLayout endDateTimeRelativeLayout;

  @NonNull
  public final TextView endDateTimeTextView;

  @NonNull
  public final ImageView indicator;

  /**
   * This field is filled from the view with id indicator_, not indicator1, so renaming that id in
   * the layout must be matched in bind.
   */
  @NonNull
  public final ImageView indicator1;

  @NonNull
  public final SwitchMaterial modeSwitch;

  @NonNull
  public final SwitchMaterial passwordSwitch;

  @NonNull
  public final TextView passwordTextView;

  @NonNull
  public final RelativeLayout startDateTimeRelativeLayout;

  @NonNull
  public final TextView startDateTimeTextView;

  /**
   * Private, so the only way to obtain an instance is bind, after all twelve lookups have
   * succeeded.
   */
  private AvConferenceOrderActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial advanceSwitch, @NonNull SwitchMaterial audienceSwitch,
      @NonNull FixedTextInputEditText conferenceTitleTextInputEditText,
      @NonNull RelativeLayout endDateTimeRelativeLayout, @NonNull TextView endDateTimeTextView,
      @NonNull ImageView indicator, @NonNull ImageView indicator1, @NonNull SwitchMaterial modeSwitch,
      @NonNull SwitchMaterial passwordSwitch, @NonNull TextView passwordTextView,
      @NonNull RelativeLayout startDateTimeRelativeLayout, @NonNull TextView startDateTimeTextView) {
    this.rootView = rootView;
    this.advanceSwitch = advanceSwitch;
    this.audienceSwitch = audienceSwitch;
    this.conferenceTitleTextInputEditText = conferenceTitleTextInputEditText;
    this.endDateTimeRelativeLayout = endDateTimeRelativeLayout;
    this.endDateTimeTextView = endDateTimeTextView;
    this.indicator = indicator;
    this.indicator1 = indicator1;
    this.modeSwitch = modeSwitch;
    this.passwordSwitch = passwordSwitch;
    this.passwordTextView = passwordTextView;
    this.startDateTimeRelativeLayout = startDateTimeRelativeLayout;
    this.startDateTimeTextView = startDateTimeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is typed LinearLayout because bind casts it to that class before construction.
    return rootView;
  }

  @NonNull
  public static AvConferenceOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params until the caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; the attach itself is the
    // explicit addView below, done before bind runs.
    View root = inflater.inflate(R.layout.av_conference_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvConferenceOrderActivityBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Ids are checked in alphabetical order of field name; for example, if both passwordSwitch and
    // startDateTimeTextView were absent, the message would name passwordSwitch.
    missingId: {
      id = R.id.advanceSwitch;
      SwitchMaterial advanceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (advanceSwitch == null) {
        break missingId;
      }

      id = R.id.audienceSwitch;
      SwitchMaterial audienceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (audienceSwitch == null) {
        break missingId;
      }

      id = R.id.conferenceTitleTextInputEditText;
      // The result is assigned to the custom FixedTextInputEditText type, so the view under this
      // id must be that class or a subclass, or the assignment throws ClassCastException.
      FixedTextInputEditText conferenceTitleTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (conferenceTitleTextInputEditText == null) {
        break missingId;
      }

      id = R.id.endDateTimeRelativeLayout;
      RelativeLayout endDateTimeRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateTimeRelativeLayout == null) {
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

      // The lookup id is indicator_, while the local and the field are named indicator1; both
      // names refer to this one view.
      id = R.id.indicator_;
      ImageView indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.modeSwitch;
      SwitchMaterial modeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitch == null) {
        break missingId;
      }

      id = R.id.passwordSwitch;
      SwitchMaterial passwordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (passwordSwitch == null) {
        break missingId;
      }

      id = R.id.passwordTextView;
      TextView passwordTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextView == null) {
        break missingId;
      }

      id = R.id.startDateTimeRelativeLayout;
      RelativeLayout startDateTimeRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateTimeRelativeLayout == null) {
        break missingId;
      }

      id = R.id.startDateTimeTextView;
      TextView startDateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (startDateTimeTextView == null) {
        break missingId;
      }

      // All twelve references go to the constructor in its parameter order; swapping two of the
      // same type, such as two switches, would still compile but bind the wrong views.
      return new AvConferenceOrderActivityBinding((LinearLayout) rootView, advanceSwitch,
          audienceSwitch, conferenceTitleTextInputEditText, endDateTimeRelativeLayout,
          endDateTimeTextView, indicator, indicator1, modeSwitch, passwordSwitch, passwordTextView,
          startDateTimeRelativeLayout, startDateTimeTextView);
    }
    // Only the first absent id reaches here, because each failed check leaves the block at once
    // and later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
