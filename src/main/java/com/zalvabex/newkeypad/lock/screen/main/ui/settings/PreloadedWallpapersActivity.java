/*
 * Shows the bundled wallpapers in a three-column grid with 16dp gaps and hands item taps to
 * WallpaperClickListener. When the ads preference is set, a Facebook interstitial is requested
 * during creation, with impression and error listeners attached. That interstitial is destroyed in
 * onDestroy. loadAdMobInterstitial builds and loads an AdMob interstitial, but this class never
 * calls it; it is package-visible so other classes can.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;
import com.zalvabex.newkeypad.lock.screen.main.util.ViewUtil;
import com.zalvabex.newkeypad.lock.screen.template.wallpaper.DimensionUtil;

public class PreloadedWallpapersActivity extends AppCompatActivity {

     private GridView wallpaperGrid;
     InterstitialAd facebookInterstitialAd;
    private Activity activity;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_wallpapers);
        activity= PreloadedWallpapersActivity.this;
        // Ads are on by default when the preference has never been written.
        if(PrefsUtil.getBoolean(this,"com.hex.lockscreenios9.ads",true))
            initAds();
        wallpaperGrid = (GridView) findViewById(R.id.preloaded_wallpapers_grid_view);
        wallpaperGrid.setVerticalScrollBarEnabled(false);
        wallpaperGrid.setAdapter(new WallpaperGridAdapter(this,getColumnWidth()));
        wallpaperGrid.setHorizontalSpacing((int)DimensionUtil.dpToPx(16,this));
        wallpaperGrid.setVerticalSpacing((int)DimensionUtil.dpToPx(16,this));
        wallpaperGrid.setOnItemClickListener(new WallpaperClickListener(this));


    }

    @Override
    protected void onDestroy() {
        // The ad is only created in initAds, so it stays null when ads were turned off.
        if (facebookInterstitialAd != null)
            facebookInterstitialAd.destroy();
        super.onDestroy();
    }

    public int getColumnWidth() {
        // Width of one of three grid columns, minus the spacing
        int width = ViewUtil.getScreenWidth(this);
        // For example, a 1080px-wide screen with dpToPx(16) equal to 48px gives 360 - 48 = 312px
        // per column.
        return ((width / 3)-(int)DimensionUtil.dpToPx(16,this));
    }

    private void initAds(){

        loadFacebookInterstitial();

    }

    private void loadFacebookInterstitial(){

        facebookInterstitialAd=new InterstitialAd(this,"YOUR_PLACEMENT_ID");
        facebookInterstitialAd.setImpressionListener(new ImpressionLogger(this));
        facebookInterstitialAd.setAdListener(new InterstitialErrorListener(this));
        facebookInterstitialAd.loadAd();
    }

    final void loadAdMobInterstitial(){
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adMobInterstitial.setAdListener(new PreloadedAdListener(this));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        adMobInterstitial.loadAd(adRequest);

    }

}
