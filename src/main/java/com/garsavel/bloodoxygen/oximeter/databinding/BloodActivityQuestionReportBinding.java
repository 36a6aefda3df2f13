/*
 * Gives typed access to the views of the blood_activity_question_report layout: two text inputs,
 * an image RecyclerView, three text views and an included toolbar view. Callers get an instance
 * from an inflate overload, each of which ends in ViewDataBinding.inflateInternal with this layout
 * id, or from bind for a tree that is already inflated. The concrete subclass in this package
 * fills the fields from the inflated views.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodActivityQuestionReportBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtContent;

    @NonNull
    public final EditText edtTitle;

    @NonNull
    public final View inToolbar;

    @NonNull
    public final RecyclerView rvImg;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvPublish;

    @NonNull
    public final TextView tvTips;

    /**
     * Each view is stored once in a final field, so a binding stays tied to the one view tree it
     * was built from. The local field count passes unchanged to ViewDataBinding.
     */
    protected BloodActivityQuestionReportBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edtContent, EditText edtTitle, View inToolbar, RecyclerView rvImg, TextView tvNumber, TextView tvPublish, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtContent = edtContent;
        this.edtTitle = edtTitle;
        this.inToolbar = inToolbar;
        this.rvImg = rvImg;
        this.tvNumber = tvNumber;
        this.tvPublish = tvPublish;
        this.tvTips = tvTips;
    }

    @NonNull
    public static BloodActivityQuestionReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so this overload and the four-argument one differ only in
        // where the component comes from.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityQuestionReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root.
        // When root is null, the inflater applies no parent layout params from the XML.
        return ViewDataBinding.<BloodActivityQuestionReportBinding>inflateInternal(inflater, R.layout.blood_activity_question_report, root, attachToRoot, component);
    }

    @NonNull
    public static BloodActivityQuestionReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityQuestionReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached and the caller must add
        // it to a hierarchy.
        return ViewDataBinding.<BloodActivityQuestionReportBinding>inflateInternal(inflater, R.layout.blood_activity_question_report, null, false, component);
    }

    public static BloodActivityQuestionReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodActivityQuestionReportBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on the given view and casts the result to this
        // class.
        return (BloodActivityQuestionReportBinding) bind(component, view, R.layout.blood_activity_question_report);
    }
}
