/*
 * Keeps the lock UI in a second Window, separate from the activity's own. onCreate builds that
 * window through reflection and fills it with the subclass's createContentView. lockScreen adds
 * the window's decor view through the WindowManager using WindowLayouts.getTopLockParams(), and
 * unlock removes it. Each intent's "lock" extra chooses between the two, and isLocked stops a
 * second add. A ScreenEventReceiver is registered in onResume and unregistered in onPause. It
 * forwards time, date and power broadcasts to the abstract hooks and re-applies the window flags
 * when the screen turns on.
 */
package com.zalvabex.newkeypad.lock.screen.template.lock;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

import com.debug.window.server.WindowDebugServer;
import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;
import com.zalvabex.newkeypad.lock.screen.template.service.LockScreenService;
import com.zalvabex.newkeypad.lock.screen.template.wallpaper.DimensionUtil;
import com.zalvabex.newkeypad.lock.screen.template.layout.WindowLayouts;

/**
 * Shows the lock view in a separate window added through the window manager and removes it on unlock.
 */
public abstract class LockActivityBase extends AppCompatActivity {
	/**
	 * True from lockScreen until dismissLock, so repeated lock intents add the view only once.
	 */
	private boolean isLocked;
	/**
	 * Read once in onCreate, so a changed preference takes effect only when the activity is
	 * created again.
	 */
	private boolean vibrateEnabled;
	private View lockView;
	private Vibrator vibrator;
	private Window lockWindow;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private BroadcastReceiver screenReceiver;

	/**
	 * Skipped when the view is already shown, so repeated lock requests never add the decor view
	 * twice. FLAG_NOT_FOCUSABLE is set only while the view is attached and is cleared afterwards.
	 */
	private void addLockView(WindowManager.LayoutParams layoutParams) {
		// Immersive mode and the window flags are applied again before the view is attached.
		onWindowFocusChanged(true);
		if ((this.lockView != null) && (!this.lockView.isShown())) {
			this.lockWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			applyImmersiveMode(this.lockWindow);

			this.lockWindow.setContentView(lockView);
			this.windowManager.addView(this.lockWindow.getDecorView(), layoutParams);
			this.lockWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
	}

	@TargetApi(19)
	private void applyImmersiveMode(Window window) {
		// If the check fails, the window's system UI visibility is left unchanged.
		if (DimensionUtil.hasImmersiveMode()) {
			// Sticky immersive mode hides the status and navigation bars, and the layout flags
			// keep the content sized as if both were absent.
			int immersiveFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			window.getDecorView().setSystemUiVisibility(immersiveFlags);
		}
	}

	/**
	 * Builds the window through reflection: PolicyManager up to API 22, PhoneWindow itself where it
	 * or its factory method is gone. It returns null if the call fails for any other reason, and the
	 * exception is only printed.
	 */
	private Window createWindow() {
		Window window = null;
		try {
			Class policyManager = Class.forName("com.android.internal.policy.PolicyManager");
			Method makeNewWindow = policyManager.getDeclaredMethod("makeNewWindow", Context.class);
			window = (Window) makeNewWindow.invoke(null, this);
		} catch (ClassNotFoundException | NoSuchMethodException e) {
			try {
				window = (Window) Class.forName("com.android.internal.policy.PhoneWindow").getConstructor(Context.class).newInstance(this);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// onCreate uses this result at once, so a null return ends creation with a
		// NullPointerException.
		return window;
	}

	private void dismissLock() {
		// onDestroy later calls removeLockView again, and the isShown check there keeps the view
		// from being removed twice.
		finish();
		this.lockView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		removeLockView();
		this.isLocked = false;
		// Resets the service's static screen-off flag to false.
		LockScreenService.setScreenOffFlag(false);
	}

	public void lockScreen() {
		// The flags are applied on every lock request, even when the view is already shown.
		applyWindowFlags();
		if (!this.isLocked) {
			addLockView(layoutParams);
			this.isLocked = true;
		}
	}

	private void registerScreenReceiver() {
		// A new receiver is created on each resume and matched by the unregister call in onPause.
		this.screenReceiver = new ScreenEventReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.SCREEN_ON");
		filter.addAction("android.intent.action.TIME_TICK");
		filter.addAction("android.intent.action.TIMEZONE_CHANGED");
		filter.addAction("android.intent.action.TIME_SET");
		filter.addAction("android.intent.action.DATE_CHANGED");
		filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
		filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
		registerReceiver(this.screenReceiver, filter);
	}

	private void removeLockView() {
		if ((this.lockView != null) && (this.lockView.isShown())) {
			this.windowManager.removeView(this.lockWindow.getDecorView());
		}
	}

	/**
	 * Package-private so ScreenEventReceiver can call it on SCREEN_ON; it is synchronized on the
	 * activity.
	 */
	synchronized void applyWindowFlags() {
		if (DimensionUtil.hasSystemUiFlags())
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		// Dismiss-keyguard and show-when-locked let this activity's window appear over the system
		// keyguard.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Left empty, so the back key never closes the lock screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onAttachedToWindow() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		applyWindowFlags();
	}

	@Override
	protected final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An intent without the extra counts as a lock request.
		if (intent.getBooleanExtra("lock", true)) {
			lockScreen();
			return;
		}
		unlock();
	}

	@Override
	protected void onPause() {
		// The null check covers a pause that comes before any onResume has registered the
		// receiver.
		if (this.screenReceiver != null)
			unregisterReceiver(this.screenReceiver);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerScreenReceiver();
		applyWindowFlags();
		applyImmersiveMode(getWindow());
		// The lock window has its own decor view, so it needs immersive mode applied separately
		// from the activity window.
		applyImmersiveMode(this.lockWindow);
		WindowDebugServer.get(this).setFocusedWindow(lockWindow.getDecorView());
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		applyImmersiveMode(this.lockWindow);
		applyWindowFlags();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// "window" is the value of Context.WINDOW_SERVICE.
		this.windowManager = ((WindowManager) getApplicationContext().getSystemService("window"));
		this.lockWindow = createWindow();
		this.lockWindow.setWindowManager(this.windowManager, null, null);
		this.lockView = createContentView(this.lockWindow);
		this.lockWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.vibrateEnabled = PrefsUtil.getFlag(getApplicationContext(), "com.hex.lockscreenios9.preferences.lockscreenvibrationkey");
		this.vibrator = ((Vibrator) getSystemService("vibrator"));
		this.layoutParams = WindowLayouts.getTopLockParams();
		// The launch intent is handled here, so the view is added or removed before setupLayout
		// and setupListeners run.
		onNewIntent(getIntent());

		setupLayout();
		setupListeners();
		
		WindowDebugServer.get(this).addWindow(this.lockWindow.getDecorView(), "lockWindow");
	}
	
	protected abstract void setupListeners();
	protected abstract void onDateChanged();
	protected abstract void onTimeChanged();
	protected abstract void onPowerChanged(Intent intent);
	protected abstract void setupLayout();
	protected abstract View createContentView(Window window);
	

	public final void unlock() {
		if ((this.isLocked) && (this.vibrateEnabled)) {
			// Vibrates for 200 ms, and only when a lock was showing and vibration is enabled.
			this.vibrator.vibrate(200L);
		}
		dismissLock();
	}
	
	@Override
	protected void onDestroy() {
		// A lock window still shown (the system closing the activity, or a configuration change)
		// goes with it.
		removeLockView();
		// Also unregisters the decor view from the debug window server.
		WindowDebugServer.get(this).removeWindow(this.lockWindow.getDecorView());
		super.onDestroy();
	}

}
