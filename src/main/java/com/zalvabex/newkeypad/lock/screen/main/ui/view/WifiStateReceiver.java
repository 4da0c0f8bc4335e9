package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * Wifi broadcasts without a state extra fall back to the manager's current state.
 */
class WifiStateReceiver extends BroadcastReceiver {
    final RightPanelView panel;

    WifiStateReceiver(RightPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, panel.wifiManager.getWifiState());
        int level = WifiManager.calculateSignalLevel(panel.wifiManager.getConnectionInfo().getRssi(), 5);
        panel.updateWifiIcon(state, level);
    }
}
