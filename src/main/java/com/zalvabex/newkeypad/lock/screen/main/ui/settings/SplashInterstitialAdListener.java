/*
 * Facebook interstitial callback for the splash screen: a loaded ad is shown at once, dismissing
 * it opens settings and finishes the splash, and a load error is logged and hands over to the
 * AdMob interstitial.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class SplashInterstitialAdListener implements InterstitialAdListener {

    final SplashScreen splashScreen;

    SplashInterstitialAdListener(SplashScreen screen){
        splashScreen = screen;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Only dismissal moves on to settings here; on the error path navigation is left to the
        // AdMob load.
        Intent settingsIntent = new Intent(splashScreen.getApplicationContext(), SettingsActivity.class);
        splashScreen.startActivity(settingsIntent);
        splashScreen.finish();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("FB interstitial error", adError.getErrorMessage());
        splashScreen.loadAdMobInterstitial();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        splashScreen.facebookInterstitial.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

}
