/*
 * Base for the plans screen binding; it exposes no views and reserves one observed local field.
 */
package com.github.kr328.clash.design.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPlansBinding extends ViewDataBinding {
    public ActivityPlansBinding(Object obj, View root) {
        super(obj, root, 1);
    }
}
