package com.zalvabex.newkeypad.lock.screen.main.ui.adapter;

import com.google.b.a.g;
import com.zalvabex.newkeypad.lock.screen.main.entries.BaseEntry;

/**
 * Passes entries whose type is neither 2 nor 3.
 */
class NotificationFilter implements g {
  final NotificationAdapter adapter;
  
  NotificationFilter(final NotificationAdapter adapter) {
    this.adapter = adapter;
  }
  
  public boolean isDisplayable(final BaseEntry entry) {
    return entry.type != 2 && entry.type != 3;
  }
  
  @Override
  public boolean a(Object o) {
    // Anything other than a BaseEntry throws ClassCastException.
    return isDisplayable((BaseEntry) o);
  }
}
