/*
 * Routes the ad SDK's interstitial callbacks to FullScreenInterstitial. Its interstitialAd field
 * must be set before the load completes, because onAdLoaded calls show() on it.
 */
package helpers.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows the interstitial as soon as it loads; its dismissal, or an error, closes the other lockers.
 */
class InterstitialEventListener implements InterstitialAdListener {
    final FullScreenInterstitial activity;

    InterstitialEventListener(FullScreenInterstitial activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.interstitialAd.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The message is logged and the screen ends without showing any ad; clicks and display
        // events are ignored.
        Log.e("FB interstitial error", adError.getErrorMessage());
        activity.finish();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.finish();
    }
}
