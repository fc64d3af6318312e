/*
 * Exposes the notices screen's back button, empty-state layout, list and pull-to-refresh
 * container, together with a bindable self reference of type NoticesDesign. inflate builds the
 * binding from the activity_notices layout.
 */
package com.github.kr328.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.kr328.clash.design.NoticesDesign;
import com.litevpn.fast.R;

public abstract class ActivityNoticesBinding extends ViewDataBinding {
    public final LinearLayout backButton;
    public final LinearLayout emptyView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Marked bindable so layout expressions may read it; the subclass writes it in setSelf.
     */
    @Bindable
    protected NoticesDesign mSelf;

    public NoticesDesign getSelf() {
        return mSelf;
    }

    public abstract void setSelf(NoticesDesign self);

    /**
     * Uses the default binding component; attachToRoot decides whether the new tree is added to
     * root.
     */
    public static ActivityNoticesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityNoticesBinding>inflateInternal(inflater, R.layout.activity_notices, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public ActivityNoticesBinding(Object obj, View root, LinearLayout backButton, LinearLayout emptyView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        // No observed local fields, so the subclass's onFieldChange has nothing to react to.
        super(obj, root, 0);
        this.backButton = backButton;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
