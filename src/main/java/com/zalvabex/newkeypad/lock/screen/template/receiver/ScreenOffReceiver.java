/*
 * On screen off, records the event in LockScreenService's static flag. If a stored preference flag
 * is on, it also starts LockScreenActivity through LockLauncher.
 */
package com.zalvabex.newkeypad.lock.screen.template.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvabex.newkeypad.lock.screen.main.ui.LockScreenActivity;
import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;
import com.zalvabex.newkeypad.lock.screen.template.lock.LockLauncher;
import com.zalvabex.newkeypad.lock.screen.template.service.LockScreenService;

public class ScreenOffReceiver extends BroadcastReceiver {

    private void handleScreenOff(Context context) {
        // The flag is set before the preference check, so CallStateListener sees the screen-off
        // even when the lock is not launched.
        LockScreenService.setScreenOffFlag(true);
        // When this preference reads false, only the flag changes.
        if (PrefsUtil.getFlag(context.getApplicationContext(),
                "com.hex.lockscreenios9.preferences.lockscreenactivekey"))
            LockLauncher.startLockActivity
                    (LockScreenActivity.class, context, true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_OFF:
                handleScreenOff(context);
                break;

        }
    }
}
