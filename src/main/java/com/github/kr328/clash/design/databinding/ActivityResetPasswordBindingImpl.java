/*
 * Builds the reset-password binding from an inflated root view. The static table maps ten view ids
 * to slot numbers. mapBindings fills an array in which slot 0 is the root FrameLayout, and the
 * private constructor casts slots into the base-class fields. With no variables and no observed
 * fields, all binding state is one dirty bit that invalidateAll sets and executeBindings clears.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.litevpn.fast.R;

public final class ActivityResetPasswordBindingImpl extends ActivityResetPasswordBinding {
  public long mDirtyFlags = -1L;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers are indices into the array that mapBindings returns; reset_scroll (1) and
    // reset_card (2) are mapped but not exposed as fields.
    final SparseIntArray views = new SparseIntArray();
    views.put(R.id.reset_scroll, 1);
    views.put(R.id.reset_card, 2);
    views.put(R.id.reset_emailEditText, 3);
    views.put(R.id.domain_selector, 4);
    views.put(R.id.reset_verification_code, 5);
    views.put(R.id.reset_send_verification_code, 6);
    views.put(R.id.reset_passwordEditText, 7);
    views.put(R.id.reset_confirm_passwordEditText, 8);
    views.put(R.id.reset_passwordButton, 9);
    views.put(R.id.reset_back_to_login, 10);

    sViewsWithIds = views;
  }

  public ActivityResetPasswordBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is one more than the highest slot index 10, because slot 0 holds the root.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ActivityResetPasswordBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Each cast follows the slot table, e.g. bindings[4] is domain_selector and bindings[10] is
    // reset_back_to_login, so editing the table without these casts binds the wrong view or throws
    // ClassCastException.
    super(bindingComponent, root, (TextView) bindings[4], (Button) bindings[10],
        (EditText) bindings[8], (EditText) bindings[3], (TextView) bindings[9],
        (EditText) bindings[7], (TextView) bindings[6], (EditText) bindings[5]);
    ((FrameLayout) bindings[0]).setTag(null);
    // Tagging the root with this instance lets data binding lookups on the same view return this
    // binding.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag; any non-zero value keeps hasPendingBindings true until
      // executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because this layout declares no variables.
        return false;
    }
}
