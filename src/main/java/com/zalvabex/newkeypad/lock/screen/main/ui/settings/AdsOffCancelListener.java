/*
 * Handles cancelling the turn-off-ads dialog: it logs the cancel, has the settings activity load
 * its Facebook banner, then dismisses the dialog.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.content.DialogInterface;
import android.util.Log;

class AdsOffCancelListener implements DialogInterface.OnCancelListener {

    final SettingsActivity activity;


    AdsOffCancelListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.d("Turn Off Ads", "Cancel");
        activity.loadFacebookBanner();
        dialog.dismiss();
    }
}
