/*
 * Dialog button handler that only closes the dialog it belongs to, whichever button index it is
 * given.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    DismissDialogClickListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
