/*
 * Declares the typed view handle for the order-confirmation layout: the views it holds, seven
 * bindable values, and the entry points that inflate or attach that layout. A concrete subclass
 * writes the fields behind the setters and copies values into views when the library rebinds.
 * Callers inflate or bind, then set self and the order strings; the getters just return what the
 * last setter stored.
 */
package com.github.kr328.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.kr328.clash.design.ConfigOrderDesign;
import com.github.kr328.clash.design.R;
import com.github.kr328.clash.design.view.ActivityBarLayout;

public abstract class ActivityConfigorderBinding extends ViewDataBinding {
  @NonNull
  public final ActivityBarLayout activityBarLayout;
  
  /**
   * Tapping it sends a SubmitOrder request to self through the subclass's click handler.
   */
  @NonNull
  public final Button confirmPaymentButton;
  
  @NonNull
  public final LinearLayout container;
  
  @NonNull
  public final TextView orderInfoTitle;
  
  /**
   * orderTotal1 and orderTotal2 both show the plan amount string.
   */
  @NonNull
  public final TextView orderTotal1;
  
  @NonNull
  public final TextView orderTotal2;
  
  @NonNull
  public final TextView orderTotalTitle;
  
  /**
   * Shows the plan name string.
   */
  @NonNull
  public final TextView productName;
  
  /**
   * Shows the plan transfer string.
   */
  @NonNull
  public final TextView productQuantity;
  
  /**
   * Shows the plan type string.
   */
  @NonNull
  public final TextView productType;
  
  /**
   * scrollRoot, container, orderInfoTitle, orderTotalTitle and tvTitle get no bound values; the
   * subclass finds them by view id only.
   */
  @NonNull
  public final ScrollView scrollRoot;
  
  @NonNull
  public final TextView tvTitle;
  
  /**
   * These protected fields back the getters; the subclass's setters write them.
   */
  @Bindable
  protected String mConfigorderPlanamount;
  
  @Bindable
  protected String mConfigorderPlanname;
  
  @Bindable
  protected String mConfigorderPlanname2;
  
  @Bindable
  protected String mConfigorderPlantransfer;
  
  @Bindable
  protected String mConfigorderPlantype;
  
  @Bindable
  protected String mConfigorderPlantype2;
  
  /**
   * Owner of the screen: its surface supplies the padding insets, and it receives the submit
   * request when the button is tapped.
   */
  @Bindable
  protected ConfigOrderDesign mSelf;
  
  /**
   * _localFieldCount is the number of observed slots. Views arrive in the same order as the fields,
   * so the Impl must pass them in exactly this sequence.
   */
  protected ActivityConfigorderBinding(Object _bindingComponent, View _root, int _localFieldCount, ActivityBarLayout activityBarLayout, Button confirmPaymentButton, LinearLayout container, TextView orderInfoTitle, TextView orderTotal1, TextView orderTotal2, TextView orderTotalTitle, TextView productName, TextView productQuantity, TextView productType, ScrollView scrollRoot, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.confirmPaymentButton = confirmPaymentButton;
    this.container = container;
    this.orderInfoTitle = orderInfoTitle;
    this.orderTotal1 = orderTotal1;
    this.orderTotal2 = orderTotal2;
    this.orderTotalTitle = orderTotalTitle;
    this.productName = productName;
    this.productQuantity = productQuantity;
    this.productType = productType;
    this.scrollRoot = scrollRoot;
    this.tvTitle = tvTitle;
  }
  
  @Nullable
  public ConfigOrderDesign getSelf() {
    return this.mSelf;
  }
  
  @Nullable
  public String getConfigorderPlanname() {
    return this.mConfigorderPlanname;
  }
  
  @Nullable
  public String getConfigorderPlanname2() {
    return this.mConfigorderPlanname2;
  }
  
  @Nullable
  public String getConfigorderPlantype() {
    return this.mConfigorderPlantype;
  }
  
  @Nullable
  public String getConfigorderPlantype2() {
    return this.mConfigorderPlantype2;
  }
  
  @Nullable
  public String getConfigorderPlantransfer() {
    return this.mConfigorderPlantransfer;
  }
  
  @Nullable
  public String getConfigorderPlanamount() {
    return this.mConfigorderPlanamount;
  }
  
  /**
   * Setting self makes the next rebind read its surface and insets again.
   */
  public abstract void setSelf(@Nullable ConfigOrderDesign self);
  
  public abstract void setConfigorderPlanname(@Nullable String configorderPlanname);
  
  public abstract void setConfigorderPlanname2(@Nullable String configorderPlanname2);
  
  public abstract void setConfigorderPlantype(@Nullable String configorderPlantype);
  
  public abstract void setConfigorderPlantype2(@Nullable String configorderPlantype2);
  
  public abstract void setConfigorderPlantransfer(@Nullable String configorderPlantransfer);
  
  /**
   * The value is written to both total text views.
   */
  public abstract void setConfigorderPlanamount(@Nullable String configorderPlanamount);
  
  /**
   * Uses the default binding component. The inflated view joins root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityConfigorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ActivityConfigorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the activity_configorder layout with the given component and returns the binding
    // the library creates for that layout.
    return ViewDataBinding.<ActivityConfigorderBinding>inflateInternal(inflater, R.layout.activity_configorder, root, attachToRoot, component);
  }
  
  @NonNull
  public static ActivityConfigorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ActivityConfigorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Never attaches: parent is null and attachToRoot is false, so the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityConfigorderBinding>inflateInternal(inflater, R.layout.activity_configorder, null, false, component);
  }
  
  /**
   * Wraps an already inflated view, which must be the root of the activity_configorder layout.
   */
  public static ActivityConfigorderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityConfigorderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the library created a binding of this type for that layout.
    return (ActivityConfigorderBinding)bind(component, view, R.layout.activity_configorder);
  }
}
