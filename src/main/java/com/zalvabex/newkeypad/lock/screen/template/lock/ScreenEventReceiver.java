/*
 * Routes broadcasts registered by LockActivityBase to that activity. SCREEN_ON re-applies the
 * window flags. Tick and time-zone broadcasts call onTimeChanged, a date change calls
 * onDateChanged, and battery and power broadcasts pass the intent on to onPowerChanged.
 */
package com.zalvabex.newkeypad.lock.screen.template.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenEventReceiver extends BroadcastReceiver {
	final LockActivityBase lockActivity;

	ScreenEventReceiver(LockActivityBase lockActivity) {
		this.lockActivity = lockActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (intent.getAction()) {
		case "android.intent.action.SCREEN_ON":
			lockActivity.applyWindowFlags();
			break;
		case "android.intent.action.TIME_TICK":
			this.lockActivity.onTimeChanged();
			// This return acts the same as break, since nothing follows the switch.
			return;
		case "android.intent.action.TIMEZONE_CHANGED":
			this.lockActivity.onTimeChanged();
			break;
		case "android.intent.action.DATE_CHANGED":
			this.lockActivity.onDateChanged();
			break;
		case "android.intent.action.BATTERY_CHANGED":
			this.lockActivity.onPowerChanged(intent);
			break;
		case "android.intent.action.ACTION_POWER_CONNECTED":
			this.lockActivity.onPowerChanged(intent);
			break;
		case "android.intent.action.ACTION_POWER_DISCONNECTED":
			this.lockActivity.onPowerChanged(intent);
			break;
		}
	}
}
