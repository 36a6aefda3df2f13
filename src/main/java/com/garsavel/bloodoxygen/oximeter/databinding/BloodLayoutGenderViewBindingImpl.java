/*
 * Concrete binding for the gender layout: it maps the root LinearLayout and six child views into a
 * seven-slot array and passes the children to the superclass in its alphabetical parameter order.
 * The object holds no variables or observed fields. Its one state is a dirty bit: the constructor
 * raises it through invalidateAll, and executeBindings lowers it without changing any view.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public class BloodLayoutGenderViewBindingImpl extends BloodLayoutGenderViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The male views take slots 1 to 3 and the female views take slots 4 to 6; slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_male, 1);
        sViewsWithIds.put(R.id.iv_male, 2);
        sViewsWithIds.put(R.id.tv_male, 3);
        sViewsWithIds.put(R.id.layout_female, 4);
        sViewsWithIds.put(R.id.iv_female, 5);
        sViewsWithIds.put(R.id.tv_female, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public BloodLayoutGenderViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 = root slot 0 plus the six id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BloodLayoutGenderViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots to match the parameters: iv_female at slot 5 goes first as ivFemale, and
        // layout_male at slot 1 goes fourth as layoutMale.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // The root here is a LinearLayout, unlike the other bindings, so this cast must match the
        // layout's top-level tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 1 and calling requestRebind schedules a pass, and hasPendingBindings stays
            // true until that pass clears the bit.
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
        // Always returns true and assigns nothing, because no variables exist.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so false is the only result.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Lowering the bit is the whole pass, since no view is written.
            mDirtyFlags = 0;
        }
    }
}
