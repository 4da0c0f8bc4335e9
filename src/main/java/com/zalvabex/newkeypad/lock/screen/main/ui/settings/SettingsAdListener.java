/*
 * AdMob callback for the settings screen that shows the activity's interstitial as soon as it
 * loads; closing it does nothing.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import com.google.android.gms.ads.AdListener;

class SettingsAdListener extends AdListener {

    final SettingsActivity activity;


    SettingsAdListener(SettingsActivity activity){
        this.activity = activity;
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adMobInterstitial.show();
    }
}
