// Stand-in for haibin CalendarView 3.6/3.7 (com.haibin.calendarview, not served): a month grid drawn on a
// Canvas; a tap selects a day inside the range; marked (scheme) days get a dot; months change by
// scrollToNext / scrollToPre / scrollToCalendar, each reported to the OnMonthChangeListener.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {
    private static final int SELECTED_COLOR = 0xFF369BE4;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final Calendar mToday;
    private Calendar mSelected;
    private Calendar mMin = Calendar.of(1971, 1, 1);
    private Calendar mMax = Calendar.of(2055, 12, 31);
    private int mYear, mMonth;
    private boolean mSingleMode;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mDownCell = -1;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only View here; the library reads its own, such as the week start,
     * colours and the month view class, while this view always starts weeks on Sunday.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        mSelected = mToday;
        mYear = mToday.getYear();
        mMonth = mToday.getMonth();
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    /** Only a tap selects a day; paging months leaves the selection where it is. */
    public void setSelectSingleMode() {
        mSingleMode = true;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMin = Calendar.of(minYear, minMonth, minDay);
        mMax = Calendar.of(maxYear, maxMonth, maxDay);
        int shown = mYear * 12 + mMonth - 1;
        int low = minYear * 12 + minMonth - 1, high = maxYear * 12 + maxMonth - 1;
        if (shown < low || shown > high) showMonth(shown < low ? low : high);
        invalidate();
    }

    public Calendar getMinRangeCalendar() {
        return mMin;
    }

    public Calendar getMaxRangeCalendar() {
        return mMax;
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    /** Marked days, keyed by Calendar.toString() ("yyyyMMdd"). */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes == null ? new HashMap<>() : schemes;
        invalidate();
    }

    public void scrollToNext() {
        int next = mYear * 12 + mMonth;
        if (next <= mMax.getYear() * 12 + mMax.getMonth() - 1) showMonth(next);
    }

    public void scrollToPre() {
        int pre = mYear * 12 + mMonth - 2;
        if (pre >= mMin.getYear() * 12 + mMin.getMonth() - 1) showMonth(pre);
    }

    /** Shows the day's month and selects the day without calling the select listener; days out of range are ignored. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar c = Calendar.of(year, month, day);
        if (!inRange(c)) return;
        mSelected = c;
        showMonth(year * 12 + month - 1);
        invalidate();
    }

    private boolean inRange(Calendar c) {
        return c.key() >= mMin.key() && c.key() <= mMax.key();
    }

    /** index = year * 12 + (month - 1). */
    private void showMonth(int index) {
        int year = index / 12, month = index % 12 + 1;
        if (year == mYear && month == mMonth) return;
        mYear = year;
        mMonth = month;
        if (!mSingleMode) {
            Calendar c = Calendar.of(year, month, Math.min(mSelected.getDay(), daysInMonth()));
            if (inRange(c)) mSelected = c;
        }
        invalidate();
        if (mMonthListener != null) mMonthListener.onMonthChange(year, month);
    }

    private int daysInMonth() {
        return new java.util.GregorianCalendar(mYear, mMonth - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Empty cells before day 1 (weeks start on Sunday). */
    private int offset() {
        return new java.util.GregorianCalendar(mYear, mMonth - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private float headerHeight() {
        return 30 * mDensity;
    }

    private float rowHeight() {
        return 46 * mDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (headerHeight() + 6 * rowHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sizes, colours and the dot for a marked day are fixed here, whereas the library draws
        // each day through a MonthView class named in XML and styled by its attributes.
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float top = getPaddingTop();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(13 * mDensity);
        mPaint.setColor(Color.GRAY);
        mPaint.setTypeface(Typeface.DEFAULT);
        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekdays[i + 1], getPaddingLeft() + cell * (i + 0.5f), top + headerHeight() / 2 + mPaint.getTextSize() / 3, mPaint);
        }
        mPaint.setTextSize(15 * mDensity);
        int offset = offset();
        // Only the shown month's own days are drawn; the library's default mode also fills the
        // grid with days of the months before and after.
        for (int day = 1; day <= daysInMonth(); day++) {
            Calendar c = Calendar.of(mYear, mMonth, day);
            float cx = getPaddingLeft() + cell * ((offset + day - 1) % 7 + 0.5f);
            float cy = top + headerHeight() + rowHeight() * ((offset + day - 1) / 7 + 0.5f);
            boolean selected = mSelected != null && mSelected.key() == c.key();
            if (selected) {
                mPaint.setColor(SELECTED_COLOR);
                canvas.drawCircle(cx, cy, Math.min(cell, rowHeight()) * 0.4f, mPaint);
            }
            Calendar scheme = mSchemes.get(c.toString());
            if (scheme != null && scheme.hasScheme()) {
                mPaint.setColor(selected ? Color.WHITE : scheme.getSchemeColor());
                canvas.drawCircle(cx, cy + 11 * mDensity, 2.5f * mDensity, mPaint);
            }
            mPaint.setColor(selected ? Color.WHITE : !inRange(c) ? 0xFFCCCCCC : c.key() == mToday.key() ? SELECTED_COLOR : 0xFF333333);
            mPaint.setTypeface(c.key() == mToday.key() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(String.valueOf(day), cx, cy + mPaint.getTextSize() / 3, mPaint);
        }
    }

    /** The day under (x, y), or -1. */
    private int dayAt(float x, float y) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float gy = y - getPaddingTop() - headerHeight();
        if (cell <= 0 || gy < 0 || x < getPaddingLeft()) return -1;
        int col = (int) ((x - getPaddingLeft()) / cell), row = (int) (gy / rowHeight());
        int day = row * 7 + col - offset() + 1;
        return col < 7 && day >= 1 && day <= daysInMonth() ? day : -1;
    }

    /**
     * Only taps are handled: a horizontal swipe does not page months as the library's month pager
     * does, so months change only through scrollToNext, scrollToPre, scrollToCalendar or setRange.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownCell = dayAt(event.getX(), event.getY());
                return mDownCell > 0;
            case MotionEvent.ACTION_UP:
                int day = dayAt(event.getX(), event.getY());
                if (day > 0 && day == mDownCell) {
                    Calendar c = Calendar.of(mYear, mMonth, day);
                    if (!inRange(c)) {
                        if (mSelectListener != null) mSelectListener.onCalendarOutOfRange(c);
                    } else {
                        mSelected = c;
                        invalidate();
                        if (mSelectListener != null) mSelectListener.onCalendarSelect(c, true);
                    }
                    performClick();
                }
                mDownCell = -1;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
