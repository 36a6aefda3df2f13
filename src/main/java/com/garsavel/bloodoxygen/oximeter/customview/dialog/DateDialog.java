/*
 * Bottom dialog wrapping a CalendarView for picking a single day, used for either the start or the
 * end of a date range. showDialog sets the title and the selectable range from the start date,
 * then scrolls to the given date; a selection reports the day through DateClickCallBack and closes
 * the dialog. Month changes from scrolling or the arrow buttons update the header text, the arrow
 * visibility and the callback. setDateList marks days with a scheme color, collecting them in
 * mSelectedMap, which no shown code clears.
 */
package com.garsavel.bloodoxygen.oximeter.customview.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.util.TimeUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.config.Constant;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogDateBinding;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateDialog extends BottomFullDialog implements CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener {

    private BloodDialogDateBinding mBinding;
    /**
     * Today's month and year as read from the calendar in initView. setDateRange uses them, with
     * the calendar's current day, as today's date.
     */
    private int mCurrentMonth;
    private int mCurrentYear;
    private DateClickCallBack mCallback;

    private String mStartDate;
    private List<String> mDateList;

    public interface DateClickCallBack {
        void onDateClick(int year, int month, int day);

        void onMonthChange(int year, int month);
    }

    /**
     * Marked days keyed by the scheme Calendar's toString(), so a day listed twice keeps one
     * entry.
     */
    private Map<String, Calendar> mSelectedMap = new HashMap<>();

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    public DateDialog(@NonNull Context context) {
        this(context, R.style.Blood_Full_Dialog);
    }

    public DateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.blood_dialog_date, null, false);
        setContentView(mBinding.getRoot());
        initView();
        initEvent();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Starts on today's month, which is the range's maximum, so setArrowStatus keeps the right
     * arrow hidden and normally shows the left one.
     */
    private void initView() {
        mBinding.ivRight.setVisibility(View.GONE);
        mCurrentMonth = mBinding.calendarView.getCurMonth();
        mCurrentYear = mBinding.calendarView.getCurYear();
        mBinding.tvDate.setText(BloodUtil.dateToString(mCurrentYear, mCurrentMonth));
        mBinding.calendarView.setSelectSingleMode();
        mBinding.calendarView.setRange(2000, 1, 1, mBinding.calendarView.getCurYear(), mBinding.calendarView.getCurMonth(), mBinding.calendarView.getCurDay());
        setArrowStatus(mBinding.calendarView.getCurYear(), mBinding.calendarView.getCurMonth());
    }

    /**
     * The arrows only scroll the calendar. The resulting month change arrives through
     * onMonthChange, which updates the label and the arrows.
     */
    private void initEvent() {
        mBinding.calendarView.setOnCalendarSelectListener(this);
        mBinding.calendarView.setOnMonthChangeListener(this);
        mBinding.ivRight.setOnClickListener(view -> {
            mBinding.calendarView.scrollToNext();
        });
        mBinding.ivLeft.setOnClickListener(view -> {
            mBinding.calendarView.scrollToPre();
        });
    }

    public void setTitle(String title) {
        mBinding.tvTitle.setText(title);
    }

    /**
     * An empty start date means the start is being chosen; otherwise the end is chosen and the
     * range begins at the start.
     */
    public void showDialog(String date, String startDate) {
        if (isShowing()) return;

        if (TextUtils.isEmpty(startDate)) {
            mBinding.tvTitle.setText(getContext().getString(R.string.blood_text_from_date));
        } else {
            mBinding.tvTitle.setText(getContext().getString(R.string.blood_text_end_date));
        }
        this.mStartDate = startDate;
        // The range is set before scrolling to date, so the scroll runs against the bounds for
        // this start or end choice. Both date strings must parse with DATE_FORMAT_YYMMDD.
        setDateRange(startDate);

        Date dateTime = TimeUtils.string2Date(date, Constant.DATE_FORMAT_YYMMDD);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(dateTime);
        int year = calendar.get(java.util.Calendar.YEAR);
        int month = calendar.get(java.util.Calendar.MONTH) + 1;
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        mBinding.calendarView.scrollToCalendar(year, month, day);
        // Reports the target month straight away, so the caller learns which month is showing when
        // the dialog opens.
        if (mCallback != null) {
            mCallback.onMonthChange(year, month);
        }
        show();
    }

    /**
     * 根据年月判断选择框状态
     */
    private void setArrowStatus(int year, int month) {
        // Hides the right arrow when the year and month equal the range's maximum, and the left
        // arrow when they equal its minimum. For a range within one month, both arrows are hidden.
        Calendar maxCalendar = mBinding.calendarView.getMaxRangeCalendar();
        Calendar minCalendar = mBinding.calendarView.getMinRangeCalendar();

        int maxMonth = maxCalendar.getMonth();
        int maxYear = maxCalendar.getYear();
        int minMonth = minCalendar.getMonth();
        int minYear = minCalendar.getYear();

        mBinding.ivRight.setVisibility(maxMonth == month && maxYear == year ? View.GONE : View.VISIBLE);
        mBinding.ivLeft.setVisibility(minMonth == month && minYear == year ? View.GONE : View.VISIBLE);
    }



    /**
     * With a start date, the range starts there and ends at today or 29 days after the start,
     * whichever is nearer. Without one, it covers year 2000, month 1, day 1 to today.
     */
    private void setDateRange(String startDate) {
        if (!TextUtils.isEmpty(startDate)) {
            Date dateTime = TimeUtils.string2Date(startDate, Constant.DATE_FORMAT_YYMMDD);
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(dateTime);
            int year = calendar.get(java.util.Calendar.YEAR);
            int month = calendar.get(java.util.Calendar.MONTH) + 1;
            int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);

            //开始日期换算成毫秒
            long startMilli = TimeUtils.string2Millis(startDate, Constant.DATE_FORMAT_YYMMDD);
            String currentDate = BloodUtil.calendarToString(mCurrentYear, mCurrentMonth, mBinding.calendarView.getCurDay());
            long currentMilli = TimeUtils.string2Millis(currentDate, Constant.DATE_FORMAT_YYMMDD);

            // The day gap to today comes from integer division of the millisecond difference. A
            // start 40 days back gives 40, which is at least 29, so the end is the start plus 29
            // days, or 30 days counting both ends. A start 10 days back gives 10, and the range
            // ends today.
            long dayCount = Math.abs((currentMilli - startMilli) / 86400000L);
            if (dayCount >= 29L) {
                //能选择的时间区间长度为30天
                Date hindDate = TimeUtils.getDate(startDate, Constant.DATE_FORMAT_YYMMDD, 29L, 1000 * 60 * 60 * 24);
                java.util.Calendar hindCalendar = java.util.Calendar.getInstance();
                hindCalendar.setTime(hindDate);
                mBinding.calendarView.setRange(year, month, day, hindCalendar.get(java.util.Calendar.YEAR), hindCalendar.get(java.util.Calendar.MONTH) + 1, hindCalendar.get(java.util.Calendar.DAY_OF_MONTH));
            } else {
                mBinding.calendarView.setRange(year, month, day, mBinding.calendarView.getCurYear(), mBinding.calendarView.getCurMonth(), mBinding.calendarView.getCurDay());
            }
            // Arrows are set for the start's month, the first month of the new range.
            setArrowStatus(year, month);
        } else {
            //能选择的时间区间为2000 01-当前时间
            mBinding.calendarView.setRange(2000, 1, 1, mBinding.calendarView.getCurYear(), mBinding.calendarView.getCurMonth(), mBinding.calendarView.getCurDay());
        }
    }

    /**
     * 将数据转为Map，并标记日历
     */
    public void setDateList(List<String> dateList) {
        // Keeps the list, adds each day to mSelectedMap, then applies the marks with the currently
        // selected day left out. Dates must parse with DATE_FORMAT_YYMMDD_QUERY, a different
        // format from the one showDialog uses, and a null list throws in the loop.
        this.mDateList = dateList;
        for (String date : dateList) {
            getSelectedDate(date);
        }
        setSelectedData(mBinding.calendarView.getSelectedCalendar().getYear(), mBinding.calendarView.getSelectedCalendar().getMonth(), mBinding.calendarView.getSelectedCalendar().getDay());
    }

    /**
     * 将String格式的时间转换为Calendar的数据并存入Map
     */
    private void getSelectedDate(String date) {
        Date dateTime = TimeUtils.string2Date(date, Constant.DATE_FORMAT_YYMMDD_QUERY);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(dateTime);
        int year = calendar.get(java.util.Calendar.YEAR);
        int month = calendar.get(java.util.Calendar.MONTH) + 1;
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        // Two equal scheme Calendars are built, and one of them is used only to produce the key.
        mSelectedMap.put(getSchemeCalendar(year, month, day, getContext().getColor(R.color.blood_text_55acf1)).toString(), getSchemeCalendar(year, month, day, getContext().getColor(R.color.blood_text_55acf1)));
    }

    private Calendar getSchemeCalendar(int year, int month, int day, int color) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    /**
     * 重新设置被选中后的数据集合
     */
    private void setSelectedData(int year, int month, int day) {
        if (mSelectedMap == null) return;
        // Works on a copy, so the stored marks keep the selected day. The entry whose key matches
        // BloodUtil.calendarToString2 of the selected day is removed, and the method returns right
        // away, so iteration does not continue over the changed map.
        Map<String, Calendar> map = new HashMap<>();
        map.putAll(mSelectedMap);
        for (Map.Entry<String, Calendar> date : map.entrySet()) {
            if (date.getKey().equals(BloodUtil.calendarToString2(year, month, day))) {
                map.remove(date.getKey());
                mBinding.calendarView.setSchemeDate(map);
                return;
            }
        }
        mBinding.calendarView.setSchemeDate(map);
    }


    public void setCallback(DateClickCallBack callback) {
        this.mCallback = callback;
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Fires for any selection, whatever isClick says, and closes the dialog only when a
        // callback is set.
        if (mCallback != null) {
            mCallback.onDateClick(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            cancel();
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        mBinding.tvDate.setText(BloodUtil.dateToString(year, month));
        //判断切换的月份是否为能选择时间区间的最大值或最小值，是则隐藏对应的切换按钮
        setArrowStatus(year, month);

        if (mCallback != null) {
            mCallback.onMonthChange(year, month);
        }
    }
}
