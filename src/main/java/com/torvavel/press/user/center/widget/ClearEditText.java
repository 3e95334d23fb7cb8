/*
 * A compound input view. The constructor inflates a layout holding a text field and a clear
 * button, and copies the hint, input type and maximum length from the XML attributes onto the
 * field. A click on the button empties the field. A text watcher runs after every edit, including
 * the clearing one: it shows the button only while there is text and reports the new length to the
 * optional listener.
 */
package com.torvavel.press.user.center.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvavel.press.user.center.R;

/**
 * An input field with a clear button that shows while the field has text. Takes android:hint,
 * android:inputType and android:maxLength for its field.
 */
public class ClearEditText extends LinearLayout {

    /**
     * Told the field and its new length after every edit.
     */
    public interface TextLenListener {
        void onTextLenChange(View view, int length);
    }

    /**
     * Sorted by attribute id, as obtainStyledAttributes needs.
     */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.maxLength, android.R.attr.inputType};

    private final EditText input;
    private final ImageView clear;
    /**
     * Optional; it stays null until setTextLenListener is called.
     */
    private TextLenListener listener;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this layout makes the inflated views children of this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.module_user_center_widget_clear_edit_text, this, true);
        input = findViewById(R.id.cet_input);
        clear = findViewById(R.id.cet_clear);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // The indexes follow ATTRS: 0 is the hint, 1 maxLength and 2 inputType; a missing hint
        // gives null and leaves the field without one.
        input.setHint(a.getString(0));
        // -1 marks a missing attribute, which leaves the input type set in the layout unchanged.
        int inputType = a.getInt(2, -1);
        if (inputType != -1) {
            input.setInputType(inputType);
        }
        int maxLength = a.getInt(1, -1);
        // Only a positive length installs a filter, and setFilters replaces any filters the layout
        // gave the field.
        if (maxLength > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // The TypedArray goes back to its pool here and must not be read afterwards.
        a.recycle();
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher below, which hides the button and reports
                // length 0.
                input.setText("");
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button's visibility changes only here, so until the first edit it keeps the
                // visibility the layout gives it.
                clear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                // Edits made before a listener is set are not reported to it later.
                if (listener != null) {
                    listener.onTextLenChange(ClearEditText.this, s.length());
                }
            }
        });
    }

    public String getText() {
        return input.getText().toString();
    }

    /**
     * Returns the inner EditText itself, so changes made through it affect this view, and setting
     * text on it also runs the watcher.
     */
    public EditText getCet_input() {
        return input;
    }

    public void setTextLenListener(TextLenListener listener) {
        this.listener = listener;
    }
}
