/*
 * Exposes the notice detail screen's back button, image card and title, time and content text
 * views, along with a bindable self reference of type NoticeDetailDesign. inflate builds the
 * binding from the activity_notice_detail layout.
 */
package com.github.kr328.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.kr328.clash.design.NoticeDetailDesign;
import com.litevpn.fast.R;

public abstract class ActivityNoticeDetailBinding extends ViewDataBinding {
    public final LinearLayout backButton;
    public final CardView cvNoticeImage;
    public final TextView tvNoticeContent;
    public final TextView tvNoticeTime;
    public final TextView tvNoticeTitle;

    public ActivityNoticeDetailBinding(Object obj, View root, LinearLayout backButton, CardView cvNoticeImage, TextView tvNoticeContent, TextView tvNoticeTime, TextView tvNoticeTitle) {
        // Zero observed local fields: nothing here is watched for property changes.
        super(obj, root, 0);
        this.backButton = backButton;
        this.cvNoticeImage = cvNoticeImage;
        this.tvNoticeContent = tvNoticeContent;
        this.tvNoticeTime = tvNoticeTime;
        this.tvNoticeTitle = tvNoticeTitle;
    }

    @Bindable
    protected NoticeDetailDesign mSelf;

    public NoticeDetailDesign getSelf() {
        return mSelf;
    }

    /**
     * Implemented by the subclass; getSelf reads back whatever it stored, null until then.
     */
    public abstract void setSelf(NoticeDetailDesign self);

    /**
     * Inflates with the default binding component; root and attachToRoot follow LayoutInflater's
     * rules.
     */
    public static ActivityNoticeDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityNoticeDetailBinding>inflateInternal(inflater, R.layout.activity_notice_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
