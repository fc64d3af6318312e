/*
 * Maps a layout resource id to the binding class built for it, so data binding can wrap an
 * inflated view in a typed binding. getDataBinder compares the id with each known layout in turn
 * and constructs the matching BindingImpl around the view. The array overload forwards only its
 * first view. getLayoutId works the other way, turning a root view's tag back into a layout id by
 * reflection on R.layout.
 */
package com.github.kr328.clash.design;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.kr328.clash.design.databinding.*;

/**
 * Mapper of the design module: which binding a layout gets. R ids are not constants here, so the
 * layouts are compared one by one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The first matching id wins. A layout with no branch here falls through to null, so each new
    // layout needs its own line.
    if (layoutId == R.layout.activity_configorder) return new ActivityConfigorderBindingImpl(component, view);
    if (layoutId == R.layout.activity_h5webview) return new ActivityH5webviewBindingImpl(component, view);
    if (layoutId == R.layout.activity_item_order) return new ActivityItemOrderBindingImpl(component, view);
    if (layoutId == R.layout.activity_item_subscription) return new ActivityItemSubscriptionBindingImpl(component, view);
    if (layoutId == R.layout.activity_knowledge) return new ActivityKnowledgeBindingImpl(component, view);
    if (layoutId == R.layout.activity_knowledge_detail) return new ActivityKnowledgeDetailBindingImpl(component, view);
    if (layoutId == R.layout.activity_login) return new ActivityLoginBindingImpl(component, view);
    if (layoutId == R.layout.activity_new_gongdan) return new ActivityNewGongdanBindingImpl(component, view);
    if (layoutId == R.layout.activity_notice_detail) return new ActivityNoticeDetailBindingImpl(component, view);
    if (layoutId == R.layout.activity_notices) return new ActivityNoticesBindingImpl(component, view);
    if (layoutId == R.layout.activity_plans) return new ActivityPlansBindingImpl(component, view);
    if (layoutId == R.layout.activity_register) return new ActivityRegisterBindingImpl(component, view);
    if (layoutId == R.layout.activity_reset_password) return new ActivityResetPasswordBindingImpl(component, view);
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first root is bound; a null or empty array yields null rather than an exception.
    return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
  }

  /** The layout of a root tagged "layout/<name>_0". */
  @Override
  public int getLayoutId(String tag) {
    // Any tag without both the layout/ prefix and the _0 suffix maps to 0, meaning no known
    // layout.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
    // For the tag layout/activity_login_0 this keeps activity_login, dropping 7 leading and 2
    // trailing characters.
    String name = tag.substring("layout/".length(), tag.length() - 2);
    try {
      return R.layout.class.getField(name).getInt(null);
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
