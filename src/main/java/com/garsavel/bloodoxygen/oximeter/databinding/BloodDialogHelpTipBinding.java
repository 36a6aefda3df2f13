/*
 * Declares the typed binding for R.layout.blood_dialog_help_tip: a close ImageView and three
 * TextViews, held as public final fields set once in the protected constructor. Every inflate
 * overload reaches ViewDataBinding.inflateInternal with that layout id, and the ones without a
 * component supply DataBindingUtil.getDefaultComponent. bind wraps a view already inflated from
 * the layout.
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

public abstract class BloodDialogHelpTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTap;

  /**
   * The three TextView parameters come in field order tvDetail, tvMoney, tvTap; swapping two
   * compiles but binds the wrong view.
   */
  protected BloodDialogHelpTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView tvDetail,
      TextView tvMoney,
      TextView tvTap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvDetail = tvDetail;
    this.tvMoney = tvMoney;
    this.tvTap = tvTap;
  }

  @NonNull
  public static BloodDialogHelpTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodDialogHelpTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BloodDialogHelpTipBinding>inflateInternal(inflater, R.layout.blood_dialog_help_tip, root, attachToRoot, component);
  }

  @NonNull
  public static BloodDialogHelpTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodDialogHelpTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the view comes back unattached.
    return ViewDataBinding.<BloodDialogHelpTipBinding>inflateInternal(inflater, R.layout.blood_dialog_help_tip, null, false, component);
  }

  public static BloodDialogHelpTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodDialogHelpTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the root of an R.layout.blood_dialog_help_tip inflation.
    return (BloodDialogHelpTipBinding)bind(component, view, R.layout.blood_dialog_help_tip);
  }
}
