/*
 * Gives typed access to the preview layout: a FrameLayout root holding bgMaskView and a
 * ViewPagerFixed. inflate builds the tree and calls bind, which must find both child IDs before it
 * creates the object. Otherwise it throws a NullPointerException naming the first ID it could not
 * find.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.ViewPagerFixed;

public final class ActivityMmPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgMaskView;

  @NonNull
  public final ViewPagerFixed viewPager;

  /**
   * Private; instances come only from bind, after both children are known to be non-null.
   */
  private ActivityMmPreviewBinding(@NonNull FrameLayout rootView, @NonNull View bgMaskView,
      @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.bgMaskView = bgMaskView;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMmPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMmPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mm_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMmPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // bgMaskView is searched first, so if both IDs are missing, the error names bgMaskView.
      id = R.id.bgMaskView;
      // Typed as plain View, so any kind of view with this ID passes the check.
      View bgMaskView = ViewBindings.findChildViewById(rootView, id);
      if (bgMaskView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The result is assigned to ViewPagerFixed, so a view of a different class that carries this
      // ID throws ClassCastException rather than being bound.
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMmPreviewBinding((FrameLayout) rootView, bgMaskView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
