/*
 * Holds typed references to the views of the R.layout.blood_dialog_tip_offs layout: a close icon,
 * a radio group with six radio buttons, a confirm text and two text labels, plus one bindable
 * callback variable. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with that layout id. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass implements setCallback, and
 * getCallback just reads the protected mCallback field that the subclass writes.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.TipoffsDialog;

/**
 * Abstract because the concrete subclass supplies setCallback and the binding work; callers hold
 * this type and receive the subclass from the inflate and bind factories.
 */
public abstract class BloodDialogTipOffsBinding extends ViewDataBinding {

    public final ImageView ivClose;

    public final RadioGroup tipOffsType;

    /**
     * First of six radio buttons. In the concrete binding each one sends its clicks to the same
     * onTipoffsClick method with the clicked view, so the receiver tells the options apart by that
     * view.
     */
    public final RadioButton tipOffsType1;

    public final RadioButton tipOffsType2;

    public final RadioButton tipOffsType3;

    public final RadioButton tipOffsType4;

    public final RadioButton tipOffsType5;

    public final RadioButton tipOffsType6;

    public final TextView tvConfirm;

    public final TextView tvTipOffsTag;

    public final TextView tvTipOffsTitle;

    /**
     * Written by the subclass's setCallback and read again at each click, so a new callback
     * applies to the next click without re-attaching listeners; while it is null, clicks do
     * nothing.
     */
    @Bindable
    protected TipoffsDialog.TipoffsCallBack mCallback;

    /**
     * The view arguments must arrive in exactly this order, matching the casts in the subclass
     * constructor; _localFieldCount is passed on to ViewDataBinding unchanged.
     */
    protected BloodDialogTipOffsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivClose, RadioGroup tipOffsType, RadioButton tipOffsType1,
        RadioButton tipOffsType2, RadioButton tipOffsType3, RadioButton tipOffsType4,
        RadioButton tipOffsType5, RadioButton tipOffsType6, TextView tvConfirm,
        TextView tvTipOffsTag, TextView tvTipOffsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tipOffsType = tipOffsType;
        this.tipOffsType1 = tipOffsType1;
        this.tipOffsType2 = tipOffsType2;
        this.tipOffsType3 = tipOffsType3;
        this.tipOffsType4 = tipOffsType4;
        this.tipOffsType5 = tipOffsType5;
        this.tipOffsType6 = tipOffsType6;
        this.tvConfirm = tvConfirm;
        this.tvTipOffsTag = tvTipOffsTag;
        this.tvTipOffsTitle = tvTipOffsTitle;
    }

    public abstract void setCallback(@Nullable TipoffsDialog.TipoffsCallBack callback);

    @Nullable
    public TipoffsDialog.TipoffsCallBack getCallback() {
        return mCallback;
    }

    /**
     * Uses the default binding component; with attachToRoot false, the root only supplies layout
     * parameters and the view is left unattached.
     */
    @NonNull
    public static BloodDialogTipOffsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodDialogTipOffsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BloodDialogTipOffsBinding>inflateInternal(inflater, R.layout.blood_dialog_tip_offs, root, attachToRoot, component);
    }

    @NonNull
    public static BloodDialogTipOffsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodDialogTipOffsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<BloodDialogTipOffsBinding>inflateInternal(inflater, R.layout.blood_dialog_tip_offs, null, false, component);
    }

    /**
     * Wraps a view that has already been inflated; the cast assumes the view came from
     * R.layout.blood_dialog_tip_offs.
     */
    public static BloodDialogTipOffsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodDialogTipOffsBinding bind(@NonNull View view, @Nullable Object component) {
        return (BloodDialogTipOffsBinding)bind(component, view, R.layout.blood_dialog_tip_offs);
    }
}
