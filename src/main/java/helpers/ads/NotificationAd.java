/*
 * A broadcast receiver that may post one promo notification each time it fires. On a background
 * thread it reads a user key from manifest meta-data, fetches a notification config JSON, and
 * fills the fields from its on, title, text, text_2, icon and url values. It posts only when
 * either text is longer than two characters, the on value was 1, and the url package is not
 * installed. The notification opens that package's market page.
 */
package helpers.ads;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.zalvabex.newkeypad.lock.screen.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Notification ads
 */
public class NotificationAd extends BroadcastReceiver {
    /**
     * Defaults to true. If parsing fails at the first key, every text stays empty and no
     * notification is shown anyway.
     */
    Boolean enabled = true;
    String  title = "",
            text = "",
            secondaryText = "",
            adPackage = "",
            iconName = "",
            userKey = "";

    /**
     * Display log values
     */
    private void logFields() {
        // Logs the loaded fields except the secondary text and the user key.
        Log.d("on", Boolean.toString(enabled));
        Log.d("title", title);
        Log.d("text", text);
        Log.d("icon", iconName);
        Log.d("url", adPackage);
    }

    /**
     * Display Notification
     */
    private void showNotification(Context context) {
        final String marketUrl = "market://details?id=" + adPackage;

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(marketUrl));
        PendingIntent appIntent = PendingIntent.getActivity(context, 0, intent, 0);

        // Any icon name other than ad1 to ad7, including an empty one, falls back to ad8 through
        // the else branch.
        int icon = R.drawable.ad8;

        if (iconName.equals("ad1"))
            icon = R.drawable.ad1;
        else if (iconName.equals("ad2"))
            icon = R.drawable.ad2;
        else if (iconName.equals("ad3"))
            icon = R.drawable.ad3;
        else if (iconName.equals("ad4"))
            icon = R.drawable.ad4;
        else if (iconName.equals("ad5"))
            icon = R.drawable.ad5;
        else if (iconName.equals("ad6"))
            icon = R.drawable.ad6;
        else if (iconName.equals("ad7"))
            icon = R.drawable.ad7;
        else
            icon = R.drawable.ad8;

        // With auto-cancel set, tapping the notification removes it.
        Notification notification = new Notification.Builder(context).setSmallIcon(icon).setTicker(text)
                .setContentTitle(title).setContentText(text).setSubText(secondaryText)
                .setContentIntent(appIntent).setAutoCancel(true).build();
        // With a fixed id of 0, a new ad notification replaces any earlier one from this receiver.
        notificationManager.notify(0, notification);
    }

    /**
     * @param packagename package to look for
     * @return whether the package is installed
     */
    private boolean isPackageInstalled(String packagename, Context context) {

        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(packagename)) return true;
        }

        return false;
    }

    /**
     * Load config from JSON data
     * @param context
     * @return always 0
     */
    private int loadConfig(Context context) {

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            // A missing meta-data bundle or user_key entry is caught below as
            // NullPointerException, and userKey keeps its previous value.
            userKey = aBundle.get("user_key").toString();

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("metadata", "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e("metadata", "Failed to load meta-data, NullPointer: " + e.getMessage());
        }

        Log.d("json", "notification.php?id=" + context.getPackageName() + "&user=" + userKey);
        JSONObject json = NetworkUtils.fetchJson("notification.php?id=" + context.getPackageName() + "&user=" + userKey);

        if (json != null) {
            try {
                // Any value other than 1 turns ads off, for example 0 or 2.
                if (json.getInt("on") == 1) {
                    enabled = true;
                } else {
                    enabled = false;
                }

                // Keys are read in order, so a missing key stops reading there and leaves the
                // later fields at their earlier values.
                title = json.getString("title");
                text = json.getString("text");
                secondaryText = json.getString("text_2");
                iconName = json.getString("icon");

                adPackage = json.getString("url");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Always returns 0, and onReceive ignores the result.
        return 0;
    }

    /**
     * Loads the ad config and posts the notification when ads are on and the advertised app is not installed.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The config request blocks, so it runs on its own thread while the broadcast is kept open.
        final PendingResult pendingResult = goAsync();
        new Thread(() -> {
            try {
                loadConfig(context);

                // Needs more than two characters in either text. For example, "Hi" (2) alone is
                // not enough, but "Hey" (3) is.
                if (text.length() > 2 || secondaryText.length() > 2) {
                    logFields();

                    // The installed-package scan runs before enabled is checked, so it runs even
                    // when ads are off.
                    if (!isPackageInstalled(adPackage, context) && enabled) {
                        showNotification(context);
                        Log.i("alarm", "send notification");
                    }

                }
            } catch (Exception e) {
                // Any exception is printed and swallowed, so the broadcast is still finished
                // below.
                System.out.println("Error: " + e);
            }
            // Releases the broadcast held open by goAsync once the work ends, whether it succeeded
            // or failed.
            pendingResult.finish();
        }).start();
    }
}
