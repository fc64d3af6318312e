/*
 * Binds the activity_h5webview layout. It holds the bar layout, progress bar, URL test frame and
 * image, and web view as final fields, plus two bindable variables, a Surface and an
 * H5WebViewDesign. The static inflate and bind methods create a concrete binding for that layout
 * or attach one to an existing view. The setters are left to the subclass, which marks what
 * changed and schedules a rebind, while the getters just return the stored fields.
 */
package com.github.kr328.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.kr328.clash.design.H5WebViewDesign;
import com.github.kr328.clash.design.R;
import com.github.kr328.clash.design.ui.Surface;
import com.github.kr328.clash.design.view.ActivityBarLayout;

public abstract class ActivityH5webviewBinding extends ViewDataBinding {
  @NonNull
  public final ActivityBarLayout activityBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout urlTestLayout;

  @NonNull
  public final ImageView urlTestView;

  @NonNull
  public final WebView webview;

  /**
   * The subclass reads this when it computes padding from the surface insets. Write it only
   * through setSurface so that the change is observed and rebound.
   */
  @Bindable
  protected Surface mSurface;

  /**
   * Kept so that a tap on urlTestView can be forwarded to it. It stays null until setSelf is
   * called.
   */
  @Bindable
  protected H5WebViewDesign mSelf;

  /**
   * The view arguments arrive already located in the inflated hierarchy, and _localFieldCount
   * sizes the slots for observed variables.
   */
  protected ActivityH5webviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, ProgressBar progressBar, FrameLayout urlTestLayout,
      ImageView urlTestView, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.progressBar = progressBar;
    this.urlTestLayout = urlTestLayout;
    this.urlTestView = urlTestView;
    this.webview = webview;
  }

  public abstract void setSurface(@Nullable Surface surface);

  @Nullable
  public Surface getSurface() {
    return mSurface;
  }

  public abstract void setSelf(@Nullable H5WebViewDesign self);

  @Nullable
  public H5WebViewDesign getSelf() {
    return mSelf;
  }

  @NonNull
  public static ActivityH5webviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root is used only for layout parameters, and the returned binding's
   * root view is not added to it.
   */
  @NonNull
  @Deprecated
  public static ActivityH5webviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityH5webviewBinding>inflateInternal(inflater, R.layout.activity_h5webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityH5webviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityH5webviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityH5webviewBinding>inflateInternal(inflater, R.layout.activity_h5webview, null, false, component);
  }

  public static ActivityH5webviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityH5webviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityH5webviewBinding)bind(component, view, R.layout.activity_h5webview);
  }
}
