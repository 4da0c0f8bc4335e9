package com.zalvabex.newkeypad.lock.screen.main.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Optional;
import com.marshalchen.ultimaterecyclerview.animators.BounceInAnimator;
import com.squareup.picasso.Picasso;
import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.main.entries.BaseEntry;
import com.zalvabex.newkeypad.lock.screen.main.entries.DerivedEntry;
import com.zalvabex.newkeypad.lock.screen.main.entries.GroupedEntry;
import com.zalvabex.newkeypad.lock.screen.main.entries.LabeledEntry;
import com.zalvabex.newkeypad.lock.screen.main.entries.MergedEntries;
import com.zalvabex.newkeypad.lock.screen.main.misc.AdsLoadedEvent;
import com.zalvabex.newkeypad.lock.screen.main.ui.adapter.NotificationAdapter;
import com.zalvabex.newkeypad.lock.screen.main.ui.adapter.TripleViewPagerAdapter;
import com.zalvabex.newkeypad.lock.screen.main.ui.view.KeypadInterface;
import com.zalvabex.newkeypad.lock.screen.main.ui.view.LockScreenViewPager;
import com.zalvabex.newkeypad.lock.screen.main.ui.view.PasswordListener;
import com.zalvabex.newkeypad.lock.screen.main.ui.view.PinView;
import com.zalvabex.newkeypad.lock.screen.main.ui.view.RightPanelView;
import com.zalvabex.newkeypad.lock.screen.main.ui.view.ToolbarCallback;
import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;
import com.zalvabex.newkeypad.lock.screen.main.util.SlugUtil;
import com.zalvabex.newkeypad.lock.screen.main.util.ViewUtil;
import com.zalvabex.newkeypad.lock.screen.template.lock.LockActivityBase;

import de.greenrobot.event.EventBus;

import helpers.ads.FacebookNativeAdContainer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The lock screen. Page 0 unlocks (the PIN keypad when a PIN is set), page 1 shows the clock, the
 * date and the notifications, page 2 the quick panel; it opens on page 1.
 */
public class LockScreenActivity extends LockActivityBase implements PasswordListener, ToolbarCallback {

    static final Handler handler = new Handler(Looper.getMainLooper());
    RecyclerView notificationRecycler;
    boolean hasPinSet;
    float blurAlpha;
    ImageView blurredBackgroundView;
    ImageView viewPagerDots;
    LockScreenViewPager viewPager;
    /**
     * A quick panel shortcut, started once the screen is unlocked.
     */
    Intent pendingIntent;
    private View mainPage;
    private ImageView wallpaperView;
    private ImageView signalIcon;
    private ImageView wifiIcon;
    private TextView clockView;
    private TextView dateView;
    private TextView powerView;
    private RightPanelView rightPanel;
    private NotificationAdapter notificationAdapter;
    private SettingsObserver settingsObserver;
    private SignalReceiver signalReceiver;

    @Override
    protected View createContentView(Window window) {
        View rootView = window.getLayoutInflater().inflate(R.layout.activity_lock_screen, null);
        wallpaperView = (ImageView) rootView.findViewById(R.id.lock_wallpaper);
        blurredBackgroundView = (ImageView) rootView.findViewById(R.id.lock_blurred_wallpaper);
        viewPager = (LockScreenViewPager) rootView.findViewById(R.id.lock_view_pager);
        viewPagerDots = (ImageView) rootView.findViewById(R.id.lock_dots);
        signalIcon = (ImageView) rootView.findViewById(R.id.lock_signal);
        wifiIcon = (ImageView) rootView.findViewById(R.id.lock_wifi);
        return rootView;
    }

    @Override
    protected void setupLayout() {
        hasPinSet = PrefsUtil.getFlag(this, "com.hex.lockscreenios9.preferences.pinenabledkey");
        Picasso.with(this).load(Uri.parse(PrefsUtil.getWallpaper(this))).fit().centerCrop().into(wallpaperView);
        Picasso.with(this).load(Uri.parse(PrefsUtil.getWallpaperBlur(this))).fit().centerCrop().into(blurredBackgroundView);

        mainPage = getLayoutInflater().inflate(R.layout.layout_lock_main, viewPager, false);
        clockView = (TextView) mainPage.findViewById(R.id.lock_clock);
        dateView = (TextView) mainPage.findViewById(R.id.lock_date);
        powerView = (TextView) mainPage.findViewById(R.id.lock_power);
        applyTextStyle(clockView, PrefsUtil.getClockTextSize(this));
        applyTextStyle(dateView, PrefsUtil.getDateTextSize(this));
        ((FacebookNativeAdContainer) mainPage.findViewById(R.id.lock_native_ad)).loadAd("YOUR_NATIVE_PLACEMENT_ID");

        notificationRecycler = (RecyclerView) mainPage.findViewById(R.id.lock_notifications);
        notificationRecycler.setLayoutManager(new LinearLayoutManager(this));
        notificationRecycler.setItemAnimator(new BounceInAnimator());
        notificationAdapter = new NotificationAdapter(new ArrayList());
        notificationRecycler.setAdapter(notificationAdapter);

        View unlockPage;
        if (hasPinSet) {
            PinView pinView = new PinView(this, PrefsUtil.getIntValue(this, "com.hex.lockscreenios9.preferences.keypadstyle"), false);
            pinView.setPasswordListener(this);
            unlockPage = pinView;
        } else {
            unlockPage = new View(this);
        }
        rightPanel = new RightPanelView(this);
        rightPanel.setToolbarCallback(this);
        viewPager.setAdapter(new TripleViewPagerAdapter(mainPage, unlockPage, rightPanel));
        viewPager.setCurrentItem(1);

        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            onPowerChanged(battery);
        }
    }

    @Override
    protected void setupListeners() {
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        settingsObserver = new SettingsObserver(this, handler);
        // An alarm being set or going off changes this setting; its screen must not stay hidden
        // under the lock.
        getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.NEXT_ALARM_FORMATTED), false, settingsObserver);
        signalReceiver = new SignalReceiver(this);
        registerReceiver(signalReceiver, new IntentFilter("com.zalvabex.newkeypad.lock.screen.actionsignalstate"));
        EventBus.getDefault().register(this);
        new AdsLoader(this).execute();

        // The clock page fades in as the lock appears; paging waits until it has.
        ObjectAnimator intro = ObjectAnimator.ofFloat(mainPage, View.ALPHA, 0f, 1f);
        intro.addListener(new PagingAnimatorListener(this, false));
        intro.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onTimeChanged();
        onDateChanged();
        refreshNotifications();
    }

    @Override
    protected void onDestroy() {
        getContentResolver().unregisterContentObserver(settingsObserver);
        unregisterReceiver(signalReceiver);
        rightPanel.unregisterReceivers();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A size of 0 was never set, and the layout's size stays.
     */
    private void applyTextStyle(TextView view, float size) {
        ViewUtil.applyFont(this, view);
        view.setTextColor(ViewUtil.getFontColor(this));
        if (size != 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * The stored time format is a row index into time_format_array.
     */
    @Override
    protected void onTimeChanged() {
        String[] formats = getResources().getStringArray(R.array.time_format_array);
        int format = PrefsUtil.getIntValue(this, "com.hex.lockscreenios9.preferences.timeformat");
        clockView.setText(new SimpleDateFormat(formats[format], Locale.getDefault()).format(new Date()));
    }

    /**
     * Without diacritical marks the date is slugified, as in the font list's preview.
     */
    @Override
    protected void onDateChanged() {
        String date = new SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()).format(new Date());
        boolean diacriticalMarks = PrefsUtil.getFlag(this, "com.hex.lockscreenios9.preferences.diacriticalmarkskey");
        dateView.setText(diacriticalMarks ? date : SlugUtil.slugify(date));
    }

    @Override
    protected void onPowerChanged(Intent intent) {
        boolean charging = Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())
                || intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        powerView.setVisibility(charging ? View.VISIBLE : View.GONE);
    }

    /**
     * Missed calls and unread messages, newest first. Entries of other types, such as ads, stay.
     */
    void refreshNotifications() {
        List calls = loadEntries(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DATE},
                CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.NEW + " = ?",
                new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE), "1"});
        List messages = loadEntries(Uri.parse("content://sms/inbox"),
                new String[]{"address", "date", "body"}, "read = ?", new String[]{"0"});
        notificationAdapter.replaceItems(new MergedEntries(calls, messages).entries);
        blurredBackgroundView.setAlpha(notificationAdapter.getItemCount() == 0 ? 0f : 1f);
    }

    /**
     * One entry per sender: the newest row makes it, and every row counts in its priority. A third
     * column is the message text, and makes the entries GroupedEntry rather than DerivedEntry.
     */
    private List loadEntries(Uri uri, String[] columns, String selection, String[] args) {
        Map<String, BaseEntry> entries = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(uri, columns, selection, args, columns[1] + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String sender = cursor.getString(0);
                if (entries.containsKey(sender)) {
                    entries.get(sender).priority++;
                } else {
                    Optional payload = Optional.of(contactName(sender));
                    entries.put(sender, columns.length > 2
                            ? new GroupedEntry(sender, payload, cursor.getLong(1), 1, cursor.getString(2))
                            : new DerivedEntry(sender, payload, cursor.getLong(1), 1));
                }
            }
            cursor.close();
        }
        return new ArrayList<>(entries.values());
    }

    /**
     * The contact's name, or the number itself when no contact has it.
     */
    private String contactName(String number) {
        Cursor cursor = getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        String name = number;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        return name;
    }

    /**
     * AdsLoader is done; the dialog ad joins the list when ads are on and one has been stored (its
     * icon with it). With no backend answer the flag stays on while nothing is stored.
     */
    public void onEvent(AdsLoadedEvent event) {
        if (PrefsUtil.getFlag(this, "pref_on_ads") && !PrefsUtil.getString(this, "pref_icon_url").isEmpty()) {
            notificationAdapter.addItem(new LabeledEntry(PrefsUtil.getString(this, "pref_dads_text"),
                    Optional.of(PrefsUtil.getString(this, "pref_dads_title")), System.currentTimeMillis(),
                    PrefsUtil.getString(this, "pref_icon_url"), getString(R.string.sponsored)));
            // A list with rows shows the blur; posted to follow any fade the empty list queued.
            handler.post(new AlphaUpdater(blurredBackgroundView, 1f));
        }
    }

    void setSignalIcon(int level) {
        signalIcon.setImageLevel(level);
    }

    @Override
    public void onPasswordEntered(KeypadInterface keypad, String password) {
        if (password.equals(PrefsUtil.getString(this, "com.hex.lockscreenios9.preferences.pinkey"))) {
            keypad.submit();
            unlock();
        } else {
            keypad.clearInput();
        }
    }

    @Override
    public void onWifiStateChanged(int wifiState, int wifiLevel) {
        wifiIcon.setVisibility(wifiState == WifiManager.WIFI_STATE_ENABLED ? View.VISIBLE : View.GONE);
    }

    /**
     * Goes to the unlock page; without a PIN that unlocks at once.
     */
    @Override
    public void openAfterUnlock(Intent intent) {
        pendingIntent = intent;
        viewPager.setCurrentItem(0);
    }

    @Override
    public void finish() {
        super.finish();
        if (pendingIntent != null) {
            startActivity(pendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            pendingIntent = null;
        }
    }
}
