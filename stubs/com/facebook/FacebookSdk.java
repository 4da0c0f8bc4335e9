/* Stand-in for the Facebook SDK: SDK initialisation, a no-op here. The real SDK needs a Facebook app id, an account that isn't here. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
