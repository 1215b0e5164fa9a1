/*
 * Wraps the privacy_find_me_activity layout: a LinearLayout root with a FrameLayout option row and
 * three SwitchMaterial toggles. Both inflate overloads end in bind, which fetches the four
 * children by id one after another. It then either builds the binding from them or throws, naming
 * the first id it could not find. The fields are final, so a binding keeps the views it found at
 * bind time.
 */
package cn.brimetec.chat.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.brimetec.chat.kit.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class PrivacyFindMeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout displayNameOptionLayout;

  @NonNull
  public final SwitchMaterial displayNameSwitch;

  @NonNull
  public final SwitchMaterial mobileSwitch;

  @NonNull
  public final SwitchMaterial nameSwitch;

  private PrivacyFindMeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout displayNameOptionLayout,
      @NonNull SwitchMaterial displayNameSwitch, @NonNull SwitchMaterial mobileSwitch,
      @NonNull SwitchMaterial nameSwitch) {
    this.rootView = rootView;
    this.displayNameOptionLayout = displayNameOptionLayout;
    this.displayNameSwitch = displayNameSwitch;
    this.mobileSwitch = mobileSwitch;
    this.nameSwitch = nameSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyFindMeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyFindMeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the returned view is the layout root rather than the
    // parent; attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.privacy_find_me_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyFindMeActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.displayNameOptionLayout;
      FrameLayout displayNameOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayNameOptionLayout == null) {
        break missingId;
      }

      id = R.id.displayNameSwitch;
      SwitchMaterial displayNameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayNameSwitch == null) {
        break missingId;
      }

      // The mobile and name switches are required as well. The binding has no nullable fields, so
      // every id must exist in any layout variant bound through this class.
      id = R.id.mobileSwitch;
      SwitchMaterial mobileSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mobileSwitch == null) {
        break missingId;
      }

      id = R.id.nameSwitch;
      SwitchMaterial nameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nameSwitch == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new PrivacyFindMeActivityBinding((LinearLayout) rootView, displayNameOptionLayout,
          displayNameSwitch, mobileSwitch, nameSwitch);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
