package com.zalvabex.newkeypad.lock.screen.template.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenEventReceiver extends BroadcastReceiver {
	final LockActivityBase lockActivity;

	ScreenEventReceiver(LockActivityBase wakeupActivity) {
		this.lockActivity = wakeupActivity;
	}

	@Override
	public void onReceive(Context paramContext, Intent paramIntent) {
		// Each action maps to one hook on the activity. Actions without a case have no effect.
		// TIME_TICK arrives once a minute while registered.
		switch (paramIntent.getAction()) {
		case "android.intent.action.SCREEN_ON":
			lockActivity.applyWindowFlags();
			break;
		case "android.intent.action.TIME_TICK":
			this.lockActivity.onTimeChanged();
			return;
		case "android.intent.action.TIMEZONE_CHANGED":
			this.lockActivity.onTimeChanged();
			break;
		case "android.intent.action.DATE_CHANGED":
			this.lockActivity.onDateChanged();
			break;
		case "android.intent.action.BATTERY_CHANGED":
			this.lockActivity.onPowerChanged(paramIntent);
			break;
		case "android.intent.action.ACTION_POWER_CONNECTED":
			this.lockActivity.onPowerChanged(paramIntent);
			break;
		case "android.intent.action.ACTION_POWER_DISCONNECTED":
			this.lockActivity.onPowerChanged(paramIntent);
			break;
		}
	}
}
