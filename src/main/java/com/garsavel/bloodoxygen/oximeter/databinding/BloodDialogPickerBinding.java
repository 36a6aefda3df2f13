/*
 * Gives typed access to the hour, minute and second NumberPicker wheels and the cancel and confirm
 * text views of blood_dialog_picker. Every inflate and bind overload routes to ViewDataBinding
 * with that layout id. Only the protected constructor writes the five final fields.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodDialogPickerBinding extends ViewDataBinding {
  @NonNull
  public final NumberPicker npvPickerHour;

  @NonNull
  public final NumberPicker npvPickerMinute;

  @NonNull
  public final NumberPicker npvPickerSecond;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The expected order is hour, minute, second, cancel, confirm. Swapping two pickers of the same
   * type would compile and silently mix them up.
   */
  protected BloodDialogPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPicker npvPickerHour,
      NumberPicker npvPickerMinute,
      NumberPicker npvPickerSecond,
      TextView tvCancel,
      TextView tvConfirm) {
    // The count given here sets how many observable fields the base class watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.npvPickerHour = npvPickerHour;
    this.npvPickerMinute = npvPickerMinute;
    this.npvPickerSecond = npvPickerSecond;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static BloodDialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. attachToRoot true adds the inflated root to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodDialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed straight to inflateInternal together with this layout id.
    return ViewDataBinding.<BloodDialogPickerBinding>inflateInternal(inflater, R.layout.blood_dialog_picker, root, attachToRoot, component);
  }

  @NonNull
  public static BloodDialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unparented, so its root layout params wait for whatever container the caller
    // adds it to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodDialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, matching the single-argument overload.
    return ViewDataBinding.<BloodDialogPickerBinding>inflateInternal(inflater, R.layout.blood_dialog_picker, null, false, component);
  }

  public static BloodDialogPickerBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated blood_dialog_picker.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodDialogPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base ViewDataBinding result to this type.
    return (BloodDialogPickerBinding)bind(component, view, R.layout.blood_dialog_picker);
  }
}
