/*
 * Exposes the views of blood_layout_chart_data as public final fields, so callers can set their
 * contents directly without looking them up. The constructor fills the fields once from views that
 * the generated subclass pulls out of its mapped array. The inflate overloads create the tree from
 * the layout resource and the bind overloads wrap an existing tree; the forms without a component
 * use DataBindingUtil.getDefaultComponent() and forward to the deprecated forms.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodLayoutChartDataBinding extends ViewDataBinding {
    /**
     * Found by id bg_user_information; the binding only holds the reference and sets nothing on
     * it.
     */
    @NonNull
    public final ConstraintLayout bgUserInformation;

    @NonNull
    public final TextView tvBpm;

    @NonNull
    public final TextView tvDataTime;

    @NonNull
    public final TextView tvPi;

    @NonNull
    public final TextView tvSp;

    /**
     * Parameters follow the alphabetical order of the fields, not the order of the views in the
     * layout, so the subclass must pass each view into its matching position.
     */
    protected BloodLayoutChartDataBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout bgUserInformation, TextView tvBpm, TextView tvDataTime, TextView tvPi, TextView tvSp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgUserInformation = bgUserInformation;
        this.tvBpm = tvBpm;
        this.tvDataTime = tvDataTime;
        this.tvPi = tvPi;
        this.tvSp = tvSp;
    }

    @NonNull
    public static BloodLayoutChartDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adding the default component keeps this overload's behavior identical to the deprecated
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodLayoutChartDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot matters only when root is non-null; with a root and false, the parent
        // supplies layout params but the view is not added to it.
        return ViewDataBinding.<BloodLayoutChartDataBinding>inflateInternal(inflater, R.layout.blood_layout_chart_data, root, attachToRoot, component);
    }

    @NonNull
    public static BloodLayoutChartDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodLayoutChartDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is supplied, so the new root is returned detached.
        return ViewDataBinding.<BloodLayoutChartDataBinding>inflateInternal(inflater, R.layout.blood_layout_chart_data, null, false, component);
    }

    public static BloodLayoutChartDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodLayoutChartDataBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class for the view, and the cast narrows the result to
        // this type.
        return (BloodLayoutChartDataBinding) bind(component, view, R.layout.blood_layout_chart_data);
    }
}
