/* Stand-in for the Facebook Audience Network SDK (not served): a native ad that never fills; loadAd() reports "No fill". */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    public static class Image {
        public String getUrl() {
            return null;
        }
    }

    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setImpressionListener(ImpressionListener impressionListener) {
    }

    public void setMediaViewAutoplay(boolean autoplay) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Unlike the Audience Network SDK, this requests nothing and only posts a no-fill error to a
     * listener already set.
     */
    public void loadAd() {
        final AdListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onError(this, AdError.NO_FILL));
    }

    public Image getAdIcon() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    public void destroy() {
    }
}
