/*
 * Facebook interstitial impression callback that only writes a fixed log line when an impression
 * is recorded; the activity it is given is stored and not read here.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.ImpressionListener;

class ImpressionLogger implements ImpressionListener {

    final PreloadedWallpapersActivity activity;

    ImpressionLogger(PreloadedWallpapersActivity wallpapersActivity) {
        activity = wallpapersActivity;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("FB interstitial", "IMPRESSION LOGGED");
    }
}
