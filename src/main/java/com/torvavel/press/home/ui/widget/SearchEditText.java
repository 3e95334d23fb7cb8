/*
 * Search box that wraps an EditText with a hint layout over it. The hint shows while the field is
 * empty or holds only whitespace, and hides once other text is typed. All constructors chain to
 * the three-argument one, which inflates and binds the layout before attaching the text watcher.
 */
package com.torvavel.press.home.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.press.home.R;

public class SearchEditText extends RelativeLayout {

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // The watcher needs et, which is set only after initView binds it.
        addTextWatcher();
    }

    private void addTextWatcher() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the field's whole trimmed text rather than the changed range, so "   "
                // counts as empty and keeps the hint shown.
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    llHint.setVisibility(VISIBLE);
                } else {
                    llHint.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView(Context context) {
        // Inflating with attach set to true puts the layout's views under this view, so
        // ButterKnife.bind(this) can find et and the hint layout.
        LayoutInflater.from(context).inflate(R.layout.module_home_edittext_txt, this, true);
        ButterKnife.bind(this);
    }


    public EditText getEditText() {
        return et;
    }
}
