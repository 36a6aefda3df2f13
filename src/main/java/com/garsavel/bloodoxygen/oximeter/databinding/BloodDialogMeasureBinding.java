/*
 * Holds direct references to the thirteen identified views of the blood_dialog_measure layout, so
 * callers read and write them without searching the view tree. There is one ImageView, one
 * LineChart and eleven TextViews. Every static inflate and bind method ends in ViewDataBinding
 * with R.layout.blood_dialog_measure. A concrete subclass fills the final fields once, through the
 * protected constructor.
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
import com.github.mikephil.charting.charts.LineChart;

public abstract class BloodDialogMeasureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvChartSp;

  @NonNull
  public final TextView tvCompareCompareBpm;

  @NonNull
  public final TextView tvComparePi;

  @NonNull
  public final TextView tvCompareSp;

  @NonNull
  public final TextView tvDataTime;

  @NonNull
  public final TextView tvPi;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultTips;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSp;

  /**
   * The subclass must pass the views in this parameter order, which is alphabetical by field name
   * and not the layout's order. Eleven parameters share the TextView type, so two swapped
   * arguments still compile and silently put the wrong views in the fields.
   */
  protected BloodDialogMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivExpand,
      LineChart lineChart,
      TextView tvBpm,
      TextView tvChartSp,
      TextView tvCompareCompareBpm,
      TextView tvComparePi,
      TextView tvCompareSp,
      TextView tvDataTime,
      TextView tvPi,
      TextView tvResult,
      TextView tvResultTips,
      TextView tvSave,
      TextView tvSp) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExpand = ivExpand;
    this.lineChart = lineChart;
    this.tvBpm = tvBpm;
    this.tvChartSp = tvChartSp;
    this.tvCompareCompareBpm = tvCompareCompareBpm;
    this.tvComparePi = tvComparePi;
    this.tvCompareSp = tvCompareSp;
    this.tvDataTime = tvDataTime;
    this.tvPi = tvPi;
    this.tvResult = tvResult;
    this.tvResultTips = tvResultTips;
    this.tvSave = tvSave;
    this.tvSp = tvSp;
  }

  @NonNull
  public static BloodDialogMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent. With attachToRoot true, the inflated root is
    // added to root. With false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodDialogMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding for its root, typed here
    // through the explicit type argument.
    return ViewDataBinding.<BloodDialogMeasureBinding>inflateInternal(inflater, R.layout.blood_dialog_measure, root, attachToRoot, component);
  }

  @NonNull
  public static BloodDialogMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root's layout_ attributes are not resolved against any
    // ViewGroup until the caller adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodDialogMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation as the attaching overload, with root fixed to null and attachToRoot fixed to
    // false.
    return ViewDataBinding.<BloodDialogMeasureBinding>inflateInternal(inflater, R.layout.blood_dialog_measure, null, false, component);
  }

  public static BloodDialogMeasureBinding bind(@NonNull View view) {
    // The view must already be the root of an inflated blood_dialog_measure. This overload only
    // adds the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodDialogMeasureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (BloodDialogMeasureBinding)bind(component, view, R.layout.blood_dialog_measure);
  }
}
