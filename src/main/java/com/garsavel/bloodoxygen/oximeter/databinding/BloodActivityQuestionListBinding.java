/*
 * Gives typed references to the views of the blood_activity_question_list layout, including a
 * RecyclerView inside a SwipeRefreshLayout and an empty-state ConstraintLayout, plus factories to
 * inflate or bind it. Inflating calls ViewDataBinding.inflateInternal with this layout id. bind
 * wraps a view already built from the layout, and DataBindingUtil.getDefaultComponent() fills in a
 * missing component. BloodActivityQuestionListBindingImpl fills the six fields once through the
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodActivityQuestionListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintEmpty;

    /**
     * Typed only as View. Reaching a more specific type needs a cast.
     */
    @NonNull
    public final View inToolbar;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final RecyclerView rvQuestion;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvAsk;

    /**
     * The parameters are in alphabetical field order, and each one has a distinct type except
     * inToolbar, which is typed View. A swap therefore mostly fails to compile.
     */
    protected BloodActivityQuestionListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintEmpty, View inToolbar, ImageView ivAdd, RecyclerView rvQuestion, SwipeRefreshLayout swipeRefresh, TextView tvAsk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintEmpty = constraintEmpty;
        this.inToolbar = inToolbar;
        this.ivAdd = ivAdd;
        this.rvQuestion = rvQuestion;
        this.swipeRefresh = swipeRefresh;
        this.tvAsk = tvAsk;
    }

    @NonNull
    public static BloodActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is passed so that it can supply layout params even when the view is not attached.
        return ViewDataBinding.<BloodActivityQuestionListBinding>inflateInternal(inflater, R.layout.blood_activity_question_list, root, attachToRoot, component);
    }

    @NonNull
    public static BloodActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BloodActivityQuestionListBinding>inflateInternal(inflater, R.layout.blood_activity_question_list, null, false, component);
    }

    public static BloodActivityQuestionListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodActivityQuestionListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view was inflated from blood_activity_question_list.
        return (BloodActivityQuestionListBinding) bind(component, view, R.layout.blood_activity_question_list);
    }
}
