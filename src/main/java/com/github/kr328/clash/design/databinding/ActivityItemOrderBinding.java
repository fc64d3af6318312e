package com.github.kr328.clash.design.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout that exposes no views and declares no bound variables.
 */
public abstract class ActivityItemOrderBinding extends ViewDataBinding {
    public ActivityItemOrderBinding(Object obj, View root) {
        // Zero observable local fields, so no object is ever registered for change callbacks.
        super(obj, root, 0);
    }
}
