/*
 * Implements the order-confirmation binding: it copies the order strings into text views, pads the
 * layout by the insets of self's surface, and routes the confirm button's click back to self.
 * Setters store a value, raise a bit in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears the flags under the lock and updates only the views whose bits are set.
 * Observable slot 0 tracks self's surface, so a change to it or its insets raises a bit through
 * onFieldChange and the padding is computed again.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.github.kr328.clash.design.BR;
import com.github.kr328.clash.design.ConfigOrderDesign;
import com.github.kr328.clash.design.R;
import com.github.kr328.clash.design.generated.callback.OnClickListener;
import com.github.kr328.clash.design.ui.Insets;
import com.github.kr328.clash.design.ui.Surface;
import com.github.kr328.clash.design.view.ActivityBarLayout;

public class ActivityConfigorderBindingImpl extends ActivityConfigorderBinding implements OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Maps ids of views that carry no binding tag to slots 9 to 13 of the array mapBindings fills;
   * slots 0 to 8 are found by tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    sIncludes = null;
    sViewsWithIds.put(R.id.scroll_root, 9);
    sViewsWithIds.put(R.id.tvTitle, 10);
    sViewsWithIds.put(R.id.order_info_title, 11);
    sViewsWithIds.put(R.id.container, 12);
    sViewsWithIds.put(R.id.order_total_title, 13);
  }
  
  /**
   * Bits: 0x1 surface changed, 0x2 transfer, 0x4 type, 0x8 name, 0x10 self, 0x20 name2, 0x40
   * amount, 0x100 insets, 0x200 full rebind. Starts at -1, every bit set, until the constructor
   * calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
  
  /**
   * Root layout; executeBindings gives it start and end padding from the insets.
   */
  private final CoordinatorLayout mboundView0;
  
  /**
   * Unnamed text view in slot 4 that shows planname2.
   */
  private final TextView mboundView4;
  
  private final View.OnClickListener mCallback51;
  
  public ActivityConfigorderBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 14 is the number of slots, 0 to 13, that mapBindings fills from the view tree.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  
  private ActivityConfigorderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the single observable slot, used for self's surface. Array slots are passed in the base
    // constructor's parameter order, e.g. slot 8 is the bar layout and slot 7 the button.
    super(bindingComponent, root, 1, (ActivityBarLayout)bindings[8], (Button)bindings[7], (LinearLayout)bindings[12], (TextView)bindings[11], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[13], (TextView)bindings[1], (TextView)bindings[3], (TextView)bindings[2], (ScrollView)bindings[9], (TextView)bindings[10]);
    // Clearing the tags removes the binding markers mapBindings used to find these views.
    this.activityBarLayout.setTag(null);
    this.confirmPaymentButton.setTag(null);
    this.mboundView0 = (CoordinatorLayout)bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (TextView)bindings[4];
    this.mboundView4.setTag(null);
    this.orderTotal1.setTag(null);
    this.orderTotal2.setTag(null);
    this.productName.setTag(null);
    this.productQuantity.setTag(null);
    this.productType.setTag(null);
    setRootTag(root);
    // Listener ID 1 returns as sourceId in _internalCallbackOnClick. The same listener instance
    // serves every rebind.
    this.mCallback51 = new OnClickListener(this, 1);
    invalidateAll();
  }
  
  public void invalidateAll() {
    synchronized (this) {
      // Assignment, not OR: 0x200 alone suffices because every mask in executeBindings includes
      // it, so each bound view is refreshed.
      this.mDirtyFlags = 0x200L;
    } 
    requestRebind();
  }
  
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    } 
  }
  
  /**
   * Dispatches by BR id and returns false for any id this layout does not use, so the caller knows
   * the variable was not applied. A value of the wrong type fails with ClassCastException.
   */
  public boolean setVariable(int variableId, Object variable) {
    if (BR.configorder_plantransfer == variableId) {
      setConfigorderPlantransfer((String)variable);
      return true;
    } 
    if (BR.configorder_plantype == variableId) {
      setConfigorderPlantype((String)variable);
      return true;
    } 
    if (BR.configorder_planname == variableId) {
      setConfigorderPlanname((String)variable);
      return true;
    } 
    if (BR.self == variableId) {
      setSelf((ConfigOrderDesign)variable);
      return true;
    } 
    if (BR.configorder_planname2 == variableId) {
      setConfigorderPlanname2((String)variable);
      return true;
    } 
    if (BR.configorder_planamount == variableId) {
      setConfigorderPlanamount((String)variable);
      return true;
    } 
    if (BR.configorder_plantype2 == variableId) {
      setConfigorderPlantype2((String)variable);
      return true;
    } 
    return false;
  }
  
  public void setConfigorderPlantransfer(String configorderPlantransfer) {
    this.mConfigorderPlantransfer = configorderPlantransfer;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    // The update to the views is deferred to executeBindings, so several setters called in a row
    // share one binding pass.
    notifyPropertyChanged(BR.configorder_plantransfer);
    super.requestRebind();
  }
  
  public void setConfigorderPlantype(String configorderPlantype) {
    this.mConfigorderPlantype = configorderPlantype;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(BR.configorder_plantype);
    super.requestRebind();
  }
  
  public void setConfigorderPlanname(String configorderPlanname) {
    this.mConfigorderPlanname = configorderPlanname;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(BR.configorder_planname);
    super.requestRebind();
  }
  
  public void setSelf(ConfigOrderDesign self) {
    this.mSelf = self;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(BR.self);
    super.requestRebind();
  }
  
  public void setConfigorderPlanname2(String configorderPlanname2) {
    this.mConfigorderPlanname2 = configorderPlanname2;
    synchronized (this) {
      this.mDirtyFlags |= 0x20L;
    } 
    notifyPropertyChanged(BR.configorder_planname2);
    super.requestRebind();
  }
  
  public void setConfigorderPlanamount(String configorderPlanamount) {
    this.mConfigorderPlanamount = configorderPlanamount;
    synchronized (this) {
      this.mDirtyFlags |= 0x40L;
    } 
    notifyPropertyChanged(BR.configorder_planamount);
    super.requestRebind();
  }
  
  public void setConfigorderPlantype2(String configorderPlantype2) {
    this.mConfigorderPlantype2 = configorderPlantype2;
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is ever registered, so changes reported for other slots are ignored.
    if (localFieldId != 0)
      return false; 
    return onChangeSelfSurface((Surface)object, fieldId);
  }
  
  private boolean onChangeSelfSurface(Surface selfSurface, int fieldId) {
    // An _all change raises 0x1 and an insets change raises 0x100; both lie in the 0x311 surface
    // mask, so padding is recomputed. Returning true tells the library to schedule a rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    if (fieldId == BR.insets) {
      synchronized (this) {
        this.mDirtyFlags |= 0x100L;
        return true;
      } 
    } 
    return false;
  }
  
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and zeroing the flags under one lock means a setter that runs during this pass
      // raises bits for the next pass instead of losing them.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    int insetsStart;
    String configorderPlantransfer = this.mConfigorderPlantransfer;
    String configorderPlantype = this.mConfigorderPlantype;
    String configorderPlanname = this.mConfigorderPlanname;
    ConfigOrderDesign configOrderDesign = this.mSelf;
    String configorderPlanname2 = this.mConfigorderPlanname2;
    String configorderPlanamount = this.mConfigorderPlanamount;
    // Each mask pairs one value's own bit with 0x200, so a full rebind updates every view.
    long dirtyPlantransfer = dirtyFlags & 0x202L;
    long dirtyPlantype = dirtyFlags & 0x204L;
    long dirtyPlanname = dirtyFlags & 0x208L;
    // 0x311 joins full rebind, insets, self and surface. Example: setSelf raises 0x10, 0x10 &
    // 0x311 is nonzero, so the surface is fetched again and its insets applied.
    long dirtySurface = dirtyFlags & 0x311L;
    int insetsTop = 0, insetsEnd = 0;
    if (dirtySurface != 0L) {
      Insets insets;
      Surface surface = null;
      if (configOrderDesign != null)
        surface = configOrderDesign.getSurface(); 
      // Points slot 0 at the current surface so its later changes arrive in onFieldChange; surface
      // is null here when self is null.
      updateRegistration(0, surface);
      if (surface != null) {
        insets = surface.getInsets();
      } else {
        insets = null;
      } 
      // Without insets, every padding falls back to 0.
      if (insets != null) {
        insetsStart = insets.getStart();
        insetsTop = insets.getTop();
        insetsEnd = insets.getEnd();
      } else {
        insetsStart = 0;
        insetsEnd = 0;
      } 
    } else {
      insetsStart = 0;
      insetsEnd = 0;
    } 
    long dirtyPlanname2 = dirtyFlags & 0x220L;
    long dirtyPlanamount = dirtyFlags & 0x240L;
    if (dirtySurface != 0L) {
      ViewBindingAdapter.setPaddingTop(this.activityBarLayout, insetsTop);
      ViewBindingAdapter.setPaddingStart(this.mboundView0, insetsStart);
      ViewBindingAdapter.setPaddingEnd(this.mboundView0, insetsEnd);
    } 
    // The listener is attached only on a full rebind and stays the same afterwards.
    if ((dirtyFlags & 0x200L) != 0L)
      this.confirmPaymentButton.setOnClickListener(this.mCallback51); 
    if (dirtyPlanname2 != 0L)
      TextViewBindingAdapter.setText(this.mboundView4, configorderPlanname2); 
    if (dirtyPlanamount != 0L) {
      TextViewBindingAdapter.setText(this.orderTotal1, configorderPlanamount);
      TextViewBindingAdapter.setText(this.orderTotal2, configorderPlanamount);
    } 
    if (dirtyPlanname != 0L)
      TextViewBindingAdapter.setText(this.productName, configorderPlanname); 
    if (dirtyPlantransfer != 0L)
      TextViewBindingAdapter.setText(this.productQuantity, configorderPlantransfer); 
    if (dirtyPlantype != 0L)
      TextViewBindingAdapter.setText(this.productType, configorderPlantype); 
  }
  
  /**
   * Nothing happens while self is null, so a click before setSelf is dropped. sourceId is not
   * checked because the button is the only callback here.
   */
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    ConfigOrderDesign configOrderDesign = this.mSelf;
    if (configOrderDesign != null)
      configOrderDesign.request(ConfigOrderDesign.Request.SubmitOrder); 
  }
}
