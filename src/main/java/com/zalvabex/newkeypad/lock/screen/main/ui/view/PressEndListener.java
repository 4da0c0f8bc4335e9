/*
 * Ends the press phase of a NumberImageView key: it marks the growth animation as done and, if the
 * finger was already lifted meanwhile, starts the release fade that onTouchEvent deferred.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.animation.Animator;

class PressEndListener implements Animator.AnimatorListener {

    final NumberImageView view;

    PressEndListener(NumberImageView view) {
        this.view = view;
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.animationDone = true;
        if (view.released) {
            view.releaseAnimator.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
