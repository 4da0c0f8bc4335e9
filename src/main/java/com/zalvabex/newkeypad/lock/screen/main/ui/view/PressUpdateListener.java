/*
 * Maps each press-animation value onto the key's circle: the radius is half the key size times the
 * value and the alpha is 240 times it, then the view redraws.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.animation.ValueAnimator;

class PressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final NumberImageView view;

    PressUpdateListener(NumberImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        view.radius = (float) view.size / 2 * value;
        view.circleAlpha = (int) (240 * value);
        view.invalidate();
    }
}
