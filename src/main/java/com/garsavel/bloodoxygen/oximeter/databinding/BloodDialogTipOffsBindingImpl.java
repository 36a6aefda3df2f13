/*
 * Wires the tip-offs dialog so that a click on any of its six radio buttons reaches the callback
 * variable. The constructor maps the inflated tree into a 12-slot array, creates one click
 * listener per button with source ids 1 to 6, and marks the binding fully dirty. The first
 * executeBindings then attaches those listeners. Each click arrives at _internalCallbackOnClick,
 * which reads mCallback at that moment and calls onTipoffsClick with the clicked view. setCallback
 * and setVariable only store the callback and raise dirty bits, and mDirtyFlags is read and
 * written while synchronized on the binding.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garsavel.bloodoxygen.oximeter.BR;
import com.garsavel.bloodoxygen.oximeter.R;

/**
 * Implements the click Listener interface so the six listener objects can call back into this
 * binding with their source id.
 */
public class BloodDialogTipOffsBindingImpl extends BloodDialogTipOffsBinding implements com.garsavel.bloodoxygen.oximeter.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 11 hold views found by id. Slots 0 to 6 (the root and the six buttons) are
        // not listed here; these are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip_offs_title, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
        sViewsWithIds.put(R.id.tv_tip_offs_tag, 9);
        sViewsWithIds.put(R.id.tip_offs_type, 10);
        sViewsWithIds.put(R.id.tv_confirm, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public BloodDialogTipOffsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, one slot for each mapped view, at indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields because nothing observable is tracked; each cast index must match the
     * slot that view was given.
     */
    private BloodDialogTipOffsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags the layout placed on the root and the six buttons once they are mapped;
        // setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        this.tipOffsType1.setTag(null);
        this.tipOffsType2.setTag(null);
        this.tipOffsType3.setTag(null);
        this.tipOffsType4.setTag(null);
        this.tipOffsType5.setTag(null);
        this.tipOffsType6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.garsavel.bloodoxygen.oximeter.generated.callback.OnClickListener(this, 5);
        // Each listener is created once here with its source id; ids 1 to 6 match tipOffsType1 to
        // tipOffsType6 in executeBindings and the cases in _internalCallbackOnClick.
        mCallback6 = new com.garsavel.bloodoxygen.oximeter.generated.callback.OnClickListener(this, 6);
        mCallback3 = new com.garsavel.bloodoxygen.oximeter.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.garsavel.bloodoxygen.oximeter.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.garsavel.bloodoxygen.oximeter.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.garsavel.bloodoxygen.oximeter.generated.callback.OnClickListener(this, 2);
        // Called after the listeners exist, so the first executeBindings has listeners to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and is the only bit that makes executeBindings
                // attach the listeners. Assigning it instead of OR-ing drops any pending 0x1 bit,
                // which executeBindings never acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, because it has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than BR.callback, so the caller can tell the
        // variable was not applied.
        if (BR.callback == variableId) {
            setCallback((com.garsavel.bloodoxygen.oximeter.customview.dialog.TipoffsDialog.TipoffsCallBack) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.garsavel.bloodoxygen.oximeter.customview.dialog.TipoffsDialog.TipoffsCallBack Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 records the callback change. executeBindings does not re-attach listeners
            // for it, because the listeners read mCallback when a click happens.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.callback are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a concurrent setCallback
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garsavel.bloodoxygen.oximeter.customview.dialog.TipoffsDialog.TipoffsCallBack callback = mCallback;
        // Listeners are attached only after a full invalidation. For example, setCallback alone
        // leaves the flags at 0x1; 0x1 & 0x2 is 0, so the buttons keep the listeners they already
        // have.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tipOffsType1.setOnClickListener(mCallback1);
            this.tipOffsType2.setOnClickListener(mCallback2);
            this.tipOffsType3.setOnClickListener(mCallback3);
            this.tipOffsType4.setOnClickListener(mCallback4);
            this.tipOffsType5.setOnClickListener(mCallback5);
            this.tipOffsType6.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when the listener was built, and all six cases act the same
        // way. Each copies mCallback into a local so a concurrent setCallback cannot make it null
        // between the check and the call, and does nothing while no callback is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.garsavel.bloodoxygen.oximeter.customview.dialog.TipoffsDialog.TipoffsCallBack callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onTipoffsClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.garsavel.bloodoxygen.oximeter.customview.dialog.TipoffsDialog.TipoffsCallBack callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onTipoffsClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.garsavel.bloodoxygen.oximeter.customview.dialog.TipoffsDialog.TipoffsCallBack callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onTipoffsClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.garsavel.bloodoxygen.oximeter.customview.dialog.TipoffsDialog.TipoffsCallBack callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onTipoffsClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.garsavel.bloodoxygen.oximeter.customview.dialog.TipoffsDialog.TipoffsCallBack callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onTipoffsClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.garsavel.bloodoxygen.oximeter.customview.dialog.TipoffsDialog.TipoffsCallBack callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onTipoffsClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
