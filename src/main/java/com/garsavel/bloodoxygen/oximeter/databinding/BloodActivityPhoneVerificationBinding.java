/*
 * Exposes the views of the blood_activity_phone_verification layout as typed final fields, and
 * gives static ways to get a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a view that was already
 * inflated from the same layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). BloodActivityPhoneVerificationBindingImpl supplies the
 * views through the protected constructor, so each field is set once and then only read.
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
import com.garsavel.bloodoxygen.oximeter.customview.PhoneCodeView;

public abstract class BloodActivityPhoneVerificationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final PhoneCodeView phoneCode;

    @NonNull
    public final TextView tvCodeError;

    @NonNull
    public final TextView tvFeeback;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvSignIn;

    @NonNull
    public final TextView tvTimer;

    /**
     * The views arrive in the alphabetical order of the field names, not in layout order. Every
     * parameter after _localFieldCount is positional and five of them are TextView, so swapping
     * two would still compile and would bind the wrong view.
     */
    protected BloodActivityPhoneVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, PhoneCodeView phoneCode, TextView tvCodeError, TextView tvFeeback, TextView tvPhone, TextView tvSignIn, TextView tvTimer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.phoneCode = phoneCode;
        this.tvCodeError = tvCodeError;
        this.tvFeeback = tvFeeback;
        this.tvPhone = tvPhone;
        this.tvSignIn = tvSignIn;
        this.tvTimer = tvTimer;
    }

    @NonNull
    public static BloodActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BloodActivityPhoneVerificationBinding>inflateInternal(inflater, R.layout.blood_activity_phone_verification, root, attachToRoot, component);
    }

    @NonNull
    public static BloodActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so layout params that need a parent
        // are not resolved.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BloodActivityPhoneVerificationBinding>inflateInternal(inflater, R.layout.blood_activity_phone_verification, null, false, component);
    }

    public static BloodActivityPhoneVerificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodActivityPhoneVerificationBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for view. The cast assumes that
        // view was inflated from blood_activity_phone_verification.
        return (BloodActivityPhoneVerificationBinding) bind(component, view, R.layout.blood_activity_phone_verification);
    }
}
