/*
 * Binds dialog_voice_input, a FrameLayout-rooted layout with an action container, clear, send and
 * collapse controls, prompt and transcript text, a dismiss mask, a mic touch area with its outer
 * view, and two wave views. inflate builds the tree and passes it to bind, which resolves these
 * eleven children in the order listed there and throws on the first one missing. After that, the
 * object only holds references.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class DialogVoiceInputBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to FrameLayout, so a layout whose root is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final ImageView collapseButton;

  /**
   * Typed as a plain View, so callers get only View methods without casting. The same holds for
   * micOuterView and both wave views.
   */
  @NonNull
  public final View dismissMaskView;

  @NonNull
  public final View micOuterView;

  /**
   * The view with this ID must be a FrameLayout. In bind, the generic lookup result is cast on
   * assignment, so another type throws ClassCastException there.
   */
  @NonNull
  public final FrameLayout micTouchArea;

  @NonNull
  public final TextView promptTextView;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView transcriptTextView;

  @NonNull
  public final View waveViewPrimary;

  @NonNull
  public final View waveViewSecondary;

  private DialogVoiceInputBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull TextView clearButton,
      @NonNull ImageView collapseButton, @NonNull View dismissMaskView,
      @NonNull View micOuterView, @NonNull FrameLayout micTouchArea,
      @NonNull TextView promptTextView, @NonNull TextView sendButton,
      @NonNull TextView transcriptTextView, @NonNull View waveViewPrimary,
      @NonNull View waveViewSecondary) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.clearButton = clearButton;
    this.collapseButton = collapseButton;
    this.dismissMaskView = dismissMaskView;
    this.micOuterView = micOuterView;
    this.micTouchArea = micTouchArea;
    this.promptTextView = promptTextView;
    this.sendButton = sendButton;
    this.transcriptTextView = transcriptTextView;
    this.waveViewPrimary = waveViewPrimary;
    this.waveViewSecondary = waveViewSecondary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater only uses parent for layout params. Attachment
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_voice_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceInputBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Every null check breaks out of this block, and the code after it runs only on a miss, with
    // id holding the ID of the view not found. For example, a layout lacking sendButton is
    // reported after the first seven lookups succeed.
    missingId: {
      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.clearButton;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.collapseButton;
      ImageView collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.dismissMaskView;
      View dismissMaskView = ViewBindings.findChildViewById(rootView, id);
      if (dismissMaskView == null) {
        break missingId;
      }

      id = R.id.micOuterView;
      View micOuterView = ViewBindings.findChildViewById(rootView, id);
      if (micOuterView == null) {
        break missingId;
      }

      id = R.id.micTouchArea;
      FrameLayout micTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (micTouchArea == null) {
        break missingId;
      }

      id = R.id.promptTextView;
      TextView promptTextView = ViewBindings.findChildViewById(rootView, id);
      if (promptTextView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.transcriptTextView;
      TextView transcriptTextView = ViewBindings.findChildViewById(rootView, id);
      if (transcriptTextView == null) {
        break missingId;
      }

      id = R.id.waveViewPrimary;
      View waveViewPrimary = ViewBindings.findChildViewById(rootView, id);
      if (waveViewPrimary == null) {
        break missingId;
      }

      id = R.id.waveViewSecondary;
      View waveViewSecondary = ViewBindings.findChildViewById(rootView, id);
      if (waveViewSecondary == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The argument order must match the
      // constructor's parameters, because several share the TextView and View types and a swap
      // would still compile.
      return new DialogVoiceInputBinding((FrameLayout) rootView, actionContainer, clearButton,
          collapseButton, dismissMaskView, micOuterView, micTouchArea, promptTextView, sendButton,
          transcriptTextView, waveViewPrimary, waveViewSecondary);
    }
    // Converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
