/*
 * Schedules a repeating, inexact daily broadcast to NotificationAd whose first delivery is one day
 * from now. It then stores a preference flag, so later constructions return early unless force is
 * true.
 */
package helpers.ads;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;

/**
 * The app's first-run ad setup: schedules NotificationAd daily, once per install unless forced.
 */
public class FirstRunSetup {

    public FirstRunSetup(Activity activity, boolean force) {
        Context context = activity.getApplicationContext();
        if (!force && PrefsUtil.getFlag(context, "helpers.ads.firstrunsetup")) {
            return;
        }
        // The request code is 0 and there are no flags, so a forced run builds an equal
        // PendingIntent, and AlarmManager replaces the earlier alarm instead of adding a second
        // one.
        PendingIntent notificationAd = PendingIntent.getBroadcast(context, 0, new Intent(context, NotificationAd.class), 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, notificationAd);
        PrefsUtil.putBoolean(context, true, "helpers.ads.firstrunsetup");
    }
}
