/*
 * Implements the set-info binding for a layout without variables or expressions. The constructor
 * lets mapBindings fill 22 slots from the id table in the static block and casts them into the
 * parent's fields in parameter order. It then tags the root with this binding and schedules one
 * binding pass. That pass, like any later one, only resets mDirtyFlags, and hasPendingBindings
 * reports true until it has run.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

/**
 * Concrete binding that supplies the views to the abstract parent and owns the dirty-flag state.
 */
public class BloodActivitySetInfoBindingImpl extends BloodActivitySetInfoBinding {

    /**
     * Null because no sub-layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps 21 view ids to slots 1 to 21; slot 0 belongs to the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.in_toolbar, 1);
        sViewsWithIds.put(R.id.cl_page, 2);
        sViewsWithIds.put(R.id.constraint_photo, 3);
        sViewsWithIds.put(R.id.iv_upload, 4);
        sViewsWithIds.put(R.id.iv_edit, 5);
        sViewsWithIds.put(R.id.constraint_gender, 6);
        sViewsWithIds.put(R.id.iv_gender, 7);
        sViewsWithIds.put(R.id.tv_gender_key, 8);
        sViewsWithIds.put(R.id.constraint_name, 9);
        sViewsWithIds.put(R.id.edt_name, 10);
        sViewsWithIds.put(R.id.iv_right_name_arrow, 11);
        sViewsWithIds.put(R.id.tv_name_key, 12);
        sViewsWithIds.put(R.id.constraint_birth, 13);
        sViewsWithIds.put(R.id.iv_right_birth_arrow, 14);
        sViewsWithIds.put(R.id.tv_birth, 15);
        sViewsWithIds.put(R.id.tv_birth_key, 16);
        sViewsWithIds.put(R.id.constraint_email, 17);
        sViewsWithIds.put(R.id.edt_email, 18);
        sViewsWithIds.put(R.id.tv_email_key, 19);
        sViewsWithIds.put(R.id.tv_email_error, 20);
        sViewsWithIds.put(R.id.btn_commit, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 22 slots: the 21 mapped ids plus the root at index 0.
     */
    public BloodActivitySetInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the parent's parameter order rather than slot order. For example, btnCommit
     * comes first but reads slot 21, and edtName reads slot 10, matching the table above.
     */
    private BloodActivitySetInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[10]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.garsavel.bloodoxygen.oximeter.customview.gender_view.GenderView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 is the root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapping.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from the view.
        setRootTag(root);
        // Sets the dirty bit and requests the first pass.
        invalidateAll();
    }

    /**
     * Replaces all flags with bit 0 under the lock, then asks the base class to schedule
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any bit of mDirtyFlags is set, including the all-ones starting value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any variable id without storing it; the layout has no variables to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observed fields exist, so nothing outside marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags under the lock; with no expressions there is no view to update.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
