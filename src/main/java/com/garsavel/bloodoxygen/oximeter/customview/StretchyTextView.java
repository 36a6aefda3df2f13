package com.garsavel.bloodoxygen.oximeter.customview;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that starts folded to a few lines with an ellipsis. When the text does not fit, a tap
 * unfolds it and another folds it again; short text leaves taps to the parent.
 */
public class StretchyTextView extends AppCompatTextView {

    private static final int FOLDED_LINES = 3;

    private boolean mExpanded;

    public StretchyTextView(Context context) {
        this(context, null);
    }

    public StretchyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(v -> {
            mExpanded = !mExpanded;
            setMaxLines(mExpanded ? Integer.MAX_VALUE : FOLDED_LINES);
        });
        setClickable(false);
    }

    public void setText(String text) {
        mExpanded = false;
        setMaxLines(FOLDED_LINES);
        super.setText(text);
        post(() -> setClickable(mExpanded || isFolded()));
    }

    private boolean isFolded() {
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() == 0) {
            return false;
        }
        return layout.getEllipsisCount(layout.getLineCount() - 1) > 0
                || layout.getLineCount() > FOLDED_LINES;
    }
}
