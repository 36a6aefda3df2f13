/*
 * Wraps blood_layout_gender_view, a LinearLayout that contains a male group and a female group,
 * each made of a container, an image and a label. All six views are exposed as final fields
 * assigned once in the constructor from views that the subclass maps by id. The inflate overloads
 * create the tree and the bind overloads wrap an existing one, with the two-argument forms
 * supplying DataBindingUtil.getDefaultComponent() and delegating to the deprecated forms.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodLayoutGenderViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFemale;

    @NonNull
    public final ImageView ivMale;

    /**
     * Group container; the binding holds only the reference, so any selection state for the group
     * must be kept by the caller.
     */
    @NonNull
    public final LinearLayout layoutFemale;

    @NonNull
    public final LinearLayout layoutMale;

    @NonNull
    public final TextView tvFemale;

    @NonNull
    public final TextView tvMale;

    /**
     * The six views arrive in alphabetical order of the field names: ivFemale, ivMale,
     * layoutFemale, layoutMale, tvFemale, tvMale.
     */
    protected BloodLayoutGenderViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFemale, ImageView ivMale, LinearLayout layoutFemale, LinearLayout layoutMale, TextView tvFemale, TextView tvMale) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFemale = ivFemale;
        this.ivMale = ivMale;
        this.layoutFemale = layoutFemale;
        this.layoutMale = layoutMale;
        this.tvFemale = tvFemale;
        this.tvMale = tvMale;
    }

    @NonNull
    public static BloodLayoutGenderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so this matches calling the four-argument overload with
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodLayoutGenderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent's layout params are applied when root is non-null, but the view is added to
        // the parent only if attachToRoot is true.
        return ViewDataBinding.<BloodLayoutGenderViewBinding>inflateInternal(inflater, R.layout.blood_layout_gender_view, root, attachToRoot, component);
    }

    @NonNull
    public static BloodLayoutGenderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodLayoutGenderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller adds the returned root
        // wherever it is needed.
        return ViewDataBinding.<BloodLayoutGenderViewBinding>inflateInternal(inflater, R.layout.blood_layout_gender_view, null, false, component);
    }

    public static BloodLayoutGenderViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodLayoutGenderViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id identifies the binding type, and the cast narrows the result to this
        // class.
        return (BloodLayoutGenderViewBinding) bind(component, view, R.layout.blood_layout_gender_view);
    }
}
