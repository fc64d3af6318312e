/*
 * Holds final, typed references to the nine views of an order row, so callers reach them without
 * looking them up. ActivityItemOrderBindingImpl finds those views in the inflated tree and hands
 * them to this constructor.
 */
package com.github.kr328.clash.design.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for an order row. It exposes the row's views and declares no bound variables.
 */
public abstract class ActivityItemOrderBinding extends ViewDataBinding {
    public final TextView cancelButton;
    public final ImageView stampCancelled;
    public final ImageView stampPaid;
    public final TextView subscribeButton;
    public final TextView subscriptionAmount;
    public final TextView subscriptionDescription;
    public final TextView subscriptionName;
    public final TextView subscriptionStatus;
    public final TextView subscriptionTime;

    /**
     * Stores each view as it is passed in and checks none of them for null, so a missing view only
     * shows up when a caller uses the field.
     */
    public ActivityItemOrderBinding(Object obj, View root, TextView cancelButton, ImageView stampCancelled,
            ImageView stampPaid, TextView subscribeButton, TextView subscriptionAmount,
            TextView subscriptionDescription, TextView subscriptionName, TextView subscriptionStatus,
            TextView subscriptionTime) {
        // Passes zero as the count of observed local fields, so this binding registers no
        // observable object.
        super(obj, root, 0);
        this.cancelButton = cancelButton;
        this.stampCancelled = stampCancelled;
        this.stampPaid = stampPaid;
        this.subscribeButton = subscribeButton;
        this.subscriptionAmount = subscriptionAmount;
        this.subscriptionDescription = subscriptionDescription;
        this.subscriptionName = subscriptionName;
        this.subscriptionStatus = subscriptionStatus;
        this.subscriptionTime = subscriptionTime;
    }
}
