/* Stand-in for the Facebook SDK app events (not served): activate and deactivate, no-ops here. */
package com.facebook.a;

import android.content.Context;

public final class a_2 {
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
