/*
 * Splash activity that initializes the Facebook SDK in onCreate and then starts loading a Facebook
 * interstitial for the splash placement. The impression and ad listeners receive this activity.
 * loadAdMobInterstitial and both ad fields are package-visible, so other classes in this package
 * can reach them. App event logging is activated in onResume and deactivated in onPause, and
 * onDestroy releases the Facebook ad.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.ads.InterstitialAd;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.zalvabex.newkeypad.lock.screen.R;

public class SplashScreen extends Activity {

    InterstitialAd facebookInterstitial;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    private void loadDefaultFacebookAd() {
        loadFacebookInterstitial("FACEBOOK_SPLASH_INTERSTITIAL_PLACEMENT_ID");
    }

    private void loadFacebookInterstitial(String placementId) {
        // Unlike the settings screen, this does not destroy an earlier interstitial first, and it
        // is called only once from onCreate.
        facebookInterstitial = new InterstitialAd(this, placementId);
        facebookInterstitial.setImpressionListener(new SplashImpressionLogger(this));
        facebookInterstitial.setAdListener(new SplashInterstitialAdListener(this));
        facebookInterstitial.loadAd();
    }

    final void loadAdMobInterstitial() {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId("ADMOB_SPLASH_INTERSTITIAL_AD_UNIT_ID");
        // The listener receives this activity, so it can reach the adMobInterstitial field set
        // just above.
        adMobInterstitial.setAdListener(new SplashAdListener(this));

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adMobInterstitial.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // The SDK is initialized before any Facebook ad object is created.
        FacebookSdk.sdkInitialize(getApplicationContext());
        loadDefaultFacebookAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the activation in onResume, so app events are counted only while this screen
        // is in the foreground.
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook interstitial before the activity goes away.
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
        super.onDestroy();
    }
}
