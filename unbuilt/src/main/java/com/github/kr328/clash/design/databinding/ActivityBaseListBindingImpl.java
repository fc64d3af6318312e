/*
 * Binds the base list layout by padding one view with the start and end insets of self's surface.
 * setSelf raises a dirty bit and requests a rebind; executeBindings then takes the flags, fetches
 * the surface, registers it in observable slot 0 and applies the insets. Observable slot 1 reports
 * whole-object changes of a surface to bit 0x2.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.kr328.clash.design.BR;
import com.github.kr328.clash.design.BaseListActivity;
import com.github.kr328.clash.design.R;
import com.github.kr328.clash.design.ui.Insets;
import com.github.kr328.clash.design.ui.Surface;
import com.github.kr328.clash.design.view.ActivityBarLayout;

public class ActivityBaseListBindingImpl extends ActivityBaseListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    sIncludes = null;
    sViewsWithIds.put(R.id.base_swipeRefreshLayout, 2);
    sViewsWithIds.put(R.id.base_recyclerView, 3);
    sViewsWithIds.put(R.id.activity_bar_layout, 4);
    sViewsWithIds.put(R.id.url_test_layout, 5);
    sViewsWithIds.put(R.id.rightButton, 6);
  }
  
  /**
   * Bits: 0x1 self's surface changed, 0x2 slot 1 surface changed, 0x4 self, 0x8 insets, 0x10 full
   * rebind.
   */
  private long mDirtyFlags = -1L;
  
  private final ConstraintLayout mboundView1;
  
  public ActivityBaseListBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
    // 7 slots, 0 to 6; slots 2 to 6 are found by id through sViewsWithIds, slots 0 and 1 by tag.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 7, sIncludes, sViewsWithIds));
  }
  
  private ActivityBaseListBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // 2 observable slots: 0 for self's surface and 1 for a surface whose changes go to
    // onChangeSurface.
    super(paramDataBindingComponent, paramView, 2, (ActivityBarLayout)paramArrayOfObject[4], (RecyclerView)paramArrayOfObject[3], (SwipeRefreshLayout)paramArrayOfObject[2], (CoordinatorLayout)paramArrayOfObject[0], (ImageView)paramArrayOfObject[6], (FrameLayout)paramArrayOfObject[5]);
    this.mainview.setTag(null);
    this.mboundView1 = (ConstraintLayout)paramArrayOfObject[1];
    this.mboundView1.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  public void invalidateAll() {
    synchronized (this) {
      // 16 is 0x10, which the 0x1D mask in executeBindings includes, so the first pass applies the
      // padding.
      this.mDirtyFlags = 16L;
    } 
    requestRebind();
  }
  
  public boolean hasPendingBindings() {
    synchronized (this) {
      boolean bool;
      if (this.mDirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    } 
  }
  
  /**
   * Returns true for the self and surface ids and false for any other id.
   */
  public boolean setVariable(int paramInt, Object paramObject) {
    if (BR.self == paramInt) {
      setSelf((BaseListActivity)paramObject);
      return true;
    } 
    if (BR.surface != paramInt)
      return false; 
    setSurface((Surface)paramObject);
    return true;
  }
  
  public void setSelf(BaseListActivity paramBaseListActivity) {
    this.mSelf = paramBaseListActivity;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(BR.self);
    super.requestRebind();
  }
  
  public void setSurface(Surface paramSurface) {
    this.mSurface = paramSurface;
  }
  
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // Slot 0 goes to onChangeSelfSurface, slot 1 to onChangeSurface; any other slot is ignored.
    if (paramInt1 != 0) {
      if (paramInt1 != 1)
        return false; 
      return onChangeSurface((Surface)paramObject, paramInt2);
    } 
    return onChangeSelfSurface((Surface)paramObject, paramInt2);
  }
  
  private boolean onChangeSelfSurface(Surface paramSurface, int paramInt) {
    if (paramInt == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    if (paramInt == BR.insets) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeSurface(Surface paramSurface, int paramInt) {
    if (paramInt == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }
  
  protected void executeBindings() {
    long l1;
    synchronized (this) {
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    BaseListActivity baseListActivity = this.mSelf;
    // 0x1D covers full rebind, insets, self and self's surface. Example: an insets change raises
    // 0x8; 0x8 & 0x1D is nonzero, so both paddings are set again.
    long l = l1 & 0x1DL;
    int i = 0, j = 0;
    if (l != 0L) {
      Insets insets;
      Surface surface = null;
      if (baseListActivity != null)
        surface = baseListActivity.getSurface(); 
      updateRegistration(0, surface);
      if (surface != null) {
        insets = surface.getInsets();
      } else {
        insets = null;
      } 
      if (insets != null) {
        // i holds the end inset and j the start inset; both stay 0 when there are no insets.
        i = insets.getEnd();
        j = insets.getStart();
      } else {
        i = 0;
      } 
    } else {
      i = 0;
    } 
    if (l != 0L) {
      ViewBindingAdapter.setPaddingStart(this.mainview, j);
      ViewBindingAdapter.setPaddingEnd(this.mainview, i);
    } 
  }
}
