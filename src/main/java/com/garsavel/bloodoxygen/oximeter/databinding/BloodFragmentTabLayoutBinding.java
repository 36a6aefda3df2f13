/*
 * Gives typed access to the four identified views of blood_fragment_tab_layout: a CommonTabLayout,
 * a menu ImageView, a menu TextView and a NoScrollViewPager. Callers obtain an instance only
 * through the static inflate and bind methods. All of them delegate to ViewDataBinding with this
 * layout id, and the protected constructor assigns the final fields once.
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
import com.garsavel.bloodoxygen.oximeter.customview.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public abstract class BloodFragmentTabLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CommonTabLayout inToolbar;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final TextView tvMenu;

    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * The subclass must pass inToolbar, ivMenu, tvMenu, viewPager in that order. The parameter
     * types all differ, so a wrong order is rejected at compile time.
     */
    protected BloodFragmentTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTabLayout inToolbar, ImageView ivMenu, TextView tvMenu, NoScrollViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inToolbar = inToolbar;
        this.ivMenu = ivMenu;
        this.tvMenu = tvMenu;
        this.viewPager = viewPager;
    }

    @NonNull
    public static BloodFragmentTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default DataBindingComponent. attachToRoot true makes root the parent of the
        // inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodFragmentTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for its root.
        return ViewDataBinding.<BloodFragmentTabLayoutBinding>inflateInternal(inflater, R.layout.blood_fragment_tab_layout, root, attachToRoot, component);
    }

    @NonNull
    public static BloodFragmentTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so root layout params are left unresolved until the caller attaches
        // the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodFragmentTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Fixes root to null and attachToRoot to false before delegating.
        return ViewDataBinding.<BloodFragmentTabLayoutBinding>inflateInternal(inflater, R.layout.blood_fragment_tab_layout, null, false, component);
    }

    public static BloodFragmentTabLayoutBinding bind(@NonNull View view) {
        // The view passed in must be the root of an inflated blood_fragment_tab_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodFragmentTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the general ViewDataBinding from the base bind down to this type.
        return (BloodFragmentTabLayoutBinding) bind(component, view, R.layout.blood_fragment_tab_layout);
    }
}
