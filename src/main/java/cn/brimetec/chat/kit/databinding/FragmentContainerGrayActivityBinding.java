/*
 * Binds the fragment_container_gray_activity layout, a LinearLayout root with one FrameLayout that
 * serves as a container. The inflate overloads build the tree and call bind. bind requires
 * containerFrameLayout and throws with its resource name if it is absent.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class FragmentContainerGrayActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only required child; bind fails unless a FrameLayout with this id is found under the root.
   */
  @NonNull
  public final FrameLayout containerFrameLayout;

  private FragmentContainerGrayActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerFrameLayout) {
    this.rootView = rootView;
    this.containerFrameLayout = containerFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerGrayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root has no LayoutParams until added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerGrayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams only; attachment is done by hand so bind gets the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_container_gray_activity, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerGrayActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.containerFrameLayout;
      FrameLayout containerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerFrameLayout == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing container is reported before a
      // non-LinearLayout root could throw ClassCastException.
      return new FragmentContainerGrayActivityBinding((LinearLayout) rootView,
          containerFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
