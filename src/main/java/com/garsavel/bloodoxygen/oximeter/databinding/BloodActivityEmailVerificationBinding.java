/*
 * Exposes the views of the blood_activity_email_verification layout: an exit ImageView, a
 * LottieAnimationView and four TextViews. All inflate paths funnel into
 * ViewDataBinding.inflateInternal with that layout id, and the shorter overloads supply
 * DataBindingUtil.getDefaultComponent(). bind wraps an existing view tree of the same layout
 * instead. Field assignment happens only in the constructor, which takes views already found by
 * the concrete subclass.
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

public abstract class BloodActivityEmailVerificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivKeepLoginExit;

  /**
   * Typed as LottieAnimationView, so the layout's view with this id must be of that class for the
   * subclass cast to succeed.
   */
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvFeeback;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvText1;

  /**
   * Stores the six views exactly as given. Parameters are ordered by field name, so tvText1 comes
   * last even though it is slot 3 in the subclass.
   */
  protected BloodActivityEmailVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivKeepLoginExit,
      LottieAnimationView lottie,
      TextView tvFeeback,
      TextView tvMail,
      TextView tvResend,
      TextView tvText1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivKeepLoginExit = ivKeepLoginExit;
    this.lottie = lottie;
    this.tvFeeback = tvFeeback;
    this.tvMail = tvMail;
    this.tvResend = tvResend;
    this.tvText1 = tvText1;
  }

  @NonNull
  public static BloodActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload. attachToRoot decides
    // whether the new tree joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BloodActivityEmailVerificationBinding>inflateInternal(inflater, R.layout.blood_activity_email_verification, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<BloodActivityEmailVerificationBinding>inflateInternal(inflater, R.layout.blood_activity_email_verification, null, false, component);
  }

  public static BloodActivityEmailVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityEmailVerificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view of this layout and casts the result to this type.
    return (BloodActivityEmailVerificationBinding)bind(component, view, R.layout.blood_activity_email_verification);
  }
}
