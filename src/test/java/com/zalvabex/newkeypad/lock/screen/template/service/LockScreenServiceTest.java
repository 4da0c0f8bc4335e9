/*
 * Runs LockScreenService and BootReceiver under Robolectric and checks which activities they start
 * on screen-off broadcasts, call state changes and boot. start() creates and starts the service
 * and returns the shadow of its telephonyManager, through which tests drive call states and signal
 * data. next() drains the main looper and reports the next started activity as its simple class
 * name plus its lock extra, or null if none started. The service's static screen-off flag is
 * cleared after each test, so no test depends on the order they run in.
 */
package com.zalvabex.newkeypad.lock.screen.template.service;

import static android.telephony.TelephonyManager.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;

import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.TestServer;
import com.zalvabex.newkeypad.lock.screen.main.ui.LockScreenActivity;
import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {
    private static final String ACTIVE = "com.hex.lockscreenios9.preferences.lockscreenactivekey";
    /**
     * Match the strings next() builds for a started LockScreenActivity with the lock extra true or
     * false.
     */
    private static final String LOCK = "LockScreenActivity true", UNLOCK = "LockScreenActivity false";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetFlag() {
        // The screen-off flag is static and outlives the service, so it is cleared after each
        // test.
        LockScreenService.setScreenOffFlag(false);
    }

    private ShadowTelephonyManager start() {
        // startCommand(0, 1) passes flags 0 and start id 1.
        LockScreenService service = Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1).get();
        return shadowOf(service.telephonyManager);
    }

    private String next() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(app).getNextStartedActivity();
        // The regex strips everything up to the last dot, so com...main.ui.LockScreenActivity
        // started with lock true becomes "LockScreenActivity true".
        return i == null ? null : i.getComponent().getClassName().replaceAll(".*\\.", "") + " " + i.getBooleanExtra("lock", false);
    }

    private String screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        return next();
    }

    @Test
    public void screenOffLocksOnlyWhenLockIsOn() {
        ShadowTelephonyManager phone = start();
        // After start the keyguard is expected to be reported disabled, and a CallStateListener to
        // be registered with telephony.
        assertFalse(shadowOf(app.getSystemService(KeyguardManager.class).newKeyguardLock("t")).isEnabled());
        assertTrue(phone.getListener() instanceof CallStateListener);
        // While the lock preference is off, screen off starts nothing; once it is on, the same
        // broadcast starts the lock screen.
        assertNull(screenOff());
        PrefsUtil.putBoolean(app, true, ACTIVE);
        assertEquals(LOCK, screenOff());
        assertNull(next()); // registered once
    }

    // Stopped by the user after its starts: the system keyguard is back, and calls reach it no more.
    @Test
    public void stoppedServiceRestoresKeyguardAndStopsListening() {
        PrefsUtil.putBoolean(app, true, ACTIVE);
        // Two start commands, then destroy: one destroy is expected to turn the keyguard back on
        // and to stop call states from reaching the service.
        ServiceController<LockScreenService> c = Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1).startCommand(0, 2);
        ShadowTelephonyManager phone = shadowOf(c.get().telephonyManager);
        c.destroy();
        assertTrue(shadowOf(app.getSystemService(KeyguardManager.class).newKeyguardLock("t")).isEnabled());
        phone.setCallState(CALL_STATE_RINGING);
        assertNull(next());
    }

    @Test
    public void callsUnlockAndRelockOnlyAfterScreenOff() {
        PrefsUtil.putBoolean(app, true, ACTIVE);
        ShadowTelephonyManager phone = start();
        phone.setCallState(CALL_STATE_RINGING);
        // Ringing starts the lock activity with lock false, which unlocks.
        assertEquals(UNLOCK, next());
        phone.setCallState(CALL_STATE_OFFHOOK); // answering the same call acts once
        assertNull(next());
        assertNull(screenOff()); // receiver dropped during the call
        phone.setCallState(CALL_STATE_IDLE); // screen never recorded off: no relock
        assertNull(next());
        // The broadcast leaves the started lock intent unread, so the lock activity below is built
        // from it.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF)); // receiver is back
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<LockScreenActivity> lock = Robolectric.buildActivity(LockScreenActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Ringing over the lock: the lock window itself takes the call's unlock, and relocks after it.
        phone.setCallState(CALL_STATE_RINGING);
        shadowOf(Looper.getMainLooper()).idle();
        // The unlock intent from the ring goes to the lock already open, which then finishes.
        lock.newIntent(shadowOf(app).getNextStartedActivity());
        assertTrue(lock.get().isFinishing());
        phone.setCallState(CALL_STATE_IDLE);
        // The call ends after a recorded screen off, so the lock comes back, and a later screen
        // off locks again.
        assertEquals(LOCK, next());
        assertEquals(LOCK, screenOff());
        lock.destroy();
    }

    @Test
    public void signalLevelOfRegisteredCellReachesLockScreen() {
        PrefsUtil.putBoolean(app, true, ACTIVE);
        // Sets the refresh time to now; the lock screen is opened first so it can receive the
        // signal broadcast.
        PrefsUtil.putLong(app, System.currentTimeMillis(), "pref_ads_refresh_time"); // AdsLoader stays offline
        ActivityController<LockScreenActivity> lock = Robolectric.buildActivity(LockScreenActivity.class, new Intent().putExtra("lock", true)).setup();
        ShadowTelephonyManager phone = start();
        // an unregistered strong cell is skipped for the registered weaker one
        phone.setAllCellInfo(asList(
                CellInfoLteBuilder.newBuilder().setRegistered(false).setCellSignalStrength(
                        CellSignalStrengthLteBuilder.newBuilder().setRsrp(-80).build()).build(),
                CellInfoGsmBuilder.newBuilder().setRegistered(true).setCellSignalStrength(
                        CellSignalStrengthGsmBuilder.newBuilder().setRssi(-100).build()).build()));
        // Setting a signal strength triggers the service's listener, which sends the level
        // broadcast.
        phone.setSignalStrength(SignalStrengthBuilder.newBuilder().build());
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.zalvabex.newkeypad.lock.screen.actionsignalstate".equals(i.getAction())).findFirst().get();
        // The level is expected both in the broadcast extra and as the level of the lock screen's
        // signal drawable.
        assertEquals(2, sent.getIntExtra("com.zalvabex.newkeypad.lock.screen.extrasignalstate", -1));
        ImageView icon = null;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews())
            if (root.findViewById(R.id.lock_signal) != null) icon = root.findViewById(R.id.lock_signal);
        assertEquals(2, icon.getDrawable().getLevel());
        lock.destroy();
    }

    @Test
    public void bootOpensSettingsStartsServiceAndSetsAdsFlag() throws Exception {
        String other = "com.example.otherlocker";
        // The backend names a package; its answer is held back until release, while boot goes on
        // without it.
        try (TestServer server = new TestServer().put("/turnoff.php", "{\"url\":\"" + other + "\"}").hold()) {
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            // Boot starts SettingsActivity without the lock extra and then starts the service.
            assertEquals("SettingsActivity false", next());
            assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            server.release(); // boot went on while the backend held its answer
            // While the named package is not installed, the ads flag is expected to become true.
            assertTrue(adsFlag(true));
            assertFalse(server.waitedOut);
            PackageInfo info = new PackageInfo();
            info.packageName = other;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = other;
            // Installing the named package with its ApplicationInfo makes the next boot set the
            // flag to false.
            shadowOf(app.getPackageManager()).installPackage(info);
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            assertFalse(adsFlag(false));
        }
    }

    // BootReceiver sets the flag from its own thread.
    private boolean adsFlag(boolean expected) throws InterruptedException {
        // Polls at most 250 times, 20 ms each, until the flag equals expected, then returns its
        // value, so a timeout shows up as a failed assertion in the caller.
        for (int i = 0; i < 250 && PrefsUtil.getFlag(app, "com.hex.lockscreenios9.ads") != expected; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return PrefsUtil.getFlag(app, "com.hex.lockscreenios9.ads");
    }
}
