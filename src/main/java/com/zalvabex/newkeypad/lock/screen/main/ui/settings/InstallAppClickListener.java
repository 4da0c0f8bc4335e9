package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the market page of the app that turns the ads off, the package the backend named in its "url" field.
 */
class InstallAppClickListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    InstallAppClickListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.adsOffPackage)));
    }
}
