/*
 * Turns the LAN transfer layout into typed fields: a LinearLayout root with a Button, five
 * TextViews and one ImageView below it. inflate creates the tree with the inflater it is given and
 * passes the root to bind. bind checks the seven IDs one at a time and builds the object only when
 * all of them resolve. A missing ID stops the search at that point and is reported by its resource
 * name in a NullPointerException.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

public final class ActivityLanTransferBinding implements ViewBinding {
  /**
   * The root is kept private and is reached only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button copyUrlButton;

  @NonNull
  public final TextView fileCountTextView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final ImageView qrCodeImageView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView urlTextView;

  private ActivityLanTransferBinding(@NonNull LinearLayout rootView,
      @NonNull Button copyUrlButton, @NonNull TextView fileCountTextView,
      @NonNull TextView hintTextView, @NonNull TextView progressTextView,
      @NonNull ImageView qrCodeImageView, @NonNull TextView statusTextView,
      @NonNull TextView urlTextView) {
    this.rootView = rootView;
    this.copyUrlButton = copyUrlButton;
    this.fileCountTextView = fileCountTextView;
    this.hintTextView = hintTextView;
    this.progressTextView = progressTextView;
    this.qrCodeImageView = qrCodeImageView;
    this.statusTextView = statusTextView;
    this.urlTextView = urlTextView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout parameters from a
    // container and must be added somewhere by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root, which is
    // what bind expects. The parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_lan_transfer, parent, false);
    if (attachToParent) {
      // Only at this point is the root added to the parent. A null parent combined with
      // attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as an early exit: a break skips the constructor call and jumps
    // straight to the throw below, with id still set to the view that was not found.
    missingId: {
      id = R.id.copyUrlButton;
      Button copyUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (copyUrlButton == null) {
        break missingId;
      }

      id = R.id.fileCountTextView;
      TextView fileCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileCountTextView == null) {
        break missingId;
      }

      id = R.id.hintTextView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.qrCodeImageView;
      ImageView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.urlTextView;
      TextView urlTextView = ViewBindings.findChildViewById(rootView, id);
      if (urlTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast needs the root to be a LinearLayout,
      // or it throws ClassCastException.
      return new ActivityLanTransferBinding((LinearLayout) rootView, copyUrlButton,
          fileCountTextView, hintTextView, progressTextView, qrCodeImageView, statusTextView,
          urlTextView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the error names the
    // view the layout lacks instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
