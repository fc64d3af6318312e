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

/**
 * Binds the order screen: order strings go to their TextViews, self's Surface insets become
 * padding, and a payment button click sends SubmitOrder to self.
 */
public class ActivityConfigorderBindingImpl extends ActivityConfigorderBinding implements OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Indices 9 to 13 are views held only by ID; 0 to 8 are views the layout binds directly.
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
   * Dirty bits: 0x1 self's Surface, 0x2 plantransfer, 0x4 plantype, 0x8 planname, 0x10 self, 0x20
   * planname2, 0x40 planamount, 0x100 insets, 0x200 full refresh.
   */
  private long mDirtyFlags = -1L;
  
  private final CoordinatorLayout mboundView0;
  
  private final TextView mboundView4;
  
  private final View.OnClickListener mCallback51;
  
  public ActivityConfigorderBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
    // 14 is the length of the view array, covering indices 0 to 13.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 14, sIncludes, sViewsWithIds));
  }
  
  private ActivityConfigorderBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // One observed slot, self's Surface. Array indices decide which view lands in which field:
    // index 1 becomes productName, 3 productQuantity and 2 productType.
    super(paramDataBindingComponent, paramView, 1, (ActivityBarLayout)paramArrayOfObject[8], (Button)paramArrayOfObject[7], (LinearLayout)paramArrayOfObject[12], (TextView)paramArrayOfObject[11], (TextView)paramArrayOfObject[5], (TextView)paramArrayOfObject[6], (TextView)paramArrayOfObject[13], (TextView)paramArrayOfObject[1], (TextView)paramArrayOfObject[3], (TextView)paramArrayOfObject[2], (ScrollView)paramArrayOfObject[9], (TextView)paramArrayOfObject[10]);
    this.activityBarLayout.setTag(null);
    this.confirmPaymentButton.setTag(null);
    this.mboundView0 = (CoordinatorLayout)paramArrayOfObject[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (TextView)paramArrayOfObject[4];
    this.mboundView4.setTag(null);
    this.orderTotal1.setTag(null);
    this.orderTotal2.setTag(null);
    this.productName.setTag(null);
    this.productQuantity.setTag(null);
    this.productType.setTag(null);
    setRootTag(paramView);
    // Listener ID 1 returns as paramInt in _internalCallbackOnClick. The same listener instance
    // serves every rebind.
    this.mCallback51 = new OnClickListener(this, 1);
    invalidateAll();
  }
  
  public void invalidateAll() {
    synchronized (this) {
      // 0x200 appears in every mask in executeBindings, so a full refresh sets all texts, the
      // padding and the click listener.
      this.mDirtyFlags = 512L;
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
  
  public boolean setVariable(int paramInt, Object paramObject) {
    if (BR.configorder_plantransfer == paramInt) {
      setConfigorderPlantransfer((String)paramObject);
      return true;
    } 
    if (BR.configorder_plantype == paramInt) {
      setConfigorderPlantype((String)paramObject);
      return true;
    } 
    if (BR.configorder_planname == paramInt) {
      setConfigorderPlanname((String)paramObject);
      return true;
    } 
    if (BR.self == paramInt) {
      setSelf((ConfigOrderDesign)paramObject);
      return true;
    } 
    if (BR.configorder_planname2 == paramInt) {
      setConfigorderPlanname2((String)paramObject);
      return true;
    } 
    if (BR.configorder_planamount == paramInt) {
      setConfigorderPlanamount((String)paramObject);
      return true;
    } 
    if (BR.configorder_plantype2 == paramInt) {
      setConfigorderPlantype2((String)paramObject);
      return true;
    } 
    return false;
  }
  
  public void setConfigorderPlantransfer(String paramString) {
    this.mConfigorderPlantransfer = paramString;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(BR.configorder_plantransfer);
    super.requestRebind();
  }
  
  public void setConfigorderPlantype(String paramString) {
    this.mConfigorderPlantype = paramString;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(BR.configorder_plantype);
    super.requestRebind();
  }
  
  public void setConfigorderPlanname(String paramString) {
    this.mConfigorderPlanname = paramString;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(BR.configorder_planname);
    super.requestRebind();
  }
  
  public void setSelf(ConfigOrderDesign paramConfigOrderDesign) {
    this.mSelf = paramConfigOrderDesign;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(BR.self);
    super.requestRebind();
  }
  
  public void setConfigorderPlanname2(String paramString) {
    this.mConfigorderPlanname2 = paramString;
    synchronized (this) {
      this.mDirtyFlags |= 0x20L;
    } 
    notifyPropertyChanged(BR.configorder_planname2);
    super.requestRebind();
  }
  
  public void setConfigorderPlanamount(String paramString) {
    this.mConfigorderPlanamount = paramString;
    synchronized (this) {
      this.mDirtyFlags |= 0x40L;
    } 
    notifyPropertyChanged(BR.configorder_planamount);
    super.requestRebind();
  }
  
  public void setConfigorderPlantype2(String paramString) {
    this.mConfigorderPlantype2 = paramString;
  }
  
  /**
   * Only slot 0, self's Surface, is observed; changes from any other slot return false.
   */
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    if (paramInt1 != 0)
      return false; 
    return onChangeSelfSurface((Surface)paramObject, paramInt2);
  }
  
  /**
   * Whole-object or insets changes mark the padding dirty; other Surface properties cause no
   * rebind.
   */
  private boolean onChangeSelfSurface(Surface paramSurface, int paramInt) {
    if (paramInt == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    if (paramInt == BR.insets) {
      synchronized (this) {
        this.mDirtyFlags |= 0x100L;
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
    int k;
    String str3 = this.mConfigorderPlantransfer;
    String str4 = this.mConfigorderPlantype;
    String str1 = this.mConfigorderPlanname;
    ConfigOrderDesign configOrderDesign = this.mSelf;
    String str2 = this.mConfigorderPlanname2;
    String str8 = this.mConfigorderPlanamount;
    // Each mask pairs one field bit with 0x200. For example, 0x202 resets productQuantity when
    // plantransfer changed or on a full refresh.
    long l6 = l1 & 0x202L;
    long l4 = l1 & 0x204L;
    long l3 = l1 & 0x208L;
    // 0x311 = 0x1 | 0x10 | 0x100 | 0x200: Surface changed, self replaced, insets changed or full
    // refresh.
    long l5 = l1 & 0x311L;
    int i = 0, j = 0;
    if (l5 != 0L) {
      Insets insets;
      Surface surface = null;
      if (configOrderDesign != null)
        surface = configOrderDesign.getSurface(); 
      updateRegistration(0, surface);
      if (surface != null) {
        insets = surface.getInsets();
      } else {
        insets = null;
      } 
      // Top padding goes to the bar; start and end go to the root. With no insets, all three stay
      // 0.
      if (insets != null) {
        k = insets.getStart();
        i = insets.getTop();
        j = insets.getEnd();
      } else {
        k = 0;
        j = 0;
      } 
    } else {
      k = 0;
      j = 0;
    } 
    long l2 = l1 & 0x220L;
    long l7 = l1 & 0x240L;
    if (l5 != 0L) {
      ViewBindingAdapter.setPaddingTop(this.activityBarLayout, i);
      ViewBindingAdapter.setPaddingStart(this.mboundView0, k);
      ViewBindingAdapter.setPaddingEnd(this.mboundView0, j);
    } 
    // Attached only on a full refresh. The callback reads mSelf at click time, so replacing self
    // needs no reattach.
    if ((l1 & 0x200L) != 0L)
      this.confirmPaymentButton.setOnClickListener(this.mCallback51); 
    if (l2 != 0L)
      TextViewBindingAdapter.setText(this.mboundView4, str2); 
    if (l7 != 0L) {
      // The same amount string appears in both total views.
      TextViewBindingAdapter.setText(this.orderTotal1, str8);
      TextViewBindingAdapter.setText(this.orderTotal2, str8);
    } 
    if (l3 != 0L)
      TextViewBindingAdapter.setText(this.productName, str1); 
    if (l6 != 0L)
      TextViewBindingAdapter.setText(this.productQuantity, str3); 
    if (l4 != 0L)
      TextViewBindingAdapter.setText(this.productType, str4); 
  }
  
  /**
   * Nothing happens while self is null, so a click before setSelf is dropped. paramInt is not
   * checked because the button is the only callback here.
   */
  public final void _internalCallbackOnClick(int paramInt, View paramView) {
    boolean bool;
    ConfigOrderDesign configOrderDesign = this.mSelf;
    if (configOrderDesign != null) {
      bool = true;
    } else {
      bool = false;
    } 
    if (bool)
      configOrderDesign.request(ConfigOrderDesign.Request.SubmitOrder); 
  }
}
