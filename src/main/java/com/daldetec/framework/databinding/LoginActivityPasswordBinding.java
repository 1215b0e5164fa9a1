/*
 * View binding for the password sign-in layout. inflate builds the LinearLayout root from the
 * layout resource, and the private constructor looks up each child view once by id, so callers use
 * the public fields instead of findViewById. getRoot returns that root for setContentView or for
 * adding to a parent.
 */
package com.daldetec.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daldetec.framework.R;

/** Binding for R.layout.login_activity_password: the sign-in form (account, password, captcha) and its buttons. */
public final class LoginActivityPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final EditText phoneNumberEditText;
  @NonNull
  public final ImageView clearAccountBtn;
  @NonNull
  public final EditText passwordEditText;
  @NonNull
  public final ImageView togglePasswordBtn;
  @NonNull
  public final EditText captchaEditText;
  @NonNull
  public final ImageView captchaImageView;
  @NonNull
  public final Button loginButton;
  @NonNull
  public final TextView forgetPasswordTextView;

  private LoginActivityPasswordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each lookup relies on the layout holding a view with this id of the field's type; a view of
    // another type fails with ClassCastException on assignment.
    phoneNumberEditText = rootView.findViewById(R.id.phoneNumberEditText);
    clearAccountBtn = rootView.findViewById(R.id.clearAccountBtn);
    passwordEditText = rootView.findViewById(R.id.passwordEditText);
    togglePasswordBtn = rootView.findViewById(R.id.togglePasswordBtn);
    captchaEditText = rootView.findViewById(R.id.captchaEditText);
    captchaImageView = rootView.findViewById(R.id.captchaImageView);
    loginButton = rootView.findViewById(R.id.loginButton);
    forgetPasswordTextView = rootView.findViewById(R.id.forgetPasswordTextView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the caller attaches getRoot itself; the
    // cast requires the layout's root element to be a LinearLayout.
    View root = inflater.inflate(R.layout.login_activity_password, null, false);
    return new LoginActivityPasswordBinding((LinearLayout) root);
  }
}
