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

     private GridView preloadedWallapaperGrid;
     InterstitialAd facebookInterstitialAd;
    private Activity activity;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_wallpapers);
        activity= PreloadedWallpapersActivity.this;
        if(PrefsUtil.getBoolean2(this,"com.hex.lockscreenios9.ads",true))
            initAds();
        preloadedWallapaperGrid = (GridView) findViewById(R.id.preloaded_wallpapers_grid_view);
        preloadedWallapaperGrid.setVerticalScrollBarEnabled(false);
        preloadedWallapaperGrid.setAdapter(new WallpaperGridAdapter(this,getColumnWidth()));
        preloadedWallapaperGrid.setHorizontalSpacing((int)DimensionUtil.dpToPx(16,this));
        preloadedWallapaperGrid.setVerticalSpacing((int)DimensionUtil.dpToPx(16,this));
        preloadedWallapaperGrid.setOnItemClickListener(new WallpaperClickListener(this));


    }

    @Override
    protected void onDestroy() {
        if (facebookInterstitialAd != null)
            facebookInterstitialAd.destroy();
        super.onDestroy();
    }

    public int getColumnWidth() {
        // Width of one of three grid columns, minus the spacing
        int width = ViewUtil.getScreenWidth(this);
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
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.setAdListener(new PreloadedAdListener(this));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mInterstitialAd.loadAd(adRequest);

    }

}
