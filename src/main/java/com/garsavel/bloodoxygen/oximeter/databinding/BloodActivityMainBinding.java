/*
 * Holds the main screen's floating button, tab bar and pager as final fields and offers static
 * inflate and bind factories for blood_activity_main. The overloads without a component add
 * DataBindingUtil's default component and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or the base bind with that layout id. The pager field is typed
 * as the project's NoScrollViewPager, so the layout must use that class.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.customview.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class BloodActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fab;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The subclass passes the views already cast, in the order fab, tabLayout, viewPager, and each
   * is stored unchanged.
   */
  protected BloodActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fab,
      TabLayout tabLayout,
      NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static BloodActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component. attachToRoot true adds the inflated view
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, with R.layout.blood_activity_main selecting the layout.
    return ViewDataBinding.<BloodActivityMainBinding>inflateInternal(inflater, R.layout.blood_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<BloodActivityMainBinding>inflateInternal(inflater, R.layout.blood_activity_main, null, false, component);
  }

  public static BloodActivityMainBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from blood_activity_main.
    return (BloodActivityMainBinding)bind(component, view, R.layout.blood_activity_main);
  }
}
