/*
 * Main settings screen that keeps stored preferences and the on-screen switches in step. onCreate
 * wires every setting row to the single onClick handler, applies first-run defaults, then syncs
 * the lock, PIN, vibration and diacritical switches and the PIN-only rows from preferences. Clicks
 * either flip a switch and write the matching preference, or open a dialog or child screen.
 * Results from the child screens return through onActivityResult by request code: 111 when a PIN
 * is set, 113 with a picked image URI, 114 with preloaded wallpaper ids. Ads run alongside: a
 * Facebook banner when the ads preference is on, and Facebook interstitials after some results.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.main.util.BlurHelper;
import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;
import com.zalvabex.newkeypad.lock.screen.main.util.ViewUtil;
import com.zalvabex.newkeypad.lock.screen.template.lock.LockLauncher;
import com.zalvabex.newkeypad.lock.screen.template.service.LockScreenService;

import helpers.ads.FirstRunSetup;
import helpers.ads.FullScreenInterstitial;
import helpers.ads.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Mirrors the first-run preference; resetDefaults clears both.
     */
    private boolean firstTime;
    private SwitchCompat lockScreenSwitch;
    private SwitchCompat pinSwitch;
    private SwitchCompat vibrationSwitch;
    private SwitchCompat diacriticalSwitch;
    private LinearLayout separatorOne;
    private LinearLayout separatorTwo;
    /**
     * The change-PIN and keypad-style rows, together with the two separators, are shown only while
     * PIN is enabled.
     */
    private ViewGroup changePinLayout;
    private ViewGroup keypadStyleLayout;
    private AdView adView;
    /**
     * Package-visible, like the AdMob field and loader below, so listener classes given this
     * activity can reach them.
     */
    InterstitialAd facebookInterstitial;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Package name of the app whose presence makes the turn-off-ads dialog report ads as disabled;
     * loadAdConfig fills it from the backend.
     */
    String adsOffPackage = "";
    /**
     * Taken from the user_key manifest meta-data and sent to the backend; it stays empty if that
     * lookup fails.
     */
    private String userKey = "";
    /**
     * Read in onCreate with a default of true; it only decides whether the banner loads.
     */
    private boolean adsEnabled = true;
    private Activity activity;

    /* Load user key from metadata and the ads-off app from the backend */
    private int loadAdConfig(Context context) {
        // Nothing below changes this, so the return value is always 0. The result callers use is
        // left in adsOffPackage.
        int applicationKey = 0;

        // Load user key from metadata
        try {
            // GET_META_DATA is needed for metaData to be filled. A missing bundle or a missing
            // user_key entry throws NullPointerException, which is caught below and leaves userKey
            // unchanged.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            userKey = aBundle.get("user_key").toString();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("metadata", "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e("metadata", "Failed to load meta-data, NullPointer: " + e.getMessage());
        }

        // Load ads-off app from backend
        Log.d("json", "turnoff.php?id=" + context.getPackageName() + "&user=" + userKey);
        // Blocking network call, made off the main thread: turnoff.php with the package name and
        // user key as id and user.
        JSONObject jsonData = NetworkUtils.fetchJson("turnoff.php?id=" + context.getPackageName()+"&user="+userKey);

        // On a null response or a missing url field, adsOffPackage keeps its previous value.
        if (jsonData != null) {
            try {
                adsOffPackage = jsonData.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return applicationKey;
    }

    /**
     * Each call destroys and replaces the previous interstitial. The listeners get this activity so
     * they can reach its fields.
     */
    private void loadFacebookInterstitial(String placementId) {
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
        facebookInterstitial = new InterstitialAd(this, placementId);
        facebookInterstitial.setImpressionListener(new AdImpressionLogger(this));
        facebookInterstitial.setAdListener(new SettingsInterstitialAdListener(this));
        // Only starts loading; nothing in this method shows the ad.
        facebookInterstitial.loadAd();
    }

    /**
     * Returns true at the first exact package-name match, and false only after every installed app
     * has been checked.
     */
    private boolean isAppInstalled(String packageName, Context context) {
        final List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(packageName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds a fresh 320x50 Facebook banner, adds it to the adViewContainer layout and starts
     * loading it; the adView field keeps it so onDestroy can release it.
     */
    final void loadFacebookBanner() {
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
        adView = new AdView(this, "FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_320_50);
        adContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Both sizes come from ViewUtil.fitTextSize applied to fixed sample strings in the chosen
     * typeface, with a factor of 0.7 for the clock and 0.58 for the date. They are stored in
     * preferences rather than returned, and resetDefaults calls this with the default font so the
     * stored sizes match it.
     */
    final void applyFontSizes(String font) {
        float clockTextSize = ViewUtil.fitTextSize(this, "88:88", ViewUtil.loadTypeface(this, font), 0.7f);
        float dateTextSize = ViewUtil.fitTextSize(this, "MMM MMM 30 MM 88  C", ViewUtil.loadTypeface(this, font), 0.58f);
        PrefsUtil.setClockTextSize(getApplicationContext(), clockTextSize);
        PrefsUtil.setDateTextSize(getApplicationContext(), dateTextSize);
    }

    /**
     * Each call creates a new AdMob interstitial and replaces the field, and its listener is given
     * this activity.
     */
    final void loadAdMobInterstitial() {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId("ADMOB_SETTINGS_INTERSTITIAL_AD_UNIT_ID");
        adMobInterstitial.setAdListener(new SettingsAdListener(this));

        // Requests from the emulator are marked as test requests.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adMobInterstitial.loadAd(adRequest);
    }

    /**
     * First-run setup. It writes the first-time flag as false so onCreate skips this next time,
     * turns the lock screen on and starts its service, selects the thin Roboto font, hides the PIN
     * rows, and passes the bundled bg0 drawable to setWallpaperBlur. It ends by storing font sizes
     * for that font.
     */
    private void resetDefaults() {
        firstTime = false;
        PrefsUtil.putBoolean(getApplicationContext(), firstTime, "com.hex.lockscreenios9.preferences.firsttime");
        PrefsUtil.putBoolean(getApplicationContext(), true, "com.hex.lockscreenios9.preferences.lockscreenactivekey");
        PrefsUtil.putString(getApplicationContext(), "fonts/RobotoThin.ttf", "com.hex.lockscreenios9.preferences.fontkey");
        LockLauncher.startLockService(LockScreenService.class, getApplicationContext());
        lockScreenSwitch.setChecked(true);
        changePinLayout.setVisibility(View.GONE);
        keypadStyleLayout.setVisibility(View.GONE);
        String wallpaperUri = "android.resource://" + getApplicationContext().getPackageName() + "/" + R.drawable.bg0;
        PrefsUtil.setWallpaperBlur(getApplicationContext(), wallpaperUri);
        applyFontSizes("fonts/RobotoThin.ttf");
    }

    /**
     * True only when an active network exists and reports itself connected; with no active network
     * the info is null and the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }

    private void showTurnOffAdsDialog() {
        // The config request blocks, so it runs on its own thread and the dialog follows on the
        // main one, unless the screen has closed meanwhile.
        new Thread(() -> {
            loadAdConfig(getApplicationContext());
            runOnUiThread(() -> {
                if (isFinishing())
                    return;
                // If the package named by the backend is installed, the dialog only confirms that
                // ads are off; otherwise it offers an install button.
                boolean appInstalled = isAppInstalled(adsOffPackage, getApplicationContext());

                if (!appInstalled) {
                    new AlertDialogWrapper.Builder(this)
                            .setTitle("Turn off ads")
                            .setMessage("To turn off ads install app from link below")
                            .setNegativeButton("install", new InstallAppClickListener(this))
                            .setOnCancelListener(new AdsOffCancelListener(this))
                            .show();
                } else {
                    new AlertDialogWrapper.Builder(this)
                            .setTitle("Turn off ads")
                            .setMessage("Ads are disabled")
                            .setNegativeButton("ok", new DismissDialogClickListener(this))
                            .show();
                }
            });
        }).start();
    }

    /**
     * Flower-wheel picker that starts at green with density 12. Cancel only dismisses, and the OK
     * button hands the chosen color to FontColorSelectedListener with this activity.
     */
    private void showFontColorPicker() {
        ColorPickerDialogBuilder.with(SettingsActivity.this)
                .setTitle(getString(R.string.choose_font_color))
                .initialColor(Color.GREEN)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setNegativeButton(getString(R.string.cancel), new DismissDialogClickListener(this))
                .setPositiveButton(getString(R.string.ok), new FontColorSelectedListener(this))
                .build()
                .show();
    }

    /**
     * A new dialog is built on each call, and onKeyDown shows one on every back press; both
     * buttons are handled by listeners that receive this activity.
     */
    public Dialog createRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you like " + getString(R.string.app_name) + " Lock Screen? Make developers happy and rate it! :)")
                .setPositiveButton("rate", new RateAppClickListener(this))
                .setNegativeButton("later", new FinishActivityClickListener(this));
        return builder.create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled results change nothing for any request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    loadFacebookInterstitial("FACEBOOK_PIN_INTERSTITIAL_PLACEMENT_ID");
                    // PinActivity returned OK, so the PIN is now set: the switch turns on, the
                    // PIN-only rows appear, and the enabled flag is saved after a Facebook
                    // interstitial starts loading.
                    pinSwitch.setChecked(true);
                    changePinLayout.setVisibility(View.VISIBLE);
                    keypadStyleLayout.setVisibility(View.VISIBLE);
                    separatorOne.setVisibility(View.VISIBLE);
                    separatorTwo.setVisibility(View.VISIBLE);
                    PrefsUtil.putBoolean(getApplicationContext(), true, "com.hex.lockscreenios9.preferences.pinenabledkey");
                    break;
                case 113:
                    loadFacebookInterstitial("FACEBOOK_WALLPAPER_INTERSTITIAL_PLACEMENT_ID");
                    // The picked image's URI is blurred through BlurHelper and saved as the
                    // wallpaper, so data and its URI must be non-null for this code.
                    String wallpaperUri = data.getData().toString();
                    BlurHelper.blurImage(this, wallpaperUri);
                    PrefsUtil.setWallpaper(getApplicationContext(), wallpaperUri);
                    break;
                case 114:
                    // The preloaded screen returns plain and blurred resource ids, and each falls
                    // back to bg0 when its extra is missing; both are turned into android.resource
                    // URIs and stored together.
                    int resId = data.getIntExtra("com.hexati.horizontalswipelockscreen.extrawallpaperid", R.drawable.bg0);
                    int blurResId = data.getIntExtra("com.hexati.horizontalswipelockscreen.extrawallpaperidblurr", R.drawable.bg0);
                    String packageName = getApplicationContext().getPackageName();
                    String resIdUri = "android.resource://" + packageName + "/" + resId;
                    String blurResIdUri = "android.resource://" + packageName + "/" + blurResId;
                    PrefsUtil.setWallpapers(getApplicationContext(), resIdUri, blurResIdUri);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_lockscreen_active_layout:
                // Flips the switch and saves the new state, then stops the service if the lock was
                // on or starts it if it was off.
                boolean lockActive = lockScreenSwitch.isChecked();
                lockScreenSwitch.setChecked(!lockActive);
                PrefsUtil.putBoolean(getApplicationContext(), !lockActive, "com.hex.lockscreenios9.preferences.lockscreenactivekey");
                if (lockActive) {
                    LockLauncher.stopLockService(LockScreenService.class, getApplicationContext());
                } else {
                    LockLauncher.startLockService(LockScreenService.class, getApplicationContext());
                }
                break;
            case R.id.settings_lockscreen_other_lockers_layout:
                startActivity(new Intent(this, FullScreenInterstitial.class));
                break;
            case R.id.settings_share_app_layout:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    // Shares a Play Store link built from this app's package name through the
                    // system chooser; any failure is only logged.
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id="+getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch(Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.settings_enable_pin_layout:
                boolean pinActive = pinSwitch.isChecked();
                // Turning PIN on goes through PinActivity and takes effect only when it returns
                // RESULT_OK for request 111. Turning it off takes effect at once: the PIN rows are
                // hidden, the flag is saved and the stored PIN is removed.
                if (!pinActive) {
                    startActivityForResult(new Intent(this, PinActivity.class), 111);
                } else {
                    pinSwitch.setChecked(!pinActive);
                    changePinLayout.setVisibility(View.GONE);
                    keypadStyleLayout.setVisibility(View.GONE);
                    separatorOne.setVisibility(View.GONE);
                    separatorTwo.setVisibility(View.GONE);
                    PrefsUtil.putBoolean(getApplicationContext(), !pinActive, "com.hex.lockscreenios9.preferences.pinenabledkey");
                    PrefsUtil.remove(getApplicationContext(), "com.hex.lockscreenios9.preferences.pinkey");
                }
                break;
            case R.id.settings_change_pin_layout:
                // onActivityResult has no case for request code 112, so this screen does nothing
                // with the result.
                startActivityForResult(new Intent(this, PinActivity.class), 112);
                break;
            case R.id.settings_change_wallpaper_layout:
                new MaterialDialog.Builder(this)
                        .title(R.string.change_wallpaper)
                        .autoDismiss(true)
                        .items(R.array.change_wallpaper_array)
                        .itemsCallbackSingleChoice(-1, new WallpaperSourceSelectionListener(this)).show();
                break;
            case R.id.settings_font_color_layout:
                showFontColorPicker();
                break;
            case R.id.settings_keypad_style_layout:
                startActivity(new Intent(this, KeypadStyleActivity.class));
                break;
            case R.id.settings_choose_font_layout:
                MaterialDialog fontDialog = new MaterialDialog.Builder(this)
                        .title(R.string.choose_font)
                        .adapter(new FontListAdapter(this), new FontSelectionListener(this))
                        .build();
                fontDialog.show();
                break;
            case R.id.settings_time_format_layout:
                // The stored format index, 0 when unset, preselects the matching item in the
                // dialog.
                int currentTimeFormat = PrefsUtil.getInt(getApplicationContext(), "com.hex.lockscreenios9.preferences.timeformat", 0);
                new MaterialDialog.Builder(this)
                        .title(R.string.time_format)
                        .autoDismiss(true)
                        .items(R.array.time_format_array)
                        .itemsCallbackSingleChoice(currentTimeFormat, new TimeFormatSelectionListener(this)).show();
                break;
            case R.id.settings_enable_vibration:
                boolean vibrationEnabled = vibrationSwitch.isChecked();
                // The vibration and diacritical rows both invert the switch and store the inverted
                // value; the order of these two writes does not change the outcome.
                PrefsUtil.putBoolean(getApplicationContext(), !vibrationEnabled, "com.hex.lockscreenios9.preferences.lockscreenvibrationkey");
                vibrationSwitch.setChecked(!vibrationEnabled);
                break;
            case R.id.settings_diacritical_layout:
                boolean diacriticalsEnabled = diacriticalSwitch.isChecked();
                diacriticalSwitch.setChecked(!diacriticalsEnabled);
                PrefsUtil.putBoolean(getApplicationContext(), !diacriticalsEnabled, "com.hex.lockscreenios9.preferences.diacriticalmarkskey");
                break;
            case R.id.settings_turn_off_ads:
                // The network is checked first because showTurnOffAdsDialog fetches its config
                // before it shows a dialog.
                if (isNetworkAvailable()) {
                    showTurnOffAdsDialog();
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.facebook_adchoices_link:
                // Opens the Facebook AdChoices page through an ACTION_VIEW intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/ads/ad_choices")));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_settings);

        // Built only for its side effects; the instance is not kept.
        new FirstRunSetup(this, false);

        //ads
        activity = this;
        // Ads default to on when the preference is missing, and here only the banner depends on
        // this value.
        adsEnabled = PrefsUtil.getBoolean(this, "com.hex.lockscreenios9.ads", true);
        if (adsEnabled) {
            loadFacebookBanner();
        }

        diacriticalSwitch = (SwitchCompat) findViewById(R.id.settings_diacritical_switch_compat);
        vibrationSwitch = (SwitchCompat) findViewById(R.id.settings_enable_vibration_switch_compat);
        lockScreenSwitch = (SwitchCompat) findViewById(R.id.settings_lockscreen_active_switch_compat);
        pinSwitch = (SwitchCompat) findViewById(R.id.settings_enable_pin_switch_compat);
        separatorOne = (LinearLayout) findViewById(R.id.additional_separator_1);
        separatorTwo = (LinearLayout) findViewById(R.id.additional_separator_2);

        changePinLayout = (ViewGroup) findViewById(R.id.settings_change_pin_layout);
        changePinLayout.setOnClickListener(this);

        keypadStyleLayout = (ViewGroup) findViewById(R.id.settings_keypad_style_layout);
        keypadStyleLayout.setOnClickListener(this);

        findViewById(R.id.settings_lockscreen_other_lockers_layout).setOnClickListener(this);
        findViewById(R.id.settings_lockscreen_active_layout).setOnClickListener(this);
        findViewById(R.id.settings_font_color_layout).setOnClickListener(this);
        findViewById(R.id.settings_time_format_layout).setOnClickListener(this);
        findViewById(R.id.settings_enable_pin_layout).setOnClickListener(this);
        findViewById(R.id.settings_change_wallpaper_layout).setOnClickListener(this);
        findViewById(R.id.settings_enable_vibration).setOnClickListener(this);
        findViewById(R.id.settings_share_app_layout).setOnClickListener(this);
        findViewById(R.id.settings_choose_font_layout).setOnClickListener(this);
        findViewById(R.id.settings_diacritical_layout).setOnClickListener(this);
        findViewById(R.id.settings_turn_off_ads).setOnClickListener(this);
        findViewById(R.id.facebook_adchoices_link).setOnClickListener(this);


        // The flag is read before resetDefaults writes it as false, so the defaults are applied
        // once until preferences are cleared.
        firstTime = PrefsUtil.getBoolean(getApplicationContext(), "com.hex.lockscreenios9.preferences.firsttime", true);
        if (firstTime) {
            resetDefaults();
        }

        // Read after resetDefaults so a first run sees the lock enabled; while the preference is
        // on, the service is started on every creation of this screen.
        boolean lockActive = PrefsUtil.getBoolean(getApplicationContext(), "com.hex.lockscreenios9.preferences.lockscreenactivekey", false);
        lockScreenSwitch.setChecked(lockActive);
        if (lockActive) {
            LockLauncher.startLockService(LockScreenService.class, getApplicationContext());
        }

        // The PIN rows and both separators follow the stored flag, which defaults to off, so they
        // match the state that onClick and onActivityResult write.
        boolean pinActive = PrefsUtil.getBoolean(getApplicationContext(), "com.hex.lockscreenios9.preferences.pinenabledkey", false);
        if (pinActive) {
            changePinLayout.setVisibility(View.VISIBLE);
            keypadStyleLayout.setVisibility(View.VISIBLE);
            separatorOne.setVisibility(View.VISIBLE);
            separatorTwo.setVisibility(View.VISIBLE);
        } else {
            changePinLayout.setVisibility(View.GONE);
            keypadStyleLayout.setVisibility(View.GONE);
            separatorOne.setVisibility(View.GONE);
            separatorTwo.setVisibility(View.GONE);
        }
        pinSwitch.setChecked(pinActive);

        boolean vibrationEnabled = PrefsUtil.getFlag(getApplicationContext(), "com.hex.lockscreenios9.preferences.lockscreenvibrationkey");
        vibrationSwitch.setChecked(vibrationEnabled);

        boolean diacriticalsEnabled = PrefsUtil.getFlag(getApplicationContext(), "com.hex.lockscreenios9.preferences.diacriticalmarkskey");
        diacriticalSwitch.setChecked(diacriticalsEnabled);
    }

    /* Change behavior on back button press on main activity */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and opens the rate dialog instead of closing the screen; any other key
        // is reported as unhandled without calling super.
        switch (keyCode) {
            // Rate application dialog
            case KeyEvent.KEYCODE_BACK:
                createRateDialog().show();
                return true;
        }

        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner and the current Facebook interstitial; either can be null if it was
        // never created.
        if (adView != null)
            adView.destroy();
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
        super.onDestroy();
    }
}
