/*
 * Applies a stored alpha to an image view when run, holding the view weakly so a pending update
 * does not keep it alive.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

class AlphaUpdater extends Thread {
  private WeakReference<ImageView> viewRef;
  private float alpha;

  AlphaUpdater(ImageView view, float alpha) {
    viewRef = new WeakReference<>(view);
    this.alpha = alpha;
  }

  @Override
  public void run() {
    ImageView view = viewRef.get();
    if (view != null) {
      view.setAlpha(alpha);
    }
  }
}
