/*
 * Fetches ad settings from a remote JSON endpoint on a background thread, at most once per
 * seven-hour window, then decides on the UI thread whether to show the ad and stores the result.
 * The constructor fills every field from preferences, so a skipped or failed fetch still leaves
 * the last saved values in place. doInBackground overwrites the fields from the server.
 * onPostExecute then calls onAdsLoaded, which recomputes showAds, writes all fields back with
 * saveSettings and posts an AdsLoadedEvent. The combined flag under pref_on_ads is written both at
 * construction and after loading.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.zalvabex.newkeypad.lock.screen.main.misc.AdsLoadedEvent;
import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;

import de.greenrobot.event.EventBus;

import helpers.ads.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads ad settings at most once every seven hours, saves them to preferences and posts an
 * AdsLoadedEvent when done.
 */
class AdsLoader extends AsyncTask<String, Void, String> {
  private Context context;
  private String userKey = "";
  private Boolean adsOn = true;
  private Boolean showAds = true;

  private String title = "";
  private String text = "";
  private String url;
  private String baseUrl = "";
  private String iconUrl = "";

  public AdsLoader(final Context context) {
    this.title = PrefsUtil.getString(context, "pref_dads_title");
    this.text = PrefsUtil.getString(context, "pref_dads_text");
    this.url = PrefsUtil.getString(context, "pref_dads_url");
    this.iconUrl = PrefsUtil.getString(context, "pref_icon_url");
    // baseUrl is the part of the ad link before the first '&', e.g. "x?id=com.foo&ref=1" gives
    // "x?id=com.foo"; onAdsLoaded matches it against installed packages.
    this.baseUrl = url.split("&")[0];
    this.showAds = PrefsUtil.getFlag(context, "pref_dads_showads");
    // The server's flag is on until it first answers.
    this.adsOn = PrefsUtil.getBoolean(context, "pref_dads_on", true);
    PrefsUtil.putBoolean(context, isAdsEnabled(), "pref_on_ads");

    this.context = context;
  }

  /**
   * Writes the bitmap as a full-quality PNG into a LockScreen folder on external storage, deleting
   * any older file of the same name first; write errors are only printed.
   */
  private void saveBitmap(final Bitmap bitmap, final String name) {
    File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "LockScreen");
    directory.mkdirs();
    File file = new File(directory, name);
    if (file.exists()) {
      file.delete();
    }
    try (FileOutputStream fos = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
      fos.flush();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Matches by substring, so any installed package whose name occurs anywhere in the link counts,
   * e.g. package "com.a" matches a link containing "com.ab".
   */
  private boolean isAppInstalled(final String link, final Context context) {
    for (ApplicationInfo packageInfo : context.getPackageManager().getInstalledApplications(0)) {
      if (link.contains(packageInfo.packageName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * PrefsUtil setters take the value before the key; the next AdsLoader constructor reads these
   * same keys back.
   */
  private void saveSettings() {
    PrefsUtil.putString(context, title, "pref_dads_title");
    PrefsUtil.putString(context, text, "pref_dads_text");
    PrefsUtil.putString(context, url, "pref_dads_url");
    PrefsUtil.putString(context, iconUrl, "pref_icon_url");
    PrefsUtil.putBoolean(context, showAds, "pref_dads_showads");
    PrefsUtil.putBoolean(context, adsOn, "pref_dads_on");
    PrefsUtil.putBoolean(context, isAdsEnabled(), "pref_on_ads");
  }

  public Boolean isAdsEnabled() {
    return showAds && adsOn;
  }

  @Override
  protected String doInBackground(String... params) {
    Log.d("doInBackground", "doInBackground");
    long lastLoaded = PrefsUtil.getLong(context, "pref_ads_refresh_time", 0);
    //7 hours
    long refreshInterval = 60 * 60 * 7 * 1000;
    if (System.currentTimeMillis() - lastLoaded > refreshInterval) {

      try {
        // The user key comes from the manifest meta-data entry user_key; if the entry or the whole
        // meta-data bundle is absent, the NullPointerException is caught and userKey stays empty.
        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        userKey = ai.metaData.get("user_key").toString();
      } catch (PackageManager.NameNotFoundException e) {
        Log.e("metadata", "Failed to load meta-data, NameNotFound: " + e.getMessage());
      } catch (NullPointerException e) {
        Log.e("metadata", "Failed to load meta-data, NullPointer: " + e.getMessage());
      }

      Log.e("json", "dialog.php?id=" + context.getPackageName() + "&user=" + userKey);
      JSONObject json = NetworkUtils.fetchJson("dialog.php?id=" + context.getPackageName() + "&user=" + userKey);
      if (json != null) {
        // Fields are read in order, so a missing or mistyped key stops parsing there: values read
        // before it are kept, and the rest retain their earlier preference values.
        try {
          this.adsOn = json.getInt("on") == 1;
          this.title = json.getString("title");
          this.text = json.getString("text");
          this.iconUrl = json.getString("icon");
          this.url = json.getString("url");
          this.baseUrl = url.split("&")[0];
          Log.d("json", adsOn + title + text + url);

        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      // The icon is downloaded even when the JSON fetch failed, in which case the iconUrl read
      // from preferences is used.
      try {
        final URL icon = new URL(iconUrl);
        try (InputStream in = (InputStream) icon.getContent()) {
          final Bitmap bitmap = BitmapFactory.decodeStream(in);
          saveBitmap(bitmap, "icon.jpeg");
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      // The timestamp is stored whether or not the fetch succeeded, so a failed attempt also waits
      // out the full seven hours.
      PrefsUtil.putLong(context, System.currentTimeMillis(), "pref_ads_refresh_time");
    }
    // The result string is handed to onAdsLoaded, which does not use it.
    return "0";
  }

  protected void onAdsLoaded(String result) {
    // Runs after every execution, including ones that skipped the fetch, so the installed-app
    // check is redone each time; the ad is hidden when the advertised app is already installed.
    showAds = !isAppInstalled(baseUrl, context);
    saveSettings();
    EventBus.getDefault().post(new AdsLoadedEvent());
  }

  @Override
  protected void onPostExecute(String result) {
    onAdsLoaded(result);
  }
}
