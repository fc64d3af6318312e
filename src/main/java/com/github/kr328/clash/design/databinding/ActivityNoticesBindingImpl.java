/*
 * Binds the notices layout. The constructor resolves the refresh container, back button, list and
 * empty view from a five-slot array, tags the root and schedules a first pass. self is held
 * through setSelf or setVariable under BR.self, while executeBindings touches no view and only
 * resets the dirty flag.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.kr328.clash.design.BR;
import com.github.kr328.clash.design.NoticesDesign;
import com.litevpn.fast.R;

public final class ActivityNoticesBindingImpl extends ActivityNoticesBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // The refresh container takes slot 1, ahead of the back button, list and empty view; slot
        // 0 is the root.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.emptyView, 4);
    }

    public ActivityNoticesBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
    }

    private ActivityNoticesBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The base order is back button, empty view, list, refresh container, so slots 2, 4, 3 and
        // 1 are passed in that order.
        super(component, root, (LinearLayout)bindings[2], (LinearLayout)bindings[4], (RecyclerView)bindings[3], (SwipeRefreshLayout)bindings[1]);
        this.mDirtyFlags = -1L;
        ((FrameLayout)bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            boolean result;
            if (this.mDirtyFlags != 0L) {
                result = true;
            }
            else {
                result = false;
            }
            return result;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind flag; hasPendingBindings reports true until executeBindings
            // clears it.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void setSelf(NoticesDesign self) {
        this.mSelf = self;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false without changing self; a value of the wrong type fails the
        // cast.
        if (BR.self != variableId) {
            return false;
        }
        setSelf((NoticesDesign) variable);
        return true;
    }
}
