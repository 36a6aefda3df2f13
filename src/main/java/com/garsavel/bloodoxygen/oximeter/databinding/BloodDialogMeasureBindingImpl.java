/*
 * Builds a BloodDialogMeasureBinding by walking the inflated tree once and putting each identified
 * view in a numbered slot. The constructor then casts the slots and hands them to the parent. No
 * member here holds a variable or an expression, so the rebind cycle only sets and clears a dirty
 * flag under the object lock and never writes to a view.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;
import com.github.mikephil.charting.charts.LineChart;

public class BloodDialogMeasureBindingImpl extends BloodDialogMeasureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so the thirteen ids take 1 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_expand, 1);
        sViewsWithIds.put(R.id.tv_data_time, 2);
        sViewsWithIds.put(R.id.tv_sp, 3);
        sViewsWithIds.put(R.id.tv_bpm, 4);
        sViewsWithIds.put(R.id.tv_pi, 5);
        sViewsWithIds.put(R.id.tv_compare_sp, 6);
        sViewsWithIds.put(R.id.tv_compare_compare_bpm, 7);
        sViewsWithIds.put(R.id.tv_compare_pi, 8);
        sViewsWithIds.put(R.id.tv_result_tips, 9);
        sViewsWithIds.put(R.id.tv_result, 10);
        sViewsWithIds.put(R.id.tv_chart_sp, 11);
        sViewsWithIds.put(R.id.line_chart, 12);
        sViewsWithIds.put(R.id.tv_save, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * -1L has every bit set, so hasPendingBindings reports true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public BloodDialogMeasureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the root plus the thirteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BloodDialogMeasureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not slot order. For example, ivExpand
        // takes slot 1 (iv_expand), lineChart takes slot 12 (line_chart) and tvBpm takes slot 4
        // (tv_bpm).
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LineChart) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag, which is no longer needed once the slots are filled.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup from that view finds it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the single full-rebind bit replaces any earlier
                // bits.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings on a later frame instead of at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing. No field here holds a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags. With no expressions, no view is written.
            mDirtyFlags = 0;
        }
    }
}
