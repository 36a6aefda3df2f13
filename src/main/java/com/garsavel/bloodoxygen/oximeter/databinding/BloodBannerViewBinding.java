/*
 * Declares the typed binding for R.layout.blood_banner_view and the static entry points that
 * produce it. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id,
 * and the overloads without a component fill in DataBindingUtil.getDefaultComponent. bind wraps a
 * view that was already inflated from the layout. The implementing subclass supplies the two views
 * through the protected constructor.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.garsavel.bloodoxygen.oximeter.R;

/**
 * Typed handle on the views of R.layout.blood_banner_view: the pager and its dot indicator.
 */
public abstract class BloodBannerViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ViewPager vpBanner;

  protected BloodBannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llIndicator, ViewPager vpBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llIndicator = llIndicator;
    this.vpBanner = vpBanner;
  }

  @NonNull
  public static BloodBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BloodBannerViewBinding>inflateInternal(inflater, R.layout.blood_banner_view, root, attachToRoot, component);
  }

  @NonNull
  public static BloodBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added somewhere.
    return ViewDataBinding.<BloodBannerViewBinding>inflateInternal(inflater, R.layout.blood_banner_view, null, false, component);
  }

  public static BloodBannerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodBannerViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the root inflated from R.layout.blood_banner_view.
    return (BloodBannerViewBinding)bind(component, view, R.layout.blood_banner_view);
  }
}
