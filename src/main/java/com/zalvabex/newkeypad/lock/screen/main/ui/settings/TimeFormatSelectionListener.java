/*
 * Single-choice handler for the time format dialog that saves the chosen item's index as an int
 * preference.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;

class TimeFormatSelectionListener implements MaterialDialog.ListCallbackSingleChoice {

    final SettingsActivity activity;

    TimeFormatSelectionListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which,
                               CharSequence text) {
        // The saved value is the list position, so 0 means the first entry; reordering the
        // dialog's items changes what stored values mean.
        PrefsUtil.putInt(activity.getApplicationContext(),
                which,
                "com.hex.lockscreenios9.preferences.timeformat");
        // Returning true accepts the choice in the dialog.
        return true;
    }
}
