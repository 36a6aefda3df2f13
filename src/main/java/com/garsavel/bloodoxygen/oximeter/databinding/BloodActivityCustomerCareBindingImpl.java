/*
 * Builds the customer-care binding. One mapBindings pass fills a five-slot array with the root and
 * four views with ids. The private constructor casts them into the parent's fields, then tags the
 * root and schedules the first rebind. The layout has no variables or observables, so the dirty
 * flag is the only state the rebind cycle touches.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.customview.chat.ChatInput;

public class BloodActivityCustomerCareBindingImpl extends BloodActivityCustomerCareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps ids to slots 1 to 4. The constructor reads these slots back by the same numbers, so
        // a renumbered entry must be changed there too.
        sViewsWithIds.put(R.id.in_toolbar, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.rv_chat, 3);
        sViewsWithIds.put(R.id.chat_input, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * -1L sets every bit. invalidateAll during construction resets it to 0x1 and requests the
     * first rebind.
     */
    private long mDirtyFlags = -1L;

    public BloodActivityCustomerCareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BloodActivityCustomerCareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ChatInput) bindings[4]
            , (View) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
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

    /**
     * Ignores both arguments and returns true for any variableId, since the layout declares no
     * variables to store.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Uses the same lock as invalidateAll and hasPendingBindings, so reads and writes of
        // mDirtyFlags do not interleave.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
