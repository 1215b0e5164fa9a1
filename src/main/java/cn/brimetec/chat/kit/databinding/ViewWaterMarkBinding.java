/*
 * Binds the view_water_mark layout, whose only content is a WaterMarkView root, so the binding
 * holds just that root and does no child lookups.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brimetec.chat.kit.R;

import me.aurelion.x.ui.view.watermark.WaterMarkView;

public final class ViewWaterMarkBinding implements ViewBinding {
  @NonNull
  private final WaterMarkView rootView;

  private ViewWaterMarkBinding(@NonNull WaterMarkView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WaterMarkView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaterMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_water_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaterMarkBinding bind(@NonNull View rootView) {
    // With no child lookup to fail on, this explicit check is what turns a null argument into a
    // named NullPointerException instead of storing a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a WaterMarkView.
    return new ViewWaterMarkBinding((WaterMarkView) rootView);
  }
}
