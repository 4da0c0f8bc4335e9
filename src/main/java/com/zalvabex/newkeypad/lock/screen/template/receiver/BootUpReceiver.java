/*
 * Opens the settings screen through LockLauncher once the device has finished booting; every other
 * broadcast action is ignored.
 */
package com.zalvabex.newkeypad.lock.screen.template.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalvabex.newkeypad.lock.screen.main.ui.settings.SettingsActivity;
import com.zalvabex.newkeypad.lock.screen.template.lock.LockLauncher;

public class BootUpReceiver extends BroadcastReceiver {

    /**
     * Logs the boot and starts SettingsActivity from the receiver's context.
     */
    private void launchSettings(Context context) {
        Log.i("BootUpReceiver", "onReceive BOOT");
        LockLauncher.launchActivity(SettingsActivity.class, context);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("BootUpReceiver", "onReceive()");
        // A broadcast whose action matches no case passes through the switch and does nothing.
        switch (intent.getAction()) {
            case Intent.ACTION_BOOT_COMPLETED:
                launchSettings(context);
                break;
        }
    }
}
