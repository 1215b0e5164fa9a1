/*
 * Wraps the privacy_setting_activity layout, a LinearLayout root carrying three OptionItemView
 * rows and a SwitchMaterial. The two inflate overloads inflate the layout and delegate to bind.
 * bind walks the four ids in a fixed order and stops at the first view it cannot find, throwing
 * with that view's resource name. Otherwise it passes all four views, with the cast root, to the
 * private constructor, so callers only get instances through these static methods.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.OptionItemView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class PrivacySettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OptionItemView blacklistOptionItemView;

  @NonNull
  public final OptionItemView findMeOptionItemView;

  @NonNull
  public final OptionItemView momentsPrivacyOptionItemView;

  @NonNull
  public final SwitchMaterial switchAddFriendNeedVerify;

  private PrivacySettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull OptionItemView blacklistOptionItemView,
      @NonNull OptionItemView findMeOptionItemView,
      @NonNull OptionItemView momentsPrivacyOptionItemView,
      @NonNull SwitchMaterial switchAddFriendNeedVerify) {
    this.rootView = rootView;
    this.blacklistOptionItemView = blacklistOptionItemView;
    this.findMeOptionItemView = findMeOptionItemView;
    this.momentsPrivacyOptionItemView = momentsPrivacyOptionItemView;
    this.switchAddFriendNeedVerify = switchAddFriendNeedVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacySettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The short overload inflates with no parent, so the root gets no layout params from a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacySettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privacy_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as its root is a LinearLayout and all four
   * ids are present beneath it.
   */
  @NonNull
  public static PrivacySettingActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.blacklistOptionItemView;
      OptionItemView blacklistOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (blacklistOptionItemView == null) {
        break missingId;
      }

      id = R.id.findMeOptionItemView;
      OptionItemView findMeOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (findMeOptionItemView == null) {
        break missingId;
      }

      // As with the other lookups, a missing view here skips the remaining checks, so
      // switchAddFriendNeedVerify is then never searched.
      id = R.id.momentsPrivacyOptionItemView;
      OptionItemView momentsPrivacyOptionItemView = ViewBindings.findChildViewById(rootView, id);
      if (momentsPrivacyOptionItemView == null) {
        break missingId;
      }

      id = R.id.switchAddFriendNeedVerify;
      SwitchMaterial switchAddFriendNeedVerify = ViewBindings.findChildViewById(rootView, id);
      if (switchAddFriendNeedVerify == null) {
        break missingId;
      }

      return new PrivacySettingActivityBinding((LinearLayout) rootView, blacklistOptionItemView,
          findMeOptionItemView, momentsPrivacyOptionItemView, switchAddFriendNeedVerify);
    }
    // Only a missing view leads here, and the thrown NullPointerException carries the failing id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
