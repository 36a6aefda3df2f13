/*
 * Holds typed references to the views of the blood_activity_privacy layout and offers inflate and
 * bind factories for it. The inflate paths call ViewDataBinding.inflateInternal with that layout
 * id. The bind paths adopt an already-inflated view, and DataBindingUtil.getDefaultComponent()
 * fills in a component when none is given. BloodActivityPrivacyBindingImpl fills the five fields
 * through the protected constructor.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodActivityPrivacyBinding extends ViewDataBinding {
    /**
     * Typed only as View, so toolbar-specific methods need a cast by the caller.
     */
    @NonNull
    public final View inToolbar;

    @NonNull
    public final LinearLayout llAgree;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvDisagree;

    @NonNull
    public final TextView tvPrivacy;

    /**
     * Parameters follow the alphabetical field order. tvAgree, tvDisagree and tvPrivacy are
     * adjacent TextViews, so their order must match what the subclass passes.
     */
    protected BloodActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount, View inToolbar, LinearLayout llAgree, TextView tvAgree, TextView tvDisagree, TextView tvPrivacy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inToolbar = inToolbar;
        this.llAgree = llAgree;
        this.tvAgree = tvAgree;
        this.tvDisagree = tvDisagree;
        this.tvPrivacy = tvPrivacy;
    }

    @NonNull
    public static BloodActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BloodActivityPrivacyBinding>inflateInternal(inflater, R.layout.blood_activity_privacy, root, attachToRoot, component);
    }

    @NonNull
    public static BloodActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so parent-dependent layout params are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BloodActivityPrivacyBinding>inflateInternal(inflater, R.layout.blood_activity_privacy, null, false, component);
    }

    public static BloodActivityPrivacyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodActivityPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view came from blood_activity_privacy.
        return (BloodActivityPrivacyBinding) bind(component, view, R.layout.blood_activity_privacy);
    }
}
