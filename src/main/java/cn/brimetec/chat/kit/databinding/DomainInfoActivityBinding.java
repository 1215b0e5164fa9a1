/*
 * Gives typed access to the domain_info_activity layout: a LinearLayout root holding five
 * OptionItemView rows and one TextView. inflate builds the tree, and bind resolves the six
 * children in a fixed order, throwing a NullPointerException that names the first one it cannot
 * find. bind can also take a tree inflated elsewhere.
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
import cn.brimetec.chat.kit.widget.OptionItemView;

public final class DomainInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * OptionItemView is a class from the kit's widget package. The view under this ID must be that
   * type, because bind's assignment casts the generic lookup result.
   */
  @NonNull
  public final OptionItemView addrOptionItemView;

  @NonNull
  public final OptionItemView descOptionItemView;

  @NonNull
  public final OptionItemView emailOptionItemView;

  @NonNull
  public final OptionItemView nameOptionItemView;

  @NonNull
  public final TextView searchTextView;

  @NonNull
  public final OptionItemView telOptionItemView;

  private DomainInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull OptionItemView addrOptionItemView, @NonNull OptionItemView descOptionItemView,
      @NonNull OptionItemView emailOptionItemView, @NonNull OptionItemView nameOptionItemView,
      @NonNull TextView searchTextView, @NonNull OptionItemView telOptionItemView) {
    this.rootView = rootView;
    this.addrOptionItemView = addrOptionItemView;
    this.descOptionItemView = descOptionItemView;
    this.emailOptionItemView = emailOptionItemView;
    this.nameOptionItemView = nameOptionItemView;
    this.searchTextView = searchTextView;
    this.telOptionItemView = telOptionItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DomainInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DomainInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, the root is added by
    // addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.domain_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DomainInfoActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id set to the lookup that failed, and control skips the return to reach the
    // throw. For example, if only searchTextView is missing, the first four lookups pass and the
    // message names searchTextView.
    missingId: {
      id = R.id.addrOptionItemView;
      OptionItemView addrOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (addrOptionItemView == null) {
        break missingId;
      }

      id = R.id.descOptionItemView;
      OptionItemView descOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (descOptionItemView == null) {
        break missingId;
      }

      id = R.id.emailOptionItemView;
      OptionItemView emailOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (emailOptionItemView == null) {
        break missingId;
      }

      id = R.id.nameOptionItemView;
      OptionItemView nameOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (nameOptionItemView == null) {
        break missingId;
      }

      id = R.id.searchTextView;
      TextView searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      id = R.id.telOptionItemView;
      OptionItemView telOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (telOptionItemView == null) {
        break missingId;
      }

      // Runs only after all six children are found. Five arguments share the OptionItemView type,
      // so their order must follow the constructor's parameters or rows would be silently swapped.
      return new DomainInfoActivityBinding((LinearLayout) rootView, addrOptionItemView,
          descOptionItemView, emailOptionItemView, nameOptionItemView, searchTextView,
          telOptionItemView);
    }
    // getResourceName is called only on this failure path, so a successful bind never pays for the
    // name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
