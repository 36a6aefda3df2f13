// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served): a title bar (cancel, title, submit) over a row of
// NumberPicker wheels, shown in a Dialog or laid over the activity; submit reports the selection.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Builds the whole view tree in the constructor from the options; subclasses add wheels through
 * addWheel and setRange and report the selection in onSubmit, which the submit button calls just
 * before dismiss.
 */
public abstract class BasePickerView {
    protected final PickerOptions mOptions;
    protected final Context mContext;
    private final FrameLayout mRoot;
    private final LinearLayout mContainer;
    private final LinearLayout mWheels;
    private Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        mOptions = options;
        mContext = options.context;
        mRoot = new FrameLayout(mContext);
        mContainer = new LinearLayout(mContext);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setClickable(true);
        mRoot.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(mContext);
        bar.setBackgroundColor(options.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        TextView cancel = text(options.textContentCancel, options.textColorCancel, options.textSizeSubmitCancel);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = text(options.textContentTitle, Color.BLACK, options.textSizeSubmitCancel + 2);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(options.textContentConfirm, options.textColorConfirm, options.textSizeSubmitCancel);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        mContainer.addView(bar);
        View divider = new View(mContext);
        // Here dividerColor colours only the line under the title bar, while in the library it is
        // the colour of the wheels' divider lines.
        divider.setBackgroundColor(options.dividerColor);
        mContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mWheels = new LinearLayout(mContext);
        mWheels.setBackgroundColor(options.bgColorWheel);
        mContainer.addView(mWheels);

        if (options.isDialog) {
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mRoot);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            // Laid over the activity: a dimmed backdrop that closes the picker when tapped.
            mRoot.setBackgroundColor(0x60000000);
            mRoot.setOnClickListener(v -> dismiss());
        }
    }

    private TextView text(String value, int color, int sizeSp) {
        TextView view = new TextView(mContext);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }

    /** Adds a wheel; its rows are lineSpacingMultiplier times the text size high, three rows shown. */
    protected NumberPicker addWheel(String label) {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent, mContext.getResources().getDisplayMetrics());
        // NumberPicker's text colour and size setters exist only from API 29, so on older devices
        // textColorCenter and textSizeContent are ignored here, while the library's own wheel
        // applies them on every API level.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(mOptions.textColorCenter);
            wheel.setTextSize(textPx);
        }
        if (label != null && !label.isEmpty()) wheel.setFormatter(value -> value + label);
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, (int) (3 * textPx * mOptions.lineSpacingMultiplier), 1));
        return wheel;
    }

    /** Makes the wheel cover min..max, keeping its value inside. */
    protected void setRange(NumberPicker wheel, int min, int max) {
        int value = wheel.getValue();
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        wheel.setWrapSelectorWheel(mOptions.cyclic);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    protected abstract void onSubmit(View submit);

    /** The Dialog the picker shows in, or null when it is not built as a dialog. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The title bar and wheels; its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (mRoot.getParent() == null) {
            ViewGroup content = ((Activity) mContext).findViewById(android.R.id.content);
            content.addView(mRoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mRoot.getParent() != null) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
    }
}
