/*
 * Impression callback for Facebook ads on the settings screen: each impression it is told about
 * writes one error-level log line tagged as an interstitial.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.ImpressionListener;

class AdImpressionLogger implements ImpressionListener {

    final SettingsActivity activity;

    AdImpressionLogger(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("FB interstitial", "IMPRESSION LOGGED");
    }
}
