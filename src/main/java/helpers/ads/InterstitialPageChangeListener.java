package helpers.ads;

import android.support.v4.view.ViewPager;

/**
 * Keeps the activity's page state: pageIndex is the shown page counted from 1, selectedCount how
 * many pages were selected so far.
 */
class InterstitialPageChangeListener implements ViewPager.OnPageChangeListener {
    final FullScreenInterstitial activity;

    InterstitialPageChangeListener(FullScreenInterstitial activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.pageIndex = position + 1;
        activity.selectedCount++;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
