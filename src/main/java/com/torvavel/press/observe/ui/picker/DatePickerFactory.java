/*
 * Builds a date-only SimpleDateTimePicker for an activity: it applies fixed sizes, colors and
 * paddings, limits the wheels to 1 January 2008 through today, and preselects today with the time
 * wheels hidden.
 */
package com.torvavel.press.observe.ui.picker;

import android.app.Activity;
import android.graphics.Color;

import com.torvavel.press.observe.ui.widget.ObserveFourEditView;

import java.util.Calendar;

public class DatePickerFactory {

    public static SimpleDateTimePicker createDatePicker(Activity activity) {
        SimpleDateTimePicker picker = new SimpleDateTimePicker(activity);
        /* 控件基本显示 */
        picker.setWrapContent(true);
        picker.setUseWeight(true);
        picker.setHeight(ObserveFourEditView.dp2px(activity, 190.0F));
        picker.setVisibleItemCount(2);
        // The header divider height is used as raw pixels, so 0 leaves a divider line with no
        // height.
        picker.setDividerHeight(0);
        picker.setDateStrings("", "", "");

        //取消按钮的文字
        picker.setCancelTextColor(Color.parseColor("#9E9E9E"));
        picker.setCancelTextSize(15);
        /*细线分割线*/
        //分割线比率
        picker.setDividerRatio(1.0F);
        //两条线的颜色
        picker.setDividerColor(Color.parseColor("#e0e0e0"));
        //滚轮文字大小
        picker.setTextSizeValue(18);
        //滚轮文字间距
        picker.setTextPaddingValue(ObserveFourEditView.dp2px(activity, 15.0F));
        picker.setContentPadding(8, 0);  //左右边距 (dp)
        picker.setConfirmTextColor(Color.parseColor("#1882FF"));
        picker.setConfirmTextSize(15);  // 按钮字号
        picker.setTextColors(Color.parseColor("#212121"), Color.parseColor("#9E9E9E"));  //选中与普通文字颜色
        picker.setButtonPadding(12);  // dp
        /*初始化时间*/
        Calendar calendar = Calendar.getInstance();
        int initYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1-based month the picker takes; in
        // March it yields 3.
        int initMonth = calendar.get(Calendar.MONTH) + 1;
        int initDay = calendar.get(Calendar.DAY_OF_MONTH);
        // setDateOnly sets the range end to today and setSelectedDate sets the range start to
        // 2008-01-01; setDateTime then selects today at hour 0, minute 0.
        picker.setDateOnly(initYear, initMonth, initDay);
        picker.setSelectedDate(2008, 1, 1);
        picker.setDateTime(initYear, initMonth, initDay);
        picker.setTimeVisible(false);

        return picker;
    }
}
