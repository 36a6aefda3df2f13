/*
 * Typed binding for the blood_item_question_text layout, with no named child views, so the root in
 * the base class is all it carries. The inflate overloads create the views from
 * R.layout.blood_item_question_text, and the bind overloads attach to views that are already
 * inflated. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated twin.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodItemQuestionTextBinding extends ViewDataBinding {
    /**
     * The subclass passes 0 observed fields, and the value is forwarded to ViewDataBinding as
     * given.
     */
    protected BloodItemQuestionTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BloodItemQuestionTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up on each call rather than cached here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodItemQuestionTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BloodItemQuestionTextBinding>inflateInternal(inflater, R.layout.blood_item_question_text, root, attachToRoot, component);
    }

    @NonNull
    public static BloodItemQuestionTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodItemQuestionTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so parent layout params are not applied and the view is not
        // attached anywhere.
        return ViewDataBinding.<BloodItemQuestionTextBinding>inflateInternal(inflater, R.layout.blood_item_question_text, null, false, component);
    }

    public static BloodItemQuestionTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodItemQuestionTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding registered for this layout id before the cast narrows
        // it.
        return (BloodItemQuestionTextBinding) bind(component, view, R.layout.blood_item_question_text);
    }
}
