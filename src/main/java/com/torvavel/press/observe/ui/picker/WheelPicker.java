/*
 * Holds the wheel styling shared by pickers built on HeaderBarPicker: setters store text, color,
 * divider and count settings in fields, createWheelView copies them into each new WheelView, and
 * createLabelView styles plain labels. Values are read when a wheel is created, so primitive
 * settings changed afterward do not reach wheels already made.
 */
package com.torvavel.press.observe.ui.picker;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * <p>滚轮选择器</p>
 *
 */
public abstract class WheelPicker extends HeaderBarPicker<View> {
    /**
     * Only read by createWheelView; no setter here changes it.
     */
    protected float lineSpaceMultiplier = 2.0f;
    //文字间隔
    protected int textPadding = -1;
    //文字大小
    protected int textSize = 16;
    //字体样式
    protected Typeface typeface = Typeface.DEFAULT;
    protected @ColorInt
    int normalTextColor = 0xFFBBBBBB, selectedTextColor = 0xFF0288CE, labelTextColor = 0xFF0288CE;
    /**
     * Passed to WheelView.setOffset, so the factory's 2 becomes offset 2.
     */
    protected int visibleItemCount = 3; //展示多少item
    protected boolean cycleDisabled = true; //是否禁用循环滚动
    protected boolean useWeight = true; //是否支持权重
    protected boolean textSizeAutoFit = true; //自动适应textSize
    /**
     * The same config instance is passed to every wheel this picker creates, and the divider
     * setters change it in place.
     */
    protected WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();

    public WheelPicker(Activity activity) {
        super(activity);
    }

    /**
     * <strong>在{@link #buildView()}之前调用有效</strong>.设置分隔线比率
     */
    public void setDividerRatio(float ratio) {
        // Recreates the config when the field is null so the setter call below cannot throw
        // NullPointerException.
        if (dividerConfig == null) {
            dividerConfig = new WheelView.DividerConfig();
        }
        dividerConfig.setRatio(ratio);
    }

    /**
     * <strong>在{@link #buildView()}之前调用有效</strong>.
     *
     * @param selectedTextColor 选中颜色
     * @param normalTextColor   普通颜色
     */
    public void setTextColors(@ColorInt int selectedTextColor, @ColorInt int normalTextColor) {
        this.selectedTextColor = selectedTextColor;
        this.normalTextColor = normalTextColor;
    }

    /**
     * <strong>在{@link #buildView()}之前调用有效</strong>.是否使用权重策略
     *
     * @param useWeight true-启用
     */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /**
     * <strong>在{@link #buildView()}之前调用有效</strong>.设置字符间距
     *
     * @param textPadding 字符间距
     */
    public void setTextPaddingValue(int textPadding) {
        this.textPadding = textPadding;
    }

    /**
     * <strong>在{@link #buildView()}之前调用有效</strong>.设置字符大小
     *
     * @param textSize 字符大小
     */
    public void setTextSizeValue(int textSize) {
        this.textSize = textSize;
    }

    /**
     * <strong>在{@link #buildView()}之前调用有效</strong>.设置分隔线颜色
     *
     * @param dividerColor 颜色
     */
    public void setDividerColor(@ColorInt int dividerColor) {
        if (this.dividerConfig == null) {
            this.dividerConfig = new WheelView.DividerConfig();
        }
        // Setting a color also makes the divider visible, even if it was hidden before.
        this.dividerConfig.setVisible(true);
        this.dividerConfig.setColor(dividerColor);
    }

    /**
     * <strong>在{@link #buildView()}之前调用有效</strong>.设置滚轮可见Item数量
     *
     * @param count 上下两侧的总Item数
     */
    public void setVisibleItemCount(@IntRange(from = 1, to = 5) int count) {
        this.visibleItemCount = count;
    }


    protected WheelView createWheelView() {
        WheelView view = new WheelView(mContext);
        view.setLineSpaceMultiplier(lineSpaceMultiplier);
        view.setTextPadding(textPadding);
        view.setTextSize(textSize);
        view.setTypeface(typeface);
        // WheelView takes the normal color first and the selected color second, the reverse of
        // setTextColors.
        view.setTextColor(normalTextColor, selectedTextColor);
        view.setDividerConfig(dividerConfig);
        view.setOffset(visibleItemCount);
        view.setCycleDisable(cycleDisabled);
        view.setUseWeight(useWeight);
        view.setTextSizeAutoFit(textSizeAutoFit);
        return view;
    }

    /**
     * Labels use labelTextColor and the wheel textSize; TextView reads that size as sp, so 18
     * gives 18 sp.
     */
    protected TextView createLabelView() {
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(labelTextColor);
        tv.setTextSize(textSize);
        return tv;
    }
}
