/*
 * Abstract binding that holds the eight views of R.layout.blood_phone_code as final fields, set
 * once by the constructor. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones
 * that take one explicitly. BloodPhoneCodeBindingImpl supplies the views from its mapped array.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

/**
 * Typed handle on the views of R.layout.blood_phone_code: six digit boxes over a hidden EditText.
 */
public abstract class BloodPhoneCodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  @NonNull
  public final TextView tvCode5;

  @NonNull
  public final TextView tvCode6;

  /**
   * _localFieldCount is the number of observed fields the binding tracks;
   * BloodPhoneCodeBindingImpl passes 0. The views arrive already cast, in the order of the
   * parameters.
   */
  protected BloodPhoneCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, LinearLayout llCode, TextView tvCode1, TextView tvCode2, TextView tvCode3, TextView tvCode4, TextView tvCode5, TextView tvCode6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.llCode = llCode;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvCode5 = tvCode5;
    this.tvCode6 = tvCode6;
  }

  @NonNull
  public static BloodPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params, and when attachToRoot is true the inflated tree is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so each overload always inflates blood_phone_code.
    return ViewDataBinding.<BloodPhoneCodeBinding>inflateInternal(inflater, R.layout.blood_phone_code, root, attachToRoot, component);
  }

  @NonNull
  public static BloodPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // For use when there is no parent at hand: it delegates to the overload that inflates with a
    // null root and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the tree is returned detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<BloodPhoneCodeBinding>inflateInternal(inflater, R.layout.blood_phone_code, null, false, component);
  }

  public static BloodPhoneCodeBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from blood_phone_code instead of inflating
    // it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodPhoneCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id passed is blood_phone_code, whose binding is this type.
    return (BloodPhoneCodeBinding)bind(component, view, R.layout.blood_phone_code);
  }
}
