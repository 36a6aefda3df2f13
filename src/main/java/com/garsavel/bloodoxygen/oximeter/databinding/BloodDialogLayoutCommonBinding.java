/*
 * Declares the typed binding for R.layout.blood_dialog_layout_common: title, content, cancel and
 * confirm text views exposed as public final fields. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with that layout id, falling back to
 * DataBindingUtil.getDefaultComponent when no component is given. bind wraps a view that was
 * already inflated from the layout.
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

public abstract class BloodDialogLayoutCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * All four parameters are TextViews in field order cancel, confirm, content, title. Only
   * position tells them apart, so a reordered call compiles and wires views to the wrong fields.
   */
  protected BloodDialogLayoutCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvConfirm,
      TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static BloodDialogLayoutCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodDialogLayoutCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together; with attachToRoot true the tree is also added to
    // root.
    return ViewDataBinding.<BloodDialogLayoutCommonBinding>inflateInternal(inflater, R.layout.blood_dialog_layout_common, root, attachToRoot, component);
  }

  @NonNull
  public static BloodDialogLayoutCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodDialogLayoutCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Unattached inflation: null parent and attachToRoot false.
    return ViewDataBinding.<BloodDialogLayoutCommonBinding>inflateInternal(inflater, R.layout.blood_dialog_layout_common, null, false, component);
  }

  public static BloodDialogLayoutCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodDialogLayoutCommonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of that layout.
    return (BloodDialogLayoutCommonBinding)bind(component, view, R.layout.blood_dialog_layout_common);
  }
}
