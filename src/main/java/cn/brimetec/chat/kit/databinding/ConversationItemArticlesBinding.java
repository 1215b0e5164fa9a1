/*
 * Binds seven child views of this conversation item under a LinearLayout root. The fields pair two
 * sets of cover image and title, one prefixed single and one prefixed top, with two container
 * layouts. inflate creates the root unattached and may add it to a parent afterwards. bind then
 * looks up the seven children in field order; the first one missing stops the lookups and raises a
 * NullPointerException carrying its resource name. Every lookup must succeed, so a layout lacking
 * any one of these views cannot be bound here.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ConversationItemArticlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout singleArticleContainerLinearLayout;

  /**
   * ShapeableImageView comes from the Material components library; both cover fields use it,
   * unlike the plain ImageView in the single-article binding.
   */
  @NonNull
  public final ShapeableImageView singleCoverImageView;

  @NonNull
  public final TextView singleTitleTextView;

  @NonNull
  public final LinearLayout subArticlesContainerLinearLayout;

  /**
   * Typed RelativeLayout, so the lookup below requires a RelativeLayout under this id; a
   * LinearLayout there would throw ClassCastException on assignment.
   */
  @NonNull
  public final RelativeLayout topArticleContainerLinearLayout;

  @NonNull
  public final ShapeableImageView topCoverImageView;

  @NonNull
  public final TextView topTitleTextView;

  /**
   * Private; bind is its only caller and passes each view only after finding it.
   */
  private ConversationItemArticlesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout singleArticleContainerLinearLayout,
      @NonNull ShapeableImageView singleCoverImageView, @NonNull TextView singleTitleTextView,
      @NonNull LinearLayout subArticlesContainerLinearLayout,
      @NonNull RelativeLayout topArticleContainerLinearLayout,
      @NonNull ShapeableImageView topCoverImageView, @NonNull TextView topTitleTextView) {
    this.rootView = rootView;
    this.singleArticleContainerLinearLayout = singleArticleContainerLinearLayout;
    this.singleCoverImageView = singleCoverImageView;
    this.singleTitleTextView = singleTitleTextView;
    this.subArticlesContainerLinearLayout = subArticlesContainerLinearLayout;
    this.topArticleContainerLinearLayout = topArticleContainerLinearLayout;
    this.topCoverImageView = topCoverImageView;
    this.topTitleTextView = topTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, the only combination where a null parent
    // is valid.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself rather than parent, so bind
    // searches the item's own views. Attaching, when requested, is done separately by addView.
    View root = inflater.inflate(R.layout.conversation_item_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemArticlesBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block as soon as a required child view is missing.
    int id;
    // Because the seven lookups run in sequence, id ends up as the id of whichever one failed
    // first. For example, if topCoverImageView is absent, the five earlier lookups succeed, the
    // exception names topCoverImageView, and topTitleTextView is never searched.
    missingId: {
      id = R.id.singleArticleContainerLinearLayout;
      LinearLayout singleArticleContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleArticleContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.singleCoverImageView;
      ShapeableImageView singleCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (singleCoverImageView == null) {
        break missingId;
      }

      id = R.id.singleTitleTextView;
      TextView singleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (singleTitleTextView == null) {
        break missingId;
      }

      id = R.id.subArticlesContainerLinearLayout;
      LinearLayout subArticlesContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (subArticlesContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.topArticleContainerLinearLayout;
      RelativeLayout topArticleContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (topArticleContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.topCoverImageView;
      ShapeableImageView topCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (topCoverImageView == null) {
        break missingId;
      }

      id = R.id.topTitleTextView;
      TextView topTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTextView == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view error.
      return new ConversationItemArticlesBinding((LinearLayout) rootView,
          singleArticleContainerLinearLayout, singleCoverImageView, singleTitleTextView,
          subArticlesContainerLinearLayout, topArticleContainerLinearLayout, topCoverImageView,
          topTitleTextView);
    }
    // Only reached through a break, so id is one of the seven ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
