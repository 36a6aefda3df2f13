/*
 * Declares the typed binding for R.layout.blood_dialog_confirm with its title, cancel and OK text
 * views. The static inflate overloads all end in ViewDataBinding.inflateInternal with that layout
 * id, using DataBindingUtil.getDefaultComponent when no component is given. bind wraps an already
 * inflated view.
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

public abstract class BloodDialogConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * All three parameters are TextViews, so the order tvCancel, tvOk, tvTitle is the only thing
   * tying each view to its field. A swapped argument compiles but wires the wrong view.
   */
  protected BloodDialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvOk,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static BloodDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the result's root is already added to root; the binding is returned
    // either way.
    return ViewDataBinding.<BloodDialogConfirmBinding>inflateInternal(inflater, R.layout.blood_dialog_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static BloodDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BloodDialogConfirmBinding>inflateInternal(inflater, R.layout.blood_dialog_confirm, null, false, component);
  }

  /**
   * view must be the root inflated from R.layout.blood_dialog_confirm.
   */
  public static BloodDialogConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodDialogConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BloodDialogConfirmBinding)bind(component, view, R.layout.blood_dialog_confirm);
  }
}
