/*
 * Drives SettingsActivity and the screens it opens under Robolectric, then checks the preferences
 * it writes, the services, alarms and activities it starts, and the dialogs and toasts it shows.
 * The helpers start, click and row each drain the main looper after acting, so posted work has run
 * before any assertion. Every test reads one shared preferences file through prefs(), and every
 * key is built from the prefix P. Work that finishes on other threads, such as the Picasso load
 * and the backend request served by TestServer, is awaited by loops of at most 250 rounds that
 * sleep 20 ms and idle the looper between checks.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.TestServer;
import com.zalvabex.newkeypad.lock.screen.main.ui.LockScreenActivity;
import com.zalvabex.newkeypad.lock.screen.main.ui.view.PinView;
import com.zalvabex.newkeypad.lock.screen.main.util.FontAssets;
import com.zalvabex.newkeypad.lock.screen.template.service.LockScreenService;

import helpers.ads.FullScreenInterstitial;
import helpers.ads.NotificationAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Prefix of every preference key read here; prefs() opens the file named by the same string
     * without its trailing dot.
     */
    static final String P = "com.hex.lockscreenios9.preferences.";
    final Application app = RuntimeEnvironment.getApplication();
    final String pkg = app.getPackageName();

    /**
     * Runs the tasks already queued on the main looper; without it, handlers posted by a click or
     * a dialog would not yet have changed the preferences when the asserts run.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SettingsActivity start() {
        // setupActivity takes the activity through create, start and resume, and the idle that
        // follows lets the first-run work posted from those steps finish.
        SettingsActivity a = Robolectric.setupActivity(SettingsActivity.class);
        idle();
        return a;
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View v) {
        // performClick only queues some effects, so the looper is drained before returning.
        v.performClick();
        idle();
    }

    // Picks a row of the latest list dialog.
    static void row(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        idle();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; the test reads the same file the activity writes.
     */
    SharedPreferences prefs() {
        return app.getSharedPreferences("com.hex.lockscreenios9.preferences", 0);
    }

    String res(int id) {
        return "android.resource://" + pkg + "/" + id;
    }

    @Test
    public void launcherSplashFallsThroughNoFillToSettings() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        // The first launcher match must be the splash, so a launch from the home screen passes
        // through it before settings.
        assertEquals(SplashScreen.class.getName(), app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name);
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        idle();
        // The splash hands over to SettingsActivity and finishes itself, so Back cannot return to
        // it.
        assertEquals(SettingsActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunAppliesDefaultsAndSchedulesNotificationAd() {
        SettingsActivity a = start();
        SharedPreferences p = prefs();
        // firsttime is read with a default of true, so false here proves the first start wrote it.
        assertFalse(p.getBoolean(P + "firsttime", true));
        assertTrue(p.getBoolean(P + "lockscreenactivekey", false));
        assertTrue(((SwitchCompat) a.findViewById(R.id.settings_lockscreen_active_switch_compat)).isChecked());
        // The first run also starts LockScreenService, because the lock is switched on by default.
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("fonts/RobotoThin.ttf", p.getString(P + "fontkey", null));
        assertEquals(res(R.drawable.bg0), p.getString(P + "preffwallpaperblurr", null));
        assertTrue(p.getFloat(P + "clocktextsize", 0) > 0 && p.getFloat(P + "datetextsize", 0) > 0);
        // get(0) needs at least one alarm; the test expects a daily repeating one whose
        // PendingIntent targets NotificationAd.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(NotificationAd.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    // Defaults, the alarm and the service start apply once: a later start keeps what the user chose.
    @Test
    public void laterStartKeepsChoicesAndSchedulesNothing() {
        SettingsActivity a = start();
        // Turns the lock off, so a second start that reapplied defaults would turn the switch back
        // on.
        click(a, R.id.settings_lockscreen_active_layout);
        prefs().edit().putString(P + "fontkey", "fonts/RobotoMedium.ttf").commit();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // Cancelling the first-run alarm empties the list, so the isEmpty check below sees only
        // what the second start schedules.
        alarms.cancel(shadowOf(alarms).getScheduledAlarms().get(0).operation);
        // Clears the first run's service start, so the null check below sees only the second
        // start.
        shadowOf(app).clearStartedServices();
        // A fresh instance reads the same preferences, where firsttime is now false.
        a = start();
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertFalse(((SwitchCompat) a.findViewById(R.id.settings_lockscreen_active_switch_compat)).isChecked());
        assertEquals("fonts/RobotoMedium.ttf", prefs().getString(P + "fontkey", null));
    }

    @Test
    public void togglesStorePrefsAndStopAndStartService() {
        SettingsActivity a = start();
        // The first start already started the service; clearing it lets the assertions see only
        // the effect of the toggles.
        shadowOf(app).clearStartedServices();
        click(a, R.id.settings_lockscreen_active_layout);
        assertFalse(prefs().getBoolean(P + "lockscreenactivekey", true));
        // Switching off stops the service and starts nothing, and switching back on stores true
        // and starts it again.
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
        click(a, R.id.settings_lockscreen_active_layout);
        assertTrue(prefs().getBoolean(P + "lockscreenactivekey", false));
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Vibration and diacritical marks are plain toggles that store true from their default
        // false; the diacritical one also updates its switch.
        click(a, R.id.settings_enable_vibration);
        click(a, R.id.settings_diacritical_layout);
        assertTrue(prefs().getBoolean(P + "lockscreenvibrationkey", false));
        assertTrue(prefs().getBoolean(P + "diacriticalmarkskey", false));
        assertTrue(((SwitchCompat) a.findViewById(R.id.settings_diacritical_switch_compat)).isChecked());
    }

    @Test
    public void wallpaperFromGridOrBlurredPickedImage() throws Exception {
        SettingsActivity a = start();
        click(a, R.id.settings_change_wallpaper_layout);
        // Row 0 of the wallpaper dialog opens the preloaded grid, and row 1 opens the system
        // picker.
        row(0);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(114, r.requestCode);
        PreloadedWallpapersActivity grid = Robolectric.buildActivity(PreloadedWallpapersActivity.class, r.intent).setup().get();
        ((GridView) grid.findViewById(R.id.preloaded_wallpapers_grid_view)).performItemClick(null, 1, 1);
        assertTrue(grid.isFinishing());
        // Passes the grid's result code and intent back to settings as if the system returned
        // them.
        shadowOf(a).receiveResult(r.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // Picking grid item 1 is expected to store earthview as the wallpaper and sunset as the
        // blurred one, so the two keys can point at different drawables.
        assertEquals(res(R.drawable.earthview), prefs().getString(P + "prefwallpaper", null));
        assertEquals(res(R.drawable.sunset), prefs().getString(P + "preffwallpaperblurr", null));

        click(a, R.id.settings_change_wallpaper_layout);
        row(1);
        r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(113, r.requestCode);
        // The picker is started with ACTION_PICK; its result is simulated below with a file URI.
        assertEquals(Intent.ACTION_PICK, r.intent.getAction());
        // A sharp black|white edge at x = 20 must come back as a gradient.
        Bitmap sharp = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // The left half of a 40 by 20 image is black, and the right half, x from 20 to 39, is
        // white.
        sharp.eraseColor(Color.BLACK);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                sharp.setPixel(x, y, Color.WHITE);
            }
        }
        // The image goes into the cache dir as PNG, so it decodes back to the same pixels.
        File file = new File(a.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            sharp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // -1 is Activity.RESULT_OK; the data URI is the picked file.
        shadowOf(a).receiveResult(r.intent, -1, new Intent().setData(Uri.fromFile(file)));
        // The picked URI is stored unchanged as the wallpaper, while the blurred copy is a
        // separate file decoded through its URI path.
        assertEquals(Uri.fromFile(file).toString(), prefs().getString(P + "prefwallpaper", null));
        Bitmap blur = BitmapFactory.decodeStream(new FileInputStream(Uri.parse(prefs().getString(P + "preffwallpaperblurr", "")).getPath()));
        // Sample x positions on row 10; the loop overwrites each one with its red value. An
        // unblurred edge would give 0, 0, 255, 255, 255 and fail red[0] < red[1], so a strict rise
        // across x = 0, 14, 20, 26, 39 shows the edge was spread into a gradient.
        int[] red = {0, 14, 20, 26, 39};
        for (int i = 0; i < red.length; i++) {
            red[i] = Color.red(blur.getPixel(red[i], 10));
        }
        assertTrue(red[0] < red[1] && red[1] < red[2] && red[2] < red[3] && red[3] < red[4]);
    }

    // Every blur is written to one file: the lock screen must not show the earlier one from Picasso's cache.
    @Test
    public void lockScreenShowsBlurOfLatestPickedImage() throws Exception {
        SettingsActivity a = start();
        // Each pick is a single-colour image, so the lock screen's blurred pixel shows which pick
        // it loaded; blue after red proves the second blur was not served from the cache.
        assertEquals(Color.RED, lockBlurColour(a, Color.RED));
        assertEquals(Color.BLUE, lockBlurColour(a, Color.BLUE));
    }

    /**
     * Picks an 8 by 8 image of one colour, opens the lock screen, waits for its blurred wallpaper
     * to load and returns the top-left pixel of the shown bitmap.
     */
    int lockBlurColour(SettingsActivity a, int colour) throws Exception {
        click(a, R.id.settings_change_wallpaper_layout);
        row(1);
        Bitmap picked = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picked.eraseColor(colour);
        // Naming the file after the colour value keeps the two picks in separate source files.
        File file = new File(a.getCacheDir(), colour + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, -1, new Intent().setData(Uri.fromFile(file)));
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, new Intent().putExtra("lock", true)).setup().get();
        ImageView blur = null;
        // The lock screen's views may sit in a window of their own, so every window root is
        // searched and the last match is kept.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            blur = root.findViewById(R.id.lock_blurred_wallpaper) != null ? root.findViewById(R.id.lock_blurred_wallpaper) : blur;
        }
        // At most 250 rounds, each advancing the looper by 200 ms and sleeping 20 ms of real time
        // for the loader's threads; if no bitmap ever arrives, the cast below fails the test.
        for (int i = 0; i < 250 && !(blur.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // Picasso delivers in batches
            Thread.sleep(20);
        }
        // The lock screen is unlocked before the pixel is read.
        lock.unlock();
        return ((BitmapDrawable) blur.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    @Config(qualifiers = "vi")
    public void fontColourFontListAndTimeFormatStoreChoices() {
        SettingsActivity a = start();
        click(a, R.id.settings_font_color_layout);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        row(0);
        // Row 0 of the colour picker is only a selection; the positive button commits it, and red
        // is expected to be stored.
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Color.RED, prefs().getInt(P + "fontcolor", 0));

        // Vietnamese weekday names always carry diacritics; without them the preview is plain ASCII.
        click(a, R.id.settings_choose_font_layout);
        assertTrue(preview().matches("\\p{ASCII}+"));
        click(a, R.id.settings_diacritical_layout);
        click(a, R.id.settings_choose_font_layout);
        assertFalse(preview().matches("\\p{ASCII}+"));
        // Removing both sizes first means that positive sizes after row(2) can only come from
        // choosing the font.
        prefs().edit().remove(P + "clocktextsize").remove(P + "datetextsize").commit();
        row(2);
        // Row 2 of the font list stores the path at index 2 of FontAssets.fontPaths.
        assertEquals(FontAssets.fontPaths[2], prefs().getString(P + "fontkey", null));
        assertTrue(prefs().getFloat(P + "clocktextsize", 0) > 0 && prefs().getFloat(P + "datetextsize", 0) > 0);

        click(a, R.id.settings_time_format_layout);
        row(1);
        // Row 1 of the time-format dialog stores 1 as the format.
        assertEquals(1, prefs().getInt(P + "timeformat", 0));
    }

    /**
     * Builds the first row of the latest list dialog straight from its adapter, so its text can be
     * read without a layout pass.
     */
    static String preview() {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(R.id.list_text)).getText().toString();
    }

    @Test
    public void keypadStylePagerStoresChosenStyle() {
        // PIN is switched on before start, as the keypad style screen is tested with it enabled.
        prefs().edit().putBoolean(P + "pinenabledkey", true).commit();
        SettingsActivity a = start();
        click(a, R.id.settings_keypad_style_layout);
        // KeypadStyleActivity is built from the intent settings started, so it gets the same
        // extras.
        KeypadStyleActivity k = Robolectric.buildActivity(KeypadStyleActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        idle();
        ViewPager pager = k.findViewById(R.id.wallpapers_view_pager);
        // The pager is expected to hold two pages, each a PinView.
        assertEquals(2, pager.getChildCount());
        assertTrue(pager.getChildAt(0) instanceof PinView && pager.getChildAt(1) instanceof PinView);
        View hint = k.findViewById(R.id.activity_keypad_swipe_relative_l);
        // The swipe hint's animation is captured before paging; after a page change a different
        // animation object must be set.
        Object slideIn = hint.getAnimation();
        pager.setCurrentItem(1);
        idle();
        assertNotSame(slideIn, hint.getAnimation());
        click(k, R.id.activity_keypad_set_style_button);
        // The set button stores the index of the current page, here 1, and finishes the screen.
        assertEquals(1, prefs().getInt(P + "keypadstyle", 0));
        assertTrue(k.isFinishing());
    }

    @Test
    public void shareAdChoicesOtherLockersAndRateOnBack() {
        SettingsActivity a = start();
        click(a, R.id.settings_share_app_layout);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share opens a chooser wrapping the send intent, whose text ends with the store page of
        // this package.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("play.google.com/store/apps/details?id=" + pkg));
        click(a, R.id.facebook_adchoices_link);
        assertEquals("https://m.facebook.com/ads/ad_choices", shadowOf(a).getNextStartedActivity().getDataString());
        click(a, R.id.settings_lockscreen_other_lockers_layout);
        assertEquals(FullScreenInterstitial.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Back is consumed and shows a support-library AlertDialog instead of finishing, hence the
        // cast to that class.
        assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button opens the market page and leaves settings open, while the negative
        // one below finishes it.
        assertEquals("market://details?id=" + pkg, shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(a.isFinishing());
    }

    @Test
    public void turnOffAdsChecksNetworkThenBackendPackage() throws Exception {
        SettingsActivity a = start();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network counts as offline: a toast is shown and no dialog opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(a, R.id.settings_turn_off_ads);
        assertEquals("No Internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The saved network info is restored, so the next click goes on to the backend.
        shadowOf(cm).setActiveNetworkInfo(online);
        // The backend answers /turnoff.php with JSON naming a package; hold keeps that answer back
        // until release is called.
        try (TestServer server = new TestServer().put("/turnoff.php", "{\"url\":\"com.example.noads\"}").hold()) {
            click(a, R.id.settings_turn_off_ads);
            server.release(); // the screen went on while the backend held its answer
            AlertDialog d = awaitDialog(null);
            assertFalse(server.waitedOut);
            // The request carries this app's package as the id query parameter.
            assertTrue(server.lastRequest.startsWith("/turnoff.php?id=" + pkg));
            assertEquals("To turn off ads install app from link below", shadowOf(d).getMessage().toString());
            click(d.getButton(AlertDialog.BUTTON_NEGATIVE));
            // The negative button opens the market page of the package the backend named.
            assertEquals("market://details?id=com.example.noads", shadowOf(a).getNextStartedActivity().getDataString());
            PackageInfo noAds = new PackageInfo();
            noAds.packageName = "com.example.noads";
            // Once the named package is installed, the same check shows a different message;
            // awaitDialog(d) waits for a dialog other than the earlier one.
            shadowOf(app.getPackageManager()).installPackage(noAds);
            click(a, R.id.settings_turn_off_ads);
            assertEquals("Ads are disabled", shadowOf(awaitDialog(d)).getMessage().toString());
        }
    }

    // The backend's answer comes on another thread, and the dialog after it on the main one.
    static AlertDialog awaitDialog(AlertDialog shown) throws InterruptedException {
        // Polls at most 250 times, 20 ms each, about five seconds; after that it returns whatever
        // dialog is latest, so a dialog that never appears fails the caller's assertion.
        for (int i = 0; i < 250 && ShadowAlertDialog.getLatestAlertDialog() == shown; i++) {
            Thread.sleep(20);
            idle();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
