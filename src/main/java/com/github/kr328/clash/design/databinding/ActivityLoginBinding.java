/*
 * Holds typed references to the login layout's views for the data binding runtime. The concrete
 * binding, ActivityLoginBindingImpl in the mapper, finds the views and hands them to the protected
 * constructor. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and stores each view in a final field.
 */
package com.github.kr328.clash.design.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_login: the login form's views, in field-name order.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Every field is final and set only in the constructor, so each reference lasts for the
   * binding's lifetime.
   */
  @NonNull
  public final CheckBox loginAgreementCheckBox;

  @NonNull
  public final EditText loginEmailEditText;

  @NonNull
  public final TextView loginFooterText;

  @NonNull
  public final Button loginForgotPassword;

  @NonNull
  public final Button loginLoginButton;

  @NonNull
  public final ImageView loginLogoImage;

  @NonNull
  public final EditText loginPasswordEditText;

  @NonNull
  public final Button loginPrivacy;

  @NonNull
  public final Button loginRegister;

  @NonNull
  public final TextView loginSubText;

  @NonNull
  public final TextView loginWelcomeText;

  /**
   * Only this binding has this ImageView; the register binding has no field by this name.
   */
  @NonNull
  public final ImageView togglePasswordVisibility;

  /**
   * Parameters follow the field order exactly, so adding or reordering a view means changing this
   * signature and the subclass call together.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox loginAgreementCheckBox,
      EditText loginEmailEditText,
      TextView loginFooterText,
      Button loginForgotPassword,
      Button loginLoginButton,
      ImageView loginLogoImage,
      EditText loginPasswordEditText,
      Button loginPrivacy,
      Button loginRegister,
      TextView loginSubText,
      TextView loginWelcomeText,
      ImageView togglePasswordVisibility) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginAgreementCheckBox = loginAgreementCheckBox;
    this.loginEmailEditText = loginEmailEditText;
    this.loginFooterText = loginFooterText;
    this.loginForgotPassword = loginForgotPassword;
    this.loginLoginButton = loginLoginButton;
    this.loginLogoImage = loginLogoImage;
    this.loginPasswordEditText = loginPasswordEditText;
    this.loginPrivacy = loginPrivacy;
    this.loginRegister = loginRegister;
    this.loginSubText = loginSubText;
    this.loginWelcomeText = loginWelcomeText;
    this.togglePasswordVisibility = togglePasswordVisibility;
  }
}
