/* Stand-in for the Facebook Audience Network SDK (not served): an interstitial that never fills; loadAd() reports "No fill". */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private AdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setImpressionListener(ImpressionListener impressionListener) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, AdError.NO_FILL);
        });
    }

    /** A destroyed ad calls its listener no more. */
    public void destroy() {
        listener = null;
    }

    public boolean show() {
        return false;
    }
}
