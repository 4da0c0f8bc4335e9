/* Stand-in for a window debugging server (not served): does nothing. */
package com.debug.window.server;

import android.content.Context;
import android.view.View;

public final class WindowDebugServer {
    private static final WindowDebugServer INSTANCE = new WindowDebugServer();

    private WindowDebugServer() {
    }

    public static WindowDebugServer get(Context context) {
        return INSTANCE;
    }

    public void setFocusedWindow(View view) {
    }

    public void addWindow(View view, String name) {
    }

    public void removeWindow(View view) {
    }
}
