/*
 * Builds the phone code binding from a nine-slot array in which mapBindings puts the root at index
 * 0 and each view listed in sViewsWithIds at its index. The private constructor passes those slots
 * on in the superclass's parameter order, keeps the root, and then runs invalidateAll.
 * hasPendingBindings stays true from then until a rebind resets mDirtyFlags.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

/**
 * No variables or expressions: the views are mapped once and executeBindings only clears the flag.
 */
public class BloodPhoneCodeBindingImpl extends BloodPhoneCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 8, plus the root at 0,
        // make up the 9 passed to mapBindings, so a new view needs both an entry here and a larger
        // count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_code, 1);
        sViewsWithIds.put(R.id.tv_code1, 2);
        sViewsWithIds.put(R.id.tv_code2, 3);
        sViewsWithIds.put(R.id.tv_code3, 4);
        sViewsWithIds.put(R.id.tv_code4, 5);
        sViewsWithIds.put(R.id.tv_code5, 6);
        sViewsWithIds.put(R.id.tv_code6, 7);
        sViewsWithIds.put(R.id.et_code, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, before invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public BloodPhoneCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 must exceed the largest index in sViewsWithIds, which is 8, or et_code would have no
        // slot in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BloodPhoneCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor, not the slot order: et_code sits in slot 8
        // but is passed first, and ll_code in slot 1 comes second.
        super(bindingComponent, root, 0
            , (EditText) bindings[8]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping has used it, before setRootTag stores this
        // binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so no change is observed and none asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
