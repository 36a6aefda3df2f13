/*
 * Exposes the ChatInput, toolbar, SwipeRefreshLayout and RecyclerView of the
 * blood_activity_customer_care layout as final fields. It has the same field set as the chat
 * binding but is tied to R.layout.blood_activity_customer_care. Its inflate and bind factories
 * hand that layout id to ViewDataBinding, which creates the binding and fills the fields through
 * the protected constructor. Overloads without a component add
 * DataBindingUtil.getDefaultComponent().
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
import com.garsavel.bloodoxygen.oximeter.customview.chat.ChatInput;

public abstract class BloodActivityCustomerCareBinding extends ViewDataBinding {
  @NonNull
  public final ChatInput chatInput;

  @NonNull
  public final View inToolbar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChat;

  /**
   * _localFieldCount goes straight to ViewDataBinding, where it sizes the tracking of observable
   * fields. The view arguments are stored unchanged in their matching fields.
   */
  protected BloodActivityCustomerCareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChatInput chatInput, View inToolbar, SwipeRefreshLayout refreshLayout,
      RecyclerView rvChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatInput = chatInput;
    this.inToolbar = inToolbar;
    this.refreshLayout = refreshLayout;
    this.rvChat = rvChat;
  }

  /**
   * Inflates using parent's layout parameters. When attachToRoot is true, the inflated root is
   * also added to parent.
   */
  @NonNull
  public static BloodActivityCustomerCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityCustomerCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BloodActivityCustomerCareBinding>inflateInternal(inflater, R.layout.blood_activity_customer_care, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivityCustomerCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityCustomerCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BloodActivityCustomerCareBinding>inflateInternal(inflater, R.layout.blood_activity_customer_care, null, false, component);
  }

  public static BloodActivityCustomerCareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps the given root with component, reusing the views already in it instead of inflating new
   * ones.
   */
  @Deprecated
  public static BloodActivityCustomerCareBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BloodActivityCustomerCareBinding)bind(component, view, R.layout.blood_activity_customer_care);
  }
}
