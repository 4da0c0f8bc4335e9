/*
 * Starts and stops the lock service and activities from any Context. The activity intents carry
 * FLAG_ACTIVITY_NEW_TASK, which is needed when the caller is a service or an application context.
 * startLockActivity also sets the "lock" extra that LockActivityBase.onNewIntent reads.
 */
package com.zalvabex.newkeypad.lock.screen.template.lock;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;

public class LockLauncher {

	public static SwitchCompat startLockService(Class lockService , Context context) {
		context.startService(new Intent(context, lockService));
		return null;
	}

	public static void startLockActivity(Class lockActivity , Context context, boolean lock) {
		Intent intent = new Intent(context, lockActivity);
		// True makes the activity lock and false makes it unlock.
		intent.putExtra("lock", lock);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void stopLockService(Class lockService , Context context) {
		context.stopService(new Intent(context, lockService));
	}
	
	public static void launchActivity(Class screen,Context context){
		Intent intent = new Intent(context,screen);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(intent);
	}
}
