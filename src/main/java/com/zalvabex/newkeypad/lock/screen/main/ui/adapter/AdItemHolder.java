/*
 * Binds an ad entry (view type 3) into the ad layout, taking its icon URL and subtitle from
 * LabeledEntry.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.adapter;

import android.util.Log;
import android.view.View;

import com.zalvabex.newkeypad.lock.screen.main.entries.BaseEntry;
import com.zalvabex.newkeypad.lock.screen.main.entries.LabeledEntry;
import com.squareup.picasso.Picasso;

class AdItemHolder extends NotificationHolder {
  public AdItemHolder(final NotificationAdapter adapter, View v) {
    super(adapter, v);
  }

  @Override
  public void bindItem(BaseEntry item) {
    Log.i("BIND", "bind facebook ad");
    // The icon image is loaded from the entry's icon URL.
    Picasso.with(itemView.getContext()).load(((LabeledEntry) item).getIconUrl()).into(icon);
    // The subtitle set on the next line replaces this formatted time, so the time view ends up
    // showing the subtitle.
    time.setText(formatTime(item.timestamp));
    time.setText(((LabeledEntry) item).getSubtitle());
    text.setText(item.key);
    // Without a payload the title view is left as it was.
    if (item.payload.isPresent()) {
      title.setText((CharSequence) item.payload.get());
    }
  }
}
