/*
 * Exposes the form's activity bar, two edit texts and button, and holds the Surface whose insets
 * the subclass applies as padding.
 */
package com.github.kr328.clash.design.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.github.kr328.clash.design.ui.Surface;
import com.github.kr328.clash.design.view.ActivityBarLayout;

public abstract class ActivityNewGongdanBinding extends ViewDataBinding {
    public final ActivityBarLayout activityBarLayout;
    public final EditText gondanSubContent;
    public final EditText gondanSubText;
    public final Button gongdanButton;
    /**
     * setSurface in the subclass writes this field, registers it for observation and marks it
     * dirty.
     */
    public Surface mSurface;

    public abstract void setSurface(Surface surface);

    public ActivityNewGongdanBinding(Object obj, View root, ActivityBarLayout activityBarLayout, EditText gondanSubContent, EditText gondanSubText, Button gongdanButton) {
        // One observed local field: the surface takes slot 0.
        super(obj, root, 1);
        this.activityBarLayout = activityBarLayout;
        this.gondanSubContent = gondanSubContent;
        this.gondanSubText = gondanSubText;
        this.gongdanButton = gongdanButton;
    }
}
