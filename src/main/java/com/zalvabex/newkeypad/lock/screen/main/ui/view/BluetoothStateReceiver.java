package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BluetoothStateReceiver extends BroadcastReceiver {
    final RightPanelView panel;

    BluetoothStateReceiver(RightPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        panel.setBluetoothIcon(intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE,
                intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)));
    }
}
