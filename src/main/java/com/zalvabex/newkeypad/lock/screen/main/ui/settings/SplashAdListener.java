/*
 * AdMob callback that decides when the splash screen gives way to settings: a loaded ad is shown,
 * and settings opens once the ad is closed or fails to load.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final SplashScreen splashScreen;

    SplashAdListener(SplashScreen screen){
        splashScreen = screen;
    }

    public void onAdClosed() {
        // Starting settings and then finishing the splash takes the splash off the back stack, so
        // Back from settings does not return to it.
        Intent settingsIntent = new Intent(splashScreen.getApplicationContext(), SettingsActivity.class);
        splashScreen.startActivity(settingsIntent);
        splashScreen.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // errorCode is the AdMob error code, used only for the log. The ad is skipped and settings opens
        // directly.
        Log.e("error admob", Integer.toString(errorCode));
        Intent settingsIntent = new Intent(splashScreen.getApplicationContext(), SettingsActivity.class);
        splashScreen.startActivity(settingsIntent);
        splashScreen.finish();
        super.onAdFailedToLoad(errorCode);

    }

    public void onAdLoaded() {
        // Once shown, closing this ad reaches onAdClosed above, which moves on to settings.
        splashScreen.adMobInterstitial.show();
        super.onAdLoaded();
    }
}
