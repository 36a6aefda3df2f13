/*
 * Static factories that build pickers from the pickerview library with the app's colours and text
 * sizes: a general options picker, a date picker and a titled options picker. The first two
 * request dialog mode and then restyle the resulting dialog, so the picker spans the screen width,
 * sits on the bottom edge and slides in. The remaining two helpers check whether the display shows
 * a navigation bar and how tall it is; none of the factories calls them.
 */
package com.garsavel.bloodoxygen.oximeter.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import cn.anke.common.core.ui.base.BaseActivity;

import com.garsavel.bloodoxygen.oximeter.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class OptionsPickerDialog {

    /**
     * Builds a general options picker in dialog mode, with fixed English Cancel and OK labels and
     * an empty title.
     */
    public static OptionsPickerView create(Context context, OnOptionsSelectListener callback) {
        OptionsPickerView pickerView;
        pickerView = new OptionsPickerBuilder(context, callback)
                .setCancelText("Cancel")//取消按钮文字
                .setTitleText("")
                .setSubmitText("OK")//确定按钮文字
                .setSubCalSize(14)//确定和取消文字大小
                .setSubmitColor(ContextCompat.getColor(context, R.color.blood_tab_text_selected))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(context, R.color.blood_text_757575))//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDividerColor(ContextCompat.getColor(context, R.color.blood_text_757575))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .isDialog(true)
                .build();

        // The bottom-sheet styling below runs only when the picker actually produced a dialog.
        Dialog dialog = pickerView.getDialog();

        if (dialog != null) {
            // Full-width, content-height parameters with bottom gravity and zero side margins pin
            // the picker container to the bottom edge with no side insets.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // The slide animation and bottom gravity on the window make the dialog open like a
                // bottom sheet rather than centred.
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }


        return pickerView;
    }

    public static TimePickerView create(BaseActivity context, OnTimeSelectListener callback) {

        // Calendar months count from zero, so set(1900, 1, 1) starts the range on 1 February 1900,
        // while the hour and minute fields keep the current time. Because the end date is now,
        // future dates cannot be picked.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();

        // The wheels wrap around at their ends and the button labels come from string resources.
        // The six empty labels remove the unit text beside each wheel.
        TimePickerView pvTime = new TimePickerBuilder(context, callback)
                .setCancelText(context.getString(R.string.anke_dialog_cancel))
                .setSubmitText(context.getString(R.string.anke_dialog_confirm))
                .setContentTextSize(18)
                .setTitleText("")
                .isCyclic(true)
                .setSubmitColor(ContextCompat.getColor(context, R.color.blood_tab_text_selected))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(context, R.color.blood_text_757575))//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDividerColor(ContextCompat.getColor(context, R.color.blood_text_757575))
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(2.5f)
                .isDialog(true)
                .build();
        // Same bottom-sheet adjustment as the general options picker.
        Dialog dialog = pvTime.getDialog();
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示

            }
        }
        return pvTime;
    }

    public static OptionsPickerView create(Context context, String selectedCountry, OnOptionsSelectListener callback) {

        // Unlike the other two factories, this one does not request dialog mode and changes no
        // window settings. It shows the given selection as the title and uses literal ARGB colours
        // instead of colour resources.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, callback)
                .setTitleText(selectedCountry)
                .setCancelText(context.getString(R.string.anke_dialog_cancel))//取消按钮文字
                .setSubmitText(context.getString(R.string.anke_dialog_confirm))//确定按钮文字
                .setSubCalSize(14)//确定和取消文字大小
                .setSubmitColor(0xff2F78FF) //确定按钮文字颜色
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xFF000000) //设置选中项文字颜色
                .setContentTextSize(14)
                .setLineSpacingMultiplier(3.0F)
                .build();
        return pickerView;
    }

    public static int getNavigationBarHeight(BaseActivity context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform defines no such dimension, and in that case
        // the height stays 0.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        int height = 0;
        // A height is reported only when the resource exists and the display check finds a bar;
        // otherwise the result is 0.
        if (resourceId > 0) {

            if (checkHasNavigationBar(context)) {
                height = resources.getDimensionPixelSize(resourceId);
            }
        }
        return height;
    }

    public static boolean checkHasNavigationBar(BaseActivity context) {
        boolean hasNavigationBar = false;
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // Below API 17 the real metrics stay zero-filled, so both totals are 0 and the comparison
        // below yields false.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(metrics);
        }

        int totalHeight = metrics.heightPixels;
        int totalWidth = metrics.widthPixels;
        DisplayMetrics contentMetrics = new DisplayMetrics();

        // getMetrics gives the area the app can use, while getRealMetrics above gave the whole
        // display.
        display.getMetrics(contentMetrics);

        int contentHeight = contentMetrics.heightPixels;
        int contentWidth = contentMetrics.widthPixels;

        // Any shortfall in either dimension counts as a navigation bar. For example, a display
        // 2400 pixels tall with 2280 usable pixels gives 120 > 0, so the result is true.
        hasNavigationBar = totalWidth - contentWidth > 0 || totalHeight - contentHeight > 0;
        return hasNavigationBar;

    }


}
