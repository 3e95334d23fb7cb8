/*
 * A dialog with a message and cancel and confirm buttons. The constructor inflates the content
 * view early, so setMessage and setClickListener can be chained before the dialog is shown.
 * onCreate installs that view when the dialog is first created. Both buttons share one click
 * handler, which tells the listener which button was pressed and then dismisses the dialog.
 */
package com.torvavel.press.user.center.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torvavel.press.user.center.R;

/**
 * A message with cancel and confirm buttons; either closes the dialog after telling the listener.
 */
public class MessageDialog extends AlertDialog implements View.OnClickListener {

    public interface DialogClickListener {
        void onCancel(View v);

        void onConfirm(View v);
    }

    private final View contentView;
    private DialogClickListener listener;

    public MessageDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        // Inflated without a parent, because the dialog window takes it only in onCreate.
        contentView = LayoutInflater.from(context).inflate(R.layout.module_user_center_dialog_message, null);
        // This dialog is the listener for both buttons, so onClick tells them apart by view id.
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    public MessageDialog setMessage(String message) {
        ((TextView) contentView.findViewById(R.id.tv_msg)).setText(message);
        return this;
    }

    public MessageDialog setClickListener(DialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Any click that is not on the confirm button counts as cancel, and only the two
            // buttons have this handler.
            if (v.getId() == R.id.btn_confirm) {
                listener.onConfirm(v);
            } else {
                listener.onCancel(v);
            }
        }
        // The dialog closes even when no listener is set.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // 0 is fully transparent ARGB, so only the layout's own background shows around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
