/*
 * Facebook interstitial callback for the settings screen: a loaded ad is shown at once, and a load
 * error is logged and hands over to the activity's AdMob interstitial.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class SettingsInterstitialAdListener implements InterstitialAdListener {

    final SettingsActivity activity;

    SettingsInterstitialAdListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("FB interstitial error", adError.getErrorMessage());
        // AdMob is only tried when Facebook fails; display, dismiss and click need no action here.
        activity.loadAdMobInterstitial();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.facebookInterstitial.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

}
