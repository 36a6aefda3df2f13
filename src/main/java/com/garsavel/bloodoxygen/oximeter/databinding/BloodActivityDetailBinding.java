/*
 * Holds typed references to the views of the blood_activity_detail layout (a toolbar view, a
 * LineChart and seven TextViews) and offers static factories that inflate that layout or bind to
 * it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.blood_activity_detail. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the views it is handed, so
 * the concrete subclass decides which inflated view lands in which field.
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
import com.github.mikephil.charting.charts.LineChart;

public abstract class BloodActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final View inToolbar;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvChartSp;

  @NonNull
  public final TextView tvDataTime;

  @NonNull
  public final TextView tvPi;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultTips;

  @NonNull
  public final TextView tvSp;

  /**
   * Each field is final and set only here. The view parameters follow field-name order, not their
   * position in the layout, so each view must be passed to its own slot.
   */
  protected BloodActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inToolbar,
      LineChart lineChart,
      TextView tvBpm,
      TextView tvChartSp,
      TextView tvDataTime,
      TextView tvPi,
      TextView tvResult,
      TextView tvResultTips,
      TextView tvSp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.lineChart = lineChart;
    this.tvBpm = tvBpm;
    this.tvChartSp = tvChartSp;
    this.tvDataTime = tvDataTime;
    this.tvPi = tvPi;
    this.tvResult = tvResult;
    this.tvResultTips = tvResultTips;
    this.tvSp = tvSp;
  }

  @NonNull
  public static BloodActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BloodActivityDetailBinding>inflateInternal(inflater, R.layout.blood_activity_detail, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BloodActivityDetailBinding>inflateInternal(inflater, R.layout.blood_activity_detail, null, false, component);
  }

  public static BloodActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout and narrows the result to this binding type.
    return (BloodActivityDetailBinding)bind(component, view, R.layout.blood_activity_detail);
  }
}
