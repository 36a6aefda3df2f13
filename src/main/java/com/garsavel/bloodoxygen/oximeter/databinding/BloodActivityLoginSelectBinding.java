/*
 * Holds the four views of blood_activity_login_select as final fields and offers static inflate
 * and bind factories for that layout. The short inflate and bind overloads add DataBindingUtil's
 * default component and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or the base bind with R.layout.blood_activity_login_select. The
 * protected constructor receives the views already cast, in the parameter order btnEmail,
 * btnPhone, ivClose, tvUserPrivacyPolicy.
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

public abstract class BloodActivityLoginSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnEmail;

  @NonNull
  public final TextView btnPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvUserPrivacyPolicy;

  /**
   * Stores each view unchanged. A subclass must pass the views in this parameter order;
   * BloodActivityLoginSelectBindingImpl passes 0 as the local field count.
   */
  protected BloodActivityLoginSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnEmail,
      TextView btnPhone,
      ImageView ivClose,
      TextView tvUserPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmail = btnEmail;
    this.btnPhone = btnPhone;
    this.ivClose = ivClose;
    this.tvUserPrivacyPolicy = tvUserPrivacyPolicy;
  }

  @NonNull
  public static BloodActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the current default component. attachToRoot decides whether the inflated view is added
    // to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here is what ties this binding type to blood_activity_login_select.
    return ViewDataBinding.<BloodActivityLoginSelectBinding>inflateInternal(inflater, R.layout.blood_activity_login_select, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, forwarding to the overload below, which passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root stays detached, so the caller has to place getRoot() into a view
    // hierarchy.
    return ViewDataBinding.<BloodActivityLoginSelectBinding>inflateInternal(inflater, R.layout.blood_activity_login_select, null, false, component);
  }

  public static BloodActivityLoginSelectBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityLoginSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from blood_activity_login_select.
    return (BloodActivityLoginSelectBinding)bind(component, view, R.layout.blood_activity_login_select);
  }
}
