/*
 * Resolves the order row's views into the binding and tracks one pending-rebind flag. With no
 * variables to bind, a binding pass only clears that flag. The constructor maps the inflated tree
 * into a ten-slot array, casts the slots into the base fields, tags the root with this binding and
 * then calls invalidateAll, which schedules the first pass.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.litevpn.fast.R;

public final class ActivityItemOrderBindingImpl extends ActivityItemOrderBinding {
    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is the root, so the nine row
     * views take slots 1 to 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.subscriptionName, 1);
        sViewsWithIds.put(R.id.subscriptionDescription, 2);
        sViewsWithIds.put(R.id.subscriptionTime, 3);
        sViewsWithIds.put(R.id.subscriptionStatus, 4);
        sViewsWithIds.put(R.id.subscriptionAmount, 5);
        sViewsWithIds.put(R.id.subscribeButton, 6);
        sViewsWithIds.put(R.id.cancelButton, 7);
        sViewsWithIds.put(R.id.stampPaid, 8);
        sViewsWithIds.put(R.id.stampCancelled, 9);
    }

    public ActivityItemOrderBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Ten slots: the root plus the nine IDs above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
    }

    private ActivityItemOrderBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout's view at that index has another type.
        super(component, root, ((TextView)bindings[7]), ((ImageView)bindings[9]), ((ImageView)bindings[8]),
                ((TextView)bindings[6]), ((TextView)bindings[5]), ((TextView)bindings[2]),
                ((TextView)bindings[1]), ((TextView)bindings[4]), ((TextView)bindings[3]));
        // Every bit is set at first; invalidateAll below replaces this with the single bit 1.
        this.mDirtyFlags = -1L;
        ((FrameLayout)bindings[0]).setTag((Object)null);
        // Tagging the root lets DataBindingUtil.getBinding return this binding for that view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so the pass only clears the flag, under the
            // same lock the other methods use.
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
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared, so every id is refused.
        return false;
    }
}
