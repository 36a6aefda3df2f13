/*
 * Implements the report-setting binding for a layout that declares no variables or expressions.
 * Construction runs mapBindings over the root, using the id-to-slot table from the static block.
 * It then casts each slot into the parent's fields, tags the root with this binding and calls
 * invalidateAll to schedule one pass. Because executeBindings writes no view, each pass only
 * resets mDirtyFlags. As a result, hasPendingBindings reports true from construction until the
 * first pass runs.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public class BloodActivityReportSettingBindingImpl extends BloodActivityReportSettingBinding {

    /**
     * Null because the layout has no included sub-layouts with bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array. Index 0 is reserved for the root, so
     * the 26 ids take slots 1 to 26.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.in_toolbar, 1);
        sViewsWithIds.put(R.id.constraint_name, 2);
        sViewsWithIds.put(R.id.edt_name, 3);
        sViewsWithIds.put(R.id.tv_name_key, 4);
        sViewsWithIds.put(R.id.constraint_birth, 5);
        sViewsWithIds.put(R.id.iv_right_birth_arrow, 6);
        sViewsWithIds.put(R.id.tv_birth, 7);
        sViewsWithIds.put(R.id.tv_birth_key, 8);
        sViewsWithIds.put(R.id.constraint_gender, 9);
        sViewsWithIds.put(R.id.gv_gender, 10);
        sViewsWithIds.put(R.id.tv_gender_key, 11);
        sViewsWithIds.put(R.id.choose_export_data, 12);
        sViewsWithIds.put(R.id.tv_tag_choose_export_data, 13);
        sViewsWithIds.put(R.id.tv_blood_oxygen, 14);
        sViewsWithIds.put(R.id.tv_minimum_heart_rate, 15);
        sViewsWithIds.put(R.id.tv_maximum_heart_rate, 16);
        sViewsWithIds.put(R.id.tv_average_heart_rate, 17);
        sViewsWithIds.put(R.id.space, 18);
        sViewsWithIds.put(R.id.choose_export_date, 19);
        sViewsWithIds.put(R.id.tv_tag_choose_export_date, 20);
        sViewsWithIds.put(R.id.tv_tag_from_date, 21);
        sViewsWithIds.put(R.id.tv_tag_end_date, 22);
        sViewsWithIds.put(R.id.tv_from_date, 23);
        sViewsWithIds.put(R.id.tv_end_date, 24);
        sViewsWithIds.put(R.id.tv_tips, 25);
        sViewsWithIds.put(R.id.btn_generate_report, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The slot count 27 is the 26 mapped ids plus the root at index 0; mapBindings walks the view
     * tree and fills an array of that size.
     */
    public BloodActivityReportSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast and passed in the parent's parameter order, not in slot order. For
     * example, btnGenerateReport comes first but reads slot 26, the index given to
     * R.id.btn_generate_report above.
     */
    private BloodActivityReportSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.garsavel.bloodoxygen.oximeter.customview.gender_view.GenderView) bindings[10]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            );
        // Slot 0 holds the root ConstraintLayout of the layout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapping no longer needs it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the data binding utilities can find it from the view
        // later.
        setRootTag(root);
        // Sets the dirty flag and requests the first binding pass.
        invalidateAll();
    }

    /**
     * Sets the single used bit and asks the base class to schedule executeBindings. The lock
     * guards mDirtyFlags, which executeBindings also writes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit remains. The field starts with all 64 bits set, so the binding
     * reports pending work even before invalidateAll runs.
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
     * With no variables in the layout, any id is accepted and reported as set, yet nothing is
     * stored and no rebind is requested.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered (the local field count is 0), so no field change ever
     * marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags under the same lock. There are no expressions to evaluate, so no view
     * is touched.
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
