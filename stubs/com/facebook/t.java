/* Stand-in for the Facebook SDK (not served): SDK initialisation, a no-op here. */
package com.facebook;

import android.content.Context;

public final class t {
    public static void a(Context context) {
    }
}
