/*
 * On each broadcast it receives, it starts the lock-screen service and then, on a background
 * thread, decides whether ads are shown. It reads a user key from the app's manifest meta-data and
 * fetches a config JSON whose url field names a package. If that package is installed, it stores
 * false under the ads preference key, and true otherwise. The two fields carry state from
 * loadConfig to toggleAds within one run.
 */
package helpers.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;
import com.zalvabex.newkeypad.lock.screen.template.lock.LockLauncher;
import com.zalvabex.newkeypad.lock.screen.template.service.LockScreenService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class BootReceiver extends BroadcastReceiver {
    /**
     * Package name taken from the config. If the request or parsing fails, it keeps its previous
     * value, empty on a fresh receiver, and an empty name matches no installed package, so ads
     * stay on.
     */
    String adsOffPackage = "";
    String userKey = "";

    private void toggleAds(Context context) {
        loadConfig(context);

        if (isPackageInstalled(adsOffPackage, context)) {
            Log.d("turnoffads listener", adsOffPackage + " exist");
            // This is the preference that both native ad views read, with a default of true,
            // before requesting an ad.
            PrefsUtil.putBoolean(context, false, "com.hex.lockscreenios9.ads");
        } else {
            Log.d("turnoffads listener", adsOffPackage + " not exist");
            PrefsUtil.putBoolean(context, true, "com.hex.lockscreenios9.ads");
        }
    }

    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        // Lists every installed application with no extra flags and compares package names one by
        // one.
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(packagename)) return true;
        }

        return false;
    }

    private int loadConfig(Context context) {

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            // A missing meta-data bundle or user_key entry raises NullPointerException, which is
            // caught below, so userKey keeps its previous value.
            userKey = aBundle.get("user_key").toString();

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("metadata", "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e("metadata", "Failed to load meta-data, NullPointer: " + e.getMessage());
        }

        Log.d("json", "turnoff.php?id=" + context.getPackageName() + "&user=" + userKey);
        // A null result from fetchJson skips parsing and leaves adsOffPackage unchanged.
        JSONObject json = NetworkUtils.fetchJson("turnoff.php?id=" + context.getPackageName() + "&user=" + userKey);

        if (json != null) {
            try {
                adsOffPackage = json.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Always returns 0, and toggleAds ignores the result.
        return 0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The service is started before the asynchronous part, so it starts whatever the config
        // request does.
        LockLauncher.startLockService(LockScreenService.class, context);
        // The config request blocks, so it runs on its own thread while the broadcast is kept open.
        final PendingResult pendingResult = goAsync();
        new Thread(() -> {
            toggleAds(context);
            // Releases the broadcast held open by goAsync once the preference has been written.
            pendingResult.finish();
        }).start();
    }
}
