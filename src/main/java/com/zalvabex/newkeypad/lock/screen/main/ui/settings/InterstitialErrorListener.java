/*
 * Facebook interstitial listener for the preloaded wallpapers screen whose only active callback is
 * the error case: it logs the error message and asks that activity to load an AdMob interstitial
 * instead, so a failed Facebook load still leads to an AdMob request.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialErrorListener implements InterstitialAdListener {

    final PreloadedWallpapersActivity activity;

    InterstitialErrorListener(PreloadedWallpapersActivity wallpapersActivity) {

        activity = wallpapersActivity;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("FB interstitial error", adError.getErrorMessage());
        // The activity reference passed in the constructor is what lets this callback reach the
        // AdMob loader.
        activity.loadAdMobInterstitial();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }
}
