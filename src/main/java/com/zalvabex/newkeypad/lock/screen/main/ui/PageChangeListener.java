/*
 * Tracks swipes on the lock screen pager to fade the blurred background and to react to page
 * changes: reaching page 0 with no PIN unlocks, other pages clear the pending intent, and the dots
 * image follows the page.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui;

import android.support.v4.view.ViewPager;

import com.zalvabex.newkeypad.lock.screen.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
  final LockScreenActivity activity;

  PageChangeListener(final LockScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Fading happens only while the notification list is empty, and on page 0 only when a PIN is
    // set.
    if (activity.notificationRecycler.getAdapter().getItemCount() == 0 && (activity.hasPinSet || position != 0)) {
      if (position == 1) {
        activity.blurAlpha = positionOffset;
      } else {
        // E.g. position 0 with offset 0.25 gives alpha 0.75, so the blur fades out as the pager
        // moves from page 0 toward page 1.
        activity.blurAlpha = 1.0f - positionOffset;
      }

      if (activity.blurAlpha >= 1.0f) {
        activity.blurAlpha = 1.0f;
      }

      // Round down to two decimal places
      activity.blurAlpha *= 100;
      // E.g. 0.756 becomes 75.6, is cut to 75, then becomes 0.75.
      activity.blurAlpha = (int) activity.blurAlpha / 100.0f;

      // The AlphaUpdater is posted as a Runnable, so its run() executes on the handler's thread
      // and no thread is started.
      LockScreenActivity.handler.post(new AlphaUpdater(activity.blurredBackgroundView, activity.blurAlpha));
    }
  }

  @Override
  public void onPageSelected(int position) {
    if (position == 0 && !activity.hasPinSet) {
      activity.unlock();
    } else if (position != 0) {
      activity.pendingIntent = null;
    }
    switch (position) {
      case 0:
        activity.viewPagerDots.setImageResource(R.drawable.dots1);
        break;
      case 1:
        activity.viewPagerDots.setImageResource(R.drawable.dots2);
        break;
      case 2:
        activity.viewPagerDots.setImageResource(R.drawable.dots3);
        break;
    }
  }
}
