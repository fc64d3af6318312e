/*
 * Concrete binding for the subscription item layout. The constructor maps 23 slots, with the root
 * CardView at 0 and the 22 views with ids at 1 to 22, and hands them to the superclass. With no
 * variables and no expressions, the dirty-flag bookkeeping only tracks whether a first pass is
 * pending, and executeBindings just clears it.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.github.kr328.clash.design.R;

public class ActivityItemSubscriptionBindingImpl extends ActivityItemSubscriptionBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers follow the order of the entries here, from subscriptionName at 1 to
    // oneyearpriceday at 22; mapBindings stores each view it finds at its slot.
    sViewsWithIds.put(R.id.subscriptionName, 1);
    sViewsWithIds.put(R.id.subscriptionDescription, 2);
    sViewsWithIds.put(R.id.subscriptionTime, 3);
    sViewsWithIds.put(R.id.subscriptionAmount, 4);
    sViewsWithIds.put(R.id.subscriptionStatus, 5);
    sViewsWithIds.put(R.id.groups_Scrollview, 6);
    sViewsWithIds.put(R.id.grouponemohtthtest, 7);
    sViewsWithIds.put(R.id.onemohtthtest, 8);
    sViewsWithIds.put(R.id.onemonthprice, 9);
    sViewsWithIds.put(R.id.onemonthpriceday, 10);
    sViewsWithIds.put(R.id.groupquitytthtest, 11);
    sViewsWithIds.put(R.id.onequietythtest, 12);
    sViewsWithIds.put(R.id.onequietyprice, 13);
    sViewsWithIds.put(R.id.onequietypriceday, 14);
    sViewsWithIds.put(R.id.grouphelfyear, 15);
    sViewsWithIds.put(R.id.helfyearthtest, 16);
    sViewsWithIds.put(R.id.helfyearprice, 17);
    sViewsWithIds.put(R.id.helfyearpriceday, 18);
    sViewsWithIds.put(R.id.grouponeyear, 19);
    sViewsWithIds.put(R.id.oneyearthtest, 20);
    sViewsWithIds.put(R.id.oneyearprice, 21);
    sViewsWithIds.put(R.id.oneyearpriceday, 22);
  }

  @NonNull
  private final CardView mboundView0;

  public ActivityItemSubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 23 is one more than the highest slot, 22, so the array also has room for the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ActivityItemSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields are reserved because nothing is observed. The casts pick slots in the
    // superclass's alphabetical parameter order, so grouphelfyear comes from slot 15 and
    // groupsScrollview from slot 6.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[15],
        (RelativeLayout) bindings[7],
        (RelativeLayout) bindings[19],
        (RelativeLayout) bindings[11],
        (HorizontalScrollView) bindings[6],
        (TextView) bindings[17],
        (TextView) bindings[18],
        (TextView) bindings[16],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (TextView) bindings[10],
        (TextView) bindings[13],
        (TextView) bindings[14],
        (TextView) bindings[12],
        (TextView) bindings[21],
        (TextView) bindings[22],
        (TextView) bindings[20],
        (TextView) bindings[4],
        (TextView) bindings[2],
        (TextView) bindings[1],
        (TextView) bindings[5],
        (TextView) bindings[3]);
    this.mboundView0 = (CardView) bindings[0];
    // The root's tag is cleared after mapping and then replaced by setRootTag, which links the
    // root view back to this binding.
    this.mboundView0.setTag(null);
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
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the pending flag because there is nothing to apply, so hasPendingBindings turns
    // false after the first pass.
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
