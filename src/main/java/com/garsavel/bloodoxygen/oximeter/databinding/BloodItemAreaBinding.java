/*
 * Gives typed access to the two identified views of the blood_item_area layout: a selection
 * ImageView and a name TextView. The static inflate and bind overloads pass that layout id to
 * ViewDataBinding. The protected constructor fills both fields.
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

public abstract class BloodItemAreaBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvName;

    /**
     * ivSelected comes first and tvName second. The types differ, so swapped arguments fail to
     * compile.
     */
    protected BloodItemAreaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelected, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.tvName = tvName;
    }

    @NonNull
    public static BloodItemAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root only lends layout params to
        // the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodItemAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component goes straight to inflateInternal with this layout id.
        return ViewDataBinding.<BloodItemAreaBinding>inflateInternal(inflater, R.layout.blood_item_area, root, attachToRoot, component);
    }

    @NonNull
    public static BloodItemAreaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so root layout params stay unresolved until the view is
        // added.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodItemAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // root null and attachToRoot false, as in the one-argument form.
        return ViewDataBinding.<BloodItemAreaBinding>inflateInternal(inflater, R.layout.blood_item_area, null, false, component);
    }

    public static BloodItemAreaBinding bind(@NonNull View view) {
        // Expects a view that is the root of an inflated blood_item_area.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodItemAreaBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base result to this binding type.
        return (BloodItemAreaBinding) bind(component, view, R.layout.blood_item_area);
    }
}
