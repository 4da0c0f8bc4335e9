/*
 * Predicate for Iterables.removeIf in NotificationAdapter.replaceItems: it is true for entries of
 * any type except 2 and 3, so those two types survive a replace.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.adapter;

import com.google.common.base.Predicate;
import com.zalvabex.newkeypad.lock.screen.main.entries.BaseEntry;

class NotificationFilter implements Predicate {
  final NotificationAdapter adapter;
  
  NotificationFilter(final NotificationAdapter adapter) {
    this.adapter = adapter;
  }
  
  public boolean isDisplayable(final BaseEntry entry) {
    return entry.type != 2 && entry.type != 3;
  }
  
  @Override
  public boolean apply(Object o) {
    return isDisplayable((BaseEntry) o);
  }
}
