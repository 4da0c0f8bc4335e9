/*
 * Robolectric tests of the lock screen activity. Before each test, setUp starts a TestServer whose
 * dialog answer has on set to 0, registers two in-memory Table providers for the call log and SMS
 * authorities, and marks the lock screen active; tearDown undoes all of this. open() reaches the
 * activity through a screen-off broadcast, and rows() reads the notification list back as text, so
 * assertions compare plain strings.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui;

import static com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil.*;
import static com.zalvabex.newkeypad.lock.screen.main.util.SlugUtil.slugify;
import static org.hamcrest.CoreMatchers.anyOf;
import static org.hamcrest.CoreMatchers.is;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.CallLog;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.TestServer;
import com.zalvabex.newkeypad.lock.screen.template.receiver.ScreenOffReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {
    /**
     * Prefix joined to each preference key name that the tests write.
     */
    static final String P = "com.hex.lockscreenios9.preferences.";

    /** A call log or SMS provider: one in-memory table that really applies the app's query. */
    public static class Table extends ContentProvider {
        /**
         * create(null) opens an in-memory database, and each provider instance gets its own, so
         * calls and sms never share rows.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // A single table carries both the call and the SMS columns, so one class serves both
            // authorities; columns a helper doesn't set stay null.
            db.execSQL("create table t(number text, address text, date int, type int, new int, read int, body text)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The uri is ignored: every query runs on table t with the app's own projection,
            // selection and order, so filters such as missed type, new or unread really apply.
            return db.query("t", columns, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // call() and sms() pass a null uri, which is harmless because it is only echoed back.
            db.insert("t", null, values);
            return uri;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("t", values, selection, args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The defaults are captured when the test instance is created, so tearDown can restore the
     * JVM-wide values the clock test replaces.
     */
    final TimeZone zone = TimeZone.getDefault();
    final Locale locale = Locale.getDefault();
    TestServer server;
    Table calls, sms;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // AdsLoader fetches in place; its AdsLoadedEvent comes on idle
        // Constructing the server sets the NetworkUtils server property, so every path the app
        // requests resolves to this local server until close().
        server = new TestServer();
        // The default answer has on 0, so a test sees no ad row unless it puts an answer with on
        // 1.
        server.put("/dialog.php", ad(0));
        calls = Robolectric.setupContentProvider(Table.class, CallLog.AUTHORITY);
        sms = Robolectric.setupContentProvider(Table.class, "sms");
        putBoolean(app, true, P + "lockscreenactivekey");
    }

    @After
    public void tearDown() {
        server.close();
        calls.db.close();
        sms.db.close();
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    String ad(int on) {
        // The icon points at /i.png on this server, which no test puts, so a request for it gets
        // 404.
        return "{\"on\":" + on + ",\"title\":\"T\",\"text\":\"X\",\"icon\":\"" + server.url("/i.png") + "\",\"url\":\"x\"}";
    }

    ActivityController<LockScreenActivity> open() {
        // The broadcast is expected to start LockScreenActivity. Its intent is taken from the
        // application's started-activity queue and built through setup().
        new ScreenOffReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        ActivityController<LockScreenActivity> c = Robolectric.buildActivity(LockScreenActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Delivers tasks that are already due, such as the loaded-ads event from the in-place
        // fetch, before the test reads any views.
        idle(0);
        return c;
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task due in that span; 0
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String at(String pattern) {
        // Uses the default locale and zone, so it follows whatever a test has set beforehand.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * type takes CallLog.Calls constants; isNew 1 marks a call not yet seen, and the refresh test
     * clears it to 0.
     */
    static void call(Table t, String number, long date, int type, int isNew) {
        ContentValues v = new ContentValues();
        v.put("number", number);
        v.put("date", date);
        v.put("type", type);
        v.put("new", isNew);
        t.insert(null, v);
    }

    /**
     * read 0 marks a message as unread; only unread messages are expected to produce rows.
     */
    static void sms(Table t, String address, long date, int read, String body) {
        ContentValues v = new ContentValues();
        v.put("address", address);
        v.put("date", date);
        v.put("read", read);
        v.put("body", body);
        t.insert(null, v);
    }

    /** Digits on the PinView, the only page with them; the check runs 300 ms after the fourth. */
    static void type(LockScreenActivity a, int... ids) {
        for (int id : ids) {
            a.viewPager.findViewById(id).performClick();
        }
        // 400 ms passes the 300 ms check but not a wrong PIN's shake, which the PIN test waits out
        // separately with idle(2000).
        idle(400);
    }

    /** Each row as shown: title|count|text. */
    static List<String> rows(LockScreenActivity a) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < a.notificationRecycler.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
            // helper needs every row on screen.
            View v = a.notificationRecycler.findViewHolderForAdapterPosition(i).itemView;
            TextView count = v.findViewById(R.id.notification_count_text_view);
            rows.add(((TextView) v.findViewById(R.id.notification_title_text_view)).getText() + "|"
                    + (count.isShown() ? count.getText() : "") + "|"
                    + ((TextView) v.findViewById(R.id.notification_text_text_view)).getText());
        }
        return rows;
    }

    // With no backend (the default) no ad row is added, so the blur still fades while paging.
    @Test
    public void lockWindowShowsClockAndDateAsSetAndPagesWithDots() {
        // Closing first clears the server property, so the dialog fetch makes no request at all.
        server.close();
        putString(app, "fonts/RobotoLight.ttf", P + "fontkey");
        setClockTextSize(app, 50);
        setDateTextSize(app, 20);
        putInt(app, 0xFF336699, P + "fontcolor");
        putInt(app, 3, P + "timeformat");
        // Local hour 15: h:mm gives 3:mm, unlike the other formats; Vietnamese weekdays all carry marks.
        TimeZone.setDefault(new SimpleTimeZone((int) (15 - System.currentTimeMillis() / 3600000 % 24) * 3600000, "x"));
        Locale.setDefault(new Locale("vi"));
        // The expected text is computed before open(), and each assertion also accepts a
        // recomputation afterwards, so a minute rollover in between doesn't fail the test.
        String clock = at("h:mm"), date = slugify(at("EEEE, MMMM d"));
        LockScreenActivity a = open().get();
        assertEquals(0, rows(a).size());
        TextView c = a.viewPager.findViewById(R.id.lock_clock), d = a.viewPager.findViewById(R.id.lock_date);
        assertThat(c.getText().toString(), anyOf(is(clock), is(at("h:mm"))));
        assertThat(d.getText().toString(), anyOf(is(date), is(slugify(at("EEEE, MMMM d")))));
        assertSame(Typeface.createFromAsset(app.getAssets(), "fonts/RobotoLight.ttf"), c.getTypeface());
        // Sizes set through the helpers compare as raw pixels, while the layout default in the
        // power test needs scaledDensity.
        assertEquals(50, c.getTextSize(), 0);
        assertEquals(20, d.getTextSize(), 0);
        assertEquals(0xFF336699, c.getCurrentTextColor());
        assertEquals(0xFF336699, d.getCurrentTextColor());

        // Swiping towards the quick panel fades the blur in with the swipe.
        a.viewPager.beginFakeDrag();
        // Each drag moves 160 px; alpha 0.5 after the first and 1 after the second show the blur
        // following the page offset across a 320 px page.
        a.viewPager.fakeDragBy(-160);
        idle(0);
        assertEquals(0.5, a.blurredBackgroundView.getAlpha(), 0);
        a.viewPager.fakeDragBy(-160);
        a.viewPager.endFakeDrag();
        idle(0);
        assertEquals(1, a.blurredBackgroundView.getAlpha(), 0);
        assertEquals(R.drawable.dots3, shadowOf(a.viewPagerDots.getDrawable()).getCreatedFromResId());
        // Without smooth scrolling the pager jumps straight to page 1, so a single idle is enough
        // to settle alpha and the dots.
        a.viewPager.setCurrentItem(1, false);
        idle(0);
        assertEquals(0, a.blurredBackgroundView.getAlpha(), 0);
        assertEquals(R.drawable.dots2, shadowOf(a.viewPagerDots.getDrawable()).getCreatedFromResId());
    }

    // Destroyed while locked (by the system, or for a configuration change): its window goes too.
    @Test
    public void destroyedLockActivityTakesItsWindowAlong() {
        ActivityController<LockScreenActivity> c = open();
        // The pager's root is the lock window the activity adds through the window manager;
        // WindowManagerGlobal lists every window view currently added.
        View window = c.get().viewPager.getRootView();
        assertTrue(WindowManagerGlobal.getInstance().getWindowViews().contains(window));
        c.pause().stop().destroy();
        idle(0);
        assertFalse(WindowManagerGlobal.getInstance().getWindowViews().contains(window));
    }

    @Test
    public void powerBroadcastsReachTheLockWindow() {
        // Because the broadcast is sticky and sent before open(), the activity's receiver gets the
        // plugged state as soon as it registers; 2 is BATTERY_PLUGGED_USB.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 2));
        LockScreenActivity a = open().get();
        View power = a.viewPager.findViewById(R.id.lock_power);
        assertEquals(View.VISIBLE, power.getVisibility());
        // Sent through the activity's context but delivered to receivers registered in the app;
        // idle(0) lets them run.
        a.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idle(0);
        assertEquals(View.GONE, power.getVisibility());
        a.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle(0);
        assertEquals(View.VISIBLE, power.getVisibility());
        // An unset size keeps the layout's 64sp.
        assertEquals(64 * a.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) a.viewPager.findViewById(R.id.lock_clock)).getTextSize(), 0.01);
    }

    @Test
    public void swipeToUnlockPageUnlocksWithoutPin() {
        LockScreenActivity a = open().get();
        assertFalse(a.isFinishing());
        // No PIN is enabled here, so selecting page 0 finishes the activity within one idle.
        a.viewPager.setCurrentItem(0);
        idle(0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void rightPinUnlocksAndOpensShortcutWrongPinVibrates() {
        putBoolean(app, true, P + "pinenabledkey");
        putString(app, "1234", P + "pinkey");
        LockScreenActivity a = open().get();
        // The shortcut intent is held until unlock; the wrong PIN below must not start it.
        a.openAfterUnlock(new Intent("shortcut"));
        idle(0);
        // 1111 against the stored 1234 is wrong, so the activity stays and the vibrator runs for
        // 500 ms.
        type(a, R.id.iv_one, R.id.iv_one, R.id.iv_one, R.id.iv_one);
        assertFalse(a.isFinishing());
        assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        idle(2000); // the shake ends and input reopens
        type(a, R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four);
        assertTrue(a.isFinishing());
        // The lock activity's own start intent was already taken in open(), so the next one queued
        // must be the shortcut.
        assertEquals("shortcut", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void missedCallsAndUnreadMessagesCountedPerSenderNewestFirst() {
        call(calls, "555", 100, CallLog.Calls.MISSED_TYPE, 1);
        call(calls, "555", 300, CallLog.Calls.MISSED_TYPE, 1);
        call(calls, "777", 200, CallLog.Calls.MISSED_TYPE, 1);
        call(calls, "999", 400, CallLog.Calls.MISSED_TYPE, 0);
        call(calls, "444", 500, CallLog.Calls.INCOMING_TYPE, 1);
        sms(sms, "888", 250, 0, "new");
        sms(sms, "888", 50, 0, "old");
        sms(sms, "666", 600, 1, "read");
        // Trace: only new missed calls count, so 999 (seen) and 444 (incoming) are dropped, and
        // only unread messages count, so 666 is dropped. 555 has two calls, newest 300; 888 has
        // two messages, newest 250 with body new; 777 has one call at 200. The rows sort newest
        // first, and a count shows only above one.
        assertEquals(Arrays.asList("555|(2)|555", "888|(2)|new", "777||777"), rows(open().get()));
    }

    // Within seven hours of an answer the loader keeps it: ads that the server turned off, or whose
    // app is installed, stay off.
    @Test
    public void skippedFetchKeepsAdsOffAsLastAnswered() {
        // The first open fetches the answer with on 0 and records it; the second open must show no
        // ad row.
        open().destroy();
        assertEquals(0, rows(open().get()).size());
        // Stores 0 as the last refresh time and serves on 1. With package x, the ad's url value,
        // installed, the next open must still show no row.
        putLong(app, 0, "pref_ads_refresh_time");
        server.put("/dialog.php", ad(1));
        PackageInfo advertised = new PackageInfo();
        advertised.packageName = "x";
        shadowOf(app.getPackageManager()).installPackage(advertised);
        open().destroy();
        assertEquals(0, rows(open().get()).size());
    }

    @Test
    public void refreshKeepsDialogAdAndRecountsCallsAndMessages() {
        server.put("/dialog.php", ad(1));
        ActivityController<LockScreenActivity> c = open();
        // A single ad row, built from the JSON title T and text X, with no count.
        assertEquals(Arrays.asList("T||X"), rows(c.get()));
        assertEquals(1, c.get().blurredBackgroundView.getAlpha(), 0); // the ad row alone shows the blur
        call(calls, "555", 100, CallLog.Calls.MISSED_TYPE, 1);
        call(calls, "555", 300, CallLog.Calls.MISSED_TYPE, 1);
        ContentValues seen = new ContentValues();
        seen.put("new", 0);
        // Marking the call at 300 as seen leaves one new call from 555, at 100, so it shows no
        // count.
        calls.update(null, seen, "date = ?", new String[]{"300"});
        call(calls, "777", 400, CallLog.Calls.MISSED_TYPE, 1);
        c.pause().resume();
        idle(0);
        // The ad row stays first, then the calls newest first: 777 at 400, then 555 at 100.
        assertEquals(Arrays.asList("T||X", "777||777", "555||555"), rows(c.get()));
    }
}
