/*
 * Wraps the search_fragment layout: a FrameLayout root holding a description block, an
 * empty-result block, an EmptyStateView, a RecyclerView and a tip TextView. The inflate overloads
 * inflate the layout and pass its root to bind. bind resolves the five children in a fixed order
 * and returns a binding holding them, or throws naming the first one missing. All five are
 * required, so a layout variant lacking any of them cannot be bound.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.EmptyStateView;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout descLinearLayout;

  @NonNull
  public final LinearLayout emptyLinearLayout;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchTipTextView;

  private SearchFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout descLinearLayout, @NonNull LinearLayout emptyLinearLayout,
      @NonNull EmptyStateView emptyStateView, @NonNull RecyclerView recyclerView,
      @NonNull TextView searchTipTextView) {
    this.rootView = rootView;
    this.descLinearLayout = descLinearLayout;
    this.emptyLinearLayout = emptyLinearLayout;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
    this.searchTipTextView = searchTipTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from the parent so the returned view is the layout root. With
    // attachToParent true the root is added to the parent afterwards, and the parent must then not
    // be null.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.descLinearLayout;
      LinearLayout descLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLinearLayout == null) {
        break missingId;
      }

      id = R.id.emptyLinearLayout;
      LinearLayout emptyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinearLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      // The generic lookup is assigned to a RecyclerView variable, so a view with this id but a
      // different class fails with ClassCastException rather than reaching the null check.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchTipTextView;
      TextView searchTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTipTextView == null) {
        break missingId;
      }

      return new SearchFragmentBinding((FrameLayout) rootView, descLinearLayout, emptyLinearLayout,
          emptyStateView, recyclerView, searchTipTextView);
    }
    // For example, if recyclerView is missing but the three views checked before it are present,
    // the message ends with the resource name of R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
