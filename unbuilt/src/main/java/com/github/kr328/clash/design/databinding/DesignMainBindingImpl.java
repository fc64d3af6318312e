/*
 * Binds the main screen layout to its variables. Setters store a value, set a bit in mDirtyFlags
 * and request a rebind; executeBindings later copies and clears those bits under the object lock
 * and updates only the views whose bits are set. The running flag picks the status text and shield
 * icon, mode and the selected node name fill two text views, and the insets of self's surface
 * become padding on the root and on the first inner layout. Clicks on five views go through
 * numbered OnClickListener callbacks into _internalCallbackOnClick, which turns each id into a
 * MainDesign request. Changes to the observable surface arrive through onFieldChange, which marks
 * the insets bits.
 */
package com.github.kr328.clash.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.kr328.clash.design.BR;
import com.github.kr328.clash.design.R;

public class DesignMainBindingImpl extends DesignMainBinding implements com.github.kr328.clash.design.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expression take fixed slots 11 to 18, after the tagged
        // views 0 to 10. For example, slot 11 holds ad_banner, which the constructor casts to
        // ViewPager2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_banner, 11);
        sViewsWithIds.put(R.id.tab_layout, 12);
        sViewsWithIds.put(R.id.connection_button_text, 13);
        sViewsWithIds.put(R.id.linearLayout_mode, 14);
        sViewsWithIds.put(R.id.mode_selection, 15);
        sViewsWithIds.put(R.id.modeSelectionbutton1, 16);
        sViewsWithIds.put(R.id.modeSelectionbutton2, 17);
        sViewsWithIds.put(R.id.modeSelectionbutton3, 18);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback24;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it. The bits are 0x1
     * surface, 0x2 clashRunning, 0x8 mode, 0x80 self, 0x400 selectnodeName, 0x2000 insets and
     * 0x4000 full rebind.
     */
    private long mDirtyFlags = -1L;

    public DesignMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count, covering tagged views 0 to 10 and id views 11 to 18; the returned
        // array is indexed by those slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DesignMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which updateRegistration(0, …) fills with self's
        // surface.
        super(bindingComponent, root, 1
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Clears the tags that marked these views for lookup, now that each view is held in its
        // field.
        this.connectionButton.setTag(null);
        this.connectionStatus.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.menuButton.setTag(null);
        this.serverSelection.setTag(null);
        this.statusText.setTag(null);
        this.trafficStats.setTag(null);
        // Tags the root with this binding so the binding can be found from the view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.github.kr328.clash.design.generated.callback.OnClickListener(this, 4);
        // These listeners carry source ids that _internalCallbackOnClick switches on. Through
        // executeBindings, id 1 is the menu button, 2 is mboundView3, 3 is the connection button,
        // 4 is traffic stats and 5 is server selection.
        mCallback25 = new com.github.kr328.clash.design.generated.callback.OnClickListener(this, 2);
        mCallback28 = new com.github.kr328.clash.design.generated.callback.OnClickListener(this, 5);
        mCallback26 = new com.github.kr328.clash.design.generated.callback.OnClickListener(this, 3);
        mCallback24 = new com.github.kr328.clash.design.generated.callback.OnClickListener(this, 1);
        // Sets only the full-rebind bit and schedules the first pass, which attaches the listeners
        // and fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x4000 alone is part of every
                // mask that executeBindings tests (0x4002, 0x6081, 0x4000, 0x4008, 0x4400).
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a setter, a surface change or invalidateAll has marked work that
            // executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false so the caller knows this layout has no such variable. A
        // wrong type throws ClassCastException, and a null for the boolean or int variables throws
        // NullPointerException on unboxing.
        boolean variableSet = true;
        if (BR.clashRunning == variableId) {
            setClashRunning((boolean) variable);
        }
        else if (BR.colorClashStopped == variableId) {
            setColorClashStopped((int) variable);
        }
        else if (BR.mode == variableId) {
            setMode((java.lang.String) variable);
        }
        else if (BR.colorClashStarted == variableId) {
            setColorClashStarted((int) variable);
        }
        else if (BR.forwarded == variableId) {
            setForwarded((java.lang.String) variable);
        }
        else if (BR.downloadseed == variableId) {
            setDownloadseed((java.lang.String) variable);
        }
        else if (BR.self == variableId) {
            setSelf((com.github.kr328.clash.design.MainDesign) variable);
        }
        else if (BR.uploadedseed == variableId) {
            setUploadedseed((java.lang.String) variable);
        }
        else if (BR.profileName == variableId) {
            setProfileName((java.lang.String) variable);
        }
        else if (BR.selectnodeName == variableId) {
            setSelectnodeName((java.lang.String) variable);
        }
        else if (BR.selectmodeName == variableId) {
            setSelectmodeName((java.lang.String) variable);
        }
        else if (BR.hasProviders == variableId) {
            setHasProviders((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClashRunning(boolean ClashRunning) {
        this.mClashRunning = ClashRunning;
        synchronized(this) {
            // 0x2 selects the status text and icon update in executeBindings;
            // notifyPropertyChanged then tells observers of this binding about the change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clashRunning);
        super.requestRebind();
    }
    @Override
    public void setColorClashStopped(int ColorClashStopped) {
        // The value is only stored: executeBindings reads no colour, so no bit is set and no
        // rebind is requested. The same holds for the started-colour, forwarded, seed, profile
        // name, mode name and providers setters.
        this.mColorClashStopped = ColorClashStopped;
    }
    @Override
    public void setMode(@Nullable java.lang.String Mode) {
        this.mMode = Mode;
        synchronized(this) {
            // 0x8 refreshes only mboundView8's text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }
    @Override
    public void setColorClashStarted(int ColorClashStarted) {
        this.mColorClashStarted = ColorClashStarted;
    }
    @Override
    public void setForwarded(@Nullable java.lang.String Forwarded) {
        this.mForwarded = Forwarded;
    }
    @Override
    public void setDownloadseed(@Nullable java.lang.String Downloadseed) {
        this.mDownloadseed = Downloadseed;
    }
    @Override
    public void setSelf(@Nullable com.github.kr328.clash.design.MainDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            // 0x80 re-reads self's surface and insets and re-registers the surface. The click
            // handlers read mSelf at tap time, so they use the new value without waiting for a
            // rebind.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }
    @Override
    public void setUploadedseed(@Nullable java.lang.String Uploadedseed) {
        this.mUploadedseed = Uploadedseed;
    }
    @Override
    public void setProfileName(@Nullable java.lang.String ProfileName) {
        this.mProfileName = ProfileName;
    }
    @Override
    public void setSelectnodeName(@Nullable java.lang.String SelectnodeName) {
        this.mSelectnodeName = SelectnodeName;
        synchronized(this) {
            // 0x400 refreshes only statusText.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.selectnodeName);
        super.requestRebind();
    }
    @Override
    public void setSelectmodeName(@Nullable java.lang.String SelectmodeName) {
        this.mSelectmodeName = SelectmodeName;
    }
    @Override
    public void setHasProviders(boolean HasProviders) {
        this.mHasProviders = HasProviders;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the surface from updateRegistration(0, …); any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSelfSurface((com.github.kr328.clash.design.ui.Surface) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelfSurface(com.github.kr328.clash.design.ui.Surface SelfSurface, int fieldId) {
        // A whole-object change marks 0x1 and an insets change marks 0x2000. Both fall under the
        // 0x6081 mask, so either one re-reads the insets. Returning true tells the base class that
        // a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.insets) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean clashRunning = mClashRunning;
        java.lang.String mode = mMode;
        android.graphics.drawable.Drawable clashRunningMboundView5AndroidDrawableShieldLockSvgrepoComMboundView5AndroidDrawableNoSecuritySvgrepoCom = null;
        java.lang.String clashRunningConnectionStatusAndroidStringRunningConnectionStatusAndroidStringStopped = null;
        int selfSurfaceInsetsStart = 0;
        com.github.kr328.clash.design.ui.Surface selfSurface = null;
        int selfSurfaceInsetsTop = 0;
        int selfSurfaceInsetsEnd = 0;
        com.github.kr328.clash.design.ui.Insets selfSurfaceInsets = null;
        int selfSurfaceInsetsBottom = 0;
        com.github.kr328.clash.design.MainDesign self = mSelf;
        java.lang.String selectnodeName = mSelectnodeName;

        // The full-rebind or clashRunning bit chooses both state-dependent values, and only the
        // resources for the current state are fetched.
        if ((dirtyFlags & 0x4002L) != 0) {
            // read clashRunning
            if((dirtyFlags & 0x4002L) != 0) {
                if(clashRunning) {
                        // These extra bits go only into the local copy and record which branch was
                        // taken.
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }

            // only the icon for the current state is loaded
            clashRunningMboundView5AndroidDrawableShieldLockSvgrepoComMboundView5AndroidDrawableNoSecuritySvgrepoCom = ((clashRunning) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.shield_lock_svgrepo_com)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.no_security_svgrepo_com)));
            // read clashRunning ? @string/running : @string/stopped
            clashRunningConnectionStatusAndroidStringRunningConnectionStatusAndroidStringStopped = ((clashRunning) ? (connectionStatus.getResources().getString(R.string.running)) : (connectionStatus.getResources().getString(R.string.stopped)));
        }

        // 0x6081 covers full rebind, insets, self and the surface itself. If self, its surface or
        // the insets are null, every padding stays 0.
        if ((dirtyFlags & 0x6081L) != 0) {
            if (self != null) {
                // read self.getSurface()
                selfSurface = self.getSurface();
            }
                // Runs even when selfSurface is null, which moves slot 0 to the new surface, or to
                // none, so later insets changes reach onFieldChange.
                updateRegistration(0, selfSurface);


                if (selfSurface != null) {
                    // read self.surface.insets
                    selfSurfaceInsets = selfSurface.getInsets();
                }


                if (selfSurfaceInsets != null) {
                    // read self.surface.insets.start
                    selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
                    // read self.surface.insets.top
                    selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
                    // read self.surface.insets.end
                    selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
                    // read self.surface.insets.bottom
                    selfSurfaceInsetsBottom = selfSurfaceInsets.getBottom();
                }
        }
        // The listener objects never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.connectionButton.setOnClickListener(mCallback26);
            this.mboundView3.setOnClickListener(mCallback25);
            this.menuButton.setOnClickListener(mCallback24);
            this.serverSelection.setOnClickListener(mCallback28);
            this.trafficStats.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0x4002L) != 0) {

            // Example: clashRunning true gives the running string and the shield_lock_svgrepo_com
            // icon; false gives the stopped string and no_security_svgrepo_com.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectionStatus, clashRunningConnectionStatusAndroidStringRunningConnectionStatusAndroidStringStopped);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, clashRunningMboundView5AndroidDrawableShieldLockSvgrepoComMboundView5AndroidDrawableNoSecuritySvgrepoCom);
        }
        if ((dirtyFlags & 0x6081L) != 0) {

            // Horizontal insets pad the root and vertical insets pad mboundView1. For insets with
            // start 16 and top 48, the root gets start padding 16 and mboundView1 gets top padding
            // 48.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, selfSurfaceInsetsStart);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, selfSurfaceInsetsEnd);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView1, selfSurfaceInsetsTop);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView1, selfSurfaceInsetsBottom);
        }
        if ((dirtyFlags & 0x4008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mode);
        }
        if ((dirtyFlags & 0x4400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, selectnodeName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // self != null
        boolean selfJavaLangObjectNull = false;
        // self
        com.github.kr328.clash.design.MainDesign self = mSelf;



        // Each case uses the local copy of mSelf and skips the request while it is null, so taps
        // before setSelf do nothing. For example, a tap on the connection button (id 3) sends
        // ToggleStatus.
        switch(sourceId) {
            case 1: {
                // self.request(MainDesign.Request.OpenSettingsDIY)
                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {



                    self.request(com.github.kr328.clash.design.MainDesign.Request.OpenSettingsDIY);
                }
                break;
            }
            case 4: {
                // self.request(MainDesign.Request.OpenModeSheet)
                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {



                    self.request(com.github.kr328.clash.design.MainDesign.Request.OpenModeSheet);
                }
                break;
            }
            case 2: {
                // self.request(MainDesign.Request.OpenSettingsKEFU)
                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {



                    self.request(com.github.kr328.clash.design.MainDesign.Request.OpenSettingsKEFU);
                }
                break;
            }
            case 5: {
                // self.request(MainDesign.Request.OpenProxy)
                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {



                    self.request(com.github.kr328.clash.design.MainDesign.Request.OpenProxy);
                }
                break;
            }
            case 3: {
                // self.request(MainDesign.Request.ToggleStatus)
                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {



                    self.request(com.github.kr328.clash.design.MainDesign.Request.ToggleStatus);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): self.surface
        flag 1 (0x2L): clashRunning
        flag 3 (0x8L): mode
        flag 7 (0x80L): self
        flag 10 (0x400L): selectnodeName
        flag 13 (0x2000L): self.surface.insets
        flag 14 (0x4000L): null
        flag 15 (0x8000L): !clashRunning
        flag 16 (0x10000L): clashRunning
        flag 17 (0x20000L): !clashRunning
        flag 18 (0x40000L): clashRunning
    flag mapping end*/
}
