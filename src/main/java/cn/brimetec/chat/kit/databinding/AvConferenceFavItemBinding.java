/*
 * Binds the layout av_conference_fav_item to an object holding its LinearLayout root and two
 * TextViews, one for a start date-time and one for a title. Both inflate overloads hand the new
 * root to bind. bind resolves the two ids and only then calls the private constructor, so neither
 * field of a built instance is null.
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

public final class AvConferenceFavItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startDateTimeTextView;

  @NonNull
  public final TextView titleTextView;

  private AvConferenceFavItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView startDateTimeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.startDateTimeTextView = startDateTimeTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvConferenceFavItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceFavItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this item's own root, which bind needs. A
    // given parent still supplies layout parameters, and attachToParent true requires that parent
    // to be non-null.
    View root = inflater.inflate(R.layout.av_conference_fav_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up startDateTimeTextView and then titleTextView below rootView, so a layout missing both
   * reports only startDateTimeTextView. The root itself must be a LinearLayout, or the cast on
   * success throws ClassCastException.
   */
  @NonNull
  public static AvConferenceFavItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.startDateTimeTextView;
      TextView startDateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (startDateTimeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new AvConferenceFavItemBinding((LinearLayout) rootView, startDateTimeTextView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
