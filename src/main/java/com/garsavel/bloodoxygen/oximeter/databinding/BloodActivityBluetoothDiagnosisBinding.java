/*
 * Abstract data-binding class for blood_activity_bluetooth_diagnosis that exposes two views,
 * inToolbar and tvStart, as final fields. A subclass passes the views it finds into the protected
 * constructor, which stores them unchanged. The static inflate overloads go through
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads go through
 * ViewDataBinding.bind. Overloads that take no component use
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

public abstract class BloodActivityBluetoothDiagnosisBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers must cast it or search inside it to reach its children.
   */
  @NonNull
  public final View inToolbar;

  @NonNull
  public final TextView tvStart;

  /**
   * Stores the views in the order given; callers must match the parameter order, which is not the
   * subclass's array order.
   */
  protected BloodActivityBluetoothDiagnosisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inToolbar,
      TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.tvStart = tvStart;
  }

  @NonNull
  public static BloodActivityBluetoothDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityBluetoothDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the parent's layout params when root is non-null, and attaches only if attachToRoot is
    // true.
    return ViewDataBinding.<BloodActivityBluetoothDiagnosisBinding>inflateInternal(inflater, R.layout.blood_activity_bluetooth_diagnosis, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivityBluetoothDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityBluetoothDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root itself.
    return ViewDataBinding.<BloodActivityBluetoothDiagnosisBinding>inflateInternal(inflater, R.layout.blood_activity_bluetooth_diagnosis, null, false, component);
  }

  public static BloodActivityBluetoothDiagnosisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityBluetoothDiagnosisBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fails with a ClassCastException if the binding found for view is not of this type.
    return (BloodActivityBluetoothDiagnosisBinding)bind(component, view, R.layout.blood_activity_bluetooth_diagnosis);
  }
}
