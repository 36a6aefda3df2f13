/*
 * Binds the three-day chart fragment layout, which has no variables or expressions of its own. Its
 * main job is keeping the included chart data binding in step with it. The constructor maps 13
 * slots, registers layoutData as a contained binding and schedules a rebind. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to layoutData. A
 * whole-object change reported by layoutData sets dirty bit 0x1, and executeBindings only clears
 * the flags and runs layoutData's bindings.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.BR;
import com.garsavel.bloodoxygen.oximeter.R;

public class BloodFragmentChart3DayBindingImpl extends BloodFragmentChart3DayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the inner ConstraintLayout, includes blood_layout_chart_data, and that layout's
        // binding lands in slot 2. The 13 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"blood_layout_chart_data"},
            new int[] {2},
            new int[] {R.layout.blood_layout_chart_data});
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 3 to 12. Slots 0 and 1 are the two ConstraintLayouts whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.scroll, 3);
        sViewsWithIds.put(R.id.tv_history, 4);
        sViewsWithIds.put(R.id.constraint_chart, 5);
        sViewsWithIds.put(R.id.line_chart, 6);
        sViewsWithIds.put(R.id.tv_spo, 7);
        sViewsWithIds.put(R.id.tv_bpm, 8);
        sViewsWithIds.put(R.id.constraint_empty, 9);
        sViewsWithIds.put(R.id.iv_empty, 10);
        sViewsWithIds.put(R.id.tv_no_data, 11);
        sViewsWithIds.put(R.id.tv_start, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public BloodFragmentChart3DayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BloodFragmentChart3DayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the included binding, which is why onFieldChange handles
        // local id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.garsavel.bloodoxygen.oximeter.databinding.BloodLayoutChartDataBinding) bindings[2]
            , (com.github.mikephil.charting.charts.LineChart) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        // Registers layoutData as a nested binding of this one, so its changes reach onFieldChange
        // as local field 0.
        setContainedBinding(this.layoutData);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit 0x2 and then invalidates the child as well, so both
                // rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        layoutData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending for this binding.
        if (layoutData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding uses the same lifecycle owner as this one.
        layoutData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutData((com.garsavel.bloodoxygen.oximeter.databinding.BloodLayoutChartDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutData(com.garsavel.bloodoxygen.oximeter.databinding.BloodLayoutChartDataBinding LayoutData, int fieldId) {
        // Only a whole-object change (BR._all) from layoutData is handled; any other field id
        // returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read because no view here depends on them; all
        // binding work is handed to layoutData.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutData);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
