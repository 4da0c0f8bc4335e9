/*
 * AdMob listener for the preloaded wallpapers screen that shows that activity's interstitial as
 * soon as it loads; closing the ad does nothing.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import com.google.android.gms.ads.AdListener;

class PreloadedAdListener extends AdListener {

    final PreloadedWallpapersActivity activity;

    PreloadedAdListener(PreloadedWallpapersActivity wallpapersActivity) {
        activity = wallpapersActivity;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adMobInterstitial.show();
    }
}
