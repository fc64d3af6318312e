/*
 * Resolves data-binding lookups for this module, which registers no layouts of its own: both
 * getDataBinder overloads return null, getLayoutId returns 0 for any tag, and convertBrIdToString
 * turns a property id from BR into its name through a table built on first use.
 * collectDependencies hands back five mappers from other modules and libraries as this one's
 * dependencies. The two lookup tables are static and shared by all instances.
 */
package com.github.kr328.clash;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns its default 0 for every layout id and the tag checks below never fire.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so only a positive entry would demand a
    // tagged root view.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null tells the caller this mapper has no binding class for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array returns null before view[0] is read, which would otherwise throw.
    if(view == null || view.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry; with the map empty every tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids outside 0 to 58, such as 59 or -1, are absent and give null.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.kr328.clash.common.DataBinderMapperImpl());
    result.add(new com.github.kr328.clash.core.DataBinderMapperImpl());
    result.add(new com.github.kr328.clash.design.DataBinderMapperImpl());
    result.add(new com.github.kr328.clash.service.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the 59 puts run only when the table is first read, per Java class
   * initialization.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(59);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "account_ProgressValue");
      sKeys.put(2, "account_blance");
      sKeys.put(3, "account_email");
      sKeys.put(4, "account_planname");
      sKeys.put(5, "account_plantime");
      sKeys.put(6, "account_planuseinfo");
      sKeys.put(7, "account_yongjin");
      sKeys.put(8, "app");
      sKeys.put(9, "appInfo");
      sKeys.put(10, "clashRunning");
      sKeys.put(11, "clicked");
      sKeys.put(12, "colorClashStarted");
      sKeys.put(13, "colorClashStopped");
      sKeys.put(14, "configorder_plan_fee_amount");
      sKeys.put(15, "configorder_planamount");
      sKeys.put(16, "configorder_planname");
      sKeys.put(17, "configorder_planname2");
      sKeys.put(18, "configorder_plantransfer");
      sKeys.put(19, "configorder_plantype");
      sKeys.put(20, "configorder_plantype2");
      sKeys.put(21, "configorder_timer");
      sKeys.put(22, "configorder_tradeno");
      sKeys.put(23, "configurationEditable");
      sKeys.put(24, "currentInBase");
      sKeys.put(25, "currentInBaseDir");
      sKeys.put(26, "currentTime");
      sKeys.put(27, "downloadseed");
      sKeys.put(28, "file");
      sKeys.put(29, "forwarded");
      sKeys.put(30, "hasProviders");
      sKeys.put(31, "insets");
      sKeys.put(32, "invite_bili");
      sKeys.put(33, "invite_querenzhong");
      sKeys.put(34, "invite_zhucenum");
      sKeys.put(35, "invite_zhucenumleiji");
      sKeys.put(36, "master");
      sKeys.put(37, "menu");
      sKeys.put(38, "message");
      sKeys.put(39, "mode");
      sKeys.put(40, "more");
      sKeys.put(41, "open");
      sKeys.put(42, "processing");
      sKeys.put(43, "profile");
      sKeys.put(44, "profileName");
      sKeys.put(45, "provider");
      sKeys.put(46, "selected");
      sKeys.put(47, "selectmodeName");
      sKeys.put(48, "selectnodeName");
      sKeys.put(49, "self");
      sKeys.put(50, "state");
      sKeys.put(51, "streaming");
      sKeys.put(52, "surface");
      sKeys.put(53, "update");
      sKeys.put(54, "updatedAt");
      sKeys.put(55, "updating");
      sKeys.put(56, "uploadedseed");
      sKeys.put(57, "value");
      // Last entry; each key here equals the like-named constant in BR.
      sKeys.put(58, "versionName");
    }
  }

  /**
   * Empty, which is why getLayoutId never finds a layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
