/*
 * Connects the H5 web view screen to its Surface and H5WebViewDesign variables. Each setter
 * records a dirty bit under the instance lock and requests a rebind; executeBindings later
 * snapshots and clears the bits and applies only the work they cover. Inset changes on the
 * observed surface reach onChangeSurface through onFieldChange. They become top padding on the bar
 * and start and end padding on the root. The URL test image gets its click listener once, and each
 * click reads the current self.
 */
package com.github.kr328.clash.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.github.kr328.clash.design.BR;
import com.github.kr328.clash.design.R;

public class ActivityH5webviewBindingImpl extends ActivityH5webviewBinding implements com.github.kr328.clash.design.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 4 to 6 are found by id; slots 0 to 3 are the views whose tags the constructor
        // clears after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.webview, 5);
        sViewsWithIds.put(R.id.url_test_layout, 6);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    public ActivityH5webviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped: the root CoordinatorLayout at 0, the bar layout at 1, the
        // ConstraintLayout at 2 and the image at 3, then the progress bar, web view and URL test
        // frame at 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityH5webviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.github.kr328.clash.design.view.ActivityBarLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.webkit.WebView) bindings[5]
            );
        this.activityBarLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.urlTestView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new com.github.kr328.clash.design.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8 alone. That bit lies inside both the 0xd padding mask
                // and the 0x8 listener mask, so every binding is redone.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.self == variableId) {
            setSelf((com.github.kr328.clash.design.H5WebViewDesign) variable);
        }
        else if (BR.surface == variableId) {
            setSurface((com.github.kr328.clash.design.ui.Surface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelf(@Nullable com.github.kr328.clash.design.H5WebViewDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }
    public void setSurface(@Nullable com.github.kr328.clash.design.ui.Surface Surface) {
        // Moves the slot 0 observer to the new surface, so the new surface's property changes
        // reach onFieldChange and the old one's no longer do.
        updateRegistration(0, Surface);
        this.mSurface = Surface;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.surface);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSurface((com.github.kr328.clash.design.ui.Surface) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSurface(com.github.kr328.clash.design.ui.Surface Surface, int fieldId) {
        // A change to any property maps to the surface bit and an insets change maps to the insets
        // bit; other properties return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.insets) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.github.kr328.clash.design.H5WebViewDesign self = mSelf;
        com.github.kr328.clash.design.ui.Surface surface = mSurface;
        int surfaceInsetsTop = 0;
        int surfaceInsetsStart = 0;
        com.github.kr328.clash.design.ui.Insets surfaceInsets = null;
        int surfaceInsetsEnd = 0;

        // The 0xd mask covers surface, insets and the first-pass bit. Example: after setSelf
        // alone, dirtyFlags is 0x2 and 0x2 & 0xd is 0, so padding is left untouched.
        if ((dirtyFlags & 0xdL) != 0) {



                // A null surface or null insets leaves all three values at 0, so padding is reset
                // to zero.
                if (surface != null) {
                    // read surface.insets
                    surfaceInsets = surface.getInsets();
                }
                if (surfaceInsets != null) {
                    // read surface.insets.start
                    surfaceInsetsStart = surfaceInsets.getStart();
                    // read surface.insets.top
                    surfaceInsetsTop = surfaceInsets.getTop();
                    // read surface.insets.end
                    surfaceInsetsEnd = surfaceInsets.getEnd();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapter.setPaddingTop(this.activityBarLayout, surfaceInsetsTop);
            ViewBindingAdapter.setPaddingStart(this.mboundView0, surfaceInsetsStart);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, surfaceInsetsEnd);
        }
        // No variable feeds the listener, so only a full invalidation sets it.
        if ((dirtyFlags & 0x8L) != 0) {

            this.urlTestView.setOnClickListener(mCallback36);
        }
    }
    /**
     * mSelf is copied once so that a concurrent setSelf(null) after the null check cannot cause a
     * NullPointerException. With no self the click does nothing, and sourceId is ignored because
     * this binding creates only one callback.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // self
        com.github.kr328.clash.design.H5WebViewDesign self = mSelf;
        // self != null
        boolean selfJavaLangObjectNull = false;



        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {




            self.requestRefereshTesting();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): surface
        flag 1 (0x2L): self
        flag 2 (0x4L): insets
        flag 3 (0x8L): null
    flag mapping end*/
}
