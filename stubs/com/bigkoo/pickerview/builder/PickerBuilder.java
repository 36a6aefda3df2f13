// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served): the settings both picker builders share; each setter returns the builder.
package com.bigkoo.pickerview.builder;

import com.bigkoo.pickerview.configure.PickerOptions;

@SuppressWarnings("unchecked")
public abstract class PickerBuilder<B extends PickerBuilder<B>> {
    protected final PickerOptions mOptions = new PickerOptions();

    public B setCancelText(String text) {
        mOptions.textContentCancel = text;
        return (B) this;
    }

    public B setSubmitText(String text) {
        mOptions.textContentConfirm = text;
        return (B) this;
    }

    public B setTitleText(String text) {
        mOptions.textContentTitle = text;
        return (B) this;
    }

    /** Size (sp) of the cancel and submit texts. */
    public B setSubCalSize(int size) {
        mOptions.textSizeSubmitCancel = size;
        return (B) this;
    }

    public B setSubmitColor(int color) {
        mOptions.textColorConfirm = color;
        return (B) this;
    }

    public B setCancelColor(int color) {
        mOptions.textColorCancel = color;
        return (B) this;
    }

    public B setTextColorCenter(int color) {
        mOptions.textColorCenter = color;
        return (B) this;
    }

    public B setTitleBgColor(int color) {
        mOptions.bgColorTitle = color;
        return (B) this;
    }

    public B setBgColor(int color) {
        mOptions.bgColorWheel = color;
        return (B) this;
    }

    public B setDividerColor(int color) {
        mOptions.dividerColor = color;
        return (B) this;
    }

    /** Size (sp) of the wheel texts. */
    public B setContentTextSize(int size) {
        mOptions.textSizeContent = size;
        return (B) this;
    }

    /** Row height of the wheels as a multiple of the text size. */
    public B setLineSpacingMultiplier(float multiplier) {
        mOptions.lineSpacingMultiplier = multiplier;
        return (B) this;
    }

    /** true: shown in a Dialog; false: laid over the activity's content. */
    public B isDialog(boolean isDialog) {
        mOptions.isDialog = isDialog;
        return (B) this;
    }
}
