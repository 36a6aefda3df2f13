/*
 * Concrete binding for blood_activity_bluetooth_result. The static block gives each of nine view
 * ids its own array slot from 1 to 9, and mapBindings fills a ten-slot array from the root. The
 * private constructor passes those slots to the superclass in parameter order and keeps slot 0 as
 * mboundView0. There are no variables, so dirty state is one flag: invalidateAll raises it and
 * executeBindings clears it.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public class BloodActivityBluetoothResultBindingImpl extends BloodActivityBluetoothResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here are the indexes the constructor reads; changing one means changing the
        // matching bindings[n] below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.in_toolbar, 1);
        sViewsWithIds.put(R.id.constraint_error, 2);
        sViewsWithIds.put(R.id.tv_error_code, 3);
        sViewsWithIds.put(R.id.tv_abnormal_cause, 4);
        sViewsWithIds.put(R.id.tv_solution, 5);
        // Slots 2 to 5 and 6 to 9 group the ids after each container id.
        sViewsWithIds.put(R.id.constraint_success, 6);
        sViewsWithIds.put(R.id.tv_turn, 7);
        sViewsWithIds.put(R.id.tv_again, 8);
        sViewsWithIds.put(R.id.tv_feedback, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Every bit set, so hasPendingBindings reports true on a fresh instance.
     */
    private long mDirtyFlags = -1L;

    public BloodActivityBluetoothResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the root at 0 plus the highest mapped slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BloodActivityBluetoothResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes are reordered to fit the alphabetical parameters, e.g. constraintError takes
        // slot 2, tvAbnormalCause slot 4 and tvAgain slot 8.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (View) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        // Slot 0 is the root ConstraintLayout itself.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag under the lock, then requesting a rebind outside it, keeps the
                // lock short.
                mDirtyFlags = 0x1L;
        }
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
        // Reports success for any id but keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bind pass only resets the flag; no view receives a value.
            mDirtyFlags = 0;
        }
    }
}
