/*
 * Provides inflate and bind entry points for the blood_activity_redict layout, whose binding
 * exposes no view fields. Every inflate overload resolves to ViewDataBinding.inflateInternal with
 * this layout id. bind looks up the binding on a view that has already been inflated.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodActivityRedictBinding extends ViewDataBinding {
    /**
     * No views are held here, so construction only forwards to ViewDataBinding.
     */
    protected BloodActivityRedictBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BloodActivityRedictBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component. The deprecated four-argument overload accepts a
        // component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityRedictBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot only has an effect when root is non-null. Otherwise the inflated layout
        // comes back on its own.
        return ViewDataBinding.<BloodActivityRedictBinding>inflateInternal(inflater, R.layout.blood_activity_redict, root, attachToRoot, component);
    }

    @NonNull
    public static BloodActivityRedictBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityRedictBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the caller receives a detached root and must attach it.
        return ViewDataBinding.<BloodActivityRedictBinding>inflateInternal(inflater, R.layout.blood_activity_redict, null, false, component);
    }

    public static BloodActivityRedictBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodActivityRedictBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the lookup keyed by the redict layout id to this class.
        return (BloodActivityRedictBinding) bind(component, view, R.layout.blood_activity_redict);
    }
}
