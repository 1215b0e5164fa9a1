/*
 * Binds the fav_content_container layout, whose root LinearLayout is exposed as
 * favContentContainerLinearLayout alongside a ViewStub and three text views. The inflate overloads
 * build the tree and defer to bind. bind resolves each child by id and, if one is absent, throws
 * with that view's resource name. The ViewStub field keeps the stub found at bind time; a ViewStub
 * removes itself from the hierarchy when inflated, and this final reference is not updated.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class FavContentContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, not a child; bind obtains it by casting rootView rather than by id
   * lookup.
   */
  @NonNull
  public final LinearLayout favContentContainerLinearLayout;

  /**
   * Placeholder whose content callers inflate later; non-null here only means the stub was still
   * in the tree when bind ran.
   */
  @NonNull
  public final ViewStub favContentViewStub;

  @NonNull
  public final TextView msgType;

  @NonNull
  public final TextView senderTextView;

  @NonNull
  public final TextView timeTextView;

  private FavContentContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout favContentContainerLinearLayout,
      @NonNull ViewStub favContentViewStub, @NonNull TextView msgType,
      @NonNull TextView senderTextView, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.favContentContainerLinearLayout = favContentContainerLinearLayout;
    this.favContentViewStub = favContentViewStub;
    this.msgType = msgType;
    this.senderTextView = senderTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavContentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavContentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but unattached yields LayoutParams from parent while keeping the
    // returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.fav_content_container, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavContentContainerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when every child id is present.
      LinearLayout favContentContainerLinearLayout = (LinearLayout) rootView;
      id = R.id.favContentViewStub;
      ViewStub favContentViewStub = ViewBindings.findChildViewById(rootView, id);
      if (favContentViewStub == null) {
        break missingId;
      }

      id = R.id.msgType;
      TextView msgType = ViewBindings.findChildViewById(rootView, id);
      if (msgType == null) {
        break missingId;
      }

      id = R.id.senderTextView;
      TextView senderTextView = ViewBindings.findChildViewById(rootView, id);
      if (senderTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      return new FavContentContainerBinding((LinearLayout) rootView,
          favContentContainerLinearLayout, favContentViewStub, msgType, senderTextView,
          timeTextView);
    }
    // Converts the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
