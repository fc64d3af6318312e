/*
 * Binds the knowledge detail layout. A five-slot array is filled from the view tree, the four
 * named views are cast into the base fields, and the root is tagged before the first pass is
 * scheduled. self arrives through setSelf or through setVariable with BR.self, but no binding
 * expression reads it, so executeBindings only resets the dirty flags.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.kr328.clash.design.BR;
import com.github.kr328.clash.design.KnowledgeDetailDesign;
import com.litevpn.fast.R;

public final class ActivityKnowledgeDetailBindingImpl extends ActivityKnowledgeDetailBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slots 1 to 4 hold the back button, question title, answer text and bottom back button;
        // slot 0 is the root.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.question_title, 2);
        sViewsWithIds.put(R.id.answer_content, 3);
        sViewsWithIds.put(R.id.back_button_bottom, 4);
    }

    public ActivityKnowledgeDetailBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
    }

    private ActivityKnowledgeDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The argument order differs from the slot order: answerContent comes from slot 3,
        // backButton from slot 1, backButtonBottom from slot 4 and questionTitle from slot 2.
        super(component, root, (TextView)bindings[3], (LinearLayout)bindings[1], (LinearLayout)bindings[4], (TextView)bindings[2]);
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
            // Bit 2 is the full-rebind flag; requestRebind schedules the pass that clears it.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void setSelf(KnowledgeDetailDesign self) {
        this.mSelf = self;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false and leave self unchanged; a value of another type fails the cast
        // with ClassCastException.
        if (BR.self != variableId) {
            return false;
        }
        setSelf((KnowledgeDetailDesign) variable);
        return true;
    }
}
