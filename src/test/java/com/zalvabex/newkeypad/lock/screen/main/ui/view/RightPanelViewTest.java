/*
 * Builds RightPanelView inside a bare Activity and checks that each control changes the matching
 * system state, and that its icon follows both clicks and state broadcasts. Icons are compared by
 * the resource id each drawable was created from, not by pixels. The torch test works through the
 * static RightPanelView.camera, so a torch left open is released after each test. The toolbar test
 * opens the lock screen for each shortcut in turn and checks that the lock finishes and the
 * shortcut's activity starts.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import static android.provider.Settings.System.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.main.ui.LockScreenActivity;
import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RightPanelViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RightPanelView panel;

    /**
     * RightPanelView.camera is static, so releasing it here stops an opened camera from carrying
     * into the next test.
     */
    @After
    public void releaseTorch() {
        if (panel != null) panel.releaseCamera();
    }

    private RightPanelView panel() {
        // The panel is kept in a field so click, icon and the @After release all work on the same
        // instance.
        return panel = new RightPanelView(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int icon(int id) {
        // getCreatedFromResId gives the drawable resource the ImageView was inflated from, so each
        // icon check compares resource ids.
        return shadowOf(((ImageView) panel.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        panel.findViewById(id).performClick();
        idle();
    }

    @Test
    public void wifiTogglesAndFollowsStateBroadcast() {
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        panel();
        assertEquals(R.drawable.ic_signal_wifi_4_bar_white_24dp, icon(R.id.sliding_l_wifi));
        click(R.id.sliding_l_wifi);
        assertFalse(wifi.isWifiEnabled());
        assertEquals(R.drawable.ic_signal_wifi_off_white_24dp, icon(R.id.sliding_l_wifi));
        // The broadcast reports Wi-Fi enabled while the manager is still off, so the icon change
        // shows the panel follows the broadcast and not only its own clicks.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        idle();
        assertEquals(R.drawable.ic_signal_wifi_4_bar_white_24dp, icon(R.id.sliding_l_wifi));
    }

    @Test
    public void bluetoothTogglesAndFollowsStateBroadcast() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.disable();
        panel();
        assertEquals(R.drawable.ic_bluetooth_disabled_white_24dp, icon(R.id.sliding_l_bluetooth));
        click(R.id.sliding_l_bluetooth);
        assertTrue(adapter.isEnabled());
        assertEquals(R.drawable.ic_bluetooth_white_24dp, icon(R.id.sliding_l_bluetooth));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
        idle();
        assertEquals(R.drawable.ic_bluetooth_grey_500_24dp, icon(R.id.sliding_l_bluetooth));
    }

    @Test
    public void ringerStepsNormalVibrateSilentNormal() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        panel();
        // From normal, three clicks step the ringer through vibrate, silent and back to normal,
        // each with its own icon.
        int[] modes = {AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_NORMAL};
        int[] icons = {R.drawable.ic_vibration_white_24dp, R.drawable.ic_volume_off_white_24dp, R.drawable.ic_volume_up_white_24dp};
        for (int i = 0; i < 3; i++) {
            click(R.id.sliding_l_ringer);
            assertEquals(modes[i], audio.getRingerMode());
            assertEquals(icons[i], icon(R.id.sliding_l_ringer));
        }
    }

    @Test
    public void brightnessModeAndUserSlider() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        SeekBar bar = panel().findViewById(R.id.sliding_l__brightness_seekBar);
        assertEquals(R.drawable.ic_brightness_auto_white_24dp, icon(R.id.action_l_brightness));
        // In automatic mode the bar is parked at 127 and no brightness value is written, so
        // reading with a default of -1 returns -1.
        assertEquals(127, bar.getProgress());
        assertEquals(-1, Settings.System.getInt(resolver, SCREEN_BRIGHTNESS, -1)); // parking wrote nothing
        // a user step (key press) goes manual and writes the value
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(0, Settings.System.getInt(resolver, SCREEN_BRIGHTNESS_MODE));
        assertEquals(bar.getProgress(), Settings.System.getInt(resolver, SCREEN_BRIGHTNESS));
        assertEquals(R.drawable.ic_brightness_medium_white_24dp, icon(R.id.action_l_brightness));
        int manual = bar.getProgress();
        // back to auto: the bar is parked again without turning the mode back to manual
        click(R.id.action_l_brightness);
        assertEquals(1, Settings.System.getInt(resolver, SCREEN_BRIGHTNESS_MODE));
        assertEquals(127, bar.getProgress());
        assertEquals(manual, Settings.System.getInt(resolver, SCREEN_BRIGHTNESS));
        assertEquals(R.drawable.ic_brightness_auto_white_24dp, icon(R.id.action_l_brightness));
        click(R.id.action_l_brightness);
        assertEquals(0, Settings.System.getInt(resolver, SCREEN_BRIGHTNESS_MODE));
        assertEquals(R.drawable.ic_brightness_medium_white_24dp, icon(R.id.action_l_brightness));
    }

    @Test
    public void flashlightTorchOnThenOffAndReleased() {
        // The first click opens the shared camera in torch mode, starts its preview and activates
        // the button; the second turns the flash off, releases the camera and clears the static
        // field.
        View button = panel().findViewById(R.id.sliding_l_flashlight);
        click(R.id.sliding_l_flashlight);
        Camera camera = RightPanelView.camera;
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        assertTrue(button.isActivated());
        click(R.id.sliding_l_flashlight);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isReleased());
        assertNull(RightPanelView.camera);
        assertFalse(button.isActivated());
    }

    @Test
    public void toolbarShortcutOpensAfterUnlock() {
        PrefsUtil.putBoolean(app, true, "com.hex.lockscreenios9.preferences.lockscreenactivekey");
        PrefsUtil.putLong(app, System.currentTimeMillis(), "pref_ads_refresh_time"); // AdsLoader stays offline
        int[] ids = {R.id.toolbar_settings, R.id.toolbar_calculator, R.id.toolbar_alarm, R.id.toolbar_camera, R.id.toolbar_calendar};
        // Calculator and calendar are expected as the first category of the started intent's
        // selector, and the other shortcuts as its action; the check below picks whichever
        // applies.
        String[] opened = {Settings.ACTION_SETTINGS, Intent.CATEGORY_APP_CALCULATOR, AlarmClock.ACTION_SHOW_ALARMS,
                MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, Intent.CATEGORY_APP_CALENDAR};
        for (int i = 0; i < ids.length; i++) {
            // Each round builds its own lock screen and destroys it at the end, so every shortcut
            // is tried from a fresh lock.
            ActivityController<LockScreenActivity> lock = Robolectric.buildActivity(LockScreenActivity.class, new Intent().putExtra("lock", true)).setup();
            View shortcut = null;
            // The lock's views may sit in a separate window, so every window root is searched for
            // the shortcut.
            for (View root : WindowManagerGlobal.getInstance().getWindowViews())
                if (root.findViewById(ids[i]) != null) shortcut = root.findViewById(ids[i]);
            shortcut.performClick();
            idle();
            // A shortcut finishes the lock screen before its target activity starts.
            assertTrue(lock.get().isFinishing());
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(opened[i], started.getSelector() == null ? started.getAction()
                    : started.getSelector().getCategories().iterator().next());
            lock.destroy();
        }
    }
}
