/*
 * Binds the registration screen layout to typed view fields, with no bindable variables. The
 * constructor maps the root and twelve id-tagged views into a thirteen-slot array and hands them
 * to the base class. It then marks the binding dirty so one rebind pass runs, and that pass only
 * clears the dirty flag.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.kr328.clash.design.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root LinearLayout, so the
   * ids use slots 1 to 12 and mapBindings is asked for 13 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.login_logoImage, 1);
    sViewsWithIds.put(R.id.login_welcomeText, 2);
    sViewsWithIds.put(R.id.login_subText, 3);
    sViewsWithIds.put(R.id.login_emailEditText, 4);
    sViewsWithIds.put(R.id.login_passwordEditText, 5);
    sViewsWithIds.put(R.id.login_passwordEditText2, 6);
    sViewsWithIds.put(R.id.login_forgotPassword, 7);
    sViewsWithIds.put(R.id.login_agreementCheckBox, 8);
    sViewsWithIds.put(R.id.login_privacy, 9);
    sViewsWithIds.put(R.id.login_loginButton, 10);
    sViewsWithIds.put(R.id.login_register, 11);
    sViewsWithIds.put(R.id.login_footerText, 12);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts as -1, with all bits set, so hasPendingBindings reports true even before invalidateAll
   * runs. The only bit this class ever sets afterwards is 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the number of observed local fields. The casts follow the base constructor's
    // parameter order, which is why slot 8 (the agreement checkbox) is passed first rather than
    // slot 1.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[8]
        , (android.widget.EditText) bindings[4]
        , (android.widget.TextView) bindings[12]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[10]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Runs after the root's own tag is cleared, so the root view can carry this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    return false;
  }

  /**
   * No view here depends on a variable, so a pass only resets the flags, after which
   * hasPendingBindings returns false.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
