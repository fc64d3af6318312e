package com.github.kr328.clash.design.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the back button and the list. Each constructor argument is filled from a fixed index of
 * the bindings array.
 */
public abstract class ActivityKnowledgeBinding extends ViewDataBinding {
    public final LinearLayout backButton;
    public final RecyclerView recyclerView;

    public ActivityKnowledgeBinding(Object obj, View root, LinearLayout backButton, RecyclerView recyclerView) {
        // Zero observable local fields, so nothing here gets change callbacks.
        super(obj, root, 0);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setSelf();
}
