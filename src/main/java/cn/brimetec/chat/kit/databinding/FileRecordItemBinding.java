/*
 * Binds the file_record_item layout: a RelativeLayout root holding an icon and four text views for
 * a file's name, size, time and source. The inflate overloads create the tree and call bind. bind
 * looks up each child by id, stops at the first missing one, and throws with that resource name;
 * otherwise it builds the binding from the found views. All fields are final, so a binding always
 * refers to the views of a single inflation.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class FileRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fileFromTextView;

  @NonNull
  public final ImageView fileIconImageView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final TextView fileSizeTextView;

  @NonNull
  public final TextView fileTimeTextView;

  /**
   * Holds the root RelativeLayout, the same object as rootView; the icon view is
   * fileIconImageView.
   */
  @NonNull
  public final RelativeLayout imageView;

  private FileRecordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fileFromTextView, @NonNull ImageView fileIconImageView,
      @NonNull TextView fileNameTextView, @NonNull TextView fileSizeTextView,
      @NonNull TextView fileTimeTextView, @NonNull RelativeLayout imageView) {
    this.rootView = rootView;
    this.fileFromTextView = fileFromTextView;
    this.fileIconImageView = fileIconImageView;
    this.fileNameTextView = fileNameTextView;
    this.fileSizeTextView = fileSizeTextView;
    this.fileTimeTextView = fileTimeTextView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root captured at bind time, the same object as the imageView field.
    return rootView;
  }

  @NonNull
  public static FileRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no LayoutParams come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while attachment is left to the step below, so bind
    // receives the item root rather than parent.
    View root = inflater.inflate(R.layout.file_record_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileRecordItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups go in field order, so if both fileFromTextView and fileSizeTextView are missing,
      // the error names fileFromTextView.
      id = R.id.fileFromTextView;
      TextView fileFromTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileFromTextView == null) {
        break missingId;
      }

      id = R.id.fileIconImageView;
      ImageView fileIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileIconImageView == null) {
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

      id = R.id.fileTimeTextView;
      TextView fileTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileTimeTextView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      RelativeLayout imageView = (RelativeLayout) rootView;

      return new FileRecordItemBinding((RelativeLayout) rootView, fileFromTextView, fileIconImageView,
          fileNameTextView, fileSizeTextView, fileTimeTextView, imageView);
    }
    // Resolves the failing id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
