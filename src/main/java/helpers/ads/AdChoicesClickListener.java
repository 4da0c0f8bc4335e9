package helpers.ads;

import android.view.View;

import com.facebook.ads.AdChoicesView;

/**
 * A tap anywhere on the AdChoices frame counts as a tap on the AdChoices icon in it.
 */
class AdChoicesClickListener implements View.OnClickListener {
    final FacebookNativeAdContainer container;
    final AdChoicesView adChoicesView;

    AdChoicesClickListener(FacebookNativeAdContainer container, AdChoicesView adChoicesView) {
        this.container = container;
        this.adChoicesView = adChoicesView;
    }

    @Override
    public void onClick(View v) {
        adChoicesView.performClick();
    }
}
