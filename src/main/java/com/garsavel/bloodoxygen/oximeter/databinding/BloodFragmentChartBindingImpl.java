/*
 * Binds the chart fragment layout. It maps the inflated view tree into a fixed array of slots,
 * hands each slot to the base class's typed fields, and nests the binding of an included
 * chart-data layout. The only observed state is that included binding, tracked in a dirty-flag
 * word guarded by this object's lock. invalidateAll and the field-change callbacks set bits in
 * that word, and executeBindings clears them. A rebind itself only forwards to the included
 * binding's pending work.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.BR;
import com.garsavel.bloodoxygen.oximeter.R;

public class BloodFragmentChartBindingImpl extends BloodFragmentChartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 22 is the slot count that the public constructor also passes to mapBindings. Slot 0 is
        // the root, slot 1 is the container, slot 2 is the included binding, and slots 3 to 21 are
        // the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The view in slot 1 hosts one include of blood_layout_chart_data. Its binding is stored
        // in slot 2, which the private constructor passes on as layoutData.
        sIncludes.setIncludes(1, 
            new String[] {"blood_layout_chart_data"},
            new int[] {2},
            new int[] {R.layout.blood_layout_chart_data});
        // Maps each view id to its slot. For example, R.id.line_chart goes to slot 13, and the
        // private constructor casts bindings[13] to LineChart. A slot number changed here must
        // match the cast index there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraint_tab, 3);
        sViewsWithIds.put(R.id.tab_chart, 4);
        sViewsWithIds.put(R.id.tab_detail, 5);
        sViewsWithIds.put(R.id.iv_user, 6);
        sViewsWithIds.put(R.id.tv_username, 7);
        sViewsWithIds.put(R.id.tv_report, 8);
        sViewsWithIds.put(R.id.constraint_fragment, 9);
        sViewsWithIds.put(R.id.scroll, 10);
        sViewsWithIds.put(R.id.tv_history, 11);
        sViewsWithIds.put(R.id.constraint_chart, 12);
        sViewsWithIds.put(R.id.line_chart, 13);
        sViewsWithIds.put(R.id.tv_spo, 14);
        sViewsWithIds.put(R.id.tv_bpm, 15);
        sViewsWithIds.put(R.id.constraint_empty, 16);
        sViewsWithIds.put(R.id.iv_empty, 17);
        sViewsWithIds.put(R.id.tv_no_data, 18);
        sViewsWithIds.put(R.id.tv_start, 19);
        sViewsWithIds.put(R.id.swipe_refresh, 20);
        sViewsWithIds.put(R.id.rv_detail, 21);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public BloodFragmentChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 22-element array, which the private constructor then
        // reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private BloodFragmentChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields: the included layoutData, handled as local field
        // id 0 in onFieldChange. The casts follow the base constructor's parameter order, so
        // reordering either side puts views in the wrong fields or fails a cast.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (com.garsavel.bloodoxygen.oximeter.databinding.BloodLayoutChartDataBinding) bindings[2]
            , (com.github.mikephil.charting.charts.LineChart) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            );
        // Links layoutData to this binding as its container before any rebind is requested.
        setContainedBinding(this.layoutData);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that identified this view while slots were mapped. The root is then
        // tagged by setRootTag so the binding can be looked up from root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first rebind is scheduled straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Bit 0x1 belongs to layoutData and is set only by
                // onChangeLayoutData; the included binding is invalidated separately on the next
                // line.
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
        // Pending work in the included binding counts as pending here, even when this object's own
        // flags are clear.
        if (layoutData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes with the same lifecycle.
        layoutData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is layoutData; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutData((com.garsavel.bloodoxygen.oximeter.databinding.BloodLayoutChartDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutData(com.garsavel.bloodoxygen.oximeter.databinding.BloodLayoutChartDataBinding LayoutData, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and asks for a rebind. A change to a
        // single field returns false.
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
        synchronized(this) {
            // Flags are cleared under the lock before the included bindings run, so a change
            // arriving during that work sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // No values are set on this binding's own views; only layoutData's pending bindings run.
        executeBindingsOn(layoutData);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutData
        flag 1 (0x2L): null
    flag mapping end*/
}
