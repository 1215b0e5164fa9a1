/*
 * Binds dialog_complaint_description, giving typed access to its LinearLayout root and the
 * etDescription EditText. inflate creates the tree, and bind resolves the one child, throwing if
 * it is absent.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class DialogComplaintDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDescription;

  private DialogComplaintDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDescription) {
    this.rootView = rootView;
    this.etDescription = etDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComplaintDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attachment, so the root's layout params come only
    // from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComplaintDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only triggers the addView below. Inflating with attach set to false keeps
    // parent as the source of layout params, and parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_complaint_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComplaintDescriptionBinding bind(@NonNull View rootView) {
    int id = R.id.etDescription;
    EditText etDescription = ViewBindings.findChildViewById(rootView, id);
    if (etDescription == null) {
      // getResourceName maps the numeric ID to its full resource name for the message. The failure
      // surfaces as a NullPointerException rather than a resource error.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogComplaintDescriptionBinding((LinearLayout) rootView, etDescription);
  }
}
