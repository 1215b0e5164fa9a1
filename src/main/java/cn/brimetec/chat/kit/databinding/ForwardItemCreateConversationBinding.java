/*
 * Binds the forward_item_create_conversation layout, a LinearLayout root with two text rows, each
 * paired with a divider view. The inflate overloads produce the tree and call bind. bind checks
 * each required id in turn and throws with the missing view's resource name at the first absence.
 * The public root field and getRoot give the same LinearLayout, so either can be used to add or
 * measure the item.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class ForwardItemCreateConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createConversationTextView;

  @NonNull
  public final View dividerLine;

  /**
   * Same object as the private rootView, cast once in bind and once more for the constructor
   * argument.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View transferDividerLine;

  @NonNull
  public final TextView transferFileToPcTextView;

  private ForwardItemCreateConversationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createConversationTextView, @NonNull View dividerLine,
      @NonNull LinearLayout root, @NonNull View transferDividerLine,
      @NonNull TextView transferFileToPcTextView) {
    this.rootView = rootView;
    this.createConversationTextView = createConversationTextView;
    this.dividerLine = dividerLine;
    this.root = root;
    this.transferDividerLine = transferDividerLine;
    this.transferFileToPcTextView = transferFileToPcTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the bound root, identical to the public root field.
    return rootView;
  }

  @NonNull
  public static ForwardItemCreateConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardItemCreateConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutParams are taken from parent but the view stays detached, so the returned value is the
    // item root that bind requires.
    View root = inflater.inflate(R.layout.forward_item_create_conversation, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardItemCreateConversationBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.createConversationTextView;
      TextView createConversationTextView = ViewBindings.findChildViewById(rootView, id);
      if (createConversationTextView == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // This cast sits between lookups: it runs only if createConversationTextView and dividerLine
      // exist. A wrong root type then throws ClassCastException before transferDividerLine is
      // checked.
      LinearLayout root = (LinearLayout) rootView;

      // Only reached after the root cast succeeds, so a missing transferDividerLine on a
      // non-LinearLayout root surfaces as ClassCastException.
      id = R.id.transferDividerLine;
      View transferDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (transferDividerLine == null) {
        break missingId;
      }

      id = R.id.transferFileToPcTextView;
      TextView transferFileToPcTextView = ViewBindings.findChildViewById(rootView, id);
      if (transferFileToPcTextView == null) {
        break missingId;
      }

      return new ForwardItemCreateConversationBinding((LinearLayout) rootView,
          createConversationTextView, dividerLine, root, transferDividerLine,
          transferFileToPcTextView);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
