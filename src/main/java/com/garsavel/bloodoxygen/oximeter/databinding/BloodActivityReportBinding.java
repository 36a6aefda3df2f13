/*
 * Gives typed access to the views of the blood_activity_report layout: two TextViews used as save
 * buttons, a CommonTabLayout, a text view, a NoScrollViewPager and an included toolbar view. Each
 * inflate overload resolves to ViewDataBinding.inflateInternal with this layout id, and bind wraps
 * a view that is already inflated. The subclass in this package supplies the views through the
 * protected constructor.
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
import com.garsavel.bloodoxygen.oximeter.customview.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public abstract class BloodActivityReportBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSaveCsv;

    @NonNull
    public final TextView btnSavePdf;

    @NonNull
    public final View inToolbar;

    @NonNull
    public final CommonTabLayout tabReport;

    @NonNull
    public final TextView tvReportTimeSpace;

    @NonNull
    public final NoScrollViewPager vpReport;

    /**
     * The views are stored in parameter order, which differs from the slot order the subclass
     * reads them from.
     */
    protected BloodActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSaveCsv, TextView btnSavePdf, View inToolbar, CommonTabLayout tabReport, TextView tvReportTimeSpace, NoScrollViewPager vpReport) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSaveCsv = btnSaveCsv;
        this.btnSavePdf = btnSavePdf;
        this.inToolbar = inToolbar;
        this.tabReport = tabReport;
        this.tvReportTimeSpace = tvReportTimeSpace;
        this.vpReport = vpReport;
    }

    @NonNull
    public static BloodActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The four-argument deprecated variant takes the component
        // from the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null. In that case attachToRoot has no effect and the layout is returned on
        // its own.
        return ViewDataBinding.<BloodActivityReportBinding>inflateInternal(inflater, R.layout.blood_activity_report, root, attachToRoot, component);
    }

    @NonNull
    public static BloodActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the deprecated two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and nothing is attached, so the caller adds the returned root to its
        // hierarchy.
        return ViewDataBinding.<BloodActivityReportBinding>inflateInternal(inflater, R.layout.blood_activity_report, null, false, component);
    }

    public static BloodActivityReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodActivityReportBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding obtained for the report layout id on the given view.
        return (BloodActivityReportBinding) bind(component, view, R.layout.blood_activity_report);
    }
}
