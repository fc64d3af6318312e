/*
 * Implements the profile binding. It pushes account texts and a progress value into views, pads
 * the top bar and the root by the insets of self.surface, and routes clicks on fourteen views to
 * ProfileDesign.request. Each active setter ORs one bit into mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the flags under the lock, then updates only the views whose
 * mask bits are set. Changes inside the observed Surface arrive through onFieldChange, which sets
 * 0x1 or 0x200 so the padding is recomputed. The 0x400 bit set by invalidateAll is part of every
 * mask, so a full pass touches every bound view and attaches the listeners.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.kr328.clash.design.BR;
import com.github.kr328.clash.design.ProfileDesign;
import com.github.kr328.clash.design.R;
import com.github.kr328.clash.design.generated.callback.OnClickListener;

public class ActivityProfileBindingImpl extends ActivityProfileBinding implements OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views with no binding expression take slots 21 to 28. Slots 0 to 20 hold the views that carry
   * expressions, so mapBindings is sized 29.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.scroll_root, 21);
    sViewsWithIds.put(R.id.tvTitle, 22);
    sViewsWithIds.put(R.id.view_accountinfo, 23);
    sViewsWithIds.put(R.id.view_accountinfo2, 24);
    sViewsWithIds.put(R.id.view_accountinfo3, 25);
    sViewsWithIds.put(R.id.view_accountinfo4, 26);
    sViewsWithIds.put(R.id.text_version, 27);
    sViewsWithIds.put(R.id.view_accountinfo5, 28);
  }

  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  /**
   * Each mboundViewN holds the bound view in slot N that has no public field in the base class. N
   * is the slot index, not a screen position.
   */
  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView10;

  @NonNull
  private final TextView mboundView11;

  @NonNull
  private final TextView mboundView12;

  @NonNull
  private final Button mboundView14;

  @NonNull
  private final Button mboundView19;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final TextView mboundView5;

  @NonNull
  private final TextView mboundView6;

  @NonNull
  private final TextView mboundView7;

  @NonNull
  private final TextView mboundView8;

  @NonNull
  private final ImageView mboundView9;

  /**
   * Each click listener is built with a source id that _internalCallbackOnClick switches on. The
   * field suffix is always the id plus 7, so mCallback8 carries id 1 and mCallback21 carries id
   * 14.
   */
  @Nullable
  private final View.OnClickListener mCallback17;

  @Nullable
  private final View.OnClickListener mCallback15;

  @Nullable
  private final View.OnClickListener mCallback13;

  @Nullable
  private final View.OnClickListener mCallback21;

  @Nullable
  private final View.OnClickListener mCallback11;

  @Nullable
  private final View.OnClickListener mCallback19;

  @Nullable
  private final View.OnClickListener mCallback8;

  @Nullable
  private final View.OnClickListener mCallback20;

  @Nullable
  private final View.OnClickListener mCallback16;

  @Nullable
  private final View.OnClickListener mCallback14;

  @Nullable
  private final View.OnClickListener mCallback12;

  @Nullable
  private final View.OnClickListener mCallback10;

  @Nullable
  private final View.OnClickListener mCallback9;

  @Nullable
  private final View.OnClickListener mCallback18;

  /**
   * Bits: 0x1 Surface replaced, 0x2 plantime, 0x4 planname, 0x10 self, 0x20 progress, 0x80
   * planuseinfo, 0x100 email, 0x200 insets, 0x400 full invalidate. The initial -1 makes
   * hasPendingBindings true until the first pass clears it.
   */
  private long mDirtyFlags = -1L;

  public ActivityProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }

  private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 declares a single observed local field, slot 0, which is the Surface read from self.
    // The casts follow the base constructor's order, so button1 comes from slot 13, while slot 14
    // goes to the private mboundView14.
    super(bindingComponent, root, 1
        , (com.github.kr328.clash.design.view.ActivityBarLayout) bindings[20]
        , (android.widget.Button) bindings[13]
        , (android.widget.Button) bindings[15]
        , (android.widget.Button) bindings[16]
        , (android.widget.Button) bindings[17]
        , (android.widget.Button) bindings[18]
        , (android.widget.ScrollView) bindings[21]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[22]
        , (android.widget.ProgressBar) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[23]
        , (androidx.cardview.widget.CardView) bindings[24]
        , (androidx.cardview.widget.CardView) bindings[25]
        , (androidx.cardview.widget.CardView) bindings[26]
        , (androidx.cardview.widget.CardView) bindings[28]
        );
    // Clears the tag each expression-bearing view carried in the layout. mapBindings has already
    // placed these views in their slots.
    this.activityBarLayout.setTag(null);
    this.button1.setTag(null);
    this.button3.setTag(null);
    this.button4.setTag(null);
    this.button5.setTag(null);
    this.button6.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (android.widget.TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (android.widget.TextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (android.widget.TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView14 = (android.widget.Button) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView19 = (android.widget.Button) bindings[19];
    this.mboundView19.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.ImageView) bindings[9];
    this.mboundView9.setTag(null);
    this.useedprogressBar.setTag(null);
    setRootTag(root);
    // listeners
    mCallback17 = new OnClickListener(this, 10);
    // Each listener is created once and is final, so a later invalidateAll reattaches the same
    // instances rather than making new ones.
    mCallback15 = new OnClickListener(this, 8);
    mCallback13 = new OnClickListener(this, 6);
    mCallback21 = new OnClickListener(this, 14);
    mCallback11 = new OnClickListener(this, 4);
    mCallback19 = new OnClickListener(this, 12);
    mCallback8 = new OnClickListener(this, 1);
    mCallback20 = new OnClickListener(this, 13);
    mCallback16 = new OnClickListener(this, 9);
    mCallback14 = new OnClickListener(this, 7);
    mCallback12 = new OnClickListener(this, 5);
    mCallback10 = new OnClickListener(this, 3);
    mCallback9 = new OnClickListener(this, 2);
    mCallback18 = new OnClickListener(this, 11);
    // Runs last, after every view and listener field is assigned, so the first pass finds them all
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment replaces any pending bits with 0x400. Nothing is lost, because every mask
      // checked in executeBindings includes 0x400.
      mDirtyFlags = 0x400L;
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
    if (BR.account_plantime == variableId) {
      setAccountPlantime((String) variable);
    }
    else if (BR.account_planname == variableId) {
      setAccountPlanname((String) variable);
    }
    else if (BR.account_blance == variableId) {
      setAccountBlance((String) variable);
    }
    else if (BR.self == variableId) {
      setSelf((ProfileDesign) variable);
    }
    else if (BR.account_ProgressValue == variableId) {
      setAccountProgressValue((Integer) variable);
    }
    else if (BR.account_yongjin == variableId) {
      setAccountYongjin((String) variable);
    }
    else if (BR.account_planuseinfo == variableId) {
      setAccountPlanuseinfo((String) variable);
    }
    else if (BR.account_email == variableId) {
      setAccountEmail((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAccountPlantime(@Nullable String AccountPlantime) {
    this.mAccountPlantime = AccountPlantime;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.account_plantime);
    super.requestRebind();
  }

  @Override
  public void setAccountPlanname(@Nullable String AccountPlanname) {
    this.mAccountPlanname = AccountPlanname;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.account_planname);
    super.requestRebind();
  }

  /**
   * Not Used
   */
  @Override
  public void setAccountBlance(@Nullable String AccountBlance) {
    this.mAccountBlance = AccountBlance;
  }

  @Override
  public void setSelf(@Nullable ProfileDesign Self) {
    this.mSelf = Self;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.self);
    super.requestRebind();
  }

  @Override
  public void setAccountProgressValue(@Nullable Integer AccountProgressValue) {
    // A null value is accepted; safeUnbox in executeBindings turns it into progress 0.
    this.mAccountProgressValue = AccountProgressValue;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.account_ProgressValue);
    super.requestRebind();
  }

  /**
   * Not Used
   */
  @Override
  public void setAccountYongjin(@Nullable String AccountYongjin) {
    this.mAccountYongjin = AccountYongjin;
  }

  @Override
  public void setAccountPlanuseinfo(@Nullable String AccountPlanuseinfo) {
    this.mAccountPlanuseinfo = AccountPlanuseinfo;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.account_planuseinfo);
    super.requestRebind();
  }

  @Override
  public void setAccountEmail(@Nullable String AccountEmail) {
    this.mAccountEmail = AccountEmail;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.account_email);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSelfSurface((com.github.kr328.clash.design.ui.Surface) object, fieldId);
    }
    return false;
  }
  /**
   * BR._all means the whole Surface changed and sets 0x1, while an insets change sets 0x200. Both
   * fall only inside mask 0x611, so just the padding block reruns. Any other property id returns
   * false.
   */
  private boolean onChangeSelfSurface(com.github.kr328.clash.design.ui.Surface SelfSurface, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.insets) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed in one locked step. A setter that runs during the pass ORs
    // its bit into the fresh zero, so the change waits for the next pass instead of being erased.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each field is read once into a local, so all views in this pass see one consistent set of
    // values.
    java.lang.String accountPlantime = mAccountPlantime;
    java.lang.String accountPlanname = mAccountPlanname;
    com.github.kr328.clash.design.ProfileDesign self = mSelf;
    java.lang.Integer accountProgressValue = mAccountProgressValue;
    java.lang.String accountPlanuseinfo = mAccountPlanuseinfo;
    java.lang.String accountEmail = mAccountEmail;
    // The zero defaults apply when self, its surface or the insets are null, so the padding falls
    // back to 0 instead of keeping an old value.
    int selfPaddingTop = 0;
    int selfPaddingStart = 0;
    int progressInt = 0;
    int selfPaddingEnd = 0;

    if ((dirtyFlags & 0x611L) != 0) {
        com.github.kr328.clash.design.ui.Surface selfSurface = null;

        if (self != null) {
          // read self.surface
          selfSurface = self.getSurface();
        }
        // Called even with null, so that a previously observed Surface stops reporting into
        // onFieldChange. A non-null Surface becomes local field 0.
        updateRegistration(0, selfSurface);

        if (selfSurface != null) {
          // read self.surface.insets
          com.github.kr328.clash.design.ui.Insets selfSurfaceInsets = selfSurface.getInsets();


          if (selfSurfaceInsets != null) {
            // read self.surface.insets.start
            selfPaddingStart = selfSurfaceInsets.getStart();
            // read self.surface.insets.top
            selfPaddingTop = selfSurfaceInsets.getTop();
            // read self.surface.insets.end
            selfPaddingEnd = selfSurfaceInsets.getEnd();
          }
        }
    }
    // Mask 0x420 matches a progress change (0x20) or a full invalidate (0x400).
    if ((dirtyFlags & 0x420L) != 0) {

          // read androidx.databinding.ViewDataBinding.safeUnbox(account_ProgressValue)
          progressInt = androidx.databinding.ViewDataBinding.safeUnbox(accountProgressValue);
    }
    // batch finished
    if ((dirtyFlags & 0x611L) != 0) {

      // The top inset pads only the bar, while the start and end insets pad the root. For example,
      // insets of start 16, top 24 and end 0 give the bar a top padding of 24, and the root 16 at
      // the start and 0 at the end.
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.activityBarLayout, selfPaddingTop);
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, selfPaddingStart);
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, selfPaddingEnd);
    }
    // Listeners are attached only on a full invalidate, because they never change after
    // construction. Following the ids, button1 sends OpenCustomView, button6 sends
    // OpenCustomViewSpeed, mboundView6 sends OpenBuyPlan and mboundView19 sends OpenLogout.
    if ((dirtyFlags & 0x400L) != 0) {

      this.button1.setOnClickListener(mCallback15);
      this.button3.setOnClickListener(mCallback17);
      this.button4.setOnClickListener(mCallback18);
      this.button5.setOnClickListener(mCallback19);
      this.button6.setOnClickListener(mCallback20);
      this.mboundView10.setOnClickListener(mCallback12);
      this.mboundView11.setOnClickListener(mCallback13);
      this.mboundView12.setOnClickListener(mCallback14);
      this.mboundView14.setOnClickListener(mCallback16);
      this.mboundView19.setOnClickListener(mCallback21);
      this.mboundView6.setOnClickListener(mCallback8);
      this.mboundView7.setOnClickListener(mCallback9);
      this.mboundView8.setOnClickListener(mCallback10);
      this.mboundView9.setOnClickListener(mCallback11);
    }
    // Each text block pairs its own bit with 0x400. For example, setAccountEmail sets 0x100: 0x100
    // & 0x500 is nonzero, so mboundView1 gets the email, while 0x100 & 0x611 is zero, so the
    // padding is skipped.
    if ((dirtyFlags & 0x500L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, accountEmail);
    }
    if ((dirtyFlags & 0x404L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, accountPlanname);
    }
    if ((dirtyFlags & 0x402L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, accountPlantime);
    }
    if ((dirtyFlags & 0x480L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, accountPlanuseinfo);
    }
    if ((dirtyFlags & 0x420L) != 0) {

      this.useedprogressBar.setProgress(progressInt);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // self
        com.github.kr328.clash.design.ProfileDesign self = mSelf;
        // self != null
        boolean selfJavaLangObjectNull = false;



        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {




          // method getSelf().request
          self.request(com.github.kr328.clash.design.ProfileDesign.Request.OpenBuyPlan);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // self
        com.github.kr328.clash.design.ProfileDesign self = mSelf;
        // self != null
        boolean selfJavaLangObjectNull = false;



        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {




          // method getSelf().request
          self.request(com.github.kr328.clash.design.ProfileDesign.Request.OpenMyOrders);
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // self
        com.github.kr328.clash.design.ProfileDesign self = mSelf;
        // self != null
        boolean selfJavaLangObjectNull = false;



        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {




          // method getSelf().request
          self.request(com.github.kr328.clash.design.ProfileDesign.Request.OpenMyInvites);
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        // self
        com.github.kr328.clash.design.ProfileDesign self = mSelf;
        // self != null
        boolean selfJavaLangObjectNull = false;



        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {




          // method getSelf().request
          self.request(com.github.kr328.clash.design.ProfileDesign.Request.OpenBuyPlan);
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        // self
        com.github.kr328.clash.design.ProfileDesign self = mSelf;
        // self != null
        boolean selfJavaLangObjectNull = false;



        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {




          // method getSelf().request
          self.request(com.github.kr328.clash.design.ProfileDesign.Request.OpenMyGongdan);
        }
        break;
      }
      case 6: {
        // localize variables for thread safety
        // self
        com.github.kr328.clash.design.ProfileDesign self = mSelf;
        // self != null
        boolean selfJavaLangObjectNull = false;



        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {




          // method getSelf().request
          self.request(com.github.kr328.clash.design.ProfileDesign.Request.OpenCustomView);
        }
        break;
      }
      case 7: {
        // localize variables for thread safety
        // self
        com.github.kr328.clash.design.ProfileDesign self = mSelf;
        // self != null
        boolean selfJavaLangObjectNull = false;



        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {




          // method getSelf().request
          self.request(com.github.kr328.clash.design.ProfileDesign.Request.OpenGSettings);
        }
        break;
      }
      case 8: {
        // localize variables for thread safety
        // self
        com.github.kr328.clash.design.ProfileDesign self = mSelf;
        // self != null
        boolean selfJavaLangObjectNull = false;



        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {




          // method getSelf().request
          self.request(com.github.kr328.clash.design.ProfileDesign.Request.OpenCustomView);
        }
        break;
      }
      case 9: {
        // localize variables for thread safety
        // self
        com.github.kr328.clash.design.ProfileDesign self = mSelf;
        // self != null
        boolean selfJavaLangObjectNull = false;



        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {




          // method getSelf().request
          self.request(com.github.kr328.clash.design.ProfileDesign.Request.OpenBuyPlan);
        }
        break;
      }
      case 10: {
        // localize variables for thread safety
        // self
        com.github.kr328.clash.design.ProfileDesign self = mSelf;
        // self != null
        boolean selfJavaLangObjectNull = false;



        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {




          // method getSelf().request
          self.request(com.github.kr328.clash.design.ProfileDesign.Request.OpenMyInvites);
        }
        break;
      }
      case 11: {
        // localize variables for thread safety
        // self
        com.github.kr328.clash.design.ProfileDesign self = mSelf;
        // self != null
        boolean selfJavaLangObjectNull = false;



        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {




          // method getSelf().request
          self.request(com.github.kr328.clash.design.ProfileDesign.Request.OpenMyGongdan);
        }
        break;
      }
      case 12: {
        // localize variables for thread safety
        // self
        com.github.kr328.clash.design.ProfileDesign self = mSelf;
        // self != null
        boolean selfJavaLangObjectNull = false;



        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {




          // method getSelf().request
          self.request(com.github.kr328.clash.design.ProfileDesign.Request.OpenCustomViewIPtest);
        }
        break;
      }
      case 13: {
        // localize variables for thread safety
        // self
        com.github.kr328.clash.design.ProfileDesign self = mSelf;
        // self != null
        boolean selfJavaLangObjectNull = false;



        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {




          // method getSelf().request
          self.request(com.github.kr328.clash.design.ProfileDesign.Request.OpenCustomViewSpeed);
        }
        break;
      }
      case 14: {
        // localize variables for thread safety
        // self
        com.github.kr328.clash.design.ProfileDesign self = mSelf;
        // self != null
        boolean selfJavaLangObjectNull = false;



        selfJavaLangObjectNull = (self) != (null);
        // Id 14 comes only from mCallback21, which is attached to mboundView19.
        if (selfJavaLangObjectNull) {




          // method getSelf().request
          self.request(com.github.kr328.clash.design.ProfileDesign.Request.OpenLogout);
        }
        break;
      }
    }
  }
}
