/*
 * Binds the fullscreen_bottom_sheet_dialog_fragment layout: an app bar with back and confirm
 * controls and a title, an extra spacing view, and a ViewStub for content that callers inflate
 * later. The inflate overloads build the tree and call bind. bind resolves six required ids in
 * order and throws with the resource name of the first one missing. All references are final and
 * taken at bind time; after the stub is inflated, the content lives outside contentViewStub.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

import com.google.android.material.appbar.AppBarLayout;

public final class FullscreenBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as Button even though the id reads as a text view; bind casts the found view to Button.
   */
  @NonNull
  public final Button backTextView;

  @NonNull
  public final TextView confirmTextView;

  /**
   * Stub for the content layout; non-null only means the stub was still in the tree when bind ran,
   * since a ViewStub leaves the hierarchy once inflated.
   */
  @NonNull
  public final ViewStub contentViewStub;

  @NonNull
  public final View extraSpace;

  @NonNull
  public final TextView titleTextView;

  private FullscreenBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button backTextView,
      @NonNull TextView confirmTextView, @NonNull ViewStub contentViewStub,
      @NonNull View extraSpace, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backTextView = backTextView;
    this.confirmTextView = confirmTextView;
    this.contentViewStub = contentViewStub;
    this.extraSpace = extraSpace;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no LayoutParams until it is attached
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams while the view stays detached, so bind receives the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.fullscreen_bottom_sheet_dialog_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups follow this order, so if both appBarLayout and titleTextView are missing, the
      // error names appBarLayout.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backTextView;
      // A view with this id that is not a Button fails the assignment with ClassCastException
      // rather than the missing-view error.
      Button backTextView = ViewBindings.findChildViewById(rootView, id);
      if (backTextView == null) {
        break missingId;
      }

      id = R.id.confirmTextView;
      TextView confirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextView == null) {
        break missingId;
      }

      id = R.id.contentViewStub;
      ViewStub contentViewStub = ViewBindings.findChildViewById(rootView, id);
      if (contentViewStub == null) {
        break missingId;
      }

      id = R.id.extraSpace;
      View extraSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraSpace == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast runs only after all six children are found; a non-LinearLayout root throws
      // ClassCastException here.
      return new FullscreenBottomSheetDialogFragmentBinding((LinearLayout) rootView, appBarLayout,
          backTextView, confirmTextView, contentViewStub, extraSpace, titleTextView);
    }
    // Resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
