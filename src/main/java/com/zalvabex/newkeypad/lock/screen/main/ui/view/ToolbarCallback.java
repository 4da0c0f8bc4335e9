package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.content.Intent;

/**
 * Lets the quick panel tell the lock screen about wifi and hand it a shortcut to open after unlock.
 */
public interface ToolbarCallback {
    void onWifiStateChanged(int wifiState, int wifiLevel);

    void openAfterUnlock(Intent intent);
}
