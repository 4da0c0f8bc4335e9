/*
 * An activity that shows one full-screen promo image with an exit button. On a fresh start, the
 * image URL and target package come from the img and src extras, else the field defaults are used.
 * A BitmapLoadTask then loads the image behind a progress dialog. Tapping the image opens the
 * package's market page and closes the activity; tapping exit only closes it.
 */
package helpers.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.zalvabex.newkeypad.lock.screen.R;

public class Interstitial extends Activity implements View.OnClickListener {
    ImageView exitView;
    ImageView adView;
    ProgressDialog progressDialog;
    Bitmap bitmap;

    Boolean showAd = true;
    String imageUrl = "http://s12.postimg.org/xalnyoyz1/ios8finger.jpg";
    String marketPackage = "com.papa.ios8.fingerprint";
    String label = "";

    /**
     * Needs setContentView to have run, since the lookups read the interstitial layout.
     */
    final void bindViews() {
        exitView = (ImageView) findViewById(R.id.ivexit);
        adView = (ImageView) findViewById(R.id.ivinterstitialad);
        exitView.setOnClickListener(this);
        adView.setOnClickListener(this);
    }

    /**
     * Open market's page
     */
    private void openMarketPage() {
        startActivity(new Intent(
                android.content.Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + marketPackage)));
    }

    /**
     * Override to onClick
     */
    @Override
    public void onClick(View v) {
        // The ids come from the two views bound in bindViews; any other view is ignored.
        switch (v.getId()) {
            case R.id.ivinterstitialad:
                openMarketPage();
                finish();
                break;
            case R.id.ivexit:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interstitial);
        Log.e("ON CREATE", "INTER");

        // On recreation the extras are skipped, and the new instance keeps the field defaults.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // A missing extra gives null, which replaces the default.
                imageUrl = extras.getString("img");
                marketPackage = extras.getString("src");
            }
        }

        BitmapLoadTask loadTask = new BitmapLoadTask(this, this);

        setProgressBarIndeterminateVisibility(true);
        progressDialog = ProgressDialog.show(this, "Please wait", "Loading");

        loadTask.execute("");
    }

}
