/*
 * Fades the key's circle during release by setting alpha to 180 times the falling value; the
 * radius stays at its pressed size.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.animation.ValueAnimator;

class ReleaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final NumberImageView view;

    ReleaseUpdateListener(NumberImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        view.circleAlpha = (int) (180 * value);
        view.invalidate();
    }

}
