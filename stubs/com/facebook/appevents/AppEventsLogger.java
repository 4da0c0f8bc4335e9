/* Stand-in for the Facebook SDK app events: activate and deactivate, no-ops here. The real SDK needs a Facebook app id, an account that isn't here. */
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {
    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
