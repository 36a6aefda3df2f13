/*
 * Declares typed references to the views of the measurement screen layout, together with static
 * ways to obtain them. Each public final field holds one view from R.layout.blood_fragment_measure
 * and is set once by the protected constructor. A concrete subclass calls that constructor after
 * mapping the view tree. inflate creates the view tree and returns its binding, while bind wraps a
 * view that already exists. The shorter overloads only supply DataBindingUtil's default component.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.customview.HeartbeatView;
import com.garsavel.bloodoxygen.oximeter.customview.MeasureProgressBar;
import com.garsavel.bloodoxygen.oximeter.module.ble.draw.BackGround;
import com.garsavel.bloodoxygen.oximeter.module.ble.draw.DrawThreadNW;

public abstract class BloodFragmentMeasureBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintConnect;

  @NonNull
  public final ConstraintLayout constraintLocation;

  @NonNull
  public final ConstraintLayout constraintLocationService;

  @NonNull
  public final ConstraintLayout constraintMeasure;

  @NonNull
  public final ConstraintLayout constraintStart;

  @NonNull
  public final ConstraintLayout fade;

  /**
   * Filled from slot 39 in the concrete binding, the highest mapped slot.
   */
  @NonNull
  public final HeartbeatView heartBeatView;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivMeasureCaveat;

  @NonNull
  public final ImageView ivMeasureOxygen;

  @NonNull
  public final ImageView ivMeasureTips;

  @NonNull
  public final ImageView ivUser;

  /**
   * lottieFinger comes before lottieProgress in the constructor, but their slots are 19 and 18.
   * This makes the two easy to swap when the argument list is edited.
   */
  @NonNull
  public final LottieAnimationView lottieFinger;

  @NonNull
  public final LottieAnimationView lottieProgress;

  /**
   * Typed as the app's MeasureProgressBar, so the value in slot 6 must be that class or the
   * subclass cast fails.
   */
  @NonNull
  public final MeasureProgressBar measureProgressBar;

  /**
   * Typed as the app's BackGround class rather than a platform widget, so the concrete binding
   * must cast slot 36 to it.
   */
  @NonNull
  public final BackGround realplaySpo2DrawBg;

  /**
   * The same rule applies here: slot 37 must hold a DrawThreadNW.
   */
  @NonNull
  public final DrawThreadNW realplaySpo2DrawWave;

  @NonNull
  public final TextView tvBlood;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvBpmUnit;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvConnectTips;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvLocationOpen;

  @NonNull
  public final TextView tvLocationServiceOpen;

  @NonNull
  public final TextView tvLocationServiceTips;

  @NonNull
  public final TextView tvLocationTips;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvPi;

  @NonNull
  public final TextView tvPiUnit;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvSaUnit;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSp;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUser;

  /**
   * Last parameter of the constructor, filled from slot 38.
   */
  @NonNull
  public final ConstraintLayout zsFade;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the concrete
   * binding passes 0. Every subclass call must list the views in exactly this parameter order, or
   * views land in the wrong fields.
   */
  protected BloodFragmentMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintConnect, ConstraintLayout constraintLocation,
      ConstraintLayout constraintLocationService, ConstraintLayout constraintMeasure,
      ConstraintLayout constraintStart, ConstraintLayout fade, HeartbeatView heartBeatView,
      ImageView ivBluetooth, ImageView ivLine, ImageView ivMeasureCaveat, ImageView ivMeasureOxygen,
      ImageView ivMeasureTips, ImageView ivUser, LottieAnimationView lottieFinger,
      LottieAnimationView lottieProgress, MeasureProgressBar measureProgressBar,
      BackGround realplaySpo2DrawBg, DrawThreadNW realplaySpo2DrawWave, TextView tvBlood,
      TextView tvBpm, TextView tvBpmUnit, TextView tvConnect, TextView tvConnectTips,
      TextView tvGift, TextView tvLocationOpen, TextView tvLocationServiceOpen,
      TextView tvLocationServiceTips, TextView tvLocationTips, TextView tvMode, TextView tvPi,
      TextView tvPiUnit, TextView tvPlay, TextView tvSaUnit, TextView tvSearch, TextView tvSp,
      TextView tvStart, TextView tvTips, TextView tvUser, ConstraintLayout zsFade) {
    // The super call must come first. Every field is final, so each is assigned exactly once
    // below.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintConnect = constraintConnect;
    this.constraintLocation = constraintLocation;
    this.constraintLocationService = constraintLocationService;
    this.constraintMeasure = constraintMeasure;
    this.constraintStart = constraintStart;
    this.fade = fade;
    this.heartBeatView = heartBeatView;
    this.ivBluetooth = ivBluetooth;
    this.ivLine = ivLine;
    this.ivMeasureCaveat = ivMeasureCaveat;
    this.ivMeasureOxygen = ivMeasureOxygen;
    this.ivMeasureTips = ivMeasureTips;
    this.ivUser = ivUser;
    this.lottieFinger = lottieFinger;
    this.lottieProgress = lottieProgress;
    this.measureProgressBar = measureProgressBar;
    this.realplaySpo2DrawBg = realplaySpo2DrawBg;
    this.realplaySpo2DrawWave = realplaySpo2DrawWave;
    this.tvBlood = tvBlood;
    this.tvBpm = tvBpm;
    this.tvBpmUnit = tvBpmUnit;
    this.tvConnect = tvConnect;
    this.tvConnectTips = tvConnectTips;
    this.tvGift = tvGift;
    this.tvLocationOpen = tvLocationOpen;
    this.tvLocationServiceOpen = tvLocationServiceOpen;
    this.tvLocationServiceTips = tvLocationServiceTips;
    this.tvLocationTips = tvLocationTips;
    this.tvMode = tvMode;
    this.tvPi = tvPi;
    this.tvPiUnit = tvPiUnit;
    this.tvPlay = tvPlay;
    this.tvSaUnit = tvSaUnit;
    this.tvSearch = tvSearch;
    this.tvSp = tvSp;
    this.tvStart = tvStart;
    this.tvTips = tvTips;
    this.tvUser = tvUser;
    this.zsFade = zsFade;
  }

  @NonNull
  public static BloodFragmentMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodFragmentMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.blood_fragment_measure. When attachToRoot is false, root only supplies
    // layout parameters and the new view is not added to it.
    return ViewDataBinding.<BloodFragmentMeasureBinding>inflateInternal(inflater, R.layout.blood_fragment_measure, root, attachToRoot, component);
  }

  @NonNull
  public static BloodFragmentMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodFragmentMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view is created without parent layout
    // parameters.
    return ViewDataBinding.<BloodFragmentMeasureBinding>inflateInternal(inflater, R.layout.blood_fragment_measure, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated blood_fragment_measure layout.
   */
  public static BloodFragmentMeasureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodFragmentMeasureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding created for this layout id is of this type.
    return (BloodFragmentMeasureBinding)bind(component, view, R.layout.blood_fragment_measure);
  }
}
