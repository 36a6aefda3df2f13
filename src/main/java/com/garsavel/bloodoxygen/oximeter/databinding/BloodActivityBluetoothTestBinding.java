/*
 * Abstract data-binding class for blood_activity_bluetooth_test that exposes inToolbar and a
 * LottieAnimationView named lottieFinger as final fields. A subclass passes both views into the
 * protected constructor, which stores them as given. The inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.blood_activity_bluetooth_test, the bind overloads
 * call ViewDataBinding.bind, and any overload without a component uses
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

import com.airbnb.lottie.LottieAnimationView;
import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodActivityBluetoothTestBinding extends ViewDataBinding {
  @NonNull
  public final View inToolbar;

  /**
   * Typed as Lottie's LottieAnimationView, so the view with this id must be one for the subclass
   * cast to succeed.
   */
  @NonNull
  public final LottieAnimationView lottieFinger;

  /**
   * Arguments arrive in field order: toolbar first, then animation view.
   */
  protected BloodActivityBluetoothTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inToolbar,
      LottieAnimationView lottieFinger) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.lottieFinger = lottieFinger;
  }

  @NonNull
  public static BloodActivityBluetoothTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityBluetoothTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Four-argument form that all attach-aware inflation reaches; root may be null.
    return ViewDataBinding.<BloodActivityBluetoothTestBinding>inflateInternal(inflater, R.layout.blood_activity_bluetooth_test, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivityBluetoothTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityBluetoothTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the returned root is detached.
    return ViewDataBinding.<BloodActivityBluetoothTestBinding>inflateInternal(inflater, R.layout.blood_activity_bluetooth_test, null, false, component);
  }

  public static BloodActivityBluetoothTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityBluetoothTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind finds for this layout id; a mismatched type
    // throws ClassCastException.
    return (BloodActivityBluetoothTestBinding)bind(component, view, R.layout.blood_activity_bluetooth_test);
  }
}
