/*
 * Concrete binding for the login layout. The constructor maps 13 slots, with the LinearLayout root
 * at 0 and twelve views with ids at 1 to 12, casts each to a widget type and hands them to the
 * superclass in its parameter order. No variable or expression is bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one pending flag.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.github.kr328.clash.design.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers run in listing order, from login_logoImage at 1 to login_footerText at 12.
    sViewsWithIds.put(R.id.login_logoImage, 1);
    sViewsWithIds.put(R.id.login_welcomeText, 2);
    sViewsWithIds.put(R.id.login_subText, 3);
    sViewsWithIds.put(R.id.login_emailEditText, 4);
    sViewsWithIds.put(R.id.login_passwordEditText, 5);
    sViewsWithIds.put(R.id.togglePasswordVisibility, 6);
    sViewsWithIds.put(R.id.login_forgotPassword, 7);
    sViewsWithIds.put(R.id.login_agreementCheckBox, 8);
    sViewsWithIds.put(R.id.login_privacy, 9);
    sViewsWithIds.put(R.id.login_loginButton, 10);
    sViewsWithIds.put(R.id.login_register, 11);
    sViewsWithIds.put(R.id.login_footerText, 12);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts are not in slot order: the first argument is the agreement CheckBox from slot 8
    // and the last is the togglePasswordVisibility ImageView from slot 6. A change to either
    // ordering must be matched in the other.
    super(bindingComponent, root, 0, (CheckBox) bindings[8],
        (EditText) bindings[4],
        (TextView) bindings[12],
        (Button) bindings[7],
        (Button) bindings[10],
        (ImageView) bindings[1],
        (EditText) bindings[5],
        (Button) bindings[9],
        (Button) bindings[11],
        (TextView) bindings[3],
        (TextView) bindings[2],
        (ImageView) bindings[6]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial all-ones value with the single pending flag, so a fresh binding
        // reports pending bindings until the first executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
