/*
 * A single text field with a live character counter. The constructor reads an optional hint from
 * XML attributes, inflates and binds the field and counter, applies the hint and then attaches a
 * watcher that updates the counter's number and color on each edit.
 */
package com.torvavel.press.observe.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.press.observe.R;

public class SingleEditView extends RelativeLayout {
    /**
     * Hint text from the mText attribute, or null when it is not set; it is read before initView
     * so initView can apply it.
     */
    private String hint;
    @BindView(R.id.et)
    public EditText et;
    @BindView(R.id.tv_length)
    TextView tvLength;

    public SingleEditView(Context context) {
        this(context, null);
    }

    public SingleEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SingleEditView, defStyleAttr, 0);
        hint = ta.getString(R.styleable.SingleEditView_mText);
        // The TypedArray is recycled right after its single read and must not be used afterward.
        ta.recycle();
        initView(context);
    }

    private void addLengthWatcher() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is the raw length with spaces included, so the text " a " shows 3.
                tvLength.setText(String.valueOf(s.length()));
                // The color follows the trimmed content: empty or whitespace-only text takes the
                // first color and anything else the second, even when the count is nonzero.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvLength.setTextColor(Color.parseColor("#757575"));
                } else {
                    tvLength.setTextColor(Color.parseColor("#FF4D4F"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.module_observe_edittext, this, true);
        // Binding follows inflation so that et and tvLength exist before the hint and the watcher
        // use them.
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(hint)) et.setHint(hint);
        addLengthWatcher();
    }
}
