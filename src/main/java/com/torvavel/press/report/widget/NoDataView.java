/*
 * Placeholder for an empty result: the constructors inflate the no-result layout into this
 * FrameLayout and keep its image and text views, which setTipImage and setTipText then change.
 */
package com.torvavel.press.report.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavel.press.report.R;

public class NoDataView extends FrameLayout {

    private View rootView;
    private ImageView tipImage;
    private TextView tipText;

    public NoDataView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NoDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NoDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // rootView is the inflated layout itself and becomes this view's single child; tipImage
        // and tipText are looked up inside it.
        rootView = LayoutInflater.from(context).inflate(R.layout.module_report_layout_no_result, null);
        tipImage = rootView.findViewById(R.id.iv_no_result);
        tipText = rootView.findViewById(R.id.tv_no_result);
        addView(rootView);
    }

    public void setTipImage(int resId) {
        // resId is passed straight to setImageResource with no check of its own.
        if (tipImage != null) {
            tipImage.setImageResource(resId);
        }
    }

    public void setTipText(String text){
        // Null or empty text is skipped, which leaves the layout's own text or the last text set.
        if(tipText!=null && !TextUtils.isEmpty(text)){
            tipText.setText(text);
        }
    }



}
