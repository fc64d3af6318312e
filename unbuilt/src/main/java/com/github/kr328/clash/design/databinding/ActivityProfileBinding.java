/*
 * Declares the profile screen's binding contract: final handles to fifteen views of
 * R.layout.activity_profile, and the bindable account strings, progress value and ProfileDesign
 * that drive them. Subclasses provide the setters, while the getters here return the protected
 * fields directly, so a value is visible through a getter only once a setter has stored it. Static
 * factories either inflate activity_profile or bind an already inflated view. The overloads
 * without a component fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or bind with the activity_profile layout
 * id.
 */
package com.github.kr328.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.kr328.clash.design.ProfileDesign;
import com.github.kr328.clash.design.R;
import com.github.kr328.clash.design.view.ActivityBarLayout;

public abstract class ActivityProfileBinding extends ViewDataBinding {
  /**
   * Each view handle is non-null and final, and it is assigned only by the constructor below.
   */
  @NonNull
  public final ActivityBarLayout activityBarLayout;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressBar useedprogressBar;

  @NonNull
  public final CardView viewAccountinfo;

  @NonNull
  public final CardView viewAccountinfo2;

  @NonNull
  public final CardView viewAccountinfo3;

  @NonNull
  public final CardView viewAccountinfo4;

  @NonNull
  public final CardView viewAccountinfo5;

  @Bindable
  protected String mAccountBlance;

  @Bindable
  protected String mAccountEmail;

  @Bindable
  protected String mAccountPlanname;

  @Bindable
  protected String mAccountPlantime;

  @Bindable
  protected String mAccountPlanuseinfo;

  @Bindable
  protected Integer mAccountProgressValue;

  @Bindable
  protected String mAccountYongjin;

  @Bindable
  protected ProfileDesign mSelf;

  /**
   * _localFieldCount tells the base class how many observable fields a subclass tracks. The views
   * are assigned strictly in parameter order. Several parameters share a type (five Buttons, five
   * CardViews), so passing two of them in swapped order would compile and silently misassign the
   * handles.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, Button button1, Button button3, Button button4,
      Button button5, Button button6, ScrollView scrollRoot, TextView textVersion, TextView tvTitle,
      ProgressBar useedprogressBar, CardView viewAccountinfo, CardView viewAccountinfo2,
      CardView viewAccountinfo3, CardView viewAccountinfo4, CardView viewAccountinfo5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.button1 = button1;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.scrollRoot = scrollRoot;
    this.textVersion = textVersion;
    this.tvTitle = tvTitle;
    this.useedprogressBar = useedprogressBar;
    this.viewAccountinfo = viewAccountinfo;
    this.viewAccountinfo2 = viewAccountinfo2;
    this.viewAccountinfo3 = viewAccountinfo3;
    this.viewAccountinfo4 = viewAccountinfo4;
    this.viewAccountinfo5 = viewAccountinfo5;
  }

  public abstract void setAccountBlance(@Nullable String accountBlance);

  /**
   * Returns whatever was last passed to setSelf, or null before any call.
   */
  @Nullable
  public ProfileDesign getSelf() {
    return mSelf;
  }

  public abstract void setSelf(@Nullable ProfileDesign self);

  public abstract void setAccountProgressValue(@Nullable Integer accountProgressValue);

  public abstract void setAccountYongjin(@Nullable String accountYongjin);

  public abstract void setAccountPlanuseinfo(@Nullable String accountPlanuseinfo);

  public abstract void setAccountEmail(@Nullable String accountEmail);

  public abstract void setAccountPlanname(@Nullable String accountPlanname);

  public abstract void setAccountPlantime(@Nullable String accountPlantime);

  @Nullable
  public String getAccountEmail() {
    return mAccountEmail;
  }

  @Nullable
  public String getAccountPlanname() {
    return mAccountPlanname;
  }

  @Nullable
  public String getAccountPlantime() {
    return mAccountPlantime;
  }

  @Nullable
  public String getAccountPlanuseinfo() {
    return mAccountPlanuseinfo;
  }

  @Nullable
  public String getAccountBlance() {
    return mAccountBlance;
  }

  @Nullable
  public String getAccountYongjin() {
    return mAccountYongjin;
  }

  @Nullable
  public Integer getAccountProgressValue() {
    return mAccountProgressValue;
  }

  /**
   * With attachToRoot false the inflated tree is not added to root, though root can still supply
   * layout params.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_profile through the binding library, which builds the binding that matches
    // the layout. The explicit type argument makes the result this class.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the tree is detached and gets no parent layout
    // params.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by the activity_profile layout id. The cast assumes the view
    // really comes from that layout.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
