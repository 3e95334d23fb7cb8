/*
 * Shows a modal message box with one confirm button. The constructor inflates the layout and wires
 * the button before the dialog is first shown, so setMessage and setOnConfirmListener work right
 * after construction. onCreate then installs that view and sets up the window. A tap on the button
 * notifies the optional listener and then dismisses, and neither the back key nor a touch outside
 * closes the dialog.
 */
package com.torvavel.press.biz.core.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvavel.press.biz.core.R;

/*
 * 统一的单按钮确定提示框
 */
public class ConfirmDialog extends AlertDialog implements View.OnClickListener {

    private View contentView;
    private Button confirmButton;
    private TextView messageView;
    private ConfirmListener listener;

    public ConfirmDialog(final Context context) {
        // The dialog uses the platform's Theme_Dialog style instead of the default alert look, so
        // the inflated layout defines the whole appearance.
        super(context, android.R.style.Theme_Dialog);

        initViews();
    }

    /**
     * This runs from the constructor, so contentView and messageView exist before onCreate, and
     * setMessage can set text on a dialog that has not been shown yet.
     */
    private void initViews() {
        contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.module_biz_core_layout_dialog_confirm, null);

        confirmButton = contentView.findViewById(R.id.btn_sure);
        messageView = contentView.findViewById(R.id.tv_msg);

        confirmButton.setOnClickListener(this);
    }

    private void setupWindow() {
        // The button is the only way to close the dialog, because both outside touches and the
        // back key are turned off.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // The transparent window background lets the layout's own background and shape show
            // without the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public ConfirmDialog setOnConfirmListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public ConfirmDialog setMessage(String msg) {
        // If the view is missing, the call does nothing and still returns this for chaining.
        if (messageView != null) {
            messageView.setText(msg);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            if (listener != null) {
                listener.onConfirm(v);
            }
        }

        // Dismissal happens after the listener for any clicked view, so the listener runs while
        // the dialog is still showing.
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view inflated in the constructor is installed here, on the first show, and the
        // window settings follow it.
        setContentView(contentView);
        setupWindow();
    }

    public interface ConfirmListener {
        void onConfirm(View view);
    }
}
