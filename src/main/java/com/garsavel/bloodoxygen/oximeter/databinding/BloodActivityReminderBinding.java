/*
 * Gives typed access to the views of the blood_activity_reminder layout: a ConstraintLayout, a
 * TextView, an ImageView and an included toolbar view. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads recover the binding from
 * a view that has already been inflated, and the concrete subclass fills the fields.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodActivityReminderBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintTime;

    @NonNull
    public final View inToolbar;

    @NonNull
    public final ImageView ivRemind;

    @NonNull
    public final TextView tvTime;

    /**
     * The four views arrive already cast by the subclass. The constructor only keeps them in final
     * fields beside the state that ViewDataBinding holds.
     */
    protected BloodActivityReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintTime, View inToolbar, ImageView ivRemind, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintTime = constraintTime;
        this.inToolbar = inToolbar;
        this.ivRemind = ivRemind;
        this.tvTime = tvTime;
    }

    @NonNull
    public static BloodActivityReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. Only the source of the component differs from the
        // deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated layout is added to root as part
        // of inflation.
        return ViewDataBinding.<BloodActivityReminderBinding>inflateInternal(inflater, R.layout.blood_activity_reminder, root, attachToRoot, component);
    }

    @NonNull
    public static BloodActivityReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates without a parent and without attaching, so XML layout params tied to a
        // parent are not applied.
        return ViewDataBinding.<BloodActivityReminderBinding>inflateInternal(inflater, R.layout.blood_activity_reminder, null, false, component);
    }

    public static BloodActivityReminderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodActivityReminderBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for the reminder layout id on this view.
        return (BloodActivityReminderBinding) bind(component, view, R.layout.blood_activity_reminder);
    }
}
