/*
 * Holds typed references to the views of the R.layout.blood_fragment_chart_3_day layout: a scroll
 * view, a chart container with a LineChart and text labels, an empty-state container with an image
 * and texts, and the nested binding of an included chart data layout. It declares no bindable
 * variables. The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * bind with that layout id. The shorter overloads fill in DataBindingUtil.getDefaultComponent().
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Has no bindable variables, so callers only use the view fields.
 */
public abstract class BloodFragmentChart3DayBinding extends ViewDataBinding {

    public final ConstraintLayout constraintChart;

    public final ConstraintLayout constraintEmpty;

    public final ImageView ivEmpty;

    /**
     * Binding of the included blood_layout_chart_data layout rather than a plain view; the
     * concrete class passes invalidation, pending checks and the lifecycle owner on to it.
     */
    public final BloodLayoutChartDataBinding layoutData;

    public final LineChart lineChart;

    @NonNull
    public final NestedScrollView scroll;

    public final TextView tvBpm;

    public final TextView tvHistory;

    @NonNull
    public final TextView tvNoData;

    public final TextView tvSpo;

    public final TextView tvStart;

    /**
     * The argument order must match the casts in the concrete constructor; _localFieldCount counts
     * the observed children, which is 1 there, for layoutData.
     */
    protected BloodFragmentChart3DayBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout constraintChart, ConstraintLayout constraintEmpty,
        ImageView ivEmpty, BloodLayoutChartDataBinding layoutData, LineChart lineChart,
        NestedScrollView scroll, TextView tvBpm, TextView tvHistory, TextView tvNoData,
        TextView tvSpo, TextView tvStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintChart = constraintChart;
        this.constraintEmpty = constraintEmpty;
        this.ivEmpty = ivEmpty;
        this.layoutData = layoutData;
        this.lineChart = lineChart;
        this.scroll = scroll;
        this.tvBpm = tvBpm;
        this.tvHistory = tvHistory;
        this.tvNoData = tvNoData;
        this.tvSpo = tvSpo;
        this.tvStart = tvStart;
    }

    /**
     * Uses the default component; with a null root and attachToRoot false, the caller gets a
     * detached tree to add itself.
     */
    @NonNull
    public static BloodFragmentChart3DayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodFragmentChart3DayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BloodFragmentChart3DayBinding>inflateInternal(inflater, R.layout.blood_fragment_chart_3_day, root, attachToRoot, component);
    }

    @NonNull
    public static BloodFragmentChart3DayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodFragmentChart3DayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<BloodFragmentChart3DayBinding>inflateInternal(inflater, R.layout.blood_fragment_chart_3_day, null, false, component);
    }

    /**
     * Binds an existing view; the cast assumes the view was inflated from
     * blood_fragment_chart_3_day.
     */
    public static BloodFragmentChart3DayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodFragmentChart3DayBinding bind(@NonNull View view, @Nullable Object component) {
        return (BloodFragmentChart3DayBinding)bind(component, view, R.layout.blood_fragment_chart_3_day);
    }
}
