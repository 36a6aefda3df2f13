/*
 * Holds typed references to the views of the R.layout.blood_fragment_chart layout as final fields.
 * These are a tab row with chart and detail tabs, a user image and name, a SwipeRefreshLayout, a
 * RecyclerView, a NestedScrollView, a chart container with a LineChart and labels, an empty-state
 * image and text, and the nested binding of an included chart data layout. It declares no bindable
 * variables. The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * bind with that layout id, and the shorter ones fill in DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garsavel.bloodoxygen.oximeter.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Abstract: the object returned by inflate or bind is a concrete subclass that maps the views into
 * these fields.
 */
public abstract class BloodFragmentChartBinding extends ViewDataBinding {

    public final ConstraintLayout constraintChart;

    public final ConstraintLayout constraintEmpty;

    public final ConstraintLayout constraintFragment;

    public final ConstraintLayout constraintTab;

    @NonNull
    public final ImageView ivEmpty;

    public final ImageView ivUser;

    /**
     * A binding of an included layout, not a view. It has the same type as layoutData in the
     * three-day chart binding, so the same handling can serve both.
     */
    public final BloodLayoutChartDataBinding layoutData;

    public final LineChart lineChart;

    public final RecyclerView rvDetail;

    public final NestedScrollView scroll;

    public final SwipeRefreshLayout swipeRefresh;

    public final TextView tabChart;

    public final TextView tabDetail;

    public final TextView tvBpm;

    public final TextView tvHistory;

    @NonNull
    public final TextView tvNoData;

    public final TextView tvReport;

    public final TextView tvSpo;

    public final TextView tvStart;

    public final TextView tvUsername;

    /**
     * Twenty view arguments follow _localFieldCount. A subclass must pass them in exactly this
     * order, because several share a type (four ConstraintLayouts, two ImageViews, nine TextViews)
     * and a swap would still compile.
     */
    protected BloodFragmentChartBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout constraintChart, ConstraintLayout constraintEmpty,
        ConstraintLayout constraintFragment, ConstraintLayout constraintTab, ImageView ivEmpty,
        ImageView ivUser, BloodLayoutChartDataBinding layoutData, LineChart lineChart,
        RecyclerView rvDetail, NestedScrollView scroll, SwipeRefreshLayout swipeRefresh,
        TextView tabChart, TextView tabDetail, TextView tvBpm, TextView tvHistory,
        TextView tvNoData, TextView tvReport, TextView tvSpo, TextView tvStart,
        TextView tvUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintChart = constraintChart;
        this.constraintEmpty = constraintEmpty;
        this.constraintFragment = constraintFragment;
        this.constraintTab = constraintTab;
        this.ivEmpty = ivEmpty;
        this.ivUser = ivUser;
        this.layoutData = layoutData;
        this.lineChart = lineChart;
        this.rvDetail = rvDetail;
        this.scroll = scroll;
        this.swipeRefresh = swipeRefresh;
        this.tabChart = tabChart;
        this.tabDetail = tabDetail;
        this.tvBpm = tvBpm;
        this.tvHistory = tvHistory;
        this.tvNoData = tvNoData;
        this.tvReport = tvReport;
        this.tvSpo = tvSpo;
        this.tvStart = tvStart;
        this.tvUsername = tvUsername;
    }

    /**
     * Uses the default component; with attachToRoot false, the root only supplies layout
     * parameters.
     */
    @NonNull
    public static BloodFragmentChartBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodFragmentChartBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BloodFragmentChartBinding>inflateInternal(inflater, R.layout.blood_fragment_chart, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no layout parameters from a parent.
     */
    @NonNull
    public static BloodFragmentChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodFragmentChartBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<BloodFragmentChartBinding>inflateInternal(inflater, R.layout.blood_fragment_chart, null, false, component);
    }

    /**
     * Binds a view that has already been inflated; the cast assumes it came from
     * blood_fragment_chart.
     */
    public static BloodFragmentChartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodFragmentChartBinding bind(@NonNull View view, @Nullable Object component) {
        return (BloodFragmentChartBinding)bind(component, view, R.layout.blood_fragment_chart);
    }
}
