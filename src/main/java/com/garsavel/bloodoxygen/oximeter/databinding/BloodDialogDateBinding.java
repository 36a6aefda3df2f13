/*
 * Declares the typed binding for R.layout.blood_dialog_date: a title, a date label, left and right
 * image views, and a CalendarView from the com.haibin.calendarview library. The static inflate
 * overloads funnel into ViewDataBinding.inflateInternal with that layout id, supplying
 * DataBindingUtil.getDefaultComponent when no component is passed. bind wraps an existing view.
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
import com.haibin.calendarview.CalendarView;

public abstract class BloodDialogDateBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order matches the fields: calendar, left, right, date, title. The two ImageViews and
   * the two TextViews can be swapped without a compile error, so implementations must keep this
   * order.
   */
  protected BloodDialogDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView,
      ImageView ivLeft,
      ImageView ivRight,
      TextView tvDate,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static BloodDialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodDialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BloodDialogDateBinding>inflateInternal(inflater, R.layout.blood_dialog_date, root, attachToRoot, component);
  }

  @NonNull
  public static BloodDialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodDialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<BloodDialogDateBinding>inflateInternal(inflater, R.layout.blood_dialog_date, null, false, component);
  }

  public static BloodDialogDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodDialogDateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from R.layout.blood_dialog_date.
    return (BloodDialogDateBinding)bind(component, view, R.layout.blood_dialog_date);
  }
}
