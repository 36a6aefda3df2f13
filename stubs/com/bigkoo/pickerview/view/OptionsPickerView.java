// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served): an option picker. No caller gives it option lists,
// so it has no wheels and submit reports the first option of each level (0, 0, 0).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

public class OptionsPickerView extends BasePickerView {

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected void onSubmit(View submit) {
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(0, 0, 0, submit);
        }
    }
}
