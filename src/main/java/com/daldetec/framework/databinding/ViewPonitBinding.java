/*
 * Binds the point-view layout, a LinearLayout root holding a single ImageView. inflate inflates
 * the layout, attaches it to a parent only on request, and passes the root to bind. bind looks up
 * img_point and wraps both views. A missing img_point makes bind throw a NullPointerException
 * naming the id.
 */
package com.daldetec.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetec.framework.R;

/**
 * A view binding for {@link LinearLayout} that is generated from
 * {@link R.layout#view_ponit} for use with
 * {@link androidx.viewbinding.ViewBinding}.
 */
public final class ViewPonitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPoint;

  private ViewPonitBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPoint) {
    this.rootView = rootView;
    this.imgPoint = imgPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPonitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a container and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPonitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a true attachToParent then calls addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ponit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPonitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    // Only img_point is required. When it is absent, control leaves the block with its id set, and
    // the method throws. The root must be a LinearLayout for the cast to succeed.
    missingId: {
      id = R.id.img_point;
      ImageView imgPoint = ViewBindings.findChildViewById(rootView, id);
      if (imgPoint == null) {
        break missingId;
      }

      return new ViewPonitBinding((LinearLayout) rootView, imgPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
