/*
 * Exposes the knowledge screen's back button and list, plus a bindable self reference of type
 * KnowledgeDesign. inflate builds the binding from the activity_knowledge layout.
 */
package com.github.kr328.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.kr328.clash.design.KnowledgeDesign;
import com.litevpn.fast.R;

public abstract class ActivityKnowledgeBinding extends ViewDataBinding {
    public final LinearLayout backButton;
    public final RecyclerView recyclerView;

    public ActivityKnowledgeBinding(Object obj, View root, LinearLayout backButton, RecyclerView recyclerView) {
        super(obj, root, 0);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
    }

    @Bindable
    protected KnowledgeDesign mSelf;

    public KnowledgeDesign getSelf() {
        return mSelf;
    }

    /**
     * The subclass decides what storing self involves; getSelf returns whatever was last stored,
     * or null before that.
     */
    public abstract void setSelf(KnowledgeDesign self);

    /**
     * Inflates with the default binding component. With attachToRoot true the new tree is added to
     * root; otherwise root only supplies layout parameters.
     */
    public static ActivityKnowledgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityKnowledgeBinding>inflateInternal(inflater, R.layout.activity_knowledge, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
