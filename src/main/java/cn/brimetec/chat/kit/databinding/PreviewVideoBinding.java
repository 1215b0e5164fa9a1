/*
 * Wraps the preview_video layout, whose RelativeLayout root holds a play button, a progress bar, a
 * PhotoView, a save button, a VideoView and a ZoomableFrameLayout. bind resolves the six children
 * by id in a fixed order and throws on the first missing one. The layout root itself is not looked
 * up but cast and stored twice: once as the private root returned by getRoot, and once as the
 * public rootView field. The inflate overloads inflate the layout and feed its root to bind.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.voip.ZoomableFrameLayout;
import cn.brimetec.chat.kit.widget.PhotoView;

public final class PreviewVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; the trailing underscore keeps it apart from the public rootView field,
   * which is set to the same object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView btnVideo;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final PhotoView photoView;

  /**
   * Holds the same RelativeLayout as rootView_, since bind passes the cast root for both of these
   * constructor arguments.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView saveImageView;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ZoomableFrameLayout zoomableFrameLayout;

  private PreviewVideoBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView btnVideo,
      @NonNull ProgressBar loading, @NonNull PhotoView photoView,
      @NonNull RelativeLayout rootView, @NonNull ImageView saveImageView,
      @NonNull VideoView videoView, @NonNull ZoomableFrameLayout zoomableFrameLayout) {
    this.rootView_ = rootView_;
    this.btnVideo = btnVideo;
    this.loading = loading;
    this.photoView = photoView;
    this.rootView = rootView;
    this.saveImageView = saveImageView;
    this.videoView = videoView;
    this.zoomableFrameLayout = zoomableFrameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnVideo;
      ImageView btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root is cast rather than found by id, so no missing-view check guards it. A root of
      // another type throws ClassCastException here, before the later lookups run.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.saveImageView;
      ImageView saveImageView = ViewBindings.findChildViewById(rootView, id);
      if (saveImageView == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.zoomableFrameLayout;
      ZoomableFrameLayout zoomableFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomableFrameLayout == null) {
        break missingId;
      }

      return new PreviewVideoBinding((RelativeLayout) rootView, btnVideo, loading, photoView,
          rootView_, saveImageView, videoView, zoomableFrameLayout);
    }
    // Checks run in declaration order, so if both loading and videoView were absent the message
    // would name loading, the one checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
