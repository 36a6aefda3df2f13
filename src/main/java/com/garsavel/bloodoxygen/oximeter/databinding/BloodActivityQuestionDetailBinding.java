/*
 * Exposes the views of the blood_activity_question_detail layout as typed fields and provides
 * inflate and bind factories for it. The layout holds two ConstraintLayout sections,
 * constraintDetail and constraintEmpty, plus a NineGridlayout, several ImageViews and seven
 * TextViews. The inflate overloads reach ViewDataBinding.inflateInternal with this layout id. bind
 * adopts an already-inflated view, and DataBindingUtil.getDefaultComponent() is used when no
 * component is passed. BloodActivityQuestionDetailBindingImpl fills the fourteen fields once
 * through the protected constructor.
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

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.customview.ninegridlayout.NineGridlayout;

public abstract class BloodActivityQuestionDetailBinding extends ViewDataBinding {
    /**
     * A section of the layout whose own child views are also exposed as separate fields.
     */
    @NonNull
    public final ConstraintLayout constraintDetail;

    @NonNull
    public final ConstraintLayout constraintEmpty;

    /**
     * Typed only as View, so the caller casts it to reach anything more specific.
     */
    @NonNull
    public final View inToolbar;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final ImageView ivUser;

    /**
     * Uses the custom NineGridlayout type, so the layout must declare this exact class for the
     * subclass cast to succeed.
     */
    @NonNull
    public final NineGridlayout ngImgLayout;

    @NonNull
    public final TextView tvContentViolaton;

    @NonNull
    public final TextView tvEventTime;

    @NonNull
    public final TextView tvQuestionContent;

    @NonNull
    public final TextView tvQuestionPraise;

    @NonNull
    public final TextView tvQuestionRead;

    @NonNull
    public final TextView tvQuestionTitle;

    @NonNull
    public final TextView tvUserName;

    /**
     * The fourteen views follow alphabetical field order. The two ConstraintLayouts, the three
     * ImageViews and the seven TextViews each share a type, so swapping within a group would
     * compile and bind the wrong view.
     */
    protected BloodActivityQuestionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintDetail, ConstraintLayout constraintEmpty, View inToolbar, ImageView ivAdd, ImageView ivMenu, ImageView ivUser, NineGridlayout ngImgLayout, TextView tvContentViolaton, TextView tvEventTime, TextView tvQuestionContent, TextView tvQuestionPraise, TextView tvQuestionRead, TextView tvQuestionTitle, TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintDetail = constraintDetail;
        this.constraintEmpty = constraintEmpty;
        this.inToolbar = inToolbar;
        this.ivAdd = ivAdd;
        this.ivMenu = ivMenu;
        this.ivUser = ivUser;
        this.ngImgLayout = ngImgLayout;
        this.tvContentViolaton = tvContentViolaton;
        this.tvEventTime = tvEventTime;
        this.tvQuestionContent = tvQuestionContent;
        this.tvQuestionPraise = tvQuestionPraise;
        this.tvQuestionRead = tvQuestionRead;
        this.tvQuestionTitle = tvQuestionTitle;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static BloodActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is passed even when attachToRoot is false, which lets root supply layout params.
        return ViewDataBinding.<BloodActivityQuestionDetailBinding>inflateInternal(inflater, R.layout.blood_activity_question_detail, root, attachToRoot, component);
    }

    @NonNull
    public static BloodActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BloodActivityQuestionDetailBinding>inflateInternal(inflater, R.layout.blood_activity_question_detail, null, false, component);
    }

    public static BloodActivityQuestionDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodActivityQuestionDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view came from blood_activity_question_detail.
        return (BloodActivityQuestionDetailBinding) bind(component, view, R.layout.blood_activity_question_detail);
    }
}
