/*
 * Holds the views of one notification row and fills them from a BaseEntry. The constructor finds
 * the icon, title, time, text and count views and colors all four text views with the font color
 * from ViewUtil. bindItem picks the icon and main text by entry type, then sets the time and title
 * the same way for every type. AdItemHolder reuses these fields and formatTime.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.main.entries.BaseEntry;
import com.zalvabex.newkeypad.lock.screen.main.entries.DualTextEntry;
import com.zalvabex.newkeypad.lock.screen.main.entries.GroupedEntry;
import com.zalvabex.newkeypad.lock.screen.main.util.ViewUtil;
import com.squareup.picasso.Picasso;

class NotificationHolder extends RecyclerView.ViewHolder {
  final NotificationAdapter adapter;
  /**
   * All four text views must exist in every layout passed in, since the constructor calls
   * setTextColor on each.
   */
  protected final TextView count, text, time, title;
  protected final ImageView icon;
  private int color;

  public NotificationHolder(final NotificationAdapter adapter, View v) {
    super(v);
    this.adapter = adapter;
    icon = (ImageView) v.findViewById(R.id.notification_icon_image_view);
    title = (TextView) v.findViewById(R.id.notification_title_text_view);
    time = (TextView) v.findViewById(R.id.notification_time_text_view);
    text = (TextView) v.findViewById(R.id.notification_text_text_view);
    count = (TextView) v.findViewById(R.id.notification_count_text_view);
    color = ViewUtil.getFontColor(v.getContext().getApplicationContext());
    time.setTextColor(color);
    title.setTextColor(color);
    text.setTextColor(color);
    count.setTextColor(color);
  }

  /**
   * Entries older than one minute get a relative span at minute resolution, e.g. a timestamp five
   * minutes back becomes a phrase like "5 minutes ago". Anything newer, including a timestamp in
   * the future, shows the just_now string.
   */
  protected String formatTime(final long timestamp) {
    if (System.currentTimeMillis() - timestamp > DateUtils.MINUTE_IN_MILLIS) {
      return (String) DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
    }
    return itemView.getResources().getString(R.string.just_now);
  }

  public void bindItem(final BaseEntry entry) {
    Log.i("BIND", "bind normal item");
    // Type 0 uses the missed icon and the key, type 1 the message icon and the group name, type 3
    // sets nothing here, and any other type loads its icon from DualTextEntry.name.
    switch (entry.type) {
      case 0:
        Picasso.with(itemView.getContext()).load(R.drawable.missed).into(icon);
        text.setText(entry.key);
        // Priority is shown as a count, e.g. priority 3 shows "(3)".
        if (entry.priority > 1) {
          count.setVisibility(View.VISIBLE);
          count.setText("(" + String.valueOf(entry.priority) + ")");
        } else {
          // A recycled holder may still show the count of the entry it held before.
          count.setVisibility(View.GONE);
        }
        break;
      case 1:
        Picasso.with(itemView.getContext()).load(R.drawable.message).into(icon);
        text.setText(((GroupedEntry) entry).group);
        if (entry.priority > 1) {
          count.setVisibility(View.VISIBLE);
          count.setText("(" + String.valueOf(entry.priority) + ")");
        } else {
          // A recycled holder may still show the count of the entry it held before.
          count.setVisibility(View.GONE);
        }
        break;
      case 3:
        //Ads are handled in AdItemHolder
        break;
      default:
        // Other types must be DualTextEntry; any other class throws ClassCastException, which
        // NotificationAdapter.bindHolder catches.
        Picasso.with(itemView.getContext()).load(((DualTextEntry) entry).name)
            .into(icon);
        text.setText(entry.key);
        count.setVisibility(View.GONE);
        break;
    }
    // Runs for every type, including 3, after the switch.
    time.setText(formatTime(entry.timestamp));
    if (entry.payload.isPresent()) {
      title.setText((CharSequence) entry.payload.get());
    } else {
      title.setText(entry.key);
    }
  }
}
