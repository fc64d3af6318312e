/*
 * Holds typed references to the reset-password screen's views so callers can reach the email,
 * verification-code, password and confirm-password fields and the action controls without looking
 * them up by id. The constructor stores only the views it is handed, and a subclass decides which
 * inflated view goes into each field.
 */
package com.github.kr328.clash.design.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView domainSelector;

  @NonNull
  public final Button resetBackToLogin;

  @NonNull
  public final EditText resetConfirmPasswordEditText;

  @NonNull
  public final EditText resetEmailEditText;

  @NonNull
  public final TextView resetPasswordButton;

  @NonNull
  public final EditText resetPasswordEditText;

  @NonNull
  public final TextView resetSendVerificationCode;

  @NonNull
  public final EditText resetVerificationCode;

  public ActivityResetPasswordBinding(Object _bindingComponent, View _root,
      TextView domainSelector, Button resetBackToLogin, EditText resetConfirmPasswordEditText,
      EditText resetEmailEditText, TextView resetPasswordButton, EditText resetPasswordEditText,
      TextView resetSendVerificationCode, EditText resetVerificationCode) {
    // The 0 tells ViewDataBinding that this layout observes no local fields, so no field change
    // listeners are ever registered.
    super(_bindingComponent, _root, 0);
    this.domainSelector = domainSelector;
    this.resetBackToLogin = resetBackToLogin;
    this.resetConfirmPasswordEditText = resetConfirmPasswordEditText;
    this.resetEmailEditText = resetEmailEditText;
    this.resetPasswordButton = resetPasswordButton;
    this.resetPasswordEditText = resetPasswordEditText;
    this.resetSendVerificationCode = resetSendVerificationCode;
    this.resetVerificationCode = resetVerificationCode;
  }
}
