/*
 * Binds the knowledge layout. The constructor resolves the back button and list from a three-slot
 * array, tags the root and schedules a first pass. The only variable, self, is stored by setSelf
 * or by setVariable under BR.self. executeBindings writes nothing to the views, so a pass only
 * clears the flag that invalidateAll set.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.kr328.clash.design.BR;
import com.github.kr328.clash.design.KnowledgeDesign;
import com.litevpn.fast.R;

public final class ActivityKnowledgeBindingImpl extends ActivityKnowledgeBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slot 1 is the back button and slot 2 the list; slot 0 is the root.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public ActivityKnowledgeBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
    }

    private ActivityKnowledgeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (LinearLayout)bindings[1], (RecyclerView)bindings[2]);
        // All bits stay set until invalidateAll narrows the flags to bit 2.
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
            // Bit 2 marks a full rebind; requestRebind then schedules the pass that clears it.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * Stores self for the design to be reached from the binding; the dirty flags stay untouched.
     */
    @Override
    public final void setSelf(KnowledgeDesign self) {
        this.mSelf = self;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.self. A value of another type throws ClassCastException at the cast,
        // while null is stored as it is.
        if (BR.self != variableId) {
            return false;
        }
        setSelf((KnowledgeDesign) variable);
        return true;
    }
}
