/*
 * Wraps the blood_pdf_head layout in a binding that exposes no child views, so the root held by
 * the base class is all it offers. Views are either inflated fresh from R.layout.blood_pdf_head or
 * wrapped from an existing tree with bind. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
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

public abstract class BloodPdfHeadBinding extends ViewDataBinding {
    /**
     * The observed-field count given by the caller is forwarded unchanged.
     */
    protected BloodPdfHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BloodPdfHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The resulting view is attached to root only if root is non-null and attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodPdfHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BloodPdfHeadBinding>inflateInternal(inflater, R.layout.blood_pdf_head, root, attachToRoot, component);
    }

    @NonNull
    public static BloodPdfHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodPdfHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach mean the view comes back detached, without layout params
        // from a parent.
        return ViewDataBinding.<BloodPdfHeadBinding>inflateInternal(inflater, R.layout.blood_pdf_head, null, false, component);
    }

    public static BloodPdfHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodPdfHeadBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding type for the view, and the cast narrows it to this
        // class.
        return (BloodPdfHeadBinding) bind(component, view, R.layout.blood_pdf_head);
    }
}
