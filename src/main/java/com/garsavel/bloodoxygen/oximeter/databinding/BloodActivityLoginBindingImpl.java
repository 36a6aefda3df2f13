/*
 * Locates the views of blood_activity_login once through mapBindings and hands them to the
 * abstract parent's constructor, keeping the root ConstraintLayout in a private field. Pending
 * work is a single dirty-flag word guarded by the instance lock. invalidateAll sets the flag and
 * requests a rebind, hasPendingBindings reports it, and executeBindings only clears it, because no
 * variables or observed fields are bound. The static id table and the indexes read in the private
 * constructor must stay in step.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public class BloodActivityLoginBindingImpl extends BloodActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the root
        // view, so these ids use slots 1 through 11.
        sViewsWithIds.put(R.id.iv_keep_login_exit, 1);
        sViewsWithIds.put(R.id.ll_select_area, 2);
        sViewsWithIds.put(R.id.tv_phone_code, 3);
        sViewsWithIds.put(R.id.tv_area, 4);
        sViewsWithIds.put(R.id.edt_email, 5);
        sViewsWithIds.put(R.id.tv_phone_tag, 6);
        sViewsWithIds.put(R.id.tv_email_error_tag, 7);
        sViewsWithIds.put(R.id.tv_sign_in, 8);
        sViewsWithIds.put(R.id.ll_change_type, 9);
        sViewsWithIds.put(R.id.iv_login_type, 10);
        sViewsWithIds.put(R.id.tv_login_text, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it is
     * constructed, even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public BloodActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is the 11 mapped ids plus slot 0 for the root. Adding an id to the table
        // means raising this count by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BloodActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example, edtEmail
        // comes from slot 5 because edt_email is mapped to 5, while ivKeepLoginExit comes from
        // slot 1. A cast throws ClassCastException if the view at that id has a different type.
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag records this binding on that root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass that reaches executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Writing under the lock keeps hasPendingBindings and
                // executeBindings consistent across threads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a field change
        // never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass. No view is written, so the views keep
            // whatever values the layout or callers gave them.
            mDirtyFlags = 0;
        }
    }
}
