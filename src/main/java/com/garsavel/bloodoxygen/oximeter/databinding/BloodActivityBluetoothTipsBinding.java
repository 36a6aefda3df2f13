/*
 * Holds typed references to the views of the blood_activity_bluetooth_tips layout and offers
 * static factories that either inflate that layout or wrap a root view that is already inflated.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.blood_activity_bluetooth_tips, and the binding they build fills the public final fields
 * once, through the protected constructor. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, so both paths
 * produce the same kind of binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodActivityBluetoothTipsBinding extends ViewDataBinding {
  /**
   * The toolbar is held only as a plain View, so any toolbar-specific member needs a cast by the
   * caller.
   */
  @NonNull
  public final View inToolbar;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final LottieAnimationView lottieBluetooth;

  @NonNull
  public final TextView tvBluetoothSteps1;

  @NonNull
  public final TextView tvBluetoothSteps2;

  @NonNull
  public final TextView tvBluetoothTips;

  @NonNull
  public final TextView tvTurn;

  /**
   * Each view argument is stored unchanged in the field of the same name. Several arguments share
   * ImageView or TextView types, so passing two of them in the wrong order would compile and
   * silently bind the wrong view.
   */
  protected BloodActivityBluetoothTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inToolbar, ImageView ivStep1, ImageView ivStep2, LottieAnimationView lottieBluetooth,
      TextView tvBluetoothSteps1, TextView tvBluetoothSteps2, TextView tvBluetoothTips,
      TextView tvTurn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.lottieBluetooth = lottieBluetooth;
    this.tvBluetoothSteps1 = tvBluetoothSteps1;
    this.tvBluetoothSteps2 = tvBluetoothSteps2;
    this.tvBluetoothTips = tvBluetoothTips;
    this.tvTurn = tvTurn;
  }

  /**
   * Uses root only for layout parameters unless attachToRoot is true, in which case the inflated
   * root is also added to it.
   */
  @NonNull
  public static BloodActivityBluetoothTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityBluetoothTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BloodActivityBluetoothTipsBinding>inflateInternal(inflater, R.layout.blood_activity_bluetooth_tips, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivityBluetoothTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityBluetoothTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BloodActivityBluetoothTipsBinding>inflateInternal(inflater, R.layout.blood_activity_bluetooth_tips, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component, instead of
   * inflating new views. The view is expected to be that layout's root.
   */
  public static BloodActivityBluetoothTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityBluetoothTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BloodActivityBluetoothTipsBinding)bind(component, view, R.layout.blood_activity_bluetooth_tips);
  }
}
