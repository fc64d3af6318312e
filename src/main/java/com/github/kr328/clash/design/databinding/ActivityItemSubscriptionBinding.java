/*
 * Holds the views of the activity_item_subscription layout as final fields: four RelativeLayouts,
 * a HorizontalScrollView and seventeen TextViews, with no bindable variables. The static inflate
 * methods inflate that layout and return the concrete binding. The bind methods attach a binding
 * to a view that is already inflated.
 */
package com.github.kr328.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.kr328.clash.design.R;

/**
 * There are no variables and no binding expressions, so an instance only gives typed access to
 * views; any content is set through the fields by the caller.
 */
public abstract class ActivityItemSubscriptionBinding extends ViewDataBinding {
  /**
   * The four RelativeLayout fields come first because every field here is in alphabetical order,
   * and the constructor takes them in that same order.
   */
  @NonNull
  public final RelativeLayout grouphelfyear;

  @NonNull
  public final RelativeLayout grouponemohtthtest;

  @NonNull
  public final RelativeLayout grouponeyear;

  @NonNull
  public final RelativeLayout groupquitytthtest;

  @NonNull
  public final HorizontalScrollView groupsScrollview;

  @NonNull
  public final TextView helfyearprice;

  @NonNull
  public final TextView helfyearpriceday;

  @NonNull
  public final TextView helfyearthtest;

  @NonNull
  public final TextView onemohtthtest;

  @NonNull
  public final TextView onemonthprice;

  @NonNull
  public final TextView onemonthpriceday;

  @NonNull
  public final TextView onequietyprice;

  @NonNull
  public final TextView onequietypriceday;

  @NonNull
  public final TextView onequietythtest;

  @NonNull
  public final TextView oneyearprice;

  @NonNull
  public final TextView oneyearpriceday;

  @NonNull
  public final TextView oneyearthtest;

  @NonNull
  public final TextView subscriptionAmount;

  @NonNull
  public final TextView subscriptionDescription;

  @NonNull
  public final TextView subscriptionName;

  @NonNull
  public final TextView subscriptionStatus;

  @NonNull
  public final TextView subscriptionTime;

  /**
   * Parameters follow the fields' alphabetical order rather than slot order; for example,
   * grouphelfyear comes first but sits in slot 15. The subclass casts each mapped slot to match,
   * so a new view must go at its alphabetical position in both places. _localFieldCount is the
   * number of observed variable slots.
   */
  protected ActivityItemSubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout grouphelfyear, RelativeLayout grouponemohtthtest,
      RelativeLayout grouponeyear, RelativeLayout groupquitytthtest,
      HorizontalScrollView groupsScrollview, TextView helfyearprice, TextView helfyearpriceday,
      TextView helfyearthtest, TextView onemohtthtest, TextView onemonthprice,
      TextView onemonthpriceday, TextView onequietyprice, TextView onequietypriceday,
      TextView onequietythtest, TextView oneyearprice, TextView oneyearpriceday,
      TextView oneyearthtest, TextView subscriptionAmount, TextView subscriptionDescription,
      TextView subscriptionName, TextView subscriptionStatus, TextView subscriptionTime) {
    // Must run first; the final view fields are then assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.grouphelfyear = grouphelfyear;
    this.grouponemohtthtest = grouponemohtthtest;
    this.grouponeyear = grouponeyear;
    this.groupquitytthtest = groupquitytthtest;
    this.groupsScrollview = groupsScrollview;
    this.helfyearprice = helfyearprice;
    this.helfyearpriceday = helfyearpriceday;
    this.helfyearthtest = helfyearthtest;
    this.onemohtthtest = onemohtthtest;
    this.onemonthprice = onemonthprice;
    this.onemonthpriceday = onemonthpriceday;
    this.onequietyprice = onequietyprice;
    this.onequietypriceday = onequietypriceday;
    this.onequietythtest = onequietythtest;
    this.oneyearprice = oneyearprice;
    this.oneyearpriceday = oneyearpriceday;
    this.oneyearthtest = oneyearthtest;
    this.subscriptionAmount = subscriptionAmount;
    this.subscriptionDescription = subscriptionDescription;
    this.subscriptionName = subscriptionName;
    this.subscriptionStatus = subscriptionStatus;
    this.subscriptionTime = subscriptionTime;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated root is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityItemSubscriptionBinding>inflateInternal(inflater, R.layout.activity_item_subscription, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root element's layout parameters are not resolved against
   * any container and the view is not attached.
   */
  @NonNull
  public static ActivityItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityItemSubscriptionBinding>inflateInternal(inflater, R.layout.activity_item_subscription, null, false, component);
  }

  /**
   * Builds the binding from a view that is already inflated, looking it up by the
   * activity_item_subscription layout id.
   */
  public static ActivityItemSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityItemSubscriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityItemSubscriptionBinding)bind(component, view, R.layout.activity_item_subscription);
  }
}
