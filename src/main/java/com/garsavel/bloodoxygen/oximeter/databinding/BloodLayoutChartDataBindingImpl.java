/*
 * Concrete binding for blood_layout_chart_data: it maps the root and five named views by id into a
 * six-slot array, then hands those views to the superclass fields. There are no variables or
 * observed fields, so the only state is a dirty bit. invalidateAll sets it and requests a rebind,
 * and executeBindings clears it without touching any view.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public class BloodLayoutChartDataBindingImpl extends BloodLayoutChartDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot index: slot 0 is reserved for the root, so the five ids take
        // slots 1 through 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_user_information, 1);
        sViewsWithIds.put(R.id.tv_data_time, 2);
        sViewsWithIds.put(R.id.tv_sp, 3);
        sViewsWithIds.put(R.id.tv_bpm, 4);
        sViewsWithIds.put(R.id.tv_pi, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public BloodLayoutChartDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = slot 0 for the root plus slots 1 through 5 from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BloodLayoutChartDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices are reordered to fit the superclass's alphabetical parameters: tv_bpm was put at
        // slot 4, so bindings[4] goes second as tvBpm, and tv_sp at slot 3 goes last as tvSp.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 always holds the root, and its type here matches the layout's top-level
        // ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the bit to 1 and requests the first binding pass, so hasPendingBindings is true
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything; the class has no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so there is never a reason to rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work is the reset, under the same lock that invalidateAll and
            // hasPendingBindings use.
            mDirtyFlags = 0;
        }
    }
}
