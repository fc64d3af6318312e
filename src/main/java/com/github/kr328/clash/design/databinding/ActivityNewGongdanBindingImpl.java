/*
 * Applies a Surface's insets as padding. The top inset goes on the activity bar, the start and end
 * insets on the scroll view, and the inner layout gets a top padding of toolbar height plus top
 * inset plus 20. setSurface and onFieldChange set dirty bits; executeBindings takes and clears
 * those bits under a lock, then writes the padding.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.github.kr328.clash.design.BR;
import com.github.kr328.clash.design.ui.Insets;
import com.github.kr328.clash.design.ui.Surface;
import com.github.kr328.clash.design.view.ActivityBarLayout;
import com.litevpn.fast.R;

public final class ActivityNewGongdanBindingImpl extends ActivityNewGongdanBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final ScrollView mboundView1;
    public final LinearLayout mboundView2;

    static {
        // Only the three views that get no padding are listed by ID. Slots 1 to 3 are found
        // through the views' binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.gondan_subText, 4);
        sViewsWithIds.put(R.id.gondan_subContent, 5);
        sViewsWithIds.put(R.id.gongdan_button, 6);
    }

    public ActivityNewGongdanBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
    }

    private ActivityNewGongdanBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ActivityBarLayout)bindings[3], (EditText)bindings[5], (EditText)bindings[4], (Button)bindings[6]);
        this.mDirtyFlags = -1L;
        this.activityBarLayout.setTag((Object)null);
        ((CoordinatorLayout)bindings[0]).setTag((Object)null);
        this.mboundView1 = ((ScrollView)bindings[1]);
        this.mboundView1.setTag((Object)null);
        this.mboundView2 = ((LinearLayout)bindings[2]);
        this.mboundView2.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets new bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        float contentPaddingTop = 0.0F;
        Insets insets = null;
        Surface surface = this.mSurface;
        int insetsTop = 0;
        int insetsStart = 0;
        int insetsEnd = 0;
        // Mask 0x7 covers bit 1 (surface set, or all its properties changed), bit 2 (insets
        // changed) and bit 4 (invalidateAll). Any of these recomputes all four paddings.
        if ((dirtyFlags & 0x7L) != 0L) {
            if (surface != null) {
                insets = surface.getInsets();
            }
            // With no surface or no insets, all three insets stay 0. With a 56 px toolbar and a 48
            // px top inset, the inner top padding is 20 + 56 + 48 = 124 px.
            if (insets != null) {
                insetsStart = insets.getStart();
                insetsTop = insets.getTop();
                insetsEnd = insets.getEnd();
            }
            // Content sits below the toolbar and the top inset, with a 20px gap
            contentPaddingTop = 20.0F + (this.mboundView2.getResources().getDimension(R.dimen.toolbar_height) + (float) insetsTop);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            ViewBindingAdapter.setPaddingTop(this.activityBarLayout, insetsTop);
            ViewBindingAdapter.setPaddingStart(this.mboundView1, insetsStart);
            ViewBindingAdapter.setPaddingEnd(this.mboundView1, insetsEnd);
            ViewBindingAdapter.setPaddingTop(this.mboundView2, contentPaddingTop);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Local field 0 is the surface. An insets change sets bit 2, and fieldId 0, the
        // whole-object change, sets bit 1.
        switch (fieldId) {
            default: {
                return false;
            }
            case BR.insets: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
    }

    @Override
    public final void setSurface(Surface mSurface) {
        // Moves the observer in slot 0 from the old surface to the new one, so changes on a
        // replaced surface stop marking this binding dirty.
        this.updateRegistration(0, mSurface);
        this.mSurface = mSurface;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(56);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the surface is set only through setSurface.
        return false;
    }
}
