/*
 * Gives typed access to the views of the blood_activity_system layout: five ConstraintLayouts, a
 * delete TextView and an included toolbar view. Callers get an instance from an inflate overload,
 * which ends in ViewDataBinding.inflateInternal with this layout id, or from bind on an inflated
 * tree. The concrete subclass passes each view to the protected constructor, which keeps it in a
 * final field.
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

public abstract class BloodActivitySystemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintAccount;

    @NonNull
    public final ConstraintLayout constraintContactUs;

    @NonNull
    public final ConstraintLayout constraintFeedback;

    @NonNull
    public final ConstraintLayout constraintPrivacy;

    @NonNull
    public final ConstraintLayout constraintRateUs;

    @NonNull
    public final View inToolbar;

    @NonNull
    public final TextView tvDelete;

    /**
     * Parameter order here is alphabetical and does not match slot numbers in the subclass. The
     * subclass's cast list is what decides which view lands in which field.
     */
    protected BloodActivitySystemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintAccount, ConstraintLayout constraintContactUs, ConstraintLayout constraintFeedback, ConstraintLayout constraintPrivacy, ConstraintLayout constraintRateUs, View inToolbar, TextView tvDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintAccount = constraintAccount;
        this.constraintContactUs = constraintContactUs;
        this.constraintFeedback = constraintFeedback;
        this.constraintPrivacy = constraintPrivacy;
        this.constraintRateUs = constraintRateUs;
        this.inToolbar = inToolbar;
        this.tvDelete = tvDelete;
    }

    @NonNull
    public static BloodActivitySystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. Only the source of the component differs from the deprecated
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivitySystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot true adds the inflated layout to root.
        return ViewDataBinding.<BloodActivitySystemBinding>inflateInternal(inflater, R.layout.blood_activity_system, root, attachToRoot, component);
    }

    @NonNull
    public static BloodActivitySystemBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the deprecated overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivitySystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and does not attach, so layout params that need a parent are not
        // applied.
        return ViewDataBinding.<BloodActivitySystemBinding>inflateInternal(inflater, R.layout.blood_activity_system, null, false, component);
    }

    public static BloodActivitySystemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodActivitySystemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that the system layout id lookup returns for this view.
        return (BloodActivitySystemBinding) bind(component, view, R.layout.blood_activity_system);
    }
}
