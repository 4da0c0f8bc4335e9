/*
 * Unlocks the lock screen activity whenever the observed content reports a change; onChange is
 * delivered through the handler passed to the constructor.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui;

import android.database.ContentObserver;
import android.os.Handler;

class SettingsObserver extends ContentObserver {
  final LockScreenActivity activity;

  public SettingsObserver(final LockScreenActivity activity, final Handler handler) {
    super(handler);
    this.activity = activity;
  }

  @Override
  public boolean deliverSelfNotifications() {
    // Changes caused by this observer itself are not reported.
    return false;
  }

  @Override
  public void onChange(boolean selfChange) {
    activity.unlock();
    super.onChange(selfChange);
  }
}
