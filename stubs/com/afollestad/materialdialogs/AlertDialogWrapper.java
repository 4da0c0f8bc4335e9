/* Stand-in for the material-dialogs library (not served): its AlertDialog-style builder, handed on to android.app.AlertDialog.Builder. */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogWrapper {
    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            // This builds a plain framework AlertDialog, while the library's wrapper builds a
            // material-styled dialog through its own MaterialDialog builder.
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            builder.setOnCancelListener(listener);
            return this;
        }

        public AlertDialog show() {
            return builder.show();
        }
    }
}
