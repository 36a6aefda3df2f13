/*
 * Concrete binding for the measurement screen. It maps the inflated view tree into a 40-slot array
 * through a table of view ids, then passes each slot, cast to its type, to the base class fields.
 * It handles no layout variables or observed fields. Its single dirty flag only records that
 * invalidateAll was called, and executeBindings just clears it. The calls run in order:
 * constructor, then invalidateAll, then a scheduled executeBindings.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public class BloodFragmentMeasureBindingImpl extends BloodFragmentMeasureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings uses only the id table.
        sIncludes = null;
        // Each id gets a slot from 1 to 39, with slot 0 being the root. For example, R.id.tv_mode
        // maps to 1, and bindings[1] is then cast to TextView and passed as tvMode.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_mode, 1);
        sViewsWithIds.put(R.id.tv_user, 2);
        sViewsWithIds.put(R.id.iv_user, 3);
        sViewsWithIds.put(R.id.tv_gift, 4);
        sViewsWithIds.put(R.id.iv_bluetooth, 5);
        sViewsWithIds.put(R.id.measure_progress_bar, 6);
        sViewsWithIds.put(R.id.constraint_connect, 7);
        sViewsWithIds.put(R.id.iv_measure_caveat, 8);
        sViewsWithIds.put(R.id.tv_connect_tips, 9);
        sViewsWithIds.put(R.id.tv_connect, 10);
        sViewsWithIds.put(R.id.constraint_location, 11);
        sViewsWithIds.put(R.id.tv_location_tips, 12);
        sViewsWithIds.put(R.id.tv_location_open, 13);
        sViewsWithIds.put(R.id.constraint_location_service, 14);
        sViewsWithIds.put(R.id.tv_location_service_tips, 15);
        sViewsWithIds.put(R.id.tv_location_service_open, 16);
        sViewsWithIds.put(R.id.iv_measure_tips, 17);
        sViewsWithIds.put(R.id.lottie_progress, 18);
        sViewsWithIds.put(R.id.lottie_finger, 19);
        sViewsWithIds.put(R.id.constraint_start, 20);
        sViewsWithIds.put(R.id.tv_blood, 21);
        sViewsWithIds.put(R.id.iv_measure_oxygen, 22);
        sViewsWithIds.put(R.id.tv_tips, 23);
        sViewsWithIds.put(R.id.tv_start, 24);
        sViewsWithIds.put(R.id.constraint_measure, 25);
        sViewsWithIds.put(R.id.tv_sp, 26);
        sViewsWithIds.put(R.id.tv_sa_unit, 27);
        sViewsWithIds.put(R.id.tv_bpm, 28);
        sViewsWithIds.put(R.id.tv_bpm_unit, 29);
        sViewsWithIds.put(R.id.iv_line, 30);
        sViewsWithIds.put(R.id.tv_pi, 31);
        sViewsWithIds.put(R.id.tv_pi_unit, 32);
        sViewsWithIds.put(R.id.tv_search, 33);
        sViewsWithIds.put(R.id.tv_play, 34);
        sViewsWithIds.put(R.id.fade, 35);
        sViewsWithIds.put(R.id.realplay_spo2_draw_bg, 36);
        sViewsWithIds.put(R.id.realplay_spo2_draw_wave, 37);
        sViewsWithIds.put(R.id.zs_fade, 38);
        sViewsWithIds.put(R.id.heart_beat_view, 39);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BloodFragmentMeasureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the root plus the 39 id-mapped slots, and it must stay one more than the highest
        // slot in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private BloodFragmentMeasureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observed fields. The casts must follow the base constructor's parameter
        // order: for example, bindings[7] becomes constraintConnect, the first view parameter.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (com.garsavel.bloodoxygen.oximeter.customview.HeartbeatView) bindings[39]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (com.garsavel.bloodoxygen.oximeter.customview.MeasureProgressBar) bindings[6]
            , (com.garsavel.bloodoxygen.oximeter.module.ble.draw.BackGround) bindings[36]
            , (com.garsavel.bloodoxygen.oximeter.module.ble.draw.DrawThreadNW) bindings[37]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            );
        // Slot 0 is the root ConstraintLayout. Its mapping tag is cleared, and the root is then
        // tagged with this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observed change arrives, and this reports no change in every
        // case.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
