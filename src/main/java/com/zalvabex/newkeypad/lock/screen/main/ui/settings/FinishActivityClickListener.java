/*
 * Dialog button handler that finishes the whole settings activity, whichever button index it is
 * given.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    FinishActivityClickListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
