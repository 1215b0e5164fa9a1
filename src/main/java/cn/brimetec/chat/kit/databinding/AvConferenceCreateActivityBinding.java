/*
 * Binds the layout av_conference_create_activity to one object holding typed references to its
 * root and fourteen child views. Callers get an instance by passing an inflated root to bind, or
 * by calling one of the two inflate methods, which also end in bind. bind looks up every child by
 * id and passes the results to the private constructor. Because bind is the only way to build an
 * instance, every public field is set and non-null once a binding exists, and a layout lacking any
 * id fails at bind time rather than on first use.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class AvConferenceCreateActivityBinding implements ViewBinding {
  /**
   * Root of the layout; it must be a LinearLayout because bind casts the view it receives to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial advanceSwitch;

  @NonNull
  public final SwitchMaterial audienceSwitch;

  @NonNull
  public final TextView callIdTextView;

  @NonNull
  public final FixedTextInputEditText conferenceTitleTextInputEditText;

  @NonNull
  public final RelativeLayout endDateTimeRelativeLayout;

  @NonNull
  public final TextView endDateTimeTextView;

  @NonNull
  public final ImageView indicator;

  /**
   * Filled from the id indicator_ rather than an id matching the field's own name, so references
   * in code use indicator1 while the layout uses indicator_.
   */
  @NonNull
  public final ImageView indicator1;

  @NonNull
  public final Button joinConferenceBtn;

  @NonNull
  public final SwitchMaterial modeSwitch;

  @NonNull
  public final SwitchMaterial passwordSwitch;

  @NonNull
  public final TextView passwordTextView;

  @NonNull
  public final TextView startDateTimeTextView;

  @NonNull
  public final SwitchMaterial userCallIdSwitch;

  /**
   * Private, so bind is its only caller; it just stores the references it is given and performs no
   * lookups or checks of its own.
   */
  private AvConferenceCreateActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial advanceSwitch, @NonNull SwitchMaterial audienceSwitch,
      @NonNull TextView callIdTextView,
      @NonNull FixedTextInputEditText conferenceTitleTextInputEditText,
      @NonNull RelativeLayout endDateTimeRelativeLayout, @NonNull TextView endDateTimeTextView,
      @NonNull ImageView indicator, @NonNull ImageView indicator1, @NonNull Button joinConferenceBtn,
      @NonNull SwitchMaterial modeSwitch, @NonNull SwitchMaterial passwordSwitch,
      @NonNull TextView passwordTextView, @NonNull TextView startDateTimeTextView,
      @NonNull SwitchMaterial userCallIdSwitch) {
    this.rootView = rootView;
    this.advanceSwitch = advanceSwitch;
    this.audienceSwitch = audienceSwitch;
    this.callIdTextView = callIdTextView;
    this.conferenceTitleTextInputEditText = conferenceTitleTextInputEditText;
    this.endDateTimeRelativeLayout = endDateTimeRelativeLayout;
    this.endDateTimeTextView = endDateTimeTextView;
    this.indicator = indicator;
    this.indicator1 = indicator1;
    this.joinConferenceBtn = joinConferenceBtn;
    this.modeSwitch = modeSwitch;
    this.passwordSwitch = passwordSwitch;
    this.passwordTextView = passwordTextView;
    this.startDateTimeTextView = startDateTimeTextView;
    this.userCallIdSwitch = userCallIdSwitch;
  }

  /**
   * Returns the same view that was handed to bind; nothing is inflated or looked up here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no layout parameters from a container and is left detached;
   * callers must add it to a parent themselves.
   */
  @NonNull
  public static AvConferenceCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root; with true it
    // would return parent, and bind would search and cast the wrong view. A non-null parent still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.av_conference_create_activity, parent, false);
    // When this is true, parent must be non-null because addView is called on it directly. The
    // root is attached before bind runs, so a missing view still throws after the root has been
    // added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all fourteen ids and whose own type is LinearLayout,
   * including a root inflated elsewhere. Lookups run in field order, so only the first missing id
   * is reported. For example, if passwordSwitch and userCallIdSwitch are both absent, the first
   * ten lookups succeed, id holds R.id.passwordSwitch when the block is left, and the message
   * names only that view.
   */
  @NonNull
  public static AvConferenceCreateActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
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

      id = R.id.callIdTextView;
      TextView callIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (callIdTextView == null) {
        break missingId;
      }

      id = R.id.conferenceTitleTextInputEditText;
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

      id = R.id.indicator_;
      ImageView indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.joinConferenceBtn;
      Button joinConferenceBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinConferenceBtn == null) {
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

      id = R.id.startDateTimeTextView;
      TextView startDateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (startDateTimeTextView == null) {
        break missingId;
      }

      id = R.id.userCallIdSwitch;
      SwitchMaterial userCallIdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (userCallIdSwitch == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. If the root is not a LinearLayout,
      // the cast throws ClassCastException instead of the NullPointerException below.
      return new AvConferenceCreateActivityBinding((LinearLayout) rootView, advanceSwitch,
          audienceSwitch, callIdTextView, conferenceTitleTextInputEditText,
          endDateTimeRelativeLayout, endDateTimeTextView, indicator, indicator1, joinConferenceBtn,
          modeSwitch, passwordSwitch, passwordTextView, startDateTimeTextView, userCallIdSwitch);
    }
    // Reached only after a break, when id holds the lookup that failed. getResourceName turns that
    // number into its readable "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
