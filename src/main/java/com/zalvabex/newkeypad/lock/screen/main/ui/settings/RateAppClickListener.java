package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's market page to rate it.
 */
class RateAppClickListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    RateAppClickListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
