/*
 * Builds a dialog from the dialog_confirm layout. The builder collects a message and two button
 * texts with their listeners. create builds the dialog and fills its views, and bindButton gives
 * each button its text and a click handler that calls the matching listener with the dialog and a
 * BUTTON_POSITIVE or BUTTON_NEGATIVE value. The buttons never dismiss the dialog themselves; a
 * listener has to do that.
 */
package com.zalletor.shoppingguide.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685616.R;

/**
 * A dialog with a message and two buttons.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Activity activity) {
        super(activity);
        // The layout is set here so that create can find the message and button views right after
        // construction.
        setContentView(R.layout.dialog_confirm);
    }

    public static class ConfirmDialogBuilder {

        private final Activity activity;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public ConfirmDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public ConfirmDialog create() {
            // The builder can be reused: each create makes a new dialog from the current values.
            final ConfirmDialog dialog = new ConfirmDialog(activity);
            ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
            // The constants let one listener serve both buttons and tell them apart by the which
            // argument.
            bindButton(dialog, R.id.btn_dialog_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, R.id.btn_dialog_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private static void bindButton(final ConfirmDialog dialog, int id, String text,
                                       final DialogInterface.OnClickListener listener, final int which) {
            Button button = (Button) dialog.findViewById(id);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A button set up without a listener does nothing when clicked, and the dialog
                    // stays open.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}
