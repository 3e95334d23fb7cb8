/*
 * Builds a centered alert dialog that shows a message and a single OK button, whose text and
 * message are set through chained setters. The content view is inflated in the constructor, so the
 * setters work before the dialog is shown. onCreate later installs that view and sizes the window.
 * Tapping the button calls the optional listener and then always dismisses the dialog.
 */
package com.selrovel.core.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selrovel.core.R;

public class MediaSelectDialog extends AlertDialog implements View.OnClickListener {

    private View contentView;
    private Button okButton;
    private TextView messageView;
    private OnOkClickListener clickListener;

    public interface OnOkClickListener {
        void onOkClick(View v);
    }

    public MediaSelectDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        initViews();
    }

    private void setupWindow() {
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is five sixths of the shorter screen side, so a 1080x1920 screen gives 900
        // pixels in either orientation.
        params.width = 5 * getMinScreenSize() / 6;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // A transparent window background leaves only the inflated layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.module_core_dialog_media_select_alert, null);
        okButton = contentView.findViewById(R.id.btn_ok);
        messageView = contentView.findViewById(R.id.tv_msg);
        okButton.setOnClickListener(this);
    }

    public int getMinScreenSize() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public MediaSelectDialog setOkText(String text) {
        if (okButton != null)
            okButton.setText(text);
        return this;
    }

    public MediaSelectDialog setMessage(String message) {
        if (messageView != null)
            messageView.setText(message);
        return this;
    }

    public MediaSelectDialog setOnOkClickListener(OnOkClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok && clickListener != null) {
            clickListener.onOkClick(v);
        }
        // The dialog is dismissed on every click, even when no listener is set.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is configured after setContentView, once onCreate runs on the first show.
        setContentView(contentView);
        setupWindow();
    }
}
