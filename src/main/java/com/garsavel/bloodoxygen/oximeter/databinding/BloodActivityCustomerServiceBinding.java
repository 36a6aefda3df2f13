/*
 * Abstract data-binding class for blood_activity_customer_service that exposes three final views:
 * inToolbar, the RecyclerView rvChatList and the SwipeRefreshLayout swipeRefresh. A subclass finds
 * them and passes them into the protected constructor, which stores them unchanged. The inflate
 * overloads funnel into ViewDataBinding.inflateInternal with
 * R.layout.blood_activity_customer_service and the bind overloads into ViewDataBinding.bind, using
 * DataBindingUtil's default component when none is passed.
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

public abstract class BloodActivityCustomerServiceBinding extends ViewDataBinding {
  @NonNull
  public final View inToolbar;

  /**
   * The RecyclerView from the layout; setting its adapter and layout manager is left to callers.
   */
  @NonNull
  public final RecyclerView rvChatList;

  /**
   * SwipeRefreshLayout from the AndroidX library; refresh callbacks are not wired here.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Parameter order is toolbar, list, refresh layout, which differs from the slot order the
   * subclass maps.
   */
  protected BloodActivityCustomerServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inToolbar,
      RecyclerView rvChatList,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.rvChatList = rvChatList;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static BloodActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null its layout params shape the result, and attachToRoot decides whether
    // the result is added to it.
    return ViewDataBinding.<BloodActivityCustomerServiceBinding>inflateInternal(inflater, R.layout.blood_activity_customer_service, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<BloodActivityCustomerServiceBinding>inflateInternal(inflater, R.layout.blood_activity_customer_service, null, false, component);
  }

  public static BloodActivityCustomerServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityCustomerServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding from ViewDataBinding.bind cast to this type; the view should be the root
    // of this layout.
    return (BloodActivityCustomerServiceBinding)bind(component, view, R.layout.blood_activity_customer_service);
  }
}
