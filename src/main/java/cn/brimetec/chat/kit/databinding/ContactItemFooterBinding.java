/*
 * Binds the inflated footer: bind finds the count TextView under the root and passes both views to
 * the private constructor, which inflate also reaches through bind.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

/** Binding for R.layout.contact_item_footer: the list footer's count text under a LinearLayout root. */
public final class ContactItemFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTextView;

  private ContactItemFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView countTextView) {
    this.rootView = rootView;
    this.countTextView = countTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching; addView happens only on request, so parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.contact_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemFooterBinding bind(@NonNull View rootView) {
    int id = R.id.countTextView;
    // Searched among the root's descendants; a null result means the layout lacks that id.
    TextView countTextView = ViewBindings.findChildViewById(rootView, id);
    if (countTextView == null) {
      // The resource name, in package:type/entry form ending in id/countTextView, lets the
      // exception message name the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ContactItemFooterBinding((LinearLayout) rootView, countTextView);
  }
}
