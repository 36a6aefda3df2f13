/*
 * Binds the notification row layout blood_layout_notify_item and exposes two ImageViews and three
 * TextViews as final fields. The subclass maps the views by id and passes them to the constructor
 * in alphabetical field order, after which the references never change. New rows come from the
 * inflate overloads and existing rows are wrapped with the bind overloads; the overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodLayoutNotifyItemBinding extends ViewDataBinding {
    /**
     * No click handler is set by the binding, so any reaction to this view must be wired by the
     * caller.
     */
    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivUser;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    /**
     * Arguments follow alphabetical field order: ivDelete, ivUser, tvContent, tvName, tvTime.
     */
    protected BloodLayoutNotifyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDelete, ImageView ivUser, TextView tvContent, TextView tvName, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.ivUser = ivUser;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @NonNull
    public static BloodLayoutNotifyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the list's parent lets the row take layout params from it, and attachToRoot
        // false leaves attachment to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodLayoutNotifyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource id is fixed, so this overload creates only this row layout.
        return ViewDataBinding.<BloodLayoutNotifyItemBinding>inflateInternal(inflater, R.layout.blood_layout_notify_item, root, attachToRoot, component);
    }

    @NonNull
    public static BloodLayoutNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodLayoutNotifyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the row's root is returned detached and without parent layout params.
        return ViewDataBinding.<BloodLayoutNotifyItemBinding>inflateInternal(inflater, R.layout.blood_layout_notify_item, null, false, component);
    }

    public static BloodLayoutNotifyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodLayoutNotifyItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The base class chooses the binding by layout id, and the cast returns it as this type.
        return (BloodLayoutNotifyItemBinding) bind(component, view, R.layout.blood_layout_notify_item);
    }
}
