/*
 * Holds direct references to the views of the web photo popup layout: a RelativeLayout root and
 * three TextView buttons. The inflate overloads inflate the layout and pass the root to bind,
 * which finds the buttons by id and constructs the binding. The public fields and getRoot then
 * give callers those views. contentLayout refers to the root itself, not to a separate child.
 */
package com.daldetec.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetec.framework.R;

/**
 * A view binding for {@link RelativeLayout} that is generated from
 * {@link R.layout#popup_web_photo_view} for use with
 * {@link androidx.viewbinding.ViewBinding}.
 */
public final class PopupWebPhotoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumBtn;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView takePhotoBtn;

  private PopupWebPhotoViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView albumBtn,
      @NonNull TextView cancelBtn, @NonNull RelativeLayout contentLayout,
      @NonNull TextView takePhotoBtn) {
    this.rootView = rootView;
    this.albumBtn = albumBtn;
    this.cancelBtn = cancelBtn;
    this.contentLayout = contentLayout;
    this.takePhotoBtn = takePhotoBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWebPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWebPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. addView attaches
    // the root when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.popup_web_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks albumBtn, then cancelBtn, then takePhotoBtn. The first absent child breaks out of the
   * labelled block, leaving its id in id for the exception message. A root that is not a
   * RelativeLayout fails the casts with ClassCastException.
   */
  @NonNull
  public static PopupWebPhotoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.albumBtn;
      TextView albumBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Reuses the root as contentLayout, with no lookup, so this step cannot fail for a missing
      // id.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.takePhotoBtn;
      TextView takePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoBtn == null) {
        break missingId;
      }

      return new PopupWebPhotoViewBinding((RelativeLayout) rootView, albumBtn, cancelBtn,
          contentLayout, takePhotoBtn);
    }
    // Builds the error text from the resource name of the first missing id rather than its raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
