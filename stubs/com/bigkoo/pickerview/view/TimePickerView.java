// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served): year / month / day wheels limited to the range date;
// submit reports the chosen day (at midnight) to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Has only year, month and day wheels: a change of year or month reruns updateRanges, so the month
 * and day wheels stay inside the range dates and the month's length, and submit builds the date
 * from the three wheel values.
 */
public class TimePickerView extends BasePickerView {
    private final Calendar mStart;
    private final Calendar mEnd;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = options.startDate != null ? options.startDate : new GregorianCalendar(1900, 0, 1);
        mEnd = options.endDate != null ? options.endDate : new GregorianCalendar(2100, 11, 31);
        mYear = addWheel(options.labels[0]);
        mMonth = addWheel(options.labels[1]);
        mDay = addWheel(options.labels[2]);
        setRange(mYear, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR));
        mYear.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
        mMonth.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
        setDate(Calendar.getInstance());
    }

    /** Turns the wheels to this date, or to the nearest end of the range. */
    public void setDate(Calendar date) {
        Calendar c = date.before(mStart) ? mStart : date.after(mEnd) ? mEnd : date;
        mYear.setValue(c.get(Calendar.YEAR));
        updateRanges();
        mMonth.setValue(c.get(Calendar.MONTH) + 1);
        updateRanges();
        mDay.setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    private void updateRanges() {
        int y = mYear.getValue();
        boolean first = y == mStart.get(Calendar.YEAR), last = y == mEnd.get(Calendar.YEAR);
        setRange(mMonth, first ? mStart.get(Calendar.MONTH) + 1 : 1, last ? mEnd.get(Calendar.MONTH) + 1 : 12);
        int m = mMonth.getValue();
        int days = new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(mDay, first && m == mStart.get(Calendar.MONTH) + 1 ? mStart.get(Calendar.DAY_OF_MONTH) : 1,
                last && m == mEnd.get(Calendar.MONTH) + 1 ? mEnd.get(Calendar.DAY_OF_MONTH) : days);
    }

    @Override
    protected void onSubmit(View submit) {
        if (mOptions.timeSelectListener != null) {
            Calendar c = new GregorianCalendar(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
            mOptions.timeSelectListener.onTimeSelect(c.getTime(), submit);
        }
    }
}
