/*
 * An activity that shows a pager of promoted apps, with a select button and store links. onCreate
 * shows a progress dialog and starts an ImageLoadTask, then sets up the pager and button with
 * listeners from the same package. loadMoreApps fetches a JSON list whose img and url fields each
 * hold entries joined by "::", which fill the two arrays. openMarket opens a package's store page.
 * Back does not close the screen directly; it requests a Facebook interstitial and leaves the rest
 * to that ad's listeners.
 */
package helpers.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.zalvabex.newkeypad.lock.screen.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full Screen Interstitial
 */
@SuppressLint("ShowToast")
public class FullScreenInterstitial extends Activity {
    ViewPager pager;
    ImagePagerAdapter adapter;
    ProgressDialog progressDialog;
    List items;
    private Button selectButton;
    ImageLoadTask loadTask;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    InterstitialAd interstitialAd;
    int pageIndex = 1;
    int selectedCount = 0;
    String imageUrls = "";
    String urls = "";
    /**
     * Filled by loadMoreApps. For example, an img value of "a::b" splits into two entries, and the
     * url value is split the same way.
     */
    String[] imageUrlArray = null;
    String[] urlArray = null;

    /**
     * Load more apps
     */
    @SuppressLint("NewApi")
    final void loadMoreApps() {
        try {
            JSONObject json = NetworkUtils.fetchJson("http://apps.example/Keypad%20LockScreen%20Smart%20Notification/moreapps.php");

            if (json != null) {
                // A JSONException on either key is only printed. The split below then uses
                // whatever each string held before, and url is not read if img fails.
                try {
                    imageUrls = json.getString("img");
                    urls = json.getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                imageUrlArray = imageUrls.split("::");
                urlArray = urls.split("::");
            } else {
                // fetchJson gives null when the list can't be had: handled below like a failed request.
                throw new IOException("No list of apps");
            }
        } catch (Exception e) {
            // The request runs on the loader's thread; the toast and finish belong to the main one.
            runOnUiThread(() -> {
                Toast.makeText(getApplicationContext(), "Problem with Internet connection", Toast.LENGTH_LONG).show();
                // Closes the screen, since there is no list to show.
                finish();
            });
        }
    }


    /**
     * Interstitial's ads
     */
    private void loadInterstitialAd(String placementId) {
        // Each back press builds and loads a new InterstitialAd, replacing the one in the field.
        interstitialAd = new InterstitialAd(this, placementId);
        interstitialAd.setImpressionListener(new ImpressionLogger(this));
        interstitialAd.setAdListener(new InterstitialEventListener(this));
        interstitialAd.loadAd();
    }

    /**
     * Start loading
     */
    void startLoading() {
        setProgressBarIndeterminateVisibility(true);
        // Repeats the start-up steps from onCreate with a fresh task, replacing the field's dialog
        // and task.
        progressDialog = ProgressDialog.show(this, "Please wait", "Loading");

        loadTask = new ImageLoadTask(this, this);
        loadTask.execute("");
    }

    /**
     * Open Market
     * @param pkgName package to open in the market
     */
    public void openMarket(String pkgName) {
        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
    }

    /**
     * When user press back: the interstitial is asked for while the screen stands, and closing or
     * failing it closes the screen.
     */
    @Override
    public void onBackPressed() {
        loadInterstitialAd("YOUR_INTERSTITIAL_PLACEMENT_ID");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList();
        loadTask = new ImageLoadTask(this, this);

        setProgressBarIndeterminateVisibility(true);
        progressDialog = ProgressDialog.show(this, "Please wait", "Loading");

        loadTask.execute("");
        // requestWindowFeature must be called before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.layout_fullscreen_interstitial);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();

        pager = (ViewPager) findViewById(R.id.dialog_android_pager);
        selectButton = (Button) findViewById(R.id.dialog_android_btn_select);
        selectButton.setOnClickListener(new InterstitialOpenClickListener(this));
        pager.setOnPageChangeListener(new InterstitialPageChangeListener(this));
    }
}
