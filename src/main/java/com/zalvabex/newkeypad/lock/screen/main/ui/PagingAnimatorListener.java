/*
 * Blocks pager swiping for the length of an animation when built with pagingEnabled false, and
 * turns swiping back on when the animation ends or is cancelled.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui;

import android.animation.Animator;

class PagingAnimatorListener implements Animator.AnimatorListener {
  final LockScreenActivity activity;
  final boolean pagingEnabled;

  PagingAnimatorListener(final LockScreenActivity activity, final boolean pagingEnabled) {
    this.activity = activity;
    this.pagingEnabled = pagingEnabled;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    if (!this.pagingEnabled) {
      activity.viewPager.setPagingEnabled(false);
    }
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    // Re-enables paging whatever the constructor flag was.
    activity.viewPager.setPagingEnabled(true);
  }

  @Override
  public void onAnimationCancel(Animator animator) {
    activity.viewPager.setPagingEnabled(true);
  }

  @Override
  public void onAnimationRepeat(Animator animator) {
  }
}
