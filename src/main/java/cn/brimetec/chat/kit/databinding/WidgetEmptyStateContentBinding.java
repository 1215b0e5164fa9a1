/*
 * Binds the widget_empty_state_content layout: a LinearLayout root with an ImageView and a
 * TextView. inflate builds the tree, and bind finds both children by id, throwing with the
 * resource name of the first absent one.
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

public final class WidgetEmptyStateContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptyTextView;

  /**
   * Reached only from bind once both children were found, so neither field is null in a built
   * binding.
   */
  private WidgetEmptyStateContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyImageView, @NonNull TextView emptyTextView) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptyTextView = emptyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEmptyStateContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEmptyStateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays separate so that bind gets the LinearLayout root, not the parent. With a
    // null parent, the root's XML layout_ attributes are not applied.
    View root = inflater.inflate(R.layout.widget_empty_state_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEmptyStateContentBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with id set to the first view that is not found.
    int id;
    missingId: {
      // The image view is checked first, so if both are missing the message names emptyImageView.
      id = R.id.emptyImageView;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      // The root cast comes last; a root other than LinearLayout fails here with
      // ClassCastException.
      return new WidgetEmptyStateContentBinding((LinearLayout) rootView, emptyImageView,
          emptyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
