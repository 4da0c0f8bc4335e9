/*
 * Ad callbacks for the interstitial that PinView loads after a wrong PIN; neither override adds
 * behaviour beyond the base listener.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
    final PinView pinView;

    InterstitialListener(PinView pinView) {
        this.pinView = pinView;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdClosed() {

    }
}
