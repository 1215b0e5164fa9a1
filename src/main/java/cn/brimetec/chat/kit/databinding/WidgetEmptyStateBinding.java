/*
 * Binds the widget_empty_state layout, whose root is itself an EmptyStateView, and exposes it both
 * through getRoot and as a public field.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.EmptyStateView;

public final class WidgetEmptyStateBinding implements ViewBinding {
  @NonNull
  private final EmptyStateView rootView;

  /**
   * Same object as rootView. The layout's only view is its root, so bind fills this by casting
   * rather than by an id lookup.
   */
  @NonNull
  public final EmptyStateView emptyStateView;

  private WidgetEmptyStateBinding(@NonNull EmptyStateView rootView,
      @NonNull EmptyStateView emptyStateView) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
  }

  @Override
  @NonNull
  public EmptyStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEmptyStateBinding bind(@NonNull View rootView) {
    // No child lookups follow, so without this check a null root would pass through the casts,
    // which let null through, and end up stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EmptyStateView emptyStateView = (EmptyStateView) rootView;

    return new WidgetEmptyStateBinding((EmptyStateView) rootView, emptyStateView);
  }
}
