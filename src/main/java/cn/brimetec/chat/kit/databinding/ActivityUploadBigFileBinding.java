/*
 * Binds the big-file upload layout: a LinearLayout root with a Button, an ImageView, three
 * TextViews and a ProgressBar. inflate creates the tree and calls bind. bind checks the six child
 * IDs in order and calls the constructor only once every one is present. If a lookup fails, no
 * instance is created; a NullPointerException naming that ID is thrown instead.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class ActivityUploadBigFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six view fields are public, final and non-null, so callers read them directly and never
   * need a null check.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView fileExtImageView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final TextView fileSizeTextView;

  @NonNull
  public final TextView fileStatusTextView;

  @NonNull
  public final ProgressBar fileUploadProgressBar;

  /**
   * Private; bind is the only caller, and it passes only views that it found.
   */
  private ActivityUploadBigFileBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView fileExtImageView,
      @NonNull TextView fileNameTextView, @NonNull TextView fileSizeTextView,
      @NonNull TextView fileStatusTextView, @NonNull ProgressBar fileUploadProgressBar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.fileExtImageView = fileExtImageView;
    this.fileNameTextView = fileNameTextView;
    this.fileSizeTextView = fileSizeTextView;
    this.fileStatusTextView = fileStatusTextView;
    this.fileUploadProgressBar = fileUploadProgressBar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadBigFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadBigFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than the parent. The
    // parent, when present, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_upload_big_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadBigFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID of the missed view.
    // If only fileSizeTextView is absent, the first three lookups succeed, the fourth breaks, and
    // the error names fileSizeTextView.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.fileExtImageView;
      ImageView fileExtImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileExtImageView == null) {
        break missingId;
      }

      id = R.id.fileNameTextView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.fileSizeTextView;
      TextView fileSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTextView == null) {
        break missingId;
      }

      id = R.id.fileStatusTextView;
      TextView fileStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileStatusTextView == null) {
        break missingId;
      }

      id = R.id.fileUploadProgressBar;
      ProgressBar fileUploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadProgressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, or ClassCastException is thrown.
      return new ActivityUploadBigFileBinding((LinearLayout) rootView, actionButton, fileExtImageView,
          fileNameTextView, fileSizeTextView, fileStatusTextView, fileUploadProgressBar);
    }
    // The ID is converted to its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
