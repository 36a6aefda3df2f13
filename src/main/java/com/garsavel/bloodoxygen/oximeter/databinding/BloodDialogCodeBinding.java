/*
 * Declares the typed binding for R.layout.blood_dialog_code. It exposes a close ImageView, two
 * more ImageViews, the code text and a tips text as public final views, set once by the protected
 * constructor. Inflation goes through the static inflate overloads, each reaching
 * ViewDataBinding.inflateInternal with that layout id. bind wraps a view already inflated from the
 * layout. Overloads without a component argument pass DataBindingUtil.getDefaultComponent.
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

public abstract class BloodDialogCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivToAmazon;

  @NonNull
  public final ImageView ivToWhat;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvOximeterTips;

  /**
   * Takes three ImageView and two TextView parameters. Swapping two of the same type still
   * compiles but wires the wrong view, so callers must follow this order.
   */
  protected BloodDialogCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      ImageView ivToAmazon,
      ImageView ivToWhat,
      TextView tvCode,
      TextView tvOximeterTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivToAmazon = ivToAmazon;
    this.ivToWhat = ivToWhat;
    this.tvCode = tvCode;
    this.tvOximeterTips = tvOximeterTips;
  }

  @NonNull
  public static BloodDialogCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodDialogCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BloodDialogCodeBinding>inflateInternal(inflater, R.layout.blood_dialog_code, root, attachToRoot, component);
  }

  @NonNull
  public static BloodDialogCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodDialogCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<BloodDialogCodeBinding>inflateInternal(inflater, R.layout.blood_dialog_code, null, false, component);
  }

  public static BloodDialogCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodDialogCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root inflated from R.layout.blood_dialog_code.
    return (BloodDialogCodeBinding)bind(component, view, R.layout.blood_dialog_code);
  }
}
