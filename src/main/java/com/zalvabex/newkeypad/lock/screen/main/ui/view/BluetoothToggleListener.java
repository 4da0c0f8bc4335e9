package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.view.View;

/**
 * Turns Bluetooth over to the other state and shows the adapter's state right after.
 */
class BluetoothToggleListener implements View.OnClickListener {
    final RightPanelView panel;

    BluetoothToggleListener(RightPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.bluetoothAdapter.isEnabled()) {
            panel.bluetoothAdapter.disable();
        } else {
            panel.bluetoothAdapter.enable();
        }
        panel.setBluetoothIcon(panel.bluetoothAdapter.getState());
    }
}
