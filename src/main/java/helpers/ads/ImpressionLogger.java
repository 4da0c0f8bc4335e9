package helpers.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.ImpressionListener;

/**
 * Only logs the impressions of the interstitial shown when leaving the other lockers.
 */
class ImpressionLogger implements ImpressionListener {
    final FullScreenInterstitial activity;

    ImpressionLogger(FullScreenInterstitial activity) {
        this.activity = activity;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("FB interstitial", "IMPRESSION LOGGED");
    }
}
