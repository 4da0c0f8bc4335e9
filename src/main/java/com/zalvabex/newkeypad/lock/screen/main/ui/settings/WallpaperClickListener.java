/*
 * Item click handler for the preloaded wallpapers grid. The clicked position indexes two parallel
 * arrays of plain and blurred wallpaper resource ids, which are returned as result extras under
 * the same keys SettingsActivity reads for request 114. It then shows the Facebook interstitial if
 * one exists and finishes the activity.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvabex.newkeypad.lock.screen.template.wallpaper.DimensionUtil;

class WallpaperClickListener implements AdapterView.OnItemClickListener {
    final PreloadedWallpapersActivity activity;

    WallpaperClickListener(PreloadedWallpapersActivity wallpapersActivity) {
        activity = wallpapersActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Both arrays are read at the same position, so their entries must line up and cover every
        // grid position.
        int wallpaperId = DimensionUtil.WALLPAPER_IDS[position];
        int blurredWallpaperId = DimensionUtil.BLURRED_WALLPAPER_IDS[position];
        Intent data = new Intent();
        data.putExtra("com.hexati.horizontalswipelockscreen.extrawallpaperid", wallpaperId);
        data.putExtra("com.hexati.horizontalswipelockscreen.extrawallpaperidblurr", blurredWallpaperId);
        activity.setResult(Activity.RESULT_OK, data);

        // The ad is shown only when the field is set, and the activity finishes either way.
        if (activity.facebookInterstitialAd != null) {
            activity.facebookInterstitialAd.show();
        }

        activity.finish();
    }
}
