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

/**
 * Order confirmation layout binding. It holds the views by ID, the bindable order strings and the
 * ConfigOrderDesign owner. The Impl subclass supplies the setters and decides which view shows
 * which value.
 */
public abstract class ActivityConfigorderBinding extends ViewDataBinding {
  @NonNull
  public final ActivityBarLayout activityBarLayout;
  
  @NonNull
  public final Button confirmPaymentButton;
  
  @NonNull
  public final LinearLayout container;
  
  @NonNull
  public final TextView orderInfoTitle;
  
  @NonNull
  public final TextView orderTotal1;
  
  @NonNull
  public final TextView orderTotal2;
  
  @NonNull
  public final TextView orderTotalTitle;
  
  @NonNull
  public final TextView productName;
  
  @NonNull
  public final TextView productQuantity;
  
  @NonNull
  public final TextView productType;
  
  @NonNull
  public final ScrollView scrollRoot;
  
  @NonNull
  public final TextView tvTitle;
  
  /**
   * Order values are kept as plain nullable strings and shown as given; nothing here formats or
   * checks amounts.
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
  
  @Bindable
  protected ConfigOrderDesign mSelf;
  
  /**
   * paramInt is the number of observed slots. Views arrive in the same order as the fields, so the
   * Impl must pass them in exactly this sequence.
   */
  protected ActivityConfigorderBinding(Object paramObject, View paramView, int paramInt, ActivityBarLayout paramActivityBarLayout, Button paramButton, LinearLayout paramLinearLayout, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, TextView paramTextView7, ScrollView paramScrollView, TextView paramTextView8) {
    super(paramObject, paramView, paramInt);
    this.activityBarLayout = paramActivityBarLayout;
    this.confirmPaymentButton = paramButton;
    this.container = paramLinearLayout;
    this.orderInfoTitle = paramTextView1;
    this.orderTotal1 = paramTextView2;
    this.orderTotal2 = paramTextView3;
    this.orderTotalTitle = paramTextView4;
    this.productName = paramTextView5;
    this.productQuantity = paramTextView6;
    this.productType = paramTextView7;
    this.scrollRoot = paramScrollView;
    this.tvTitle = paramTextView8;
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
  
  public abstract void setSelf(@Nullable ConfigOrderDesign paramConfigOrderDesign);
  
  public abstract void setConfigorderPlanname(@Nullable String paramString);
  
  public abstract void setConfigorderPlanname2(@Nullable String paramString);
  
  public abstract void setConfigorderPlantype(@Nullable String paramString);
  
  public abstract void setConfigorderPlantype2(@Nullable String paramString);
  
  public abstract void setConfigorderPlantransfer(@Nullable String paramString);
  
  public abstract void setConfigorderPlanamount(@Nullable String paramString);
  
  /**
   * Uses the default binding component. The root joins paramViewGroup only when paramBoolean is
   * true.
   */
  @NonNull
  public static ActivityConfigorderBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean) {
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ActivityConfigorderBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject) {
    return (ActivityConfigorderBinding)ViewDataBinding.<ActivityConfigorderBinding>inflateInternal(paramLayoutInflater, R.layout.activity_configorder, paramViewGroup, paramBoolean, paramObject);
  }
  
  @NonNull
  public static ActivityConfigorderBinding inflate(@NonNull LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ActivityConfigorderBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable Object paramObject) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return (ActivityConfigorderBinding)ViewDataBinding.<ActivityConfigorderBinding>inflateInternal(paramLayoutInflater, R.layout.activity_configorder, (ViewGroup)null, false, paramObject);
  }
  
  /**
   * The view must be a root inflated from activity_configorder.
   */
  public static ActivityConfigorderBinding bind(@NonNull View paramView) {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityConfigorderBinding bind(@NonNull View paramView, @Nullable Object paramObject) {
    return (ActivityConfigorderBinding)bind(paramObject, paramView, R.layout.activity_configorder);
  }
}
