package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.net.wifi.WifiManager;
import android.view.View;

/**
 * Turns wifi over to the other state; the icon shows the transition until the state broadcast
 * settles it.
 */
class WifiToggleListener implements View.OnClickListener {
    final RightPanelView panel;

    WifiToggleListener(RightPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        boolean enable = !panel.wifiManager.isWifiEnabled();
        panel.wifiManager.setWifiEnabled(enable);
        panel.updateWifiIcon(enable ? WifiManager.WIFI_STATE_ENABLING : WifiManager.WIFI_STATE_DISABLING, 0);
    }
}
