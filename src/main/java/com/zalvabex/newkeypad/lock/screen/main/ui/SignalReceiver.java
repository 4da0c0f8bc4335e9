/*
 * Forwards a signal-state broadcast to the activity's signal icon.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SignalReceiver extends BroadcastReceiver {
  final LockScreenActivity activity;

  SignalReceiver(final LockScreenActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // -1 is passed on when the intent carries no signal-state extra.
    int signalState = intent.getIntExtra("com.zalvabex.newkeypad.lock.screen.extrasignalstate", -1);
    activity.setSignalIcon(signalState);
  }
}
