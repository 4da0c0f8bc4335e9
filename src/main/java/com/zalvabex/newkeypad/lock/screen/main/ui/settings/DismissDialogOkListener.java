package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.content.DialogInterface;

/**
 * Closes the dialog and nothing else, whichever button was pressed.
 */
class DismissDialogOkListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    DismissDialogOkListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
