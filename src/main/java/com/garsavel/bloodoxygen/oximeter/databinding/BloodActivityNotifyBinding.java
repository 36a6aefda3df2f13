/*
 * Holds the toolbar, notification list and pull-to-refresh wrapper of blood_activity_notify as
 * final fields, and offers static inflate and bind factories for that layout. The short overloads
 * add DataBindingUtil's default component and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or the base bind with that layout id. The fields are filled
 * once, by the protected constructor.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodActivityNotifyBinding extends ViewDataBinding {
  @NonNull
  public final View inToolbar;

  @NonNull
  public final RecyclerView rvNotify;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Views arrive already cast, in the order inToolbar, rvNotify, swipeRefresh, and are stored
   * unchanged. BloodActivityNotifyBindingImpl passes 0 as the local field count.
   */
  protected BloodActivityNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inToolbar,
      RecyclerView rvNotify,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.rvNotify = rvNotify;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static BloodActivityNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the current default component. attachToRoot decides whether root receives the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.blood_activity_notify selects the layout for every inflate path.
    return ViewDataBinding.<BloodActivityNotifyBinding>inflateInternal(inflater, R.layout.blood_activity_notify, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivityNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated root is left detached, for the caller to attach.
    return ViewDataBinding.<BloodActivityNotifyBinding>inflateInternal(inflater, R.layout.blood_activity_notify, null, false, component);
  }

  public static BloodActivityNotifyBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityNotifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from blood_activity_notify.
    return (BloodActivityNotifyBinding)bind(component, view, R.layout.blood_activity_notify);
  }
}
