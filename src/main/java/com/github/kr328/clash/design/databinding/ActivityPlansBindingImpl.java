/*
 * Binds the plans layout without exposing any of its views. The constructor fills an eight-slot
 * array from the tree, tags the root and schedules a first pass. executeBindings only clears the
 * dirty flags, and onFieldChange turns a whole-object change on local field 0 into bit 1.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.litevpn.fast.R;

public final class ActivityPlansBindingImpl extends ActivityPlansBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Seven IDs fill slots 1 to 7; slot 0 is the root view.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.activity_bar_title_view, 2);
        sViewsWithIds.put(R.id.url_test_layout, 3);
        sViewsWithIds.put(R.id.rightButton, 4);
        sViewsWithIds.put(R.id.base_swipeRefreshLayout, 5);
        sViewsWithIds.put(R.id.base_recyclerView, 6);
        sViewsWithIds.put(R.id.progress_view, 7);
    }

    public ActivityPlansBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Eight slots: the root plus the seven IDs above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
    }

    private ActivityPlansBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The base constructor takes no views, so none of the mapped views becomes a field.
        super(component, root);
        // Every bit stays set until invalidateAll below narrows the flags to bit 4.
        this.mDirtyFlags = -1L;
        final TextView activityBarTitleView = ((TextView)bindings[2]);
        final LinearLayout backButton = ((LinearLayout)bindings[1]);
        final RecyclerView baseRecyclerView = ((RecyclerView)bindings[6]);
        final SwipeRefreshLayout baseSwipeRefreshLayout = ((SwipeRefreshLayout)bindings[5]);
        final ProgressBar progressView = ((ProgressBar)bindings[7]);
        final ImageView rightButton = ((ImageView)bindings[4]);
        final LinearLayout urlTestLayout = ((LinearLayout)bindings[3]);
        ((FrameLayout)bindings[0]).setTag((Object)null);
        // Lets DataBindingUtil.getBinding map the root view back to this binding.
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
        boolean result = false;
        // Only local field 0 with fieldId 0, the whole-object change, sets bit 1 and returns true.
        // Any other pair returns false and leaves the flags alone.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            result = true;
        }
        return result;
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
            // Bit 4 is the full-rebind flag, separate from bit 1, which onFieldChange uses.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared, so every id is refused.
        return false;
    }
}
