/*
 * Binds the notice detail layout. A seven-slot array is filled from the tree, five of the slots
 * are cast into the base fields, the root is tagged, and invalidateAll schedules the first pass.
 * self is stored by setSelf or setVariable. executeBindings writes nothing to the views, so the
 * dirty flags only record whether a pass is still owed.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.kr328.clash.design.BR;
import com.github.kr328.clash.design.NoticeDetailDesign;
import com.litevpn.fast.R;

public final class ActivityNoticeDetailBindingImpl extends ActivityNoticeDetailBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slot 0 is the root; slots 1 to 6 follow this table in order.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.tvNoticeTitle, 2);
        sViewsWithIds.put(R.id.tvNoticeTime, 3);
        sViewsWithIds.put(R.id.tvNoticeContent, 4);
        sViewsWithIds.put(R.id.cvNoticeImage, 5);
        sViewsWithIds.put(R.id.ivNoticeImage, 6);
    }

    public ActivityNoticeDetailBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
    }

    private ActivityNoticeDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: back button from slot 1,
        // card from 5, content from 4, time from 3 and title from 2.
        super(component, root, (LinearLayout)bindings[1], (CardView)bindings[5], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);
        this.mDirtyFlags = -1L;
        final ImageView ivNoticeImage = ((ImageView)bindings[6]);
        ((FrameLayout)bindings[0]).setTag((Object)null);
        // Stored under R.id.dataBinding so DataBindingUtil.getBinding can return this binding for
        // the root view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a pass does; afterwards hasPendingBindings reports false.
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

    /**
     * Bit 0x2 is the full-rebind flag. setSelf sets no bit, so no other bit is ever set.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void setSelf(NoticeDetailDesign self) {
        this.mSelf = self;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.self is handled. Other ids return false, and a value that is not a
        // NoticeDetailDesign fails the cast.
        if (BR.self != variableId) {
            return false;
        }
        setSelf((NoticeDetailDesign) variable);
        return true;
    }
}
