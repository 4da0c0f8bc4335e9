/*
 * Backs the notification RecyclerView with a caller-supplied list of BaseEntry objects. Entries of
 * type 3 get the ad layout and AdItemHolder, and all other types get the missed-item layout. The
 * mutators edit the shared list in place and fire the matching notify call, returning flags the
 * caller can use to react when the list becomes empty or non-empty.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Iterables;
import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.main.entries.BaseEntry;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationHolder> {
  /**
   * Raw list shared with the caller; entries are cast to BaseEntry when read.
   */
  private List items;

  public NotificationAdapter(final List items) {
    this.items = items;
  }

  public NotificationHolder createHolder(ViewGroup parent, int type) {
    NotificationHolder holder;
    if (type == 3) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_ad_content, parent, false);
      holder = new AdItemHolder(this, v);
    } else {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.missed_item_layout, parent, false);
      holder = new NotificationHolder(this, v);
    }
    return holder;
  }

  public void bindHolder(NotificationHolder holder, int position) {
    try {
      // A failed bind, such as an entry that is not a BaseEntry, is printed and the holder keeps
      // its previous content.
      holder.bindItem((BaseEntry) items.get(position));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns true when this removal emptied the list; an out-of-range index is caught and yields
   * false.
   */
  public boolean removeItem(int index) {
    try {
      items.remove(index);
      notifyItemRemoved(index);
      return items.isEmpty();
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Inserts at the top and returns true only when the list was empty before, i.e. when this is the
   * first item.
   */
  public synchronized boolean addItem(BaseEntry item) {
    boolean empty = items.isEmpty();
    items.add(0, item);
    notifyItemInserted(0);
    return empty;
  }

  /**
   * Drops every entry that NotificationFilter accepts (types other than 2 and 3), keeps types 2
   * and 3, and appends the new entries after them. The returned flag reports whether the passed-in
   * list was empty, not the adapter's list.
   */
  public boolean replaceItems(final List items) {
    NotificationFilter filter = new NotificationFilter(this);
    Iterables.removeIf(this.items, filter);
    Iterables.addAll(this.items, items);
    notifyDataSetChanged();
    return items.isEmpty();
  }

  public int getItemType(int position) {
    return ((BaseEntry) items.get(position)).type;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The entry's type doubles as the view type that createHolder switches on.
    return getItemType(position);
  }

  @Override
  public void onBindViewHolder(NotificationHolder holder, int position) {
    bindHolder(holder, position);
  }

  @Override
  public NotificationHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    return createHolder(viewGroup, viewType);
  }

}
