/*
 * Follows call state and signal strength for LockScreenService through the service's
 * package-private fields. A call begins on the first RINGING or OFFHOOK while no call is tracked.
 * At that point the service's screen-off flag is saved, the lock activity is started with false,
 * and the screen-off receiver is unregistered, so turning the screen off during a call does not
 * launch the lock. The next IDLE restores the flag, relaunches the lock with true if a screen-off
 * was recorded, and registers the receiver again. Signal changes are rebroadcast as an integer
 * level.
 */
package com.zalvabex.newkeypad.lock.screen.template.service;

import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zalvabex.newkeypad.lock.screen.main.ui.LockScreenActivity;
import com.zalvabex.newkeypad.lock.screen.main.util.CellSignalUtil;
import com.zalvabex.newkeypad.lock.screen.template.wallpaper.DimensionUtil;
import com.zalvabex.newkeypad.lock.screen.template.lock.LockLauncher;

final class CallStateListener extends PhoneStateListener {
    final LockScreenService service;
    /**
     * Makes RINGING followed by OFFHOOK count as one call: RINGING sets it, OFFHOOK then skips its
     * branch, and only IDLE clears it, so lockedBeforeCall is saved once for each call.
     */
    private boolean callActive = false;
    /** The service's screen-off flag when the call began. */
    private boolean lockedBeforeCall = false;

    CallStateListener(LockScreenService service) {
        this.service = service;
    }

    @Override
    public synchronized void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                Log.i("LockScreenService", "Phone:: CALL_STATE_IDLE");
                // An IDLE that arrives while no call is tracked changes nothing.
                if (callActive) {
                    callActive = false;
                    // The call's own unlock cleared the flag: it gets back the value it had when
                    // the call began. The lock reappears only if a screen-off was recorded.
                    LockScreenService.setScreenOffFlag(lockedBeforeCall);
                    if (LockScreenService.screenOffFlag)
                        LockLauncher.startLockActivity
                            (LockScreenActivity.class, service, true);
                    // A failure to register is logged and not rethrown, so the listener keeps
                    // running.
                    try {
                        service.registerReceiver(service.screenOffReceiver, new IntentFilter
                                (Intent.ACTION_SCREEN_OFF));
                    } catch (Exception ex) {
                        Log.i("LockScreenService", "registerReceiver has thrown an exception " +
                                "at [call state changed => CALL_STATE_IDLE]");
                        Log.i("LockScreenService", ex.getMessage());
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                Log.i("LockScreenService", "Phone:: CALL_STATE_RINGING");
                if (!callActive) {
                    callActive = true;
                    lockedBeforeCall = LockScreenService.screenOffFlag;
                    // Passes false, unlike the screen-off and call-end paths, which pass true.
                    LockLauncher.startLockActivity(LockScreenActivity.class, service, false);
                    service.unregisterSafely(service.screenOffReceiver);
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Log.i("LockScreenService", "Phone:: CALL_STATE_OFFHOOK");
                // OFFHOOK without an earlier RINGING, as in an outgoing call, starts tracking in
                // the same way as RINGING.
                if (!callActive) {
                    callActive = true;
                    lockedBeforeCall = LockScreenService.screenOffFlag;
                    LockLauncher.startLockActivity(LockScreenActivity.class, service, false);
                    service.unregisterSafely(service.screenOffReceiver);
                }
                break;
        }
    }

    @Override
    public synchronized void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);

        // When DimensionUtil reports false, no level is computed and nothing is broadcast.
        if (DimensionUtil.hasAllCellInfo()) {
            // The level comes from every cell the service's TelephonyManager reports, not from the
            // SignalStrength passed in.
            int level = CellSignalUtil.getSignalLevel(service.telephonyManager.getAllCellInfo());
            Log.e("received: ", "" + level);

            // Receivers that listen for this action read the level from the integer extra set
            // below.
            Intent intent = new Intent("com.zalvabex.newkeypad.lock.screen.actionsignalstate");
            intent.putExtra("com.zalvabex.newkeypad.lock.screen.extrasignalstate", level);
            service.getApplicationContext().sendBroadcast(intent);
        }
    }
}
