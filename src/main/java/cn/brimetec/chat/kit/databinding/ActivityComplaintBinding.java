/*
 * Wraps the complaint layout in one object that holds its root FrameLayout, five LinearLayouts and
 * a ProgressBar. Callers either call inflate, which builds the layout and hands its root to bind,
 * or call bind on a tree that already contains the layout. bind searches for each child ID in a
 * fixed order and calls the private constructor only once all six are found, so every field of a
 * returned instance is non-null. If an ID is not found, the search stops and bind throws a
 * NullPointerException that names that ID.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class ActivityComplaintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fraudLayout;

  @NonNull
  public final LinearLayout harassmentLayout;

  @NonNull
  public final LinearLayout infringementLayout;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout wrongValueLayout;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes in
   * only views it has already checked against null.
   */
  private ActivityComplaintBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fraudLayout, @NonNull LinearLayout harassmentLayout,
      @NonNull LinearLayout infringementLayout, @NonNull LinearLayout otherLayout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout wrongValueLayout) {
    this.rootView = rootView;
    this.fraudLayout = fraudLayout;
    this.harassmentLayout = harassmentLayout;
    this.infringementLayout = infringementLayout;
    this.otherLayout = otherLayout;
    this.progressBar = progressBar;
    this.wrongValueLayout = wrongValueLayout;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent rather than
    // the layout's own root, and bind would then search the wrong view. A non-null parent still
    // gives the root its layout parameters.
    View root = inflater.inflate(R.layout.activity_complaint, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before it searches, so after a break id holds the ID that was just
    // missed. For example, if fraudLayout is found but harassmentLayout is not, the message names
    // harassmentLayout, and the four views after it are never searched.
    missingId: {
      id = R.id.fraudLayout;
      LinearLayout fraudLayout = ViewBindings.findChildViewById(rootView, id);
      if (fraudLayout == null) {
        break missingId;
      }

      id = R.id.harassmentLayout;
      LinearLayout harassmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (harassmentLayout == null) {
        break missingId;
      }

      id = R.id.infringementLayout;
      LinearLayout infringementLayout = ViewBindings.findChildViewById(rootView, id);
      if (infringementLayout == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wrongValueLayout;
      LinearLayout wrongValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrongValueLayout == null) {
        break missingId;
      }

      // The cast expects the root to be a FrameLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new ActivityComplaintBinding((FrameLayout) rootView, fraudLayout, harassmentLayout,
          infringementLayout, otherLayout, progressBar, wrongValueLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
