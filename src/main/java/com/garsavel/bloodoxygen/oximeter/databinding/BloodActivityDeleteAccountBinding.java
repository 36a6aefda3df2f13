/*
 * Abstract data-binding class for blood_activity_delete_account that exposes three final views:
 * the TextViews btnDelete and tvTips and the inToolbar View. A subclass passes the views it finds
 * into the protected constructor, which stores them unchanged. The inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.blood_activity_delete_account, the bind overloads
 * call ViewDataBinding.bind, and any overload without a component uses
 * DataBindingUtil.getDefaultComponent().
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodActivityDeleteAccountBinding extends ViewDataBinding {
  /**
   * Typed as TextView even though named as a button; any click handling is attached by callers.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final View inToolbar;

  /**
   * TextView from the layout; its text is not set by this binding.
   */
  @NonNull
  public final TextView tvTips;

  /**
   * Takes btnDelete first, matching field order rather than the subclass's slot order.
   */
  protected BloodActivityDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete,
      View inToolbar,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.inToolbar = inToolbar;
    this.tvTips = tvTips;
  }

  @NonNull
  public static BloodActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form that the three-argument inflate forwards to with the default component.
    return ViewDataBinding.<BloodActivityDeleteAccountBinding>inflateInternal(inflater, R.layout.blood_activity_delete_account, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation; the returned root is not attached anywhere.
    return ViewDataBinding.<BloodActivityDeleteAccountBinding>inflateInternal(inflater, R.layout.blood_activity_delete_account, null, false, component);
  }

  public static BloodActivityDeleteAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityDeleteAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding for this layout id to this type; a different binding class throws
    // ClassCastException.
    return (BloodActivityDeleteAccountBinding)bind(component, view, R.layout.blood_activity_delete_account);
  }
}
