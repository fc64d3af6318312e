/*
 * Exposes the knowledge detail screen's question title, answer text and two back buttons, along
 * with a bindable self reference of type KnowledgeDetailDesign. inflate builds the binding from
 * the activity_knowledge_detail layout.
 */
package com.github.kr328.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.kr328.clash.design.KnowledgeDetailDesign;
import com.litevpn.fast.R;

public abstract class ActivityKnowledgeDetailBinding extends ViewDataBinding {
    public final TextView answerContent;
    public final LinearLayout backButton;
    public final LinearLayout backButtonBottom;
    public final TextView questionTitle;

    public ActivityKnowledgeDetailBinding(Object obj, View root, TextView answerContent, LinearLayout backButton, LinearLayout backButtonBottom, TextView questionTitle) {
        // No observed local fields are registered for this layout.
        super(obj, root, 0);
        this.answerContent = answerContent;
        this.backButton = backButton;
        this.backButtonBottom = backButtonBottom;
        this.questionTitle = questionTitle;
    }

    @Bindable
    protected KnowledgeDetailDesign mSelf;

    public KnowledgeDetailDesign getSelf() {
        return mSelf;
    }

    /**
     * The subclass stores the design; getSelf returns the last value stored, or null before any.
     */
    public abstract void setSelf(KnowledgeDetailDesign self);

    /**
     * Passes the default component and handles root and attachToRoot as LayoutInflater does.
     */
    public static ActivityKnowledgeDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityKnowledgeDetailBinding>inflateInternal(inflater, R.layout.activity_knowledge_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
