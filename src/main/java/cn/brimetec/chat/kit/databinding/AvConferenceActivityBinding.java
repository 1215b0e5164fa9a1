/*
 * Inflates or wraps the av_conference_activity layout and keeps typed references to its
 * FrameLayout root and two FrameLayout children. Both inflate overloads end in bind, which looks
 * up each child by ID. bind either builds a holder whose fields never change or throws naming the
 * first ID it could not find, so callers get every reference or none.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class AvConferenceActivityBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainLayoutContainer;

  @NonNull
  public final FrameLayout messageLayoutContainer;

  private AvConferenceActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainLayoutContainer, @NonNull FrameLayout messageLayoutContainer) {
    this.rootView = rootView;
    this.mainLayoutContainer = mainLayoutContainer;
    this.messageLayoutContainer = messageLayoutContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvConferenceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root rather than the parent.
    // Attaching, if asked, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.av_conference_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvConferenceActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which names it in the exception.
    int id;
    missingId: {
      id = R.id.mainLayoutContainer;
      FrameLayout mainLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutContainer == null) {
        break missingId;
      }

      id = R.id.messageLayoutContainer;
      FrameLayout messageLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound view is not a FrameLayout, and only
      // after both children were found.
      return new AvConferenceActivityBinding((FrameLayout) rootView, mainLayoutContainer,
          messageLayoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
