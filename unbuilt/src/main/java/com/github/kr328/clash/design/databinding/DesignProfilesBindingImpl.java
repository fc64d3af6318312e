/*
 * Binds the profiles screen, which includes a common recycler list binding, to a ProfilesDesign
 * self. Setting self, or a change on its observable surface, marks bits in mDirtyFlags;
 * executeBindings then reads the surface insets, pads the activity bar top and the root sides, and
 * hands the whole insets object to the included list. The included binding is invalidated, checked
 * for pending work, given the lifecycle owner and executed together with this one. Two click
 * callbacks, numbered 1 and 2, route through _internalCallbackOnClick to requestUpdateAll and
 * requestCreate.
 */
package com.github.kr328.clash.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.kr328.clash.design.BR;
import com.github.kr328.clash.design.R;

public class DesignProfilesBindingImpl extends DesignProfilesBinding implements com.github.kr328.clash.design.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all. The include at root slot 0 places a common_recycler_list binding in
        // slot 5, which the constructor casts to CommonRecyclerListBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"common_recycler_list"},
            new int[] {5},
            new int[] {R.layout.common_recycler_list});
        sViewsWithIds = new android.util.SparseIntArray();
        // update_layout has an id but no expression, so it takes the last slot, 6.
        sViewsWithIds.put(R.id.update_layout, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback46;

    /**
     * Starts fully set until the constructor's invalidateAll. The bits are 0x1 surface, 0x2
     * mainList, 0x4 self, 0x8 insets and 0x10 full rebind.
     */
    private long mDirtyFlags = -1L;

    public DesignProfilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DesignProfilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: 0 for self's surface and 1 for the included
        // mainList, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.github.kr328.clash.design.view.ActivityBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.github.kr328.clash.design.databinding.CommonRecyclerListBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            );
        this.activityBarLayout.setTag(null);
        this.addView.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.mainList);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.updateView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.github.kr328.clash.design.generated.callback.OnClickListener(this, 1);
        mCallback46 = new com.github.kr328.clash.design.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, which is part of both masks that executeBindings tests. The
                // included list is invalidated too, so the first pass redraws it as well.
                mDirtyFlags = 0x10L;
        }
        mainList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included list also counts, because executeBindings flushes that list
        // too.
        if (mainList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.self == variableId) {
            setSelf((com.github.kr328.clash.design.ProfilesDesign) variable);
        }
        else {
            // Self is the only variable here; any other id returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelf(@Nullable com.github.kr328.clash.design.ProfilesDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            // 0x4 re-reads the surface and insets. The click handlers read mSelf when tapped, so
            // they see the new value at once.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included list observes with the same owner as this screen.
        mainList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is self's surface and slot 1 is the included list; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSelfSurface((com.github.kr328.clash.design.ui.Surface) object, fieldId);
            case 1 :
                return onChangeMainList((com.github.kr328.clash.design.databinding.CommonRecyclerListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelfSurface(com.github.kr328.clash.design.ui.Surface SelfSurface, int fieldId) {
        // 0x1 and 0x8 both fall in the 0x1d mask, so either one re-reads the insets; returning
        // true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.insets) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainList(com.github.kr328.clash.design.databinding.CommonRecyclerListBinding MainList, int fieldId) {
        // Only a whole-object change is handled. 0x2 is outside the 0x1d mask, so it changes no
        // padding, and the list applies its own changes through executeBindingsOn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set during this pass wait for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selfSurfaceInsetsEnd = 0;
        com.github.kr328.clash.design.ui.Insets selfSurfaceInsets = null;
        int selfSurfaceInsetsStart = 0;
        com.github.kr328.clash.design.ui.Surface selfSurface = null;
        com.github.kr328.clash.design.ProfilesDesign self = mSelf;
        int selfSurfaceInsetsTop = 0;

        // 0x1d covers full rebind, insets, self and surface. A null self, surface or insets leaves
        // the paddings at 0 and passes null insets to the list.
        if ((dirtyFlags & 0x1dL) != 0) {
            if (self != null) {
                // read self.getSurface()
                selfSurface = self.getSurface();
            }
                // Runs even for a null surface, which moves slot 0 off the old surface so its
                // changes no longer mark this binding.
                updateRegistration(0, selfSurface);


                if (selfSurface != null) {
                    // read self.surface.insets
                    selfSurfaceInsets = selfSurface.getInsets();
                }


                if (selfSurfaceInsets != null) {
                    // read self.surface.insets.end
                    selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
                    // read self.surface.insets.start
                    selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
                    // read self.surface.insets.top
                    selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
                }
        }
        // The listener objects are fixed, so they are attached only on a full rebind: updateView
        // gets id 1 and addView gets id 2.
        if ((dirtyFlags & 0x10L) != 0) {

            this.addView.setOnClickListener(mCallback46);
            this.updateView.setOnClickListener(mCallback45);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.activityBarLayout, selfSurfaceInsetsTop);
            // The list receives the whole insets object rather than single sides. For example,
            // insets with top 24 give activityBarLayout top padding 24, while the list gets the
            // same object.
            this.mainList.setInsets(selfSurfaceInsets);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, selfSurfaceInsetsStart);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, selfSurfaceInsetsEnd);
        }
        // Runs on every pass, even when no bit of this binding is set, so pending changes in the
        // included list are applied along with this screen.
        executeBindingsOn(mainList);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // self != null
        boolean selfJavaLangObjectNull = false;
        // self
        com.github.kr328.clash.design.ProfilesDesign self = mSelf;



        // Each case uses the local copy of mSelf and skips the call while it is null, so taps
        // before setSelf do nothing.
        switch(sourceId) {
            case 1: {
                // self.requestUpdateAll()
                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {



                    self.requestUpdateAll();
                }
                break;
            }
            case 2: {
                // self.requestCreate()
                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {



                    self.requestCreate();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): self.surface
        flag 1 (0x2L): mainList
        flag 2 (0x4L): self
        flag 3 (0x8L): self.surface.insets
        flag 4 (0x10L): null
    flag mapping end*/
}
