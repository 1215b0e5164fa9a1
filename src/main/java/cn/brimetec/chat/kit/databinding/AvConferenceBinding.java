/*
 * Gives typed, final references to the av_conference layout: a FrameLayout root and twelve views
 * found beneath it, including a MicImageView, a ClickableViewPager and a WormDotsIndicator.
 * inflate builds the tree and forwards it to bind, which can also wrap a tree built elsewhere.
 * bind searches the twelve IDs in field order and throws on the first one missing, so a returned
 * holder always has every field set. One further field, rootFrameLayout, is filled from the root
 * rather than by a search.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.voip.conference.MicImageView;
import cn.brimetec.chat.kit.widget.ClickableViewPager;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class AvConferenceBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; rootFrameLayout holds the same instance publicly.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final WormDotsIndicator dotsIndicator;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final ImageView hangupImageView;

  @NonNull
  public final MicImageView micImageView;

  @NonNull
  public final LinearLayout micLinearLayout;

  /**
   * Not a child view: bind assigns the root view here, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final FrameLayout rootFrameLayout;

  @NonNull
  public final ImageView speakerImageView;

  @NonNull
  public final ImageView switchCameraImageView;

  @NonNull
  public final LinearLayout titleLinearLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout topBarView;

  @NonNull
  public final ClickableViewPager viewPager;

  private AvConferenceBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomPanel,
      @NonNull WormDotsIndicator dotsIndicator, @NonNull TextView durationTextView,
      @NonNull ImageView hangupImageView, @NonNull MicImageView micImageView,
      @NonNull LinearLayout micLinearLayout, @NonNull FrameLayout rootFrameLayout,
      @NonNull ImageView speakerImageView, @NonNull ImageView switchCameraImageView,
      @NonNull LinearLayout titleLinearLayout, @NonNull TextView titleTextView,
      @NonNull LinearLayout topBarView, @NonNull ClickableViewPager viewPager) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.dotsIndicator = dotsIndicator;
    this.durationTextView = durationTextView;
    this.hangupImageView = hangupImageView;
    this.micImageView = micImageView;
    this.micLinearLayout = micLinearLayout;
    this.rootFrameLayout = rootFrameLayout;
    this.speakerImageView = speakerImageView;
    this.switchCameraImageView = switchCameraImageView;
    this.titleLinearLayout = titleLinearLayout;
    this.titleTextView = titleTextView;
    this.topBarView = topBarView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller is responsible for putting the root into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root. With true it would return
    // parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.av_conference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvConferenceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which names it in the exception.
    int id;
    missingId: {
      id = R.id.bottomPanel;
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      WormDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.hangupImageView;
      ImageView hangupImageView = ViewBindings.findChildViewById(rootView, id);
      if (hangupImageView == null) {
        break missingId;
      }

      // The lookup's return type is inferred from the variable. A view with this ID that is not a
      // MicImageView therefore fails with ClassCastException rather than returning null.
      id = R.id.micImageView;
      MicImageView micImageView = ViewBindings.findChildViewById(rootView, id);
      if (micImageView == null) {
        break missingId;
      }

      id = R.id.micLinearLayout;
      LinearLayout micLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (micLinearLayout == null) {
        break missingId;
      }

      // findChildViewById searches the root's children, not the root itself, so the root is taken
      // by cast instead. A root that is not a FrameLayout throws ClassCastException here, before
      // the remaining lookups.
      FrameLayout rootFrameLayout = (FrameLayout) rootView;

      id = R.id.speakerImageView;
      ImageView speakerImageView = ViewBindings.findChildViewById(rootView, id);
      if (speakerImageView == null) {
        break missingId;
      }

      id = R.id.switchCameraImageView;
      ImageView switchCameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraImageView == null) {
        break missingId;
      }

      id = R.id.titleLinearLayout;
      LinearLayout titleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLinearLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Example: if everything through titleTextView is found but topBarView is missing, id holds
      // R.id.topBarView when the block exits. viewPager is then never looked up, even if it is
      // also missing.
      id = R.id.topBarView;
      LinearLayout topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ClickableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object as rootFrameLayout.
      return new AvConferenceBinding((FrameLayout) rootView, bottomPanel, dotsIndicator,
          durationTextView, hangupImageView, micImageView, micLinearLayout, rootFrameLayout,
          speakerImageView, switchCameraImageView, titleLinearLayout, titleTextView, topBarView,
          viewPager);
    }
    // Reached only through a break; id is then the ID of the first view, in field order, that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
