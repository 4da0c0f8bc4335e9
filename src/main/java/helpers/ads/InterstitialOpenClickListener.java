package helpers.ads;

import android.view.View;

/**
 * Opens the market page of the app on the shown page; urlArray holds them in page order.
 */
class InterstitialOpenClickListener implements View.OnClickListener {
    final FullScreenInterstitial activity;

    InterstitialOpenClickListener(FullScreenInterstitial activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.urlArray != null) {
            activity.openMarket(activity.urlArray[activity.pager.getCurrentItem()]);
        }
    }
}
